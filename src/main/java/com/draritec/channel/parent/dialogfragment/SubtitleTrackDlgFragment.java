/*
 * Shows a full-screen dialog that lists the given strings under a header taken from the word
 * model's subtitle text, and reports which row the user confirms. newInstance stores the context,
 * the strings, the starting index and the listener on fields. onCreateView then uses them to build
 * the list adapter and to scroll and focus the list. When the adapter reports a confirm,
 * onItemSelected closes the dialog and passes the index to the listener.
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
import com.draritec.channel.parent.adapter.LiveSortRecyclerAdapter;
import com.draritec.channel.parent.helper.GetSharedInfo;
import com.draritec.channel.parent.parentmodel.WordModels;

import java.util.List;

import kotlin.Unit;

public class SubtitleTrackDlgFragment extends DialogFragment {

    public TextView txt_header;
    public WordModels wordModels = new WordModels();

    public RecyclerView recyclerTracks;
    public LiveSortRecyclerAdapter adapter;
    public int selected_position = 0;

    public Context context;
    public List<String> tracks;
    public ItemPositionListener listener;



    /**
     * Adapter callback that acts only when isEnter is true, so moving focus between rows does
     * nothing. It dismisses first, then stores the position and notifies the listener, which must
     * be non-null. It returns null because the Kotlin function type expects Unit.
     */
    private Unit onItemSelected(Integer position, Boolean isEnter) {
        if(isEnter){
            dismiss();
            selected_position = position;
            listener.onItemPosition(selected_position);
        }
        return null;
    }

    /**
     * Use this instead of the constructor, because onCreateView reads context, tracks and
     * listener, and only this factory sets them.
     */
    public static SubtitleTrackDlgFragment newInstance(Context context, List<String> tracks, int selected_position, ItemPositionListener listener) {
        SubtitleTrackDlgFragment fragment = new SubtitleTrackDlgFragment();
        fragment.context = context;
        fragment.tracks = tracks;
        fragment.selected_position = selected_position;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here in onCreate, before the dialog is built, or the full-screen
        // theme is not applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subtitle_track, container, false);
        // Loads the word model from the context given to newInstance, and the header text comes
        // from it.
        wordModels = GetSharedInfo.getWordModel(context);

        txt_header = view.findViewById(R.id.txt_header);
        recyclerTracks = view.findViewById(R.id.recyclerGroups);

        txt_header.setText(wordModels.getSubtitle());


        // The adapter gets the starting index so it can mark the current row, and the lambda
        // routes its events into onItemSelected.
        adapter = new LiveSortRecyclerAdapter(getContext(), tracks, selected_position,
                (position, isSelected) -> onItemSelected(position, isSelected)
        );
        recyclerTracks.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerTracks.setAdapter(adapter);

        // Scrolls so the preselected row is on screen, then gives the list focus so D-pad input
        // goes to the rows.
        recyclerTracks.scrollToPosition(selected_position);
        recyclerTracks.requestFocus();
        return view;
    }

    /**
     * Receives the index, within the list passed to newInstance, of the row the user confirmed.
     */
    public interface ItemPositionListener{
        void onItemPosition(int pos);
    }

}
