/*
 * Pairs a folder name with its GalleryImage list; setImages keeps the given list object itself, so
 * later changes to that list show through getImages.
 */
package com.belbefen.gallery.model;

import java.util.ArrayList;

public class ImageAlbum {
    String folderName;
    ArrayList<GalleryImage> images;

    public String getFolderName() {
        return this.folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setImages(ArrayList<GalleryImage> images) {
        this.images = images;
    }

    public ArrayList<GalleryImage> getImages() {
        return this.images;
    }
}
