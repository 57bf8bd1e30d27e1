// Stand-in written for this project for the photo-filters library (com.zomato.photofilters);
// it is not that library. Adds a fixed amount to the red, green and blue of every pixel.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class BrightnessSubFilter implements SubFilter {
    private final int brightness;

    /**
     * @param brightness added to each colour channel; 0 leaves the image as it is, negative darkens
     */
    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public void process(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xFF000000)
                    | (Channels.clamp(((p >> 16) & 0xFF) + brightness) << 16)
                    | (Channels.clamp(((p >> 8) & 0xFF) + brightness) << 8)
                    | Channels.clamp((p & 0xFF) + brightness);
        }
    }
}
