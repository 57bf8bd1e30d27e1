/*
 * Feeds a staggered RecyclerView grid of hidden photo and video entries with Glide thumbnails, a
 * placeholder image, a selection overlay and a play icon for non-image files. Selection state
 * lives on each entry's selected flag. Static flags on AllHidenPhotoLoadActivity decide whether a
 * tap toggles that flag or opens the entry, and a long press turns selection mode on. The adapter
 * declares its own OnPhotoSelectListener, so the context must be an AllHidenPhotoLoadActivity that
 * implements this interface specifically, or the casts fail.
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
import com.belbefen.gallery.activity.AllHidenPhotoLoadActivity;
import com.belbefen.gallery.model.ImageFolder;
import com.belbefen.gallery.utils.AppLogger;
import com.belbefen.gallery.utils.GalleryFileUtils;

import java.util.ArrayList;

public class AllPrivatePhotoStragViewAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * The constructor replaces this with the caller's list, so this adapter and its owner share
     * the same entry objects and selection flags.
     */
    ArrayList<ImageFolder.FolderImage> photos = new ArrayList<>();
    OnPhotoSelectListener listener;

    /**
     * A separate type from AllPrivatePhotoListAdapter.OnPhotoSelectListener despite having the
     * same methods; implementing one does not satisfy the cast to the other.
     */
    public interface OnPhotoSelectListener {
        void addSelected(int pos);
        void removeSelected(String path);
    }

    public AllPrivatePhotoStragViewAdapter(Context context, ArrayList<ImageFolder.FolderImage> photos) {
        this.photos = photos;
        this.context = context;
        // Throws ClassCastException during construction if the context lacks this interface.
        listener = (OnPhotoSelectListener) context;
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
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindHolder((ImageViewHolder) holder, position);
    }

    /**
     * Sets the thumbnail, overlay and play icon, then attaches click handlers that keep using this
     * position until the row is rebound.
     */
    public void bindHolder(final ImageViewHolder holder, final int position) {
       // Marks the holder as not recyclable, so RecyclerView builds a new holder instead of
       // reusing this one and its loaded image for another position.
       holder.setIsRecyclable(false);
        // The placeholder drawable is shown in iv_image until Glide finishes loading the file.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_image_placeholder);

        Glide
                .with(context)
                .load("file://" + photos.get(position).path).apply(options)
                .thumbnail(0.3f)
                .into(holder.iv_image);

        // In normal load mode the overlay is hidden and the flag reset, so a rebind in that mode
        // wipes earlier selections.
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


        // Files that GalleryFileUtils.isImageFile rejects show the play icon; the icon is set both
        // ways on every bind.
        if (GalleryFileUtils.isImageFile(photos.get(position).path)) {
            holder.iv_play.setVisibility(View.GONE);
        } else {
            holder.iv_play.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Selection toggling needs isLongClick true and isNormalClick false. Tapping an
                // unselected entry at position 5 sets its flag and calls addSelected(5); tapping
                // it again clears the flag and calls removeSelected with its path.
                if (AllHidenPhotoLoadActivity.isLongClick && !AllHidenPhotoLoadActivity.isNormalClick) {
                    AppLogger.logError("isNormalClick", "===>>>" + AllHidenPhotoLoadActivity.isNormalClick);
                    if (photos.get(position).selected) {
                        photos.get(position).selected = false;
                        listener.removeSelected(photos.get(position).path);
                    } else {
                        photos.get(position).selected = true;
                        listener.addSelected(position);
                    }

                    // Full rebind so every overlay reflects the changed flag.
                    notifyDataSetChanged();
                } else {
                    ((AllHidenPhotoLoadActivity) context).onItemClick(position);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // These static flags are shared with the activity and the other photo adapters, so
                // a long press here changes how taps behave in all of them.
                AllHidenPhotoLoadActivity.isLongClick = true;
                AllHidenPhotoLoadActivity.isNormalClick = false;
                AllHidenPhotoLoadActivity.isNormalLoad = false;
                ((AllHidenPhotoLoadActivity) context).onItemLongClick();

                AppLogger.logError("isLongClick", "====>>>" + AllHidenPhotoLoadActivity.isLongClick);


                // Returning false leaves the long press unconsumed, so a click can still arrive on
                // release and will already run in selection mode.
                return false;
            }
        });

    }

    /**
     * Inflates all_photo_strag_rowlist unattached, since RecyclerView attaches rows itself.
     */
    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        View rowListView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.all_photo_strag_rowlist, parent, false);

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
            // Fills the @BindView fields from itemView, which stay null until this call.
            ButterKnife.bind(this, itemView);
        }

    }
}
