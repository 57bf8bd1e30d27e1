/*
 * Binds only the gv_folder grid for MoveToPrivateFolderListActivity, with no click handlers, so
 * leaving the screen relies on the activity's own back handling. unbind nulls the field, and a
 * second call throws because target is already null.
 */
package com.belbefen.gallery.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;

public class MoveToPrivateFolderListActivity_ViewBinding implements Unbinder {
  private MoveToPrivateFolderListActivity target;

  public MoveToPrivateFolderListActivity_ViewBinding(MoveToPrivateFolderListActivity target,
      View source) {
    this.target = target;

    target.gv_folder = Utils.findRequiredViewAsType(source, R.id.gv_folder, "field 'gv_folder'", GridView.class);
  }

  @Override
  public void unbind() {
    MoveToPrivateFolderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_folder = null;
  }
}
