/*
 * Lists the device's image folders. loadFolders queries MediaStore on a background thread, groups
 * the rows by bucket display name into the shared MainActivity.folderList, and shows that list in
 * one of three RecyclerViews (grid, staggered grid or vertical list) picked by layoutType. A
 * per-folder options dialog leads to rename, delete, move to private, move, copy, cover, share,
 * details and a cloud prompt. The file operations run as AsyncTasks that change files and
 * folderList, then call refreshAdapter and close the shared progressDialog. The static selectedPos
 * carries the chosen folder index from showFolderOptions or openFolder into those tasks and into
 * onActivityResult, so it must be set before any of them run.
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

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbefen.gallery.R;
import com.belbefen.gallery.activity.AllPhotoLoadActivity;
import com.belbefen.gallery.activity.CoverPhotoActivity;
import com.belbefen.gallery.activity.ImageMoveMainActivity;
import com.belbefen.gallery.activity.MainActivity;
import com.belbefen.gallery.activity.MoveToFolderListActivity;
import com.belbefen.gallery.adapter.FolderPhotoAdapter;
import com.belbefen.gallery.adapter.FolderPhotoListViewAdapter;
import com.belbefen.gallery.adapter.FolderPhotoStragViewAdapter;
import com.belbefen.gallery.callback.ProgressListener;
import com.belbefen.gallery.model.GalleryImage;
import com.belbefen.gallery.model.ImageAlbum;
import com.belbefen.gallery.model.UserProfile;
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
 * The adapters are built with this fragment as their ProgressListener, so they reach back here
 * through onRefresh and onViewModeChanged. Every handler indexes the shared
 * MainActivity.folderList, so any change to that list has to be followed by refreshAdapter or a
 * new adapter.
 */
public class GalleryFolderLoad extends androidx.fragment.app.Fragment implements ProgressListener {

    /**
     * Starts at 1, is replaced from the arguments in onCreate, then from folderCache in onResume
     * and by onViewModeChanged. loadFolders and refreshAdapter read it to choose which
     * RecyclerView is visible and which static adapter to notify.
     */
    private int layoutType = 1;
    /**
     * Request codes that onActivityResult matches. The move and copy codes both launch
     * MoveToFolderListActivity, so only the code tells the two results apart.
     */
    final int requestMoveImages = 106;
    final int requestCopyFolder = 107;
    final int requestAllPhotos = 108;
    /**
     * Passed with the cloud option's permission request and checked again in
     * onRequestPermissionsResult.
     */
    final int requestPermission = 5;
    /**
     * Three views bound by ButterKnife in onCreateView. loadFolders and onViewModeChanged keep
     * exactly one of them VISIBLE and set the other two to GONE.
     */
    @BindView(R.id.gv_folder)
    RecyclerView gv_folder;

    @BindView(R.id.rv_folder)
    RecyclerView rv_folder;

    @BindView(R.id.rv_stargl_folder)
    RecyclerView rv_stargl_folder;
    Context context;
    /**
     * Static, so they outlive this fragment instance. refreshAdapter notifies the one that matches
     * layoutType, so that adapter must already have been built by loadFolders or
     * onViewModeChanged.
     */
    public static FolderPhotoAdapter gridAdapter;
    public static FolderPhotoListViewAdapter listAdapter;
    public static FolderPhotoStragViewAdapter staggeredAdapter;
    HashMap<String,String> coverPaths = new HashMap<>();
    /**
     * Index into MainActivity.folderList of the folder being acted on. It is set by
     * showFolderOptions and openFolder. RenameFolderTask, MoveImagesTask, CopyFolderTask,
     * shareFolder, showFolderDetails and the cover option read it later, so it has to stay valid
     * until they run.
     */
    private static int selectedPos;
    /**
     * Preference store for the saved layout type, the folder-name to cover-path map and the linked
     * user profile.
     */
    AppPreferences folderCache;
    private LoadCallback callback;
    /**
     * Shared by all four tasks. RenameFolderTask swaps in a new dialog in onPreExecute; the other
     * tasks reuse whichever dialog the field holds at that moment.
     */
    ProgressDialog progressDialog;
    /**
     * Scratch flag for the grouping loop in loadFolders. It is reset for every cursor row.
     */
    boolean folderFound;
    boolean internetGranted = false,pendingFlag=false;
    /**
     * Set by the cloud dialog's keep and delete buttons.
     */
    boolean deleteCloudImages = false;
    /**
     * When true, the next loadFolders builds a new adapter. When false, that load only notifies
     * the existing adapter, or builds one if none exists. onPostExecute sets it back to true, so
     * each false setting affects one load only. It is set false by the cover option, by confirming
     * move to private, and by an OK result from AllPhotoLoadActivity.
     */
    boolean recreateAdapter=true;
    /**
     * Returns false at the first permission that is not granted, and true otherwise. A null
     * context, a null array or an empty varargs list also returns true, because the loop never
     * runs. Example: INTERNET granted and ACCESS_NETWORK_STATE denied gives false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (androidx.core.app.ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * The framework recreates fragments through this no-argument constructor, so the layout type
     * travels in the arguments Bundle from newInstance and not through a constructor parameter.
     */
    public GalleryFolderLoad() {
        // Required empty public constructor
    }
    /**
     * Needs the fragment to be attached, because getActivity supplies the context. It is called
     * from onCreateView, so folderCache and progressDialog exist before onResume reads the layout
     * and starts loading. The dialog cannot be cancelled, so the user cannot dismiss it while a
     * task runs.
     */
    private void initHelpers() {
        context = getActivity();
        folderCache = new AppPreferences(context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
    }
    /**
     * All three adapters are built over MainActivity.folderList, so notifying the active one
     * redraws after a task has edited or removed albums in that list.
     */
    private void refreshAdapter() {
        if (layoutType == 1) {
            gridAdapter.notifyDataSetChanged();
        } else if (layoutType == 2) {
            staggeredAdapter.notifyDataSetChanged();
        } else {
            listAdapter.notifyDataSetChanged();
        }
    }
    /**
     * On OK with a non-empty name, the album's in-memory name changes at once. RenameFolderTask
     * then moves the files only if the name differs. An empty name shows a toast and leaves the
     * dialog open. Any non-empty text passes, including a single space.
     */
    private void showRenameDialog (String oldName) {
        View dailogView = LayoutInflater.from(context).inflate(R.layout.dialog_add_folder, null);
        final androidx.appcompat.app.AlertDialog dialog =
                new androidx.appcompat.app.AlertDialog.Builder(context).create();
        MyTextView tv_title = (MyTextView) dailogView.findViewById(R.id.tv_title);

        TypedValue typedValue = new TypedValue();
        // Passing true resolves attribute references, so typedValue.data holds the final
        // colorPrimary value used for the title bar.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);

        int color = typedValue.data;
        tv_title.setBackgroundColor(color);

        dialog.setView(dailogView);
        MyTextView tv_header = (MyTextView) dailogView.findViewById(R.id.tv_header);
        final MyEditText folder_name = (MyEditText)dailogView.findViewById(R.id.et_folder_name);
        tv_header.setText("Rename Folder");
        folder_name.setText(oldName+"");
        dailogView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (folder_name.getText().toString().length()>0){
                    dialog.dismiss();
                    // The model name is set before the files move, so refreshAdapter in the task's
                    // onPostExecute shows the new name even though the task rebuilds no album.
                    MainActivity.folderList.get(selectedPos).setFolderName(folder_name.getText().toString());
                    // oldName is the cover-cache key to replace.
                    if (!folder_name.getText().toString().equals(oldName))
                        new RenameFolderTask(folder_name.getText().toString(),oldName).execute();
                }else {
                    Toast.makeText(context,"Please Enter Folder Name!!!",Toast.LENGTH_SHORT).show();
                }
            }
        });

        dailogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * param1 is the layout type (1 grid, 2 staggered, anything else list). onCreate reads it back
     * with 1 as the default, and onResume later overwrites layoutType from folderCache.
     */
    public static GalleryFolderLoad newInstance(int param1) {
        GalleryFolderLoad fragment = new GalleryFolderLoad();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Turns each image path of the folder into a content Uri through FileProvider. The authority
     * is the package name plus AppConstants.providerSuffix, and it has to match a provider whose
     * paths cover those files or getUriForFile throws. FLAG_GRANT_READ_URI_PERMISSION lets the
     * chosen app read the streams. An empty folder sends an empty EXTRA_STREAM list.
     */
    private void shareFolder(int folderPos) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some Photos.");
        shareIntent.setType("image/*");
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ArrayList<Uri> files = new ArrayList<Uri>();
        for (int i = 0; i < MainActivity.folderList.get(folderPos).getImages().size(); i++) {
            File file = new File(MainActivity.folderList.get(folderPos).getImages().get(i).getPath());
            Uri contentUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName()+AppConstants.providerSuffix, file);
            files.add(contentUri);
        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        startActivity(Intent.createChooser(shareIntent, "Share Photos"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView=inflater.inflate(R.layout.fragment_gallery_folder_load, container, false);
        // Binding has to happen before the RecyclerView fields are touched below, and initHelpers
        // must run before onResume needs folderCache.
        ButterKnife.bind(this,rootView);
        initHelpers();

        // Each view gets its own manager: a vertical list, a 2-column grid and a 2-span vertical
        // staggered grid. loadFolders and onViewModeChanged may later replace the staggered one.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context,RecyclerView.VERTICAL,false);
        GridLayoutManager manager = new GridLayoutManager(context,2);
        gv_folder.setLayoutManager(manager);
        rv_folder.setLayoutManager(mLayoutManager);
        rv_stargl_folder.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        return rootView;
    }

    /**
     * Runs a full MediaStore image scan in doInBackground, then shows the result in onPostExecute
     * on the main thread. Calls come from onResume and onRefresh, so every return to this screen
     * rebuilds the whole album list.
     */
    public void loadFolders(){
        new AsyncTask<Void, Void, Void>(){

            @Override
            protected Void doInBackground(Void... params) {
                // A new list object is assigned instead of clearing the old one. Code that still
                // holds albums from the previous list, such as MoveImagesTask.sourceAlbum, keeps
                // the old objects.
                MainActivity.folderList = new ArrayList<ImageAlbum>();
                ArrayList<GalleryImage> albumList;
                String absolutePathOfImage;
                folderFound=false;
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                String[] projection = {MediaStore.MediaColumns.DATA,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

                // Sorting by DATE_TAKEN descending puts each album's images newest first. Albums
                // are appended the first time their bucket appears, so they are ordered by their
                // newest image.
                final String orderBy = MediaStore.Images.Media.DATE_TAKEN;
                Cursor cursor = context.getContentResolver().query(uri, projection, null,
                        null, orderBy + " DESC");

                // getColumnIndexOrThrow throws IllegalArgumentException if the projection column
                // is missing from the cursor.
                int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                int column_index_folder_name = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int folderMatchIndex = 0;
                // Each row is matched by a linear search on bucket display name, so directories
                // that share a display name merge into one album. Example: rows (a.jpg, Camera),
                // (b.jpg, Screenshots), (c.jpg, Camera) produce [Camera: a, c] and [Screenshots:
                // b].
                while (cursor.moveToNext()) {
                    absolutePathOfImage = cursor.getString(column_index_data);
                    for (int i = 0; i < MainActivity.folderList.size(); i++) {
                        if (MainActivity.folderList.get(i).getFolderName()
                                .equals(cursor.getString(column_index_folder_name))) {
                            folderFound=true;
                            folderMatchIndex = i;
                            break;
                        } else {
                            // The break on a match stops the loop while the flag is still true.
                            // With no match, the last comparison leaves it false, and a new album
                            // is created below.
                            folderFound=false;
                        }
                    }
                    if (folderFound) {
                        // The album's image list is replaced by a copy that has the new image
                        // appended, each image marked as not selected.
                        albumList = new ArrayList<GalleryImage>();
                        GalleryImage image = new GalleryImage();
                        albumList.addAll(MainActivity.folderList.get(folderMatchIndex)
                                .getImages());
                        image.setPath(absolutePathOfImage);
                        image.setSelected(false);
                        albumList.add(image);
                        MainActivity.folderList.get(folderMatchIndex).setImages(albumList);

                    } else {
                        albumList = new ArrayList<GalleryImage>();
                        GalleryImage images = new GalleryImage();
                        images.setPath(absolutePathOfImage);
                        images.setSelected(false);
                        albumList.add(images);
                        ImageAlbum albums = new ImageAlbum();
                        albums.setFolderName(cursor.getString(column_index_folder_name));
                        albums.setImages(albumList);
                        MainActivity.folderList.add(albums);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Shows only the view that matches layoutType. The chosen adapter is rebuilt when
                // recreateAdapter is true, or notified in place otherwise.
                if (layoutType == 1){
                    gv_folder.setVisibility(View.VISIBLE);
                    rv_folder.setVisibility(View.GONE);
                    rv_stargl_folder.setVisibility(View.GONE);
                    if (recreateAdapter){
                        Log.e("isResumeLoad", "===>>>" + MainActivity.folderList.size());
                        gridAdapter = new FolderPhotoAdapter(context, MainActivity.folderList, GalleryFolderLoad.this);
                        // Only the grid path attaches its new adapter after a 300 ms delay, posted
                        // on the Handler of the main thread that runs onPostExecute. The staggered
                        // and list paths attach at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                gv_folder.setAdapter(gridAdapter);
                            }
                        }, 300);
                    }else {
                        // The notify path still needs an adapter. If none was built yet, for
                        // example on a first load with recreateAdapter false, one is created and
                        // attached instead.
                        if (gridAdapter != null) {

                            gridAdapter.notifyDataSetChanged();
                        } else {
                            gridAdapter = new FolderPhotoAdapter(context, MainActivity.folderList, GalleryFolderLoad.this);
                            gv_folder.setAdapter(gridAdapter);
                        }
                    }

                }else if (layoutType == 2){
                    gv_folder.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    rv_stargl_folder.setVisibility(View.VISIBLE);
                    if (recreateAdapter) {
                        // Rebuilding the staggered view also gives it a fresh 2-span layout
                        // manager, which discards the gap strategy set by onViewModeChanged.
                        StaggeredGridLayoutManager staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        rv_stargl_folder.setLayoutManager(staggeredLayoutManager);
                        staggeredAdapter = new FolderPhotoStragViewAdapter(context, MainActivity.folderList, GalleryFolderLoad.this);
                        rv_stargl_folder.setAdapter(staggeredAdapter);
                    }else {
                        AppLogger.logError("GalleryFolder","===>>>>");
                        if (staggeredAdapter != null) {
                            staggeredAdapter.notifyDataSetChanged();
                        } else {
                            StaggeredGridLayoutManager staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            rv_stargl_folder.setLayoutManager(staggeredLayoutManager);
                            staggeredAdapter = new FolderPhotoStragViewAdapter(context, MainActivity.folderList, GalleryFolderLoad.this);
                            rv_stargl_folder.setAdapter(staggeredAdapter);
                        }
                    }
                }else {
                    rv_folder.setVisibility(View.VISIBLE);
                    gv_folder.setVisibility(View.GONE);
                    rv_stargl_folder.setVisibility(View.GONE);
                    if (recreateAdapter){
                        listAdapter = new FolderPhotoListViewAdapter(context, MainActivity.folderList, GalleryFolderLoad.this);
                        rv_folder.setAdapter(listAdapter);
                    }else {
                        if (listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        } else {
                            listAdapter = new FolderPhotoListViewAdapter(context, MainActivity.folderList, GalleryFolderLoad.this);
                            rv_folder.setAdapter(listAdapter);
                        }
                    }
                }
                // Reset after every load, whichever branch ran.
                recreateAdapter = true;
            }
        }.execute();
    }

    /**
     * Each request code has its own branch. The move and copy results carry select_folder, the
     * destination directory path, and folder_name, the album name whose list receives the images.
     * Both tasks take the source album from selectedPos.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 101 with RESULT_OK, only ImageMoveMainActivity.folders is cleared.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                ImageMoveMainActivity.folders.clear();
                AppLogger.logError("load GalleryFolderLoad", "====>>>>");
            }
        }
        if (requestCode == requestMoveImages){
            if (resultCode == Activity.RESULT_OK) {
                new MoveImagesTask(data.getStringExtra("select_folder"),data.getStringExtra("folder_name")).execute();
            }
        }
        if (requestCode == requestCopyFolder){
            if (resultCode == Activity.RESULT_OK) {
                new CopyFolderTask(data.getStringExtra("select_folder"),data.getStringExtra("folder_name")).execute();
            }

        }
        // For 402 and 401 with RESULT_OK, MainActivity.accountLinked is set false. Only 401 with
        // an account name in the data stores that name, both in a UserProfile saved through
        // folderCache and in PreferenceHelper.AccountHolder.
        if (requestCode == 402) {
            if (resultCode == Activity.RESULT_OK) {
                MainActivity.accountLinked = false;
                AppLogger.logError("connFail", "===>>>conection not set");
            }
        } else if (requestCode == 401) {
            if (resultCode == Activity.RESULT_OK) {
                if ((data != null) && (data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) != null)) {
                    UserProfile mUserProfile = new UserProfile();
                    mUserProfile.userName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    folderCache.setUser(mUserProfile);
                    MainActivity.accountLinked = false;

                    PreferenceHelper.AccountHolder.setAccountName(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
                }
            }
        }

        // Keeps the current adapter for the next loadFolders, the one onResume starts when this
        // screen returns.
        if (requestCode == requestAllPhotos){
            if (resultCode == Activity.RESULT_OK) {
                AppLogger.logError("GalleryFolder","===>>>onActivity");
                recreateAdapter = false;

            }
        }
    }
    /**
     * Hands the chosen album to AllPhotoLoadActivity as a Gson JSON array of its GalleryImage
     * objects, with the position and folder name. The result comes back under requestAllPhotos.
     * Any exception, such as an index out of range, is printed and the screen does not open.
     */
    public void openFolder(int pos,String foldername){
        try {
            selectedPos=pos;
            AppLogger.logError("folder_name", "===>>>" + MainActivity.folderList.get(pos).getFolderName());
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String imageGallery = gson.toJson(MainActivity.folderList.get(pos).getImages());
            Intent intent = new Intent(context, AllPhotoLoadActivity.class);
            intent.putExtra("select_pos",pos);
            intent.putExtra("all_images",imageGallery);
            intent.putExtra("folder_name",MainActivity.folderList.get(pos).getFolderName());
            startActivityForResult(intent, requestAllPhotos);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each grant result is handled on its own. internetGranted ends with the value of the last
     * entry, every denied entry shows the long toast, and every granted entry with a network
     * available calls PreferenceHelper.init. Example: two granted results with a network present
     * call init twice.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == requestPermission) {
            for (int i = 0; i < grantResults.length; i++) {

                if (grantResults.length > 0 && grantResults[i]== PackageManager.PERMISSION_GRANTED) {
                    internetGranted = true;
                } else {
                    internetGranted = false;
                    Toast.makeText(context,"The app was not allowed to access Internet. Hence, it cannot function properly. Please consider granting it this permission",Toast.LENGTH_LONG).show();
                }
                if (internetGranted ==true && GalleryFileUtils.isNetworkAvailable(context)) {
                    AppLogger.logError("cloud", "====>>>>");
                    PreferenceHelper.init(context);
                }
            }

        }

    }

    /**
     * Without arguments, layoutType keeps its field value 1. Either way onResume replaces it with
     * the saved view mode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            layoutType = getArguments().getInt("param1", 1);
        }
    }

    /**
     * ProgressListener callback that reruns the full scan. A pending recreateAdapter false is used
     * up by this load.
     */
    @Override
    public void onRefresh() {
        loadFolders();
    }

    /**
     * Renames a folder by moving every image into a sibling directory named newName. The album at
     * selectedPos must have at least one image, because the parent path comes from image 0.
     * Example: first image /storage/emulated/0/DCIM/Trip/a.jpg and newName Holiday give the
     * directory /storage/emulated/0/DCIM/Holiday, and a.jpg moves to .../Holiday/a.jpg.
     */
    class RenameFolderTask extends AsyncTask<Void,Void,Boolean> {
        String newName,oldName;
        public RenameFolderTask(String newName,String oldName) {
            this.newName=newName;
            this.oldName = oldName;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            ArrayList<GalleryImage> imageDetalisArrayList = MainActivity.folderList.get(selectedPos).getImages();
            String firstImagePath = imageDetalisArrayList.get(0).getPath();
            // The split result is only logged. The directory names used below come from
            // File.getParent.
            String[] splits = firstImagePath.split(File.separator);
            String spiltfoldername = splits[splits.length-2];
            AppLogger.logError("splits", "===>>>" + spiltfoldername);
            File file = new File(firstImagePath);
            // Cuts the parent at its last slash to get the directory above the folder, for example
            // /storage/emulated/0/DCIM/Trip becomes /storage/emulated/0/DCIM.
            String cutFolderName =file.getParent().substring(0,file.getParent().lastIndexOf("/"));
            AppLogger.logError("getString","===>>"+file.getParent());
            // the renamed folder is created next to the current one
            File renamedFolder = new File(cutFolderName, newName);
            String newpath;
            if (!renamedFolder.exists())
                renamedFolder.mkdirs();
            // Every image moves into the one new directory, including images of this album that
            // came from another directory with the same bucket name.
            for (int i = 0; i < MainActivity.folderList.get(selectedPos).getImages().size(); i++) {
                newpath = GalleryFileUtils.moveFileReplace(context, MainActivity.folderList.get(selectedPos).getImages().get(i).getPath(), renamedFolder.getAbsolutePath());
                // A null result from moveFileReplace leaves that image's old path in the model.
                if (newpath != null) {
                    MainActivity.folderList.get(selectedPos).getImages().get(i).setPath(newpath);
                }

            }

            // The cover entry moves from the old name key to the new one, with the cover's path in
            // the renamed folder. If oldName has no cover, newName is stored with a null value.
            HashMap<String,String> folderCovers = folderCache.getFolderCover();
            String coverPath = folderCovers.get(oldName);
            AppLogger.logError("rename","coverpath====>>>"+coverPath);
            // Example: the cover .../Trip/b.jpg stored under key Trip becomes
            // .../DCIM/Holiday/b.jpg under key Holiday. Only the old cover's file name is kept.
            folderCovers.put(newName,coverPath == null ? null : new File(renamedFolder, new File(coverPath).getName()).getAbsolutePath());
            folderCovers.remove(oldName);
            folderCache.setFolderCover(folderCovers);
            // The only return value is true, so onPostExecute always refreshes and shows the toast
            // when the background work completes.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean s) {
            super.onPostExecute(s);
            if (s){
                refreshAdapter();
                Toast.makeText(context,"Rename Folder",Toast.LENGTH_SHORT).show();
            }
            if(progressDialog.isShowing())
                progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new non-cancellable dialog replaces the field. onPostExecute dismisses whatever
            // the field holds when it runs.
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.prog_rename));
            progressDialog.show();

        }
    }
    /**
     * Deletes every file of the album at the position captured when the options dialog opened, not
     * the current selectedPos. The album is removed from folderList on the main thread whatever
     * deleteFile returned, then the view is refreshed.
     */
    class DeleteFolderTask extends AsyncTask<Void,Void,Void> {
        int folderPos;
        public DeleteFolderTask(int folderPos) {
            this.folderPos = folderPos;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            for (int i = 0; i < MainActivity.folderList.get(folderPos).getImages().size(); i++) {
                GalleryFileUtils.deleteFile(context, MainActivity.folderList.get(folderPos).getImages().get(i).getPath());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Removal shifts every later album down by one, so positions captured earlier now
            // refer to different folders.
            MainActivity.folderList.remove(folderPos);
            refreshAdapter();
            if(progressDialog.isShowing())
                progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage(getString(R.string.prog_delete));
            progressDialog.show();

        }
    }


    /**
     * For each image, GalleryFileUtils.encryptToFolder runs and then the original path is deleted.
     * After the loop the album is removed from folderList. recreateAdapter was set false before
     * this task started, so it affects the next loadFolders call.
     */
    class MoveFolderToPrivateTask extends AsyncTask<Void,Void,Boolean> {
        int folderPos;
        public MoveFolderToPrivateTask(int folderPos) {
            this.folderPos = folderPos;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            for (int i = 0; i < MainActivity.folderList.get(folderPos).getImages().size(); i++) {
                AppLogger.logError("MoveToPrivateAsyn", "imageDetalisArrayList====>>" + MainActivity.folderList.get(folderPos).getImages().get(i).getPath());
                GalleryFileUtils.encryptToFolder(context, MainActivity.folderList.get(folderPos).getImages().get(i).getPath());
                GalleryFileUtils.deleteFile(context, MainActivity.folderList.get(folderPos).getImages().get(i).getPath());
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean s) {
            super.onPostExecute(s);
            if (s){
                MainActivity.folderList.remove(folderPos);
                refreshAdapter();
                Toast.makeText(context,"Move Folder into Private",Toast.LENGTH_SHORT).show();
            }
            if(progressDialog.isShowing())
                progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage(getString(R.string.prog_move_private));
            progressDialog.show();

        }
    }
    /**
     * Moves the images of the album at selectedPos into selectedFolderPath. The source album is
     * captured at construction, so it is the one picked before MoveToFolderListActivity opened.
     */
    class MoveImagesTask extends AsyncTask<Void,Void,Boolean> {
        String selectedFolderPath;
        String folderName;
        String movedPath;
        ArrayList<GalleryImage> movedImages = new ArrayList<>();
        ImageAlbum sourceAlbum;
        public MoveImagesTask(String selectedFolderPath,String folder_name) {
            this.selectedFolderPath = selectedFolderPath;
            this.folderName=folder_name;
            this.sourceAlbum = MainActivity.folderList.get(selectedPos);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try
            {
                // Each image is moved and then its old path deleted. A new GalleryImage with the
                // path returned by moveFile is collected. Example: moving 3 images from Trip
                // collects 3 new entries.
                for (int i = 0; i < MainActivity.folderList.get(selectedPos).getImages().size(); i++) {
                    AppLogger.logError("MoveToPrivateAsyn", "imageDetalisArrayList====>>" + MainActivity.folderList.get(selectedPos).getImages().get(i).getPath());
                    movedPath = GalleryFileUtils.moveFile(context, MainActivity.folderList.get(selectedPos).getImages().get(i).getPath(), selectedFolderPath);
                    GalleryFileUtils.deleteFile(context,MainActivity.folderList.get(selectedPos).getImages().get(i).getPath());

                    GalleryImage image = new GalleryImage();
                    image.setPath(movedPath);
                    movedImages.add(image);
                }
                AppLogger.logError("targetFoldername","===>>>"+folderName);
                AppLogger.logError("trasferImagePath size","===>>>"+movedImages.size());
                // The collected images are appended to every album whose name equals folderName
                // ignoring case, so Holiday and holiday would both receive them.
                for (int i = 0; i < MainActivity.folderList.size(); i++) {
                    if (MainActivity.folderList.get(i).getFolderName().equalsIgnoreCase(folderName)) {
                        MainActivity.folderList.get(i).getImages().addAll(movedImages);


                    }
                }

            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        // True is returned even after a caught exception, so onPostExecute still removes the
        // source album and shows the toast.
        return true;
        }

        @Override
        protected void onPostExecute(Boolean s) {
            super.onPostExecute(s);
            if (s){
                // Removed by reference: the reload of onResume may have replaced folderList by now.
                MainActivity.folderList.remove(sourceAlbum);
                refreshAdapter();
                Toast.makeText(context,"Move images into another folder",Toast.LENGTH_SHORT).show();
            }
            if(progressDialog.isShowing())
                progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage(getString(R.string.prog_move_another));
            progressDialog.show();

        }
    }
    /**
     * Calls GalleryFileUtils.moveFile for each image of the album at selectedPos with destPath as
     * the target. It then appends that album's own GalleryImage objects, holding their original
     * paths, to every album named targetFolder ignoring case. The source album stays in
     * folderList, and any exception is printed while true is still returned.
     */
    class CopyFolderTask extends AsyncTask<Void,Void,Boolean> {
        String destPath;
        String targetFolder;
        public CopyFolderTask(String destPath,String targetFolder) {
            this.destPath = destPath;
            this.targetFolder = targetFolder;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try
            {
            for (int i = 0; i < MainActivity.folderList.get(selectedPos).getImages().size(); i++) {
                AppLogger.logError("MoveToPrivateAsyn", "imageDetalisArrayList====>>" + destPath);
                GalleryFileUtils.moveFile(context, MainActivity.folderList.get(selectedPos).getImages().get(i).getPath(), destPath);

            }
            for (int i = 0; i < MainActivity.folderList.size(); i++) {
                if (MainActivity.folderList.get(i).getFolderName().equalsIgnoreCase(targetFolder)) {
                    // addAll shares the same GalleryImage instances between the two albums, so a
                    // later setPath or setSelected on one shows in both.
                    MainActivity.folderList.get(i).getImages().addAll(MainActivity.folderList.get(selectedPos).getImages());


                }

            }}
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean s) {
            super.onPostExecute(s);
            if (s){
                refreshAdapter();
                Toast.makeText(context,"Copy Folder",Toast.LENGTH_SHORT).show();
            }
            if(progressDialog.isShowing())
                progressDialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage(getString(R.string.prog_copy_another));
            progressDialog.show();

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the callback reference once the fragment leaves its activity.
        callback = null;
    }

    /**
     * Sets selectedPos first, so every option below and every result in onActivityResult act on
     * this folder. Delete and move to private take folderPos directly instead. Any exception while
     * the dialog is built is caught and ignored, so the dialog just does not appear.
     */
    public void showFolderOptions (int folderPos){
        try {
        View dailogView = LayoutInflater.from(context).inflate(R.layout.dialog_folder_more_option, null);
        final androidx.appcompat.app.AlertDialog dialog =
                new androidx.appcompat.app.AlertDialog.Builder(context).create();
            MyTextView tv_rename = (MyTextView) dailogView.findViewById(R.id.tv_rename);
            MyTextView tv_delete = (MyTextView) dailogView.findViewById(R.id.tv_delete);
            MyTextView tv_cover = (MyTextView) dailogView.findViewById(R.id.tv_cover);
            MyTextView tv_private = (MyTextView) dailogView.findViewById(R.id.tv_private);
            MyTextView tv_copy = (MyTextView) dailogView.findViewById(R.id.tv_copy);
            MyTextView tv_cloud = (MyTextView) dailogView.findViewById(R.id.tv_cloud);
            MyTextView tv_move = (MyTextView) dailogView.findViewById(R.id.tv_move);
            MyTextView tv_detail = (MyTextView) dailogView.findViewById(R.id.tv_detail);
            MyTextView tv_share = (MyTextView) dailogView.findViewById(R.id.tv_share);
            dialog.setView(dailogView);
            selectedPos = folderPos;
            tv_rename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The current name fills the edit box and is also the cover-map key that
                    // RenameFolderTask will replace.
                    showRenameDialog(MainActivity.folderList.get(selectedPos).getFolderName());
                }
            });
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete, null);
                    ((MyTextView)view.findViewById(R.id.tv_msg)).setText("Are you sure you want to delete this folder?");

                    MyTextView tv_title = (MyTextView) view.findViewById(R.id.tv_title);

                    TypedValue typedValue = new TypedValue();
                    context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);

                    int color = typedValue.data;
                    tv_title.setBackgroundColor(color);


                    final androidx.appcompat.app.AlertDialog dialog1 =new androidx.appcompat.app.AlertDialog.Builder(context).create();




                    dialog1.setView(view);
                    view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                            // The delete task runs only after this second confirmation. Cancel
                            // closes the dialog and changes nothing.
                            new DeleteFolderTask(folderPos).execute();

                        }
                    });


                    view.findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                        }
                    });

                    dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    dialog1.show();
                }
            });
            tv_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before CoverPhotoActivity starts. When this screen resumes, onResume's
                    // load notifies the existing adapter instead of building a new one. The
                    // activity is started without a request code, so no result comes back here.
                    recreateAdapter = false;
                    dialog.dismiss();
                    Intent intent = new Intent(context,CoverPhotoActivity.class);
                    intent.putExtra("folder_select_pos",selectedPos);
                    startActivity(intent);
                }
            });
            tv_private.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    View view = LayoutInflater.from (context).inflate(R.layout.dialog_encrypt_decrypt_image, null);
                    final androidx.appcompat.app.AlertDialog dialog1 =
                            new androidx.appcompat.app.AlertDialog.Builder(context).create();

                    MyTextView tv_title = (MyTextView) view.findViewById(R.id.tv_title);

                    TypedValue typedValue = new TypedValue();
                    context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);

                    int color = typedValue.data;
                    tv_title.setBackgroundColor(color);

                    dialog1.setView(view);
                    view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                            // The flag is set before the task starts, so the next loadFolders
                            // keeps the current adapter.
                            recreateAdapter = false;
                            new MoveFolderToPrivateTask(folderPos).execute();
                        }
                    });


                    view.findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.dismiss();
                        }
                    });


                    dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    dialog1.show();
                }
            });
            tv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Copy and move open the same folder picker with remove_pos. Only the request
                    // code decides which task onActivityResult starts.
                    Intent intent = new Intent(context,MoveToFolderListActivity.class);
                    intent.putExtra("remove_pos",selectedPos);
                    startActivityForResult(intent, requestCopyFolder);
                }
            });
            tv_cloud.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Missing permissions are requested and no dialog opens. With permissions held
                    // and no network available, nothing happens. Otherwise the keep or delete
                    // dialog shows, and its buttons only record deleteCloudImages.
                    String perms[] = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE};

                    if (!hasPermissions(context, perms)) {
                        androidx.core.app.ActivityCompat.requestPermissions(GalleryFolderLoad.this.getActivity(), perms, requestPermission);
                    } else {
                        if (GalleryFileUtils.isNetworkAvailable(context)){
                        AppLogger.logError("cloud", "====>>>>");
                        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cloud, null);



                        MyTextView textView = (MyTextView)view.findViewById(R.id.tv_msg);

                        MyTextView tv_title = (MyTextView) view.findViewById(R.id.tv_title);

                        TypedValue typedValue = new TypedValue();
                        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);

                        int color = typedValue.data;
                        tv_title.setBackgroundColor(color);

                        final androidx.appcompat.app.AlertDialog dialog1 =
                                new androidx.appcompat.app.AlertDialog.Builder(context).create();
                        dialog1.setView(view);
                        view.findViewById(R.id.bt_keep).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog1.dismiss();
                                deleteCloudImages = false;
                            }
                        });


                        view.findViewById(R.id.bt_delete).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog1.dismiss();
                                deleteCloudImages = true;
                            }
                        });


                        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        dialog1.show();

                    }
                }}
            });
            tv_move.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(context,MoveToFolderListActivity.class);
                    intent.putExtra("remove_pos",selectedPos);
                    // The result arrives under requestMoveImages and starts MoveImagesTask with
                    // the chosen destination.
                    startActivityForResult(intent, requestMoveImages);
                }
            });
            tv_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    showFolderDetails();
                }
            });
            tv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    shareFolder(selectedPos);
                }
            });

        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
    }catch (Exception e){}
    }

    /**
     * Describes only the first image of the album at selectedPos: its name, path, last-modified
     * date and size. The album must have at least one image.
     */
    public void showFolderDetails(){
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_item_details);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        String imagePath = MainActivity.folderList.get(selectedPos).getImages().get(0).getPath();
        File file = new File(imagePath);

        try {
            ExifInterface exifInterface = new ExifInterface(String.valueOf(file));
            String creationDate = exifInterface.getAttribute(ExifInterface.TAG_DATETIME_DIGITIZED);
            String imagelength = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
            String imagewidth = exifInterface.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
            String fileSource = exifInterface.getAttribute(ExifInterface.TAG_FILE_SOURCE);
            String pixelxdimension = exifInterface.getAttribute(ExifInterface.TAG_PIXEL_X_DIMENSION);
            String pixelydimension = exifInterface.getAttribute(ExifInterface.TAG_PIXEL_Y_DIMENSION);

        } catch (IOException e) {
            e.printStackTrace();
        }

        MyTextView tv_name = (MyTextView)dialog.findViewById(R.id.tv_name);
        MyTextView tv_path = (MyTextView)dialog.findViewById(R.id.tv_path);
        MyTextView tv_size = (MyTextView)dialog.findViewById(R.id.tv_size);
        MyTextView tv_date = (MyTextView)dialog.findViewById(R.id.tv_date);
        MyTextView tv_ok = (MyTextView)dialog.findViewById(R.id.tv_ok);


        // File.lastModified returns 0 for a missing file, which formats as the epoch day in the
        // device's time zone.
        Date date = new Date(file.lastModified());
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = sdf1.format(date);
        tv_date.setText("Created on : "+formattedDate);
        tv_name.setText("Name : "+file.getName());
        tv_path.setText("Path : "+imagePath);

        String size;
        long filesize = file.length();
        // Sizes are truncated to whole units before formatting, so the decimals are always .00.
        // Example: 800,000 bytes is 781 KB and shows 781.00 KB. 1,500,000 bytes is 1464 KB, at
        // least 1024, so it is divided by 1,048,576 to 1 and shows 1.00 MB.
        long sizeKb = filesize/1024;
        DecimalFormat df = new DecimalFormat("0.00");
        if (sizeKb < 1024) {
            size = df.format(sizeKb);
            size = size + " KB";
        } else {
            filesize = filesize/( 1024 * 1024);
            size = df.format(filesize);
            size = size + " MB";
        }
        tv_size.setText("Size : "+size);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    /**
     * Saves the mode to folderCache so onResume restores it. It always builds a new adapter over
     * the current folderList for the chosen view, whatever recreateAdapter holds. Only this path
     * sets the staggered gap strategy.
     */
    @Override
    public void onViewModeChanged(int viewMode) {
        layoutType = viewMode;
        folderCache.setDefaultLayoutView(viewMode);
        // 1: grid, 2: staggered grid, anything else: list
        if(viewMode==1){
            rv_folder.setVisibility(View.GONE);
            rv_stargl_folder.setVisibility(View.GONE);
            gv_folder.setVisibility(View.VISIBLE);
            gridAdapter = new FolderPhotoAdapter(this.context, MainActivity.folderList, this);
            gv_folder.setAdapter(gridAdapter);
        }else if (viewMode==2){
            rv_folder.setVisibility(View.GONE);
            gv_folder.setVisibility(View.GONE);
            rv_stargl_folder.setVisibility(View.VISIBLE);
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            rv_stargl_folder.setLayoutManager(layoutManager);
            staggeredAdapter = new FolderPhotoStragViewAdapter(this.context, MainActivity.folderList, this);
            rv_stargl_folder.setAdapter(staggeredAdapter);
        } else {
            gv_folder.setVisibility(View.GONE);
            rv_stargl_folder.setVisibility(View.GONE);
            rv_folder.setVisibility(View.VISIBLE);
            listAdapter = new FolderPhotoListViewAdapter(this.context, MainActivity.folderList, this);
            rv_folder.setAdapter(listAdapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The saved mode wins over the argument read in onCreate. The reload then runs on every
        // resume.
        layoutType = folderCache.getDefaultLayoutView();
        loadFolders();
        AppLogger.logError("GalleryFolder resume","====>>>>");
        if (recreateAdapter){

        }
    }

    /**
     * Type of the callback field. It declares no methods.
     */
    public interface LoadCallback {
    }

}
