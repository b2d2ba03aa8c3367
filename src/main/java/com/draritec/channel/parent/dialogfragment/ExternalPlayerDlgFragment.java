/*
 * A full-screen dialog with a title and a list of strings, the current one marked; confirming a
 * row closes it and hands the row's position to the listener. Settings uses it for the external
 * player and the automatic update period; LiveSortDlgFragment, LanguageDlgFragment,
 * AudioTrackDlgFragment and FullEpgDlgFragment are this dialog with their own lists. A null title hides the header.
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

import java.util.List;

import kotlin.Unit;

public class ExternalPlayerDlgFragment extends DialogFragment {

    public TextView txt_header;
    public RecyclerView recyclerGroups;
    public LiveSortRecyclerAdapter adapter;

    public Context context;
    public List<String> items;
    public String title;
    public int selected_position;
    public SubtitleTrackDlgFragment.ItemPositionListener listener;

    public static ExternalPlayerDlgFragment newInstance(Context context, List<String> items, String title, int selected_position, SubtitleTrackDlgFragment.ItemPositionListener listener) {
        return new ExternalPlayerDlgFragment().set(context, items, title, selected_position, listener);
    }

    /**
     * Fills the fields onCreateView reads; the subclasses' newInstance call it on their own
     * instance.
     */
    public <T extends ExternalPlayerDlgFragment> T set(Context context, List<String> items, String title, int selected_position, SubtitleTrackDlgFragment.ItemPositionListener listener) {
        this.context = context;
        this.items = items;
        this.title = title;
        this.selected_position = selected_position;
        this.listener = listener;
        return (T) this;
    }

    private Unit onItemSelected(Integer position, Boolean isEnter) {
        if (isEnter) {
            dismiss();
            listener.onItemPosition(position);
        }
        return null;
    }

    /**
     * The rows under the title; FullEpgDlgFragment lists programmes instead of strings.
     */
    public RecyclerView.Adapter<?> createAdapter() {
        return adapter = new LiveSortRecyclerAdapter(context, items, selected_position, this::onItemSelected);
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
        txt_header = view.findViewById(R.id.txt_header);
        recyclerGroups = view.findViewById(R.id.recyclerGroups);

        txt_header.setText(title);
        txt_header.setVisibility(title == null ? View.GONE : View.VISIBLE);

        recyclerGroups.setLayoutManager(new LinearLayoutManager(context));
        recyclerGroups.setAdapter(createAdapter());
        recyclerGroups.scrollToPosition(selected_position);
        recyclerGroups.requestFocus();
        return view;
    }
}
