/*
 * Lists ImageFolder entries as rows showing the folder name, the image count and a thumbnail of
 * the first image, reading the public fields of each folder and image directly. A tap on the image
 * container passes the row position to the hosting context, which must implement
 * FolderPreviewListener. An empty folder is allowed here: its row shows "( 0 )" and no thumbnail
 * load is started.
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
import com.belbefen.gallery.model.ImageFolder;
import com.belbefen.gallery.widget.MyTextView;

import java.util.ArrayList;

public class FolderPreviewAdapter extends ArrayAdapter<ImageFolder> {

	Context context;
	FolderPreviewViewHolder holder;
	ArrayList<ImageFolder> items = new ArrayList<ImageFolder>();
	FolderPreviewListener listener;
	int selectedIndex = 0;

	public FolderPreviewAdapter(Context context, ArrayList<ImageFolder> folders, int selectedIndex) {
		super(context, R.layout.folderphoto_rowlist, folders);
		this.items = folders;
		this.context = context;
		this.selectedIndex = selectedIndex;
		// The cast throws ClassCastException here, rather than at the first tap, if the context
		// lacks FolderPreviewListener.
		listener = (FolderPreviewListener) context;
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
			holder = new FolderPreviewViewHolder();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.folderphoto_rowlist, parent, false);
			holder.nameView = (MyTextView) convertView.findViewById(R.id.tv_folder);
			holder.countView = (MyTextView) convertView.findViewById(R.id.tv_folder2);
			holder.thumbView = (ImageView) convertView.findViewById(R.id.iv_image);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_image);
			holder.selectView = (ImageView) convertView.findViewById(R.id.iv_select);
			convertView.setTag(holder);
		} else {
			holder = (FolderPreviewViewHolder) convertView.getTag();
		}
		
		holder.nameView.setText(items.get(position).folderName);
		holder.countView.setText("( "+items.get(position).images.size()+" )");
		// With no images, nothing is loaded, so the image view keeps whatever it showed before.
		if(items.get(position).images.size() > 0) {
			RequestOptions mOption = new RequestOptions()
					.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
					.placeholder(R.drawable.ic_image_placeholder);

			Glide.with(context).load("file://"+items.get(position).images
							.get(0).path)
					.apply(mOption).thumbnail(0.3f)
					.into(holder.thumbView);
		}
		
		// The captured position is fixed for this bind, and a later bind installs a fresh
		// listener.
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
		// There is one type per folder, and 1 for an empty list, because the view type count may
		// not be zero.
		if(items.size() > 0) {
			return items.size();
		} else {
			return 1;
		}
	}
	
	public interface FolderPreviewListener {
		public void onItemClick(int pos);
	}

	private static class FolderPreviewViewHolder {
		MyTextView nameView, countView;
		ImageView thumbView, selectView;
		RelativeLayout container;
	}
}
