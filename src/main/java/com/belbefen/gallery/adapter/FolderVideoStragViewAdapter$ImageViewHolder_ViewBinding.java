/*
 * Binds the five views of a video folder row to the fields of
 * FolderVideoStragViewAdapter.ImageViewHolder, and clears them again on unbind. The constructor
 * finds each view by resource id in the row root and casts it to the field's type. unbind nulls
 * the same fields and the target, so it can run only once per instance.
 */
package com.belbefen.gallery.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;
import com.belbefen.gallery.widget.MyTextView;

public class FolderVideoStragViewAdapter$ImageViewHolder_ViewBinding implements Unbinder {
   private FolderVideoStragViewAdapter.ImageViewHolder target;

   public FolderVideoStragViewAdapter$ImageViewHolder_ViewBinding(FolderVideoStragViewAdapter.ImageViewHolder imageViewHolder, View view) {
      this.target = imageViewHolder;
      // ButterKnife fails here if the id is missing from the row layout or the view has another
      // type, so layout edits must keep these ids and types.
      imageViewHolder.iv_image = Utils.findRequiredViewAsType(view, R.id.iv_image, "field 'iv_image'", ImageView.class);
      imageViewHolder.tv_foldern = Utils.findRequiredViewAsType(view, R.id.tv_folder, "field 'tv_foldern'", MyTextView.class);
      imageViewHolder.tv_foldersize = Utils.findRequiredViewAsType(view, R.id.tv_folder2, "field 'tv_foldersize'", MyTextView.class);
      imageViewHolder.iv_select = Utils.findRequiredViewAsType(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
      imageViewHolder.iv_more = Utils.findRequiredViewAsType(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
   }

   public void unbind() {
      FolderVideoStragViewAdapter.ImageViewHolder imageViewHolder = this.target;
      // A null target means an earlier unbind already cleared the fields.
      if (imageViewHolder == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         imageViewHolder.iv_image = null;
         imageViewHolder.tv_foldern = null;
         imageViewHolder.tv_foldersize = null;
         imageViewHolder.iv_select = null;
         imageViewHolder.iv_more = null;
      }
   }
}
