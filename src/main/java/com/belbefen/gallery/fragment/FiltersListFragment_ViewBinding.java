/*
 * Binds and clears FiltersListFragment's RecyclerView field for ButterKnife. The constructor fails
 * if the layout lacks recycler_view, and a second unbind throws because target is already null.
 */
package com.belbefen.gallery.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;

public class FiltersListFragment_ViewBinding implements Unbinder {
    private FiltersListFragment target;

    public FiltersListFragment_ViewBinding(FiltersListFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    public void unbind() {
        FiltersListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the null check above stops a repeat unbind.
        this.target = null;
        target.recyclerView = null;
    }
}
