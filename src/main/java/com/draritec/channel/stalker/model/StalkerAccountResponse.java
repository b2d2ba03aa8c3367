/*
 * Serializable wrapper holding one StalkerAccountModel in js. getAccount returns it unchanged, or
 * null if it was never set.
 */
package com.draritec.channel.stalker.model;

import java.io.Serializable;

public class StalkerAccountResponse implements Serializable {

    @Override
    public String toString() {
        return "StalkerAccountResponse{" + "js=" + getAccount() + '}';
    }

    public StalkerAccountResponse() {
    }

    public StalkerAccountModel getAccount() {
        return js;
    }

    private StalkerAccountModel js;
}
