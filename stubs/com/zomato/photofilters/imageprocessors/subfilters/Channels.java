// Stand-in written for this project for the photo-filters library (com.zomato.photofilters);
// it is not that library. Helper shared by the sub-filters.
package com.zomato.photofilters.imageprocessors.subfilters;

final class Channels {

    private Channels() {
    }

    static int clamp(float value) {
        return value < 0 ? 0 : value > 255 ? 255 : (int) value;
    }

    static int clamp(int value) {
        return value < 0 ? 0 : value > 255 ? 255 : value;
    }
}
