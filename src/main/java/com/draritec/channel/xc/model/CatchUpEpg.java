/*
 * One programme of a stream's guide (get_short_epg, get_simple_data_table). The panel sends title
 * and description Base64-encoded, as its protocol does; the getters give them as text.
 */
package com.draritec.channel.xc.model;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class CatchUpEpg {
    public String id;
    public String title;
    public String description;
    public String start;
    public String end;
    public long start_timestamp;
    public long stop_timestamp;
    public int now_playing;
    public int has_archive;

    private static String decode(String value) {
        if (value == null)
            return "";
        try {
            return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }

    public String getTitle() {
        return decode(title);
    }

    public String getDescription() {
        return decode(description);
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    /**
     * Seconds since the epoch.
     */
    public long getStart_timestamp() {
        return start_timestamp;
    }

    public long getStop_timestamp() {
        return stop_timestamp;
    }

    public int getNow_playing() {
        return now_playing;
    }

    public int getHas_archive() {
        return has_archive;
    }
}
