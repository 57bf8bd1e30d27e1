/*
 * Lists the app's hidden image folders and runs folder actions on them. Encrypted files live in
 * plain-named directories under the private folder, and decrypted copies live in matching
 * decrypt-suffixed directories. LoadAndDecryptFoldersTask builds those copies, while
 * LoadHiddenFoldersTask only rescans them; both replace the static hiddenFolders list, which every
 * adapter, dialog and task reads by position. Menu actions start AsyncTasks that change files in
 * the background, then update hiddenFolders and refresh the adapter for PrivateActivtiy.viewMode.
 * onResume uses static flags shared with GalleryPrivateMainFragment and PrivateActivtiy to choose
 * between the password screen, a reload or no action.
 */
package com.belbefen.gallery.fragment;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belbefen.gallery.R;
import com.belbefen.gallery.activity.AddImageToPrivateActivity;
import com.belbefen.gallery.activity.AllHidenPhotoLoadActivity;
import com.belbefen.gallery.activity.MoveToPrivateFolderListActivity;
import com.belbefen.gallery.activity.PasswordActivity;
import com.belbefen.gallery.activity.PrivateActivtiy;
import com.belbefen.gallery.activity.PrivateCoverPhotoActivity;
import com.belbefen.gallery.adapter.FolderHiddenPhotoAdapter;
import com.belbefen.gallery.adapter.FolderHiddenStarglPhotoAdapter;
import com.belbefen.gallery.adapter.PrivateFolderPhotoListViewAdapter;
import com.belbefen.gallery.callback.ProgressListener;
import com.belbefen.gallery.callback.SelectionListener;
import com.belbefen.gallery.model.ImageFolder;
import com.belbefen.gallery.model.UserProfile;
import com.belbefen.gallery.utils.AppConstants;
import com.belbefen.gallery.utils.AppLogger;
import com.belbefen.gallery.utils.AppPreferences;
import com.belbefen.gallery.utils.FileEncryptor;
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
 * onRefresh and onViewModeChanged are the ProgressListener callbacks. They let the host ask for a
 * full decrypting reload or a layout switch.
 */
public class GalleryPrivateFolderLoad extends Fragment implements ProgressListener {

    /**
     * There is one RecyclerView for each view mode: grid (1), staggered grid (2) and list (any
     * other value). Every code path that shows one of them hides the other two.
     */
    @BindView(R.id.gv_folder)
    RecyclerView gv_folder;
    @BindView(R.id.rv_folder)
    RecyclerView rv_folder;
    @BindView(R.id.rv_stargl_folder)
    RecyclerView rv_stargl_folder;

    /**
     * ll_data holds the folder lists and rl_no_data holds the empty message. The load tasks show
     * one or the other depending on whether hiddenFolders is empty.
     */
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.tv_no_data)
    MyTextView tv_no_data;

    /**
     * Built in onCreateView and handed to every adapter, so onCreateView must run before any load
     * task reaches onPostExecute. Its callbacks receive positions in hiddenFolders.
     */
    SelectionListener folderListener;
    Context context;
    /**
     * Only the adapter for the mode last shown is guaranteed to exist. refreshAdapter relies on
     * that, which is why it switches on the same viewMode value.
     */
    FolderHiddenPhotoAdapter gridAdapter;
    PrivateFolderPhotoListViewAdapter listAdapter;
    FolderHiddenStarglPhotoAdapter staggeredAdapter;

    private FolderCallback folderCallback;
    /**
     * Position in hiddenFolders of the folder whose menu was opened last. Rename, cover, move,
     * copy, details and share all read it later, so it is valid only until hiddenFolders is
     * rebuilt or an entry is removed.
     */
    int selectedPos;
    /**
     * One dialog is shared by all tasks, and RenameFolderTask replaces it with a new instance.
     * Tasks dismiss it only when the activity is not finishing.
     */
    ProgressDialog progressDialog;

    /**
     * Each code selects one branch in onActivityResult. Copy and move open the same picker
     * activity, and only these codes tell them apart.
     */
    final int requestCodeViewPhotos = 105, requestCodeMoveCopy = 106, requestCodeMoveFolder = 107, requestCodeCoverPhoto = 109, requestCodeAddImage = 110;
    /**
     * Static and reassigned to a fresh ArrayList by each load task on a background thread.
     * Adapters keep the list they were built with, so after a reload the load tasks create new
     * adapters instead of notifying the old ones.
     */
    public static ArrayList<ImageFolder> hiddenFolders;
    AppPreferences prefs;

    /**
     * requestCodePermission is matched in onRequestPermissionsResult, and the other two in
     * onActivityResult.
     */
    private final int requestCodeAuth = 401, requestCodeUpload = 402, requestCodePermission = 5;

    /**
     * Maps a folder name to the path of its first image. It is filled and saved only when the
     * stored cover map is empty.
     */
    HashMap<String, String> coverMap = new HashMap<>();
    boolean isLoading = false;
    /**
     * Set by the delete, details and share actions so that the next onResume skips reloading once.
     * onResume clears it again.
     */
    boolean skipReload = false;
    boolean isBusy = false;

    public GalleryPrivateFolderLoad() {
    }

    /**
     * Needs an attached activity, because the dialog and preferences are built from getActivity().
     * It is called from onCreateView.
     */
    private void initHelpers() {
        context = getActivity();
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        prefs = new AppPreferences(context);
    }

    /**
     * Notifies the adapter matching the static viewMode without rebuilding it. It is meant for
     * changes made in place, such as a removed entry or a renamed folder.
     */
    private void refreshAdapter() {
        if (PrivateActivtiy.viewMode == 1) {
            gridAdapter.notifyDataSetChanged();
        } else if (PrivateActivtiy.viewMode == 2) {
            staggeredAdapter.notifyDataSetChanged();
        } else {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The rename dialog stays open on an empty name and only shows a toast. On a non-empty name it
     * renames the in-memory folder first and then starts RenameFolderTask with the new and old
     * names; the old name is used to find files and the cover entry.
     */
    private void showRenameDialog(String currentFolderName) {
        View promptsView = LayoutInflater.from(context).inflate(R.layout.dialog_add_folder, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        MyTextView tv_title = (MyTextView) promptsView.findViewById(R.id.tv_title);
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // With resolveRefs set to true, typedValue.data holds the final colour value of the
        // theme's colorPrimary, which tints the title bar.
        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
        int color = typedValue.data;
        tv_title.setBackgroundColor(color);


        alertDialog.setView(promptsView);
        MyTextView tv_header = (MyTextView) promptsView.findViewById(R.id.tv_header);
        final MyEditText et_folder_name = (MyEditText) promptsView.findViewById(R.id.et_folder_name);
        tv_header.setText("Rename Folder");
        et_folder_name.setText("" + currentFolderName);

        promptsView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (et_folder_name.getText().toString().length() > 0) {
                alertDialog.dismiss();
                // The list entry is renamed before the task runs. When RenameFolderTask's
                // onPostExecute refreshes the adapter, the new name is already in place.
                hiddenFolders.get(selectedPos).folderName = et_folder_name.getText().toString();
                new RenameFolderTask(et_folder_name.getText().toString(), currentFolderName).execute();
            } else {
                Toast.makeText(context, "Please Enter Folder Name!!!", Toast.LENGTH_SHORT).show();
            }
        });
        promptsView.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            alertDialog.dismiss();
        });
        alertDialog.show();
    }

    /**
     * param1 is the view mode. onCreate copies it into PrivateActivtiy.viewMode, defaulting to 1
     * (grid).
     */
    public static GalleryPrivateFolderLoad newInstance(int param1) {
        GalleryPrivateFolderLoad fragment = new GalleryPrivateFolderLoad();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shares every image path in the folder at pos through one ACTION_SEND_MULTIPLE chooser. Each
     * path becomes a content URI rather than a file URI.
     */
    private void shareFolder(int pos) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some Photos.");
        shareIntent.setType("image/*");
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ArrayList<Uri> arrayList = new ArrayList<>();
        for (int i = 0; i < hiddenFolders.get(pos).images.size(); i++) {
            File file = new File(hiddenFolders.get(pos).images.get(i).path);
            // The FileProvider authority is the package name plus AppConstants.providerSuffix.
            // FLAG_GRANT_READ_URI_PERMISSION, set above, lets the receiving app open these URIs.
            Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + AppConstants.providerSuffix, file);
            arrayList.add(uri);
        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayList);
        startActivity(Intent.createChooser(shareIntent, "Share Photos"));
    }

    /**
     * Binds views, creates helpers and attaches one layout manager to each RecyclerView. Data is
     * loaded later, in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gallery_folder_load, container, false);
        ButterKnife.bind(this, rootView);
        initHelpers();
        // Clearing the flag here stops the onResume that follows creation from sending the user to
        // PasswordActivity.
        GalleryPrivateMainFragment.askPasswordOnResume = false;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gv_folder.setLayoutManager(gridLayoutManager);
        rv_folder.setLayoutManager(linearLayoutManager);
        rv_stargl_folder.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Tapping a folder opens AllHidenPhotoLoadActivity with the folder's position, its name
        // and its image list serialised to JSON by Gson. A RESULT_OK from that activity causes no
        // reload.
        folderListener = new SelectionListener() {
            @Override
            public void onItemSelected(int pos) {
                GalleryPrivateMainFragment.askPasswordOnResume = false;
                AppLogger.logError("folder_name", "===>>>" + hiddenFolders.get(pos).folderName);
                String images_str = new Gson().toJson(hiddenFolders.get(pos).images);
                Intent intent = new Intent(context, AllHidenPhotoLoadActivity.class);
                intent.putExtra("select_pos", pos);
                intent.putExtra("all_images", images_str);
                intent.putExtra("folder_name", hiddenFolders.get(pos).folderName);
                startActivityForResult(intent, requestCodeViewPhotos);
            }

            @Override
            public void onMoreClicked(final int pos) {
                LayoutInflater inflater = LayoutInflater.from(context);
                View promptsView = inflater.inflate(R.layout.dialog_folder_more_option, null);
                final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                MyTextView tv_rename = (MyTextView) promptsView.findViewById(R.id.tv_rename);
                MyTextView tv_delete = (MyTextView) promptsView.findViewById(R.id.tv_delete);
                MyTextView tv_cover = (MyTextView) promptsView.findViewById(R.id.tv_cover);
                MyTextView tv_private = (MyTextView) promptsView.findViewById(R.id.tv_private);
                MyTextView tv_copy = (MyTextView) promptsView.findViewById(R.id.tv_copy);
                MyTextView tv_cloud = (MyTextView) promptsView.findViewById(R.id.tv_cloud);
                MyTextView tv_move = (MyTextView) promptsView.findViewById(R.id.tv_move);
                MyTextView tv_detail = (MyTextView) promptsView.findViewById(R.id.tv_detail);
                MyTextView tv_share = (MyTextView) promptsView.findViewById(R.id.tv_share);
                // The shared menu layout is relabelled, because the folders here are private and
                // this action makes them public.
                tv_private.setText("Set public");
                alertDialog.setView(promptsView);
                selectedPos = pos;
                tv_rename.setOnClickListener(view -> {
                    alertDialog.dismiss();
                    showRenameDialog(hiddenFolders.get(selectedPos).folderName);
                });
                // Delete asks for confirmation first. Only bt_ok starts DeleteFolderTask, and
                // cancel leaves files and list untouched.
                tv_delete.setOnClickListener(view -> {
                    alertDialog.dismiss();
                    skipReload = true;
                    View promptsView1 = LayoutInflater.from(context).inflate(R.layout.dialog_delete, null);
                    final MyTextView myTextView = promptsView1.findViewById(R.id.tv_msg);
                    myTextView.setText("Are you sure you want to delete this folder?");
                    MyTextView tv_title = (MyTextView) promptsView1.findViewById(R.id.tv_title);
                    TypedValue typedValue = new TypedValue();
                    Resources.Theme theme = context.getTheme();
                    theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
                    int color = typedValue.data;
                    tv_title.setBackgroundColor(color);
                    final AlertDialog alertDialog1 = new AlertDialog.Builder(context).create();
                    alertDialog1.setView(promptsView1);
                    promptsView1.findViewById(R.id.bt_ok).setOnClickListener(v -> {
                        alertDialog1.dismiss();
                        new DeleteFolderTask(pos).execute();
                    });
                    promptsView1.findViewById(R.id.bt_cancle).setOnClickListener(v -> {
                        alertDialog1.dismiss();
                    });
                    alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog1.show();
                });
                // The cover screen gets selectedPos. When it returns RESULT_OK, refreshAdapter
                // redraws the folder cells.
                tv_cover.setOnClickListener(view -> {
                    alertDialog.dismiss();
                    Intent intent = new Intent(context, PrivateCoverPhotoActivity.class);
                    intent.putExtra("folder_select_pos", selectedPos);
                    startActivityForResult(intent, requestCodeCoverPhoto);
                });
                // Confirms, then starts MoveToGalleryTask. That task restores each image to the
                // public gallery and removes the folder from the vault.
                tv_private.setOnClickListener(view -> {
                    alertDialog.dismiss();
                    View promptsView1 = LayoutInflater.from(context).inflate(R.layout.dialog_encrypt_decrypt_image, null);
                    final MyTextView myTextView = promptsView1.findViewById(R.id.tv_msg);
                    MyTextView tv_title = (MyTextView) promptsView1.findViewById(R.id.tv_title);
                    tv_title.setText("Decrypt File");
                    TypedValue typedValue = new TypedValue();
                    Resources.Theme theme = context.getTheme();
                    theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
                    int color = typedValue.data;
                    tv_title.setBackgroundColor(color);
                    myTextView.setText(getString(R.string.move_public));
                    final AlertDialog alertDialog1 = new AlertDialog.Builder(context).create();
                    alertDialog1.setView(promptsView1);
                    promptsView1.findViewById(R.id.bt_ok).setOnClickListener(v -> {
                        alertDialog1.dismiss();
                        AppLogger.logError("onClickPrivate", "===>>>>");
                        new MoveToGalleryTask(pos).execute();
                    });
                    promptsView1.findViewById(R.id.bt_cancle).setOnClickListener(v -> {
                        alertDialog1.dismiss();
                    });
                    alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog1.show();
                });
                // Copy and move start the same picker with the same extras. Only the request code
                // differs, and onActivityResult uses it to run CopyFolderTask or MoveToPrivateTask
                // with the folder picked.
                tv_copy.setOnClickListener(view -> {
                    alertDialog.dismiss();
                    Intent intent = new Intent(context, MoveToPrivateFolderListActivity.class);
                    intent.putExtra("remove_pos", selectedPos);
                    intent.putExtra("isvideo", false);
                    startActivityForResult(intent, requestCodeMoveCopy);
                });
                tv_move.setOnClickListener(view -> {
                    alertDialog.dismiss();
                    Intent intent = new Intent(context, MoveToPrivateFolderListActivity.class);
                    intent.putExtra("remove_pos", selectedPos);
                    intent.putExtra("isvideo", false);
                    startActivityForResult(intent, requestCodeMoveFolder);
                });
                tv_detail.setOnClickListener(view -> {
                    alertDialog.dismiss();
                    skipReload = true;
                    showFolderDetails();
                });
                tv_share.setOnClickListener(view -> {
                    alertDialog.dismiss();
                    skipReload = true;
                    // While isSharePending is true, onPause does not arm the password prompt, so
                    // returning from the share chooser shows the list directly.
                    PrivateActivtiy.isSharePending = true;
                    shareFolder(selectedPos);
                });
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
            }
        };
        return rootView;
    }

    /**
     * Shows name, path, modified date and size of the folder's first image, not totals for the
     * folder. Listed folders always hold at least one image, so index 0 exists.
     */
    public void showFolderDetails() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_item_details);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        String path = hiddenFolders.get(selectedPos).images.get(0).path;
        File imgFile = new File(path);
        try {
            ExifInterface exif = new ExifInterface(String.valueOf(imgFile));
            exif.getAttribute(ExifInterface.TAG_DATETIME_DIGITIZED);
            exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
            exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
            exif.getAttribute(ExifInterface.TAG_FILE_SOURCE);
            exif.getAttribute(ExifInterface.TAG_PIXEL_X_DIMENSION);
            exif.getAttribute(ExifInterface.TAG_PIXEL_Y_DIMENSION);
        } catch (IOException e) {
            e.printStackTrace();
        }
        MyTextView tv_name = (MyTextView) dialog.findViewById(R.id.tv_name);
        MyTextView tv_path = (MyTextView) dialog.findViewById(R.id.tv_path);
        MyTextView tv_size = (MyTextView) dialog.findViewById(R.id.tv_size);
        MyTextView tv_date = (MyTextView) dialog.findViewById(R.id.tv_date);
        MyTextView tv_ok = (MyTextView) dialog.findViewById(R.id.tv_ok);


        // The "Created on" value is the file's last-modified time, formatted as day-month-year.
        Date lastModDate = new Date(imgFile.lastModified());
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        tv_date.setText("Created on : " + formatter.format(lastModDate));
        tv_name.setText("Name : " + imgFile.getName());
        tv_path.setText("Path : " + path);
        DecimalFormat twoPlaces = new DecimalFormat("0.00");
        // Sizes use integer division, so fractions are dropped before formatting. For example,
        // 500,000 bytes gives 488 KB and shows "488.00 KB"; 3,500,000 bytes gives 3417 KB, which
        // is at least 1024, so it shows 3 MB as "3.00 MB"; under 1024 bytes it shows "0.00 KB".
        long size = imgFile.length();
        long sizeKb = size / 1024;
        long sizeMb = sizeKb / 1024;
        String sizeText, unit;
        if (sizeKb < 1024) {
            sizeText = twoPlaces.format(sizeKb);
            unit = " KB";
        } else {
            sizeText = twoPlaces.format(sizeMb);
            unit = " MB";
        }
        tv_size.setText("Size : " + sizeText.concat(unit));

        tv_ok.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Each branch checks its request code and RESULT_OK. Several branches read extras from data
     * without a null check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCodeViewPhotos && resultCode == Activity.RESULT_OK) {
            return;
        }
        if (requestCode == requestCodeMoveFolder && resultCode == Activity.RESULT_OK) {
            // select_folder is the name of the target private folder chosen in
            // MoveToPrivateFolderListActivity.
            String folder_name = data.getStringExtra("select_folder");
            new MoveToPrivateTask(folder_name).execute();
        }
        if (requestCode == requestCodeMoveCopy && resultCode == Activity.RESULT_OK) {
            String folder_name = data.getStringExtra("select_folder");
            new CopyFolderTask(folder_name).execute();
        }
        if (requestCode == requestCodeCoverPhoto && resultCode == Activity.RESULT_OK) {
            refreshAdapter();
        }
        if (requestCode == 112 && resultCode == Activity.RESULT_OK) {
            gridAdapter.notifyDataSetChanged();
        }
        // Clearing both flags keeps the next onResume from asking for the password. A full
        // decrypting reload runs only if the add screen returned isreload as true.
        if (requestCode == requestCodeAddImage && resultCode == Activity.RESULT_OK) {
            GalleryPrivateMainFragment.askPasswordOnResume = false;
            GalleryPrivateMainFragment.refreshOnResume = false;
            if (data.getBooleanExtra("isreload", false))
                new LoadAndDecryptFoldersTask().execute();
        }

        if (requestCode == requestCodeUpload && resultCode == Activity.RESULT_OK) {
            progressDialog.setMessage("Uploading File...");
            progressDialog.show();
        }
        // The chosen account name is saved as the user profile in AppPreferences and in
        // PreferenceHelper.AccountHolder.
        if (requestCode == requestCodeAuth && resultCode == Activity.RESULT_OK && data != null && data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) != null) {
            UserProfile userProfile = new UserProfile();
            userProfile.userName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            prefs.setUser(userProfile);
            PreferenceHelper.AccountHolder.setAccountName(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
        }
    }

    /**
     * Shows the warning toast once for each result that was not granted. An empty grantResults
     * array skips the loop and shows nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case requestCodePermission:
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults.length <= 0 || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(context, "The app was not allowed to access Internet. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * The view mode from the arguments lasts only until onResume, which replaces it with the saved
     * default layout before loading.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            PrivateActivtiy.viewMode = getArguments().getInt("param1", 1);
        }
    }

    /**
     * Always does a full decrypting reload, whatever foldersDecrypted says.
     */
    @Override
    public void onRefresh() {
        new LoadAndDecryptFoldersTask().execute();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        folderCallback = null;
    }

    /**
     * Removes the folder's encrypted directory and its decrypt-suffixed copy. File.delete removes
     * only empty directories, so callers must delete the files inside first.
     */
    public void deleteFolderFiles(int pos) {
        File file1 = new File(AppConstants.externalStorageDir + AppConstants.privateFolder + hiddenFolders.get(pos).folderName);
        file1.delete();
        File file2 = new File(AppConstants.externalStorageDir + AppConstants.privateFolder + hiddenFolders.get(pos).folderName + AppConstants.decryptSuffix);
        file2.delete();
    }

    // Shows the folders in grid (1), staggered grid (2) or list layout
    @Override
    public void onViewModeChanged(int viewMode) {
        if (viewMode == 1) {
            rv_folder.setVisibility(View.GONE);
            gv_folder.setVisibility(View.VISIBLE);
            rv_stargl_folder.setVisibility(View.GONE);
            // Every switch builds a new adapter over the current hiddenFolders. The data/no-data
            // panels are left as they are.
            gridAdapter = new FolderHiddenPhotoAdapter(context, hiddenFolders, folderListener);
            gv_folder.setAdapter(gridAdapter);
        } else if (viewMode == 2) {
            rv_folder.setVisibility(View.GONE);
            gv_folder.setVisibility(View.GONE);
            rv_stargl_folder.setVisibility(View.VISIBLE);
            // GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS lets the staggered grid move items between its
            // two columns to close gaps left by cells of different heights.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            rv_stargl_folder.setLayoutManager(staggeredGridLayoutManager);
            staggeredAdapter = new FolderHiddenStarglPhotoAdapter(context, hiddenFolders, folderListener);
            rv_stargl_folder.setAdapter(staggeredAdapter);
        } else {
            gv_folder.setVisibility(View.GONE);
            rv_stargl_folder.setVisibility(View.GONE);
            rv_folder.setVisibility(View.VISIBLE);
            listAdapter = new PrivateFolderPhotoListViewAdapter(context, hiddenFolders, folderListener);
            rv_folder.setAdapter(listAdapter);
        }
    }

    public interface FolderCallback {
    }

    /**
     * Deletes every image's decrypted file and its encrypted counterpart, then the two folder
     * directories. Afterwards it drops the entry from hiddenFolders.
     */
    class DeleteFolderTask extends AsyncTask<Void, Void, Void> {

        /**
         * This position is taken when the menu opens. It must still point at the same folder when
         * doInBackground and onPostExecute run.
         */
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
        protected Void doInBackground(Void... args) {
            for (int i = 0; i < hiddenFolders.get(folder_pos).images.size(); i++) {
                GalleryFileUtils.deleteFile(context, hiddenFolders.get(folder_pos).images.get(i).path);
                GalleryFileUtils.deleteEncryptedFile(context, hiddenFolders.get(folder_pos).images.get(i).path);
            }
            deleteFolderFiles(folder_pos);
            return null;
        }

        protected void onPostExecute(Void args) {
            super.onPostExecute(args);

            // The entry is removed on the main thread, after the file work finishes, so the
            // adapter never shows a list changing under it.
            hiddenFolders.remove(folder_pos);
            refreshAdapter();

            if (!getActivity().isFinishing() && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Restores each image of the folder to the public gallery and deletes the vault copies only
     * for images that were restored.
     */
    class MoveToGalleryTask extends AsyncTask<Void, Void, Boolean> {

        int folder_pos;

        public MoveToGalleryTask(int folder_pos) {
            this.folder_pos = folder_pos;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage(getString(R.string.prog_move_public));
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... args) {
            for (int i = 0; i < hiddenFolders.get(folder_pos).images.size(); i++) {
                AppLogger.logError("MoveToPrivateAsyn", "imageDetalisArrayList====>>" + hiddenFolders.get(folder_pos).images.get(i).path);
                if (!GalleryFileUtils.addPrivateImageToNormal(context, hiddenFolders.get(folder_pos).images.get(i).path))
                    continue; // not restored, so the vault keeps it
                GalleryFileUtils.deleteFile(context, hiddenFolders.get(folder_pos).images.get(i).path);
                GalleryFileUtils.deleteEncryptedFile(context, hiddenFolders.get(folder_pos).images.get(i).path);
            }
            // deleteFolderFiles can only remove directories that are now empty. If any image could
            // not be restored, its directory stays on disk, while the entry still leaves
            // hiddenFolders until the next reload rescans the disk.
            deleteFolderFiles(folder_pos);
            return true;
        }

        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {

                hiddenFolders.remove(folder_pos);
                refreshAdapter();
                Toast.makeText(context, "Move Folder into Gallery", Toast.LENGTH_SHORT).show();
            }

            if (!getActivity().isFinishing() && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Moves every image of the folder at selectedPos, both the encrypted and decrypted copies,
     * into select_folder. It then deletes the sources and reloads from the decrypted directories.
     */
    class MoveToPrivateTask extends AsyncTask<Void, Void, Boolean> {

        String select_folder, path;

        public MoveToPrivateTask(String select_folder) {
            this.select_folder = select_folder;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage(getString(R.string.prog_move_another));
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... args) {
            for (int i = 0; i < hiddenFolders.get(selectedPos).images.size(); i++) {


                AppLogger.logError("MoveToPrivateAsyn", "imageDetalisArrayList====>>" + hiddenFolders.get(selectedPos).images.get(i).path);


                GalleryFileUtils.moveEncryptedFile(context, hiddenFolders.get(selectedPos).images.get(i).path, select_folder);

                GalleryFileUtils.moveFile(context, hiddenFolders.get(selectedPos).images.get(i).path, select_folder);
                GalleryFileUtils.deleteFile(context, hiddenFolders.get(selectedPos).images.get(i).path);
                // Only the value from the last image survives the loop. It is used below as the
                // source folder's path.
                path = GalleryFileUtils.deleteEncryptedFile(context, hiddenFolders.get(selectedPos).images.get(i).path);

            }

            // When the folder had no images or the helper returned null, the source directories
            // are left alone. Otherwise both the directory and its decrypt-suffixed copy are
            // deleted; each delete succeeds only if the directory is empty.
            if (path != null) {
                File file1 = new File(path + AppConstants.decryptSuffix);
                file1.delete();

                File file2 = new File(path);
                file2.delete();
            }
            return true;
        }

        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {

                // LoadHiddenFoldersTask only rescans the decrypted directories. That is enough
                // here because the move already placed decrypted copies in the target folder.
                new LoadHiddenFoldersTask().execute();
                Toast.makeText(context, "Move Folder into Private", Toast.LENGTH_SHORT).show();
            }

            if (!getActivity().isFinishing() && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Like MoveToPrivateTask, but nothing is deleted, so the source folder keeps its files and the
     * target gains copies.
     */
    class CopyFolderTask extends AsyncTask<Void, Void, Boolean> {

        String select_folder, path;

        public CopyFolderTask(String select_folder) {
            this.select_folder = select_folder;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage(getString(R.string.prog_copy_another));
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... args) {
            for (int i = 0; i < hiddenFolders.get(selectedPos).images.size(); i++) {
                AppLogger.logError("MoveToPrivateAsyn", "select_fpos====>>" + select_folder);
                AppLogger.logError("MoveToPrivateAsyn", "imageDetalisArrayList====>>" + hiddenFolders.get(selectedPos).images.get(i).path);

                GalleryFileUtils.moveEncryptedFile(context, hiddenFolders.get(selectedPos).images.get(i).path, select_folder);

                path = GalleryFileUtils.moveFile(context, hiddenFolders.get(selectedPos).images.get(i).path, select_folder);

            }
            return true;
        }

        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                new LoadHiddenFoldersTask().execute();
                Toast.makeText(context, "Copy Folder ", Toast.LENGTH_SHORT).show();
            }
            if (!getActivity().isFinishing() && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }


    /**
     * Renames the folder on disk. It moves the decrypted images into a new decrypt-suffixed
     * directory, renames the encrypted folder and re-keys the stored cover photo.
     */
    class RenameFolderTask extends AsyncTask<Void, Void, Boolean> {

        String new_name, old_name;

        public RenameFolderTask(String new_name, String old_name) {
            this.new_name = new_name;
            this.old_name = old_name;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the shared progressDialog field, so tasks started later show and dismiss
            // this new instance.
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.prog_rename));
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... args) {

            // The folder's location comes from its first image. For ".../base/Old<suffix>/a.jpg",
            // the parent is ".../base/Old<suffix>" and dest is ".../base", so the new directory
            // becomes ".../base/New<suffix>".
            String path = hiddenFolders.get(selectedPos).images.get(0).path;

            String[] splits = path.split(File.separator);
            AppLogger.logError("splits", "===>>>" + splits[splits.length - 2]);

            File inputfile = new File(path);
            String dest = inputfile.getParent().substring(0, inputfile.getParent().lastIndexOf("/"));
            AppLogger.logError("getString", "===>>" + inputfile.getParent());
            File folderfile = new File(dest, new_name + AppConstants.decryptSuffix);
            AppLogger.logError("folderfile", "====>>>" + folderfile.getAbsolutePath());
            if (!folderfile.exists())
                folderfile.mkdirs();
            // Registered in PrivateActivtiy.decryptedFiles in the same way the decrypting loader
            // registers every directory it creates.
            PrivateActivtiy.decryptedFiles.add(folderfile);


            for (int i = 0; i < hiddenFolders.get(selectedPos).images.size(); i++) {
                // Each in-memory path is updated only when the move returns a destination. Images
                // that failed to move keep pointing at their old location.
                String destpath = GalleryFileUtils.moveFileReplace(context, hiddenFolders.get(selectedPos).images.get(i).path, folderfile.getAbsolutePath());
                if (destpath != null)
                    hiddenFolders.get(selectedPos).images.get(i).path = destpath;
            }
            // The encrypted side is renamed by folder names alone, separately from the decrypted
            // files moved above.
            GalleryFileUtils.moveEncryptedFolder(context, old_name, new_name);

            // The old decrypted directory is deleted after the moves. The delete succeeds only if
            // every image left it.
            File file = new File(dest + File.separator + old_name + AppConstants.decryptSuffix);
            AppLogger.logError("file1", "==>>" + file.getAbsolutePath());
            AppLogger.logError("file1 is delete", "===>>" + file.delete());

            // The cover entry is moved to the new name. If the old name had no cover, the new key
            // is stored with a null value.
            HashMap<String, String> coverPhoto = prefs.getPrivateFolderCover();
            String oldcoverpath = coverPhoto.get(old_name);
            AppLogger.logError("rename", "coverpath====>>>" + oldcoverpath);
            coverPhoto.put(new_name, oldcoverpath);
            coverPhoto.remove(old_name);
            prefs.setPrivateFolderCover(coverPhoto);

            return true;
        }

        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {

                refreshAdapter();
                Toast.makeText(context, "Rename Folder", Toast.LENGTH_SHORT).show();

            }
            if (!getActivity().isFinishing() && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Opens the picker for photos only (isVideo false). Its result is handled under
     * requestCodeAddImage in onActivityResult.
     */
    @OnClick(R.id.iv_add_image)
    public void onClickAddImage() {
        Intent intent = new Intent(context, AddImageToPrivateActivity.class);
        intent.putExtra("isVideo", false);
        startActivityForResult(intent, requestCodeAddImage);
    }


    /**
     * onResume does nothing while a camera capture is pending. It consumes one skipReload, or goes
     * to PasswordActivity when the password was armed and no refresh was requested. Otherwise it
     * reloads using the saved default layout.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!PrivateActivtiy.isCapturePending) {
            AppLogger.logError("isCameraOpen", "==>>" + PrivateActivtiy.isCapturePending);

            if (!skipReload) {
                if (GalleryPrivateMainFragment.askPasswordOnResume && !GalleryPrivateMainFragment.refreshOnResume) {
                    AppLogger.logError("GalleryPrivateFolderLoad", "====>>>>>>");
                    GalleryPrivateMainFragment.askPasswordOnResume = false;
                    Intent intent1 = new Intent(context, PasswordActivity.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                    // FLAG_ACTIVITY_CLEAR_TOP is set on the password screen and the host activity
                    // is finished, so this list is no longer on screen behind it.
                    getActivity().finish();
                } else {
                    PrivateActivtiy.viewMode = prefs.getDefaultLayoutView();
                    // After one successful decryption, later resumes take the cheaper path and
                    // only rescan the existing decrypted directories.
                    if (PrivateActivtiy.foldersDecrypted) {

                        AppLogger.logError("photo isPhotoDataLoaded", "====>>>>");
                        new LoadHiddenFoldersTask().execute();
                    } else {
                        AppLogger.logError("photo isPhotoDataLoaded 111111", "====>>>>");
                        new LoadAndDecryptFoldersTask().execute();
                    }
                }
            } else {
                skipReload = false;
            }
        } else {
            AppLogger.logError("isCameraOpen111111", "==>>" + PrivateActivtiy.isCapturePending);
        }
    }

    /**
     * Every pause arms the password prompt for the next resume unless a share is pending.
     * refreshOnResume is cleared here, so only code that runs after this pause can suppress the
     * prompt.
     */
    @Override
    public void onPause() {
        super.onPause();
        GalleryPrivateMainFragment.askPasswordOnResume = !PrivateActivtiy.isSharePending;
        GalleryPrivateMainFragment.refreshOnResume = false;
    }

    /**
     * Builds hiddenFolders from the decrypt-suffixed directories only, with no decryption. The
     * folder name is the directory name with the suffix removed.
     */
    public class LoadHiddenFoldersTask extends AsyncTask<Void, Void, Boolean> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean doInBackground(Void... args) {
            File file = new File(Environment.getExternalStorageDirectory() + AppConstants.privateFolder);
            try {
                File[] files = file.listFiles();
                // When the private folder is missing or unreadable, listFiles returns null.
                // hiddenFolders is then left as it was and the task returns false.
                if (files != null) {
                    AppLogger.logError("listsubfile size", "==>>>" + files.length);
                    hiddenFolders = new ArrayList<ImageFolder>();
                    for (int i = 0; i < files.length; i++) {
                        ImageFolder imageFolder = new ImageFolder();
                        Log.e("listsubfile name", "==>>" + files[i].getName());
                        if (files[i].getName().contains(AppConstants.decryptSuffix)) {
                            // If an entry whose name contains the suffix is a file rather than a
                            // directory, listFiles returns null. The exception that follows is
                            // caught below and the task returns false.
                            File[] files1 = files[i].listFiles();

                            if (files1.length > 0) {
                                Log.e("listsubfile Folder", "==>>" + files[i].getName());
                                imageFolder.folderName = files[i].getName().replace(AppConstants.decryptSuffix, "");
                                imageFolder.images = new ArrayList<ImageFolder.FolderImage>();

                                for (int j = 0; j < files1.length; j++) {
                                    Log.e("listsubfile file name", "==>>" + files1[j].getName());
                                    ImageFolder.FolderImage folderImage = new ImageFolder().new FolderImage();


                                    if (GalleryFileUtils.isImageFile(files1[j].getAbsolutePath())) {
                                        folderImage.path = files1[j].getAbsolutePath();
                                        imageFolder.images.add(folderImage);
                                    }

                                }
                                // Folders with no image files are left out. Every listed folder
                                // therefore has at least one image, which index 0 lookups
                                // elsewhere depend on.
                                if (imageFolder.images.size() > 0) {
                                    hiddenFolders.add(imageFolder);
                                }
                            }
                        }
                    }
                    AppLogger.logError("hiddenImage", "===>>>" + hiddenFolders.size());
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        }

        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (!isAdded())
                return; // the fragment was left while the task ran
            // New adapters are built because this task replaced hiddenFolders with a new list
            // object.
            if (hiddenFolders.size() > 0) {
                ll_data.setVisibility(View.VISIBLE);
                rl_no_data.setVisibility(View.GONE);

                if (PrivateActivtiy.viewMode == 1) {
                    gv_folder.setVisibility(View.VISIBLE);
                    rv_folder.setVisibility(View.GONE);
                    rv_stargl_folder.setVisibility(View.GONE);
                    gridAdapter = new FolderHiddenPhotoAdapter(context, hiddenFolders, folderListener);
                    gv_folder.setAdapter(gridAdapter);
                } else if (PrivateActivtiy.viewMode == 2) {
                    gv_folder.setVisibility(View.GONE);
                    rv_folder.setVisibility(View.GONE);
                    rv_stargl_folder.setVisibility(View.VISIBLE);
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
                    rv_stargl_folder.setLayoutManager(staggeredGridLayoutManager);
                    staggeredAdapter = new FolderHiddenStarglPhotoAdapter(context, hiddenFolders, folderListener);
                    rv_stargl_folder.setAdapter(staggeredAdapter);
                } else {
                    rv_folder.setVisibility(View.VISIBLE);
                    gv_folder.setVisibility(View.GONE);
                    rv_stargl_folder.setVisibility(View.GONE);
                    listAdapter = new PrivateFolderPhotoListViewAdapter(context, hiddenFolders, folderListener);
                    rv_folder.setAdapter(listAdapter);
                }

            } else {
                ll_data.setVisibility(View.GONE);
                tv_no_data.setText(getString(R.string.no_private_image));
                rl_no_data.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Decrypts every file in each encrypted folder into its sibling decrypt-suffixed directory and
     * lists the decrypted images. It seeds the cover map when none is saved and marks the folders
     * as decrypted.
     */
    public class LoadAndDecryptFoldersTask extends AsyncTask<Void, Void, Boolean> {

        protected void onPreExecute() {
            super.onPreExecute();
            // Any exception from show() is ignored, so loading continues even if the dialog cannot
            // be displayed.
            if (!getActivity().isFinishing() && !progressDialog.isShowing()) {
                progressDialog.setMessage(getString(R.string.loading));
                try {
                    progressDialog.show();
                } catch (Exception e) {

                }
            }

        }

        protected Boolean doInBackground(Void... args) {
            File file = new File(Environment.getExternalStorageDirectory() + AppConstants.privateFolder);
            File[] files = file.listFiles();
            // Reset before the null check, unlike LoadHiddenFoldersTask. A missing private folder
            // therefore leaves an empty list, and onPostExecute shows the no-data view.
            hiddenFolders = new ArrayList<ImageFolder>();
            if (files != null) {
                AppLogger.logError("listsubfile size", "==>>>" + files.length);

                for (int i = 0; i < files.length; i++) {
                    ImageFolder imageFolder = new ImageFolder();
                    Log.e("listsubfile name", "==>>" + files[i].getName());
                    // Only plain-named directories hold encrypted files. Their decrypt-suffixed
                    // siblings are outputs and are skipped.
                    if (!files[i].getName().contains(AppConstants.decryptSuffix)) {
                        File[] files1 = files[i].listFiles();
                        if (files1.length > 0) {
                            // The directory name has no suffix here, so the replace leaves it
                            // unchanged.
                            imageFolder.folderName = files[i].getName().replace(AppConstants.decryptSuffix, "");
                            imageFolder.images = new ArrayList<ImageFolder.FolderImage>();
                            for (int j = 0; j < files1.length; j++) {
                                Log.e("folderfile name", "==>>" + files1[j].getName());

                                ImageFolder.FolderImage folderImage = new ImageFolder().new FolderImage();

                                File IN = new File(files1[j].getAbsolutePath());

                                // Decrypted copies go to a sibling "<folder>_decrypt" directory
                                File folderfile1 = new File(Environment.getExternalStorageDirectory() + File.separator + AppConstants.privateFolder, IN.getParentFile().getName() + AppConstants.decryptSuffix);

                                if (!folderfile1.exists()) {
                                    folderfile1.mkdir();
                                }
                                PrivateActivtiy.decryptedFiles.add(folderfile1);
                                // The output name has ".enc" removed, so "a.jpg.enc" decrypts to
                                // "a.jpg" in the suffixed directory. An existing file with that
                                // name is decrypted over again.
                                File OUT = new File(folderfile1.getAbsolutePath(), IN.getName().replace(".enc", ""));

                                try {
                                    // A failure to create the file is only printed. decryptFile's
                                    // result below decides whether the output is kept.
                                    OUT.createNewFile();
                                    AppLogger.logError("destfile", "====>>>>created!!!!");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                AppLogger.logError("input file", "===>>>" + files1[j].length());
                                // A failed decryption deletes the partial output. A successful one
                                // is listed only if it is an image; other decrypted files stay on
                                // disk but are not listed.
                                if (!FileEncryptor.decryptFile(GalleryFileUtils.getEncryptKey(), new File(files1[j].getAbsolutePath()), OUT)) {
                                    OUT.delete();
                                } else if (GalleryFileUtils.isImageFile(OUT.getAbsolutePath())) {
                                    folderImage.path = OUT.getAbsolutePath();
                                    imageFolder.images.add(folderImage);
                                }


                            }

                            if (imageFolder.images.size() > 0) {
                                hiddenFolders.add(imageFolder);
                            }
                        }
                    }
                }
                AppLogger.logError("hiddenImage", "===>>>" + hiddenFolders.size());

                for (int i = 0; i < hiddenFolders.size(); i++) {
                    AppLogger.logError("hiddenImage data", "===>>>" + hiddenFolders.get(i).images);
                }

                // Covers are seeded only when no cover map has been saved yet, using each folder's
                // first decrypted image. Folders added after that get no entry here.
                if (prefs.getPrivateFolderCover().size() == 0) {
                    for (int i = 0; i < hiddenFolders.size(); i++) {
                        coverMap.put(hiddenFolders.get(i).folderName, hiddenFolders.get(i).images.get(0).path);
                    }
                    prefs.setPrivateFolderCover(coverMap);

                }
                return true;

            } else {
                return false;
            }

        }


        /**
         * Closes the loading dialog, then shows the folder list or the empty message, as
         * LoadHiddenFoldersTask does.
         */
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (!isAdded())
                return; // the fragment was left while the task ran

            if (progressDialog != null && !getActivity().isFinishing() && progressDialog.isShowing())
                progressDialog.dismiss();
            if (hiddenFolders.size() > 0) {
                ll_data.setVisibility(View.VISIBLE);
                rl_no_data.setVisibility(View.GONE);

                if (PrivateActivtiy.viewMode == 1) {
                    gv_folder.setVisibility(View.VISIBLE);
                    rv_folder.setVisibility(View.GONE);
                    rv_stargl_folder.setVisibility(View.GONE);
                    gridAdapter = new FolderHiddenPhotoAdapter(context, hiddenFolders, folderListener);
                    gv_folder.setAdapter(gridAdapter);
                } else if (PrivateActivtiy.viewMode == 2) {
                    AppLogger.logError("isGridLoad", "=============>>>>>>>>mmmmmmmmmmmm" + PrivateActivtiy.viewMode);

                    rv_folder.setVisibility(View.GONE);
                    gv_folder.setVisibility(View.GONE);
                    rv_stargl_folder.setVisibility(View.VISIBLE);
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
                    rv_stargl_folder.setLayoutManager(staggeredGridLayoutManager);
                    staggeredAdapter = new FolderHiddenStarglPhotoAdapter(context, hiddenFolders, folderListener);
                    rv_stargl_folder.setAdapter(staggeredAdapter);
                } else {
                    rv_folder.setVisibility(View.VISIBLE);
                    gv_folder.setVisibility(View.GONE);
                    rv_stargl_folder.setVisibility(View.GONE);
                    listAdapter = new PrivateFolderPhotoListViewAdapter(context, hiddenFolders, folderListener);
                    rv_folder.setAdapter(listAdapter);
                }
                // Set only when at least one folder was found. An empty vault is scanned and
                // decrypted again on every resume.
                PrivateActivtiy.foldersDecrypted = true;

            } else {
                ll_data.setVisibility(View.GONE);
                tv_no_data.setText(getString(R.string.no_private_image));
                rl_no_data.setVisibility(View.VISIBLE);

                if (progressDialog != null && !getActivity().isFinishing() && !progressDialog.isShowing())
                    progressDialog.dismiss();


            }
        }


    }

}
