/*
 * Choosing a playlist with wrong credentials says so and stays, and puts back the playlist loaded
 * before, so the home under the chooser and the next start go on with its login (good ones: StartRun).
 */
package com.draritec.channel.xc.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.draritec.channel.StartRun;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.parentmodel.*;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class XCChangePlaylistActivityTest {

    @Test
    public void wrongCredentialsSaySoAndStay() throws Exception {
        StandInServer server = new StandInServer(0);
        server.start();
        PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        prefs.setSharedPreferenceAppInfo(new Gson().fromJson("{urls:[{name:Panel,url:'" + server.url()
                + "',username:demo,password:wrong,portal_type:xc}]}", AppInfoModel.class));
        prefs.setSharedPreferencePassword("demo"); // another playlist loaded before
        prefs.setSharedPreferenceLoadTime(12345);
        XCChangePlaylistActivity activity = Robolectric.buildActivity(XCChangePlaylistActivity.class).setup().get();
        activity.recycler_playlist.getChildAt(0).performClick();
        StartRun.waitFor(() -> activity.progress_bar.getVisibility() == View.GONE);
        server.stop();
        assertEquals(new WordModels().getInvalid_credentials(), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("demo", prefs.getSharedPreferencePassword());
        assertEquals(12345, prefs.getSharedPreferenceLoadTime());
    }
}
