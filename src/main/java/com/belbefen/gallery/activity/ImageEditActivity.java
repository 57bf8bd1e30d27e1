/*
 * Lets the user edit one image named by the intent's "imagePath" extra. LoadImageTask fetches it
 * through Glide off the UI thread and makes working copies; most handlers here read those bitmap
 * fields and assume the task has finished. A bottom tab row opens one of four panels: blur, text,
 * tools and filters. Filter picks rebuild editedBitmap from originalBitmap, slider changes rebuild
 * filteredBitmap from editedBitmap, and flips and rotations transform both. Saving writes the
 * sticker view's drawing cache as a PNG to the public gallery folder, or to the private folder
 * followed by encryption. Static flags on GalleryPrivateMainFragment decide whether returning to a
 * private image asks for the password.
 */
package com.belbefen.gallery.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.edmodo.cropper.CropImageView;
import com.google.android.material.tabs.TabLayout;
import com.belbefen.gallery.R;
import com.belbefen.gallery.adapter.TextStyleAdapter;
import com.belbefen.gallery.fragment.EditImageFragment;
import com.belbefen.gallery.fragment.FiltersListFragment;
import com.belbefen.gallery.fragment.GalleryPrivateMainFragment;
import com.belbefen.gallery.stickerassets.DrawableSticker;
import com.belbefen.gallery.stickerassets.StickerView;
import com.belbefen.gallery.stickerassets.Sticker;
import com.belbefen.gallery.stickerassets.TextSticker;
import com.belbefen.gallery.utils.AppConstants;
import com.belbefen.gallery.utils.AppLogger;
import com.belbefen.gallery.utils.BlurUtils;
import com.belbefen.gallery.utils.GalleryFileUtils;
import com.belbefen.gallery.widget.MyEditText;
import com.belbefen.gallery.widget.MyTextView;
import com.belbefen.gallery.widget.TouchImageView1;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Implements both fragment listener interfaces, so the filter list and the adjustment sliders call
 * back into this activity once setupViewPager has registered it.
 */
public class ImageEditActivity extends AppCompatActivity implements EditImageFragment.EditImageListener, FiltersListFragment.FilterSelectListener {
    /**
     * Main preview; filter, slider, flip and rotate results are shown here, and its zoom is driven
     * by the zoom buttons and the blur panel.
     */
    @BindView(R.id.iv_image)
    TouchImageView1 iv_image;
    /**
     * Blur layer showing blurredBitmap; it is hidden when the blur bar is released at 0.
     */
    @BindView(R.id.iv_blurimg)
    ImageView iv_blurimg;
    /**
     * Shared by both crop flows: onClickCropBg takes the crop as the blur source, and
     * onClickCropDone takes it as the new image.
     */
    @BindView(R.id.iv_cropview)
    CropImageView iv_cropview;
    @BindView(R.id.rv_style)
    RecyclerView rv_style;
    @BindView(R.id.sticker_view)
    StickerView sticker_view;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.ll_blur)
    LinearLayout ll_blur;
    @BindView(R.id.ll_tool)
    LinearLayout ll_tool;
    @BindView(R.id.ll_add_text)
    LinearLayout ll_add_text;
    @BindView(R.id.ll_crop_view)
    LinearLayout ll_crop_view;
    @BindView(R.id.rl_cropresize)
    RelativeLayout rl_cropresize;
    @BindView(R.id.main_layout)
    RelativeLayout main_layout;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tv_blur_persenteg)
    MyTextView tv_blur_persenteg;
    @BindView(R.id.et_text)
    MyEditText et_text;
    @BindView(R.id.csb_text_color)
    ColorSeekBar csb_text_color;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.tabs_filter)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Roles: originalBitmap is the loaded or cropped source, editedBitmap is the source with a
     * filter applied, filteredBitmap is editedBitmap plus the slider values, croppedBitmap is the
     * blur source, and blurredBitmap is what the blur layer shows.
     */
    Bitmap originalBitmap, filteredBitmap, editedBitmap, croppedBitmap, blurredBitmap;
    FiltersListFragment filtersFragment;
    EditImageFragment editFragment;
    /**
     * Fitted display size, computed in showCropView.
     */
    int imageHeight, imageWidth;
    Context context;
    String imagePath;
    ProgressDialog progressDialog;

    /**
     * Set from the intent; it chooses the private or public save path and enables the password
     * check in onResume.
     */
    boolean isPrivate = false;
    boolean skipResumeCheck = false;
    boolean isCloud = false;
    /**
     * Absolute path of the last file written by either save method; onClickShare builds its share
     * URI from it.
     */
    String savedImagePath = "";
    /**
     * Asset file names handed to TextStyleAdapter for the font picker.
     */
    String fontFileNames[] = {"Art Brewery.ttf", "BLUEFISH BLACK SCRATCHED_Demo.otf", "ChopinScript.ttf", "Demo_ConeriaScript.ttf", "Helvetica-Regular.ttf", "SouthernAire_Personal_Use_Only.ttf", "Supermassive Black Hole - TTF.ttf"};
    Typeface textTypeface;
    int textColor;


    /**
     * Called only from LoadImageTask.onPostExecute, after originalBitmap is loaded, because the
     * filter list fragment is created from that bitmap. Page order follows the addFragment order:
     * filters first, then edit.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        // adding filter list fragment
        filtersFragment = FiltersListFragment.newInstance(originalBitmap);
        // Registering this activity sends filter taps to onFilterChosen.
        filtersFragment.setListener(this);

        // adding edit image fragment
        editFragment = new EditImageFragment();
        // Slider moves reach onBrightnessChanged, onSaturationChanged and onContrastChanged.
        editFragment.setListener(this);

        adapter.addFragment(filtersFragment, getString(R.string.tab_filters));
        adapter.addFragment(editFragment, getString(R.string.tab_edit));

        viewPager.setAdapter(adapter);
    }

    private void applyTextColor(int newColor) {
        textColor = newColor;
        et_text.setTextColor(textColor);
    }

    /**
     * Does nothing until LoadImageTask has set originalBitmap.
     */
    private void showCropView() {
        if (originalBitmap == null) {
            return;
        }

        // Posted so that main_layout has been measured before its width and height are read.
        main_layout.post(new Runnable() {
            @Override
            public void run() {
                // Fits the image inside the layout while keeping its aspect ratio. For example, a
                // 1080x1920 layout (ratio 0.5625) and a 4000x3000 bitmap (ratio 1.33) take the
                // else branch: width 1080, height 1080*3000/4000 = 810. A 1000x3000 bitmap (ratio
                // 0.33) takes the first branch: height 1920, width 1920*1000/3000 = 640.
                if (main_layout.getWidth() * 1.0f / main_layout.getHeight() > originalBitmap.getWidth() * 1.0f / originalBitmap.getHeight()) {
                    imageHeight = main_layout.getHeight();
                    imageWidth = imageHeight * originalBitmap.getWidth() / originalBitmap.getHeight();
                } else {
                    imageWidth = main_layout.getWidth();
                    imageHeight = imageWidth * originalBitmap.getHeight() / originalBitmap.getWidth();
                }

                // The crop view gets a copy scaled to the fitted size, so later crops are in those
                // screen-sized pixels.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(editedBitmap, imageWidth, imageHeight, false);
                iv_cropview.setImageBitmap(scaledBitmap);
                ll_crop_view.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Last radius chosen on the blur bar. The setProgress(12) below runs before the listener is
     * attached, so this stays 0 until the user moves the bar; onClickCropBg relies on that.
     */
    final int[] blurProgressHolder = new int[1];

    /**
     * Blur radius ranges from 0 to 25 in steps of 1.
     */
    private void setupBlurSeekBar() {
        seekBar.setMax(25);
        seekBar.setKeyProgressIncrement(1);

        seekBar.setProgress(12);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                blurProgressHolder[0] = progress;
                // Shows the radius as a percentage of 25 with integer division: 12 gives 1200/25 =
                // 48%, 13 gives 52%, and 25 gives 100%.
                tv_blur_persenteg.setText((progress * 100) / 25 + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The blur is applied only when the finger lifts, so one drag causes one blur pass
                // instead of one per step.
                iv_blurimg.setDrawingCacheEnabled(true);
                // Radius 0 removes the blur layer and resets the zoom instead of blurring.
                if (blurProgressHolder[0] == 0) {
                    iv_blurimg.setVisibility(View.GONE);
                    iv_image.resetZoom();
                } else {
                    if (!iv_blurimg.isShown()) {
                        iv_blurimg.setVisibility(View.VISIBLE);
                    }
                    Log.e("seek......", "" + blurProgressHolder[0]);

                    // Always blurs croppedBitmap, not the currently shown blur, so radii replace
                    // each other instead of stacking.
                    applyBlurToCroppedImage(blurProgressHolder[0]);

                }
            }

        });
    }

    /**
     * Starting slider values; resetEffects restores them together with the fragment's seek bars.
     */
    int brightnessValue = 0;
    float contrastValue = 1f, saturationValue = 1f;

    /**
     * editFragment is null until setupViewPager runs, hence the check.
     */
    private void resetEffects() {
        if (editFragment != null) {
            editFragment.resetSeekBars();
        }

        brightnessValue = 0;
        contrastValue = 1f;
        saturationValue = 1f;
    }

    @Override
    public void onBrightnessChanged(final int brightness) {
        brightnessValue = brightness;
        // Builds filteredBitmap again from editedBitmap with all three current values. Repeated
        // slider steps and moves therefore start from the same base instead of stacking.
        onTouchEnd();
        iv_image.setImageBitmap(filteredBitmap);
    }


    /**
     * Works like onBrightnessChanged: it stores the value and rebuilds filteredBitmap with all
     * three values.
     */
    @Override
    public void onSaturationChanged(final float saturation) {
        saturationValue = saturation;
        onTouchEnd();
        iv_image.setImageBitmap(filteredBitmap);
    }

    /**
     * Works like onBrightnessChanged: it stores the value and rebuilds filteredBitmap with all
     * three values.
     */
    @Override
    public void onContrastChanged(final float contrast) {
        contrastValue = contrast;
        onTouchEnd();
        iv_image.setImageBitmap(filteredBitmap);
    }

    @Override
    public void onTouchStart() {
    }

    /**
     * Also called directly by the three slider callbacks above, so it runs on each slider change
     * as well as when a touch ends.
     */
    @Override
    public void onTouchEnd() {
        // Builds filteredBitmap again from editedBitmap with the current effect values. Slider
        // previews show it, and flips and rotations turn it along with editedBitmap.
        final Bitmap bitmap = editedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The three sub-filters are applied as one filter to the copy, in the order brightness,
        // contrast, saturation.
        final Filter filter = new Filter();
        filter.addSubFilter(new BrightnessSubFilter(brightnessValue));
        filter.addSubFilter(new ContrastSubFilter(contrastValue));
        filter.addSubFilter(new SaturationSubfilter(saturationValue));
        filteredBitmap = filter.processFilter(bitmap);
    }

    /**
     * Blurs the bitmap it is given and shows the result. LoadImageTask and onClickCropBg use it
     * with croppedBitmap.
     */
    public void applyBlur(int radius, Bitmap bitmapToBlur) {
        blurredBitmap = BlurUtils.blurBitmap(context, bitmapToBlur, radius);
        iv_blurimg.setImageBitmap(blurredBitmap);
    }

    public void applyBlurToCroppedImage(int radius) {
        blurredBitmap = BlurUtils.blurBitmap(context, croppedBitmap, radius);
        iv_blurimg.setImageBitmap(blurredBitmap);
    }

    /**
     * Each pick starts from originalBitmap again, so a second filter replaces the first instead of
     * stacking. Slider values are reset to match.
     */
    @Override
    public void onFilterChosen(final Filter filter) {
        resetEffects();

        // The size comes from the bitmap iv_image is displaying, which is the Glide thumbnail load
        // or an earlier result. For example, a displayed 810x1080 bitmap makes editedBitmap
        // 810x1080 whatever originalBitmap's size is.
        Drawable drawable = iv_image.getDrawable();
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        editedBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        editedBitmap = Bitmap.createScaledBitmap(originalBitmap, bitmap.getWidth(), bitmap.getHeight(), false);
        // The filtered result becomes the new editedBitmap, which is the base for later sliders,
        // flips and rotations.
        editedBitmap = filter.processFilter(editedBitmap);
        iv_image.setImageBitmap(editedBitmap);
        // filteredBitmap starts equal to the filtered image, because the sliders were just reset.
        filteredBitmap = editedBitmap.copy(Bitmap.Config.ARGB_8888, true);

    }

    /**
     * Positions follow the tab order added in onCreate: 0 blur, 1 text, 2 tools, 3 filters. Any
     * other position changes nothing. Each case hides the three other panels.
     */
    public void showToolPanel(int position) {
        switch (position) {
            case 0:
                ll_add_text.setVisibility(View.GONE);
                ll_tool.setVisibility(View.GONE);
                ll_filter.setVisibility(View.GONE);
                ll_blur.setVisibility(View.VISIBLE);
                // Only the blur panel sets zoom limits (0.5 to 1.5); the other panels keep
                // whatever limits were set last.
                iv_image.setMaxZoom(1.5f);
                iv_image.setMinZoom(0.5f);
                break;
            case 1:
                ll_filter.setVisibility(View.GONE);
                ll_blur.setVisibility(View.GONE);
                ll_tool.setVisibility(View.GONE);
                ll_add_text.setVisibility(View.VISIBLE);
                // Opening the text panel clears any text left from before.
                et_text.setText("");
                break;
            case 2:
                ll_add_text.setVisibility(View.GONE);
                ll_blur.setVisibility(View.GONE);
                ll_filter.setVisibility(View.GONE);
                ll_tool.setVisibility(View.VISIBLE);
                break;
            case 3:
                ll_add_text.setVisibility(View.GONE);
                ll_blur.setVisibility(View.GONE);
                ll_tool.setVisibility(View.GONE);
                ll_filter.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * fontName is an asset path. The typeface is stored so that onClickOk can give it to the next
     * text sticker.
     */
    public void loadTypeface(String fontName) {
        textTypeface = Typeface.createFromAsset(getAssets(), fontName);
        et_text.setTypeface(textTypeface);
    }

    /**
     * Closes the soft keyboard for the focused view's window.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Each back press closes the first visible panel, checked in the order text, tools, filters,
     * blur. Only when none is visible does it leave the screen through onClickCancel, without
     * saving.
     */
    @Override
    public void onBackPressed() {
        if (ll_add_text.isShown()) {
            ll_add_text.setVisibility(View.GONE);
        } else if (ll_tool.isShown()) {
            ll_tool.setVisibility(View.GONE);
        } else if (ll_filter.isShown()) {
            ll_filter.setVisibility(View.GONE);
        } else if (ll_blur.isShown()) {
            ll_blur.setVisibility(View.GONE);
        } else {
            onClickCancel();
        }
    }

    /**
     * Sets a fixed 2x zoom; onClickSmallScreen undoes it.
     */
    @OnClick
    public void onClickFullScreen() {
        iv_image.setZoom(2.0f);
    }

    @OnClick
    public void onClickSmallScreen() {
        iv_image.resetZoom();
    }

    /**
     * Type 3 rotates by 90 degrees and, unlike the flips, also rotates the blur layer.
     */
    @OnClick
    public void onClickRotate() {
        Log.e("11111111", "======>>>");
        try {
            new ImageTransformTask(3).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick
    public void onClickFlipVertical() {
        // Type 1 flips editedBitmap and filteredBitmap; the blur layer is left as it is.
        new ImageTransformTask(1).execute();
    }

    /**
     * Turns the typed text into a sticker that uses the current color and typeface. Empty input
     * only shows a toast.
     */
    @OnClick
    public void onClickOk() {
        if (et_text.getText().toString().length() > 0) {
            // Starts at 200x50 with centered, 14-size text; updateLayout is called after all text
            // settings are in place.
            TextSticker textSticker = new TextSticker(context, 200, 50);
            textSticker.setText(et_text.getText().toString());
            textSticker.setTextColor(textColor);
            textSticker.setTypeface(textTypeface);
            textSticker.setAlignment(Layout.Alignment.ALIGN_CENTER);
            textSticker.setTextSize(14.0f);
            textSticker.updateLayout();
            if (sticker_view != null) {
                // Placed at 200,200 in the sticker view.
                sticker_view.addSticker(textSticker, 200, 200);
            }
            et_text.setText("");
            hideKeyboard();
        } else {
            Toast.makeText(context, "Plaese Enter Text", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Toggles the font list and builds a new adapter each time it is opened.
     */
    @OnClick
    public void onClickStyle() {
        if (rv_style.isShown()) {
            rv_style.setVisibility(View.GONE);
        } else {
            rv_style.setVisibility(View.VISIBLE);
            TextStyleAdapter adapter = new TextStyleAdapter(context, fontFileNames);
            rv_style.setAdapter(adapter);
        }
    }

    @OnClick
    public void onClickCrop() {
        showCropView();
    }

    /**
     * Runs for the cancel button, after a successful save in onClickDone, and from onBackPressed
     * when no panel is open.
     */
    @OnClick
    public void onClickCancel() {
        try {
            // originalBitmap is Glide's cached bitmap, which the next edit of this image gets again.
            // The view lets go of the shown bitmap first, so no draw before teardown meets it recycled.
            iv_image.setImageDrawable(null);
            // If loading failed, these bitmaps are null and this throws; the catch takes it and
            // finally still closes the screen.
            filteredBitmap.recycle();
            editedBitmap.recycle();
            originalBitmap = null;
            filteredBitmap = null;
            editedBitmap = null;

            // A pending refresh also stops onResume from asking for the password.
            GalleryPrivateMainFragment.refreshOnResume = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            finish();
        }
    }

    /**
     * Saves on the UI thread. Success closes the editor through onClickCancel; failure shows a
     * toast and leaves the editor open.
     */
    @OnClick
    public void onClickDone() {
        progressDialog.setMessage("Save Image");
        progressDialog.show();
        boolean saved = false;
        if (isPrivate) {
            saved = saveToPrivateFolder();
        } else {
            saved = saveToCustomFolder();
        }
        if (saved) {
            progressDialog.dismiss();
            Toast.makeText(context, "Save Image in Safe Gallery Folder.", Toast.LENGTH_SHORT).show();
            onClickCancel();
            return;
        } else {
            progressDialog.dismiss();
            Toast.makeText(context, "Some problem occur when try to save image.", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @OnClick
    public void onClickClose() {
        ll_add_text.setVisibility(View.GONE);
    }

    /**
     * Returns false only when an IOException is thrown while creating or writing the file.
     */
    public boolean saveToCustomFolder() {

        boolean saved = true;
        // The public gallery folder is created with its parents if it does not exist.
        final File filePath = new File(AppConstants.galleryRootPath);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        sticker_view.setLocked(true);
        AppLogger.logError("done......", "===>>>" + new File(imagePath).getName());

        String fileName = new File(imagePath).getName();
        // The base name is the text before the first dot: "photo.jpg" gives "photo", and a name
        // with no dot is kept whole.
        String[] nameParts = fileName.split("\\.");
        AppLogger.logError("done......", "===>>>" + nameParts[0]);

        File file = new File(filePath, nameParts[0] + "_edit.png");
        int i = 0;
        // Picks the first free name: photo_edit.png, then photo_edit(1).png, photo_edit(2).png and
        // so on, so an earlier edit is never overwritten.
        while (file.exists()) {
            i++;
            file = new File(filePath, nameParts[0] + "_edit(" + i + ")" + ".png");
        }
        FileOutputStream out = null;
        try {
            AppLogger.logError("save file", "===>>>" + file.getAbsolutePath());
            if (!file.exists()) {
                file.createNewFile();
            }
            out = new FileOutputStream(file);
            sticker_view.setDrawingCacheEnabled(true);
            sticker_view.buildDrawingCache();
            // The saved image is the sticker view's drawing cache, meaning its on-screen pixels
            // with the stickers, not originalBitmap at full resolution.
            Bitmap bm = sticker_view.getDrawingCache();
            final Bitmap viewBitmap = Bitmap.createScaledBitmap(bm, bm.getWidth(), bm.getWidth(), true);

            final Canvas canvas = new Canvas(viewBitmap);
            sticker_view.draw(canvas);

            // PNG is lossless, so the quality argument of 100 has no effect.
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            savedImagePath = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        } finally {
            // The media scanner broadcast is sent in finally, so it also goes out for a file that
            // failed to save.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
        }
        return saved;
    }

    /**
     * Takes the crop area as the new blur source without changing the edited image. The crop runs
     * on a worker thread and the view updates go through runOnUiThread.
     */
    @OnClick
    public void onClickCropBg() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                croppedBitmap = iv_cropview.getCroppedImage();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!iv_blurimg.isShown()) {
                            iv_blurimg.setVisibility(View.VISIBLE);
                        }

                        // A holder value of 0 means the bar has not been moved yet (or sits at 0).
                        // Radius 12 is used then, and setting the bar to 12 now fires the
                        // listener, which updates the holder and the label to 48%.
                        if (blurProgressHolder[0] == 0) {
                            applyBlur(12, croppedBitmap);
                            seekBar.setProgress(12);
                        } else {
                            applyBlur(blurProgressHolder[0], croppedBitmap);
                        }

                        ll_crop_view.setVisibility(View.GONE);
                    }
                });
            }
        });
        thread.start();
    }

    @OnClick
    public void onClickCropCancel() {
        ll_crop_view.setVisibility(View.GONE);
    }

    /**
     * Replaces originalBitmap, editedBitmap and filteredBitmap with the crop. Later filters scale
     * from the cropped image, and flips, rotations and sliders work on it.
     */
    @OnClick
    public void onClickCropDone() {
        // Reading the crop and copying the bitmaps happen off the UI thread; only the view changes
        // run on it.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // croppedBitmap is not changed, so the blur layer keeps its earlier source until
                // onClickCropBg runs.
                originalBitmap = iv_cropview.getCroppedImage();
                editedBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                filteredBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_image.setImageBitmap(originalBitmap);
                        ll_crop_view.setVisibility(View.GONE);
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * The order matters: views are bound before use, and progressDialog is created before
     * LoadImageTask, whose onPreExecute shows it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);
        ButterKnife.bind(this);

        context = this;
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);

        imagePath = getIntent().getStringExtra("imagePath");
        isPrivate = getIntent().getBooleanExtra("isPrivate", false);
        isCloud = getIntent().getBooleanExtra("isCloud", false);

        // The order in which tabs are added defines the positions handled by showToolPanel.
        tabs.addTab(tabs.newTab().setIcon(R.drawable.ic_blur));
        tabs.addTab(tabs.newTab().setIcon(R.drawable.ic_add_text));
        tabs.addTab(tabs.newTab().setIcon(R.drawable.ic_tool));
        tabs.addTab(tabs.newTab().setIcon(R.drawable.ic_filter));

        // Cleared so that the first onResume after creation does not ask for the password; onPause
        // sets the ask flag again.
        GalleryPrivateMainFragment.askPasswordOnResume = false;
        GalleryPrivateMainFragment.refreshOnResume = false;
        // Its onPostExecute runs on the UI thread after onCreate returns, so the seek bar and
        // listeners below are set up by then.
        new LoadImageTask().execute();

        setupBlurSeekBar();
        rv_style.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Only selection opens a panel; reselecting the current tab does nothing.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showToolPanel(tabs.getSelectedTabPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        csb_text_color.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                textColor = color;
                applyTextColor(textColor);
            }
        });

        // Stickers show their icons and border and stay editable until a save locks the view.
        sticker_view.setShowIconsAndBorder(true, true);
        sticker_view.setLocked(false);
        sticker_view.setConstrained(true);
        sticker_view.setOnStickerOperationListener(new StickerView.StickerOperationListener() {
            @Override
            public void onStickerAdded() {

            }

            // Clicked drawable or text stickers are passed to replace and the view is redrawn;
            // other sticker types are ignored.
            @Override
            public void onStickerClicked(Sticker sticker) {
                if (sticker instanceof DrawableSticker || sticker instanceof TextSticker) {
                    sticker_view.replace(sticker);
                    sticker_view.invalidate();
                }
            }

            @Override
            public void onStickerSelected(Sticker sticker) {
                sticker_view.selectSticker(sticker);
            }

            @Override
            public void onDoubleTapped() {
                AppLogger.logErrorMessage("ImageEdit", "onDoubleTapped: double tap will be with two click");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen, for any reason, marks that the password should be asked when it
        // comes back.
        GalleryPrivateMainFragment.askPasswordOnResume = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onClickShare sets this flag before opening the share chooser, so coming back from
        // sharing skips the password check once.
        if (skipResumeCheck) {
            skipResumeCheck = false;
            return;
        }

        // Asks only for private images, only after a pause, and only when no refresh is pending.
        // The password screen replaces this activity and the edits are not saved.
        if (GalleryPrivateMainFragment.askPasswordOnResume && !GalleryPrivateMainFragment.refreshOnResume && isPrivate) {
            AppLogger.logError("AllHidenPhotoLoadActivity", "isPasswordPageLoad");
            Intent intent = new Intent(context, PasswordActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Works like saveToCustomFolder but writes to the private folder. After the PNG is written and
     * savedImagePath is set, it passes that path to GalleryFileUtils.encryptImage.
     */
    public boolean saveToPrivateFolder() {
        boolean saved = true;
        final File filePath = new File(AppConstants.galleryDecryptPath);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }

        sticker_view.setLocked(true);
        AppLogger.logError("done......", "===>>>" + new File(imagePath).getName());

        String fileName = new File(imagePath).getName();
        String[] nameParts = fileName.split("\\.");
        AppLogger.logError("done......", "===>>>" + nameParts[0]);

        File file = new File(filePath, nameParts[0] + "_edit.png");
        int i = 0;
        while (file.exists()) {
            i++;
            file = new File(filePath, nameParts[0] + "_edit(" + i + ")" + ".png");
        }
        FileOutputStream out = null;
        try {
            AppLogger.logError("save file", "===>>>" + file.getAbsolutePath());
            if (!file.exists()) {
                file.createNewFile();
            }
            out = new FileOutputStream(file);
            sticker_view.setDrawingCacheEnabled(true);
            sticker_view.buildDrawingCache();
            Bitmap bm = sticker_view.getDrawingCache();
            final Bitmap viewBitmap = Bitmap.createScaledBitmap(bm, bm.getWidth(), bm.getWidth(), true);

            final Canvas canvas = new Canvas(viewBitmap);
            sticker_view.draw(canvas);

            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            savedImagePath = file.getAbsolutePath();
            // Runs inside the try, after the stream is closed, so the file is complete when it is
            // handed over.
            GalleryFileUtils.encryptImage(context, savedImagePath);
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        } finally {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
        }

        return saved;
    }

    /**
     * Each share first saves again, so every share creates a new numbered file.
     */
    @OnClick
    public void onClickShare() {
        // Set before the chooser opens so that returning from it skips the password check once.
        skipResumeCheck = true;
        progressDialog.setMessage("Save Image...");
        progressDialog.show();
        if (isPrivate ? saveToPrivateFolder() : saveToCustomFolder()) {
            progressDialog.dismiss();
        } else {
            progressDialog.dismiss();
            // The flag is cleared when the save fails, so the skip is not used up later.
            skipResumeCheck = false;
            return;
        }

        // Both branches build the same intent: a FileProvider content URI for savedImagePath with
        // a read grant.
        Intent share = new Intent(Intent.ACTION_SEND);
        if (isPrivate) {
            share.setType("image/*");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Grant temporary read permission to the content URI
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context,
                    getApplicationContext().getPackageName() + AppConstants.providerSuffix, new File(savedImagePath)));
        } else {
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.setType("image/*");
            // Grant temporary read permission to the content URI
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context,
                    getApplicationContext().getPackageName() + AppConstants.providerSuffix, new File(savedImagePath)));
        }
        startActivity(Intent.createChooser(share, "Share Images"));
    }

    /**
     * Fetches the bitmap and makes the working copies on a background thread, then sets up the
     * views on the UI thread.
     */
    class LoadImageTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Void... voids) {
            try {
                // Blocks until Glide delivers the bitmap, which is allowed only because this runs
                // in doInBackground. If the load is interrupted or fails, originalBitmap stays
                // null.
                originalBitmap = Glide.with(context).asBitmap().load(imagePath).submit().get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            // A null result makes onPostExecute close the screen.
            if (originalBitmap == null) {
                return null;
            }

            try {
                editedBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                filteredBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                croppedBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            } catch (Exception e) {
                // On an Exception during copying, it asks for garbage collection and retries all
                // three copies once.
                System.gc();
                editedBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                filteredBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                croppedBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            return originalBitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // With no image to edit, the screen closes as cancel does.
            if (bitmap == null) {
                progressDialog.dismiss();
                Toast.makeText(context, "Some problem occur when try to load image.", Toast.LENGTH_SHORT).show();
                GalleryPrivateMainFragment.refreshOnResume = true;
                finish();
                return;
            }
            // The preview is a separate Glide load of the file with a 0.3 thumbnail, so the bitmap
            // shown can be smaller than originalBitmap.
            Glide.with(context).load("file://" + imagePath)
                    .thumbnail(0.3f)
                    .into(iv_image);
            progressDialog.dismiss();
            // Radius 12 matches the blur bar's starting position, and the blur panel opens first.
            applyBlur(12, croppedBitmap);
            showToolPanel(0);
            // Runs only here, once originalBitmap exists for the filter fragment.
            setupViewPager(viewPager);
            tabLayout.setupWithViewPager(viewPager);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("loading...");
            progressDialog.show();
        }
    }

    /**
     * transformType is fixed when the task is built. doInBackground replaces the bitmap fields and
     * onPostExecute shows the results, under a progress dialog.
     */
    class ImageTransformTask extends AsyncTask<Void, Void, Void> {
        int transformType = 0;

        public ImageTransformTask(int transformType) {
            this.transformType = transformType;
        }

        // types 1 and 2 flip the edited image; any other type rotates it together with the blur layer
        @Override
        protected Void doInBackground(Void... params) {
            // Both bitmaps are transformed the same way, so slider and filter results survive
            // flips and rotations.
            if (transformType == 1) {
                editedBitmap = GalleryFileUtils.flipBitmap(editedBitmap, false, true);
                filteredBitmap = GalleryFileUtils.flipBitmap(filteredBitmap, false, true);
            } else if (transformType == 2) {
                editedBitmap = GalleryFileUtils.flipBitmap(editedBitmap, true, false);
                filteredBitmap = GalleryFileUtils.flipBitmap(filteredBitmap, true, false);
            } else {
                editedBitmap = GalleryFileUtils.rotateBitmap(editedBitmap, 90.0f);
                filteredBitmap = GalleryFileUtils.rotateBitmap(filteredBitmap, 90.0f);
                blurredBitmap = GalleryFileUtils.rotateBitmap(blurredBitmap, 90.0f);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // filteredBitmap is shown because it carries the slider values as well. For types
            // other than 1, 2 and 3 the bitmaps change but the views are not updated.
            if (transformType == 1 || transformType == 2) {
                iv_image.setImageBitmap(filteredBitmap);
            } else if (transformType == 3) {
                iv_image.setImageBitmap(filteredBitmap);
                iv_blurimg.setImageBitmap(blurredBitmap);
            }
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        /**
         * The dialog keeps whatever message was set last.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
    }

    /**
     * Fixed set of pages built before setAdapter; titles[i] is the tab label for fragments[i].
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Kept in step with titles by addFragment, so one index serves both lists.
         */
        private final List<Fragment> fragments = new ArrayList<>();

        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Must be called before the adapter is attached, because getCount reads the list size.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * The count is the number of fragments added, two in setupViewPager.
         */
        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
