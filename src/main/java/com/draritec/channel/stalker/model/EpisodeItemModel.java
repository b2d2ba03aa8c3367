/*
 * Describes one episode entry as seven strings, including the cmd, url and status values, each
 * returned unchanged by its getter. The fields are public and declared together on one line, so
 * callers can also read or assign them directly, bypassing the getters.
 */
package com.draritec.channel.stalker.model;

import java.io.Serializable;

public class EpisodeItemModel implements Serializable {
    @Override
    public String toString() {
        return "EpisodeItemModel{" + "cmd='" + getCmd() + '\'' + ", id='" + getId() + '\'' + ", name='" + getName() + '\'' + ", series_id='" + getSeries_id() + '\'' + ", url='" + getUrl() + '\'' + ", status='" + getStatus() + '\'' + ", video_id='" + getVideo_id() + '\'' + '}';
    }

    public EpisodeItemModel() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSeries_id() {
        return series_id;
    }

    public String getUrl() {
        return url;
    }

    public String getStatus() {
        return status;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getCmd() {
        return cmd;
    }

    public String cmd, id, name, series_id, url, status, video_id;
}
