/*
 * The series posters of the series grid and the search screen.
 */
package com.draritec.channel.xc.adapter;

import android.content.Context;

import com.draritec.channel.xc.model.SeriesModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Maps only the name and the poster; isMarked keeps PosterAdapter's false, so series tiles never
 * show the favourite mark. A new list goes in through setItems.
 */
public class XCSeriesSearchRecyclerAdapter extends PosterAdapter<SeriesModel> {

    public XCSeriesSearchRecyclerAdapter(Context context, List<SeriesModel> seriesModels, Function3<SeriesModel, Integer, Boolean, Unit> clickFunctionListener) {
        super(context, seriesModels, clickFunctionListener);
    }

    @Override
    public String getName(SeriesModel seriesModel) {
        return seriesModel.getName();
    }

    @Override
    public String getPoster(SeriesModel seriesModel) {
        // The series' cover field serves as the poster image.
        return seriesModel.getCover();
    }
}
