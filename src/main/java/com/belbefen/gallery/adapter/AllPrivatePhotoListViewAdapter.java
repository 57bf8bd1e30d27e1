/*
 * Feeds a RecyclerView list of hidden photo entries, one row per entry, with the Glide thumbnail
 * beside the file path and a selection mark. It uses the same selection flow as the grid adapter:
 * static flags on AllHidenPhotoLoadActivity decide whether a tap toggles the entry's selected flag
 * or opens it, and a long press switches on selection mode. Selection changes go to
 * AllPrivatePhotoListAdapter.OnPhotoSelectListener. The context must therefore be an
 * AllHidenPhotoLoadActivity that implements that interface. Whether the play icon shows is fixed
 * for the whole list by the showPlayIcon argument, not decided per file.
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
import com.belbefen.gallery.activity.AllHidenPhotoLoadActivity;
import com.belbefen.gallery.model.ImageFolder;
import com.belbefen.gallery.utils.AppLogger;
import com.belbefen.gallery.widget.MyTextView;

import java.util.ArrayList;

public class AllPrivatePhotoListViewAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList<ImageFolder.FolderImage> photos = new ArrayList<>();
    AllPrivatePhotoListAdapter.OnPhotoSelectListener listener;
    /**
     * Fixed at construction and the same for every row.
     */
    boolean showPlayIcon = false;

    public AllPrivatePhotoListViewAdapter(Context context, ArrayList<ImageFolder.FolderImage> photos, boolean showPlayIcon) {
        this.photos = photos;
        this.context = context;
        // The cast is to the grid adapter's listener type, so the activity must implement that
        // interface and not only the one in AllPrivatePhotoStragViewAdapter.
        listener = (AllPrivatePhotoListAdapter.OnPhotoSelectListener) context;
        this.showPlayIcon = showPlayIcon;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindHolder((ImageViewHolder) holder, position);
    }


    /**
     * Each bind sets the thumbnail, path text, play icon and selection mark, then attaches click
     * handlers that capture position until the row is rebound.
     */
    public void bindHolder(final ImageViewHolder holder, final int position) {
        Glide.with(context)
                .load("file://" + photos.get(position).path)
                .thumbnail(0.3f)
                .into(holder.iv_image);
        // Concatenating an empty string turns a null path into the text "null" instead of passing
        // null to setText.
        holder.tv_path.setText(photos.get(position).path + "");
        // This only shows the icon; nothing in the adapter sets it back to GONE.
        if (showPlayIcon) {
            holder.iv_play.setVisibility(View.VISIBLE);
        }

        // In normal load mode the mark is hidden and the entry's flag cleared, so selections are
        // lost whenever rows are rebound in that mode.
        if (AllHidenPhotoLoadActivity.isNormalLoad) {
            AppLogger.logError("isNormalLoad", "===>>>");
            holder.iv_select.setVisibility(View.GONE);
            photos.get(position).selected = false;
        } else {
            AppLogger.logError("isSelected", "===>>>"+photos.get(position).selected );
            if (photos.get(position).selected) {
                holder.iv_select.setVisibility(View.VISIBLE);
            } else {
                holder.iv_select.setVisibility(View.GONE);
            }

        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Taps toggle selection only after a long press and while isNormalClick is false.
                // With a selected entry at position 2, a tap clears the flag and sends
                // removeSelected with its path, and the next tap sets it again and sends
                // addSelected(2).
                if (AllHidenPhotoLoadActivity.isLongClick && !AllHidenPhotoLoadActivity.isNormalClick) {
                    AppLogger.logError("isNormalClick", "===>>>" + AllHidenPhotoLoadActivity.isNormalClick);
                    if (photos.get(position).selected) {
                        photos.get(position).selected = false;
                        listener.removeSelected(photos.get(position).path);
                    } else {
                        photos.get(position).selected = true;
                        listener.addSelected(position);
                    }

                    // Rebinds all rows so each selection mark matches the updated flags.
                    notifyDataSetChanged();
                } else {
                    ((AllHidenPhotoLoadActivity) context).onItemClick(position);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                AllHidenPhotoLoadActivity.isLongClick = true;
                AllHidenPhotoLoadActivity.isNormalClick = false;
                AllHidenPhotoLoadActivity.isNormalLoad = false;
                ((AllHidenPhotoLoadActivity) context).onItemLongClick();

                AppLogger.logError("isLongClick", "====>>>" + AllHidenPhotoLoadActivity.isLongClick);


                // false leaves the event unconsumed, so a click may still follow on release and
                // will see the flags just set.
                return false;
            }
        });

    }

    /**
     * Inflates all_photo_video_listview_rowlist unattached, because RecyclerView adds the row to
     * the parent itself.
     */
    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        View rowListView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.all_photo_video_listview_rowlist, parent, false);

        return new ImageViewHolder(rowListView);
    }


    public class ImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_select)
        ImageView iv_select;
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.iv_play)
        ImageView iv_play;

        @BindView(R.id.rl_image)
        RelativeLayout rl_image;

        @BindView(R.id.tv_path)
        MyTextView tv_path;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // Assigns the @BindView fields from itemView; the fields are null before this runs.
            ButterKnife.bind(this, itemView);
        }

    }
}
