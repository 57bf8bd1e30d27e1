/*
 * Shows a grid of one video folder's videos so the user can pick one as the folder cover, and
 * highlights the video whose path matches the chosen one. The count, the paths and the thumbnails
 * come from MainActivity.videoList at folderIndex, not from the items field. The hosting context
 * must implement VideoCoverClickListener, and a tap stores the tapped path and reports its
 * position. setSelectedPath locks the grid behind its disable overlays, setSelectionEnabled
 * unlocks it, and both redraw all rows.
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
import com.belbefen.gallery.model.VideoItem;

import java.util.ArrayList;

public class VideoCoverAdapter extends ArrayAdapter<VideoItem> {
	
	Context context;
	ArrayList<VideoItem> items = new ArrayList<VideoItem>();
	VideoCoverViewHolder holder;
	VideoCoverClickListener listener;
	String selectedPath;
	int folderIndex;
	boolean selectionEnabled = true;
	
	public VideoCoverAdapter(Context context, int index, String path) {
		super(context, R.layout.coverphoto_rowlist);
		this.context = context;
		// The cast throws ClassCastException at construction if the context does not implement
		// VideoCoverClickListener.
		listener = (VideoCoverClickListener) context;
		folderIndex = index;
		// path must not be null, because every getView call compares it with equalsIgnoreCase.
		selectedPath = path;
	}
	
	public void setSelectedPath(String path) {
		// Choosing a path also disables selection: every row shows its overlay and taps do nothing
		// until setSelectionEnabled(true) is called.
		selectionEnabled = false;
		selectedPath = path;
		notifyDataSetChanged();
	}
	
	public void setSelectionEnabled(boolean status) {
		this.selectionEnabled = status;
		notifyDataSetChanged();
	}

	public int getCount() {
		return MainActivity.videoList.get(folderIndex).getVideos().size();
	}
	
	public long getItemId(int pos) {
	    return pos;
	}
	
	public int getItemViewType(int pos) {
	    return pos;
	}
	
	public View getView(final int position, View convertView, ViewGroup parent) {
	    if(convertView == null) {
	        holder = new VideoCoverViewHolder();
	        LayoutInflater inflater = LayoutInflater.from(getContext());
	        convertView = inflater.inflate(R.layout.coverphoto_rowlist, parent, false);

	        holder.image = (ImageView) convertView.findViewById(R.id.iv_image);
	        holder.selectRegion = (RelativeLayout) convertView.findViewById(R.id.rl_select);
	        
	        holder.disableOverlay = convertView.findViewById(R.id.v_disable_image);

	        convertView.setTag(holder);
	    } else {
	        holder = (VideoCoverViewHolder) convertView.getTag();
	    }
	    
	    // The comparison ignores case, and the else branch hides the region again on a reused row
	    // that was highlighted before.
	    if(selectedPath.equalsIgnoreCase(MainActivity.videoList.get(folderIndex).getVideos().get(position).videoPath)) {
	    	holder.selectRegion.setVisibility(View.VISIBLE);
	    } else {
	    	holder.selectRegion.setVisibility(View.GONE);
	    }
	    
	    // The overlay state follows the flag on every bind, so toggling the flag and redrawing
	    // updates the whole grid.
	    if(selectionEnabled) {
	    	holder.disableOverlay.setVisibility(View.GONE);
	    } else {
	    	holder.disableOverlay.setVisibility(View.VISIBLE);
	    }
	      
	    RequestOptions mOption = new RequestOptions()
		.placeholder(R.drawable.ic_image_placeholder);

		// The video path becomes a file URI, and thumbnail(0.3f) shows a 30%-size preview while
		// the full frame loads.
		Glide.with(context).load("file://"+MainActivity.videoList.get(folderIndex).getVideos()
						.get(position).videoPath)
				.apply(mOption).thumbnail(0.3f)
				.into(holder.image);
	    
	    holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A tap while enabled updates selectedPath and calls the listener without
				// redrawing, so the highlight moves at the next redraw.
				if(selectionEnabled) {
					selectedPath = MainActivity.videoList.get(folderIndex).getVideos().get(position).videoPath;
					listener.onItemClick(position);
				}
			}
		});
	    
	    return convertView;
	}
	
	
	private static class VideoCoverViewHolder {
		RelativeLayout selectRegion;
		ImageView image;
		View disableOverlay;
	}
	
	public interface VideoCoverClickListener {
		public void onItemClick(int position);
	}
}
