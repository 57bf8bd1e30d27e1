/*
 * Connects PrivateCoverPhotoActivity's grid and switch fields and its save button to the layout.
 * The constructor finds each view by id and forwards save taps through a debouncing listener to
 * onClickSave. unbind nulls both fields and detaches the save listener.
 */
package com.belbefen.gallery.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;

public class PrivateCoverPhotoActivity_ViewBinding implements Unbinder {
    private PrivateCoverPhotoActivity target;
    private View saveView;

    public PrivateCoverPhotoActivity_ViewBinding(final PrivateCoverPhotoActivity target, View source) {
        this.target = target;
        target.gv_all_photo = Utils.findRequiredViewAsType(source, R.id.gv_all_photo, "field 'gv_all_photo'", GridView.class);
        target.sw_first_image = Utils.findRequiredViewAsType(source, R.id.sw_first_image, "field 'sw_first_image'", Switch.class);
        this.saveView = Utils.findRequiredView(source, R.id.bt_save, "method 'onClickSave'");
        this.saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSave();
            }
        });
    }

    // Clears the bindings made in the constructor
    @Override
    public void unbind() {
        PrivateCoverPhotoActivity target = this.target;
        // target is null after a first unbind, so a second call does nothing.
        if (target == null) {
            return;
        }
        this.target = null;
        target.gv_all_photo = null;
        target.sw_first_image = null;

        saveView.setOnClickListener(null);
        saveView = null;
    }
}
