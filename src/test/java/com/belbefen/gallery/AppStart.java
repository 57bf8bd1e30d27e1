/*
 * Keeps two parallel stacks, the activities Robolectric has built and the requests that started
 * them, pushed together in open and popped together in follow. start builds the launcher, then for
 * each tap id finds the view on the top activity and taps it. follow turns finished and newly
 * started activities into pops and pushes, and record writes out the new top. After each step the
 * main looper runs for one second of its clock, so posted work settles before the next step.
 */
package com.belbefen.gallery;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host here, Robolectric: run by the README's start command
 * (mvn test -Dtest=AppStart -Drobolectric.graphicsMode=NATIVE -Dstart.folder=DIR -Dstart.taps=id1,id2). It starts the manifest's
 * launcher activity as Android does, taps the named views in order, and writes a PNG and the
 * texts of the screen on top after the start and after each tap under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
public class AppStart {

    private final File out = new File("target/start");
    /**
     * The top is the screen now shown; an empty stack means every activity has finished.
     */
    private final Deque<Activity> stack = new ArrayDeque<>();
    /**
     * Same depth as stack; each entry is the request whose result goes to the activity below once
     * that screen finishes.
     */
    private final Deque<ShadowActivity.IntentForResult> requests = new ArrayDeque<>();
    private int shot;

    @Test
    public void start() throws Exception {
        Application app = Host.prepare();
        warmUpGraphics();
        String folder = System.getProperty("start.folder", "");
        if (!folder.isEmpty()) {
            // Done before the launch, so the first screen already finds whatever copyFolder put in
            // place.
            Host.copyFolder(new File(folder));
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first activity in this package that answers MAIN with LAUNCHER is started; get(0)
        // throws if there is none.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(app, info.activityInfo.name);
        open(launch, null);
        record("start");
        // An empty property splits into one blank id, which is skipped, so no tap is made.
        for (String id : System.getProperty("start.taps", "").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            Activity top = stack.peek();
            View view = top.findViewById(app.getResources().getIdentifier(id.trim(), "id", app.getPackageName()));
            // A name that finds no view on the top screen stops the run and names that screen.
            if (view == null) {
                throw new AssertionError("no view " + id + " on " + top.getClass().getSimpleName());
            }
            tap(top, view);
            follow();
            record("tap " + id);
        }
    }

    private void open(Intent intent, ShadowActivity.IntentForResult request) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(type, intent).setup().get());
        // The launcher gets a placeholder with request code -1, so finishing it hands no result
        // down.
        requests.push(request == null ? new ShadowActivity.IntentForResult(intent, -1, null) : request);
        idle();
    }

    /** Follows what the tap did: a finished activity hands its result back, a started one goes on top. */
    private void follow() throws ClassNotFoundException {
        Deque<ShadowActivity.IntentForResult> started = new ArrayDeque<>();
        ShadowActivity.IntentForResult next;
        // Every start made by the top activity is drained before any pop, because stack.peek
        // changes once a finished activity is removed.
        while ((next = shadowOf(stack.peek()).getNextStartedActivityForResult()) != null) {
            started.add(next);
        }
        while (!stack.isEmpty() && stack.peek().isFinishing()) {
            Activity done = stack.pop();
            ShadowActivity.IntentForResult request = requests.pop();
            // Only requests with a code of 0 or more get a result, and the result code and data
            // are read from the finished activity's shadow.
            if (!stack.isEmpty() && request.requestCode >= 0) {
                shadowOf(stack.peek()).receiveResult(request.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                idle();
            }
        }
        // New screens open after the pops, so they land on whatever remains; an intent without a
        // component is only printed.
        for (ShadowActivity.IntentForResult intent : started) {
            if (intent.intent.getComponent() == null) {
                System.out.println("sent to another app: " + intent.intent);
            } else {
                open(intent.intent, intent);
            }
        }
    }

    private void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre of the view in window coordinates, which is where the activity's dispatch
        // expects touches.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A view not yet laid out, or a down event that nothing consumes, falls back to
        // performClick; otherwise the matching up event follows 60 ms later in event time.
        if (view.getWidth() == 0 || !activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))) {
            view.performClick();
        } else {
            activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0));
        }
        idle();
    }

    private void record(String step) throws Exception {
        // Files are numbered by step, such as "00-MainActivity" for the start; "closed" is used
        // once no activity is left.
        String name = String.format("%02d-%s", shot++, stack.isEmpty() ? "closed" : stack.peek().getClass().getSimpleName());
        StringBuilder texts = new StringBuilder(step + "\n");
        if (!stack.isEmpty()) {
            Host.screenshot(stack.peek(), new File(out, name + ".png"));
            for (String text : Host.texts(stack.peek().getWindow().getDecorView())) {
                texts.append(text).append('\n');
            }
        }
        // The text file is written even when no activity is left, and then holds only the step
        // name.
        out.mkdirs();
        Files.write(new File(out, name + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("== " + name + ": " + texts.toString().replace('\n', '|'));
    }

    /**
     * Robolectric's native graphics abort the JVM when their first NIO-buffer call comes from a
     * background thread (Glide's decoders): make it here, on the main thread, before the launcher starts.
     */
    private static void warmUpGraphics() {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // The buffer copy, the PNG encode and the decode make the native graphics' first calls on
        // this thread.
        bitmap.copyPixelsToBuffer(ByteBuffer.allocate(bitmap.getByteCount()));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
    }

    private static void idle() {
        // Advances the looper's clock by one second and runs every task that falls due, delayed
        // posts within that second included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
