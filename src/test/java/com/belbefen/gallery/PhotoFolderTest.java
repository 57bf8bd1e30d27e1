/*
 * Opens a folder of the photo tab in staggered-grid mode and works through selection, share,
 * delete, opening the viewer and leaving with back. AsyncTasks run inline and the looper is
 * advanced a second after each tap by idle. The fields photos and storage are shared with the row
 * and tap helpers, so they must be set before those are used.
 */
package com.belbefen.gallery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belbefen.gallery.activity.AllPhotoLoadActivity;
import com.belbefen.gallery.activity.MainActivity;
import com.belbefen.gallery.activity.PhotoViewActivity;
import com.belbefen.gallery.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A photo folder opened from the photo tab, in the stored layout mode. */
@RunWith(RobolectricTestRunner.class)
public class PhotoFolderTest {
    File storage;
    RecyclerView photos;

    @Test
    public void folderShowsItsPhotosSelectsSharesDeletesAndOpensTheViewer() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Layout mode 2 is the one that gives the folder a StaggeredGridLayoutManager.
        new AppPreferences(Host.prepare()).setDefaultLayoutView(2);
        storage = Environment.getExternalStorageDirectory();
        for (String name : new String[]{"c.jpg", "b.jpg", "a.jpg"}) {
            // 'z' minus the first letter gives c 23, b 24 and a 25 minutes past the base, so a.jpg
            // is newest and c.jpg oldest.
            Host.picture("Holiday", name, Color.RED).setLastModified(1_600_000_000_000L + ('z' - name.charAt(0)) * 60_000L);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((RecyclerView) main.findViewById(R.id.rv_stargl_folder)).getChildAt(0).findViewById(R.id.iv_image).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("Holiday", open.getStringExtra("folder_name"));
        AllPhotoLoadActivity folder = Robolectric.buildActivity(AllPhotoLoadActivity.class, open).setup().get();
        idle();
        photos = folder.findViewById(R.id.rv_all_photo);
        assertTrue(photos.getLayoutManager() instanceof StaggeredGridLayoutManager);
        assertEquals(3, photos.getChildCount());

        row(0).performLongClick();
        // The long press starts selection mode; the following tap selects row 0 and shows the
        // option bar.
        tap(0);
        assertTrue(row(0).findViewById(R.id.rl_select).isShown());
        assertTrue(folder.findViewById(R.id.ll_option).isShown());
        tap(1);
        // A second tap on row 1 clears its selection again.
        tap(1);
        assertFalse(row(1).findViewById(R.id.rl_select).isShown());
        tapView(folder, R.id.iv_share);
        Intent share = shadowOf(folder).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // Only a.jpg is shared, so row 0 holds the newest photo.
        assertEquals(Collections.singletonList(Uri.parse("content://com.belbefen.gallery.provider/external_files/Holiday/a.jpg")),
                share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        tap(2);
        tapView(folder, R.id.iv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        idle();
        // With rows 0 and 2 selected, the delete removes a.jpg and c.jpg and leaves b.jpg.
        assertEquals(Collections.singletonList("b.jpg"), Arrays.asList(new File(storage, "Holiday").list()));
        assertEquals(1, photos.getChildCount());

        tap(0);
        Intent view = shadowOf(folder).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), view.getComponent().getClassName());
        assertTrue(view.getStringExtra("photo").contains(new File(storage, "Holiday/b.jpg").getPath()));
        assertEquals(0, view.getIntExtra("photo_pos", -1));
        assertEquals("Holiday", view.getStringExtra("folder_name"));

        row(0).performLongClick();
        folder.onBackPressed();
        // The first back only leaves selection mode; the second finishes the folder with
        // RESULT_OK.
        assertFalse(AllPhotoLoadActivity.isLongPressed);
        assertTrue(AllPhotoLoadActivity.isSelectionCleared && AllPhotoLoadActivity.isNormalClick);
        assertFalse(folder.isFinishing());
        folder.onBackPressed();
        assertTrue(folder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(folder).getResultCode());
    }

    View row(int position) {
        return photos.findViewHolderForAdapterPosition(position).itemView;
    }

    void tap(int position) {
        row(position).performClick();
        idle();
    }

    static void tapView(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
