/*
 * Feeds a RecyclerView with one row per folder in MainActivity.videoList, showing the folder name,
 * the video count and a cover thumbnail, and passes taps on to the VideoFolderLoad fragment. Cover
 * paths are remembered per folder name in AppPreferences. Each bind reloads that map and uses the
 * stored path if its file still exists; otherwise it falls back to the folder's first video and
 * saves that path. Row views come from inflateHolder, and ButterKnife binds their views.
 */
package com.belbefen.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belbefen.gallery.R;
import com.belbefen.gallery.activity.MainActivity;
import com.belbefen.gallery.fragment.VideoFolderLoad;
import com.belbefen.gallery.model.VideoFolder;
import com.belbefen.gallery.utils.AppPreferences;
import com.belbefen.gallery.widget.MyTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class VideoFolderListAdapter extends RecyclerView.Adapter {

	Context context;
	VideoFolderLoad fragment;
	HashMap<String, String> pathCache = new HashMap<>();
	AppPreferences cacheStore;
	String cachedPath;
	
	/**
	 * The folders argument is not kept, because the count and the rows come from
	 * MainActivity.videoList.
	 */
	public VideoFolderListAdapter(Context context, ArrayList<VideoFolder> folders, VideoFolderLoad folderLoad) {
		this.context = context;
		fragment = folderLoad;
		cacheStore = new AppPreferences(context);
	}

	@Override
	public int getItemCount() {
		return MainActivity.videoList.size();
	}



	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindFolder((ImageViewHolder)holder, position);
	}

	public void bindFolder(final ImageViewHolder holder, final int position) {
		holder.tv_foldern.setText(MainActivity.videoList.get(position).folderName);
		holder.tv_foldersize.setText("( "+MainActivity.videoList.get(position).videos.size()+" )");
		
		// The map is reloaded on every bind, so a cover stored in preferences elsewhere shows on
		// the next redraw.
		pathCache = cacheStore.getFolderVideoCover();
		RequestOptions mOption = new RequestOptions()
		.diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.ic_image_placeholder);
		
		// Use the cached cover path if its file still exists, otherwise cache the first video's path
		cachedPath = pathCache.get(MainActivity.videoList.get(position).getFolderName());
		// A folder with no stored entry gives a null cachedPath, and new File(null) throws
		// NullPointerException, which the catch below handles with the same first-video fallback.
		try {
			if(new File(cachedPath).exists()) {
				Glide.with(context).load("file://"+ cachedPath)
						.apply(mOption).thumbnail(0.3f)
						.into(holder.iv_image);
			} else {
				Glide.with(context).load("file://"+ MainActivity.videoList.get(position).getVideos().get(0).videoPath)
						.apply(mOption).thumbnail(0.3f)
						.into(holder.iv_image);
				// Saving the fallback means later binds find an existing file and skip this write
				// until that file disappears.
				pathCache.put(MainActivity.videoList.get(position).getFolderName(), MainActivity.videoList.get(position).getVideos().get(0).videoPath);
				cacheStore.setFolderVideoCover(pathCache);
			}
		} catch (Exception e) {
			Glide.with(context).load("file://"+ MainActivity.videoList.get(position).getVideos().get(0).videoPath)
					.apply(mOption).thumbnail(0.3f)
					.into(holder.iv_image);
			pathCache.put(MainActivity.videoList.get(position).getFolderName(), MainActivity.videoList.get(position).getVideos().get(0).videoPath);
			cacheStore.setFolderVideoCover(pathCache);
			e.printStackTrace();
		}

		// Tapping the thumbnail opens the folder, and the more icon opens its menu; both use the
		// position bound here.
		holder.iv_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.openFolder(position);
			}
		});

		holder.iv_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment.showFolderMenu(position);
			}
		});
	}


	public class ImageViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_image)
		ImageView iv_image;
		@BindView(R.id.tv_folder)
		MyTextView tv_foldern;
		@BindView(R.id.tv_folder2)
		MyTextView tv_foldersize;
		@BindView(R.id.rl_image)
		RelativeLayout rl_image;
		@BindView(R.id.iv_select)
		ImageView iv_select;
		@BindView(R.id.iv_more)
		ImageView iv_more;


		public ImageViewHolder(View view) {
			super(view);
			// Binding in the constructor fills the @BindView fields before bindFolder touches
			// them.
			ButterKnife.bind(this, view);
		}

	}

	/**
	 * viewType is not used, so every row inflates the same layout, which is not attached to parent
	 * because RecyclerView attaches it itself.
	 */
	public ImageViewHolder inflateHolder(ViewGroup parent, int  viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.folderphoto_rowlist, parent, false);
		return new ImageViewHolder(view);
	}
}
