/*
 * Feeds a RecyclerView grid of hidden photo and video entries, loading each thumbnail with Glide
 * and showing a selection overlay per entry. Selection lives on each ImageFolder.FolderImage's
 * selected flag and is steered by static flags on AllHidenPhotoLoadActivity. A long press sets
 * isLongClick, clears isNormalClick and isNormalLoad, and tells the activity through
 * onItemLongClick. After that, taps flip the tapped entry's flag and report it to the listener,
 * while other taps go to the activity's onItemClick. The context passed in must be that activity
 * and must implement OnPhotoSelectListener, or the casts fail.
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
import com.belbefen.gallery.utils.GalleryFileUtils;

import java.util.ArrayList;

public class AllPrivatePhotoListAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * The constructor replaces this with the caller's list, so selection flags set here are
     * visible to whoever holds that list.
     */
    ArrayList<ImageFolder.FolderImage> photos = new ArrayList<>();
    OnPhotoSelectListener listener;

    /**
     * Selection callbacks: an added entry is reported by its position, a removed one by its path.
     */
    public interface OnPhotoSelectListener {
        void addSelected(int pos);
        void removeSelected(String path);
    }

    public AllPrivatePhotoListAdapter(Context context, ArrayList<ImageFolder.FolderImage> photos) {
        this.photos = photos;
        this.context = context;
        // Throws ClassCastException at construction if the context does not implement
        // OnPhotoSelectListener.
        listener = (OnPhotoSelectListener) context;
    }

    @Override
    public int getItemCount() {
        return this.photos.size();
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
     * The listeners capture position, so a tap acts on the index this row had when it was last
     * bound; notifyDataSetChanged after each toggle rebinds all rows and refreshes that index.
     */
    public void bindHolder(final ImageViewHolder holder, final int position) {
        // The file scheme prefix makes Glide treat the path as a local file URI; thumbnail(0.3f)
        // first shows a copy at 30% of full size.
        Glide.with(context)
                .load("file://" + photos.get(position).path)
                .thumbnail(0.3f)
                .into(holder.iv_image);

        // While normal load mode is on, the overlay is hidden and the entry's flag reset, so every
        // rebind drops earlier selections.
        if (AllHidenPhotoLoadActivity.isNormalLoad) {
            holder.rl_select.setVisibility(View.GONE);
            photos.get(position).selected = false;
        } else {
            if (photos.get(position).selected) {
                holder.rl_select.setVisibility(View.VISIBLE);
            } else {
                holder.rl_select.setVisibility(View.GONE);
            }

        }


        // Entries that GalleryFileUtils.isImageFile rejects get the play icon; set both ways
        // because recycled holders keep the previous row's visibility.
        if (GalleryFileUtils.isImageFile(photos.get(position).path)) {
            holder.iv_play.setVisibility(View.GONE);
        } else {
            holder.iv_play.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Selection mode needs a long press first and isNormalClick still false; for
                // example, tapping an unselected row sets selected to true and calls
                // addSelected(position), and tapping it again sets it to false and calls
                // removeSelected(path).
                if (AllHidenPhotoLoadActivity.isLongClick && !AllHidenPhotoLoadActivity.isNormalClick) {
                    AppLogger.logError("isNormalClick", "===>>>" + AllHidenPhotoLoadActivity.isNormalClick);
                    if (photos.get(position).selected) {
                        photos.get(position).selected = false;
                        listener.removeSelected(photos.get(position).path);
                    } else {
                        photos.get(position).selected = true;
                        listener.addSelected(position);
                    }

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


                // Returning false leaves the long press unconsumed, so Android can still deliver a
                // click on release, and that click already sees the selection flags set.
                return false;
            }
        });

    }

    /**
     * Inflates all_photo_rowlist without attaching it to parent, since RecyclerView attaches row
     * views itself.
     */
    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {

        View rowListView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.all_photo_rowlist, parent, false);

        return new ImageViewHolder(rowListView);
    }



    public class ImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.iv_play)
        ImageView iv_play;
        @BindView(R.id.rl_select)
        RelativeLayout rl_select;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; each field is null until this call.
            ButterKnife.bind(this, itemView);
        }

    }
}
