/*
 * Connects PhotoViewActivity's @BindView fields and @OnClick methods to the views of its layout.
 * The constructor looks up each id under source, casts it and stores it in the activity, then
 * installs a click listener that calls the matching method, keeping each clickable view in a
 * field. unbind reverses this by clearing the activity's bound fields and removing each listener
 * it installed, and it may run only once.
 */
package com.belbefen.gallery.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;
import com.belbefen.gallery.widget.ScrollDisabledViewpager;

public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  private View rotateView;

  private View cancelShowView;

  private View moreView;

  private View slideShowView;

  private View deleteView;

  private View shareView;

  private View privateView;

  private View cloudView;

  private View filterView;

  private View backView;

  /**
   * findRequiredView throws when an id is missing under source, naming the field or method in its
   * message. A layout that lacks any of these ids therefore fails at bind time.
   */
  public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_rotate, "field 'iv_rotate' and method 'onClickRotate'");
    target.iv_rotate = Utils.castView(view, R.id.iv_rotate, "field 'iv_rotate'", ImageView.class);
    rotateView = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // the main thread has run the re-enable it posts after a click. A quick double tap therefore
    // calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRotate();
      }
    });
    // Views with no click method are only looked up and cast; the binding keeps no reference to
    // them.
    target.ll_option = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'll_option'", LinearLayout.class);
    target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
    target.vp_images = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'vp_images'", ScrollDisabledViewpager.class);
    target.iv_slide_image = Utils.findRequiredViewAsType(source, R.id.iv_slide_image, "field 'iv_slide_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel_show, "field 'iv_cancel_show' and method 'onClickCancelShow'");
    target.iv_cancel_show = Utils.castView(view, R.id.iv_cancel_show, "field 'iv_cancel_show'", ImageView.class);
    cancelShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancelShow();
      }
    });
    target.rl_slide_show = Utils.findRequiredViewAsType(source, R.id.rl_slide_show, "field 'rl_slide_show'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClickMore'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMore();
      }
    });
    // Click-only binding: the activity has no field for this view, and it is kept here only so
    // that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_slideshow, "method 'onClickSlideShow'");
    slideShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSlideShow();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClickImgDelete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickImgDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_private, "method 'onClickPrivate'");
    privateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPrivate();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cloud, "method 'onClickCloud'");
    cloudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloud();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_filter, "method 'onClickFilter'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared before anything else, so a second call hits the null check and throws.
    PhotoViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_rotate = null;
    target.ll_option = null;
    target.rl_header = null;
    target.vp_images = null;
    target.iv_slide_image = null;
    target.iv_cancel_show = null;
    target.rl_slide_show = null;
    target.iv_more = null;

    // Removing each listener breaks the path from the view back to the activity that runs through
    // the anonymous listener.
    rotateView.setOnClickListener(null);
    rotateView = null;
    cancelShowView.setOnClickListener(null);
    cancelShowView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    slideShowView.setOnClickListener(null);
    slideShowView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    privateView.setOnClickListener(null);
    privateView = null;
    cloudView.setOnClickListener(null);
    cloudView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
