/*
 * Binds IntroActivity's pager, start text and two page dots, and routes clicks on the start text
 * to onClickStart. unbind clears the four fields, detaches the listener and throws if called
 * again.
 */
package com.belbefen.gallery.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;
import com.belbefen.gallery.widget.MyTextView;

public class IntroActivity_ViewBinding implements Unbinder {
    private IntroActivity target;

    private View startView;

    public IntroActivity_ViewBinding(IntroActivity target, View source) {
        this.target = target;

        target.vp_intro = Utils.findRequiredViewAsType(source, R.id.vp_intro, "field 'vp_intro'", ViewPager.class);
        // tv_start is both a field and a click target. It is found once untyped, then cast for the
        // field, and the same view is kept in startView for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_start, "field 'tv_start' and method 'onClickStart'");
        target.tv_start = Utils.castView(view, R.id.tv_start, "field 'tv_start'", MyTextView.class);
        startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickStart();
            }
        });
        target.iv_intro_dot1 = Utils.findRequiredViewAsType(source, R.id.iv_intro_dot1, "field 'iv_intro_dot1'", ImageView.class);
        target.iv_intro_dot2 = Utils.findRequiredViewAsType(source, R.id.iv_intro_dot2, "field 'iv_intro_dot2'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copying and nulling target first lets a repeat call fail with an exception rather than
        // act on cleared fields.
        IntroActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp_intro = null;
        target.tv_start = null;
        target.iv_intro_dot1 = null;
        target.iv_intro_dot2 = null;

        startView.setOnClickListener(null);
        startView = null;
    }
}
