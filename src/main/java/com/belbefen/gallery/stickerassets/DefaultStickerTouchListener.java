/*
 * Default touch handling for a sticker view: down and up events are ignored, and only move events
 * are passed back to the view's own move handler.
 */
package com.belbefen.gallery.stickerassets;

import android.view.MotionEvent;

public class DefaultStickerTouchListener implements StickerTouchListener {

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent event) {
        stickerView.handleTouchMove(event);
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent event) {

    }
}
