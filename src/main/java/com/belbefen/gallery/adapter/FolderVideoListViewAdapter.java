/*
 * Shows the video folders of the static MainActivity.videoList as list rows, each with the folder
 * name, the video count, a play mark and a thumbnail taken from the first video. Taps go to a
 * VideoFolderLoad. RecyclerView creates holders through onCreateViewHolder and createHolder, which
 * reuses the photo list row layout. It fills them through onBindViewHolder and bindFolder.
 */
package com.belbefen.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belbefen.gallery.R;
import com.belbefen.gallery.activity.MainActivity;
import com.belbefen.gallery.fragment.VideoFolderLoad;
import com.belbefen.gallery.model.VideoFolder;
import com.belbefen.gallery.widget.MyTextView;

import java.util.ArrayList;

/**
 * Video folder rows. The count and rows come from MainActivity.videoList, and folders is not
 * kept.
 */
public class FolderVideoListViewAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Receives row taps and more-button taps, identified by position.
     */
    VideoFolderLoad videoLoad;

    public FolderVideoListViewAdapter(Context activity, ArrayList<VideoFolder> folders, VideoFolderLoad load) {
        this.context = activity;
        this.videoLoad = load;
    }

    /**
     * ButterKnife.bind fills the annotated fields through
     * FolderVideoListViewAdapter$ImageViewHolder_ViewBinding.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_img)
        CardView cv_img;
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.iv_more)
        ImageView iv_more;
        @BindView(R.id.iv_play)
        ImageView iv_play;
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
        return MainActivity.videoList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder supplies every holder of this adapter.
        bindFolder((ImageViewHolder) holder, position);
    }

    /**
     * The position must be valid in videoList and that folder needs at least one video, since
     * get(0) is read here with no catch.
     */
    public void bindFolder(final ImageViewHolder holder, final int position) {
        holder.tv_folder.setText(MainActivity.videoList.get(position).getFolderName());
        // For three videos the text reads "(3)".
        holder.tv_folder_count.setText("(" + MainActivity.videoList.get(position).getVideos().size() + ")");
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.ic_image_placeholder);
        // Set on every bind, so the play mark always shows, also on a reused holder.
        holder.iv_play.setVisibility(View.VISIBLE);
        // Glide decodes a frame of the local video file for the thumbnail, and thumbnail(0.3f)
        // shows a 30%-size version first.
        Glide.with(this.context).load("file://" + MainActivity.videoList.get(position).getVideos().get(0).videoPath).apply(requestOptions).thumbnail(0.3f).into(holder.iv_image);
        // The whole row opens the folder, whereas the photo adapters listen on a child view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoLoad.openFolder(position);
            }
        });
        holder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoLoad.showFolderMenu(position);
            }
        });
    }


    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates the photo list layout folderphotolistview_rowlist, so that layout must also
        // contain iv_play for the binding to succeed.
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.folderphotolistview_rowlist, parent, false));
    }
}
