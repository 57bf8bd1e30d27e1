/*
 * Lists the private hidden folders as move targets, leaving out the folder at remove_pos. The
 * isvideo extra decides whether the video or the photo hidden-folder list is used. Choosing a
 * folder returns RESULT_OK with that folder's directory path on the launching intent. Both
 * choosing a folder and pressing back set GalleryPrivateMainFragment.refreshOnResume, so the flag
 * is raised whether or not a folder was chosen.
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
import com.belbefen.gallery.adapter.FolderPreviewAdapter;
import com.belbefen.gallery.fragment.GalleryPrivateFolderLoad;
import com.belbefen.gallery.fragment.GalleryPrivateMainFragment;
import com.belbefen.gallery.fragment.GalleryPrivateVideoFolderLoad;
import com.belbefen.gallery.model.ImageFolder;
import com.belbefen.gallery.utils.AppLogger;
import com.belbefen.gallery.utils.AppPreferences;

import java.io.File;
import java.util.ArrayList;

public class MoveToPrivateFolderListActivity extends AppCompatActivity implements FolderPreviewAdapter.FolderPreviewListener {
    @BindView(R.id.gv_folder)
    GridView gv_folder;
    Context context;
    AppPreferences themeManager;
    int removePos = 0;
    boolean isVideo = false;
    ArrayList<ImageFolder> folders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        themeManager = new AppPreferences(context);
        setTheme(themeManager.getAppTheme());
        setContentView(R.layout.activity_move_to_folder_list);
        ButterKnife.bind(this);

        removePos = getIntent().getIntExtra("remove_pos", -1);
        // Falls back to the photo hidden folders when the extra is absent.
        isVideo = getIntent().getBooleanExtra("isvideo", false);

        if (isVideo) {
            folders.addAll(GalleryPrivateVideoFolderLoad.hiddenFolders);
        } else {
            folders.addAll(GalleryPrivateFolderLoad.hiddenFolders);
        }
        // -1 excludes nothing; any other value indexes the chosen hidden-folder list and must be
        // in range, or remove throws.
        if (removePos != -1) {
            folders.remove(removePos);
        }
        // If building the adapter throws, the error is logged and the grid is left without an
        // adapter, so the screen shows nothing instead of crashing.
        try {
            FolderPreviewAdapter adapter = new FolderPreviewAdapter(this, folders, removePos);
            gv_folder.setAdapter(adapter);
        } catch (Exception e) {
            AppLogger.logError("MoveToPrivateFolderPhotoAdapter", "==>>"+e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(int position) {

        GalleryPrivateMainFragment.refreshOnResume = true;

        // Uses the first item's parent directory, so every listed folder needs at least one item.
        // Unlike the other pickers, this one returns no folder name or position.
        File file = new File(folders.get(position).images.get(0).path);
        AppLogger.logError("onFolderSelect", "===>>>" + file.getParentFile().getAbsolutePath());
        Intent result = getIntent();
        result.putExtra("select_folder", file.getParentFile().getAbsolutePath());
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Skips super.onBackPressed and finishes directly. No setResult call happens, so the caller
     * receives RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        GalleryPrivateMainFragment.refreshOnResume = true;
        finish();
    }
}
