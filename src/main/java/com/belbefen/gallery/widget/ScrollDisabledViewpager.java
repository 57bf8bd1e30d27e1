/*
 * ViewPager whose swipe paging is off until setPagingEnabled(true) is called; while it is off,
 * both touch hooks return false without calling ViewPager.
 */
package com.belbefen.gallery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScrollDisabledViewpager extends ViewPager {
    private boolean pagingEnabled = false;

    public ScrollDisabledViewpager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Returning false without the superclass lets touches reach the child pages instead of
        // starting a swipe.
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // When paging is disabled the event is left unconsumed, so the pager never drags.
        if (this.pagingEnabled) {
            return super.onTouchEvent(motionEvent);
        }
        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
