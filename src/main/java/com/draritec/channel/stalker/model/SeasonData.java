/*
 * Pairs a list of SeasonStalker entries with a long total_items count. SeasonResponse holds one
 * under js, and the count is 0 until set.
 */
package com.draritec.channel.stalker.model;

import java.util.List;

public class SeasonData {

    @Override
    public String toString() {
        return "SeasonData{" + "total_items=" + getTotal_items() + ", data=" + getData() + '}';
    }

    public SeasonData() {
    }

    public List<SeasonStalker> getData() {
        return data;
    }

    public long getTotal_items() {
        return total_items;
    }

    private List<SeasonStalker> data;
    private long total_items;
}
