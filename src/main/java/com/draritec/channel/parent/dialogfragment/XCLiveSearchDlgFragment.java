/*
 * Shows a full-screen search dialog for the live channels of one category, filtered as the user
 * types. Each text change runs a new Realm query through RealmController and swaps in a new
 * RecyclerLiveChannelAdapter. The adapter callback records the focused row in focus_channel_pos,
 * and onKey reads it so that D-pad Up leaves the list for the search field only from the first
 * row. Confirming a row passes the channel to the listener and closes the dialog. The listener
 * must be set with setSelectCurrentChannelListener before the user can choose a row.
 */
package com.draritec.channel.parent.dialogfragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.draritec.channel.R;
import com.draritec.channel.parent.parentmodel.CategoryModel;
import com.draritec.channel.parent.parentmodel.EPGChannel;
import com.draritec.channel.parent.remote.RealmController;
import com.draritec.channel.parent.view.LiveVerticalGridView;
import com.draritec.channel.xc.adapter.RecyclerLiveChannelAdapter;

import io.realm.RealmResults;

import kotlin.Unit;

public class XCLiveSearchDlgFragment extends DialogFragment {

    public EditText et_search;
    public LiveVerticalGridView recycler_channels;

    /**
     * Stays -1 until the adapter reports a row, so Up cannot leave the list before any row has
     * been focused.
     */
    public int focus_channel_pos = -1;

    public Context context;
    public boolean is_m3u;
    public CategoryModel categoryModel;

    public SelectCurrentChannelListener listener;
    private void initView(View view) {
        et_search = view.findViewById(R.id.et_search);
        recycler_channels = view.findViewById(R.id.recycler_channels);

        // One column, no wrap-around at the ends, and focus kept through relayouts, which happen
        // each time a new adapter is set.
        recycler_channels.setNumColumns(1);
        recycler_channels.setLoop(false);
        recycler_channels.setPreserveFocusAfterLayout(true);

        // A one-element array lets the anonymous listener replace the view it holds. It keeps the
        // last highlighted row so its selected state is cleared first and only one row looks
        // selected.
        View[] previousSelectedView = {null};
        recycler_channels.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                if (previousSelectedView[0] != null) {
                    previousSelectedView[0].setSelected(false);
                }
                if (child != null) {
                    previousSelectedView[0] = child.itemView;
                    previousSelectedView[0].setSelected(true);
                }
            }
        });
    }

    // Moves focus between the search field and the channel list with the D-pad.
    private boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only key-down events count, so each press moves focus once. Returning true consumes the
        // key, and false leaves normal dialog navigation in place.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up leaves the list only from position 0. On any other row it falls through,
                    // so focus moves up within the list.
                    if (recycler_channels.hasFocus() && focus_channel_pos == 0) {
                        et_search.setFocusable(true);
                        et_search.requestFocus();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (et_search.hasFocus()) {
                        // The search field is made unfocusable while the list has focus, so list
                        // navigation cannot land on it; the Up branch makes it focusable again.
                        et_search.setFocusable(false);
                        recycler_channels.requestFocus();
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Called by the adapter for both focus and selection, so the position is recorded every time.
     * Only when select is true is the channel passed to the listener, after which the dialog
     * closes. It returns null to satisfy Kotlin's Unit.
     */
    private Unit onChannelSelected(EPGChannel channel, Integer pos, Boolean select, Boolean is_focused) {
        focus_channel_pos = pos;
        if(select){
            listener.onSelectCurrentChannel(channel);
            dismiss();
        }
        return null;
    }

    public static XCLiveSearchDlgFragment newInstance(Context fragmentContext, CategoryModel categoryModel, boolean is_m3u) {
        XCLiveSearchDlgFragment fragment = new XCLiveSearchDlgFragment();
        fragment.context = fragmentContext;
        fragment.categoryModel = categoryModel;
        fragment.is_m3u = is_m3u;
        return fragment;
    }

    private void searchLiveChannels(String search) {
        // Queries the channels of the stored category that match the search text, using the is_m3u
        // flag. A new adapter replaces the old one each time, so the list starts again from its
        // first row.
        RealmResults<EPGChannel> searchResult = RealmController.with().getXCLiveChannelsByCategory(categoryModel, search, is_m3u, 0);


        RecyclerLiveChannelAdapter adapter = new RecyclerLiveChannelAdapter(context, searchResult, -1, false,
                (channel, pos, select, is_focused) -> onChannelSelected(channel, pos, select, is_focused));


        recycler_channels.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        initView(view);

        // afterTextChanged runs the query after every edit, deletions included, so the list always
        // matches the current text.
        et_search.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                searchLiveChannels(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // The search field is empty at first, so this fills the list before anything is typed.
        searchLiveChannels("");

        // The dialog opens with focus on the list. The search field stays unfocusable until Up is
        // pressed on row 0.
        et_search.setFocusable(false);
        recycler_channels.requestFocus();
        // The key listener is set on the dialog so that D-pad presses from either view reach
        // onKey.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> onKey(dialog, keyCode, event));
        return view;
    }

    /**
     * Must be called before a row is confirmed, because onChannelSelected calls the listener
     * without checking it.
     */
    public void setSelectCurrentChannelListener(SelectCurrentChannelListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the EPGChannel the user confirmed from the search results.
     */
    public interface SelectCurrentChannelListener{
        void onSelectCurrentChannel(EPGChannel channel);
    }

    public static Unit channelSelected(XCLiveSearchDlgFragment fragment, EPGChannel channel, Integer pos, Boolean select, Boolean is_focused) {
        return fragment.onChannelSelected(channel, pos, select, is_focused);
    }
}
