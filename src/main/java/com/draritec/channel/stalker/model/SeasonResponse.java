/*
 * Wraps one SeasonData in js. getSeasonData returns it, and SeasonData holds the SeasonStalker
 * list and its count.
 */
package com.draritec.channel.stalker.model;

public class SeasonResponse {

    @Override
    public String toString() {
        return "SeasonResponse{" + "js=" + getSeasonData() + '}';
    }

    public SeasonResponse() {
    }

    public SeasonData getSeasonData() {
        return js;
    }

    private SeasonData js;
}
