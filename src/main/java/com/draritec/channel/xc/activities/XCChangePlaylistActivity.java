/*
 * The playlist chooser: lists the app info's playlists and loads the one chosen. An Xtream-codes
 * playlist logs in, then its live, movie and series categories go into preferences and its
 * channels, movies and series into the store, one call after the other with the progress shown;
 * then the home opens. A Stalker portal does the handshake and reads the profile, then its home
 * opens. The launcher reuses the loading with the extra load_playlist, which loads the stored
 * playlist at once.
 */
package com.draritec.channel.xc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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
import com.draritec.channel.parent.utils.Utils;
import com.draritec.channel.parent.view.LiveVerticalGridView;
import com.draritec.channel.stalker.activities.StalkerHomeActivity;
import com.draritec.channel.stalker.model.TokenInfoResponse;
import com.draritec.channel.xc.adapter.PlaylistRecyclerAdapter;

import java.util.List;

import kotlin.Unit;
import retrofit2.Call;

public class XCChangePlaylistActivity extends AppCompatActivity {

    public PreferenceHelper preferenceHelper;
    public WordModels wordModels = new WordModels();
    public List<AppInfoModel.UrlModel> urlModels;
    public TextView txt_title, txt_progress;
    public ProgressBar progress_bar;
    public LiveVerticalGridView recycler_playlist;
    public PlaylistRecyclerAdapter adapter;
    // what was stored before a pick, put back when the pick fails
    public AppInfoModel.UrlModel loadedModel;
    public String loadedToken;
    public boolean loadedLoadPhp;
    public long loadedTime;

    public static Unit playlistSelected(XCChangePlaylistActivity activity, AppInfoModel.UrlModel urlModel, Integer pos, Boolean clicked) {
        return activity.onPlaylistSelected(urlModel, pos, clicked);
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
        adapter = new PlaylistRecyclerAdapter(this, urlModels, new XCLiveActivity.ItemCallback(this, 2));
        recycler_playlist.setAdapter(adapter);
        if (getIntent().getBooleanExtra("load_playlist", false))
            loadPlaylist();
    }

    private Unit onPlaylistSelected(AppInfoModel.UrlModel urlModel, Integer pos, Boolean clicked) {
        if (clicked) {
            loadedModel = new AppInfoModel.UrlModel();
            loadedModel.url = preferenceHelper.getSharedPreferenceServerUrl();
            loadedModel.username = preferenceHelper.getSharedPreferenceUsername();
            loadedModel.password = preferenceHelper.getSharedPreferencePassword();
            loadedModel.portal_type = preferenceHelper.getSharedPreferencePortalType();
            loadedToken = preferenceHelper.getSharedPreferenceToken();
            loadedLoadPhp = preferenceHelper.getSharedPreferenceLoadPhp();
            loadedTime = preferenceHelper.getSharedPreferenceLoadTime();
            storePlaylist(urlModel);
            loadPlaylist();
        }
        return null;
    }

    private void storePlaylist(AppInfoModel.UrlModel urlModel) {
        preferenceHelper.setSharedPreferenceServerUrl(urlModel.getUrl());
        preferenceHelper.setSharedPreferenceUsername(urlModel.getUsername());
        preferenceHelper.setSharedPreferencePassword(urlModel.getPassword());
        preferenceHelper.setSharedPreferencePortalType(urlModel.getPortal_type());
    }

    /**
     * Loads the stored playlist; each step starts the next when its answer came.
     */
    private void loadPlaylist() {
        APIService api = RetroClass.getAPIService(preferenceHelper.getSharedPreferenceServerUrl());
        String user = preferenceHelper.getSharedPreferenceUsername(), password = preferenceHelper.getSharedPreferencePassword();
        progress_bar.setVisibility(View.VISIBLE);
        if ("stalker".equals(preferenceHelper.getSharedPreferencePortalType())) {
            // the /portal.php layout first, else load.php
            String referer = preferenceHelper.getStalkerReferer(), cookie = preferenceHelper.getStalkerCookie();
            fetch(api.get_token_info(referer, cookie), wordModels.getPlaylist_is_loading(), token -> onHandshake(api, token, false),
                    () -> fetch(api.get_stalker_token_info(referer, cookie), wordModels.getPlaylist_is_loading(), token -> onHandshake(api, token, true)));
            return;
        }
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
                                    onLoaded(XCHomeActivity.class);
                                });
                            });
                        });
                    });
                });
            });
        });
    }

    /**
     * Keeps the token and the layout that gave it, and opens the portal's home once the profile
     * came with it.
     */
    private void onHandshake(APIService api, TokenInfoResponse token, boolean loadPhp) {
        preferenceHelper.setSharedPreferenceToken(token.getTokenModel().getToken());
        preferenceHelper.setSharedPreferenceLoadPhp(loadPhp);
        String authorization = preferenceHelper.getStalkerAuthorization(), referer = preferenceHelper.getStalkerReferer(), cookie = preferenceHelper.getStalkerCookie();
        fetch(loadPhp ? api.get_stalker_profile(authorization, referer, cookie) : api.get_profile(authorization, referer, cookie),
                wordModels.getPlaylist_is_loading(), profile -> onLoaded(StalkerHomeActivity.class));
    }

    /**
     * Shows what is loading and enqueues the call; its answer comes on the main thread.
     */
    private <T> void fetch(Call<T> call, String text, Consumer<T> onAnswer) {
        fetch(call, text, onAnswer, this::onLoadFailed);
    }

    private <T> void fetch(Call<T> call, String text, Consumer<T> onAnswer, Runnable onFailed) {
        txt_progress.setText(text);
        Utils.enqueue(call, onAnswer, onFailed);
    }

    /**
     * A failed pick puts back the playlist stored before it, so the home under this screen and
     * the next start go on with the login that loaded their lists; a failed load of the stored
     * playlist leaves it not loaded, so the next start loads it again.
     */
    private void onLoadFailed() {
        if (loadedModel != null) {
            storePlaylist(loadedModel);
            preferenceHelper.setSharedPreferenceToken(loadedToken);
            preferenceHelper.setSharedPreferenceLoadPhp(loadedLoadPhp);
        }
        preferenceHelper.setSharedPreferenceLoadTime(loadedModel != null ? loadedTime : 0);
        progress_bar.setVisibility(View.GONE);
        txt_progress.setText("");
        Toast.makeText(this, wordModels.getInvalid_credentials(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Also the way back from settings (is_home): CLEAR_TOP drops the old home under this screen.
     */
    private void onLoaded(Class<?> home) {
        preferenceHelper.setSharedPreferenceLoadTime(System.currentTimeMillis());
        Intent intent = new Intent(this, home);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
