/*
 * Binds the seven views of a private folder row (texts, images, card and container) to
 * PrivateFolderPhotoListViewAdapter.ImageViewHolder. The constructor finds each view by resource
 * id in the row root and casts it to its field's type. unbind nulls the same fields and the
 * target, so a later second call throws IllegalStateException.
 */
package com.belbefen.gallery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;
import com.belbefen.gallery.widget.MyTextView;

public class PrivateFolderPhotoListViewAdapter$ImageViewHolder_ViewBinding implements Unbinder {
   private PrivateFolderPhotoListViewAdapter.ImageViewHolder target;

   public PrivateFolderPhotoListViewAdapter$ImageViewHolder_ViewBinding(PrivateFolderPhotoListViewAdapter.ImageViewHolder imageViewHolder, View view) {
      this.target = imageViewHolder;
      // Each lookup fails at bind time if the id is missing from the inflated layout or the view
      // has another type, so layout edits must keep these ids and types.
      imageViewHolder.iv_image = Utils.findRequiredViewAsType(view, R.id.iv_image, "field 'iv_image'", ImageView.class);
      imageViewHolder.tv_folder = Utils.findRequiredViewAsType(view, R.id.tv_folder, "field 'tv_folder'", MyTextView.class);
      imageViewHolder.tv_folder_count = Utils.findRequiredViewAsType(view, R.id.tv_folder_count, "field 'tv_folder_count'", MyTextView.class);
      imageViewHolder.iv_more = Utils.findRequiredViewAsType(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
      imageViewHolder.iv_play = Utils.findRequiredViewAsType(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
      imageViewHolder.cv_img = Utils.findRequiredViewAsType(view, R.id.cv_img, "field 'cv_img'", CardView.class);
      imageViewHolder.rl_image = Utils.findRequiredViewAsType(view, R.id.rl_image, "field 'rl_image'", RelativeLayout.class);
   }

   public void unbind() {
      PrivateFolderPhotoListViewAdapter.ImageViewHolder imageViewHolder = this.target;
      // A null target means unbind has already run on this instance.
      if (imageViewHolder == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         imageViewHolder.iv_image = null;
         imageViewHolder.tv_folder = null;
         imageViewHolder.tv_folder_count = null;
         imageViewHolder.iv_more = null;
         imageViewHolder.iv_play = null;
         imageViewHolder.cv_img = null;
         imageViewHolder.rl_image = null;
      }
   }
}
