/*
 * Lists image albums as rows showing the album name, its image count and a 150-pixel thumbnail of
 * its first image. A check mark appears when that first image is flagged as selected. Rows read
 * the list passed to the constructor each time they are drawn, so changes to that list show on the
 * next redraw. Each position has its own view type, so a row view is only reused for the same
 * album.
 */
package com.belbefen.gallery.adapter;

import android.content.Context;
import android.util.Log;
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
import com.belbefen.gallery.model.ImageAlbum;
import com.belbefen.gallery.widget.MyTextView;

import java.util.ArrayList;

public class FolderAdapter extends ArrayAdapter<ImageAlbum> {

	Context context;
	FolderViewHolder holder;
	ArrayList<ImageAlbum> folders = new ArrayList<ImageAlbum>();
	boolean selectable = false;

	public FolderAdapter(Context context, ArrayList<ImageAlbum> folders, boolean selectable) {
		super(context, R.layout.folderphoto_rowlist, folders);
		this.folders = folders;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Logs the list size on every count query, and the list asks for the count often.
		Log.e("ADAPTER LIST SIZE", ""+folders.size());
		return folders.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			holder = new FolderViewHolder();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.folderphoto_rowlist, parent, false);
			holder.nameView = (MyTextView) convertView.findViewById(R.id.tv_folder);
			holder.countView = (MyTextView) convertView.findViewById(R.id.tv_folder2);
			holder.thumbView = (ImageView) convertView.findViewById(R.id.iv_image);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_image);
			holder.selectView = (ImageView) convertView.findViewById(R.id.iv_select);
			convertView.setTag(holder);
		} else {
			holder = (FolderViewHolder) convertView.getTag();
		}
		
			// Every album must hold at least one image, because both the check mark and the
			// thumbnail read element 0.
			if(folders.get(position).getImages().get(0).isSelected()) {
				holder.selectView.setVisibility(View.VISIBLE);
			} else {
				holder.selectView.setVisibility(View.GONE);
			}
		
		holder.nameView.setText(folders.get(position).getFolderName());
		// The count is shown in brackets, so an album of 12 images shows "( 12 )".
		holder.countView.setText("( "+folders.get(position).getImages().size()+" )");
		// Thumbnails skip the memory cache but keep both the source and the resized copy on disk,
		// decoded at 150 by 150.
		RequestOptions mOption = new RequestOptions()
		.skipMemoryCache(true)
		.diskCacheStrategy(DiskCacheStrategy.ALL)
		.override(150, 150)
		.placeholder(R.drawable.ic_image_placeholder);

		Glide.with(context).load("file://"+folders.get(position).getImages()
				.get(0).getPath())
				.apply(mOption)
				.into(holder.thumbView);
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		// There is one view type per album, to match getItemViewType returning the position, and
		// the value never drops below 1 because ListView rejects a count under 1 when the list is
		// empty.
		if(folders.size() > 0) {
			return folders.size();
		} else {
			return 1;
		}
	}

	private static class FolderViewHolder {
		MyTextView nameView, countView;
		ImageView thumbView, selectView;
		RelativeLayout container;
	}
}
