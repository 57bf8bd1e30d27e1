/*
 * Reads a vector drawable's XML once, in the constructor, into a list of OutlineShape objects,
 * then draws them scaled from viewport units to the view's size. readVector fills in the viewport
 * size and the shape list. onDraw replays the list in document order, so a later path paints over
 * an earlier one. A caller changes a shape got from findPath and then calls update, which only
 * invalidates, so onDraw runs again with the shape's new colour or progress.
 */
package com.belbefen.gallery.vectormaster;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.belbefen.gallery.R;
import com.belbefen.gallery.vectormaster.helpers.parsing.SvgPathParser;
import com.belbefen.gallery.vectormaster.model.OutlineShape;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Draws the paths of the vector drawable named by app:vector_src, scaled from its viewport to the
 * view. findPath hands out a path by its android:name for recolouring or partial drawing, and
 * update() redraws. Colours must be literal (#RRGGBB or #AARRGGBB).
 */
public class VectorMasterView extends View {
    /**
     * Namespace of the android: attributes; every lookup below uses it, so attributes without that
     * prefix are never read.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    /**
     * Filled once by readVector and never cleared, so findPath hands out the same objects that
     * onDraw draws.
     */
    private final ArrayList<OutlineShape> shapes = new ArrayList<>();
    /**
     * Stays 1 unless the vector tag gives a viewport, so a missing attribute still leaves onDraw a
     * non-zero divisor.
     */
    private float viewportWidth = 1;
    private float viewportHeight = 1;

    public VectorMasterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.VectorMasterView);
        int vectorRes = styledAttributes.getResourceId(R.styleable.VectorMasterView_vector_src, 0);
        // The id is read out before recycling, since a recycled TypedArray must not be used again.
        styledAttributes.recycle();
        readVector(vectorRes);
    }

    private void readVector(int vectorRes) {
        XmlResourceParser parser = getResources().getXml(vectorRes);
        try {
            // Walks every tag of the document but reads only vector and path tags; any other tag,
            // such as group, is passed over with its attributes, while the paths inside it are
            // still read.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if (parser.getName().equals("vector")) {
                    viewportWidth = parser.getAttributeFloatValue(ANDROID, "viewportWidth", 1);
                    viewportHeight = parser.getAttributeFloatValue(ANDROID, "viewportHeight", 1);
                } else if (parser.getName().equals("path")) {
                    // a path with a stroke colour is drawn as a line, any other is filled
                    boolean stroked = parser.getAttributeValue(ANDROID, "strokeColor") != null;
                    // Only one colour is kept: a stroked path takes its stroke colour and ignores
                    // any fill, and a missing colour falls back to black.
                    int color = stroked ? parser.getAttributeIntValue(ANDROID, "strokeColor", Color.BLACK)
                            : parser.getAttributeIntValue(ANDROID, "fillColor", Color.BLACK);
                    shapes.add(new OutlineShape(parser.getAttributeValue(ANDROID, "name"),
                            SvgPathParser.parsePath(parser.getAttributeValue(ANDROID, "pathData")),
                            color, parser.getAttributeFloatValue(ANDROID, "strokeWidth", 0), stroked));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Parse and read errors become an unchecked exception that names the resource, so
            // construction fails rather than showing a partly read vector.
            throw new IllegalArgumentException("Cannot read vector " + getResources().getResourceName(vectorRes), e);
        } finally {
            // Runs on success and failure alike, closing the parser that getXml handed out.
            parser.close();
        }
    }

    /**
     * Linear search in document order: with duplicate names the first path wins, a path without a
     * name never matches, and null comes back when nothing matches.
     */
    public OutlineShape findPath(String name) {
        for (OutlineShape shape : shapes) {
            if (name.equals(shape.getName())) {
                return shape;
            }
        }
        return null;
    }

    public void update() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The save and restore pair keeps the scale from reaching anything drawn on this canvas
        // after these paths.
        canvas.save();
        // x and y are scaled separately, so the drawing takes the view's aspect ratio: a 24 by 24
        // viewport in a 200 by 100 view is drawn about 8.33 times wider and 4.17 times taller,
        // stroke widths included.
        canvas.scale(getWidth() / viewportWidth, getHeight() / viewportHeight);
        for (OutlineShape shape : shapes) {
            shape.draw(canvas);
        }
        canvas.restore();
    }
}
