/*
 * Binds the three views of a VideoViewHolder row from the given row view, and releases them later.
 * The constructor looks up each view by id, casts it to the field's type and keeps the holder so
 * that unbind can null those same fields.
 */
package com.belbefen.gallery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;

public class AllVideoListStragViewAdaper$VideoViewHolder_ViewBinding implements Unbinder {
    private AllVideoListStragViewAdaper.VideoViewHolder target;

    public AllVideoListStragViewAdaper$VideoViewHolder_ViewBinding(AllVideoListStragViewAdaper.VideoViewHolder target, View view) {
        this.target = target;
        target.iv_image = Utils.findRequiredViewAsType(view, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.iv_play = Utils.findRequiredViewAsType(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
        target.rl_select = Utils.findRequiredViewAsType(view, R.id.rl_select, "field 'rl_select'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AllVideoListStragViewAdaper.VideoViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_image = null;
        target.iv_play = null;
        target.rl_select = null;
    }

}
