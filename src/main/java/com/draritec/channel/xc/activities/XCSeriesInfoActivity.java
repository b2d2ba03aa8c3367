/*
 * A series' info from the panel (get_series_info): poster, category, plot, details and its
 * seasons; a season opens its episodes. Opening it puts the series at the front of the recent
 * series (which settings clears).
 */
package com.draritec.channel.xc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.draritec.channel.R;
import com.draritec.channel.parent.remote.RetroClass;
import com.draritec.channel.xc.adapter.RowAdapter;
import com.draritec.channel.xc.model.InfoSerie;
import com.draritec.channel.xc.model.SeriesModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class XCSeriesInfoActivity extends XCVodActivity {

    public RowAdapter<InfoSerie.Season> seasonAdapter;
    public String name;
    public InfoSerie infoSerie;

    {
        // Set before onCreate runs, so the parent loads the info layout.
        layout = R.layout.activity_vod_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        name = getIntent().getStringExtra("name");
        txt_category.setText(name);
        // A series plays by episode, so the play button is hidden and the seasons fill the
        // category list.
        btn_play.setVisibility(View.GONE);
        seasonAdapter = new RowAdapter<InfoSerie.Season>(this, new ArrayList<>(), -1, this::onSeasonClicked) {
            @Override
            public String getName(InfoSerie.Season season) {
                return season.getName();
            }

            @Override
            public String getInfo(InfoSerie.Season season) {
                // The info line is the episode count and the localized word, such as "8 Episodes".
                return season.episode_count + " " + wordModels.getEpisodes();
            }
        };
        recycler_category.setAdapter(seasonAdapter);
        List<String> names = preferenceHelper.getSharedPreferenceRecentSeriesNames();
        // remove drops only the first equal name, and the name then goes to the front: [X, Y, Z]
        // opening Y becomes [Y, X, Z].
        names.remove(name);
        names.add(0, name);
        preferenceHelper.setSharedPreferenceRecentSeriesNames(names);
        // The series is added to the recent list before the request, so it is recorded even if the
        // request fails; the answer goes to showInfo.
        enqueue(RetroClass.getAPIService(preferenceHelper.getSharedPreferenceServerUrl()).get_series_info(preferenceHelper.getSharedPreferenceUsername(),
                preferenceHelper.getSharedPreferencePassword(), getIntent().getStringExtra("series_id")), this::showInfo);
    }

    private void showInfo(InfoSerie info) {
        infoSerie = info;
        SeriesModel series = info.getInfo();
        // Series details carry no duration; the null makes showDetails leave that line out.
        showDetails(series.getCover(), series.getPlot(), series.getCast(), series.getDirector(), series.getGenre(), series.getReleaseDate(), series.getRating(), null);
        seasonAdapter.setItems(info.getSeasons(), -1);
        // Focus moves to the seasons once they are in the list.
        recycler_category.requestFocus();
    }

    private Unit onSeasonClicked(InfoSerie.Season season, Integer position, Boolean clicked) {
        if (clicked)
            startActivity(new Intent(this, XCSeriesPlayActivity.class)
                    .putExtra("name", name + " - " + season.getName())
                    .putExtra("episodes", new Gson().toJson(infoSerie.getEpisodes().get(String.valueOf(season.getSeason_number())))));
        return null;
    }
}
