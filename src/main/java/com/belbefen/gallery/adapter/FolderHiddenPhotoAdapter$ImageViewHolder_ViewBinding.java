/*
 * Binds the cover image, folder name, image count and more button of a FolderHiddenPhotoAdapter
 * row to its ImageViewHolder, and releases them on unbind. The name and count fields take their
 * views from the tv_folder and tv_folder2 ids; each lookup casts the view to the field's type.
 */
package com.belbefen.gallery.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;
import com.belbefen.gallery.widget.MyTextView;

public class FolderHiddenPhotoAdapter$ImageViewHolder_ViewBinding implements Unbinder {
    private FolderHiddenPhotoAdapter.ImageViewHolder target;

    public FolderHiddenPhotoAdapter$ImageViewHolder_ViewBinding(FolderHiddenPhotoAdapter.ImageViewHolder target, View view) {
        this.target = target;
        target.iv_image = Utils.findRequiredViewAsType(view, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.tv_foldern = Utils.findRequiredViewAsType(view, R.id.tv_folder, "field 'tv_foldern'", MyTextView.class);
        target.tv_foldersize = Utils.findRequiredViewAsType(view, R.id.tv_folder2, "field 'tv_foldersize'", MyTextView.class);
        target.iv_more = Utils.findRequiredViewAsType(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    }

    @Override
    public void unbind() {
        FolderHiddenPhotoAdapter.ImageViewHolder target = this.target;
        // Unbinding twice throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_image = null;
        target.tv_foldern = null;
        target.tv_foldersize = null;
        target.iv_more = null;
    }

}
