/*
 * The list dialog without a title: a list of strings with the current one marked, the confirmed
 * row's position going to the listener. Settings uses it for the time format.
 */
package com.draritec.channel.parent.adapter;

import android.content.Context;

import com.draritec.channel.parent.dialogfragment.ExternalPlayerDlgFragment;
import com.draritec.channel.parent.dialogfragment.SubtitleTrackDlgFragment;

import java.util.List;

public class LiveSortDlgFragment extends ExternalPlayerDlgFragment {

    public static LiveSortDlgFragment newInstance(Context context, List<String> items, int selected_position, SubtitleTrackDlgFragment.ItemPositionListener listener) {
        return new LiveSortDlgFragment().set(context, items, null, selected_position, listener);
    }
}
