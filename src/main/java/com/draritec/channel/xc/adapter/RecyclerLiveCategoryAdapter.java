/*
 * The category rows of the live and catch-up screens. With is_catch_up each row shows its count of
 * catch-up channels; with is_focus_report a focused row is reported (false) as well as a clicked
 * one (true). is_m3u tells which kind of playlist the categories come from.
 */
package com.draritec.channel.xc.adapter;

import android.content.Context;

import com.draritec.channel.parent.parentmodel.CategoryModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class RecyclerLiveCategoryAdapter extends RowAdapter<CategoryModel> {

    public boolean is_catch_up, is_m3u, is_focus_report;

    public RecyclerLiveCategoryAdapter(Context context, List<CategoryModel> categoryModels, boolean is_catch_up, boolean is_m3u,
                                       boolean is_focus_report, int selectedPos, Function3<CategoryModel, Integer, Boolean, Unit> clickFunctionListener) {
        super(context, categoryModels, selectedPos,
                (category, position, clicked) -> clicked || is_focus_report ? clickFunctionListener.invoke(category, position, clicked) : null);
        this.is_catch_up = is_catch_up;
        this.is_m3u = is_m3u;
        this.is_focus_report = is_focus_report;
    }

    public void setCategoryModels(List<CategoryModel> categoryModels) {
        setItems(categoryModels, selectedPos);
    }

    @Override
    public String getName(CategoryModel categoryModel) {
        return categoryModel.getName();
    }

    @Override
    public String getInfo(CategoryModel categoryModel) {
        return is_catch_up ? String.valueOf(categoryModel.getCatch_size()) : null;
    }
}
