/*
 * The home: hidden categories leave the lists; the settings' result redraws the tiles in the
 * language chosen there.
 */
package com.draritec.channel.xc.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.draritec.channel.StartRun;
import com.draritec.channel.parent.apps.PurpleApp;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.parentmodel.*;
import com.google.gson.Gson;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class XCHomeActivityTest {

    @Test
    public void hidesCategoriesAndTakesTheLanguageFromSettings() {
        PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        // French supplies only the live_tv word, so after the switch every other tile keeps its
        // English text.
        prefs.setSharedPreferenceAppInfo(new Gson().fromJson("{languages:[{code:en},{code:fr,words:{live_tv:'TV en direct'}}]}", AppInfoModel.class));
        prefs.setSharedLiveCategoryModels(Arrays.asList(new Gson().fromJson("[{category_id:1,category_name:News},{category_id:2,category_name:Sports}]", CategoryModel[].class)));
        // Category "1" (News) is hidden, so setup should leave only Sports in the filtered list.
        prefs.setSharedPreferenceInvisibleLiveCategories(Collections.singletonList("1"));

        XCHomeActivity home = Robolectric.buildActivity(XCHomeActivity.class).setup().get();
        assertEquals(1, PurpleApp.live_categories_filter.size());
        assertEquals("Sports", PurpleApp.live_categories_filter.get(0).getName());

        prefs.setSharedPreferenceLanguageCode("fr");
        // The intent started through settingLauncher is answered with RESULT_OK and a type of
        // "setting", which is what makes the home redraw in the stored language.
        home.settingLauncher.launch(new Intent("settings"));
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("type", "setting"));
        // Idling runs the redraw before the tile texts are read in order.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("TV en direct", "Movies", "Series", "Catch up", "Search", "Settings"), StartRun.texts(home.recycler_home));
    }
}
