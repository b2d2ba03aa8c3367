/*
 * Lets the user hide live (type 0), movie (1) or series (2) categories: one checkbox row per stored
 * category, checked when hidden. Save stores the checked ids as that type's invisible categories,
 * rebuilds PurpleApp's filtered list through Constants and tells the listener.
 */
package com.draritec.channel.parent.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.draritec.channel.R;
import com.draritec.channel.parent.apps.Constants;
import com.draritec.channel.parent.helper.GetSharedInfo;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.parentmodel.CategoryModel;
import com.draritec.channel.parent.parentmodel.WordModels;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a multiple-choice list of one kind of stored category, picked by type: 0 live, 1 movies,
 * anything else series. Rows whose ids are already hidden start checked. onCreateView loads the
 * categories and the hidden ids and builds the list. The first-button handler then reads the
 * checks back by row index, saves them as that kind's hidden ids and rebuilds PurpleApp's filtered
 * list through Constants. An optional listener is told after saving, and then the dialog closes.
 */
public class HideCategoryDlgFragment extends UpdateDlgFragment {

    public ListView list_category;
    public int type;
    public PreferenceHelper preferenceHelper;
    /**
     * Kept from onCreateView so that row i of the list and entry i here stay the same category
     * when the checks are read back.
     */
    public List<CategoryModel> categoryModels;
    public OnCategoryChangedListener categoryChangedListener;

    public static HideCategoryDlgFragment newInstance(Context context, int type) {
        WordModels wordModels = GetSharedInfo.getWordModel(context);
        // The titles are indexed by type, so newInstance accepts only 0, 1 or 2.
        String[] titles = {wordModels.getHide_live_category(), wordModels.getHide_vod_category(), wordModels.getHide_series_category()};
        HideCategoryDlgFragment fragment = new HideCategoryDlgFragment().set(context, titles[type], wordModels.getSave(), wordModels.getCancel(), false);
        fragment.type = type;
        // Points the base dialog at the layout that holds list_category.
        fragment.layout = R.layout.fragment_hide_category;
        return fragment;
    }

    public void setOnCategoryChangedListener(OnCategoryChangedListener categoryChangedListener) {
        this.categoryChangedListener = categoryChangedListener;
    }

    @Override
    public void onFirstClicked() {
        // Checked rows map to ids by position: with categories A (id 5), B (id 7) and C (id 9) and
        // rows 0 and 2 checked, the result is [5, 9]. The new list replaces the stored one
        // entirely, so unchecking a row shows that category again.
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < categoryModels.size(); i++) {
            if (list_category.isItemChecked(i))
                ids.add(categoryModels.get(i).getId());
        }
        if (type == 0) {
            preferenceHelper.setSharedPreferenceInvisibleLiveCategories(ids);
            Constants.getLiveGroupModels(ids, context);
        } else if (type == 1) {
            preferenceHelper.setSharedPreferenceInvisibleVodCategories(ids);
            // For movies this also collects again the adult category ids that the PIN lock checks.
            Constants.getVodGroupModels(ids, context);
        } else {
            preferenceHelper.setSharedPreferenceInvisibleSeriesCategories(ids);
            Constants.getSeriesGroupModels(ids, context);
        }
        if (categoryChangedListener != null)
            categoryChangedListener.onCategoryChanged();
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is built first, and the list is looked up inside it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        preferenceHelper = new PreferenceHelper(context);
        List<String> invisibleIds;
        if (type == 0) {
            categoryModels = preferenceHelper.getSharedLiveCategoryModels();
            invisibleIds = preferenceHelper.getSharedPreferenceInvisibleLiveCategories();
        } else if (type == 1) {
            categoryModels = preferenceHelper.getSharedVodCategoryModels();
            invisibleIds = preferenceHelper.getSharedPreferenceInvisibleVodCategories();
        } else {
            categoryModels = preferenceHelper.getSharedSeriesCategoryModels();
            invisibleIds = preferenceHelper.getSharedPreferenceInvisibleSeriesCategories();
        }
        List<String> names = new ArrayList<>();
        for (CategoryModel categoryModel : categoryModels)
            names.add(categoryModel.getName());

        list_category = view.findViewById(R.id.list_category);
        list_category.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, names));
        // A row is checked only when its id is among the stored hidden ids. A hidden id that is no
        // longer among the stored categories has no row, so it is dropped at the next save.
        for (int i = 0; i < categoryModels.size(); i++)
            list_category.setItemChecked(i, invisibleIds.contains(categoryModels.get(i).getId()));
        list_category.requestFocus();
        return view;
    }

    public interface OnCategoryChangedListener {
        void onCategoryChanged();
    }
}
