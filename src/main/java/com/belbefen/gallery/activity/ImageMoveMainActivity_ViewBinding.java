/*
 * Binds ImageMoveMainActivity's count text and selection strip, and routes the clear, move and
 * back views to onClickClear, onClickMove and onClickBack. unbind clears both fields, removes the
 * three listeners and throws if called a second time.
 */
package com.belbefen.gallery.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;
import com.belbefen.gallery.widget.MyTextView;

public class ImageMoveMainActivity_ViewBinding implements Unbinder {
    private ImageMoveMainActivity target;

    private View clearView;
    private View moveView;
    private View backView;

    public ImageMoveMainActivity_ViewBinding(ImageMoveMainActivity target, View source) {
        this.target = target;

        target.tv_select_image_count = Utils.findRequiredViewAsType(source, R.id.tv_select_image_count, "field 'tv_select_image_count'", MyTextView.class);
        target.rv_select_images = Utils.findRequiredViewAsType(source, R.id.rv_select_images, "field 'rv_select_images'", RecyclerView.class);
        // Only setOnClickListener is needed for the three handler views, so they are found without
        // a cast and kept solely for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClickClear'");
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClear();
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.tv_move, "method 'onClickMove'");
        moveView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMove();
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
        backView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target and nulling the field first makes a repeat call fail with an exception
        // rather than act on cleared fields.
        ImageMoveMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_select_image_count = null;
        target.rv_select_images = null;

        clearView.setOnClickListener(null);
        clearView = null;
        moveView.setOnClickListener(null);
        moveView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
