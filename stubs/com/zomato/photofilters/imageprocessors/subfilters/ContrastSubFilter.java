// Stand-in written for this project for the photo-filters library (com.zomato.photofilters);
// it is not that library. Stretches every colour channel away from (or towards) mid grey.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ContrastSubFilter implements SubFilter {
    private final float contrast;

    /**
     * @param contrast 1 leaves the image as it is, above 1 raises contrast, below 1 flattens it
     */
    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public void process(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xFF000000)
                    | (Channels.clamp((((p >> 16) & 0xFF) - 128) * contrast + 128) << 16)
                    | (Channels.clamp((((p >> 8) & 0xFF) - 128) * contrast + 128) << 8)
                    | Channels.clamp(((p & 0xFF) - 128) * contrast + 128);
        }
    }
}
