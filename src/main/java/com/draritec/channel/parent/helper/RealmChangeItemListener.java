/*
 * Told when a write to the store has been done, so a screen can act on the new state.
 */
package com.draritec.channel.parent.helper;

public interface RealmChangeItemListener {
    void onItemChanged();
}
