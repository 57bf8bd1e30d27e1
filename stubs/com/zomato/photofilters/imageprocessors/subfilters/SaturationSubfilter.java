// Stand-in written for this project for the photo-filters library (com.zomato.photofilters);
// it is not that library. Moves every pixel's colour away from (or towards) its own grey.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class SaturationSubfilter implements SubFilter {
    private final float saturation;

    /**
     * @param saturation 1 leaves the image as it is, 0 makes it grey, above 1 makes colours stronger
     */
    public SaturationSubfilter(float saturation) {
        this.saturation = saturation;
    }

    @Override
    public void process(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xFF;
            int g = (p >> 8) & 0xFF;
            int b = p & 0xFF;
            float grey = 0.299f * r + 0.587f * g + 0.114f * b;
            pixels[i] = (p & 0xFF000000)
                    | (Channels.clamp(grey + (r - grey) * saturation) << 16)
                    | (Channels.clamp(grey + (g - grey) * saturation) << 8)
                    | Channels.clamp(grey + (b - grey) * saturation);
        }
    }
}
