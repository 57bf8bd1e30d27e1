/*
 * Fills an AllPhotoListAdapter holder's image view and selection overlay from the row view by id,
 * and clears both fields on unbind.
 */
package com.belbefen.gallery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;

public class AllPhotoListAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private AllPhotoListAdapter.ImageViewHolder target;

  public AllPhotoListAdapter$ImageViewHolder_ViewBinding(AllPhotoListAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.rl_select = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rl_select'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AllPhotoListAdapter.ImageViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.rl_select = null;
  }
}
