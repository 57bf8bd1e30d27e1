/*
 * Binds VideoFolderLoad's gv_folder, rv_folder and rv_stargl_folder RecyclerViews by id from
 * source. findRequiredViewAsType throws if any of them is missing or of another type. unbind nulls
 * all three fields and the stored target, and calling it again throws IllegalStateException.
 */
package com.belbefen.gallery.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;

public class VideoFolderLoad_ViewBinding implements Unbinder {
  private VideoFolderLoad target;

  public VideoFolderLoad_ViewBinding(VideoFolderLoad target, View source) {
    this.target = target;

    target.gv_folder = Utils.findRequiredViewAsType(source, R.id.gv_folder, "field 'gv_folder'", RecyclerView.class);
    target.rv_folder = Utils.findRequiredViewAsType(source, R.id.rv_folder, "field 'rv_folder'", RecyclerView.class);
    target.rv_stargl_folder = Utils.findRequiredViewAsType(source, R.id.rv_stargl_folder, "field 'rv_stargl_folder'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoFolderLoad target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.gv_folder = null;
    target.rv_folder = null;
    target.rv_stargl_folder = null;
  }
}
