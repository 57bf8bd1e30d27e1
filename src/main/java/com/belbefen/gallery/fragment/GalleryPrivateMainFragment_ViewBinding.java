package com.belbefen.gallery.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.a.b;

import com.belbefen.gallery.R;

/**
 * Expects a ViewPager at R.id.vp_load_gallery, matching the field that receives the pager adapter.
 */
public class GalleryPrivateMainFragment_ViewBinding implements Unbinder {
  private GalleryPrivateMainFragment target;

  public GalleryPrivateMainFragment_ViewBinding(GalleryPrivateMainFragment target, View source) {
    this.target = target;

    target.vp_load_gallery = b.a(source, R.id.vp_load_gallery, "field 'vp_load_gallery'", ViewPager.class);
  }
}
