/*
 * Blurs a bitmap with RenderScript's intrinsic Gaussian blur and returns the blurred result, or
 * the input unchanged if memory runs out.
 */
package com.belbefen.gallery.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurUtils {
    private static float radius = 15;

    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        try {
            // The radius is stored in a static field shared by all calls before it is applied.
            // ScriptIntrinsicBlur accepts values only above 0 and up to 25.
            BlurUtils.radius = radius;
            Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);

            Bitmap outBitmap = Bitmap.createBitmap(inputBitmap);

            RenderScript rs = RenderScript.create(context);

            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
            Allocation tmpOut = Allocation.createFromBitmap(rs, outBitmap);


            theIntrinsic.setRadius(BlurUtils.radius);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            tmpOut.copyTo(outBitmap);
            // The allocations, the script and the RenderScript context are released once the
            // result has been copied back into outBitmap.
            tmpIn.destroy();
            tmpOut.destroy();
            theIntrinsic.destroy();
            rs.destroy();

            return outBitmap;
        }catch (OutOfMemoryError e){
            return bitmap;
        }

    }

}
