/*
 * Read-only, serializable profile record with an id, a name and a default_timezone string. The
 * class offers only getters, and ProfileResponse carries one instance under js.
 */
package com.draritec.channel.stalker.model;

import java.io.Serializable;

public class ProfileModel implements Serializable {
    @Override
    public String toString() {
        return "ProfileModel{" + "id='" + getId() + '\'' + ", name='" + getName() + '\'' + ", default_timezone='" + getDefault_timezone() + '\'' + '}';
    }

    public ProfileModel() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDefault_timezone() {
        return default_timezone;
    }

    private String id;
    private String name;
    private String default_timezone;
}
