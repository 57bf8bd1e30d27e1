/*
 * Tests for VideoPlayActivity, which is opened with a JSON list of videos and a start position,
 * and for the image and video viewers that take ACTION_VIEW intents from other apps. Placeholder
 * video files are written under external storage. A viewer intent is built from the file's
 * media-store content uri, and view() first checks that the package manager routes the intent to
 * the expected viewer. Assertions then read the current player through the PlayerView: its media
 * item uri, its playWhenReady flag, and an analytics listener that records whether it was
 * released.
 */
package com.belbefen.gallery;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.belbefen.gallery.activity.ImageDefaultViewerActivity;
import com.belbefen.gallery.activity.VideoDefaultViewerActivity;
import com.belbefen.gallery.activity.VideoPlayActivity;
import com.belbefen.gallery.model.ImageFolder;
import com.belbefen.gallery.model.VideoItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video player and the viewers for other apps. Robolectric has no media decoder, so the
 * videos here are tiny files named .mp4 and the tests check the file each player was prepared on
 * (its media item), not decoded frames.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerAndViewersTest {

    /**
     * Makes the folder under external storage and writes the same eight bytes to the named file,
     * replacing any earlier file of that name.
     */
    private static File video(String folder, String name) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        return file;
    }

    private static Player player(Activity activity) {
        // The player is whatever the activity set on its videoView PlayerView, so this follows the
        // activity when it swaps in a new player.
        return ((PlayerView) activity.findViewById(R.id.videoView)).getPlayer();
    }

    /** Turns true once the activity's current player is released. */
    private static AtomicBoolean released(Activity activity) {
        // The listener is attached to the current player only. Once the activity creates another
        // player, the caller must call this again to watch that one.
        AtomicBoolean released = new AtomicBoolean();
        ((SimpleExoPlayer) player(activity)).addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onPlayerReleased(EventTime eventTime) {
                released.set(true);
            }
        });
        return released;
    }

    private static Uri playing(Activity activity) {
        // The uri comes from the current media item, which is the file the player was prepared on.
        return player(activity).getCurrentMediaItem().playbackProperties.uri;
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content uri another app sends for a file of the media store. */
    private static Uri mediaUri(Uri collection, File file) {
        // Reads the _ID and DATA columns and scans for the row whose DATA equals the file's
        // absolute path. The first match's id is appended to the collection uri; for example, id 5
        // yields the collection uri followed by /5. If no row matches, the method throws an
        // AssertionError.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(collection,
                new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA}, null, null, null)) {
            while (cursor.moveToNext()) {
                if (cursor.getString(1).equals(file.getAbsolutePath())) {
                    return ContentUris.withAppendedId(collection, cursor.getLong(0));
                }
            }
        }
        throw new AssertionError("not in the media store: " + file);
    }

    private static Intent view(Uri uri, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type);
        // The failure message is the intent itself. A type starting with "image" must resolve to
        // the image viewer, and any other type to the video viewer.
        assertEquals(intent.toString(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name,
                type.startsWith("image") ? ImageDefaultViewerActivity.class.getName() : VideoDefaultViewerActivity.class.getName());
        return intent;
    }

    @Test
    public void folderVideosPlayFromPosWithNextPreviousOrientationAndBack() throws Exception {
        Host.prepare();
        List<VideoItem> videos = new ArrayList<>();
        for (String name : new String[]{"a.mp4", "b.mp4", "c.mp4"}) {
            VideoItem item = new VideoItem();
            item.videoPath = video("Movies", name).getAbsolutePath();
            videos.add(item);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("al_video", new Gson().toJson(videos)).putExtra("pos", 1).putExtra("isPrivate", false);
        VideoPlayActivity activity = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        // The list has three videos and pos is 1, so playback starts on b.mp4.
        assertEquals(Uri.fromFile(new File(videos.get(1).videoPath)), playing(activity));
        AtomicBoolean released = released(activity);

        tap(activity, R.id.exo_next);
        // Moving to the next video releases the old player, and playing() then reads the new one.
        assertTrue(released.get());
        assertEquals(Uri.fromFile(new File(videos.get(2).videoPath)), playing(activity));
        tap(activity, R.id.exo_next);
        // On the last item, next shows the end toast and keeps playing c.mp4.
        assertEquals("End of video list.", ShadowToast.getTextOfLatestToast());
        assertEquals(Uri.fromFile(new File(videos.get(2).videoPath)), playing(activity));
        tap(activity, R.id.exo_prev);
        tap(activity, R.id.exo_prev);
        assertEquals(Uri.fromFile(new File(videos.get(0).videoPath)), playing(activity));
        // Clearing the toasts makes the next assertion prove that prev on the first item raised
        // its own toast, not the one from next.
        ShadowToast.reset();
        tap(activity, R.id.exo_prev);
        assertEquals("End of video list.", ShadowToast.getTextOfLatestToast());

        tap(activity, R.id.iv_orientition);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        tap(activity, R.id.iv_orientition);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // a vault folder's video list, as AllHidenPhotoLoadActivity sends it
        ImageFolder.FolderImage hidden = new ImageFolder().new FolderImage();
        hidden.path = video(".Galleryvault/Private/Trip_decrypt", "d.mp4").getAbsolutePath();
        intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("al_video", new Gson().toJson(Collections.singletonList(hidden))).putExtra("pos", 0).putExtra("isPrivate", true);
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        activity = controller.get();
        assertEquals(Uri.fromFile(new File(hidden.path)), playing(activity));
        released = released(activity);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Back finishes the player with RESULT_OK. The player is released only once the lifecycle
        // reaches destroy and the looper has run.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the closed player is released", released.get());
    }

    @Test
    public void imageViewerShowsRotatesSharesDeletesAndMovesIntoTheVault() throws Exception {
        Host.prepare();
        File picture = Host.picture("Download", "beach.png", Color.RED);
        Intent intent = view(mediaUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture), "image/png");
        ImageDefaultViewerActivity activity = Robolectric.buildActivity(ImageDefaultViewerActivity.class, intent).setup().get();
        ImageView image = activity.findViewById(R.id.iv_images);
        // Image loading completes outside the test thread, so the loop polls up to 100 times,
        // sleeping 100 ms and draining the looper each time, until the top-left pixel turns red.
        for (int i = 0; i < 100 && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0) != Color.RED; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Color.RED, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));

        tap(activity, R.id.iv_rotate);
        // One rotate tap sets the view rotation to 90 degrees.
        assertEquals(90f, image.getRotation(), 0f);

        tap(activity, R.id.iv_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share starts a chooser that wraps an ACTION_SEND. Its stream is a content uri of the
        // app's provider under the external_files root.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.parse("content://com.belbefen.gallery.provider/external_files/Download/beach.png"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));

        tap(activity, R.id.iv_private);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_ok).performClick();
        // One second of looper time lets the move finish after the dialog's OK is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The vault copy keeps the source folder name and adds .enc, and the original picture is
        // removed.
        assertTrue(new File(Environment.getExternalStorageDirectory(), ".Galleryvault/Private/Download/beach.png.enc").exists());
        assertFalse(picture.exists());
        assertTrue(activity.isFinishing());

        File other = Host.picture("Download", "dune.jpg", Color.BLUE);
        activity = Robolectric.buildActivity(ImageDefaultViewerActivity.class,
                view(mediaUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, other), "image/jpeg")).setup().get();
        // Delete also asks for confirmation, and after OK the file is gone and the viewer closes.
        tap(activity, R.id.iv_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(other.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoViewerPlaysTheFileInALoopAndTogglesOrientation() throws Exception {
        Host.prepare();
        File file = video("Download", "clip.mp4");
        Intent intent = view(mediaUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file), "video/mp4");
        ActivityController<VideoDefaultViewerActivity> controller = Robolectric.buildActivity(VideoDefaultViewerActivity.class, intent).setup();
        VideoDefaultViewerActivity activity = controller.get();
        assertEquals(Uri.fromFile(file), playing(activity));
        // one file, looped: the player always has a next window
        assertTrue(player(activity).hasNext());
        assertTrue(player(activity).getPlayWhenReady());

        tap(activity, R.id.iv_orientition);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Switching to landscape also pauses the player.
        assertFalse(player(activity).getPlayWhenReady());
        tap(activity, R.id.iv_orientition);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // paused and resumed the player stays; closed, it is released
        AtomicBoolean released = released(activity);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(released.get());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the closed viewer's player is released", released.get());
    }
}
