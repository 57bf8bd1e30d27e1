package com.belbefen.gallery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.belbefen.gallery.R;

/**
 * Assigns ImageViewHolder's three view fields from the row by id. The ids must exist in
 * folderallphoto_rowlist.
 */
public class FolderAllPhotoAdapter$ImageViewHolder_ViewBinding implements Unbinder {
    private FolderAllPhotoAdapter.ImageViewHolder target;

    public FolderAllPhotoAdapter$ImageViewHolder_ViewBinding(FolderAllPhotoAdapter.ImageViewHolder target, View view) {
        this.target = target;
        target.iv_image = butterknife.a.b.a(view, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.iv_play = butterknife.a.b.a(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
        target.rl_select = butterknife.a.b.a(view, R.id.rl_select, "field 'rl_select'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Drops only the holder reference. Its view fields keep their values.
        this.target = null;
    }

}
