/*
 * A dialog with a title and two buttons. For the update check: when an update is available the
 * first button (update now) calls the listener, which opens the store; otherwise, and for the
 * second button, it just closes. ClearHistoryDlgFragment and ParentControlDlgFragment build on
 * it, giving the first button their own work.
 */
package com.draritec.channel.parent.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.draritec.channel.R;

public class UpdateDlgFragment extends DialogFragment {

    public TextView txt_title;
    public Button btn_first, btn_second;

    public Context context;
    public String title, first, second;
    public boolean is_available;
    public int layout = R.layout.fragment_update;
    public OnUpdateAvailableListener listener;

    public static UpdateDlgFragment newInstance(Context context, String title, String first, String second, boolean is_available) {
        return new UpdateDlgFragment().set(context, title, first, second, is_available);
    }

    public <T extends UpdateDlgFragment> T set(Context context, String title, String first, String second, boolean is_available) {
        this.context = context;
        this.title = title;
        this.first = first;
        this.second = second;
        this.is_available = is_available;
        return (T) this;
    }

    public void setOnUpdateAvailableListener(OnUpdateAvailableListener listener) {
        this.listener = listener;
    }

    public void onFirstClicked() {
        dismiss();
        if (is_available && listener != null)
            listener.onUpdateAvailable();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout, container, false);
        txt_title = view.findViewById(R.id.txt_title);
        btn_first = view.findViewById(R.id.btn_first);
        btn_second = view.findViewById(R.id.btn_second);

        txt_title.setText(title);
        btn_first.setText(first);
        btn_second.setText(second);
        btn_first.setOnClickListener(v -> onFirstClicked());
        btn_second.setOnClickListener(v -> dismiss());
        btn_first.requestFocus();
        return view;
    }

    public interface OnUpdateAvailableListener {
        void onUpdateAvailable();
    }
}
