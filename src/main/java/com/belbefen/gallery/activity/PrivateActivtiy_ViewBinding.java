/*
 * Connects PrivateActivtiy's view fields and click handlers to the inflated layout and later
 * releases them. The constructor looks up each required view by id, assigns the fields, and
 * attaches debouncing listeners that forward to the activity's click methods. unbind nulls those
 * fields, detaches all six listeners and drops the kept views.
 */
package com.belbefen.gallery.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.belbefen.gallery.R;
import com.belbefen.gallery.widget.MyImageView;
import com.belbefen.gallery.widget.MyTabLayout;

public class PrivateActivtiy_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes any later unbind call return at once.
     */
    private PrivateActivtiy target;
    /**
     * The six views that carry listeners, kept so unbind can detach them.
     */
    private View layoutView;
    private View backView;
    private View cloudView;
    private View cameraView;
    private View publicView;
    private View addView;

    public PrivateActivtiy_ViewBinding(final PrivateActivtiy target, View source) {
        this.target = target;
        // findRequiredView fails when the id is missing from the layout. The description string
        // names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.iv_layout, "field 'iv_layout' and method 'onClickMore'");
        target.iv_layout = Utils.castView(view, R.id.iv_layout, "field 'iv_layout'", MyImageView.class);
        this.layoutView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one
        // tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // castParam turns the clicked View into the MyImageView that onClickMore takes as
                // its parameter.
                target.onClickMore(Utils.castParam(v, "doClick", 0, "onClickMore", 0, MyImageView.class));
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MyTabLayout.class);
        target.fl_adplaceholder = Utils.findRequiredViewAsType(source, R.id.fl_adplaceholder, "field 'fl_adplaceholder'", FrameLayout.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
        this.backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
        this.backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        this.cloudView = Utils.findRequiredView(source, R.id.iv_cloud, "method 'onClickCloud'");
        this.cloudView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCloud();
            }
        });
        this.cameraView = Utils.findRequiredView(source, R.id.fb_camera, "method 'onClickCamera'");
        this.cameraView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCamera();
            }
        });
        this.publicView = Utils.findRequiredView(source, R.id.iv_public, "method 'onClickPublic'");
        this.publicView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPublic();
            }
        });
        this.addView = Utils.findRequiredView(source, R.id.iv_add, "method 'onClickAdd'");
        this.addView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAdd();
            }
        });
    }

    // Clears the bindings made in the constructor
    @Override
    public void unbind() {
        PrivateActivtiy target = this.target;
        // Guards against a second unbind, after target has already been cleared.
        if (target == null) {
            return;
        }
        this.target = null;
        target.iv_layout = null;
        target.viewPager = null;
        target.tabs = null;
        target.fl_adplaceholder = null;
        target.adView = null;

        layoutView.setOnClickListener(null);
        layoutView = null;
        backView.setOnClickListener(null);
        backView = null;
        cloudView.setOnClickListener(null);
        cloudView = null;
        cameraView.setOnClickListener(null);
        cameraView = null;
        publicView.setOnClickListener(null);
        publicView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
