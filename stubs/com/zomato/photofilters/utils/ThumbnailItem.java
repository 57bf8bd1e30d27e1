// Stand-in written for this project for the photo-filters library (com.zomato.photofilters);
// it is not that library. One entry of the filter strip: label, preview image and its filter.
package com.zomato.photofilters.utils;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class ThumbnailItem {
    public String filterName;
    public Bitmap image;
    /**
     * Starts as a filter with no steps, so an entry without a filter shows the image unchanged.
     */
    public Filter filter = new Filter();
}
