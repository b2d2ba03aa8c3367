/*
 * Binds a list of channels to tiles that show a name and a logo, and reports focus and click
 * events on each tile to a three-argument callback. The logo URL is chosen by portal type and by
 * the form of the icon string, with a bundled placeholder drawable as the fallback. When a tile
 * gains focus, the callback gets the channel and position with false and the tile is restyled. A
 * click stores the position in selected_pos, asks the RecyclerView to rebind the old and new
 * tiles, and then calls the callback with true. Each rebind restores the highlight from
 * selected_pos, so the selected tile keeps its focused look after recycling.
 */
package com.draritec.channel.stalker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.draritec.channel.R;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.parent.parentmodel.EPGChannel;
import com.bumptech.glide.Glide;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class StalkerHomeLiveRecyclerAdapter extends RecyclerView.Adapter<StalkerHomeLiveRecyclerAdapter.HomeLiveViewHolder> {

    /**
     * Read on every bind and by getItemCount; a null list makes the adapter show zero items.
     */
    public List<EPGChannel> epgChannelList;
    public Context context;
    /**
     * Receives the bound channel, its adapter position and a flag that is false for focus gains
     * and true for clicks; both calls pass the channel object captured at bind time.
     */
    public Function3<EPGChannel,Integer,Boolean, Unit> clickFunctionListener;
    /**
     * Adapter position of the last clicked tile, or -1 before any click; all holders share it, and
     * onBindViewHolder compares against it to pick the highlighted style.
     */
    public int selected_pos = -1;
    public StalkerHomeLiveRecyclerAdapter(Context context, List<EPGChannel> epgChannelList, Function3<EPGChannel,Integer,Boolean, Unit> clickFunctionListener) {
        this.context = context;
        this.epgChannelList = epgChannelList;
        this.clickFunctionListener = clickFunctionListener;
    }

    @Override
    @NonNull
    public HomeLiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates item_home_live without attaching it, because RecyclerView adds the view itself;
        // the holder caches the name and logo views.
        return new HomeLiveViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_live, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeLiveViewHolder holder, final int position) {

        holder.txt_name.setText(epgChannelList.get(position).getName());
        EPGChannel epgChannel = epgChannelList.get(position);
        // Only a non-null, non-empty icon is loaded as a URL; otherwise the placeholder drawable
        // itself is loaded.
        if (epgChannel.getStream_icon()!=null && !epgChannel.getStream_icon().isEmpty()) {
            PreferenceHelper preferenceHelper = new PreferenceHelper(context);
            // The portal type comparison ignores case, so "Stalker" also takes this path; other
            // portal types load the icon string unchanged.
            if (preferenceHelper.getSharedPreferencePortalType().equalsIgnoreCase("stalker")){
                String imageUrl = epgChannel.getStream_icon();
                // Any icon not starting with "http" (https included) is treated as a relative logo
                // name, e.g. icon 5.png with server URL U becomes
                // U/stalker_portal/misc/logos/120/5.png.
                if (!imageUrl.startsWith("http")) {
                    // Relative icon names are resolved against the portal's logo directory
                    imageUrl = preferenceHelper.getSharedPreferenceServerUrl() + "/stalker_portal/misc/logos/120/" + epgChannel.getStream_icon();
                    Glide.with(context)
                            .load(imageUrl)
                            .error(R.drawable.no_tv_logo)
                            .placeholder(R.drawable.no_tv_logo)
                            .into(holder.image_logo);
                }else{
                    imageUrl = epgChannel.getStream_icon();
                    Glide.with(context)
                            .load(imageUrl)
                            .error(R.drawable.no_tv_logo)
                            .placeholder(R.drawable.no_tv_logo)
                            .into(holder.image_logo);
                }
            }else{
                Glide.with(context)
                        .load(epgChannel.getStream_icon())
                        .error(R.drawable.no_tv_logo)
                        .placeholder(R.drawable.no_tv_logo)
                        .into(holder.image_logo);
            }
        }else{
            // Loading the drawable through Glide instead of setting it directly also replaces any
            // request still pending on a recycled holder's ImageView.
            Glide.with(context)
                    .load(R.drawable.no_tv_logo)
                    .error(R.drawable.no_tv_logo)
                    .placeholder(R.drawable.no_tv_logo)
                    .into(holder.image_logo);
        }

        // Listeners are set again on every bind, so they capture this position and channel and
        // replace those left on a recycled holder.
        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus){
                // Focus alone triggers the callback with false, so the caller can react while the
                // user browses without clicking.
                clickFunctionListener.invoke(epgChannel,position,false);
                holder.itemView.setBackgroundResource(R.drawable.round_home_focused_bg);
                holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.white));
            }else{
                holder.itemView.setBackgroundResource(R.drawable.round_home_bg);
                holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_color));
            }
        });
        holder.itemView.setOnClickListener(view -> {
            // The old position is saved before it is overwritten, so both the previously selected
            // tile and the new one are rebound and restyled.
            int temp = selected_pos;
            selected_pos = position;
            notifyItemChanged(temp);
            notifyItemChanged(selected_pos);
            clickFunctionListener.invoke(epgChannel,position,true);
        });

        // Runs after the listeners are set and styles purely from selected_pos, overriding
        // whatever focus styling a recycled view last had.
        if (selected_pos == position){
            holder.itemView.setBackgroundResource(R.drawable.round_home_focused_bg);
            holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.white));
        }else{
            holder.itemView.setBackgroundResource(R.drawable.round_home_bg);
            holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        }
    }

    @Override
    public int getItemCount() {
        if (epgChannelList !=null) {
            return epgChannelList.size();
        }else{
            return 0;
        }
    }

    public class HomeLiveViewHolder extends RecyclerView.ViewHolder{
        public TextView txt_name;
        public ImageView image_logo;
        public HomeLiveViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so binding does not search the hierarchy again.
            txt_name = itemView.findViewById(R.id.txt_name);
            image_logo = itemView.findViewById(R.id.image_logo);
        }
    }
}
