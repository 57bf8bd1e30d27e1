/*
 * Lists image folders as rows, each with a cover from the folder's first image, the folder name
 * and its image count. A play icon shows on every row only when the four-argument constructor
 * receives true. Taps on the image container and on the more button pass the row position to
 * SelectionListener.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belbefen.gallery.R;
import com.belbefen.gallery.callback.SelectionListener;
import com.belbefen.gallery.model.ImageFolder;
import com.belbefen.gallery.widget.MyTextView;

import java.util.ArrayList;

public class PrivateFolderPhotoListViewAdapter extends RecyclerView.Adapter<PrivateFolderPhotoListViewAdapter.ImageViewHolder> {


    /**
     * Held by reference from the constructor, so row count and content follow the caller's list.
     */
    ArrayList<ImageFolder> photoFolders = new ArrayList<>();
    Context context;
    SelectionListener listener;
    /**
     * Defaults to false, so the three-argument constructor hides the play icon.
     */
    boolean showPlayIcon = false;

    public PrivateFolderPhotoListViewAdapter(Context context, ArrayList<ImageFolder> photoFolders, SelectionListener listener) {
        this.photoFolders = photoFolders;
        this.context = context;
        this.listener = listener;
    }

    public PrivateFolderPhotoListViewAdapter(Context context, ArrayList<ImageFolder> photoFolders, SelectionListener listener, boolean showPlay) {
        this.photoFolders = photoFolders;
        this.context = context;
        this.listener = listener;
        this.showPlayIcon = showPlay;
    }


    @Override
    public int getItemCount() {
        return photoFolders.size();

    }

    @Override
    public PrivateFolderPhotoListViewAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(PrivateFolderPhotoListViewAdapter.ImageViewHolder holder, final int position) {
        bindHolder(holder, position);

    }

    public void bindHolder(final ImageViewHolder holder, final int position) {

        holder.tv_folder.setText(photoFolders.get(position).folderName);
        // A folder with 5 images shows "(5)".
        holder.tv_folder_count.setText("("+photoFolders.get(position).images.size()+")");

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.ic_image_placeholder);

        // Needs each folder to hold at least one image, whose path serves as the cover;
        // DiskCacheStrategy.RESOURCE caches the decoded result instead of the source file.
        Glide.with(context).load("file://" + photoFolders.get(position).images.get(0).path).apply(options).thumbnail(0.3f).into(holder.iv_image);

        // Both branches set visibility, because a recycled holder keeps whatever visibility its
        // previous row left.
        if (showPlayIcon) {
            holder.iv_play.setVisibility(View.VISIBLE);
        } else {
            holder.iv_play.setVisibility(View.GONE);
        }


        // The listener sits on the container, not on iv_image. The position is fixed at bind time,
        // so after list changes the rows must be rebound before taps index the right folder.
        holder.rl_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelected(position);
            }
        });


        holder.iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more button opens the folder options.
                listener.onMoreClicked(position);
            }
        });

    }


    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the inflated row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folderphotolistview_rowlist, parent, false);
        return new PrivateFolderPhotoListViewAdapter.ImageViewHolder(view);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView iv_image;

        @BindView(R.id.iv_more)
        ImageView iv_more;

        @BindView(R.id.tv_folder)
        MyTextView tv_folder;

        @BindView(R.id.tv_folder_count)
        MyTextView tv_folder_count;
        @BindView(R.id.iv_play)
        ImageView iv_play;
        @BindView(R.id.cv_img)
        CardView cv_img;
        @BindView(R.id.rl_image)
        RelativeLayout rl_image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
