/*
 * Holds the list of EpisodeMiddlewareModel entries inside an EpisodeMiddlewareResponse. The list
 * is private, never assigned within this class, and returned by getEpisodeModels as stored.
 */
package com.draritec.channel.stalker.model;

import java.io.Serializable;
import java.util.List;

public class EpisodeMiddlewareData implements Serializable {

    @Override
    public String toString() {
        return "EpisodeMiddlewareData{" + "data=" + getEpisodeModels() + '}';
    }

    public EpisodeMiddlewareData() {
    }

    public List<EpisodeMiddlewareModel> getEpisodeModels() {
        return data;
    }

    private List<EpisodeMiddlewareModel> data;
}
