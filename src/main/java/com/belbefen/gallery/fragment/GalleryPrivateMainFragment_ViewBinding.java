/*
 * Binds GalleryPrivateMainFragment's vp_load_gallery to the ViewPager with that id in source and
 * throws if it is missing or has another type. unbind nulls the field and the target, and a second
 * call throws IllegalStateException.
 */
package com.belbefen.gallery.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;

public class GalleryPrivateMainFragment_ViewBinding implements Unbinder {
  private GalleryPrivateMainFragment target;

  public GalleryPrivateMainFragment_ViewBinding(GalleryPrivateMainFragment target, View source) {
    this.target = target;

    target.vp_load_gallery = Utils.findRequiredViewAsType(source, R.id.vp_load_gallery, "field 'vp_load_gallery'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GalleryPrivateMainFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.vp_load_gallery = null;
  }
}
