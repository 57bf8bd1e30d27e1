/*
 * Binds the one image view of InvaildUserAdapter.ImageViewHolder by resource id and nulls it on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.belbefen.gallery.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;

public class InvaildUserAdapter$ImageViewHolder_ViewBinding implements Unbinder {
   private InvaildUserAdapter.ImageViewHolder target;

   public InvaildUserAdapter$ImageViewHolder_ViewBinding(InvaildUserAdapter.ImageViewHolder imageViewHolder, View view) {
      this.target = imageViewHolder;
      imageViewHolder.iv_image = Utils.findRequiredViewAsType(view, R.id.iv_image, "field 'iv_image'", ImageView.class);
   }

   public void unbind() {
      InvaildUserAdapter.ImageViewHolder imageViewHolder = this.target;
      // A null target marks bindings cleared by an earlier unbind.
      if (imageViewHolder == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         imageViewHolder.iv_image = null;
      }
   }
}
