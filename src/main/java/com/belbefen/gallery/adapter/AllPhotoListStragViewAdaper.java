/*
 * Adapter for a flat GalleryImage list with the same long-press selection mode as the other photo
 * lists, driven by the static flags on AllPhotoLoadActivity and reported to a Context that
 * implements OnStragPhotoActionListener. It differs in its row layout, in a placeholder drawable
 * shown while Glide loads, and in marking its holders non-recyclable. A tap toggles selection when
 * isLongPressed is set and isNormalClick is not; otherwise it opens the image through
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
import com.bumptech.glide.request.RequestOptions;
import com.belbefen.gallery.R;
import com.belbefen.gallery.activity.AllPhotoLoadActivity;
import com.belbefen.gallery.model.GalleryImage;
import com.belbefen.gallery.utils.AppLogger;

import java.util.ArrayList;

public class AllPhotoListStragViewAdaper extends RecyclerView.Adapter<AllPhotoListStragViewAdaper.ImageViewHolder> {

    ArrayList<GalleryImage> photos = new ArrayList<>();
    Context context;
    OnStragPhotoActionListener listener;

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

    public AllPhotoListStragViewAdaper(Context context, ArrayList<GalleryImage> photos) {

        this.photos = photos;
        this.context = context;
        // Throws ClassCastException unless the Context implements OnStragPhotoActionListener.
        this.listener = (OnStragPhotoActionListener) context;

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

        // Marking the holder non-recyclable keeps RecyclerView from returning it to its pool for
        // reuse at another position.
        holder.setIsRecyclable(false);

        // The placeholder fills the image view until the thumbnail or full image arrives.
        final RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_image_placeholder);
        // thumbnail(0.3f) requests the same file at 30 percent of the target size and shows it
        // first.
        Glide.with(context).load("file://" + photos.get(position).getPath()).apply(options).thumbnail(0.3f).into(holder.iv_image);


        // While isSelectionCleared is set, each bind resets its image's selected flag; images not
        // bound in that time keep theirs.
        if (AllPhotoLoadActivity.isSelectionCleared) {
            holder.rl_select.setVisibility(View.GONE);
            photos.get(position).setSelected(false);
        } else {
            if (photos.get(position).isSelected()) {
                holder.rl_select.setVisibility(View.VISIBLE);
            } else {
                holder.rl_select.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any state but isLongPressed true with isNormalClick false sends the tap to
                // onItemClicked.
                if (AllPhotoLoadActivity.isLongPressed && !AllPhotoLoadActivity.isNormalClick) {
                    AppLogger.logError("isNormalClick", "===>>>" + AllPhotoLoadActivity.isNormalClick);
                    if (photos.get(position).isSelected()) {
                        photos.get(position).setSelected(false);
                        // The listener gets the path on deselection but only the position on
                        // selection.
                        listener.onPathDeselected(photos.get(position).getPath());
                    } else {
                        photos.get(position).setSelected(true);
                        listener.onItemSelected(position);

                    }
                    // Rebinds all rows so each overlay matches the toggled flag.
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
                // False leaves the long press unconsumed, so the View still performs a click on
                // release, and with the flags just set that click selects this image.
                return false;
            }
        });


    }


    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_photo_strag_rowlist, parent, false);
        return new ImageViewHolder(view);
    }


    public interface OnStragPhotoActionListener {

        void onLongPress();

        void onItemClicked(int position);

        void onItemSelected(int position);

        void onPathDeselected(String path);
    }
}
