/*
 * Describes one season entry: an id, a video_id, a name, season_number and season_series strings,
 * an is_season flag, and date_add and date_modify strings. Numbers and dates are kept as text, so
 * callers that sort or compare them must parse them first; a plain string comparison would place
 * 10 before 9. Every field is private with only a getter, and SeasonMiddlewareData gathers these
 * entries.
 */
package com.draritec.channel.stalker.model;

import java.io.Serializable;

public class SeasonMiddlewareModel implements Serializable {

    @Override
    public String toString() {
        return "SeasonMiddlewareModel{" + "id='" + getId() + '\'' + ", video_id='" + getVideo_id() + '\'' + ", name='" + getName() + '\'' + ", season_number='" + getSeason_number() + '\'' + ", season_series='" + getSeason_series() + '\'' + ", is_season=" + isIs_season() + ", date_add='" + getDate_add() + '\'' + ", date_modify='" + getDate_modify() + '\'' + '}';
    }

    public SeasonMiddlewareModel() {
    }

    public String getId() {
        return id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getName() {
        return name;
    }

    public String getSeason_number() {
        return season_number;
    }

    public String getSeason_series() {
        return season_series;
    }

    public boolean isIs_season() {
        return is_season;
    }

    public String getDate_add() {
        return date_add;
    }

    public String getDate_modify() {
        return date_modify;
    }

    private String id;
    private String video_id;
    private String name;
    private String season_number;
    private String season_series;
    private boolean is_season;
    private String date_add;
    private String date_modify;
}
