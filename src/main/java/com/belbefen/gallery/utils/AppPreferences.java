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

    private static SharedPreferences prefs = null;

    public AppPreferences(Context context) {
        if (prefs == null)
            prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public String getSavedPassword() {
        return prefs.getString("isPassSave", "");
    }

    public int getAppTheme() {
        return prefs.getInt("app_theme", R.style.AppTheme9);
    }

    public int getDefaultLayoutView() {
        return prefs.getInt("default_layout_view", 1);
    }

    public void setAppTheme(int theme) {
        Editor prefFaker = prefs.edit();
        prefFaker.putInt("app_theme", theme);
        prefFaker.commit();
    }

    public void setUser(UserProfile user) {
        Editor prefFaker = prefs.edit();
        Gson gson = new Gson();
        prefFaker.putString("user_email", gson.toJson(user));
        prefFaker.commit();
    }

    public void setSavedPassword(String password) {
        Editor prefFaker = prefs.edit();
        prefFaker.putString("isPassSave", password);
        prefFaker.commit();

    }

    public void setFolderCover(HashMap<String, String> cover) {
        Editor prefFaker = prefs.edit();
        Gson gson = new Gson();
        prefFaker.putString("folder_cover", gson.toJson(cover));
        prefFaker.commit();
    }

    public void setIntoPageLoad(boolean isIntoPageLoad) {
        Editor prefFaker = prefs.edit();

        prefFaker.putBoolean("is_into_page_load", isIntoPageLoad);
        prefFaker.commit();
    }

    public void setDefaultLayoutView(int layoutViewId) {
        Editor prefFaker = prefs.edit();

        prefFaker.putInt("default_layout_view", layoutViewId);
        prefFaker.commit();
    }

    public void setFolderVideoCover(HashMap<String, String> cover) {
        Editor prefFaker = prefs.edit();
        Gson gson = new Gson();
        prefFaker.putString("folder_video_cover", gson.toJson(cover));
        prefFaker.commit();
    }

    public boolean isIntoPageLoad() {
        return prefs.getBoolean("is_into_page_load", true);
    }

    public HashMap<String, String> getFolderCover() {
        Gson gson = new Gson();
        String json = prefs.getString("folder_cover", "");
        if (!json.equalsIgnoreCase(""))
            return gson.fromJson(json, new TypeToken<HashMap<String, String>>() {
            }.getType());
        else
            return new HashMap<>();
    }

    public void setPrivateFolderCover(HashMap<String, String> cover) {
        Editor prefFaker = prefs.edit();
        Gson gson = new Gson();
        prefFaker.putString("private_folder_cover", gson.toJson(cover));
        prefFaker.commit();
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
        Editor prefFaker = prefs.edit();
        Gson gson = new Gson();
        prefFaker.putString("private_folder_video_cover", gson.toJson(cover));
        prefFaker.commit();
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
        return gson.fromJson(json, new TypeToken<UserProfile>() {
        }.getType());
    }

    public void setUserAnswers(HashMap<String, String> answers) {
        Editor prefFaker = prefs.edit();
        Gson gson = new Gson();
        prefFaker.putString("user_anser", gson.toJson(answers));
        prefFaker.commit();
    }

    public HashMap<String, String> getUserAnswers() {
        Gson gson = new Gson();
        String json = prefs.getString("user_anser", "");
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
