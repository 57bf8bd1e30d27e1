/*
 * Holds one path with its paint and draws the leading part of it that drawProgress selects. Each
 * draw measures the path twice: once to add up the lengths of all its contours, then again to cut
 * that share out of them in order.
 */
package com.belbefen.gallery.vectormaster.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;

/**
 * One named path of a vector drawable, in viewport units. Only the share drawProgress of its
 * length is drawn, measured from its start across all of its contours.
 */
public class OutlineShape {
    private final String name;
    private final Path path;
    /**
     * The stroke width is in viewport units, because the view scales the canvas before calling
     * draw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float drawProgress = 1.0f;

    public OutlineShape(String name, Path path, int color, float strokeWidth, boolean stroked) {
        this.name = name;
        this.path = path;
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(stroked ? Paint.Style.STROKE : Paint.Style.FILL);
    }

    public String getName() {
        return name;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * 0 draws nothing, 1 the whole path.
     */
    public void setDrawProgress(float drawProgress) {
        this.drawProgress = drawProgress;
    }

    public void draw(Canvas canvas) {
        // Built afresh on each call with forceClosed false, so open contours are measured as they
        // are drawn.
        PathMeasure measure = new PathMeasure(path, false);
        float length = 0;
        do {
            length += measure.getLength();
        } while (measure.nextContour());
        float remaining = length * drawProgress;
        Path visible = new Path();
        // setPath rewinds the measure to the first contour, since the first loop has walked past
        // the last one.
        measure.setPath(path, false);
        do {
            // getSegment clamps the end to this contour's length, so a whole contour is copied
            // while remaining exceeds it, and each contour starts its own subpath. With contours
            // of 30 and 70 and progress 0.5, remaining starts at 50: all of the first contour is
            // copied, then 20 of the second.
            measure.getSegment(0, remaining, visible, true);
            remaining -= measure.getLength();
        } while (remaining > 0 && measure.nextContour());
        canvas.drawPath(visible, paint);
    }
}
