/*
 * Drives the main screen through its floating add menu, then checks the files on emulated external
 * storage and the counts the tabs show. Robolectric only records activities started for a result
 * and does not run them, so each helper takes the recorded intent, builds the target activity
 * itself where needed, and hands its result back to main with receiveResult. AsyncTask work runs
 * inline, and the main looper is idled after each step, so every assertion sees finished work.
 * Setup leaves two pictures in Holiday and one clip in DCIM/Camera, and the later counts build on
 * these.
 */
package com.belbefen.gallery;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belbefen.gallery.activity.ImageMoveMainActivity;
import com.belbefen.gallery.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CameraAndNewFolderTest {

    /**
     * Built fresh before each test, so both tests start from the same seeded files.
     */
    private MainActivity main;

    @Before
    public void startMain() throws Exception {
        // AsyncTasks now run on the calling thread as soon as they are executed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Host.prepare();
        Host.picture("Holiday", "a.jpg", Color.RED);
        Host.picture("Holiday", "b.jpg", Color.BLUE);
        // Gives the videos tab a Camera folder holding one item.
        Files.write(new File(dir("DCIM/Camera"), "clip.mp4").toPath(), new byte[]{1, 2, 3});
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @Test
    public void cameraPhotoOrVideoIsSavedIntoTheChosenFolderAndTheTabRefreshes() throws Exception {
        // Asked for on the first tap: granting both starts one capture.
        String[] camera = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // Denied first, so the first camera tap has to ask for both permissions.
        shadowOf(main.getApplication()).denyPermissions(camera);
        tap(main.findViewById(R.id.fb_add));
        tap(main.findViewById(R.id.rl_camera));
        // The permission request shows up as a started activity with code 4, before any capture.
        assertEquals(4, shadowOf(main).getNextStartedActivityForResult().requestCode);
        shadowOf(main.getApplication()).grantPermissions(camera);
        main.onRequestPermissionsResult(4, camera, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Once both are granted, exactly one capture with code 1 follows, and the next read
        // returns null.
        assertEquals(1, shadowOf(main).getNextStartedActivityForResult().requestCode);
        assertEquals(null, shadowOf(main).getNextStartedActivityForResult());

        // A photo result that carries only a bitmap under "data".
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, takeWithCameraInto(photo, "Holiday"));
        // Exactly one file matching the app's name pattern must land in Holiday; on failure the
        // message lists the folder.
        assertTrue(Arrays.toString(dir("Holiday").list()), dir("Holiday").list((d, n) -> n.matches("SafeGallery_\\d+\\.jpeg")).length == 1);
        // Two seeded pictures plus the new one.
        assertEquals("( 3 )", shownCount("Holiday"));
        assertFalse(Host.texts(main.findViewById(R.id.viewPager)).contains("Pictures"));
        // The same photo result is sent again, this time with a folder that does not exist.
        assertEquals("Photo not save into particular Folder.", saveIntoMissingFolder(photo));

        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The camera app writes its clip into the media store and hands back its content uri.
        Files.write(new File(dir("DCIM/Camera"), "VID_1.mp4").toPath(), new byte[]{7, 8, 9});
        // Finds the media store row of the clip just written, to hand back its uri as the capture
        // result.
        Cursor clips = main.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA}, null, null, null);
        while (clips.moveToNext() && !clips.getString(1).endsWith("VID_1.mp4")) ;
        Uri clip = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, clips.getString(0));
        // With the videos tab shown, the same menu entry starts a video capture.
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, takeWithCameraInto(new Intent().setData(clip), "Camera"));
        File[] saved = dir("DCIM/Camera").listFiles((d, n) -> n.matches("SafeGallery_VID_\\d+\\.mp4"));
        // The saved copy holds the clip's bytes, so it was copied from the file behind the uri.
        assertArrayEquals(new byte[]{7, 8, 9}, Files.readAllBytes(saved[0].toPath()));
        // clip.mp4, VID_1.mp4 and the saved copy.
        assertEquals("( 3 )", shownCount("Camera"));
        assertEquals("video not save into particular Folder.", saveIntoMissingFolder(new Intent().setData(clip)));
    }

    @Test
    public void newFolderTakesThePickedFilesOfTheTabAndTheTabRefreshes() {
        ImageMoveMainActivity mover = newFolder("Trip");
        GridView folders = mover.findViewById(R.id.gv_folder);
        // Texts come in grid order, each folder's name followed by its count; only Holiday is
        // listed, with its two pictures.
        assertEquals(Arrays.asList("Holiday", "( 2 )"), Host.texts(folders));
        folders.performItemClick(folders.getChildAt(0), 0, 0);
        idle();
        RecyclerView photos = mover.findViewById(R.id.rv_all_photo);
        // Tapping a picture selects it and adds it to the strip.
        tap(photos.getChildAt(0).findViewById(R.id.iv_image));
        tap(photos.getChildAt(1).findViewById(R.id.iv_image));
        RecyclerView strip = mover.findViewById(R.id.rv_select_images);
        assertEquals(2, strip.getChildCount());
        // Clear empties the strip and sets the shown count back to "0".
        tap(mover.findViewById(R.id.tv_clear));
        assertEquals(0, strip.getChildCount());
        assertEquals("0", ((TextView) mover.findViewById(R.id.tv_select_image_count)).getText().toString());
        tap(photos.getChildAt(1).findViewById(R.id.iv_image));
        // Only the second picture is moved, since the first selection was cleared.
        tap(mover.findViewById(R.id.tv_move));

        assertEquals(1, dir("Trip").list().length);
        // Trip's single file has a name that is still present in Holiday.
        assertTrue(Arrays.asList(dir("Holiday").list()).contains(dir("Trip").list()[0]));
        // Hands the move screen's result to main, as a finishing activity would, so the tab
        // refreshes.
        shadowOf(main).receiveResult(mover.getIntent(), shadowOf(mover).getResultCode(), shadowOf(mover).getResultIntent());
        idle();
        assertEquals("( 1 )", shownCount("Trip"));

        // On the videos tab the next new folder lists video folders.
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(1);
        mover = newFolder("Clips");
        // Only Camera with its seeded clip, since this test adds no video.
        assertEquals(Arrays.asList("Camera", "( 1 )"), Host.texts(mover.findViewById(R.id.gv_folder)));
    }

    /** Takes a picture or clip from the FAB menu, picks the folder in the app's folder list; returns the capture action. */
    private String takeWithCameraInto(Intent cameraResult, String folder) throws Exception {
        tap(main.findViewById(R.id.fb_add));
        tap(main.findViewById(R.id.rl_camera));
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        // The capture is requested with code 1.
        assertEquals(1, camera.requestCode);
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, cameraResult);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // The camera result makes main ask for a folder with code 2.
        assertEquals(2, pick.requestCode);
        // The picker is built from the recorded intent, since the start was only recorded.
        Activity picker = Robolectric.buildActivity(Class.forName(pick.intent.getComponent().getClassName()).asSubclass(Activity.class), pick.intent).setup().get();
        GridView folders = picker.findViewById(R.id.gv_folder);
        assertEquals(folder, Host.texts(folders).get(0));
        // Clicking the first folder's cell sets the picker's result.
        folders.getChildAt(0).findViewById(R.id.rl_image).performClick();
        // The picker's result code and data go back to main, which then saves the capture.
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        return camera.intent.getAction();
    }

    /** Takes a picture or clip from the FAB menu into a folder that is gone by then; returns the toast shown once the progress is closed. */
    private String saveIntoMissingFolder(Intent cameraResult) {
        tap(main.findViewById(R.id.fb_add));
        tap(main.findViewById(R.id.rl_camera));
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, cameraResult);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // A folder path under external storage that the test never creates.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("select_folder", dir("Gone").getPath()));
        idle();
        // The progress dialog must be closed by the time the failure toast is read.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    /** Names a new folder in the FAB menu's dialog (an empty name first only warns); returns the move screen it opens. */
    private ImageMoveMainActivity newFolder(String name) {
        tap(main.findViewById(R.id.fb_add));
        tap(main.findViewById(R.id.rl_add_folder));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // OK with an empty name only shows a toast and leaves the dialog open.
        tap(dialog.findViewById(R.id.tv_ok));
        assertEquals("please Enter Name", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_folder_name)).setText(name);
        tap(dialog.findViewById(R.id.tv_ok));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The move screen is requested with code 405, and the folder already exists on disk by
        // then.
        assertEquals(405, started.requestCode);
        assertTrue(dir(name).isDirectory());
        ImageMoveMainActivity mover = Robolectric.buildActivity(ImageMoveMainActivity.class, started.intent).setup().get();
        idle();
        return mover;
    }

    /** The count the main screen's tabs show for a folder. */
    private String shownCount(String folder) {
        java.util.List<String> texts = Host.texts(main.findViewById(R.id.viewPager));
        // The count is the text right after the folder's name; a missing name gives -1 + 1 = 0, so
        // the first text is returned.
        return texts.get(texts.indexOf(folder) + 1);
    }

    private static File dir(String path) {
        // Every path is relative to the emulated external storage root.
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    private static void tap(android.view.View view) {
        // A click rather than touch events, then an idle so the click's work finishes.
        view.performClick();
        idle();
    }

    private static void idle() {
        // Runs the main looper for one second of its clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
