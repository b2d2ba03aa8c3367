/*
 * The playlist chooser: lists the app info's playlists and loads the one chosen. An Xtream-codes
 * playlist logs in, then its live, movie and series categories go into preferences and its
 * channels, movies and series into the store, one call after the other with the progress shown;
 * then the home opens. The launcher reuses the loading with the extra load_playlist, which loads
 * the stored playlist at once.
 */
package com.draritec.channel.xc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.draritec.channel.R;
import com.draritec.channel.parent.apps.PurpleApp;
import com.draritec.channel.parent.helper.GetSharedInfo;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.parentmodel.AppInfoModel;
import com.draritec.channel.parent.parentmodel.WordModels;
import com.draritec.channel.parent.remote.APIService;
import com.draritec.channel.parent.remote.RealmController;
import com.draritec.channel.parent.remote.RetroClass;
import com.draritec.channel.parent.view.LiveVerticalGridView;
import com.draritec.channel.xc.adapter.PlaylistRecyclerAdapter;

import java.util.List;

import kotlin.Unit;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class XCChangePlaylistActivity extends AppCompatActivity {

    public PreferenceHelper preferenceHelper;
    public WordModels wordModels = new WordModels();
    public List<AppInfoModel.UrlModel> urlModels;
    public TextView txt_title, txt_progress;
    public ProgressBar progress_bar;
    public LiveVerticalGridView recycler_playlist;
    public PlaylistRecyclerAdapter adapter;

    public static Unit $r8$lambda$8C9NyK9DJohtrDFplr9EQWwyCU4(XCChangePlaylistActivity a, AppInfoModel.UrlModel m, Integer pos, Boolean clicked) {
        return a.onPlaylistSelected(m, pos, clicked);
    }

    private void initView() {
        txt_title = findViewById(R.id.txt_title);
        txt_progress = findViewById(R.id.txt_progress);
        progress_bar = findViewById(R.id.progress_bar);
        recycler_playlist = findViewById(R.id.recycler_playlist);
        if (!GetSharedInfo.isTVDevice(this))
            recycler_playlist.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xcchange_playlist);
        preferenceHelper = new PreferenceHelper(this);
        wordModels = GetSharedInfo.getWordModel(this);
        urlModels = preferenceHelper.getSharedPreferenceAppInfo().getUrlModels();
        initView();
        txt_title.setText(wordModels.getSelect_playlist());
        adapter = new PlaylistRecyclerAdapter(this, urlModels, (urlModel, pos, clicked) -> onPlaylistSelected(urlModel, pos, clicked));
        recycler_playlist.setAdapter(adapter);
        if (getIntent().getBooleanExtra("load_playlist", false))
            loadPlaylist();
    }

    private Unit onPlaylistSelected(AppInfoModel.UrlModel urlModel, Integer pos, Boolean clicked) {
        if (clicked) {
            preferenceHelper.setSharedPreferenceServerUrl(urlModel.getUrl());
            preferenceHelper.setSharedPreferenceUsername(urlModel.getUsername());
            preferenceHelper.setSharedPreferencePassword(urlModel.getPassword());
            preferenceHelper.setSharedPreferencePlaylistName(urlModel.getName());
            preferenceHelper.setSharedPreferencePortalType(urlModel.getPortal_type());
            loadPlaylist();
        }
        return null;
    }

    /**
     * Loads the stored playlist; each step starts the next when its answer came.
     */
    private void loadPlaylist() {
        if ("stalker".equals(preferenceHelper.getSharedPreferencePortalType())) {
            Toast.makeText(this, "Stalker portals are not loaded yet (later issue)", Toast.LENGTH_SHORT).show(); // placeholder
            return;
        }
        APIService api = RetroClass.getAPIService(preferenceHelper.getSharedPreferenceServerUrl());
        String user = preferenceHelper.getSharedPreferenceUsername(), password = preferenceHelper.getSharedPreferencePassword();
        progress_bar.setVisibility(View.VISIBLE);
        fetch(api.authentication(user, password), wordModels.getPlaylist_is_loading(), login -> {
            if (login.getUser_info() == null || login.getUser_info().getAuth() == 0) {
                onLoadFailed();
                return;
            }
            if (login.getServer_info() != null && login.getServer_info().getTimezone() != null)
                PurpleApp.fromTimeZone = login.getServer_info().getTimezone();
            fetch(api.get_live_categories(user, password), wordModels.getLoading_channels(), live -> {
                preferenceHelper.setSharedLiveCategoryModels(live);
                fetch(api.get_live_streams(user, password), wordModels.getLoading_channels(), channels -> {
                    RealmController.with().addLiveChannels(channels);
                    fetch(api.get_vod_categories(user, password), wordModels.getLoading_movies(), vod -> {
                        preferenceHelper.setSharedVodCategoryModels(vod);
                        fetch(api.get_vod_streams(user, password), wordModels.getLoading_movies(), movies -> {
                            RealmController.with().addMovies(movies);
                            fetch(api.get_series_categories(user, password), wordModels.getLoading_series(), series -> {
                                preferenceHelper.setSharedSeriesCategoryModels(series);
                                fetch(api.get_series(user, password), wordModels.getLoading_series(), seriesModels -> {
                                    RealmController.with().addSeries(seriesModels);
                                    onLoaded();
                                });
                            });
                        });
                    });
                });
            });
        });
    }

    /**
     * Shows what is loading and enqueues the call; its answer comes on the main thread.
     */
    private <T> void fetch(Call<T> call, String text, Consumer<T> onAnswer) {
        txt_progress.setText(text);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                if (response.body() == null)
                    onLoadFailed();
                else
                    onAnswer.accept(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                onLoadFailed();
            }
        });
    }

    private void onLoadFailed() {
        progress_bar.setVisibility(View.GONE);
        txt_progress.setText("");
        Toast.makeText(this, wordModels.getInvalid_credentials(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Also the way back from settings (is_home): CLEAR_TOP drops the old home under this screen.
     */
    private void onLoaded() {
        preferenceHelper.setSharedPreferenceLoadTime(System.currentTimeMillis());
        Intent intent = new Intent(this, XCHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
