/*
 * Button whose font and colours are set once, at construction, from its layout attributes and the
 * app's stored theme; the constructor reads the attributes, then calls applyFont and applyTheme in
 * that order.
 */
package com.belbefen.gallery.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

import com.belbefen.gallery.R;
import com.belbefen.gallery.utils.AppPreferences;

/**
 * A Button configured from the MyButton attributes. fontName holds the font name and applyTheme
 * says whether to apply theme colours.
 */
public class MyButton extends Button {
    String fontName = "none";
    Boolean themed = false;
    AppPreferences themeHelper;

    public MyButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The TypedArray is recycled in finally so it is released even if loading a font throws.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MyButton, 0, 0);
        try {
            // getString yields null when the attribute is absent, and applyFont then keeps the
            // default typeface.
            fontName = typedArray.getString(R.styleable.MyButton_fontName);
            themed = typedArray.getBoolean(R.styleable.MyButton_applyTheme, false);
            applyFont(context, fontName);
            applyTheme(themed, context);
        } finally {
            typedArray.recycle();
        }
    }


    /**
     * Only AppTheme1 and AppTheme2 change anything: each sets its own background colour plus white
     * text, and any other theme returns before the text colour is touched. The preferences helper
     * is created only when themed is true.
     */
    private void applyTheme(Boolean themed, Context context) {
        if (themed) {
            themeHelper = new AppPreferences(context);
            int appTheme = themeHelper.getAppTheme();
            if (appTheme != R.style.AppTheme1) {
                if (appTheme != R.style.AppTheme2) {
                    return;
                }
                setBackgroundColor(context.getResources().getColor(R.color.btn_bg_theme2));
            } else {
                setBackgroundColor(context.getResources().getColor(R.color.btn_bg_theme1));
            }
            setTextColor(context.getResources().getColor(R.color.white));
        }
    }


    /**
     * Matches regular and light case-insensitively. Bold and any other name return with the
     * default typeface, null is skipped, and every call logs the name it received.
     */
    public void applyFont(Context context, String font) {
        Typeface typeface;
        Log.e("text view type", "======>>>>" + font);
        if (font != null) {
            if (font.equalsIgnoreCase("regular")) {
                typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
            } else if (font.equalsIgnoreCase("light")) {
                typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Light_0.ttf");
            } else if (font.equalsIgnoreCase("bold")) {
                return;
            } else {
                return;
            }
            setTypeface(typeface);
        }
    }
}
