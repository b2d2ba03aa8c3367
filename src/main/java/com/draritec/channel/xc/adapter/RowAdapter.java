/*
 * The rows the live and catch-up lists share: a name and a side note (a count, a number or a time;
 * hidden when null) on a tile. Focus on a row calls back with false and a click with true, both
 * with its position; the row at selectedPos (-1 for none) is drawn marked.
 */
package com.draritec.channel.xc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draritec.channel.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class RowAdapter<T> extends RecyclerView.Adapter<RowAdapter.RowViewHolder> {

    public Context context;
    public List<T> items;
    public int selectedPos;
    public Function3<T, Integer, Boolean, Unit> clickFunctionListener;

    public RowAdapter(Context context, List<T> items, int selectedPos, Function3<T, Integer, Boolean, Unit> clickFunctionListener) {
        this.context = context;
        this.items = items;
        this.selectedPos = selectedPos;
        this.clickFunctionListener = clickFunctionListener;
    }

    public abstract String getName(T item);

    public abstract String getInfo(T item);

    public void setItems(List<T> items, int selectedPos) {
        this.items = items;
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowViewHolder holder, int position) {
        T item = items.get(position);
        String info = getInfo(item);
        holder.txt_name.setText(getName(item));
        holder.txt_info.setText(info);
        holder.txt_info.setVisibility(info == null ? View.GONE : View.VISIBLE);
        holder.itemView.setActivated(position == selectedPos);
        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus)
                clickFunctionListener.invoke(item, position, false);
        });
        holder.itemView.setOnClickListener(view -> clickFunctionListener.invoke(item, position, true));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class RowViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_name, txt_info;

        public RowViewHolder(View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_info = itemView.findViewById(R.id.txt_info);
        }
    }
}
