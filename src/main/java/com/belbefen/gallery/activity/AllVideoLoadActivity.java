/*
 * Shows one public folder's videos in the adapter the layout preference picks, with a video header
 * seeked to a still frame. Selection state lives in the static flags the three video adapters
 * read. Each adapter reports through its own listener names, and all of them forward into
 * selectedPaths or the option toolbar. Delete, share, cloud and back reuse AllPhotoLoadActivity's
 * static helpers, with clearSelection passed in so each helper can end the selection.
 */
package com.belbefen.gallery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belbefen.gallery.R;
import com.belbefen.gallery.adapter.AllVideoListAdapter;
import com.belbefen.gallery.adapter.AllVideoListStragViewAdaper;
import com.belbefen.gallery.adapter.AllVideoListViewAdapter;
import com.belbefen.gallery.model.VideoItem;
import com.belbefen.gallery.utils.AppPreferences;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The videos of one public folder ("all_videos" as JSON, "folder_name"). A long press starts
 * selection for delete, share and cloud; a plain tap plays the folder from that video in
 * VideoPlayActivity.
 */
public class AllVideoLoadActivity extends AppCompatActivity implements AllVideoListAdapter.OnVideoSelectListener,
        AllVideoListStragViewAdaper.StragSelectionListener, AllVideoListViewAdapter.VideoSelectionListener {

    /**
     * Selection mode flags read by the video adapters: the grid clears its marks while
     * isNormalLoad is set, the staggered and list views while isClearSelection is set.
     */
    public static boolean isNormalLoad = true, isClearSelection = true, isLongClick = false, isNormalClick = true;

    RecyclerView rv_all_video;
    RelativeLayout rl_option_toolbar;
    ImageView iv_option_back, iv_more, iv_back;
    LinearLayout ll_option;
    VideoView iv_back_image;
    CollapsingToolbarLayout collapsing_toolbar;
    AppBarLayout appbar;
    FrameLayout fl_adplaceholder;
    AdView adView;

    RecyclerView.Adapter adapter;
    ArrayList<VideoItem> videos = new ArrayList<>();
    /**
     * Video paths of the picks; a removal drops the first equal entry.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    /** The keep/delete choice of the cloud dialog; no upload is built. */
    boolean deleteAfterUpload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreferences prefs = new AppPreferences(this);
        setTheme(prefs.getAppTheme());
        setContentView(R.layout.activity_all_video_load);
        ButterKnife.bind(this);
        videos = new Gson().fromJson(getIntent().getStringExtra("all_videos"), new TypeToken<ArrayList<VideoItem>>() {
        }.getType());
        collapsing_toolbar.setTitle(getIntent().getStringExtra("folder_name"));
        if (!videos.isEmpty()) {
            // Seeks 100 ms into the first video without playing it, so the header shows one frame.
            iv_back_image.setVideoPath(videos.get(0).videoPath);
            iv_back_image.seekTo(100);
        }
        int mode = prefs.getDefaultLayoutView();
        AllPhotoLoadActivity.setLayoutManager(rv_all_video, mode);
        adapter = mode == 1 ? new AllVideoListAdapter(this, videos)
                : mode == 2 ? new AllVideoListStragViewAdaper(this, videos) : new AllVideoListViewAdapter(this, videos);
        // The option toolbar's back arrow only ends the selection.
        iv_option_back.setOnClickListener(v -> clearSelection());
        // The static flags may still hold a previous screen's selection, so they are reset before
        // the adapter is attached.
        clearSelection();
        rv_all_video.setAdapter(adapter);
        AllPhotoLoadActivity.loadBanner(adView);
    }

    public void clearSelection() {
        // Both isNormalLoad and isClearSelection are raised, because different adapters check
        // different flags.
        isNormalLoad = true;
        isClearSelection = true;
        isLongClick = false;
        isNormalClick = true;
        AllPhotoLoadActivity.showCleared(selectedPaths, rl_option_toolbar, adapter);
    }

    public void onItemLongClick() {
        rl_option_toolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Another adapter's name for showing the option toolbar.
     */
    public void showSelectionMode() {
        onItemLongClick();
    }

    public void onItemClick(int position) {
        Intent intent = new Intent(this, VideoPlayActivity.class);
        // The whole folder goes as JSON with the tapped index; the player starts without a result,
        // so nothing here reloads after playback.
        intent.putExtra("al_video", new Gson().toJson(videos));
        intent.putExtra("pos", position);
        intent.putExtra("isPrivate", false);
        startActivity(intent);
    }

    public void openVideo(int position) {
        onItemClick(position);
    }

    @Override
    public void addSelected(int pos) {
        selectedPaths.add(videos.get(pos).videoPath);
    }

    @Override
    public void removeSelected(String path) {
        selectedPaths.remove(path);
    }

    /**
     * The list adapter's selection names forward to addSelected and removeSelected, so every
     * adapter fills the same selectedPaths.
     */
    @Override
    public void onVideoSelected(int position) {
        addSelected(position);
    }

    @Override
    public void onVideoDeselected(String path) {
        removeSelected(path);
    }

    public void onClickBack() {
        AllPhotoLoadActivity.back(this, false, this::clearSelection);
    }

    @Override
    public void onBackPressed() {
        // During selection, back only ends it; otherwise the folder closes.
        AllPhotoLoadActivity.back(this, isLongClick, this::clearSelection);
    }

    /** Starts selection mode without choosing a video; taps then select. */
    public void onClickMore() {
        isLongClick = true;
        isNormalClick = false;
        isNormalLoad = false;
        // All four flags flip, matching the ones clearSelection resets.
        isClearSelection = false;
        onItemLongClick();
    }

    public void onClickDelete() {
        // Entries are matched by videoPath, and a folder emptied by the delete closes.
        AllPhotoLoadActivity.deleteSelected(this, selectedPaths, videos, video -> video.videoPath, this::clearSelection);
    }

    public void onClickShare() {
        AllPhotoLoadActivity.shareFiles(this, selectedPaths, "video/*");
    }

    public void onClickCloud() {
        AllPhotoLoadActivity.showCloudDialog(this, v -> deleteAfterUpload = v.getId() == R.id.bt_delete);
    }
}
