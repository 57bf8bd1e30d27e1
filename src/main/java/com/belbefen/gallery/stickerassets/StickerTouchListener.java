/*
 * StickerView's onTouchEvent calls these for a press that lands on a sticker and for the moves and
 * release that follow.
 */
package com.belbefen.gallery.stickerassets;

import android.view.MotionEvent;

/**
 * Receives the touches StickerView takes for its current sticker.
 */
public interface StickerTouchListener {

    void onTouchDown(StickerView stickerView, MotionEvent event);

    void onTouchMove(StickerView stickerView, MotionEvent event);

    void onTouchUp(StickerView stickerView, MotionEvent event);
}
