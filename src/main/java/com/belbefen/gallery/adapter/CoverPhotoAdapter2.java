/*
 * Shows a grid of folder images, marks the one whose path matches selectedPath and greys out every
 * cell while selection is disabled. getView loads each image from its file path with Glide and
 * wires a click that, while selectable, records the path and calls the hosting context's
 * onItemClick. selectPath and setSelectable change this shared state and refresh all cells, so a
 * picked image can be shown and further picks blocked until setSelectable(true) is called.
 */
package com.belbefen.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belbefen.gallery.R;
import com.belbefen.gallery.model.GalleryImage;
import com.belbefen.gallery.model.ImageFolder.FolderImage;

import java.util.ArrayList;

public class CoverPhotoAdapter2 extends ArrayAdapter<GalleryImage> {
    int count;
    ViewHolder holder;
    ArrayList<GalleryImage> items = new ArrayList();
    ItemClickListener listener;
    int columns;
    ArrayList<FolderImage> images;
    String selectedPath;
    Context context;
    boolean selectable = true;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private static class ViewHolder {
        RelativeLayout selectLayout;
        ImageView image;
        View disableView;

        private ViewHolder() {
        }
    }

    /**
     * The context must implement ItemClickListener, or the cast below throws ClassCastException.
     * count is what getCount reports and must not exceed images.size(), because getView reads
     * images by position.
     */
    public CoverPhotoAdapter2(Context context, int columns, String selectedPath, ArrayList<FolderImage> images, int count) {
        super(context, R.layout.coverphoto_rowlist);
        this.context = context;
        this.listener = (ItemClickListener) context;
        this.columns = columns;
        this.selectedPath = selectedPath;
        this.images = images;
        this.count = count;
    }

    /**
     * Marks path as the selected image and locks the grid: with selectable false every cell shows
     * its disable overlay and clicks are ignored.
     */
    public void selectPath(String path) {
        this.selectable = false;
        this.selectedPath = path;
        notifyDataSetChanged();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.count;
    }

    public long getItemId(int position) {
        return position;
    }

    public int getItemViewType(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            this.holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.coverphoto_rowlist, parent, false);
            this.holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
            this.holder.selectLayout = (RelativeLayout) convertView.findViewById(R.id.rl_select);
            this.holder.disableView = convertView.findViewById(R.id.v_disable_image);
            convertView.setTag(this.holder);
        } else {
            this.holder = (ViewHolder) convertView.getTag();
        }
        // The match ignores case, so a selectedPath of /a/B.jpg also marks /a/b.jpg; selectedPath
        // must not be null.
        if (this.selectedPath.equalsIgnoreCase(this.images.get(position).path)) {
            this.holder.selectLayout.setVisibility(View.VISIBLE);
        } else {
            this.holder.selectLayout.setVisibility(View.GONE);
        }
        if (this.selectable) {
            this.holder.disableView.setVisibility(View.GONE);
        } else {
            this.holder.disableView.setVisibility(View.VISIBLE);
        }
        RequestOptions _options = new RequestOptions().placeholder(R.drawable.ic_image_placeholder);
        Glide.with(this.context).load("file://" + this.images.get(position).path).apply(_options).thumbnail(0.3f).into(this.holder.image);
        this.holder.image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (CoverPhotoAdapter2.this.selectable) {
                    // Only the field changes here, with no refresh, so the selection layout moves
                    // only when the cells are redrawn, for example through selectPath.
                    CoverPhotoAdapter2.this.selectedPath = CoverPhotoAdapter2.this.images.get(position).path;
                    CoverPhotoAdapter2.this.listener.onItemClick(position);
                }
            }
        });
        return convertView;
    }
}
