/*
 * The leanback horizontal row the search rows use: leanback's layout and focus on a TV, a plain
 * layout manager on a phone, where a selected position is a scroll. The rows never go round, so
 * loop is only recorded.
 */
package com.draritec.channel.parent.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;

public class LiveHorizontalGridView extends HorizontalGridView {

    public boolean loop = false;

    public LiveHorizontalGridView(Context context) {
        super(context);
    }

    public LiveHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public void setSelectedPosition(int position) {
        if (getLayoutManager() instanceof LinearLayoutManager)
            scrollToPosition(position);
        else
            super.setSelectedPosition(position);
    }
}
