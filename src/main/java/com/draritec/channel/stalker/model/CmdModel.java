/*
 * Read-only, serializable holder of an id and a cmd string, both unset until something outside
 * this class fills them. CmdResponse carries one under js.
 */
package com.draritec.channel.stalker.model;

import java.io.Serializable;

public class CmdModel implements Serializable {
    @Override
    public String toString() {
        return "CmdModel{" + "id='" + getId() + '\'' + ", cmd='" + getCmd() + '\'' + '}';
    }

    public CmdModel() {
    }

    public String getId() {
        return id;
    }

    public String getCmd() {
        return cmd;
    }

    private String id;
    private String cmd;
}
