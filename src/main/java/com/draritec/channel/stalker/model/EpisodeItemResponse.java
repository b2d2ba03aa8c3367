/*
 * Serializable wrapper whose js field holds one EpisodeItemData. getData returns it unchanged, so
 * the episode list is reached as getData().getEpisodeItemData().
 */
package com.draritec.channel.stalker.model;

import java.io.Serializable;

public class EpisodeItemResponse implements Serializable {

    @Override
    public String toString() {
        return "EpisodeItemResponse{" + "js=" + getData() + '}';
    }

    public EpisodeItemResponse() {
    }

    public EpisodeItemData getData() {
        return js;
    }

    private EpisodeItemData js;
}
