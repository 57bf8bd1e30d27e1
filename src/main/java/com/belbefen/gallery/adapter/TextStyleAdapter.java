/*
 * Lists font names as rows, each drawn in its own font, and hands the tapped font to the editing
 * screen. GalleryFileUtils.applyFont styles a row from the string at its position. A tap passes
 * that same string to ImageEditActivity.loadTypeface, so every entry must be a value both methods
 * accept.
 */
package com.belbefen.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbefen.gallery.R;
import com.belbefen.gallery.activity.ImageEditActivity;
import com.belbefen.gallery.utils.GalleryFileUtils;
import com.belbefen.gallery.widget.MyTextView;

public class TextStyleAdapter extends RecyclerView.Adapter<TextStyleAdapter.TextStyleViewHolder> {

    /**
     * Held by reference from the constructor; its length is the row count.
     */
    String[] styles;
    Context context;

    public TextStyleAdapter(Context context, String[] fontList) {
        this.styles = fontList;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return this.styles.length;

    }

    @Override
    public TextStyleViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TextStyleViewHolder holder, final int position) {
        bindHolder(holder, position);

    }

    public void bindHolder(final TextStyleViewHolder holder, final int position) {

        GalleryFileUtils.applyFont(this.context, holder.tv_style, this.styles[position]);

        // The click casts context to ImageEditActivity, so the adapter must be created with that
        // activity or a tap throws ClassCastException.
        holder.tv_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ImageEditActivity) context).loadTypeface(styles[position]);
            }
        });
    }

    public TextStyleViewHolder createHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_style_rowlist, parent, false);
        return new TextStyleViewHolder(view);
    }

    public class TextStyleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_style)
        MyTextView tv_style;

        public TextStyleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
