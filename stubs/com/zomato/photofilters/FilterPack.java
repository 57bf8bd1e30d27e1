// Stand-in written for this project for the photo-filters library (com.zomato.photofilters);
// it is not that library. The ready-made filters offered in the editor's filter strip.
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;

import java.util.ArrayList;
import java.util.List;

public final class FilterPack {

    private FilterPack() {
    }

    /**
     * Builds a new list each call, so callers may keep or change the filters they get.
     */
    public static List<Filter> getFilterPack(Context context) {
        // The context is never read here, unlike the library, whose filter pack passes it to
        // sub-filters that load resources through it.
        List<Filter> filters = new ArrayList<>();
        filters.add(filter("Bright", 40, 1f, 1f));
        filters.add(filter("Vivid", 0, 1.2f, 1.8f));
        filters.add(filter("Dramatic", -20, 1.6f, 1.1f));
        filters.add(filter("Fade", 30, 0.7f, 0.7f));
        filters.add(filter("Muted", 0, 0.9f, 0.4f));
        filters.add(filter("Mono", 0, 1.2f, 0f));
        filters.add(filter("Night", -45, 1.3f, 0.8f));
        return filters;
    }

    private static Filter filter(String name, int brightness, float contrast, float saturation) {
        Filter filter = new Filter(name);
        if (brightness != 0) {
            filter.addSubFilter(new BrightnessSubFilter(brightness));
        }
        if (contrast != 1f) {
            filter.addSubFilter(new ContrastSubFilter(contrast));
        }
        if (saturation != 1f) {
            filter.addSubFilter(new SaturationSubfilter(saturation));
        }
        return filter;
    }
}
