/*
 * Connects an ImageViewHolder's six view fields to the views with matching ids inside a row view,
 * and later clears them again. The constructor fills every field at once. unbind may run only
 * once, and afterwards the holder's fields are null.
 */
package com.belbefen.gallery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;
import com.belbefen.gallery.widget.MyTextView;

public class VideoFolderListAdapter$ImageViewHolder_ViewBinding implements Unbinder {
    private VideoFolderListAdapter.ImageViewHolder target;

    public VideoFolderListAdapter$ImageViewHolder_ViewBinding(VideoFolderListAdapter.ImageViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and the error
        // message names the field.
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.tv_foldern = Utils.findRequiredViewAsType(source, R.id.tv_folder, "field 'tv_foldern'", MyTextView.class);
        target.tv_foldersize = Utils.findRequiredViewAsType(source, R.id.tv_folder2, "field 'tv_foldersize'", MyTextView.class);
        target.rl_image = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rl_image'", RelativeLayout.class);
        target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
        target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    }

    @Override
    public void unbind() {
        VideoFolderListAdapter.ImageViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind call fails at the check above.
        this.target = null;

        target.iv_image = null;
        target.tv_foldern = null;
        target.tv_foldersize = null;
        target.rl_image = null;
        target.iv_select = null;
        target.iv_more = null;
    }
}
