/*
 * Robolectric tests drive the PIN screens by tapping their digit views, then check the label text,
 * toasts, dialogs, saved preferences and the next started activity. tap clicks a view and drains
 * the main looper. pin turns a digit string into a series of those taps. label reads the prompt
 * under tv_label. Each test writes the saved password through AppPreferences on the context from
 * Host.prepare() before it builds an activity, because that choice decides which flow the screen
 * starts in. The intruder test also registers a front camera and owns a folder on disk, which it
 * removes in a finally block.
 */
package com.belbefen.gallery;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belbefen.gallery.activity.ChangePasswordActivity;
import com.belbefen.gallery.activity.ForgotPasswordActivity;
import com.belbefen.gallery.activity.InvaildUserDetailAcivity;
import com.belbefen.gallery.activity.PasswordActivity;
import com.belbefen.gallery.activity.PrivateActivtiy;
import com.belbefen.gallery.utils.AppPreferences;
import com.belbefen.gallery.widget.MyEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PinTest {

    /**
     * Idling the main looper after the click runs any messages the handler posted, so the caller's
     * assertions see the finished state.
     */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pin(Activity activity, String digits) {
        for (char c : digits.toCharArray()) {
            // Zero maps to tv_pass0_1, and every other character is looked up by the name
            // "tv_pass" plus the character: for example '7' resolves to tv_pass7. A character with
            // no such id resolves to 0, and the click then fails.
            tap(activity, c == '0' ? R.id.tv_pass0_1 : activity.getResources().getIdentifier("tv_pass" + c, "id", activity.getPackageName()));
        }
    }

    @Test
    public void firstUseSetsQuestionAnswerAndPinThenOpensTheVault() throws Exception {
        AppPreferences prefs = new AppPreferences(Host.prepare());
        prefs.setSavedPassword(""); // AppPreferences keeps one static store across tests
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        // With an empty saved password the screen opens on the security-question panel rl_qus
        // rather than the keypad.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_qus).getVisibility());

        tap(activity, R.id.tv_ques);
        // The question list is the latest AlertDialog. Choosing tv_que2 stores the answer under
        // the first-pet question, as the check at the end shows.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_que2).performClick();
        // Submitting before an answer is typed only raises a toast and keeps the question panel.
        tap(activity, R.id.tv_submit);
        assertEquals("Please Enter answer", ShadowToast.getTextOfLatestToast());
        ((MyEditText) activity.findViewById(R.id.et_ans)).setText("Rex");
        tap(activity, R.id.tv_submit);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_pass).getVisibility());

        pin(activity, "1234");
        assertEquals("confirm password", label(activity));
        // A confirmation that differs from the first entry keeps the first PIN and asks only for
        // the confirmation again, so one more "1234" completes the setup.
        pin(activity, "1235");
        assertEquals("please Re-enter password", label(activity));
        pin(activity, "1234");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_main_pass_set).getVisibility());
        // Advancing 2.2 seconds of looper time lets the delayed move to the vault run before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));

        assertEquals("1234", prefs.getSavedPassword());
        assertEquals("Rex", prefs.getUserAnswers().get("What was the name of your first pet?"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivateActivtiy.class.getName(), next.getComponent().getClassName());
    }

    /**
     * The test counts files in this folder to see whether a wrong PIN produced an intruder photo.
     */
    static final File INTRUDERS = new File("/storage/emulated/0/Android/data/com.dln.safegallery/cache/users");

    @Test
    public void wrongPinTakesAnIntruderPhotoAndTheRightPinShowsIntruders() throws Exception {
        new AppPreferences(Host.prepare()).setSavedPassword("1234");
        Camera.CameraInfo front = new Camera.CameraInfo();
        // A front-facing camera at index 0 gives the activity a camera to take the intruder photo
        // with.
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        try {
            pin(activity, "1111");
            assertEquals("please Re-enter password", label(activity));
            // One wrong four-digit PIN leaves exactly one file in the folder.
            assertEquals(1, INTRUDERS.listFiles().length);

            pin(activity, "12");
            // After "12" and one delete the entry holds "1". OK with fewer than four digits shows
            // the toast, and then "234" completes "1234".
            tap(activity, R.id.iv_delete1);
            tap(activity, R.id.tv_ok);
            assertEquals("Please Enter valid Password", ShadowToast.getTextOfLatestToast());
            pin(activity, "234");
            Intent next = shadowOf(activity).getNextStartedActivity();
            // While an intruder photo exists, the correct PIN opens the intruder screen instead of
            // the vault.
            assertEquals(InvaildUserDetailAcivity.class.getName(), next.getComponent().getClassName());

            INTRUDERS.listFiles()[0].delete(); // as the intruder screen's back leaves the folder
            activity = Robolectric.buildActivity(PasswordActivity.class).setup().get();
            pin(activity, "1234");
            assertEquals(PrivateActivtiy.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Cleanup runs even when an assertion fails, so no intruder file is left for later
            // tests.
            clean();
        }
    }

    /** Removes the intruder folder, a host path under Robolectric, and its parents left empty. */
    static void clean() {
        // listFiles returns null when the folder is absent, and the loop guard handles that case.
        File[] files = INTRUDERS.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
        // Deleting a directory fails while it still has entries, so the walk upward stops at the
        // first parent that holds anything else.
        for (File dir = INTRUDERS; dir != null && dir.delete(); dir = dir.getParentFile()) {
        }
    }

    static String label(Activity activity) {
        return Host.texts(activity.findViewById(R.id.tv_label)).get(0);
    }

    @Test
    public void changePinTakesTheOldPinThenTheNewOneTwice() throws Exception {
        AppPreferences prefs = new AppPreferences(Host.prepare());
        prefs.setSavedPassword("1234");
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // A wrong old PIN keeps the screen on the old-PIN step, and the correct one switches it to
        // "Enter New password".
        pin(activity, "9999");
        assertEquals("please Re-enter password", label(activity));
        pin(activity, "1234");
        assertEquals("Enter New password", label(activity));
        pin(activity, "56");
        tap(activity, R.id.tv_ok);
        assertEquals("Please Enter valid Password", ShadowToast.getTextOfLatestToast());
        // "78" completes "5678" as the first new entry after the rejected "56", and the second
        // "5678" confirms it, saves it and finishes the screen.
        pin(activity, "78");
        pin(activity, "5678");
        assertEquals("5678", prefs.getSavedPassword());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forgotPinChecksTheAnswerThenSetsANewPin() throws Exception {
        AppPreferences prefs = new AppPreferences(Host.prepare());
        prefs.setSavedPassword("1234");
        HashMap<String, String> answers = new HashMap<>();
        answers.put("In which city were you born?", "Pune");
        prefs.setUserAnswers(answers);
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // The forgot screen shows the one question stored in the answers map.
        assertEquals("In which city were you born?", Host.texts(forgot.findViewById(R.id.tv_que)).get(0));
        ((MyEditText) forgot.findViewById(R.id.et_ans)).setText("Delhi");
        tap(forgot, R.id.tv_reset);
        assertEquals("Answer not match", ShadowToast.getTextOfLatestToast());
        ((MyEditText) forgot.findViewById(R.id.et_ans)).setText("Pune");
        tap(forgot, R.id.tv_reset);

        Intent next = shadowOf(forgot).getNextStartedActivity();
        // The intent started after a correct answer opens the change screen directly on the
        // new-PIN step, skipping the old PIN.
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
        assertEquals("Enter New password", label(change));
        pin(change, "4321");
        pin(change, "4321");
        assertEquals("4321", prefs.getSavedPassword());
    }
}
