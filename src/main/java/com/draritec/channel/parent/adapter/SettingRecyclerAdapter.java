/*
 * The grid of menu tiles on the settings and home screens: each HomeMenu shows its icon and name.
 * Focus on a tile calls back with false and a click with true, both with the tile's position. The
 * tile at pos (the screen's update mark, -1 for none) is drawn marked.
 */
package com.draritec.channel.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draritec.channel.R;
import com.draritec.channel.parent.apps.HomeMenu;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Binds a list of HomeMenu tiles into the item_setting grid, each row showing the menu's name and
 * icon. Every bind gives the row two listeners: gaining focus reports the HomeMenu and its
 * position with false, and a click reports them with true, so one callback serves both moving
 * through the grid and choosing. The row whose position equals pos is drawn activated.
 * setSettingData swaps the list and redraws every row but keeps pos as it was.
 */
public class SettingRecyclerAdapter extends RecyclerView.Adapter<SettingRecyclerAdapter.SettingViewHolder> {

    public Context context;
    public List<HomeMenu> settingLists;
    /**
     * The marked position is fixed at construction, so -1 or any position past the end of the list
     * marks nothing.
     */
    public int pos;
    public Function3<HomeMenu, Integer, Boolean, Unit> clickFunctionListener;

    public SettingRecyclerAdapter(Context context, List<HomeMenu> settingLists, int pos, Function3<HomeMenu, Integer, Boolean, Unit> clickFunctionListener) {
        this.context = context;
        this.settingLists = settingLists;
        this.pos = pos;
        this.clickFunctionListener = clickFunctionListener;
    }

    /**
     * Replaces the list wholesale and rebinds every row; the marked position stays whatever the
     * constructor set.
     */
    public void setSettingData(List<HomeMenu> settingLists) {
        this.settingLists = settingLists;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SettingViewHolder(LayoutInflater.from(context).inflate(R.layout.item_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SettingViewHolder holder, int position) {
        HomeMenu homeMenu = settingLists.get(position);
        holder.txt_name.setText(homeMenu.getName());
        holder.image_icon.setImageResource(homeMenu.getIcon());
        holder.itemView.setActivated(position == pos);
        // Listeners are set again on each bind, replacing those left by the row's previous item,
        // so a recycled view reports the item and position it shows now.
        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus)
                clickFunctionListener.invoke(homeMenu, position, false);
        });
        holder.itemView.setOnClickListener(view -> clickFunctionListener.invoke(homeMenu, position, true));
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid instead of failing.
        return settingLists == null ? 0 : settingLists.size();
    }

    public static class SettingViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_name;
        public ImageView image_icon;

        public SettingViewHolder(View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
            image_icon = itemView.findViewById(R.id.image_icon);
        }
    }
}
