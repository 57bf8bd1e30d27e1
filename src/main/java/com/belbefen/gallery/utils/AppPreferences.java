/*
 * Persists app settings in one private SharedPreferences file named after the package. Simple
 * values are stored directly. The user profile, the user answers and the folder cover maps are
 * converted to JSON with Gson and read back the same way. All instances share one
 * SharedPreferences object, and each setter commits before returning.
 */
package com.belbefen.gallery.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belbefen.gallery.R;
import com.belbefen.gallery.model.UserProfile;

import java.util.HashMap;

public class AppPreferences {

    /**
     * Static and filled only by the first constructor call, so every later instance reuses it
     * whatever context is passed.
     */
    private static SharedPreferences prefs = null;

    public AppPreferences(Context context) {
        if (prefs == null)
            prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public String getSavedPassword() {
        // Returns an empty string when no password has been saved.
        return prefs.getString("isPassSave", "");
    }

    public int getAppTheme() {
        // Falls back to the AppTheme9 style when no theme has been stored.
        return prefs.getInt("app_theme", R.style.AppTheme9);
    }

    public int getDefaultLayoutView() {
        return prefs.getInt("default_layout_view", 1);
    }

    public void setAppTheme(int theme) {
        Editor editor = prefs.edit();
        editor.putInt("app_theme", theme);
        editor.commit();
    }

    public void setUser(UserProfile user) {
        Editor editor = prefs.edit();
        Gson gson = new Gson();
        // The whole profile is serialized to JSON under this key.
        editor.putString("user_email", gson.toJson(user));
        editor.commit();
    }

    public void setSavedPassword(String password) {
        Editor editor = prefs.edit();
        editor.putString("isPassSave", password);
        editor.commit();

    }

    /**
     * The map replaces the stored value whole. Callers read it with getFolderCover, change it and
     * store it back; entries missing from the passed map are lost.
     */
    public void setFolderCover(HashMap<String, String> cover) {
        Editor editor = prefs.edit();
        Gson gson = new Gson();
        editor.putString("folder_cover", gson.toJson(cover));
        editor.commit();
    }

    public void setIntroPageLoad(boolean isIntroPageLoad) {
        Editor editor = prefs.edit();

        editor.putBoolean("is_into_page_load", isIntroPageLoad);
        editor.commit();
    }

    public void setDefaultLayoutView(int layoutViewId) {
        Editor editor = prefs.edit();

        editor.putInt("default_layout_view", layoutViewId);
        editor.commit();
    }

    public void setFolderVideoCover(HashMap<String, String> cover) {
        Editor editor = prefs.edit();
        Gson gson = new Gson();
        editor.putString("folder_video_cover", gson.toJson(cover));
        editor.commit();
    }

    public boolean isIntroPageLoad() {
        // Reads true until a value has been stored.
        return prefs.getBoolean("is_into_page_load", true);
    }

    public HashMap<String, String> getFolderCover() {
        Gson gson = new Gson();
        String json = prefs.getString("folder_cover", "");
        // A missing key yields the empty default, which maps to a new empty map rather than a null
        // from Gson.
        if (!json.equalsIgnoreCase(""))
            return gson.fromJson(json, new TypeToken<HashMap<String, String>>() {
            }.getType());
        else
            return new HashMap<>();
    }

    public void setPrivateFolderCover(HashMap<String, String> cover) {
        Editor editor = prefs.edit();
        Gson gson = new Gson();
        editor.putString("private_folder_cover", gson.toJson(cover));
        editor.commit();
    }

    public HashMap<String, String> getFolderVideoCover() {
        Gson gson = new Gson();
        String json = prefs.getString("folder_video_cover", "");
        if (!json.equalsIgnoreCase(""))
            return gson.fromJson(json, new TypeToken<HashMap<String, String>>() {
            }.getType());
        else
            return new HashMap<>();
    }

    public void setPrivateFolderVideoCover(HashMap<String, String> cover) {
        Editor editor = prefs.edit();
        Gson gson = new Gson();
        editor.putString("private_folder_video_cover", gson.toJson(cover));
        editor.commit();
    }

    public HashMap<String, String> getPrivateFolderCover() {
        Gson gson = new Gson();
        String json = prefs.getString("private_folder_cover", "");
        if (!json.equalsIgnoreCase(""))
            return gson.fromJson(json, new TypeToken<HashMap<String, String>>() {
            }.getType());
        else
            return new HashMap<>();
    }

    public UserProfile getUser() {
        Gson gson = new Gson();
        String json = prefs.getString("user_email", "");
        // With no stored profile the JSON is empty, and Gson returns null for empty input, so
        // callers get null.
        return gson.fromJson(json, new TypeToken<UserProfile>() {
        }.getType());
    }

    public void setUserAnswers(HashMap<String, String> answers) {
        Editor editor = prefs.edit();
        Gson gson = new Gson();
        editor.putString("user_anser", gson.toJson(answers));
        editor.commit();
    }

    public HashMap<String, String> getUserAnswers() {
        Gson gson = new Gson();
        String json = prefs.getString("user_anser", "");
        // Same pattern as the cover maps: an absent value gives an empty map, so callers can add
        // entries and pass the map back to setUserAnswers.
        if (!json.equalsIgnoreCase(""))
            return gson.fromJson(json, new TypeToken<HashMap<String, String>>() {
            }.getType());
        else
            return new HashMap<>();
    }

    public HashMap<String, String> getPrivateFolderVideoCover() {
        Gson gson = new Gson();
        String json = prefs.getString("private_folder_video_cover", "");
        if (!json.equalsIgnoreCase(""))
            return gson.fromJson(json, new TypeToken<HashMap<String, String>>() {
            }.getType());
        else
            return new HashMap<>();
    }
}
