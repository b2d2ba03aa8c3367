/*
 * Holds one EPG entry: ids, a name and descr, time and time_to strings with their t_time forms, a
 * duration, start and stop timestamps, and open and mark_archive ints. isCurrent is the only
 * method with logic. It reads the shared static PurpleApp.fromTimeZone and PurpleApp.time_zone
 * values through Utils, so those must be set before it is called, and its answer changes with
 * them. Fields are private with getters only, and StalkerEpgData carries a list of these entries.
 */
package com.draritec.channel.stalker.model;

import com.draritec.channel.parent.apps.PurpleApp;
import com.draritec.channel.parent.utils.Utils;

import java.io.Serializable;
import java.util.Calendar;

public class StalkerEpgModel implements Serializable {

    @Override
    public String toString() {
        return "StalkerEpgModel{" + "id='" + getId() + '\'' + ", ch_id='" + getCh_id() + '\'' + ", time='" + getTime() + '\'' + ", time_to='" + getTime_to() + '\'' + ", duration=" + getDuration() + ", name='" + getName() + '\'' + ", descr='" + getDescr() + '\'' + ", real_id='" + getReal_id() + '\'' + ", t_time='" + getT_time() + '\'' + ", t_time_to='" + getT_time_to() + '\'' + ", start_timestamp=" + getStart_timestamp() + ", stop_timestamp=" + getStop_timestamp() + ", open=" + getOpen() + ", mark_archive=" + getMark_archive() + '}';
    }

    public StalkerEpgModel() {
    }

    /**
     * Takes the current instant in milliseconds and returns true when it lies between the
     * converted start and stop timestamps, both ends inclusive. The converted values must share
     * that millisecond scale; an entry whose start and stop convert to the same instant counts as
     * current only at exactly that millisecond.
     */
    public boolean isCurrent() {
        Calendar c = Calendar.getInstance();
        long mCurrentTime = c.getTime().getTime();
        return mCurrentTime >= Utils.getDateCurrentTimeZone(this.getStart_timestamp(), PurpleApp.fromTimeZone, PurpleApp.time_zone)
                && mCurrentTime <= Utils.getDateCurrentTimeZone(this.getStop_timestamp(), PurpleApp.fromTimeZone, PurpleApp.time_zone);

    }

    public String getDate() {
        return Utils.formatDateFromString("yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy", getTime());
    }

    public String getTime() {
        return this.time;
    }

    public String getTime_to() {
        return time_to;
    }

    public String getDescr() {
        return descr;
    }

    public int getDuration() {
        return this.duration;
    }

    public String getCh_id() {
        return ch_id;
    }

    public int getOpen() {
        return open;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return name;
    }

    public String getReal_id() {
        return real_id;
    }

    public String getT_time() {
        return t_time;
    }

    public long getStart_timestamp() {
        return start_timestamp;
    }

    public long getStop_timestamp() {
        return stop_timestamp;
    }

    public String getT_time_to() {
        return t_time_to;
    }

    public int getMark_archive() {
        return mark_archive;
    }

    private String id;
    private String ch_id;
    private String time;
    private String time_to;
    private int duration;
    private String name;
    private String descr;
    private String real_id;
    private String t_time;
    private String t_time_to;
    private long start_timestamp;
    private long stop_timestamp;
    private int open;
    private int mark_archive;
}
