/*
 * Holds one channel record as read-only fields. The no-argument constructor creates it with every
 * field unset, and only getters expose the values, so nothing in this class changes them after
 * construction. ChannelData gathers these records in a list, and Serializable lets a whole
 * instance be written out and read back together.
 */
package com.draritec.channel.stalker.model;

import java.io.Serializable;

public class Channel implements Serializable {

    @Override
    public String toString() {
        return "Channel{" +

                "id='" + getId() + '\'' +

                ", name='" + getName() + '\'' +

                ", number='" + getNumber() + '\'' +

                ", cmd='" + getCmd() + '\'' +

                ", status='" + getStatus() + '\'' +

                ", tv_genre_id='" + getTv_genre_id() + '\'' +

                ", xmltv_id='" + getXmltv_id() + '\'' +

                ", logo='" + getLogo() + '\'' +

                ", archive='" + getArchive() + '\'' +

                '}';
    }

    public Channel() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getCmd() {
        return cmd;
    }

    public int getStatus() {
        return status;
    }

    public String getTv_genre_id() {
        return tv_genre_id;
    }

    public String getXmltv_id() {
        return xmltv_id;
    }

    public String getLogo() {
        return logo;
    }

    public int getArchive() {
        return archive;
    }

    private String id;
    private String name;
    private String number;
    private String cmd;
    private int status;
    private String tv_genre_id;
    private String xmltv_id;
    private String logo;
    private int archive;
}
