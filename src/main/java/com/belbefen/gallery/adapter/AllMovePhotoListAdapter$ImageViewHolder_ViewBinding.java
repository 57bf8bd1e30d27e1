/*
 * Binds an AllMovePhotoListAdapter holder's image view and selection overlay from the row view,
 * and clears both on unbind.
 */
package com.belbefen.gallery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;

public class AllMovePhotoListAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private AllMovePhotoListAdapter.ImageViewHolder target;

  public AllMovePhotoListAdapter$ImageViewHolder_ViewBinding(
      AllMovePhotoListAdapter.ImageViewHolder target, View source) {
    this.target = target;

    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    // The holder field rl_image_selected is filled from the view with id rl_select; the field name
    // and the id differ.
    target.rl_image_selected = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rl_image_selected'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AllMovePhotoListAdapter.ImageViewHolder target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.rl_image_selected = null;
  }
}
