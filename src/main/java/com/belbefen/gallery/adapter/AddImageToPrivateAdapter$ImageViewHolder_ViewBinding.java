/*
 * Binds the two views of an AddImageToPrivateAdapter row holder by id and releases them again: the
 * constructor fills the holder's fields from the row view, and unbind clears them, after which
 * this binding is spent.
 */
package com.belbefen.gallery.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;
import com.belbefen.gallery.widget.MyTextView;

public class AddImageToPrivateAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which marks the binding as cleared.
   */
  private AddImageToPrivateAdapter.ImageViewHolder target;

  public AddImageToPrivateAdapter$ImageViewHolder_ViewBinding(
      AddImageToPrivateAdapter.ImageViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the row layout has no view with this id or it has another type; the
    // quoted text names the field in that error.
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", MyTextView.class);
    target.gv_all_photo = Utils.findRequiredViewAsType(source, R.id.gv_all_photo, "field 'gv_all_photo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddImageToPrivateAdapter.ImageViewHolder target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_header = null;
    target.gv_all_photo = null;
  }
}
