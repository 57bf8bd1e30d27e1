/*
 * Binds and clears AllPhotoLoad's RecyclerView field for ButterKnife. The constructor fails if the
 * layout lacks rv_all_photo, and unbind throws when called a second time.
 */
package com.belbefen.gallery.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;

public class AllPhotoLoad_ViewBinding implements Unbinder {
    private AllPhotoLoad target;

    public AllPhotoLoad_ViewBinding(AllPhotoLoad target, View source) {
        this.target = target;
        target.rv_all_photo = Utils.findRequiredViewAsType(source, R.id.rv_all_photo, "field 'rv_all_photo'", RecyclerView.class);
    }

    public void unbind() {
        AllPhotoLoad target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field, so the next unbind call throws.
        this.target = null;
        target.rv_all_photo = null;
    }
}
