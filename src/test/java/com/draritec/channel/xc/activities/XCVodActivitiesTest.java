/*
 * From the home, on a playlist loaded from the stand-in panel: movies (hidden
 * category, favourite mark, PIN of the adult category, info, play, history) and series (info,
 * seasons, episodes, play, recent series), and an info the panel refuses.
 */
package com.draritec.channel.xc.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draritec.channel.R;
import com.draritec.channel.StartRun;
import com.draritec.channel.parent.dialogfragment.LockDlgFragment;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.remote.*;
import com.draritec.channel.parent.utils.Utils;

import java.util.Arrays;
import java.util.Collections;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import standin.StandInServer;

/**
 * Each test begins with load(), which loads the playlist and builds a home screen, and ends with
 * stop(), which shuts the server down; tile, next and loadPlaylist are shared with
 * XCLiveActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
public class XCVodActivitiesTest {
    private StandInServer server;
    private PreferenceHelper prefs;
    private XCHomeActivity home;

    /** Starts the stand-in panel and makes the writes a playlist load makes from it. */
    static StandInServer loadPlaylist(PreferenceHelper prefs) throws Exception {
        // Port 0 lets the system choose a free port; url() then gives the address actually bound.
        StandInServer server = new StandInServer(0);
        server.start();
        // The server URL and demo/demo credentials go in first, because the screens build stream
        // URLs from them.
        prefs.setSharedPreferenceServerUrl(server.url());
        prefs.setSharedPreferenceUsername("demo");
        prefs.setSharedPreferencePassword("demo");
        // Each request runs synchronously with execute(). Category lists go into preferences, and
        // channels, movies and series into RealmController, in the order the screens read them.
        APIService api = RetroClass.getAPIService(server.url());
        prefs.setSharedLiveCategoryModels(api.get_live_categories("demo", "demo").execute().body());
        RealmController.with().addLiveChannels(api.get_live_streams("demo", "demo").execute().body());
        prefs.setSharedVodCategoryModels(api.get_vod_categories("demo", "demo").execute().body());
        RealmController.with().addMovies(api.get_vod_streams("demo", "demo").execute().body());
        prefs.setSharedSeriesCategoryModels(api.get_series_categories("demo", "demo").execute().body());
        RealmController.with().addSeries(api.get_series("demo", "demo").execute().body());
        return server;
    }

    @Before
    public void load() throws Exception {
        prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        // The home screen is built only after the playlist is stored, so its tiles lead to filled
        // lists.
        server = loadPlaylist(prefs);
        home = Robolectric.buildActivity(XCHomeActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    static View tile(RecyclerView recycler, int position) {
        // Idles, then measures and lays out at 1000 by 2000 so holders are bound; a position with
        // no bound holder gives null here and the call throws.
        ShadowLooper.idleMainLooper();
        recycler.measure(1000, 2000);
        recycler.layout(0, 0, 1000, 2000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes and consumes the next started intent, checks its target class, and builds that
        // activity from it, so the new screen sees the intent's extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void moviesFavouritePinInfoAndPlay() throws Exception {
        // Hides VOD category "11", leaving Action and XXX Adults in the category list.
        prefs.setSharedPreferenceInvisibleVodCategories(Collections.singletonList("11"));
        tile(home.recycler_home, 1).performClick();
        XCMovieActivity movies = next(home, XCMovieActivity.class);
        tile(movies.recycler_category, 0).performClick();
        assertEquals(Arrays.asList("Action", "XXX Adults"), StartRun.texts(movies.recycler_category));
        // A long press on the first Action tile marks Night Runner as a favourite: its star shows,
        // the stored movie 201 is flagged, and a toast confirms it.
        tile(movies.recycler_grid, 0).performLongClick();
        assertEquals(Arrays.asList("Night Runner"), StartRun.texts(movies.recycler_grid));
        // the long press marked it, the menu key on the focused tile clears it
        assertEquals(View.VISIBLE, tile(movies.recycler_grid, 0).findViewById(R.id.image_fav).getVisibility());
        assertTrue(RealmController.with().getMovieByStreamId("201").isIs_favorite());
        assertEquals("Add to favourites", ShadowToast.getTextOfLatestToast());
        // The menu key acts on the focused tile, so focusing it first makes the key clear that
        // mark.
        tile(movies.recycler_grid, 0).requestFocus();
        movies.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertEquals(View.GONE, tile(movies.recycler_grid, 0).findViewById(R.id.image_fav).getVisibility());
        assertEquals("Remove from favourites", ShadowToast.getTextOfLatestToast());

        tile(movies.recycler_grid, 0).performClick();
        XCMovieInfoActivity info = next(movies, XCMovieInfoActivity.class);
        // The play button enables only once the movie info loads, so the test polls for it.
        StartRun.waitFor(info.btn_play::isEnabled);
        assertTrue(info.txt_info.getText().toString().startsWith("Action\nA courier races the dawn.\nCast: Ann Lee, Tom Berg\nDirector: J. Park"));
        info.btn_play.performClick();
        // The intent from the first play press is read and dropped, so the next read returns the
        // second press's intent.
        shadowOf(info).getNextStartedActivity();
        info.btn_play.performClick();
        assertEquals(Utils.getMovieUrl(prefs, "201", "mp4"), shadowOf(info).getNextStartedActivity().getStringExtra("url"));
        // After two plays the history still holds one entry, Night Runner.
        assertEquals(1, prefs.getSharedPreferenceResumeModel().size());
        assertEquals("Night Runner", prefs.getSharedPreferenceResumeModel().get(0).getName());

        tile(movies.recycler_category, 1).performClick();
        tile(movies.recycler_grid, 0).performClick();
        ShadowLooper.idleMainLooper();
        // Category 1 is the adult category, so clicking a movie opens the PIN dialog rather than
        // an activity.
        LockDlgFragment lock = (LockDlgFragment) movies.getSupportFragmentManager().findFragmentByTag("fragment_lock");
        lock.btn_first.performClick();
        // An empty PIN and the wrong PIN "1234" each give a toast and start nothing; "0000" opens
        // the info for stream 203.
        assertEquals("Please enter the PIN code", ShadowToast.getTextOfLatestToast());
        lock.edit_pin.setText("1234");
        lock.btn_first.performClick();
        assertEquals("PIN is incorrect", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(movies).getNextStartedActivity());
        lock.edit_pin.setText("0000");
        lock.btn_first.performClick();
        assertEquals("203", next(movies, XCMovieInfoActivity.class).stream_id);
    }

    @Test
    public void seriesInfoSeasonEpisodesAndPlay() throws Exception {
        // Harbour Lights starts second; opening its info moves it to the front of the recent
        // names.
        prefs.setSharedPreferenceRecentSeriesNames(Arrays.asList("Wild Rivers", "Harbour Lights"));
        tile(home.recycler_home, 2).performClick();
        XCSeriesActivity series = next(home, XCSeriesActivity.class);
        tile(series.recycler_category, 0).performClick();
        tile(series.recycler_grid, 0).performClick();
        XCSeriesInfoActivity info = next(series, XCSeriesInfoActivity.class);
        assertEquals(Arrays.asList("Harbour Lights", "Wild Rivers"), prefs.getSharedPreferenceRecentSeriesNames());
        // The seasons arrive after the screen opens, so the test polls until both are listed.
        StartRun.waitFor(() -> info.seasonAdapter.getItemCount() == 2);
        assertTrue(info.txt_info.getText().toString().startsWith("Drama\nA small port town."));

        // Season row 1 is the second season, which the play screen titles "Season 2".
        tile(info.recycler_category, 1).performClick();
        XCSeriesPlayActivity play = next(info, XCSeriesPlayActivity.class);
        // Called only to idle and lay out, so the window texts include the bound episode rows.
        tile(play.recycler_category, 0);
        // The window shows the title, then each episode's numbered name followed by its duration.
        assertEquals(Arrays.asList("Harbour Lights - Season 2", "1. Storm", "00:43:00", "2. Calm", "00:41:00", "3. Departure", "00:47:00"),
                StartRun.texts(play.getWindow().getDecorView()));
        tile(play.recycler_category, 0).performClick();
        // The first episode row plays episode id 4003.
        assertEquals(Utils.getSeriesUrl(prefs, "4003", "mp4"), shadowOf(play).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void refusedInfoSaysTheConnectionFailed() throws Exception {
        // With a wrong password the server refuses the info request; the screen shows "Connection
        // failed" and keeps play disabled.
        prefs.setSharedPreferencePassword("wrong");
        XCMovieInfoActivity info = Robolectric.buildActivity(XCMovieInfoActivity.class, new Intent().putExtra("stream_id", "201")).setup().get();
        StartRun.waitFor(() -> "Connection failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(info.btn_play.isEnabled());
    }
}
