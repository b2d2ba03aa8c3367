/*
 * Holds one page of StalkerEpgModel entries together with three ints: cur_page, selected_item and
 * total_items. The ints start at 0 and the list at null until filled, and the class exposes only
 * getters, so it cannot be changed through its own methods.
 */
package com.draritec.channel.stalker.model;

import java.util.List;

public class StalkerEpgData {


    @Override
    public String toString() {
        return "StalkerEpgData{" + "cur_page=" + getCur_page() + ", selected_item=" + getSelected_item() + ", total_items=" + getTotal_items() + ", data=" + getData() + '}';
    }

    public StalkerEpgData() {
    }

    public int getCur_page() {
        return cur_page;
    }

    public List<StalkerEpgModel> getData() {
        return data;
    }

    public int getSelected_item() {
        return selected_item;
    }

    public int getTotal_items() {
        return total_items;
    }

    private int cur_page;
    private int selected_item;
    private int total_items;
    private List<StalkerEpgModel> data;


}
