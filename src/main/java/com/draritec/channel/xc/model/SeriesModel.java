/*
 * A series as player_api.php lists it (get_series), kept in the store.
 */
package com.draritec.channel.xc.model;

import io.realm.RealmObject;

/**
 * Only public fields with getters that return them unchanged, with no defaults, so any of them can
 * be null or 0 when the source lacked the value.
 */
public class SeriesModel extends RealmObject {
    public int num;
    public String name;
    public String series_id;
    /**
     * Used by XCSeriesSearchRecyclerAdapter as the poster image.
     */
    public String cover;
    public String plot;
    public String cast;
    public String director;
    public String genre;
    /**
     * Kept as the string the source gave; nothing here parses it as a date.
     */
    public String releaseDate;
    public String rating;
    /**
     * Stored as a string, so it is compared as text rather than as a number.
     */
    public String category_id;

    public String getName() {
        return name;
    }

    public String getSeries_id() {
        return series_id;
    }

    public String getCover() {
        return cover;
    }

    public String getPlot() {
        return plot;
    }

    public String getCast() {
        return cast;
    }

    public String getDirector() {
        return director;
    }

    public String getGenre() {
        return genre;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getRating() {
        return rating;
    }

    public String getCategory_id() {
        return category_id;
    }
}
