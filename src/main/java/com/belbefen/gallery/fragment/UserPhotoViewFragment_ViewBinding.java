/*
 * Binds UserPhotoViewFragment's iv_image to the TouchImageView1 with that id in source and throws
 * if it is missing or has another type. unbind nulls the field and target, so calling it twice
 * throws IllegalStateException.
 */
package com.belbefen.gallery.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;
import com.belbefen.gallery.widget.TouchImageView1;

public class UserPhotoViewFragment_ViewBinding implements Unbinder {
  private UserPhotoViewFragment target;

  public UserPhotoViewFragment_ViewBinding(UserPhotoViewFragment target, View source) {
    this.target = target;

    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", TouchImageView1.class);
  }

  @Override
  public void unbind() {
    UserPhotoViewFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.iv_image = null;
  }
}
