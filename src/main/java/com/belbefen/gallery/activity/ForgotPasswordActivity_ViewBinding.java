/*
 * Connects ForgotPasswordActivity's fields and its two click handlers to the inflated layout.
 * Views that are both a field and a click target, iv_back and tv_reset, are looked up once. They
 * are cast to their field type and kept in backView and resetView so unbind can remove their
 * listeners. Plain lookups fill the other fields, including two untyped View lines. unbind nulls
 * every field and listener and throws if called again.
 */
package com.belbefen.gallery.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;
import com.belbefen.gallery.widget.MyEditText;
import com.belbefen.gallery.widget.MyTextView;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
    private ForgotPasswordActivity target;

    private View backView;
    private View resetView;

    /**
     * Any required id missing from the layout, or a view of the wrong type, throws here rather
     * than leaving a field null.
     */
    public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.tv_que = Utils.findRequiredViewAsType(source, R.id.tv_que, "field 'tv_que'", MyTextView.class);
        target.et_ans = Utils.findRequiredViewAsType(source, R.id.et_ans, "field 'et_ans'", MyEditText.class);
        // Looked up as a plain View first, so the same object serves both the iv_back field (after
        // the cast) and the click listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickBack'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        backView = view;
        // Debouncing stops a quick double tap from calling finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        target.iv_lock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'iv_lock'", ImageView.class);
        target.iv_user = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'iv_user'", ImageView.class);
        target.iv_pass = Utils.findRequiredViewAsType(source, R.id.iv_pass, "field 'iv_pass'", ImageView.class);
        // The lines are declared as plain View, so no cast is needed.
        target.v_line2 = Utils.findRequiredView(source, R.id.v_line2, "field 'v_line2'");
        target.v_line1 = Utils.findRequiredView(source, R.id.v_line1, "field 'v_line1'");
        // The same pattern as back: one lookup feeds both the tv_reset field and the reset
        // handler.
        view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tv_reset' and method 'onclickReset'");
        target.tv_reset = Utils.castView(view, R.id.tv_reset, "field 'tv_reset'", MyTextView.class);
        resetView = view;
        // Debouncing keeps one tap from comparing the answer twice and starting
        // ChangePasswordActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclickReset();
            }
        });
        target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ForgotPasswordActivity target = this.target;
        // target is nulled right after this check, so only the first unbind gets past it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared, so the activity holds no views after
        // unbind.
        target.tv_que = null;
        target.et_ans = null;
        target.iv_back = null;
        target.iv_lock = null;
        target.iv_user = null;
        target.iv_pass = null;
        target.v_line2 = null;
        target.v_line1 = null;
        target.tv_reset = null;
        target.rl_main = null;

        // Both listeners are removed so the views no longer reference the activity through the
        // anonymous classes.
        backView.setOnClickListener(null);
        backView = null;
        resetView.setOnClickListener(null);
        resetView = null;
    }
}
