/*
 * Gson model of an image folder: a folder name and its FolderImage entries, read from the JSON
 * keys str_folder and imageListdetails, with imagePath and isSelected for each image.
 */
package com.belbefen.gallery.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ImageFolder {
    @Expose
    @SerializedName("imageListdetails")
    public ArrayList<FolderImage> images;
    @Expose
    @SerializedName("str_folder")
    public String folderName;

    public class FolderImage {
        @Expose
        @SerializedName("imagePath")
        public String path;
        @Expose
        @SerializedName("isSelected")
        public boolean selected;
    }
}
