/*
 * Serializable holder of a single private token string, readable only through getToken, with no
 * way to set it in this class.
 */
package com.draritec.channel.stalker.model;

import java.io.Serializable;

public class TokenModel implements Serializable {

    @Override
    public String toString() {
        return "TokenModel{" + "token='" + getToken() + '\'' + '}';
    }

    public TokenModel() {
    }

    public String getToken() {
        return token;
    }

    private String token;
}
