package com.belbefen.gallery.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b;

import com.belbefen.gallery.R;
import com.belbefen.gallery.widget.MyTextView;

/**
 * Same ids and view types as GalleryPrivateFolderLoad_ViewBinding, applied to
 * GalleryPrivateVideoFolderLoad, so its layout must hold all six.
 */
public class GalleryPrivateVideoFolderLoad_ViewBinding implements Unbinder {
  private GalleryPrivateVideoFolderLoad target;

  private View addImageView;

  public GalleryPrivateVideoFolderLoad_ViewBinding(
      final GalleryPrivateVideoFolderLoad target, View source) {
    this.target = target;

    target.gv_folder = b.a(source, R.id.gv_folder, "field 'gv_folder'", RecyclerView.class);
    target.rv_folder = b.a(source, R.id.rv_folder, "field 'rv_folder'", RecyclerView.class);
    target.ll_data = b.a(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.rl_no_data = b.a(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.rv_stargl_folder = b.a(source, R.id.rv_stargl_folder, "field 'rv_stargl_folder'", RecyclerView.class);
    target.tv_no_data = b.a(source, R.id.tv_no_data, "field 'tv_no_data'", MyTextView.class);
    // Taps call target.onClickAddImage. target is final because the listener captures it.
    View view = b.a(source, R.id.iv_add_image, "method 'onClickAddImage'");
    addImageView = view;
    addImageView.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onClickAddImage();
      }
    });
  }
}
