package com.belbefen.gallery.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.belbefen.gallery.R;
import com.belbefen.gallery.widget.MyImageView;

/**
 * Wires AllHidenPhotoLoadActivity's fields and its five click handlers to views by id.
 * findRequiredView throws if an id is absent from the layout.
 */
public class AllHidenPhotoLoadActivity_ViewBinding implements Unbinder {
    private AllHidenPhotoLoadActivity target;
    private View backView;
    private View moreView;
    private View deleteView;
    private View shareView;
    private View cloudView;

    public AllHidenPhotoLoadActivity_ViewBinding(final AllHidenPhotoLoadActivity allHidenPhotoLoadActivity, View view) {
        this.target = allHidenPhotoLoadActivity;
        allHidenPhotoLoadActivity.rv_all_photo = Utils.findRequiredViewAsType(view, R.id.rv_all_photo, "field 'rv_all_photo'", RecyclerView.class);
        allHidenPhotoLoadActivity.rl_option_toolbar = Utils.findRequiredViewAsType(view, R.id.rl_option_toolbar, "field 'rl_option_toolbar'", RelativeLayout.class);
        allHidenPhotoLoadActivity.iv_option_back = Utils.findRequiredViewAsType(view, R.id.iv_option_back, "field 'iv_option_back'", MyImageView.class);
        allHidenPhotoLoadActivity.ll_option = Utils.findRequiredViewAsType(view, R.id.ll_option, "field 'll_option'", LinearLayout.class);
        allHidenPhotoLoadActivity.iv_back_image = Utils.findRequiredViewAsType(view, R.id.iv_back_image, "field 'iv_back_image'", ImageView.class);
        allHidenPhotoLoadActivity.collapsing_toolbar = Utils.findRequiredViewAsType(view, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
        allHidenPhotoLoadActivity.appbar = Utils.findRequiredViewAsType(view, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        // iv_back and iv_more are both fields and click targets. Each view is looked up once and
        // reused for the field and the listener.
        View backView = Utils.findRequiredView(view, R.id.iv_back, "field 'iv_back' and method 'onClickBack'");
        allHidenPhotoLoadActivity.iv_back = Utils.castView(backView, R.id.iv_back, "field 'iv_back'", MyImageView.class);
        this.backView = backView;
        // The debouncing listener drops a repeat tap that arrives before the first one is handled.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                allHidenPhotoLoadActivity.onClickBack();
            }
        });
        View moreView = Utils.findRequiredView(view, R.id.iv_more, "field 'iv_more' and method 'onClickMore'");
        allHidenPhotoLoadActivity.iv_more = Utils.castView(moreView, R.id.iv_more, "field 'iv_more'", ImageView.class);
        this.moreView = moreView;
        moreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                allHidenPhotoLoadActivity.onClickMore();
            }
        });
        // These are field-only bindings with no click handlers: the ad placeholder, the background
        // video and the ad view.
        allHidenPhotoLoadActivity.fl_adplaceholder = Utils.findRequiredViewAsType(view, R.id.fl_adplaceholder, "field 'fl_adplaceholder'", FrameLayout.class);
        allHidenPhotoLoadActivity.iv_back_video = Utils.findRequiredViewAsType(view, R.id.iv_back_video, "field 'iv_back_video'", VideoView.class);
        allHidenPhotoLoadActivity.adView = Utils.findRequiredViewAsType(view, R.id.adView, "field 'adView'", AdView.class);
        // Delete, share and cloud are click-only. Only their View is kept, in a field of this
        // binding.
        View deleteView = Utils.findRequiredView(view, R.id.iv_delete, "method 'onClickDelete'");
        this.deleteView = deleteView;
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                allHidenPhotoLoadActivity.onClickDelete();
            }
        });
        View shareView = Utils.findRequiredView(view, R.id.iv_share, "method 'onClickShare'");
        this.shareView = shareView;
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                allHidenPhotoLoadActivity.onClickShare();
            }
        });
        View cloudView = Utils.findRequiredView(view, R.id.iv_cloud, "method 'onClickCloud'");
        this.cloudView = cloudView;
        cloudView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                allHidenPhotoLoadActivity.onClickCloud();
            }
        });
    }

    @Override
    public void unbind() {
        AllHidenPhotoLoadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_all_photo = null;
        target.rl_option_toolbar = null;
        target.iv_option_back = null;
        target.ll_option = null;
        target.iv_back_image = null;
        target.collapsing_toolbar = null;
        target.appbar = null;
        target.iv_back = null;
        target.iv_more = null;
        target.fl_adplaceholder = null;
        target.iv_back_video = null;
        target.adView = null;

        backView.setOnClickListener(null);
        backView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        cloudView.setOnClickListener(null);
        cloudView = null;
    }
}
