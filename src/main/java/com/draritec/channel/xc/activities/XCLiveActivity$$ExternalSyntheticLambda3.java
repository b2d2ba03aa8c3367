/*
 * Runnable that calls one of two no-argument XCLiveActivity handlers on the captured activity, so
 * the activity can post either task to a handler or the UI thread.
 */
package com.draritec.channel.xc.activities;

public final /* synthetic */ class XCLiveActivity$$ExternalSyntheticLambda3 implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ XCLiveActivity f$0;

    @Override
    public final void run() {
        // The id given at construction is fixed: 0 runs the first handler and every other value
        // runs the second.
        switch ($r8$classId) {
            case 0:
                XCLiveActivity.$r8$lambda$LyBth6xAvWa267Ip7f6cfp_zU9I(
                        f$0
                );
                return;
            default:
                XCLiveActivity.$r8$lambda$mw4KBl_0QZIPwR2_1iAt6jWeJdg(
                        f$0
                );
                return;
        }
    }

    public /* synthetic */ XCLiveActivity$$ExternalSyntheticLambda3(XCLiveActivity xCLiveActivity, int id) {
        this.$r8$classId = id;
        this.f$0 = xCLiveActivity;
    }
}
