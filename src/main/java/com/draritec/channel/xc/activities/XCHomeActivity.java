/*
 * The home once a playlist is loaded: tiles for Live TV, Movies, Series, Catch up, Search and
 * Settings. It rebuilds the category lists less the hidden ones on create and when settings
 * return, and then also redraws its texts in the language chosen there.
 */
package com.draritec.channel.xc.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.draritec.channel.R;
import com.draritec.channel.parent.adapter.SettingRecyclerAdapter;
import com.draritec.channel.parent.apps.Constants;
import com.draritec.channel.parent.apps.HomeMenu;
import com.draritec.channel.parent.helper.GetSharedInfo;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.parentmodel.WordModels;
import com.draritec.channel.parent.utils.Utils;
import com.draritec.channel.parent.view.LiveVerticalGridView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class XCHomeActivity extends AppCompatActivity {

    public PreferenceHelper preferenceHelper;
    public WordModels wordModels = new WordModels();
    public LiveVerticalGridView recycler_home;
    public SettingRecyclerAdapter adapter;

    /**
     * Registered as a field so it exists before the activity starts. Only a result whose type
     * extra is "setting" rebuilds the tiles; a null intent or any other type leaves them as they
     * were. refresh runs first so that getHomeMenus reads the new words.
     */
    public ActivityResultLauncher<Intent> settingLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getData() != null && "setting".equals(result.getData().getStringExtra("type"))) {
            refresh();
            // The adapter is never null here, because this result can only come after a tile click
            // on an adapter that onCreate has already set.
            adapter.setSettingData(getHomeMenus());
        }
    });

    private void initView() {
        recycler_home = findViewById(R.id.recycler_home);
        // On a TV the grid view sets its own column count; elsewhere a GridLayoutManager does it.
        // Either way there are 3 columns, so the six tiles fill two rows.
        if (GetSharedInfo.isTVDevice(this))
            recycler_home.setNumColumns(3);
        else
            recycler_home.setLayoutManager(new GridLayoutManager(this, 3));
    }

    /**
     * Each id must match a case in onMenuSelected, or its tile does nothing when clicked. The
     * labels are read from the current wordModels, so this must run after refresh.
     */
    private List<HomeMenu> getHomeMenus() {
        List<HomeMenu> menus = new ArrayList<>();
        menus.add(new HomeMenu(wordModels.getLive_tv(), R.drawable.image_live, "live"));
        menus.add(new HomeMenu(wordModels.getMovies(), R.drawable.image_movies, "movies"));
        menus.add(new HomeMenu(wordModels.getSeries(), R.drawable.image_series, "series"));
        menus.add(new HomeMenu(wordModels.getCatch_up(), R.drawable.image_catchup, "catch_up"));
        menus.add(new HomeMenu(wordModels.getSearch(), R.drawable.image_search, "search"));
        menus.add(new HomeMenu(wordModels.getSettings(), R.drawable.image_setting, "settings"));
        return menus;
    }

    /**
     * Category lists less the hidden ones, and the words of the chosen language.
     */
    private void refresh() {
        Constants.getLiveGroupModels(preferenceHelper.getSharedPreferenceInvisibleLiveCategories(), this);
        Constants.getVodGroupModels(preferenceHelper.getSharedPreferenceInvisibleVodCategories(), this);
        Constants.getSeriesGroupModels(preferenceHelper.getSharedPreferenceInvisibleSeriesCategories(), this);
        // The words are replaced last, so a caller that rebuilds the menus after this sees the new
        // language.
        wordModels = GetSharedInfo.getWordModel(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xchome);
        Utils.FullScreenCall(this);
        preferenceHelper = new PreferenceHelper(this);
        // This must come before getHomeMenus on the next lines, or the first tiles would take
        // their labels from the default-constructed WordModels.
        refresh();
        initView();
        // The lambda turns the adapter's three-argument Kotlin callback into a call to
        // onMenuSelected.
        adapter = new SettingRecyclerAdapter(this, getHomeMenus(), -1, (homeMenu, pos, clicked) -> onMenuSelected(homeMenu, pos, clicked));
        recycler_home.setAdapter(adapter);
    }

    private Unit onMenuSelected(HomeMenu homeMenu, Integer pos, Boolean clicked) {
        // Only a click opens a screen; a call with clicked false changes nothing. There is no
        // default case, so an unknown id is also ignored.
        if (clicked) {
            switch (homeMenu.getId()) {
                case "live":
                    startActivity(new Intent(this, XCLiveActivity.class));
                    break;
                case "movies":
                    startActivity(new Intent(this, XCMovieActivity.class));
                    break;
                case "series":
                    startActivity(new Intent(this, XCSeriesActivity.class));
                    break;
                case "catch_up":
                    startActivity(new Intent(this, XCCatchUpCategoryActivity.class));
                    break;
                case "search":
                    startActivity(new Intent(this, XCSearchActivity.class));
                    break;
                case "settings":
                    // Settings alone starts through the launcher, so its result comes back to
                    // settingLauncher; the other screens start plainly and return nothing here.
                    settingLauncher.launch(new Intent(this, XCSettingActivity.class));
                    break;
            }
        }
        // Returns null where the Kotlin callback type declares Unit.
        return null;
    }
}
