/*
 * List-style adapter over GalleryImage rows that shows each image's thumbnail beside its file path
 * and shares the long-press selection mode of the grid adapters. Selection state sits in each
 * GalleryImage's flag and in the static AllPhotoLoadActivity flags, which taps and long presses
 * read and set; results go to the Context as an OnPhotoListActionListener. A tap either toggles
 * selection and rebinds every row, or, outside selection mode, opens the image through
 * onItemClicked.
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
import com.belbefen.gallery.activity.AllPhotoLoadActivity;
import com.belbefen.gallery.model.GalleryImage;
import com.belbefen.gallery.utils.AppLogger;
import com.belbefen.gallery.widget.MyTextView;

import java.util.ArrayList;

public class AllPhotoListViewAdapter extends RecyclerView.Adapter<AllPhotoListViewAdapter.ImageViewHolder> {

    /**
     * Held by reference; toggling selection writes the flag into these same GalleryImage objects.
     */
    ArrayList<GalleryImage> photos = new ArrayList<>();
    Context context;
    OnPhotoListActionListener listener;

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_select)
        ImageView iv_select;

        @BindView(R.id.iv_image)
        ImageView iv_image;

        @BindView(R.id.iv_play)
        ImageView iv_play;

        @BindView(R.id.tv_path)
        MyTextView tv_path;

        @BindView(R.id.rl_image)
        RelativeLayout rl_image;


        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

    public AllPhotoListViewAdapter(Context context, ArrayList<GalleryImage> photos) {

        this.photos = photos;
        this.context = context;
        // The context must implement OnPhotoListActionListener, or the cast throws when the adapter is
        // built.
        this.listener = (OnPhotoListActionListener) context;

    }

    @Override
    public int getItemCount() {

        return photos.size();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        bindImage(holder, position);
    }


    public void bindImage(final ImageViewHolder holder, final int position) {

        Glide.with(context).load("file://" + photos.get(position).getPath()).thumbnail(0.3f).into(holder.iv_image);

        // Concatenating with an empty string turns a null path into the text null instead of
        // failing.
        holder.tv_path.setText("" + photos.get(position).getPath());

        // While isSelectionCleared is set, binding hides the tick and unselects the image; images
        // not bound meanwhile stay selected.
        if (AllPhotoLoadActivity.isSelectionCleared) {
            holder.iv_select.setVisibility(View.GONE);
            photos.get(position).setSelected(false);
        } else {
            // iv_select is the tick shown for a selected image; both branches set it because a
            // reused row may still show the previous item's state.
            if (photos.get(position).isSelected()) {
                holder.iv_select.setVisibility(View.VISIBLE);
            }
            else {
                holder.iv_select.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Selection mode requires isLongPressed true and isNormalClick false; other
                // combinations treat the tap as opening the image.
                if (AllPhotoLoadActivity.isLongPressed && !AllPhotoLoadActivity.isNormalClick) {
                    AppLogger.logError("isNormalClick", "===>>>" + AllPhotoLoadActivity.isNormalClick);
                    if (photos.get(position).isSelected()) {
                        photos.get(position).setSelected(false);
                        // Deselection reports the path, selection the position.
                        listener.onPathDeselected(photos.get(position).getPath());
                    } else {
                        photos.get(position).setSelected(true);
                        listener.onItemSelected(position);

                    }
                    // notifyDataSetChanged rebinds all rows, refreshing every tick against its
                    // flag.
                    notifyDataSetChanged();
                } else {
                    listener.onItemClicked(position);
                }

            }
        });


        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AllPhotoLoadActivity.isLongPressed = true;
                AllPhotoLoadActivity.isNormalClick = false;

                AllPhotoLoadActivity.isSelectionCleared = false;
                listener.onLongPress();

                AppLogger.logError("isLongClick", "====>>>" + AllPhotoLoadActivity.isLongPressed);
                // Returning false leaves the long press unconsumed, so the View still performs a
                // click when the finger lifts; with the flags just set, that click ticks this
                // image.
                return false;
            }
        });


    }


    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_photo_video_listview_rowlist, parent, false);
        return new ImageViewHolder(view);
    }


    public interface OnPhotoListActionListener {

        void onLongPress();

        void onItemClicked(int position);

        void onItemSelected(int position);

        void onPathDeselected(String path);
    }

}
