/*
 * Exercises the options dialog of a folder row on MainActivity's photo and video tabs: cover
 * choice, rename, copy, move, hide into the vault, delete, details and share. Each test writes
 * files with start and opens the row's dialog with option. When an option launches a picker
 * screen, open builds that screen from MainActivity's request while stopping MainActivity, and
 * back restarts MainActivity and delivers the screen's result. AsyncTask work is queued in
 * background, and idle drains it in turn with the main looper until neither has work left. Results
 * are checked only after file operations and list refreshes settle, by reading the file system,
 * the stored preferences and the texts the tab shows.
 */
package com.belbefen.gallery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Switch;

import androidx.fragment.app.Fragment;

import com.belbefen.gallery.activity.CoverPhotoActivity;
import com.belbefen.gallery.activity.CoverVideoPhotoActivity;
import com.belbefen.gallery.activity.MainActivity;
import com.belbefen.gallery.activity.MoveToFolderListActivity;
import com.belbefen.gallery.activity.MoveToVidoeFolderListActivity;
import com.belbefen.gallery.fragment.GalleryFolderLoad;
import com.belbefen.gallery.fragment.VideoFolderLoad;
import com.belbefen.gallery.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The options (⋮) of a photo folder and of a video folder on MainActivity's two tabs. */
@RunWith(RobolectricTestRunner.class)
public class FolderOptionsTest {

    /**
     * Root of external storage as Host.prepare left it; every path in the assertions is built from
     * it.
     */
    private File storage;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Last request MainActivity started for a result. open sets it and back replies to it, so the
     * two must be called in pairs.
     */
    private ShadowActivity.IntentForResult request;
    /**
     * Queue of AsyncTask bodies, filled by the overridden executor and emptied only by idle.
     */
    private final List<Runnable> background = new ArrayList<>();

    @Before
    public void prepare() throws Exception {
        // AsyncTask work waits here; idle() runs it all before the main thread's turn, as a device may.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        Host.prepare();
        // Read after prepare, because prepare is what points external storage at the directory it
        // empties.
        storage = Environment.getExternalStorageDirectory();
    }

    @Test
    public void savingTheCoverScreenWithoutATapKeepsTheSavedCover() throws Exception {
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        // Covers are stored before start so MainActivity finds them when it first loads.
        prefs.setFolderCover(new HashMap<>(Collections.singletonMap("Holiday", path("Holiday/a.jpg"))));
        prefs.setFolderVideoCover(new HashMap<>(Collections.singletonMap("Clips", path("Clips/a.mp4"))));
        start("Holiday/a.jpg", "Holiday/b.jpg", "Clips/a.mp4", "Clips/b.mp4");
        option(GalleryFolderLoad.class, "Holiday", R.id.tv_cover);
        // Save is pressed with no item tapped, so the stored cover of each folder must come back
        // unchanged.
        saveCover(CoverPhotoActivity.class);
        assertEquals(path("Holiday/a.jpg"), new AppPreferences(main).getFolderCover().get("Holiday"));
        option(VideoFolderLoad.class, "Clips", R.id.tv_cover);
        saveCover(CoverVideoPhotoActivity.class);
        assertEquals(path("Clips/a.mp4"), new AppPreferences(main).getFolderVideoCover().get("Clips"));
    }

    @Test
    public void photoFolderCoverThenRenameMovesFilesAndCoverKey() throws Exception {
        // The staggered layout: its row shows the cover it was last bound with.
        new AppPreferences(RuntimeEnvironment.getApplication()).setDefaultLayoutView(2);
        start("Holiday/a.jpg", "Holiday/b.jpg");
        option(GalleryFolderLoad.class, "Holiday", R.id.tv_cover);
        // start makes b.jpg the newest file. The second item in the cover grid is therefore a.jpg,
        // which must become the stored cover.
        pickSecondCover(CoverPhotoActivity.class);
        assertEquals(Collections.singletonMap("Holiday", path("Holiday/a.jpg")), new AppPreferences(main).getFolderCover());
        // The staggered adapter's field holds the cover it last bound, which shows the row was
        // rebound after the result.
        assertEquals(path("Holiday/a.jpg"), ReflectionHelpers.getField(GalleryFolderLoad.staggeredAdapter, "currentPath"));

        // Rename must move both files, drop the old folder, and re-key the cover entry to the new
        // name with the new path.
        rename(GalleryFolderLoad.class, "Holiday", "Trip");

        assertEquals(Arrays.asList("a.jpg", "b.jpg"), list("Trip"));
        assertEquals(Collections.emptyList(), list("Holiday"));
        assertEquals(Collections.singletonMap("Trip", path("Trip/a.jpg")), new AppPreferences(main).getFolderCover());
        // The tab shows the folder name followed by its count text, here two files.
        assertEquals(Arrays.asList("Trip", "( 2 )"), shown(GalleryFolderLoad.class));

        // Renaming a folder to its own name must leave its files where they are.
        rename(GalleryFolderLoad.class, "Trip", "Trip");
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), list("Trip"));
    }

    @Test
    public void videoFolderWithoutCoverGetsOneAndRenameMovesTheVideoCoverKey() throws Exception {
        // A list layout and covers stored before this folder came: "Holiday" has no cover yet.
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.setDefaultLayoutView(3);
        // The entry for a folder that does not exist must survive the rename untouched, as the
        // key-set check below proves.
        prefs.setFolderVideoCover(new HashMap<>(Collections.singletonMap("Old", "/gone.mp4")));
        start("Holiday/a.mp4", "Holiday/b.mp4");
        option(VideoFolderLoad.class, "Holiday", R.id.tv_cover);
        pickSecondCover(CoverVideoPhotoActivity.class);
        assertEquals(path("Holiday/a.mp4"), new AppPreferences(main).getFolderVideoCover().get("Holiday"));

        rename(VideoFolderLoad.class, "Holiday", "Trip");

        assertEquals(Arrays.asList("a.mp4", "b.mp4"), list("Trip"));
        assertEquals(new HashSet<>(Arrays.asList("Old", "Trip")), new AppPreferences(main).getFolderVideoCover().keySet());
        assertEquals(path("Trip/a.mp4"), new AppPreferences(main).getFolderVideoCover().get("Trip"));
        // A video rename must not write anything into the photo cover map.
        assertEquals(Collections.emptyMap(), new AppPreferences(main).getFolderCover());

        rename(VideoFolderLoad.class, "Trip", "Trip");
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), list("Trip"));
    }

    @Test
    public void photoFolderCopyAndMoveToAnotherFolder() throws Exception {
        copyAndMove(GalleryFolderLoad.class, MoveToFolderListActivity.class, "jpg");
    }

    @Test
    public void videoFolderCopyAndMoveToAnotherFolder() throws Exception {
        copyAndMove(VideoFolderLoad.class, MoveToVidoeFolderListActivity.class, "mp4");
        // the folder picked is gone when the move runs: the videos stay
        option(VideoFolderLoad.class, "Holiday", R.id.tv_move);
        // The picker is skipped here: a result naming a folder that was never created is fed
        // straight back, and the videos must stay in Holiday.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("select_folder", path("Gone")).putExtra("folder_name", "Gone"));
        idle();
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), list("Holiday"));
    }

    @Test
    public void photoFolderHideIntoVaultAndDelete() throws Exception {
        hideAndDelete(GalleryFolderLoad.class, "jpg");
    }

    @Test
    public void videoFolderHideIntoVaultAndDelete() throws Exception {
        hideAndDelete(VideoFolderLoad.class, "mp4");
    }

    @Test
    public void photoFolderDetailsAndShare() throws Exception {
        detailsAndShare(GalleryFolderLoad.class, "jpg");
    }

    @Test
    public void videoFolderDetailsAndShare() throws Exception {
        detailsAndShare(VideoFolderLoad.class, "mp4");
    }

    private void copyAndMove(Class<? extends Fragment> tab, Class<? extends Activity> picker, String ext) throws Exception {
        // Four files in three folders, each written one minute after the previous one.
        start("Holiday/a." + ext, "Holiday/b." + ext, "Work/c." + ext, "Misc/d." + ext);
        option(tab, "Holiday", R.id.tv_copy);
        // Copy leaves the source intact and adds its files to what the target already held.
        pickFolder(picker, "Work");
        assertEquals(Arrays.asList("a." + ext, "b." + ext), list("Holiday"));
        assertEquals(Arrays.asList("a." + ext, "b." + ext, "c." + ext), list("Work"));

        option(tab, "Misc", R.id.tv_move);
        pickFolder(picker, "Work");
        assertEquals(Collections.emptyList(), list("Misc"));
        assertEquals(Arrays.asList("a." + ext, "b." + ext, "c." + ext, "d." + ext), list("Work"));
        // After the move Misc no longer appears, and the tab shows each remaining folder's name
        // followed by its file count.
        assertEquals(Arrays.asList("Work", "( 4 )", "Holiday", "( 2 )"), shown(tab));
    }

    private void hideAndDelete(Class<? extends Fragment> tab, String ext) throws Exception {
        start("Holiday/a." + ext, "Holiday/b." + ext, "Work/c." + ext);
        option(tab, "Holiday", R.id.tv_private);
        // Hiding asks for confirmation; OK must be clicked before idle lets the task run.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        idle();
        assertEquals(Collections.emptyList(), list("Holiday"));
        // Hidden files leave the folder and reappear under the vault's private folder of the same
        // name, each with an .enc suffix.
        assertEquals(Arrays.asList("a." + ext + ".enc", "b." + ext + ".enc"), list(".Galleryvault/Private/Holiday"));

        option(tab, "Work", R.id.tv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        idle();
        assertEquals(Collections.emptyList(), list("Work"));
        // With both folders emptied, the tab shows no text at all.
        assertEquals(Collections.emptyList(), shown(tab));
    }

    private void detailsAndShare(Class<? extends Fragment> tab, String ext) throws Exception {
        start("Holiday/a." + ext, "Holiday/b." + ext);
        option(tab, "Holiday", R.id.tv_detail);
        // The details describe the folder's newest file, b. Its name and absolute path must be
        // among the dialog's texts, and the whole list is printed on failure.
        List<String> details = Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(details.toString(), details.containsAll(Arrays.asList("Name : b." + ext, "Path : " + path("Holiday/b." + ext))));

        option(tab, "Holiday", R.id.tv_share);
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(ext.equals("mp4") ? "video/*" : "image/*", share.getType());
        // Share sends every file of the folder as a content URI from the app's file provider,
        // newest first.
        assertEquals(Arrays.asList(Uri.parse("content://com.belbefen.gallery.provider/external_files/Holiday/b." + ext),
                Uri.parse("content://com.belbefen.gallery.provider/external_files/Holiday/a." + ext)),
                share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }

    /** Writes the files (newest last named) and starts MainActivity with its two tabs. */
    private void start(String... files) throws Exception {
        // The index i sets both a file's content and its time, so a later name is always a newer
        // file.
        for (int i = 0; i < files.length; i++) {
            File file = new File(storage, files[i]);
            if (files[i].endsWith(".mp4")) {
                file.getParentFile().mkdirs();
                // Videos are plain bytes, different for each index so no two files are equal.
                Files.write(file.toPath(), ("video " + i).getBytes());
            } else {
                // Pictures are real encoded images whose red channel steps by 40 per index: 0, 40,
                // 80 and so on.
                Host.picture(file.getParentFile().getName(), file.getName(), Color.rgb(40 * i, 90, 200));
            }
            // A fixed base time plus one minute per index; for three files the times are base,
            // base+60000 ms and base+120000 ms.
            file.setLastModified(1_600_000_000_000L + i * 60_000L);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
    }

    /** Taps ⋮ on the folder's row in the tab's shown list, then the option in the dialog. */
    private void option(Class<? extends Fragment> tab, String folder, int option) {
        // Only the list for the current layout is visible; the loop's visibility check skips the
        // other two.
        for (int id : new int[]{R.id.gv_folder, R.id.rv_folder, R.id.rv_stargl_folder}) {
            ViewGroup list = fragment(tab).getView().findViewById(id);
            for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
                // The row whose shown texts include the folder name gets its more button tapped.
                if (Host.texts(list.getChildAt(i)).contains(folder)) {
                    list.getChildAt(i).findViewById(R.id.iv_more).performClick();
                }
            }
        }
        idle();
        // The latest dialog is the one the more button just opened.
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        idle();
    }

    /** On the cover screen: turns "first image" off, picks the second (older) item and saves. */
    private void pickSecondCover(Class<? extends Activity> coverScreen) {
        Activity cover = open(coverScreen);
        Switch firstImage = cover.findViewById(R.id.sw_first_image);
        // The switch must start checked; it is turned off before an item is tapped.
        assertTrue(firstImage.isChecked());
        firstImage.setChecked(false);
        ((GridView) cover.findViewById(R.id.gv_all_photo)).getChildAt(1).findViewById(R.id.iv_image).performClick();
        // Save must finish the screen, which back asserts.
        cover.findViewById(R.id.bt_save).performClick();
        back(cover);
    }

    private void saveCover(Class<? extends Activity> coverScreen) {
        Activity cover = open(coverScreen);
        cover.findViewById(R.id.bt_save).performClick();
        back(cover);
    }

    private void pickFolder(Class<? extends Activity> picker, String folder) {
        Activity screen = open(picker);
        GridView folders = screen.findViewById(R.id.gv_folder);
        for (int i = 0; i < folders.getChildCount(); i++) {
            if (Host.texts(folders.getChildAt(i)).contains(folder)) {
                // Tapping the folder's image area selects it, and the picker must then finish,
                // which back asserts.
                folders.getChildAt(i).findViewById(R.id.rl_image).performClick();
            }
        }
        back(screen);
    }

    private void rename(Class<? extends Fragment> tab, String folder, String name) {
        option(tab, folder, R.id.tv_rename);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_folder_name)).setText(name);
        // This dialog confirms with tv_ok, not the bt_ok used by the confirmation dialogs.
        dialog.findViewById(R.id.tv_ok).performClick();
        idle();
    }

    /** Starts the screen MainActivity asked for; MainActivity stops meanwhile, as on a device. */
    private Activity open(Class<? extends Activity> type) {
        request = shadowOf(main).getNextStartedActivityForResult();
        // Fails early if MainActivity started a different screen than the test expects.
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        // Pausing and then stopping mirrors MainActivity going behind the new screen; back
        // restarts it.
        controller.pause().stop();
        Activity screen = Robolectric.buildActivity(type, request.intent).setup().get();
        idle();
        return screen;
    }

    /** The screen has finished: MainActivity comes back, gets its result and resumes. */
    private void back(Activity screen) {
        assertTrue(screen.isFinishing());
        // restart runs onRestart and onStart, so the result arrives between start and resume, as
        // on a device.
        controller.restart();
        shadowOf(main).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        controller.resume();
        idle();
    }

    private Fragment fragment(Class<? extends Fragment> tab) {
        // Tabs are found by class among the fragment manager's fragments; a missing tab fails the
        // test.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    private List<String> shown(Class<? extends Fragment> tab) {
        // Only visible texts count, so hidden layouts are left out.
        return Host.texts(fragment(tab).getView());
    }

    private List<String> list(String folder) {
        // File.list returns null for a missing folder. That becomes an empty list, so a removed
        // folder compares equal to an empty one.
        String[] names = new File(storage, folder).list();
        List<String> sorted = new ArrayList<>(names == null ? Collections.<String>emptyList() : Arrays.asList(names));
        // Sorted because File.list gives no fixed order.
        Collections.sort(sorted);
        return sorted;
    }

    private String path(String file) {
        return new File(storage, file).getAbsolutePath();
    }

    private void idle() {
        // Queued tasks may post to the main looper, and main-thread work may queue new tasks, so
        // both are drained until neither has anything left.
        do {
            while (!background.isEmpty()) {
                background.remove(0).run();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } while (!background.isEmpty());
    }
}
