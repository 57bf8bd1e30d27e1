/*
 * Connects ImageEditActivity's fields to the views of its layout and routes fourteen clickable
 * views to the activity's no-argument click handlers. The constructor searches source by id and
 * writes nineteen view fields on the target. It then attaches a click listener to each clickable
 * view and keeps that view in a field of its own. unbind undoes all of it: it nulls the activity's
 * fields, detaches every listener and drops the stored views. It may run once per binding, since a
 * second call finds target already null and throws.
 */
package com.belbefen.gallery.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edmodo.cropper.CropImageView;
import com.google.android.material.tabs.TabLayout;
import com.belbefen.gallery.R;
import com.belbefen.gallery.stickerassets.StickerView;
import com.belbefen.gallery.widget.MyEditText;
import com.belbefen.gallery.widget.MyTextView;
import com.belbefen.gallery.widget.TouchImageView1;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

public class ImageEditActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets this to null, and that null is how a repeat call is
     * detected.
     */
    private ImageEditActivity target;

    /**
     * This field and the thirteen below hold the clickable views only so that unbind can remove
     * their listeners. The activity never receives them.
     */
    private View fontView;
    private View closeView;
    private View okView;
    private View fullScreenView;
    private View smallScreenView;
    private View rotateView;
    private View flipVerticalView;
    private View cropView;
    private View cropDoneView;
    private View cropBgView;
    private View shareView;
    private View doneView;
    private View cancelView;
    private View cropCancelView;

    /**
     * Each lookup throws at once if the id is absent from source, or, for the typed lookups, if
     * the view is not of the requested class. The quoted text names the field or method in that
     * message. A layout change therefore surfaces here when the activity is bound, not later as a
     * null field.
     */
    public ImageEditActivity_ViewBinding(ImageEditActivity target, View source) {
        this.target = target;

        // tabs and tabLayout are both TabLayouts but come from different ids, tabs and
        // tabs_filter, so renaming either id in the layout breaks only its own field.
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        // The cast target is the custom TouchImageView1, so the layout must declare that class
        // under iv_image. A plain ImageView there fails the lookup.
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", TouchImageView1.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs_filter, "field 'tabLayout'", TabLayout.class);
        target.rv_style = Utils.findRequiredViewAsType(source, R.id.rv_style, "field 'rv_style'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", MyEditText.class);
        target.csb_text_color = Utils.findRequiredViewAsType(source, R.id.csb_text_color, "field 'csb_text_color'", ColorSeekBar.class);
        target.ll_add_text = Utils.findRequiredViewAsType(source, R.id.ll_add_text, "field 'll_add_text'", LinearLayout.class);
        target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
        target.ll_blur = Utils.findRequiredViewAsType(source, R.id.ll_blur, "field 'll_blur'", LinearLayout.class);
        target.ll_tool = Utils.findRequiredViewAsType(source, R.id.ll_tool, "field 'll_tool'", LinearLayout.class);
        target.sticker_view = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'sticker_view'", StickerView.class);
        target.iv_blurimg = Utils.findRequiredViewAsType(source, R.id.iv_blurimg, "field 'iv_blurimg'", ImageView.class);
        // seekBar and tv_blur_persenteg are bound as separate fields. Nothing here links the bar's
        // progress to the text.
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.tv_blur_persenteg = Utils.findRequiredViewAsType(source, R.id.tv_blur_persenteg, "field 'tv_blur_persenteg'", MyTextView.class);
        target.ll_crop_view = Utils.findRequiredViewAsType(source, R.id.ll_crop_view, "field 'll_crop_view'", LinearLayout.class);
        target.rl_cropresize = Utils.findRequiredViewAsType(source, R.id.rl_cropresize, "field 'rl_cropresize'", RelativeLayout.class);
        target.iv_cropview = Utils.findRequiredViewAsType(source, R.id.iv_cropview, "field 'iv_cropview'", CropImageView.class);
        target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", RelativeLayout.class);
        // Handler bindings use the untyped lookup because only setOnClickListener is needed. The
        // view is kept in fontView for unbind. The listener calls target.onClickStyle with no
        // arguments, so the handler cannot tell which view was clicked.
        View view = Utils.findRequiredView(source, R.id.iv_font, "method 'onClickStyle'");
        fontView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread. A quick double tap therefore calls onClickStyle once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickStyle();
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
        closeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClose();
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.iv_ok, "method 'onClickOk'");
        okView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOk();
            }
        });

        // Full screen and small screen are two separate views with their own handlers. Which one
        // is visible is left to the activity.
        View view4 = Utils.findRequiredView(source, R.id.iv_fullscreen, "method 'onClickFullScreen'");
        fullScreenView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFullScreen();
            }
        });

        View view5 = Utils.findRequiredView(source, R.id.iv_smallscreen, "method 'onClickSmallScreen'");
        smallScreenView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSmallScreen();
            }
        });

        View view6 = Utils.findRequiredView(source, R.id.iv_rotate, "method 'onClickRotate'");
        rotateView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRotate();
            }
        });

        View view7 = Utils.findRequiredView(source, R.id.iv_flipvertical, "method 'onClickFlipVertical'");
        flipVerticalView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFlipVertical();
            }
        });

        View view8 = Utils.findRequiredView(source, R.id.iv_crop, "method 'onClickCrop'");
        cropView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCrop();
            }
        });

        // iv_crop calls onClickCrop, while tv_crop_done, tv_crop_bg and tv_crop_cancel each call a
        // handler of their own.
        View view9 = Utils.findRequiredView(source, R.id.tv_crop_done, "method 'onClickCropDone'");
        cropDoneView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCropDone();
            }
        });

        View view10 = Utils.findRequiredView(source, R.id.tv_crop_bg, "method 'onClickCropBg'");
        cropBgView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCropBg();
            }
        });

        // The share icon is wired to onClickShare. The handler comes from the quoted method
        // name, not from the view id.
        View view11 = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickShare'");
        shareView = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare();
            }
        });

        // tv_done and tv_cancel are separate from the crop done and crop cancel views bound above,
        // and they call different handlers.
        View view12 = Utils.findRequiredView(source, R.id.tv_done, "method 'onClickDone'");
        doneView = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDone();
            }
        });

        View view13 = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
        cancelView = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCancel();
            }
        });

        View view14 = Utils.findRequiredView(source, R.id.tv_crop_cancel, "method 'onClickCropCancel'");
        cropCancelView = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCropCancel();
            }
        });
    }

    /**
     * Reads target into a local and nulls the field before any cleanup. A second call then throws
     * "Bindings already cleared." instead of touching fields that are already null.
     */
    @Override
    public void unbind() {
        ImageEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block the activity's view fields are all null, so activity code that reads
        // one of them after unbind gets null.
        target.tabs = null;
        target.iv_image = null;
        target.tabLayout = null;
        target.rv_style = null;
        target.viewPager = null;
        target.et_text = null;
        target.csb_text_color = null;
        target.ll_add_text = null;
        target.ll_filter = null;
        target.ll_blur = null;
        target.ll_tool = null;
        target.sticker_view = null;
        target.iv_blurimg = null;
        target.seekBar = null;
        target.tv_blur_persenteg = null;
        target.ll_crop_view = null;
        target.rl_cropresize = null;
        target.iv_cropview = null;
        target.main_layout = null;

        // Each listener is removed before its view is dropped, because the anonymous listener
        // refers to target. Left in place, it would keep the activity reachable from the view.
        fontView.setOnClickListener(null);
        fontView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        okView.setOnClickListener(null);
        okView = null;
        fullScreenView.setOnClickListener(null);
        fullScreenView = null;
        smallScreenView.setOnClickListener(null);
        smallScreenView = null;
        rotateView.setOnClickListener(null);
        rotateView = null;
        flipVerticalView.setOnClickListener(null);
        flipVerticalView = null;
        cropView.setOnClickListener(null);
        cropView = null;
        cropDoneView.setOnClickListener(null);
        cropDoneView = null;
        cropBgView.setOnClickListener(null);
        cropBgView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        doneView.setOnClickListener(null);
        doneView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        cropCancelView.setOnClickListener(null);
        cropCancelView = null;
    }
}
