/*
 * Describes one season entry with an id, a name, a category_id, a screenshot_uri, a cmd string and
 * a list of Integer series values. Unlike in Movie, getScreenshot_uri returns the raw field, so an
 * unset value comes back as null rather than an empty string. All fields are private and readable
 * only through getters.
 */
package com.draritec.channel.stalker.model;

import java.io.Serializable;
import java.util.List;

public class SeasonStalker implements Serializable {

    @Override
    public String toString() {
        return "SeasonStalker{" + "id='" + getId() + '\'' + ", name='" + getName() + '\'' + ", series=" + getSeries() + ", category_id='" + getCategory_id() + '\'' + ", screenshot_uri='" + getScreenshot_uri() + '\'' + ", cmd='" + getCmd() + '\'' + '}';
    }

    public SeasonStalker() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Integer> getSeries() {
        return series;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getScreenshot_uri() {
        return screenshot_uri;
    }

    public String getCmd() {
        return cmd;
    }

    private String id;
    private String name;
    private List<Integer> series;
    private String category_id;
    private String screenshot_uri;
    private String cmd;
}
