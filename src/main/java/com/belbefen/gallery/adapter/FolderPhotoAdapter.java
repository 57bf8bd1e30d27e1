/*
 * Shows each folder of the static MainActivity.folderList as a row with a cover, name, image count
 * and selection mark, and passes taps to a GalleryFolderLoad. RecyclerView gets rows from
 * onCreateViewHolder, which inflates folderphoto_rowlist through createHolder. It fills them
 * through onBindViewHolder, which hands the holder to bindFolder. bindFolder picks the cover from
 * the saved map in AppPreferences or falls back to the folder's first image. It then wires the
 * image to openFolder and the more button to showFolderOptions. pathMap and currentPath are
 * overwritten on every bind.
 */
package com.belbefen.gallery.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belbefen.gallery.R;
import com.belbefen.gallery.activity.MainActivity;
import com.belbefen.gallery.fragment.GalleryFolderLoad;
import com.belbefen.gallery.model.ImageAlbum;
import com.belbefen.gallery.utils.AppPreferences;
import com.belbefen.gallery.widget.MyTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FolderPhotoAdapter extends RecyclerView.Adapter {
    GalleryFolderLoad folderLoad;
    /**
     * Maps a folder name to its saved cover path and is replaced by getFolderCover on every bind.
     */
    HashMap<String, String> pathMap = new HashMap<>();
    Context context;
    AppPreferences folderPathHelper;
    OnFolderActionListener actionListener;
    OnFolderSelectListener selectListener;
    boolean loaded = false;
    /**
     * Cover chosen by the latest bindFolder call: the saved cover when its file exists, otherwise
     * the folder's first image path.
     */
    String currentPath;
    /**
     * The context must implement both OnFolderActionListener and OnFolderSelectListener, or these
     * casts throw ClassCastException. folders is not stored.
     */
    public FolderPhotoAdapter(Context activity, ArrayList<ImageAlbum> folders, GalleryFolderLoad folderLoad) {
        this.context = activity;
        this.folderLoad = folderLoad;
        this.actionListener = (OnFolderActionListener) activity;
        this.selectListener = (OnFolderSelectListener) activity;
        this.folderPathHelper = new AppPreferences(activity);
    }

    @Override
    public int getItemCount() {
        return MainActivity.folderList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder supplies every holder this adapter returns.
        bindFolder((ImageViewHolder) holder, position);
    }

    public void bindFolder(ImageViewHolder holder, int adapterPosition) {
        Log.e("FolderPhotoAdapter", "====>>>" + MainActivity.folderList.size());
        // Any exception in this block is caught below and only printed, such as get(0) on a folder
        // with no images. The row's views then keep what they held before this bind.
        try {
            if (MainActivity.folderList.size() > 0) {
                // The mark shows when the folder's first image is flagged selected. Both branches
                // set visibility, so a reused holder never keeps the previous row's state.
                if (MainActivity.folderList.get(adapterPosition).getImages().get(0).isSelected()) {
                    holder.iv_select.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_select.setVisibility(View.GONE);
                }
                holder.tv_foldern.setText(MainActivity.folderList.get(adapterPosition).getFolderName());
                // For a folder with twelve images the text reads "( 12 )".
                holder.tv_foldersize.setText("( " + MainActivity.folderList.get(adapterPosition).getImages().size() + " )");
                this.pathMap = this.folderPathHelper.getFolderCover();
                // RESOURCE keeps the decoded, resized image in Glide's disk cache, and the
                // placeholder shows until the load finishes.
                RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.ic_image_placeholder);
                // Looked up by folder name, so folders with the same name share one saved cover;
                // null means none is saved.
                this.currentPath = this.pathMap.get(MainActivity.folderList.get(adapterPosition).getFolderName());
                // Use the saved cover if it still exists, otherwise the folder's first image
                try {
                    if (this.currentPath != null) {
                        if (new File(this.currentPath).exists()) {
                            Glide.with(this.context).load("file://" + this.currentPath).apply(requestOptions).thumbnail(0.3f).into(holder.iv_image);
                        } else {
                            // A saved cover whose file is gone falls back to the first image, and
                            // currentPath follows so the tap opens with that path.
                            Glide.with(this.context).load("file://" + MainActivity.folderList.get(adapterPosition).getImages().get(0).getPath()).apply(requestOptions).thumbnail(0.3f).into(holder.iv_image);
                            this.currentPath = MainActivity.folderList.get(adapterPosition).getImages().get(0).getPath();
                        }
                    } else {
                        Glide.with(this.context).load("file://" + MainActivity.folderList.get(adapterPosition).getImages().get(0).getPath()).apply(requestOptions).thumbnail(0.3f).into(holder.iv_image);
                        this.currentPath = MainActivity.folderList.get(adapterPosition).getImages().get(0).getPath();
                    }
                } catch (Exception ex) {
                    // If the file check or a load throws, the first image is tried again; if that
                    // also throws, the outer catch takes it.
                    Glide.with(this.context).load("file://" + MainActivity.folderList.get(adapterPosition).getImages().get(0).getPath()).apply(requestOptions).thumbnail(0.3f).into(holder.iv_image);
                    this.currentPath = MainActivity.folderList.get(adapterPosition).getImages().get(0).getPath();
                    ex.printStackTrace();
                }
                // currentPath is shared by every row, so the click keeps this row's own value.
                final String coverPath = this.currentPath;
                holder.iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        folderLoad.openFolder(adapterPosition, coverPath);
                    }
                });
                holder.iv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        folderLoad.showFolderOptions(adapterPosition);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, so RecyclerView adds the row itself while parent still
        // supplies the layout parameters.
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.folderphoto_rowlist, parent, false));
    }


    public interface OnFolderActionListener {
    }

    public interface OnFolderSelectListener {
    }


    public class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.iv_more)
        ImageView iv_more;
        @BindView(R.id.iv_select)
        ImageView iv_select;
        @BindView(R.id.rl_image)
        RelativeLayout rl_image;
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
