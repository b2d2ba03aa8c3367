/*
 * A live channel as player_api.php lists it, kept in the store. is_favorite and recent_time are the
 * app's own marks: the favourite flag, and when the channel was last opened (0 never).
 */
package com.draritec.channel.parent.parentmodel;

import io.realm.RealmObject;

public class EPGChannel extends RealmObject {
    public int num;
    public String name;
    public String stream_type;
    public String stream_id;
    public String stream_icon;
    public String epg_channel_id;
    public String added;
    public String category_id;
    public int tv_archive;
    public int tv_archive_duration;
    public boolean is_favorite;
    public long recent_time;

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getStream_id() {
        return stream_id;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public String getEpg_channel_id() {
        return epg_channel_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public int getTv_archive() {
        return tv_archive;
    }

    public int getTv_archive_duration() {
        return tv_archive_duration;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }
}
