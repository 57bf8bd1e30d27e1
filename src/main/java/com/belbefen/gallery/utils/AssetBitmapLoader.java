/*
 * Loads an image from the app's assets at reduced resolution. decodeSampledBitmapFromAsset first
 * reads the image only for its size and asks calculateInSampleSize for a power-of-two reduction
 * factor. It then opens the asset again and decodes the pixels at that factor. Any I/O failure is
 * logged and yields null.
 */
package com.belbefen.gallery.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class AssetBitmapLoader {

    private static final String TAG = "a";


    /**
     * Returns the largest power-of-two divisor for use in downscaling a bitmap
     * that will not result in the scaling past the desired dimensions.
     *
     * @param options   Options retrieved by decoding a bitmap with the
     *                  inJustDecodeBounds property set to true in
     *                  BitmapFactory.decodeFile(String, Options)
     * @param reqWidth  The desired width of the resulting bitmap
     * @param reqHeight The desired height of the resulting bitmap
     */
    private static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images already within the requested size keep a factor of 1, so no upscaling happens
        // here.
        if (height > reqHeight || width > reqWidth) {

            int halfHeight = height / 2;
            int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (((halfHeight / inSampleSize) >= reqHeight)
                    && ((halfWidth / inSampleSize) >= reqWidth)) {
                inSampleSize *= 2;
            }
        }
        // For a 4000x3000 image and a 1000x750 request the halves are 2000x1500. The factor goes
        // from 1 to 2 to 4, then 1500/4 = 375 is below 750, so 4 is returned and the decoded
        // bitmap is 1000x750.
        return inSampleSize;
    }


    /**
     * Decode and sample down a bitmap from assets
     */
    public static Bitmap decodeSampledBitmapFromAsset(
            Context context, String filename, int reqWidth, int reqHeight) {
        AssetManager assets = context.getAssets();
        try {

            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream inputStream = assets.open(filename);
            // First pass only reads the image dimensions
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();

            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;

            // The first decode consumed the stream, so the asset is opened again for the real
            // decode.
            inputStream = assets.open(filename);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            return bitmap;

        } catch (IOException e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
        return null;
    }


}
