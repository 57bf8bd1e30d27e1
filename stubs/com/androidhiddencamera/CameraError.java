// Replacement written for this project for the hidden-camera library (com.androidhiddencamera);
// it is not that library. The codes HiddenCameraActivity.onCameraError reports; their values are
// the ones the app's handler (PasswordActivity) switches on.
package com.androidhiddencamera;

public final class CameraError {
    public static final int ERROR_CAMERA_OPEN_FAILED = 1122;
    public static final int ERROR_IMAGE_WRITE_FAILED = 9854;
    public static final int ERROR_CAMERA_PERMISSION_NOT_AVAILABLE = 5472;
    public static final int ERROR_DOES_NOT_HAVE_FRONT_CAMERA = 8722;

    private CameraError() {
    }
}
