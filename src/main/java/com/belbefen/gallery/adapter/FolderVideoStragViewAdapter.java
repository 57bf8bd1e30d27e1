/*
 * Shows each video folder as a row with a cover image, the folder name and its video count,
 * reading the folders from the static MainActivity.videoList. Binding looks up a saved cover path
 * per folder name through AppPreferences.getFolderVideoCover and loads it with Glide. When there
 * is no usable cover, it falls back to the folder's first video. Taps on the image and on the more
 * button hand the row position to VideoFolderLoad, which indexes the same static list.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belbefen.gallery.R;
import com.belbefen.gallery.activity.MainActivity;
import com.belbefen.gallery.fragment.VideoFolderLoad;
import com.belbefen.gallery.model.VideoFolder;
import com.belbefen.gallery.utils.AppPreferences;
import com.belbefen.gallery.widget.MyTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FolderVideoStragViewAdapter extends RecyclerView.Adapter<FolderVideoStragViewAdapter.ImageViewHolder> {


    Context context;
    VideoFolderLoad videoFolderLoad;

    /**
     * Read on every bind to fetch the map of saved folder covers.
     */
    AppPreferences thumbnailHelper;

    public FolderVideoStragViewAdapter(Context context, ArrayList<VideoFolder> folders, VideoFolderLoad listener) {

        this.context = context;
        this.videoFolderLoad = listener;

        this.thumbnailHelper = new AppPreferences(context);
    }

    @Override
    public int getItemCount() {
        // The count follows the shared static list, so any change to that list needs a notify call
        // on this adapter to keep rows and positions in step.
        return MainActivity.videoList.size();

    }

    @Override
    public FolderVideoStragViewAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FolderVideoStragViewAdapter.ImageViewHolder holder, final int position) {
        bindHolder(holder, position);
    }
    /**
     * Maps folder name to saved cover path, and is replaced with a fresh map from AppPreferences
     * on every bind, so a newly chosen cover shows the next time a row is bound.
     */
    HashMap<String, String> thumbnailPaths = new HashMap<>();

    /**
     * Cover path of the row being bound, overwritten on each bind.
     */
    String thumbnailPath;

    public void bindHolder(final ImageViewHolder holder, final int position) {

        // Keeps holders out of the recycle pool, so RecyclerView inflates new rows instead of
        // reusing bound ones.
        holder.setIsRecyclable(false);
        holder.tv_foldern.setText(MainActivity.videoList.get(position).folderName);
        // A folder with 12 videos shows "( 12 )".
        holder.tv_foldersize.setText("( " + MainActivity.videoList.get(position).videos.size() + " )");

        this.thumbnailPaths = thumbnailHelper.getFolderVideoCover();

        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.ic_image_placeholder);

        // get returns null when no cover was saved for this folder name; new File(null) then
        // throws NullPointerException, and the catch below sends that case to the first-video
        // fallback.
        this.thumbnailPath = this.thumbnailPaths.get(MainActivity.videoList.get(position).getFolderName());

        // Use the saved cover if its file exists, otherwise the folder's first video
        try {
            if (new File(this.thumbnailPath).exists()) {
                Glide.with(this.context).load("file://"+this.thumbnailPath).apply(options).thumbnail(0.3f).into(holder.iv_image);
            } else {
                Glide.with(this.context).load("file://"+MainActivity.videoList.get(position).getVideos().get(0).videoPath).apply(options).thumbnail(0.3f).into(holder.iv_image);
            }
        } catch (Exception e) {
            // Needs the folder to hold at least one video, because get(0) is used here as well.
            Glide.with(this.context).load("file://"+MainActivity.videoList.get(position).getVideos().get(0).videoPath).apply(options).thumbnail(0.3f).into(holder.iv_image);
            e.printStackTrace();
        }

        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the row is bound and indexes MainActivity.videoList
                // on the listener's side.
                videoFolderLoad.openFolder(position);
            }
        });


        holder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoFolderLoad.showFolderMenu(position);
            }
        });

    }


    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folderphoto_strag_rowlist, parent, false);
        return new FolderVideoStragViewAdapter.ImageViewHolder(view);
    }

    /**
     * Its view fields are filled by ButterKnife through the matching _ViewBinding class.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView iv_image;

        @BindView(R.id.iv_select)
        ImageView iv_select;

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
