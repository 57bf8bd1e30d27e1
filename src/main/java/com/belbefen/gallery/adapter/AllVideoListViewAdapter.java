/*
 * Lists VideoItem entries as rows showing a thumbnail, the file path, a play icon and a selection
 * tick, and lets the user pick videos. Static flags on AllVideoLoadActivity decide what a tap
 * does. After a long press switches on selection mode, taps flip the item's selected flag and tell
 * the listener; otherwise the activity opens the video. The context must be an
 * AllVideoLoadActivity that also implements VideoSelectionListener, since the adapter casts it to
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
import com.belbefen.gallery.R;
import com.belbefen.gallery.activity.AllVideoLoadActivity;
import com.belbefen.gallery.model.VideoItem;
import com.belbefen.gallery.utils.AppLogger;
import com.belbefen.gallery.widget.MyTextView;

import java.util.ArrayList;

public class AllVideoListViewAdapter extends RecyclerView.Adapter {

    /**
     * Once the constructor runs, this holds the caller's list itself, so selected flags changed
     * here show in that list.
     */
    ArrayList<VideoItem> items = new ArrayList<>();

    Context context;

    VideoSelectionListener listener;

    public AllVideoListViewAdapter(Context context,ArrayList<VideoItem> items){

        this.items        = items;
        this.context      = context;

        // A context that does not implement VideoSelectionListener fails here with
        // ClassCastException.
        this.listener     = (VideoSelectionListener)context;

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
        // Loads the video file as a file URI with a 0.3-scale thumbnail first. No placeholder is
        // set in this adapter.
        Glide.with(context).load( "file://" + items.get(position).videoPath).
                thumbnail(0.3f).into(holder.iv_image);

        // Prepending an empty string turns a null path into the text "null" instead of passing
        // null to setText.
        holder.tv_path.setText("" + items.get(position).videoPath);

        holder.iv_play.setVisibility(View.VISIBLE);

        // A pending clear wipes the item's selected flag during binding, so cleared rows stay
        // unticked until they are toggled again.
        if(AllVideoLoadActivity.isClearSelection){
            holder.iv_select.setVisibility(View.GONE);
            items.get(position).selected = false;
        }else {
            if (items.get(position).selected) {
                holder.iv_select.setVisibility(View.VISIBLE);
            } else {
                holder.iv_select.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // in selection mode a tap toggles the item, otherwise the activity opens it
                if(AllVideoLoadActivity.isLongClick && !AllVideoLoadActivity.isNormalClick) {
                    AppLogger.logError("isNormalClick", "===>>>" + AllVideoLoadActivity.isNormalClick);
                    // Uses the position captured at bind time. A deselect reports the path, and a
                    // select reports the position.
                    if (items.get(position).selected) {
                        items.get(position).selected = false;
                        listener.onVideoDeselected(items.get(position).videoPath);

                    } else {
                        items.get(position).selected = true;
                        listener.onVideoSelected(position);
                    }
                    // Rebinds all rows so that each tick matches its flag.
                    notifyDataSetChanged();
                }else{
                    ((AllVideoLoadActivity)context).openVideo(position);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press turns on selection mode by setting all three flags, then asks the
                // activity to show it. Returning false leaves the event unconsumed.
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_photo_video_listview_rowlist, parent, false);
        return new VideoViewHolder(v);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_image)
        RelativeLayout rl_image;
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.iv_play)
        ImageView iv_play;
        @BindView(R.id.iv_select)
        ImageView iv_select;

        @BindView(R.id.tv_path)
        MyTextView tv_path;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public interface VideoSelectionListener{
        public void onVideoSelected(int position);

        public void onVideoDeselected(String path);
    }


}
