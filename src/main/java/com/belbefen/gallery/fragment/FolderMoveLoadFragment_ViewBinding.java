package com.belbefen.gallery.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.a.b;

import com.belbefen.gallery.R;

/**
 * Expects the source layout to hold a GridView at R.id.gv_folder, matching the field type in
 * FolderMoveLoadFragment.
 */
public class FolderMoveLoadFragment_ViewBinding implements Unbinder {
  private FolderMoveLoadFragment target;

  public FolderMoveLoadFragment_ViewBinding(FolderMoveLoadFragment target, View source) {
    this.target = target;

    target.gv_folder = b.a(source, R.id.gv_folder, "field 'gv_folder'", GridView.class);
  }
}
