/*
 * Holds the list of SeasonMiddlewareModel entries plus a total_items value kept as a string. That
 * count has no getter and appears only in toString output.
 */
package com.draritec.channel.stalker.model;

import java.io.Serializable;
import java.util.List;

public class SeasonMiddlewareData implements Serializable {


    @Override
    public String toString() {
        return "SeasonMiddlewareData{" + "data=" + getSeasonModels() + ", total_items='" + total_items + '\'' + '}';
    }

    public SeasonMiddlewareData() {
    }

    public List<SeasonMiddlewareModel> getSeasonModels() {
        return data;
    }

    private List<SeasonMiddlewareModel> data;
    private String total_items;
}
