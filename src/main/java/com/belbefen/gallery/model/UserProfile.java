/*
 * Gson model mapping the JSON keys userName and profilePhoto to two public strings.
 */
package com.belbefen.gallery.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfile {
    @Expose
    @SerializedName("userName")
    public String userName;

    @Expose
    @SerializedName("profilePhoto")
    public String profilePhoto;

}
