/*
 * Binds GalleryFolderLoad's three RecyclerView fields from source by id. findRequiredViewAsType
 * throws when a view is missing or of another type, and the quoted field name goes into that
 * error. unbind nulls each field and the stored target, so calling it twice throws
 * IllegalStateException.
 */
package com.belbefen.gallery.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;

public class GalleryFolderLoad_ViewBinding implements Unbinder {
  private GalleryFolderLoad target;

  public GalleryFolderLoad_ViewBinding(GalleryFolderLoad target, View source) {
    this.target = target;

    target.gv_folder = Utils.findRequiredViewAsType(source, R.id.gv_folder, "field 'gv_folder'", RecyclerView.class);
    target.rv_folder = Utils.findRequiredViewAsType(source, R.id.rv_folder, "field 'rv_folder'", RecyclerView.class);
    target.rv_stargl_folder = Utils.findRequiredViewAsType(source, R.id.rv_stargl_folder, "field 'rv_stargl_folder'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GalleryFolderLoad target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.gv_folder = null;
    target.rv_folder = null;
    target.rv_stargl_folder = null;
  }
}
