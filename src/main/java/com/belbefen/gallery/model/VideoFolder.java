/*
 * Gson model of a video folder, with its name under str_folder and its VideoItem entries under
 * al_videopath; folderName has a getter and a setter, videos only a getter.
 */
package com.belbefen.gallery.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VideoFolder {

    @Expose
    @SerializedName("al_videopath")
    public ArrayList<VideoItem> videos;

    @Expose
    @SerializedName("str_folder")
    public String folderName;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public ArrayList<VideoItem> getVideos() {
        return videos;
    }
}
