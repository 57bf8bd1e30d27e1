// Stand-in written for this project for the photo-filters library (com.zomato.photofilters);
// it is not that library. Queues thumbnail entries and renders each through its filter.
package com.zomato.photofilters.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public final class ThumbnailsManager {
    private static final List<ThumbnailItem> queue = new ArrayList<>();

    private ThumbnailsManager() {
    }

    public static synchronized void clearThumbs() {
        queue.clear();
    }

    public static synchronized void addThumb(ThumbnailItem thumbnailItem) {
        queue.add(thumbnailItem);
    }

    /**
     * Gives each queued entry its own filtered copy of its image (entries may share one source
     * bitmap, which stays untouched), empties the queue and returns the entries in queue order.
     * The context is not needed by this pure-Java version.
     */
    public static synchronized List<ThumbnailItem> processThumbs(Context context) {
        List<ThumbnailItem> processed = new ArrayList<>(queue);
        queue.clear();
        for (ThumbnailItem item : processed) {
            if (item.image != null && item.filter != null) {
                // Each image keeps its full size, unlike the library, which first scales it to a
                // thumbnail size read from the context's resources.
                item.image = item.filter.processFilter(item.image.copy(Bitmap.Config.ARGB_8888, true));
            }
        }
        return processed;
    }
}
