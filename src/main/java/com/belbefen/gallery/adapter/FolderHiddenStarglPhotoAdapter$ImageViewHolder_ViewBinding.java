package com.belbefen.gallery.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.belbefen.gallery.R;
import com.belbefen.gallery.widget.MyTextView;

/**
 * Assigns the four ImageViewHolder fields from folderphoto_strag_rowlist by id. tv_folder maps to
 * tv_foldern and tv_folder2 to tv_foldersize.
 */
public class FolderHiddenStarglPhotoAdapter$ImageViewHolder_ViewBinding implements Unbinder {
    private FolderHiddenStarglPhotoAdapter.ImageViewHolder target;

    public FolderHiddenStarglPhotoAdapter$ImageViewHolder_ViewBinding(FolderHiddenStarglPhotoAdapter.ImageViewHolder target, View view) {
        this.target = target;
        target.iv_image = butterknife.a.b.a(view, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.tv_foldern = butterknife.a.b.a(view, R.id.tv_folder, "field 'tv_foldern'", MyTextView.class);
        target.tv_foldersize = butterknife.a.b.a(view, R.id.tv_folder2, "field 'tv_foldersize'", MyTextView.class);
        target.iv_more = butterknife.a.b.a(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Drops only the holder reference. The view fields set in the constructor stay assigned.
        this.target = null;
    }

}
