/*
 * Serializable wrapper whose only content is one CmdModel in the field js, returned unchanged by
 * getCmdModel.
 */
package com.draritec.channel.stalker.model;

import java.io.Serializable;

public class CmdResponse implements Serializable {


    @Override
    public String toString() {
        return "CmdResponse{" + "js=" + getCmdModel() + '}';
    }

    public CmdResponse() {
    }

    public CmdModel getCmdModel() {
        return js;
    }

    private CmdModel js;
}
