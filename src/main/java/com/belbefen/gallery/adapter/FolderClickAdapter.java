/*
 * Lists image albums as tappable rows showing the name, the image count and a thumbnail of the
 * first image. A tap on a row's image container reports the row position to the hosting context.
 * The context must implement FolderClickListener, or the cast in the constructor fails. Rows read
 * the list passed in each time getView runs, and because each position is its own view type, a
 * view is only reused for the same album.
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
import com.belbefen.gallery.model.ImageAlbum;
import com.belbefen.gallery.widget.MyTextView;

import java.util.ArrayList;

public class FolderClickAdapter extends ArrayAdapter<ImageAlbum> {

	Context context;
	FolderClickViewHolder holder;
	ArrayList<ImageAlbum> folders = new ArrayList<ImageAlbum>();
	FolderClickListener listener;
	int selectedIndex = 0;

	public FolderClickAdapter(Context context, ArrayList<ImageAlbum> folders, int selectedIndex) {
		super(context, R.layout.folderphoto_rowlist, folders);
		this.folders = folders;
		this.context = context;
		this.selectedIndex = selectedIndex;
		listener = (FolderClickListener) context;
	}

	@Override
	public int getCount() {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			holder = new FolderClickViewHolder();
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.folderphoto_rowlist, parent, false);
			holder.nameView = (MyTextView) convertView.findViewById(R.id.tv_folder);
			holder.countView = (MyTextView) convertView.findViewById(R.id.tv_folder2);
			holder.thumbView = (ImageView) convertView.findViewById(R.id.iv_image);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_image);
			holder.selectView = (ImageView) convertView.findViewById(R.id.iv_select);
			convertView.setTag(holder);
		} else {
			holder = (FolderClickViewHolder) convertView.getTag();
		}
		
		holder.nameView.setText(folders.get(position).getFolderName());
		// Each album needs at least one image, because the thumbnail load reads element 0.
		holder.countView.setText("( "+folders.get(position).getImages().size()+" )");
		// RESOURCE keeps only the decoded, resized image on disk, and the 0.3 thumbnail shows a
		// quick low-resolution preview first.
		RequestOptions mOption = new RequestOptions()
		.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
		.placeholder(R.drawable.ic_image_placeholder);

		Glide.with(context).load("file://"+folders.get(position).getImages()
						.get(0).getPath())
				.apply(mOption).thumbnail(0.3f)
				.into(holder.thumbView);
		// Each bind replaces the old listener, so a tap always reports the position this view was
		// last bound to.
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
		// This matches getItemViewType returning the position, and the floor of 1 covers an empty
		// list, since ListView rejects a count below 1.
		if(folders.size() > 0) {
			return folders.size();
		} else {
			return 1;
		}
	}
	
	public interface FolderClickListener {
		public void onItemClick(int pos);
	}

	private static class FolderClickViewHolder {
		MyTextView nameView, countView;
		ImageView thumbView, selectView;
		RelativeLayout container;
	}
}
