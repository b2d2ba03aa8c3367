/*
 * The live TV screen: the live categories (less the hidden ones, then favourites and recently
 * viewed), the chosen category's channels, and the chosen channel playing on ExoPlayer with its
 * current programme. It opens at the category and channel stored in preferences, full screen when
 * is_full (back leaves full screen first). From it the user searches the category's channels
 * (XCLiveSearchDlgFragment) or the whole playlist (XCSearchActivity), opens the channel's full
 * guide (a past programme plays its archive), picks subtitle and audio tracks, and marks
 * favourites. Its callbacks come through the callback classes at the end, whose static bridges
 * lead to the handlers.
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
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draritec.channel.R;
import com.draritec.channel.parent.activities.VideoPlayActivity;
import com.draritec.channel.parent.apps.Constants;
import com.draritec.channel.parent.apps.HomeMenu;
import com.draritec.channel.parent.apps.PurpleApp;
import com.draritec.channel.parent.dialogfragment.AudioTrackDlgFragment;
import com.draritec.channel.parent.dialogfragment.FullEpgDlgFragment;
import com.draritec.channel.parent.dialogfragment.SubtitleTrackDlgFragment;
import com.draritec.channel.parent.dialogfragment.XCLiveSearchDlgFragment;
import com.draritec.channel.parent.helper.GetSharedInfo;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.helper.RealmChangeItemListener;
import com.draritec.channel.parent.parentmodel.AppInfoModel;
import com.draritec.channel.parent.parentmodel.CategoryModel;
import com.draritec.channel.parent.parentmodel.EPGChannel;
import com.draritec.channel.parent.parentmodel.WordModels;
import com.draritec.channel.parent.remote.RealmController;
import com.draritec.channel.parent.remote.RetroClass;
import com.draritec.channel.parent.utils.Utils;
import com.draritec.channel.parent.view.LiveVerticalGridView;
import com.draritec.channel.xc.adapter.RecyclerLiveCategoryAdapter;
import com.draritec.channel.xc.adapter.RecyclerLiveChannelAdapter;
import com.draritec.channel.xc.fragment.XCCatchUpDetailFragment;
import com.draritec.channel.xc.model.CatchUpEpg;
import com.draritec.channel.xc.model.CatchUpEpgResponse;
import com.draritec.channel.xc.model.EpisodeModel;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.util.ListenerSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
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
    public Runnable clockRunnable = new DelayedTask(this, 0);
    public Runnable hideInfoRunnable = new DelayedTask(this, 1);
    /**
     * The rows CategorySelectionListener and ChannelSelectionListener keep highlighted on a TV; a
     * click puts the first one in.
     */
    public View[] previousCategoryView = {null}, previousChannelView = {null};
    public PreferenceHelper preferenceHelper;
    public WordModels wordModels;
    public ActivityResultLauncher<Intent> searchLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new LiveListener(this));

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
                new ItemCallback(this, 0));
        recycler_category.setAdapter(categoryAdapter);
        channelAdapter = new RecyclerLiveChannelAdapter(this, epgChannels, -1, false,
                new ChannelCallback(this, 0));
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
            recycler_category.setOnChildViewHolderSelectedListener(new CategorySelectionListener(previousCategoryView));
            recycler_channel.setOnChildViewHolderSelectedListener(new ChannelSelectionListener(previousChannelView));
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
        RealmController.with().addToRecentChannels(epgChannel.getName(), new LiveListener(this));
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
                        new LiveListener(this)));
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
                    new TrackListener(this, names, trackGroups, trackType, 0)));
        else
            showDialog("fragment_track", AudioTrackDlgFragment.newInstance(this, names, selected,
                    new TrackListener(this, names, trackGroups, trackType, 1)));
    }

    private void onTrackSelected(List names, TrackGroupArray trackGroups, int trackType, int position) {
        trackSelector.setParameters(trackSelector.buildUponParameters()
                .setTrackTypeDisabled(trackType, false)
                .setOverrideForType(new TrackSelectionOverride(trackGroups.get(position), 0)));
        Toast.makeText(this, (String) names.get(position), Toast.LENGTH_SHORT).show();
    }

    private Unit onCategorySelected(CategoryModel categoryModel, Integer position, Boolean clicked) {
        if (clicked) {
            previousCategoryView[0] = recycler_category.getFocusedChild();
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
            previousChannelView[0] = recycler_channel.getFocusedChild();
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
                    new FavoriteListener(this, channel_pos, 0));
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
            searchDlgFragment.setSelectCurrentChannelListener(new LiveListener(this));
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

    // the static bridges the callback classes below call
    public static Unit categorySelected(XCLiveActivity activity, CategoryModel categoryModel, Integer position, Boolean clicked) {
        return activity.onCategorySelected(categoryModel, position, clicked);
    }

    public static Unit channelSelected(XCLiveActivity activity, EPGChannel channel, Integer position, Boolean clicked, Boolean focused) {
        return activity.onChannelSelected(channel, position, clicked, focused);
    }

    public static void subtitleTrackSelected(XCLiveActivity activity, List names, TrackGroupArray trackGroups, int trackType, int position) {
        activity.onTrackSelected(names, trackGroups, trackType, position);
    }

    public static void audioTrackSelected(XCLiveActivity activity, List names, TrackGroupArray trackGroups, int trackType, int position) {
        activity.onTrackSelected(names, trackGroups, trackType, position);
    }

    public static void epgSelected(XCLiveActivity activity, List list, int position) {
        activity.onSelectEpg(list, position);
    }

    public static void searchReturned(XCLiveActivity activity, ActivityResult result) {
        activity.onSearchResult(result);
    }

    public static void recentChanged(XCLiveActivity activity) {
        activity.onRecentChanged();
    }

    public static void searchChannelSelected(XCLiveActivity activity, EPGChannel channel) {
        activity.onSearchChannelSelected(channel);
    }

    public static void favoriteChanged(XCLiveActivity activity, int position) {
        activity.onFavoriteChanged(position);
    }

    public static void clockTicked(XCLiveActivity activity) {
        activity.updateTime();
    }

    public static void infoTimedOut(XCLiveActivity activity) {
        activity.hideInfo();
    }

    /**
     * Adapts a callback to several listener interfaces. A track-selection dialog calls onItemPosition,
     * which forwards the chosen position, together with the activity, list, track group array and int
     * captured at construction, to one of two XCLiveActivity handlers picked by target. A
     * ListenerSet calls invoke, which hands an event time, two position infos and the discontinuity
     * reason to each AnalyticsListener it passes in, through its onPositionDiscontinuity. Each instance is built by the
     * constructor that matches the path it serves, and its captured fields never change afterwards.
     */
    public static final class TrackListener
            implements SubtitleTrackDlgFragment.ItemPositionListener, AudioTrackDlgFragment.ItemPositionListener, ListenerSet.Event {
        /**
         * Chooses the target in onItemPosition: 0 goes to the first XCLiveActivity handler, and every
         * other value goes to the second.
         */
        public final int target;
        public final Object owner;
        public final Object names;
        /**
         * Typed Bundleable so that one field can hold either the TrackGroupArray or the second
         * Player.PositionInfo, depending on which constructor filled it.
         */
        public final Bundleable trackGroups;
        public final int trackType;

        @Override
        public final void onItemPosition(int position) {
            // Both branches pass the same captured values plus the position the dialog reports, so the
            // two handlers differ only in which method receives them.
            switch (target) {
                case 0:
                    XCLiveActivity.subtitleTrackSelected(
                            (XCLiveActivity) this.owner,
                            (List) this.names,
                            (TrackGroupArray) this.trackGroups,
                            this.trackType,
                            position
                    );
                    return;
                default:
                    XCLiveActivity.audioTrackSelected(
                            (XCLiveActivity) this.owner,
                            (List) this.names,
                            (TrackGroupArray) this.trackGroups,
                            this.trackType,
                            position
                    );
                    return;
            }
        }

        @Override
        public final void invoke(Object listener) {
            ((AnalyticsListener) listener).onPositionDiscontinuity(
                    (AnalyticsListener.EventTime) this.owner,
                    (Player.PositionInfo) this.names,
                    (Player.PositionInfo) this.trackGroups,
                    this.trackType
            );
        }

        public TrackListener(
                XCLiveActivity activity,
                List names,
                TrackGroupArray trackGroups,
                int trackType,
                int target) {
            // The caller's id picks the dialog handler, so one class can serve both the subtitle and
            // the audio listener.
            this.target = target;
            this.owner = activity;
            this.names = names;
            this.trackGroups = trackGroups;
            this.trackType = trackType;
        }

        public TrackListener(
                AnalyticsListener.EventTime eventTime,
                int reason,
                Player.PositionInfo oldPosition,
                Player.PositionInfo newPosition) {
            // Fixes the selector to 2 and stores the position infos in names and trackGroups, matching
            // the casts in invoke.
            this.target = 2;
            this.owner = eventTime;
            this.trackType = reason;
            this.names = oldPosition;
            this.trackGroups = newPosition;
        }
    }

    /**
     * Routes four unrelated callbacks back into one XCLiveActivity: an EPG selection from the
     * full-guide dialog, an activity result, a change notice from a Realm item listener, and a channel
     * pick from the live search dialog. It keeps no state beyond the captured activity, and each
     * override passes its arguments straight to its own static handler on that activity, so a single
     * instance can be registered with all four sources.
     */
    public static final class LiveListener
            implements FullEpgDlgFragment.SelectEpgListener, ActivityResultCallback, RealmChangeItemListener, XCLiveSearchDlgFragment.SelectCurrentChannelListener {
        /**
         * The only state; all four callbacks act on this activity.
         */
        public final XCLiveActivity activity;

        @Override
        public final void onSelectEpg(List list, int position) {
            XCLiveActivity.epgSelected(
                    this.activity,
                    list,
                    position
            );
        }

        @Override
        public final void onActivityResult(Object result) {
            XCLiveActivity.searchReturned(
                    this.activity,
                    (ActivityResult) result
            );
        }

        @Override
        public final void onItemChanged() {
            XCLiveActivity.recentChanged(this.activity);
        }

        @Override
        public final void onSelectCurrentChannel(EPGChannel channel) {
            XCLiveActivity.searchChannelSelected(
                    this.activity,
                    channel
            );
        }

        public LiveListener(XCLiveActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Turns a Realm change notice into a call that carries a captured int, on either an XCLiveActivity
     * or an XCMovieActivity.MovieCallback instance. target, set at construction, chooses among three
     * handlers and tells which type owner holds.
     */
    public static final class FavoriteListener
            implements RealmChangeItemListener {
        public final int target;
        public final Object owner;
        public final int position;

        @Override
        public final void onItemChanged() {
            // owner is cast to the type the branch expects, so an id that does not match the stored
            // object throws ClassCastException.
            switch (target) {
                case 0:
                    XCLiveActivity.favoriteChanged(
                            ((XCLiveActivity) this.owner),
                            this.position
                    );
                    return;
                // Ids 1 and above both expect an XCMovieActivity.MovieCallback; 1 calls one handler,
                // and any other value calls the second.
                case 1:
                    XCMovieActivity.MovieCallback.favoriteAdded(
                            (XCMovieActivity.MovieCallback) this.owner,
                            this.position);
                    return;
                default:
                    XCMovieActivity.MovieCallback.favoriteRemoved(
                            (XCMovieActivity.MovieCallback) this.owner,
                            this.position);
                    return;
            }
        }

        public FavoriteListener(
                Object owner,
                int position,
                int target) {
            this.target = target;
            this.owner = owner;
            this.position = position;
        }
    }

    /**
     * Runnable that calls one of two no-argument XCLiveActivity handlers on the captured activity, so
     * the activity can post either task to a handler or the UI thread.
     */
    public static final class DelayedTask implements Runnable {
        public final int target;
        public final XCLiveActivity activity;

        @Override
        public final void run() {
            // The id given at construction is fixed: 0 runs the first handler and every other value
            // runs the second.
            switch (target) {
                case 0:
                    XCLiveActivity.clockTicked(
                            activity
                    );
                    return;
                default:
                    XCLiveActivity.infoTimedOut(
                            activity
                    );
                    return;
            }
        }

        public DelayedTask(XCLiveActivity activity, int target) {
            this.target = target;
            this.activity = activity;
        }
    }

    /**
     * Shares one Kotlin Function3 for item callbacks across several screens. Each screen builds it
     * with itself as owner and its own id, and invoke forwards the item, an Integer and a Boolean to
     * that screen's static handler. The handler's return value is passed back unchanged to whoever
     * called invoke. Which screen and which item type apply depends only on target.
     */
    public static final class ItemCallback implements Function3 {
        /**
         * Selects both the target method and the casts on owner and the item: 0 is XCLiveActivity, 1
         * XCCatchUpCategoryActivity, 2 XCChangePlaylistActivity, 3 XCMovieActivity, 4
         * XCSeriesActivity, 5 XCSeriesPlayActivity, 6 XCSettingActivity.
         */
        public final int target;
        public final Object owner;

        @Override
        public final Object invoke(Object item, Object position, Object clicked) {
            switch (target) {
                case 0:
                    return XCLiveActivity.categorySelected(
                            (XCLiveActivity) this.owner,
                            (CategoryModel) item, (Integer) position, (Boolean) clicked);
                case 1:
                    return XCCatchUpCategoryActivity.categoryClicked(
                            (XCCatchUpCategoryActivity) this.owner,
                            (CategoryModel) item, (Integer) position, (Boolean) clicked);
                case 2:
                    return XCChangePlaylistActivity.playlistSelected(
                            (XCChangePlaylistActivity) this.owner,
                            (AppInfoModel.UrlModel) item, (Integer) position, (Boolean) clicked);
                case 3:
                    return XCMovieActivity.categoryClicked(
                            (XCMovieActivity) this.owner,
                            (CategoryModel) item, (Integer) position, (Boolean) clicked);
                case 4:
                    return XCSeriesActivity.categoryClicked(
                            (XCSeriesActivity) this.owner,
                            (CategoryModel) item, (Integer) position, (Boolean) clicked);
                case 5:
                    return XCSeriesPlayActivity.episodeClicked(
                            (XCSeriesPlayActivity) this.owner,
                            (EpisodeModel) item, (Integer) position, (Boolean) clicked);
                case 6:
                    return XCSettingActivity.settingSelected(
                            (XCSettingActivity) this.owner,
                            (HomeMenu) item, (Integer) position, (Boolean) clicked);
                // Any id other than 0 to 6 is treated as the catch-up detail fragment with a
                // CatchUpEpg item.
                default:
                    return XCCatchUpDetailFragment.programmeClicked(
                            (XCCatchUpDetailFragment) this.owner,
                            (CatchUpEpg) item, (Integer) position, (Boolean) clicked);
            }
        }

        /**
         * The id must agree with the runtime type of owner, because invoke casts that object without
         * checking it.
         */
        public ItemCallback(Object owner, int target) {
            this.target = target;
            this.owner = owner;
        }
    }

    /**
     * Shares one Kotlin Function4 for EPGChannel item callbacks on three screens: the live activity,
     * the live search dialog and the catch-up category activity. invoke forwards the channel, an
     * Integer and two Booleans to the screen chosen by target and returns that handler's result
     * unchanged.
     */
    public static final class ChannelCallback implements Function4 {
        public final int target;
        public final Object owner;

        @Override
        public final Object invoke(Object channel, Object position, Object clicked, Object focused) {
            // 0 goes to XCLiveActivity, 1 to XCLiveSearchDlgFragment; owner is cast to match, so a
            // wrong id throws ClassCastException.
            switch (target) {
                case 0:
                    return XCLiveActivity.channelSelected(
                            (XCLiveActivity) this.owner,
                            (EPGChannel) channel, (Integer) position, (Boolean) clicked,
                            (Boolean) focused);
                case 1:
                    return XCLiveSearchDlgFragment.channelSelected(
                            (XCLiveSearchDlgFragment) this.owner, (EPGChannel) channel, (Integer) position, (Boolean) clicked,
                            (Boolean) focused);
                // Every id other than 0 and 1 ends up here, so owner must then be an
                // XCCatchUpCategoryActivity.
                default:
                    return XCCatchUpCategoryActivity.channelClicked(
                            (XCCatchUpCategoryActivity) this.owner,
                            (EPGChannel) channel, (Integer) position, (Boolean) clicked, (Boolean) focused);
            }
        }

        public ChannelCallback(Object owner, int target) {
            this.target = target;
            this.owner = owner;
        }
    }

    /**
     * Moves the selected state from the previously highlighted row to the newly selected one in a
     * leanback list. The previous view is kept in a one-element array shared with the code that
     * creates this listener, so both sides can read and replace it across callbacks.
     */
    static class CategorySelectionListener extends OnChildViewHolderSelectedListener {
        /**
         * Slot 0 holds the view that is currently marked selected; the array is captured rather than
         * copied, so changes show up for the holder too.
         */
        public final View[] previousSelectedView;


        public CategorySelectionListener(View[] previousSelectedView) {
            this.previousSelectedView = previousSelectedView;
        }

        @Override
        public void onChildViewHolderSelected(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int position, int subposition) {
            super.onChildViewHolderSelected(recyclerView, viewHolder, position, subposition);
            // Nothing happens while the slot is null, so highlighting only starts after the holder has
            // put a first view into it; nor when the list is emptied and no view holder comes.
            if (this.previousSelectedView[0] != null && viewHolder != null) {
                this.previousSelectedView[0].setSelected(false);
                // Clearing the old view first, then storing and marking the new one, leaves exactly
                // one row marked, even when the same row is selected again.
                this.previousSelectedView[0] = viewHolder.itemView;
                this.previousSelectedView[0].setSelected(true);
            }
        }
    }

    /**
     * Tracks the highlighted row for a second leanback list in the same way as the first listener,
     * using its own one-element array. The creating code therefore keeps a separate previous-selection
     * slot for each list.
     */
    static class ChannelSelectionListener extends OnChildViewHolderSelectedListener {
        /**
         * Slot 0 is the currently selected view for this list alone; it is shared by reference with
         * the code that created the listener.
         */
        public final View[] previousSelectedView;


        public ChannelSelectionListener(View[] previousSelectedView) {
            this.previousSelectedView = previousSelectedView;
        }

        @Override
        public void onChildViewHolderSelected(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int position, int subposition) {
            super.onChildViewHolderSelected(recyclerView, viewHolder, position, subposition);
            // A null slot means no first view has been set yet, so the selection changes nothing and
            // the slot stays null; an emptied list, with no view holder, changes nothing either.
            if (this.previousSelectedView[0] != null && viewHolder != null) {
                this.previousSelectedView[0].setSelected(false);
                // The new item view replaces the old one only after the old view is deselected, so two
                // rows are never both marked selected.
                this.previousSelectedView[0] = viewHolder.itemView;
                this.previousSelectedView[0].setSelected(true);
            }
        }
    }
}
