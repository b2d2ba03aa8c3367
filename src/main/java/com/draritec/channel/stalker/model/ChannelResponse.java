/*
 * Wraps one ChannelData in a field named js, read back through getChannelData. The wrapper adds no
 * other data.
 */
package com.draritec.channel.stalker.model;

public class ChannelResponse {
    @Override
    public String toString() {
        return "ChannelResponse{" + "js=" + getChannelData() + '}';
    }

    public ChannelResponse() {
    }

    public ChannelData getChannelData() {
        return js;
    }

    private ChannelData js;

}
