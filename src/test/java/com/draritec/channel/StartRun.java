/*
 * The start run (README): the stand-in server and the app from its launcher through the app info,
 * the chooser and the XC playlist's loading to the home. Prints each screen, writes home.png.
 */
package com.draritec.channel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.*;
import android.view.*;
import android.widget.TextView;

import com.draritec.channel.parent.apps.PurpleApp;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.remote.RealmController;

import java.io.*;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/**
 * Runs under Robolectric with native graphics, so decor.draw renders real pixels. The qualifiers
 * fix a screen of 800 by 480 dp at mdpi, where one dp is one pixel, so home.png comes out at about
 * 800 by 480 pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class StartRun {

    /** Runs the main looper until the condition holds, at most about 5 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 passes with a 20 ms sleep each, which is about 5 s. Each pass first runs the
        // main-looper tasks that are due, so work posted by the app can move on.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Checks once more after the loop, so a timeout fails the test here instead of letting it
        // go on.
        assertTrue(condition.getAsBoolean());
    }

    /** Builds the activity the intent names and prints what it shows. */
    private static Activity show(Intent intent) throws Exception {
        // Loads the activity class named in the intent's component, and setup() takes it through
        // create, start, resume and visible before its texts are read.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        System.out.println(activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
        return activity;
    }

    private static Activity next(Activity activity) throws Exception {
        // peekNextStartedActivity only looks at the queue; getNextStartedActivity then takes the
        // same intent off it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return show(shadowOf(activity).getNextStartedActivity());
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Collects, depth first and in child order, the text of every shown TextView that is not
        // empty; buttons are TextViews, so their labels count too.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0)
            texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    @Test
    public void launcherToHome() throws Exception {
        // Port 0 lets the system pick a free port, and url() reports the address that was chosen.
        StandInServer server = new StandInServer(0);
        server.start();
        // Set before the first activity is built, so the start-up requests go to this local
        // server.
        System.setProperty("device_service_url", server.url());
        Application app = RuntimeEnvironment.getApplication();
        // Shows the launcher activity and then waits for the chooser activity that it starts.
        Activity chooser = next(show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        ViewGroup list = chooser.findViewById(R.id.recycler_playlist);
        // Clicks every row whose texts include "Demo XC", checking only the rows that are laid out
        // at that moment.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("Demo XC"))
                list.getChildAt(i).performClick();
        }
        // Runs the work that the click posted before the loading screen is printed.
        ShadowLooper.idleMainLooper();
        System.out.println("loading: " + texts(chooser.getWindow().getDecorView()));
        Activity home = next(chooser);
        // The server is stopped and the property cleared before the asserts, so a failing assert
        // does not leave either of them behind.
        server.stop();
        System.clearProperty("device_service_url");
        // The home menu must show exactly these six labels, in this order.
        assertEquals(Arrays.asList("Live TV", "Movies", "Series", "Catch up", "Search", "Settings"), texts(home.findViewById(R.id.recycler_home)));
        // Loading must have saved three VOD categories to the preferences and the Demo News
        // channel under the key "news".
        assertEquals(3, new PreferenceHelper(app).getSharedVodCategoryModels().size());
        assertEquals("Demo News", RealmController.with().getLiveChannelsByKey("news", false).get(0).getName());
        // After loading, the static fromTimeZone must be UTC.
        assertEquals("UTC", PurpleApp.fromTimeZone);

        View decor = home.getWindow().getDecorView();
        // The bitmap takes the decor's size after layout, and drawing onto its canvas renders the
        // whole home screen.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/home.png");
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect on the result.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
