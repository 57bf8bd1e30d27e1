/*
 * Text view whose typeface is loaded once, at construction, from a Roboto asset picked by its
 * fontName attribute.
 */
package com.belbefen.gallery.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.belbefen.gallery.R;

/**
 * A text view that loads a font from assets. The fontName attribute holds the font name and the
 * customFlag attribute is stored in customFlag.
 */
public class MyTextView extends AppCompatTextView {
    String fontName = "none";
    boolean customFlag = false;

    public MyTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Recycling in finally releases the TypedArray even when a font asset fails to load.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MyTextView, 0, 0);
        try {
            // A missing fontName attribute yields null, and applyFont then leaves the default
            // typeface.
            fontName = typedArray.getString(R.styleable.MyTextView_fontName);
            customFlag = typedArray.getBoolean(R.styleable.MyTextView_customFlag, false);
            applyFont(context, fontName);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Names match case-insensitively: regular, light and medium each load their own asset file,
     * while null and any other name return without changing the typeface. Each call creates a new
     * Typeface from assets.
     */
    public void applyFont(Context context, String font) {
        Typeface typeface;
        if (font != null) {
            if (font.equalsIgnoreCase("regular")) {
                typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
            } else if (font.equalsIgnoreCase("light")) {
                typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Light_0.ttf");
            }else if (font.equalsIgnoreCase("medium")) {
                typeface = Typeface.createFromAsset(context.getAssets(), "Roboto-Medium_0.ttf");
            } else {
                return;
            }
            setTypeface(typeface);
        }
    }
}
