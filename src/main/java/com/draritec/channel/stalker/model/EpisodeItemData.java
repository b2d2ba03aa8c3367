/*
 * Holds the list of EpisodeItemModel entries that EpisodeItemResponse carries. getEpisodeItemData
 * returns the stored list itself, so changes made through it reach this object.
 */
package com.draritec.channel.stalker.model;

import java.io.Serializable;
import java.util.List;

public class EpisodeItemData implements Serializable {
    @Override
    public String toString() {
        return "EpisodeItemData{" + "data=" + getEpisodeItemData() + '}';
    }

    public EpisodeItemData() {
    }

    public List<EpisodeItemModel> getEpisodeItemData() {
        return data;
    }

    private List<EpisodeItemModel> data;
}
