/*
 * Shows VideoItem entries as thumbnail rows with a play icon and a selection overlay, and lets the
 * user pick videos. Static flags on AllVideoLoadActivity drive selection mode. A long press turns
 * the mode on; after that, taps toggle each item's selected flag and report the change to the
 * listener. Outside that mode, a tap asks the activity to open the video. The context must
 * implement StragSelectionListener and must be that activity, because the adapter casts it to
 * both.
 */
package com.belbefen.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belbefen.gallery.R;
import com.belbefen.gallery.activity.AllVideoLoadActivity;
import com.belbefen.gallery.model.VideoItem;
import com.belbefen.gallery.utils.AppLogger;

import java.util.ArrayList;

public class AllVideoListStragViewAdaper extends RecyclerView.Adapter {

    /**
     * The constructor replaces this with the caller's own list, so selection flags set here show
     * up in that list.
     */
    ArrayList<VideoItem> items = new ArrayList<>();

    Context context;

    StragSelectionListener listener;

    public AllVideoListStragViewAdaper(Context context,ArrayList<VideoItem> items){

        this.items        = items;
        this.context      = context;

        // Throws ClassCastException at construction if the context does not implement
        // StragSelectionListener.
        this.listener     = (StragSelectionListener)context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindVideo((VideoViewHolder)holder,position);
    }

    public void bindVideo(final VideoViewHolder holder, final int position){
        // Marks every bound holder as not recyclable, so the RecyclerView keeps these rows out of
        // its reuse pool.
        holder.setIsRecyclable(false);
        RequestOptions options = new RequestOptions().
                placeholder(R.drawable.ic_image_placeholder);

        // The path is loaded as a file URI. A 0.3-scale thumbnail shows first, and the placeholder
        // shows until the image arrives.
        Glide.with(context).load( "file://" + items.get(position).videoPath).
                apply(options).thumbnail(0.3f).into(holder.iv_image);

        holder.iv_play.setVisibility(View.VISIBLE);

        // While isClearSelection is set, binding also clears the item's selected flag, so rows
        // redrawn after a clear lose their overlay.
        if(AllVideoLoadActivity.isClearSelection){
            holder.rl_select.setVisibility(View.GONE);
            items.get(position).selected = false;
        }else {
            if (items.get(position).selected) {
                holder.rl_select.setVisibility(View.VISIBLE);
            } else {
                holder.rl_select.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // in selection mode a tap toggles the item, otherwise the activity opens it
                if(AllVideoLoadActivity.isLongClick && !AllVideoLoadActivity.isNormalClick) {
                    AppLogger.logError("isNormalClick", "===>>>" + AllVideoLoadActivity.isNormalClick);
                    // The toggle uses the position captured at bind time. Deselecting reports the
                    // path, while selecting reports the position.
                    if (items.get(position).selected) {
                        items.get(position).selected = false;
                        listener.onVideoDeselected(items.get(position).videoPath);

                    } else {
                        items.get(position).selected = true;
                        listener.onVideoSelected(position);
                    }
                    // Rebinds every row so that each overlay matches the flag just changed.
                    notifyDataSetChanged();
                }else{
                    ((AllVideoLoadActivity)context).openVideo(position);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Entering selection mode sets all three static flags before the activity shows
                // its selection UI. Returning false leaves the long press unconsumed.
                AllVideoLoadActivity.isLongClick = true;
                AllVideoLoadActivity.isNormalClick = false;
                AllVideoLoadActivity.isClearSelection = false;
                ((AllVideoLoadActivity)context).showSelectionMode();
                AppLogger.logError("isLongClick", "====>>>" + AllVideoLoadActivity.isLongClick);
                return false;
            }
        });
    }

    public VideoViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_photo_strag_rowlist, parent, false);
        return new VideoViewHolder(v);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_select)
        RelativeLayout rl_select;
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.iv_play)
        ImageView iv_play;


        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public interface StragSelectionListener{
        public void onVideoSelected(int position);

        public void onVideoDeselected(String path);
    }


}
