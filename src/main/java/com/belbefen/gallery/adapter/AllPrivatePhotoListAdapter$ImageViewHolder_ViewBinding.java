/*
 * Wires the image, selection overlay and play icon of a photo row holder to their layout ids when
 * built with the holder and the row's root view, and clears those fields again in unbind.
 * Utils.findRequiredViewAsType throws if an id is missing from the row or has the wrong view type,
 * so the layout must contain all three views.
 */
package com.belbefen.gallery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;

public class AllPrivatePhotoListAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private AllPrivatePhotoListAdapter.ImageViewHolder target;

  public AllPrivatePhotoListAdapter$ImageViewHolder_ViewBinding(
      AllPrivatePhotoListAdapter.ImageViewHolder target, View source) {
    this.target = target;

    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.rl_select = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rl_select'", RelativeLayout.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
  }

  @Override
  public void unbind() {
    AllPrivatePhotoListAdapter.ImageViewHolder target = this.target;
    // A null target means unbind already ran once; a second call is refused rather than silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.rl_select = null;
    target.iv_play = null;
  }
}
