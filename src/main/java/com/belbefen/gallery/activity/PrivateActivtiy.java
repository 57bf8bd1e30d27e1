/*
 * Shows private photo and video folders in a two-tab pager and saves camera captures into them.
 * The pager adapter registers each page it instantiates through addFragment, and the toolbar
 * handlers reach those pages in the fragments list by index. A camera click checks permissions and
 * launches the capture with cameraRequestCode. onActivityResult then either asks for a target
 * folder, which returns with moveRequestCode, or uses a default decrypt directory, and
 * saveCapturedMedia writes, encrypts and media-scans the file. Public static fields hold state
 * outside any one instance, and onBackPressed deletes the directories gathered in decryptedFiles
 * before finishing.
 */
package com.belbefen.gallery.activity;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.belbefen.gallery.R;
import com.belbefen.gallery.callback.ProgressListener;
import com.belbefen.gallery.callback.ResultListener;
import com.belbefen.gallery.fragment.GalleryPrivateFolderLoad;
import com.belbefen.gallery.fragment.GalleryPrivateVideoFolderLoad;
import com.belbefen.gallery.model.ImageFolder;
import com.belbefen.gallery.model.UserProfile;
import com.belbefen.gallery.utils.AppConstants;
import com.belbefen.gallery.utils.AppLogger;
import com.belbefen.gallery.utils.AppPreferences;
import com.belbefen.gallery.utils.GalleryFileUtils;
import com.belbefen.gallery.utils.PreferenceHelper;
import com.belbefen.gallery.widget.MyImageView;
import com.belbefen.gallery.widget.MyTabLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PrivateActivtiy extends AppCompatActivity {
    public static ArrayList<ImageFolder> folders = new ArrayList();
    /**
     * Static, so it outlives this activity instance; onBackPressed resets it to false.
     */
    public static boolean foldersDecrypted = false;
    public static boolean isSyncPending = false;
    /**
     * Directories recorded by onActivityResult when a capture goes to the default camera path. The
     * same path is added again on each such capture. onBackPressed empties and deletes each entry,
     * then clears the list.
     */
    public static ArrayList<File> decryptedFiles = new ArrayList<>();
    /**
     * Set true when a capture is launched. Set false when the save's scan callback reports
     * completion, or during onBackPressed cleanup.
     */
    public static boolean isCapturePending = false;
    /**
     * Set by a tab's folder share. The tabs' onPause then leaves askPasswordOnResume false, so coming
     * back from the chooser asks no password; onResume clears it.
     */
    public static boolean isSharePending = false;
    /**
     * True from the moment the permission request is made until a capture is started.
     */
    public static boolean isPermissionRequested = false;
    /**
     * Layout mode cycled by onClickMore: 1, then 2, then 3, then back to 1. onResume reloads it
     * from preferences.
     */
    public static int viewMode = 1;
    FolderPagerAdapter pagerAdapter;
    AppPreferences prefs;
    @BindView(R.id.adView)
    AdView adView;
    AdRequest adRequest;
    /**
     * Chosen when the capture is launched; saveCapturedMedia reads it to decide how to read the
     * result.
     */
    boolean captureImage = false;
    ProgressDialog progressDialog;
    Context context;
    /**
     * Last page passed to addFragment.
     */
    ProgressListener currentFragment;
    @BindView(R.id.iv_layout)
    MyImageView iv_layout;
    @BindView(R.id.tabs)
    MyTabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.fl_adplaceholder)
    FrameLayout fl_adplaceholder;
    /**
     * Camera result Intent. It is kept here because saving may only resume after the folder picker
     * returns.
     */
    Intent resultIntent;
    Bitmap cameraBitmap;
    /**
     * Request codes shared by startActivityForResult and onActivityResult.
     */
    public final int cameraRequestCode = 301;
    public final int moveRequestCode = 302;
    /**
     * The pages the pager shows, in tab order: index 0 photos, index 1 videos.
     */
    ArrayList<ProgressListener> fragments = new ArrayList<>();

    /**
     * Opens PasswordActivity with isPrivate false and isCloud true.
     */
    @OnClick({R.id.iv_cloud})
    public void onClickCloud() {
        Intent intent = new Intent(context, PasswordActivity.class);
        intent.putExtra("isPrivate", false);
        intent.putExtra("isCloud", true);
        startActivity(intent);
    }

    /**
     * Needs both camera and audio permissions. Without them it requests both with code 4, and
     * onRequestPermissionsResult starts the capture once they are granted.
     */
    @OnClick({R.id.fb_camera})
    public void onClickCamera() {
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (GalleryFileUtils.hasPermissions(this, permissions)) {
            isPermissionRequested = false;
            // Both tabs use cameraRequestCode. captureImage tells saveCapturedMedia what to expect:
            // a bitmap extra for a photo, or a content URI for a video.
            if (viewPager.getCurrentItem() == 0) {
                captureImage = true;
                isCapturePending = true;
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraRequestCode);
            } else if (viewPager.getCurrentItem() == 1) {
                captureImage = false;
                isCapturePending = true;
                startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), cameraRequestCode);
            }
        } else {
            // Code 4 is the only request code onRequestPermissionsResult acts on.
            ActivityCompat.requestPermissions(this, permissions, 4);
            isPermissionRequested = true;
        }
    }

    /**
     * Casts the current page to its concrete fragment type, relying on index 0 being photos and
     * index 1 being videos.
     */
    @OnClick({R.id.iv_add})
    public void onClickAdd() {
        // The tab's own add button sits in its empty-state panel, hidden once the tab holds a
        // folder; this one reaches it from the bar at all times.
        if (viewPager.getCurrentItem() == 0) {
            ((GalleryPrivateFolderLoad) fragments.get(0)).onClickAddImage();
        } else {
            ((GalleryPrivateVideoFolderLoad) fragments.get(1)).onClickAddImage();
        }
    }

    /**
     * Both this and the back button go through onBackPressed, so they run the same cleanup of
     * decrypted directories.
     */
    @OnClick({R.id.iv_public})
    public void onClickPublic() {
        onBackPressed();
    }

    @OnClick({R.id.iv_back})
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick({R.id.iv_layout})
    public void onClickMore(MyImageView iv_layout) {
        // Each tap moves to the next mode and pushes it to both fragments through onViewModeChanged. This
        // needs at least two entries in fragments, or get(1) throws.
        if (viewMode == 1) {
            viewMode = 2;
            fragments.get(0).onViewModeChanged(viewMode);
            fragments.get(1).onViewModeChanged(viewMode);
            this.iv_layout.setImageResource(R.drawable.ic_list);
        } else if (viewMode == 2) {
            viewMode = 3;
            fragments.get(0).onViewModeChanged(viewMode);
            fragments.get(1).onViewModeChanged(viewMode);
            this.iv_layout.setImageResource(R.drawable.ic_menu_grid);
        } else {
            viewMode = 1;
            fragments.get(0).onViewModeChanged(viewMode);
            fragments.get(1).onViewModeChanged(viewMode);
            this.iv_layout.setImageResource(R.drawable.ic_grid_svg);
        }
        // Storing the mode lets onResume and the next onCreate start from it. For example, from
        // mode 3 the else branch sets 1 and the grid icon, and 1 is saved.
        prefs.setDefaultLayoutView(viewMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        prefs = new AppPreferences(context);
        // The theme must be set before setContentView so the layout inflates with it.
        setTheme(prefs.getAppTheme());
        setContentView(R.layout.activity_private_activtiy);
        // Fills the @BindView fields and wires the @OnClick handlers through
        // PrivateActivtiy_ViewBinding; every view access below depends on this.
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(context);
        // The save flow dismisses the dialog itself, so the user can't dismiss it while a file is
        // being written.
        progressDialog.setCancelable(false);
        // The adapter reads the stored layout mode only once, here. Later changes reach the
        // fragments through onViewModeChanged.
        pagerAdapter = new FolderPagerAdapter(getSupportFragmentManager(), prefs.getDefaultLayoutView());
        viewPager.setAdapter(pagerAdapter);
        tabs.setupWithViewPager(viewPager);
        // Ads load only when the feature flag is off and a network is available. adView is shown
        // once an ad loads and hidden if loading fails.
        if (!AppConstants.featureEnabled && GalleryFileUtils.isNetworkAvailable(context)) {
            adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.device_test_id)).build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e("adView onAdLoaded", "====>>>");
                    adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.e("adView onAdFailedToLoad", "====>>>");
                    adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
        }
    }

    /**
     * Called by the pager adapter for every page it shows, new or restored. currentFragment always
     * holds the most recent one.
     */
    public void addFragment(int position, ProgressListener fragment) {
        currentFragment = fragment;
        // Math.min keeps the index within 0..size, so a page registered ahead of its slot is
        // appended rather than throwing. For example, with an empty list, position 1 goes in at
        // index 0.
        fragments.add(Math.min(position, fragments.size()), currentFragment);
    }

    /**
     * Writes the capture held in resultIntent into outPath, encrypts it, then media-scans it; the
     * matching page refreshes only when the scan reports completion. The file name is the photo
     * prefix, then the current time in milliseconds, then the jpeg or mp4 extension constant.
     */
    public void saveCapturedMedia(String outPath) {
        if (captureImage) {
            AppLogger.logError("onActivityResult", "RESULTMOVECODE");
            try {
                progressDialog.setMessage(getString(R.string.save_camera_image));
                progressDialog.show();
                // ACTION_IMAGE_CAPTURE without an output URI returns a thumbnail bitmap in the
                // "data" extra. That bitmap is written as JPEG at quality 100.
                cameraBitmap = (Bitmap) resultIntent.getExtras().get("data");
                File destFile = new File(outPath, AppConstants.photoFilePrefix + System.currentTimeMillis() + AppConstants.jpegExtension);
                AppLogger.logError("camera_file_path", "====>>>" + destFile.getAbsolutePath());
                destFile.createNewFile();
                OutputStream outStream = new FileOutputStream(destFile);
                cameraBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.flush();
                outStream.close();
                // Encryption runs only after the stream is flushed and closed, so it sees the
                // whole JPEG.
                GalleryFileUtils.encryptFile(context, destFile.getAbsolutePath());
                GalleryFileUtils.scanMediaFileWithCallback(context, destFile.getAbsolutePath(), new ResultListener() {
                    @Override
                    public void onResult(boolean isCompleted) {
                        AppLogger.logError("onSyncComplete", "===>>>" + isCompleted);
                        if (isCompleted) {
                            progressDialog.dismiss();
                            isCapturePending = false;
                            fragments.get(0).onRefresh();
                            return;
                        }
                        progressDialog.dismiss();
                        Toast.makeText(context, "Photo not save into particular Folder.", Toast.LENGTH_SHORT).show();
                    }
                });
            } catch (Exception e) {
                // A capture that can't be read, written or encrypted is reported as not saved.
                AppLogger.logError("onSyncComplete error", "===>>" + e.getMessage());
                progressDialog.dismiss();
                Toast.makeText(context, "Photo not save into particular Folder.", Toast.LENGTH_SHORT).show();
            }
        } else {
            try {
                progressDialog.setMessage(getString(R.string.save_camera_video));
                progressDialog.show();
                // A video comes back as a content URI. It is copied through its asset file
                // descriptor in 1024-byte chunks.
                FileInputStream inputStream = getContentResolver().openAssetFileDescriptor(resultIntent.getData(), "r").createInputStream();
                File videoFile = new File(outPath, AppConstants.photoFilePrefix + System.currentTimeMillis() + AppConstants.mp4Extension);
                videoFile.createNewFile();
                FileOutputStream outputStream = new FileOutputStream(videoFile);
                byte[] buf = new byte[1024];
                while (true) {
                    int len = inputStream.read(buf);
                    // read returns -1 at end of stream; this check also stops on a zero-length
                    // read.
                    if (len <= 0) {
                        break;
                    }
                    outputStream.write(buf, 0, len);
                }
                inputStream.close();
                outputStream.close();
                GalleryFileUtils.encryptFile(context, videoFile.getAbsolutePath());
                GalleryFileUtils.scanMediaFileWithCallback(context, videoFile.getAbsolutePath(), new ResultListener() {
                    @Override
                    public void onResult(boolean isCompleted) {
                        AppLogger.logError("onSyncComplete", "===>>>" + isCompleted);
                        if (isCompleted) {
                            progressDialog.dismiss();
                            isCapturePending = false;
                            // Index 1 is the video page.
                            fragments.get(1).onRefresh();
                            return;
                        }
                        progressDialog.dismiss();
                        Toast.makeText(context, "Vidoe not save into particular Folder.", Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
                Toast.makeText(context, "Vidoe not save into particular Folder.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String outPath = "";

        // cameraRequestCode is a camera result, moveRequestCode a folder picked after a capture,
        // 401 an account pick, and 402 is ignored.
        if (requestCode != cameraRequestCode || resultCode != RESULT_OK) {
            if (requestCode == cameraRequestCode && resultCode != RESULT_OK) {
                AppLogger.logError("onActivityResult1111111111111", "RESULTCAMERACODE");
                return;
            } else if (requestCode == moveRequestCode && resultCode == RESULT_OK) {
                // resultIntent still holds the earlier camera result, so saving
                // resumes with the chosen folder.
                outPath = data.getStringExtra("select_folder");
            } else if (requestCode == 402 && resultCode == RESULT_OK) {
                return;
            } else {
                // Anything other than a successful 401 result that carries an account name is
                // ignored.
                if (requestCode != 401 || resultCode != RESULT_OK || data == null || data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) == null) {
                    return;
                }
                // Stores the account name that was picked
                UserProfile user = new UserProfile();
                user.userName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                prefs.setUser(user);
                PreferenceHelper.AccountHolder.setAccountName(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
                return;
            }
        } else {
            AppLogger.logError("onActivityResult", "RESULTCAMERACODE");
            // Stored before branching, because the folder-picker path returns early and saves only
            // on the later moveRequestCode result.
            resultIntent = data;
            if (viewPager.getCurrentItem() == 0) {
                // When private folders exist, the user picks the target first. The save continues
                // when the picker returns with moveRequestCode.
                if (GalleryPrivateFolderLoad.hiddenFolders.size() > 0) {
                    // Let the user choose the private folder first
                    Intent intent = new Intent(context, MoveToPrivateFolderListActivity.class);
                    intent.putExtra("isvideo", false);
                    startActivityForResult(intent, moveRequestCode);
                    return;
                } else {
                    // No private folder exists yet, so the capture goes to the default decrypt
                    // directory. Both it and the camera path are created if they are missing, and
                    // the decrypt directory is recorded for deletion on back.
                    File destfile = new File(Environment.getExternalStorageDirectory() + AppConstants.privateCameraDecryptPath);
                    File folder = new File(Environment.getExternalStorageDirectory() + AppConstants.privateCameraPath);
                    if (!destfile.exists()) {
                        destfile.mkdirs();
                    }
                    decryptedFiles.add(destfile);
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                    outPath = destfile.getAbsolutePath();
                }
            } else if (GalleryPrivateVideoFolderLoad.hiddenFolders.size() > 0) {
                Intent intent = new Intent(context, MoveToPrivateFolderListActivity.class);
                intent.putExtra("isvideo", true);
                startActivityForResult(intent, moveRequestCode);
                return;
            } else {
                File destfile2 = new File(Environment.getExternalStorageDirectory() + AppConstants.privateCameraDecryptPath);
                File folder2 = new File(Environment.getExternalStorageDirectory() + AppConstants.privateCameraPath);
                if (!destfile2.exists()) {
                    destfile2.mkdirs();
                }
                decryptedFiles.add(destfile2);
                if (!folder2.exists()) {
                    folder2.mkdirs();
                }
                outPath = destfile2.getAbsolutePath();
            }
        }
        saveCapturedMedia(outPath);
    }

    @Override
    public void onBackPressed() {
        // For each recorded directory, deletes its direct children and then the directory itself.
        // Subdirectories are not emptied, and File.delete returns false on a non-empty directory.
        if (decryptedFiles.size() > 0) {
            Log.e("decryptFileList.size()", "===>>>" + decryptedFiles.size());
            for (int i = 0; i < decryptedFiles.size(); i++) {
                File tempFile = decryptedFiles.get(i);
                // Lists only when the entry is a non-null directory whose listing succeeds.
                if (!(tempFile == null || !tempFile.isDirectory() || tempFile.listFiles() == null)) {
                    for (File f : tempFile.listFiles()) {
                        f.delete();
                    }
                }
                tempFile.delete();
            }
            isCapturePending = false;
            decryptedFiles.clear();
        }
        // Cleared even when no directories were recorded.
        foldersDecrypted = false;
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Two pages, photos then videos. Every page it shows is registered through addFragment.
     */
    public class FolderPagerAdapter extends FragmentPagerAdapter {
        /**
         * Mode captured at construction and passed to each newly created page. It shadows the
         * activity's static viewMode.
         */
        int viewMode = 1;

        public FolderPagerAdapter(FragmentManager fm, int viewmode) {
            super(fm);
            this.viewMode = viewmode;
        }

        /**
         * Creates a fresh page. The fragment manager calls this only when it has no fragment for
         * the position, and any position other than 0 or 1 yields null.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            if (position == 0) {
                fragment = GalleryPrivateFolderLoad.newInstance(this.viewMode);
            } else if (position != 1) {
                return null;
            } else {
                fragment = GalleryPrivateVideoFolderLoad.newInstance(this.viewMode);
            }
            return fragment;
        }

        /**
         * Registers each page with addFragment, also those the fragment manager restores after
         * recreate(), which never pass through getItem.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            addFragment(position, (ProgressListener) fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at two, which is why the fragments list is indexed with 0 and 1 throughout.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "Photos" : position == 1 ? "Videos" : null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 4) {
            // Each denied entry shows a toast. Once both
            // permissions are granted, the capture for the current tab starts and ends the loop.
            for (int i = 0; i < grantResults.length; i++) {
                boolean granted = true;
                if (grantResults.length <= 0 || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    Toast.makeText(this, "The app was not allowed to access camera. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                }
                // hasPermissions rechecks every requested permission. For example, with camera
                // granted and audio denied, i=0 passes the first check but fails here, and i=1
                // shows the toast, so no capture starts.
                if (granted && GalleryFileUtils.hasPermissions(this, permissions)) {
                    AppLogger.logError("ispermission", "===>>");
                    isPermissionRequested = false;
                    if (viewPager.getCurrentItem() == 0) {
                        captureImage = true;
                        isCapturePending = true;
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraRequestCode);
                        break;
                    } else if (viewPager.getCurrentItem() == 1) {
                        captureImage = false;
                        isCapturePending = true;
                        startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), cameraRequestCode);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reloads the stored mode and matches the layout icon to it with the same mapping as
     * onClickMore: 1 grid, 2 list, anything else menu grid. The pages are not notified here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on every resume, so the flag covers only the one return from the share chooser.
        isSharePending = false;
        viewMode = prefs.getDefaultLayoutView();
        if (viewMode == 1) {
            this.iv_layout.setImageResource(R.drawable.ic_grid_svg);
        } else if (viewMode == 2) {
            this.iv_layout.setImageResource(R.drawable.ic_list);
        } else {
            this.iv_layout.setImageResource(R.drawable.ic_menu_grid);
        }
    }
}
