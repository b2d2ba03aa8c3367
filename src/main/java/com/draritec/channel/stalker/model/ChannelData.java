/*
 * Pairs a list of Channel records with an int count. ChannelResponse holds one of these under its
 * js field, and neither value is set inside this class.
 */
package com.draritec.channel.stalker.model;

import java.util.List;

public class ChannelData {

    @Override
    public String toString() {
        return "ChannelData{" + "total_items=" + getTotal_items() + ", data=" + getData() + '}';
    }

    public ChannelData() {
    }

    public List<Channel> getData() {
        return data;
    }

    public int getTotal_items() {
        return total_items;
    }

    private List<Channel> data;

    private int total_items;
}
