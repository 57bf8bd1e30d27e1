/*
 * Lets the user pick which item of one private folder becomes its cover, and stores that choice in
 * preferences. The folder is taken from the photo or video tab's hiddenFolders list, chosen by the
 * isVideo extra, at the folder_select_pos index. The grid adapter shows the folder's items with
 * the current cover marked. Tapping an item or turning on the first-image switch changes photoPos,
 * and save writes the folder-name-to-path map back. Both save and back set
 * GalleryPrivateMainFragment.refreshOnResume before finishing.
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
import com.belbefen.gallery.adapter.CoverPhotoAdapter2;
import com.belbefen.gallery.fragment.GalleryPrivateFolderLoad;
import com.belbefen.gallery.fragment.GalleryPrivateMainFragment;
import com.belbefen.gallery.fragment.GalleryPrivateVideoFolderLoad;
import com.belbefen.gallery.model.ImageFolder;
import com.belbefen.gallery.utils.AppPreferences;

import java.util.HashMap;

public class PrivateCoverPhotoActivity extends AppCompatActivity implements CoverPhotoAdapter2.ItemClickListener {
    @BindView(R.id.gv_all_photo)
    GridView gv_all_photo;
    CoverPhotoAdapter2 adapter;
    Context context;
    AppPreferences prefs;
    @BindView(R.id.sw_first_image)
    Switch sw_first_image;
    /**
     * Index into the selected tab's hiddenFolders list.
     */
    int folderPos = 0;
    /**
     * Index of the chosen item within the folder's images.
     */
    int photoPos = 0;
    boolean isFirstImage = false;
    boolean isVideo = false;
    /**
     * Maps a folder name to its cover path. onCreate replaces it with the stored map for photos or
     * for videos.
     */
    HashMap<String, String> coverPaths = new HashMap();

    @OnClick({R.id.bt_save})
    public void onClickSave() {
        // Stores the item at photoPos as this folder's cover. photoPos starts at the stored cover
        // (else 0) and changes when an item is tapped or the switch resets it.
        if (isVideo) {
            // The whole map is written back, so the covers of other folders are kept.
            coverPaths.put(GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).folderName, GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).images.get(photoPos).path);
            prefs.setPrivateFolderVideoCover(coverPaths);
        } else {
            coverPaths.put(GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).folderName, GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).images.get(photoPos).path);
            prefs.setPrivateFolderCover(coverPaths);
        }
        GalleryPrivateMainFragment.refreshOnResume = true;
        // Returns the launching intent as the result.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back saves nothing but still asks the main fragment to refresh.
        GalleryPrivateMainFragment.refreshOnResume = true;
        finish();
    }

    @Override
    public void onItemClick(int position) {
        // Records the tapped index and redraws the grid.
        photoPos = position;
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        prefs = new AppPreferences(context);
        setTheme(prefs.getAppTheme());
        setContentView(R.layout.activity_cover_photo);
        ButterKnife.bind(this);
        // Falls back to the first folder when the extra is absent.
        folderPos = getIntent().getIntExtra("folder_select_pos", 0);
        isVideo = getIntent().getBooleanExtra("isVideo", false);
        if (isVideo) {
            coverPaths = prefs.getPrivateFolderVideoCover();
            // Needs a valid folderPos and a folder with at least one image: with no cover chosen
            // yet the first item is shown as the cover.
            adapter = new CoverPhotoAdapter2(context, folderPos, coverPaths.get(GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).folderName) == null ? GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).images.get(0).path : coverPaths.get(GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).folderName), GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).images, GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).images.size());
            gv_all_photo.setAdapter(adapter);
            // No cover chosen yet, or the cover is the first item
            if (coverPaths.get(GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).folderName) == null || coverPaths.get(GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).folderName).equalsIgnoreCase(GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).images.get(0).path)) {
                sw_first_image.setChecked(true);
                adapter.setSelectable(false);
            }
        } else {
            coverPaths = prefs.getPrivateFolderCover();
            adapter = new CoverPhotoAdapter2(context, folderPos, coverPaths.get(GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).folderName) == null ? GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).images.get(0).path : coverPaths.get(GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).folderName), GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).images, GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).images.size());
            gv_all_photo.setAdapter(adapter);
            if (coverPaths.get(GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).folderName) == null || coverPaths.get(GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).folderName).equalsIgnoreCase(GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).images.get(0).path)) {
                sw_first_image.setChecked(true);
                adapter.setSelectable(false);
            }
        }
        // Sets photoPos to the index of the stored cover, comparing without regard to case. If
        // nothing matches, including when no cover is stored, photoPos stays 0; if several items
        // match, the last one wins.
        ImageFolder folder = (isVideo ? GalleryPrivateVideoFolderLoad.hiddenFolders : GalleryPrivateFolderLoad.hiddenFolders).get(folderPos);
        for (int i = 0; i < folder.images.size(); i++) {
            if (folder.images.get(i).path.equalsIgnoreCase(coverPaths.get(folder.folderName))) photoPos = i;
        }
        // The listener is attached after the initial setChecked(true), so that call doesn't
        // trigger it. Turning the switch on forces the first item; turning it off re-enables
        // selection and leaves photoPos as it was.
        sw_first_image.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    photoPos = 0;
                    if (isVideo) {
                        adapter.selectPath(GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).images.get(photoPos).path);
                    } else {
                        adapter.selectPath(GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).images.get(photoPos).path);
                    }
                } else {
                    adapter.setSelectable(true);
                }
            }
        });
    }
}
