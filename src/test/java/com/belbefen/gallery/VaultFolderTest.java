/*
 * Drives the vault's folder screens under Robolectric. Each test hides files with
 * VaultHomeTest.hide, opens the vault home, and then steps into a folder, the photo viewer, the
 * folder picker or the cover chooser. Each screen is built from the intent the previous screen
 * started, and its result is fed back with receiveResult. Assertions look at the vault directories
 * on external storage, at the static lists GalleryPrivateFolderLoad.hiddenFolders and
 * GalleryPrivateVideoFolderLoad.hiddenFolders, and at AppPreferences. Every step that posts work
 * is followed by idle(), so the main looper has run it before anything is checked.
 */
package com.belbefen.gallery;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belbefen.gallery.activity.AllHidenPhotoLoadActivity;
import com.belbefen.gallery.activity.MoveToPrivateFolderListActivity;
import com.belbefen.gallery.activity.PasswordActivity;
import com.belbefen.gallery.activity.PrivateActivtiy;
import com.belbefen.gallery.activity.PrivateCoverPhotoActivity;
import com.belbefen.gallery.activity.PrivatePhotoviewActivity;
import com.belbefen.gallery.fragment.GalleryPrivateFolderLoad;
import com.belbefen.gallery.fragment.GalleryPrivateVideoFolderLoad;
import com.belbefen.gallery.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.belbefen.gallery.VaultHomeTest.hide;
import static com.belbefen.gallery.VaultHomeTest.home;
import static com.belbefen.gallery.VaultHomeTest.idle;
import static com.belbefen.gallery.VaultHomeTest.vault;
import static com.belbefen.gallery.VaultHomeTest.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A vault folder: its contents screen, the viewer and the folder options. */
@RunWith(RobolectricTestRunner.class)
public class VaultFolderTest {

    /**
     * Reuses the vault home reset: fresh storage, AsyncTasks run inline, and the static vault
     * flags and decrypted-file list cleared, so folder order and state do not carry over from
     * another test.
     */
    @Before
    public void setUp() throws Exception {
        new VaultHomeTest().setUp();
    }

    /** Opens the options of the folder shown under that name and taps one of them. */
    static Dialog option(RecyclerView folders, String name, int id) {
        // Only the children the RecyclerView has laid out are searched, and every one whose texts
        // contain the name gets its more button clicked. The latest dialog is then taken to be
        // that options dialog.
        for (int i = 0; i < folders.getChildCount(); i++) {
            if (Host.texts(folders.getChildAt(i)).contains(name)) folders.getChildAt(i).findViewById(R.id.iv_more).performClick();
        }
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // The option's handler may post work or open a second dialog, such as the rename box.
        // Idling first means the dialog returned below is the one the option opened, not the
        // options list.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void folderListsItsPhotosDeletesTheSelectionAndATapOpensTheViewer() throws Exception {
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) hide(Host.picture("Holiday", name, Color.RED));
        PrivateActivtiy home = home();
        ((RecyclerView) home.findViewById(R.id.gv_folder)).getChildAt(0).findViewById(R.id.iv_image).performClick();
        // The folder screen is built from the intent that tapping the first folder tile started,
        // so it gets exactly the extras the home screen put there.
        AllHidenPhotoLoadActivity folder = Robolectric.buildActivity(AllHidenPhotoLoadActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView photos = folder.findViewById(R.id.rv_all_photo);
        assertEquals(3, photos.getChildCount());
        // Taken before the delete, because the list entry disappears. The path is checked
        // afterwards together with its .enc counterpart in the vault.
        File first = new File(GalleryPrivateFolderLoad.hiddenFolders.get(0).images.get(0).path);

        // The long press and the tap on the same cell leave exactly that one photo selected: the
        // delete below removes one item, the first image, from 3 to 2.
        photos.getChildAt(0).performLongClick();
        photos.getChildAt(0).performClick();
        folder.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        idle();
        assertEquals(2, photos.getChildCount());
        assertFalse(first.exists());
        assertFalse(new File(vault("Holiday"), first.getName() + ".enc").exists());

        // After the delete, tapping child 1 must pass position 1 in the shrunk list, folder index
        // 0 and the folder name to the viewer.
        photos.getChildAt(1).performClick();
        Intent view = shadowOf(folder).getNextStartedActivity();
        assertEquals(PrivatePhotoviewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(1, view.getIntExtra("select_pos", -1));
        assertEquals(0, view.getIntExtra("folder_select_pos", -1));
        assertEquals("Holiday", view.getStringExtra("folder_name"));
    }

    @Test
    public void viewerMovesTheSwipedToPhotoIntoAnotherVaultFolderThenUnhidesTheLastOne() throws Exception {
        hide(Host.picture("Holiday", "a.jpg", Color.RED));
        hide(Host.picture("Holiday", "b.jpg", Color.BLUE));
        hide(Host.picture("Work", "w.jpg", Color.GREEN));
        home();
        // Folder order in hiddenFolders is not fixed by this test, so the index of Holiday is
        // looked up. The viewer's folder_select_pos must point at that entry.
        int holiday = GalleryPrivateFolderLoad.hiddenFolders.get(0).folderName.equals("Holiday") ? 0 : 1;
        Intent open = new Intent().putExtra("select_pos", 1).putExtra("folder_select_pos", holiday).putExtra("folder_name", "Holiday").putExtra("isVideo", false);
        PrivatePhotoviewActivity viewer = Robolectric.buildActivity(PrivatePhotoviewActivity.class, open).setup().get();
        idle();
        // The viewer layout has no back button view at all.
        assertNull(viewer.findViewById(R.id.iv_back));
        // The first tap starts the slideshow. The second tap, with the controls the photo tap
        // showed, is needed before the cancel button is visible.
        PinTest.tap(viewer, R.id.iv_slideshow);
        PinTest.tap(viewer, R.id.iv_slideshow); // again, from the controls a tap on the photo shows
        assertTrue(viewer.findViewById(R.id.iv_cancel_show).isShown());
        Thread.sleep(1000); // one tick (after 500 ms, the next after 3.5 s): the last photo again
        idle();
        PinTest.tap(viewer, R.id.iv_cancel_show);
        ViewPager pages = viewer.findViewById(R.id.vp_images);
        // Cancelling the slideshow leaves the pager on the photo it was opened at (index 1), and
        // the touch below shows the pager takes swipes again.
        assertEquals(1, pages.getCurrentItem());
        assertTrue(pages.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        // Both names are read now because the move and the unhide change the folder's image list.
        String moved = new File(GalleryPrivateFolderLoad.hiddenFolders.get(holiday).images.get(1).path).getName();
        String kept = new File(GalleryPrivateFolderLoad.hiddenFolders.get(holiday).images.get(0).path).getName();

        viewer.findViewById(R.id.iv_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the move item, which is how Robolectric
        // stands in for tapping a menu entry.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.opt_move));
        Intent pick = shadowOf(viewer).getNextStartedActivity();
        MoveToPrivateFolderListActivity picker = Robolectric.buildActivity(MoveToPrivateFolderListActivity.class, pick).setup().get();
        // The picker lists only the other vault folder, Work, with its count; the photo's own
        // folder is not offered.
        assertEquals(Arrays.asList("Work", "( 1 )"), Host.texts(picker.findViewById(R.id.gv_folder)));
        ((GridView) picker.findViewById(R.id.gv_folder)).getChildAt(0).findViewById(R.id.rl_image).performClick();
        // Background work is collected instead of run, so the page change below happens while the
        // move is still pending.
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        shadowOf(viewer).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        pages.setCurrentItem(0); // a swipe while the move runs
        // The queued move now runs after the swipe. The asserts show it moved the photo picked
        // when the menu opened (index 1), not the one shown now.
        background.forEach(Runnable::run);
        idle();
        assertTrue(new File(vault("Work"), moved + ".enc").exists());
        assertFalse(new File(vault("Holiday"), moved + ".enc").exists());
        // Only the kept photo is left in the pager after the move.
        assertEquals(1, pages.getAdapter().getCount());

        File gallery = new File(Environment.getExternalStorageDirectory(), "Holiday");
        assertTrue(gallery.delete()); // with no folder to restore into, the vault keeps the photo
        // First unhide attempt, with the Holiday gallery folder deleted: the vault copy must still
        // be there afterwards.
        viewer.findViewById(R.id.iv_private).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        idle();
        assertTrue(new File(vault("Holiday"), kept + ".enc").exists());
        // With the gallery folder back, the same unhide restores the plain file there and removes
        // the .enc copy. The viewer's result then asks the caller to reload.
        gallery.mkdir();
        viewer.findViewById(R.id.iv_private).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        idle();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Holiday/" + kept).exists());
        assertFalse(new File(vault("Holiday"), kept + ".enc").exists());
        assertTrue(shadowOf(viewer).getResultIntent().getBooleanExtra("isReload", false));
    }

    @Test
    public void folderOptionsRenameAPhotoFolderAndSetAVideoFolderCover() throws Exception {
        hide(Host.picture("Old", "o.jpg", Color.RED));
        hide(video("Clips", "v1.mp4"));
        hide(video("Clips", "v2.mp4"));
        PrivateActivtiy home = home();
        // Fragment 0 of the home is the photo folder tab; fragment 1 is the video tab.
        RecyclerView photoFolders = home.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.gv_folder);
        Dialog rename = option(photoFolders, "Old", R.id.tv_rename);
        ((EditText) rename.findViewById(R.id.et_folder_name)).setText("New");
        rename.findViewById(R.id.tv_ok).performClick();
        idle();
        // A rename moves the encrypted files into the new vault directory, removes the old
        // directory, updates the tile, and moves the folder's cover entry under the new name.
        assertTrue(new File(vault("New"), "o.jpg.enc").exists());
        assertFalse(vault("Old").exists());
        assertEquals(Arrays.asList("New", "( 1 )"), Host.texts(photoFolders));
        assertTrue(new AppPreferences(home).getPrivateFolderCover().containsKey("New"));

        RecyclerView videoFolders = home.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.gv_folder);
        option(videoFolders, "Clips", R.id.tv_cover);
        Intent cover = shadowOf(home).getNextStartedActivity();
        PrivateCoverPhotoActivity chooser = Robolectric.buildActivity(PrivateCoverPhotoActivity.class, cover).setup().get();
        // Tapping the first-image switch and then the second grid cell makes that video the chosen
        // cover once saved.
        chooser.findViewById(R.id.sw_first_image).performClick();
        GridView items = chooser.findViewById(R.id.gv_all_photo);
        items.getChildAt(1).findViewById(R.id.iv_image).performClick();
        chooser.findViewById(R.id.bt_save).performClick();
        shadowOf(home).receiveResult(cover, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        idle();
        AppPreferences prefs = new AppPreferences(home);
        // Video covers are kept in their own preference map, keyed by folder name and holding the
        // item's path. The photo cover map gains no Clips entry.
        assertEquals(GalleryPrivateVideoFolderLoad.hiddenFolders.get(0).images.get(1).path, prefs.getPrivateFolderVideoCover().get("Clips"));
        assertFalse(prefs.getPrivateFolderCover().containsKey("Clips"));
        // A fresh chooser saved without picking anything leaves the stored video cover as it was.
        Robolectric.buildActivity(PrivateCoverPhotoActivity.class, cover).setup().get().findViewById(R.id.bt_save).performClick();
        assertEquals(GalleryPrivateVideoFolderLoad.hiddenFolders.get(0).images.get(1).path, prefs.getPrivateFolderVideoCover().get("Clips"));
        // Leaving the home with back also deletes the decrypted copies of the renamed folder,
        // found under its new name.
        home.onBackPressed();
        assertFalse(vault("New_decrypt").exists());
    }

    @Test
    public void videoFolderViewerEditsItsOwnItemAndAClosedCloudDialogLeavesTheRelock() throws Exception {
        hide(Host.picture("Holiday", "a.jpg", Color.RED));
        hide(video("Clips", "v.mp4"));
        home();
        // Both a photo folder and a video folder sit at index 0 of their own lists. The asserted
        // path must therefore come from the video list, which shows the viewer reads the list that
        // isVideo picks.
        Intent open = new Intent().putExtra("select_pos", 0).putExtra("folder_select_pos", 0).putExtra("folder_name", "Clips").putExtra("isVideo", true);
        ActivityController<PrivatePhotoviewActivity> controller = Robolectric.buildActivity(PrivatePhotoviewActivity.class, open).setup();
        PrivatePhotoviewActivity viewer = controller.get();
        idle();
        PinTest.tap(viewer, R.id.iv_filter);
        assertEquals(GalleryPrivateVideoFolderLoad.hiddenFolders.get(0).images.get(0).path, shadowOf(viewer).getNextStartedActivity().getStringExtra("imagePath"));

        PinTest.tap(viewer, R.id.iv_cloud);
        // The cloud dialog is closed with its keep button, and the later restart must still start
        // the PIN screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_keep).performClick();
        controller.pause().stop().restart().resume();
        assertEquals(PasswordActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void folderCopyClosesItsProgressAndAShareComesBackWithoutThePin() throws Exception {
        hide(Host.picture("Holiday", "a.jpg", Color.RED));
        hide(Host.picture("Work", "w.jpg", Color.GREEN));
        // A controller is kept so the activity can be paused and restarted after the share.
        ActivityController<PrivateActivtiy> controller = Robolectric.buildActivity(PrivateActivtiy.class).setup();
        PrivateActivtiy home = controller.get();
        idle();
        RecyclerView photoFolders = home.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.gv_folder);
        option(photoFolders, "Holiday", R.id.tv_copy);
        Intent pick = shadowOf(home).getNextStartedActivity();
        MoveToPrivateFolderListActivity picker = Robolectric.buildActivity(MoveToPrivateFolderListActivity.class, pick).setup().get();
        ((GridView) picker.findViewById(R.id.gv_folder)).getChildAt(0).findViewById(R.id.rl_image).performClick();
        shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The copy's result handler runs on the looper. After it, the encrypted copy is in Work
        // and the progress dialog is no longer showing.
        idle();
        assertTrue(new File(vault("Work"), "a.jpg.enc").exists());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Sharing hands a chooser to the system. Returning from it through a stop and restart must
        // neither start the PIN screen nor finish the vault home.
        option(photoFolders, "Holiday", R.id.tv_share);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
        controller.pause().stop().restart().resume();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }
}
