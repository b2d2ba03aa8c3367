/*
 * Shows a two-column grid of live categories that have catch-up channels. Clicking a category
 * swaps the same grid over to that category's catch-up channels. The is_channel flag records which
 * of the two adapters is showing. It decides what the search box filters, what DPAD up does and
 * what BACK does. Clicking a channel opens XCCatchUpDetailActivity with its stream id, and a
 * handler re-posts a runnable that refreshes the clock every ten seconds.
 */
package com.draritec.channel.xc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draritec.channel.R;
import com.draritec.channel.parent.helper.GetSharedInfo;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.parentmodel.CategoryModel;
import com.draritec.channel.parent.parentmodel.EPGChannel;
import com.draritec.channel.parent.parentmodel.WordModels;
import com.draritec.channel.parent.remote.RealmController;
import com.draritec.channel.parent.utils.Utils;
import com.draritec.channel.parent.view.LiveVerticalGridView;
import com.draritec.channel.xc.adapter.RecyclerLiveCategoryAdapter;
import com.draritec.channel.xc.adapter.RecyclerLiveChannelAdapter;

import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

public class XCCatchUpCategoryActivity extends AppCompatActivity {

    public TextView txt_category , txt_time;
    public EditText et_search;
    /**
     * True whenever the stored portal type is anything other than "xc", compared ignoring case; it
     * is passed on to the category adapter.
     */
    public boolean is_m3u = false;
    /**
     * False while categories are shown, true while one category's channels are shown; search, DPAD
     * up and BACK handling all branch on it.
     */
    public boolean is_channel = false;
    public RecyclerLiveCategoryAdapter categoryAdapter;
    public RecyclerLiveChannelAdapter channelAdapter;
    public LiveVerticalGridView recycler_category;
    public List<CategoryModel> categoryModels;
    public Handler handler = new Handler();
    /**
     * focus_category_pos and focus_channel_pos hold the last clicked position in the grid
     * currently shown and feed the DPAD up check; category_pos is the index of the opened category
     * in the full categoryModels list, not in a filtered list, and is used for channel search and
     * for restoring selection on BACK.
     */
    public int focus_category_pos = 0 , focus_channel_pos , category_pos;

    public PreferenceHelper preferenceHelper;
    public WordModels wordModels;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xccatch_up_category);
        Utils.FullScreenCall(this);
        preferenceHelper = new PreferenceHelper(this);
        wordModels = GetSharedInfo.getWordModel(this);
        is_m3u = !preferenceHelper.getSharedPreferencePortalType().equalsIgnoreCase("xc");

        initView();

        // Needs preferenceHelper already set; each category costs one Realm query, so the list is
        // built once here and reused by searchCategory.
        categoryModels = getCatchUpCategoryModels();

        categoryAdapter = new RecyclerLiveCategoryAdapter(this, categoryModels, true, is_m3u,
                true, -1, this::onCategoryClicked);
        recycler_category.setAdapter(categoryAdapter);

        // Starts empty and is only attached to the grid when a category is clicked, so both
        // adapters share recycler_category in turn.
        channelAdapter = new RecyclerLiveChannelAdapter(this, new ArrayList<>(),
                -1, true, this::onChannelClicked);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Lowercased once here; searchCategory lowercases again, while searchChannels
                // hands it to the Realm query as is.
                String querySearch = editable.toString().toLowerCase();
                if (is_channel) {
                    searchChannels(querySearch);
                } else {
                    searchCategory(querySearch);
                }
            }
        });
        // The search field starts unfocusable so the grid takes initial focus; it becomes
        // focusable only when DPAD up leaves the top row.
        et_search.setFocusable(false);
        recycler_category.requestFocus();
    }

    private void initView() {
        txt_category = findViewById(R.id.txt_category);
        txt_time = findViewById(R.id.txt_time);
        et_search = findViewById(R.id.et_search);
        et_search.setHint(wordModels.getSearch_by_title());
        recycler_category = findViewById(R.id.recycler_category);

        // On TV devices the Leanback grid handles columns and focus, elsewhere a plain
        // GridLayoutManager is used; both use two columns, which the DPAD row check relies on.
        if (GetSharedInfo.isTVDevice(this)) {
            recycler_category.setNumColumns(2);
            recycler_category.setLoop(false);
            recycler_category.setPreserveFocusAfterLayout(true);
            View[] selectedView = {null};
            recycler_category.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {

                @Override
                public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                    super.onChildViewHolderSelected(parent, child, position, subposition);
                    if (selectedView[0] != null)
                        selectedView[0].setSelected(false);
                    if (child != null) {
                        selectedView[0] = child.itemView;
                        selectedView[0].setSelected(true);
                    }
                }
            });
        } else {
            recycler_category.setLayoutManager(new GridLayoutManager(this, 2));
        }

        txt_category.setText(wordModels.getCatch_up());

        // Starts the self-re-posting clock runnable; the first update happens as soon as the
        // handler runs it.
        handler.post(mUpdateTimeRunnable);
    }

    // Only categories that contain at least one catch-up channel are listed
    private List<CategoryModel> getCatchUpCategoryModels() {
        List<CategoryModel> categoryModelList = preferenceHelper.getSharedLiveCategoryModels();
        List<CategoryModel> categories = new ArrayList<>();
        for (CategoryModel categoryModel : categoryModelList) {
            // An empty query returns every catch-up channel of the category; the count goes onto a
            // fresh CategoryModel copy via setCatch_size, so the models from preferences are not
            // changed.
            RealmResults<EPGChannel> epgChannels = RealmController.with().getXCLiveCatchupChannelsByCategory(categoryModel, "");
            if (epgChannels.size()>0){
                CategoryModel newCategoryModel = new CategoryModel(categoryModel.getId(), categoryModel.getName());
                newCategoryModel.setCatch_size(epgChannels.size());
                categories.add(newCategoryModel);
            }
        }
        return categories;
    }

    /**
     * Always records the click position, but only switches the grid to channels when the third
     * argument is true. The adapter may be showing a filtered list, so position can
     * differ from the index in categoryModels; getRealCategoryPosition resolves it by name.
     */
    private Unit onCategoryClicked(CategoryModel categoryModel, Integer position, Boolean clicked) {
        focus_category_pos = position;
        if (clicked) {
            category_pos = getRealCategoryPosition(categoryModel.getName(), position);
            is_channel = true;
            // is_channel is already true here, so the watcher fires a channel search with an empty
            // query before the full query below replaces the data.
            et_search.setText("");
            txt_category.setText(categoryModel.getName());
            RealmResults<EPGChannel> epgChannels = RealmController.with().getXCLiveCatchupChannelsByCategory(categoryModel, "");
            channelAdapter.updateData(epgChannels, -1);
            recycler_category.setAdapter(channelAdapter);
            // Selects the first channel so focus starts at the top of the new list.
            recycler_category.setSelectedPosition(0);
        }
        return null;
    }

    /**
     * Returns the first index whose name matches ignoring case; for example, with [News, Sports,
     * Kids] filtered to [Kids], a click at position 0 on Kids gives 2. If nothing matches, the
     * given position comes back unchanged.
     */
    private int getRealCategoryPosition(String name, int position) {
        for (int i = 0; i < categoryModels.size(); i++) {
            CategoryModel categoryModel = categoryModels.get(i);
            if (name.equalsIgnoreCase(categoryModel.getName())) {
                return i;
            }
        }
        return position;
    }

    /**
     * Opens the detail screen only when clicked is true. The stream id is parsed to int because
     * the detail activity reads it with getIntExtra; a non-numeric id throws NumberFormatException
     * here.
     */
    private Unit onChannelClicked(EPGChannel epgChannel, Integer position, Boolean clicked, Boolean focused) {
        focus_channel_pos = position;
        if (clicked){
            Intent intent = new Intent(XCCatchUpCategoryActivity.this, XCCatchUpDetailActivity.class);
            intent.putExtra("stream_id", Integer.parseInt(epgChannel.getStream_id()));
            startActivity(intent);
        }
        return null;
    }

    private void searchCategory(String querySearch) {
        List<CategoryModel> matchingCategories = new ArrayList<>();
        for (CategoryModel item : categoryModels) {
            // Case-insensitive substring match over the full unfiltered list, so every keystroke
            // refilters from scratch and an empty query keeps every category.
            if (item.getName().toLowerCase().contains(querySearch.toLowerCase())) {
                matchingCategories.add(item);
            }
        }
        categoryAdapter.setCategoryModels(matchingCategories);
    }

    private void searchChannels(String querySearch) {
        // Re-queries Realm within the opened category instead of filtering the adapter's current
        // data.
        RealmResults<EPGChannel> epgChannels = RealmController.with().getXCLiveCatchupChannelsByCategory(categoryModels.get(category_pos), querySearch);
        channelAdapter.updateData(epgChannels, -1);
        recycler_category.setSelectedPosition(0);
    }

    private Runnable mUpdateTimeRunnable = new Runnable() {
        @Override
        public void run() {
            updateTime();
            // Reschedules itself every 10,000 ms, so the shown time lags by at most ten seconds.
            handler.postDelayed(this, 10000);
        }
    };

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(mUpdateTimeRunnable);
        super.onDestroy();
    }

    /**
     * A new SimpleDateFormat is built on each tick from the stored time format, so a changed
     * format shows at the next tick.
     */
    private void updateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat(GetSharedInfo.getCurrentTimeFormat(this));
        String currentDateandTime = sdf.format(new Date());
        txt_time.setText(currentDateandTime);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        if (action == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Moving up from the first row hands focus to the search field
                    if (recycler_category.hasFocus()) {
                        // With two columns, positions 0 and 1 form the first row, so a position
                        // below 2 means there is no row above.
                        if (is_channel &&  focus_channel_pos < 2) {
                            et_search.setFocusable(true);
                            et_search.requestFocus();
                            return true;
                        }
                        else if (!is_channel && focus_category_pos < 2) {
                            et_search.setFocusable(true);
                            et_search.requestFocus();
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (et_search.hasFocus()) {
                        // Made unfocusable again so grid navigation cannot land on the search
                        // field until the next DPAD up from the top row.
                        et_search.setFocusable(false);
                        recycler_category.requestFocus();
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_BACK:
                    // BACK from channels returns to the category grid instead of leaving. The text
                    // is cleared after is_channel is reset, so the watcher runs a category search
                    // with an empty query and the full list returns.
                    if (is_channel) {
                        is_channel = false;
                        et_search.setText("");
                        txt_category.setText(wordModels.getCatch_up());
                        recycler_category.setAdapter(categoryAdapter);
                        // category_pos indexes the full list, which the adapter shows again now
                        // that the search is cleared.
                        recycler_category.setSelectedPosition(category_pos);
                        return true;
                    } else {
                        // From the category grid BACK closes the screen; the event still falls
                        // through to super.
                        finish();
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public static Unit categoryClicked(XCCatchUpCategoryActivity activity, CategoryModel categoryModel, Integer position, Boolean clicked) {
        return activity.onCategoryClicked(categoryModel, position, clicked);
    }

    public static Unit channelClicked(XCCatchUpCategoryActivity activity, EPGChannel epgChannel, Integer position, Boolean clicked, Boolean focused) {
        return activity.onChannelClicked(epgChannel, position, clicked, focused);
    }
}
