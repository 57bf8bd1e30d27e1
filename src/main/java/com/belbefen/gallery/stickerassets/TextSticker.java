/*
 * A sticker that draws text over a background drawable and fits the text into a fixed-size box.
 * The setters only record the text, minimum size, alignment, typeface or color. updateLayout then
 * picks the largest font size that fits and builds the StaticLayout, and draw paints the
 * background and that layout through the sticker's matrix. draw reads the layout without a null
 * check, so updateLayout must run after setText and before the first draw, and again after any
 * change to the text, size or alignment.
 */
package com.belbefen.gallery.stickerassets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import com.belbefen.gallery.R;

public class TextSticker extends Sticker {

    private final Context context;
    private final TextPaint paint;

    private final Rect drawableBounds;
    private final Rect textBounds;

    private StaticLayout layout;

    private float textSize;
    private float maxTextSize;
    private String text;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;
    private int width, height;
    private Drawable background;
    private Layout.Alignment alignment;

    public TextSticker(Context context, int width, int height) {
        this.width = width;
        this.height = height;
        this.context = context;
        this.background = ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background);
        paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

        drawableBounds = new Rect(0, 0, getWidth(), getHeight());
        textBounds = new Rect(0, 0, getWidth(), getHeight());

        // Both bounds of the fit search are converted from sp, so with a scaledDensity of 3 the
        // search runs from 18 px up to 96 px.
        this.textSize = spToPx(6);
        this.maxTextSize = spToPx(32);
        this.alignment = Layout.Alignment.ALIGN_CENTER;


        paint.setTextSize(textSize);
    }

    /**
     * Builds a throwaway layout only to read its height. Alignment does not change the height, so
     * ALIGN_NORMAL is used. The shared paint is left at the measured size.
     */
    private int measureTextHeight(CharSequence text, int width, float textSize) {
        paint.setTextSize(textSize);
        return new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true).getHeight();
    }

    /**
     * Converts sp units to pixels
     */
    private float spToPx(float sp) {
        Resources r = context.getResources();
        return sp * r.getDisplayMetrics().scaledDensity;
    }

    @Override
    public Drawable getBackground() {
        return background;
    }


    public void setTextSize(float size) {
        // Sets only the lower bound of the fit search, not the paint, so the new size takes effect
        // at the next updateLayout.
        this.textSize = spToPx(size);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        Matrix matrix = getMatrix();

        canvas.save();
        canvas.concat(matrix);

        if (background != null) {
            background.setBounds(drawableBounds);
            background.draw(canvas);
        }

        canvas.restore();

        canvas.save();
        canvas.concat(matrix);

        // textBounds spans the whole sticker, so this branch centres the layout vertically. The
        // halves are integer divisions that round down, so a 200 px sticker with a 75 px layout
        // shifts the text down 100 - 37 = 63 px.
        if (textBounds.width() == getWidth()) {
            canvas.translate(0, getHeight() / 2 - layout.getHeight() / 2);
        } else {
            canvas.translate(textBounds.left, textBounds.top + textBounds.height() / 2 - layout.getHeight() / 2);
        }

        layout.draw(canvas);

        canvas.restore();
    }


    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public String getText() {
        return text;
    }

    public void updateLayout() {
        int textHeight = textBounds.height();
        int textWidth = textBounds.width();

        CharSequence text = getText();
        if (text == null || text.length() <= 0 || textHeight <= 0 || textWidth <= 0 || maxTextSize <= 0) {
            return;
        }

        float targetTextSize = maxTextSize;

        int textHeightWithMaxSize = measureTextHeight(text, textWidth, targetTextSize);
        // Steps down 2 px at a time from the maximum and never goes below textSize. From 64 px
        // with a 12 px floor it tries 64, 62, 60 and so on, stopping at the first size whose
        // height fits or at 12, even if 12 still overflows.
        while (textHeightWithMaxSize > textHeight && targetTextSize > textSize) {
            targetTextSize = Math.max(targetTextSize - 2, textSize);
            textHeightWithMaxSize = measureTextHeight(text, textWidth, targetTextSize);
        }

        // Measuring changed the paint's size, so it is set back to the chosen size before building
        // the layout that draw uses.
        paint.setTextSize(targetTextSize);
        layout = new StaticLayout(getText(), paint, textBounds.width(), alignment, lineSpacingMultiplier, lineSpacingExtra, true);
    }
}
