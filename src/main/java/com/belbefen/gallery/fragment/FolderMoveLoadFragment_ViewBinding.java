/*
 * Binds FolderMoveLoadFragment's gv_folder to the GridView with id gv_folder in source and throws
 * if the view is missing or has another type. unbind clears the field and the stored target, so a
 * second call throws IllegalStateException.
 */
package com.belbefen.gallery.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;

public class FolderMoveLoadFragment_ViewBinding implements Unbinder {
  private FolderMoveLoadFragment target;

  public FolderMoveLoadFragment_ViewBinding(FolderMoveLoadFragment target, View source) {
    this.target = target;

    target.gv_folder = Utils.findRequiredViewAsType(source, R.id.gv_folder, "field 'gv_folder'", GridView.class);
  }

  @Override
  public void unbind() {
    FolderMoveLoadFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.gv_folder = null;
  }
}
