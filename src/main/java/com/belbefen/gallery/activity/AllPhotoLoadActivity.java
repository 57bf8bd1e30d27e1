/*
 * Shows one public folder's photos and supplies the static helpers the folder screens share.
 * Selection lives in static flags the adapters read; the adapters report through onLongPress,
 * onItemClicked, onItemSelected and onPathDeselected, and selectedPaths collects the picks. Delete
 * runs deleteSelected, which confirms through confirmDelete and showChoiceDialog, then calls
 * deleteFiles and back; showCleared is the on-screen half of every clearSelection. photoList is
 * static so the photo viewer can edit it directly, which is why onActivityResult only redraws or
 * closes.
 */
package com.belbefen.gallery.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;

import com.belbefen.gallery.R;
import com.belbefen.gallery.adapter.AllPhotoListAdapter;
import com.belbefen.gallery.adapter.AllPhotoListStragViewAdaper;
import com.belbefen.gallery.adapter.AllPhotoListViewAdapter;
import com.belbefen.gallery.model.GalleryImage;
import com.belbefen.gallery.utils.AppConstants;
import com.belbefen.gallery.utils.AppPreferences;
import com.belbefen.gallery.utils.GalleryFileUtils;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The photos of one public folder ("all_images" as JSON, "select_pos" the folder, "folder_name").
 * A long press starts selection; delete, share and cloud then act on the selected files. A plain
 * tap opens PhotoViewActivity over photoList. The static helpers are shared with
 * AllVideoLoadActivity and AllHidenPhotoLoadActivity.
 */
public class AllPhotoLoadActivity extends AppCompatActivity implements AllPhotoListAdapter.OnPhotoActionListener,
        AllPhotoListStragViewAdaper.OnStragPhotoActionListener, AllPhotoListViewAdapter.OnPhotoListActionListener {

    /** The folder shown. PhotoViewActivity pages over it and removes what it deletes. */
    public static ArrayList<GalleryImage> photoList = new ArrayList<>();
    /** Selection mode flags read by the photo adapters; only clearSelection turns it off. */
    public static boolean isSelectionCleared = true, isLongPressed = false, isNormalClick = true;

    RecyclerView rv_all_photo;
    LinearLayout ll_option;
    ImageView iv_back_image, iv_back, iv_more;
    CollapsingToolbarLayout collapsing_toolbar;
    AppBarLayout appbar;
    Toolbar toolbar;
    FrameLayout fl_adplaceholder;
    AdView adView;

    RecyclerView.Adapter adapter;
    ArrayList<String> selectedPaths = new ArrayList<>();
    int folderPos;
    String folderName;
    /** The keep/delete choice of the cloud dialog; no upload is built (AppConstants.featureEnabled). */
    boolean deleteAfterUpload = false;
    /**
     * The request code onActivityResult matches; the result code and data are not looked at.
     */
    final int requestViewPhoto = 201;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreferences prefs = new AppPreferences(this);
        setTheme(prefs.getAppTheme());
        setContentView(R.layout.activity_all_photo_load);
        ButterKnife.bind(this);
        folderPos = getIntent().getIntExtra("select_pos", 0);
        folderName = getIntent().getStringExtra("folder_name");
        // Reassigns the static list, so whatever an earlier screen left in it is replaced by this
        // folder.
        photoList = new Gson().fromJson(getIntent().getStringExtra("all_images"), new TypeToken<ArrayList<GalleryImage>>() {
        }.getType());
        collapsing_toolbar.setTitle(folderName);
        if (!photoList.isEmpty()) {
            Glide.with(this).load("file://" + photoList.get(0).getPath()).into(iv_back_image);
        }
        int mode = prefs.getDefaultLayoutView();
        setLayoutManager(rv_all_photo, mode);
        adapter = mode == 1 ? new AllPhotoListAdapter(this, photoList)
                : mode == 2 ? new AllPhotoListStragViewAdaper(this, photoList) : new AllPhotoListViewAdapter(this, photoList);
        // Resets flags that a previous screen may have left set, before the adapter is attached.
        clearSelection();
        rv_all_photo.setAdapter(adapter);
        loadBanner(adView);
    }

    /** 1 grid, 2 staggered, anything else a list: the values of the default_layout_view pref. */
    static void setLayoutManager(RecyclerView recyclerView, int mode) {
        // The grid has 3 columns, and the staggered grid has 2 vertical spans.
        recyclerView.setLayoutManager(mode == 1 ? new GridLayoutManager(recyclerView.getContext(), 3)
                : mode == 2 ? new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                : new LinearLayoutManager(recyclerView.getContext()));
    }

    /** The stand-in AdView reports a failed load when there is no ad service; the banner then stays hidden. */
    static void loadBanner(final AdView adView) {
        // The banner shows only after an ad arrives and hides again on a failure.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adView.setVisibility(View.GONE);
            }
        });
        // No request is made while AppConstants.featureEnabled is true; the listener then never
        // fires, and the banner keeps its layout visibility.
        if (!AppConstants.featureEnabled) {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Shows dialog_delete or dialog_cloud with the theme colour on its title. Every button closes
     * it; every button but bt_cancle is then passed to onChoice.
     */
    static void showChoiceDialog(Activity activity, int layout, String message, final View.OnClickListener onChoice) {
        View view = LayoutInflater.from(activity).inflate(layout, null);
        // A null message keeps the layout's own text, which is how the cloud dialog is shown.
        if (message != null) {
            ((TextView) view.findViewById(R.id.tv_msg)).setText(message);
        }
        TypedValue colorPrimary = new TypedValue();
        // Resolves colorPrimary of the theme set in onCreate, so the title strip follows the
        // chosen app theme.
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, colorPrimary, true);
        view.findViewById(R.id.tv_title).setBackgroundColor(colorPrimary.data);
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(view);
        // Each layout holds only some of these ids; findViewById gives null for the rest, and they
        // are skipped.
        for (int id : new int[]{R.id.bt_ok, R.id.bt_cancle, R.id.bt_keep, R.id.bt_delete}) {
            View button = view.findViewById(id);
            if (button != null) {
                button.setOnClickListener(v -> {
                    // The dialog closes before onChoice runs, so onChoice may open another dialog
                    // or finish the activity.
                    dialog.dismiss();
                    if (v.getId() != R.id.bt_cancle) onChoice.onClick(v);
                });
            }
        }
        // A transparent window lets the layout's own background show instead of the default dialog
        // frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /** Asks to delete the selection; only a toast when nothing is selected. */
    static void confirmDelete(Activity activity, List<String> paths, View.OnClickListener onDelete) {
        if (paths.isEmpty()) {
            Toast.makeText(activity, "Select files first.", Toast.LENGTH_SHORT).show();
        } else {
            // With 3 paths the message reads "Are you sure you want to delete 3 file(s)?".
            showChoiceDialog(activity, R.layout.dialog_delete, "Are you sure you want to delete " + paths.size() + " file(s)?", onDelete);
        }
    }

    /** Deletes the files and, for the vault, the encrypted file each decrypted copy came from. */
    static void deleteFiles(Context context, List<String> paths, boolean withEncrypted) {
        for (String path : paths) {
            // The listed file goes first, then its encrypted counterpart when withEncrypted is
            // set; the public screens pass false.
            GalleryFileUtils.deleteFile(context, path);
            if (withEncrypted) GalleryFileUtils.deleteEncryptedFile(context, path);
        }
    }

    /** Sends the files through the FileProvider with ACTION_SEND_MULTIPLE. */
    static void shareFiles(Activity activity, List<String> paths, String mimeType) {
        if (paths.isEmpty()) {
            Toast.makeText(activity, "Select files first.", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            // The authority is the package name plus AppConstants.providerSuffix and has to equal
            // the one the FileProvider is registered under, or getUriForFile throws.
            uris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + AppConstants.providerSuffix, new File(path)));
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType(mimeType);
        // Without the read grant, the receiving app cannot open the content URIs.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        activity.startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    /** The cloud buttons: with a network, the keep/delete dialog; the choice goes to onChoice. */
    static void showCloudDialog(Activity activity, View.OnClickListener onChoice) {
        // Without a network nothing is shown, and no message explains why.
        if (GalleryFileUtils.isNetworkAvailable(activity)) {
            showChoiceDialog(activity, R.layout.dialog_cloud, null, onChoice);
        }
    }

    /** The path of an entry of a folder's list. */
    interface PathOf<T> {
        /**
         * Lets deleteSelected walk photo and video lists alike.
         */
        String path(T item);
    }

    /**
     * Asks, then deletes the selected files, drops their entries from items and ends the
     * selection; a folder left empty closes.
     */
    static <T> void deleteSelected(Activity activity, List<String> paths, List<T> items, PathOf<T> pathOf, Runnable clearSelection) {
        confirmDelete(activity, paths, v -> {
            deleteFiles(activity, paths, false);
            // Backwards, so a removal does not shift the entries still to be checked.
            for (int i = items.size() - 1; i >= 0; i--) {
                if (paths.contains(pathOf.path(items.get(i)))) items.remove(i);
            }
            // A folder with entries left stays open and only leaves selection: deleting 2 of 5
            // keeps it open with 3, while deleting 5 of 5 closes it.
            back(activity, !items.isEmpty(), clearSelection);
        });
    }

    /** Ends the selection; unless it was selecting, the folder also closes, handing its intent back. */
    static void back(Activity activity, boolean selecting, Runnable clearSelection) {
        // clearSelection always runs, also before closing, so the static flags are back to normal
        // for the next screen.
        clearSelection.run();
        if (!selecting) {
            // The launching intent is handed back unchanged with RESULT_OK.
            activity.setResult(RESULT_OK, activity.getIntent());
            activity.finish();
        }
    }

    /** Out of selection mode on screen: no paths, the option bar hidden, every row redrawn. */
    static void showCleared(List<String> paths, View optionBar, RecyclerView.Adapter adapter) {
        paths.clear();
        optionBar.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    public void clearSelection() {
        isSelectionCleared = true;
        isLongPressed = false;
        isNormalClick = true;
        // The more button shows again; onLongPress hides it while the option bar is up.
        iv_more.setVisibility(View.VISIBLE);
        showCleared(selectedPaths, ll_option, adapter);
    }

    @Override
    public void onLongPress() {
        ll_option.setVisibility(View.VISIBLE);
        iv_more.setVisibility(View.GONE);
    }

    @Override
    public void onItemClicked(int position) {
        Intent intent = new Intent(this, PhotoViewActivity.class);
        // The tapped photo goes as JSON, along with its index in photoList and the folder index,
        // so the viewer can page over the static list.
        intent.putExtra("photo", new Gson().toJson(photoList.get(position)));
        intent.putExtra("photo_pos", position);
        intent.putExtra("folder_pos", folderPos);
        intent.putExtra("folder_name", folderName);
        startActivityForResult(intent, requestViewPhoto);
    }

    @Override
    public void onItemSelected(int position) {
        selectedPaths.add(photoList.get(position).getPath());
    }

    @Override
    public void onPathDeselected(String path) {
        selectedPaths.remove(path);
    }

    /** The viewer may have deleted or moved photos out of photoList; with none left the folder closes. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result counts, because the viewer edits photoList itself rather than returning data.
        if (requestCode == requestViewPhoto) {
            if (photoList.isEmpty()) {
                onClickBack();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void onClickBack() {
        // Passing false always closes the folder.
        back(this, false, this::clearSelection);
    }

    @Override
    public void onBackPressed() {
        // During selection, back only ends it; otherwise the folder closes.
        back(this, isLongPressed, this::clearSelection);
    }

    /** Starts selection mode without choosing an item; taps then select. */
    public void onClickMore() {
        isLongPressed = true;
        isNormalClick = false;
        isSelectionCleared = false;
        onLongPress();
    }

    public void onClickDelete() {
        // Passes false, so deleteFiles does not touch encrypted files.
        deleteSelected(this, selectedPaths, photoList, GalleryImage::getPath, this::clearSelection);
    }

    public void onClickShare() {
        shareFiles(this, selectedPaths, "image/*");
    }

    public void onClickCloud() {
        // bt_delete stores true and bt_keep false; cancel leaves the value as it was.
        showCloudDialog(this, v -> deleteAfterUpload = v.getId() == R.id.bt_delete);
    }
}
