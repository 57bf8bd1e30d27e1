/*
 * Supplies two Robolectric shadows. One lets ImageDecoder decode from a file descriptor by reading
 * it as a stream; the other makes a media scan report every path straight back to its callback.
 */
package com.belbefen.gallery;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.media.MediaScannerConnection;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowNativeImageDecoder;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;

/** Host side: Android behaviour that Robolectric lacks, registered for every run in robolectric.properties. */
public final class HostShadows {

    private HostShadows() {
    }

    /**
     * Host side: Robolectric 4.18.1's legacy graphics lack Android 12's nCreate(fd, length, ...),
     * which decoding a file takes; native graphics keep their own decoder.
     */
    @Implements(value = ImageDecoder.class, shadowPicker = FileImageDecoder.Picker.class)
    public static class FileImageDecoder extends ShadowImageDecoder {
        public static class Picker extends GraphicsShadowPicker<Object> {
            public Picker() {
                // This picker selects the shadow below under legacy graphics, and Robolectric's
                // native decoder shadow under native graphics.
                super(FileImageDecoder.class, ShadowNativeImageDecoder.class);
            }
        }

        @Implementation(minSdk = 31)
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
            // Wraps the descriptor in a stream and calls the stream overload with a 4096-byte
            // buffer; the length argument is unused.
            return nCreate(new FileInputStream(fd), new byte[4096], preferAnimation, src);
        }
    }

    /** Host side: Android's media scanner reports each scanned file; Robolectric's only records it. */
    @Implements(MediaScannerConnection.class)
    public static class MediaScanner extends ShadowMediaScannerConnection {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            // Callbacks run synchronously, in path order, each with a file URI; with a null
            // callback nothing is called.
            for (int i = 0; callback != null && i < paths.length; i++) {
                callback.onScanCompleted(paths[i], Uri.fromFile(new File(paths[i])));
            }
        }
    }
}
