/*
 * The channel rows of the live screen, its search dialog and the catch-up screen: the channel's
 * name, and its number (with a star when it is a favourite) unless is_catch_up. The callback gets the channel, its position, whether it
 * was clicked and whether it was focused.
 */
package com.draritec.channel.xc.adapter;

import android.content.Context;

import com.draritec.channel.parent.parentmodel.EPGChannel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public class RecyclerLiveChannelAdapter extends RowAdapter<EPGChannel> {

    public boolean is_catch_up;

    public RecyclerLiveChannelAdapter(Context context, List<EPGChannel> epgChannels, int selectedPos, boolean is_catch_up,
                                      Function4<EPGChannel, Integer, Boolean, Boolean, Unit> clickFunctionListener) {
        super(context, epgChannels, selectedPos,
                (channel, position, clicked) -> clickFunctionListener.invoke(channel, position, clicked, !clicked));
        this.is_catch_up = is_catch_up;
    }

    public void updateData(List<EPGChannel> epgChannels, int selectedPos) {
        setItems(epgChannels, selectedPos);
    }

    @Override
    public String getName(EPGChannel epgChannel) {
        return epgChannel.getName();
    }

    @Override
    public String getInfo(EPGChannel epgChannel) {
        return is_catch_up ? null : (epgChannel.isIs_favorite() ? "★ " : "") + epgChannel.getNum();
    }
}
