/*
 * Builds the category lists the screens show: the stored live, movie and series categories less
 * the ones the user hid in settings, written into PurpleApp's filter lists. Movie categories whose
 * name marks them as adult are collected in xxx_vod_categories, which the PIN lock checks.
 */
package com.draritec.channel.parent.apps;

import android.content.Context;

import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.parentmodel.CategoryModel;

import java.util.ArrayList;
import java.util.List;

public class Constants {

    public static List<String> xxx_vod_categories = new ArrayList<>();

    public static void getLiveGroupModels(List<String> invisibleIds, Context context) {
        PurpleApp.live_categories_filter = withoutHidden(new PreferenceHelper(context).getSharedLiveCategoryModels(), invisibleIds);
    }

    public static void getVodGroupModels(List<String> invisibleIds, Context context) {
        List<CategoryModel> categoryModels = new PreferenceHelper(context).getSharedVodCategoryModels();
        xxx_vod_categories = new ArrayList<>();
        for (CategoryModel categoryModel : categoryModels) {
            String name = categoryModel.getName().toLowerCase();
            if (name.contains("xxx") || name.contains("adult"))
                xxx_vod_categories.add(categoryModel.getId());
        }
        PurpleApp.vod_categories_filter = withoutHidden(categoryModels, invisibleIds);
    }

    public static void getSeriesGroupModels(List<String> invisibleIds, Context context) {
        PurpleApp.series_categories_filter = withoutHidden(new PreferenceHelper(context).getSharedSeriesCategoryModels(), invisibleIds);
    }

    private static List<CategoryModel> withoutHidden(List<CategoryModel> categoryModels, List<String> invisibleIds) {
        List<CategoryModel> visible = new ArrayList<>();
        for (CategoryModel categoryModel : categoryModels) {
            if (!invisibleIds.contains(categoryModel.getId()))
                visible.add(categoryModel);
        }
        return visible;
    }
}
