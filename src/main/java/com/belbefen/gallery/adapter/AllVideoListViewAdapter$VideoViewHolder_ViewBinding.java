package com.belbefen.gallery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.belbefen.gallery.R;
import com.belbefen.gallery.widget.MyTextView;

/**
 * Fills VideoViewHolder's five view fields from the inflated row by id. The ids must exist in
 * all_photo_video_listview_rowlist.
 */
public class AllVideoListViewAdapter$VideoViewHolder_ViewBinding implements Unbinder {
    private AllVideoListViewAdapter.VideoViewHolder target;

    public AllVideoListViewAdapter$VideoViewHolder_ViewBinding(AllVideoListViewAdapter.VideoViewHolder target, View view) {
        this.target = target;
        target.iv_image = butterknife.a.b.a(view, R.id.iv_image, "field 'iv_image'", ImageView.class);
        target.iv_play = butterknife.a.b.a(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
        target.iv_select = butterknife.a.b.a(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
        target.rl_image = butterknife.a.b.a(view, R.id.rl_image, "field 'rl_image'", RelativeLayout.class);
        target.tv_path = butterknife.a.b.a(view, R.id.tv_path, "field 'tv_path'", MyTextView.class);
    }

    @Override
    public void unbind() {
        // Clears only the holder reference. The view fields assigned above stay set.
        this.target = null;
    }

}
