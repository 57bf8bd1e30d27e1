/*
 * Binds AllVideoLoadActivity's fields to its layout and forwards taps on the more, back, delete,
 * cloud and share buttons to the activity's handlers. The constructor resolves each required view
 * by id and throws if a view is absent or has another type. Views that carry listeners are also
 * kept in this object so unbind can detach them. unbind then nulls the activity's fields and may
 * be called once only.
 */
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

public class AllVideoLoadActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null value to reject a second call.
   */
  private AllVideoLoadActivity target;
  /**
   * These hold the clickable views so their listeners can be removed later. Delete, cloud and
   * share are stored only here.
   */
  private View ivMoreView;
  private View ivBackView;
  private View ivDeleteView;
  private View ivCloudView;
  private View ivShareView;

  public AllVideoLoadActivity_ViewBinding(AllVideoLoadActivity target, View source) {
    this.target = target;

    target.rv_all_video = Utils.findRequiredViewAsType(source, R.id.rv_all_video, "field 'rv_all_video'", RecyclerView.class);
    // The option toolbar and its back icon are bound as plain fields, and no listener is attached
    // to them here.
    target.rl_option_toolbar = Utils.findRequiredViewAsType(source, R.id.rl_option_toolbar, "field 'rl_option_toolbar'", RelativeLayout.class);
    target.iv_option_back = Utils.findRequiredViewAsType(source, R.id.iv_option_back, "field 'iv_option_back'", ImageView.class);
    target.ll_option = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'll_option'", LinearLayout.class);
    // Here iv_back_image is bound as a VideoView, unlike on the photo screen, so the layout must
    // declare that id as a VideoView or the lookup throws.
    target.iv_back_image = Utils.findRequiredViewAsType(source, R.id.iv_back_image, "field 'iv_back_image'", VideoView.class);
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    // More is both a field and a click target. The view is found once, cast to ImageView for
    // iv_more, and the same instance receives the debouncing listener.
    View view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClickMore'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    ivMoreView = view;
    ivMoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMore();
      }
    });
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);

    View view2 = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClickBack'");
    target.iv_back = Utils.castView(view2, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view2;
    ivBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });

    target.fl_adplaceholder = Utils.findRequiredViewAsType(source, R.id.fl_adplaceholder, "field 'fl_adplaceholder'", FrameLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);

    // Delete, cloud and share need only their handlers, so no cast or activity field is involved.
    ivDeleteView = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClickDelete'");
    ivDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDelete();
      }
    });

    ivCloudView = Utils.findRequiredView(source, R.id.iv_cloud, "method 'onClickCloud'");
    ivCloudView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloud();
      }
    });

    ivShareView = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickShare'");
    ivShareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare();
      }
    });
  }

  @Override
  public void unbind() {
    AllVideoLoadActivity target = this.target;
    // Guards against double unbinding: target is nulled right after this check, so a repeat call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is cleared, so the activity reads null from them
    // afterwards.
    target.rv_all_video = null;
    target.rl_option_toolbar = null;
    target.iv_option_back = null;
    target.ll_option = null;
    target.iv_back_image = null;
    target.collapsing_toolbar = null;
    target.iv_more = null;
    target.appbar = null;
    target.iv_back = null;
    target.fl_adplaceholder = null;
    target.adView = null;

    // The listeners capture target, so removing them drops the views' references to the activity.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivCloudView.setOnClickListener(null);
    ivCloudView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
