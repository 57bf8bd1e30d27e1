/*
 * Connects VideoPlayActivity to its layout. The constructor looks up the player view, the
 * orientation icon and the next and previous buttons in source and stores them in the activity's
 * fields. It routes clicks on the three controls to onClickOrientation, onClickExoNext and
 * onClickExoPrev. The three clickable views are also kept here, so unbind can detach their
 * listeners after clearing the activity's fields.
 */
package com.belbefen.gallery.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.belbefen.gallery.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
    private VideoPlayActivity target;

    private View orientationView;

    private View nextView;

    private View prevView;

    public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
        this.target = target;

        // Each required lookup below throws if its id is absent from source, so the layout must
        // contain all four views.
        View view;
        target.playerView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'playerView'", PlayerView.class);
        view = Utils.findRequiredView(source, R.id.iv_orientition, "field 'iv_orientition' and method 'onClickOrientation'");
        target.iv_orientition = Utils.castView(view, R.id.iv_orientition, "field 'iv_orientition'", ImageView.class);
        orientationView = view;
        // DebouncingOnClickListener ignores a click that arrives while the previous debounced
        // click is still being handled, then passes later ones on to the activity.
        orientationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOrientation();
            }
        });
        view = Utils.findRequiredView(source, R.id.exo_next, "field 'exo_next' and method 'onClickExoNext'");
        target.exo_next = Utils.castView(view, R.id.exo_next, "field 'exo_next'", ImageButton.class);
        nextView = view;
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickExoNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.exo_prev, "field 'exo_prev' and method 'onClickExoPrev'");
        target.exo_prev = Utils.castView(view, R.id.exo_prev, "field 'exo_prev'", ImageButton.class);
        prevView = view;
        prevView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickExoPrev();
            }
        });
    }

    @Override
    public void unbind() {
        // unbind may run once: clearing target first makes a repeat call throw. It then nulls the
        // four fields and removes the three click listeners, so the views no longer refer to the
        // activity.
        VideoPlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.playerView = null;
        target.iv_orientition = null;
        target.exo_next = null;
        target.exo_prev = null;

        orientationView.setOnClickListener(null);
        orientationView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        prevView.setOnClickListener(null);
        prevView = null;
    }
}
