/*
 * Wires the image, selection overlay and play icon of a staggered-grid row holder to their layout
 * ids when built with the holder and the row's root view, and clears them again in unbind.
 * findRequiredViewAsType throws during construction if any of the three ids is absent from the row
 * or has another view type.
 */
package com.belbefen.gallery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;

public class AllPrivatePhotoStragViewAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private AllPrivatePhotoStragViewAdapter.ImageViewHolder target;

  public AllPrivatePhotoStragViewAdapter$ImageViewHolder_ViewBinding(
      AllPrivatePhotoStragViewAdapter.ImageViewHolder target, View source) {
    this.target = target;

    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.rl_select = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rl_select'", RelativeLayout.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
  }

  @Override
  public void unbind() {
    AllPrivatePhotoStragViewAdapter.ImageViewHolder target = this.target;
    // The binding keeps only one target reference, so after the first unbind a null here means it
    // was already cleared, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.rl_select = null;
    target.iv_play = null;
  }
}
