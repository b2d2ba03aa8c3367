/*
 * The one player for single items (a movie, an episode, an archive programme, a portal link): it
 * plays the "url" extra with ExoPlayer under the "title" extra, with subtitles drawn as the
 * subtitle settings say. play() is the way in: when the external-player setting names VLC or MX,
 * it hands the URL to that app instead.
 */
package com.draritec.channel.parent.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.draritec.channel.R;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.utils.Utils;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public class VideoPlayActivity extends AppCompatActivity {

    public StyledPlayerView player_view;
    public TextView txt_title;
    public ExoPlayer player;
    public PreferenceHelper preferenceHelper;

    public static void play(Context context, String title, String url) {
        int external = new PreferenceHelper(context).getSharedPreferenceExternalPlayer();
        if (external == 1 || external == 2) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*")
                        .setPackage(external == 1 ? "org.videolan.vlc" : "com.mxtech.videoplayer.ad"));
                return;
            } catch (ActivityNotFoundException e) {
                // that app is not installed: the own player plays it
            }
        }
        context.startActivity(new Intent(context, VideoPlayActivity.class).putExtra("title", title).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        Utils.FullScreenCall(this);
        preferenceHelper = new PreferenceHelper(this);
        initView();

        player = new ExoPlayer.Builder(this).build();
        player_view.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(getIntent().getStringExtra("url")));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    private void initView() {
        player_view = findViewById(R.id.player_view);
        txt_title = findViewById(R.id.txt_title);
        txt_title.setText(getIntent().getStringExtra("title"));
        applySubtitleSettings(player_view, preferenceHelper);
    }

    /**
     * Draws a player view's subtitles in the size and colours the subtitle settings chose; the
     * live screen's player uses it too.
     */
    public static void applySubtitleSettings(StyledPlayerView player_view, PreferenceHelper preferenceHelper) {
        player_view.getSubtitleView().setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, preferenceHelper.getSharedPreferenceSubtitleSize());
        player_view.getSubtitleView().setStyle(new CaptionStyleCompat(preferenceHelper.getSharedPreferenceSubtitleColor(),
                preferenceHelper.getSharedPreferenceSubtitleBgColor(), Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_NONE, Color.TRANSPARENT, null));
    }

    @Override
    protected void onStop() {
        super.onStop();
        player.pause();
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
