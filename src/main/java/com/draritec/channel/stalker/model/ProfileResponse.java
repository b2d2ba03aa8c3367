/*
 * Serializable wrapper whose single js field holds a ProfileModel, handed back unchanged by
 * getProfile.
 */
package com.draritec.channel.stalker.model;

import java.io.Serializable;

public class ProfileResponse implements Serializable {

    @Override
    public String toString() {
        return "ProfileResponse{" + "js=" + getProfile() + '}';
    }

    public ProfileResponse() {
    }

    public ProfileModel getProfile() {
        return js;
    }

    private ProfileModel js;
}
