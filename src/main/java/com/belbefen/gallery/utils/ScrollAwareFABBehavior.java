/*
 * CoordinatorLayout behavior that hides the floating action button while content scrolls down and
 * shows it again when content scrolls up. It accepts every nested scroll, reacts only to the
 * vertical consumed distance, and declares any RecyclerView sibling as a layout dependency.
 */
package com.belbefen.gallery.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior{
	/**
	 * CoordinatorLayout calls this two-argument constructor when the behavior is named in a layout
	 * XML attribute.
	 */
	public ScrollAwareFABBehavior(Context context, AttributeSet attrs)
	{

	}
	@Override
	public boolean onStartNestedScroll(final CoordinatorLayout coordinatorLayout, final FloatingActionButton child, final View directTargetChild, final View target, final int nestedScrollAxes) {
		// Returning true for every axis means horizontal scrolls arrive too. They have a
		// dyConsumed of zero and so change nothing.
		return true;
	}
	@Override
	public void onNestedScroll(final CoordinatorLayout coordinatorLayout, final FloatingActionButton child, final View target, final int dxConsumed, final int dyConsumed, final int dxUnconsumed, final int dyUnconsumed) {
		super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
		if (dyConsumed > 0) {
			// User scrolled down and the FAB is currently visible -> hide the FAB
			// hide() would leave it GONE, and the coordinator sends no nested scroll to a GONE
			// child, so it is left INVISIBLE to come back on the next scroll up.
			if(child.getVisibility() == View.VISIBLE)
				child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
					@Override
					public void onHidden(FloatingActionButton fab) {
						fab.setVisibility(View.INVISIBLE);
					}
				});
		} else if (dyConsumed < 0) {
			// User scrolled up and the FAB is currently not visible -> show the FAB

			if(child.getVisibility()!= View.VISIBLE)
				child.show();
		}
	}
	@Override
	public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
		// CoordinatorLayout then lays out the button after any RecyclerView sibling and notifies
		// it of that view's changes.
		return isRecyclerDependency(parent, child, dependency);
	}
	public boolean isRecyclerDependency(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
		return dependency instanceof RecyclerView;
	}
}
