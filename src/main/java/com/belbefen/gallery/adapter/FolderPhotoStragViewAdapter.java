/*
 * Shows the folders of the static MainActivity.folderList as folderphoto_strag_rowlist rows with a
 * cover, name and image count, and forwards taps on the image and the more button to a
 * GalleryFolderLoad. RecyclerView creates holders through onCreateViewHolder and createHolder, and
 * fills them through onBindViewHolder and bindFolder. Each bind marks its holder non-recyclable
 * and reads the saved covers from AppPreferences. It loads the saved cover when its file exists,
 * otherwise the folder's first image.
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
import com.belbefen.gallery.activity.MainActivity;
import com.belbefen.gallery.adapter.FolderPhotoAdapter.OnFolderActionListener;
import com.belbefen.gallery.adapter.FolderPhotoAdapter.OnFolderSelectListener;
import com.belbefen.gallery.fragment.GalleryFolderLoad;
import com.belbefen.gallery.model.ImageAlbum;
import com.belbefen.gallery.utils.AppPreferences;
import com.belbefen.gallery.widget.MyTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FolderPhotoStragViewAdapter extends RecyclerView.Adapter {
    GalleryFolderLoad folderLoad;
    HashMap<String, String> pathMap = new HashMap<>();
    Context context;
    AppPreferences folderPathHelper;
    OnFolderActionListener actionListener;
    OnFolderSelectListener selectListener;
    boolean loaded = false;
    /**
     * Saved cover path of the row bound last, or null. bindFolder never replaces it with the
     * fallback image path.
     */
    String currentPath = null;

    /**
     * The context must implement both listener interfaces, or these casts throw
     * ClassCastException; folders is not kept.
     */
    public FolderPhotoStragViewAdapter(Context activity, ArrayList<ImageAlbum> folders, GalleryFolderLoad folderLoad) {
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
        bindFolder((ImageViewHolder) holder, position);
    }

    public void bindFolder(ImageViewHolder holder, final int adapterPosition) {
        // A holder marked this way is not reused for other items until the flag is set back to
        // true, and nothing here sets it back.
        holder.setIsRecyclable(false);
        holder.tv_foldern.setText(MainActivity.folderList.get(adapterPosition).getFolderName());
        // For twelve images the text reads "( 12 )".
        holder.tv_foldersize.setText("( " + MainActivity.folderList.get(adapterPosition).getImages().size() + " )");
        this.pathMap = this.folderPathHelper.getFolderCover();
        // No disk cache strategy is set here, unlike the other folder adapters, so Glide's default
        // applies.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_image_placeholder);
        // Looked up by folder name; null means no cover is saved.
        this.currentPath = this.pathMap.get(MainActivity.folderList.get(adapterPosition).getFolderName());
        try {
            if (this.currentPath != null) {
                if (new File(this.currentPath).exists()) {
                    Glide.with(this.context).load("file://" + this.currentPath).apply(requestOptions).thumbnail(0.3f).into(holder.iv_image);
                } else {
                    // Falls back to the first image when the saved file is gone. currentPath keeps
                    // the saved path, so the tap passes that path.
                    Glide.with(this.context).load("file://" + MainActivity.folderList.get(adapterPosition).getImages().get(0).getPath()).apply(requestOptions).thumbnail(0.3f).into(holder.iv_image);
                }
            } else {
                // No saved cover means the first image is shown while currentPath stays null, so
                // openFolder receives null.
                Glide.with(this.context).load("file://" + MainActivity.folderList.get(adapterPosition).getImages().get(0).getPath()).apply(requestOptions).thumbnail(0.3f).into(holder.iv_image);
            }
        } catch (Exception e) {
            // If the check or a load throws, the first image is tried once more, and a further
            // exception leaves bindFolder.
            Glide.with(this.context).load("file://" + MainActivity.folderList.get(adapterPosition).getImages().get(0).getPath()).apply(requestOptions).thumbnail(0.3f).into(holder.iv_image);
            e.printStackTrace();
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

    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, so RecyclerView adds the row and parent supplies the layout
        // parameters.
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.folderphoto_strag_rowlist, parent, false));
    }

    /**
     * ButterKnife.bind fills the annotated fields through
     * FolderPhotoStragViewAdapter$ImageViewHolder_ViewBinding.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.iv_more)
        ImageView iv_more;
        @BindView(R.id.iv_select)
        ImageView iv_select;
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
