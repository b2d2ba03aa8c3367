/*
 * Serializable wrapper holding one StalkerMiddleAccountModel in js. getMiddleAccount returns it as
 * stored, so a caller must handle null before reading end_date or mac.
 */
package com.draritec.channel.stalker.model;

import java.io.Serializable;

public class StalkerMiddleAccountResponse implements Serializable {
    @Override
    public String toString() {
        return "StalkerMiddleAccountResponse{" + "js=" + getMiddleAccount() + '}';
    }

    public StalkerMiddleAccountResponse() {
    }

    public StalkerMiddleAccountModel getMiddleAccount() {
        return js;
    }

    private StalkerMiddleAccountModel js;
}
