/*
 * The live screen's full guide of one channel: its programmes under the channel's name; the
 * chosen programme goes to the listener with the whole list, and the dialog closes.
 */
package com.draritec.channel.parent.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draritec.channel.R;
import com.draritec.channel.xc.adapter.EpgRowAdapter;
import com.draritec.channel.xc.model.CatchUpEpg;

import java.util.List;

import kotlin.Unit;

public class FullEpgDlgFragment extends DialogFragment {

    public Context context;
    public String channel_name;
    public List<CatchUpEpg> catchUpEpgs;
    public SelectEpgListener listener;

    public static FullEpgDlgFragment newInstance(Context context, String channel_name, List<CatchUpEpg> catchUpEpgs, SelectEpgListener listener) {
        FullEpgDlgFragment fragment = new FullEpgDlgFragment();
        fragment.context = context;
        fragment.channel_name = channel_name;
        fragment.catchUpEpgs = catchUpEpgs;
        fragment.listener = listener;
        return fragment;
    }

    private Unit onProgrammeSelected(CatchUpEpg catchUpEpg, Integer position, Boolean clicked) {
        if (clicked) {
            dismiss();
            listener.onSelectEpg(catchUpEpgs, position);
        }
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subtitle_track, container, false);
        ((TextView) view.findViewById(R.id.txt_header)).setText(channel_name);
        RecyclerView recyclerGroups = view.findViewById(R.id.recyclerGroups);
        recyclerGroups.setLayoutManager(new LinearLayoutManager(context));
        recyclerGroups.setAdapter(new EpgRowAdapter(context, catchUpEpgs, -1, this::onProgrammeSelected));
        recyclerGroups.requestFocus();
        return view;
    }

    public interface SelectEpgListener {
        void onSelectEpg(List<CatchUpEpg> list, int pos);
    }
}
