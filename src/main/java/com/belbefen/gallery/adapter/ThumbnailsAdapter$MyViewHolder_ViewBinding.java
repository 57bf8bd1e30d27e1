/*
 * Binds the thumbnail image and the filter label of ThumbnailsAdapter.MyViewHolder by resource id
 * and nulls both on unbind, which throws IllegalStateException once the bindings are already
 * cleared.
 */
package com.belbefen.gallery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;

public class ThumbnailsAdapter$MyViewHolder_ViewBinding implements Unbinder {
   private ThumbnailsAdapter.MyViewHolder target;

   public ThumbnailsAdapter$MyViewHolder_ViewBinding(ThumbnailsAdapter.MyViewHolder myViewHolder, View view) {
      this.target = myViewHolder;
      myViewHolder.thumbnail = Utils.findRequiredViewAsType(view, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
      // The field filterName takes the view R.id.filter_name, cast to a plain TextView.
      myViewHolder.filterName = Utils.findRequiredViewAsType(view, R.id.filter_name, "field 'filterName'", TextView.class);
   }

   public void unbind() {
      ThumbnailsAdapter.MyViewHolder myViewHolder = this.target;
      if (myViewHolder == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         myViewHolder.thumbnail = null;
         myViewHolder.filterName = null;
      }
   }
}
