/*
 * Shows filter previews, each a ready-made bitmap with its filter name, and keeps track of one
 * selected entry. Tapping a preview reports its Filter to OnFilterSelectedListener, stores that
 * position as selected and rebinds every row. Binding colours a label as selected only for the row
 * whose position equals selectedPosition.
 */
package com.belbefen.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbefen.gallery.R;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;

import java.util.List;

public class ThumbnailsAdapter extends RecyclerView.Adapter<ThumbnailsAdapter.MyViewHolder> {

    /**
     * Starts at 0, so the first entry is highlighted before any tap; with an empty list no row
     * matches it.
     */
    private int selectedPosition = 0;
    private Context context;
    private List<ThumbnailItem> filters;
    private OnFilterSelectedListener listener;

    public ThumbnailsAdapter(Context context, List<ThumbnailItem> filters, OnFilterSelectedListener listener) {
        this.context = context;
        this.filters = filters;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(MyViewHolder holder, int position) {
        final ThumbnailItem filter = filters.get(position);
        // The bitmap must already be rendered in the item; the adapter applies no filter itself.
        holder.thumbnail.setImageBitmap(filter.image);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first; notifyDataSetChanged then rebinds every row, so with
                // row 0 selected, tapping row 3 paints row 0 normal and row 3 selected.
                listener.onFilterSelected(filter.filter);
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
        holder.filterName.setText(filter.filterName);
        // Both branches set a colour, because recycled holders keep the colour from their previous
        // row.
        if (selectedPosition == position) {
            holder.filterName.setTextColor(ContextCompat.getColor(this.context, R.color.filter_label_selected));
        } else {
            holder.filterName.setTextColor(ContextCompat.getColor(this.context, R.color.filter_label_normal));
        }
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thumbnail_list_item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Receives the Filter of the tapped preview.
     */
    public interface OnFilterSelectedListener {
        void onFilterSelected(Filter filter);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.thumbnail)
        ImageView thumbnail;

        @BindView(R.id.filter_name)
        TextView filterName;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
