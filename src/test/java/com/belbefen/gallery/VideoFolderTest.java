/*
 * Tests a video folder opened from the main screen's video tab. Three videos are written into
 * Trips with spaced modification times, and the tab is put in the staggered layout. The first tile
 * opens AllVideoLoadActivity, whose rows feed the player intent, then a two-item selection that is
 * shared and deleted. Rows are reached through adapter positions, and every tap waits out a second
 * of looper time so delayed work is done.
 */
package com.belbefen.gallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belbefen.gallery.activity.AllVideoLoadActivity;
import com.belbefen.gallery.activity.MainActivity;
import com.belbefen.gallery.activity.VideoPlayActivity;
import com.belbefen.gallery.fragment.VideoFolderLoad;
import com.belbefen.gallery.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A video folder opened from the video tab. */
@RunWith(RobolectricTestRunner.class)
public class VideoFolderTest {
    /**
     * External storage root, set by the test and used to build expected paths.
     */
    File storage;
    /**
     * The folder screen's video list, set once that screen is built; row() and tap() need it.
     */
    RecyclerView videos;

    @Test
    public void folderPlaysFromTheTappedVideoAndSharesAndDeletesTheSelection() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Layout 2 is stored before MainActivity starts, so the video tab shows its folders in
        // rv_stargl_folder, which the tap below uses.
        new AppPreferences(Host.prepare()).setDefaultLayoutView(2);
        storage = Environment.getExternalStorageDirectory();
        new File(storage, "Trips").mkdirs();
        for (String name : new String[]{"c.mp4", "b.mp4", "a.mp4"}) {
            File video = new File(storage, "Trips/" + name);
            Files.write(video.toPath(), name.getBytes());
            // The time grows by one minute per letter before z: c.mp4 gets +23 min, b.mp4 +24 and
            // a.mp4 +25. The later asserts find b.mp4 at position 1, and the share lists a.mp4
            // before c.mp4.
            video.setLastModified(1_600_000_000_000L + ('z' - name.charAt(0)) * 60_000L);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The tab is found by type, because its index among the fragments is not checked here.
        Fragment tab = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof VideoFolderLoad).findFirst().get();
        ((RecyclerView) tab.getView().findViewById(R.id.rv_stargl_folder)).getChildAt(0).findViewById(R.id.iv_image).performClick();
        AllVideoLoadActivity folder = Robolectric.buildActivity(AllVideoLoadActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        videos = folder.findViewById(R.id.rv_all_video);
        assertEquals(3, videos.getChildCount());

        tap(1);
        Intent play = shadowOf(folder).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("pos", -1));
        // The player receives the whole list as one al_video string plus the tapped position, 1
        // for b.mp4.
        assertTrue(play.getStringExtra("al_video").contains(new File(storage, "Trips/b.mp4").getPath()));

        // The long press and the taps on 0 and 2 leave positions 0 and 2 selected and the option
        // toolbar shown.
        row(0).performLongClick();
        tap(0);
        tap(2);
        assertTrue(folder.findViewById(R.id.rl_option_toolbar).isShown());
        folder.findViewById(R.id.iv_share).performClick();
        idle();
        Intent share = shadowOf(folder).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        // The share uses the app's FileProvider uris, in position order: a.mp4 at 0, then c.mp4 at
        // 2.
        assertEquals(Arrays.asList(Uri.parse("content://com.belbefen.gallery.provider/external_files/Trips/a.mp4"),
                Uri.parse("content://com.belbefen.gallery.provider/external_files/Trips/c.mp4")),
                share.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        folder.findViewById(R.id.iv_delete).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        idle();
        // After confirming, only the unselected b.mp4 is left on disk and in the list.
        assertEquals(Collections.singletonList("b.mp4"), Arrays.asList(new File(storage, "Trips").list()));
        assertEquals(1, videos.getChildCount());
    }

    /**
     * Goes through the adapter position, not the child index, so a row maps to the same video
     * whatever order the children are laid out in.
     */
    View row(int position) {
        return videos.findViewHolderForAdapterPosition(position).itemView;
    }

    void tap(int position) {
        row(position).performClick();
        idle();
    }

    /**
     * Moves the clock forward a second, unlike VaultHomeTest.idle, so tasks posted with a short
     * delay also run.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
