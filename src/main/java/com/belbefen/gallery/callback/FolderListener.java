package com.belbefen.gallery.callback;

import java.util.ArrayList;

import com.belbefen.gallery.model.GalleryImage;

/**
 * Tells the new-folder screen which picked images were taken off the pick list.
 */
public interface FolderListener {
    void onImagesDeselected(ArrayList<GalleryImage> images);

    void onImageDeselected(String path);
}
