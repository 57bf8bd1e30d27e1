/*
 * Picks a destination video folder from MainActivity.videoList, excluding the folder at
 * remove_pos. It returns RESULT_OK on the launching intent with the chosen folder's directory path
 * and name. The shared list is copied into folders before the removal, so the exclusion affects
 * only this screen.
 */
package com.belbefen.gallery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbefen.gallery.R;
import com.belbefen.gallery.adapter.MediaPreviewAdapter;
import com.belbefen.gallery.model.VideoFolder;
import com.belbefen.gallery.utils.AppLogger;
import com.belbefen.gallery.utils.AppPreferences;

import java.io.File;
import java.util.ArrayList;

public class MoveToVidoeFolderListActivity extends AppCompatActivity implements MediaPreviewAdapter.MediaPreviewListener {

    @BindView(R.id.gv_folder)
    GridView gv_folder;

    Context context;
    AppPreferences themeManager;
    int removePos = 0;
    ArrayList<VideoFolder> folders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        themeManager = new AppPreferences(context);
        setTheme(themeManager.getAppTheme());
        setContentView(R.layout.activity_move_to_folder_list);
        ButterKnife.bind(this);

        // -1 when the extra is missing, which excludes nothing. For example, removing index 1 from
        // three folders leaves original folders 0 and 2 at grid positions 0 and 1.
        removePos = getIntent().getIntExtra("remove_pos", -1);
        folders.addAll(MainActivity.videoList);
        if (removePos != -1) {
            folders.remove(removePos);
        }
        AppLogger.logError("remove_pos", "===>>>>" + removePos);
        // The adapter receives both the already reduced list and the excluded index.
        MediaPreviewAdapter adapter = new MediaPreviewAdapter(this, folders, removePos);
        gv_folder.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position) {
        // The directory comes from the first video's path, so each listed folder must hold at
        // least one video. No pos extra is returned here.
        File file = new File(folders.get(position).videos.get(0).videoPath);
        AppLogger.logError("onFolderSelect", "===>>>" + file.getParentFile().getAbsolutePath());
        Intent result = getIntent();
        result.putExtra("select_folder", file.getParentFile().getAbsolutePath());
        result.putExtra("folder_name", file.getParentFile().getName());
        setResult(RESULT_OK, result);
        finish();
    }
}
