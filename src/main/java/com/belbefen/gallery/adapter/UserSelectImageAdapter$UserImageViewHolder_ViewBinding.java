/*
 * Binds the image and clear button of UserSelectImageAdapter.UserImageViewHolder by resource id.
 * unbind nulls both fields and the target, so a second unbind throws IllegalStateException.
 */
package com.belbefen.gallery.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;

public class UserSelectImageAdapter$UserImageViewHolder_ViewBinding implements Unbinder {
   private UserSelectImageAdapter.UserImageViewHolder target;

   public UserSelectImageAdapter$UserImageViewHolder_ViewBinding(UserSelectImageAdapter.UserImageViewHolder userImageViewHolder, View view) {
      this.target = userImageViewHolder;
      userImageViewHolder.iv_select_image = Utils.findRequiredViewAsType(view, R.id.iv_select_image, "field 'iv_select_image'", ImageView.class);
      // The lookup fails if the row layout lacks iv_clear or it is not an ImageView.
      userImageViewHolder.iv_clear = Utils.findRequiredViewAsType(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
   }

   public void unbind() {
      UserSelectImageAdapter.UserImageViewHolder userImageViewHolder = this.target;
      if (userImageViewHolder == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         userImageViewHolder.iv_select_image = null;
         userImageViewHolder.iv_clear = null;
      }
   }
}
