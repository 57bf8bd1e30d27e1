/*
 * Static helpers for the gallery's media on disk: bitmap transforms, copying, moving, deleting,
 * and encrypting images and videos into a private folder under external storage, then asking the
 * media scanner to index the result. The copy-style methods share one pattern: build a target
 * path, pick a copy_N name if that path is taken, stream the bytes through a 1 KB buffer, then
 * broadcast or scan the new path. Every encryption method derives its key through getEncryptKey
 * and passes the key, the source file and the target file to FileEncryptor.encryptFile, so all of
 * them use the same key. Path handling splits absolute paths on the separator and takes the parent
 * folder name from the second-to-last token. AppConstants.decryptSuffix is stripped to map a
 * decrypted working folder back to its encrypted folder. No method keeps state; the one shared
 * input is MainActivity.folderList, which is read when restoring a private image.
 */
package com.belbefen.gallery.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.belbefen.gallery.activity.MainActivity;
import com.belbefen.gallery.callback.ResultListener;
import com.belbefen.gallery.widget.MyTextView;
import com.belbefen.gallery.widget.NetworkErrorDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.security.MessageDigest;

public class GalleryFileUtils {

    /**
     * Returns a new bitmap rotated by degrees. createBitmap sizes the result to the rotated
     * bounds, so 90 degrees on a 200x100 image gives 100x200, and filter=true smooths angles that
     * are not right angles.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Mirrors the image by scaling an axis by -1. horizontal flips left to right, vertical flips
     * top to bottom, both together equal a 180-degree turn, and neither leaves the pixels as they
     * are. The size never changes.
     */
    public static Bitmap flipBitmap(Bitmap bitmap, boolean horizontal, boolean vertical) {
        Matrix matrix = new Matrix();
        float x = horizontal ? -1.0f : 1.0f;
        float y = vertical ? -1.0f : 1.0f;
        matrix.preScale(x, y);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Returns null when nothing exists at path. Otherwise it returns whatever BitmapFactory
     * decodes, which is itself null for data it cannot read, so callers must check for null in
     * both cases.
     */
    public static Bitmap decodeBitmap(String path) {
        File file = new File(path);
        if (file.exists()) {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        } else {

            return null;
        }

    }

    /**
     * Derives the key text used by every encryption method here. It takes the SHA-256 digest of a
     * fixed UTF-8 passphrase and writes the first 16 of its 32 bytes as lowercase hex, giving a
     * 32-character string that is identical on every call.
     */
    public static String getEncryptKey() {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] encoded = digest.digest("YOUR_KEY_PASSPHRASE".getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();

            // hex of the first 16 bytes of the digest
            for (int i = 0; i < 16; i++) {
                // Masking with 0xFF turns the signed byte into 0..255, so -1 becomes 255 and
                // prints as ff rather than ffffffff.
                String s = Integer.toHexString(encoded[i] & 0xFF);
                // Pads single-digit values so every byte takes two characters; for example, 10
                // gives a, which is stored as 0a.
                if (s.length() == 1) sb.append('0');
                sb.append(s);
            }

            return sb.toString();
        } catch (Exception e) {
            // SHA-256 and UTF-8 are both required on every Java platform, so this only turns the
            // checked exceptions into an unchecked one.
            throw new RuntimeException(e);
        }
    }

    /**
     * Copies sourcePath into the desPath folder under a name not yet used there and returns the
     * new absolute path. If any step throws, it logs the message and returns null. A scan
     * broadcast for the new file lets the gallery list it.
     */
    public static String copyFile(Context mContext, String sourcePath, String desPath) {
        try {
            File sourceLocation = new File(sourcePath);
            File targetLocation = new File(desPath + File.separator + sourceLocation.getName());
            if (!targetLocation.exists()) {
                targetLocation.createNewFile();
            } else {
                // Collision naming: i is incremented before it is used, so the first alternative
                // tried is copy_2 joined directly to the name with no separator. For example,
                // copy_2img.jpg is tried, then copy_3img.jpg, until a free name turns up.
                int i = 1;
                while (targetLocation.exists()) {
                    i++;
                    targetLocation = new File(desPath + File.separator + "copy_" + i + sourceLocation.getName());

                }
                targetLocation.createNewFile();
                AppLogger.logError("moveFile1", "copy targetLocation==>>" + targetLocation.getAbsolutePath());
            }

            // Opening the output stream truncates the empty file created above. A missing source
            // raises FileNotFoundException here, and the method returns null.
            InputStream in = new FileInputStream(sourceLocation);
            OutputStream out = new FileOutputStream(targetLocation);

            // Copy the bits from input stream to output stream
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 only at end of stream. Writing len bytes rather than the whole
            // buffer keeps stale bytes from an earlier read out of the last, partial chunk.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            out.flush();
            out.close();
            // ACTION_MEDIA_SCANNER_SCAN_FILE with a file Uri asks the system to index this single
            // new file.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(targetLocation);
            mediaScanIntent.setData(contentUri);
            mContext.sendBroadcast(mediaScanIntent);
            return targetLocation.getAbsolutePath();
        } catch (FileNotFoundException ex) {
            Log.e("tag", ex.getMessage());
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
        return null;
    }

    /**
     * Loads the typeface from the app's assets by relative path. createFromAsset throws if the
     * asset is missing, so font must name an existing asset file.
     */
    public static void applyFont(Context mContext, MyTextView textView, String font) {
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),
                font);

        textView.setTypeface(typeface);
    }

    /**
     * Asks the media scanner to index path and reports completion through listener.onResult(true).
     * On API 14 and above the scan is asynchronous and the listener fires later from the scanner's
     * completion callback. Below API 14 a media-mounted broadcast is sent and the listener is
     * called at once. The listener is never called with false.
     */
    public static void scanMediaFileWithCallback(Context mContext, String path, final ResultListener listener) {

        // A one-element array lets the anonymous listener write a value that the enclosing method
        // can also reach.
        final boolean[] isScanned = {false};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            MediaScannerConnection.OnScanCompletedListener scanCompletedListener = new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Log.e("ExternalStorage", "Scanned " + path);
                    isScanned[0] = true;
                    listener.onResult(true);
                }
            };

            MediaScannerConnection.scanFile(mContext, new String[]{path},
                    null, scanCompletedListener);
        } else {
            Log.e("-->", " < 14");
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse(path)));
            isScanned[0] = true;
            listener.onResult(true);
        }

    }

    /**
     * Returns true only when an active network reports that it is connected. Otherwise it shows a
     * NetworkErrorDialog built from context before returning false, so this check has a visible
     * effect on the user.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            return true;
        } else {
            NetworkErrorDialog dialog = new NetworkErrorDialog(context);
            dialog.show();

            return false;
        }
    }

    /**
     * Returns true whenever a file existed at path, then rescans path so the media store can drop
     * the entry. When nothing is there it returns false without scanning.
     */
    public static boolean deleteFile(Context mContext, String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
            Log.e("delete file", "===>>>");
            scanMediaFile(mContext, path);
            return true;
        }
        return false;

    }

    /**
     * Stops at the first permission that is not granted. A null context or a null array skips the
     * check and returns true, and so does an empty list of permissions.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Delete the encrypted file
     */
    public static String deleteEncryptedFile(Context mContext, String path) {

        // Removes every _decrypt occurrence; for example, /x/Trip_decrypt/a.jpg becomes
        // /x/Trip/a.jpg.
        String imageDir = path.replace("_decrypt", "");
        // Keeps only the text after the last double slash. A path without // stays whole, so
        // /x/Trip/a.jpg maps to /x/Trip/a.jpg.enc, and the method returns that file's parent
        // folder, or null when the .enc file is absent.
        String[] splits = imageDir.split("//");
        AppLogger.logError("deleteEncryptImages", "===>>>" + splits[splits.length - 1] + ".enc");
        File file = new File(splits[splits.length - 1] + ".enc");
        String parentPath = file.getParentFile().getAbsolutePath();
        if (file.exists()) {
            file.delete();
            Log.e("delete encrypt file", "===>>>");
            // The scan is issued for the path the caller passed in, not for the .enc path.
            scanMediaFile(mContext, path);
            return parentPath;
        }
        return null;

    }

    /**
     * Copies the source into desPath under a collision-free name, scans the new file and returns
     * its absolute path, or null on any exception. The source file is not deleted here.
     */
    public static String moveFile(Context mContext, String sourcePath, String desPath) {
        try {
            File sourceLocation = new File(sourcePath);
            File targetLocation = new File(desPath + File.separator + sourceLocation.getName());

            AppLogger.logError("moveFile1", "targetLocation==>>" + targetLocation.getAbsolutePath());
            AppLogger.logError("moveFile1", "sourceLocation==>>" + sourceLocation.getAbsolutePath());
            if (!targetLocation.exists()) {
                targetLocation.createNewFile();
            } else {
                int i = 1;
                while (targetLocation.exists()) {
                    i++;
                    targetLocation = new File(desPath + File.separator + "copy_" + i + sourceLocation.getName());

                }
                targetLocation.createNewFile();
                AppLogger.logError("moveFile1", "copy targetLocation==>>" + targetLocation.getAbsolutePath());
            }

            InputStream in = new FileInputStream(sourceLocation);
            OutputStream out = new FileOutputStream(targetLocation);

            // Copy the bits from input stream to output stream
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            out.flush();
            out.close();
            AppLogger.logError("GalleryFolderLoad", "move to file");

            // Unlike the broadcast in copyFile, this goes through scanMediaFile, which uses
            // MediaScannerConnection on API 14 and above.
            scanMediaFile(mContext, targetLocation.getAbsolutePath());

            return targetLocation.getAbsolutePath();

        } catch (FileNotFoundException ex) {
            Log.e("tag", ex.getMessage());
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
        return null;

    }

    /**
     * Judges the type only by the file name's extension, using the JDK's name-to-MIME table. For
     * example, a.png gives image/png and true, while an unknown or absent extension gives null and
     * false. The file content is never read.
     */
    public static boolean isImageFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("image");
    }

    /**
     * Get Encrypt File
     */
    public static File encryptFile(Context context, String path) {
        // The encrypted file sits beside the original, at the path with the decrypt suffix removed
        // plus .enc. For a suffix S, /x/TripS/a.jpg becomes /x/Trip/a.jpg.enc. The original stays
        // in place.
        File file = new File(path);

        File encryptFile = new File(path.replace(AppConstants.decryptSuffix, "") + ".enc");
        AppLogger.logError("camera_file_encypt", "===>>" + encryptFile.getAbsolutePath());

        try {
            // A failure of createNewFile is only printed; encryption is still attempted on the
            // same target.
            encryptFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileEncryptor.encryptFile(getEncryptKey(), file, encryptFile);
        scanMediaFile(context, encryptFile.getAbsolutePath());

        return encryptFile;
    }

    /**
     * Move the file to encrypted folder
     */
    public static void moveEncryptedFile(Context mContext, String sourceLocation, String targetLocation) {
        // Encrypts sourceLocation into targetLocation, with the decrypt suffix removed, as
        // name.enc, then scans the new file. Collisions take copy_N names as in moveFile, so an
        // existing a.jpg.enc leads to copy_2a.jpg.enc. The source is not deleted, nothing is
        // returned, and failures are only logged.
        try {
            File sourceLocationFile = new File(sourceLocation);
            File targetFile = new File(targetLocation.replace(AppConstants.decryptSuffix, "") + File.separator + sourceLocationFile.getName() + ".enc");
            AppLogger.logError("moveEncryptFile1", "targetLocation==>>" + targetFile.getAbsolutePath());
            AppLogger.logError("moveEncryptFile1", "sourceLocation==>>" + sourceLocationFile.getAbsolutePath());

            if (!targetFile.exists()) {
                targetFile.createNewFile();
            } else {
                int i = 1;
                while (targetFile.exists()) {
                    i++;
                    targetFile = new File(targetLocation.replace(AppConstants.decryptSuffix, "") + File.separator + "copy_" + i + sourceLocationFile.getName() + ".enc");

                }
                targetFile.createNewFile();
                AppLogger.logError("moveFile1", "copy targetLocation==>>" + targetFile.getAbsolutePath());
            }
            boolean isMoved = FileEncryptor.encryptFile(GalleryFileUtils.getEncryptKey(), sourceLocationFile, targetFile);
            AppLogger.logError("moveEncryptFile1", "===>>>" + isMoved);
            scanMediaFile(mContext, targetFile.getAbsolutePath());


        } catch (FileNotFoundException ex) {
            Log.e("tag", ex.getMessage());
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }

    }

    /**
     * Move file and replace the normal file
     */
    public static String moveFileReplace(Context mContext, String sourceLocation, String targetLocation) {
        // Copies into targetLocation under the same name, then broadcasts a scan and deletes the
        // source through deleteFile. It returns the target path, or null on an exception.
        try {
            File sourceLocationFile = new File(sourceLocation);
            File targetFile = new File(targetLocation + File.separator + sourceLocationFile.getName());
            AppLogger.logError("moveFile1", "targetLocation==>>" + targetFile.getAbsolutePath());
            AppLogger.logError("moveFile1", "targetLocation==>>" + sourceLocationFile.getAbsolutePath());
            if (!targetFile.exists()) {
                targetFile.createNewFile();
            }

            InputStream in = new FileInputStream(sourceLocationFile);
            // FileOutputStream truncates an existing target, which is why this variant replaces a
            // same-named file instead of choosing a copy_N name.
            OutputStream out = new FileOutputStream(targetFile);
            // Copy the bits from input stream to output stream
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            out.flush();
            out.close();
            AppLogger.logError("GalleryFolderLoad", "move to file");
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(targetFile)));
            // The source is deleted only after the copy is closed and broadcast, so an exception
            // during the copy leaves the source in place.
            GalleryFileUtils.deleteFile(mContext, sourceLocationFile.getAbsolutePath());
            return targetFile.getAbsolutePath();

        } catch (FileNotFoundException ex) {
            Log.e("tag", ex.getMessage());
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
        return null;
    }


    /**
     * Requests indexing of a single path and returns the flag's value at the moment of return. On
     * API 14 and above scanFile is asynchronous, and the flag is set only when the callback runs.
     * Below API 14 a media-mounted broadcast is sent and true is returned at once.
     */
    public static boolean scanMediaFile(Context mContext, String path) {
        final boolean[] isScanned = {false};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            MediaScannerConnection.OnScanCompletedListener scanCompletedListener = new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Log.e("ExternalStorage", "Scanned " + path);
                    isScanned[0] = true;
                }
            };

            MediaScannerConnection.scanFile(mContext, new String[]{path},
                    null, scanCompletedListener);
        } else {
            Log.e("-->", " < 14");
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse(path)));
            isScanned[0] = true;
        }
        return isScanned[0];
    }


    /**
     * Encrypts an image into a private folder named after its current parent folder. For example,
     * for .../DCIM/Camera/a.jpg the second-to-last token, Camera, becomes the folder name under
     * the external root plus privateFolder, and the target is .../Camera/a.jpg.enc. It returns
     * that path whatever FileEncryptor reports.
     */
    public static String encryptToFolder(Context context, String imagepath) {
        File file = new File(imagepath);
        Log.e("image path", "===>>>" + imagepath);
        String[] splits = file.getAbsolutePath().split(File.separator);
        AppLogger.logError("splits", "===>>>" + splits[splits.length - 2]);

        File destFiles = new File(Environment.getExternalStorageDirectory().toString() + AppConstants.privateFolder, splits[splits.length - 2]);
        if (!destFiles.exists()) {
            destFiles.mkdirs();
        }

        // Swaps the extension for .jpg, so clip.mp4 becomes clip.jpg. A name with no dot makes
        // lastIndexOf return -1, and substring then throws.
        String thumbnailPath = Environment.getExternalStorageDirectory().toString()
                + AppConstants.privateFolder + file.getName().
                replace(file.getName().substring(file.getName().lastIndexOf(".")), ".jpg");

        AppLogger.logError("dest path", "===>>>" + thumbnailPath);


        File destFile = new File(destFiles.getAbsolutePath(), file.getName() + ".enc");


        // There is no copy_N naming here; an existing .enc file of the same name is handed to the
        // encryptor as it is.
        if (!destFile.exists()) {
            try {
                destFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        Log.e("sha256()", "===>>>>");
        boolean encrypted = FileEncryptor.encryptFile(getEncryptKey(), file, destFile);
        AppLogger.logError("isEncypt", "===>>>" + encrypted);


        return destFile.getAbsolutePath();
    }

    /**
     * Rename the encrypt folder
     */
    public static void moveEncryptedFolder(Context mContext, String oldFolderName, String newFolderName) {

        // Renames a private folder: each file of oldFolderName is copied into newFolderName under
        // the same name, scanned, and its original deleted, and then the old folder itself is
        // deleted. oldFolderName must name an existing directory; otherwise listFiles returns null
        // and no file is moved.
        try {

            File targetLocation = new File(Environment.getExternalStorageDirectory() + AppConstants.privateFolder + newFolderName);
            File mainFolder = new File(Environment.getExternalStorageDirectory() + AppConstants.privateFolder + oldFolderName);
            AppLogger.logError("RenameEncyptFile mainFolder", "===>>>" + mainFolder.listFiles().length);
            if (!targetLocation.exists()) {
                // mkdir does not create missing parents, so the private root must already exist
                // for the new folder to be created.
                targetLocation.mkdir();
            }
            File[] listFiles = mainFolder.listFiles();

            for (int i = 0; i < listFiles.length; i++) {
                File sourceLocation = listFiles[i];
                // A file of the same name already in the new folder is overwritten, because the
                // output stream truncates it.
                File targetFile = new File(targetLocation + File.separator + listFiles[i].getName());
                AppLogger.logError("RenameEncyptFile", "targetLocation==>>" + targetFile.getAbsolutePath());
                AppLogger.logError("RenameEncyptFile", "SourceLoacation==>>" + sourceLocation.getAbsolutePath());

                if (!targetFile.exists()) {
                    targetFile.createNewFile();
                }

                InputStream in = new FileInputStream(sourceLocation);
                OutputStream out = new FileOutputStream(targetFile);

                // Copy the bits from input stream to output stream
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.flush();
                out.close();
                AppLogger.logError("GalleryFolderLoad", "move to file");
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(targetFile)));
                // Each original is deleted only after its copy is closed, so a failure partway
                // through leaves the remaining originals in the old folder.
                GalleryFileUtils.deleteFile(mContext, sourceLocation.getAbsolutePath());
            }

            // File.delete removes a directory only if it is empty, so the old folder goes away
            // only once every file in it has been moved.
            GalleryFileUtils.deleteFile(mContext, mainFolder.getAbsolutePath());
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("tag", e.getMessage());
        }
    }

    /**
     * Follows the same steps as encryptToFolder, except that the decrypt suffix is stripped from
     * the parent folder name. A file under a decrypted working folder therefore lands back in its
     * private folder, and the method returns FileEncryptor's success flag instead of the path.
     */
    public static boolean encryptImage(Context context, String imagepath) {
        File file = new File(imagepath);
        Log.e("image path", "===>>>" + imagepath);
        String[] splits = file.getAbsolutePath().split(File.separator);
        AppLogger.logError("splits", "===>>>" + splits[splits.length - 2]);

        File destFiles = new File(Environment.getExternalStorageDirectory().toString() + AppConstants.privateFolder,
                splits[splits.length - 2].replace(AppConstants.decryptSuffix, ""));
        if (!destFiles.exists()) {
            destFiles.mkdirs();
        }

        String thumbnailPath = Environment.getExternalStorageDirectory().toString()
                + AppConstants.privateFolder + file.getName().
                replace(file.getName().substring(file.getName().lastIndexOf(".")), ".jpg");

        AppLogger.logError("dest path", "===>>>" + thumbnailPath);


        File destFile = new File(destFiles.getAbsolutePath(), file.getName() + ".enc");


        if (!destFile.exists()) {
            try {
                destFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        Log.e("sha256()", "===>>>>");
        boolean encrypted = FileEncryptor.encryptFile(getEncryptKey(), file, destFile);
        AppLogger.logError("isEncypt", "===>>>" + encrypted);


        return encrypted;
    }

    /**
     * Copies a private image back into the public gallery and keeps the source. The parent folder
     * name, minus _decrypt, is matched case-insensitively against MainActivity.folderList, and on
     * a match the file goes beside that folder's first image. It returns true after copying and
     * scanning, and false on any exception.
     */
    public static boolean addPrivateImageToNormal(Context mContext, String sourcePath) {
        File file = null;
        File sourceFile = null;
        String[] token = sourcePath.split(File.separator);
        String foldername = token[token.length - 2];
        foldername = foldername.replace("_decrypt", "");
        AppLogger.logError("AddPrivateToNormalImage", "foldername===>>>" + foldername);

        // The loop does not break, so when several folders match, the last one wins. A matched
        // folder must hold at least one image, or get(0) throws.
        for (int i = 0; i < MainActivity.folderList.size(); i++) {
            if (MainActivity.folderList.get(i).getFolderName().equalsIgnoreCase(foldername)) {

                File firstImage = new File(MainActivity.folderList.get(i).getImages().get(0).path);
                AppLogger.logError("AddPrivateToNormalImage", "file path===>>>" + firstImage.getParent());
                file = new File(firstImage.getParent() + "/" + token[token.length - 1]);

            }
        }

        if (file == null) {


            // contains is a substring test, so with a root of /storage/emulated/0 a folder named 0
            // or emulated sends the file to the root itself. Any other unmatched name gets its own
            // folder under the root.
            if (Environment.getExternalStorageDirectory().toString().contains(foldername)) {
                file = new File(Environment.getExternalStorageDirectory()
                        + File.separator + token[token.length - 1]);
            } else {
                file = new File(Environment.getExternalStorageDirectory()
                        + File.separator + foldername + File.separator + token[token.length - 1]);

            }
        }
        sourceFile = new File(sourcePath);
        AppLogger.logError("AddPrivateToNormalImage", "targetLocation===>>>" + file.getAbsolutePath());
        try {
            // The target folder is not created here. If it is missing, createNewFile fails and the
            // failure is only printed, then the FileOutputStream below throws and the method
            // returns false.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            InputStream in = new FileInputStream(sourceFile);
            OutputStream out = new FileOutputStream(file);
            int length;

            // copy the file content in bytes
            byte[] buffer = new byte[1024];
            // Testing for > 0 ends the loop just as -1 would, because read into a non-empty buffer
            // waits until it has at least one byte or reaches end of stream.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            in.close();
            out.close();

            GalleryFileUtils.scanMediaFile(mContext, file.getAbsolutePath());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }


    /**
     * Follows the same steps as encryptToFolder without the thumbnail name. The private folder
     * keeps the parent name as it is, including any decrypt suffix, and the .enc path is returned
     * whatever the encryptor reports.
     */
    public static String encryptVideo(Context context, String imagepath) {
        File file = new File(imagepath);
        Log.e("image path", "===>>>" + imagepath);
        String[] splits = file.getAbsolutePath().split(File.separator);
        AppLogger.logError("splits", "===>>>" + splits[splits.length - 2]);

        File destFiles = new File(Environment.getExternalStorageDirectory().toString() + AppConstants.privateFolder, splits[splits.length - 2]);
        if (!destFiles.exists()) {
            destFiles.mkdirs();
        }

        File destFile = new File(destFiles.getAbsolutePath(), file.getName() + ".enc");


        if (!destFile.exists()) {
            try {
                destFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        boolean encrypted = FileEncryptor.encryptFile(getEncryptKey(), file, destFile);
        AppLogger.logError("isEncypt video", "===>>>" + encrypted);


        return destFile.getAbsolutePath();
    }

}
