/*
 * Connects InvaildUserDetailAcivity to its inflated layout. The constructor looks up the user
 * RecyclerView into the activity's field and wires iv_back to onClickBack through a debouncing
 * listener. unbind undoes both steps and may run only once, because a second call finds target
 * already null and throws.
 */
package com.belbefen.gallery.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;

public class InvaildUserDetailAcivity_ViewBinding implements Unbinder {
  private InvaildUserDetailAcivity target;

  /**
   * Kept only so unbind can detach the listener, because the anonymous listener captures the
   * target activity.
   */
  private View backView;

  public InvaildUserDetailAcivity_ViewBinding(final InvaildUserDetailAcivity target, View source) {
    this.target = target;

    // Throws with a message naming rv_user if the layout lacks that id or the view is not a
    // RecyclerView.
    target.rv_user = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rv_user'", RecyclerView.class);
    View backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    this.backView = backView;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    InvaildUserDetailAcivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind call fail with the check above.
    this.target = null;

    target.rv_user = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
