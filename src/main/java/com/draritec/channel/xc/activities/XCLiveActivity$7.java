/*
 * Moves the selected state from the previously highlighted row to the newly selected one in a
 * leanback list. The previous view is kept in a one-element array shared with the code that
 * creates this listener, so both sides can read and replace it across callbacks.
 */
package com.draritec.channel.xc.activities;

import android.view.View;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

class XCLiveActivity$7 extends OnChildViewHolderSelectedListener {
    /**
     * Slot 0 holds the view that is currently marked selected; the array is captured rather than
     * copied, so changes show up for the holder too.
     */
    public final /* synthetic */ View[] val$previousSelectedView0;


    public XCLiveActivity$7(View[] viewArr) {
        this.val$previousSelectedView0 = viewArr;
    }

    @Override // androidx.leanback.widget.OnChildViewHolderSelectedListener
    public void onChildViewHolderSelected(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int i, int i2) {
        super.onChildViewHolderSelected(recyclerView, viewHolder, i, i2);
        // Nothing happens while the slot is null, so highlighting only starts after the holder has
        // put a first view into it; nor when the list is emptied and no view holder comes.
        if (this.val$previousSelectedView0[0] != null && viewHolder != null) {
            this.val$previousSelectedView0[0].setSelected(false);
            // Clearing the old view first, then storing and marking the new one, leaves exactly
            // one row marked, even when the same row is selected again.
            this.val$previousSelectedView0[0] = viewHolder.itemView;
            this.val$previousSelectedView0[0].setSelected(true);
        }
    }
}
