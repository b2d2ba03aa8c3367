/*
 * Series: the series categories less the hidden ones, and beside them the posters of the chosen
 * category; a series opens its info.
 */
package com.draritec.channel.xc.activities;

import android.content.Intent;
import android.os.Bundle;

import com.draritec.channel.parent.apps.Constants;
import com.draritec.channel.parent.apps.PurpleApp;
import com.draritec.channel.parent.parentmodel.CategoryModel;
import com.draritec.channel.parent.remote.RealmController;
import com.draritec.channel.xc.adapter.XCSeriesSearchRecyclerAdapter;
import com.draritec.channel.xc.model.SeriesModel;

import java.util.ArrayList;

import kotlin.Unit;

public class XCSeriesActivity extends XCVodActivity {

    public XCSeriesSearchRecyclerAdapter seriesAdapter;

    /**
     * Static entry that forwards its three arguments unchanged to the private onCategoryClicked of
     * the given activity.
     */
    public static Unit categoryClicked(XCSeriesActivity activity, CategoryModel categoryModel, Integer position, Boolean clicked) {
        return activity.onCategoryClicked(categoryModel, position, clicked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before showCategories, which reads PurpleApp.series_categories_filter; the hidden
        // series categories saved in preferences are passed in here.
        Constants.getSeriesGroupModels(preferenceHelper.getSharedPreferenceInvisibleSeriesCategories(), this);
        // The grid starts empty and is filled when a category is clicked; a click on a series goes
        // to onSeriesClicked.
        seriesAdapter = new XCSeriesSearchRecyclerAdapter(this, new ArrayList<>(), this::onSeriesClicked);
        showCategories(wordModels.getSeries(), PurpleApp.series_categories_filter, new XCLiveActivity.ItemCallback(this, 4), seriesAdapter);
    }

    private Unit onCategoryClicked(CategoryModel categoryModel, Integer position, Boolean clicked) {
        if (clicked) {
            txt_category.setText(categoryModel.getName());
            // Replaces the grid's items with the stored series of the clicked category; a focus
            // call does nothing.
            seriesAdapter.setItems(RealmController.with().getSeriesByCategory(categoryModel.getId()), -1);
        }
        return null;
    }

    private Unit onSeriesClicked(SeriesModel seriesModel, Integer position, Boolean clicked) {
        // Only a click opens the info screen; category_name is the title text at this moment,
        // shown there as the first detail line.
        if (clicked)
            startActivity(new Intent(this, XCSeriesInfoActivity.class)
                    .putExtra("name", seriesModel.getName())
                    .putExtra("series_id", seriesModel.getSeries_id())
                    .putExtra("category_name", txt_category.getText().toString()));
        return null;
    }
}
