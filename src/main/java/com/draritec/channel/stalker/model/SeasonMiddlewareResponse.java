/*
 * Serializable wrapper whose js field holds one SeasonMiddlewareData, returned unchanged by
 * getSeasonData; getSeasonModels on that object yields the season list.
 */
package com.draritec.channel.stalker.model;

import java.io.Serializable;

public class SeasonMiddlewareResponse implements Serializable {

    @Override
    public String toString() {
        return "SeasonMiddlewareResponse{" + "js=" + getSeasonData() + '}';
    }

    public SeasonMiddlewareResponse() {
    }

    public SeasonMiddlewareData getSeasonData() {
        return js;
    }

    private SeasonMiddlewareData js;
}
