/*
 * Full-screen pager over the photos or videos of one private folder, with actions on the shown
 * file: delete, decrypt back to the normal gallery, share, edit, rotate, move or copy to another
 * private folder, set as cover, show details and run a slideshow. The folder and start page come
 * from the launching intent, and isVideo picks which static list is used throughout:
 * GalleryPrivateVideoFolderLoad.hiddenFolders or GalleryPrivateFolderLoad.hiddenFolders.
 * PhotoPagerAdapter builds one PhotoViewFragment per entry, and deleteCurrentImage removes entries
 * and rebuilds the adapter. Static flags on GalleryPrivateMainFragment drive the lock: onPause
 * arms it, and onResume sends the user to PasswordActivity unless skipResume or refreshOnResume
 * blocks it. Leaving with back returns isReload so the caller knows whether the folder changed.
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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.GoogleApiClient;
import com.belbefen.gallery.R;
import com.belbefen.gallery.fragment.GalleryPrivateFolderLoad;
import com.belbefen.gallery.fragment.GalleryPrivateMainFragment;
import com.belbefen.gallery.fragment.GalleryPrivateVideoFolderLoad;
import com.belbefen.gallery.fragment.PhotoViewFragment;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class PrivatePhotoviewActivity extends AppCompatActivity {

    /**
     * The view fields are filled by ButterKnife.bind in onCreate, after setContentView; before
     * that call they are null.
     */
    @BindView(R.id.ll_option)
    LinearLayout ll_option;

    @BindView(R.id.iv_more)
    ImageView iv_more;

    @BindView(R.id.iv_slideshow)
    ImageView iv_slideshow;

    @BindView(R.id.rl_header)
    RelativeLayout rl_header;
    @BindView(R.id.rl_slide_show)
    RelativeLayout rl_slide_show;

    @BindView(R.id.iv_rotate)
    ImageView iv_rotate;

    /**
     * Swiping is switched off with setPagingEnabled(false) while a slideshow runs and switched
     * back on when it is cancelled.
     */
    @BindView(R.id.vp_images)
    ScrollDisabledViewpager vp_images;

    @BindView(R.id.iv_slide_image)
    ImageView iv_slide_image;
    @BindView(R.id.iv_cancel_show)
    ImageView iv_cancel_show;

    Context context;

    ArrayList<String> imagePaths = new ArrayList<>();
    HashMap<Integer, TouchImageView1> touchImageViews = new HashMap<>();
    HashMap<Integer, PhotoViewFragment> photoFragments = new HashMap<>();

    /**
     * currentPos is both the pager page and the index into the folder's images list; folderPos is
     * the index of the folder inside hiddenFolders. pageCount is read by
     * PhotoPagerAdapter.getCount.
     */
    int pendingPos = 0,currentPos=0,folderPos = 0, slideShowPos = 0,pageCount=0;
    boolean slideShowRunning = false,isVideo=false;
    /**
     * Set once any file has been deleted from the folder; onBackPressed sends it back as the
     * isReload extra.
     */
    boolean imageRemoved = false ;
    /**
     * Both values are in milliseconds and go to Timer.schedule as the initial delay and the repeat
     * period.
     */
    final long slideShowDelay = 500,slideShowPeriod = 3000;

    /**
     * The two codes open the same picker screen; onActivityResult tells a move from a copy only by
     * which code comes back.
     */
    final int moveRequestCode = 301,copyRequestCode = 302;
    PhotoPagerAdapter pagerAdapter;

    AppPreferences prefs;
    Timer slideShowTimer;
    /**
     * Created in onCreate on the main thread, so runnables posted from the Timer's background
     * thread run where the ViewPager may be touched.
     */
    Handler handler;
    Runnable slideShowTask;
    boolean pendingFlag = false;
    private GoogleApiClient apiClient;
    /**
     * Request code for the network permissions asked in onClickCloud, matched in
     * onRequestPermissionsResult.
     */
    final int permissionRequestCode = 5;
    ProgressDialog progressDialog;
    String folderName;
    boolean deleteOnCloud = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = PrivatePhotoviewActivity.this;
        prefs = new AppPreferences(context);
        setTheme( prefs.getAppTheme());
        setContentView(R.layout.activity_private_photoview);
        ButterKnife.bind(this);
        // Cleared on entry so opening this screen from the private gallery does not count as a
        // return that needs the password.
        GalleryPrivateMainFragment.askPasswordOnResume = false;
        progressDialog = new ProgressDialog( context);
        progressDialog.setCancelable(false);

        // Missing extras fall back to position 0, folder 0 and photo mode.
        currentPos = getIntent().getIntExtra("select_pos",0);
        folderPos = getIntent().getIntExtra("folder_select_pos",0);
        folderName = getIntent().getStringExtra("folder_name");
        isVideo = getIntent().getBooleanExtra("isVideo",false);
        AppLogger.logError("isVideo","===>>>"+isVideo);

        DepthPageTransformer transformer = new DepthPageTransformer();
        vp_images.setPageTransformer(true, transformer);
        vp_images.setPagingEnabled(true);
        try {
            // The adapter reads the folder's size once in its constructor, so it must be built
            // after folderPos and isVideo are set above.
            pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Slideshow is offered only for photos.
        if (isVideo){
            iv_slideshow.setVisibility(View.GONE);
        }else {
            iv_slideshow.setVisibility(View.VISIBLE);
        }


        vp_images.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPos in step with swipes so every action below works on the page the
                // user sees.
                currentPos = position;
                AppLogger.logError("onPageSelected position","===>>>"+position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        vp_images.setAdapter(pagerAdapter);
        // Must follow setAdapter; before an adapter is set there are no pages to select.
        vp_images.setCurrentItem(currentPos);

        // slideShowTask is posted through this handler by the Timer in onClickSlideShow.
        handler = new Handler();
        // Advances the slideshow by one page and wraps back to the first one
        slideShowTask = new Runnable() {
            @Override
            public void run() {
                vp_images.setCurrentItem(slideShowPos);
                currentPos=slideShowPos;
                // slideShowPos is the next page to show. It resets to 0 past the folder's last
                // page.
                slideShowPos++;
                if (isVideo){
                    if(slideShowPos >= GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).images.size()){
                        slideShowPos = 0;

                    }
                }else {
                    if(slideShowPos >= GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).images.size()){
                        slideShowPos = 0;

                    }
                }

            }
        };
    }

    /**
     * Both cloud dialog buttons end here; the choice itself is only recorded in deleteOnCloud.
     */
    private void applyCloudChoice() {
        PreferenceHelper.init(this);
    }

    @OnClick
    public void onClickCancelShow(){
        // Cancelling the Timer stops future ticks, and removeCallbacks drops a tick already posted
        // but not yet run.
        if (slideShowTimer != null){
            slideShowTimer.cancel();
            handler.removeCallbacks(slideShowTask);
        }
        // Returns the pager to the last page the slideshow showed and allows swiping again.
        // Controls hidden by onClickSlideShow stay hidden until toggleControls shows them.
        vp_images.setCurrentItem(currentPos);
        vp_images.setPagingEnabled(true);
        rl_slide_show.setVisibility(View.GONE);

    }

    @OnClick
    public void onClickCloud(){

        // If either permission is missing the dialog is not shown; the answer arrives in
        // onRequestPermissionsResult instead.
        String[] permissions = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE};
        if (!(GalleryFileUtils.hasPermissions(context, permissions))) {
            ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
        } else {
            // With no network nothing happens at all.
            if (GalleryFileUtils.isNetworkAvailable(context)) {
                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_cloud, null);
                MyTextView tv_msg = dialogView.findViewById(R.id.tv_msg);
                MyTextView tv_title = dialogView.findViewById(R.id.tv_title);

                TypedValue typedValue = new TypedValue();
                context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                tv_title.setBackgroundColor(typedValue.data);

                final AlertDialog dialog = new AlertDialog.Builder(context).create();
                dialog.setView(dialogView);
                dialogView.findViewById(R.id.bt_keep).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        deleteOnCloud = false;
                        applyCloudChoice();
                    }
                });
                dialogView.findViewById(R.id.bt_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        deleteOnCloud = true;
                        applyCloudChoice();
                    }
                });
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        }
    }


    @OnClick
    public void onClickFilter(){
        // The editor gets the path of the current entry and the isPrivate flag.
        Intent intent = new Intent(context, ImageEditActivity.class);
        intent.putExtra("isPrivate",true);
        intent.putExtra("imagePath",isVideo?GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).images.get(currentPos).path:GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).images.get(currentPos).path);
        startActivity(intent);
    }
    @OnClick
    public void onClickRotate(){

        // Looks up the fragment that getItem stored for the current page in photoFragments.
        photoFragments.get(currentPos).rotateImage();

    }
    /**
     * Asks for confirmation first; only the OK button calls deleteCurrentImage, and cancel just
     * closes the dialog.
     */
    @OnClick
    public void onClickImgDelete() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_delete, null);
        MyTextView tv_msg = dialogView.findViewById(R.id.tv_msg);
        MyTextView tv_title = dialogView.findViewById(R.id.tv_title);
        tv_msg.setText("Are you sure you want to delete this file?");

        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        tv_title.setBackgroundColor(typedValue.data);

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setView(dialogView);
        dialogView.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                deleteCurrentImage();
            }
        });

        dialogView.findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();


    }
    @OnClick
    public void onClickMore(){


        // The popup is anchored to the more icon, and each item maps to one method of this class.
        PopupMenu popup = new PopupMenu(context, iv_more);
        final MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.image_more_option, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.opt_move:
                        chooseMoveFolder();
                        break;
                    case R.id.opt_copy:
                        chooseCopyFolder();
                        break;
                    case R.id.opt_info:
                        showImageDetails();
                        break;
                    case R.id.opt_cover:
                        setCoverPhoto();
                        break;

                }
                // Returns true for every item, so the click counts as handled.
                return true;
            }
        });
        popup.show();
    }

    public void setCoverPhoto() {

        // The map goes from folder name to the cover file path. Setting a cover overwrites any
        // earlier entry for the same folder, and the whole map is saved back. Video folders keep
        // their covers under the video keys.
        HashMap<String, String>coverPhoto = isVideo ? prefs.getPrivateFolderVideoCover() : prefs.getPrivateFolderCover();
        String folderKey ="";
        if (isVideo){
            folderKey = GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).folderName;
            coverPhoto.put(folderKey,GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).images.get(currentPos).path);
        }else{
            folderKey = GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).folderName;
            coverPhoto.put(folderKey,GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).images.get(currentPos).path);
        }

        if (isVideo) prefs.setPrivateFolderVideoCover(coverPhoto);
        else prefs.setPrivateFolderCover(coverPhoto);
        Toast.makeText(context,"Set Cover Photo ",Toast.LENGTH_SHORT).show();
    }

    @OnClick
    public void onClickPrivate(){
        // Confirmation dialog for taking the current file out of the private folder.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_encrypt_decrypt_image, null);
        MyTextView tv_msg = dialogView.findViewById(R.id.tv_msg);
        tv_msg.setText(getString(R.string.move_public));

        MyTextView tv_title = dialogView.findViewById(R.id.tv_title);
        tv_title.setText("Decrypt File");
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        tv_title.setBackgroundColor(typedValue.data);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(dialogView);

        dialogView.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The file is first added to the normal gallery, then removed from the private
                // folder through deleteCurrentImage; a failed copy keeps it in the vault. If
                // deleteFile fails, the private entry stays in the list.
                if (GalleryFileUtils.addPrivateImageToNormal(context,isVideo?GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).images.get(currentPos).path:GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).images.get(currentPos).path))
                    deleteCurrentImage();
            }
        });
        dialogView.findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
    @OnClick
    public void onClickShare(){

        // Set before leaving for the chooser, so coming back does not trigger the password screen.
        skipResume = true;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        File file;
        if (isVideo){
            file = new File(GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).images.get(currentPos).path);
        }else {
            file = new File(GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).images.get(currentPos).path);
        }
        // FileProvider builds a content URI whose authority is the package name plus
        // AppConstants.providerSuffix; FLAG_GRANT_READ_URI_PERMISSION above lets the receiving app
        // read it.
        Uri photoUri = FileProvider.getUriForFile(context, getApplicationContext().getPackageName() + AppConstants.providerSuffix, file);
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);

        startActivity(Intent.createChooser(shareIntent, "Share Images"));
    }

    public void chooseMoveFolder(){
        // remove_pos passes the current folder index to the picker, which sends the chosen folder
        // back as select_folder.
        Intent moveIntent = new Intent(context,MoveToPrivateFolderListActivity.class);
        moveIntent.putExtra("remove_pos",folderPos);
        startActivityForResult(moveIntent, moveRequestCode );

    }
    public void chooseCopyFolder(){
        // Same picker and extra as chooseMoveFolder; only copyRequestCode differs.
        Intent copyIntent = new Intent(context,MoveToPrivateFolderListActivity.class);
        copyIntent.putExtra("remove_pos",folderPos);
        startActivityForResult(copyIntent, copyRequestCode  );

    }

    /**
     * One-shot flag read by onResume. It is set before leaving for the share chooser, so the next
     * resume does not send the user to PasswordActivity.
     */
    boolean skipResume = false;
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Runs once per requested permission. Each denied result shows its own toast, and each
        // granted result calls PreferenceHelper.init if the network is up, so two grants can call
        // it twice.
        if (requestCode == permissionRequestCode){
            for (int i = 0; i < grantResults.length; i++) {

                boolean granted = true;
                if ((grantResults.length <= 0) || (grantResults[i] != PackageManager.PERMISSION_GRANTED)) {
                    granted = false;
                    Toast.makeText(context,"The app was not allowed to access Internet. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                }
                if (granted) {
                    if (GalleryFileUtils.isNetworkAvailable(context)) {
                        PreferenceHelper.init(this);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {

        // Request code 101 clears the static folder list held by ImageMoveMainActivity.
        if (requestCode == 101 && resultCode == RESULT_OK){
            ImageMoveMainActivity.folders.clear();
            AppLogger.logError("load GalleryFolderLoad","====>>>>");
        }
        else if (requestCode == moveRequestCode && resultCode == RESULT_OK ){
            // The picker's select_folder extra is the target path handed to the background task.
            new MoveImagesTask(data.getStringExtra("select_folder")).execute();

        }else if (requestCode == copyRequestCode && resultCode == RESULT_OK ){
            new CopyImagesTask(data.getStringExtra("select_folder")).execute();
        }

       else if (requestCode == 402 && resultCode == RESULT_OK) {

        }
       else if (requestCode == 401 && resultCode == RESULT_OK) {
            // Request code 401 with an account name stores it both as the saved UserProfile and in
            // PreferenceHelper.AccountHolder.
            if (data != null && data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)!= null){
                UserProfile user = new UserProfile();
                user.userName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                prefs.setUser(user);
                PreferenceHelper.AccountHolder.setAccountName(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
            }
        }


    }
    @Override
    public void onBackPressed() {


        // Clearing askPasswordOnResume and setting refreshOnResume keeps the lock check in onResume from
        // firing while this screen closes.
        GalleryPrivateMainFragment.askPasswordOnResume = false;
        GalleryPrivateMainFragment.refreshOnResume = true;
        AppLogger.logError("PrivatePhotoviewActivity","onBackPressed");

        // Reuses the launching intent, so its original extras go back together with isReload.
        Intent intent = getIntent();
        intent.putExtra("isReload",imageRemoved);
        setResult(RESULT_OK,intent);
        finish();

    }
    @OnClick
    public void onClickSlideShow(){
        // The slideshow starts at the page being viewed, and swiping is disabled so the user
        // cannot fight the timer.
        slideShowPos = currentPos;
        vp_images.setPagingEnabled(false);


        // Controls are hidden only when visible; the slideshow overlay then replaces them.
        if (ll_option.isShown()){
            ll_option.setVisibility(View.GONE);
            rl_header.setVisibility(View.GONE);

        }
        rl_slide_show.setVisibility(View.VISIBLE);



        // The first tick comes after slideShowDelay (500 ms), then one every slideShowPeriod (3000
        // ms). A new Timer is created on each click; an earlier one is cancelled first.
        if (slideShowTimer != null) slideShowTimer.cancel();
        slideShowTimer = new Timer();
        slideShowTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer ticks run on a background thread, so the page change is posted to the
                // main-thread handler.
                handler.post(slideShowTask);
                slideShowRunning = true;
            }
        }, slideShowDelay, slideShowPeriod);
    }
    @Override
    protected void onPause() {
        super.onPause();
        AppLogger.logError("PrivatePhotoviewActivity","pause");

        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
        }
        // Arms the lock for the next onResume; onBackPressed and onClickShare are the shown ways
        // around it.
        GalleryPrivateMainFragment.askPasswordOnResume = true;
    }
    @Override
    protected void onResume() {
        super.onResume();
        AppLogger.logError("condition","isPasswordPageLoad===>>>"+GalleryPrivateMainFragment.askPasswordOnResume+"isBackPage===>>"+GalleryPrivateMainFragment.refreshOnResume);
        // The flag is cleared as it is read, so it skips one resume only.
        if (skipResume){
            skipResume = false;
        }else {
            // Relock path: the activity finishes behind PasswordActivity. It only runs when the
            // pause was not caused by our own share flow (skipResume) and onBackPressed
            // has not set refreshOnResume.
            if (GalleryPrivateMainFragment.askPasswordOnResume && !GalleryPrivateMainFragment.refreshOnResume) {
                GalleryPrivateMainFragment.askPasswordOnResume = false;
                startActivity(new Intent(context, PasswordActivity.class));
                finish();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppLogger.logError("PrivatePhotoviewActivity","onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running slideshow must not post page changes to a finished screen.
        if (slideShowTimer != null) slideShowTimer.cancel();
        // Safe to call when slideShowTask was never posted.
        handler.removeCallbacks(slideShowTask);
    }
    /**
     * Background task run after the copy picker returns. It passes the file at pos to
     * GalleryFileUtils.moveEncryptedFile and then GalleryFileUtils.moveFile with the chosen folder
     * path, and on the main thread shows a toast.
     */
    class CopyImagesTask extends AsyncTask<Void, Void, Boolean> {

        String folderPath;
        // The page shown when the copy was chosen; a swipe meanwhile must not change the file.
        int pos = currentPos;

        public CopyImagesTask(String folderPath) {
            this.folderPath = folderPath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Runs off the main thread and reads the static folder lists directly.
            if (isVideo){
                GalleryFileUtils.moveEncryptedFile(context,GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).images.get(pos).path,folderPath);
                GalleryFileUtils.moveFile(context,GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).images.get(pos).path,folderPath);
            }else {
                GalleryFileUtils.moveEncryptedFile(context,GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).images.get(pos).path,folderPath);
                GalleryFileUtils.moveFile(context,GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).images.get(pos).path,folderPath);

            }

            // The result is always true, so the toast always shows, whatever the two calls did.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean copy) {
            super.onPostExecute(copy);

            if (copy) {
                Toast.makeText(context, "Copy to Folder", Toast.LENGTH_SHORT).show();

            }
        }
    }
    /**
     * Same file calls as CopyImagesTask; afterwards it also removes the entry from this folder
     * through deleteCurrentImage.
     */
    class MoveImagesTask extends AsyncTask<Void, Void, Boolean> {

        String folderPath;
        // The page shown when the move was chosen; a swipe meanwhile must not change the file.
        int pos = currentPos;

        public MoveImagesTask(String folderPath) {
            this.folderPath = folderPath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            if (isVideo){
                GalleryFileUtils.moveEncryptedFile(context,GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).images.get(pos).path,folderPath);
                GalleryFileUtils.moveFile(context,GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).images.get(pos).path,folderPath);
            }else {
                GalleryFileUtils.moveEncryptedFile(context,GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).images.get(pos).path,folderPath);
                GalleryFileUtils.moveFile(context,GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).images.get(pos).path,folderPath);

            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean move) {
            super.onPostExecute(move);

            if (move) {
                // Restores the position captured when the task was created, so deleteCurrentImage
                // acts on the moved file even if the user swiped while the task ran.
                currentPos = pos;
                deleteCurrentImage();
                Toast.makeText(context, "Move images into another folder", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Builds pages from the static list chosen by isVideo. The count is fixed at construction, so
     * any change to the list must be followed by a new adapter, as deleteCurrentImage does.
     */
    public class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
            if (isVideo){
                pageCount = GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).images.size();
            }else {
                pageCount = GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).images.size();
            }

        }

        @Override
        public Fragment getItem(int position) {
            PhotoViewFragment fragment;
            if (isVideo){
                fragment = PhotoViewFragment.newInstance(GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).images.get(position).path, true);
            }else {
                fragment = PhotoViewFragment.newInstance(GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).images.get(position).path, true);

            }
            // Records each fragment under its page index for onClickRotate.
            // FragmentStatePagerAdapter may call getItem again for the same page, which replaces
            // the entry.
            photoFragments.put(position, fragment);
            return fragment;

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "Page " + position;
        }

        @Override
        public int getCount() {
            // Returns the snapshot taken in the constructor, not the live list size.
            return pageCount;
        }
    }
    /**
     * Deletes the file at currentPos with GalleryFileUtils.deleteFile and also calls
     * deleteEncryptedFile for that path. Only if deleteFile reports success is the list entry
     * dropped and the pager rebuilt. Example with three entries and currentPos 1: after removal
     * two remain, so a new adapter is set and page 1 now shows what was entry 2. With one left,
     * currentPos resets to 0; with none left the screen closes through onBackPressed, returning
     * isReload true.
     */
    public void deleteCurrentImage(){

        boolean isDeleted = false;
        if (isVideo){
            isDeleted = GalleryFileUtils.deleteFile(context,GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).images.get(currentPos).path);
            // The result of deleteEncryptedFile is not checked; only deleteFile decides whether
            // the entry is removed.
            GalleryFileUtils.deleteEncryptedFile(context,GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).images.get(currentPos).path);
        }else {
            isDeleted = GalleryFileUtils.deleteFile(context,GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).images.get(currentPos).path);
            GalleryFileUtils.deleteEncryptedFile(context,GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).images.get(currentPos).path);
        }
        if (isDeleted) {
            imageRemoved = true;
            if (isVideo){
                GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).images.remove(currentPos);
                // Page indexes shift after a removal, so the stored fragments would point at the
                // wrong files.
                photoFragments.clear();

            }else {
                GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).images.remove(currentPos);
                photoFragments.clear();

            }
            if (isVideo){
                // A fresh adapter is needed because the old one keeps the pre-deletion pageCount.
                if(GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).images.size() > 1) {
                    pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
                    vp_images.setAdapter(pagerAdapter);
                    vp_images.setCurrentItem(currentPos);
                } else if(GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).images.size() == 1) {
                    pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
                    vp_images.setAdapter(pagerAdapter);
                    currentPos = 0;
                    vp_images.setCurrentItem(currentPos);
                } else {
                    // An empty folder has nothing to show, so the screen closes and reports the
                    // change to its caller.
                    onBackPressed();

                }
            }else {
                if(GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).images.size() > 1) {
                    pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
                    vp_images.setAdapter(pagerAdapter);
                    vp_images.setCurrentItem(currentPos);
                } else if(GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).images.size() == 1) {
                    pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
                    vp_images.setAdapter(pagerAdapter);
                    currentPos = 0;
                    vp_images.setCurrentItem(currentPos);
                } else {
                    onBackPressed();
                }
            }

        }

    }
    /**
     * isShown is also false when an ancestor view is hidden, in which case both views are made
     * visible.
     */
    public void toggleControls(){
        if (ll_option.isShown()){

            ll_option.setVisibility(View.GONE);
            rl_header.setVisibility(View.GONE);

        }else {
            ll_option.setVisibility(View.VISIBLE);

            rl_header.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Dialog with the current file's name, path, date and size.
     */
    public void showImageDetails() {


        final Dialog dialog = new Dialog( context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_item_details);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // The path is resolved from the static list at the moment the menu item is chosen.
        String imagePath = isVideo?GalleryPrivateVideoFolderLoad.hiddenFolders.get(folderPos).images.get(currentPos).path:GalleryPrivateFolderLoad.hiddenFolders.get(folderPos).images.get(currentPos).path;

        File file = new File(imagePath);
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(String.valueOf(file));
            String dateDigitized = exif.getAttribute(ExifInterface.TAG_DATETIME_DIGITIZED);
            String imageLength = exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
            String imageWidth = exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
            String fileSource = exif.getAttribute(ExifInterface.TAG_FILE_SOURCE);
            String width = exif.getAttribute(ExifInterface.TAG_PIXEL_X_DIMENSION);
            String height = exif.getAttribute(ExifInterface.TAG_PIXEL_Y_DIMENSION);

        } catch (IOException e) {
            e.printStackTrace();
        }

        final MyTextView tv_date = dialog.findViewById(R.id.tv_date);
        final MyTextView tv_name = dialog.findViewById(R.id.tv_name);
        final MyTextView tv_path = dialog.findViewById(R.id.tv_path);
        final MyTextView tv_size = dialog.findViewById(R.id.tv_size);
        final MyTextView tv_ok = dialog.findViewById(R.id.tv_ok);

        // The date shown is the file's last-modified time, formatted as day-month-year.
        Date lastModDate = new Date(file.lastModified());
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

        tv_date.setText("Created on : "+dateFormat.format(lastModDate));
        tv_name.setText("Name : "+file.getName());
        tv_path.setText("Path : "+imagePath);

        DecimalFormat sizeFormat = new DecimalFormat("0.00");

        long sizeBytes = file.length();
        // Both divisions are integer divisions on a long, so decimals are always .00. For example,
        // 3000 bytes gives 3000/1024 = 2, which shows "2.00 KB". 5,000,000 bytes gives 4882 KB,
        // which is at least 1024, so it shows 5,000,000/1,048,576 = 4 as "4.00 MB".
        String fileSize = sizeBytes / 1024 < 1024 ? sizeFormat.format( sizeBytes / 1024): sizeFormat.format((sizeBytes / (1024*1024)));
        String unit =  sizeBytes/1024 < 1024? " KB" : " MB";
        tv_size.setText("Size : "+fileSize.concat(unit));
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
