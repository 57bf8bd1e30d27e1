/*
 * Prepares the Robolectric process for the app and gives tests helpers for files and views.
 * prepare must run first in each test: it resets external storage and static caches, registers the
 * media provider and grants the manifest's permissions. picture, copyFolder and screenshot then
 * write into that storage, and texts walks a view tree to read what is on screen.
 */
package com.belbefen.gallery;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.internal.DebouncingOnClickListener;

import com.belbefen.gallery.host.MediaStoreProvider;
import com.belbefen.gallery.utils.AppConstants;
import com.belbefen.gallery.utils.AppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** The host's part under Robolectric, shared by the start (AppStart) and the tests. */
public final class Host {

    private Host() {
    }

    /**
     * Lays out the device's standard folders, registers the media-store stand-in and grants what
     * the manifest asks for, as a user taps Allow. A new process has no cached preferences or
     * file-provider roots or pending click debounce: the earlier test's are dropped. The app keeps the storage path it read
     * first (AppConstants), so every test gets that storage, emptied.
     */
    public static Application prepare() throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Storage is pointed at the directory AppConstants captured, because the app keeps that
        // path for the whole run.
        ShadowEnvironment.setExternalStorageDirectory(AppConstants.externalStorageDir.toPath());
        // Only the contents are deleted; the root directory itself is kept.
        empty(AppConstants.externalStorageDir);
        // Clearing this static makes the app create a fresh preferences instance.
        ReflectionHelpers.setStaticField(AppPreferences.class, "prefs", null);
        // Turns clicks back on, in case an earlier test left the debounce disabled.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Created after emptying, so the camera folder always exists at the start of a test.
        new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").mkdirs();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Reads the app's own requested permissions; the field is null when there are none, hence
        // the check.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        return app;
    }

    private static void empty(File dir) {
        // listFiles returns null for a plain file, which ends the recursion.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                empty(f);
                // Children go before their directory, because delete fails on a non-empty
                // directory.
                f.delete();
            }
        }
    }

    /** Copies the files of a folder into external storage under the folder's own name; returns the copy. */
    public static File copyFolder(File source) throws IOException {
        File dest = new File(Environment.getExternalStorageDirectory(), source.getName());
        dest.mkdirs();
        File[] files = source.listFiles();
        if (files != null) {
            for (File f : files) {
                // Only plain files are copied; subfolders are skipped, and existing copies are
                // overwritten.
                if (f.isFile()) {
                    Files.copy(f.toPath(), new File(dest, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        return dest;
    }

    /** Writes a small real picture (PNG or JPEG by the name's extension) into external storage. */
    public static File picture(String folder, String name, int color) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        // A 40x30 bitmap filled with one colour keeps the files tiny but decodable.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Any name not ending in .png is written as JPEG at quality 90.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Clamped to at least 1, because createBitmap rejects a zero size before layout has run.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The texts of the visible text views under a view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // isShown is false when this view or any ancestor is not visible, so whole hidden subtrees
        // are skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out of the result.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
