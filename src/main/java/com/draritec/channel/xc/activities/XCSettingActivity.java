/*
 * Presents the app's settings screen as a four-column grid of menu tiles and routes each chosen
 * tile to a dialog, another activity or a store page. onCreate loads preferences and the localized
 * word set, builds the views, turns the word set into a fixed list of HomeMenu tiles and hands
 * them to SettingRecyclerAdapter, whose callback lands in onSettingSelected. Each dialog is opened
 * through the fragment manager under its own tag, and most write the user's choice straight back
 * through PreferenceHelper. dispatchKeyEvent steers D-pad focus between the back button and the
 * grid using setting_pos, which the adapter callback keeps current. Leaving the screen returns
 * RESULT_OK with a "type" extra of "setting" unless the progress indicator is showing.
 */
package com.draritec.channel.xc.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draritec.channel.R;
import com.draritec.channel.parent.adapter.LiveSortDlgFragment;
import com.draritec.channel.parent.adapter.SettingRecyclerAdapter;
import com.draritec.channel.parent.apps.HomeMenu;
import com.draritec.channel.parent.apps.PurpleApp;
import com.draritec.channel.parent.dialogfragment.ClearHistoryDlgFragment;
import com.draritec.channel.parent.dialogfragment.ExternalPlayerDlgFragment;
import com.draritec.channel.parent.dialogfragment.HideCategoryDlgFragment;
import com.draritec.channel.parent.dialogfragment.LanguageDlgFragment;
import com.draritec.channel.parent.dialogfragment.ParentControlDlgFragment;
import com.draritec.channel.parent.dialogfragment.SubtitleSettingDlgFragment;
import com.draritec.channel.parent.dialogfragment.UpdateDlgFragment;
import com.draritec.channel.parent.helper.GetSharedInfo;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.parentmodel.AppInfoModel;
import com.draritec.channel.parent.parentmodel.LanguageModel;
import com.draritec.channel.parent.parentmodel.WordModels;
import com.draritec.channel.parent.utils.Utils;
import com.draritec.channel.parent.view.LiveVerticalGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import pl.droidsonroids.gif.GifImageView;

public class XCSettingActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageButton btn_back;
    public PreferenceHelper preferenceHelper;
    public LiveVerticalGridView recycler_setting;
    public AppInfoModel appInfoModel;
    /**
     * This default instance is replaced in onCreate before any view text uses it, and replaced
     * again whenever the language changes.
     */
    public WordModels wordModels = new WordModels();
    public List<HomeMenu> settingLists;
    /**
     * Parses dates written as a four-digit year, month and day separated by hyphens.
     */
    public SimpleDateFormat expire_format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * current_version comes from the app's version name and api_version is set in onCreate;
     * showUpdateDlgFragment compares the two.
     */
    public double current_version, api_version;
    public UpdateDlgFragment updateDlgFragment;
    public TextView txt_setting,txt_mac_address;
    public GifImageView progress_bar;
    /**
     * Index of the last tile the adapter reported; dispatchKeyEvent derives row and column from
     * it, so in the four-column grid position 5 is row 1, column 1.
     */
    public int setting_pos = 0;
    public SettingRecyclerAdapter adapter;

    public HideCategoryDlgFragment hideCategoryDlgFragment;

    /**
     * Builds the twelve tiles in display order, so with four columns they fill three rows and each
     * tile's index is the position the adapter reports. The third HomeMenu argument is the id
     * matched in onSettingSelected, so renaming one means changing that switch too. Also refreshes
     * the screen title, which is why txt_setting must already be bound by initView before the
     * first call.
     */
    private List<HomeMenu> getSettingLists(WordModels wordModels)
    {
        txt_setting.setText(wordModels.getSettings());

        List<HomeMenu> settings = new ArrayList<>();
        settings.add(new HomeMenu(wordModels.getParent_control(),R.drawable.image_lock,"parental_control"));
        settings.add(new HomeMenu(wordModels.getChange_playlist(),R.drawable.image_playlist,"change_playlist"));
        settings.add(new HomeMenu(wordModels.getChange_language(),R.drawable.image_language,"change_language"));
        settings.add(new HomeMenu(wordModels.getHide_live_category(),R.drawable.image_hiding,"hide_live_category"));
        settings.add(new HomeMenu(wordModels.getHide_vod_category(),R.drawable.image_hiding,"hide_vod_category"));
        settings.add(new HomeMenu(wordModels.getHide_series_category(),R.drawable.image_hiding,"hide_series_category"));
        settings.add(new HomeMenu(wordModels.getClear_history_movies(),R.drawable.image_delete,"clear_movie"));
        settings.add(new HomeMenu(wordModels.getClear_history_series(),R.drawable.image_delete,"clear_series"));
        settings.add(new HomeMenu(wordModels.getExternal_player(),R.drawable.image_external_player,"external_player"));
        settings.add(new HomeMenu(wordModels.getAutomatic(),R.drawable.image_auto,"automatic"));
        settings.add(new HomeMenu(wordModels.getTime_format(),R.drawable.image_timer,"time_format"));
        settings.add(new HomeMenu(wordModels.getSubtitle_settings(),R.drawable.image_subtitle,"subtitle_setting"));

        return settings;
    }

    /**
     * Opens the playlist chooser with is_home set, clearing activities above an existing instance,
     * and finishes this screen so back does not return here.
     */
    private void goToChangePlaylist()
    {
        Intent intent = new Intent(this, XCChangePlaylistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("is_home",true);
        startActivity(intent);
        finish();
    }

    /**
     * Asks for the app's store listing through the market scheme; if no installed app handles it,
     * the ActivityNotFoundException is caught and the same listing is opened as a web page
     * instead.
     */
    private void goToUpdate()
    {
        final String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Binds views and configures the grid; must run after setContentView and before anything
     * touches txt_setting, txt_mac_address or recycler_setting.
     */
    private void initView()
    {
        btn_back = findViewById(R.id.btn_back);
        txt_setting = findViewById(R.id.txt_setting);
        txt_mac_address = findViewById(R.id.txt_mac_address);
        progress_bar = findViewById(R.id.progress_bar);
        btn_back.setOnClickListener(this);

        recycler_setting = findViewById(R.id.recycler_setting);

        // TV devices use the leanback grid's own column count and focus handling, while other
        // devices get a plain four-column GridLayoutManager.
        if(GetSharedInfo.isTVDevice(this)) {
            recycler_setting.setNumColumns(4);
            recycler_setting.setPreserveFocusAfterLayout(true);

            // A one-element array lets the anonymous listener replace the remembered view, since
            // captured locals must be effectively final.
            final View[] selectedView = {null};
            recycler_setting.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                @Override
                public void onChildViewHolderSelected(@NonNull RecyclerView parent, @Nullable RecyclerView.ViewHolder child, int position, int subposition) {
                    super.onChildViewHolderSelected(parent, child, position, subposition);
                    // Clears the selected state of the previously highlighted tile before marking
                    // the new one, so only one tile looks selected at a time; a null child just
                    // leaves nothing highlighted.
                    if (selectedView[0] != null) {
                        selectedView[0].setSelected(false);
                    }
                    if (child != null) {
                        selectedView[0] = child.itemView;
                        selectedView[0].setSelected(true);
                    }
                }
            });
        }else{
            recycler_setting.setLayoutManager(new GridLayoutManager(this,4));
        }
    }

    /**
     * Records the reported position on every callback so key handling knows where focus is, but
     * acts only when the flag is true. The id string picks the action; an id not in the switch
     * does nothing. Returns null to satisfy the Kotlin Unit return type.
     */
    private Unit onSettingSelected(HomeMenu homeMenu, Integer position, Boolean clicked) {
        setting_pos = position;
        if (clicked) {
            switch (homeMenu.getId()) {
                case "parental_control":
                    showParentalControlDlgFragment();
                    break;
                case "change_playlist":
                    goToChangePlaylist();
                    break;
                case "change_language":
                    showChangeLangDlgFragment();
                    break;
                case "hide_live_category":
                    // The number tells the dialog which category set to edit: 0 for live, 1 for
                    // movies, 2 for series.
                    showHideCategoryDlgFragment(0);
                    break;
                case "hide_vod_category":
                    showHideCategoryDlgFragment(1);
                    break;
                case "hide_series_category":
                    showHideCategoryDlgFragment(2);
                    break;
                case "clear_movie":
                    // Offers to clear movie history only when saved resume entries exist; with an
                    // empty list a short notice is shown instead of an empty dialog. Type 1
                    // selects movies and 2 series.
                    if(preferenceHelper.getSharedPreferenceResumeModel().size()>0)
                        showClearHistoryDlgFragment(1);
                    else
                        Toast.makeText(XCSettingActivity.this, wordModels.getNo_recently_movies() ,Toast.LENGTH_SHORT).show();
                    break;
                case "clear_series":
                    // Same check for series, based on the stored recent series names.
                    if(preferenceHelper.getSharedPreferenceRecentSeriesNames().size()>0)
                        showClearHistoryDlgFragment(2);
                    else
                        Toast.makeText(XCSettingActivity.this, wordModels.getNo_recently_series() ,Toast.LENGTH_SHORT).show();
                    break;
                case "external_player":
                    showExternalDlgFragment();
                    break;
                case "automatic":
                    showAutomationDlgFragment();
                    break;
                case "time_format":
                    showChangeTimeFormatDlgFragment();
                    break;
                case "subtitle_setting":
                    showSubTitleSettingDlgFragment();
                    break;
                case "update":
                    showUpdateDlgFragment();
                    break;
            }
        }
        return null;
    }

    /**
     * Stores the picked language code, reloads the word set for it and rebuilds the tiles, so
     * labels and title switch language without restarting; pos indexes the same list the dialog
     * displayed.
     */
    private void onLanguageSelected(List<LanguageModel> lang_lists, int pos) {
        preferenceHelper.setSharedPreferenceLanguageCode(lang_lists.get(pos).getCode());
        wordModels = GetSharedInfo.getWordModel(this);
        settingLists = getSettingLists(wordModels);
        adapter.setSettingData(settingLists);
    }

    /**
     * Reuses the external player list dialog with three period choices; the chosen index, 0 to 2
     * in the order added, is saved as the update period and preselects that row next time.
     */
    private void showAutomationDlgFragment() {
        int selectedPos = preferenceHelper.getSharedPreferenceUpdatePeriod();

        List<String> items = new ArrayList<>();
        items.add(wordModels.getAuto_update_everytime());
        items.add(wordModels.getAuto_update_everyday());
        items.add(wordModels.getAuto_update_2day());

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Every show method follows the same toggle: if a dialog with this tag is already attached
        // it is removed and nothing new is shown, so a repeated request closes the open dialog
        // rather than stacking a second copy.
        Fragment prev = fm.findFragmentByTag("fragment_automation");
        if (prev != null) {
            ft.remove(prev).commit();
            return;
        }

        ExternalPlayerDlgFragment automationDlgFragment = ExternalPlayerDlgFragment.newInstance(XCSettingActivity.this, items,wordModels.getAutomatic(),selectedPos,position -> preferenceHelper.setSharedPreferenceUpdatePeriod(position));
        automationDlgFragment.show(fm,"fragment_automation");
    }

    private void showChangeLangDlgFragment() {
        // The preselected row comes from GetSharedInfo while the list comes from the stored app
        // info; the dialog callback receives an index into that list.
        int selectedPos = GetSharedInfo.getLanguagePosition(this);
        List<LanguageModel> languageModels = appInfoModel.getLanguageModels();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("fragment_language");
        if (prev != null) {
            ft.remove(prev).commit();
            return;
        }

        LanguageDlgFragment languageDlgFragment = LanguageDlgFragment.newInstance(XCSettingActivity.this, languageModels,selectedPos,position -> onLanguageSelected(languageModels,position));
        languageDlgFragment.show(fm,"fragment_language");

    }

    /**
     * Shown in the sort dialog under the live sort tag; index 0 saves the 12-hour format and 1 the
     * 24-hour format.
     */
    private void showChangeTimeFormatDlgFragment() {

        int selectedPos = preferenceHelper.getSharedPreferenceTimeFormat();

        List<String> items = new ArrayList<>();
        items.add(wordModels.get_12_hour_format());
        items.add(wordModels.get_24_hour_format());

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("fragment_live_sort");
        if (prev != null) {
            ft.remove(prev).commit();
            return;
        }

        LiveSortDlgFragment liveSortDlgFragment = LiveSortDlgFragment.newInstance(XCSettingActivity.this, items,selectedPos,position -> preferenceHelper.setSharedPreferenceTimeFormat(position));
        liveSortDlgFragment.show(fm,"fragment_live_sort");
    }

    /**
     * type is passed through unchanged; callers use 1 for movies and 2 for series.
     */
    private void showClearHistoryDlgFragment(final int type) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("fragment_clear_history");
        if (prev != null) {
            ft.remove(prev).commit();
            return;
        }

        ClearHistoryDlgFragment clearHistoryDlgFragment = ClearHistoryDlgFragment.newInstance(this,type);
        clearHistoryDlgFragment.show(fm,"fragment_clear_history");
    }

    /**
     * The saved index follows item order: 0 default, 1 VLC, 2 MX player.
     */
    private void showExternalDlgFragment() {
        int selectedPos = preferenceHelper.getSharedPreferenceExternalPlayer();

        List<String> items = new ArrayList<>();
        items.add(wordModels.getString_default());
        items.add(wordModels.getVlc_player());
        items.add(wordModels.getMx_player());

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("fragment_external_player");
        if (prev != null) {
            ft.remove(prev).commit();
            return;
        }

        ExternalPlayerDlgFragment externalPlayerDlgFragment = ExternalPlayerDlgFragment.newInstance(XCSettingActivity.this, items,wordModels.getExternal_player(),selectedPos,position -> preferenceHelper.setSharedPreferenceExternalPlayer(position));
        externalPlayerDlgFragment.show(fm,"fragment_external_player");
    }

    private static void onHideCategoryChanged() {
    }

    /**
     * Keeps the new dialog in hideCategoryDlgFragment and registers the static
     * onHideCategoryChanged as its change callback.
     */
    private void showHideCategoryDlgFragment(final int type) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("fragment_hide_category");
        if (prev != null) {
            ft.remove(prev).commit();
            return;
        }

        hideCategoryDlgFragment = HideCategoryDlgFragment.newInstance(this,type);
        hideCategoryDlgFragment.setOnCategoryChangedListener(XCSettingActivity::onHideCategoryChanged);
        hideCategoryDlgFragment.show(fm,"fragment_hide_category");
    }

    /**
     * Created with the no-argument constructor, unlike the other dialogs, which go through
     * newInstance.
     */
    private void showParentalControlDlgFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("fragment_parent");
        if (prev != null) {
            ft.remove(prev).commit();
            return;
        }

        ParentControlDlgFragment parentControlDlgFragment = new ParentControlDlgFragment();
        parentControlDlgFragment.show(fm,"fragment_parent");
    }

    private void showSubTitleSettingDlgFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("fragment_subtitle_setting");

        if (prev != null) {
            ft.remove(prev).commit();
            return;
        }

        SubtitleSettingDlgFragment subtitleSettingDlgFragment = SubtitleSettingDlgFragment.newInstance(XCSettingActivity.this);
        subtitleSettingDlgFragment.show(fm,"fragment_subtitle_setting");
    }


    /**
     * Chooses wording and button labels from a version comparison: with api_version 1.0 and
     * current_version 0.9 the title announces an update, the buttons read update now and skip, and
     * is_available is true; with equal values it reports up to date with ok and cancel. The update
     * listener sends the user to the store page through goToUpdate.
     */
    private void showUpdateDlgFragment() {
        PurpleApp.instance.versionCheck();
        PurpleApp.instance.loadVersion();

        String title,first,second;
        boolean is_available;

        if (api_version > current_version) {
            title = wordModels.getNew_software_update_available();
            first = wordModels.getUpdate_now();
            second = wordModels.getSkip();
            is_available = true;
        } else {
            title = wordModels.getApp_is_up_to_date();
            first = wordModels.getOk();
            second = wordModels.getCancel();
            is_available = false;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("fragment_update");
        if (prev != null) {
            ft.remove(prev).commit();
            return;
        }

        updateDlgFragment = UpdateDlgFragment.newInstance(XCSettingActivity.this,title,first,second,is_available);
        updateDlgFragment.setOnUpdateAvailableListener(this::goToUpdate);
        updateDlgFragment.show(fm,"fragment_update");

    }


    /**
     * Handles only key-down events; everything else, and any key not consumed here, goes on to the
     * default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        switch (event.getAction()){
            case KeyEvent.ACTION_DOWN:
                switch (event.getKeyCode()){
                    case KeyEvent.KEYCODE_BACK:
                        // While the progress indicator is visible, back only shows a loading
                        // notice and this screen stays open.
                        if(progress_bar.getVisibility()==View.VISIBLE)
                            Toast.makeText(this,wordModels.getPlaylist_is_loading(),Toast.LENGTH_SHORT).show();
                        else {
                            // Otherwise reports RESULT_OK with type "setting" to the caller, the
                            // same result onClick gives for the back button.
                            Intent intent = new Intent();
                            intent.putExtra("type", "setting");
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        // From tile positions 0 to 3, the top row, up makes the back button focusable and moves
                        // focus to it, consuming the event.
                        if(setting_pos<4){
                            btn_back.setFocusable(true);
                            btn_back.requestFocus();
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        // Down from the back button makes it unfocusable again, so later D-pad
                        // moves inside the grid cannot land on it, and returns focus to the grid.
                        if(btn_back.hasFocus()){
                            btn_back.setFocusable(false);
                            recycler_setting.requestFocus();
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // Left is swallowed on the first column, where setting_pos modulo 4 is 0;
                        // for example position 8 stays put, while 9 moves left normally.
                        if(recycler_setting.hasFocus() && (setting_pos%4)==0){
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        // Right is swallowed on the back button so focus cannot move off it
                        // sideways.
                        if(btn_back.hasFocus()){
                            return true;
                        }
                        break;
                }
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            // Mirrors the back-key path, including the loading notice while the progress indicator
            // shows.
            if (progress_bar.getVisibility() == View.VISIBLE)
                Toast.makeText(this, "" + wordModels.getPlaylist_is_loading(), Toast.LENGTH_SHORT).show();
            else {
                Intent intent = new Intent();
                intent.putExtra("type", "setting");
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Order matters: preferences first, since appInfoModel and the device ID come from them, then
     * the word set, then initView, because getSettingLists writes into txt_setting.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xcsetting);
        Utils.FullScreenCall(XCSettingActivity.this);

        preferenceHelper = new PreferenceHelper(this);
        appInfoModel = preferenceHelper.getSharedPreferenceAppInfo();
        wordModels = GetSharedInfo.getWordModel(this);
        initView();
        txt_mac_address.setText(wordModels.getMac_address() + ": "+ preferenceHelper.getSharedPreferenceDeviceID());
        settingLists = getSettingLists(wordModels);

        PurpleApp.instance.versionCheck();
        PurpleApp.instance.loadVersion();

        // version_name must parse as a double; a name such as 1.2.3 makes parseDouble throw
        // NumberFormatException and onCreate fails.
        current_version = Double.parseDouble(PurpleApp.version_name);

        api_version = 1.0;

        // pos stays -1 unless api_version exceeds current_version, in which case 14 goes to the
        // adapter; with current_version 0.9 the test 1.0 > 0.9 yields 14.
        int pos = -1;
        if (api_version > current_version) {
            pos = 14;
        }

        // The adapter's callback is forwarded to onSettingSelected and returns null as its Unit
        // result.
        adapter = new SettingRecyclerAdapter(this, settingLists, pos,(homeMenu, position, clicked) -> {
            onSettingSelected(homeMenu, position, clicked);
            return null;
        });

        recycler_setting.setAdapter(adapter);
        // Starts with the first tile selected and the back button unfocusable, matching the
        // initial setting_pos of 0, so focus begins inside the grid.
        recycler_setting.setSelectedPosition(0);
        btn_back.setFocusable(false);


        try {
            Date current_date = expire_format.parse(appInfoModel.getExpiredDate());
            long date_ts = current_date.getTime();
        }catch (Exception e){}

    }


    /**
     * The static bridge the shared XCLiveActivity.ItemCallback (id 6) calls.
     */
    public static Unit settingSelected(XCSettingActivity activity, HomeMenu homeMenu, Integer position, Boolean clicked) {
        return activity.onSettingSelected(homeMenu, position, clicked);
    }
}
