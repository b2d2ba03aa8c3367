/*
 * One day's tab of the catch-up guide: the day's programmes, each with its start and end in the
 * chosen clock format. Choosing one that is in the archive (or has ended) plays it from the
 * stream's timeshift address.
 */
package com.draritec.channel.xc.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draritec.channel.R;
import com.draritec.channel.parent.activities.VideoPlayActivity;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.parentmodel.WordModels;
import com.draritec.channel.parent.utils.Utils;
import com.draritec.channel.xc.activities.XCLiveActivity;
import com.draritec.channel.xc.adapter.EpgRowAdapter;
import com.draritec.channel.xc.model.CatchUpEpg;

import java.util.List;

import kotlin.Unit;

/**
 * All of the state lives in public fields that newInstance writes directly; initView and
 * onProgrammeClicked read context, catchUpEpgs and streamId from them.
 */
public class XCCatchUpDetailFragment extends Fragment {

    public Context context;
    public List<CatchUpEpg> catchUpEpgs;
    public int streamId;
    public WordModels wordModels;
    public RecyclerView recycler_epg;

    /**
     * Builds the fragment and sets its four fields. Nothing is put in the fragment's arguments.
     */
    public static XCCatchUpDetailFragment newInstance(Context context, List<CatchUpEpg> catchUpEpgs, int streamId, WordModels wordModels) {
        XCCatchUpDetailFragment fragment = new XCCatchUpDetailFragment();
        fragment.context = context;
        fragment.catchUpEpgs = catchUpEpgs;
        fragment.streamId = streamId;
        fragment.wordModels = wordModels;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xccatch_up_detail, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        recycler_epg = view.findViewById(R.id.recycler_epg);
        recycler_epg.setLayoutManager(new LinearLayoutManager(context));
        // selectedPos -1 leaves no programme marked. The row callback is an
        // XCLiveActivity.ItemCallback built from this fragment and 7.
        recycler_epg.setAdapter(new EpgRowAdapter(context, catchUpEpgs, -1, new XCLiveActivity.ItemCallback(this, 7)));
    }

    /**
     * Receives both focus events (clicked false) and clicks (clicked true), but acts on clicks
     * only.
     */
    private Unit onProgrammeClicked(CatchUpEpg catchUpEpg, Integer position, Boolean clicked) {
        // A clicked programme plays if has_archive is 1 or if it has already ended. The stop time
        // is in seconds, so it is scaled to milliseconds before it is compared with the clock. For
        // example, a stop_timestamp of 3600 becomes 3,600,000 ms and counts as ended once
        // currentTimeMillis is past that.
        if (clicked && (catchUpEpg.getHas_archive() == 1 || catchUpEpg.getStop_timestamp() * 1000 < System.currentTimeMillis())) {
            // getTitle gives the Base64-decoded title. The timeshift address is built from the
            // saved preferences, the stream id as text, and the start and stop times in seconds.
            VideoPlayActivity.play(context, catchUpEpg.getTitle(), Utils.getTimeshiftUrl(new PreferenceHelper(context),
                    String.valueOf(streamId), catchUpEpg.getStart_timestamp(), catchUpEpg.getStop_timestamp()));
        }
        // A null stands for the Unit result, as the adapters' other callbacks return.
        return null;
    }

    /**
     * A static entry point that takes the fragment as its first argument and forwards to its
     * private onProgrammeClicked.
     */
    public static Unit programmeClicked(XCCatchUpDetailFragment fragment, CatchUpEpg catchUpEpg, Integer position, Boolean clicked) {
        return fragment.onProgrammeClicked(catchUpEpg, position, clicked);
    }
}
