/*
 * The live screen's audio track dialog: the player's audio tracks in a list under the audio
 * title, the playing one marked; the chosen row's position goes to the listener.
 */
package com.draritec.channel.parent.dialogfragment;

import android.content.Context;

import com.draritec.channel.parent.helper.GetSharedInfo;

import java.util.List;

public class AudioTrackDlgFragment extends ExternalPlayerDlgFragment {

    public static AudioTrackDlgFragment newInstance(Context context, List<String> tracks, int selected_position, ItemPositionListener listener) {
        return new AudioTrackDlgFragment().set(context, tracks, GetSharedInfo.getWordModel(context).getAudio(), selected_position, listener::onItemPosition);
    }

    public interface ItemPositionListener {
        void onItemPosition(int pos);
    }
}
