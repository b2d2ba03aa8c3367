/*
 * Adapts a callback to several listener interfaces. A track-selection dialog calls onItemPosition,
 * which forwards the chosen position, together with the activity, list, track group array and int
 * captured at construction, to one of two XCLiveActivity handlers picked by $r8$classId. A
 * ListenerSet calls invoke, which hands an event time, two position infos and the discontinuity
 * reason to each AnalyticsListener it passes in, through its onPositionDiscontinuity. Each instance is built by the
 * constructor that matches the path it serves, and its captured fields never change afterwards.
 */
package com.draritec.channel.xc.activities;

import com.draritec.channel.parent.dialogfragment.AudioTrackDlgFragment;
import com.draritec.channel.parent.dialogfragment.SubtitleTrackDlgFragment;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;

public final /* synthetic */ class XCLiveActivity$$ExternalSyntheticLambda0
        implements SubtitleTrackDlgFragment.ItemPositionListener, AudioTrackDlgFragment.ItemPositionListener, ListenerSet.Event  {
    /**
     * Chooses the target in onItemPosition: 0 goes to the first XCLiveActivity handler, and every
     * other value goes to the second.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;
    /**
     * Typed Bundleable so that one field can hold either the TrackGroupArray or the second
     * Player.PositionInfo, depending on which constructor filled it.
     */
    public final /* synthetic */ Bundleable f$2;
    public final /* synthetic */ int f$3;

    @Override // com.draritec.channel.parent.dialogfragment.SubtitleTrackDlgFragment.ItemPositionListener, com.draritec.channel.parent.dialogfragment.AudioTrackDlgFragment.ItemPositionListener
    public final void onItemPosition(int position) {
        // Both branches pass the same captured values plus the position the dialog reports, so the
        // two handlers differ only in which method receives them.
        switch ($r8$classId) {
            case 0:
                XCLiveActivity.$r8$lambda$Mk16ZVZdohId7m_l7iNO8_E5kgQ(
                        (XCLiveActivity) this.f$0,
                        (List) this.f$1,
                        (TrackGroupArray) this.f$2,
                        this.f$3,
                        position
                );
                return;
            default:
                XCLiveActivity.$r8$lambda$5UZlWj5ocZeEgKPi8avI1SvI588(
                        (XCLiveActivity) this.f$0,
                        (List) this.f$1,
                        (TrackGroupArray) this.f$2,
                        this.f$3,
                        position
                );
                return;
        }
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onPositionDiscontinuity(
                (AnalyticsListener.EventTime) this.f$0,
                (Player.PositionInfo) this.f$1,
                (Player.PositionInfo) this.f$2,
                this.f$3
        );
    }

    public /* synthetic */ XCLiveActivity$$ExternalSyntheticLambda0(
            XCLiveActivity xCLiveActivity,
            List list,
            TrackGroupArray tracks,
            int i,
            int id) {
        // The caller's id picks the dialog handler, so one class can serve both the subtitle and
        // the audio listener.
        this.$r8$classId = id;
        this.f$0 = xCLiveActivity;
        this.f$1 = list;
        this.f$2 = tracks;
        this.f$3 = i;
    }

    public /* synthetic */ XCLiveActivity$$ExternalSyntheticLambda0(
            AnalyticsListener.EventTime eventTime,
            int i,
            Player.PositionInfo positionInfo,
            Player.PositionInfo positionInfo2) {
        // Fixes the selector to 2 and stores the position infos in f$1 and f$2, matching the casts
        // in invoke.
        this.$r8$classId = 2;
        this.f$0 = eventTime;
        this.f$3 = i;
        this.f$1 = positionInfo;
        this.f$2 = positionInfo2;
    }
}
