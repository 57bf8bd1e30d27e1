/*
 * Shows GalleryImage entries in a grid where tapping a picture toggles its selection, with a play
 * icon when AddImageToPrivateActivity.isVideo is set. Each item's selected flag drives the overlay
 * both at bind time and on tap. Every change is reported to the listener by path. The context must
 * implement PhotoSelectionListener, since the constructor casts it.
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
import com.belbefen.gallery.activity.AddImageToPrivateActivity;
import com.belbefen.gallery.model.GalleryImage;

import java.util.ArrayList;

public class FolderAllPhotoAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this with the caller's list, so selection flags written here live
     * in that list.
     */
    ArrayList<GalleryImage> items = new ArrayList<>();

    Context context;

    PhotoSelectionListener listener;

    public FolderAllPhotoAdapter(Context context,ArrayList<GalleryImage> items){

        this.items        = items;
        this.context      = context;
        this.listener     = (PhotoSelectionListener)context;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhoto((ImageViewHolder)holder,position);
    }

    public void bindPhoto(final ImageViewHolder holder, final int position){
        // The play icon follows a static flag of the activity, not the item, so all rows show or
        // hide it alike.
        if(AddImageToPrivateActivity.isVideo){
            holder.iv_play.setVisibility(View.VISIBLE);
        }else{
            holder.iv_play.setVisibility(View.GONE);
        }
        // Requests the image at a 500 by 500 size, showing a placeholder and then a 0.3-scale
        // thumbnail while it loads.
        RequestOptions options = new RequestOptions().
                override(500, 500)
                .placeholder(R.drawable.ic_image_placeholder);
        Glide.with(context).load( "file://" + items.get(position).getPath()).
                apply( options).thumbnail (0.3f).into(holder.iv_image);
        // The overlay is set in both branches so that a reused holder does not keep the overlay of
        // its previous item.
        if(items.get(position).isSelected()){
            holder.rl_select.setVisibility(View.VISIBLE);
        }else{
            holder.rl_select.setVisibility(View.GONE);
        }

        // Only the image view is clickable. A tap updates the overlay directly instead of
        // rebinding, flips the flag and reports the path to the listener.
        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(items.get(position).isSelected()){
                    holder.rl_select.setVisibility(View.GONE);
                    items.get(position).setSelected(false);
                    listener.onPhotoDeselected(items.get(position).getPath());
                }else{
                    holder.rl_select.setVisibility(View.VISIBLE);
                    items.get(position).setSelected(true);
                    listener.onPhotoSelected(items.get(position).getPath());
                }
            }
        });
    }

    public ImageViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.folderallphoto_rowlist, parent, false);
        return new ImageViewHolder(v);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_select)
        RelativeLayout rl_select;
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.iv_play)
        ImageView iv_play;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public interface PhotoSelectionListener{
        public void onPhotoSelected(String path);

        public void onPhotoDeselected(String path);
    }


}
