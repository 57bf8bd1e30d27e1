/*
 * Wires the image, play icon and selection overlay of a video row holder to their layout ids when
 * built with the holder and the row's root view, and clears them again in unbind. The row layout
 * must contain all three views with the expected types, or findRequiredViewAsType throws.
 */
package com.belbefen.gallery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;

public class AllVideoListAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private AllVideoListAdapter.VideoViewHolder target;

  public AllVideoListAdapter$VideoViewHolder_ViewBinding(AllVideoListAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.rl_select = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rl_select'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AllVideoListAdapter.VideoViewHolder target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws rather than
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.iv_play = null;
    target.rl_select = null;
  }
}
