/*
 * Grid adapter for a flat list of GalleryImage that supports a long-press selection mode. The mode
 * lives in static flags on AllPhotoLoadActivity: isLongPressed and isNormalClick decide whether a
 * tap toggles selection or opens the image, and isSelectionCleared makes each bind drop its item's
 * selection. The hosting Context must implement OnPhotoActionListener and is told of long presses,
 * opens, selections and deselections.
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

import java.util.ArrayList;

public class AllPhotoListAdapter extends RecyclerView.Adapter<AllPhotoListAdapter.ImageViewHolder> {

    ArrayList<GalleryImage> photos = new ArrayList<>();
    Context context;
    OnPhotoActionListener listener;

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView iv_image;

        @BindView(R.id.rl_select)
        RelativeLayout rl_select;


        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public AllPhotoListAdapter(Context context, ArrayList<GalleryImage> photos) {

        this.photos = photos;
        this.context = context;
        // Throws ClassCastException if the Context does not implement OnPhotoActionListener.
        this.listener = (OnPhotoActionListener) context;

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

        // While isSelectionCleared is set, each bound row unticks its image and hides the overlay;
        // images whose rows are not bound in that time keep their flag until they scroll into
        // view.
        if (AllPhotoLoadActivity.isSelectionCleared) {
            holder.rl_select.setVisibility(View.GONE);
            photos.get(position).setSelected(false);
        } else {
            if (photos.get(position).isSelected()) {
                holder.rl_select.setVisibility(View.VISIBLE);
            }
            else {
                holder.rl_select.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Selection mode needs isLongPressed true and isNormalClick false; any other mix
                // passes the tap to onItemClicked.
                if (AllPhotoLoadActivity.isLongPressed && !AllPhotoLoadActivity.isNormalClick) {
                    AppLogger.logError("isNormalClick", "===>>>" + AllPhotoLoadActivity.isNormalClick);
                    if (photos.get(position).isSelected()) {
                        photos.get(position).setSelected(false);
                        listener.onPathDeselected(photos.get(position).getPath());
                    } else {
                        photos.get(position).setSelected(true);
                        listener.onItemSelected(position);

                    }
                    // Rebinds every row so each overlay matches the toggled flags.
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

                // Turning isSelectionCleared off stops later binds from wiping selections.
                AllPhotoLoadActivity.isSelectionCleared = false;
                listener.onLongPress();
                // Returning false leaves the long press unconsumed, so the View still performs a
                // click when the finger lifts, and with the flags just set that click takes the
                // selection branch and ticks this image.
                return false;
            }
        });


    }


    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_photo_rowlist, parent, false);
        return new ImageViewHolder(view);
    }


    public interface OnPhotoActionListener {

        void onLongPress();

        void onItemClicked(int position);

        void onItemSelected(int position);

        void onPathDeselected(String path);
    }

}
