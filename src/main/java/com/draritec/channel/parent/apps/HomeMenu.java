/*
 * One tile of a menu grid (home or settings): the text shown, the drawable id of its icon and the
 * id string that the screen's click handler switches on.
 */
package com.draritec.channel.parent.apps;

public class HomeMenu {
    public String name;
    public int icon;
    public String id;

    public HomeMenu(String name, int icon, String id) {
        this.name = name;
        this.icon = icon;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }
}
