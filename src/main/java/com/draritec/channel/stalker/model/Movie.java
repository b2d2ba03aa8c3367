/*
 * Holds one video entry: descriptive strings, a cmd string, an is_series flag kept as text, and
 * two int markers, fav and lock, which are the only values with setters. Several getters normalise
 * missing or placeholder text so callers get a usable string: getRate pads whole numbers, and
 * getYear and getTime substitute defaults. All fields are public, so direct reads skip that
 * normalisation. VodData collects these entries in a list.
 */
package com.draritec.channel.stalker.model;

import java.io.Serializable;

public class Movie implements Serializable {

    @Override
    public String toString() {
        return "Movie{" +
                "actors='" + getActors() + '\'' +
                ", added='" + getAdded() + '\'' +
                ", age='" + getAge() + '\'' +
                ", category_id='" + getCategory_id() + '\'' +
                ", cmd='" + getCmd() + '\'' +
                ", description='" + getDescription() + '\'' +
                ", director='" + getDirector() + '\'' +
                ", id='" + getId() + '\'' +
                ", name='" + getName() + '\'' +
                ", rating_imdb='" + rating_imdb + '\'' +
                ", screenshot_uri='" + screenshot_uri + '\'' +
                ", year='" + year + '\'' +
                ", time=" + time +
                ", is_series=" + getIs_series() +
                ", tmdb_id=" + getTmdb_id() +
                ", fav=" + getFav() +
                ", lock=" + getLock() +
                '}';
    }

    public Movie() {
    }

    /**
     * Fills every string field from its argument in order. fav and lock are not parameters and
     * stay 0 until setFav or setLock is called.
     */
    public Movie(String actors, String added, String category_id, String cmd, String description, String director, String id, String name, String rating_imdb, String screenshot_uri, String year, String time, String is_series, String tmdb_id) {
        this.actors = actors;
        this.added = added;
        this.category_id = category_id;
        this.cmd = cmd;
        this.description = description;
        this.director = director;
        this.id = id;
        this.name = name;
        this.rating_imdb = rating_imdb;
        this.screenshot_uri = screenshot_uri;
        this.year = year;
        this.time = time;
        this.is_series = is_series;
        this.tmdb_id = tmdb_id;

    }

    public String getActors() {
        return actors;
    }

    public String getAdded() {
        return added;
    }

    public String getAge() {
        return null;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCmd() {
        return cmd;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Missing or empty gives 0.0, and a value without a dot gets .0 appended, so 7 becomes 7.0. A
     * value that already contains a dot, such as 6.5, is returned as is, and n/a in any letter case
     * is returned unchanged.
     */
    public String getRate() {
        if (!"n/a".equalsIgnoreCase(rating_imdb)) {
            if (rating_imdb == null || rating_imdb.isEmpty()) {
                return "0.0";
            } else if (!rating_imdb.contains(".")) {
                return rating_imdb + ".0";
            } else return rating_imdb;
        } else {
            return rating_imdb;
        }
    }

    public String getDirector() {
        return director;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getScreenshot_uri() {
        return ((this.screenshot_uri == null) ? "" : this.screenshot_uri);
    }

    public String getYear() {
        return ((this.year == null || this.year.isEmpty()) ? "0000" : this.year);
    }

    /**
     * Null, n/a or the literal text null, matched ignoring case, all become 0. Any other value,
     * including an empty string, passes through.
     */
    public String getTime() {
        return ((this.time == null) || this.time.equalsIgnoreCase("n/a") || this.time.equalsIgnoreCase("null")) ? "0" : this.time;
    }

    public String getIs_series() {
        return is_series;
    }

    public String getTmdb_id() {
        return tmdb_id;
    }

    public String actors;
    public String added;
    public String category_id;
    public String cmd;
    public String description;
    public String director;
    public String id;
    public String name;
    public String rating_imdb;
    public String screenshot_uri;
    public String year;
    public String is_series;
    public String tmdb_id;
    public String time;

    public int fav;
    public int lock;

    public void setFav(int fav) {
        this.fav = fav;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public int getFav() {
        return this.fav;
    }

    public int getLock() {
        return this.lock;
    }
}
