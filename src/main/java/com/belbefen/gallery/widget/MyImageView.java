/*
 * Image view tinted at construction with a colour chosen from the app theme stored in preferences.
 */
package com.belbefen.gallery.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.belbefen.gallery.R;
import com.belbefen.gallery.utils.AppPreferences;

public class MyImageView extends AppCompatImageView {
    AppPreferences themeHelper;

    public MyImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setThemeColor(context);
    }

    /**
     * AppTheme1 gets img_theme_color1; every other theme, including unknown values, gets
     * img_theme_color2. It is public, so callers can reapply the tint after the theme changes.
     */
    public void setThemeColor(Context context) {
        themeHelper = new AppPreferences(context);
        if (themeHelper.getAppTheme() != R.style.AppTheme1) {
            setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.img_theme_color2)));
        } else {
            setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.img_theme_color1)));
        }
    }
}
