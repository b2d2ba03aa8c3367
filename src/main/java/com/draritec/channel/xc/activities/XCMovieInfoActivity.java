/*
 * A movie's info from the panel (get_vod_info): poster, category, plot and details, and a play
 * button that puts the movie at the front of the movie history (which settings clears) and plays
 * it through the one player.
 */
package com.draritec.channel.xc.activities;

import android.os.Bundle;
import android.view.View;

import com.draritec.channel.R;
import com.draritec.channel.parent.activities.VideoPlayActivity;
import com.draritec.channel.parent.remote.RealmController;
import com.draritec.channel.parent.remote.RetroClass;
import com.draritec.channel.parent.utils.Utils;
import com.draritec.channel.xc.model.MovieInfoResponse;
import com.draritec.channel.xc.model.MovieModel;

import java.util.List;

public class XCMovieInfoActivity extends XCVodActivity {

    public String name, stream_id;
    public MovieInfoResponse movieInfo;

    {
        // An instance initializer runs before onCreate, so the setContentView in the parent's
        // onCreate loads the info layout and not the list one.
        layout = R.layout.activity_vod_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        name = getIntent().getStringExtra("name");
        stream_id = getIntent().getStringExtra("stream_id");
        txt_category.setText(name);
        // This screen has no category list; the details and the play button take its place.
        recycler_category.setVisibility(View.GONE);
        btn_play.setText(wordModels.getPlay());
        btn_play.setOnClickListener(view -> onPlayClicked());
        // no stream data before the answer
        btn_play.setEnabled(false);
        // On success the answer goes to showInfo; on failure the shared enqueue shows the
        // connection-failed message and the play button stays disabled.
        enqueue(RetroClass.getAPIService(preferenceHelper.getSharedPreferenceServerUrl()).get_vod_info(
                preferenceHelper.getSharedPreferenceUsername(), preferenceHelper.getSharedPreferencePassword(), stream_id), this::showInfo);
    }

    private void showInfo(MovieInfoResponse movieInfoResponse) {
        movieInfo = movieInfoResponse;
        MovieInfoResponse.Info info = movieInfo.getInfo();
        showDetails(info.movie_image, info.plot, info.cast, info.director, info.genre, info.releasedate, info.rating, info.duration);
        // Play reads movieInfo, so it is enabled only once the answer has been stored.
        btn_play.setEnabled(true);
        btn_play.requestFocus();
    }

    private void onPlayClicked() {
        // The stored model is used for the history entry when there is one; otherwise the movie
        // data from the panel's answer is used.
        MovieModel movieModel = RealmController.with().getMovieByStreamId(stream_id);
        if (movieModel == null)
            movieModel = movieInfo.getMovie_data();
        List<MovieModel> history = preferenceHelper.getSharedPreferenceResumeModel();
        // An older entry with the same stream_id is dropped first, so the movie appears once:
        // history [A, B, C] with B played becomes [B, A, C].
        history.removeIf(model -> stream_id.equals(model.getStream_id()));
        history.add(0, movieModel);
        preferenceHelper.setSharedPreferenceResumeModel(history);
        // The stream URL is built from the stream_id and the container extension the panel
        // reported for this movie.
        VideoPlayActivity.play(this, name, Utils.getMovieUrl(preferenceHelper, stream_id, movieInfo.getMovie_data().getContainer_extension()));
    }
}
