/*
 * Fills EditImageFragment's brightness, contrast and saturation seek bars from the given view by
 * id, and unbind sets them back to null.
 */
package com.belbefen.gallery.fragment;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;

public class EditImageFragment_ViewBinding implements Unbinder {
    private EditImageFragment target;

    public EditImageFragment_ViewBinding(EditImageFragment target, View source) {
        this.target = target;
        // The quoted text names the field in the error raised when a lookup fails.
        target.seekBarBrightness = Utils.findRequiredViewAsType(source, R.id.seekbar_brightness, "field 'seekBarBrightness'", SeekBar.class);
        target.seekBarContrast = Utils.findRequiredViewAsType(source, R.id.seekbar_contrast, "field 'seekBarContrast'", SeekBar.class);
        target.seekBarSaturation = Utils.findRequiredViewAsType(source, R.id.seekbar_saturation, "field 'seekBarSaturation'", SeekBar.class);
    }

    public void unbind() {
        EditImageFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.seekBarBrightness = null;
        target.seekBarContrast = null;
        target.seekBarSaturation = null;
    }
}
