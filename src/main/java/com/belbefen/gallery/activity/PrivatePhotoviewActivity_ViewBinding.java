/*
 * Connects PrivatePhotoviewActivity's layout to its view fields and click handlers, then undoes
 * that wiring. The constructor looks up each view by id inside source. It assigns some views to
 * fields on the activity. For nine buttons it installs a debouncing click listener that forwards
 * to the matching activity method, and it keeps each of those views in a private field. unbind
 * clears the activity fields and detaches the listeners from the kept views. unbind may run only
 * once after construction; a second call throws.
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

public class PrivatePhotoviewActivity_ViewBinding implements Unbinder {
   /**
    * Holds the activity until unbind; null marks a binding that has already been cleared, which is
    * what unbind's guard checks.
    */
   private PrivatePhotoviewActivity target;
   /**
    * The kept button views are unbind's only handle for removing their listeners; cloud, filter,
    * delete, share and private have no field on the activity at all.
    */
   private View rotateView;
   private View cancelShowView;
   private View slideshowView;
   private View moreView;
   private View cloudView;
   private View filterView;
   private View deleteView;
   private View shareView;
   private View privateView;

   public PrivatePhotoviewActivity_ViewBinding(PrivatePhotoviewActivity target, View source) {
      this.target = target;
      // findRequiredView throws IllegalStateException, quoting this description, when the id is
      // absent from source, so the layout must contain every id looked up here.
      View view = Utils.findRequiredView(source, R.id.iv_rotate, "field 'iv_rotate' and method 'onClickRotate'");
      // castView throws if the layout declares iv_rotate as something other than an ImageView, so
      // a type mismatch fails at bind time rather than at first use.
      target.iv_rotate = Utils.castView(view, R.id.iv_rotate, "field 'iv_rotate'", ImageView.class);
      this.rotateView = view;
      // A click that arrives before the main thread re-enables clicks is dropped, so a rapid
      // double tap calls onClickRotate once. The gate is shared by all debouncing listeners, so a
      // second button tapped in the same instant is dropped too.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickRotate();
         }
      });
      // These three views are only assigned to the activity; they get no listener and so need no
      // kept reference for unbind.
      target.ll_option = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'll_option'", LinearLayout.class);
      target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
      target.vp_images = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'vp_images'", ScrollDisabledViewpager.class);
      view = Utils.findRequiredView(source, R.id.iv_cancel_show, "field 'iv_cancel_show' and method 'onClickCancelShow'");
      target.iv_cancel_show = Utils.castView(view, R.id.iv_cancel_show, "field 'iv_cancel_show'", ImageView.class);
      this.cancelShowView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickCancelShow();
         }
      });
      target.iv_slide_image = Utils.findRequiredViewAsType(source, R.id.iv_slide_image, "field 'iv_slide_image'", ImageView.class);
      view = Utils.findRequiredView(source, R.id.iv_slideshow, "field 'iv_slideshow' and method 'onClickSlideShow'");
      target.iv_slideshow = Utils.castView(view, R.id.iv_slideshow, "field 'iv_slideshow'", ImageView.class);
      this.slideshowView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickSlideShow();
         }
      });
      target.rl_slide_show = Utils.findRequiredViewAsType(source, R.id.rl_slide_show, "field 'rl_slide_show'", RelativeLayout.class);
      view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClickMore'");
      target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
      this.moreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickMore();
         }
      });
      // Only the method is bound here: the cloud button gets a listener and a kept reference but
      // no activity field.
      view = Utils.findRequiredView(source, R.id.iv_cloud, "method 'onClickCloud'");
      this.cloudView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickCloud();
         }
      });
      view = Utils.findRequiredView(source, R.id.iv_filter, "method 'onClickFilter'");
      this.filterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickFilter();
         }
      });
      view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClickImgDelete'");
      this.deleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickImgDelete();
         }
      });
      view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickShare'");
      this.shareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickShare();
         }
      });
      view = Utils.findRequiredView(source, R.id.iv_private, "method 'onClickPrivate'");
      this.privateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickPrivate();
         }
      });
   }

   @Override
   public void unbind() {
      PrivatePhotoviewActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // target is cleared before any other work, so the guard trips on any later call even if a
      // following line throws partway through.
      this.target = null;

      // After this the activity's view fields read null, so activity code that runs after
      // unbinding must not use them.
      target.iv_rotate = null;
      target.ll_option = null;
      target.rl_header = null;
      target.vp_images = null;
      target.iv_cancel_show = null;
      target.iv_slide_image = null;
      target.iv_slideshow = null;
      target.rl_slide_show = null;
      target.iv_more = null;

      // Removing the listener drops the anonymous listener, which captures the activity, so the
      // view no longer holds a reference to it.
      rotateView.setOnClickListener(null);
      rotateView = null;
      cancelShowView.setOnClickListener(null);
      cancelShowView = null;
      slideshowView.setOnClickListener(null);
      slideshowView = null;
      moreView.setOnClickListener(null);
      moreView = null;
      cloudView.setOnClickListener(null);
      cloudView = null;
      filterView.setOnClickListener(null);
      filterView = null;
      deleteView.setOnClickListener(null);
      deleteView = null;
      shareView.setOnClickListener(null);
      shareView = null;
      privateView.setOnClickListener(null);
      privateView = null;
   }
}
