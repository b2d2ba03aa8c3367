/*
 * On a playlist loaded from the stand-in panel: the live screen from the home
 * (categories, channels, playback, channel search dialog, favourites, recent, track and guide
 * dialogs) and the search screen (rows for a key, a channel back to the live screen, a movie with
 * its category, an adult movie behind the PIN, a series, back; all three rows on a phone and a TV).
 */
package com.draritec.channel.xc.activities;

import static com.draritec.channel.xc.activities.XCVodActivitiesTest.next;
import static com.draritec.channel.xc.activities.XCVodActivitiesTest.tile;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewRootImpl;

import com.draritec.channel.StartRun;
import com.draritec.channel.parent.activities.VideoPlayActivity;
import com.draritec.channel.parent.dialogfragment.ExternalPlayerDlgFragment;
import com.draritec.channel.parent.dialogfragment.FullEpgDlgFragment;
import com.draritec.channel.parent.dialogfragment.LockDlgFragment;
import com.draritec.channel.parent.dialogfragment.XCLiveSearchDlgFragment;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.utils.Utils;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;

import standin.StandInServer;

/**
 * Each test starts with load(), which loads the playlist from a running server into the app
 * preferences and RealmController, and ends with stop(), which shuts that server down.
 */
@RunWith(RobolectricTestRunner.class)
public class XCLiveActivityTest {
    /**
     * The server started by XCVodActivitiesTest.loadPlaylist; its url() is the base that the
     * timeshift URL asserted in the guide test must start with.
     */
    private StandInServer server;
    /**
     * Preferences on the Robolectric application, the same store the activities read, so values
     * written here before a screen is built decide what that screen shows.
     */
    private PreferenceHelper prefs;

    @Before
    public void load() throws Exception {
        // The preferences must exist before loadPlaylist runs, because loadPlaylist writes the
        // server URL, the credentials and the category lists into them.
        prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        server = XCVodActivitiesTest.loadPlaylist(prefs);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Builds a home screen and clicks its first tile, then builds the live screen from the intent
     * that click started. Each call makes a new home and a new live activity, so a second call
     * shows what the live screen reopens at.
     */
    private XCLiveActivity openLive() {
        XCHomeActivity home = Robolectric.buildActivity(XCHomeActivity.class).setup().get();
        tile(home.recycler_home, 0).performClick();
        return next(home, XCLiveActivity.class);
    }

    /**
     * Idling first applies any posted adapter updates. The 1000 by 2000 measure and layout then
     * make the recycler create its row views, which StartRun.texts reads; a recycler that has not
     * been laid out has no child views to read.
     */
    private static List<String> rows(RecyclerView recycler) {
        ShadowLooper.idleMainLooper();
        recycler.measure(1000, 2000);
        recycler.layout(0, 0, 1000, 2000);
        return StartRun.texts(recycler);
    }

    /**
     * Reads the player's current media URI; this only works once a channel has been loaded into
     * the player.
     */
    private static String playing(XCLiveActivity live) {
        return live.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void liveListsPlaysSearchesAndMarksChannels() throws Exception {
        // Hides live category "3" before the screen opens, so that only two real categories are
        // listed ahead of the two fixed lists.
        prefs.setSharedPreferenceInvisibleLiveCategories(Arrays.asList("3"));
        XCLiveActivity live = openLive();
        // Favourites sits at position 2 and Recently viewed at position 3; the category tile
        // positions clicked below rely on this order.
        assertEquals(Arrays.asList("News", "Sports", "Favourites", "Recently viewed"), rows(live.recycler_category));
        // it opens at the stored category and channel
        assertEquals(Utils.getLiveUrl(prefs, "101"), playing(live));
        // The guide text fills in after the screen opens, so the test polls until it is non-empty.
        StartRun.waitFor(() -> live.txt_epg.length() > 0);

        tile(live.recycler_category, 1).performClick();
        // Each channel row gives two texts, its name and then its number, so the two Sports
        // channels yield four strings.
        assertEquals(Arrays.asList("Sport Live", "3", "Sport Extra", "4"), rows(live.recycler_channel));
        // Position 1 is the second channel, Sport Extra, which the test expects to play stream 104
        // and to store category position 1.
        tile(live.recycler_channel, 1).performClick();
        assertEquals(Utils.getLiveUrl(prefs, "104"), playing(live));
        assertEquals(1, prefs.getSharedPreferenceCategoryPos());

        live.findViewById(com.draritec.channel.R.id.btn_find).performClick();
        // Idling lets the search dialog's fragment transaction commit, so the lookup by the tag
        // "fragment_search" finds it.
        ShadowLooper.idleMainLooper();
        XCLiveSearchDlgFragment search = (XCLiveSearchDlgFragment) live.getSupportFragmentManager().findFragmentByTag("fragment_search");
        // Typing "live" leaves only Sport Live (stream 103); clicking that row plays it on the
        // live screen behind the dialog.
        search.et_search.setText("live");
        assertEquals(1, search.recycler_channels.getAdapter().getItemCount());
        tile(search.recycler_channels, 0).performClick();
        assertEquals(Utils.getLiveUrl(prefs, "103"), playing(live));

        // The menu key toggles the favourite mark of the channel now playing (103); the toast
        // shows that it was added.
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        ShadowLooper.idleMainLooper();
        assertEquals("Add to favourites", ShadowToast.getTextOfLatestToast());
        tile(live.recycler_category, 2).performClick();
        // Favourites lists only Sport Live, with a star in front of its number.
        assertEquals(Arrays.asList("Sport Live", "\u2605 3"), rows(live.recycler_channel));
        tile(live.recycler_category, 3).performClick();
        // Recently viewed lists every channel played in this test, newest first: 103 from the
        // search, 104 from the Sports list, and 101 from opening.
        assertEquals(Arrays.asList("Sport Live", "\u2605 3", "Sport Extra", "4", "Demo News", "1"), rows(live.recycler_channel));
        // a recent channel moves to the top when played: the live screen reopens at it
        tile(live.recycler_channel, 1).performClick();
        // Row 1 of the recent list is Sport Extra (104); openLive then builds a new home and live
        // screen against the same preferences.
        ShadowLooper.idleMainLooper();
        assertEquals(Utils.getLiveUrl(prefs, "104"), playing(openLive()));
    }

    @Test
    public void trackDialogSelectsAndGuidePlaysThePast() throws Exception {
        XCLiveActivity live = openLive();
        // Two audio groups: English is marked selected and French is not, and both are
        // FORMAT_HANDLED so the dialog can offer them.
        TrackGroup english = new TrackGroup(new Format.Builder().setLanguage("en").setSampleMimeType("audio/mp4a-latm").build());
        TrackGroup french = new TrackGroup(new Format.Builder().setLanguage("fr").setSampleMimeType("audio/mp4a-latm").build());
        live.showTrackDialog(new Tracks(Arrays.asList(new Tracks.Group(english, false, new int[]{C.FORMAT_HANDLED}, new boolean[]{true}),
                new Tracks.Group(french, false, new int[]{C.FORMAT_HANDLED}, new boolean[]{false}))), C.TRACK_TYPE_AUDIO);
        ShadowLooper.idleMainLooper();
        // The track dialog is an ExternalPlayerDlgFragment under the tag "fragment_track"; its
        // texts are the "Audio" heading followed by the two languages.
        ExternalPlayerDlgFragment tracks = (ExternalPlayerDlgFragment) live.getSupportFragmentManager().findFragmentByTag("fragment_track");
        assertEquals(Arrays.asList("Audio", "en", "fr"), StartRun.texts(tracks.getView()));
        // Row 1 of the groups list is French; the assertion checks that the track selector now
        // holds an override keyed by the French group.
        tile(tracks.recyclerGroups, 1).performClick();
        assertEquals(french, live.trackSelector.getParameters().overrides.get(french).mediaTrackGroup);

        live.findViewById(com.draritec.channel.R.id.btn_epg).performClick();
        // The guide dialog appears only after its data arrives, so the test polls for its tag
        // instead of idling once.
        StartRun.waitFor(() -> live.getSupportFragmentManager().findFragmentByTag("fragment_full_epg") != null);
        FullEpgDlgFragment guide = (FullEpgDlgFragment) live.getSupportFragmentManager().findFragmentByTag("fragment_full_epg");
        ShadowLooper.idleMainLooper();
        // The first guide row should start VideoPlayActivity with a timeshift URL under the
        // server, whose path carries the demo/demo credentials that loadPlaylist stored.
        tile(guide.getView().findViewById(com.draritec.channel.R.id.recyclerGroups), 0).performClick();
        Intent played = shadowOf(live).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), played.getComponent().getClassName());
        assertTrue(played.getStringExtra("url").startsWith(server.url() + "/timeshift/demo/demo/"));
    }

    @Test
    public void searchScreenOpensChannelsMoviesAndSeries() throws Exception {
        XCLiveActivity live = openLive();
        live.findViewById(com.draritec.channel.R.id.btn_search).performClick();
        // The search button starts XCSearchActivity, which next() builds from that intent so it
        // knows it came from the live screen.
        XCSearchActivity search = next(live, XCSearchActivity.class);
        // The upper-case "EXTRA" still finds Sport Extra. Only the channel row is visible, because
        // the movie row and the series title are hidden when they have no match.
        search.et_search.setText("EXTRA");
        assertEquals(View.VISIBLE, search.recyclerChannels.getVisibility());
        assertEquals(View.GONE, search.recyclerMovies.getVisibility());
        assertEquals(View.GONE, search.str_series.getVisibility());
        tile(search.recyclerChannels, 0).performClick();
        ShadowLooper.idleMainLooper();
        // Launched from the live screen, a channel click sets the result "from_search";
        // receiveResult hands that result back to the live screen, which then plays 104.
        assertEquals("from_search", shadowOf(search).getResultIntent().getStringExtra("is_changed"));
        shadowOf(live).receiveResult(search.getIntent(), Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals(Utils.getLiveUrl(prefs, "104"), playing(live));

        // This search screen is built with no intent from the live screen, so a channel click
        // starts a new XCLiveActivity instead of setting a result.
        search = Robolectric.buildActivity(XCSearchActivity.class).setup().get();
        search.et_search.setText("kids");
        tile(search.recyclerChannels, 0).performClick();
        ShadowLooper.idleMainLooper();
        XCLiveActivity opened = next(search, XCLiveActivity.class);
        assertEquals(Utils.getLiveUrl(prefs, "105"), playing(opened));
        // The live screen opened this way hides ly_lists, its category and channel lists.
        assertEquals(View.GONE, opened.ly_lists.getVisibility());
        search.et_search.setText("night");
        // "night" matches Night Runner; the movie intent carries its category name, Action.
        tile(search.recyclerMovies, 0).performClick();
        assertEquals("Action", shadowOf(search).getNextStartedActivity().getStringExtra("category_name"));
        search.et_search.setText("late");
        // "late" matches the movie in the adult category: the PIN dialog opens and no activity
        // starts until a PIN is entered.
        tile(search.recyclerMovies, 0).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(search.getSupportFragmentManager().findFragmentByTag("fragment_lock"));
        assertNull(shadowOf(search).getNextStartedActivity());
        search.et_search.setText("harbour");
        tile(search.recyclerSeries, 0).performClick();
        // "harbour" matches the series Harbour Lights, whose intent carries series_id 301.
        assertEquals("301", shadowOf(search).getNextStartedActivity().getStringExtra("series_id"));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back with nothing chosen returns an empty "is_changed", unlike the "from_search" result
        // above.
        assertEquals("", shadowOf(search).getResultIntent().getStringExtra("is_changed"));
    }

    /** The search screen in its window, with channels, movies and series for "e". */
    private static XCSearchActivity searchShown() {
        // visible() attaches the window, so layout, sizes and focus are real; the key "e" is
        // chosen to fill the channel, movie and series rows together.
        XCSearchActivity search = Robolectric.buildActivity(XCSearchActivity.class).setup().visible().get();
        search.et_search.setText("e");
        ShadowLooper.idleMainLooper();
        return search;
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-mdpi")
    public void searchRowsFitAPhone() {
        XCSearchActivity search = searchShown();
        // On an 800 by 480 dp phone, the second channel tile must end inside the row's width, and
        // the movie and series rows must get the same height.
        assertTrue(search.recyclerChannels.getChildAt(1).getRight() < search.recyclerChannels.getWidth());
        assertEquals(search.recyclerMovies.getHeight(), search.recyclerSeries.getHeight());
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-television-mdpi")
    public void dpadDownWalksAndMarksTheSearchRowsAndLiveTvOpensAnEmptyListOnATv() {
        // The qualifier alone does not change what UiModeManager reports, so the mode is also set
        // to television for code that asks the service.
        shadowOf((UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        XCSearchActivity search = searchShown();
        ViewRootImpl root = search.getWindow().getDecorView().getViewRootImpl();
        ((ShadowViewRootImpl) Shadow.extract(root)).callWindowFocusChanged(true);
        // the first key only leaves touch mode
        for (View row : new View[]{search.et_search, search.recyclerChannels, search.recyclerMovies, search.recyclerSeries}) {
            // Sent through ViewRootImpl so the key goes through the same focus search as real
            // remote input. Each press must move focus one row down, and in a list row the focused
            // child must be marked selected.
            root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            ShadowLooper.idleMainLooper();
            assertTrue(row.hasFocus());
            assertTrue(row == search.et_search || ((RecyclerView) row).getFocusedChild().isSelected());
        }

        // a channel clicked with the remote, then the empty favourites
        XCLiveActivity live = Robolectric.buildActivity(XCLiveActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        // Focus before the click mirrors a remote press; the clicked channel row must then show as
        // selected.
        live.recycler_channel.getChildAt(1).requestFocus();
        live.recycler_channel.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(live.recycler_channel.getChildAt(1).isSelected());
        // No favourite is marked in this test, so category child 3 opens a list with no channel
        // rows.
        live.recycler_category.getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, live.recycler_channel.getChildCount());
    }
}
