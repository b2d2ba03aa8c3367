/*
 * The Stalker portal's home: a row of its live channels and a row of its newest movies, asked for
 * with the token and on the layout of the chooser's handshake. A click plays the link the portal
 * builds for the item.
 */
package com.draritec.channel.stalker.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.draritec.channel.R;
import com.draritec.channel.parent.activities.VideoPlayActivity;
import com.draritec.channel.parent.helper.GetSharedInfo;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.parentmodel.EPGChannel;
import com.draritec.channel.parent.remote.APIService;
import com.draritec.channel.parent.remote.RetroClass;
import com.draritec.channel.parent.utils.Utils;
import com.draritec.channel.parent.view.LiveHorizontalGridView;
import com.draritec.channel.stalker.adapter.StalkerHomeLiveRecyclerAdapter;
import com.draritec.channel.stalker.adapter.StalkerHomeVodRecyclerAdapter;
import com.draritec.channel.stalker.model.Channel;
import com.draritec.channel.stalker.model.ChannelResponse;
import com.draritec.channel.stalker.model.CmdResponse;
import com.draritec.channel.stalker.model.Movie;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import retrofit2.Call;

/**
 * Reads the portal's login once in onCreate and asks for both rows at once; a click on either row
 * makes one more call for the item's play link.
 */
public class StalkerHomeActivity extends AppCompatActivity {

    public PreferenceHelper preferenceHelper;
    public APIService api;
    /**
     * Read once in onCreate, so every later call on this screen uses these values as they stood at
     * creation.
     */
    public String authorization, referer, cookie;
    public LiveHorizontalGridView recycler_live, recycler_vod;
    // in the row's order: a clicked channel's cmd is found here
    public List<Channel> channels = new ArrayList<>();

    /**
     * On a phone each row gets a horizontal LinearLayoutManager, which makes
     * LiveHorizontalGridView treat a selected position as a scroll; on a TV leanback keeps its own
     * layout.
     */
    private void initView() {
        recycler_live = findViewById(R.id.recycler_live);
        recycler_vod = findViewById(R.id.recycler_vod);
        if (!GetSharedInfo.isTVDevice(this)) {
            recycler_live.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            recycler_vod.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stalker_home);
        preferenceHelper = new PreferenceHelper(this);
        initView();
        // RetroClass adds the trailing slash when the stored URL lacks one.
        api = RetroClass.getAPIService(preferenceHelper.getSharedPreferenceServerUrl());
        authorization = preferenceHelper.getStalkerAuthorization();
        referer = preferenceHelper.getStalkerReferer();
        cookie = preferenceHelper.getStalkerCookie();
        // Set by the chooser's handshake: true sends both rows and the profile to the load.php
        // calls, false to the portal.php ones.
        boolean loadPhp = preferenceHelper.getSharedPreferenceLoadPhp();
        // The two requests run side by side; their answers come on the main thread in either
        // order, and each one fills only its own row.
        fetch(loadPhp ? api.get_stalker_live_channels(authorization, referer, cookie) : api.get_live_channels(authorization, referer, cookie), this::onChannels);
        fetch(loadPhp ? api.get_stalker_movie_models(null, "added", 0, 0, 0, null, null, null, null, 1, authorization, referer, cookie)
                        : api.get_movie_models(null, "added", 0, 0, 0, null, null, null, null, 1, authorization, referer, cookie),
                movies -> recycler_vod.setAdapter(new StalkerHomeVodRecyclerAdapter(this, movies.getVodData().getData(), this::onMovieClicked)));
    }

    /**
     * The row is built from the same list in the same order, so a click's position indexes
     * channels directly; only name, id and logo are copied, and the cmd stays on the Channel.
     */
    private void onChannels(ChannelResponse response) {
        channels = response.getChannelData().getData();
        List<EPGChannel> epgChannels = new ArrayList<>();
        for (Channel channel : channels) {
            EPGChannel epgChannel = new EPGChannel();
            epgChannel.name = channel.getName();
            epgChannel.stream_id = channel.getId();
            epgChannel.stream_icon = channel.getLogo();
            epgChannels.add(epgChannel);
        }
        recycler_live.setAdapter(new StalkerHomeLiveRecyclerAdapter(this, epgChannels, this::onChannelClicked));
    }

    /**
     * Nothing happens when clicked is false; null stands for Unit.
     */
    private Unit onChannelClicked(EPGChannel epgChannel, Integer pos, Boolean clicked) {
        if (clicked)
            play(api.get_cmd_info(channels.get(pos).getCmd(), authorization, referer, cookie), epgChannel.getName());
        return null;
    }

    private Unit onMovieClicked(Movie movie, Integer pos, Boolean clicked) {
        if (clicked)
            play(api.get_movie_cmd(movie.getCmd(), authorization, referer, cookie), movie.getName());
        return null;
    }

    /**
     * Plays the link the portal built.
     */
    private void play(Call<CmdResponse> call, String title) {
        // The portal's answer carries the final link in its cmd field, and that link goes straight
        // to the player.
        fetch(call, link -> VideoPlayActivity.play(this, title, link.getCmdModel().getCmd()));
    }

    private <T> void fetch(Call<T> call, Consumer<T> onAnswer) {
        // A failed call and an answer with no body both end the same way, with a short
        // connection-failed toast and no retry.
        Utils.enqueue(call, onAnswer, () -> Toast.makeText(this, GetSharedInfo.getWordModel(this).getConnection_failed(), Toast.LENGTH_SHORT).show());
    }
}
