/*
 * Stores a server URL, username and password through PreferenceHelper, then checks that each Utils
 * address builder lays them out as base/kind/user/password/id.extension. The timeshift address
 * also carries the length in minutes and the start time in the device's default time zone, so the
 * test pins that zone while it runs.
 */
package com.draritec.channel.parent.utils;

import static org.junit.Assert.assertEquals;

import com.draritec.channel.parent.helper.PreferenceHelper;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Xtream-codes stream addresses; a timeshift starts at the device's wall clock. */
@RunWith(RobolectricTestRunner.class)
public class StreamUrlTest {

    @Test
    public void addressesOfEachKind() {
        PreferenceHelper preferenceHelper = new PreferenceHelper(RuntimeEnvironment.getApplication());
        preferenceHelper.setSharedPreferenceServerUrl("http://panel:8080");
        preferenceHelper.setSharedPreferenceUsername("demo");
        preferenceHelper.setSharedPreferencePassword("pw");
        assertEquals("http://panel:8080/live/demo/pw/101.ts", Utils.getLiveUrl(preferenceHelper, "101"));
        assertEquals("http://panel:8080/movie/demo/pw/201.mkv", Utils.getMovieUrl(preferenceHelper, "201", "mkv"));
        assertEquals("http://panel:8080/series/demo/pw/301.mp4", Utils.getSeriesUrl(preferenceHelper, "301", "mp4"));
        // The default zone is saved here and restored in finally, so later tests do not run in
        // GMT+2.
        TimeZone zone = TimeZone.getDefault();
        try {
            // 1700000000 is 2023-11-14 22:13:20 UTC
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+2"));
            // Two hours ahead of UTC pushes the start past midnight into the next day, giving hour
            // 00 and minute 13. The 5400-second span is written as 90 minutes.
            assertEquals("http://panel:8080/timeshift/demo/pw/90/2023-11-15:00-13/101.ts",
                    Utils.getTimeshiftUrl(preferenceHelper, "101", 1700000000L, 1700000000L + 90 * 60));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
