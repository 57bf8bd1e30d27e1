/*
 * Full-screen pager over the photos in the shared AllPhotoLoadActivity.photoList, opened at the
 * position given by the launching intent, with toolbar actions on the photo being shown. onCreate
 * binds the views, parses the intent and installs PhotoPagerAdapter, whose pages come from that
 * list and are recorded in fragments by position. A page-change listener keeps currentPosition in
 * step, and most actions read the list entry at currentPosition. Deleting, moving or hiding a
 * photo shrinks the list and rebuilds the adapter through deleteCurrentPhoto. A slide show drives
 * the pager from a Timer through the main-thread handler until it is cancelled, toggled off or the
 * activity is destroyed, while folder pickers return through onActivityResult to start a
 * background move or copy task.
 */
package com.belbefen.gallery.activity;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belbefen.gallery.R;
import com.belbefen.gallery.fragment.PhotoViewFragment;
import com.belbefen.gallery.model.GalleryImage;
import com.belbefen.gallery.model.UserProfile;
import com.belbefen.gallery.utils.AppConstants;
import com.belbefen.gallery.utils.AppLogger;
import com.belbefen.gallery.utils.AppPreferences;
import com.belbefen.gallery.utils.DepthPageTransformer;
import com.belbefen.gallery.utils.GalleryFileUtils;
import com.belbefen.gallery.utils.PreferenceHelper;
import com.belbefen.gallery.widget.MyTextView;
import com.belbefen.gallery.widget.ScrollDisabledViewpager;
import com.belbefen.gallery.widget.TouchImageView1;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Launch contract: the extras are photo (a GalleryImage as JSON), photo_pos, folder_pos and
 * folder_name; the result is that same intent with isOverActivity added.
 */
public class PhotoViewActivity extends AppCompatActivity {
    @BindView(R.id.iv_rotate)
    ImageView iv_rotate;
    @BindView(R.id.ll_option)
    LinearLayout ll_option;
    @BindView(R.id.rl_header)
    RelativeLayout rl_header;
    @BindView(R.id.vp_images)
    ScrollDisabledViewpager vp_images;
    @BindView(R.id.iv_slide_image)
    ImageView iv_slide_image;
    @BindView(R.id.iv_cancel_show)
    ImageView iv_cancel_show;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.rl_slide_show)
    RelativeLayout rl_slide_show;
    /**
     * A new Timer is made for each show, and the field is null until the first one starts, which
     * is why each cancel path checks it for null.
     */
    Timer slideShowTimer;
    ProgressDialog progressDialog;

    HashMap<Integer, TouchImageView1> touchImageViews = new HashMap<Integer, TouchImageView1>();
    /**
     * Maps pager position to the fragment the adapter last showed there, created or restored.
     * onClickRotate reads it, so it must be emptied whenever positions shift.
     */
    HashMap<Integer, PhotoViewFragment> fragments = new HashMap<Integer, PhotoViewFragment>();

    Handler handler;

    Runnable slideShowRunnable;
    DepthPageTransformer pageTransformer;
    PhotoPagerAdapter pagerAdapter;
    /**
     * Start page, taken from the photo_pos extra and 0 when that extra is absent.
     */
    int photoPosition = 0;
    GalleryImage photo;
    private GoogleApiClient googleApiClient;

    /**
     * currentPosition is the photoList index that the actions use; slideShowPosition is the next
     * index the slide-show runnable will display.
     */
    int folderPosition, currentPosition = 0, slideShowPosition = 0;
    /**
     * Request codes that tell onActivityResult whether the picked folder is for a move or a copy.
     */
    final int requestMoveFolder = 301, requestCopyFolder = 302;
    Context context;
    String folderName;
    AppPreferences preferences;

    /**
     * Set only when the last remaining photo has been deleted; onClickBack reports it to the
     * caller as isOverActivity.
     */
    boolean finishAfterDelete = false;
    boolean unusedFlag = false;
    /**
     * Written by the cloud dialog's buttons: true for delete, false for keep.
     */
    boolean deleteChosen = false;
    /**
     * The request code of onClickCloud's permission request; onRequestPermissionsResult answers
     * only this one.
     */
    final int requestCloudPermissions = 5;
    /**
     * Milliseconds: the first slide-show tick comes after half a second, then one every three
     * seconds.
     */
    final long slideShowDelay = 500, slideShowPeriod = 3000;


    @OnClick(R.id.iv_more)
    public void onClickMore() {
        // Popup anchored on the more button. Each item hands off to a method below, and every
        // click is reported as handled.
        PopupMenu popup = new PopupMenu(context, iv_more);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.image_more_option, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.opt_copy:
                        startCopyFolderPicker();
                        break;
                    case R.id.opt_cover:
                        setCoverPhoto();
                        break;
                    case R.id.opt_info:
                        showPhotoDetails();
                        break;
                    case R.id.opt_move:
                        startMoveFolderPicker();
                        break;
                }
                return true;
            }
        });
        popup.show();
    }

    /**
     * Precondition: currentPosition indexes photoList. When more than one photo remains, the entry
     * is removed only if the file delete succeeds.
     */
    public void deleteCurrentPhoto() {
        if (AllPhotoLoadActivity.photoList.size() > 1) {
            boolean isFileDeleted = GalleryFileUtils.deleteFile(context, AllPhotoLoadActivity.photoList.get(currentPosition).path);
            if (isFileDeleted) {
                AllPhotoLoadActivity.photoList.remove(currentPosition);
                fragments.clear();
                // A fresh adapter is used instead of notifyDataSetChanged, because
                // FragmentStatePagerAdapter with the default getItemPosition would keep the old
                // pages. Example: with 5 photos, deleting index 4 leaves 4, and setCurrentItem(4)
                // settles on page 3.
                pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
                vp_images.setAdapter(pagerAdapter);
                vp_images.setCurrentItem(currentPosition);
                // Removing the last page selects the one before without onPageSelected.
                currentPosition = vp_images.getCurrentItem();
            }
        } else if (AllPhotoLoadActivity.photoList.size() == 1) {
            // Last photo: it leaves the list even when the delete fails, but the screen closes
            // only on success.
            boolean isFileDeleted = GalleryFileUtils.deleteFile(context, AllPhotoLoadActivity.photoList.get(0).path);
            AllPhotoLoadActivity.photoList.remove(0);
            if (isFileDeleted) {
                finishAfterDelete = true;
                onClickBack();
            }
        }
    }

    @OnClick(R.id.iv_slideshow)
    public void onClickSlideShow() {
        // The show starts from the photo on screen. Paging is switched off so that swipes can't
        // compete with the timer.
        slideShowPosition = currentPosition;
        vp_images.setPagingEnabled(false);
        if (ll_option.isShown()) {
            ll_option.setVisibility(View.GONE);
            rl_header.setVisibility(View.GONE);
        }

        // A tap before the first tick brings the controls back, so a show can be started again:
        // the earlier timer stops first.
        onClickCancelShow();
        // TimerTask runs on the timer's own thread, so each tick posts slideShowRunnable to the
        // main-thread handler, which then moves the pager.
        slideShowTimer = new Timer();
        slideShowTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(slideShowRunnable);
                // The flag turns true only at the first tick; until then toggleSlideShowOrOptions
                // treats a tap as a plain controls toggle.
                slideShowRunning = true;
            }
        }, slideShowDelay, slideShowPeriod);

        Toast.makeText(context, "Slide Show On.", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.iv_cancel_show)
    public void onClickCancelShow() {
        // slideShowTimer is null before any show has started. removeCallbacks also drops a tick
        // that was already posted but has not run yet.
        if (slideShowTimer != null) {
            slideShowTimer.cancel();
            handler.removeCallbacks(slideShowRunnable);
        }
        // Snaps the pager to the page the runnable last set. Paging and slideShowRunning are not
        // touched here; toggleSlideShowOrOptions restores them.
        vp_images.setCurrentItem(currentPosition);
        rl_slide_show.setVisibility(View.GONE);
    }

    boolean slideShowRunning = false;

    @OnClick(R.id.iv_delete)
    public void onClickImgDelete() {
        // Confirmation dialog: only OK goes on to deleteCurrentPhoto, and Cancel just dismisses
        // the dialog.
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_delete, null);
        MyTextView tv_msg = dialogView.findViewById(R.id.tv_msg);
        tv_msg.setText("Are you sure you want to delete this file?");

        MyTextView titleView = dialogView.findViewById(R.id.tv_title);
        TypedValue typedValue = new TypedValue();
        // Passing true makes resolveAttribute follow references, so data holds the theme's primary
        // colour itself, which is then used for the title background.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        titleView.setBackgroundColor(typedValue.data);

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setView(dialogView);

        dialogView.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteCurrentPhoto();
            }
        });
        dialogView.findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    @OnClick(R.id.iv_share)
    public void onClickShare() {
        // Shares through a FileProvider content URI whose authority is the package name plus
        // AppConstants.providerSuffix, which must match a declared provider. The read-grant flag
        // lets the chosen app open the URI.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        File file = new File(AllPhotoLoadActivity.photoList.get(currentPosition).path);
        Uri uri = FileProvider.getUriForFile(context, getApplicationContext().getPackageName() + AppConstants.providerSuffix, file);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share Images"));
    }

    @OnClick(R.id.iv_private)
    public void onClickPrivate() {
        // Same dialog pattern as delete. On OK the current path goes to encryptToFolder, then
        // deleteCurrentPhoto removes the original from disk and list, and the toast appears either
        // way.
        LayoutInflater inflater = LayoutInflater.from(PhotoViewActivity.this);
        View dialogView = inflater.inflate(R.layout.dialog_encrypt_decrypt_image, null);
        MyTextView tv_msg = dialogView.findViewById(R.id.tv_msg);
        final AlertDialog dialog = new AlertDialog.Builder(PhotoViewActivity.this).create();

        MyTextView titleView = dialogView.findViewById(R.id.tv_title);
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        titleView.setBackgroundColor(typedValue.data);

        dialog.setView(dialogView);
        dialogView.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                GalleryFileUtils.encryptToFolder(context, AllPhotoLoadActivity.photoList.get(currentPosition).path);
                deleteCurrentPhoto();
                Toast.makeText(context, "Move to Private", Toast.LENGTH_SHORT).show();
            }
        });
        dialogView.findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    @OnClick(R.id.iv_cloud)
    public void onClickCloud(){
        // When the permissions are missing, this click only requests them, and the answer arrives
        // in onRequestPermissionsResult. When they are held and a network is up, a keep-or-delete
        // dialog records the choice in deleteChosen; with no network nothing happens.
        String[] permissions = new String[]{Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE};
        boolean allow = GalleryFileUtils.hasPermissions(context, permissions);
        if (!allow) {
            ActivityCompat.requestPermissions(this, permissions, requestCloudPermissions);
        } else if (GalleryFileUtils.isNetworkAvailable(context)) {

            LayoutInflater inflater = LayoutInflater.from(context);
            View dialogView = inflater.inflate(R.layout.dialog_cloud, null);
            MyTextView tv_msg = dialogView.findViewById(R.id.tv_msg);
            MyTextView titleView = dialogView.findViewById(R.id.tv_title);
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
            titleView.setBackgroundColor(typedValue.data);
            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.setView(dialogView);
            dialogView.findViewById(R.id.bt_keep).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    deleteChosen = false;
                }
            });
            dialogView.findViewById(R.id.bt_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    deleteChosen = true;
                }
            });
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        }
    }



    @OnClick(R.id.iv_filter)
    public void onClickFilter() {
        try {
            // Opens the editor on the current path with isPrivate false. Any exception, such as an
            // index out of range, is only printed.
            Intent intent = new Intent(context, ImageEditActivity.class);
            intent.putExtra("isPrivate", false);
            intent.putExtra("imagePath", AllPhotoLoadActivity.photoList.get(currentPosition).getPath());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_rotate)
    public void onClickRotate() {
        // fragments holds the page at currentPosition once the adapter has created or restored it,
        // so the rotate call goes to the fragment of the page on screen.
        fragments.get(currentPosition).rotateImage();
    }

    public void showPhotoDetails() {
        // Info dialog: the name, path, date and size all come from the File. The date shown is the
        // last-modified time, formatted as dd-MM-yyyy.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_item_details);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);


        MyTextView tv_name = dialog.findViewById(R.id.tv_name);
        MyTextView tv_path = dialog.findViewById(R.id.tv_path);
        MyTextView tv_size = dialog.findViewById(R.id.tv_size);
        MyTextView tv_date = dialog.findViewById(R.id.tv_date);
        MyTextView tv_ok = dialog.findViewById(R.id.tv_ok);
        String filePath = AllPhotoLoadActivity.photoList.get(currentPosition).getPath();
        File file = new File(filePath);
        Date lastModDate = new Date(file.lastModified());

        // EXIF attributes are read but not shown
        try {
            ExifInterface exifInterface = new ExifInterface(file + "");
            exifInterface
                    .getAttribute(ExifInterface.TAG_DATETIME_DIGITIZED);
            exifInterface
                    .getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
            exifInterface
                    .getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
            exifInterface
                    .getAttribute(ExifInterface.TAG_FILE_SOURCE);
            exifInterface
                    .getAttribute(ExifInterface.TAG_PIXEL_X_DIMENSION);
            exifInterface
                    .getAttribute(ExifInterface.TAG_PIXEL_Y_DIMENSION);

        } catch (IOException e) {
            e.printStackTrace();
        }
        tv_date.setText("Created on : "
                + new SimpleDateFormat("dd-MM-yyyy").format(lastModDate));
        tv_name.setText("Name : " + file.getName());

        tv_path.setText("Path : " + filePath);

        DecimalFormat dec = new DecimalFormat("0.00");
        // Integer division is used throughout. For example, 2,621,440 bytes gives kb 2560 and mb
        // 2, so MB is chosen and shown as 2.00 MB, while 512,000 bytes gives kb 500 and shows
        // 500.00 KB.
        long kb = file.length() / 1024;
        long mb = file.length() / (1024 * 1024);
        String sizeStr = (kb >= 1024) ? dec.format(mb).concat(" MB") : dec.format(kb).concat(" KB");
        tv_size.setText("Size : " + sizeStr);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature and the fullscreen flag must come before setContentView. The theme
        // from preferences is also set before inflation so the layout uses it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;
        preferences = new AppPreferences(context);
        setTheme(preferences.getAppTheme());
        setContentView(R.layout.activity_photo_view);
        // ButterKnife.bind needs the content view in place, so it follows setContentView. It fills
        // the @BindView fields and wires the @OnClick methods.
        ButterKnife.bind(PhotoViewActivity.this);
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);

        // The photo extra is a GalleryImage serialised with Gson; here only its path is used, for
        // logging. photo_pos picks the start page, while folder_pos and folder_name feed the
        // folder pickers and the cover setting.
        String image = getIntent().getStringExtra("photo");
        photoPosition = getIntent().getIntExtra("photo_pos", 0);
        folderPosition = getIntent().getIntExtra("folder_pos", 0);
        folderName = getIntent().getStringExtra("folder_name");
        Gson gson = new Gson();
        photo = gson.fromJson(image, new TypeToken<GalleryImage>() {
        }.getType());
        Log.e("file path", "===>>>file://" + photo.getPath());


        pageTransformer = new DepthPageTransformer();
        vp_images.setPageTransformer(true, pageTransformer);
        vp_images.setPagingEnabled(true);
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        // The listener is added before the adapter and the first setCurrentItem, so
        // currentPosition follows every page change, whether from a swipe or from code.
        vp_images.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;

                Log.e("onPageSelected position", "===>>>" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp_images.setAdapter(pagerAdapter);
        vp_images.setCurrentItem(photoPosition);

        // The Handler is created on the main thread, so runnables posted from the timer run there.
        handler = new Handler();
        // Shows the next photo of the slide show and starts over after the last one
        slideShowRunnable = new Runnable() {
            @Override
            public void run() {
                // Example with 3 photos and slideShowPosition 2: page 2 is shown, currentPosition
                // becomes 2, and the counter reaches 3 and wraps to 0. The list size is read on
                // every tick.
                vp_images.setCurrentItem(slideShowPosition);
                currentPosition = slideShowPosition;
                slideShowPosition++;
                if (slideShowPosition >= AllPhotoLoadActivity.photoList.size()) {
                    slideShowPosition = 0;
                }
            }
        };
    }

    public void setCoverPhoto() {

        // Reads the folder-to-cover map, updates it and writes it back. put replaces any earlier
        // cover stored for the same folder name.
        HashMap<String, String> folderCover = preferences.getFolderCover();
        folderCover.put(folderName, AllPhotoLoadActivity.photoList.get(currentPosition).getPath());
        preferences.setFolderCover(folderCover);
        Toast.makeText(context, "Set Cover Photo ", Toast.LENGTH_SHORT).show();
    }

    public void startMoveFolderPicker() {
        // Both pickers open the same list screen and pass folderPosition as remove_pos; only the
        // request code tells a move from a copy.
        Intent intent = new Intent(context, MoveToFolderListActivity.class);
        intent.putExtra("remove_pos", folderPosition);
        startActivityForResult(intent, requestMoveFolder);
    }

    public void startCopyFolderPicker() {
        Intent intent = new Intent(context, MoveToFolderListActivity.class);
        intent.putExtra("remove_pos", folderPosition);
        startActivityForResult(intent, requestCopyFolder);
    }

    /**
     * Calls moveFile off the main thread on the photo at currentPosition as it stands when the
     * task runs. onPreExecute and onPostExecute run on the main thread around it, showing and
     * hiding the progress dialog.
     */
    class MovePhotoTask extends AsyncTask<Void, Void, Boolean> {
        String destinationFolder = "";

        public MovePhotoTask(String destinationFolder) {
            this.destinationFolder = destinationFolder;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // The move counts as a success only when moveFile returns a non-null value.
            return GalleryFileUtils.moveFile(context, AllPhotoLoadActivity.photoList.get(currentPosition).getPath(), destinationFolder) != null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage(getString(R.string.prog_move_another));
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Boolean moved) {
            super.onPostExecute(moved);
            if (moved) {
                // After a successful move, the entry goes through deleteCurrentPhoto, whose own
                // rules decide whether it leaves the list. The progress dialog closes whether or
                // not the move succeeded.
                deleteCurrentPhoto();
                Toast.makeText(context, "Move Image", Toast.LENGTH_SHORT).show();
            }
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    class CopyPhotoTask extends AsyncTask<Void, Void, Boolean> {
        String destinationFolder = "";

        public CopyPhotoTask(String destinationFolder) {
            this.destinationFolder = destinationFolder;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // The file call's return value is not checked; the task always reports true, so the
            // toast appears after every run.
            GalleryFileUtils.moveFile(context, AllPhotoLoadActivity.photoList.get(currentPosition).getPath(), destinationFolder);
            return true;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage(getString(R.string.prog_copy_another));
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Boolean copied) {
            super.onPostExecute(copied);
            if (copied) {
                Toast.makeText(context, "Copy Image", Toast.LENGTH_SHORT).show();
            }
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch needs RESULT_OK, so other codes and cancelled pickers are ignored. The move
        // and copy branches read the chosen folder from the select_folder extra.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            ImageMoveMainActivity.folders.clear();
            AppLogger.logError("load GalleryFolderLoad", "====>>>>");
        } else if (requestCode == requestMoveFolder && resultCode == RESULT_OK) {
            new MovePhotoTask(data.getStringExtra("select_folder")).execute();
        } else if (requestCode == requestCopyFolder && resultCode == RESULT_OK) {
            new CopyPhotoTask(data.getStringExtra("select_folder")).execute();
        } else if (requestCode == 402 && resultCode == RESULT_OK) {

        } else if (requestCode == 401 && resultCode == RESULT_OK) {
            // An account name returned from the chooser is saved both as a UserProfile in
            // preferences and in PreferenceHelper.AccountHolder, but only when the extra is
            // present.
            if (data != null && data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) != null) {
                UserProfile user = new UserProfile();
                user.userName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                preferences.setUser(user);
                PreferenceHelper.AccountHolder.setAccountName(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
            }
        }
    }

    @Override
    public void onBackPressed() {
        onClickBack();
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        // Hands the launching intent back as the result, so the caller gets its own extras plus
        // isOverActivity.
        Intent intent = getIntent();
        intent.putExtra("isOverActivity", finishAfterDelete);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disconnects only a client that exists and is connected.
        if (googleApiClient != null && googleApiClient.isConnected())
            googleApiClient.disconnect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A slide show still running when the screen is left stops with it.
        onClickCancelShow();
    }

    /**
     * One page per entry of the shared list. Each page it shows is stored in fragments under its
     * position, replacing the earlier one.
     */
    public class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            PhotoViewFragment fragment = PhotoViewFragment.newInstance("file://" + AllPhotoLoadActivity.photoList.get(position).getPath(), false);
            fragments.put(position, fragment);
            return fragment;
        }

        /**
         * After a recreate the pager gets its restored pages here without getItem, so each page
         * shown is registered here too.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoViewFragment fragment = (PhotoViewFragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // The count is read live from the shared list, so any change to the list needs the
            // adapter rebuild done in deleteCurrentPhoto.
            return AllPhotoLoadActivity.photoList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "Page " + position;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == requestCloudPermissions) {
            // One pass per result: each denied permission shows the long toast, and each granted
            // one calls PreferenceHelper.init when a network is up. An empty results array runs no
            // pass.
            for (int i = 0; i < grantResults.length; i++) {
                boolean permissionGranted = true;
                if (grantResults.length <= 0
                        || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context, "The app was not allowed to access Internet. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                    permissionGranted = false;
                }
                if (permissionGranted) {
                    if (GalleryFileUtils.isNetworkAvailable(context)) {
                        PreferenceHelper.init(PhotoViewActivity.this);
                    }
                }
            }
        }
    }

    /**
     * While a show runs, this stops the timer, restores the controls and swiping, and clears
     * slideShowRunning. Otherwise it flips the header and options bar together, based on whether
     * the options bar is on screen.
     */
    public void toggleSlideShowOrOptions(){

        if (slideShowRunning) {

            if (slideShowTimer != null) {
                slideShowTimer.cancel();
                handler.removeCallbacks(slideShowRunnable);
            }
            ll_option.setVisibility(View.VISIBLE);
            rl_header.setVisibility(View.VISIBLE);
            vp_images.setPagingEnabled(true);
            slideShowRunning = false;
            Toast.makeText(context, "Slide Show Off.", Toast.LENGTH_SHORT).show();

        } else {

            // isShown is also false when a parent is hidden. Both views always receive the same
            // visibility.
            int visibility = ll_option.isShown() ? View.GONE : View.VISIBLE;
            ll_option.setVisibility(visibility);
            rl_header.setVisibility(visibility);
        }
    }

}
