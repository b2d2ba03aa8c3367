/*
 * The one door to the store of a loaded playlist: the writes that loading a playlist makes
 * (channels, movies, series, each replacing the last load), the marks the user sets (recent
 * channel, favourites), and the queries the screens list from.
 */
package com.draritec.channel.parent.remote;

import com.draritec.channel.parent.helper.RealmChangeItemListener;
import com.draritec.channel.parent.parentmodel.CategoryModel;
import com.draritec.channel.parent.parentmodel.EPGChannel;
import com.draritec.channel.xc.model.MovieModel;
import com.draritec.channel.xc.model.SeriesModel;

import java.util.List;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

public class RealmController {

    private static RealmController instance;
    private final Realm realm;

    private RealmController() {
        realm = Realm.getDefaultInstance();
    }

    public static RealmController with() {
        if (instance == null)
            instance = new RealmController();
        return instance;
    }

    // writes of a playlist load
    public void addLiveChannels(List<EPGChannel> epgChannels) {
        realm.executeTransaction(r -> {
            r.delete(EPGChannel.class);
            r.insert(epgChannels);
        });
    }

    public void addMovies(List<MovieModel> movieModels) {
        realm.executeTransaction(r -> {
            r.delete(MovieModel.class);
            r.insert(movieModels);
        });
    }

    public void addSeries(List<SeriesModel> seriesModels) {
        realm.executeTransaction(r -> {
            r.delete(SeriesModel.class);
            r.insert(seriesModels);
        });
    }

    // marks the user sets
    /**
     * Stamps every channel of that name as opened now, then tells the listener on the main thread.
     */
    public void addToRecentChannels(String name, RealmChangeItemListener listener) {
        realm.executeTransactionAsync(r -> {
            long now = System.currentTimeMillis();
            for (EPGChannel channel : r.where(EPGChannel.class).equalTo("name", name).findAll())
                channel.recent_time = now;
        }, listener::onItemChanged);
    }

    public void setChannelFavorite(String stream_id, boolean is_favorite, RealmChangeItemListener listener) {
        realm.executeTransactionAsync(r -> {
            for (EPGChannel channel : r.where(EPGChannel.class).equalTo("stream_id", stream_id).findAll())
                channel.is_favorite = is_favorite;
        }, listener::onItemChanged);
    }

    public void setMovieFavorite(String stream_id, boolean is_favorite, RealmChangeItemListener listener) {
        realm.executeTransactionAsync(r -> {
            for (MovieModel movie : r.where(MovieModel.class).equalTo("stream_id", stream_id).findAll())
                movie.is_favorite = is_favorite;
        }, listener::onItemChanged);
    }

    // live channels
    /**
     * The channels of a category whose name holds the key (case ignored); sort 1 orders by name
     * A to Z, 2 Z to A, anything else keeps the panel's numbering.
     */
    public RealmResults<EPGChannel> getXCLiveChannelsByCategory(CategoryModel categoryModel, String key, boolean is_m3u, int sort) {
        RealmQuery<EPGChannel> query = realm.where(EPGChannel.class)
                .equalTo("category_id", categoryModel.getId())
                .contains("name", key, Case.INSENSITIVE);
        if (sort == 1 || sort == 2)
            return query.sort("name", sort == 1 ? Sort.ASCENDING : Sort.DESCENDING).findAll();
        return query.sort("num", Sort.ASCENDING).findAll();
    }

    public RealmResults<EPGChannel> getXCLiveCatchupChannelsByCategory(CategoryModel categoryModel, String key) {
        return realm.where(EPGChannel.class)
                .equalTo("category_id", categoryModel.getId())
                .equalTo("tv_archive", 1)
                .contains("name", key, Case.INSENSITIVE)
                .sort("num", Sort.ASCENDING)
                .findAll();
    }

    public RealmResults<EPGChannel> getLiveChannelsByKey(String key, boolean is_m3u) {
        return realm.where(EPGChannel.class).contains("name", key, Case.INSENSITIVE).findAll();
    }

    /**
     * Most recently opened first.
     */
    public RealmResults<EPGChannel> getRecentChannels() {
        return realm.where(EPGChannel.class).greaterThan("recent_time", 0).sort("recent_time", Sort.DESCENDING).findAll();
    }

    public RealmResults<EPGChannel> getFavoriteChannels() {
        return realm.where(EPGChannel.class).equalTo("is_favorite", true).findAll();
    }

    // movies and series
    public RealmResults<MovieModel> getMoviesByCategory(String category_id) {
        return realm.where(MovieModel.class).equalTo("category_id", category_id).findAll();
    }

    public RealmResults<MovieModel> getMoviesByKey(String key, boolean is_m3u) {
        return realm.where(MovieModel.class).contains("name", key, Case.INSENSITIVE).findAll();
    }

    public MovieModel getMovieByStreamId(String stream_id) {
        return realm.where(MovieModel.class).equalTo("stream_id", stream_id).findFirst();
    }

    public RealmResults<SeriesModel> getSeriesByCategory(String category_id) {
        return realm.where(SeriesModel.class).equalTo("category_id", category_id).findAll();
    }

    public RealmResults<SeriesModel> getSeriesByKey(String key) {
        return realm.where(SeriesModel.class).contains("name", key, Case.INSENSITIVE).findAll();
    }
}
