/*
 * Draws its child, then each sticker in list order, then the current sticker's border and delete
 * icon. A touch reaches onTouchEvent through onInterceptTouchEvent when it lands on a sticker or
 * the icon. The down picks currentSticker, and the rest of the gesture goes to touchListener,
 * while handleTouchMove uses lastX and lastY to drag. currentSticker, stickers and the touch
 * points are shared between touch handling and drawing, and every change to them calls invalidate
 * so dispatchDraw repaints.
 */
package com.belbefen.gallery.stickerassets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the edited image as its child and draws the stickers over it. A touch on a sticker makes
 * it the current sticker and a drag moves it; the delete icon at its top right corner removes it.
 * While locked, touches pass to the child and the border and icon are not drawn, so the drawing
 * cache holds only the image and the stickers.
 */
public class StickerView extends FrameLayout {

    public interface StickerOperationListener {
        void onStickerAdded();

        void onStickerClicked(Sticker sticker);

        void onStickerSelected(Sticker sticker);

        void onDoubleTapped();
    }

    /**
     * List order is drawing order: the last sticker is on top and is the first one findSticker
     * finds.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private final StickerTouchListener touchListener = new DefaultStickerTouchListener();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float iconRadius;
    private final int touchSlop;
    private StickerOperationListener operationListener;
    private Sticker currentSticker;
    /**
     * All start false, so neither border nor icon is drawn until setShowIconsAndBorder enables
     * them.
     */
    private boolean locked, constrained, showIcons, showBorder;
    /**
     * downX and downY hold the press point for the click test; lastX and lastY hold the previous
     * point for drag deltas.
     */
    private float downX, downY, lastX, lastY;
    private long lastClickTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 12 dp; at density 2 the icon radius is 24 px.
        iconRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        iconPaint.setColor(Color.DKGRAY);
    }

    public void setShowIconsAndBorder(boolean showIcons, boolean showBorder) {
        this.showIcons = showIcons;
        this.showBorder = showBorder;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /**
     * When constrained, a sticker is kept inside the view's bounds as it is added or moved.
     */
    public void setConstrained(boolean constrained) {
        // Only affects stickers added or moved later; stickers already placed stay where they are.
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(StickerOperationListener listener) {
        this.operationListener = listener;
    }

    /**
     * Adds the sticker with its top left corner at (x, y) and makes it the current sticker.
     */
    public void addSticker(Sticker sticker, int x, int y) {
        // setTranslate replaces the whole matrix, so any earlier transform on the sticker is
        // dropped.
        sticker.getMatrix().setTranslate(x, y);
        if (constrained) {
            constrain(sticker);
        }
        // Added last, so it is drawn on top and wins hit tests.
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
        if (operationListener != null) {
            operationListener.onStickerAdded();
        }
    }

    public void selectSticker(Sticker sticker) {
        currentSticker = sticker;
        invalidate();
    }

    /**
     * Puts sticker in the place and position of the current sticker.
     */
    public void replace(Sticker sticker) {
        // Nothing changes without a current sticker, or when sticker already is the current one.
        // Otherwise the new sticker takes the old one's matrix and list slot, and the old one
        // leaves the list.
        if (currentSticker != null && sticker != currentSticker) {
            sticker.getMatrix().set(currentSticker.getMatrix());
            stickers.set(stickers.indexOf(currentSticker), sticker);
            currentSticker = sticker;
        }
        invalidate();
    }

    /**
     * Moves the current sticker by the distance the touch has moved since the last event.
     */
    public void handleTouchMove(MotionEvent event) {
        if (currentSticker != null) {
            // A move from (100, 100) to (130, 90) shifts the sticker by (30, -10).
            currentSticker.getMatrix().postTranslate(event.getX() - lastX, event.getY() - lastY);
            if (constrained) {
                constrain(currentSticker);
            }
            invalidate();
        }
        // Updated even with no current sticker, so the next delta starts from this event.
        lastX = event.getX();
        lastY = event.getY();
    }

    private void constrain(Sticker sticker) {
        RectF bound = sticker.getMappedBound();
        // Right and bottom overruns are pulled back first, then left and top win. In a 500 wide
        // view, a box from 450 to 550 moves by -50; a 610 wide box from -10 to 600 moves by 10,
        // keeping its left edge at 0.
        float dx = Math.min(0, getWidth() - bound.right);
        float dy = Math.min(0, getHeight() - bound.bottom);
        dx = Math.max(dx, -bound.left);
        dy = Math.max(dy, -bound.top);
        sticker.getMatrix().postTranslate(dx, dy);
    }

    private Sticker findSticker(float x, float y) {
        // Searches from the end, so the topmost sticker under the point is returned.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private boolean isOnDeleteIcon(float x, float y) {
        if (!showIcons || currentSticker == null) {
            return false;
        }
        RectF bound = currentSticker.getMappedBound();
        // A hit is anywhere within iconRadius of the mapped box's top right corner, including
        // points outside the sticker itself.
        return Math.hypot(x - bound.right, y - bound.top) <= iconRadius;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // A press on a sticker or on the delete icon is taken from the image below.
        return !locked && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (isOnDeleteIcon(event.getX(), event.getY()) || findSticker(event.getX(), event.getY()) != null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Both pairs start at the press point, so the first move's delta is measured from
                // it.
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                // Checked before findSticker because the icon reaches past the sticker's box;
                // returning false means no further events of this gesture arrive here.
                if (isOnDeleteIcon(downX, downY)) {
                    stickers.remove(currentSticker);
                    currentSticker = null;
                    invalidate();
                    return false;
                }
                // A press off every sticker clears the selection, hiding its border and icon.
                currentSticker = findSticker(downX, downY);
                invalidate();
                if (currentSticker == null) {
                    return false;
                }
                if (operationListener != null) {
                    operationListener.onStickerSelected(currentSticker);
                }
                touchListener.onTouchDown(this, event);
                return true;
            case MotionEvent.ACTION_MOVE:
                touchListener.onTouchMove(this, event);
                return true;
            case MotionEvent.ACTION_UP:
                touchListener.onTouchUp(this, event);
                // A press that did not move counts as a click; two clicks within the double tap
                // timeout also report a double tap.
                if (currentSticker != null && operationListener != null
                        && Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    operationListener.onStickerClicked(currentSticker);
                    // The two clicks need not be on the same sticker.
                    if (event.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                        operationListener.onDoubleTapped();
                    }
                    lastClickTime = event.getEventTime();
                }
                return true;
            // Other actions, cancel included, are consumed without a call to touchListener.
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The child draws first, so the stickers sit above the image.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (currentSticker == null || locked) {
            return;
        }
        RectF bound = currentSticker.getMappedBound();
        if (showBorder) {
            canvas.drawRect(bound, borderPaint);
        }
        if (showIcons) {
            // The icon is a dark circle of iconRadius centred on the box's top right corner,
            // crossed by two border-paint lines reaching half the radius each way.
            float half = iconRadius / 2;
            canvas.drawCircle(bound.right, bound.top, iconRadius, iconPaint);
            canvas.drawLine(bound.right - half, bound.top - half, bound.right + half, bound.top + half, borderPaint);
            canvas.drawLine(bound.right - half, bound.top + half, bound.right + half, bound.top - half, borderPaint);
        }
    }
}
