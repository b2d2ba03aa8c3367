/*
 * Movies: the categories less the hidden ones, and the chosen one's posters, whose callback
 * (MovieCallback, below) opens a movie or toggles its favourite mark (long press, or the menu key on
 * the focused one).
 */
package com.draritec.channel.xc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.draritec.channel.parent.apps.Constants;
import com.draritec.channel.parent.apps.PurpleApp;
import com.draritec.channel.parent.dialogfragment.LockDlgFragment;
import com.draritec.channel.parent.parentmodel.CategoryModel;
import com.draritec.channel.parent.remote.RealmController;
import com.draritec.channel.xc.adapter.XCHomeVodRecyclerAdapter;
import com.draritec.channel.xc.model.MovieModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The movie list screen: it keeps the poster adapter and the MovieCallback for the whole activity,
 * because the callback reads the adapter's items by position and the key handler reads the
 * callback's focus_pos.
 */
public class XCMovieActivity extends XCVodActivity {

    public XCHomeVodRecyclerAdapter movieAdapter;
    public MovieCallback movieCallback;

    /**
     * Static entry that forwards its three arguments unchanged to the private onCategoryClicked of
     * the given activity, so code outside this class can reach the handler.
     */
    public static Unit categoryClicked(XCMovieActivity activity, CategoryModel categoryModel, Integer position, Boolean clicked) {
        return activity.onCategoryClicked(categoryModel, position, clicked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before showCategories, which reads PurpleApp.vod_categories_filter; the hidden VOD
        // categories saved in preferences are passed in here.
        Constants.getVodGroupModels(preferenceHelper.getSharedPreferenceInvisibleVodCategories(), this);
        movieCallback = new MovieCallback(this);
        // The grid starts with an empty list; it is filled only when a category is clicked.
        movieAdapter = new XCHomeVodRecyclerAdapter(this, new ArrayList<>(), movieCallback);
        // A long press hands the pressed position to toggleFavorite, the same path the menu key
        // takes.
        movieAdapter.onLongClick = movieCallback::toggleFavorite;
        // The poster adapter is passed on so the shared code sets it on recycler_grid next to the
        // categories.
        showCategories(wordModels.getMovies(), PurpleApp.vod_categories_filter, new XCLiveActivity.ItemCallback(this, 3), movieAdapter);
    }

    private Unit onCategoryClicked(CategoryModel categoryModel, Integer position, Boolean clicked) {
        // Only a click changes the grid; a focus call, with clicked false, leaves the shown
        // category as it is.
        if (clicked) {
            txt_category.setText(categoryModel.getName());
            // Positions from the old list mean nothing in the new one, so focus_pos goes back to
            // -1 and the menu key does nothing until a poster is focused again.
            movieCallback.focus_pos = -1;
            movieAdapter.setHomeMovies(RealmController.with().getMoviesByCategory(categoryModel.getId()));
        }
        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down action is handled, so one press toggles once; returning true keeps the
        // menu key from the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_MENU && movieCallback.focus_pos >= 0) {
            movieCallback.toggleFavorite(movieCallback.focus_pos);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The movie grid's callback: a click opens the movie's info, for an adult category after the
     * PIN; focus keeps the position for the menu key. toggleFavorite sets or clears the mark in the
     * store, then a bridge (ids 1 and 2 of XCLiveActivity.FavoriteListener) refreshes the tile and
     * says so.
     */
    public static class MovieCallback implements Function3<MovieModel, Integer, Boolean, Unit>, LockDlgFragment.OnPinEventListener {

        public final XCMovieActivity activity;
        public int focus_pos = -1;
        public MovieModel lockedMovie; // waiting for the PIN

        public MovieCallback(XCMovieActivity activity) {
            this.activity = activity;
        }

        public static void favoriteAdded(MovieCallback callback, int position) {
            callback.onFavoriteChanged(position, true);
        }

        public static void favoriteRemoved(MovieCallback callback, int position) {
            callback.onFavoriteChanged(position, false);
        }

        @Override
        public Unit invoke(MovieModel movieModel, Integer position, Boolean clicked) {
            // A focus call only records the position, which the menu key later toggles; a click
            // either opens the movie or first asks for the PIN.
            if (!clicked)
                focus_pos = position;
            else if (Constants.xxx_vod_categories.contains(movieModel.getCategory_id())) {
                // Kept until OnPinCorrect runs, since the dialog reports only success or failure
                // and not which movie it was for.
                lockedMovie = movieModel;
                showLockDlgFragment();
            } else
                openMovieInfo(movieModel);
            return null;
        }

        private void openMovieInfo(MovieModel movieModel) {
            // category_name is the text in the title view at this moment, and the info screen
            // shows it as the first detail line.
            activity.startActivity(new Intent(activity, XCMovieInfoActivity.class)
                    .putExtra("name", movieModel.getName())
                    .putExtra("stream_id", movieModel.getStream_id())
                    .putExtra("category_name", activity.txt_category.getText().toString()));
        }

        private void showLockDlgFragment() {
            FragmentManager fm = activity.getSupportFragmentManager();
            // A click while a lock dialog tagged "fragment_lock" is up removes that dialog instead
            // of showing a second one.
            Fragment fragment = fm.findFragmentByTag("fragment_lock");
            if (fragment != null)
                fm.beginTransaction().remove(fragment).commit();
            else {
                LockDlgFragment lockDlgFragment = LockDlgFragment.newInstance(activity.preferenceHelper.getSharedPreferenceParentPassword());
                lockDlgFragment.setOnPinEventListener(this);
                lockDlgFragment.show(fm, "fragment_lock");
            }
        }

        public void toggleFavorite(int position) {
            // The position indexes the adapter's current items, so it must come from the list now
            // shown.
            MovieModel movieModel = activity.movieAdapter.items.get(position);
            // The new mark is the opposite of the stored flag; the listener carries the position
            // back so the tile can be redrawn when the store is done.
            boolean is_favorite = !movieModel.isIs_favorite();
            RealmController.with().setMovieFavorite(movieModel.getStream_id(), is_favorite,
                    new XCLiveActivity.FavoriteListener(this, position, is_favorite ? 1 : 2));
        }

        private void onFavoriteChanged(int position, boolean is_favorite) {
            // Redraws just the changed tile rather than the whole grid.
            activity.movieAdapter.notifyItemChanged(position);
            // The message follows the new state: the add text when the movie became a favourite,
            // the remove text when the mark was cleared.
            Toast.makeText(activity, is_favorite ? activity.wordModels.getAdd_favorite() : activity.wordModels.getRemove_favorite(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void OnPinCorrect() {
            openMovieInfo(lockedMovie);
        }

        @Override
        public void OnPinIncorrect() {
            Toast.makeText(activity, activity.wordModels.getPin_incorrect(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void OnPutPinCode() {
            Toast.makeText(activity, activity.wordModels.getPut_pin_code(), Toast.LENGTH_SHORT).show();
        }
    }
}
