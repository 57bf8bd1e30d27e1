/*
 * Lists, opens and manages the app's private (hidden) video folders. HiddenFolderScanner decrypts
 * each encrypted folder under AppConstants.privateFolder into a sibling folder named with
 * AppConstants.decryptSuffix, then starts FolderReloadTask. FolderReloadTask rebuilds the static
 * hiddenFolders list from those decrypted folders and attaches a grid, staggered or list adapter
 * chosen by PrivateActivtiy.viewMode. The folder "more" menu records selectedFolderPos and starts
 * the rename, delete, move, copy, make-public, cover, details and share actions, each run as an
 * AsyncTask or a child activity whose result returns through onActivityResult. onPause and
 * onResume share static flags with GalleryPrivateMainFragment and PrivateActivtiy to decide
 * whether returning to this screen asks for the password again.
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
import androidx.core.app.ActivityCompat;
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
 * Implements ProgressListener, which is how onRefresh and onViewModeChanged reach this fragment.
 */
public class GalleryPrivateVideoFolderLoad extends Fragment implements ProgressListener {

    /**
     * Static, so every instance and every task reads and replaces the same list; adapter
     * positions, selectedFolderPos and the task positions all index into whichever list is
     * current.
     */
    public static ArrayList<ImageFolder> hiddenFolders;

    Context context;
    @BindView(R.id.gv_folder)
    RecyclerView gv_folder;
    @BindView(R.id.rv_folder)
    RecyclerView rv_folder;
    @BindView(R.id.rv_stargl_folder)
    RecyclerView rv_stargl_folder;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.tv_no_data)
    MyTextView tv_no_data;

    /**
     * Created once in onCreateView and passed to every adapter, so a click in any of the three
     * layouts runs the same open and menu logic.
     */
    SelectionListener folderClickListener;

    FolderHiddenPhotoAdapter gridAdapter;
    PrivateFolderPhotoListViewAdapter listAdapter;
    FolderHiddenStarglPhotoAdapter staggeredAdapter;
    ProgressDialog progressDialog;

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult, so
     * each one must stay distinct.
     */
    final int requestOpenFolder = 105;
    final int requestCopyFolder = 106;
    final int requestMoveFolder = 107;
    final int requestCoverPhoto = 109;
    final int requestAddImage = 111;
    private final int requestGoogleAccount = 401;
    private final int requestAccountResult = 402;
    private final int requestPermission = 5;

    AppPreferences prefsHelper;
    /**
     * Collects each folder's first file path as its default cover; it is written to preferences
     * only when no cover map has been stored yet.
     */
    HashMap<String, String> folderCovers = new HashMap<>();
    /**
     * Set by the keep or delete button of the cloud dialog just before backupToCloud runs.
     */
    boolean deleteAfterBackup;
    /**
     * Set when a folder's menu opens and read later by rename, cover, copy, move, details, share
     * and by FolderMoveInTask, FolderCopyTask and FolderRenameTask, so it must still point at the
     * same folder when a child activity returns.
     */
    int selectedFolderPos;


    /**
     * The argument is read in onCreate into PrivateActivtiy.viewMode, defaulting to 1 when absent.
     */
    public static GalleryPrivateVideoFolderLoad newInstance(int param1) {
        GalleryPrivateVideoFolderLoad fragment = new GalleryPrivateVideoFolderLoad();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called from onCreateView, so context, progressDialog and prefsHelper are only usable after
     * the view exists; tasks reuse this single dialog except FolderRenameTask, which replaces it.
     */
    private void initHelpers() {
        context = getActivity();
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        prefsHelper = new AppPreferences(context);
    }

    boolean needsReload = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery_folder_load, container, false);
        // Binding must come before any use of the RecyclerViews and layout containers below.
        ButterKnife.bind(this, view);
        initHelpers();

        // onCreateView runs before onResume, so clearing the flag here stops the first onResume
        // from sending the user to PasswordActivity.
        GalleryPrivateMainFragment.askPasswordOnResume = false;

        LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // two columns in the grid view

        GridLayoutManager manager = new GridLayoutManager(context, 2);
        gv_folder.setLayoutManager(manager);

        rv_folder.setLayoutManager(llm);
        // staggered grid
        StaggeredGridLayoutManager mStaggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Lets the staggered layout move items between its two spans to close gaps left by items
        // of different heights.
        mStaggeredLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        rv_stargl_folder.setLayoutManager(mStaggeredLayoutManager);
        // This stored default layout takes over from the value onCreate read from the arguments,
        // since onCreateView runs afterwards.
        PrivateActivtiy.viewMode = prefsHelper.getDefaultLayoutView();

        // Both callbacks receive an adapter position, which is used as an index into
        // hiddenFolders.
        folderClickListener = new SelectionListener() {
            @Override
            public void onItemSelected(int position) {
                GalleryPrivateMainFragment.askPasswordOnResume = false;
                AppLogger.logError("folder_name", "===>>>" + hiddenFolders.get(position).folderName);

                // The folder's file list is serialized to JSON so the whole list travels in one
                // string extra to AllHidenPhotoLoadActivity.
                Gson gson = new Gson();
                String jsonString = gson.toJson(hiddenFolders.get(position).images);
                Intent intent = new Intent(context, AllHidenPhotoLoadActivity.class);
                intent.putExtra("select_pos", position);
                intent.putExtra("all_images", jsonString);
                intent.putExtra("folder_name", hiddenFolders.get(position).folderName);

                intent.putExtra("isVideo", true);

                startActivityForResult(intent, requestOpenFolder);
            }

            @Override
            public void onMoreClicked(final int position) {

                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_folder_more_option, null);
                final AlertDialog dialog = new AlertDialog
                        .Builder(context).create();
                MyTextView tv_rename = dialogView.findViewById(R.id.tv_rename);
                MyTextView tv_delete = dialogView.findViewById(R.id.tv_delete);
                final MyTextView tv_cover = dialogView.findViewById(R.id.tv_cover);
                final MyTextView tv_public = dialogView.findViewById(R.id.tv_private);
                final MyTextView tv_copy = dialogView.findViewById(R.id.tv_copy);
                MyTextView tv_cloud = dialogView.findViewById(R.id.tv_cloud);
                final MyTextView tv_move = dialogView.findViewById(R.id.tv_move);
                MyTextView tv_detail = dialogView.findViewById(R.id.tv_detail);
                MyTextView tv_share = dialogView.findViewById(R.id.tv_share);
                // Inside the private area the shared dialog_folder_more_option option reads "Set
                // public" because it takes the folder back out.
                tv_public.setText("Set public");

                dialog.setView(dialogView);
                selectedFolderPos = position;

                tv_rename.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();

                        // Passes the current name, which the rename dialog needs because it
                        // overwrites the list entry's name before FolderRenameTask runs.
                        showRenameDialog(hiddenFolders.get(selectedFolderPos).folderName);
                    }
                });
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View v) {

                        dialog.dismiss();

                        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_delete, null);

                        MyTextView tv_msg = dialogView.findViewById(R.id.tv_msg);
                        tv_msg.setText("Are you sure you want to delete this folder?");
                        final MyTextView tv_title = dialogView.findViewById(R.id.tv_title);
                        TypedValue typedValue = new TypedValue();
                        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                        tv_title.setBackgroundColor(typedValue.data);

                        final AlertDialog dialog = new AlertDialog
                                .Builder(context).create();
                        dialog.setView(dialogView);
                        dialogView.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // The position captured when the menu opened is handed to the
                                // task, which removes that entry from hiddenFolders once the files
                                // are gone.
                                new FolderDeleteTask(position).execute();


                            }
                        });

                        dialogView.findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        // A transparent window background lets the layout draw its own shape
                        // instead of the default dialog frame.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();
                    }
                });


                tv_cover.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(context, PrivateCoverPhotoActivity.class);
                        intent.putExtra("folder_select_pos", selectedFolderPos);
                        intent.putExtra("isVideo", true);
                        startActivityForResult(intent, requestCoverPhoto);
                    }
                });

                tv_cloud.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        dialog.dismiss();
                        // Without both permissions the request is made and nothing else happens;
                        // the answer comes back to onRequestPermissionsResult.
                        String[] permissions = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE};
                        if (!GalleryFileUtils.hasPermissions(context, permissions)) {
                            ActivityCompat.requestPermissions(getActivity(), permissions, requestPermission);

                        } else if (GalleryFileUtils.isNetworkAvailable(context)) {
                            // Shown only when GalleryFileUtils.isNetworkAvailable reports a
                            // connection; offline, the menu simply closes.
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

                                    // Both buttons run the same backup call and differ only in the
                                    // flag they set first.
                                    deleteAfterBackup = false;
                                    backupToCloud();
                                }
                            });

                            dialogView.findViewById(R.id.bt_delete).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    deleteAfterBackup = true;
                                    backupToCloud();
                                }
                            });
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.show();

                        }
                    }
                });


                // Confirms before FolderMoveOutTask restores each file to the normal gallery and
                // removes the private copies.
                tv_public.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();

                        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_encrypt_decrypt_image, null);

                        MyTextView tv_msg = dialogView.findViewById(R.id.tv_msg);

                        tv_msg.setText(getString(R.string.move_public));


                        final MyTextView tv_title = dialogView.findViewById(R.id.tv_title);
                        tv_title.setText("Decrypt File");

                        TypedValue typedValue = new TypedValue();
                        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                        tv_title.setBackgroundColor(typedValue.data);


                        final AlertDialog dialog = new AlertDialog
                                .Builder(context).create();
                        dialog.setView(dialogView);
                        dialogView.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();

                                AppLogger.logError("onClickPrivate", "===>>>>");
                                new FolderMoveOutTask(position).execute();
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
                });

                tv_copy.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();


                        // Copy and move open the same folder picker with the same extras; only the
                        // request code differs, and onActivityResult uses it to pick
                        // FolderCopyTask or FolderMoveInTask.
                        Intent intent = new Intent(context, MoveToPrivateFolderListActivity.class);
                        intent.putExtra("remove_pos", selectedFolderPos);
                        intent.putExtra("isvideo", true);
                        startActivityForResult(intent, requestCopyFolder);

                    }
                });

                tv_move.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                        Intent intent = new Intent(context, MoveToPrivateFolderListActivity.class);
                        intent.putExtra("remove_pos", selectedFolderPos);
                        intent.putExtra("isvideo", true);
                        startActivityForResult(intent, requestMoveFolder);
                    }
                });

                tv_detail.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                        showFolderDetails();
                    }
                });
                tv_share.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Set before the chooser opens, so onPause computes askPasswordOnResume as
                        // false and coming back from the share target does not lock the screen.
                        PrivateActivtiy.isSharePending = true;
                        shareFolder(selectedFolderPos);
                    }
                });

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

            }
        };
        return view;
    }

    /**
     * Shows name, path, last-modified date and size of the first file in the selected folder,
     * which stands in for the folder.
     */
    public void showFolderDetails() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_item_details);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // Reads images.get(0), so it relies on every listed folder holding at least one file,
        // which FolderReloadTask ensures by skipping empty ones.
        String imagePath = hiddenFolders.get(selectedFolderPos).images.get(0).path;
        File file = new File(imagePath);


        ExifInterface exif = null;
        try {
            exif = new ExifInterface(String.valueOf(file));
            String imgDate = exif.getAttribute(ExifInterface.TAG_DATETIME_DIGITIZED);
            String imgHeight = exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
            String imgWidth = exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
            String imgSource = exif.getAttribute(ExifInterface.TAG_FILE_SOURCE);
            String imgPixelX = exif.getAttribute(ExifInterface.TAG_PIXEL_X_DIMENSION);
            String imgPixelY = exif.getAttribute(ExifInterface.TAG_PIXEL_Y_DIMENSION);

        } catch (IOException e) {
            e.printStackTrace();
        }

        MyTextView tv_name = dialog.findViewById(R.id.tv_name);
        MyTextView tv_path = dialog.findViewById(R.id.tv_path);
        MyTextView tv_size = dialog.findViewById(R.id.tv_size);
        MyTextView tv_date = dialog.findViewById(R.id.tv_date);
        MyTextView tv_ok = dialog.findViewById(R.id.tv_ok);


        // The date shown is the file's last-modified time formatted as day-month-year, e.g.
        // 05-03-2024.
        long lastModified = file.lastModified();
        Date date = new Date(lastModified);
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
        String dateString = sdf2.format(date);
        tv_date.setText("Created on : " + dateString);

        tv_name.setText("Name : " + file.getName());
        tv_path.setText("Path : " + imagePath);

        long fileLength = file.length();
        String fileSize;
        DecimalFormat df = new DecimalFormat("0.00");
        // Both divisions are on long values before converting to float, so results are whole
        // numbers: 3,145,728 bytes gives 3072 KB, which is not below 1024, so "3.00 MB"; 512,000
        // bytes gives 500 KB and shows "500.00 KB".
        float sizeKb = fileLength / 1024;
        float sizeMb = fileLength / (1024 * 1024);
        if (!(sizeKb < 1024)) {
            fileSize = df.format(sizeMb) + (" MB");
        } else {
            fileSize = df.format(sizeKb) + (" KB");
        }

        tv_size.setText("Size : " + fileSize);


        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Only initializes PreferenceHelper with this context; deleteAfterBackup has already been set
     * by the dialog button that called it.
     */
    private void backupToCloud() {
        PreferenceHelper.init(context);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A folder that was only opened needs nothing done here; the reload comes from onResume.
        if (requestCode == requestOpenFolder && resultCode == Activity.RESULT_OK) {
            return;
        }
        // The picker returns the target folder path in "select_folder"; the task moves the folder
        // at selectedFolderPos into it.
        if (requestCode == requestMoveFolder && resultCode == Activity.RESULT_OK) {

            new FolderMoveInTask(data.getStringExtra("select_folder")).execute();
            return;
        }

        // Same extra as the move case, but FolderCopyTask leaves the source files in place.
        if (requestCode == requestCopyFolder && resultCode == Activity.RESULT_OK) {


            new FolderCopyTask(data.getStringExtra("select_folder")).execute();
            return;
        }
        // The new cover is stored by PrivateCoverPhotoActivity, so only a redraw of the current
        // adapter is needed.
        if (requestCode == requestCoverPhoto && resultCode == Activity.RESULT_OK) {

            refreshAdapter();
            return;

        }
        if (requestCode == 112 && resultCode == Activity.RESULT_OK) {
            gridAdapter.notifyDataSetChanged();
            return;
        }
        // onActivityResult is delivered before onResume, so clearing both flags here keeps
        // onResume from asking for the password after adding files.
        if (requestCode == requestAddImage && resultCode == Activity.RESULT_OK) {
            GalleryPrivateMainFragment.askPasswordOnResume = false;
            GalleryPrivateMainFragment.refreshOnResume = false;

            // A full decrypt and reload runs only when the add screen reports that something
            // changed.
            if (data.getBooleanExtra("isreload", false)) {
                new HiddenFolderScanner().execute();
            }
            return;

        }

        if (requestCode == requestAccountResult && resultCode == Activity.RESULT_OK) {
            return;
        }

        // The chosen account name is saved both as the stored user profile and in
        // PreferenceHelper.AccountHolder; a result without a name is ignored.
        if (requestCode == requestGoogleAccount && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) != null) {
                UserProfile profile = new UserProfile();
                profile.userName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                prefsHelper.setUser(profile);
                PreferenceHelper.AccountHolder.setAccountName(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One toast is shown for each permission in the result that was not granted.
        if (requestCode == requestPermission) {
            for (int i = 0; i < grantResults.length; i++) {

                if (grantResults.length <= 0 || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context, "The app was not allowed to access Internet. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores the layout mode passed to newInstance, defaulting to 1 (grid) when the argument
        // is missing.
        if (getArguments() != null) {
            PrivateActivtiy.viewMode = getArguments().getInt("param1", 1);
        }
    }

    @Override
    public void onRefresh() {
        // Called through ProgressListener; it rescans only the decrypted folders and does not
        // decrypt again.
        new FolderReloadTask().execute();
    }


    public interface FolderLoadListener {
    }

    private FolderLoadListener listener;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listener = null;
    }

    /**
     * Deletes both the encrypted folder and its decrypted counterpart by name; File.delete removes
     * a directory only when it is empty, so callers delete the files first and a folder that still
     * holds files stays.
     */
    public void deleteFolderFiles(int position) {
        File folderFile = new File(AppConstants.externalStorageDir + AppConstants.privateFolder + hiddenFolders.get(position).folderName);
        File decryptFile = new File(AppConstants.externalStorageDir + AppConstants.privateFolder + hiddenFolders.get(position).folderName + AppConstants.decryptSuffix);
        folderFile.delete();
        decryptFile.delete();
    }

    /**
     * Shares every file in the folder at once through an ACTION_SEND_MULTIPLE chooser.
     */
    private void shareFolder(int selectedFolderPos) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some Photos.");
        intent.setType("image/*");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Grants the receiving app read access to the content URIs built below, since it cannot
        // open the private files by path.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ArrayList<Uri> files = new ArrayList<Uri>();
        for (int i = 0; i < hiddenFolders.get(selectedFolderPos).images.size(); i++) {
            File file = new File(hiddenFolders.get(selectedFolderPos).images.get(i).path);
            // FileProvider.getUriForFile needs an authority matching a provider declared in the
            // manifest, built here as the package name plus AppConstants.providerSuffix.
            files.add(FileProvider.getUriForFile(context, context.getApplicationContext()
                    .getPackageName() + AppConstants.providerSuffix, file));
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);

        startActivity(Intent.createChooser(intent, "Share Photos"));
    }

    /**
     * Shows an edit box prefilled with the current name; OK starts FolderRenameTask with the new
     * and old names.
     */
    private void showRenameDialog(final String oldName) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_add_folder, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        final MyTextView tv_title = dialogView.findViewById(R.id.tv_title);

        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        tv_title.setBackgroundColor(typedValue.data);
        dialog.setView(dialogView);
        final MyTextView tv_header = dialogView.findViewById(R.id.tv_header);

        final MyEditText et_folder_name = dialogView.findViewById(R.id.et_folder_name);
        tv_header.setText("Rename Folder");
        et_folder_name.setText("" + oldName);
        dialogView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name shows a toast and keeps the dialog open instead of renaming.
                if (et_folder_name.getText().toString().length() > 0) {
                    dialog.dismiss();

                    // The list entry is renamed before the files move, so the UI shows the new
                    // name as soon as refreshAdapter runs.
                    hiddenFolders.get(selectedFolderPos).folderName = et_folder_name.getText().toString();
                    new FolderRenameTask(et_folder_name.getText().toString(), oldName).execute();

                } else {
                    Toast.makeText(context, "Please Enter Folder Name!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    // Switches the folder list to the given layout mode and attaches a fresh adapter
    @Override
    public void onViewModeChanged(int viewMode) {
        RecyclerView recyclerView;
        RecyclerView.Adapter adapter;
        if (viewMode == 1) {
            rv_folder.setVisibility(View.GONE);
            gv_folder.setVisibility(View.VISIBLE);
            rv_stargl_folder.setVisibility(View.GONE);
            gridAdapter = new FolderHiddenPhotoAdapter(context, hiddenFolders, folderClickListener, true);
            recyclerView = gv_folder;
            adapter = gridAdapter;
        } else if (viewMode == 2) {
            rv_folder.setVisibility(View.GONE);
            gv_folder.setVisibility(View.GONE);
            rv_stargl_folder.setVisibility(View.VISIBLE);
            // A new staggered manager is built each time, with the same two spans and gap strategy
            // as in onCreateView.
            StaggeredGridLayoutManager mStaggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            mStaggeredLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
            rv_stargl_folder.setLayoutManager(mStaggeredLayoutManager);
            staggeredAdapter = new FolderHiddenStarglPhotoAdapter(context, hiddenFolders, folderClickListener, true);
            recyclerView = rv_stargl_folder;
            adapter = staggeredAdapter;
        } else {
            gv_folder.setVisibility(View.GONE);
            rv_folder.setVisibility(View.VISIBLE);
            rv_stargl_folder.setVisibility(View.GONE);
            listAdapter = new PrivateFolderPhotoListViewAdapter(context, hiddenFolders, folderClickListener, true);
            recyclerView = rv_folder;
            adapter = listAdapter;
        }
        recyclerView.setAdapter(adapter);
    }

    @OnClick
    public void onClickAddImage() {
        // The isVideo extra tells the add screen this is the video area; its result is handled
        // under requestAddImage.
        Intent intent = new Intent(context, AddImageToPrivateActivity.class);
        intent.putExtra("isVideo", true);

        startActivityForResult(intent, requestAddImage);
    }

    /**
     * Builds hiddenFolders from the already decrypted folders and shows the matching layout, or
     * the empty message when nothing is found.
     */
    public class FolderReloadTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean res = true;

            // Reads the top-level private directory; listFiles returns null when it is missing or
            // unreadable, which makes the task return false.
            File hiddenDir = new File(Environment.getExternalStorageDirectory() + AppConstants.privateFolder);
            File[] subdirs = hiddenDir.listFiles();
            // The static list is replaced at the start, so readers see an empty list until this
            // scan fills it.
            hiddenFolders = new ArrayList<>();
            if (subdirs != null) {
                AppLogger.logError("listsubfile size", "==>>>" + subdirs.length);
                for (int i = 0; i < subdirs.length; i++) {
                    ImageFolder imageDetails = new ImageFolder();
                    Log.e("listsubfile name", "==>>" + subdirs[i].getName());

                    // Only folders whose names contain the decrypt suffix are read here; the
                    // encrypted originals are handled by HiddenFolderScanner.
                    if (subdirs[i].getName().contains(AppConstants.decryptSuffix)) {
                        if (subdirs[i].listFiles().length > 0) {
                            Log.e("listsubfile Folder", "==>>" + subdirs[i].getName());
                            // Removing the suffix gives the name shown to the user and used as the
                            // key for covers, rename and delete, e.g. a folder named Trip plus the
                            // suffix is listed as Trip.
                            imageDetails.folderName = subdirs[i].getName().replace(AppConstants.decryptSuffix, "");
                            imageDetails.images = new ArrayList<>();
                            File[] listFile = subdirs[i].listFiles();
                            for (int j = 0; j < listFile.length; j++) {
                                Log.e("listsubfile file name", "==>>" + listFile[j].getName());
                                ImageFolder.FolderImage folderImage = new ImageFolder().new FolderImage();
                                // only non-image (video) files are listed here
                                if (!GalleryFileUtils.isImageFile(listFile[j].getAbsolutePath())) {
                                    folderImage.path = listFile[j].getAbsolutePath();
                                    imageDetails.images.add(folderImage);
                                }
                            }
                            // Folders with no matching files are left out, so every listed folder
                            // has at least one entry and images.get(0) is available elsewhere.
                            if (imageDetails.images.size() > 0) {
                                hiddenFolders.add(imageDetails);
                            }
                        }
                    }
                }

                // Covers are seeded only when no map is stored yet, with each folder's first file;
                // later changes come from the cover screen and the rename task.
                if (prefsHelper.getPrivateFolderVideoCover().size() == 0) {
                    for (int count = 0; count < hiddenFolders.size(); count++) {
                        folderCovers.put(hiddenFolders.get(count).folderName, hiddenFolders.get(count).images.get(0).path);
                    }
                    prefsHelper.setPrivateFolderVideoCover(folderCovers);
                }

                AppLogger.logError("hiddenImage", "===>>>" + hiddenFolders.size());

            } else {
                res = false;
            }
            return res;
        }

        @Override
        protected void onPostExecute(Boolean param) {
            super.onPostExecute(param);
            // isAdded is false once the fragment has been detached, and the views and getString
            // below would then fail.
            if (!isAdded())
                return; // the fragment was left while the task ran


            if (hiddenFolders.size() > 0) {
                ll_data.setVisibility(View.VISIBLE);
                rl_no_data.setVisibility(View.GONE);

                // Mode 1 is the two-column grid, mode 2 the staggered grid and any other value the
                // vertical list; the adapter field for the shown mode is replaced so
                // refreshAdapter reaches it.
                if (PrivateActivtiy.viewMode == 1) {
                    gv_folder.setVisibility(View.VISIBLE);
                    rv_folder.setVisibility(View.GONE);
                    rv_stargl_folder.setVisibility(View.GONE);
                    gridAdapter = new FolderHiddenPhotoAdapter(context, hiddenFolders, folderClickListener, true);
                    gv_folder.setAdapter(gridAdapter);
                } else if (PrivateActivtiy.viewMode == 2) {

                    rv_folder.setVisibility(View.GONE);
                    gv_folder.setVisibility(View.GONE);
                    rv_stargl_folder.setVisibility(View.VISIBLE);
                    StaggeredGridLayoutManager mStaggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    mStaggeredLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
                    rv_stargl_folder.setLayoutManager(mStaggeredLayoutManager);
                    staggeredAdapter = new FolderHiddenStarglPhotoAdapter(context, hiddenFolders, folderClickListener, true);
                    rv_stargl_folder.setAdapter(staggeredAdapter);
                    PrivateActivtiy.foldersDecrypted = true;

                } else {

                    rv_folder.setVisibility(View.VISIBLE);
                    gv_folder.setVisibility(View.GONE);
                    rv_stargl_folder.setVisibility(View.GONE);
                    listAdapter = new PrivateFolderPhotoListViewAdapter(context, hiddenFolders, folderClickListener, true);
                    rv_folder.setAdapter(listAdapter);
                }
            } else {
                // With no folders the data area is hidden and the no-private-video text is shown
                // in its place.
                ll_data.setVisibility(View.GONE);

                tv_no_data.setText(getString(R.string.no_private_video));
                rl_no_data.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Moves every file of the selected folder into another private folder, then removes the
     * emptied source folders and reloads.
     */
    class FolderMoveInTask extends AsyncTask<Void, Void, Boolean> {
        String folderPath;

        public FolderMoveInTask(String folderPath) {
            this.folderPath = folderPath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog.setMessage(getString(R.string.prog_move_another));
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            String encryptedFilePath = null;
            // For each file, the encrypted copy and the decrypted file are both moved to the
            // target, then both source copies are deleted.
            for (int i = 0; i < hiddenFolders.get(selectedFolderPos).images.size(); i++) {
                AppLogger.logError("MoveToPrivateAsyn", "imageDetalisArrayList====>>" + hiddenFolders.get(selectedFolderPos).images.get(i).path);

                GalleryFileUtils.moveEncryptedFile(context, hiddenFolders.get(selectedFolderPos).images.get(i).path, folderPath);
                GalleryFileUtils.moveFile(context, hiddenFolders.get(selectedFolderPos).images.get(i).path, folderPath);
                GalleryFileUtils.deleteFile(context, hiddenFolders.get(selectedFolderPos).images.get(i).path);
                encryptedFilePath = GalleryFileUtils.deleteEncryptedFile(context, hiddenFolders.get(selectedFolderPos).images.get(i).path);
            }
            // Uses the path returned for the last file to remove the source's decrypted folder and
            // encrypted folder; with no files the path stays null and nothing is removed.
            if (encryptedFilePath != null) {
                new File(encryptedFilePath + AppConstants.decryptSuffix).delete();
                new File(encryptedFilePath).delete();
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean isMoved) {
            super.onPostExecute(isMoved);
            if (isMoved) {
                // A reload rather than an in-place removal, because the target folder's contents
                // also changed.
                new FolderReloadTask().execute();
                Toast.makeText(context, "Move Folder into Private", Toast.LENGTH_SHORT).show();
            }
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Restores each file to the normal gallery and then removes the private copies and folders.
     */
    class FolderMoveOutTask extends AsyncTask<Void, Void, Boolean> {
        int folderPos;

        public FolderMoveOutTask(int folderPos) {
            this.folderPos = folderPos;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog.setMessage(getString(R.string.prog_move_public));
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            for (int i = 0; i < hiddenFolders.get(folderPos).images.size(); i++) {
                AppLogger.logError("MoveToPrivateAsyn", "imageDetalisArrayList====>>" + hiddenFolders.get(folderPos).images.get(i).path);
                // Only files that addPrivateImageToNormal reports as restored have their private
                // copies deleted.
                if (!GalleryFileUtils.addPrivateImageToNormal(context, hiddenFolders.get(folderPos).images.get(i).path))
                    continue; // not restored, so the vault keeps it
                GalleryFileUtils.deleteFile(context, hiddenFolders.get(folderPos).images.get(i).path);
                GalleryFileUtils.deleteEncryptedFile(context, hiddenFolders.get(folderPos).images.get(i).path);
            }
            // A folder that still holds skipped files is not removed, because File.delete does not
            // remove non-empty directories.
            deleteFolderFiles(folderPos);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean isMoved) {
            super.onPostExecute(isMoved);
            if (isMoved) {
                // The entry is removed on the UI thread after the work, using the position
                // captured when the task was built.
                hiddenFolders.remove(folderPos);
                refreshAdapter();
                Toast.makeText(context, "Move Folder into Gallery", Toast.LENGTH_SHORT).show();
            }
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Renames a folder by moving its decrypted files to a new suffixed folder, renaming the
     * encrypted folder and moving the cover entry to the new name.
     */
    class FolderRenameTask extends AsyncTask<Void, Void, Boolean> {
        String newName, oldName;

        public FolderRenameTask(String newName, String oldName) {
            this.newName = newName;
            this.oldName = oldName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog replaces the shared one, and the other tasks use this replacement
            // afterwards.
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.prog_rename));
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            String newPath = null;


            // The parent's parent of the folder's first file is the private root in which the
            // renamed decrypted folder is made.
            String path = hiddenFolders.get(selectedFolderPos).images.get(0).path;
            String[] splits = path.split(File.separator);
            AppLogger.logError("splits", "===>>>" + splits[splits.length - 2]);
            File file1 = new File(path);

            // Cuts the parent path at its last slash: for a parent of <root>/Trip plus the suffix,
            // absolutePath becomes <root>, and the new folder is <root>/newName plus the suffix.
            String absolutePath = file1.getParent().substring(0, file1.getParent().lastIndexOf("/"));
            AppLogger.logError("getString", "===>>" + file1.getParent());


            File renamedFolder = new File(absolutePath, newName + AppConstants.decryptSuffix);

            AppLogger.logError("folderfile", "====>>>" + renamedFolder.getAbsolutePath());
            if (!renamedFolder.exists()) {
                renamedFolder.mkdirs();
            }
            // The new decrypted folder joins the shared PrivateActivtiy.decryptedFiles list that
            // HiddenFolderScanner also adds to.
            PrivateActivtiy.decryptedFiles.add(renamedFolder);

            for (int i = 0; i < hiddenFolders.get(selectedFolderPos).images.size(); i++) {
                // Paths in the list entry are updated only for files whose move returned a new
                // path, so the entry keeps matching the files on disk.
                newPath = GalleryFileUtils.moveFileReplace(context, hiddenFolders.get(selectedFolderPos).images.get(i).path, renamedFolder.getAbsolutePath());

                if (newPath != null) {
                    hiddenFolders.get(selectedFolderPos).images.get(i).path = newPath;
                }
            }

            // The encrypted folder is renamed by name here, and only then is the old decrypted
            // folder deleted, which succeeds once the loop above has emptied it.
            GalleryFileUtils.moveEncryptedFolder(context, oldName, newName);
            File file = new File(absolutePath + File.separator + oldName + AppConstants.decryptSuffix);
            AppLogger.logError("file1", "==>>" + file.getAbsolutePath());
            AppLogger.logError("file1 is delete", "===>>" + file.delete());

            // The stored cover path moves from the old key to the new one; it is put under the new
            // key first and then the old key is removed.
            HashMap<String, String> map = prefsHelper.getPrivateFolderVideoCover();
            String oldCover = map.get(oldName);

            AppLogger.logError("rename", "coverpath====>>>" + oldCover);

            map.put(newName, oldCover);
            map.remove(oldName);
            prefsHelper.setPrivateFolderVideoCover(map);

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                refreshAdapter();
                Toast.makeText(context, "Rename Folder", Toast.LENGTH_SHORT).show();
            }
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Copies the selected folder's files into another private folder: both the encrypted and
     * decrypted copies go to the target and the sources stay.
     */
    class FolderCopyTask extends AsyncTask<Void, Void, Boolean> {
        String folderPath;
        String copiedPath;

        public FolderCopyTask(String folderPath) {
            this.folderPath = folderPath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog.setMessage(getString(R.string.prog_copy_another));
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Iterates the folder at selectedFolderPos, which must still be the folder chosen
            // before the picker opened.
            for (int i = 0; i < hiddenFolders.get(selectedFolderPos).images.size(); i++) {
                AppLogger.logError("MoveToPrivateAsyn", "select_fpos====>>" + folderPath);
                AppLogger.logError("MoveToPrivateAsyn", "imageDetalisArrayList====>>" + hiddenFolders.get(selectedFolderPos).images.get(i).path);
                GalleryFileUtils.moveEncryptedFile(context, hiddenFolders.get(selectedFolderPos).images.get(i).path, folderPath);
                copiedPath = GalleryFileUtils.moveFile(context, hiddenFolders.get(selectedFolderPos).images.get(i).path, folderPath);

            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                // Reloads so the target folder's new contents appear in the list.
                new FolderReloadTask().execute();
                Toast.makeText(context, "Copy Folder ", Toast.LENGTH_SHORT).show();
            }
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Deletes every file of one folder, its encrypted copies and both folders, then drops the
     * folder from the list.
     */
    class FolderDeleteTask extends AsyncTask<Void, Void, Void> {
        int folderPos;

        public FolderDeleteTask(int folderPos) {
            this.folderPos = folderPos;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage(getString(R.string.prog_delete));
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Both the decrypted file and its encrypted copy are removed for each entry before the
            // folders themselves.
            for (int i = 0; i < hiddenFolders.get(folderPos).images.size(); i++) {
                GalleryFileUtils.deleteFile(context, hiddenFolders.get(folderPos).images.get(i).path);
                GalleryFileUtils.deleteEncryptedFile(context, hiddenFolders.get(folderPos).images.get(i).path);
            }

            // Runs after the loop so the directories are empty when File.delete is tried on them.
            deleteFolderFiles(folderPos);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Runs on the UI thread, so the adapter never sees the list change while it is
            // drawing.
            hiddenFolders.remove(folderPos);
            refreshAdapter();
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Notifies the adapter of the current mode after hiddenFolders changed in place; the adapter
     * for that mode must already exist, as set by FolderReloadTask or onViewModeChanged.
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


    @Override
    public void onResume() {
        super.onResume();

        // While a capture is pending nothing is done, so neither the password screen nor a reload
        // happens on return.
        if (!PrivateActivtiy.isCapturePending) {
            // returning from the background requires the password again
            if (GalleryPrivateMainFragment.askPasswordOnResume) {
                // When askPasswordOnResume is set and no refresh was requested, the password
                // screen opens and this activity finishes; with refresh requested the folders just
                // reload.
                if (!GalleryPrivateMainFragment.refreshOnResume) {
                    AppLogger.logError("GalleryPrivateFolderLoad", "====>>>>>>");
                    GalleryPrivateMainFragment.askPasswordOnResume = false;
                    Intent move = new Intent(context, PasswordActivity.class);
                    move.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(move);
                    getActivity().finish();
                } else {
                    // Reloads the default layout too, so a change made elsewhere is applied when
                    // the screen returns.
                    PrivateActivtiy.viewMode = prefsHelper.getDefaultLayoutView();
                    new FolderReloadTask().execute();
                }

            } else {
                PrivateActivtiy.viewMode = prefsHelper.getDefaultLayoutView();
                new FolderReloadTask().execute();
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Any pause except one for sharing arms the password prompt for the next onResume; sharing
        // sets isSharePending before the chooser opens.
        GalleryPrivateMainFragment.askPasswordOnResume = !PrivateActivtiy.isSharePending;
        GalleryPrivateMainFragment.refreshOnResume = false;
    }


    // Decrypts every file of each encrypted private folder into a matching "_decrypt" folder
    public class HiddenFolderScanner extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The shared dialog is shown only when not already visible, since another task may
            // still be using it.
            if (!progressDialog.isShowing()) {
                progressDialog.setMessage("Loading...");
                // Any exception from show is swallowed so the scan still runs without a visible
                // dialog.
                try {
                    progressDialog.show();
                } catch (Exception ex) {
                }
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean res = true;

            File hiddenDir = new File(Environment.getExternalStorageDirectory() + AppConstants.privateFolder);
            File[] subdirs = hiddenDir.listFiles();

            if (subdirs != null) {
                AppLogger.logError("listsubfile size", "==>>>" + subdirs.length);
                // The list is replaced only when the private directory could be listed; otherwise
                // the previous list stays and the task returns false.
                hiddenFolders = new ArrayList<>();
                for (int i = 0; i < subdirs.length; i++) {
                    ImageFolder imageDetails = new ImageFolder();
                    Log.e("listsubfile name", "==>>" + subdirs[i].getName());

                    // Only encrypted folders, those without the decrypt suffix in their name, are
                    // decrypted; existing decrypted folders are skipped.
                    if (!subdirs[i].getName().contains(AppConstants.decryptSuffix)) {
                        if (subdirs[i].listFiles().length > 0) {
                            imageDetails.folderName = subdirs[i].getName().replace(AppConstants.decryptSuffix, "");
                            imageDetails.images = new ArrayList<>();
                            File[] listFile = subdirs[i].listFiles();
                            for (int j = 0; j < listFile.length; j++) {
                                Log.e("folderfile name", "==>>" + listFile[j].getName());
                                ImageFolder.FolderImage folderImage = new ImageFolder().new FolderImage();

                                File sourceFile = new File(listFile[j].getAbsolutePath());


                                // The target is the source folder's name plus the suffix inside
                                // the private directory; it is created on the first file and
                                // reused for the rest.
                                File decryptFile = new File(Environment.getExternalStorageDirectory() + File.separator + AppConstants.privateFolder, sourceFile.getParentFile().getName() + AppConstants.decryptSuffix);
                                if (!decryptFile.exists()) {
                                    decryptFile.mkdir();
                                }
                                PrivateActivtiy.decryptedFiles.add(decryptFile);

                                // The ".enc" part is stripped from the name, so a file
                                // clip.mp4.enc becomes clip.mp4 in the decrypted folder.
                                File destinationFile = new File(decryptFile.getAbsolutePath(), sourceFile.getName().replace(".enc", ""));
                                try {
                                    destinationFile.createNewFile();
                                    AppLogger.logError("destfile", "====>>>>created!!!!");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // A failed decryption deletes the empty or partial target file;
                                // only successful outputs can be listed.
                                if (!FileEncryptor.decryptFile(GalleryFileUtils.getEncryptKey(), new File(listFile[j].getAbsolutePath()), destinationFile)) {
                                    destinationFile.delete();
                                } else if (GalleryFileUtils.isImageFile(destinationFile.getAbsolutePath())) {
                                    folderImage.path = destinationFile.getAbsolutePath();
                                    imageDetails.images.add(folderImage);
                                }
                            }

                            if (imageDetails.images.size() > 0) {
                                hiddenFolders.add(imageDetails);
                            }
                        }

                    }

                }

                AppLogger.logError("hiddenImage", "===>>>" + hiddenFolders.size());
                for (int i = 0; i < hiddenFolders.size(); i++) {
                    AppLogger.logError("hiddenImage data", "===>>>" + hiddenFolders.get(i).images);
                }


                // Same cover seeding as FolderReloadTask, keyed by folder name and applied only
                // when no map is stored yet.
                if (prefsHelper.getPrivateFolderVideoCover().size() == 0) {
                    for (int i = 0; i < hiddenFolders.size(); i++) {
                        folderCovers.put(hiddenFolders.get(i).folderName, hiddenFolders.get(i).images.get(0).path);
                    }
                    prefsHelper.setPrivateFolderVideoCover(folderCovers);
                }
            } else {
                res = false;
            }
            return res;
        }

        @Override
        protected void onPostExecute(Boolean param) {
            super.onPostExecute(param);
            if (!isAdded())
                return; // the fragment was left while the task ran
            // Dismissed before the reload, which uses no dialog of its own.
            progressDialog.dismiss();


            // The reload replaces hiddenFolders again from the decrypted folders, so the list
            // built here only lasts until it finishes.
            new FolderReloadTask().execute();
        }
    }
}
