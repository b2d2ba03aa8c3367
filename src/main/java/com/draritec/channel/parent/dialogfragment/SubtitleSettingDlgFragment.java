/*
 * Sets how the players draw subtitles: each button steps its value (text size, text colour,
 * background colour) through a few choices, the sample line shows the result, and save stores
 * them where the players read them.
 */
package com.draritec.channel.parent.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.draritec.channel.R;
import com.draritec.channel.parent.helper.GetSharedInfo;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.parentmodel.WordModels;

public class SubtitleSettingDlgFragment extends UpdateDlgFragment {

    /**
     * Sizes are in the sample's text size units. The stored default 16 is the third entry, so the
     * first press moves to 18.
     */
    public static final int[] SIZES = {12, 14, 16, 18, 20, 24, 28};
    public static final int[] COLORS = {0xFFFFFFFF, 0xFFFFEB3B, 0xFF4CAF50, 0xFF00BCD4, 0xFF000000};
    /**
     * With nothing stored, the text colour default Color.WHITE is the first entry of COLORS, and
     * the background default Color.TRANSPARENT is the first entry here.
     */
    public static final int[] BG_COLORS = {0x00000000, 0xFF000000, 0x80000000, 0xFFFFFFFF};

    public TextView txt_sample;
    public Button btn_size, btn_color, btn_bg_color;
    public PreferenceHelper preferenceHelper;
    public WordModels wordModels;
    public int size, color, bg_color;

    public static SubtitleSettingDlgFragment newInstance(Context context) {
        WordModels wordModels = GetSharedInfo.getWordModel(context);
        SubtitleSettingDlgFragment fragment = new SubtitleSettingDlgFragment().set(context, wordModels.getSubtitle_settings(), wordModels.getSave(), wordModels.getCancel(), false);
        fragment.layout = R.layout.fragment_subtitle_setting;
        return fragment;
    }

    /**
     * The choice after value, or the first one when value is not among them.
     */
    private static int next(int[] choices, int value) {
        // The first match wins. The expression (i + 1) % length wraps the last entry back to index
        // 0: for 28 at index 6 it gives 7 % 7 = 0, so the result is 12.
        for (int i = 0; i < choices.length; i++) {
            if (choices[i] == value)
                return choices[(i + 1) % choices.length];
        }
        return choices[0];
    }

    private void showSample() {
        // Only the size button's label carries the current value, for example "Size: 16". The
        // colour buttons keep fixed labels, and the sample line shows their effect.
        btn_size.setText(wordModels.getSubtitle_size() + ": " + size);
        txt_sample.setTextSize(size);
        txt_sample.setTextColor(color);
        txt_sample.setBackgroundColor(bg_color);
    }

    @Override
    public void onFirstClicked() {
        // The three values reach preferences only here. Button presses before this change only the
        // fields, so cancel, which the base class wires to dismiss, leaves the stored settings
        // unchanged.
        preferenceHelper.setSharedPreferenceSubtitleSize(size);
        preferenceHelper.setSharedPreferenceSubtitleColor(color);
        preferenceHelper.setSharedPreferenceSubtitleBgColor(bg_color);
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This call comes first because the base inflates the layout chosen in newInstance and
        // finds the shared title and buttons. The context used below is the one newInstance passed
        // to set, so the dialog must be created through newInstance.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        preferenceHelper = new PreferenceHelper(context);
        wordModels = GetSharedInfo.getWordModel(context);
        // Starting from the stored values makes the first press step on from what is saved, not
        // from the defaults.
        size = preferenceHelper.getSharedPreferenceSubtitleSize();
        color = preferenceHelper.getSharedPreferenceSubtitleColor();
        bg_color = preferenceHelper.getSharedPreferenceSubtitleBgColor();

        txt_sample = view.findViewById(R.id.txt_sample);
        btn_size = view.findViewById(R.id.btn_size);
        btn_color = view.findViewById(R.id.btn_color);
        btn_bg_color = view.findViewById(R.id.btn_bg_color);
        txt_sample.setText(wordModels.getSubtitle());
        btn_color.setText(wordModels.getSubtitle_color());
        btn_bg_color.setText(wordModels.getSubtitle_bg_color());
        btn_size.setOnClickListener(v -> { size = next(SIZES, size); showSample(); });
        btn_color.setOnClickListener(v -> { color = next(COLORS, color); showSample(); });
        btn_bg_color.setOnClickListener(v -> { bg_color = next(BG_COLORS, bg_color); showSample(); });
        showSample();
        // This runs after the base has focused the first button, so focus starts on the size
        // button instead.
        btn_size.requestFocus();
        return view;
    }
}
