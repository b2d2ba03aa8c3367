/*
 * The list dialog over the app info's languages: their names, the current one marked; the chosen
 * language's position in that list goes to the listener.
 */
package com.draritec.channel.parent.dialogfragment;

import android.content.Context;

import com.draritec.channel.parent.helper.GetSharedInfo;
import com.draritec.channel.parent.parentmodel.LanguageModel;

import java.util.ArrayList;
import java.util.List;

public class LanguageDlgFragment extends ExternalPlayerDlgFragment {

    public static LanguageDlgFragment newInstance(Context context, List<LanguageModel> languageModels, int selected_position, SubtitleTrackDlgFragment.ItemPositionListener listener) {
        List<String> names = new ArrayList<>();
        for (LanguageModel languageModel : languageModels)
            names.add(languageModel.getName());
        return new LanguageDlgFragment().set(context, names, GetSharedInfo.getWordModel(context).getChange_language(), selected_position, listener);
    }
}
