/*
 * Checks RealmController's Realm queries against rows stored by its own add methods. Before each
 * test, load() writes four live channels across two categories, with mixed name case and archive
 * flags, and one movie. Each test then runs a query and flattens the result with names(), so both
 * which rows come back and their order show in one string. The last test also checks that recent
 * and favourite marks report back through their callbacks.
 */
package com.draritec.channel.parent.remote;

import static org.junit.Assert.assertEquals;

import com.draritec.channel.parent.parentmodel.CategoryModel;
import com.draritec.channel.parent.parentmodel.EPGChannel;
import com.draritec.channel.xc.model.MovieModel;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** RealmController's queries return the right rows of what its own writes stored. */
@RunWith(RobolectricTestRunner.class)
public class RealmControllerTest {

    /**
     * stream_id is derived from num, so num 3 gives "103"; tv_archive 1 marks a channel with
     * catch-up.
     */
    private static EPGChannel channel(int num, String name, String category, int archive) {
        EPGChannel channel = new EPGChannel();
        channel.num = num;
        channel.name = name;
        channel.stream_id = String.valueOf(100 + num);
        channel.category_id = category;
        channel.tv_archive = archive;
        return channel;
    }

    /**
     * It runs before every test; since a new addLiveChannels call replaces the stored channels,
     * the channel set does not pile up from one test to the next.
     */
    @Before
    public void load() {
        RealmController.with().addLiveChannels(Arrays.asList(
                channel(3, "News Two", "1", 1), channel(1, "news one", "1", 0),
                channel(2, "Sport", "2", 1), channel(4, "Alpha News", "1", 1)));
        MovieModel movie = new MovieModel();
        movie.name = "The Movie";
        movie.stream_id = "201";
        movie.category_id = "5";
        RealmController.with().addMovies(Arrays.asList(movie));
    }

    /**
     * Each name is followed by ';', so an empty list gives "" and the order of rows stays visible.
     */
    private static String names(List<EPGChannel> channels) {
        StringBuilder names = new StringBuilder();
        for (EPGChannel channel : channels)
            names.append(channel.getName()).append(';');
        return names.toString();
    }

    @Test
    public void categoryQueriesFilterByKeyAndSort() {
        CategoryModel news = new CategoryModel("1", "News");
        // Sort 0 follows num (1, 3, 4). Sort 1 follows name, with uppercase before lowercase, so
        // "News Two" comes ahead of "news one".
        assertEquals("news one;News Two;Alpha News;", names(RealmController.with().getXCLiveChannelsByCategory(news, "", false, 0)));
        assertEquals("Alpha News;News Two;news one;", names(RealmController.with().getXCLiveChannelsByCategory(news, "", false, 1).subList(0, 3)));
        // Only channels with tv_archive 1 are kept: News Two and Alpha News, in num order. The key
        // "alpha" then matches "Alpha News" whatever the case.
        assertEquals("News Two;Alpha News;", names(RealmController.with().getXCLiveCatchupChannelsByCategory(news, "")));
        assertEquals("Alpha News;", names(RealmController.with().getXCLiveCatchupChannelsByCategory(news, "alpha")));
    }

    @Test
    public void keyQueriesIgnoreCaseAndLoadsReplace() {
        // "NEWS" matches three names across every category whatever the case; "Sport" is the only
        // miss.
        assertEquals(3, RealmController.with().getLiveChannelsByKey("NEWS", false).size());
        assertEquals(1, RealmController.with().getMoviesByKey("movie", false).size());
        RealmController.with().addLiveChannels(Arrays.asList(channel(9, "Only", "3", 0)));
        // After the single-channel load, none of the earlier news channels remain.
        assertEquals(0, RealmController.with().getLiveChannelsByKey("news", false).size());
    }

    @Test
    public void recentAndFavouriteMarksAreStoredThenReported() {
        // One-element array, so the lambdas can set flags the test reads afterwards.
        boolean[] told = {false, false};
        RealmController.with().addToRecentChannels("Sport", () -> told[0] = true);
        RealmController.with().setMovieFavorite("201", true, () -> told[1] = true);
        // Idling the main looper lets any queued callbacks run before the marks and flags are
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals("Sport;", names(RealmController.with().getRecentChannels()));
        assertEquals(true, RealmController.with().getMovieByStreamId("201").isIs_favorite());
        assertEquals(true, told[0] && told[1]);
    }
}
