/*
 * Shared helpers: full-screen mode for a screen, and the date rules the guides use: which day
 * bucket (today, N days back, in the device's zone) a programme falls on, its tab title, and a
 * server timestamp moved from the server's zone into the device's; a call's answer handed on; a
 * poster loaded, with a placeholder until it comes.
 */
package com.draritec.channel.parent.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.bumptech.glide.Glide;
import com.draritec.channel.R;
import com.draritec.channel.parent.helper.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Utils {

    public static void FullScreenCall(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * The instant in milliseconds, cut to whole seconds as the guide's times are.
     */
    public static long dateFromLong(long time) {
        return time - time % 1000;
    }

    public static boolean checkIsToday(long time) {
        return checkIsYesterday(time, 0);
    }

    /**
     * True when the instant falls on the day that lies days (0 or less) from today, in the
     * device's zone: -1 is yesterday, -2 the day before.
     */
    public static boolean checkIsYesterday(long time, int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, days);
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(time);
        return day.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    public static String getDateMonthYearName(long time) {
        return new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault()).format(new Date(time));
    }

    /**
     * A timestamp in seconds, read as the server's wall clock in fromTimeZone, moved to the same
     * wall clock in toTimeZone; in milliseconds.
     */
    public static long getDateCurrentTimeZone(long timestamp, String fromTimeZone, String toTimeZone) {
        long time = timestamp * 1000;
        return time + TimeZone.getTimeZone(fromTimeZone).getOffset(time) - TimeZone.getTimeZone(toTimeZone).getOffset(time);
    }

    /**
     * Rewrites a date from one pattern to another; "" when it is missing or does not parse.
     */
    public static String formatDateFromString(String inputFormat, String outputFormat, String inputDate) {
        try {
            Date date = new SimpleDateFormat(inputFormat, Locale.US).parse(inputDate);
            return new SimpleDateFormat(outputFormat, Locale.US).format(date);
        } catch (Exception e) {
            return "";
        }
    }

    // Xtream-codes stream addresses of the chosen playlist
    private static String getXCUrl(PreferenceHelper preferenceHelper, String kind, String rest) {
        return preferenceHelper.getSharedPreferenceServerUrl() + "/" + kind + "/" + preferenceHelper.getSharedPreferenceUsername()
                + "/" + preferenceHelper.getSharedPreferencePassword() + "/" + rest;
    }

    public static String getLiveUrl(PreferenceHelper preferenceHelper, String stream_id) {
        return getXCUrl(preferenceHelper, "live", stream_id + ".ts");
    }

    public static String getMovieUrl(PreferenceHelper preferenceHelper, String stream_id, String extension) {
        return getXCUrl(preferenceHelper, "movie", stream_id + "." + extension);
    }

    public static String getSeriesUrl(PreferenceHelper preferenceHelper, String episode_id, String extension) {
        return getXCUrl(preferenceHelper, "series", episode_id + "." + extension);
    }

    /**
     * A programme's archive: its length in minutes and its start (timestamps in seconds) as the
     * device's wall clock.
     */
    public static String getTimeshiftUrl(PreferenceHelper preferenceHelper, String stream_id, long start, long stop) {
        String startTime = new SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US).format(new Date(start * 1000));
        return getXCUrl(preferenceHelper, "timeshift", (stop - start) / 60 + "/" + startTime + "/" + stream_id + ".ts");
    }

    /**
     * Enqueues the call: a body goes to onAnswer, a failure or an answer with no body (a refusal)
     * to onFailed, both on the main thread.
     */
    public static <T> void enqueue(Call<T> call, Consumer<T> onAnswer, Runnable onFailed) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                if (response.body() == null)
                    onFailed.run();
                else
                    onAnswer.accept(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                onFailed.run();
            }
        });
    }

    public static void loadPoster(ImageView view, String url) {
        Glide.with(view).load(url).placeholder(R.drawable.default_bg).error(R.drawable.default_bg).into(view);
    }
}
