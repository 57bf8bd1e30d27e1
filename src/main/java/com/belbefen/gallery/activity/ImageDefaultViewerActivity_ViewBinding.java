/*
 * Connects ImageDefaultViewerActivity's three fields and six click handlers to the inflated
 * layout. iv_images is both a field and the tap target for onClickImage, so it is looked up once
 * and then cast. Share, delete, rotate, private and back are click-only, so their views are kept
 * only in private fields for unbind. unbind clears the fields, then removes each listener, and
 * throws on a second call.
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

public class ImageDefaultViewerActivity_ViewBinding implements Unbinder {
    private ImageDefaultViewerActivity target;

    private View imagesView;
    private View privateView;
    private View rotateView;
    private View deleteView;
    private View shareView;
    private View backView;

    /**
     * A required id missing from the layout, or a view of the wrong type, throws here, so layout
     * and fields must agree.
     */
    public ImageDefaultViewerActivity_ViewBinding(final ImageDefaultViewerActivity target, View source) {
        this.target = target;

        View view;
        // One lookup feeds both the iv_image field and the toggle listener. The id here is
        // iv_images while the field is iv_image.
        view = Utils.findRequiredView(source, R.id.iv_images, "field 'iv_image' and method 'onClickImage'");
        target.iv_image = Utils.castView(view, R.id.iv_images, "field 'iv_image'", ImageView.class);
        imagesView = view;
        // Each handler uses a debouncing listener, so a fast double tap runs the action once. For
        // example, delete does not open two confirm dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickImage();
            }
        });
        target.ll_option = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'll_option'", LinearLayout.class);
        target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
        // Click-only views are never assigned to activity fields. The view is kept here only so
        // unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickShare'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClickDelete'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDelete();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_rotate, "method 'onClickRotate'");
        rotateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRotate();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_private, "method 'onClickPrivate'");
        privateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPrivate();
            }
        });
        // Back is wired last, and a missing iv_back still fails the whole bind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        ImageDefaultViewerActivity target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the three fields set in the constructor are cleared. The click-only views never
        // reached the activity.
        target.iv_image = null;
        target.ll_option = null;
        target.rl_header = null;

        // Each listener is removed so none of the six views keeps the activity alive through its
        // anonymous class.
        imagesView.setOnClickListener(null);
        imagesView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        rotateView.setOnClickListener(null);
        rotateView = null;
        privateView.setOnClickListener(null);
        privateView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
