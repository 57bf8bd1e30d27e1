package com.belbefen.gallery.callback;

import java.util.ArrayList;

import com.belbefen.gallery.model.GalleryImage;

/**
 * Hands over one folder's image list and its display name.
 */
public interface FolderListener {
    void setImages(ArrayList<GalleryImage> images);

    void setFolderName(String folderName);
}
