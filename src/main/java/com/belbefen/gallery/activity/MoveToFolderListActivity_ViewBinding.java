/*
 * Binds MoveToFolderListActivity's gv_folder field and wires iv_back to onClickBack through a
 * debouncing listener. unbind nulls the field, detaches the listener, and throws if the binding
 * was already cleared.
 */
package com.belbefen.gallery.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;

public class MoveToFolderListActivity_ViewBinding implements Unbinder {
  private MoveToFolderListActivity target;

  /**
   * Kept only so unbind can remove the listener, which captures the activity.
   */
  private View viewIvBack;

  public MoveToFolderListActivity_ViewBinding(final MoveToFolderListActivity target, View source) {
    this.target = target;

    // Fails with an error naming gv_folder if the layout lacks that id or the view is not a
    // GridView.
    target.gv_folder = Utils.findRequiredViewAsType(source, R.id.gv_folder, "field 'gv_folder'", GridView.class);
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    MoveToFolderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_folder = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
