package com.draritec.channel.xc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draritec.channel.R;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.remote.APIService;
import com.draritec.channel.parent.remote.RealmController;
import com.draritec.channel.parent.remote.RetroClass;
import com.draritec.channel.parent.view.LiveVerticalGridView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/** Catch-up categories with archive channels, their channels, search, back, the detail, the TV marks. */
@RunWith(RobolectricTestRunner.class)
public class XCCatchUpCategoryActivityTest {

    /**
     * View holders exist only after layout, so the looper is idled and the list is measured and
     * laid out at a fixed 1000x2000 before the position is looked up.
     */
    private static RecyclerView.ViewHolder row(RecyclerView recycler, int position) {
        ShadowLooper.idleMainLooper();
        recycler.measure(1000, 2000);
        recycler.layout(0, 0, 1000, 2000);
        return recycler.findViewHolderForAdapterPosition(position);
    }

    private static String text(RecyclerView recycler, int position, int id) {
        return ((TextView) row(recycler, position).itemView.findViewById(id)).getText().toString();
    }

    /** The playlist load's writes, from the stand-in panel. */
    private static void load() throws Exception {
        // The server is needed only for the two fetches; the data is stored before it stops.
        StandInServer server = new StandInServer(0);
        server.start();
        APIService api = RetroClass.getAPIService(server.url());
        new PreferenceHelper(RuntimeEnvironment.getApplication())
                .setSharedLiveCategoryModels(api.get_live_categories("demo", "demo").execute().body());
        RealmController.with().addLiveChannels(api.get_live_streams("demo", "demo").execute().body());
        server.stop();
    }

    @Test
    public void listsArchiveCategoriesThenChannelsAndOpensDetail() throws Exception {
        load();
        ActivityController<XCCatchUpCategoryActivity> controller = Robolectric.buildActivity(XCCatchUpCategoryActivity.class).setup();
        XCCatchUpCategoryActivity activity = controller.get();
        RecyclerView recycler = activity.recycler_category;
        // Kids has no archive channel
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertEquals("News", text(recycler, 0, R.id.txt_name));
        assertEquals("1", text(recycler, 0, R.id.txt_info));

        // Setting the text filters the category list straight away; "SPO" matches one category
        // whatever the case.
        activity.et_search.setText("SPO");
        assertEquals(1, recycler.getAdapter().getItemCount());
        row(recycler, 0).itemView.performClick();
        // Clicking a category swaps the same recycler over to channelAdapter, and the search then
        // filters channels.
        assertSame(activity.channelAdapter, recycler.getAdapter());
        assertEquals("Sport Live", text(recycler, 0, R.id.txt_name));

        activity.et_search.setText("news");
        assertEquals(0, recycler.getAdapter().getItemCount());
        // "live" matches Sport Live, whose click starts the detail with its stream id as an int.
        activity.et_search.setText("live");
        row(recycler, 0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(XCCatchUpDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(103, intent.getIntExtra("stream_id", 0));

        // The first back returns the recycler to categoryAdapter with both categories and keeps
        // the screen open; only the second back finishes it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertSame(activity.categoryAdapter, recycler.getAdapter());
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // a closed screen's clock stops
        controller.pause().stop().destroy();
        // The text is cleared and ten seconds are run; it stays empty only if destroying the
        // screen stopped the clock updates.
        activity.txt_time.setText("");
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("", activity.txt_time.getText().toString());
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-television")
    public void onATvTheSelectedTileIsMarked() throws Exception {
        load();
        // The UI mode is set to television alongside the qualifiers so the screen takes its TV
        // path.
        shadowOf((UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        LiveVerticalGridView recycler = Robolectric.buildActivity(XCCatchUpCategoryActivity.class).setup().visible().get().recycler_category;
        ShadowLooper.idleMainLooper();
        // The first tile starts selected; setSelectedPosition moves the mark to the second tile
        // and clears it from the first.
        assertTrue(recycler.getChildAt(0).isSelected());
        recycler.setSelectedPosition(1);
        ShadowLooper.idleMainLooper();
        assertFalse(recycler.getChildAt(0).isSelected());
        assertTrue(recycler.getChildAt(1).isSelected());
    }
}
