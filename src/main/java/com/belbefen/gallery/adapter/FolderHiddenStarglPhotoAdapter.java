/*
 * Shows each ImageFolder as a row with its cover, name and image count, and forwards taps on the
 * cover and the more button to a SelectionListener. The cover path for a folder name is read from
 * the AppPreferences map chosen by isVideo. If that path is absent or unreadable, the first image
 * is loaded and written back as the cover. Holders are marked not recyclable. The coverPaths and
 * currentPath fields are overwritten on every bind of a non-empty folder.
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

public class FolderHiddenStarglPhotoAdapter extends RecyclerView.Adapter {

    /**
     * The constructor assigns the caller's list here, and its size is the item count.
     */
    ArrayList<ImageFolder> folders = new ArrayList<>();

    Context context;
    SelectionListener listener;

    /**
     * bindFolder replaces this map from preferences before any read.
     */
    HashMap<String,String> coverPaths = new HashMap<>();
    AppPreferences cache;

    String currentPath;

    /**
     * Set when the folders hold videos, whose covers are kept under the private video-cover key.
     */
    boolean isVideo = false;

    /**
     * Creates one AppPreferences per adapter. The isVideo constructor calls this one first.
     */
    public FolderHiddenStarglPhotoAdapter(Context context, ArrayList<ImageFolder> folders, SelectionListener listener) {

        this.folders = folders;
        this.context = context;
        this.listener = listener;
        this.cache = new AppPreferences(context);
    }

    public FolderHiddenStarglPhotoAdapter(Context context, ArrayList<ImageFolder> folders, SelectionListener listener, boolean isVideo) {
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


    public void bindFolder(final ImageViewHolder holder, final int position) {
        // Marks the holder as not recyclable, so the RecyclerView keeps it out of its pool of
        // reusable rows.
        holder.setIsRecyclable(false);
        holder.tv_foldern.setText(folders.get(position).folderName);
        // For a folder with five images the count reads "( 5 )".
        holder.tv_foldersize.setText("( " + folders.get(position).images.size() + " )");

        // Folders with no images show only their name and count, with no cover and no click
        // listeners set. Index 0 below is read only when an image exists.
        if (folders.get(position).images.size() >0 ) {

            coverPaths      = isVideo ? cache.getPrivateFolderVideoCover() : cache.getPrivateFolderCover();

            RequestOptions options = new RequestOptions().

                    placeholder(R.drawable.ic_image_placeholder);

            // This may be null for a folder with no saved cover. The File constructor then throws
            // NullPointerException, which sends control to the catch fallback.
            currentPath     = coverPaths.get(folders.get(position).folderName);

            // a missing or unreadable stored cover falls back to the folder's first image
            try {
                if (new File(currentPath).exists()) {
                    Glide.with(context).load("file://" + currentPath).
                            apply(options).into(holder.iv_image);
                } else {
                    Glide.with(context).load("file://" + folders.get(position).images.get(0).path).
                            apply(options).into(holder.iv_image);

                    // Records the first image as the folder's cover and saves the whole map under
                    // the key chosen by isVideo.
                    coverPaths.put(folders.get(position).folderName, folders.get(position).images.get(0).path);
                    if (isVideo) this.cache.setPrivateFolderVideoCover(coverPaths); else this.cache.setPrivateFolderCover(coverPaths);
                }
            } catch (Exception e) {

                // Any exception in the lookup or load path repeats the first-image fallback and
                // saves it.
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
        }
    }

    public ImageViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Rows inflate folderphoto_strag_rowlist without attaching to the parent; viewType is not
        // consulted.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.folderphoto_strag_rowlist, parent, false);
        return new ImageViewHolder(v);
    }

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
