/*
 * Programme rows of a guide (catch-up tabs, the live screen's full EPG): the title, and the start
 * and end in the chosen clock format.
 */
package com.draritec.channel.xc.adapter;

import android.content.Context;

import com.draritec.channel.parent.helper.GetSharedInfo;
import com.draritec.channel.xc.model.CatchUpEpg;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class EpgRowAdapter extends RowAdapter<CatchUpEpg> {

    public EpgRowAdapter(Context context, List<CatchUpEpg> catchUpEpgs, int selectedPos, Function3<CatchUpEpg, Integer, Boolean, Unit> clickFunctionListener) {
        super(context, catchUpEpgs, selectedPos, clickFunctionListener);
    }

    @Override
    public String getName(CatchUpEpg catchUpEpg) {
        return catchUpEpg.getTitle();
    }

    @Override
    public String getInfo(CatchUpEpg catchUpEpg) {
        SimpleDateFormat sdf = new SimpleDateFormat(GetSharedInfo.getCurrentTimeFormat(context));
        return sdf.format(new Date(catchUpEpg.getStart_timestamp() * 1000)) + " - "
                + sdf.format(new Date(catchUpEpg.getStop_timestamp() * 1000));
    }
}
