/*
 * Describes one episode entry with an id, a season_id, a name, a series_number string, a list of
 * Integer series values and an is_episode flag. All fields are private and have only getters, so
 * this class offers no way to change them once an instance exists.
 */
package com.draritec.channel.stalker.model;

import java.io.Serializable;
import java.util.List;

public class EpisodeMiddlewareModel implements Serializable {

    @Override
    public String toString() {
        return "EpisodeMiddlewareModel{" + "id='" + getId() + '\'' + ", season_id='" + getSeason_id() + '\'' + ", name='" + getName() + '\'' + ", is_episode=" + isIs_episode() + ", series=" + getSeries() + ", series_number='" + getSeries_number() + '\'' + '}';
    }

    public EpisodeMiddlewareModel() {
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

    public String getSeason_id() {
        return season_id;
    }

    public boolean isIs_episode() {
        return is_episode;
    }

    public String getSeries_number() {
        return series_number;
    }

    private String id;
    private String name;
    private List<Integer> series;
    private String season_id;
    private boolean is_episode;
    private String series_number;
}
