/*
 * Runs the main gallery screen: a two-page pager of photo and video folder pages, a navigation
 * drawer with account, theme, share, rate and feedback entries, a floating button that opens a
 * camera and new-folder menu, and an ad banner. onCreate binds the views and asks for storage
 * permissions, and the pager adapter is attached only once they are granted;
 * TabPagerAdapter.instantiateItem then registers each page in folderFragments, which later steps
 * read as index 0 for photos and 1 for videos. Capture is a chain of two results: request 1
 * returns the camera output, request 2 returns the chosen folder, and then the file is written and
 * media-scanned before the page refreshes. Sign-in state lives in AppPreferences and is re-read in
 * every onResume.
 */
package com.belbefen.gallery.activity;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.belbefen.gallery.R;
import com.belbefen.gallery.adapter.FolderPhotoAdapter;
import com.belbefen.gallery.callback.ProgressListener;
import com.belbefen.gallery.callback.ResultListener;
import com.belbefen.gallery.fragment.GalleryFolderLoad;
import com.belbefen.gallery.fragment.VideoFolderLoad;
import com.belbefen.gallery.model.GalleryImage;
import com.belbefen.gallery.model.ImageAlbum;
import com.belbefen.gallery.model.UserProfile;
import com.belbefen.gallery.model.VideoFolder;
import com.belbefen.gallery.utils.AppConstants;
import com.belbefen.gallery.utils.AppLogger;
import com.belbefen.gallery.utils.AppPreferences;
import com.belbefen.gallery.utils.GalleryFileUtils;
import com.belbefen.gallery.utils.PreferenceHelper;
import com.belbefen.gallery.widget.CircleImageView;
import com.belbefen.gallery.widget.MyButton;
import com.belbefen.gallery.widget.MyEditText;
import com.belbefen.gallery.widget.MyImageView;
import com.belbefen.gallery.widget.MyTabLayout;
import com.belbefen.gallery.widget.MyTextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity
        implements FolderPhotoAdapter.OnFolderActionListener, FolderPhotoAdapter.OnFolderSelectListener {

    /**
     * Static, so both lists outlive this activity instance; onBackPressed empties both before
     * finishing.
     */
    public static ArrayList<ImageAlbum> folderList = new ArrayList<>();
    public static ArrayList<VideoFolder> videoList = new ArrayList<>();
    /**
     * Shared static flag set by a successful account pick (request 401) and cleared by signOut,
     * while signedIn below is per instance and is also rebuilt from prefs in onResume.
     */
    public static boolean accountLinked = false;
    /**
     * View mode codes passed to the pages and stored through prefs.setDefaultLayoutView;
     * onClickMore cycles through the first three.
     */
    final int gridMode = 1;
    final int listMode = 2;
    final int compactGridMode = 3;
    final int fourthMode = 4;
    final int fifthMode = 5;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    MyTabLayout tabs;
    /**
     * Result of the capture step (request 1), kept until the folder chooser answers request 2: the
     * photo branch reads its "data" bitmap extra, the video branch its data URI.
     */
    Intent captureIntent;
    /**
     * Built in onCreate, rebuilt for each save in the request 2 branch, and dismissed and nulled
     * by onPause.
     */
    ProgressDialog progressDialog;
    Context context;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.iv_layout)
    MyImageView iv_layout;
    @BindView(R.id.tv_logout)
    MyButton tv_logout;
    AppPreferences prefs;
    @BindView(R.id.rl_fb_main)
    RelativeLayout rl_fb_main;
    @BindView(R.id.ll_main_menu)
    LinearLayout ll_main_menu;
    @BindView(R.id.rl_nav_main)
    RelativeLayout rl_nav_main;
    @BindView(R.id.rl_add_folder)
    RelativeLayout rl_add_folder;
    @BindView(R.id.rl_camera)
    RelativeLayout rl_camera;
    @BindView(R.id.tv_name)
    MyTextView tv_name;
    @BindView(R.id.ll_signout)
    LinearLayout ll_signout;
    @BindView(R.id.civ_profile)
    CircleImageView civ_profile;
    @BindView(R.id.iv_no_profile)
    ImageView iv_no_profile;
    @BindView(R.id.fb_add)
    FloatingActionButton fb_add;
    @BindView(R.id.adView)
    AdView adView;
    Bitmap capturedBitmap;
    Animation rotateForwardAnim;
    Animation rotateBackwardAnim;
    FirebaseAnalytics analytics;
    /**
     * Last page passed to addFolderFragment; steps that need a specific page index folderFragments
     * instead.
     */
    ProgressListener currentFragment;

    /**
     * Emptied at the start of every onResume.
     */
    public ArrayList<ArrayList<GalleryImage>> selectedItems = new ArrayList<>();
    TabPagerAdapter pagerAdapter;
    /**
     * Pages in pager order once both are registered: index 0 is the photo page, index 1 the video
     * page. Code that calls get(0) or get(1) relies on the adapter having been attached.
     */
    ArrayList<ProgressListener> folderFragments = new ArrayList<>();
    /**
     * Chooses both which folder chooser opens and which save branch runs; set to true when capture
     * starts from page 0 and false from page 1.
     */
    boolean capturingImage = false;
    boolean signedIn = false;
    int pendingCount = 0;
    AdRequest adRequest;
    /**
     * Read by onClickFb to choose between showFabMenu and hideFabMenu, which set it.
     */
    boolean fabMenuOpen = false;
    /**
     * Starts at grid; onResume replaces it with the saved mode.
     */
    int viewMode = gridMode;
    /**
     * Set to null by signOut and disconnected in onPause when it is connected.
     */
    private GoogleApiClient googleApiClient;

    /**
     * This method checks the permission and return the current status
     *
     * @param context     the context of your activity
     * @param permissions specify the required permissions
     * @return returns 'true' if all the specified permissions are granted
     * by the user, returns 'false' otherwise
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context or null permissions array skips the check and returns true, and so does
        // an empty varargs list.
        if (context != null && permissions != null)
            for (String permission : permissions) {
                // Stops at the first permission not granted, so the result is true only when every
                // listed permission is granted.
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                    return false;
            }
        return true;
    }

    /**
     * Starts sign in when the network is available: the Google account chooser answers under
     * request code 401.
     */
    private void startSignIn() {
        // Offline, the call does nothing and shows no message.
        if (GalleryFileUtils.isNetworkAvailable(context)) {
            // PreferenceHelper is initialised before the chooser opens; the 401 result later
            // stores the picked name through PreferenceHelper.AccountHolder.
            PreferenceHelper.init(context);
            // The chooser is limited to the "com.google" account type, with no preselected account
            // and no forced prompt; the result carries the name under
            // AccountManager.KEY_ACCOUNT_NAME.
            startActivityForResult(AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, false, null, null, null, null), 401);
        }
    }

    private void setupDrawer() {
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, this.drawer, this.toolbar, R.string
                .navigation_drawer_open, R.string.navigation_drawer_close);
        // The toolbar drawer icon is hidden, so the drawer opens through onClickMenu or a swipe.
        actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
        this.drawer.setDrawerListener(actionBarDrawerToggle);
        // Aligns the toggle with the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();
    }

    private void showAddFolderDialog() {
        // Inflated without a parent because the dialog takes the view through setView.
        final View viewHolder = LayoutInflater.from(this.context).inflate(R.layout.dialog_add_folder, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        MyTextView titleView = viewHolder.findViewById(R.id.tv_title);
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, typedValue.data holds the theme's colorPrimary as a colour value,
        // used for the title strip.
        this.context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        titleView.setBackgroundColor(typedValue.data);

        final MyEditText folderNameText = viewHolder.findViewById(R.id.et_folder_name);
        dialog.setView(viewHolder);
        viewHolder.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // An empty name keeps the dialog open and only shows a message.
                if (folderNameText.getText().toString().length() > 0) {
                    // The folder sits directly under the external storage root, named as typed:
                    // "Trips" gives <external root>/Trips.
                    File file = new File(Environment
                            .getExternalStorageDirectory() + "/" + folderNameText.getText().toString());
                    try {
                        // mkdir returns false when the folder already exists or cannot be made;
                        // the path is then media-scanned and a message shown, and the flow still
                        // goes on to open the move screen for that path.
                        boolean created = file.mkdir();
                        if (!created) {
                            GalleryFileUtils.scanMediaFile(context, file.getAbsolutePath());
                            Toast.makeText(context, "Folder not Created", Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                        // selectedImages and folders are static and outlive the move screen, so
                        // they are cleared before that screen opens: it lists this tab's folders.
                        ImageMoveMainActivity.selectedImages.clear();
                        ImageMoveMainActivity.folders.clear();
                        Intent intent = new Intent(context, ImageMoveMainActivity.class);
                        // folder_path is the new folder and page_pos the current tab (0 photos, 1
                        // videos); a RESULT_OK under request 405 refreshes that tab's page.
                        intent.putExtra("folder_path", file.getAbsolutePath());
                        intent.putExtra("page_pos", viewPager.getCurrentItem());
                        startActivityForResult(intent, 405);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(context, "please Enter Name", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Cancel only dismisses; no folder has been created at that point.
        viewHolder.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * currentFragment is always the most recently registered page. folderFragments keeps every
     * page in pager order, whatever order the pages are instantiated in.
     */
    public void addFolderFragment(int position, ProgressListener fragment) {
        this.currentFragment = fragment;
        // Math.min keeps the index within the list so add never throws: with an empty list, page 1
        // registered first lands at index 0, then page 0 is inserted at 0 and pushes it to index
        // 1.
        this.folderFragments.add(Math.min(position, this.folderFragments.size()), this.currentFragment);
    }


    /**
     * Maps a theme style id to its drawer background colour; every known theme gives the sign
     * button the same gray background, and an unknown id leaves both views as they were. onResume
     * calls it with the saved theme.
     */
    public void applyNavTheme(int theme) {
        switch (theme) {
            case R.style.AppTheme1:
                this.rl_nav_main.setBackgroundColor(context.getResources().getColor(R.color.nav_bg_theme1));
                this.tv_logout.setBackgroundResource(R.drawable.bg_sign_gray);
                return;
            case R.style.AppTheme10:
                this.rl_nav_main.setBackgroundColor(context.getResources().getColor(R.color.nav_bg_theme10));
                this.tv_logout.setBackgroundResource(R.drawable.bg_sign_gray);
                return;
            case R.style.AppTheme11:
                this.rl_nav_main.setBackgroundColor(context.getResources().getColor(R.color.nav_bg_theme11));
                this.tv_logout.setBackgroundResource(R.drawable.bg_sign_gray);
                return;
            case R.style.AppTheme12:
                this.rl_nav_main.setBackgroundColor(context.getResources().getColor(R.color.nav_bg_theme12));
                this.tv_logout.setBackgroundResource(R.drawable.bg_sign_gray);
                return;
            case R.style.AppTheme2:
                this.rl_nav_main.setBackgroundColor(context.getResources().getColor(R.color.nav_bg_theme2));
                this.tv_logout.setBackgroundResource(R.drawable.bg_sign_gray);
                return;
            case R.style.AppTheme3:
                this.rl_nav_main.setBackgroundColor(context.getResources().getColor(R.color.nav_bg_theme3));
                this.tv_logout.setBackgroundResource(R.drawable.bg_sign_gray);
                return;
            case R.style.AppTheme4:
                this.rl_nav_main.setBackgroundColor(context.getResources().getColor(R.color.nav_bg_theme4));
                this.tv_logout.setBackgroundResource(R.drawable.bg_sign_gray);
                return;
            case R.style.AppTheme5:
                this.rl_nav_main.setBackgroundColor(context.getResources().getColor(R.color.nav_bg_theme5));
                this.tv_logout.setBackgroundResource(R.drawable.bg_sign_gray);
                return;
            case R.style.AppTheme6:
                this.rl_nav_main.setBackgroundColor(context.getResources().getColor(R.color.nav_bg_theme6));
                this.tv_logout.setBackgroundResource(R.drawable.bg_sign_gray);
                return;
            case R.style.AppTheme7:
                this.rl_nav_main.setBackgroundColor(context.getResources().getColor(R.color.nav_bg_theme7));
                this.tv_logout.setBackgroundResource(R.drawable.bg_sign_gray);
                return;
            case R.style.AppTheme8:
                this.rl_nav_main.setBackgroundColor(context.getResources().getColor(R.color.nav_bg_theme8));
                this.tv_logout.setBackgroundResource(R.drawable.bg_sign_gray);
                return;
            case R.style.AppTheme9:
                this.rl_nav_main.setBackgroundColor(context.getResources().getColor(R.color.nav_bg_theme9));
                this.tv_logout.setBackgroundResource(R.drawable.bg_sign_gray);
                return;
            default:
                return;
        }
    }

    /**
     * Stores a fresh UserProfile in place of the signed-in one and resets the drawer account views
     * and both sign-in flags; the next onResume reads the stored profile again.
     */
    public void signOut() {
        this.prefs.setUser(new UserProfile());
        this.tv_logout.setText("SignIn");
        // These match the signed-out branch of onResume and have to stay in step with it.
        this.tv_name.setVisibility(View.INVISIBLE);
        this.ll_signout.setVisibility(View.GONE);
        this.civ_profile.setVisibility(View.INVISIBLE);
        this.iv_no_profile.setVisibility(View.VISIBLE);
        this.signedIn = false;
        accountLinked = false;
        this.googleApiClient = null;
        Toast.makeText(this, "Sign Out Successfully.", Toast.LENGTH_SHORT).show();
    }

    public void hideFabMenu() {
        // Restores the button tint to the theme's colorAccent, the colour it had before
        // showFabMenu.
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
        this.fb_add.setBackgroundTintList(ColorStateList.valueOf(typedValue.data));
        // Rotates the button back, reversing the forward rotation from showFabMenu.
        this.fb_add.startAnimation(this.rotateBackwardAnim);
        this.fb_add.setColorFilter(context.getResources().getColor(R.color.white));
        this.rl_camera.setVisibility(View.GONE);
        // Both menu rows are hidden, so they can't be tapped while the menu is closed.
        this.rl_add_folder.setVisibility(View.GONE);
        // A fully transparent colour removes the dim overlay.
        this.rl_fb_main.setBackgroundColor(Color.TRANSPARENT);
        this.fabMenuOpen = false;
    }

    public void showFabMenu() {
        TypedValue typedValue = new TypedValue();
        // The overlay becomes clickable so a tap outside the menu reaches onClickFbMain and closes
        // it.
        this.rl_fb_main.setClickable(true);
        this.rl_fb_main.setBackgroundColor(context.getResources().getColor(R.color.fab_bg));
        this.fb_add.setBackgroundTintList(ColorStateList.valueOf((context.getResources().getColor(R.color
                .fab_click))));
        this.fb_add.setColorFilter(context.getResources().getColor(R.color.fab_icon_click));
        this.fb_add.startAnimation(this.rotateForwardAnim);
        this.rl_camera.setVisibility(View.VISIBLE);
        this.rl_add_folder.setVisibility(View.VISIBLE);
        this.fabMenuOpen = true;
    }

    /**
     * Dispatches on request code: 1 and 2 form the capture chain, 301 follows a theme change, 401
     * returns the chosen account, 402 only logs, and 405 follows the move screen. Results other
     * than RESULT_OK are ignored for every code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Kept for the request 2 step, which runs after the folder chooser returns.
            this.captureIntent = data;
            if (this.capturingImage) {
                // Both choosers answer under request 2; capturingImage tells the next step which
                // kind of file to write.
                startActivityForResult(new Intent(this.context, MoveToFolderListActivity.class), 2);
            } else {
                startActivityForResult(new Intent(this.context, MoveToVidoeFolderListActivity.class), 2);
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // Not cancelable, so the dialog stays up until the scan callback or the catch block
            // dismisses it.
            progressDialog = new ProgressDialog(this.context);
            progressDialog.setCancelable(false);
            if (this.capturingImage) {
                // ACTION_IMAGE_CAPTURE without EXTRA_OUTPUT returns a small bitmap in the "data"
                // extra, and that bitmap is what gets saved.
                Bundle extras = this.captureIntent.getExtras();
                this.capturedBitmap = (Bitmap) extras.get("data");
                // Path of the folder picked in the chooser, returned under "select_folder".
                String selectedFolder = data.getStringExtra("select_folder");
                try {
                    progressDialog.setMessage(getString(R.string.save_camera_image));
                    progressDialog.show();
                    // The name joins the photo prefix, the current millisecond count and the JPEG
                    // extension, so two saves in the same folder get different names unless they
                    // fall in the same millisecond.
                    File outputMediaFile = new File(selectedFolder, AppConstants.photoFilePrefix + System
                            .currentTimeMillis() + AppConstants.jpegExtension);
                    // createNewFile returns false when the file already exists; the result is not
                    // checked and FileOutputStream writes over it.
                    outputMediaFile.createNewFile();
                    OutputStream fileOutputStream = new FileOutputStream(outputMediaFile);
                    // Quality 100 is the highest JPEG quality setting.
                    this.capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    // The stream is flushed and closed before the scan starts, so the scanner
                    // reads the complete file.
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // Both callback outcomes dismiss the dialog; only a successful scan refreshes
                    // the photo page.
                    GalleryFileUtils.scanMediaFileWithCallback(this.context, outputMediaFile.getAbsolutePath(), new ResultListener() {

                        @Override
                        public void onResult(boolean scanned) {
                            AppLogger.logError("onSyncComplete", "===>>>" + scanned);
                            if (scanned) {
                                progressDialog.dismiss();
                                // Index 0 of folderFragments is the photo page.
                                folderFragments.get(0).onRefresh();
                            } else {
                                progressDialog.dismiss();
                                Toast.makeText(context, "Photo not save into particular Folder.", Toast
                                        .LENGTH_SHORT).show();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception in the save, for example a missing bitmap extra or a folder
                    // that can't be written, dismisses the dialog and shows the failure message.
                    AppLogger.logError("onSyncComplete error", "===>>" + e.getMessage());
                    progressDialog.dismiss();
                    Toast.makeText(context, "Photo not save into particular Folder.", Toast.LENGTH_SHORT).show();
                }
            } else {
                try {
                    progressDialog.setMessage(getString(R.string.save_camera_video));
                    progressDialog.show();
                    // The recorded video is read through the content resolver from the URI
                    // returned by the capture step.
                    FileInputStream inStream = this.getContentResolver().openAssetFileDescriptor(captureIntent.getData(),
                            "r").createInputStream();
                    String selectedFolder = data.getStringExtra("select_folder");
                    // The copy is always named with the video prefix, the millisecond count and
                    // ".mp4".
                    File outputMediaFile = new File(selectedFolder, AppConstants.videoFilePrefix + System
                            .currentTimeMillis() + ".mp4");
                    FileOutputStream outStream = new FileOutputStream(outputMediaFile);

                    // Copies in 1024-byte chunks; read returns -1 at the end of the stream, which
                    // ends the loop.
                    byte[] buffer = new byte[1024];
                    int length = 0;
                    while ((length = inStream.read(buffer)) > 0) {
                        outStream.write(buffer, 0, length);
                    }
                    inStream.close();
                    outStream.close();
                    // As in the photo branch, the refresh waits for the media scan to report
                    // success.
                    GalleryFileUtils.scanMediaFileWithCallback(this.context, outputMediaFile.getAbsolutePath(), new ResultListener() {

                        @Override
                        public void onResult(boolean scanned) {
                            AppLogger.logError("onSyncComplete", "===>>>" + scanned);
                            if (scanned) {
                                progressDialog.dismiss();
                                // Index 1 of folderFragments is the video page.
                                folderFragments.get(1).onRefresh();
                            } else {
                                progressDialog.dismiss();
                                Toast.makeText(context, "video not save into particular Folder.", Toast
                                        .LENGTH_SHORT).show();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(context, "video not save into particular Folder.", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 301 && resultCode == RESULT_OK) {
            // Recreating runs onCreate again, where setTheme applies the newly saved theme before
            // the layout is inflated.
            recreate();
        } else if (requestCode == 402 && resultCode == RESULT_OK) {
            // Request 402 only logs; it changes no state.
            AppLogger.logError("connFail", "==>>again try to  connect ");
            if (this.googleApiClient == null) {
                AppLogger.logError("google_login", "==>>not connect");
            }
        } else if (requestCode == 401 && resultCode == RESULT_OK) {
            // A result with no data or no account name changes nothing.
            if (!(data == null || data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) == null)) {
                UserProfile user = new UserProfile();
                // Only the account name is filled in; the drawer shows it on the next onResume.
                user.userName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                this.prefs.setUser(user);
                this.signedIn = true;
                accountLinked = true;
                PreferenceHelper.AccountHolder.setAccountName(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
            }
        } else if (requestCode == 405 && resultCode == RESULT_OK) {
            ProgressListener folderFragment;
            // Page 0 refreshes the photo page; any other position refreshes index 1, the video
            // page.
            if (viewPager.getCurrentItem() == 0) {
                folderFragment = this.folderFragments.get(0);
            } else {
                folderFragment = this.folderFragments.get(1);
            }
            folderFragment.onRefresh();
        }
    }

    /**
     * The first back press closes an open drawer; otherwise the static folder lists are emptied
     * and the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (this.drawer.isDrawerOpen(GravityCompat.START)) {
            this.drawer.closeDrawer(GravityCompat.START);
            return;
        }
        folderList.clear();
        videoList.clear();
        finish();
    }

    @OnClick
    public void onClickCamera() {
        // The menu closes first, whatever the permission outcome.
        hideFabMenu();
        String[] cameraPermissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        };
        // CAMERA and RECORD_AUDIO are requested together under code 4; when they are granted,
        // onRequestPermissionsResult starts the capture the same way this method does.
        if (!hasPermissions(this, cameraPermissions)) {
            ActivityCompat.requestPermissions(this, cameraPermissions, 4);
        } else {
            Intent intent;
            // Page 0 captures a photo and page 1 a video; any other position returns without
            // starting anything.
            if (this.viewPager.getCurrentItem() == 0) {
                this.capturingImage = true;
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            } else if (this.viewPager.getCurrentItem() != 1) {
                return;
            } else {
                this.capturingImage = false;
                intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            }
            // Request 1 starts the capture chain handled in onActivityResult.
            startActivityForResult(intent, 1);
        }
    }

    @OnClick
    public void onClickChangePass() {
        startActivity(new Intent(this.context, ChangePasswordActivity.class));
        this.drawer.closeDrawer(GravityCompat.START, true);
    }

    @OnClick
    public void onClickCloud() {
        Intent intent = new Intent(this.context, PasswordActivity.class);
        // isCloud tells PasswordActivity it was opened from the cloud entry.
        intent.putExtra("isCloud", true);
        this.startActivity(intent);
        this.drawer.closeDrawer(GravityCompat.START, true);
    }

    @OnClick
    public void onClickFb() {
        // Toggles the floating menu based on fabMenuOpen.
        if (this.fabMenuOpen) {
            hideFabMenu();
        } else {
            showFabMenu();
        }
    }

    /**
     * A tap on the dim overlay closes the menu and makes the overlay non-clickable again, so it
     * stops taking taps.
     */
    @OnClick
    public void onClickFbMain() {
        hideFabMenu();
        this.rl_fb_main.setClickable(false);
    }

    @OnClick
    public void onClickFolder(View view) {
        // The menu closes before the add-folder dialog opens.
        hideFabMenu();
        showAddFolderDialog();
    }

    @OnClick
    public void onClickForgotPass() {
        startActivity(new Intent(this.context, ForgotPasswordActivity.class));
        this.drawer.closeDrawer(GravityCompat.START, true);
    }

    /**
     * Toggles the account: signs in when signed out and signs out when signed in. Missing network
     * permissions are requested under code 5, and offline nothing happens.
     */
    @OnClick
    public void onClickLogIn() {
        String[] networkPermissions = {
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE

        };
        if (!hasPermissions(this, networkPermissions)) {
            ActivityCompat.requestPermissions(this, networkPermissions, 5);
        } else {
            if (GalleryFileUtils.isNetworkAvailable(this.context)) {
                if (!this.signedIn) {
                    AppLogger.logError("111111111111111", "=====>>>");
                    startSignIn();
                } else {
                    AppLogger.logError("22222222222", "=====>>>");
                    signOut();
                }
            }
        }
    }

    @OnClick
    public void onClickMenu() {
        this.drawer.openDrawer(GravityCompat.START);
    }

    /**
     * Logs the view's tag parsed as an int; a tag that isn't an integer string throws
     * NumberFormatException and a null tag throws NullPointerException.
     */
    public void onClickMenu(View view) {
        Log.e("pos", "==>>" + Integer.parseInt(view.getTag().toString()));
    }

    @OnClick
    public void onClickMenuItem(View view) {
        signOut();
    }

    /**
     * When the pages are not yet registered, get(0) throws and the catch swallows it: viewMode may
     * already hold the next mode, but the saved mode is unchanged and onResume reloads it.
     */
    @OnClick
    public void onClickMore(MyImageView iv_layout) {
        try {
            // The mode cycles grid (1) to list (2) to compact (3) and back to grid. Any other
            // value, including 4 and 5, goes to grid. Both pages receive the new mode through
            // onViewModeChanged.
            if (this.viewMode == gridMode) {
                this.viewMode = listMode;
                this.folderFragments.get(0).onViewModeChanged(this.viewMode);
                this.folderFragments.get(1).onViewModeChanged(this.viewMode);
                this.iv_layout.setImageResource(R.drawable.ic_list);
            } else if (this.viewMode == listMode) {
                this.viewMode = compactGridMode;
                this.folderFragments.get(0).onViewModeChanged(this.viewMode);
                this.folderFragments.get(1).onViewModeChanged(this.viewMode);
                this.iv_layout.setImageResource(R.drawable.ic_menu_grid);
            } else {
                this.viewMode = gridMode;
                this.folderFragments.get(0).onViewModeChanged(this.viewMode);
                this.folderFragments.get(1).onViewModeChanged(this.viewMode);
                this.iv_layout.setImageResource(R.drawable.ic_grid_svg);
            }
            // Saving the mode lets onResume restore the icon and a newly built adapter start pages
            // in it.
            this.prefs.setDefaultLayoutView(this.viewMode);
        } catch (Exception e) {
        }
    }

    @OnClick
    public void onClickPrivate(View view) {
        startActivity(new Intent(this, PasswordActivity.class));
    }

    @OnClick
    public void onClickShare() {
        // Errors while building or starting the share chooser are ignored; the drawer closes in
        // every case.
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Safe Gallery");
            intent.putExtra(Intent.EXTRA_TEXT, "\n" + "Let me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + this.context.getPackageName());
            startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
        }
        this.drawer.closeDrawer(GravityCompat.START, true);
    }

    @OnClick
    public void onClickTheme() {
        // Request 301 returns RESULT_OK after a theme change, which recreates this activity.
        startActivityForResult(new Intent(this.context, ThemeSelectActivity.class), 301);
    }

    public void onClickVideo(View view) {
    }

    @OnClick
    public void onClickFeedBack() {
        // The message/rfc822 type keeps the chooser to mail apps, with the recipient taken from
        // AppConstants.supportEmail.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{AppConstants.supportEmail});
        intent.putExtra(Intent.EXTRA_SUBJECT, "subject");
        intent.putExtra(Intent.EXTRA_TEXT, "Give Feedback here..");
        intent.setType("message/rfc822");
        startActivity(Intent.createChooser(intent, "choose one"));
        this.drawer.closeDrawer(GravityCompat.START, true);
    }

    @OnClick
    public void onClickRate() {
        // The market scheme opens the store app; when no activity handles it, the catch opens the
        // store page over http instead.
        Uri uri = Uri.parse("market://details?id=" + this.context.getPackageName());
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store out of the back stack, and NEW_DOCUMENT with MULTIPLE_TASK
        // opens it as a separate task.
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + this.context.getPackageName())));
        }
        this.drawer.closeDrawer(GravityCompat.START, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is this activity; the dialogs, toasts and intents below take it.
        this.context = this;
        this.prefs = new AppPreferences(this.context);
        // The theme is set before setContentView so the inflated views use the saved theme.
        setTheme(this.prefs.getAppTheme());
        setContentView(R.layout.activity_main);
        // Binding needs the layout already set, so it comes after setContentView.
        ButterKnife.bind(this);
        this.analytics = FirebaseAnalytics.getInstance(this);
        this.progressDialog = new ProgressDialog(this.context);
        // Built with the saved view mode but attached only after storage permissions are granted.
        this.pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this.prefs
                .getDefaultLayoutView());
        setSupportActionBar(findViewById(R.id.toolbar));
        setupDrawer();
        String[] storagePermissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // Storage permissions are requested under code 3; without them the pager stays empty until
        // onRequestPermissionsResult attaches the adapter.
        if (!hasPermissions(this, storagePermissions)) {
            ActivityCompat.requestPermissions(this, storagePermissions, 3);
        } else {
            this.viewPager.setAdapter(this.pagerAdapter);
            this.tabs.setupWithViewPager(this.viewPager);
        }
        // Loaded once here and reused by every showFabMenu and hideFabMenu call.
        this.rotateForwardAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_forward);
        this.rotateBackwardAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_backward);
        // The overlay starts non-clickable; showFabMenu turns clicks on.
        this.rl_fb_main.setClickable(false);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                              @Override
                              public void onPageSelected(int position) {
                              }

                              @Override
                              public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                              }

                              @Override
                              public void onPageScrollStateChanged(int state) {
                              }
                          }
        );
        // Ads load only when AppConstants.featureEnabled is false and the network is up; the
        // banner is shown on load and hidden on failure.
        if (!AppConstants.featureEnabled) {
            if (GalleryFileUtils.isNetworkAvailable(context)) {
                Log.e("Ads_Load", "====>>>" + true);
                // The request registers the device id held in a string resource as a test device.
                adRequest = new AdRequest.Builder()
                        .addTestDevice(getString(R.string.device_test_id))
                        .build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        Log.e("adView onAdLoaded", "====>>>");
                        adView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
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

        // Watches the camera folder on external storage and reacts to CREATE events.
        FileObserver fileObserver = new FileObserver(Environment.getExternalStorageDirectory() + "/DCIM/Camera/") { // set up a file observer to watch this directory on sd card
            @Override
            public void onEvent(int event, String file) {
                // FileObserver.onEvent runs off the main thread, so the toast is posted with
                // runOnUiThread.
                if (event == FileObserver.CREATE) {
                    // events arrive on a background thread, toasts need the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MainActivity.this, "ohhhhhhhhhhhhhhhhh", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        };
        fileObserver.startWatching();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is dismissed and nulled so it isn't left attached to a paused window; the
        // request 2 branch builds a new one when it needs one.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        // Disconnects only a client that is set and connected.
        if (this.googleApiClient != null && this.googleApiClient.isConnected()) {
            this.googleApiClient.disconnect();
        }
    }

    /**
     * Code 4 starts a capture, code 5 toggles sign-in, and both return. Codes 3 and 110 go on to
     * the final loop, which attaches the pager or finishes the activity; every other code returns
     * without acting.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 110) {
            switch (requestCode) {
                case 3:
                    break;
                case 4:

                    // An empty grantResults skips the loop, so nothing starts and no message is
                    // shown. The capture starts once, at the last entry, when every entry is
                    // granted; the first denied entry shows the message and ends the loop.
                    for (int grant = 0, len = grantResults.length; grant < len; grant++) {
                        if (grantResults.length > 0
                                && grantResults[grant] == PackageManager.PERMISSION_GRANTED) {
                            if (grant < len - 1) continue;
                            AppLogger.logError("ispermission", "===>>");
                            Intent intent;
                            if (this.viewPager.getCurrentItem() == 0) {
                                this.capturingImage = true;
                                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            } else if (this.viewPager.getCurrentItem() != 1) {
                                // Reached only at the last entry, so the loop ends and no capture
                                // starts when the current page is neither 0 nor 1.
                                continue;
                            } else {
                                this.capturingImage = false;
                                intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            }
                            startActivityForResult(intent, 1);
                        } else {
                            // permissions have not been granted.
                            Toast.makeText(this, "The app was not allowed to access camera. " +
                                    "Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }

                    return;
                case 5:
                    // Each granted entry runs the sign-in toggle again: with both entries granted
                    // while signed in, the first pass signs out and the second, now seeing
                    // signedIn false, starts sign in.
                    for (int grant = 0, len = grantResults.length; grant < len; grant++) {
                        if (grantResults.length > 0
                                && grantResults[grant] == PackageManager.PERMISSION_GRANTED) {
                            AppLogger.logError("ispermission", "===>>");
                            if (GalleryFileUtils.isNetworkAvailable(this.context)) {
                                if (!this.signedIn) {
                                    AppLogger.logError("111111111111111", "=====>>>");
                                    startSignIn();
                                } else {
                                    AppLogger.logError("22222222222", "=====>>>");
                                    signOut();
                                }
                            }
                        } else {
                            // permissions have not been granted.
                            Toast.makeText(this, "The app was not allowed to access Internet. " +
                                    "Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                        }
                    }
                    return;
                default:
                    return;
            }
        } else {
            // Under code 110 every denied entry shows the storage message, and the method then
            // goes on to the final loop.
            for (int grant = 0, len = grantResults.length; grant < len; grant++) {
                if (grantResults.length <= 0
                        || grantResults[grant] != PackageManager.PERMISSION_GRANTED) {
                    // permissions have not been granted.
                    Toast.makeText(this, "The app was not allowed to read or write to your storage. " +
                            "Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                }
            }
        }
        // Reached for codes 3 and 110. Each granted entry attaches the adapter and tabs, and a
        // denied entry shows the message and finishes the activity; an empty grantResults does
        // neither, leaving the pager without an adapter.
        for (int grant = 0, len = grantResults.length; grant < len; grant++) {
            if (grantResults.length > 0
                    && grantResults[grant] == PackageManager.PERMISSION_GRANTED) {
                AppLogger.logError("ispermission", "===>>");
                this.viewPager.setAdapter(this.pagerAdapter);
                this.tabs.setupWithViewPager(this.viewPager);
            } else {
                // permissions have not been granted.
                Toast.makeText(this, "The app was not allowed to read or write to your storage. " +
                        "Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any selection is dropped each time the screen comes back into view.
        this.selectedItems.clear();
        // Reapplies the drawer colours, which pick up a theme saved on another screen.
        applyNavTheme(this.prefs.getAppTheme());
        // A missing profile or a profile without a name gives the same signed-out layout that
        // signOut sets.
        if (this.prefs.getUser() == null || this.prefs.getUser().userName == null) {
            this.tv_logout.setText("SignIn");
            this.tv_name.setVisibility(View.INVISIBLE);
            this.ll_signout.setVisibility(View.GONE);
            this.civ_profile.setVisibility(View.INVISIBLE);
            this.iv_no_profile.setVisibility(View.VISIBLE);
            this.signedIn = false;
        } else {
            this.tv_logout.setText("Logout");
            this.tv_name.setText(this.prefs.getUser().userName);
            this.tv_name.setVisibility(View.VISIBLE);
            this.ll_signout.setVisibility(View.VISIBLE);
            this.civ_profile.setVisibility(View.VISIBLE);
            this.iv_no_profile.setVisibility(View.GONE);
            this.signedIn = true;
            // The placeholder shows while the profile photo loads and stays if nothing loads.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_image_placeholder);
            Glide.with(context)
                    .load(this.prefs.getUser().profilePhoto)
                    .apply(options)
                    .into(this.civ_profile);
        }
        // Icons per mode match onClickMore: 1 uses ic_grid_svg, 2 ic_list, and any other value
        // ic_menu_grid.
        this.viewMode = this.prefs.getDefaultLayoutView();
        if (this.viewMode == gridMode) {
            this.iv_layout.setImageResource(R.drawable.ic_grid_svg);
        } else if (this.viewMode == listMode) {
            this.iv_layout.setImageResource(R.drawable.ic_list);
        } else {
            this.iv_layout.setImageResource(R.drawable.ic_menu_grid);
        }
        AppLogger.logError("MainActvity", "=====>>>>");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * An inner class, so instantiateItem can reach folderFragments and addFolderFragment on the
     * enclosing activity.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * The mode is fixed when the adapter is built. Later switches reach live pages through
         * onViewModeChanged.
         */
        int viewMode = 1;

        public TabPagerAdapter(FragmentManager fm, int viewMode) {
            super(fm);
            this.viewMode = viewMode;
        }

        /**
         * Position 0 is the photo folders page and 1 the video folders page. Any other position
         * returns null. Pages are registered in folderFragments by instantiateItem.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment folderFragment;
            // Each call builds a new page; FragmentPagerAdapter calls getItem only when no
            // fragment exists for that position.
            switch (position) {
                case 0:
                    folderFragment = GalleryFolderLoad.newInstance(this.viewMode);
                    break;
                case 1:
                    folderFragment = VideoFolderLoad.newInstance(viewMode);
                    break;
                default:
                    return null;
            }
            return folderFragment;
        }

        /**
         * Registers each page the pager shows at its position in folderFragments: 0 photos,
         * 1 videos. After recreate() the restored pages come back here without getItem.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns the fragment already in the FragmentManager for this position
            // when there is one, and otherwise calls getItem.
            Object page = super.instantiateItem(container, position);
            // The contains check keeps a page that the pager instantiates again from being
            // registered twice.
            if (!folderFragments.contains(page)) {
                addFolderFragment(position, (ProgressListener) page);
            }
            return page;
        }

        @Override
        public int getCount() {
            // Two pages, so positions above 1 return null from getItem and getPageTitle.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab titles follow the same position order as getItem: 0 photos, 1 videos.
            switch (position) {
                case 0:
                    return "Photos";
                case 1:
                    return "Videos";
            }
            return null;
        }
    }
}
