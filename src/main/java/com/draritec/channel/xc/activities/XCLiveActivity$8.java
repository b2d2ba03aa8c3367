/*
 * Tracks the highlighted row for a second leanback list in the same way as the first listener,
 * using its own one-element array. The creating code therefore keeps a separate previous-selection
 * slot for each list.
 */
package com.draritec.channel.xc.activities;

import android.view.View;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

class XCLiveActivity$8 extends OnChildViewHolderSelectedListener {
    /**
     * Slot 0 is the currently selected view for this list alone; it is shared by reference with
     * the code that created the listener.
     */
    public final /* synthetic */ View[] val$previousSelectedView1;


    public XCLiveActivity$8(View[] viewArr) {
        this.val$previousSelectedView1 = viewArr;
    }

    @Override // androidx.leanback.widget.OnChildViewHolderSelectedListener
    public void onChildViewHolderSelected(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int i, int i2) {
        super.onChildViewHolderSelected(recyclerView, viewHolder, i, i2);
        // A null slot means no first view has been set yet, so the selection changes nothing and
        // the slot stays null; an emptied list, with no view holder, changes nothing either.
        if (this.val$previousSelectedView1[0] != null && viewHolder != null) {
            this.val$previousSelectedView1[0].setSelected(false);
            // The new item view replaces the old one only after the old view is deselected, so two
            // rows are never both marked selected.
            this.val$previousSelectedView1[0] = viewHolder.itemView;
            this.val$previousSelectedView1[0].setSelected(true);
        }
    }
}
