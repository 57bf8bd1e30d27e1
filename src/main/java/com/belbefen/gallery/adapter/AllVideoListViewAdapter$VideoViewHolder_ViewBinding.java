/*
 * Binds the five views of an AllVideoListViewAdapter row, including the path text, to its
 * VideoViewHolder, and releases them later. The constructor fetches each view by id as the field's
 * type and keeps the holder. Unbind nulls the same fields and clears the stored holder.
 */
package com.belbefen.gallery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;
import com.belbefen.gallery.widget.MyTextView;

public class AllVideoListViewAdapter$VideoViewHolder_ViewBinding implements Unbinder {
    private AllVideoListViewAdapter.VideoViewHolder target;

    public AllVideoListViewAdapter$VideoViewHolder_ViewBinding(AllVideoListViewAdapter.VideoViewHolder target, View view) {
        this.target = target;
        target.iv_image = Utils.findRequiredViewAsType(view, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.iv_play = Utils.findRequiredViewAsType(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
        target.iv_select = Utils.findRequiredViewAsType(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
        target.rl_image = Utils.findRequiredViewAsType(view, R.id.rl_image, "field 'rl_image'", RelativeLayout.class);
        target.tv_path = Utils.findRequiredViewAsType(view, R.id.tv_path, "field 'tv_path'", MyTextView.class);
    }

    @Override
    public void unbind() {
        AllVideoListViewAdapter.VideoViewHolder target = this.target;
        // Calling unbind a second time throws here, because target was cleared on the first call,
        // so each binding is released once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_image = null;
        target.iv_play = null;
        target.iv_select = null;
        target.rl_image = null;
        target.tv_path = null;
    }

}
