/*
 * Wires ChangePasswordActivity to its password layout. The constructor stores each required view
 * on the activity's fields. It also attaches debouncing click listeners that forward taps on OK,
 * back, forgot password, the ten digit keys and delete to the activity's handlers. Every view with
 * a listener is also kept here so unbind can detach it, and unbind may run only once.
 */
package com.belbefen.gallery.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;
import com.belbefen.gallery.vectormaster.VectorMasterView;
import com.belbefen.gallery.widget.MyTextView;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here means the bindings were already cleared.
   */
  private ChangePasswordActivity target;
  private View tvOkView;
  private View ivBackView;
  private View tvForgotPassView;
  /**
   * One field per digit key, where tvPass0View holds the key with id tv_pass0_1. All ten forward
   * to the same onClickKeyPad handler.
   */
  private View tvPass0View;
  private View tvPass1View;
  private View tvPass2View;
  private View tvPass3View;
  private View tvPass4View;
  private View tvPass5View;
  private View tvPass6View;
  private View tvPass7View;
  private View tvPass8View;
  private View tvPass9View;
  /**
   * The delete key. It has no activity field and is held only here.
   */
  private View ivDelete1View;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is absent or the view has another type, so the layout
    // must declare every one of these ids.
    target.et_pass1 = Utils.findRequiredViewAsType(source, R.id.et_pass1, "field 'et_pass1'", MyTextView.class);
    target.et_pass2 = Utils.findRequiredViewAsType(source, R.id.et_pass2, "field 'et_pass2'", MyTextView.class);
    target.et_pass3 = Utils.findRequiredViewAsType(source, R.id.et_pass3, "field 'et_pass3'", MyTextView.class);
    target.et_pass4 = Utils.findRequiredViewAsType(source, R.id.et_pass4, "field 'et_pass4'", MyTextView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", MyTextView.class);
    target.ll_pass_txt = Utils.findRequiredViewAsType(source, R.id.ll_pass_txt, "field 'll_pass_txt'", LinearLayout.class);

    // OK is both a field and clickable. It is found once, cast to ImageView for tv_ok, and that
    // same view gets the listener.
    View okView = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClickOk'");
    target.tv_ok = Utils.castView(okView, R.id.tv_ok, "field 'tv_ok'", ImageView.class);
    tvOkView = okView;
    // The debouncing listener folds rapid repeated taps into one call to onClickOk.
    tvOkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOk();
      }
    });

    target.iv_pass_bg = Utils.findRequiredViewAsType(source, R.id.iv_pass_bg, "field 'iv_pass_bg'", ImageView.class);
    target.vmv_pass_set = Utils.findRequiredViewAsType(source, R.id.vmv_pass_set, "field 'vmv_pass_set'", VectorMasterView.class);
    target.rl_main_pass_set = Utils.findRequiredViewAsType(source, R.id.rl_main_pass_set, "field 'rl_main_pass_set'", RelativeLayout.class);
    target.ll_with_ok = Utils.findRequiredViewAsType(source, R.id.ll_with_ok, "field 'll_with_ok'", LinearLayout.class);
    target.rl_pass_bg = Utils.findRequiredViewAsType(source, R.id.rl_pass_bg, "field 'rl_pass_bg'", RelativeLayout.class);
    target.ll_keypad_bg = Utils.findRequiredViewAsType(source, R.id.ll_keypad_bg, "field 'll_keypad_bg'", LinearLayout.class);

    View backView = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickBack'");
    target.iv_back = Utils.castView(backView, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = backView;
    ivBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });

    // Forgot password is bound the same way: it is the tv_forgot_pass field and also triggers
    // onClickForgotPass.
    View forgotPassView = Utils.findRequiredView(source, R.id.tv_forgot_pass, "field 'tv_forgot_pass' and method 'onClickForgotPass'");
    target.tv_forgot_pass = Utils.castView(forgotPassView, R.id.tv_forgot_pass, "field 'tv_forgot_pass'", MyTextView.class);
    tvForgotPassView = forgotPassView;
    tvForgotPassView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForgotPass();
      }
    });

    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", MyTextView.class);
    target.iv_drop_down = Utils.findRequiredViewAsType(source, R.id.iv_drop_down, "field 'iv_drop_down'", ImageView.class);
    target.iv_back_qus = Utils.findRequiredViewAsType(source, R.id.iv_back_qus, "field 'iv_back_qus'", ImageView.class);

    // The digit keys pass the tapped view v through, because onClickKeyPad reads the digit from
    // that view's text. Each key must therefore be a MyTextView, or the cast in onClickKeyPad
    // throws.
    tvPass0View = Utils.findRequiredView(source, R.id.tv_pass0_1, "method 'onClickKeyPad'");
    tvPass0View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyPad(v);
      }
    });

    tvPass1View = Utils.findRequiredView(source, R.id.tv_pass1, "method 'onClickKeyPad'");
    tvPass1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyPad(v);
      }
    });

    tvPass2View = Utils.findRequiredView(source, R.id.tv_pass2, "method 'onClickKeyPad'");
    tvPass2View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyPad(v);
      }
    });

    tvPass3View = Utils.findRequiredView(source, R.id.tv_pass3, "method 'onClickKeyPad'");
    tvPass3View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyPad(v);
      }
    });

    tvPass4View = Utils.findRequiredView(source, R.id.tv_pass4, "method 'onClickKeyPad'");
    tvPass4View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyPad(v);
      }
    });

    tvPass5View = Utils.findRequiredView(source, R.id.tv_pass5, "method 'onClickKeyPad'");
    tvPass5View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyPad(v);
      }
    });

    tvPass6View = Utils.findRequiredView(source, R.id.tv_pass6, "method 'onClickKeyPad'");
    tvPass6View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyPad(v);
      }
    });

    tvPass7View = Utils.findRequiredView(source, R.id.tv_pass7, "method 'onClickKeyPad'");
    tvPass7View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyPad(v);
      }
    });

    tvPass8View = Utils.findRequiredView(source, R.id.tv_pass8, "method 'onClickKeyPad'");
    tvPass8View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyPad(v);
      }
    });

    tvPass9View = Utils.findRequiredView(source, R.id.tv_pass9, "method 'onClickKeyPad'");
    tvPass9View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickKeyPad(v);
      }
    });

    // The delete key only triggers onDeleteTxt, which removes the last entered digit.
    ivDelete1View = Utils.findRequiredView(source, R.id.iv_delete1, "method 'onDeleteTxt'");
    ivDelete1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteTxt();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the already-unbound flag, so a second unbind throws before touching the
    // listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    // Each listener holds the activity, so clearing them lets it go.
    for (View view : new View[]{tvOkView, ivBackView, tvForgotPassView, tvPass0View, tvPass1View, tvPass2View,
        tvPass3View, tvPass4View, tvPass5View, tvPass6View, tvPass7View, tvPass8View, tvPass9View, ivDelete1View}) {
      view.setOnClickListener(null);
    }
    // The loop above needs every stored view to be non-null, which the constructor ensures.
    // Nulling them afterwards drops this object's own references to the layout.
    tvOkView = ivBackView = tvForgotPassView = tvPass0View = tvPass1View = tvPass2View = tvPass3View = null;
    tvPass4View = tvPass5View = tvPass6View = tvPass7View = tvPass8View = tvPass9View = ivDelete1View = null;
  }
}
