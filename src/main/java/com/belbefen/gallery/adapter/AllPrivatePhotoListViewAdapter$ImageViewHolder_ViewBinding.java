/*
 * Wires the selection mark, image, play icon, image container and path text of a list row holder
 * to their layout ids when built with the holder and the row's root view, and nulls them again in
 * unbind. A missing id or a view of the wrong type makes findRequiredViewAsType throw. The
 * constructor therefore fails unless the row layout holds all five views, including a MyTextView
 * for the path.
 */
package com.belbefen.gallery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;
import com.belbefen.gallery.widget.MyTextView;

public class AllPrivatePhotoListViewAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private AllPrivatePhotoListViewAdapter.ImageViewHolder target;

  public AllPrivatePhotoListViewAdapter$ImageViewHolder_ViewBinding(
      AllPrivatePhotoListViewAdapter.ImageViewHolder target, View source) {
    this.target = target;

    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    target.rl_image = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rl_image'", RelativeLayout.class);
    target.tv_path = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'tv_path'", MyTextView.class);
  }

  @Override
  public void unbind() {
    AllPrivatePhotoListViewAdapter.ImageViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_select = null;
    target.iv_image = null;
    target.iv_play = null;
    target.rl_image = null;
    target.tv_path = null;
  }
}
