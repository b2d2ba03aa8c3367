/*
 * Shares one Kotlin Function4 for EPGChannel item callbacks on three screens: the live activity,
 * the live search dialog and the catch-up category activity. invoke forwards the channel, an
 * Integer and two Booleans to the screen chosen by $r8$classId and returns that handler's result
 * unchanged.
 */
package com.draritec.channel.xc.activities;

import com.draritec.channel.parent.dialogfragment.XCLiveSearchDlgFragment;
import com.draritec.channel.parent.parentmodel.EPGChannel;

import kotlin.jvm.functions.Function4;

public final /* synthetic */ class XCLiveActivity$$ExternalSyntheticLambda5 implements Function4 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // 0 goes to XCLiveActivity, 1 to XCLiveSearchDlgFragment; f$0 is cast to match, so a wrong
        // id throws ClassCastException.
        switch ($r8$classId) {
            case 0:
                return XCLiveActivity.$r8$lambda$rn9izSiEs8M_jcA1cJ_JJ7FBjwg(
                        (XCLiveActivity) this.f$0,
                        (EPGChannel) obj, (Integer) obj2, (Boolean) obj3,
                        (Boolean) obj4);
            case 1:
                return XCLiveSearchDlgFragment.$r8$lambda$LA5Jqk3Kj94nW1eq6P2wzfB8FPo(
                        (XCLiveSearchDlgFragment) this.f$0, (EPGChannel) obj, (Integer) obj2, (Boolean) obj3,
                        (Boolean) obj4);
            // Every id other than 0 and 1 ends up here, so f$0 must then be an
            // XCCatchUpCategoryActivity.
            default:
                return XCCatchUpCategoryActivity.$r8$lambda$Uv4F2sUniNkkDrE1PxQxt2VnleU(
                        (XCCatchUpCategoryActivity) this.f$0,
                        (EPGChannel) obj, (Integer) obj2, (Boolean) obj3, (Boolean) obj4);
        }
    }

    public /* synthetic */ XCLiveActivity$$ExternalSyntheticLambda5(Object f$0, int id) {
        this.$r8$classId = id;
        this.f$0 = f$0;
    }
}
