/*
 * Feeds a RecyclerView grid of VideoItem entries, loading each video's thumbnail through Glide
 * from its file path and always showing a play icon. Selection follows the same scheme as the
 * photo adapters, driven by static flags on AllVideoLoadActivity. A long press enables selection
 * mode, after which taps flip the entry's selected flag and notify OnVideoSelectListener, while
 * other taps go to the activity's onItemClick. The context must be an AllVideoLoadActivity
 * implementing OnVideoSelectListener.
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
import com.belbefen.gallery.R;
import com.belbefen.gallery.activity.AllVideoLoadActivity;
import com.belbefen.gallery.model.VideoItem;
import com.belbefen.gallery.utils.AppLogger;

import java.util.ArrayList;

public class AllVideoListAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * The constructor replaces this with the caller's list, so changes to selected flags show up
     * in the caller's VideoItem objects.
     */
    ArrayList<VideoItem> videos = new ArrayList<>();

    OnVideoSelectListener listener;

    /**
     * Additions are reported by position and removals by videoPath, so the receiver must map
     * between the two.
     */
    public interface OnVideoSelectListener {
        void addSelected(int pos);

        void removeSelected(String path);
    }

    public AllVideoListAdapter(Context context, ArrayList<VideoItem> videos) {
        this.videos = videos;
        this.context = context;
        // Fails with ClassCastException at construction if the context does not implement
        // OnVideoSelectListener.
        listener = (OnVideoSelectListener) context;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindHolder((VideoViewHolder) holder, position);
    }


    /**
     * The handlers capture position, which stays valid only until the next rebind; each toggle
     * triggers notifyDataSetChanged, which rebinds every row.
     */
    public void bindHolder(final VideoViewHolder holder, final int position) {
        // Glide loads the video file through a file-scheme URI and shows a copy at 30% of full
        // size first.
        Glide
                .with(context)
                .load("file://" + videos.get(position).videoPath)
                .thumbnail(0.3f)
                .into(holder.iv_image);

        holder.iv_play.setVisibility(View.VISIBLE);


        // Normal load mode hides the overlay and clears the flag, so rebinding in that mode
        // discards selections.
        if (AllVideoLoadActivity.isNormalLoad) {
            holder.rl_select.setVisibility(View.GONE);
            videos.get(position).selected = false;
        } else {
            if (videos.get(position).selected) {
                holder.rl_select.setVisibility(View.VISIBLE);
            } else {
                holder.rl_select.setVisibility(View.GONE);
            }

        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling needs a prior long press with isNormalClick false. A first tap on
                // position 3 sets its flag and calls addSelected(3); a second tap clears it and
                // calls removeSelected with its videoPath.
                if (AllVideoLoadActivity.isLongClick && !AllVideoLoadActivity.isNormalClick) {
                    AppLogger.logError("isNormalClick", "===>>>" + AllVideoLoadActivity.isNormalClick);
                    if (videos.get(position).selected) {
                        videos.get(position).selected = false;
                        listener.removeSelected(videos.get(position).videoPath);
                    } else {
                        videos.get(position).selected = true;
                        listener.addSelected(position);
                    }

                    // Rebinds all rows so each overlay matches the changed flag.
                    notifyDataSetChanged();
                } else {

                    ((AllVideoLoadActivity) context).onItemClick(position);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                AllVideoLoadActivity.isLongClick = true;
                AllVideoLoadActivity.isNormalClick = false;
                AllVideoLoadActivity.isNormalLoad = false;
                ((AllVideoLoadActivity) context).onItemLongClick();

                AppLogger.logError("isLongClick", "====>>>" + AllVideoLoadActivity.isLongClick);


                // false leaves the long press unconsumed, so a click may follow on release and
                // already sees selection mode on.
                return false;
            }
        });

    }

    /**
     * Uses the same all_photo_rowlist layout as the photo grid, inflated without attaching it to
     * the parent.
     */
    public VideoViewHolder createHolder(ViewGroup parent, int viewType) {
        View rowListView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.all_photo_rowlist, parent, false);

        return new VideoViewHolder(rowListView);
    }


    public class VideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.iv_play)
        ImageView iv_play;
        @BindView(R.id.rl_select)
        RelativeLayout rl_select;


        public VideoViewHolder(View itemView) {
            super(itemView);
            // Assigns the @BindView fields from itemView; before this they are null.
            ButterKnife.bind(this, itemView);
        }

    }
}
