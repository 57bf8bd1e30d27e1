/*
 * Shared folder names, file name prefixes and extensions, and absolute storage paths for the app.
 * The path fields are concatenated once when the class is initialized, from the external storage
 * directory and the relative names above them. Reassigning one of these public, non-final fields
 * later does not change the paths already built from it.
 */
package com.belbefen.gallery.utils;

import android.os.Environment;

import com.belbefen.gallery.R;

import java.io.File;

public class AppConstants {

    public static String galleryFolder = "/Safe Gallery/";
    public static String privateFolder = "/.Galleryvault/Private/";
    public static String driveFolder = "/.Galleryvault/Drive";
    public static String providerSuffix = ".provider";
    public static String decryptSuffix = "_decrypt";
    public static String photoFilePrefix = "SafeGallery_";
    public static String videoFilePrefix = "SafeGallery_VID_";
    public static String privateCameraDecryptPath = "/.Galleryvault/Private/PrivateCamera" + decryptSuffix;
    public static String privateCameraPath = "/.Galleryvault/Private/PrivateCamera";
    public static String jpegExtension = ".jpeg";
    public static String mp4Extension = ".mp4";
    public static String supportEmail = "support@mail.example";

    public static String appName = "Safe Gallery";
    /**
     * Static fields initialize in declaration order, so this field must stay above every path that
     * concatenates it.
     */
    public static File externalStorageDir = Environment.getExternalStorageDirectory();

    public static String galleryRootPath = externalStorageDir + "/Safe Gallery";
    /**
     * privateFolder already has slashes at both ends, so only the folder name and the suffix are
     * appended.
     */
    public static String galleryDecryptPath = externalStorageDir + privateFolder + "Safe Gallery" + decryptSuffix;

    public static String driveDownloadImagePath = externalStorageDir + "/Android/data/com.dln.safegallery/cache/Drive Download/image";
    public static String driveDownloadVideoPath = externalStorageDir + "/Android/data/com.dln.safegallery/cache/Drive Download/video";

    public static String thumbnailImageCachePath = Environment.getExternalStorageDirectory() + "/Android/data/com.dln.safegallery/cache/thumbnail/image/";
    public static String thumbnailVideoCachePath = Environment.getExternalStorageDirectory() + "/Android/data/com.dln.safegallery/cache/thumbnail/video/";

    public static int theme1 = R.style.AppTheme1;
    public static int theme2 = R.style.AppTheme2;
    public static int jpegQuality = 100;
    public static boolean featureEnabled = false;
}
