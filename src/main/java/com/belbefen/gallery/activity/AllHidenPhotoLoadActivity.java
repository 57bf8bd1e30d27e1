/*
 * Shows one vault folder's decrypted files in the adapter the layout preference picks, and runs a
 * selection mode whose state sits in the public static flags the adapters read. The adapters
 * report taps to onItemClick, long presses to onItemLongClick and picks to addSelected and
 * removeSelected, which fill selectedPaths for delete, share and cloud. The PIN check rests on
 * GalleryPrivateMainFragment's static askPasswordOnResume and refreshOnResume: onPause sets the
 * first, and onResume asks for the PIN unless skipResume or refreshOnResume marks the pause as the
 * app's own. After a viewer reload or a delete the list is rebuilt or trimmed, and an emptied
 * folder closes.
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
import com.belbefen.gallery.adapter.AllPrivatePhotoListAdapter;
import com.belbefen.gallery.adapter.AllPrivatePhotoListViewAdapter;
import com.belbefen.gallery.adapter.AllPrivatePhotoStragViewAdapter;
import com.belbefen.gallery.fragment.GalleryPrivateFolderLoad;
import com.belbefen.gallery.fragment.GalleryPrivateMainFragment;
import com.belbefen.gallery.fragment.GalleryPrivateVideoFolderLoad;
import com.belbefen.gallery.model.ImageFolder;
import com.belbefen.gallery.utils.AppPreferences;
import com.belbefen.gallery.utils.GalleryFileUtils;
import com.belbefen.gallery.widget.MyImageView;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The decrypted files of one vault folder ("all_images" as JSON, "select_pos" the folder in the
 * hiddenFolders list of GalleryPrivateVideoFolderLoad when "isVideo" is set, else of
 * GalleryPrivateFolderLoad, "folder_name"). A long press starts selection for delete, share and
 * cloud. A tap opens PrivatePhotoviewActivity for a photo and VideoPlayActivity for a video.
 */
public class AllHidenPhotoLoadActivity extends AppCompatActivity implements AllPrivatePhotoListAdapter.OnPhotoSelectListener,
        AllPrivatePhotoStragViewAdapter.OnPhotoSelectListener {

    /** Selection mode flags read by the vault adapters; only clearSelection turns it off. */
    public static boolean isNormalLoad = true, isLongClick = false, isNormalClick = true;

    RecyclerView rv_all_photo;
    RelativeLayout rl_option_toolbar;
    MyImageView iv_option_back, iv_back;
    LinearLayout ll_option;
    ImageView iv_back_image, iv_more;
    VideoView iv_back_video;
    CollapsingToolbarLayout collapsing_toolbar;
    AppBarLayout appbar;
    FrameLayout fl_adplaceholder;
    AdView adView;

    RecyclerView.Adapter adapter;
    /**
     * Replaced once in onCreate by the parsed list; after that it is only changed in place with
     * clear, addAll and remove, never reassigned.
     */
    ArrayList<ImageFolder.FolderImage> photos = new ArrayList<>();
    /**
     * Paths of the picked files; removeSelected drops only the first equal entry.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    int folderPos;
    String folderName;
    boolean isVideo = false;
    /** Set before the share chooser, so coming back from it does not ask for the PIN. */
    boolean skipResume = false;
    /** The keep/delete choice of the cloud dialog; no upload is built. */
    boolean deleteAfterUpload = false;
    /**
     * Used for both the photo viewer and the video player, so onActivityResult reacts to either
     * one returning isReload.
     */
    final int requestViewPhoto = 202;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreferences prefs = new AppPreferences(this);
        setTheme(prefs.getAppTheme());
        setContentView(R.layout.activity_all_hiden_photo_load);
        ButterKnife.bind(this);
        // onResume runs right after onCreate and would ask for the PIN at once if the flag were
        // still set on entry.
        GalleryPrivateMainFragment.askPasswordOnResume = false;
        folderPos = getIntent().getIntExtra("select_pos", 0);
        folderName = getIntent().getStringExtra("folder_name");
        isVideo = getIntent().getBooleanExtra("isVideo", false);
        // The anonymous TypeToken subclass keeps the element type, so Gson builds FolderImage
        // objects rather than maps.
        photos = new Gson().fromJson(getIntent().getStringExtra("all_images"), new TypeToken<ArrayList<ImageFolder.FolderImage>>() {
        }.getType());
        collapsing_toolbar.setTitle(folderName);
        iv_back_video.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        iv_back_image.setVisibility(isVideo ? View.GONE : View.VISIBLE);
        if (!photos.isEmpty() && isVideo) {
            iv_back_video.setVideoPath(photos.get(0).path);
            // Seeks 100 ms in without starting playback, so the header shows a still frame of the
            // first video.
            iv_back_video.seekTo(100);
        } else if (!photos.isEmpty()) {
            Glide.with(this).load("file://" + photos.get(0).path).into(iv_back_image);
        }
        int mode = prefs.getDefaultLayoutView();
        AllPhotoLoadActivity.setLayoutManager(rv_all_photo, mode);
        // 1 gives the grid, 2 the staggered view, and anything else the list adapter, the only one
        // told whether the folder holds videos; the modes match those setLayoutManager used just
        // above.
        adapter = mode == 1 ? new AllPrivatePhotoListAdapter(this, photos)
                : mode == 2 ? new AllPrivatePhotoStragViewAdapter(this, photos) : new AllPrivatePhotoListViewAdapter(this, photos, isVideo);
        iv_option_back.setOnClickListener(v -> clearSelection());
        // The flags are static and may still hold an earlier screen's selection, so they are reset
        // before the adapter is attached.
        clearSelection();
        rv_all_photo.setAdapter(adapter);
        AllPhotoLoadActivity.loadBanner(adView);
    }

    /** The folder list PrivatePhotoviewActivity pages over; it must stay in step with photos. */
    ArrayList<ImageFolder> hiddenFolders() {
        return isVideo ? GalleryPrivateVideoFolderLoad.hiddenFolders : GalleryPrivateFolderLoad.hiddenFolders;
    }

    /**
     * Resets the flags to the normal state, empties selectedPaths, hides the option toolbar and
     * redraws every row so the adapters drop their marks.
     */
    public void clearSelection() {
        isNormalLoad = true;
        isLongClick = false;
        isNormalClick = true;
        selectedPaths.clear();
        rl_option_toolbar.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    public void onItemLongClick() {
        rl_option_toolbar.setVisibility(View.VISIBLE);
    }

    public void onItemClick(int position) {
        Intent intent;
        // Images open the viewer by index, which reads the folder from hiddenFolders(); anything
        // else goes to the player with the whole list as JSON and its index.
        if (GalleryFileUtils.isImageFile(photos.get(position).path)) {
            intent = new Intent(this, PrivatePhotoviewActivity.class);
            intent.putExtra("select_pos", position);
            intent.putExtra("folder_select_pos", folderPos);
            intent.putExtra("folder_name", folderName);
            intent.putExtra("isVideo", isVideo);
        } else {
            intent = new Intent(this, VideoPlayActivity.class);
            intent.putExtra("al_video", new Gson().toJson(photos));
            intent.putExtra("pos", position);
            intent.putExtra("isPrivate", true);
        }
        startActivityForResult(intent, requestViewPhoto);
    }

    @Override
    public void addSelected(int pos) {
        selectedPaths.add(photos.get(pos).path);
    }

    @Override
    public void removeSelected(String path) {
        selectedPaths.remove(path);
    }

    /** The photo viewer reports isReload after it removed files from the folder list. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying isReload true rebuilds photos, in place, from the shared folder
        // list: if the viewer removed 2 of 5 files, 3 remain, and with 0 left the folder closes.
        if (requestCode == requestViewPhoto && data != null && data.getBooleanExtra("isReload", false)) {
            photos.clear();
            photos.addAll(hiddenFolders().get(folderPos).images);
            clearSelection();
            if (photos.isEmpty()) onClickBack();
        }
    }

    /** Leaves with the flags set so the vault screen behind does not ask for the PIN. */
    public void onClickBack() {
        clearSelection();
        GalleryPrivateMainFragment.askPasswordOnResume = false;
        GalleryPrivateMainFragment.refreshOnResume = true;
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onBackPressed() {
        // During selection, back only leaves selection mode; otherwise the folder closes.
        if (isLongClick) {
            clearSelection();
        } else {
            onClickBack();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set on every pause, including opening the viewer or the share chooser; onResume decides
        // whether it was a trip to the background.
        GalleryPrivateMainFragment.askPasswordOnResume = true;
    }

    /** Coming back from the background, as the vault screens do, asks for the PIN again. */
    @Override
    protected void onResume() {
        super.onResume();
        // skipResume is one-shot: it lets exactly one resume through and is cleared at once.
        if (skipResume) {
            skipResume = false;
        } else if (GalleryPrivateMainFragment.askPasswordOnResume && !GalleryPrivateMainFragment.refreshOnResume) {
            GalleryPrivateMainFragment.askPasswordOnResume = false;
            startActivity(new Intent(this, PasswordActivity.class));
            finish();
        } else {
            // Reached when refreshOnResume is set or no pause raised the ask flag; refreshOnResume
            // is cleared for the next resume.
            GalleryPrivateMainFragment.refreshOnResume = false;
        }
    }

    /** Starts selection mode without choosing a file; taps then select. */
    public void onClickMore() {
        isLongClick = true;
        isNormalClick = false;
        isNormalLoad = false;
        onItemLongClick();
    }

    /** Deletes the decrypted copies and their .enc files, and drops them from both lists. */
    public void onClickDelete() {
        // The callback runs only for a non-cancel button of the delete dialog, and confirmDelete
        // shows only a toast when nothing is selected.
        AllPhotoLoadActivity.confirmDelete(this, selectedPaths, v -> {
            AllPhotoLoadActivity.deleteFiles(this, selectedPaths, true);
            // Dropping the files from photos and from the shared folder entry keeps the viewer's
            // list in step with this one; the bounds check skips the second list when folderPos no
            // longer indexes it.
            dropSelected(photos);
            if (hiddenFolders() != null && folderPos < hiddenFolders().size()) {
                dropSelected(hiddenFolders().get(folderPos).images);
            }
            clearSelection();
            if (photos.isEmpty()) onClickBack();
        });
    }

    void dropSelected(ArrayList<ImageFolder.FolderImage> list) {
        // Walks backwards so a removal never shifts an unvisited index: in [a, b, c] with a and c
        // selected, c at 2 goes first, then a at 0, leaving [b].
        for (int i = list.size() - 1; i >= 0; i--) {
            if (selectedPaths.contains(list.get(i).path)) list.remove(i);
        }
    }

    public void onClickShare() {
        // Only set when the chooser will open; with nothing selected shareFiles just shows a
        // toast, no pause follows, and a set flag would swallow a later PIN check.
        skipResume = !selectedPaths.isEmpty();
        AllPhotoLoadActivity.shareFiles(this, selectedPaths, isVideo ? "video/*" : "image/*");
    }

    public void onClickCloud() {
        // bt_delete stores true and bt_keep false; cancel calls nothing, and without a network no
        // dialog appears.
        AllPhotoLoadActivity.showCloudDialog(this, v -> deleteAfterUpload = v.getId() == R.id.bt_delete);
    }
}
