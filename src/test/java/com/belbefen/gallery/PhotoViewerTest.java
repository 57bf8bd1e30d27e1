/*
 * Follows one photo from the photo tab through its folder into the viewer, then moves, copies,
 * hides, shares, edits, sets as cover and deletes it, passing each result back along the chain by
 * hand. Activities are built one after another from the intents the previous one started, and
 * receiveResult hands each result to its caller. AsyncTasks run inline, and idle mixes looper
 * passes with real sleeps so background loads can finish. The viewer field is swapped on every
 * rebuild, and the tap, option and pickFolder helpers always act on the current one.
 */
package com.belbefen.gallery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belbefen.gallery.activity.AllPhotoLoadActivity;
import com.belbefen.gallery.activity.ImageEditActivity;
import com.belbefen.gallery.activity.MainActivity;
import com.belbefen.gallery.activity.MoveToFolderListActivity;
import com.belbefen.gallery.activity.PhotoViewActivity;
import com.belbefen.gallery.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo viewer opened from a folder of the photo tab. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {
    File storage;
    PhotoViewActivity viewer;

    @Test
    public void viewerActsOnThePhotoShownAndClosesWithTheLastOne() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Host.prepare();
        storage = Environment.getExternalStorageDirectory();
        // Work gets one older photo so that it remains once Holiday is empty.
        Host.picture("Work", "w.jpg", Color.GRAY).setLastModified(1_600_000_000_000L);
        for (String name : new String[]{"c.jpg", "b.jpg", "a.jpg"}) {
            Host.picture("Holiday", name, Color.RED).setLastModified(1_600_000_000_000L + ('z' - name.charAt(0)) * 60_000L);
        }
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        idle();
        // Each folder cell gives two texts, its name and its count, as the final check shows, so
        // halving the name's index gives the cell.
        photoTab(main).getChildAt(Host.texts(photoTab(main)).indexOf("Holiday") / 2).findViewById(R.id.iv_image).performClick();
        IntentForResult openFolder = shadowOf(main).getNextStartedActivityForResult();
        // The main screen is paused and stopped, as when the folder screen covers it.
        mainController.pause().stop();
        AllPhotoLoadActivity folder = Robolectric.buildActivity(AllPhotoLoadActivity.class, openFolder.intent).setup().get();
        idle();
        ((RecyclerView) folder.findViewById(R.id.rv_all_photo)).findViewHolderForAdapterPosition(0).itemView.performClick();
        IntentForResult openViewer = shadowOf(folder).getNextStartedActivityForResult();
        ActivityController<PhotoViewActivity> viewerController = Robolectric.buildActivity(PhotoViewActivity.class, openViewer.intent).setup();
        viewer = viewerController.get();
        idle();
        ViewPager pager = viewer.findViewById(R.id.vp_images);
        Bitmap shown = null;
        // Polls up to 40 times until the page shows a non-square bitmap.
        for (int i = 0; i < 40 && (shown == null || shown.getWidth() == shown.getHeight()); i++) {
            idle();
            shown = ((BitmapDrawable) ((ImageView) pager.getChildAt(0).findViewById(R.id.iv_image)).getDrawable()).getBitmap();
        }
        assertEquals("the 40x30 picture, not the square placeholder", 4 / 3f, shown.getWidth() / (float) shown.getHeight(), 0.01f);

        pager.setCurrentItem(1);
        // the screen turns: the pager gets its pages back without creating them
        viewer = viewerController.recreate().get();
        pager = viewer.findViewById(R.id.vp_images);
        idle();
        tap(R.id.iv_rotate);
        // The viewer is now on b.jpg, and rotate turns that page's image view by 90 degrees.
        assertEquals(90f, pager.getChildAt(1).findViewById(R.id.iv_image).getRotation(), 0f);
        option(R.id.opt_move);
        // the folder picked is gone when the move runs: the photo stays
        shadowOf(viewer).receiveResult(shadowOf(viewer).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("select_folder", path("Gone")));
        idle();
        assertEquals(Arrays.asList("a.jpg", "b.jpg", "c.jpg"), list("Holiday"));
        option(R.id.opt_move);
        pickFolder("Work");
        assertEquals(Arrays.asList("a.jpg", "c.jpg"), list("Holiday"));
        // b.jpg moves to Work, and the viewer now shows c.jpg, which the copy and the hide then
        // act on.
        assertEquals(Arrays.asList("b.jpg", "w.jpg"), list("Work"));
        option(R.id.opt_copy);
        pickFolder("Work");
        assertEquals(Arrays.asList("a.jpg", "c.jpg"), list("Holiday"));
        assertEquals(Arrays.asList("b.jpg", "c.jpg", "w.jpg"), list("Work"));
        tap(R.id.iv_private);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        idle();
        assertEquals(Collections.singletonList("a.jpg"), list("Holiday"));
        // Hiding moves c.jpg into the vault's Holiday folder as an encrypted .enc file.
        assertEquals(Collections.singletonList("c.jpg.enc"), list(".Galleryvault/Private/Holiday"));

        tap(R.id.iv_share);
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Only a.jpg remains, so share, edit, cover and info all act on it.
        assertEquals(Uri.parse("content://com.belbefen.gallery.provider/external_files/Holiday/a.jpg"), share.getParcelableExtra(Intent.EXTRA_STREAM));
        tap(R.id.iv_filter);
        Intent edit = shadowOf(viewer).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(path("Holiday/a.jpg"), edit.getStringExtra("imagePath"));
        option(R.id.opt_cover);
        assertEquals(Collections.singletonMap("Holiday", path("Holiday/a.jpg")), new AppPreferences(viewer).getFolderCover());
        option(R.id.opt_info);
        // Host.texts of the info dialog's decor view must include the name line.
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Name : a.jpg"));

        tap(R.id.iv_slideshow);
        assertFalse(viewer.findViewById(R.id.ll_option).isShown());
        Thread.sleep(700);
        idle();
        pager.getChildAt(0).findViewById(R.id.iv_image).performClick();
        idle();
        assertEquals("Slide Show Off.", ShadowToast.getTextOfLatestToast());
        // A tap on the image during the slide show stops it and brings the option bar back.
        assertTrue(viewer.findViewById(R.id.ll_option).isShown());
        // started twice before its first tick, then left with back: no slide-show timer runs on
        viewer.findViewById(R.id.iv_slideshow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The timer is read by reflection from the private slideShowTimer field after each start.
        Timer first = ReflectionHelpers.getField(viewer, "slideShowTimer");
        pager.getChildAt(0).findViewById(R.id.iv_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        viewer.findViewById(R.id.iv_slideshow).performClick();
        Timer second = ReflectionHelpers.getField(viewer, "slideShowTimer");
        viewer.onBackPressed();
        viewerController.pause().stop().destroy();
        for (Timer timer : Arrays.asList(first, second)) {
            // Timer.schedule throws IllegalStateException once the timer is cancelled, so both
            // timers were stopped.
            assertThrows("cancelled", IllegalStateException.class, () -> timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0));
        }
        // A new viewer from the same intent stands in for reopening it.
        viewer = Robolectric.buildActivity(PhotoViewActivity.class, openViewer.intent).setup().get();
        idle();

        tap(R.id.iv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        idle();
        assertEquals(Collections.emptyList(), list("Holiday"));
        assertTrue(viewer.isFinishing());
        // Deleting the last photo finishes the viewer with isOverActivity set, which the folder
        // screen then answers by finishing.
        assertTrue(shadowOf(viewer).getResultIntent().getBooleanExtra("isOverActivity", false));
        shadowOf(folder).receiveResult(openViewer.intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        assertTrue(folder.isFinishing());
        shadowOf(main).receiveResult(openFolder.intent, shadowOf(folder).getResultCode(), shadowOf(folder).getResultIntent());
        mainController.restart().resume();
        idle();
        // Holiday is empty and gone from the tab; Work holds b.jpg, c.jpg and w.jpg.
        assertEquals(Arrays.asList("Work", "( 3 )"), Host.texts(photoTab(main)));
    }

    RecyclerView photoTab(MainActivity main) {
        return main.findViewById(R.id.gv_folder);
    }

    void tap(int id) throws InterruptedException {
        viewer.findViewById(id).performClick();
        idle();
    }

    void option(int item) throws InterruptedException {
        tap(R.id.iv_more);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The menu item is handed straight to the popup's click listener through its shadow.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        idle();
    }

    void pickFolder(String name) throws InterruptedException {
        IntentForResult pick = shadowOf(viewer).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(MoveToFolderListActivity.class, pick.intent).setup().get();
        idle();
        GridView folders = picker.findViewById(R.id.gv_folder);
        // Clicks the named folder's cell in the picker and passes the picker's result back to the
        // viewer.
        folders.getChildAt(Host.texts(folders).indexOf(name) / 2).findViewById(R.id.rl_image).performClick();
        shadowOf(viewer).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    String path(String file) {
        return new File(storage, file).getPath();
    }

    List<String> list(String folder) {
        String[] names = new File(storage, folder).list();
        // File.list gives no fixed order, so names are sorted before comparing.
        Arrays.sort(names);
        return Arrays.asList(names);
    }

    static void idle() throws InterruptedException {
        // Ten passes with 50 ms real sleeps let worker threads post, then a second of looper time
        // runs delayed work.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
