/*
 * Binds GalleryPrivateVideoFolderLoad's RecyclerViews, layouts and no-data text from the inflated
 * source by id. It routes clicks on iv_add_image to onClickAddImage through a debouncing listener.
 * Any missing or wrongly typed view makes the constructor throw. unbind nulls the fields, removes
 * the listener and throws IllegalStateException if called again.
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

public class GalleryPrivateVideoFolderLoad_ViewBinding implements Unbinder {
  private GalleryPrivateVideoFolderLoad target;

  private View addImageView;

  public GalleryPrivateVideoFolderLoad_ViewBinding(
      final GalleryPrivateVideoFolderLoad target, View source) {
    this.target = target;

    target.gv_folder = Utils.findRequiredViewAsType(source, R.id.gv_folder, "field 'gv_folder'", RecyclerView.class);
    target.rv_folder = Utils.findRequiredViewAsType(source, R.id.rv_folder, "field 'rv_folder'", RecyclerView.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.rv_stargl_folder = Utils.findRequiredViewAsType(source, R.id.rv_stargl_folder, "field 'rv_stargl_folder'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", MyTextView.class);
    // The clicked view isn't a target field. Keeping it in addImageView lets unbind remove the
    // listener.
    View view = Utils.findRequiredView(source, R.id.iv_add_image, "method 'onClickAddImage'");
    addImageView = view;
    // The debounced listener ignores extra clicks that arrive before the current one has been
    // dispatched, so onClickAddImage runs once per burst of taps.
    addImageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddImage();
      }
    });
  }

  @Override
  public void unbind() {
    GalleryPrivateVideoFolderLoad target = this.target;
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

    // Clearing the listener releases the anonymous class's hold on target.
    addImageView.setOnClickListener(null);
    addImageView = null;
  }
}
