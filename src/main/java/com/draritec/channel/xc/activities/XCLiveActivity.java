/*
 * The live TV screen: the live categories (less the hidden ones, then favourites and recently
 * viewed), the chosen category's channels, and the chosen channel playing on ExoPlayer with its
 * current programme. It opens at the category and channel stored in preferences, full screen when
 * is_full (back leaves full screen first). From it the user searches the category's channels
 * (XCLiveSearchDlgFragment) or the whole playlist (XCSearchActivity), opens the channel's full
 * guide (a past programme plays its archive), picks subtitle and audio tracks, and marks
 * favourites. Its callbacks come through the XCLiveActivity$$ExternalSyntheticLambda glue, whose
 * static $r8$lambda$ bridges at the end lead to the handlers.
 */
package com.draritec.channel.xc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.draritec.channel.R;
import com.draritec.channel.parent.activities.VideoPlayActivity;
import com.draritec.channel.parent.apps.Constants;
import com.draritec.channel.parent.apps.PurpleApp;
import com.draritec.channel.parent.dialogfragment.AudioTrackDlgFragment;
import com.draritec.channel.parent.dialogfragment.FullEpgDlgFragment;
import com.draritec.channel.parent.dialogfragment.SubtitleTrackDlgFragment;
import com.draritec.channel.parent.dialogfragment.XCLiveSearchDlgFragment;
import com.draritec.channel.parent.helper.GetSharedInfo;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.parentmodel.CategoryModel;
import com.draritec.channel.parent.parentmodel.EPGChannel;
import com.draritec.channel.parent.parentmodel.WordModels;
import com.draritec.channel.parent.remote.RealmController;
import com.draritec.channel.parent.remote.RetroClass;
import com.draritec.channel.parent.utils.Utils;
import com.draritec.channel.parent.view.LiveVerticalGridView;
import com.draritec.channel.xc.adapter.RecyclerLiveCategoryAdapter;
import com.draritec.channel.xc.adapter.RecyclerLiveChannelAdapter;
import com.draritec.channel.xc.model.CatchUpEpg;
import com.draritec.channel.xc.model.CatchUpEpgResponse;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import retrofit2.Call;

public class XCLiveActivity extends AppCompatActivity implements View.OnClickListener {

    public StyledPlayerView player_view;
    public LinearLayout ly_lists, ly_info;
    public TextView txt_category, txt_time, txt_channel_name, txt_epg;
    public LiveVerticalGridView recycler_category, recycler_channel;
    public ExoPlayer player;
    public DefaultTrackSelector trackSelector;
    public RecyclerLiveCategoryAdapter categoryAdapter;
    public RecyclerLiveChannelAdapter channelAdapter;
    public List<CategoryModel> categoryModels;
    public List<EPGChannel> epgChannels = new ArrayList<>();
    /**
     * The playing channel and the URL it was given to the player (or the external one) with.
     */
    public EPGChannel epgChannel;
    public String current_url;
    public int category_pos, channel_pos;
    public boolean is_full;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable clockRunnable = new XCLiveActivity$$ExternalSyntheticLambda3(this, 0);
    public Runnable hideInfoRunnable = new XCLiveActivity$$ExternalSyntheticLambda3(this, 1);
    /**
     * The rows XCLiveActivity$7 and $8 keep highlighted on a TV; a click puts the first one in.
     */
    public View[] previousSelectedView0 = {null}, previousSelectedView1 = {null};
    public PreferenceHelper preferenceHelper;
    public WordModels wordModels;
    public ActivityResultLauncher<Intent> searchLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new XCLiveActivity$$ExternalSyntheticLambda1(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xclive);
        Utils.FullScreenCall(this);
        preferenceHelper = new PreferenceHelper(this);
        wordModels = GetSharedInfo.getWordModel(this);
        initView();

        Constants.getLiveGroupModels(preferenceHelper.getSharedPreferenceInvisibleLiveCategories(), this);
        // favourites and recent go last, so the stored positions of the panel's categories hold
        categoryModels = new ArrayList<>(PurpleApp.live_categories_filter);
        categoryModels.add(new CategoryModel("favorite", wordModels.getFavorites()));
        categoryModels.add(new CategoryModel("recent", wordModels.getRecently_viewed()));

        trackSelector = new DefaultTrackSelector(this);
        player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
        player_view.setPlayer(player);
        VideoPlayActivity.applySubtitleSettings(player_view, preferenceHelper);

        categoryAdapter = new RecyclerLiveCategoryAdapter(this, categoryModels, false, false, true, -1,
                new XCLiveActivity$$ExternalSyntheticLambda4(this, 0));
        recycler_category.setAdapter(categoryAdapter);
        channelAdapter = new RecyclerLiveChannelAdapter(this, epgChannels, -1, false,
                new XCLiveActivity$$ExternalSyntheticLambda5(this, 0));
        recycler_channel.setAdapter(channelAdapter);

        openStoredChannel();
        setFullScreen(getIntent().getBooleanExtra("is_full", false));
        handler.post(clockRunnable);
    }

    private void initView() {
        player_view = findViewById(R.id.player_view);
        ly_lists = findViewById(R.id.ly_lists);
        ly_info = findViewById(R.id.ly_info);
        txt_category = findViewById(R.id.txt_category);
        txt_time = findViewById(R.id.txt_time);
        txt_channel_name = findViewById(R.id.txt_channel_name);
        txt_epg = findViewById(R.id.txt_epg);
        recycler_category = findViewById(R.id.recycler_category);
        recycler_channel = findViewById(R.id.recycler_channel);
        int[] buttons = {R.id.btn_search, R.id.btn_find, R.id.btn_epg, R.id.btn_subtitle, R.id.btn_audio, R.id.btn_favorite};
        String[] texts = {wordModels.getSearch(), wordModels.getSearch_by_title(), wordModels.getFull_epg(), wordModels.getSubtitle(), wordModels.getAudio(), wordModels.getFavorites()};
        for (int i = 0; i < buttons.length; i++) {
            TextView button = findViewById(buttons[i]);
            button.setText(texts[i]);
            button.setOnClickListener(this);
        }

        if (GetSharedInfo.isTVDevice(this)) {
            recycler_category.setOnChildViewHolderSelectedListener(new XCLiveActivity$7(previousSelectedView0));
            recycler_channel.setOnChildViewHolderSelectedListener(new XCLiveActivity$8(previousSelectedView1));
        } else {
            recycler_category.setLayoutManager(new LinearLayoutManager(this));
            recycler_channel.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    /**
     * Opens the category and channel stored in preferences, as the search screen leaves them.
     */
    private void openStoredChannel() {
        int position = preferenceHelper.getSharedPreferenceCategoryPos();
        openCategory(position < categoryModels.size() ? position : 0);
        position = preferenceHelper.getSharedPreferenceChannelPos();
        if (position < epgChannels.size())
            playChannel(position);
    }

    private void openCategory(int position) {
        category_pos = position;
        CategoryModel categoryModel = categoryModels.get(position);
        txt_category.setText(categoryModel.getName());
        switch (categoryModel.getId()) {
            case "favorite":
                epgChannels = RealmController.with().getFavoriteChannels();
                break;
            case "recent":
                epgChannels = RealmController.with().getRecentChannels();
                break;
            default:
                epgChannels = RealmController.with().getXCLiveChannelsByCategory(categoryModel, "", false, 0);
        }
        channelAdapter.updateData(epgChannels, epgChannels.indexOf(epgChannel));
    }

    private void playChannel(int position) {
        channel_pos = position;
        epgChannel = epgChannels.get(position);
        preferenceHelper.setSharedPreferenceCategoryPos(category_pos);
        preferenceHelper.setSharedPreferenceChannelPos(position);
        channelAdapter.updateData(epgChannels, position);
        current_url = Utils.getLiveUrl(preferenceHelper, epgChannel.getStream_id());
        if (preferenceHelper.getSharedPreferenceExternalPlayer() != 0) {
            VideoPlayActivity.play(this, epgChannel.getName(), current_url);
        } else {
            player.setMediaItem(MediaItem.fromUri(current_url));
            player.prepare();
            player.play();
        }
        txt_channel_name.setText(epgChannel.getNum() + "  " + epgChannel.getName());
        txt_epg.setText("");
        ly_info.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideInfoRunnable);
        handler.postDelayed(hideInfoRunnable, 5000);
        RealmController.with().addToRecentChannels(epgChannel.getName(), new XCLiveActivity$$ExternalSyntheticLambda1(this));
        getEpg(false);
    }

    /**
     * Asks the panel for the playing channel's guide: the short one names the current programme
     * on the info bar, the full one opens the guide dialog.
     */
    private void getEpg(boolean full) {
        if (epgChannel == null)
            return;
        String user = preferenceHelper.getSharedPreferenceUsername(), password = preferenceHelper.getSharedPreferencePassword();
        Call<CatchUpEpgResponse> call = full
                ? RetroClass.getAPIService(preferenceHelper.getSharedPreferenceServerUrl()).get_full_epg(user, password, epgChannel.getStream_id())
                : RetroClass.getAPIService(preferenceHelper.getSharedPreferenceServerUrl()).get_short_epg(user, password, epgChannel.getStream_id());
        Utils.enqueue(call, response -> {
            List<CatchUpEpg> epgs = response.getEpg_listings();
            if (full && !epgs.isEmpty())
                showDialog("fragment_full_epg", FullEpgDlgFragment.newInstance(this, epgChannel.getName(), epgs,
                        new XCLiveActivity$$ExternalSyntheticLambda1(this)));
            else if (!full && !epgs.isEmpty())
                txt_epg.setText(epgs.get(0).getTitle());
            else
                onEpgFailed(full);
        }, () -> onEpgFailed(full));
    }

    private void onEpgFailed(boolean full) {
        if (full)
            Toast.makeText(this, wordModels.getNo_epg_avaliable(), Toast.LENGTH_SHORT).show();
        else
            txt_epg.setText(wordModels.getNo_epg_avaliable());
    }

    /**
     * The toggle every dialog of the app follows: an open one with the tag closes, else this one
     * shows.
     */
    private void showDialog(String tag, DialogFragment dialogFragment) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment prev = fm.findFragmentByTag(tag);
        if (prev != null)
            fm.beginTransaction().remove(prev).commit();
        else
            dialogFragment.show(fm, tag);
    }

    /**
     * The track dialog of one type (C.TRACK_TYPE_TEXT or C.TRACK_TYPE_AUDIO) over the player's
     * tracks of that type, the playing one marked.
     */
    public void showTrackDialog(Tracks tracks, int trackType) {
        List<String> names = new ArrayList<>();
        List<TrackGroup> groups = new ArrayList<>();
        int selected = 0;
        for (Tracks.Group group : tracks.getGroups()) {
            if (group.getType() != trackType)
                continue;
            if (group.isSelected())
                selected = names.size();
            Format format = group.getTrackFormat(0);
            names.add(format.label != null ? format.label : format.language != null ? format.language : String.valueOf(names.size() + 1));
            groups.add(group.getMediaTrackGroup());
        }
        TrackGroupArray trackGroups = new TrackGroupArray(groups.toArray(new TrackGroup[0]));
        if (trackType == C.TRACK_TYPE_TEXT)
            showDialog("fragment_track", SubtitleTrackDlgFragment.newInstance(this, names, selected,
                    new XCLiveActivity$$ExternalSyntheticLambda0(this, names, trackGroups, trackType, 0)));
        else
            showDialog("fragment_track", AudioTrackDlgFragment.newInstance(this, names, selected,
                    new XCLiveActivity$$ExternalSyntheticLambda0(this, names, trackGroups, trackType, 1)));
    }

    private void onTrackSelected(List names, TrackGroupArray trackGroups, int trackType, int position) {
        trackSelector.setParameters(trackSelector.buildUponParameters()
                .setTrackTypeDisabled(trackType, false)
                .setOverrideForType(new TrackSelectionOverride(trackGroups.get(position), 0)));
        Toast.makeText(this, (String) names.get(position), Toast.LENGTH_SHORT).show();
    }

    private Unit onCategorySelected(CategoryModel categoryModel, Integer position, Boolean clicked) {
        if (clicked) {
            previousSelectedView0[0] = recycler_category.getFocusedChild();
            openCategory(position);
            recycler_channel.requestFocus();
        }
        return null;
    }

    /**
     * A click on another channel plays it; on the playing one it goes full screen.
     */
    private Unit onChannelSelected(EPGChannel channel, Integer position, Boolean clicked, Boolean focused) {
        if (clicked) {
            previousSelectedView1[0] = recycler_channel.getFocusedChild();
            if (channel == epgChannel)
                setFullScreen(true);
            else
                playChannel(position);
        }
        return null;
    }

    private void onSearchChannelSelected(EPGChannel channel) {
        for (int i = 0; i < epgChannels.size(); i++) {
            if (epgChannels.get(i).getStream_id().equals(channel.getStream_id())) {
                playChannel(i);
                return;
            }
        }
    }

    /**
     * The search screen answers "from_search" when a channel was picked there; it has stored that
     * channel's positions.
     */
    private void onSearchResult(ActivityResult result) {
        if (result.getData() != null && "from_search".equals(result.getData().getStringExtra("is_changed")))
            openStoredChannel();
    }

    /**
     * A past programme of the guide plays from the archive through the one player.
     */
    private void onSelectEpg(List list, int position) {
        CatchUpEpg catchUpEpg = (CatchUpEpg) list.get(position);
        if (catchUpEpg.getHas_archive() == 1)
            VideoPlayActivity.play(this, catchUpEpg.getTitle(), Utils.getTimeshiftUrl(preferenceHelper,
                    epgChannel.getStream_id(), catchUpEpg.getStart_timestamp(), catchUpEpg.getStop_timestamp()));
    }

    /**
     * The store has the playing channel as the most recent: the recent list, if shown, follows,
     * and the stored position follows the channel to its new row.
     */
    private void onRecentChanged() {
        if (categoryModels.get(category_pos).getId().equals("recent")) {
            openCategory(category_pos);
            preferenceHelper.setSharedPreferenceChannelPos(channel_pos = epgChannels.indexOf(epgChannel));
        }
    }

    private void onFavoriteChanged(int position) {
        Toast.makeText(this, epgChannel.isIs_favorite() ? wordModels.getAdd_favorite() : wordModels.getRemove_favorite(), Toast.LENGTH_SHORT).show();
        if (categoryModels.get(category_pos).getId().equals("favorite"))
            openCategory(category_pos);
        else
            channelAdapter.notifyItemChanged(position);
    }

    private void toggleFavorite() {
        if (epgChannel != null)
            RealmController.with().setChannelFavorite(epgChannel.getStream_id(), !epgChannel.isIs_favorite(),
                    new XCLiveActivity$$ExternalSyntheticLambda2(this, channel_pos, 0));
    }

    private void updateTime() {
        txt_time.setText(new SimpleDateFormat(GetSharedInfo.getCurrentTimeFormat(this)).format(new Date()));
        handler.postDelayed(clockRunnable, 10000);
    }

    private void hideInfo() {
        ly_info.setVisibility(View.GONE);
    }

    private void setFullScreen(boolean full) {
        is_full = full;
        ly_lists.setVisibility(full ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_search) {
            searchLauncher.launch(new Intent(this, XCSearchActivity.class).putExtra("is_live", true));
        } else if (id == R.id.btn_find) {
            XCLiveSearchDlgFragment searchDlgFragment = XCLiveSearchDlgFragment.newInstance(this, categoryModels.get(category_pos), false);
            searchDlgFragment.setSelectCurrentChannelListener(new XCLiveActivity$$ExternalSyntheticLambda1(this));
            showDialog("fragment_search", searchDlgFragment);
        } else if (id == R.id.btn_epg) {
            getEpg(true);
        } else if (id == R.id.btn_subtitle || id == R.id.btn_audio) {
            showTrackDialog(player.getCurrentTracks(), id == R.id.btn_subtitle ? C.TRACK_TYPE_TEXT : C.TRACK_TYPE_AUDIO);
        } else if (id == R.id.btn_favorite) {
            toggleFavorite();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && is_full) {
                setFullScreen(false);
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                toggleFavorite();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        player.pause();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        player.release();
        super.onDestroy();
    }

    // the static bridges the glue calls
    public static Unit $r8$lambda$80UZW3DQssGApjqlPV_e9GnEBdA(XCLiveActivity activity, CategoryModel categoryModel, Integer position, Boolean clicked) {
        return activity.onCategorySelected(categoryModel, position, clicked);
    }

    public static Unit $r8$lambda$rn9izSiEs8M_jcA1cJ_JJ7FBjwg(XCLiveActivity activity, EPGChannel channel, Integer position, Boolean clicked, Boolean focused) {
        return activity.onChannelSelected(channel, position, clicked, focused);
    }

    public static void $r8$lambda$Mk16ZVZdohId7m_l7iNO8_E5kgQ(XCLiveActivity activity, List names, TrackGroupArray trackGroups, int trackType, int position) {
        activity.onTrackSelected(names, trackGroups, trackType, position);
    }

    public static void $r8$lambda$5UZlWj5ocZeEgKPi8avI1SvI588(XCLiveActivity activity, List names, TrackGroupArray trackGroups, int trackType, int position) {
        activity.onTrackSelected(names, trackGroups, trackType, position);
    }

    public static void $r8$lambda$3hUpHEPFP6YJF5JvXdRrsUzXoSg(XCLiveActivity activity, List list, int position) {
        activity.onSelectEpg(list, position);
    }

    public static void $r8$lambda$fJuY77r_rsrSCoRn0he_A8atL8o(XCLiveActivity activity, ActivityResult result) {
        activity.onSearchResult(result);
    }

    public static void $r8$lambda$trS679Vwxy_tYhxgOs08_arAMks(XCLiveActivity activity) {
        activity.onRecentChanged();
    }

    public static void $r8$lambda$0xHai2bXtclvSZiUAnl9FqQHx1s(XCLiveActivity activity, EPGChannel channel) {
        activity.onSearchChannelSelected(channel);
    }

    public static void $r8$lambda$QTwDdXDh_PLz54pkJQnwoaRwIP8(XCLiveActivity activity, int position) {
        activity.onFavoriteChanged(position);
    }

    public static void $r8$lambda$LyBth6xAvWa267Ip7f6cfp_zU9I(XCLiveActivity activity) {
        activity.updateTime();
    }

    public static void $r8$lambda$mw4KBl_0QZIPwR2_1iAt6jWeJdg(XCLiveActivity activity) {
        activity.hideInfo();
    }
}
