/*
 * The poster tiles of the movie and series grids: a RowAdapter row as a poster over the name, with
 * a favourite mark where isMarked; onLongClick, when set, gets a long-pressed tile's position.
 */
package com.draritec.channel.xc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.draritec.channel.R;
import com.draritec.channel.parent.utils.Utils;

import java.util.List;
import java.util.function.IntConsumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Subclasses fill in getName and getPoster. The base RowAdapter still binds the name, the
 * activated state, focus and click; this class only swaps the layout and adds the poster image,
 * the mark and the long press.
 */
public abstract class PosterAdapter<T> extends RowAdapter<T> {

    /**
     * Read each time a row is bound, so a listener set later reaches only rows bound after that;
     * while it is null, bound tiles get no long-press handler.
     */
    public IntConsumer onLongClick;

    public PosterAdapter(Context context, List<T> items, Function3<T, Integer, Boolean, Unit> clickFunctionListener) {
        // Passes -1 as selectedPos, so no tile is drawn as activated.
        super(context, items, -1, clickFunctionListener);
    }

    public abstract String getPoster(T item);

    public boolean isMarked(T item) {
        return false;
    }

    @Override
    public String getInfo(T item) {
        // A null info makes the shared bind set txt_info to GONE, so poster tiles show no side
        // note.
        return null;
    }

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowViewHolder(LayoutInflater.from(context).inflate(R.layout.item_poster, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
        // The shared bind runs first so the name, activated state and focus and click callbacks
        // are in place before the poster parts are added.
        super.onBindViewHolder(holder, position);
        T item = items.get(position);
        Utils.loadPoster(holder.itemView.findViewById(R.id.image_vod), getPoster(item));
        holder.itemView.findViewById(R.id.image_fav).setVisibility(isMarked(item) ? View.VISIBLE : View.GONE);
        // The handler is replaced on every bind, so a recycled view never keeps an earlier
        // position's listener; returning true consumes the long press, so no click follows it.
        holder.itemView.setOnLongClickListener(onLongClick == null ? null : view -> {
            onLongClick.accept(position);
            return true;
        });
    }
}
