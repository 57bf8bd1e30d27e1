/*
 * Lists ImageFolder entries as rows with a cover image, the folder name and its image count, and
 * hands taps to a SelectionListener. Cover paths per folder name come from AppPreferences, which
 * picks the video map or the photo map by isVideo. When the stored cover is absent, the first
 * image takes its place and the updated map is saved back. The coverPaths and currentPath fields
 * are overwritten on each bind of a non-empty folder, so they hold only the last such folder's
 * data.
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
import com.bumptech.glide.request.RequestOptions;
import com.belbefen.gallery.R;
import com.belbefen.gallery.callback.SelectionListener;
import com.belbefen.gallery.model.ImageFolder;
import com.belbefen.gallery.utils.AppPreferences;
import com.belbefen.gallery.widget.MyTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FolderHiddenPhotoAdapter extends RecyclerView.Adapter {

    /**
     * The constructor stores the caller's list, so getItemCount and each bind follow that list.
     */
    ArrayList<ImageFolder> folders = new ArrayList<>();

    Context context;
    SelectionListener listener;

    /**
     * Reloaded from preferences on each bind of a non-empty folder before it is read, so the
     * initial empty map is replaced.
     */
    HashMap<String,String> coverPaths = new HashMap<>();
    AppPreferences cache;

    String currentPath;

    /**
     * Set when the folders hold videos, whose covers are kept under the private video-cover key.
     */
    boolean isVideo = false;

    /**
     * Builds the preferences helper once per adapter. The four-argument constructor calls this one
     * before setting isVideo.
     */
    public FolderHiddenPhotoAdapter(Context context, ArrayList<ImageFolder> folders, SelectionListener listener) {

        this.folders = folders;
        this.context = context;
        this.listener = listener;
        this.cache = new AppPreferences(context);
    }

    public FolderHiddenPhotoAdapter(Context context, ArrayList<ImageFolder> folders, SelectionListener listener, boolean isVideo) {
        this(context, folders, listener);
        this.isVideo = isVideo;
    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindFolder((ImageViewHolder) holder, position);
    }


    /**
     * The click listeners capture position, so a click reports the position as of this bind.
     */
    public void bindFolder(final ImageViewHolder holder, final int position) {

        holder.tv_foldern.setText(folders.get(position).folderName);
        // For example, a folder of three images shows "( 3 )".
        holder.tv_foldersize.setText("( " + folders.get(position).images.size() + " )");

        // Empty folders get their name and "( 0 )", with no cover and no click listeners; a reused
        // holder drops those of its last folder. Index 0 below is used only when at least one image
        // exists.
        if (folders.get(position).images.size() >0 ) {

            coverPaths      = isVideo ? cache.getPrivateFolderVideoCover() : cache.getPrivateFolderCover();

            RequestOptions options = new RequestOptions().

                    placeholder(R.drawable.ic_image_placeholder);

            // This is null when the folder has no stored cover. new File(null) then throws
            // NullPointerException, which the catch handles as a missing cover.
            currentPath     = coverPaths.get(folders.get(position).folderName);

            // a missing or unreadable stored cover falls back to the folder's first image
            try {
                if (new File(currentPath).exists()) {
                    Glide.with(context).load("file://" + currentPath).
                            apply(options).thumbnail(0.3f).into(holder.iv_image);
                } else {
                    Glide.with(context).load("file://" + folders.get(position).images.get(0).path).
                            apply(options).into(holder.iv_image);

                    // Saves the first image as this folder's cover, so later binds find an
                    // existing file.
                    coverPaths.put(folders.get(position).folderName, folders.get(position).images.get(0).path);
                    if (isVideo) this.cache.setPrivateFolderVideoCover(coverPaths); else this.cache.setPrivateFolderCover(coverPaths);
                }
            } catch (Exception e) {

                // Repeats the same first-image fallback when the lookup or the load throws.
                Glide.with(context).load( "file://" + folders.get(position).images.get(0).path).
                        apply(options).into(holder.iv_image);

                coverPaths.put(folders.get(position).folderName, folders.get(position).images.get(0).path);
                if (isVideo) this.cache.setPrivateFolderVideoCover(coverPaths); else this.cache.setPrivateFolderCover(coverPaths);

                e.printStackTrace();
            }

            // The more button reports onMoreClicked and the image reports onItemSelected, both
            // with the bound position.
            holder.iv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onMoreClicked(position);
                }
            });


            holder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemSelected(position);
                }
            });
        } else {
            // Clears any image a reused holder may still show or be loading.
            Glide.with(context).clear(holder.iv_image);
            holder.iv_more.setOnClickListener(null);
            holder.iv_image.setOnClickListener(null);
        }
    }

    public ImageViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the folderphoto_rowlist layout; viewType is not consulted.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.folderphoto_rowlist, parent, false);
        return new ImageViewHolder(v);
    }

    /**
     * ButterKnife.bind assigns these views when the holder is created.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.iv_more)
        ImageView iv_more;
        @BindView(R.id.tv_folder)
        MyTextView tv_foldern;
        @BindView(R.id.tv_folder2)
        MyTextView tv_foldersize;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }



}
