/*
 * Base of the stickers StickerView draws and hit-tests, holding the matrix that places each one.
 */
package com.belbefen.gallery.stickerassets;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Something drawn over the edited image. Its matrix places it in StickerView coordinates; the
 * sticker itself spans 0..getWidth() by 0..getHeight().
 */
public abstract class Sticker {

    /**
     * Returns the field itself, not a copy, so StickerView moves a sticker by changing this
     * matrix.
     */
    private final Matrix matrix = new Matrix();

    public Matrix getMatrix() {
        return matrix;
    }

    public abstract void draw(Canvas canvas);

    public abstract Drawable getBackground();

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * The sticker's rectangle mapped by its matrix into view coordinates.
     */
    public RectF getMappedBound() {
        RectF bound = new RectF(0, 0, getWidth(), getHeight());
        // mapRect gives the box around the mapped corners: a 100 by 50 sticker translated by (20,
        // 30) maps to (20, 30, 120, 80).
        matrix.mapRect(bound);
        return bound;
    }

    public boolean contains(float x, float y) {
        return getMappedBound().contains(x, y);
    }
}
