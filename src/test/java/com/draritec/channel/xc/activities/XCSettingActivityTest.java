/*
 * Drives the settings screen tile by tile, as a user would. seed() writes app info with English
 * and French word sets, a device id, the live and VOD categories and one hidden VOD category into
 * the preferences, then opens the screen. tile() finds a tile's position by its id in
 * settingLists, clicks it and returns the dialog fragment under the given tag, or null when none
 * was shown. Outcomes are read from toasts, from PreferenceHelper, from the PurpleApp category
 * filters, and from screens rebuilt with open(), which read the same preferences.
 */
package com.draritec.channel.xc.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draritec.channel.parent.apps.HomeMenu;
import com.draritec.channel.parent.apps.PurpleApp;
import com.draritec.channel.parent.dialogfragment.*;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.parentmodel.*;
import com.draritec.channel.xc.model.MovieModel;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Each settings tile, opened and used as the program does, and the PIN and hide rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp")
public class XCSettingActivityTest {

    /**
     * Bound to the Robolectric application, so it reads and writes the same store as the activity
     * under test.
     */
    private PreferenceHelper prefs;
    /**
     * Set by seed(); listTilesStoreTheChosenRowAndMarkItAfterRestart replaces it with a reopened
     * screen so that tile() acts on the new one.
     */
    private XCSettingActivity activity;

    private static LanguageModel language(String code, String name, WordModels words) {
        LanguageModel languageModel = new LanguageModel();
        languageModel.code = code;
        languageModel.name = name;
        languageModel.words = words;
        return languageModel;
    }

    @Before
    public void seed() {
        prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        // Only the settings title and the parental control label are filled in French; the
        // language test checks exactly those two.
        WordModels french = new WordModels();
        french.settings = "Paramètres";
        french.parent_control = "Contrôle parental";
        AppInfoModel appInfo = new AppInfoModel();
        // English comes first and Français second, so the language dialog shows them at positions
        // 0 and 1.
        appInfo.languageModels = Arrays.asList(language("en", "English", new WordModels()), language("fr", "Français", french));
        prefs.setSharedPreferenceAppInfo(appInfo);
        prefs.setSharedPreferenceDeviceID("00:1a:79:00:00:01");
        prefs.setSharedLiveCategoryModels(Arrays.asList(new CategoryModel("1", "News"), new CategoryModel("2", "Sports")));
        prefs.setSharedVodCategoryModels(Arrays.asList(new CategoryModel("5", "Kids"), new CategoryModel("6", "Drama")));
        // Category "5" (Kids) starts hidden, so the VOD hide dialog should open with its row
        // checked.
        prefs.setSharedPreferenceInvisibleVodCategories(Collections.singletonList("5"));
        activity = open();
    }

    private static XCSettingActivity open() {
        XCSettingActivity activity = Robolectric.buildActivity(XCSettingActivity.class).setup().get();
        // Idling lets work posted during setup, such as adapter binding, finish before a test
        // reads views.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void click(RecyclerView recycler, int pos) {
        // Scrolling and idling bind the holder at pos; findViewHolderForAdapterPosition returns
        // null for a position with no bound view, and the click would then throw.
        recycler.scrollToPosition(pos);
        ShadowLooper.idleMainLooper();
        recycler.findViewHolderForAdapterPosition(pos).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    private <T> T tile(String id, String tag) {
        // Clicks every tile whose id matches, so ids are expected to be unique. The cast to T is
        // unchecked, and a tag with no fragment, such as "" for tiles that start an activity,
        // gives null.
        for (int i = 0; i < activity.settingLists.size(); i++) {
            if (activity.settingLists.get(i).getId().equals(id))
                click(activity.recycler_setting, i);
        }
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void press(android.view.View button) {
        button.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensWithTitleAndMacAndBackReturnsSetting() {
        // Twelve tiles are expected in the settings list.
        assertEquals(12, activity.recycler_setting.getAdapter().getItemCount());
        assertEquals("Settings", activity.txt_setting.getText().toString());
        assertEquals("MAC address: 00:1a:79:00:00:01", activity.txt_mac_address.getText().toString());
        press(activity.btn_back);
        // Back sets RESULT_OK with type "setting" and finishes, so the caller can tell the
        // settings screen closed.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("setting", shadowOf(activity).getResultIntent().getStringExtra("type"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void languageSwitchesTilesAndTitleAndSurvivesRestart() {
        LanguageDlgFragment dialog = tile("change_language", "fragment_language");
        assertEquals(Arrays.asList("English", "Français"), dialog.items);
        // Choosing Français updates the title and the first tile's label at once; open() then
        // shows the choice survives a rebuilt screen.
        click(dialog.recyclerGroups, 1);
        assertEquals("Paramètres", activity.txt_setting.getText().toString());
        TextView first = activity.recycler_setting.findViewHolderForAdapterPosition(0).itemView.findViewById(com.draritec.channel.R.id.txt_name);
        assertEquals("Contrôle parental", first.getText().toString());
        assertEquals("Paramètres", open().txt_setting.getText().toString());
    }

    private String changePin(String old, String pin, String confirm) {
        ParentControlDlgFragment dialog = tile("parental_control", "fragment_parent");
        dialog.edit_old.setText(old);
        dialog.edit_new.setText(pin);
        dialog.edit_confirm.setText(confirm);
        // If the dialog is still shown after the first button, its second button is pressed, so a
        // refused change leaves no dialog open for the next call. The latest toast reports the
        // outcome.
        press(dialog.btn_first);
        if (dialog.isAdded()) press(dialog.btn_second);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void parentalControlStoresThePinTheLockReads() {
        // "0000" is accepted as the current PIN here; the PreferenceHelper built from a reopened
        // screen reads the stored "1234".
        assertEquals("PIN changed", changePin("0000", "1234", "1234"));
        assertEquals("1234", new PreferenceHelper(open()).getSharedPreferenceParentPassword());
    }

    @Test
    public void pinRefusedWhenCurrentWrongOrNewOnesDiffer() {
        // A wrong current PIN and two differing new PINs are both refused, each with its own
        // toast, and the stored PIN stays "0000".
        assertEquals("PIN is incorrect", changePin("1111", "1234", "1234"));
        assertEquals("The new PINs do not match", changePin("0000", "1234", "4321"));
        assertEquals("0000", prefs.getSharedPreferenceParentPassword());
    }

    @Test
    public void hiddenLiveCategoryLeavesTheList() {
        HideCategoryDlgFragment dialog = tile("hide_live_category", "fragment_hide_category");
        // Toggles row 1, Sports with id "2". The first button saves it, leaving only News in the
        // live filter, and the reopened dialog shows row 1 checked.
        dialog.list_category.performItemClick(null, 1, 1);
        press(dialog.btn_first);
        assertEquals(Collections.singletonList("2"), prefs.getSharedPreferenceInvisibleLiveCategories());
        assertEquals(1, PurpleApp.live_categories_filter.size());
        assertEquals("1", PurpleApp.live_categories_filter.get(0).getId());
        assertTrue(((HideCategoryDlgFragment) tile("hide_live_category", "fragment_hide_category")).list_category.isItemChecked(1));
    }

    @Test
    public void hideShowsHiddenCheckedSavesOnlyItsTypeAndCancelKeeps() {
        HideCategoryDlgFragment dialog = tile("hide_vod_category", "fragment_hide_category");
        // Row 0 is Kids, checked because seed() hid id "5". Unchecking it and checking Drama saves
        // only ["6"], Kids returns to the VOD filter, and the live list is left alone.
        assertTrue(dialog.list_category.isItemChecked(0));
        dialog.list_category.performItemClick(null, 0, 0);
        dialog.list_category.performItemClick(null, 1, 1);
        press(dialog.btn_first);
        assertEquals(Collections.singletonList("6"), prefs.getSharedPreferenceInvisibleVodCategories());
        assertEquals("Kids", PurpleApp.vod_categories_filter.get(0).getName());
        assertTrue(prefs.getSharedPreferenceInvisibleLiveCategories().isEmpty());
        dialog = tile("hide_live_category", "fragment_hide_category");
        dialog.list_category.performItemClick(null, 0, 0);
        // A live row is toggled, but the second button leaves the stored live list empty, so the
        // change is not saved.
        press(dialog.btn_second);
        assertTrue(prefs.getSharedPreferenceInvisibleLiveCategories().isEmpty());
    }

    @Test
    public void clearHistoryEmptiesOnYesKeepsOnNoAndNotesTheEmptyCase() {
        prefs.setSharedPreferenceResumeModel(Collections.singletonList(new MovieModel()));
        prefs.setSharedPreferenceRecentSeriesNames(Collections.singletonList("Show"));
        // The first button clears movie history with a toast. Once that history is empty, the tile
        // shows a toast and no dialog, so tile() returns null.
        press(((ClearHistoryDlgFragment) tile("clear_movie", "fragment_clear_history")).btn_first);
        assertTrue(prefs.getSharedPreferenceResumeModel().isEmpty());
        assertEquals("History cleared", ShadowToast.getTextOfLatestToast());
        assertNull(tile("clear_movie", "fragment_clear_history"));
        assertEquals("No recently watched movies", ShadowToast.getTextOfLatestToast());
        // The second button of the series dialog keeps the recent series names as they were.
        press(((ClearHistoryDlgFragment) tile("clear_series", "fragment_clear_history")).btn_second);
        assertEquals(Collections.singletonList("Show"), prefs.getSharedPreferenceRecentSeriesNames());
    }

    @Test
    public void listTilesStoreTheChosenRowAndMarkItAfterRestart() {
        // Rows 2, 1 and 1 are stored as those same indices. A rebuilt screen marks position 2 as
        // selectedPos in the external player dialog.
        click(((ExternalPlayerDlgFragment) tile("external_player", "fragment_external_player")).recyclerGroups, 2);
        click(((ExternalPlayerDlgFragment) tile("automatic", "fragment_automation")).recyclerGroups, 1);
        click(((ExternalPlayerDlgFragment) tile("time_format", "fragment_live_sort")).recyclerGroups, 1);
        assertEquals(2, prefs.getSharedPreferenceExternalPlayer());
        assertEquals(1, prefs.getSharedPreferenceUpdatePeriod());
        assertEquals(1, prefs.getSharedPreferenceTimeFormat());
        activity = open();
        assertEquals(2, ((ExternalPlayerDlgFragment) tile("external_player", "fragment_external_player")).adapter.selectedPos);
    }

    @Test
    public void subtitleSettingsStoreSizeAndColours() {
        SubtitleSettingDlgFragment dialog = tile("subtitle_setting", "fragment_subtitle_setting");
        // One press of the size, text colour and background colour buttons, then the first button
        // saves; the test expects these exact values after a single press of each.
        press(dialog.btn_size);
        press(dialog.btn_color);
        press(dialog.btn_bg_color);
        press(dialog.btn_first);
        assertEquals(18, prefs.getSharedPreferenceSubtitleSize());
        assertEquals(0xFFFFEB3B, prefs.getSharedPreferenceSubtitleColor());
        assertEquals(0xFF000000, prefs.getSharedPreferenceSubtitleBgColor());
    }

    @Test
    public void changePlaylistOpensTheChooserFromHome() {
        // The empty tag means no fragment is returned; this tile starts XCChangePlaylistActivity
        // with is_home true and finishes the settings screen.
        tile("change_playlist", "");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(XCChangePlaylistActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_home", false));
        assertTrue(activity.isFinishing());
    }

    private UpdateDlgFragment update() {
        // Calls the static selection handler directly with a HomeMenu whose id is "update",
        // instead of clicking a tile, then idles so the dialog commits.
        XCSettingActivity.settingSelected(activity, new HomeMenu("", 0, "update"), 0, true);
        ShadowLooper.idleMainLooper();
        return (UpdateDlgFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_update");
    }

    @Test
    public void updateDialogOpensTheStoreOnlyWhenAvailable() {
        UpdateDlgFragment dialog = update();
        // With api_version as the screen sets it, the dialog says the app is up to date and its
        // first button starts nothing.
        assertEquals("App is up to date", dialog.txt_title.getText().toString());
        press(dialog.btn_first);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With api_version set to 2.0, the dialog offers an update, and its first button opens the
        // store details page for the app package.
        activity.api_version = 2.0;
        dialog = update();
        assertEquals("New software update available", dialog.txt_title.getText().toString());
        press(dialog.btn_first);
        assertEquals("market://details?id=com.draritec.channel", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
