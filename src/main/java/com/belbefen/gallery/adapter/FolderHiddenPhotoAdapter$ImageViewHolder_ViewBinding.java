package com.belbefen.gallery.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.belbefen.gallery.R;
import com.belbefen.gallery.widget.MyTextView;

/**
 * Assigns the four ImageViewHolder fields from the folderphoto_rowlist row by id. tv_folder maps
 * to tv_foldern and tv_folder2 to tv_foldersize.
 */
public class FolderHiddenPhotoAdapter$ImageViewHolder_ViewBinding implements Unbinder {
    private FolderHiddenPhotoAdapter.ImageViewHolder target;

    public FolderHiddenPhotoAdapter$ImageViewHolder_ViewBinding(FolderHiddenPhotoAdapter.ImageViewHolder target, View view) {
        this.target = target;
        target.iv_image = butterknife.a.b.a(view, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.tv_foldern = butterknife.a.b.a(view, R.id.tv_folder, "field 'tv_foldern'", MyTextView.class);
        target.tv_foldersize = butterknife.a.b.a(view, R.id.tv_folder2, "field 'tv_foldersize'", MyTextView.class);
        target.iv_more = butterknife.a.b.a(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Clears only the holder reference. The bound view fields remain set.
        this.target = null;
    }

}
