// Replacement written for this project for the hidden-camera library (com.androidhiddencamera);
// it is not that library. The settings of the silent capture: target file, camera facing,
// resolution, image format and rotation.
package com.androidhiddencamera;

import android.content.Context;
import android.hardware.Camera;

import java.io.File;

public class CameraConfig {
    /** The resolution value asking for the camera's largest picture size; any other asks for its smallest. */
    static final int RESOLUTION_HIGH = 2006;
    /** The image format value for JPEG; any other value saves PNG. */
    static final int FORMAT_JPEG = 849;

    private File imageFile;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private int resolution = RESOLUTION_HIGH;
    private int imageFormat = FORMAT_JPEG;
    private int imageRotation;

    /**
     * The builder writes into this config, so a config already handed to startCamera can be
     * changed (for example given a new image file) through a new builder.
     */
    public Builder getBuilder(Context context) {
        return new Builder(context);
    }

    File getImageFile() {
        return imageFile;
    }

    int getFacing() {
        return facing;
    }

    int getResolution() {
        return resolution;
    }

    int getImageFormat() {
        return imageFormat;
    }

    int getImageRotation() {
        return imageRotation;
    }

    public class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setImageFile(File imageFile) {
            CameraConfig.this.imageFile = imageFile;
            return this;
        }

        /** Camera.CameraInfo.CAMERA_FACING_BACK (0) or CAMERA_FACING_FRONT (1). */
        public Builder setCameraFacing(int facing) {
            CameraConfig.this.facing = facing;
            return this;
        }

        public Builder setCameraResolution(int resolution) {
            CameraConfig.this.resolution = resolution;
            return this;
        }

        public Builder setImageFormat(int imageFormat) {
            CameraConfig.this.imageFormat = imageFormat;
            return this;
        }

        /** Degrees clockwise the captured picture is turned before it is saved (0, 90, 180, 270). */
        public Builder setImageRotation(int imageRotation) {
            CameraConfig.this.imageRotation = imageRotation;
            return this;
        }

        /** With no image file set, pictures go to a time-stamped file in the app's cache folder. */
        public CameraConfig build() {
            if (imageFile == null) {
                imageFile = new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis()
                        + (imageFormat == FORMAT_JPEG ? ".jpeg" : ".png"));
            }
            return CameraConfig.this;
        }
    }
}
