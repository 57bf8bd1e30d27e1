/*
 * Drives MainActivity's side drawer under Robolectric. Setup runs AsyncTask work inline, resets
 * the host with Host.prepare, writes one picture so the gallery has a folder, then builds and
 * idles MainActivity. One test picks a theme through a start-for-result flow and checks three
 * things: the theme is stored, the activity is recreated in it, and the layout toggle still works.
 * The other test taps each drawer entry and checks the intent it started, then signs in with an
 * account result and signs out. Both tests use tap and idle, so every assertion runs after the
 * main looper has been idled.
 */
package com.belbefen.gallery;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.belbefen.gallery.activity.ChangePasswordActivity;
import com.belbefen.gallery.activity.ForgotPasswordActivity;
import com.belbefen.gallery.activity.MainActivity;
import com.belbefen.gallery.activity.ThemeSelectActivity;
import com.belbefen.gallery.utils.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void startMain() throws Exception {
        // AsyncTask bodies run on the calling thread, so loading finishes inside idle() and the
        // folder list exists before any tap.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Must come before the picture and the activity build, because prepare empties storage and
        // drops cached preferences.
        Host.prepare();
        Host.picture("Holiday", "a.jpg", Color.RED);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
    }

    @Test
    public void chosenThemeIsKeptAndMainComesBackInItStillSwitchingLayout() {
        tap(main.findViewById(R.id.iv_menu));
        tap(main.findViewById(R.id.ll_theme));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(301, started.requestCode);
        // The theme screen is built from the exact intent MainActivity sent, so it sees the same
        // extras a device would deliver.
        ThemeSelectActivity themes = Robolectric.buildActivity(ThemeSelectActivity.class, started.intent).setup().get();
        tap(themes.findViewById(R.id.theme5));
        // Feeding the theme screen's own result code and intent back reproduces onActivityResult;
        // the idle that follows lets the recreation it triggers run.
        shadowOf(main).receiveResult(started.intent, shadowOf(themes).getResultCode(), shadowOf(themes).getResultIntent());
        idle();

        assertEquals(R.style.AppTheme5, new AppPreferences(main).getAppTheme());
        // A different instance from the controller proves the activity was recreated rather than
        // restyled in place. The field is then refreshed so later lookups reach the new views.
        assertNotSame(main, controller.get());
        main = controller.get();
        TypedValue primary = new TypedValue();
        // The attribute is resolved through the new activity's theme, so this checks that the
        // stored theme was applied on recreation and not only saved.
        main.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        assertEquals(Color.parseColor("#4CAF50"), primary.data);
        tap(main.findViewById(R.id.iv_layout));
        // One tap from the stored layout must leave value 2, whose staggered list must then be the
        // visible one.
        assertEquals(2, new AppPreferences(main).getDefaultLayoutView());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rv_stargl_folder).getVisibility());
    }

    @Test
    public void drawerEntriesSendTheirIntentsAndSignInShowsTheAccountUntilSignOut() {
        tap(main.findViewById(R.id.iv_menu));
        tap(main.findViewById(R.id.ll_rate));
        assertEquals("market://details?id=com.belbefen.gallery", shadowOf(main).getNextStartedActivity().getDataString());
        tap(main.findViewById(R.id.ll_share));
        // Share and feedback go through a chooser, so the real intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        tap(main.findViewById(R.id.ll_feedback));
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        tap(main.findViewById(R.id.ll_change_pass));
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main.findViewById(R.id.ll_forgot_pass));
        assertEquals(ForgotPasswordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // While signed out, this view starts account selection for a result; its request code is
        // checked before the result is fed back.
        tap(main.findViewById(R.id.tv_logout));
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(401, chooser.requestCode);
        // Pausing around receiveResult mirrors a device, where the picker covers MainActivity. The
        // result therefore arrives before onResume refreshes the header that is asserted next.
        controller.pause();
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "ann@example.com"));
        controller.resume();
        assertEquals("ann@example.com", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.civ_profile).getVisibility());
        tap(main.findViewById(R.id.ll_signout));
        // Sign-out must clear the stored user name and return the header to its signed-out state
        // with the sign-in label.
        assertEquals(null, new AppPreferences(main).getUser().userName);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_name).getVisibility());
        assertEquals("SignIn", ((TextView) main.findViewById(R.id.tv_logout)).getText().toString());
    }

    /**
     * Every tap is followed by idling, so posted work and tasks finish before the next assertion.
     */
    private static void tap(View view) {
        view.performClick();
        idle();
    }

    /**
     * Advancing the paused main looper by one second runs everything already due plus anything
     * posted with a delay within that second.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
