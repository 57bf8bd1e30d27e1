/*
 * Connects CoverPhotoActivity's annotated fields and its save button to the inflated layout, and
 * undoes that link later. The constructor looks up the grid and the switch by id and stores them
 * in the target's fields. It wires bt_save to onClickSave. unbind clears those fields and the
 * listener, and a second call throws.
 */
package com.belbefen.gallery.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;

public class CoverPhotoActivity_ViewBinding implements Unbinder {
    private CoverPhotoActivity target;

    private View saveView;

    /**
     * Each required lookup throws if its id is absent from the layout or the view has the wrong
     * type, so a layout change fails at bind time.
     */
    public CoverPhotoActivity_ViewBinding(final CoverPhotoActivity target, View source) {
        this.target = target;

        View view;
        target.gv_all_photo = Utils.findRequiredViewAsType(source, R.id.gv_all_photo, "field 'gv_all_photo'", GridView.class);
        target.sw_first_image = Utils.findRequiredViewAsType(source, R.id.sw_first_image, "field 'sw_first_image'", Switch.class);
        view = Utils.findRequiredView(source, R.id.bt_save, "method 'onClickSave'");
        saveView = view;
        // The debouncing listener drops a rapid second click, so save and finish are not run twice
        // from one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSave();
            }
        });
    }

    @Override
    public void unbind() {
        CoverPhotoActivity target = this.target;
        // Clearing target first makes any repeated unbind fail fast instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gv_all_photo = null;
        target.sw_first_image = null;

        // Removing the listener drops the anonymous class's reference to the activity held by the
        // view.
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
