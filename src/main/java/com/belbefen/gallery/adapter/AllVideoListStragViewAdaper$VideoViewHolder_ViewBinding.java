package com.belbefen.gallery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.belbefen.gallery.R;

/**
 * Sets each VideoViewHolder view field from the row view by resource id, once per holder.
 */
public class AllVideoListStragViewAdaper$VideoViewHolder_ViewBinding implements Unbinder {
    private AllVideoListStragViewAdaper.VideoViewHolder target;

    public AllVideoListStragViewAdaper$VideoViewHolder_ViewBinding(AllVideoListStragViewAdaper.VideoViewHolder target, View view) {
        this.target = target;
        target.iv_image = butterknife.a.b.a(view, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.iv_play = butterknife.a.b.a(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
        target.rl_select = butterknife.a.b.a(view, R.id.rl_select, "field 'rl_select'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Only the holder reference is dropped. The holder's view fields keep their values.
        this.target = null;
    }

}
