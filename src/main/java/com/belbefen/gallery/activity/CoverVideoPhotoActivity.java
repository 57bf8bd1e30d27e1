/*
 * Lets the user choose which video stands as a folder's cover, reusing the image cover layout.
 * onCreate looks up the folder in the shared MainActivity.videoList by the intent index and loads
 * the saved map of folder name to video path. If this folder has no entry, it puts the first
 * video's path into the in-memory map, so the adapter always gets a non-null path. Taps set
 * imagePosition, and save stores the path at that index into the map and persists it. The switch
 * pins the choice to the first video.
 */
package com.belbefen.gallery.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbefen.gallery.R;
import com.belbefen.gallery.adapter.VideoCoverAdapter;
import com.belbefen.gallery.utils.AppLogger;
import com.belbefen.gallery.utils.AppPreferences;

import java.util.HashMap;

public class CoverVideoPhotoActivity extends AppCompatActivity implements VideoCoverAdapter.VideoCoverClickListener {

    int folderPosition = 0, imagePosition = 0;
    boolean coverFlag = false;
    HashMap<String, String> coverPaths = new HashMap<>();
    AppPreferences prefs;
    Context context;
    @BindView(R.id.gv_all_photo)
    GridView gv_all_photo;
    @BindView(R.id.sw_first_image)
    Switch sw_first_image;
    VideoCoverAdapter adapter;

    /**
     * Called by the adapter on a tap. It records the index that save reads, then redraws the grid.
     */
    @Override
    public void onItemClick(int position) {
        imagePosition = position;
        adapter.notifyDataSetChanged();
    }

    @OnClick
    public void onClickSave() {
        // The map holds every folder's saved cover plus any default added in onCreate. Only this
        // folder's key is overwritten before the whole map is stored.
        coverPaths.put(MainActivity.videoList.get(folderPosition).getFolderName(), MainActivity.videoList.get(folderPosition).getVideos().get(imagePosition).videoPath);
        prefs.setFolderVideoCover(coverPaths);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        prefs = new AppPreferences(context);
        setTheme(prefs.getAppTheme());
        setContentView(R.layout.activity_cover_photo);
        ButterKnife.bind(this);

        // A missing extra means folder 0, so the caller must pass the index into videoList.
        folderPosition = getIntent().getIntExtra("folder_select_pos", 0);

        coverPaths = prefs.getFolderVideoCover();
        AppLogger.logError("coverphotolist", "===>>>" + coverPaths.size());
        // The default is added only to the in-memory map. It reaches preferences only if save is
        // pressed. The folder needs at least one video for get(0).
        if (coverPaths.get(MainActivity.videoList.get(folderPosition).getFolderName()) == null)
            coverPaths.put(MainActivity.videoList.get(folderPosition).getFolderName(), MainActivity.videoList.get(folderPosition).getVideos().get(0).videoPath);
        // Because of the default above, the path passed here is never null.
        adapter = new VideoCoverAdapter(context, folderPosition, coverPaths.get(MainActivity.videoList.get(folderPosition).getFolderName()));
        gv_all_photo.setAdapter(adapter);
        // The saved cover stays the selection until another video is tapped, so save keeps it.
        for (int i = 0; i < MainActivity.videoList.get(folderPosition).getVideos().size(); i++)
            if (MainActivity.videoList.get(folderPosition).getVideos().get(i).videoPath.equalsIgnoreCase(coverPaths.get(MainActivity.videoList.get(folderPosition).getFolderName())))
                imagePosition = i;

        // The comparison is true both when nothing was saved and when the saved cover is the first
        // video. For example, a saved "/v/A.mp4" with video 0 at "/v/a.mp4" matches
        // case-insensitively. In both cases the switch starts on and tapping is turned off.
        if (coverPaths.get(MainActivity.videoList.get(folderPosition).getFolderName()).equalsIgnoreCase(MainActivity.videoList.get(folderPosition).getVideos().get(0).videoPath)) {
            sw_first_image.setChecked(true);
            adapter.setSelectionEnabled(false);
        }

        // Attached after the setChecked above, so the initial state does not fire it.
        sw_first_image.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // Going back to index 0 makes save store the first video, and the adapter
                    // marks it.
                    imagePosition = 0;
                    adapter.setSelectedPath(MainActivity.videoList.get(folderPosition).getVideos().get(imagePosition).videoPath);
                } else {
                    // Only re-enables tapping. imagePosition is unchanged until a cell is tapped.
                    adapter.setSelectionEnabled(true);
                }
            }
        });
    }
}
