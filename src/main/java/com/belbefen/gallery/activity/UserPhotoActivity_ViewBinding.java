/*
 * Binds UserPhotoActivity's pager field and sends back-button clicks to onClickBack. unbind undoes
 * both and throws if it is called twice.
 */
package com.belbefen.gallery.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;

public class UserPhotoActivity_ViewBinding implements Unbinder {
   private UserPhotoActivity target;
   private View backView;

   public UserPhotoActivity_ViewBinding(UserPhotoActivity target, View source) {
      this.target = target;
      // Throws IllegalStateException if vp_images is missing from the layout or is not a
      // ViewPager.
      target.vp_images = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'vp_images'", ViewPager.class);
      View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
      this.backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickBack();
         }
      });
   }

   @Override
   public void unbind() {
      if (this.target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      // The activity field is cleared while target is still set, because this line needs that
      // reference.
      this.target.vp_images = null;
      this.target = null;
      this.backView.setOnClickListener(null);
      this.backView = null;
   }
}
