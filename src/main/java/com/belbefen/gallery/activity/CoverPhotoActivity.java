/*
 * Lets the user choose which image stands as a folder's cover. onCreate takes the folder index
 * from the intent and looks that folder up in the shared MainActivity.folderList. It loads the
 * saved map of folder name to cover path from preferences and gives the adapter either the stored
 * cover or, if there is none, the folder's first image. Grid taps come back through onItemClick
 * and set imagePosition. Save writes the path at imagePosition into the map and stores the whole
 * map back. The switch pins the choice to the first image.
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
import com.belbefen.gallery.adapter.CoverPhotoAdapter;
import com.belbefen.gallery.utils.AppLogger;
import com.belbefen.gallery.utils.AppPreferences;

import java.util.HashMap;

public class CoverPhotoActivity extends AppCompatActivity implements CoverPhotoAdapter.CoverClickListener {

    int folderPosition = 0, imagePosition = 0;
    boolean coverFlag = false;
    HashMap<String, String> coverPaths = new HashMap<>();
    AppPreferences prefs;
    Context context;
    @BindView(R.id.gv_all_photo)
    GridView gv_all_photo;
    @BindView(R.id.sw_first_image)
    Switch sw_first_image;
    CoverPhotoAdapter adapter;

    /**
     * Called by the adapter when a grid cell is tapped. It only records the index that save will
     * use, then asks the grid to redraw.
     */
    @Override
    public void onItemClick(int position) {
        imagePosition = position;
        adapter.notifyDataSetChanged();
    }

    /**
     * The map came from preferences in onCreate, so it still holds every other folder's cover. put
     * overwrites only this folder's entry. For example, {"A":"/a/1.jpg"} with folder "B" and
     * imagePosition 2 becomes two entries, and A is kept.
     */
    @OnClick
    public void onClickSave() {
        coverPaths.put(MainActivity.folderList.get(folderPosition).getFolderName(), MainActivity.folderList.get(folderPosition).getImages().get(imagePosition).getPath());
        prefs.setFolderCover(coverPaths);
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

        // A missing extra falls back to folder 0, so the caller must pass the right index for
        // folderList.
        folderPosition = getIntent().getIntExtra("folder_select_pos", 0);

        coverPaths = prefs.getFolderCover();
        // A null lookup means this folder has no saved cover, and the adapter is given image 0.
        // Here the folder must hold at least one image.
        if (coverPaths.get(MainActivity.folderList.get(folderPosition).getFolderName()) == null)
            adapter = new CoverPhotoAdapter(context, folderPosition, MainActivity.folderList.get(folderPosition).getImages().get(0).getPath());
        else
            adapter = new CoverPhotoAdapter(context, folderPosition, coverPaths.get(MainActivity.folderList.get(folderPosition).getFolderName()));
        // The loop below matches the saved path case-insensitively against each image. With no
        // match, imagePosition stays 0, and with several matches the last one wins.
        gv_all_photo.setAdapter(adapter);
        // The saved cover stays the selection until another image is tapped, so save keeps it.
        for (int i = 0; i < MainActivity.folderList.get(folderPosition).getImages().size(); i++)
            if (MainActivity.folderList.get(folderPosition).getImages().get(i).getPath().equalsIgnoreCase(coverPaths.get(MainActivity.folderList.get(folderPosition).getFolderName())))
                imagePosition = i;

        AppLogger.logError("MainActivity.al_images.get(folder_select_pos).getStr_folder()", "===>>" + coverPaths.get(MainActivity.folderList.get(folderPosition).getFolderName()));

        // With no saved cover, the switch starts on and tapping is turned off, so saving stores
        // the first image.
        if (coverPaths.get(MainActivity.folderList.get(folderPosition).getFolderName()) == null) {
            sw_first_image.setChecked(true);
            adapter.setSelectionEnabled(false);
        }

        // The listener is attached only after the setChecked above, so that initial check does not
        // run it.
        sw_first_image.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // Resetting to 0 makes a later save store the first image, and the adapter is
                    // told to mark that same path.
                    imagePosition = 0;
                    adapter.setSelectedPath(MainActivity.folderList.get(folderPosition).getImages().get(imagePosition).getPath());
                } else {
                    // Turning the switch off only re-enables tapping. imagePosition keeps its old
                    // value until a cell is tapped.
                    adapter.setSelectionEnabled(true);
                }
            }
        });
    }

}
