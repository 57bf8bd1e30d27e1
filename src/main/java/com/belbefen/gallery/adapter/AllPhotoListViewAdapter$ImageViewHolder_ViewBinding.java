/*
 * Fills the five view fields of an AllPhotoListViewAdapter holder from the row view by id, and
 * nulls them all on unbind, which may run only once.
 */
package com.belbefen.gallery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;
import com.belbefen.gallery.widget.MyTextView;

public class AllPhotoListViewAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private AllPhotoListViewAdapter.ImageViewHolder target;

  public AllPhotoListViewAdapter$ImageViewHolder_ViewBinding(
      AllPhotoListViewAdapter.ImageViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a view of another type, naming
    // the field from the quoted text; the lookups run in this order, so the first missing view is
    // the one reported.
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.rl_image = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rl_image'", RelativeLayout.class);
    target.tv_path = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'tv_path'", MyTextView.class);
  }

  @Override
  public void unbind() {
    AllPhotoListViewAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw rather than touch the holder.
    this.target = null;

    target.iv_select = null;
    target.iv_image = null;
    target.iv_play = null;
    target.rl_image = null;
    target.tv_path = null;
  }
}
