/*
 * The one list adapter for plain lists of strings (sort orders, tracks, players, periods, time
 * formats, languages): one row per string, the row at selectedPos drawn marked. Focus on a row
 * calls back with false and a click or enter with true, both with the row's position.
 */
package com.draritec.channel.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draritec.channel.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class LiveSortRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<String> items;
    public int selectedPos;
    public Function2<Integer, Boolean, Unit> clickFunctionListener;

    public LiveSortRecyclerAdapter(Context context, List<String> items, int selectedPos, Function2<Integer, Boolean, Unit> clickFunctionListener) {
        this.context = context;
        this.items = items;
        this.selectedPos = selectedPos;
        this.clickFunctionListener = clickFunctionListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_sort, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView txt_name = (TextView) holder.itemView;
        txt_name.setText(items.get(position));
        txt_name.setActivated(position == selectedPos);
        txt_name.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus)
                clickFunctionListener.invoke(position, false);
        });
        txt_name.setOnClickListener(view -> clickFunctionListener.invoke(position, true));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
