/*
 * Serializable wrapper holding a list of EPGDateModel entries in js. getJs returns that same list,
 * or null if it was never set.
 */
package com.draritec.channel.stalker.model;

import java.io.Serializable;
import java.util.List;

public class EPGDateResponse implements Serializable {
    @Override
    public String toString() {
        return "EPGDateResponse{" + "js=" + getJs() + '}';
    }

    public EPGDateResponse() {
    }

    public List<EPGDateModel> getJs() {
        return js;
    }

    private List<EPGDateModel> js;
}
