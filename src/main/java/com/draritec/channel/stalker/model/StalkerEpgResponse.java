/*
 * Serializable wrapper whose js field holds one StalkerEpgData page, so entries are reached
 * through getStalkerEpgData().getData().
 */
package com.draritec.channel.stalker.model;

import java.io.Serializable;

public class StalkerEpgResponse implements Serializable {
    @Override
    public String toString() {
        return "StalkerEpgResponse{" + "js=" + getStalkerEpgData() + '}';
    }

    public StalkerEpgResponse() {
    }

    public StalkerEpgData getStalkerEpgData() {
        return js;
    }

    private StalkerEpgData js;
}
