/*
 * Fills the view fields of FolderPhotoAdapter.ImageViewHolder from an inflated row and clears them
 * again. ButterKnife.bind in the holder's constructor finds this class by its name and calls the
 * constructor, which looks up six views by id. unbind then sets the same six fields to null and
 * can run only once.
 */
package com.belbefen.gallery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;
import com.belbefen.gallery.widget.MyTextView;

public class FolderPhotoAdapter$ImageViewHolder_ViewBinding implements Unbinder {
    private FolderPhotoAdapter.ImageViewHolder target;

    /**
     * Each lookup fails if source has no view with that id or the view has another type, and the
     * quoted text names the field in that error. tv_foldern comes from R.id.tv_folder and
     * tv_foldersize from R.id.tv_folder2.
     */
    public FolderPhotoAdapter$ImageViewHolder_ViewBinding(FolderPhotoAdapter.ImageViewHolder target, View source) {
        this.target = target;
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.tv_foldern = Utils.findRequiredViewAsType(source, R.id.tv_folder, "field 'tv_foldern'", MyTextView.class);
        target.tv_foldersize = Utils.findRequiredViewAsType(source, R.id.tv_folder2, "field 'tv_foldersize'", MyTextView.class);
        target.rl_image = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rl_image'", RelativeLayout.class);
        target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
        target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    }

    public void unbind() {
        FolderPhotoAdapter.ImageViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.iv_image = null;
            target.tv_foldern = null;
            target.tv_foldersize = null;
            target.rl_image = null;
            target.iv_select = null;
            target.iv_more = null;
            return;
        }
        // A second unbind finds target already null and ends here.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
