/*
 * Binds the one text view of TextStyleAdapter.TextStyleViewHolder by resource id and nulls it on
 * unbind, which throws IllegalStateException if the bindings were already cleared.
 */
package com.belbefen.gallery.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;
import com.belbefen.gallery.widget.MyTextView;

public class TextStyleAdapter$TextStyleViewHolder_ViewBinding implements Unbinder {
   private TextStyleAdapter.TextStyleViewHolder target;

   public TextStyleAdapter$TextStyleViewHolder_ViewBinding(TextStyleAdapter.TextStyleViewHolder textStyleViewHolder, View view) {
      this.target = textStyleViewHolder;
      // Looked up as MyTextView, so the layout's tv_style must be of that type.
      textStyleViewHolder.tv_style = Utils.findRequiredViewAsType(view, R.id.tv_style, "field 'tv_style'", MyTextView.class);
   }

   public void unbind() {
      TextStyleAdapter.TextStyleViewHolder textStyleViewHolder = this.target;
      if (textStyleViewHolder == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         textStyleViewHolder.tv_style = null;
      }
   }
}
