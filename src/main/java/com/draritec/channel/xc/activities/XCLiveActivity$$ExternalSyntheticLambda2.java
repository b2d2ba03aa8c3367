/*
 * Turns a Realm change notice into a call that carries a captured int, on either an XCLiveActivity
 * or an XCMovieActivity$1 instance. $r8$classId, set at construction, chooses among three handlers
 * and tells which type f$0 holds.
 */
package com.draritec.channel.xc.activities;

import com.draritec.channel.parent.helper.RealmChangeItemListener;

public final /* synthetic */ class XCLiveActivity$$ExternalSyntheticLambda2
        implements RealmChangeItemListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ int f$1;

    @Override
    public final void onItemChanged() {
        // f$0 is cast to the type the branch expects, so an id that does not match the stored
        // object throws ClassCastException.
        switch ($r8$classId) {
            case 0:
                XCLiveActivity.$r8$lambda$QTwDdXDh_PLz54pkJQnwoaRwIP8(
                        ((XCLiveActivity) this.f$0),
                        this.f$1
                );
                return;
            // Ids 1 and above both expect an XCMovieActivity$1; 1 calls one handler, and any other
            // value calls the second.
            case 1:
                XCMovieActivity$1.$r8$lambda$IzrdzWozfR4oi6iJabUINNOQ7WA(
                        (XCMovieActivity$1) this.f$0,
                        this.f$1);
                return;
            default:
                XCMovieActivity$1.$r8$lambda$QYNJuPMIdC_SEd0kTFRdkhqZYPw(
                        (XCMovieActivity$1) this.f$0,
                        this.f$1);
                return;
        }
    }

    public /* synthetic */ XCLiveActivity$$ExternalSyntheticLambda2(
            Object obj,
            int i,
            int id) {
        this.$r8$classId = id;
        this.f$0 = obj;
        this.f$1 = i;
    }
}
