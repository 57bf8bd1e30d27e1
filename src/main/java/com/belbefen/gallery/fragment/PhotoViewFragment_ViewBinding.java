/*
 * Binds PhotoViewFragment's views by id from source and sends clicks on iv_image, iv_video and
 * iv_play to onClickImage, onClickVideo and onClickPlay. Each clickable view is found once and
 * kept untyped for its listener, and a cast copy is stored in the target field. A missing or
 * wrongly typed view throws with the quoted description. unbind nulls every field, detaches all
 * three listeners and throws IllegalStateException on a second call.
 */
package com.belbefen.gallery.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;
import com.belbefen.gallery.widget.TouchImageView1;

public class PhotoViewFragment_ViewBinding implements Unbinder {
  private PhotoViewFragment target;

  private View imageClickView;

  private View videoClickView;

  private View playClickView;

  public PhotoViewFragment_ViewBinding(final PhotoViewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. castView then checks the type for the field,
    // and the same view object is kept in imageClickView for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'iv_image' and method 'onClickImage'");
    target.iv_image = Utils.castView(view, R.id.iv_image, "field 'iv_image'", TouchImageView1.class);
    imageClickView = view;
    // The debouncing listener drops extra taps that arrive before the current one is dispatched,
    // so a double tap calls toggleControls or toggleSlideShowOrOptions once instead of toggling
    // twice.
    imageClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickImage();
      }
    });
    target.rl_video_view = Utils.findRequiredViewAsType(source, R.id.rl_video_view, "field 'rl_video_view'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'iv_video' and method 'onClickVideo'");
    target.iv_video = Utils.castView(view, R.id.iv_video, "field 'iv_video'", ImageView.class);
    videoClickView = view;
    videoClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onClickPlay'");
    target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    playClickView = view;
    // Debouncing here keeps a fast double tap from starting VideoPlayActivity twice.
    playClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPlay();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoViewFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.iv_image = null;
    target.rl_video_view = null;
    target.iv_video = null;
    target.iv_play = null;

    // Detaching each listener frees the anonymous classes' references to target, so the views stop
    // keeping the fragment reachable.
    imageClickView.setOnClickListener(null);
    imageClickView = null;
    videoClickView.setOnClickListener(null);
    videoClickView = null;
    playClickView.setOnClickListener(null);
    playClickView = null;
  }
}
