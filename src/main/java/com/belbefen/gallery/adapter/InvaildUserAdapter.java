/*
 * Shows a grid of photos from a list of file paths, loading each into a row's image view with
 * Glide. Tapping a row calls openUserPhoto with the row position on the hosting context, which
 * must be an InvaildUserDetailAcivity.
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
import com.belbefen.gallery.activity.InvaildUserDetailAcivity;

import java.util.ArrayList;

public class InvaildUserAdapter extends RecyclerView.Adapter<InvaildUserAdapter.ImageViewHolder> {


    /**
     * The constructor replaces this empty list with the caller's list by reference, so the
     * caller's later edits show after a notify call.
     */
    ArrayList<String> photoPaths = new ArrayList<>();

    Context context;


    public InvaildUserAdapter(Context context, ArrayList<String> photoPaths) {
        this.photoPaths = photoPaths;
        this.context = context;

    }

    boolean selectionMode = false;

    @Override
    public int getItemCount() {
        return photoPaths.size();

    }

    @Override
    public InvaildUserAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(InvaildUserAdapter.ImageViewHolder holder, final int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(final ImageViewHolder holder, final int position) {

        RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_image_placeholder);

        Glide.with(context).load("file://"+photoPaths.get(position)).apply(options).thumbnail(0.3f).into(holder.iv_image);

        // The click casts context to InvaildUserDetailAcivity, so the adapter must be built with
        // that activity; any other Context gives a ClassCastException on tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InvaildUserDetailAcivity) context).openUserPhoto(position);
            }
        });

    }


    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_user_photo_rowlist, parent, false);
        return new InvaildUserAdapter.ImageViewHolder(view);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView iv_image;


        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
