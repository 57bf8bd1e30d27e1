/*
 * Grid adapter over the images of a single folder, picked by folderPosition out of a list of
 * ImageAlbum. Tapping an image toggles its selected flag in two places, the adapter's own list and
 * the static ImageMoveMainActivity.folders list, at the same folder and image indices, so both
 * lists must hold matching folders and images. The hosting Context receives the outcome:
 * deselection through OnPathSelectedListener with the image path, selection through
 * OnSelectionChangedListener with a one-image list. Every tap ends in notifyDataSetChanged, which
 * rebinds all rows and reattaches their click handlers.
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

import com.bumptech.glide.Glide;
import com.belbefen.gallery.R;
import com.belbefen.gallery.activity.ImageMoveMainActivity;
import com.belbefen.gallery.model.GalleryImage;
import com.belbefen.gallery.model.ImageAlbum;

import java.util.ArrayList;

public class AllMovePhotoListAdapter extends RecyclerView.Adapter<AllMovePhotoListAdapter.ImageViewHolder> {

    ArrayList<ImageAlbum> folders = new ArrayList<>();
    /**
     * Reused across taps: it is cleared and refilled on each selection, so the same list object,
     * holding only the newest pick, goes to the listener every time.
     */
    ArrayList<GalleryImage> selectedPhotos = new ArrayList<>();
    /**
     * Index into folders of the folder being shown; getItemCount and every bind read through it.
     */
    int folderPosition;

    Context context;
    OnSelectionChangedListener selectionListener;
    OnPathSelectedListener pathListener;


    public class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView iv_image;

        @BindView(R.id.rl_select)
        RelativeLayout rl_image_selected;


        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    public AllMovePhotoListAdapter(Context context, ArrayList<ImageAlbum> folders, int folderPosition) {

        this.folders = folders;
        this.context = context;
        this.folderPosition = folderPosition;
        // Both casts throw ClassCastException unless the Context implements both listener
        // interfaces.
        this.selectionListener = (OnSelectionChangedListener) context;
        this.pathListener = (OnPathSelectedListener) context;

    }

    @Override
    public int getItemCount() {

        // Counts only the chosen folder's images, for example 12 when that folder holds 12.
        return folders.get(folderPosition).getImages().size();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        bindImage(holder, position);
    }


    public void bindImage(final ImageViewHolder holder, final int position) {

        Glide.with(context).load("file://" + folders.get(folderPosition).getImages().get(position).getPath()).thumbnail(0.3f).into(holder.iv_image);

        // Visibility is set in both branches because a recycled row may still show the previous
        // image's state.
        if (folders.get(folderPosition).getImages().get(position).isSelected()) {
            holder.rl_image_selected.setVisibility(View.VISIBLE);

        } else {
            holder.rl_image_selected.setVisibility(View.GONE);
        }

        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("is images selected","======>>>>"+folders.get(folderPosition).getImages().get(position).isSelected());

                // Position is the one captured when this row was last bound.
                if (folders.get(folderPosition).getImages().get(position).isSelected()) {
                    folders.get(folderPosition).getImages().get(position).setSelected(false);
                    ImageMoveMainActivity.folders.get(folderPosition).getImages().get(position).setSelected(false);
                    holder.rl_image_selected.setVisibility(View.GONE);
                    // The path sent to the listener is read from the activity's list, not the
                    // adapter's.
                    pathListener.onPathDeselected(ImageMoveMainActivity.folders.get(folderPosition).getImages().get(position).getPath());

                } else {

                    selectedPhotos.clear();
                    Log.e("selct pos","====>>>"+position);
                    Log.e("selct data","====>>>"+ folders.get(folderPosition).getImages().get(position));

                    holder.rl_image_selected.setVisibility(View.VISIBLE);
                    folders.get(folderPosition).getImages().get(position).setSelected(true);
                    ImageMoveMainActivity.folders.get(folderPosition).getImages().get(position).setSelected(true);

                    selectedPhotos.add(folders.get(folderPosition).getImages().get(position));
                    selectionListener.onSelectionChanged(selectedPhotos);

                }
                notifyDataSetChanged();
            }
        });


    }


    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_photo_rowlist, parent, false);
        return new ImageViewHolder(view);
    }

    public interface OnSelectionChangedListener {

        void onSelectionChanged(ArrayList<GalleryImage> selectedPhotos);

    }

    public interface OnPathSelectedListener {

        void onPathDeselected(String path);

    }


}
