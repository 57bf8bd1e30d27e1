/*
 * Lists video folders as rows showing the folder name, the video count and a thumbnail loaded from
 * the first video's file. A tap on a row's image container is reported to the hosting context by
 * position, and that context must implement MediaPreviewListener. Rows read the list passed to the
 * constructor at bind time, and each position is its own view type, so a row view is only recycled
 * for the same folder.
 */
package com.belbefen.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belbefen.gallery.R;
import com.belbefen.gallery.model.VideoFolder;
import com.belbefen.gallery.widget.MyTextView;

import java.util.ArrayList;

public class MediaPreviewAdapter extends ArrayAdapter<VideoFolder> {

	Context context;
	MediaPreviewViewHolder holder;
	ArrayList<VideoFolder> items = new ArrayList<VideoFolder>();
	MediaPreviewListener listener;
	int selectedIndex = 0;

	public MediaPreviewAdapter(Context context, ArrayList<VideoFolder> folders, int selectedIndex) {
		super(context, R.layout.folderphoto_rowlist, folders);
		this.items = folders;
		this.context = context;
		this.selectedIndex = selectedIndex;
		// The cast throws ClassCastException during construction if the context does not implement
		// MediaPreviewListener.
		listener = (MediaPreviewListener) context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public int getItemViewType(int pos) {
		return pos;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			holder = new MediaPreviewViewHolder();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.folderphoto_rowlist, parent, false);
			holder.nameView = (MyTextView) convertView.findViewById(R.id.tv_folder);
			holder.countView = (MyTextView) convertView.findViewById(R.id.tv_folder2);
			holder.thumbView = (ImageView) convertView.findViewById(R.id.iv_image);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_image);
			holder.selectView = (ImageView) convertView.findViewById(R.id.iv_select);
			convertView.setTag(holder);
		} else {
			holder = (MediaPreviewViewHolder) convertView.getTag();
		}
		
		holder.nameView.setText(items.get(position).getFolderName());
		// The count is shown in brackets, so a folder holding four videos reads "( 4 )".
		holder.countView.setText("( "+items.get(position).getVideos().size()+" )");

		RequestOptions mOption = new RequestOptions()
		.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
		.placeholder(R.drawable.ic_image_placeholder);

		// Every folder needs at least one video, because the thumbnail reads getVideos().get(0),
		// and the file URI points Glide at the local video file.
		Glide.with(context).load("file://"+items.get(position).getVideos()
						.get(0).videoPath)
				.apply(mOption).thumbnail(0.3f)
				.into(holder.thumbView);
		// A fresh listener is set on each bind, so the reported position is always the one this
		// view currently shows.
		holder.container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onItemClick(position);
			}
		});
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		// There is one view type per folder, with a floor of 1 so that an empty list still gives a
		// valid count.
		if(items.size() > 0) {
			return items.size();
		} else {
			return 1;
		}
	}
	
	public interface MediaPreviewListener {
		public void onItemClick(int pos);
	}

	private static class MediaPreviewViewHolder {
		MyTextView nameView, countView;
		ImageView thumbView, selectView;
		RelativeLayout container;
	}
}
