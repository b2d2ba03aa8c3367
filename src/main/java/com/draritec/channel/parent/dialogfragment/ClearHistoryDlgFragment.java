/*
 * Asks whether to clear the watch history, type 1 the movies played (resume list) and type 2 the
 * recent series; yes empties that list and says so, no just closes.
 */
package com.draritec.channel.parent.dialogfragment;

import android.content.Context;
import android.widget.Toast;

import com.draritec.channel.parent.helper.GetSharedInfo;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.parentmodel.WordModels;

import java.util.ArrayList;

public class ClearHistoryDlgFragment extends UpdateDlgFragment {

    public int type;

    public static ClearHistoryDlgFragment newInstance(Context context, int type) {
        WordModels wordModels = GetSharedInfo.getWordModel(context);
        ClearHistoryDlgFragment fragment = new ClearHistoryDlgFragment().set(context, wordModels.getClear_history_confirm(), wordModels.getYes(), wordModels.getNo(), true);
        fragment.type = type;
        return fragment;
    }

    @Override
    public void onFirstClicked() {
        PreferenceHelper preferenceHelper = new PreferenceHelper(context);
        if (type == 1)
            preferenceHelper.setSharedPreferenceResumeModel(new ArrayList<>());
        else
            preferenceHelper.setSharedPreferenceRecentSeriesNames(new ArrayList<>());
        Toast.makeText(context, GetSharedInfo.getWordModel(context).getHistory_cleared(), Toast.LENGTH_SHORT).show();
        dismiss();
    }
}
