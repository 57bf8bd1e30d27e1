/*
 * Drives the image editor end to end under Robolectric. Each test writes a 40x30 two-colour PNG,
 * starts the editor on it through open, then taps tabs, tools and seek bars and checks the bitmaps
 * shown and the files saved. The editor works on background threads, so every interaction goes
 * through until, which alternately advances the paused main looper and sleeps until a condition
 * holds or 30 seconds pass. The helpers shown, at, has, saved and zoom read results back from the
 * image views, the saved files and the image matrix, and setUp calls Host.prepare before every
 * test.
 */
package com.belbefen.gallery;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.belbefen.gallery.activity.ImageEditActivity;
import com.belbefen.gallery.activity.PasswordActivity;
import com.belbefen.gallery.stickerassets.TextSticker;
import com.belbefen.gallery.utils.AppConstants;
import com.belbefen.gallery.utils.FileEncryptor;
import com.belbefen.gallery.utils.GalleryFileUtils;
import com.edmodo.cropper.cropwindow.edge.Edge;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The image editor (viewer's edit button: extras imagePath, isPrivate) on a 40x30 picture, red left half, blue right half.
 * Default (legacy) graphics, with no native graphics library to load. Legacy graphics keep the pixels of
 * decoded, copied, scaled and cut bitmaps, draw views unscaled, and give text and turned or flipped bitmaps no pixels. */
@RunWith(RobolectricTestRunner.class)
public class ImageEditorTest {

    /**
     * These fill the left and right halves of the test picture; both are opaque, so exact getPixel
     * comparisons against them can hold.
     */
    private static final int RED = Color.rgb(200, 80, 80), BLUE = Color.rgb(80, 80, 200);

    @Before
    public void setUp() throws Exception {
        Host.prepare();
    }

    /**
     * Host.picture supplies the file, but its contents are then overwritten with the two-colour
     * PNG, so the colour passed to it does not show; the activity gets the path and isPrivate as
     * extras.
     */
    private ImageEditActivity open(String folder, String name, boolean isPrivate) throws Exception {
        File picture = Host.picture(folder, name, RED);
        int[] pixels = new int[40 * 30];
        // i % 40 is the column of pixel i in row-major order: i = 45 is row 1, column 5, so RED; i
        // = 60 is column 20, so BLUE.
        Arrays.setAll(pixels, i -> i % 40 < 20 ? RED : BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG at quality 100 is lossless, which lets later checks compare exact colour values.
            Bitmap.createBitmap(pixels, 40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra("imagePath", picture.getPath()).putExtra("isPrivate", isPrivate);
        ImageEditActivity activity = Robolectric.buildActivity(ImageEditActivity.class, intent).setup().get();
        // setup returns before the picture has loaded; waiting for both the pager adapter and a
        // BitmapDrawable in iv_image means later helpers never start from a null bitmap.
        until(() -> ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter() != null && shown(activity, R.id.iv_image) != null);
        return activity;
    }

    /** Runs the main looper while the editor's worker threads finish, until the condition holds. */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // If the condition never holds, the loop ends after 30 seconds and the assertion that
        // follows fails instead of the test hanging.
        long end = System.currentTimeMillis() + 30000;
        // The condition is checked only after one pass, so until(() -> true) is exactly one 20 ms
        // step followed by the final idle.
        do {
            // idleFor moves the paused looper's clock forward 20 ms and runs what is due,
            // including callbacks posted by worker threads; the real sleep gives those threads
            // time to post.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
        // Drains anything posted while the condition was last being checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tab(ImageEditActivity activity, int id, int position) throws InterruptedException {
        ((TabLayout) activity.findViewById(id)).getTabAt(position).select();
        until(() -> true);
    }

    private static void click(ImageEditActivity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        until(() -> true);
    }

    /** Taps a tool that transforms the image in the background and waits for the image it shows. */
    private static Bitmap transform(ImageEditActivity activity, int id) throws InterruptedException {
        // The wait compares bitmap references, not pixels, so it ends as soon as the image view
        // holds any new Bitmap object.
        Bitmap before = shown(activity, R.id.iv_image);
        activity.findViewById(id).performClick();
        until(() -> shown(activity, R.id.iv_image) != before);
        return shown(activity, R.id.iv_image);
    }

    /**
     * One gesture with a shared down time and events 50 ms apart: down, a move to the midpoint, a
     * move to the end, then up. Coordinates are in the view's own space.
     */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Drags a seek bar from its middle to the given fraction of its width. */
    private static void slide(ImageEditActivity activity, int id, float fraction) throws InterruptedException {
        View bar = activity.findViewById(id);
        // Fraction 0 ends at the left edge and 1 at the right; on a 500 px wide bar, 0.8 drags
        // from x = 250 to x = 400.
        drag(bar, bar.getWidth() / 2f, bar.getHeight() / 2f, bar.getWidth() * fraction, bar.getHeight() / 2f);
        until(() -> true);
    }

    private static Bitmap shown(ImageEditActivity activity, int id) {
        // Gives null while the view has no drawable or a non-bitmap one, which is what open and
        // transform wait on.
        return ((ImageView) activity.findViewById(id)).getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap() : null;
    }

    private static Bitmap saved(String name) {
        // decodeFile gives null when the editor wrote no such file, so a later getWidth or has
        // call would throw.
        return BitmapFactory.decodeFile(new File(AppConstants.galleryRootPath, name).getPath());
    }

    /** Pixel at the middle height of a bitmap, at a fraction of its width. */
    private static int at(Bitmap bitmap, float fraction) {
        // On the 40x30 picture, fraction 0.25 reads (10, 15) in the red half and 0.75 reads (30,
        // 15) in the blue half.
        return bitmap.getPixel((int) (bitmap.getWidth() * fraction), bitmap.getHeight() / 2);
    }

    private static boolean has(Bitmap bitmap, int colour) {
        // Looks for an exact ARGB match, so a colour off by one in any channel counts as absent.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Arrays.stream(pixels).anyMatch(p -> p == colour);
    }

    private static float zoom(ImageEditActivity activity) {
        float[] values = new float[9];
        ((ImageView) activity.findViewById(R.id.iv_image)).getImageMatrix().getValues(values);
        // With no rotation in the image matrix, its X scale is the zoom level of the shown image.
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void filterThumbnailTapAppliesThatFilterToThePreviewAndTheSave() throws Exception {
        ImageEditActivity activity = open("Camera", "filters.png", false);
        // Tab 3 holds the filter strip; the thumbnails are added in the background, hence the wait
        // for children.
        tab(activity, R.id.tabs, 3);
        RecyclerView strip = activity.findViewById(R.id.recycler_view);
        until(() -> strip.getChildCount() > 0);

        assertEquals(8, strip.getAdapter().getItemCount());
        View bright = strip.getChildAt(1);
        assertEquals("Bright", ((TextView) bright.findViewById(R.id.filter_name)).getText().toString());
        ImageView thumbnail = bright.findViewById(R.id.thumbnail);
        // Bright adds 40 to each channel: RED (200, 80, 80) becomes (240, 120, 120), and BLUE
        // becomes (120, 120, 240) in the next checks, which shows the tap reached the main
        // preview.
        assertEquals(Color.rgb(240, 120, 120), at(((BitmapDrawable) thumbnail.getDrawable()).getBitmap(), 0.25f));
        thumbnail.performClick();
        until(() -> true);
        assertEquals(Color.rgb(240, 120, 120), at(shown(activity, R.id.iv_image), 0.25f));
        assertEquals(Color.rgb(120, 120, 240), at(shown(activity, R.id.iv_image), 0.75f));
        // A slider then starts from the filtered picture.
        tab(activity, R.id.tabs_filter, 1);
        slide(activity, R.id.seekbar_brightness, 0.6f);
        int brightened = at(shown(activity, R.id.iv_image), 0.25f);
        // Without the filter, the picture's green is 80, so a value above 120 can only come from
        // raising Bright's output.
        assertTrue("Bright's 120 raised, not the picture's 80", Color.green(brightened) > 120);
        click(activity, R.id.tv_done);

        // The save is named after the picture with an _edit suffix, and it must hold the last
        // previewed colour.
        assertTrue(has(saved("filters_edit.png"), brightened));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void brightnessContrastAndSaturationSlidersChangeThePreviewAndTheSave() throws Exception {
        ImageEditActivity activity = open("Camera", "adjust.png", false);
        tab(activity, R.id.tabs, 3);
        tab(activity, R.id.tabs_filter, 1);
        slide(activity, R.id.seekbar_brightness, 0.8f);
        int brightened = at(shown(activity, R.id.iv_image), 0.25f);
        assertTrue(Color.green(brightened) > Color.green(RED));
        // Moving to the same place twice must give the same pixel, so the brightness level is set
        // absolutely, not added on each move.
        slide(activity, R.id.seekbar_brightness, 0.8f);
        assertEquals("a second move to the same place does not add up", brightened, at(shown(activity, R.id.iv_image), 0.25f));
        slide(activity, R.id.seekbar_contrast, 0.9f);
        assertNotEquals(brightened, at(shown(activity, R.id.iv_image), 0.25f));
        slide(activity, R.id.seekbar_saturation, 0f);
        int grey = at(shown(activity, R.id.iv_image), 0.25f);
        // At saturation 0 the pixel is grey, so all three channels equal its green.
        assertEquals(Color.rgb(Color.green(grey), Color.green(grey), Color.green(grey)), grey);
        click(activity, R.id.tv_done);
        assertTrue(has(saved("adjust_edit.png"), grey));
    }

    @Test
    public void cropFlipRotateAndZoomChangeTheImage() throws Exception {
        ImageEditActivity activity = open("Camera", "tools.png", false);
        tab(activity, R.id.tabs, 2);
        click(activity, R.id.iv_crop);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_crop_view).getVisibility());
        click(activity, R.id.tv_crop_cancel);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_crop_view).getVisibility());
        click(activity, R.id.iv_crop);
        View cropper = activity.findViewById(R.id.iv_cropview);
        // Edge.TOP holds the crop window's current top edge; dragging it to mid height cuts away
        // the upper half.
        drag(cropper, cropper.getWidth() / 2f, Edge.TOP.getCoordinate(), cropper.getWidth() / 2f, cropper.getHeight() / 2f);
        click(activity, R.id.tv_crop_done);
        until(() -> activity.findViewById(R.id.ll_crop_view).getVisibility() == View.GONE);
        Bitmap cropped = shown(activity, R.id.iv_image);
        // Cutting the top half of the 40x30 picture leaves about 40x15, more than twice as wide as
        // high, still red at top left and blue at bottom right.
        assertTrue(cropped.getWidth() > 2 * cropped.getHeight());
        assertEquals(RED, cropped.getPixel(0, 0));
        assertEquals(BLUE, cropped.getPixel(cropped.getWidth() - 1, cropped.getHeight() - 1));
        // A slider keeps the crop, and the flip then turns the adjusted picture, top to bottom.
        tab(activity, R.id.tabs, 3);
        tab(activity, R.id.tabs_filter, 1);
        slide(activity, R.id.seekbar_brightness, 0.6f);
        Bitmap adjusted = shown(activity, R.id.iv_image);
        assertEquals(cropped.getHeight(), adjusted.getHeight());
        tab(activity, R.id.tabs, 2);

        Bitmap flipped = transform(activity, R.id.iv_flipvertical);
        // Legacy graphics give the flipped bitmap no pixels, so the check uses its shadow: it must
        // come from the adjusted bitmap through a matrix that scales y by -1, a top-to-bottom
        // mirror.
        assertTrue(adjusted.sameAs(shadowOf(flipped).getCreatedFromBitmap()));
        float[] mirror = new float[9];
        shadowOf(flipped).getCreatedFromMatrix().getValues(mirror);
        assertArrayEquals(new float[] {1, 0, 0, 0, -1, 0, 0, 0, 1}, mirror, 0f);
        Bitmap rotated = transform(activity, R.id.iv_rotate);
        // The rotation starts from the flipped bitmap and swaps width and height, so the new width
        // equals the cropped height.
        assertEquals(flipped, shadowOf(rotated).getCreatedFromBitmap());
        assertEquals(cropped.getHeight(), rotated.getWidth());
        // The blur layer is 40 high, the cropped picture's width after the quarter turn.
        assertEquals(40, shown(activity, R.id.iv_blurimg).getHeight());

        float fitted = zoom(activity);
        click(activity, R.id.iv_fullscreen);
        assertTrue(zoom(activity) > fitted);
        click(activity, R.id.iv_smallscreen);
        // Full screen raises the matrix scale, and small screen brings it back to the fitted value
        // within 0.001.
        assertEquals(fitted, zoom(activity), 0.001f);
        click(activity, R.id.tv_cancel);
        Bitmap last = shown(activity, R.id.iv_image);
        assertTrue("no shown bitmap is recycled", last == null || !last.isRecycled());
    }

    @Test
    public void blurCoversTheChosenRegionAndTheSeekBarSetsOrHidesIt() throws Exception {
        ImageEditActivity activity = open("Camera", "blur.png", false);
        tab(activity, R.id.tabs, 2);
        click(activity, R.id.iv_crop);
        View cropper = activity.findViewById(R.id.iv_cropview);
        // Moving the left edge to mid width keeps only the right, blue half as the region.
        drag(cropper, Edge.LEFT.getCoordinate(), cropper.getHeight() / 2f, cropper.getWidth() / 2f, cropper.getHeight() / 2f);
        // tv_crop_bg turns the region into the blur layer instead of cutting the image.
        click(activity, R.id.tv_crop_bg);
        until(() -> activity.findViewById(R.id.ll_crop_view).getVisibility() == View.GONE);

        // Robolectric runs no RenderScript kernel: the blurred layer keeps the region's pixels.
        View blur = activity.findViewById(R.id.iv_blurimg);
        Bitmap layer = shown(activity, R.id.iv_blurimg);
        assertTrue(blur.isShown());
        // The blue half of the picture is 20x30, taller than wide.
        assertTrue(layer.getHeight() > layer.getWidth());
        assertEquals(BLUE, at(layer, 0.1f));
        tab(activity, R.id.tabs, 0);
        // Tab 0 holds the blur seek bar; its label shows the percentage, and at 0% the layer is
        // hidden.
        slide(activity, R.id.seekBar, 1f);
        assertEquals("100%", ((TextView) activity.findViewById(R.id.tv_blur_persenteg)).getText().toString());
        slide(activity, R.id.seekBar, 0f);
        assertEquals("0%", ((TextView) activity.findViewById(R.id.tv_blur_persenteg)).getText().toString());
        assertEquals(View.GONE, blur.getVisibility());
    }

    @Test
    public void textStickerTakesTheChosenFontAndColourAndMoves() throws Exception {
        ImageEditActivity activity = open("Camera", "text.png", false);
        tab(activity, R.id.tabs, 1);
        EditText text = activity.findViewById(R.id.et_text);
        // Equal start and end points make this a tap on the text field at (10, 10).
        drag(text, 10, 10, 10, 10);
        // Robolectric's getCurrentFocus answers only what the test sets.
        shadowOf(activity).setCurrentFocus(text);
        text.setText("HELLO");
        click(activity, R.id.iv_font);
        RecyclerView fonts = activity.findViewById(R.id.rv_style);
        assertEquals(7, fonts.getAdapter().getItemCount());
        // Picks the fifth of the seven font styles; the field must then leave the default
        // typeface.
        fonts.getChildAt(4).findViewById(R.id.tv_style).performClick();
        assertNotEquals(android.graphics.Typeface.DEFAULT, text.getTypeface());
        View colours = activity.findViewById(R.id.csb_text_color);
        // Dragging from the left end to 35% of the colour bar sets a colour other than black on
        // the field.
        drag(colours, 0, colours.getHeight() / 2f, colours.getWidth() * 0.35f, colours.getHeight() / 2f);
        int colour = text.getCurrentTextColor();
        assertNotEquals(Color.BLACK, colour);
        click(activity, R.id.iv_ok);

        View stickers = activity.findViewById(R.id.sticker_view);
        // The sticker list of the sticker view and each sticker's paint are read by reflection
        // from the private fields named stickers and paint.
        TextSticker sticker = ReflectionHelpers.<List<TextSticker>>getField(stickers, "stickers").get(0);
        Paint paint = ReflectionHelpers.getField(sticker, "paint");
        assertEquals("HELLO", sticker.getText());
        assertEquals(colour, paint.getColor());
        assertEquals(text.getTypeface(), paint.getTypeface());
        // scaledDensity turns 14 sp into pixels, so the text must be laid out larger than 14 sp.
        assertTrue("laid out at the largest size that fits, not the least", paint.getTextSize() > 14 * activity.getResources().getDisplayMetrics().scaledDensity);
        drag(stickers, stickers.getWidth() - 100, stickers.getHeight() - 25, 100, 25);
        // The drag moves by (200 - width, 50 - height); ending at (0, 0, 200, 50) means the 200x50
        // sticker began flush with the bottom-right corner, touched at its centre.
        assertEquals(new RectF(0, 0, 200, 50), sticker.getMappedBound());
    }

    @Test
    public void saveWritesNumberedCopiesIntoSafeGalleryAndShareSendsTheNewOne() throws Exception {
        // The first session's done writes save_edit.png; the second session's share must then
        // write save_edit(1).png beside it rather than overwrite it.
        click(open("Camera", "save.png", false), R.id.tv_done);
        ImageEditActivity activity = open("Camera", "save.png", false);
        click(activity, R.id.iv_share);
        // Both saves are as wide as the sticker view, so the save renders the editing view's size,
        // not the 40 px picture.
        assertEquals(activity.findViewById(R.id.sticker_view).getWidth(), saved("save_edit.png").getWidth());
        assertEquals(activity.findViewById(R.id.sticker_view).getWidth(), saved("save_edit(1).png").getWidth());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared as a content URI under the package name plus ".provider" authority,
        // and the URI names the numbered copy just written.
        assertEquals(activity.getPackageName() + ".provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/Safe Gallery/save_edit(1).png"));
    }

    @Test
    public void privateSaveIsEncryptedIntoTheVaultAndCancelLeavesNothing() throws Exception {
        // A private edit starts from a picture under the vault's _decrypt folder, with isPrivate
        // set.
        click(open(".Galleryvault/Private/Trip_decrypt", "secret.png", true), R.id.tv_done);
        File vault = new File(Environment.getExternalStorageDirectory(), ".Galleryvault/Private/Safe Gallery/secret_edit.png.enc");
        File plain = new File(vault.getParentFile(), "secret_edit.png");
        // The .enc file is decrypted with the key from GalleryFileUtils and compared byte for byte
        // with the same-named file under AppConstants.galleryDecryptPath.
        FileEncryptor.decryptFile(GalleryFileUtils.getEncryptKey(), vault, plain);
        assertArrayEquals(Files.readAllBytes(new File(AppConstants.galleryDecryptPath, plain.getName()).toPath()), Files.readAllBytes(plain.toPath()));
        // A private save writes no plain copy into the public gallery folder.
        assertFalse(new File(AppConstants.galleryRootPath, "secret_edit.png").exists());

        ImageEditActivity activity = open("Camera", "cancel.png", false);
        click(activity, R.id.tv_cancel);
        assertTrue(activity.isFinishing());
        // Cancel finishes the editor without writing a save.
        assertFalse(new File(AppConstants.galleryRootPath, "cancel_edit.png").exists());
    }

    @Test
    public void unreadablePictureClosesTheEditorAndAFailedShareFreesTheScreen() throws Exception {
        File missing = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/missing.png");
        // No file exists at this path and no isPrivate extra is given; the editor must close by
        // itself.
        ImageEditActivity closed = Robolectric.buildActivity(ImageEditActivity.class, new Intent().putExtra("imagePath", missing.getPath())).setup().get();
        until(closed::isFinishing);
        assertTrue(closed.isFinishing());

        ImageEditActivity activity = open(".Galleryvault/Private/Trip_decrypt", "blocked.png", true);
        // A file where the private save folder goes makes the save fail.
        assertTrue(new File(AppConstants.galleryDecryptPath).createNewFile());
        click(activity, R.id.iv_share);
        // After the failed save, the latest dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        // Pausing and resuming a private editor starts PasswordActivity.
        assertEquals(PasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
