/*
 * Changes the parental PIN that the lock dialog asks for. The current PIN must match the stored
 * one and the two new entries must agree; otherwise the dialog stays open with a message.
 */
package com.draritec.channel.parent.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.draritec.channel.R;
import com.draritec.channel.parent.helper.GetSharedInfo;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.parentmodel.WordModels;

/**
 * Reuses the base dialog's title and two buttons, but swaps in its own layout with three entry
 * fields and gives the first button the PIN check. The second button still only closes the dialog.
 */
public class ParentControlDlgFragment extends UpdateDlgFragment {

    public EditText edit_old, edit_new, edit_confirm;
    public WordModels wordModels;
    public PreferenceHelper preferenceHelper;

    @Override
    public void onFirstClicked() {
        String message;
        // The checks run in this order, so a wrong current entry reports pin_incorrect even when
        // the two new entries also differ. Until a PIN has been saved, the stored PIN is "0000",
        // so that is what the current entry must equal.
        if (!edit_old.getText().toString().equals(preferenceHelper.getSharedPreferenceParentPassword()))
            message = wordModels.getPin_incorrect();
        else if (!edit_new.getText().toString().equals(edit_confirm.getText().toString()))
            message = wordModels.getPin_not_match();
        else {
            // The new PIN is written only after both checks pass. For example, stored "0000" with
            // entries "0000", "1234", "1243" ends at pin_not_match, keeps the old PIN and leaves
            // the dialog open.
            preferenceHelper.setSharedPreferenceParentPassword(edit_new.getText().toString());
            message = wordModels.getPin_changed();
            dismiss();
        }
        // A message is shown on every path, including after dismiss on success. The context used
        // is the one passed to set in onCreateView.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preferenceHelper = new PreferenceHelper(getContext());
        wordModels = GetSharedInfo.getWordModel(getContext());
        set(getContext(), wordModels.getParent_control(), wordModels.getSave(), wordModels.getCancel(), false);
        // The layout and the set call must come before super.onCreateView, because the base
        // inflates layout and writes the title and button texts from the fields set here.
        layout = R.layout.fragment_parent_control;
        View view = super.onCreateView(inflater, container, savedInstanceState);
        edit_old = view.findViewById(R.id.edit_old);
        edit_new = view.findViewById(R.id.edit_new);
        edit_confirm = view.findViewById(R.id.edit_confirm);
        edit_old.setHint(wordModels.getOld_pin());
        edit_new.setHint(wordModels.getNew_pin());
        edit_confirm.setHint(wordModels.getConfirm_pin());
        edit_old.requestFocus();
        return view;
    }
}
