package com.belbefen.gallery.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;

/**
 * Wires AddImageToPrivateActivity's bound fields and click handlers to views by id.
 * findRequiredView throws if the layout lacks the id.
 */
public class AddImageToPrivateActivity_ViewBinding implements Unbinder {
    private AddImageToPrivateActivity target;
    private View privateView;
    private View backView;

    public AddImageToPrivateActivity_ViewBinding(final AddImageToPrivateActivity addImageToPrivateActivity, View view) {
        this.target = addImageToPrivateActivity;
        addImageToPrivateActivity.rv_all_photo = Utils.findRequiredViewAsType(view, R.id.rv_all_photo, "field 'rv_all_photo'", RecyclerView.class);
        addImageToPrivateActivity.iv_cloud = Utils.findRequiredViewAsType(view, R.id.iv_cloud, "field 'iv_cloud'", ImageView.class);
        // One view lookup serves both the iv_private field and the onClickPrivate listener.
        View privateView = Utils.findRequiredView(view, R.id.iv_private, "field 'iv_private' and method 'onClickPrivate'");
        addImageToPrivateActivity.iv_private = Utils.castView(privateView, R.id.iv_private, "field 'iv_private'", ImageView.class);
        this.privateView = privateView;
        // The debouncing listener drops a repeat tap that arrives before the first one is handled.
        privateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                addImageToPrivateActivity.onClickPrivate();
            }
        });
        // iv_back has no field. Only its click is routed, to onclickBack.
        View backView = Utils.findRequiredView(view, R.id.iv_back, "method 'onclickBack'");
        this.backView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                addImageToPrivateActivity.onclickBack();
            }
        });
    }

    @Override
    public void unbind() {
        AddImageToPrivateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_all_photo = null;
        target.iv_cloud = null;
        target.iv_private = null;

        privateView.setOnClickListener(null);
        privateView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
