/*
 * Checks the PIN screen's fingerprint panel, the intruder photo list with its full-screen viewer,
 * and the SVG path parser used for the fingerprint outline. A ShadowFingerprintManager reports
 * scans, an executor override makes AsyncTasks run inline, and the paused main looper is advanced
 * by hand. Files come from Host and PinTest helpers, and the intruder test always calls
 * PinTest.clean at the end.
 */
package com.belbefen.gallery;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belbefen.gallery.activity.InvaildUserDetailAcivity;
import com.belbefen.gallery.activity.PasswordActivity;
import com.belbefen.gallery.activity.PrivateActivtiy;
import com.belbefen.gallery.activity.UserPhotoActivity;
import com.belbefen.gallery.fingerprint.view.Fingerprint;
import com.belbefen.gallery.utils.AppPreferences;
import com.belbefen.gallery.vectormaster.helpers.parsing.SvgPathParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntruderTest {

    @Test
    public void matchingFingerUnlocksAndBackStopsTheScan() throws Exception {
        // A saved PIN of "1234" is stored before the password screen starts.
        new AppPreferences(Host.prepare()).setSavedPassword("1234");
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        View panel = activity.findViewById(R.id.rl_fing_print);
        // The shadow of the system FingerprintManager lets the test report a successful scan.
        ShadowFingerprintManager manager = Shadow.extract(activity.getSystemService(FingerprintManager.class));

        PinTest.tap(activity, R.id.iv_fingerprint);
        assertEquals(View.VISIBLE, panel.getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        // Robolectric's shadow throws IllegalStateException when no authentication is pending, so
        // this proves back cancelled the scan.
        assertThrows(IllegalStateException.class, () -> manager.authenticationSucceeds());

        Fingerprint filling = new Fingerprint(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "match_parent").addAttribute(android.R.attr.layout_height, "match_parent").build());
        // Built with match_parent sizes, the view must give its second child, the icon, a positive
        // width.
        assertTrue(filling.getChildAt(1).getLayoutParams().width > 0); // the icon

        PinTest.tap(activity, R.id.iv_fingerprint);
        manager.authenticationSucceeds();
        // After the match, 1.3 seconds of looper time lets the delayed move on to PrivateActivtiy
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivateActivtiy.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void intruderPhotosShowFullScreenAndBackDeletesThem() throws Exception {
        Host.prepare();
        // AsyncTasks now run on the calling thread, so their results are ready when execute
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        File intruders = PinTest.INTRUDERS;
        intruders.mkdirs();
        for (String name : new String[]{"IMG_InvaildUser_1.jpeg", "IMG_InvaildUser_2.jpeg"}) {
            // The pictures are created under Pictures and moved, so the intruder folder holds
            // files with these exact names.
            Files.move(Host.picture("Pictures", name, Color.BLUE).toPath(), new File(intruders, name).toPath());
        }
        try {
            // Leaving for the home screen and coming back re-locks the list; the PIN then opens it anew.
            Robolectric.buildActivity(InvaildUserDetailAcivity.class).setup().pause().stop().restart().resume();
            ActivityController<InvaildUserDetailAcivity> controller = Robolectric.buildActivity(InvaildUserDetailAcivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            controller.recreate(); // rotation
            InvaildUserDetailAcivity list = controller.get();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView grid = list.findViewById(R.id.rv_user);
            assertEquals(2, grid.getAdapter().getItemCount());

            grid.getChildAt(1).performClick();
            Intent open = shadowOf(list).getNextStartedActivity();
            UserPhotoActivity photo = Robolectric.buildActivity(UserPhotoActivity.class, open).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Only the current page of the pager has its menu visible, which picks the fragment
            // that is shown.
            Fragment page = photo.getSupportFragmentManager().getFragments().stream().filter(Fragment::isMenuVisible).findFirst().get();
            assertEquals("file://" + InvaildUserDetailAcivity.userPaths.get(1), page.getArguments().getString("param1"));
            ImageView image = page.getView().findViewById(R.id.iv_image);
            int shown = Color.WHITE;
            // Starting from white, this polls up to 100 times at 50 ms until the loaded image's
            // red channel drops to 40 or below.
            for (int i = 0; i < 100 && Color.red(shown) > 40; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                shown = ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(5, 5);
            }
            assertTrue(Color.blue(shown) > 200 && Color.red(shown) < 40);

            list.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            // Back from the list deletes every intruder photo and opens PrivateActivtiy.
            assertEquals(0, intruders.listFiles().length);
            assertEquals(PrivateActivtiy.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        } finally {
            PinTest.clean();
        }
    }

    @Test
    public void fingerprintOutlineDrawsQuadraticCurvesAndMovesFromTheClosedSubpathStart() {
        // T reflects the previous control point (10, 10) about (20, 0), giving (30, -10). After z
        // the current point returns to (0, 0), so the relative m0 20 starts at (0, 20) and l10 0
        // ends at (10, 20).
        Path parsed = SvgPathParser.parsePath("M0 0 Q10 10 20 0 T40 0 z m0 20 l10 0");
        Path expected = new Path();
        expected.moveTo(0, 0);
        expected.quadTo(10, 10, 20, 0);
        expected.quadTo(30, -10, 40, 0);
        expected.close();
        expected.moveTo(0, 20);
        expected.lineTo(10, 20);
        RectF parsedBounds = new RectF(), expectedBounds = new RectF();
        parsed.computeBounds(parsedBounds, true);
        expected.computeBounds(expectedBounds, true);
        assertEquals(expectedBounds, parsedBounds);
        float[] lengths = new float[2];
        Path[] paths = {parsed, expected};
        // Summing the lengths of every contour catches a wrong control point or start point that
        // the bounds alone would miss.
        for (int i = 0; i < 2; i++) {
            PathMeasure measure = new PathMeasure(paths[i], false);
            do {
                lengths[i] += measure.getLength();
            } while (measure.nextContour());
        }
        assertEquals(lengths[1], lengths[0], 0.01f);
    }
}
