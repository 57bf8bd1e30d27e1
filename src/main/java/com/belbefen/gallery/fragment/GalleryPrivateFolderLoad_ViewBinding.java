/*
 * Binds GalleryPrivateFolderLoad's list, layout and text fields from the inflated source by id. It
 * also wires the iv_add_image view's clicks to onClickAddImage. The constructor must run once the
 * layout is inflated. unbind nulls the fields, removes the click listener and can be called only
 * once.
 */
package com.belbefen.gallery.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;
import com.belbefen.gallery.widget.MyTextView;

public class GalleryPrivateFolderLoad_ViewBinding implements Unbinder {
  private GalleryPrivateFolderLoad target;

  private View addImageView;

  public GalleryPrivateFolderLoad_ViewBinding(final GalleryPrivateFolderLoad target,
      View source) {
    this.target = target;

    target.gv_folder = Utils.findRequiredViewAsType(source, R.id.gv_folder, "field 'gv_folder'", RecyclerView.class);
    target.rv_folder = Utils.findRequiredViewAsType(source, R.id.rv_folder, "field 'rv_folder'", RecyclerView.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.rv_stargl_folder = Utils.findRequiredViewAsType(source, R.id.rv_stargl_folder, "field 'rv_stargl_folder'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", MyTextView.class);
    // The add-image view has no field on the target. The binding keeps its own reference so that
    // unbind can detach the listener later.
    View view = Utils.findRequiredView(source, R.id.iv_add_image, "method 'onClickAddImage'");
    addImageView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the current one has been
    // dispatched, so a quick double tap calls onClickAddImage once.
    addImageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddImage();
      }
    });
  }

  @Override
  public void unbind() {
    GalleryPrivateFolderLoad target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.gv_folder = null;
    target.rv_folder = null;
    target.ll_data = null;
    target.rl_no_data = null;
    target.rv_stargl_folder = null;
    target.tv_no_data = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the fragment reachable.
    addImageView.setOnClickListener(null);
    addImageView = null;
  }
}
