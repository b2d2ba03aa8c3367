/*
 * Holds one date entry with two string forms and an int today value. Unlike most models here, its
 * fields are public and have setters, so any caller may change an entry after EPGDateResponse
 * hands it out.
 */
package com.draritec.channel.stalker.model;

import java.io.Serializable;

public class EPGDateModel implements Serializable {
    public EPGDateModel() {
    }

    @Override
    public String toString() {
        return "EPGDateModel{" + "f_human='" + getF_human() + '\'' + ", f_mysql='" + getF_mysql() + '\'' + ", today=" + getToday() + '}';
    }

    public String getF_human() {
        return f_human;
    }

    public void setF_human(String f_human) {
        this.f_human = f_human;
    }

    public String getF_mysql() {
        return f_mysql;
    }

    public void setF_mysql(String f_mysql) {
        this.f_mysql = f_mysql;
    }

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }

    public String f_human;
    public String f_mysql;
    public int today;
}
