// Replacement written for this project for the hidden-camera library (com.androidhiddencamera);
// it is not that library.
package com.androidhiddencamera;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public final class HiddenCameraUtils {

    private HiddenCameraUtils() {
    }

    /**
     * Opens the system screen where the user lets this app draw over other apps. Before Android 6
     * that right comes with the install and there is no such screen, so nothing opens.
     */
    public static void openDrawOverPermissionSetting(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
