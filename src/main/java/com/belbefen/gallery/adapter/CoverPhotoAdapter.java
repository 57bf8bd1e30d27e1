/*
 * Shows a grid of one folder's photos so the user can pick one as that folder's cover, and
 * highlights the photo whose path is currently chosen. The count, the paths and the images all
 * come from MainActivity.folderList at folderIndex, not from the adapter's own items list. The
 * hosting context must implement CoverClickListener, and a tap records the tapped path and reports
 * its position to it. setSelectedPath locks the grid by turning selection off, setSelectionEnabled
 * turns it back on, and both redraw every row.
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
import com.belbefen.gallery.activity.MainActivity;
import com.belbefen.gallery.model.GalleryImage;

import java.util.ArrayList;

public class CoverPhotoAdapter extends ArrayAdapter<GalleryImage> {
	
	Context context;
	ArrayList<GalleryImage> items = new ArrayList<GalleryImage>();
	CoverViewHolder holder;
	CoverClickListener listener;
	String selectedPath;
	int folderIndex;
	boolean selectionEnabled = true;
	
	public CoverPhotoAdapter(Context context, int index, String path) {
		super(context, R.layout.coverphoto_rowlist);
		this.context = context;
		// The cast throws ClassCastException at construction if the context does not implement
		// CoverClickListener.
		listener = (CoverClickListener) context;
		folderIndex = index;
		// path must not be null, because getView calls equalsIgnoreCase on it for every row it
		// draws.
		selectedPath = path;
	}
	
	public void setSelectedPath(String path) {
		// Setting a path also greys out the grid: every row shows its disable overlay and taps are
		// ignored until setSelectionEnabled(true) is called.
		selectionEnabled = false;
		selectedPath = path;
		notifyDataSetChanged();
	}
	
	public void setSelectionEnabled(boolean status) {
		this.selectionEnabled = status;
		notifyDataSetChanged();
	}

	public int getCount() {
		return MainActivity.folderList.get(folderIndex).getImages().size();
	}
	
	public long getItemId(int pos) {
	    return pos;
	}
	
	public int getItemViewType(int pos) {
	    return pos;
	}
	
	public View getView(final int position, View convertView, ViewGroup parent) {
	    if(convertView == null) {
	        holder = new CoverViewHolder();
	        LayoutInflater inflater = LayoutInflater.from(getContext());
	        convertView = inflater.inflate(R.layout.coverphoto_rowlist, parent, false);

	        holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
	        holder.selectRegion = (RelativeLayout) convertView.findViewById(R.id.rl_select);
	        
	        holder.disableOverlay = convertView.findViewById(R.id.v_disable_image);

	        convertView.setTag(holder);
	    } else {
	        holder = (CoverViewHolder) convertView.getTag();
	    }
	    
	    // Paths compare regardless of case, so only the matching row shows the selection region,
	    // and a reused row that was highlighted before is hidden again here.
	    if(selectedPath.equalsIgnoreCase(MainActivity.folderList.get(folderIndex).getImages().get(position).getPath())) {
	    	holder.selectRegion.setVisibility(View.VISIBLE);
	    } else {
	    	holder.selectRegion.setVisibility(View.GONE);
	    }
	    
	    if(selectionEnabled) {
	    	holder.disableOverlay.setVisibility(View.GONE);
	    } else {
	    	holder.disableOverlay.setVisibility(View.VISIBLE);
	    }
	      
	    RequestOptions mOption = new RequestOptions()
		.placeholder(R.drawable.ic_image_placeholder);

		// The path is turned into a file URI, and thumbnail(0.3f) shows a copy at 30% of the
		// target size while the full image loads.
		Glide.with(context).load("file://"+MainActivity.folderList.get(folderIndex).getImages()
						.get(position).getPath())
				.apply(mOption).thumbnail(0.3f)
				.into(holder.image);
	    
	    holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A tap only updates selectedPath and notifies the listener, so the highlight
				// moves on the next redraw, such as one triggered by setSelectedPath or
				// setSelectionEnabled.
				if(selectionEnabled) {
					selectedPath = MainActivity.folderList.get(folderIndex).getImages().get(position).getPath();
					listener.onItemClick(position);
				}
			}
		});
	    
	    return convertView;
	}
	
	
	private static class CoverViewHolder {
		RelativeLayout selectRegion;
		ImageView image;
		View disableOverlay;
	}
	
	public interface CoverClickListener {
		public void onItemClick(int position);
	}
}
