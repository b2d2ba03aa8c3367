/*
 * Asks the parental PIN in front of adult content. OK with nothing typed asks for the PIN, a wrong
 * one says so and stays open; the right one closes the dialog and lets the listener go on.
 */
package com.draritec.channel.parent.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.draritec.channel.R;
import com.draritec.channel.parent.helper.GetSharedInfo;
import com.draritec.channel.parent.parentmodel.WordModels;

/**
 * Asks for the parental PIN and compares the typed text with the pin given to newInstance. The
 * first-button handler sorts the entry into empty, wrong or right and reports it through
 * OnPinEventListener. Only the right PIN dismisses the dialog.
 */
public class LockDlgFragment extends UpdateDlgFragment {

    public EditText edit_pin;
    public String pin;
    public OnPinEventListener onPinEventListener;

    /**
     * Takes no context; the texts and the layout are set in onCreateView from getContext().
     */
    public static LockDlgFragment newInstance(String pin) {
        LockDlgFragment fragment = new LockDlgFragment();
        fragment.pin = pin;
        return fragment;
    }

    public void setOnPinEventListener(OnPinEventListener onPinEventListener) {
        this.onPinEventListener = onPinEventListener;
    }

    @Override
    public void onFirstClicked() {
        // The comparison is exact, with no trimming, and a null pin makes every non-empty entry
        // wrong. setOnPinEventListener must be called before the first press.
        String code = edit_pin.getText().toString();
        if (code.isEmpty())
            onPinEventListener.OnPutPinCode();
        else if (!code.equals(pin))
            onPinEventListener.OnPinIncorrect();
        else {
            // The dialog is dismissed before OnPinCorrect, so the listener continues with the
            // dialog already closing.
            dismiss();
            onPinEventListener.OnPinCorrect();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WordModels wordModels = GetSharedInfo.getWordModel(getContext());
        set(getContext(), wordModels.getPut_pin_code(), wordModels.getOk(), wordModels.getCancel(), false);
        layout = R.layout.fragment_lock;
        View view = super.onCreateView(inflater, container, savedInstanceState);
        edit_pin = view.findViewById(R.id.edit_pin);
        edit_pin.requestFocus();
        return view;
    }

    public interface OnPinEventListener {
        void OnPinCorrect();

        void OnPinIncorrect();

        void OnPutPinCode();
    }
}
