/*
 * Shows the gallery's albums in a grid so the user can pick a destination folder, leaving out the
 * album at the remove_pos index. MainActivity.folderList is copied first, so the removal changes
 * only this screen's list. Tapping an album returns RESULT_OK on the launching intent with the
 * album's directory path, its name and the excluded index. The back view just finishes.
 */
package com.belbefen.gallery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbefen.gallery.R;
import com.belbefen.gallery.adapter.FolderClickAdapter;
import com.belbefen.gallery.model.ImageAlbum;
import com.belbefen.gallery.utils.AppLogger;
import com.belbefen.gallery.utils.AppPreferences;

import java.io.File;
import java.util.ArrayList;

public class MoveToFolderListActivity extends AppCompatActivity implements FolderClickAdapter.FolderClickListener {
    @BindView(R.id.gv_folder)
    GridView gv_folder;
    Context context;
    AppPreferences themeManager;
    /**
     * Index excluded from the list; stays -1 when the caller passes no remove_pos.
     */
    int removePos = 0;
    ArrayList<ImageAlbum> folders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        themeManager = new AppPreferences(context);
        // The theme is applied before setContentView so the inflated layout uses it.
        setTheme(themeManager.getAppTheme());
        setContentView(R.layout.activity_move_to_folder_list);
        ButterKnife.bind(this);

        // -1 excludes nothing; any other value must be a valid index into MainActivity.folderList,
        // or remove throws. Positions shift after removal: with five albums and remove_pos 2, grid
        // position 2 is the album at original index 3.
        removePos = getIntent().getIntExtra("remove_pos", -1);
        AppLogger.logError("remove_pos", "===>>>>" + removePos);

        folders.addAll(MainActivity.folderList);
        if (removePos != -1) {
            folders.remove(removePos);
        }
        FolderClickAdapter adapter = new FolderClickAdapter(this, folders, removePos);
        gv_folder.setAdapter(adapter);
    }

    @OnClick
    public void onClickBack() {
        finish();
    }

    @Override
    public void onItemClick(int position) {
        // The destination is the parent directory of the album's first image, so every album shown
        // must hold at least one image.
        File file = new File(folders.get(position).getImages().get(0).getPath());
        AppLogger.logError("onFolderSelect", "===>>>" + file.getParentFile().getAbsolutePath());
        // Extras are added to the intent that started this activity and returned as the result, so
        // the caller also gets back its own original extras.
        Intent result = getIntent();
        result.putExtra("select_folder", file.getParentFile().getAbsolutePath());
        result.putExtra("folder_name", file.getParentFile().getName());
        // pos echoes remove_pos unchanged, and is -1 when none was given.
        result.putExtra("pos", removePos);
        setResult(RESULT_OK, result);
        finish();
    }
}
