/*
 * Page transition in which the page on the left slides normally, while the page on the right stays
 * in place and grows and fades in as it is uncovered.
 */
package com.belbefen.gallery.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0f);
        } else if (position <= 0) {
            // [-1,0]
            // Use the default slide transition when moving to the left page
            view.setAlpha(1f);
            view.setTranslationX(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);

        }

        else if (position <= 1) {
            // (0,1]
            view.setTranslationX( - position * view.getWidth());
            // At position 0.25 the page is at 75% opacity and 75% size. It is shifted left by a
            // quarter of its width to cancel the pager's slide.
            view.setAlpha(1f - Math.abs(position));
            view.setScaleX(1f - Math.abs(position));
            view.setScaleY(1f - Math.abs(position));
        }

        else {
            // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0f);
        }
    }

}
