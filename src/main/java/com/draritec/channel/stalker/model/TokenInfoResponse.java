/*
 * Serializable wrapper whose js field holds one TokenModel; the token string itself is reached
 * through getTokenModel().getToken().
 */
package com.draritec.channel.stalker.model;

import java.io.Serializable;

public class TokenInfoResponse implements Serializable {


    @Override
    public String toString() {
        return "TokenInfoResponse{" + "js=" + getTokenModel() + '}';
    }

    public TokenInfoResponse() {
    }

    public TokenModel getTokenModel() {
        return js;
    }

    private TokenModel js;
}
