/*
 * Adapter listing image folders, one row per ImageAlbum, each row showing the folder name above a
 * nested four-column grid of that folder's images. onCreateViewHolder and onBindViewHolder
 * delegate to createHolder and bindHolder. The constructor stores the list it is given by
 * reference, so the adapter reads that same list object.
 */
package com.belbefen.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbefen.gallery.R;
import com.belbefen.gallery.model.ImageAlbum;
import com.belbefen.gallery.widget.MyTextView;

import java.util.ArrayList;

public class AddImageToPrivateAdapter extends RecyclerView.Adapter<AddImageToPrivateAdapter.ImageViewHolder> {


    ArrayList<ImageAlbum> photoFolders = new ArrayList<>();
    boolean isSelectMode = false;


    Context context;

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_header)
        MyTextView tv_header;

        @BindView(R.id.gv_all_photo)
        RecyclerView gv_all_photo;


        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public AddImageToPrivateAdapter(Context context, ArrayList<ImageAlbum> photoFolders) {

        this.photoFolders = photoFolders;
        this.context = context;


    }


    @Override
    public int getItemCount() {

        return photoFolders.size();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        bindHolder(holder, position);
    }


    /**
     * Runs on every bind, recycled rows included, so the inner grid gets a new layout manager and
     * a new FolderAllPhotoAdapter each time, replacing whatever the reused row showed.
     */
    public void bindHolder(ImageViewHolder holder, int position) {

        holder.tv_header.setText(photoFolders.get(position).getFolderName());


        // Span count 4: a folder of 10 images fills rows of 4, 4 and 2.
        holder.gv_all_photo.setLayoutManager(new GridLayoutManager(context, 4));


        FolderAllPhotoAdapter adapter = new FolderAllPhotoAdapter(context, photoFolders.get(position).getImages());
        holder.gv_all_photo.setAdapter(adapter);


    }

    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.addimagetoprivate_rowlist, parent, false);

        return new ImageViewHolder(view);
    }


}
