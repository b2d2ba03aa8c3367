/*
 * A season's episodes, handed over as JSON by the series info; an episode plays through the one
 * player.
 */
package com.draritec.channel.xc.activities;

import android.os.Bundle;
import android.view.View;

import com.draritec.channel.parent.activities.VideoPlayActivity;
import com.draritec.channel.parent.utils.Utils;
import com.draritec.channel.xc.adapter.RowAdapter;
import com.draritec.channel.xc.model.EpisodeModel;
import com.google.gson.Gson;

import java.util.Arrays;

import kotlin.Unit;

public class XCSeriesPlayActivity extends XCVodActivity {

    public RowAdapter<EpisodeModel> episodeAdapter;

    /**
     * Static entry that forwards its three arguments unchanged to the private onEpisodeClicked of
     * the given activity.
     */
    public static Unit episodeClicked(XCSeriesPlayActivity activity, EpisodeModel episodeModel, Integer position, Boolean clicked) {
        return activity.onEpisodeClicked(episodeModel, position, clicked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txt_category.setText(getIntent().getStringExtra("name"));
        // This screen uses the list layout, but the episodes go in the category column, so the
        // poster grid is hidden.
        recycler_grid.setVisibility(View.GONE);
        // The JSON extra from the series info is decoded into an array and wrapped as a fixed-size
        // list for the row adapter.
        episodeAdapter = new RowAdapter<EpisodeModel>(this, Arrays.asList(new Gson().fromJson(getIntent().getStringExtra("episodes"), EpisodeModel[].class)),
                -1, new XCLiveActivity.ItemCallback(this, 5)) {
            @Override
            public String getName(EpisodeModel episodeModel) {
                // Each row reads number then title, such as "3. Pilot".
                return episodeModel.getEpisode_num() + ". " + episodeModel.getTitle();
            }

            @Override
            public String getInfo(EpisodeModel episodeModel) {
                // An episode without info has no duration, so its row gets null as the info text.
                return episodeModel.getInfo() == null ? null : episodeModel.getInfo().duration;
            }
        };
        recycler_category.setAdapter(episodeAdapter);
        recycler_category.requestFocus();
    }

    private Unit onEpisodeClicked(EpisodeModel episodeModel, Integer position, Boolean clicked) {
        // The player title joins the screen title, which is already "series - season", with the
        // episode title: "Show - Season 1" and "Pilot" give "Show - Season 1 - Pilot".
        if (clicked)
            VideoPlayActivity.play(this, txt_category.getText() + " - " + episodeModel.getTitle(),
                    Utils.getSeriesUrl(preferenceHelper, episodeModel.getId(), episodeModel.getContainer_extension()));
        return null;
    }
}
