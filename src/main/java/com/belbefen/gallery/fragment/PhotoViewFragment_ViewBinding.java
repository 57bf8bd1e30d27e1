package com.belbefen.gallery.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;

import com.belbefen.gallery.R;
import com.belbefen.gallery.widget.TouchImageView1;

/**
 * iv_image, iv_video and iv_play each serve as both a field and a click target, so each view is
 * stored and given a listener. rl_video_view is a field only.
 */
public class PhotoViewFragment_ViewBinding implements Unbinder {
  private PhotoViewFragment target;

  private View imageClickView;

  private View videoClickView;

  private View playClickView;

  /**
   * target is final because the three click listeners capture it.
   */
  public PhotoViewFragment_ViewBinding(final PhotoViewFragment target, View source) {
    this.target = target;

    View view;
    view = b.a(source, R.id.iv_image, "field 'iv_image' and method 'onClickImage'");
    target.iv_image = b.b(view, R.id.iv_image, "field 'iv_image'", TouchImageView1.class);
    imageClickView = view;
    imageClickView.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onClickImage();
      }
    });
    target.rl_video_view = b.a(source, R.id.rl_video_view, "field 'rl_video_view'", RelativeLayout.class);
    view = b.a(source, R.id.iv_video, "field 'iv_video' and method 'onClickVideo'");
    target.iv_video = b.b(view, R.id.iv_video, "field 'iv_video'", ImageView.class);
    videoClickView = view;
    videoClickView.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onClickVideo();
      }
    });
    view = b.a(source, R.id.iv_play, "field 'iv_play' and method 'onClickPlay'");
    target.iv_play = b.b(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    playClickView = view;
    playClickView.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onClickPlay();
      }
    });
  }
}
