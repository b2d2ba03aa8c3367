/*
 * The movie posters of the movie grid and the search screen; a favourite shows its mark.
 */
package com.draritec.channel.xc.adapter;

import android.content.Context;

import com.draritec.channel.xc.model.MovieModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Maps PosterAdapter's hooks onto MovieModel: the name, stream_icon as the poster and is_favorite
 * as the mark.
 */
public class XCHomeVodRecyclerAdapter extends PosterAdapter<MovieModel> {

    public XCHomeVodRecyclerAdapter(Context context, List<MovieModel> movieModels, Function3<MovieModel, Integer, Boolean, Unit> clickFunctionListener) {
        super(context, movieModels, clickFunctionListener);
    }

    public void setHomeMovies(List<MovieModel> movieModels) {
        // Passing -1 clears any selection, and setItems redraws the whole grid through
        // notifyDataSetChanged.
        setItems(movieModels, -1);
    }

    @Override
    public String getName(MovieModel movieModel) {
        return movieModel.getName();
    }

    @Override
    public String getPoster(MovieModel movieModel) {
        return movieModel.getStream_icon();
    }

    @Override
    public boolean isMarked(MovieModel movieModel) {
        // Overrides PosterAdapter's default of false, so a movie with is_favorite set shows the
        // image_fav mark.
        return movieModel.isIs_favorite();
    }
}
