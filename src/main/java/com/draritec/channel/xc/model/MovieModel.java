/*
 * A movie as player_api.php lists it (get_vod_streams), kept in the store. category_name is filled
 * by the app where it knows it; is_favorite is the app's own favourite mark.
 */
package com.draritec.channel.xc.model;

import io.realm.RealmObject;

public class MovieModel extends RealmObject {
    public int num;
    public String name;
    public String stream_id;
    public String stream_icon;
    public String rating;
    public String added;
    public String category_id;
    public String category_name;
    public String container_extension;
    public boolean is_favorite;

    public String getName() {
        return name;
    }

    public String getStream_id() {
        return stream_id;
    }

    public String getStream_icon() {
        return stream_icon;
    }

    public String getRating() {
        return rating;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getContainer_extension() {
        return container_extension;
    }

    public boolean isIs_favorite() {
        return is_favorite;
    }
}
