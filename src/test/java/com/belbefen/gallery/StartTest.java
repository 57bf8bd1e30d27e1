/*
 * Tests for the first launch and the main screen's photo and video folder tabs. setUp prepares the
 * host storage and makes AsyncTask work run inline. start() builds MainActivity and lets two
 * seconds of looper time pass so that folder loading and posted updates land. tab() finds a tab's
 * fragment by class, and assertShown checks that the expected list view is visible and has an
 * adapter. The layout test depends on the layout choice being saved in AppPreferences and read by
 * the next MainActivity.
 */
package com.belbefen.gallery;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belbefen.gallery.activity.IntroActivity;
import com.belbefen.gallery.activity.MainActivity;
import com.belbefen.gallery.fragment.GalleryFolderLoad;
import com.belbefen.gallery.fragment.VideoFolderLoad;
import com.belbefen.gallery.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        // Running each AsyncTask through Runnable::run makes its background work synchronous, so
        // the folder scans finish during setup and idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void firstLaunchShowsTheIntroAndLaterLaunchesGoStraightToTheGallery() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The intro pager has two pages.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) intro.findViewById(R.id.vp_intro)).getAdapter().getCount());
        // The page dots follow the page.
        ((androidx.viewpager.widget.ViewPager) intro.findViewById(R.id.vp_intro)).setCurrentItem(1);
        // After moving to page 1, the second dot is drawn from intro_select_gray_round, so the
        // dots follow the page.
        assertEquals(R.drawable.intro_select_gray_round, shadowOf(((ImageView) intro.findViewById(R.id.iv_intro_dot2)).getDrawable()).getCreatedFromResId());

        intro.findViewById(R.id.tv_start).performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
        IntroActivity again = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The first start tap is remembered, so a second IntroActivity forwards straight to
        // MainActivity and finishes.
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void photoAndVideoFoldersShowWithTheirCounts() throws Exception {
        Host.picture("Holiday", "sea.jpg", Color.BLUE);
        Host.picture("Holiday", "sun.png", Color.YELLOW);
        Host.picture("Pets", "cat.jpg", Color.GRAY);

        MainActivity main = start().get();

        List<String> photoTexts = Host.texts(tab(main, GalleryFolderLoad.class).getView());
        assertTrue(photoTexts.toString(), photoTexts.contains("Holiday") && photoTexts.contains("Pets"));
        // Joining with "|" and removing spaces puts each folder name next to its count. For
        // example, texts "Holiday" and " (2)" become "Holiday|(2)", so the check works whatever
        // spacing the count text has.
        String shown = String.join("|", photoTexts).replace(" ", "");
        assertTrue(shown, shown.contains("Holiday|(2)") && shown.contains("Pets|(1)"));
        // With only pictures on storage, the static video list stays empty.
        assertTrue(MainActivity.videoList.isEmpty());

        Host.picture("Trips", "road.mp4", Color.BLACK);
        // A new MainActivity is needed because folders are scanned at start, so the .mp4 file
        // written after the first start only shows in this one.
        MainActivity second = start().get();
        List<String> videoTexts = Host.texts(tab(second, VideoFolderLoad.class).getView());
        assertTrue(videoTexts.toString(), videoTexts.contains("Trips"));
    }

    @Test
    public void layoutSwitchCyclesBothTabsAndIsKeptForTheNextStart() throws Exception {
        Host.picture("Holiday", "sea.jpg", Color.BLUE);
        Host.picture("Trips", "road.mp4", Color.BLACK);
        MainActivity main = start().get();
        GalleryFolderLoad photos = tab(main, GalleryFolderLoad.class);
        VideoFolderLoad videos = tab(main, VideoFolderLoad.class);
        // The grid is the layout on the first start.
        assertShown(photos, R.id.gv_folder);

        // Each tap on iv_layout moves both tabs one step along the cycle: grid, then
        // rv_stargl_folder, then rv_folder.
        main.findViewById(R.id.iv_layout).performClick();
        idle();
        assertShown(photos, R.id.rv_stargl_folder);
        assertShown(videos, R.id.rv_stargl_folder);

        main.findViewById(R.id.iv_layout).performClick();
        idle();
        assertShown(photos, R.id.rv_folder);
        assertShown(videos, R.id.rv_folder);
        // After two taps the saved layout value is 3, and the next start reads it.
        assertEquals(3, new AppPreferences(main).getDefaultLayoutView());

        ActivityController<MainActivity> next = start();
        assertShown(tab(next.get(), GalleryFolderLoad.class), R.id.rv_folder);

        // Recreating the activity before the third tap checks that the layout cycle continues from
        // the saved value and returns both tabs to the grid.
        next.recreate();
        idle();
        next.get().findViewById(R.id.iv_layout).performClick();
        idle();
        assertShown(tab(next.get(), GalleryFolderLoad.class), R.id.gv_folder);
        assertShown(tab(next.get(), VideoFolderLoad.class), R.id.gv_folder);
    }

    private static ActivityController<MainActivity> start() {
        // setup() takes the activity through create, start and resume, and the idle after it lets
        // the tab loads finish.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        idle();
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // The tab lookup fails the test when no fragment of that class is attached.
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    private static void assertShown(Fragment tab, int listId) {
        View list = tab.getView().findViewById(listId);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Only GridView and RecyclerView are expected here, and a non-null adapter shows that the
        // list was filled in.
        Object adapter = list instanceof GridView ? ((GridView) list).getAdapter() : ((RecyclerView) list).getAdapter();
        assertNotNull(adapter);
    }
}
