/*
 * Binds VideoDefaultViewerActivity's view fields to views found in the inflated layout; the
 * constructor does the binding and unbind undoes it.
 */
package com.belbefen.gallery.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.belbefen.gallery.R;

/**
 * Binds the player view and the orientation icon, and routes taps on the icon to onClickOrientation.
 */
public class VideoDefaultViewerActivity_ViewBinding implements Unbinder {
    private VideoDefaultViewerActivity target;

    /**
     * Kept after binding so unbind can remove the icon's click listener once the activity's own
     * field has been cleared.
     */
    private View orientationView;

    public VideoDefaultViewerActivity_ViewBinding(final VideoDefaultViewerActivity target, View source) {
        this.target = target;

        View view;
        target.playerView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'playerView'", PlayerView.class);
        // findRequiredView throws if source has no view with this id, using the description string
        // to name the field and method in the error.
        view = Utils.findRequiredView(source, R.id.iv_orientition, "field 'iv_orientition' and method 'onClickOrientation'");
        target.iv_orientition = Utils.castView(view, R.id.iv_orientition, "field 'iv_orientition'", ImageView.class);
        orientationView = view;
        orientationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOrientation();
            }
        });
    }

    @Override
    public void unbind() {
        VideoDefaultViewerActivity target = this.target;
        // A second unbind throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playerView = null;
        target.iv_orientition = null;

        orientationView.setOnClickListener(null);
        orientationView = null;
    }
}
