/*
 * Movies: the categories less the hidden ones, and the chosen one's posters, whose callback
 * (XCMovieActivity$1) opens a movie or toggles its favourite mark (long press, or the menu key on
 * the focused one). No anonymous class here: javac would name it XCMovieActivity$1 too.
 */
package com.draritec.channel.xc.activities;

import android.os.Bundle;
import android.view.KeyEvent;

import com.draritec.channel.parent.apps.Constants;
import com.draritec.channel.parent.apps.PurpleApp;
import com.draritec.channel.parent.parentmodel.CategoryModel;
import com.draritec.channel.parent.remote.RealmController;
import com.draritec.channel.xc.adapter.XCHomeVodRecyclerAdapter;

import java.util.ArrayList;

import kotlin.Unit;

public class XCMovieActivity extends XCVodActivity {

    public XCHomeVodRecyclerAdapter movieAdapter;
    public XCMovieActivity$1 movieCallback;

    public static Unit $r8$lambda$7AiZBAGJecGGfW_BEVNDnfyoqPk(XCMovieActivity activity, CategoryModel categoryModel, Integer position, Boolean clicked) {
        return activity.onCategoryClicked(categoryModel, position, clicked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constants.getVodGroupModels(preferenceHelper.getSharedPreferenceInvisibleVodCategories(), this);
        movieCallback = new XCMovieActivity$1(this);
        movieAdapter = new XCHomeVodRecyclerAdapter(this, new ArrayList<>(), movieCallback);
        movieAdapter.onLongClick = movieCallback::toggleFavorite;
        showCategories(wordModels.getMovies(), PurpleApp.vod_categories_filter, new XCLiveActivity$$ExternalSyntheticLambda4(this, 3), movieAdapter);
    }

    private Unit onCategoryClicked(CategoryModel categoryModel, Integer position, Boolean clicked) {
        if (clicked) {
            txt_category.setText(categoryModel.getName());
            movieCallback.focus_pos = -1;
            movieAdapter.setHomeMovies(RealmController.with().getMoviesByCategory(categoryModel.getId()));
        }
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MENU && movieCallback.focus_pos >= 0) {
            movieCallback.toggleFavorite(movieCallback.focus_pos);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
