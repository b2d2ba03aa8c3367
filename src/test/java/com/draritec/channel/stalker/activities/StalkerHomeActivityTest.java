/*
 * A portal playlist chosen with a MAC the portal refuses says so and stays; once the MAC is
 * allowed it reaches the portal's home, whose rows come from the portal and whose clicks play the
 * links the portal builds.
 */
package com.draritec.channel.stalker.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.draritec.channel.R;
import com.draritec.channel.StartRun;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.parentmodel.*;
import com.draritec.channel.xc.activities.XCChangePlaylistActivity;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StalkerHomeActivityTest {

    /**
     * The intent is taken, not just peeked, so a later call sees only the starts that happen after
     * it.
     */
    private static Intent next(Activity activity) throws Exception {
        StartRun.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void refusedMacStaysAnAllowedOneReachesTheRowsAndPlaysThePortalsLinks() throws Exception {
        StandInServer server = new StandInServer(0);
        server.start();
        PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        // This stored device id is the MAC the chooser presents to the portal when the row is
        // clicked.
        prefs.setSharedPreferenceDeviceID("00:1A:79:12:34:56");
        prefs.setSharedPreferenceAppInfo(new Gson().fromJson("{urls:[{name:Portal,url:'" + server.url()
                + "',portal_type:stalker}]}", AppInfoModel.class));
        XCChangePlaylistActivity chooser = Robolectric.buildActivity(XCChangePlaylistActivity.class).setup().get();
        View playlist = chooser.recycler_playlist.getChildAt(0);
        playlist.performClick();
        // Once the progress bar is gone the login attempt has finished. A refused MAC leaves an
        // invalid-credentials toast and starts nothing.
        StartRun.waitFor(() -> chooser.progress_bar.getVisibility() == View.GONE);
        assertEquals(new WordModels().getInvalid_credentials(), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(chooser).getNextStartedActivity());

        server.allowMac("00:1a:79:12:34:56");
        // The same row view is clicked again, now that the server accepts the MAC.
        playlist.performClick();
        Intent intent = next(chooser);
        assertEquals(StalkerHomeActivity.class.getName(), intent.getComponent().getClassName());
        StalkerHomeActivity home = Robolectric.buildActivity(StalkerHomeActivity.class, intent).setup().get();
        StartRun.waitFor(() -> home.recycler_live.getAdapter() != null && home.recycler_vod.getAdapter() != null);
        // After both adapters are set, idling for 100 ms lets queued main-thread work run before
        // the rows are counted.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(3, home.recycler_live.getAdapter().getItemCount());
        assertEquals(4, home.recycler_vod.getAdapter().getItemCount()); // the first page
        View channel = home.recycler_live.getChildAt(0);
        // Glide keeps its request on the view under its tag, and the request's text includes the
        // model. The channel's logo is therefore the server URL plus
        // /stalker_portal/misc/logos/120/1001.png.
        assertTrue(String.valueOf(channel.findViewById(R.id.image_logo).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag))
                .contains("model=" + server.url() + "/stalker_portal/misc/logos/120/1001.png,"));

        // Read after the login has stored the token, since the play links the portal returns carry
        // it.
        String token = "?token=" + prefs.getSharedPreferenceToken();
        channel.performClick();
        intent = next(home);
        assertEquals("Portal One", intent.getStringExtra("title"));
        assertEquals(server.url() + "/ch/1001" + token, intent.getStringExtra("url"));
        home.recycler_vod.getChildAt(0).performClick();
        intent = next(home);
        assertEquals("Moon Diner", intent.getStringExtra("title")); // the newest
        // The movie link already has a query string, so the token is joined with '&', and
        // substring(1) drops the leading '?'.
        assertEquals(server.url() + "/play/movie.php?file=file_5006.mpg&" + token.substring(1), intent.getStringExtra("url"));
        server.stop();
    }
}
