/*
 * The live screen's full guide of one channel: its programmes under the channel's name; the
 * chosen programme goes to the listener with the whole list, and the dialog closes.
 */
package com.draritec.channel.parent.dialogfragment;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.draritec.channel.xc.adapter.EpgRowAdapter;
import com.draritec.channel.xc.model.CatchUpEpg;

import java.util.List;

import kotlin.Unit;

public class FullEpgDlgFragment extends ExternalPlayerDlgFragment {

    public List<CatchUpEpg> catchUpEpgs;
    public SelectEpgListener epgListener;

    public static FullEpgDlgFragment newInstance(Context context, String channel_name, List<CatchUpEpg> catchUpEpgs, SelectEpgListener listener) {
        FullEpgDlgFragment fragment = new FullEpgDlgFragment().set(context, null, channel_name, 0, null);
        fragment.catchUpEpgs = catchUpEpgs;
        fragment.epgListener = listener;
        return fragment;
    }

    @Override
    public RecyclerView.Adapter<?> createAdapter() {
        return new EpgRowAdapter(context, catchUpEpgs, -1, this::onProgrammeSelected);
    }

    private Unit onProgrammeSelected(CatchUpEpg catchUpEpg, Integer position, Boolean clicked) {
        if (clicked) {
            dismiss();
            epgListener.onSelectEpg(catchUpEpgs, position);
        }
        return null;
    }

    public interface SelectEpgListener {
        void onSelectEpg(List<CatchUpEpg> list, int pos);
    }
}
