/*
 * Works on the caller's list of selected images directly. A single clear tells FolderListener the
 * image's path and then removes that entry. flushSelection reports the whole list and then empties
 * it. Both steps end with a full redraw.
 */
package com.belbefen.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belbefen.gallery.R;
import com.belbefen.gallery.callback.FolderListener;
import com.belbefen.gallery.model.GalleryImage;

import java.util.ArrayList;

/**
 * Shows the images picked so far, each with a clear button, and tells FolderListener of those taken off.
 */
public class UserSelectImageAdapter extends RecyclerView.Adapter<UserSelectImageAdapter.UserImageViewHolder> {

    /**
     * The constructor keeps the caller's list object, so removals and clears here also change the
     * caller's list.
     */
    private ArrayList<GalleryImage> selectedImages = new ArrayList<>();

    Context context;
    FolderListener listener;

    public UserSelectImageAdapter(Context context, ArrayList<GalleryImage> selectedImages, FolderListener listener) {
        this.selectedImages = selectedImages;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.selectedImages.size();
    }

    @Override
    public UserImageViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(UserImageViewHolder holder, final int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(final UserImageViewHolder holder, final int position) {

        // No RequestOptions are applied, so no placeholder shows while a thumbnail loads.
        Glide.with(context).load("file://"+selectedImages.get(position).getPath()).thumbnail(0.3f).into(holder.iv_select_image);

        holder.iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The path is read before remove, because remove shifts later entries down. With
                // three images, clearing position 1 reports the second path, and the old third
                // entry moves to index 1. notifyDataSetChanged then rebinds it so its button uses
                // the new index.
                if (selectedImages.size() > 0) {
                    listener.onImageDeselected(selectedImages.get(position).getPath());
                    selectedImages.remove(position);
                    notifyDataSetChanged();
                }
            }
        });

    }

    public UserImageViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.userselectimage_rowlist, parent, false);
        return new UserImageViewHolder(view);
    }

    /**
     * The listener gets the same list object that is cleared right after, so a listener that keeps
     * the reference will find it empty.
     */
    public void flushSelection() {
        if (selectedImages.size() > 0) {
            listener.onImagesDeselected(selectedImages);
            selectedImages.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Its fields are filled by ButterKnife through the matching _ViewBinding class.
     */
    public class UserImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_select_image)
        ImageView iv_select_image;

        @BindView(R.id.iv_clear)
        ImageView iv_clear;

        public UserImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
