/*
 * Shows one media file by path. GalleryFileUtils.isImageFile picks between a zoomable
 * TouchImageView1 and a video thumbnail with a play button. newInstance stores the arguments,
 * onCreate copies them into filePath and isPrivate, and onCreateView needs both to pick the layout
 * branch. Taps on the image or thumbnail call the host activity's toggle method, and isPrivate
 * decides which activity type the host is cast to. Play starts VideoPlayActivity with this one
 * file as a JSON list.
 */
package com.belbefen.gallery.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belbefen.gallery.R;
import com.belbefen.gallery.activity.PhotoViewActivity;
import com.belbefen.gallery.activity.PrivatePhotoviewActivity;
import com.belbefen.gallery.activity.VideoPlayActivity;
import com.belbefen.gallery.model.ImageFolder;
import com.belbefen.gallery.model.VideoItem;
import com.belbefen.gallery.utils.GalleryFileUtils;
import com.belbefen.gallery.widget.TouchImageView1;
import com.google.gson.Gson;

import java.util.Collections;

public class PhotoViewFragment extends Fragment {

    /**
     * Set in onCreate from the "filepath" argument. When the fragment has no arguments it stays
     * null, and onCreateView passes that null to isImageFile and Glide.
     */
    private String filePath;

    @BindView(R.id.iv_image)
    TouchImageView1 iv_image;
    private PhotoViewCallback callback;

    @BindView(R.id.iv_video)
    ImageView iv_video;
    /**
     * Stored under the "param2" key. When that key is absent it defaults to false.
     */
    private boolean isPrivate;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.rl_video_view)
    RelativeLayout rl_video_view;

    public PhotoViewFragment() {
    }

    public static PhotoViewFragment newInstance(String filepath, boolean isPrivate) {
        PhotoViewFragment fragment = new PhotoViewFragment();
        Bundle args = new Bundle();
        args.putString("filepath", filepath);
        args.putBoolean("param2", isPrivate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_view, container, false);
        ButterKnife.bind(this, view);

        // Only one of the two views is shown, so the image and video click handlers never compete
        // for the same tap.
        if (GalleryFileUtils.isImageFile(filePath)) {
            rl_video_view.setVisibility(View.GONE);
            iv_image.setVisibility(View.VISIBLE);
            // The full image is kept out of Glide's memory cache but may use the disk cache.
            // thumbnail(0.3f) first shows a version at 30% of the full size while the full one
            // loads.
            RequestOptions options = new RequestOptions()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.ic_image_placeholder);
            Log.e(" file path", "===>>>" + filePath);
            Glide.with(getActivity()).load(filePath).thumbnail(0.3f).apply(options).into(iv_image);
            iv_image.setMaxZoom(4.5f);
        } else {
            rl_video_view.setVisibility(View.VISIBLE);
            iv_image.setVisibility(View.GONE);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_image_placeholder);

            Log.e("video file path", "===>>>" + filePath);


            // Glide decodes a frame of the video at this local path for iv_video, with the
            // placeholder shown until it is ready.
            Glide.with(getActivity()).load(filePath).apply(options).into(iv_video);
        }

        return view;
    }

    /**
     * Adds 90 degrees to the view's current rotation each time, giving 90, 180, 270, 360 and on
     * without wrapping. Only the view's drawing turns, and the file itself is not rotated.
     */
    public void rotateImage() {
        iv_image.setRotation(iv_image.getRotation() + 90);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            filePath = getArguments().getString("filepath");
            isPrivate = getArguments().getBoolean("param2", false);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @OnClick(R.id.iv_image)
    public void onClickImage() {
        // The result of getActivity() is cast to PrivatePhotoviewActivity when isPrivate is true, otherwise
        // to PhotoViewActivity. Any other type throws ClassCastException.
        if (isPrivate)
            ((PrivatePhotoviewActivity) getActivity()).toggleControls();
        else
            ((PhotoViewActivity) getActivity()).toggleSlideShowOrOptions();
    }

    @OnClick(R.id.iv_play)
    public void onClickPlay() {
        if (!isPrivate) {
            GalleryPrivateMainFragment.askPasswordOnResume=false;
            GalleryPrivateMainFragment.refreshOnResume=true;
        }
        GalleryPrivateMainFragment.askPasswordOnResume = false;
        GalleryPrivateMainFragment.refreshOnResume = true;
        Intent videoPlay = new Intent(getActivity(), VideoPlayActivity.class);
        // VideoPlayActivity reads a JSON list under "al_video" (FolderImage entries when private,
        // VideoItem otherwise), the index under "pos" and the flag under "isPrivate".
        VideoItem video = new VideoItem();
        video.videoPath = filePath;
        // FolderImage is an inner class of ImageFolder, so creating one needs an enclosing
        // ImageFolder instance.
        ImageFolder.FolderImage privateVideo = new ImageFolder().new FolderImage();
        privateVideo.path = filePath;
        // Gson serializes whichever object isPrivate selects. singletonList makes this file the
        // only entry, which is why "pos" is 0.
        videoPlay.putExtra("al_video", new Gson().toJson(Collections.singletonList(isPrivate ? privateVideo : video)));
        videoPlay.putExtra("pos", 0);
        videoPlay.putExtra("isPrivate",isPrivate);
        startActivity(videoPlay);
    }

    @OnClick(R.id.iv_video)
    public void onClickVideo() {
        // Matches onClickImage, so a tap on the video thumbnail toggles the same host controls as
        // a tap on an image.
        if (isPrivate)
            ((PrivatePhotoviewActivity) getActivity()).toggleControls();
        else
            ((PhotoViewActivity) getActivity()).toggleSlideShowOrOptions();
    }

    public interface PhotoViewCallback {
    }
}
