/*
 * Searches the locally stored live channels, movies and series for the text typed into one field
 * and shows each kind of match in its own horizontal row, hiding rows with no matches. Every
 * non-empty edit of the field runs a new database query and rebuilds the adapters. A click opens a
 * channel, a movie or a series; adult movie categories go through a PIN dialog first. For a live
 * channel, its category and channel indexes are written to preferences before the activity either
 * returns to its caller or starts the live screen. Back, whether from the button or the key,
 * always returns RESULT_OK with an empty "is_changed" extra.
 */
package com.draritec.channel.xc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draritec.channel.R;
import com.draritec.channel.parent.apps.Constants;
import com.draritec.channel.parent.apps.PurpleApp;
import com.draritec.channel.parent.dialogfragment.LockDlgFragment;
import com.draritec.channel.parent.helper.GetSharedInfo;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.parentmodel.CategoryModel;
import com.draritec.channel.parent.parentmodel.EPGChannel;
import com.draritec.channel.parent.parentmodel.WordModels;
import com.draritec.channel.parent.remote.RealmController;
import com.draritec.channel.parent.utils.Utils;
import com.draritec.channel.parent.view.LiveHorizontalGridView;
import com.draritec.channel.xc.adapter.XCHomeVodRecyclerAdapter;
import com.draritec.channel.xc.adapter.XCSearchLivRecyclerAdapter;
import com.draritec.channel.xc.adapter.XCSeriesSearchRecyclerAdapter;
import com.draritec.channel.xc.model.MovieModel;
import com.draritec.channel.xc.model.SeriesModel;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class XCSearchActivity extends AppCompatActivity {

    // views
    public ImageButton btn_back;
    /**
     * Search field; its text watcher drives every query, and focus moves between it and the back
     * button by hand in dispatchKeyEvent.
     */
    public EditText et_search;
    /**
     * Row titles, shown and hidden together with their matching recyclers.
     */
    public TextView str_live, str_movies, str_series;
    /**
     * One row each for channels, movies and series; on TV devices they are set up as leanback
     * grids, otherwise they get horizontal LinearLayoutManagers.
     */
    public LiveHorizontalGridView recyclerChannels, recyclerMovies, recyclerSeries;
    // adapters
    public XCSearchLivRecyclerAdapter liveAdapter;
    /**
     * Rebuilt on each query that finds movies.
     */
    public XCHomeVodRecyclerAdapter vodAdapter;

    /**
     * The latest query results, replaced on each search; a section's row is visible only while its
     * result set is non-empty.
     */
    public RealmResults<EPGChannel> epgChannels;
    public RealmResults<MovieModel> movieModels;
    public RealmResults<SeriesModel> seriesModels;

    /**
     * Read from the "is_live" intent extra; when true, picking a channel finishes this activity
     * with a result instead of starting the live screen.
     */
    public boolean is_live = false;
    /**
     * Optional starting query from the "search_key" extra; getStringExtra gives null when the
     * extra is absent, so it is null-checked before use.
     */
    public String vod_search_key = "";

    /**
     * Holds the localized strings for titles, the hint and PIN toasts; onCreate replaces this
     * default with the stored word model.
     */
    public WordModels wordModels = new WordModels();
    /**
     * Source of the parent PIN and sink for the saved category and channel positions.
     */
    public PreferenceHelper preferenceHelper;

    // dialog fragment for lock
    public LockDlgFragment lockDlgFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Views must be found in initView before any labels are set or the watcher is attached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // hide the system bars
        Utils.FullScreenCall(this);
        preferenceHelper = new PreferenceHelper(this);
        wordModels = GetSharedInfo.getWordModel(this);
        initView();
        is_live = getIntent().getBooleanExtra("is_live", false);
        // The watcher is added below before this key is put into the field, so setText there runs
        // the first search.
        vod_search_key = getIntent().getStringExtra("search_key");
        str_live.setText(wordModels.getLive_tv());
        str_movies.setText(wordModels.getMovies());
        str_series.setText(wordModels.getSeries());
        et_search.setHint(wordModels.getSearch_by_title());
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not used
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Not used
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty key skips the search, so clearing the field leaves the last results on
                // screen.
                String search_key = editable.toString();
                if (!search_key.isEmpty())
                    searchModels(search_key);
            }
        });
        // The back button starts unfocusable so D-pad moves skip it; dispatchKeyEvent makes it
        // focusable only on LEFT from the search field.
        btn_back.setFocusable(false);
        // With a preset key, setText runs the search first, so the movie row already has its
        // adapter when it asks for focus; the field is then made unfocusable so focus stays in the
        // results.
        if (vod_search_key != null && !vod_search_key.isEmpty()) {
            et_search.setText(vod_search_key);
            recyclerMovies.requestFocus();
            et_search.setFocusable(false);
        } else et_search.requestFocus();
    }

    private void initView() {
        btn_back = findViewById(R.id.btn_back);
        et_search = findViewById(R.id.et_search);
        str_live = findViewById(R.id.str_live);
        str_movies = findViewById(R.id.str_movies);
        str_series = findViewById(R.id.str_series);

        // Same result as the BACK key: RESULT_OK with an empty "is_changed" extra.
        btn_back.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("is_changed", "");
            setResult(RESULT_OK, intent);
            finish();
        });
        // Recyclers
        recyclerChannels = findViewById(R.id.recycler_channels);
        recyclerMovies = findViewById(R.id.recycler_vod);
        recyclerSeries = findViewById(R.id.recycler_series);

        // TV devices get leanback grid behaviour with focus kept across layout passes; other
        // devices get plain horizontal lists.
        if (GetSharedInfo.isTVDevice(this)) {
            recyclerChannels.setLoop(false);
            recyclerChannels.setPreserveFocusAfterLayout(true);
            // A one-element array lets the anonymous listener keep and change the last selected
            // item view.
            final View[] previousChannel = {null};
            recyclerChannels.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                @Override
                public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                    super.onChildViewHolderSelected(parent, child, position, subposition);
                    // The previous view is unmarked and the newly selected one, if any, marked.
                    if (previousChannel[0] != null)
                        previousChannel[0].setSelected(false);
                    if (child != null) {
                        previousChannel[0] = child.itemView;
                        previousChannel[0].setSelected(true);
                    }
                }
            });
            recyclerMovies.setLoop(false);
            recyclerMovies.setPreserveFocusAfterLayout(true);
            final View[] previousMovie = {null};
            recyclerMovies.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                @Override
                public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                    super.onChildViewHolderSelected(parent, child, position, subposition);
                    if (previousMovie[0] != null)
                        previousMovie[0].setSelected(false);
                    if (child != null) {
                        previousMovie[0] = child.itemView;
                        previousMovie[0].setSelected(true);
                    }
                }
            });
            recyclerSeries.setLoop(false);
            recyclerSeries.setPreserveFocusAfterLayout(true);
            final View[] previousSeries = {null};
            recyclerSeries.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                @Override
                public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                    super.onChildViewHolderSelected(parent, child, position, subposition);
                    if (previousSeries[0] != null)
                        previousSeries[0].setSelected(false);
                    if (child != null) {
                        previousSeries[0] = child.itemView;
                        previousSeries[0].setSelected(true);
                    }
                }
            });
        } else {
            // setting recycler view layout manager
            recyclerChannels.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            recyclerMovies.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            recyclerSeries.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * The positions are always stored first, so whichever screen shows the channel next can read
     * them from preferences.
     */
    private void openLiveChannel(EPGChannel epgChannel) {
        saveCategoryAndChannelPosition(epgChannel);
        if (is_live) {
            Intent intent = new Intent();
            // "from_search" tells the caller a channel was picked, unlike the empty value sent on
            // back.
            intent.putExtra("is_changed", "from_search");
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(XCSearchActivity.this, XCLiveActivity.class);
            // Starts the live screen full screen with category_pos 0, so the stored category and
            // channel preferences are the position data that lead to the picked channel.
            intent.putExtra("category_pos", 0);
            intent.putExtra("is_full", true);
            startActivity(intent);
        }
    }

    /**
     * Turns a channel into a category index within the filtered live categories plus an index
     * inside that category's channel list, then stores both.
     */
    private void saveCategoryAndChannelPosition(EPGChannel epgChannel) {
        // Rebuilds PurpleApp.live_categories_filter, leaving out the categories marked invisible
        // in preferences, before it is read below.
        Constants.getLiveGroupModels(preferenceHelper.getSharedPreferenceInvisibleLiveCategories(), this);
        List<CategoryModel> categoryModels = PurpleApp.live_categories_filter;
        String category_id = epgChannel.getCategory_id();
        int category_pos_before = 0;
        // The loop does not break, so the last match wins: with ids ["5","12","12"] and category
        // "12", the index is 2. With no match it stays 0.
        for (int i = 0; i < categoryModels.size(); ++i) {
            CategoryModel model = categoryModels.get(i);
            if (model.getId().equalsIgnoreCase(category_id))
                category_pos_before = i;
        }
        int channel_pos_before = 0;
        // Channels of the chosen category, queried with an empty key, so the index below is a
        // position in that category's full list.
        RealmResults<EPGChannel> epgChannels = RealmController.with().getXCLiveChannelsByCategory(categoryModels.get(category_pos_before), "", false, 0);
        // Matches by name ignoring case and stops at the first hit; with no match the channel
        // index stays 0.
        for (int i = 0; i < epgChannels.size(); i++) {
            EPGChannel channel = epgChannels.get(i);
            if (epgChannel.getName().equalsIgnoreCase(channel.getName())) {
                channel_pos_before = i;
                break;
            }
        }
        preferenceHelper.setSharedPreferenceCategoryPos(category_pos_before);
        preferenceHelper.setSharedPreferenceChannelPos(channel_pos_before);
    }

    /**
     * Runs three separate queries for the same key, then for each kind either shows the title and
     * a fresh adapter or hides both.
     */
    private void searchModels(String key) {
        epgChannels = RealmController.with().getLiveChannelsByKey(key, false);
        movieModels = RealmController.with().getMoviesByKey(key, false);
        seriesModels = RealmController.with().getSeriesByKey(key);
        // show each section only when it has results
        if (epgChannels != null && epgChannels.size() > 0) {
            str_live.setVisibility(View.VISIBLE);
            recyclerChannels.setVisibility(View.VISIBLE);
            // The adapter starts empty and gets the live results through setEpgChannels on the
            // next lines.
            liveAdapter = new XCSearchLivRecyclerAdapter(this, new ArrayList<>(), (epgChannel, position, is_clicked) -> {
                // Only clicks open a channel; the channel is added to recent channels first and
                // opened from the completion callback.
                if (is_clicked)
                    RealmController.with().addToRecentChannels(epgChannel.getName(), () -> openLiveChannel(epgChannel));
                return null;
            });
            liveAdapter.setEpgChannels(epgChannels);
            recyclerChannels.setAdapter(liveAdapter);
        } else {
            str_live.setVisibility(View.GONE);
            recyclerChannels.setVisibility(View.GONE);
        }
        if (movieModels != null && movieModels.size() > 0) {
            str_movies.setVisibility(View.VISIBLE);
            recyclerMovies.setVisibility(View.VISIBLE);
            vodAdapter = new XCHomeVodRecyclerAdapter(this, new ArrayList<>(), (movie, position, is_clicked) -> {
                if (is_clicked) {
                    // Movies whose category id is in Constants.xxx_vod_categories go through the
                    // PIN dialog instead of opening directly.
                    if (checkAdultMovie(movie.getCategory_name(), movie.getCategory_id()))
                        showLockDlgFragment(movie.getName(), movie.getStream_id());
                    else {
                        Intent intent = new Intent(XCSearchActivity.this, XCMovieInfoActivity.class);
                        intent.putExtra("name", movie.getName());
                        intent.putExtra("stream_id", movie.getStream_id());
                        // The category name is looked up by id; an unknown id gives the "UnNamed
                        // Category" fallback.
                        intent.putExtra("category_name", getMovieCategoryName(movie.getCategory_id()));
                        startActivity(intent);
                    }
                }
                return null;
            });
            vodAdapter.setHomeMovies(movieModels);
            recyclerMovies.setAdapter(vodAdapter);
        } else {
            str_movies.setVisibility(View.GONE);
            recyclerMovies.setVisibility(View.GONE);
        }
        if (seriesModels != null && seriesModels.size() > 0) {
            str_series.setVisibility(View.VISIBLE);
            recyclerSeries.setVisibility(View.VISIBLE);
            // This adapter takes the result set in its constructor, unlike the live and movie
            // adapters.
            XCSeriesSearchRecyclerAdapter seriesAdapter = new XCSeriesSearchRecyclerAdapter(this, seriesModels, (model, position, is_clicked) -> {
                if (is_clicked) {
                    Intent intent = new Intent(XCSearchActivity.this, XCSeriesInfoActivity.class);
                    intent.putExtra("name", model.getName());
                    intent.putExtra("series_id", model.getSeries_id());
                    intent.putExtra("category_name", getSeriesCategoryName(model.getCategory_id()));
                    startActivity(intent);
                }
                return null;
            });
            recyclerSeries.setAdapter(seriesAdapter);
        } else {
            str_series.setVisibility(View.GONE);
            recyclerSeries.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the PIN dialog: if one tagged "fragment_lock" already exists it is removed and
     * nothing new is shown; otherwise a dialog is created with the stored parent password and
     * shown.
     */
    private void showLockDlgFragment(String movie_name, String stream_id) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = fm.findFragmentByTag("fragment_lock");
        if (fragment != null) {
            ft.remove(fragment);
            // The removal goes onto the back stack, so pressing back can undo it.
            ft.addToBackStack(null);
            ft.commit();
        } else {
            lockDlgFragment = LockDlgFragment.newInstance(preferenceHelper.getSharedPreferenceParentPassword());
            lockDlgFragment.setOnPinEventListener(new LockDlgFragment.OnPinEventListener() {
                @Override
                public void OnPinCorrect() {
                    // After a correct PIN only the name and stream id are passed, with no
                    // category_name extra.
                    Intent intent = new Intent(XCSearchActivity.this, XCMovieInfoActivity.class);
                    intent.putExtra("name", movie_name);
                    intent.putExtra("stream_id", stream_id);
                    startActivity(intent);
                }

                @Override
                public void OnPinIncorrect() {
                    Toast.makeText(XCSearchActivity.this, wordModels.getPin_incorrect(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void OnPutPinCode() {
                    Toast.makeText(XCSearchActivity.this, wordModels.getPut_pin_code(), Toast.LENGTH_SHORT).show();
                }
            });
            lockDlgFragment.show(fm, "fragment_lock");
        }
    }

    /**
     * Decided by category id alone; category_name is not read.
     */
    private boolean checkAdultMovie(String category_name, String category_id) {
        return Constants.xxx_vod_categories.contains(category_id);
    }

    /**
     * Returns the name of the first category in PurpleApp.vod_categories_filter whose id
     * matches ignoring case, or "UnNamed Category" when none does.
     */
    private String getMovieCategoryName(String category_id) {
        List<CategoryModel> vodCategoriesList = PurpleApp.vod_categories_filter;
        CategoryModel categoryModel;
        for (int i = 0; i < vodCategoriesList.size(); i++) {
            categoryModel = vodCategoriesList.get(i);
            if (categoryModel.getId().equalsIgnoreCase(category_id))
                return categoryModel.getName();
        }
        return "UnNamed Category";
    }

    /**
     * Same lookup and fallback as getMovieCategoryName, over PurpleApp.series_categories_filter.
     */
    private String getSeriesCategoryName(String category_id) {
        List<CategoryModel> seriesCategoriesList = PurpleApp.series_categories_filter;
        CategoryModel categoryModel;
        for (int i = 0; i < seriesCategoriesList.size(); i++) {
            categoryModel = seriesCategoriesList.get(i);
            if (categoryModel.getId().equalsIgnoreCase(category_id))
                return categoryModel.getName();
        }
        return "UnNamed Category";
    }

    // D-pad focus handling and back navigation
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled; consumed moves return true, and all other keys, BACK
        // included, still go on to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // LEFT from the search field is the only way to reach the back button, since
                    // it is unfocusable the rest of the time.
                    if (et_search.hasFocus()) {
                        btn_back.setFocusable(true);
                        btn_back.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // RIGHT from the back button makes it unfocusable again and returns focus to
                    // the search field.
                    if (btn_back.hasFocus()) {
                        btn_back.setFocusable(false);
                        et_search.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // UP from the channel row, the top results row, jumps back to the search
                    // field.
                    if (recyclerChannels.hasFocus()) {
                        et_search.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_BACK:
                    // BACK finishes with the same empty "is_changed" result as the back button;
                    // the event is then still passed on to super.
                    Intent intent = new Intent();
                    intent.putExtra("is_changed", "");
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
