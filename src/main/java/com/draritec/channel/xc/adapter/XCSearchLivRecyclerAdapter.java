/*
 * The search screen's row of matching live channels: each channel's name and number.
 */
package com.draritec.channel.xc.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.draritec.channel.parent.parentmodel.EPGChannel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class XCSearchLivRecyclerAdapter extends RowAdapter<EPGChannel> {

    public XCSearchLivRecyclerAdapter(Context context, List<EPGChannel> epgChannels, Function3<EPGChannel, Integer, Boolean, Unit> clickFunctionListener) {
        super(context, epgChannels, -1, clickFunctionListener);
    }

    /**
     * In the row a tile is as wide as its name, so several stand side by side; the live lists'
     * rows stay as wide as their list.
     */
    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RowViewHolder holder = super.onCreateViewHolder(parent, viewType);
        holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        return holder;
    }

    public void setEpgChannels(List<EPGChannel> epgChannels) {
        setItems(epgChannels, -1);
    }

    @Override
    public String getName(EPGChannel epgChannel) {
        return epgChannel.getName();
    }

    @Override
    public String getInfo(EPGChannel epgChannel) {
        return String.valueOf(epgChannel.getNum());
    }
}
