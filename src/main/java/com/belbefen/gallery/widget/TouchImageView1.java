/*
 * Every gesture changes userMatrix, a scale and translation in view pixels, and then applyMatrix
 * rebuilds the image matrix as the drawable's fit into the view followed by userMatrix.
 * applyMatrix also pulls the image back into place and writes that correction into userMatrix, so
 * the next gesture starts from the corrected position. zoom mirrors the scale held in userMatrix
 * and is the value the limits are checked against.
 */
package com.belbefen.gallery.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView zoomed with two fingers or a double tap and panned by dragging once it is larger
 * than the view. The zoom is relative to the image fitted into the view (1 = fitted) and stays
 * within [minZoom, maxZoom]. A single tap still reaches the click listener.
 */
public class TouchImageView1 extends AppCompatImageView {
    /**
     * Gestures and applyMatrix's correction both post onto this matrix; only setZoom clears it.
     */
    private Matrix userMatrix;
    /**
     * Must equal the scale in userMatrix; zoomBy keeps the two in step by scaling by target /
     * zoom.
     */
    private float zoom = 1f;
    private float minZoom = 1f;
    private float maxZoom = 3f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView1(Context context) {
        this(context, null);
    }

    public TouchImageView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        userMatrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the previous position minus the current one, so they
                // are negated to move the image with the finger. While the image fits inside the
                // view, applyMatrix re-centres it, so a drag shows no movement.
                userMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A zoomed image goes back to fitted, a fitted one zooms in at the tap.
                if (zoom != 1f) {
                    resetZoom();
                } else {
                    zoomBy(Math.min(2.5f, maxZoom), e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only when no second tap followed, so a double tap zooms without also
                // clicking.
                return performClick();
            }
        });
    }

    public void setMaxZoom(float max) {
        maxZoom = max;
        // A limit lowered below the current zoom pulls the zoom down to it around the view's
        // centre.
        if (zoom > max) setZoom(max);
    }

    public void setMinZoom(float min) {
        minZoom = min;
        if (zoom < min) setZoom(min);
    }

    /**
     * Zooms to scale (clamped to the limits) around the centre of the view.
     */
    public void setZoom(float scale) {
        // The matrix and zoom are reset first, so the target is reached from the fitted image and
        // any pan is dropped.
        userMatrix.reset();
        zoom = 1f;
        zoomBy(scale, getWidth() / 2f, getHeight() / 2f);
    }

    public void resetZoom() {
        setZoom(1f);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // With zoom 2, maxZoom 3 and factor 2, target is 3 and the matrix is scaled by 1.5 around
        // the focus point.
        float target = Math.max(minZoom, Math.min(maxZoom, zoom * factor));
        userMatrix.postScale(target / zoom, target / zoom, focusX, focusY);
        zoom = target;
        applyMatrix();
    }

    /**
     * Fits the image into the view, applies the user's zoom and pan, and keeps the image centred
     * when smaller than the view or covering it when larger.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        // Before layout, or without a drawable of known size, there is nothing to fit, so
        // userMatrix is kept as it is until a later call such as onSizeChanged.
        if (drawable == null || width == 0 || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix();
        matrix.setRectToRect(bounds, new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        matrix.postConcat(userMatrix);
        matrix.mapRect(bounds);
        // An image narrower than the view is centred: with a view width of 1000 and an image 600
        // wide at left 300, dx = 200 - 300 = -100. In a wider image, an edge that has moved inward
        // is pulled back to the view's border; otherwise dx is 0.
        float dx = bounds.width() <= width ? (width - bounds.width()) / 2f - bounds.left
                : bounds.left > 0 ? -bounds.left : bounds.right < width ? width - bounds.right : 0;
        float dy = bounds.height() <= height ? (height - bounds.height()) / 2f - bounds.top
                : bounds.top > 0 ? -bounds.top : bounds.bottom < height ? height - bounds.bottom : 0;
        // The same correction goes into userMatrix so the next gesture does not lose it.
        userMatrix.postTranslate(dx, dy);
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor may set a drawable before userMatrix exists.
        if (userMatrix != null) applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches both detectors, and returning true keeps the rest of the gesture
        // coming to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Lets a parent pager take the swipe only when the image cannot pan further that way.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        Drawable drawable = getDrawable();
        if (drawable == null) return false;
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(bounds);
        // A 1 pixel margin lets rounding in the mapped bounds count as being at the edge; a
        // negative direction asks whether the image reaches past the left border.
        return direction < 0 ? bounds.left < -1f : bounds.right > getWidth() + 1f;
    }
}
