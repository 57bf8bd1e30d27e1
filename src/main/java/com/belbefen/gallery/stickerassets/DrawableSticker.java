/*
 * Draws a drawable at its intrinsic size through the matrix that the Sticker base class holds.
 */
package com.belbefen.gallery.stickerassets;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker that shows a drawable at its intrinsic size.
 */
public class DrawableSticker extends Sticker {

    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getBackground() {
        return drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        // save, concat and restore keep the sticker's matrix from affecting anything drawn after
        // it; the bounds are reset to the intrinsic size on every draw.
        canvas.save();
        canvas.concat(getMatrix());
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }
}
