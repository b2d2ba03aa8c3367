/*
 * Routes four unrelated callbacks back into one XCLiveActivity: an EPG selection from the
 * full-guide dialog, an activity result, a change notice from a Realm item listener, and a channel
 * pick from the live search dialog. It keeps no state beyond the captured activity, and each
 * override passes its arguments straight to its own static handler on that activity, so a single
 * instance can be registered with all four sources.
 */
package com.draritec.channel.xc.activities;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.draritec.channel.parent.dialogfragment.FullEpgDlgFragment;
import com.draritec.channel.parent.dialogfragment.XCLiveSearchDlgFragment;
import com.draritec.channel.parent.helper.RealmChangeItemListener;
import com.draritec.channel.parent.parentmodel.EPGChannel;

import java.util.List;

public final /* synthetic */ class XCLiveActivity$$ExternalSyntheticLambda1
        implements FullEpgDlgFragment.SelectEpgListener, ActivityResultCallback, RealmChangeItemListener, XCLiveSearchDlgFragment.SelectCurrentChannelListener {
    /**
     * The only state; all four callbacks act on this activity.
     */
    public final /* synthetic */ XCLiveActivity f$0;

    @Override
    // com.draritec.channel.parent.dialogfragment.FullEpgDlgFragment.SelectEpgListener
    public final void onSelectEpg(List list, int i) {
        XCLiveActivity.$r8$lambda$3hUpHEPFP6YJF5JvXdRrsUzXoSg(
                this.f$0,
                list,
                i
        );
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        XCLiveActivity.$r8$lambda$fJuY77r_rsrSCoRn0he_A8atL8o(
                this.f$0,
                (ActivityResult) obj
        );
    }

    @Override // com.draritec.channel.parent.helper.RealmChangeItemListener
    public final void onItemChanged() {
        XCLiveActivity.$r8$lambda$trS679Vwxy_tYhxgOs08_arAMks(this.f$0);
    }

    @Override
    // com.draritec.channel.parent.dialogfragment.XCLiveSearchDlgFragment.SelectCurrentChannelListener
    public final void onSelectCurrentChannel(EPGChannel ePGChannel) {
        XCLiveActivity.$r8$lambda$0xHai2bXtclvSZiUAnl9FqQHx1s(
                this.f$0,
                ePGChannel
        );
    }

    public /* synthetic */ XCLiveActivity$$ExternalSyntheticLambda1(XCLiveActivity xCLiveActivity) {
        this.f$0 = xCLiveActivity;
    }
}
