// Stand-in written for this project for the photo-filters library (com.zomato.photofilters);
// it is not that library. One pixel operation of a Filter.
package com.zomato.photofilters.imageprocessors;

/**
 * Unlike this int-array version, the library's SubFilter processes and returns a Bitmap.
 */
public interface SubFilter {

    /**
     * Changes the packed ARGB pixels in place.
     */
    void process(int[] pixels);
}
