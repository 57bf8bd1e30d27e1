/*
 * Tests the vault home, PrivateActivtiy. It covers its photo and video folder tabs, the layout
 * switch, the relock on restart, adding gallery photos, and the vault camera. It also holds the
 * helpers the other vault tests import: vault, hide, video, idle and home. Files are hidden by
 * encrypting them into .Galleryvault/Private/<folder> and deleting the source. Opening the home
 * decrypts them into <folder>_decrypt directories, and back deletes those copies again. Results
 * from pickers and cameras are fed to the home with receiveResult, and outcomes are checked on
 * disk, in AppPreferences, in the media store and in toasts.
 */
package com.belbefen.gallery;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belbefen.gallery.activity.AddImageToPrivateActivity;
import com.belbefen.gallery.activity.MoveToPrivateFolderListActivity;
import com.belbefen.gallery.activity.PasswordActivity;
import com.belbefen.gallery.activity.PrivateActivtiy;
import com.belbefen.gallery.fragment.GalleryPrivateFolderLoad;
import com.belbefen.gallery.fragment.GalleryPrivateMainFragment;
import com.belbefen.gallery.utils.AppPreferences;
import com.belbefen.gallery.utils.FileEncryptor;
import com.belbefen.gallery.utils.GalleryFileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The vault home (PrivateActivtiy): its two tabs, adding from the gallery, its camera. */
@RunWith(RobolectricTestRunner.class)
public class VaultHomeTest {

    /** A new process: the vault's static state starts over; AsyncTasks run in the order started. */
    @Before
    public void setUp() throws Exception {
        Host.prepare();
        // Every AsyncTask runs inline on the calling thread, so loads finish within the idle()
        // calls the tests make. Tests that must hold tasks back swap in their own executor after
        // this.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // These statics outlive a single activity, and a test that leaves one set would change
        // what the next test's home loads or whether it asks for the PIN.
        PrivateActivtiy.foldersDecrypted = false;
        PrivateActivtiy.isCapturePending = false;
        PrivateActivtiy.isSharePending = false;
        PrivateActivtiy.decryptedFiles.clear();
        GalleryPrivateMainFragment.askPasswordOnResume = false;
        GalleryPrivateMainFragment.refreshOnResume = false;
    }

    @Test
    public void setPublicWithoutItsGalleryFolderKeepsThePhotoInTheVault() throws Exception {
        File picture = Host.picture("Holiday", "a.jpg", Color.RED);
        hide(picture);
        // hide removed the only file, so the gallery folder is empty and delete can remove it
        // before the unhide is tried.
        picture.getParentFile().delete();
        PrivateActivtiy home = home();
        ((RecyclerView) home.findViewById(R.id.gv_folder)).getChildAt(0).findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_private).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        idle();
        assertTrue(new File(vault("Holiday"), "a.jpg.enc").exists());
    }

    @Test
    public void emptiedFolderTileKeepsNoTapOfTheFolderItShowedBefore() throws Exception {
        hide(Host.picture("Holiday", "a.jpg", Color.RED));
        PrivateActivtiy home = home();
        RecyclerView grid = home.findViewById(R.id.gv_folder);
        // The folder's image list is emptied after the home loaded, so the tile shows a zero
        // count. Its tap must not start the folder screen with the old contents.
        GalleryPrivateFolderLoad.hiddenFolders.get(0).images.clear();
        grid.getAdapter().notifyDataSetChanged();
        idle();
        assertEquals(Arrays.asList("Holiday", "( 0 )"), Host.texts(grid));
        grid.getChildAt(0).findViewById(R.id.iv_image).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void privatePagerShowsItsFolderListAgainAfterTheBackStack() throws Exception {
        PrivateActivtiy.isCapturePending = true; // the folder list loads nothing here
        // A bare FragmentActivity hosts the fragment, so only the fragment's own view handling is
        // exercised.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GalleryPrivateMainFragment main = new GalleryPrivateMainFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, main).commitNow();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        idle();
        // Popping the back stack recreates the fragment's view, and its ViewPager must hold a page
        // again.
        host.getSupportFragmentManager().popBackStackImmediate();
        idle();
        assertEquals(1, ((ViewPager) main.getView().findViewById(R.id.vp_load_gallery)).getChildCount());
    }

    @Test
    public void leavingWhileTheFoldersAreDecryptedEndsTheLoadQuietly() throws Exception {
        hide(Host.picture("Holiday", "a.jpg", Color.RED));
        List<Runnable> loads = new ArrayList<>();
        // The folder decryption tasks are held until the activity has been destroyed. The test
        // passes if running them afterwards throws nothing.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        Robolectric.buildActivity(PrivateActivtiy.class).setup().pause().stop().destroy();
        loads.forEach(Runnable::run);
        idle();
    }

    /**
     * Vault directory of a folder, the same path encryptToFolder writes to.
     */
    static File vault(String folder) {
        return new File(Environment.getExternalStorageDirectory(), ".Galleryvault/Private/" + folder);
    }

    /** Moves a gallery file into the vault as the app stores it: encrypted, original gone. */
    static void hide(File file) {
        GalleryFileUtils.encryptToFolder(RuntimeEnvironment.getApplication(), file.getPath());
        file.delete();
    }

    /**
     * The four bytes are not a real video; the vault only stores and encrypts the file.
     */
    static File video(String folder, String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        return file;
    }

    /**
     * Runs everything already due on the main looper without moving the clock, so delayed tasks
     * stay queued.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles once after setup so the folder loads started during creation have been delivered to
     * the tabs.
     */
    static PrivateActivtiy home() {
        PrivateActivtiy home = Robolectric.buildActivity(PrivateActivtiy.class).setup().get();
        idle();
        return home;
    }

    @Test
    public void homeShowsPhotoAndVideoFoldersSwitchesLayoutRelocksAndBackDeletesTheDecryptedCopies() throws Exception {
        hide(Host.picture("Holiday", "a.jpg", Color.RED));
        hide(video("Clips", "v.mp4"));
        Files.write(new File(vault("Holiday"), "b.jpg.enc").toPath(), new byte[]{1, 2, 3}); // corrupt: no whole block
        // The corrupt files count in neither tab: each tile shows ( 1 ), and only the whole file
        // gets a decrypted copy.
        Files.write(new File(vault("Clips"), "w.mp4.enc").toPath(), new byte[]{1, 2, 3});
        vault("Holiday_decrypt").mkdirs(); // left by a vault that was never left with back
        ActivityController<PrivateActivtiy> controller = Robolectric.buildActivity(PrivateActivtiy.class).setup();
        PrivateActivtiy home = controller.get();
        idle();
        List<Fragment> tabs = home.getSupportFragmentManager().getFragments();
        assertEquals(Arrays.asList("Holiday", "( 1 )"), Host.texts(tabs.get(0).getView().findViewById(R.id.gv_folder)));
        assertEquals(Arrays.asList("Clips", "( 1 )"), Host.texts(tabs.get(1).getView().findViewById(R.id.gv_folder)));
        // The home decrypted the good photo into Holiday_decrypt, beside the leftover directory
        // created above.
        assertTrue(new File(vault("Holiday_decrypt"), "a.jpg").exists());
        assertFalse(new File(vault("Holiday_decrypt"), "b.jpg").exists());

        // The layout button stores 2 as the default layout and shows the staggered folder grid in
        // the video tab. A second tap, through the controls, goes back to the list and hides it.
        home.findViewById(R.id.iv_layout).performClick();
        assertEquals(2, new AppPreferences(home).getDefaultLayoutView());
        assertEquals(View.VISIBLE, tabs.get(1).getView().findViewById(R.id.rv_stargl_folder).getVisibility());
        idle();
        PinTest.tap(home, R.id.iv_layout); // list
        assertEquals(View.GONE, tabs.get(1).getView().findViewById(R.id.rv_stargl_folder).getVisibility());
        View camera = home.findViewById(R.id.fb_camera);
        CoordinatorLayout coordinator = (CoordinatorLayout) camera.getParent();
        for (int dy : new int[]{10, -10}) { // a scroll down hides the camera button, back up shows it
            coordinator.onStartNestedScroll(tabs.get(0).getView(), tabs.get(0).getView(), View.SCROLL_AXIS_VERTICAL);
            coordinator.onNestedScroll(tabs.get(0).getView(), 0, dy, 0, 0);
            // A second of looper time lets the button's hide or show animation finish before its
            // visibility is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(dy > 0, camera.getVisibility() != View.VISIBLE);
        }

        // Returning to a started vault home starts the PIN screen exactly once and finishes the
        // home.
        controller.pause().stop().restart().resume();
        assertEquals(PasswordActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(home.isFinishing());

        // A fresh home decrypts the folders again. Back then deletes every _decrypt directory but
        // leaves the encrypted originals.
        home().onBackPressed();
        assertFalse(vault("Holiday_decrypt").exists());
        assertFalse(vault("Clips_decrypt").exists());
        assertTrue(new File(vault("Clips"), "v.mp4.enc").exists());
    }

    @Test
    public void addButtonEncryptsThePickedPhotoIntoTheVaultAndRemovesTheOriginal() throws Exception {
        hide(Host.picture("Holiday", "a.jpg", Color.RED));
        File picked = Host.picture("Holiday", "b.jpg", Color.BLUE);
        PrivateActivtiy home = home();
        home.findViewById(R.id.iv_add).performClick();
        Intent add = shadowOf(home).getNextStartedActivity();
        AddImageToPrivateActivity adder = Robolectric.buildActivity(AddImageToPrivateActivity.class, add).setup().get();
        idle();
        RecyclerView albums = adder.findViewById(R.id.rv_all_photo);
        // Only the gallery's Holiday album is offered, because a.jpg is already in the vault and
        // b.jpg is the one file left there.
        assertEquals(Arrays.asList("Holiday"), Host.texts(albums));
        ((RecyclerView) albums.getChildAt(0).findViewById(R.id.gv_all_photo)).getChildAt(0).findViewById(R.id.iv_image).performClick();
        adder.findViewById(R.id.iv_private).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        idle();

        assertTrue(new File(vault("Holiday"), "b.jpg.enc").exists());
        assertFalse(picked.exists());
        // The adder's result makes the home reload, so the Holiday tile counts both photos.
        shadowOf(home).receiveResult(add, shadowOf(adder).getResultCode(), shadowOf(adder).getResultIntent());
        idle();
        assertEquals(Arrays.asList("Holiday", "( 2 )"), Host.texts(home.findViewById(R.id.gv_folder)));
    }

    @Test
    public void videoFromTheVaultCameraLandsEncryptedInTheChosenVaultFolder() throws Exception {
        hide(video("Clips", "old.mp4"));
        PrivateActivtiy home = home();
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        home.findViewById(R.id.fb_camera).performClick();
        Intent capture = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        // The camera app's part: it records into the media store and returns the video's uri.
        ContentResolver resolver = home.getContentResolver();
        Uri taken = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        try (OutputStream out = resolver.openOutputStream(taken)) {
            out.write(new byte[]{7, 8, 9});
        }
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(taken));
        // After a capture, the home asks which vault folder should get the video. The first cell
        // is Clips, the only vault video folder.
        Intent pick = shadowOf(home).getNextStartedActivity();
        MoveToPrivateFolderListActivity picker = Robolectric.buildActivity(MoveToPrivateFolderListActivity.class, pick).setup().get();
        ((GridView) picker.findViewById(R.id.gv_folder)).getChildAt(0).findViewById(R.id.rl_image).performClick();
        shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The saved file gets a generated SafeGallery_ name with the .mp4.enc ending, and
        // decrypting it must give back the bytes written to the media store.
        File[] saved = vault("Clips").listFiles((dir, name) -> name.startsWith("SafeGallery_") && name.endsWith(".mp4.enc"));
        assertEquals(1, saved.length);
        File plain = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plain.mp4");
        FileEncryptor.decryptFile(GalleryFileUtils.getEncryptKey(), saved[0], plain);
        assertArrayEquals(new byte[]{7, 8, 9}, Files.readAllBytes(plain.toPath()));
    }

    @Test
    public void vaultCameraPhotoStaysOutOfTheGalleryAFailedSaveSaysSoAndCaptureNeedsBothPermissions() throws Exception {
        PrivateActivtiy home = home();
        home.findViewById(R.id.fb_camera).performClick();
        Intent capture = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, new Intent()); // no picture came back
        assertEquals("Photo not save into particular Folder.", ShadowToast.getTextOfLatestToast());
        // A photo capture result carrying only a bitmap in the data extra is saved as one
        // .jpeg.enc in the PrivateCamera vault folder.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888)));
        idle();
        assertEquals(1, vault("PrivateCamera").listFiles((dir, name) -> name.endsWith(".jpeg.enc")).length);
        // The media store has no image rows afterwards, so the camera photo never appears in the
        // public gallery.
        try (Cursor gallery = home.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(0, gallery.getCount());
        }

        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        home.findViewById(R.id.fb_camera).performClick();
        capture = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/1"))); // gone
        // A video uri that no longer resolves closes the progress dialog and shows the video
        // failure toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Vidoe not save into particular Folder.", ShadowToast.getTextOfLatestToast());
        String[] both = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        // With camera denied but audio granted, the permission result must not start any capture.
        shadowOf(home.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        home.onRequestPermissionsResult(4, both, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
