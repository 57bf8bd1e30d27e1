/*
 * Shows the folders of the static MainActivity.folderList as list rows with a cover, name and
 * image count, and forwards taps to a GalleryFolderLoad. RecyclerView creates rows through
 * onCreateViewHolder and createHolder, which inflates folderphotolistview_rowlist. It fills them
 * through onBindViewHolder and bindFolder. bindFolder resolves a cover from the saved map in
 * AppPreferences, falling back to the folder's first image. It wires the whole image area to
 * openFolder and the more button to showFolderOptions.
 */
package com.belbefen.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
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

public class FolderPhotoListViewAdapter extends RecyclerView.Adapter {
    /**
     * Cover chosen by the most recent bindFolder call, overwritten on each bind.
     */
    String currentPath;
    GalleryFolderLoad folderLoad;
    /**
     * Maps a folder name to its saved cover path and is replaced by getFolderCover on every bind.
     */
    HashMap<String, String> pathMap = new HashMap<>();

    Context context;
    AppPreferences folderPathHelper;

    /**
     * The context is not cast to any listener here. Rows come from MainActivity.folderList, and
     * folders is not kept.
     */
    public FolderPhotoListViewAdapter(Context activity, ArrayList<ImageAlbum> folders, GalleryFolderLoad folderLoad) {
        this.context = activity;
        this.folderLoad = folderLoad;
        this.folderPathHelper = new AppPreferences(activity);
    }

    /**
     * ButterKnife.bind fills the annotated fields through
     * FolderPhotoListViewAdapter$ImageViewHolder_ViewBinding.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_img)
        CardView cv_img;
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.iv_more)
        ImageView iv_more;
        @BindView(R.id.rl_image)
        RelativeLayout rl_image;
        @BindView(R.id.tv_folder)
        MyTextView tv_folder;
        @BindView(R.id.tv_folder_count)
        MyTextView tv_folder_count;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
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

    public void bindFolder(final ImageViewHolder holder, final int position) {
        holder.tv_folder.setText(MainActivity.folderList.get(position).getFolderName());
        // For twelve images the text reads "(12)", without the inner spaces of the grid rows.
        holder.tv_folder_count.setText("(" + MainActivity.folderList.get(position).getImages().size() + ")");
        this.pathMap = this.folderPathHelper.getFolderCover();
        this.currentPath = this.pathMap.get(MainActivity.folderList.get(position).getFolderName());
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.ic_image_placeholder);
        try {
            // With no saved cover, currentPath is null and new File throws NullPointerException,
            // so the catch below handles folders without a saved cover.
            File file = new File(this.currentPath);
            if (file.exists()) {
                Glide.with(this.context).load("file://" + this.currentPath).apply(requestOptions).thumbnail(0.3f).into(holder.iv_image);
            } else {
                // A saved cover whose file is gone falls back to the first image, and currentPath
                // follows so the tap opens with that path.
                Glide.with(this.context).load("file://" + MainActivity.folderList.get(position).getImages().get(0).getPath()).apply(requestOptions).thumbnail(0.3f).into(holder.iv_image);
                this.currentPath = MainActivity.folderList.get(position).getImages().get(0).getPath();
            }
        } catch (Exception ex) {
            // Fallback to the first image. An exception raised here, such as get(0) on a folder
            // with no images, propagates out of bindFolder.
            Glide.with(this.context).load("file://" + MainActivity.folderList.get(position).getImages().get(0).getPath()).apply(requestOptions).thumbnail(0.3f).into(holder.iv_image);
            this.currentPath = MainActivity.folderList.get(position).getImages().get(0).getPath();
            ex.printStackTrace();
        }
        // currentPath is shared by every row, so the click keeps this row's own value.
        final String coverPath = this.currentPath;
        // The whole rl_image area takes the tap, not only the image view as in the grid rows.
        holder.rl_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                folderLoad.openFolder(position,coverPath);
            }
        });
        holder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                folderLoad.showFolderOptions(position);
            }
        });
    }

    
    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, so RecyclerView adds the row itself while parent supplies
        // the layout parameters.
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.folderphotolistview_rowlist, parent, false));
    }
}
