/*
 * Serializable wrapper holding one EpisodeMiddlewareData in js. Callers reach the episode list
 * through getEpisodeData().getEpisodeModels(), and either step may return null.
 */
package com.draritec.channel.stalker.model;

import java.io.Serializable;

public class EpisodeMiddlewareResponse implements Serializable {
    @Override
    public String toString() {
        return "EpisodeMiddlewareResponse{" + "js=" + getEpisodeData() + '}';
    }

    public EpisodeMiddlewareResponse() {
    }

    public EpisodeMiddlewareData getEpisodeData() {
        return js;
    }

    private EpisodeMiddlewareData js;
}
