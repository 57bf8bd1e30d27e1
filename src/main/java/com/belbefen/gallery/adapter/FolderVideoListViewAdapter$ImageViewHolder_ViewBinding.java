/*
 * Fills the six view fields of FolderVideoListViewAdapter.ImageViewHolder, including the play mark
 * iv_play, from an inflated row and clears them again. ButterKnife.bind in the holder's
 * constructor finds this class by name and calls the constructor.
 */
package com.belbefen.gallery.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;
import com.belbefen.gallery.widget.MyTextView;

public class FolderVideoListViewAdapter$ImageViewHolder_ViewBinding implements Unbinder {
    private FolderVideoListViewAdapter.ImageViewHolder target;

    /**
     * Each lookup fails, quoting the field text, if source lacks the id or the view has another
     * type. The row layout, folderphotolistview_rowlist as the adapter inflates it, must therefore
     * hold iv_play as well as the other five ids.
     */
    public FolderVideoListViewAdapter$ImageViewHolder_ViewBinding(FolderVideoListViewAdapter.ImageViewHolder target, View source) {
        this.target = target;
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.tv_folder = Utils.findRequiredViewAsType(source, R.id.tv_folder, "field 'tv_folder'", MyTextView.class);
        target.tv_folder_count = Utils.findRequiredViewAsType(source, R.id.tv_folder_count, "field 'tv_folder_count'", MyTextView.class);
        target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
        target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
        target.cv_img = Utils.findRequiredViewAsType(source, R.id.cv_img, "field 'cv_img'", CardView.class);
    }

    public void unbind() {
        FolderVideoListViewAdapter.ImageViewHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.iv_image = null;
            target.tv_folder = null;
            target.tv_folder_count = null;
            target.iv_more = null;
            target.iv_play = null;
            target.cv_img = null;
            return;
        }
        // A second unbind finds target null and lands here.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
