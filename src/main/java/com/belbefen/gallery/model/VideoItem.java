/*
 * Gson model of one video, mapping videoPath, videotime and videoName to strings and is_selected
 * to a selection flag.
 */
package com.belbefen.gallery.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoItem {
    @Expose
    @SerializedName("videoPath")
    public String videoPath;

    @Expose
    @SerializedName("videotime")
    public String videoTime;

    @Expose
    @SerializedName("videoName")
    public String videoName;

    @Expose
    @SerializedName("is_selected")
    public boolean selected;
}
