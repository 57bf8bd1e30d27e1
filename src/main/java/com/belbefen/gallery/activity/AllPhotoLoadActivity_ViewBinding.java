/*
 * Connects AllPhotoLoadActivity's view fields to the views in its inflated layout, and sends taps
 * on five toolbar buttons to the activity's click methods. The constructor looks up every view by
 * id, stores it on the activity and attaches debouncing click listeners. A lookup fails with an
 * exception if the view is missing or has the wrong type. unbind later undoes all of this, and it
 * may run only once per binding.
 */
package com.belbefen.gallery.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belbefen.gallery.R;

public class AllPhotoLoadActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views. unbind sets it to null, and that null is the marker
     * that the bindings were already cleared.
     */
    private AllPhotoLoadActivity target;
    /**
     * Each view that has a listener is kept here so unbind can detach it. Delete, share and cloud
     * have no field on the activity, so these are their only references.
     */
    private View ivBackView;
    private View ivMoreView;
    private View ivDeleteView;
    private View ivShareView;
    private View ivCloudView;

    public AllPhotoLoadActivity_ViewBinding(AllPhotoLoadActivity target, View source) {
        this.target = target;
        target.rv_all_photo = Utils.findRequiredViewAsType(source, R.id.rv_all_photo, "field 'rv_all_photo'", RecyclerView.class);
        target.ll_option = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'll_option'", LinearLayout.class);
        target.iv_back_image = Utils.findRequiredViewAsType(source, R.id.iv_back_image, "field 'iv_back_image'", ImageView.class);
        target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        // The back button is both an activity field and clickable. It is found once, cast for
        // iv_back, and that same instance gets the listener.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickBack'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        this.ivBackView = view;
        // The debouncing listener collapses rapid repeated taps, so a quick double tap reaches
        // onClickBack once.
        this.ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.fl_adplaceholder = Utils.findRequiredViewAsType(source, R.id.fl_adplaceholder, "field 'fl_adplaceholder'", FrameLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClickMore'");
        target.iv_more = Utils.castView(view2, R.id.iv_more, "field 'iv_more'", ImageView.class);
        this.ivMoreView = view2;
        this.ivMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMore();
            }
        });
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
        // Delete has a handler but no activity field, so a plain lookup is enough and the
        // description names only the method.
        this.ivDeleteView = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClickDelete'");
        this.ivDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDelete();
            }
        });
        this.ivShareView = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickShare'");
        this.ivShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare();
            }
        });
        this.ivCloudView = Utils.findRequiredView(source, R.id.iv_cloud, "method 'onClickCloud'");
        this.ivCloudView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCloud();
            }
        });
    }

    @Override
    public void unbind() {
        AllPhotoLoadActivity target = this.target;
        // A second unbind finds target null and throws, so each binding must be paired with
        // exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity holds no views from the layout, and reading any of these fields
        // gives null.
        target.rv_all_photo = null;
        target.ll_option = null;
        target.iv_back_image = null;
        target.collapsing_toolbar = null;
        target.appbar = null;
        target.iv_back = null;
        target.toolbar = null;
        target.fl_adplaceholder = null;
        target.iv_more = null;
        target.adView = null;

        // The anonymous listeners capture target, so detaching them removes the views' references
        // back to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        ivCloudView.setOnClickListener(null);
        ivCloudView = null;
    }
}
