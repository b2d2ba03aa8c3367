/*
 * The launcher: device id made once, offline with nothing stored or with a stored app info, update period,
 * a portal playlist.
 */
package com.draritec.channel.parent.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.text.format.DateUtils;

import com.draritec.channel.StartRun;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.parentmodel.*;
import com.draritec.channel.xc.activities.XCChangePlaylistActivity;
import com.draritec.channel.xc.activities.XCHomeActivity;
import com.google.gson.Gson;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Built on the Robolectric application, so values written through it before start() are what
     * the launcher finds when it opens, and reads after start() show what the launcher stored.
     */
    private final PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());

    /** Waits until the launcher shows a text or opens a screen. */
    private SplashActivity start(String url) throws Exception {
        // The launcher takes its service address from this system property, so it is set before
        // the activity is built and cleared afterwards so that later starts do not inherit it.
        System.setProperty("device_service_url", url);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Either outcome ends the wait: a status text when the launcher stays put, or a started
        // activity when it moves on.
        StartRun.waitFor(() -> splash.txt_status.length() > 0 || shadowOf(splash).peekNextStartedActivity() != null);
        System.clearProperty("device_service_url");
        return splash;
    }

    @Test
    public void offlineUsesTheStoredAppInfoElseSaysSo() throws Exception {
        // Nothing answers on port 1 of the loopback address, so with no stored app info the
        // launcher can only show the connection-failed word.
        assertEquals(new WordModels().getConnection_failed(), start("http://127.0.0.1:1").txt_status.getText().toString());
        // Read after the first start so the second start can be checked against it: the id must
        // match the fixed prefix 00:1A:79 plus three uppercase hex pairs, and stay the same.
        String mac = prefs.getSharedPreferenceDeviceID();
        // Gson reads the unquoted key and value leniently, which is enough to give the launcher a
        // stored app info to fall back on when offline.
        prefs.setSharedPreferenceAppInfo(new Gson().fromJson("{mac_address:x}", AppInfoModel.class));
        SplashActivity splash = start("http://127.0.0.1:1");
        assertEquals(XCChangePlaylistActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(mac.matches("00:1A:79(:[0-9A-F]{2}){3}") && mac.equals(prefs.getSharedPreferenceDeviceID()));
    }

    @Test
    public void chosenPlaylistReloadsOnlyWhenThePeriodHasPassed() throws Exception {
        StandInServer server = new StandInServer(0);
        server.start();
        prefs.setSharedPreferenceServerUrl(server.url());
        // A period of 1 with a load one hour ago has not passed, so the launcher goes straight to
        // the home; a load two days ago has passed and sets load_playlist.
        prefs.setSharedPreferenceUpdatePeriod(1);
        prefs.setSharedPreferenceLoadTime(System.currentTimeMillis() - DateUtils.HOUR_IN_MILLIS);
        assertEquals(XCHomeActivity.class.getName(), shadowOf(start(server.url())).getNextStartedActivity().getComponent().getClassName());
        prefs.setSharedPreferenceLoadTime(System.currentTimeMillis() - 2 * DateUtils.DAY_IN_MILLIS);
        assertTrue(shadowOf(start(server.url())).getNextStartedActivity().getBooleanExtra("load_playlist", false));
        prefs.setSharedPreferenceLoadTime(System.currentTimeMillis());
        // A load time of now would skip the reload, so the true extra that follows comes from the
        // portal type alone.
        prefs.setSharedPreferencePortalType("stalker"); // its handshake is needed each start
        assertTrue(shadowOf(start(server.url())).getNextStartedActivity().getBooleanExtra("load_playlist", false));
        server.stop();
    }
}
