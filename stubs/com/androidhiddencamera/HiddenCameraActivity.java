// Replacement written for this project for the hidden-camera library (com.androidhiddencamera);
// it is not that library. An activity base that takes a picture with android.hardware.Camera
// without showing a preview, writes it to the CameraConfig's file and reports the result.
package com.androidhiddencamera;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public abstract class HiddenCameraActivity extends AppCompatActivity {
    private CameraConfig cameraConfig;
    private Camera camera;
    /** The preview goes to an off-screen texture: the camera needs a running preview to shoot. */
    private SurfaceTexture previewTexture;
    private boolean capturing;

    /** Called on the main thread once the picture is written to imageFile. */
    public abstract void onImageCapture(File imageFile);

    /** Called with one of the CameraError codes when the camera can't be used or the picture can't be saved. */
    public abstract void onCameraError(int errorCode);

    /**
     * Checks the camera permission and that a camera with the config's facing exists, then opens it
     * and starts the hidden preview. Failures go to onCameraError.
     */
    public void startCamera(CameraConfig config) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            onCameraError(CameraError.ERROR_CAMERA_PERMISSION_NOT_AVAILABLE);
            return;
        }
        if (findCameraId(config.getFacing()) < 0) {
            onCameraError(config.getFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? CameraError.ERROR_DOES_NOT_HAVE_FRONT_CAMERA : CameraError.ERROR_CAMERA_OPEN_FAILED);
            return;
        }
        releaseCamera();
        cameraConfig = config;
        openCamera();
    }

    /**
     * Takes a picture with the camera started by startCamera, to the config's current image file.
     * A call while the previous picture is still being taken is ignored.
     */
    public void takePicture() {
        if (cameraConfig == null) {
            onCameraError(CameraError.ERROR_CAMERA_OPEN_FAILED);
            return;
        }
        // openCamera reports its own failure.
        if (camera == null && !openCamera()) {
            return;
        }
        if (capturing) {
            return;
        }
        capturing = true;
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera shotCamera) {
                    capturing = false;
                    restartPreview();
                    saveImage(data, cameraConfig);
                }
            });
        } catch (RuntimeException e) {
            capturing = false;
            onCameraError(CameraError.ERROR_CAMERA_OPEN_FAILED);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraConfig != null && camera == null) {
            openCamera();
        }
    }

    /** The camera is given back while the activity is in the background; onResume takes it again. */
    @Override
    protected void onPause() {
        releaseCamera();
        super.onPause();
    }

    private static int findCameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return id;
            }
        }
        return -1;
    }

    private boolean openCamera() {
        int id = findCameraId(cameraConfig.getFacing());
        if (id < 0) {
            onCameraError(CameraError.ERROR_CAMERA_OPEN_FAILED);
            return false;
        }
        try {
            camera = Camera.open(id);
            setPictureSize(camera, cameraConfig.getResolution());
            previewTexture = new SurfaceTexture(0);
            camera.setPreviewTexture(previewTexture);
            camera.startPreview();
            return true;
        } catch (IOException | RuntimeException e) {
            releaseCamera();
            onCameraError(CameraError.ERROR_CAMERA_OPEN_FAILED);
            return false;
        }
    }

    private static void setPictureSize(Camera camera, int resolution) {
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        if (sizes == null || sizes.isEmpty()) {
            return;
        }
        Camera.Size chosen = sizes.get(0);
        for (Camera.Size size : sizes) {
            long area = (long) size.width * size.height;
            long chosenArea = (long) chosen.width * chosen.height;
            if (resolution == CameraConfig.RESOLUTION_HIGH ? area > chosenArea : area < chosenArea) {
                chosen = size;
            }
        }
        parameters.setPictureSize(chosen.width, chosen.height);
        camera.setParameters(parameters);
    }

    /** The camera stops its preview after a picture; it is started again for the next one. */
    private void restartPreview() {
        if (camera == null) {
            return;
        }
        try {
            camera.startPreview();
        } catch (RuntimeException e) {
            releaseCamera();
        }
    }

    private void releaseCamera() {
        capturing = false;
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (previewTexture != null) {
            previewTexture.release();
            previewTexture = null;
        }
    }

    /**
     * Turns the picture by the config's rotation and saves it in the config's format. Data that
     * doesn't decode as an image (a camera may hand over an empty buffer) is written as it came.
     */
    private void saveImage(byte[] data, CameraConfig config) {
        File imageFile = config.getImageFile();
        if (data == null || imageFile == null) {
            onCameraError(CameraError.ERROR_IMAGE_WRITE_FAILED);
            return;
        }
        File folder = imageFile.getParentFile();
        if (folder != null) {
            folder.mkdirs();
        }
        Bitmap bitmap = null;
        if (config.getImageRotation() != 0 || config.getImageFormat() != CameraConfig.FORMAT_JPEG) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        try (OutputStream out = new FileOutputStream(imageFile)) {
            if (bitmap == null) {
                out.write(data);
            } else {
                Matrix matrix = new Matrix();
                matrix.postRotate(config.getImageRotation());
                Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                turned.compress(config.getImageFormat() == CameraConfig.FORMAT_JPEG
                        ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, out);
            }
        } catch (IOException e) {
            onCameraError(CameraError.ERROR_IMAGE_WRITE_FAILED);
            return;
        }
        onImageCapture(imageFile);
    }
}
