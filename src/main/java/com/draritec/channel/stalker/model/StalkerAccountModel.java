/*
 * Read-only, serializable pair of a mac string and a phone string, exposed only through getters
 * and carried by StalkerAccountResponse under js.
 */
package com.draritec.channel.stalker.model;

import java.io.Serializable;

public class StalkerAccountModel implements Serializable {
    @Override
    public String toString() {
        return "StalkerAccountModel{" + "mac='" + getMac() + '\'' + ", phone='" + getPhone() + '\'' + '}';
    }

    public StalkerAccountModel() {
    }

    public String getMac() {
        return mac;
    }

    public String getPhone() {
        return phone;
    }

    private String mac;
    private String phone;
}
