/*
 * Pairs a list of Movie entries with a long count that MovieResponse carries under js.
 */
package com.draritec.channel.stalker.model;

import java.util.ArrayList;
import java.util.List;

public class VodData {
    @Override
    public String toString() {
        return "VodData{" + "total_items=" + total_items + ", data=" + data + '}';
    }

    public VodData() {
    }

    /**
     * When the list was never set, this returns a new empty ArrayList on each call, so items added
     * to it are not kept.
     */
    public List<Movie> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public long getTotal_items() {
        return total_items;
    }

    private List<Movie> data;
    private long total_items;

}
