/*
 * Plain JUnit checks, with no Android runner, of Utils' day tests and time conversions and of the
 * defaults in the portal Movie getters. The day checks use times anchored at noon, shifted by
 * whole days, so each one falls well inside a calendar day.
 */
package com.draritec.channel.parent.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.draritec.channel.stalker.model.Movie;

import java.util.Calendar;

import org.junit.Test;

/** The day buckets of the guides and the portal Movie rules. */
public class DateRulesTest {

    /**
     * Noon keeps the result mid-day after adding days, so a one-hour daylight-saving shift cannot
     * push it across midnight.
     */
    private static long daysFromNoonToday(int days) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 12);
        day.add(Calendar.DAY_OF_YEAR, days);
        return day.getTimeInMillis();
    }

    @Test
    public void dayBucketsAreTodayAndDaysBack() {
        assertTrue(Utils.checkIsToday(daysFromNoonToday(0)));
        assertFalse(Utils.checkIsToday(daysFromNoonToday(-1)));
        // The second argument is the day offset: a time two days back passes with -2 and fails
        // with -1.
        assertTrue(Utils.checkIsYesterday(daysFromNoonToday(-1), -1));
        assertTrue(Utils.checkIsYesterday(daysFromNoonToday(-2), -2));
        assertFalse(Utils.checkIsYesterday(daysFromNoonToday(-2), -1));
        // a guide's seconds become whole milliseconds
        assertEquals(1500000L, Utils.dateFromLong(1500 * 1000L));
        assertEquals(1500000L, Utils.getDateCurrentTimeZone(1500, "UTC", "UTC"));
        // 1500 seconds is 1,500,000 ms, and moving the zone from UTC to GMT+1 takes one hour
        // (3,600,000 ms) off, giving -2,100,000.
        assertEquals(1500000L - 3600000L, Utils.getDateCurrentTimeZone(1500, "UTC", "GMT+1"));
    }

    @Test
    public void movieRulesPadRateAndDefaultYearAndTime() {
        // A whole rating "7" comes back padded to "7.0", and the year and time fall back to "0000"
        // and "0" for the values given here.
        Movie movie = new Movie("", "", "1", "cmd", "", "", "1", "M", "7", "", null, "N/A", "0", "");
        assertEquals("7.0", movie.getRate());
        assertEquals("0000", movie.getYear());
        assertEquals("0", movie.getTime());
        movie.rating_imdb = "";
        // Empty and null ratings both give "0.0"; a decimal rating or a non-numeric text is
        // returned unchanged.
        assertEquals("0.0", movie.getRate());
        movie.rating_imdb = null; // a portal's movie without a rating
        assertEquals("0.0", movie.getRate());
        movie.rating_imdb = "6.5";
        assertEquals("6.5", movie.getRate());
        movie.rating_imdb = "n/a";
        assertEquals("n/a", movie.getRate());
    }
}
