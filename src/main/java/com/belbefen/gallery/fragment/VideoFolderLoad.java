/*
 * Lists the device's videos grouped by folder and offers folder-level actions: rename, delete,
 * move, copy, make private, set a cover, share, show details and cloud sync. On every resume,
 * LoadVideosTask queries MediaStore and rebuilds the static MainActivity.videoList, which all
 * adapters and tasks here index into. It seeds the stored cover map on a first load and then binds
 * or refreshes the adapter for the current mode: 1 for grid, 2 for staggered grid, anything else
 * for list. showFolderMenu records the tapped index in selectedPos, which later dialogs, activity
 * results and background tasks read back. Each background task shows the shared progressDialog,
 * changes files off the main thread, then updates the list and calls refreshAdapter on the main
 * thread.
 */
package com.belbefen.gallery.fragment;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.belbefen.gallery.R;
import com.belbefen.gallery.activity.AllVideoLoadActivity;
import com.belbefen.gallery.activity.CoverVideoPhotoActivity;
import com.belbefen.gallery.activity.ImageMoveMainActivity;
import com.belbefen.gallery.activity.MainActivity;
import com.belbefen.gallery.activity.MoveToVidoeFolderListActivity;
import com.belbefen.gallery.adapter.FolderVideoListViewAdapter;
import com.belbefen.gallery.adapter.FolderVideoStragViewAdapter;
import com.belbefen.gallery.adapter.VideoFolderListAdapter;
import com.belbefen.gallery.callback.ProgressListener;
import com.belbefen.gallery.model.UserProfile;
import com.belbefen.gallery.model.VideoFolder;
import com.belbefen.gallery.model.VideoItem;
import com.belbefen.gallery.utils.AppConstants;
import com.belbefen.gallery.utils.AppLogger;
import com.belbefen.gallery.utils.AppPreferences;
import com.belbefen.gallery.utils.GalleryFileUtils;
import com.belbefen.gallery.utils.PreferenceHelper;
import com.belbefen.gallery.widget.MyEditText;
import com.belbefen.gallery.widget.MyTextView;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Implements ProgressListener through onRefresh and onViewModeChanged, and each adapter is
 * constructed with this fragment as its listener argument. The layout mode, the selected folder
 * index and the resumeLoad flag are the state shared between the menu, the activity results and
 * the load task.
 */
public class VideoFolderLoad extends androidx.fragment.app.Fragment implements ProgressListener {
    /**
     * Shared by every folder task for its busy indicator; created non-cancelable in onCreateView,
     * and RenameFolderTask swaps in a fresh instance before showing it.
     */
    ProgressDialog progressDialog;
    /**
     * Holds the persisted layout mode and the folder-name-to-cover-path map; it is created in
     * onCreateView, so onResume and every task rely on the view having been created first.
     */
    AppPreferences folderStore;
    private FolderLoadCallback callback;
    Context context;
    /**
     * Request code for the destination picker opened by the copy action; its result starts
     * CopyFolderTask.
     */
    final int requestCopy = 110;
    /**
     * Request code for AllVideoLoadActivity; an OK result makes the next load reuse the existing
     * adapter instead of building a new one.
     */
    final int requestAllVideos = 112;
    /**
     * Request code for the destination picker opened by the move action; its result starts
     * MoveFolderTask.
     */
    final int requestMove = 109;
    /**
     * Permission request code used by the cloud action and matched in onRequestPermissionsResult.
     */
    final int requestPermission = 5;
    /**
     * internetGranted follows the latest permission result, and deleteCloud records which button
     * the cloud dialog closed with. While resumeLoad is true, LoadVideosTask builds a fresh
     * adapter; while it is false, the task reuses the existing one.
     */
    boolean internetGranted = false, deleteCloud = false, resumeLoad = true;
    /**
     * Folder name to cover video path, filled only when the stored cover map is empty and then
     * written to folderStore in a single call.
     */
    HashMap<String, String> coverPaths = new HashMap<>();
    /**
     * ButterKnife fills these three views in onCreateView; each shows the same folders in a
     * different layout, and only the one for the current mode is visible.
     */
    @BindView(R.id.rv_folder)
    RecyclerView rv_folder;
    @BindView(R.id.gv_folder)
    RecyclerView gv_folder;
    @BindView(R.id.rv_stargl_folder)
    RecyclerView rv_stargl_folder;
    /**
     * One adapter per layout mode, all over MainActivity.videoList; each stays null until a load
     * or a mode change builds it, which refreshAdapter depends on.
     */
    VideoFolderListAdapter gridFolderAdapter;
    FolderVideoListViewAdapter listFolderAdapter;
    FolderVideoStragViewAdapter staggeredFolderAdapter;
    /**
     * Index into MainActivity.videoList of the folder whose menu was opened last; rename, move,
     * copy, details and share read it later, so it must still point at the same folder when their
     * work runs.
     */
    int selectedPos;
    /**
     * 1 means grid, 2 means staggered grid, and any other value means list; it comes from the
     * arguments in onCreate and is replaced from preferences on every onResume.
     */
    private int mode;

    /**
     * Stores the mode under "param1", the key onCreate reads back; e.g. newInstance(2) starts the
     * fragment in staggered mode until onResume loads the saved preference.
     */
    public static VideoFolderLoad newInstance(int mode) {
        VideoFolderLoad videoFolderLoad = new VideoFolderLoad();
        Bundle bundle = new Bundle();
        bundle.putInt("param1", mode);
        videoFolderLoad.setArguments(bundle);
        return videoFolderLoad;
    }

    /**
     * Builds one content Uri per video in the folder, using the FileProvider authority formed from
     * the package name plus AppConstants.providerSuffix. The read-grant flag lets the receiving
     * app open them, and everything goes out in a single multi-item send through a chooser.
     * sharePos must be a valid index into MainActivity.videoList.
     */
    private void shareFolder(int sharePos) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some Photos.");
        intent.setType("video/*");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ArrayList<Uri> files = new ArrayList<>();

        // Walks the folder's videos in list order, so the shared Uris keep the folder's
        // newest-first order from the MediaStore query.
        for (int i = 0; i < MainActivity.videoList.get(sharePos).getVideos().size(); i++) {
            File file = new File(MainActivity.videoList.get(sharePos).getVideos().get(i).videoPath);
            Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext()
                    .getPackageName() + AppConstants.providerSuffix, file);
            files.add(uri);
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        startActivity(Intent.createChooser(intent, "Share Photos"));
    }

    /**
     * Binds the views, creates the progress dialog and preference store, and gives each
     * RecyclerView its own layout manager: vertical list, two-column grid, or two-span staggered
     * grid. Visibility then follows the mode from the arguments; adapters are attached later by
     * LoadVideosTask.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery_folder_load, container, false);
        // Must run before any RecyclerView field is used, since those fields are null until
        // ButterKnife binds them.
        ButterKnife.bind(this, view);
        context = getActivity();
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        folderStore = new AppPreferences(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        StaggeredGridLayoutManager staggeredGridLayoutManager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // This gap strategy lets the staggered manager move items between the two spans to close
        // gaps left by items of uneven height.
        staggeredGridLayoutManager1.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        rv_stargl_folder.setLayoutManager(staggeredGridLayoutManager1);
        gv_folder.setLayoutManager(gridLayoutManager);
        rv_folder.setLayoutManager(linearLayoutManager);
        // At this point mode is still the argument value from onCreate; onResume replaces it with
        // the saved preference before the first load is shown.
        if (mode == 1) {
            gv_folder.setVisibility(View.VISIBLE);
            rv_folder.setVisibility(View.GONE);
            rv_stargl_folder.setVisibility(View.GONE);
        } else if (mode == 2) {

            gv_folder.setVisibility(View.GONE);
            rv_folder.setVisibility(View.GONE);
            rv_stargl_folder.setVisibility(View.VISIBLE);
        } else {

            rv_folder.setVisibility(View.VISIBLE);
            gv_folder.setVisibility(View.GONE);
            rv_stargl_folder.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Reports on the selected folder's first video, the newest one by the load order: its name,
     * full path, last-modified date and size. The folder must hold at least one video, since
     * get(0) is read unconditionally.
     */
    public void showDetailsDialog() {
        final Dialog dialog = new Dialog(context);


        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_item_details);


        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        String path = MainActivity.videoList.get(selectedPos).getVideos().get(0).videoPath;
        File file = new File(path);
        try {
            ExifInterface exif = new ExifInterface(String.valueOf(file));
            exif.getAttribute(ExifInterface.TAG_DATETIME_DIGITIZED);
            exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
            exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
            exif.getAttribute(ExifInterface.TAG_FILE_SOURCE);
            exif.getAttribute(ExifInterface.TAG_PIXEL_X_DIMENSION);
            exif.getAttribute(ExifInterface.TAG_PIXEL_Y_DIMENSION);
        } catch (IOException e) {
            e.printStackTrace();
        }
        MyTextView tv_ok = (MyTextView) dialog.findViewById(R.id.tv_ok);
        MyTextView tv_name = (MyTextView) dialog.findViewById(R.id.tv_name);
        MyTextView tv_path = (MyTextView) dialog.findViewById(R.id.tv_path);
        MyTextView tv_size = (MyTextView) dialog.findViewById(R.id.tv_size);
        MyTextView date = (MyTextView) dialog.findViewById(R.id.tv_date);

        // lastModified gives milliseconds since the epoch, formatted day-month-year in the default
        // time zone, e.g. "Created on : 05-03-2021".
        Date dateModified = new Date(file.lastModified());
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String dateString = df.format(dateModified);
        date.setText("Created on : " + dateString);
        tv_name.setText("Name : " + file.getName());
        tv_path.setText("Path : " + path);
        long fileSize = file.length();
        String size = "";
        DecimalFormat format = new DecimalFormat("0.00");
        // Both divisions are integer divisions, so the shown value is whole units with ".00". For
        // example, 512,000 bytes gives 500 and prints "500.00 KB", while 3,500,000 bytes gives
        // 3417 KB, which is not under 1024, so it prints 3 as "3.00 MB".
        long fileKbSize = fileSize / 1024;
        long fileMbSize = fileSize / (1024 * 1024);
        if (fileKbSize < 1024) {
            size = format.format(fileKbSize);
            size = size.concat(" KB");
        } else {
            size = format.format(fileMbSize);
            size = size.concat(" MB");
        }
        tv_size.setText("Size : " + size);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * Dispatches on the request code, and only RESULT_OK results have any effect. The move and
     * copy pickers return the destination directory as "select_folder" and its name as
     * "folder_name", and both tasks act on the folder at selectedPos.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                ImageMoveMainActivity.folders.clear();
                AppLogger.logError("load GalleryFolderLoad", "====>>>>");
            }
        } else if (requestCode == requestMove) {
            if (resultCode == Activity.RESULT_OK) {
                // Runs after the picker closes, using the selectedPos that showFolderMenu stored
                // before the picker was launched.
                new MoveFolderTask(data.getStringExtra("select_folder"),
                        data.getStringExtra("folder_name")).execute();
            }
        } else if (requestCode == requestCopy) {
            if (resultCode == Activity.RESULT_OK) {
                new CopyFolderTask(data.getStringExtra("select_folder"),
                        data.getStringExtra("folder_name")).execute();
            }
        } else if (requestCode == 402) {
            if (resultCode == Activity.RESULT_OK) {
                MainActivity.accountLinked = false;
            }
        } else if (requestCode == 401) {
            if (resultCode == Activity.RESULT_OK) {
                // Only a result that carries an account name is stored, both as the user profile
                // in preferences and through PreferenceHelper.AccountHolder.
                if (data != null && data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) != null) {
                    UserProfile userProfile = new UserProfile();
                    userProfile.userName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    folderStore.setUser(userProfile);
                    MainActivity.accountLinked = false;
                    PreferenceHelper.AccountHolder.setAccountName(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
                }
            }

        }
        else if (requestCode == requestAllVideos) {
            if (resultCode == Activity.RESULT_OK) {
                AppLogger.logError("videoFolder", "===>>>onActivity");
                // onActivityResult is delivered before onResume, so the load started by the
                // following onResume sees resumeLoad false and refreshes the existing adapter,
                // then sets the flag back to true.
                resumeLoad = false;
            }
        }

    }

    /**
     * Only initialises PreferenceHelper with the context, whichever button led here; deleteCloud
     * is set just before the call.
     */
    private void startCloudSync() {
        PreferenceHelper.init(context);
    }

    /**
     * Handles each grant result in turn, so internetGranted ends up reflecting the last one. A
     * denied entry shows the toast, and a granted entry while a network is available calls
     * PreferenceHelper.init. With both of the cloud menu's permissions granted, init therefore
     * runs twice.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == requestPermission) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults.length > 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    internetGranted = true;
                } else {
                    internetGranted = false;
                    Toast.makeText(context, "The app was not allowed to access " +
                            "Internet. Hence, it cannot function properly. Please consider " +
                            "granting it this permission", Toast.LENGTH_LONG).show();
                }

                if (internetGranted && GalleryFileUtils.isNetworkAvailable(context)) {
                    AppLogger.logError("cloud", "====>>>>");
                    PreferenceHelper.init(context);
                }
            }
        }
    }

    private void refreshAdapter() {
        // The adapter for the current mode must already exist; it is built only by LoadVideosTask
        // or onViewModeChanged. Mode 1 is the grid, mode 2 the staggered grid, and any other value the
        // list.
        if (mode == 1) {
            gridFolderAdapter.notifyDataSetChanged();
        } else if (mode == 2) {
            staggeredFolderAdapter.notifyDataSetChanged();
        } else {
            listFolderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With arguments present but no "param1", mode defaults to 1 (grid); with no arguments it
     * stays 0, which every branch treats as list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mode = getArguments().getInt("param1", 1);
        }

    }

    /**
     * A listener callback that reloads every folder from MediaStore, replacing
     * MainActivity.videoList.
     */
    @Override
    public void onRefresh() {
        new LoadVideosTask().execute();


    }

    /**
     * Deletes every file in the folder at folder_pos through GalleryFileUtils.deleteFile, then
     * drops the folder from the list. The index is fixed when the task is created, so the list
     * must not be reordered before onPostExecute runs.
     */
    class DeleteFolderTask extends AsyncTask<Void, Void, Void> {

        int folder_pos;

        public DeleteFolderTask(int folder_pos) {
            this.folder_pos = folder_pos;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage(getString(R.string.prog_delete));
            progressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... params) {
            for (int i = 0; i < MainActivity.videoList.get(folder_pos).getVideos().size();
                 i++) {

                GalleryFileUtils.deleteFile(context, MainActivity.videoList.get(folder_pos).getVideos().get(i).videoPath);


            }


            return null;
        }

        /**
         * The folder is removed on the main thread, after all deletions, so the adapter never sees
         * the list change while it is drawing.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            MainActivity.videoList.remove(folder_pos);

            refreshAdapter();

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }

    /**
     * Moves every video of the selected folder into a new sibling directory named newName and
     * re-keys the stored cover. showRenameDialog has already set the new folder name on the model
     * before this runs.
     */
    class RenameFolderTask extends AsyncTask<Void, Void, Boolean> {

        String newName = "", oldName = "";

        public RenameFolderTask(String newName, String oldName) {
            this.newName = newName;
            this.oldName = oldName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog replaces the shared one, so later tasks also show this instance.
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.prog_rename));
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            ArrayList<VideoItem> videos = MainActivity.videoList.get(selectedPos).getVideos();
            String firstVideoPath = videos.get(0).videoPath;
            // The splits array is only logged; the parent directory used next comes from
            // File.getParent.
            String[] splits = firstVideoPath.split(File.separator);
            AppLogger.logError("splits", "===>>>" + splits[splits.length - 2]);
            File sourceFile = new File(firstVideoPath);
            // The new folder sits beside the old one. For /storage/emulated/0/DCIM/Trip/a.mp4,
            // getParent is /storage/emulated/0/DCIM/Trip and the text before its last slash is
            // /storage/emulated/0/DCIM, so the target becomes /storage/emulated/0/DCIM/newName.
            String path = sourceFile.getParent().substring(0, sourceFile.getParent().lastIndexOf("/"));
            AppLogger.logError("getString", "===>>" + sourceFile.getParent());
            File file = new File(path, newName);
            // Created only when missing; renaming to the name of an existing sibling puts the
            // videos into that directory.
            if (!file.exists())
                file.mkdirs();
            for (int i = 0; i < MainActivity.videoList.get(selectedPos).getVideos().size(); i++) {


                // moveFileReplace returns the video's new path or null; on null the model keeps
                // the old path for that video.
                String newPath = GalleryFileUtils.moveFileReplace(context,
                        MainActivity.videoList.get(selectedPos).getVideos().get(i).videoPath, file.getAbsolutePath());
                if (newPath != null) {
                    MainActivity.videoList.get(selectedPos).getVideos().get(i).videoPath = newPath;
                }
            }

            // The cover entry is re-keyed from the old folder name to the new one, with the cover's
            // path in the renamed folder, so a stored cover follows the rename. With no entry under
            // oldName, newName is stored with a null value.
            HashMap<String, String> coverPaths = folderStore.getFolderVideoCover();
            String coverPath = coverPaths.get(oldName);
            AppLogger.logError("rename", "coverpath====>>>" + coverPath);
            coverPaths.put(newName, coverPath == null ? null : new File(file, new File(coverPath).getName()).getAbsolutePath());
            coverPaths.remove(oldName);
            folderStore.setFolderVideoCover(coverPaths);


            // Always returns true, so onPostExecute always refreshes the list and shows the toast.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (aBoolean) {

                refreshAdapter();
                Toast.makeText(context, "Rename Folder", Toast.LENGTH_SHORT).show();


            }

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        }
    }

    /**
     * Passes each video of the folder at folder_pos to GalleryFileUtils.encryptToFolder, deletes
     * the original, and then removes the folder from the list once all of them are done.
     */
    class MovePrivateTask extends AsyncTask<Void, Void, Boolean> {
        int folder_pos;

        public MovePrivateTask(int folder_pos) {
            this.folder_pos = folder_pos;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage(getString(R.string.prog_move_private));
            progressDialog.show();
        }

        /**
         * Walks the list by index while reading it on the background thread; the list must keep
         * its size until the loop ends.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            for (int i = 0; i < MainActivity.videoList.get(folder_pos).getVideos().size(); i++) {
                AppLogger.logError("MoveToPrivateAsyn", "imageDetalisArrayList====>>" + MainActivity.videoList.get(folder_pos).getVideos().get(i).videoPath);
                GalleryFileUtils.encryptToFolder(context, MainActivity.videoList.get(folder_pos).getVideos().get(i).videoPath);
                GalleryFileUtils.deleteFile(context, MainActivity.videoList.get(folder_pos).getVideos().get(i).videoPath);
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (aBoolean) {
                MainActivity.videoList.remove(folder_pos);
                refreshAdapter();
                Toast.makeText(context, "Move Folder into Private", Toast.LENGTH_SHORT).show();
            }
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        }
    }

    /**
     * Moves the selected folder's videos into the picked directory; folder_name is stored but only
     * folder_path is used as the target.
     */
    class MoveFolderTask extends AsyncTask<Void, Void, Boolean> {
        String folder_path = "", folder_name = "", move_path = "";
        ArrayList<VideoItem> videoDetails = new ArrayList<>();

        public MoveFolderTask(String folder_path, String folder_name) {
            this.folder_path = folder_path;
            this.folder_name = folder_name;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage(getString(R.string.prog_move_another));
            progressDialog.show();
        }

        /**
         * Always returns true, whatever moveFile returned for each video.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            for (int i = 0; i < MainActivity.videoList.get(selectedPos).getVideos().size(); i++) {
                AppLogger.logError("MoveToPrivateAsyn", "imageDetalisArrayList====>>" + MainActivity.videoList.get(selectedPos).getVideos().get(i).videoPath);
                // Each file is copied first and its source deleted second, only when the copy made
                // a file. The new location is recorded in videoDetails, while the entries in
                // MainActivity.videoList keep their old paths.
                move_path = GalleryFileUtils.moveFile(context, MainActivity.videoList.get(selectedPos).getVideos().get(i).videoPath, folder_path);
                if (move_path != null)
                    GalleryFileUtils.deleteFile(context, MainActivity.videoList.get(selectedPos).getVideos().get(i).videoPath);

                VideoItem videoItem = new VideoItem();
                // move_path is null when moveFile failed, so the collected item then has a null
                // path.
                videoItem.videoPath = move_path;
                videoDetails.add(videoItem);
            }
            return true;
        }

        /**
         * The Handler is created on the main thread, so the refresh and the dismissal run there
         * 400 ms after the work finishes.
         */
        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (aBoolean) {
                        refreshAdapter();

                        Toast.makeText(context, "Move Folder into Private", Toast.LENGTH_SHORT).show();
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }, 400);
        }
    }

    /**
     * Copies the selected folder's videos into the picked directory with moveFile and never
     * deletes the sources, so MainActivity.videoList is left as it was.
     */
    class CopyFolderTask extends AsyncTask<Void, Void, Boolean> {
        String folder_path = "", folder_name = "";

        public CopyFolderTask(String folder_path, String folder_name) {
            this.folder_path = folder_path;
            this.folder_name = folder_name;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage(getString(R.string.prog_copy_another));
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            AppLogger.logError("MoveToPrivateAsyn", "imageDetalisArrayList====>>" + folder_name);
            AppLogger.logError("MoveToPrivateAsyn", "select_fpos====>>" + selectedPos);
            for (int j = 0; j < MainActivity.videoList.get(selectedPos).getVideos().size(); j++) {
                AppLogger.logError("MoveToPrivateAsyn", "imageDetalisArrayList====>>" + MainActivity.videoList.get(selectedPos).getVideos().get(j).videoPath);
                // The returned path is ignored, and the copy entries are not added to any folder
                // model; they only appear after a later reload from MediaStore.
                GalleryFileUtils.moveFile(context, MainActivity.videoList.get(selectedPos).getVideos().get(j).videoPath, folder_path);
            }

            return true;
        }

        /**
         * As with a move, the refresh and the dismissal are delayed 400 ms on a Handler created on
         * the main thread.
         */
        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (aBoolean) {
                        refreshAdapter();

                        Toast.makeText(context, "Copy Folder", Toast.LENGTH_SHORT).show();
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }, 400);

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    /**
     * Runs on every return to the fragment, including after each activity started from the menu.
     * It re-reads the saved layout mode and reloads all folders, so changes made elsewhere are
     * picked up.
     */
    @Override
    public void onResume() {
        super.onResume();
        mode = folderStore.getDefaultLayoutView();
        new LoadVideosTask().execute();
    }

    /**
     * Serialises the folder's VideoItem list to JSON with Gson and passes it, the folder index and
     * the folder name to AllVideoLoadActivity. Its OK result comes back under requestAllVideos.
     */
    public void openFolder(int folder_pos) {
        AppLogger.logError("folder_name", "===>>>" + MainActivity.videoList.get(folder_pos).getFolderName());
        AppLogger.logError("select_pos", "===>>>" + folder_pos);
        Gson gson = new Gson();
        String videoList = gson.toJson(MainActivity.videoList.get(folder_pos).getVideos());
        Intent intent = new Intent(context, AllVideoLoadActivity.class);
        intent.putExtra("select_pos", folder_pos);
        intent.putExtra("all_videos", videoList);
        intent.putExtra("folder_name", MainActivity.videoList.get(folder_pos).getFolderName());
        startActivityForResult(intent, requestAllVideos);
    }

    /**
     * Saves the new mode as the default layout and shows only that mode's view. It then binds a
     * brand-new adapter over MainActivity.videoList, so the next refreshAdapter for this mode has
     * an adapter to notify.
     */
    @Override
    public void onViewModeChanged(final int mode) {
        this.mode = mode;
        folderStore.setDefaultLayoutView(mode);
        if (mode == 1) {

            rv_folder.setVisibility(View.GONE);
            gv_folder.setVisibility(View.VISIBLE);
            rv_stargl_folder.setVisibility(View.GONE);
            gridFolderAdapter = new VideoFolderListAdapter(context, MainActivity.videoList, this);
            gv_folder.setAdapter(gridFolderAdapter);
        } else if (mode == 2) {
            rv_folder.setVisibility(View.GONE);
            gv_folder.setVisibility(View.GONE);
            rv_stargl_folder.setVisibility(View.VISIBLE);
            // The staggered view gets a new two-span manager on each switch, matching the setup in
            // onCreateView.
            StaggeredGridLayoutManager staggeredGridLayoutManager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager1.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            rv_stargl_folder.setLayoutManager(staggeredGridLayoutManager1);
            staggeredFolderAdapter = new FolderVideoStragViewAdapter(context, MainActivity.videoList, this);
            rv_stargl_folder.setAdapter(staggeredFolderAdapter);

        } else {
            gv_folder.setVisibility(View.GONE);
            rv_folder.setVisibility(View.VISIBLE);
            rv_stargl_folder.setVisibility(View.GONE);
            listFolderAdapter = new FolderVideoListViewAdapter(context, MainActivity.videoList, this);
            rv_folder.setAdapter(listFolderAdapter);
        }
    }

    // Groups the device's videos by bucket name into MainActivity.videoList
    public class LoadVideosTask extends AsyncTask<Void, Void, ArrayList<VideoFolder>> {

        /**
         * Reads every video row newest first and groups the rows by bucket name with a linear
         * search, so folders appear in the order of their newest video. For rows Camera/v3,
         * Movies/v2, Camera/v1, the result is [Camera: v3, v1] followed by [Movies: v2].
         */
        protected ArrayList<VideoFolder> loadVideos(Void... param) {
            try {
                // arraylist of string of video path
                ArrayList<String> videoPaths = new ArrayList<String>();
                // Starts from an empty list on each load; every folder is rebuilt from the query.
                MainActivity.videoList = new ArrayList<>();

                Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                String[] projection = {
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DURATION
                };
                String sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC";

                Cursor cursor = context.getContentResolver().query(uri, projection, null, null, sortOrder);
                int columnPath = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                int columnName = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
                int columnDisplayName = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                int columnSize = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                int columnDuration = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                try {

                    // If the query returns no rows, reading the first row throws, and the inner
                    // catch leaves the list empty.
                    cursor.moveToFirst();
                    int pos = 0;
                    boolean isFound = false;
                    do {
                        String videoPath = cursor.getString(columnPath);
                        String videoName = cursor.getString(columnDisplayName);
                        videoPaths.add(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
                        // isFound ends true only through the break on a matching bucket name; each
                        // mismatch sets it back to false, so a new folder is added unless some
                        // folder matched.
                        for (int i = 0; i < MainActivity.videoList.size(); i++) {

                            if (MainActivity.videoList.get(i).folderName.equals(cursor.getString(columnName))) {
                                isFound = true;
                                pos = i;
                                break;
                            } else {
                                isFound = false;
                            }
                        }

                        if (isFound) {
                            // The folder's video list is rebuilt as a copy of the existing items
                            // with the new one appended, which keeps the query's newest-first
                            // order inside each folder.
                            ArrayList<VideoItem> videoItems = new ArrayList<>();
                            VideoItem videoItem = new VideoItem();
                            if (MainActivity.videoList.get(pos).videos != null)
                                videoItems.addAll(MainActivity.videoList.get(pos).videos);
                            videoItem.videoPath = videoPath;
                            videoItem.videoName = videoName;
                            videoItem.videoTime = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));

                            videoItems.add(videoItem);
                            MainActivity.videoList.get(pos).videos = videoItems;

                        } else {
                            // The first row for a bucket name creates the folder with a one-item
                            // list, so every folder made here holds at least one video.
                            ArrayList<VideoItem> videoItems = new ArrayList<>();
                            VideoItem videoItem = new VideoItem();
                            VideoFolder videoFolder = new VideoFolder();
                            videoFolder.folderName = cursor.getString(columnName);
                            videoItem.videoPath = videoPath;
                            videoItem.videoName = videoName;
                            videoItem.videoTime = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                            videoItems.add(videoItem);
                            videoFolder.videos = videoItems;
                            MainActivity.videoList.add(videoFolder);

                        }

                    } while (cursor.moveToNext());
                    cursor.close();
                    for (int i = 0; i < MainActivity.videoList.size(); i++) {
                        if (MainActivity.videoList.get(i).videos == null) {
                            Log.e("FOLDER======", MainActivity.videoList.get(i).folderName);
                            MainActivity.videoList.remove(i);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Covers are seeded only while the stored map is empty, using each folder's first
                // and therefore newest video. For example, [Camera: v3, v1] stores Camera mapped
                // to v3's path.
                if (folderStore.getFolderVideoCover().size() == 0) {
                    for (int i = 0; i < MainActivity.videoList.size(); i++) {
                        coverPaths.put(MainActivity.videoList.get(i).getFolderName(), MainActivity.videoList.get(i).getVideos().get(0).videoPath);
                    }
                    AppLogger.logError("coverphotolist", "===>>>" + coverPaths.size());
                    folderStore.setFolderVideoCover(coverPaths);
                }

            } catch (final Exception e) {

            }


            return MainActivity.videoList;
        }

        /**
         * The query and grouping run off the main thread; the view work happens in onPostExecute.
         */
        @Override
        protected ArrayList<VideoFolder> doInBackground(Void... params) {
            return loadVideos(params);
        }

        /**
         * Shows only the view for the current mode and hides the other two, the same mapping
         * onViewModeChanged uses.
         */
        @Override
        protected void onPostExecute(ArrayList<VideoFolder> folders) {
            super.onPostExecute(folders);

            if (mode == 1) {
                AppLogger.logError("videoFolder", "isGridLoad===>>>" + mode);
                gv_folder.setVisibility(View.VISIBLE);
                rv_folder.setVisibility(View.GONE);
                rv_stargl_folder.setVisibility(View.GONE);
                // While resumeLoad is true each load builds a fresh adapter and returns early. The
                // flag only turns false through the all-videos result; that next load reuses the
                // existing adapter and sets it back to true at the end, as the photo tab does.
                if (resumeLoad) {
                    gridFolderAdapter = new VideoFolderListAdapter(context, MainActivity.videoList, VideoFolderLoad.this);
                    gv_folder.setAdapter(gridFolderAdapter);
                    return;
                } else {
                    // The null check covers a load with resumeLoad false for a mode whose adapter
                    // was never built, as can happen after the mode changes.
                    if (gridFolderAdapter != null) {
                        gridFolderAdapter.notifyDataSetChanged();
                    } else {
                        gridFolderAdapter = new VideoFolderListAdapter(context, MainActivity.videoList, VideoFolderLoad.this);
                        gv_folder.setAdapter(gridFolderAdapter);
                    }
                }

            } else if (mode == 2) {
                AppLogger.logError("videoFolder", "isGridLoad2222222222===>>>");
                gv_folder.setVisibility(View.GONE);
                rv_folder.setVisibility(View.GONE);
                rv_stargl_folder.setVisibility(View.VISIBLE);
                if (resumeLoad) {
                    // A fresh two-span manager is set before the new adapter, the same setup
                    // onViewModeChanged uses.
                    StaggeredGridLayoutManager staggeredGridLayoutManager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    staggeredGridLayoutManager1.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
                    rv_stargl_folder.setLayoutManager(staggeredGridLayoutManager1);
                    staggeredFolderAdapter = new FolderVideoStragViewAdapter(context, MainActivity.videoList, VideoFolderLoad.this);
                    rv_stargl_folder.setAdapter(staggeredFolderAdapter);
                    return;

                } else {
                    if (staggeredFolderAdapter != null) {
                        staggeredFolderAdapter.notifyDataSetChanged();
                    } else {
                        StaggeredGridLayoutManager staggeredGridLayoutManager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        staggeredGridLayoutManager1.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
                        rv_stargl_folder.setLayoutManager(staggeredGridLayoutManager1);
                        staggeredFolderAdapter = new FolderVideoStragViewAdapter(context, MainActivity.videoList, VideoFolderLoad.this);
                        rv_stargl_folder.setAdapter(staggeredFolderAdapter);

                    }
                }
            } else {
                AppLogger.logError("videoFolder", "isGridLoad33333333===>>>");
                rv_folder.setVisibility(View.VISIBLE);
                gv_folder.setVisibility(View.GONE);
                rv_stargl_folder.setVisibility(View.GONE);
                AppLogger.logError("videoFodlerLoad", "======>>>>");
                if (resumeLoad) {
                    AppLogger.logError("videoFodlerLoad", "isResumeLoad======>>>>" + resumeLoad);
                    listFolderAdapter = new FolderVideoListViewAdapter(context, MainActivity.videoList, VideoFolderLoad.this);
                    rv_folder.setAdapter(listFolderAdapter);
                    return;
                } else {
                    if (listFolderAdapter != null) {
                        AppLogger.logError("videoFodlerLoad", "isResumeLoad======>>>>not null");
                        listFolderAdapter.notifyDataSetChanged();
                    } else {
                        AppLogger.logError("videoFodlerLoad", "isResumeLoad======>>>>null");
                        listFolderAdapter = new FolderVideoListViewAdapter(context, MainActivity.videoList, VideoFolderLoad.this);
                        rv_folder.setAdapter(listFolderAdapter);
                    }
                }
            }
            // Reached only when resumeLoad was false; the early returns above bypass it.
            resumeLoad = true;

        }
    }

    /**
     * Stores pos in selectedPos before wiring the buttons. The delete and private actions use the
     * captured pos, while the others read selectedPos when clicked; both match unless another menu
     * is opened in between. Each action first dismisses this menu.
     */
    public void showFolderMenu(final int pos) {
        View view1 = LayoutInflater.from(context).inflate(R.layout.dialog_folder_more_option, null);
        final androidx.appcompat.app.AlertDialog alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context)
                .create();
        MyTextView tv_rename = (MyTextView) view1.findViewById(R.id.tv_rename);
        MyTextView tv_delete = (MyTextView) view1.findViewById(R.id.tv_delete);
        MyTextView tv_cover = (MyTextView) view1.findViewById(R.id.tv_cover);
        MyTextView tv_private = (MyTextView) view1.findViewById(R.id.tv_private);
        MyTextView tv_copy = (MyTextView) view1.findViewById(R.id.tv_copy);
        MyTextView tv_cloud = (MyTextView) view1.findViewById(R.id.tv_cloud);
        MyTextView tv_move = (MyTextView) view1.findViewById(R.id.tv_move);
        MyTextView tv_detail = (MyTextView) view1.findViewById(R.id.tv_detail);
        MyTextView tv_share = (MyTextView) view1.findViewById(R.id.tv_share);
        alertDialogBuilder.setView(view1);
        selectedPos = pos;
        tv_rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBuilder.dismiss();
                // The rename dialog is pre-filled with the folder's current name, which is later
                // compared with the input.
                showRenameDialog(MainActivity.videoList.get(selectedPos).getFolderName());
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBuilder.dismiss();
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete, null);


                MyTextView msgTxt = (MyTextView) view.findViewById(R.id.tv_msg);
                // Deletion happens only from the confirmation dialog's OK button; cancel just
                // closes the dialog.
                msgTxt.setText("Are you sure you want to delete this file?");
                MyTextView tv_title = (MyTextView) view.findViewById(R.id.tv_title);
                TypedValue typedValue = new TypedValue();
                // The title strip takes the theme's colorPrimary, resolved at runtime so it
                // follows the active theme.
                context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                tv_title.setBackgroundColor(typedValue.data);
                final androidx.appcompat.app.AlertDialog alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context)
                        .create();
                alertDialogBuilder.setView(view);
                (view.findViewById(R.id.bt_ok)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialogBuilder.dismiss();
                        new DeleteFolderTask(pos).execute();
                    }
                });
                (view.findViewById(R.id.bt_cancle)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialogBuilder.dismiss();
                    }
                });
                alertDialogBuilder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialogBuilder.show();
            }
        });
        tv_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBuilder.dismiss();
                Intent intent = new Intent(context, CoverVideoPhotoActivity.class);
                // The cover activity receives the folder index as "folder_select_pos".
                intent.putExtra("folder_select_pos", selectedPos);
                startActivity(intent);

            }
        });
        tv_cloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBuilder.dismiss();
                // Without both network permissions, a request is made under requestPermission.
                // With them and an available network, a dialog offers keep or delete. With them
                // and no network, nothing further happens.
                String[] permissions = {Manifest.permission.INTERNET,
                        Manifest.permission.ACCESS_NETWORK_STATE};
                if (!GalleryFileUtils.hasPermissions(context, permissions)) {
                    /* Triggers Request Permission Android M or Higher*/
                    ActivityCompat.requestPermissions(getActivity(), permissions, requestPermission);
                } else if (GalleryFileUtils.isNetworkAvailable(context)) {
                    View view_main = LayoutInflater.from(context).inflate(R.layout.dialog_cloud, null);


                    MyTextView msgTxt = (MyTextView) view_main.findViewById(R.id.tv_msg);
                    MyTextView tv_title = (MyTextView) view_main.findViewById(R.id.tv_title);
                    TypedValue typedValue = new TypedValue();
                    context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                    tv_title.setBackgroundColor(typedValue.data);
                    final androidx.appcompat.app.AlertDialog alertDialogBuilder1 = new androidx.appcompat.app.AlertDialog.Builder(context)
                            .create();
                    alertDialogBuilder1.setView(view_main);
                    (view_main.findViewById(R.id.bt_keep)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialogBuilder1.dismiss();
                            // Both buttons start the same sync; they differ only in the
                            // deleteCloud value left for later use.
                            deleteCloud = false;
                            startCloudSync();
                        }
                    });
                    (view_main.findViewById(R.id.bt_delete)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialogBuilder1.dismiss();
                            deleteCloud = true;
                            startCloudSync();
                        }
                    });
                    alertDialogBuilder1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialogBuilder1.show();
                }
            }
        });
        tv_private.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBuilder.dismiss();
                View viewe = LayoutInflater.from(context).inflate(R.layout.dialog_encrypt_decrypt_image, null);


                MyTextView titleTxt = (MyTextView) viewe.findViewById(R.id.tv_title);
                titleTxt.setText("Decrypt File");
                TypedValue typedValue = new TypedValue();
                context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                titleTxt.setBackgroundColor(typedValue.data);
                final androidx.appcompat.app.AlertDialog alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context)
                        .create();
                alertDialogBuilder.setView(viewe);

                (viewe.findViewById(R.id.bt_ok)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialogBuilder.dismiss();
                        // MovePrivateTask runs only after OK in this confirmation dialog.
                        new MovePrivateTask(pos).execute();

                    }
                });

                (viewe.findViewById(R.id.bt_cancle)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialogBuilder.dismiss();
                    }
                });
                alertDialogBuilder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialogBuilder.show();

            }
        });
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBuilder.dismiss();
                // Copy and move open the same folder picker with the same "remove_pos" extra; only
                // the request code differs, and it decides in onActivityResult which task runs.
                Intent intent = new Intent(context, MoveToVidoeFolderListActivity.class);
                intent.putExtra("remove_pos", selectedPos);
                startActivityForResult(intent, requestCopy);
            }
        });
        tv_move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBuilder.dismiss();
                Intent intent = new Intent(context, MoveToVidoeFolderListActivity.class);
                intent.putExtra("remove_pos", selectedPos);
                startActivityForResult(intent, requestMove);
            }
        });

        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBuilder.dismiss();
                // Details and share both act on selectedPos, the folder this menu was opened for.
                showDetailsDialog();
            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBuilder.dismiss();
                shareFolder(selectedPos);
            }
        });
        alertDialogBuilder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogBuilder.show();
    }

    /**
     * Rejects empty input with a toast and keeps the dialog open. Otherwise it closes the dialog,
     * puts the new name on the model at once, and starts RenameFolderTask only when the name
     * actually changed.
     */
    private void showRenameDialog(final String oldName) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_folder, null);


        final androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context)
                .create();
        MyTextView tv_title = (MyTextView) view.findViewById(R.id.tv_title);
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        tv_title.setBackgroundColor(typedValue.data);
        dialog.setView(view);
        MyTextView tv_header = (MyTextView) view.findViewById(R.id.tv_header);
        final MyEditText editText = (MyEditText) view.findViewById(R.id.et_folder_name);
        tv_header.setText("Rename Folder");
        editText.setText("" + oldName);
        (view.findViewById(R.id.tv_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.getText().toString().length() > 0) {
                    dialog.dismiss();
                    // The model gets the new name before any files move, so the list shows it as
                    // soon as the task calls refreshAdapter.
                    MainActivity.videoList.get(selectedPos).setFolderName(editText.getText().toString());
                    RenameFolderTask renameFolderTask = new RenameFolderTask(editText.getText().toString(), oldName);
                    // An unchanged name starts no task, so no files move and the cover map is left
                    // as it was.
                    if (!editText.getText().toString().equals(oldName))
                        renameFolderTask.execute();
                } else {
                    Toast.makeText(context, "Please Enter Folder Name!!!", Toast.LENGTH_SHORT).show();
                }

            }
        });
        (view.findViewById(R.id.tv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Has no methods; it only gives the callback field its type, and onDetach sets that field to
     * null.
     */
    public interface FolderLoadCallback {
    }

}
