/*
 * Holds an image's path and a selection flag; both fields are public, so the accessors are
 * optional.
 */
package com.belbefen.gallery.model;

public class GalleryImage {
    public String path;
    public boolean selected;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return this.selected;
    }
}
