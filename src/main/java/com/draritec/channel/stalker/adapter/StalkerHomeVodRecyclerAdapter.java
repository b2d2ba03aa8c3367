/*
 * Binds a list of movies to poster tiles that show the name, rating, screenshot and a favourite
 * marker, and forwards focus and click events to a three-argument callback. A screenshot given as
 * a path beginning with "/" is prefixed with the saved server URL. Other non-empty values load as
 * given, and empty or null values show the default background. When a tile gains focus, the
 * callback gets the movie with false and the tile is restyled. A click stores the position in
 * selected_pos, rebinds the old and new tiles and calls the callback with true, and each bind
 * restores the highlight and the name's selected state from selected_pos.
 */
package com.draritec.channel.stalker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.draritec.channel.R;
import com.draritec.channel.parent.helper.PreferenceHelper;
import com.draritec.channel.stalker.model.Movie;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class StalkerHomeVodRecyclerAdapter extends RecyclerView.Adapter<StalkerHomeVodRecyclerAdapter.HomeVodViewHolder> {

    /**
     * A null list yields zero items in getItemCount.
     */
    public List<Movie> homeMovies;
    public Context context;
    /**
     * Called with the bound movie, its position and false on focus gain or true on click.
     */
    public Function3<Movie,Integer,Boolean, Unit> clickFunctionListener;
    /**
     * Position of the last clicked tile, -1 until one is clicked; all holders share it.
     */
    public int selected_pos = -1;
    public StalkerHomeVodRecyclerAdapter(Context context, List<Movie> homeMovies, Function3<Movie,Integer,Boolean, Unit> clickFunctionListener) {
        this.context = context;
        this.homeMovies = homeMovies;
        this.clickFunctionListener = clickFunctionListener;
    }

    @Override
    @NonNull
    public HomeVodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeVodViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod_stalker, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeVodViewHolder holder, final int position) {

        Movie vodStream = homeMovies.get(position);
        holder.txt_name.setText(vodStream.getName());
        holder.txt_rating.setText(vodStream.getRate());
        // An empty string counts as missing, the same as null.
        if (vodStream.getScreenshot_uri() != null && !vodStream.getScreenshot_uri().equals("")) {
            if (vodStream.getScreenshot_uri().startsWith("/")){
                // Relative screenshot paths are served by the portal itself
                String url = new PreferenceHelper(context).getSharedPreferenceServerUrl() + vodStream.getScreenshot_uri();
                Glide.with(context)
                        .load(url)
                        .placeholder(R.drawable.default_bg)
                        .error(R.drawable.default_bg)
                        .into(holder.image_vod);
            }else{
                Glide.with(context)
                        .load(vodStream.getScreenshot_uri())
                        .placeholder(R.drawable.default_bg)
                        .error(R.drawable.default_bg)
                        .into(holder.image_vod);
            }
        }else {
            // No error or placeholder drawable is set here, because the default background is
            // itself the image being loaded.
            Glide.with(context)
                    .load(R.drawable.default_bg)
                    .into(holder.image_vod);
        }

        // Only a fav value of exactly 1 shows the marker; any other value hides it, which also
        // clears a marker left on a recycled holder.
        if (vodStream.getFav() == 1) {
            holder.image_fav.setVisibility(View.VISIBLE);
        }else{
            holder.image_fav.setVisibility(View.GONE);
        }
        // Rebinding replaces the listeners, so they capture this position and movie.
        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus){
                clickFunctionListener.invoke(vodStream,position,false);
                holder.itemView.setBackgroundResource(R.drawable.round_home_focused_bg);
                // The name view's selected state follows focus, and the TextView uses it for its
                // selected appearance, such as marquee scrolling when the layout enables it.
                holder.txt_name.setSelected(true);
                holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.white));
            }else{
                holder.itemView.setBackgroundResource(R.drawable.round_home_bg);
                holder.txt_name.setSelected(false);
                holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_color));
            }
        });
        holder.itemView.setOnClickListener(view -> {
            // The previous position is kept so that both the old and new tiles are rebound and
            // restyled before the caller is told.
            int temp = selected_pos;
            selected_pos = position;
            notifyItemChanged(temp);
            notifyItemChanged(selected_pos);
            clickFunctionListener.invoke(vodStream,position,true);
        });

        // Runs after the listeners, so the style reflects selected_pos whatever state a recycled
        // view had before.
        if (selected_pos == position){
            holder.itemView.setBackgroundResource(R.drawable.round_home_focused_bg);
            holder.txt_name.setSelected(true);
            holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.white));
        }else{
            holder.itemView.setBackgroundResource(R.drawable.round_home_bg);
            holder.txt_name.setSelected(false);
            holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        }
    }

    @Override
    public int getItemCount() {
        if (homeMovies !=null) {
            return homeMovies.size();
        }else{
            return 0;
        }
    }

    public class HomeVodViewHolder extends RecyclerView.ViewHolder{
        public TextView txt_name, txt_rating;
        public ImageView image_fav;
        public RoundedImageView image_vod;
        public HomeVodViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind.
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_rating = itemView.findViewById(R.id.txt_rating);
            image_vod = itemView.findViewById(R.id.image_vod);
            image_fav = itemView.findViewById(R.id.image_fav);
            ProgressBar seekBar = itemView.findViewById(R.id.seekBar);
        }
    }
}
