/*
 * Binds the image, play icon and selection overlay of a FolderAllPhotoAdapter row to its
 * ImageViewHolder, and releases them in unbind. Each view is found by id and cast to the field's
 * type; unbind later clears the stored holder.
 */
package com.belbefen.gallery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;

public class FolderAllPhotoAdapter$ImageViewHolder_ViewBinding implements Unbinder {
    private FolderAllPhotoAdapter.ImageViewHolder target;

    public FolderAllPhotoAdapter$ImageViewHolder_ViewBinding(FolderAllPhotoAdapter.ImageViewHolder target, View view) {
        this.target = target;
        target.iv_image = Utils.findRequiredViewAsType(view, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.iv_play = Utils.findRequiredViewAsType(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
        target.rl_select = Utils.findRequiredViewAsType(view, R.id.rl_select, "field 'rl_select'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FolderAllPhotoAdapter.ImageViewHolder target = this.target;
        // A repeated unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_image = null;
        target.iv_play = null;
        target.rl_select = null;
    }

}
