/*
 * Small lookups several screens share: the word set of the chosen language, whether the device is
 * a TV, the chosen language's row in the app info's list, and the clock pattern of the chosen
 * time format.
 */
package com.draritec.channel.parent.helper;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import com.draritec.channel.parent.parentmodel.LanguageModel;
import com.draritec.channel.parent.parentmodel.WordModels;

import java.util.List;

public class GetSharedInfo {

    /**
     * The chosen language's words from the stored app info; English when the language is not
     * listed or has no words. Words a language leaves out keep their English default.
     */
    public static WordModels getWordModel(Context context) {
        List<LanguageModel> languageModels = new PreferenceHelper(context).getSharedPreferenceAppInfo().getLanguageModels();
        int pos = getLanguagePosition(context);
        if (pos < languageModels.size() && languageModels.get(pos).getWords() != null)
            return languageModels.get(pos).getWords();
        return new WordModels();
    }

    public static boolean isTVDevice(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * Index of the stored language code in the app info's languages, or 0 when it is not there.
     */
    public static int getLanguagePosition(Context context) {
        PreferenceHelper preferenceHelper = new PreferenceHelper(context);
        List<LanguageModel> languageModels = preferenceHelper.getSharedPreferenceAppInfo().getLanguageModels();
        String code = preferenceHelper.getSharedPreferenceLanguageCode();
        for (int i = 0; i < languageModels.size(); i++) {
            if (languageModels.get(i).getCode().equalsIgnoreCase(code))
                return i;
        }
        return 0;
    }

    public static String getCurrentTimeFormat(Context context) {
        return new PreferenceHelper(context).getSharedPreferenceTimeFormat() == 1 ? "HH:mm" : "hh:mm a";
    }
}
