/*
 * Read-only, serializable account record holding an end_date string and a mac string. Both are
 * private, never assigned within this class, and readable only through getters.
 */
package com.draritec.channel.stalker.model;

import java.io.Serializable;

public class StalkerMiddleAccountModel implements Serializable {


    @Override
    public String toString() {
        return "StalkerMiddleAccountModel{" + "end_date='" + getEnd_date() + '\'' + ", mac='" + getMac() + '\'' + '}';
    }

    public StalkerMiddleAccountModel() {
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getMac() {
        return mac;
    }

    private String end_date;
    private String mac;
}
