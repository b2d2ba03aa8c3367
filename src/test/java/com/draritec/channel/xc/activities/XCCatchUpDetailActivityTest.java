/*
 * Opens the catch-up detail for a stream against a StandInServer whose URL and demo credentials
 * are stored before every test. open() builds the screen with a stream_id and waits until its
 * progress bar hides, then the tests read the day tabs and fragments that the guide produced. The
 * first test turns the guide into tabs, checks that an unaired programme starts nothing, and
 * follows an aired one into the built-in player and then into each external player. The second
 * test covers the cases that end in the no-EPG notice.
 */
package com.draritec.channel.xc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draritec.channel.parent.activities.VideoPlayActivity;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.utils.Utils;
import com.draritec.channel.xc.fragment.XCCatchUpDetailFragment;
import com.draritec.channel.xc.model.CatchUpEpg;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/** The detail's day tabs from the panel's guide, the no-EPG notice, and playing an archive. */
@RunWith(RobolectricTestRunner.class)
public class XCCatchUpDetailActivityTest {
    private StandInServer server;
    private PreferenceHelper preferenceHelper;

    @Before
    public void start() {
        server = new StandInServer(0);
        server.start();
        preferenceHelper = new PreferenceHelper(RuntimeEnvironment.getApplication());
        preferenceHelper.setSharedPreferenceServerUrl(server.url());
        preferenceHelper.setSharedPreferenceUsername("demo");
        preferenceHelper.setSharedPreferencePassword("demo");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The loop runs at most 250 rounds of 20 ms, about five seconds. Sleeping gives the background
     * request time to finish while idling runs its main-thread results; it returns even if loading
     * is still going.
     */
    private XCCatchUpDetailActivity open(int streamId) throws InterruptedException {
        XCCatchUpDetailActivity activity = Robolectric.buildActivity(XCCatchUpDetailActivity.class,
                new Intent().putExtra("stream_id", streamId)).setup().get();
        for (int i = 0; i < 250 && activity.progress_bar.getVisibility() == View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return activity;
    }

    /**
     * A tall measure and a scroll before layout make sure the holder at this position is laid out
     * and can be found.
     */
    private static void click(XCCatchUpDetailFragment fragment, int position) {
        RecyclerView recycler = fragment.recycler_epg;
        recycler.measure(1000, 5000);
        recycler.scrollToPosition(position);
        recycler.layout(0, 0, 1000, 5000);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void daysBecomeTabsTodayLastAndAnEndedProgrammePlaysItsArchive() throws Exception {
        XCCatchUpDetailActivity activity = open(101);
        // the panel's guide runs from two days back to a few hours ahead
        assertEquals(3, activity.tab_layout.getTabCount());
        // Today is the last of the three tabs (index 2), and it is the one selected.
        assertEquals(2, activity.tab_layout.getSelectedTabPosition());
        assertEquals(Utils.getDateMonthYearName(System.currentTimeMillis()), activity.tab_layout.getTabAt(2).getText());

        XCCatchUpDetailFragment today = (XCCatchUpDetailFragment) activity.adapter.getItem(2);
        // The last programme of today is still ahead, so clicking it starts no activity.
        click(today, today.catchUpEpgs.size() - 1);
        assertNull(shadowOf(activity).getNextStartedActivity()); // not yet aired

        activity.tab_layout.getTabAt(0).select();
        // Idling lets the tab change take effect before the oldest day's fragment is used.
        ShadowLooper.idleMainLooper();
        XCCatchUpDetailFragment oldest = (XCCatchUpDetailFragment) activity.adapter.getItem(0);
        CatchUpEpg first = oldest.catchUpEpgs.get(0);
        click(oldest, 0);
        // The expected address comes from the same Utils builder and the first programme's
        // timestamps, so this checks the wiring; StreamUrlTest checks the format.
        String url = Utils.getTimeshiftUrl(preferenceHelper, "101", first.getStart_timestamp(), first.getStop_timestamp());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(url, intent.getStringExtra("url"));
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        // The built-in player's current media item must be exactly this timeshift address.
        assertEquals(url, player.player.getCurrentMediaItem().localConfiguration.uri.toString());

        String[] packages = {"org.videolan.vlc", "com.mxtech.videoplayer.ad"};
        for (int external = 1; external <= 2; external++) {
            preferenceHelper.setSharedPreferenceExternalPlayer(external);
            click(oldest, 0);
            intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(url, intent.getDataString());
            assertEquals("video/*", intent.getType());
            assertEquals(packages[external - 1], intent.getPackage());
        }
    }

    @Test
    public void emptyGuideOldGuideOrFailedRequestShowsNoEpg() throws Exception {
        // 104 has no guide; then the panel refuses the credentials
        assertEquals(View.VISIBLE, open(104).txt_no_epg.getVisibility());
        preferenceHelper.setSharedPreferencePassword("wrong");
        // With the wrong password the guide request fails, and that also ends in the notice.
        assertEquals(View.VISIBLE, open(101).txt_no_epg.getVisibility());

        // a guide of last week's programmes alone
        MockWebServer panel = new MockWebServer();
        // Guide timestamps are in seconds, so this is a time seven days back and the programme
        // ends one hour later.
        long weekAgo = System.currentTimeMillis() / 1000 - 7 * 86400;
        panel.enqueue(new MockResponse().setBody("{\"epg_listings\":[{\"title\":\"T2xk\",\"start_timestamp\":\"" + weekAgo
                + "\",\"stop_timestamp\":\"" + (weekAgo + 3600) + "\"}]}"));
        // Only one response is queued, which is enough because open() makes a single guide
        // request.
        preferenceHelper.setSharedPreferenceServerUrl(panel.url("/").toString());
        XCCatchUpDetailActivity activity = open(101);
        panel.shutdown();
        // A guide holding only a week-old programme yields no day tabs at all, so the notice
        // shows.
        assertEquals(0, activity.tab_layout.getTabCount());
        assertEquals(View.VISIBLE, activity.txt_no_epg.getVisibility());
    }
}
