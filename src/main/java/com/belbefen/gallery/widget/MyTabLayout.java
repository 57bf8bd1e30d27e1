/*
 * Tab layout whose selected-tab indicator colour is set at construction from the stored app theme.
 */
package com.belbefen.gallery.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.belbefen.gallery.R;
import com.belbefen.gallery.utils.AppPreferences;

public class MyTabLayout extends TabLayout {
    AppPreferences themeHelper;

    public MyTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        setMyTabIndicatorColor(context);
    }

    /**
     * Same choice as MyImageView: AppTheme1 takes img_theme_color1 and any other theme takes
     * img_theme_color2; calling it again reapplies the colour.
     */
    public void setMyTabIndicatorColor(Context context) {
        themeHelper = new AppPreferences(context);
        if (themeHelper.getAppTheme() != R.style.AppTheme1) {
            setSelectedTabIndicatorColor(context.getResources().getColor(R.color.img_theme_color2));
        } else {
            setSelectedTabIndicatorColor(context.getResources().getColor(R.color.img_theme_color1));
        }
    }
}
