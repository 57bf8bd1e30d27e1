/*
 * Opens an image handed over by another app through ACTION_VIEW. onCreate turns the intent's URI
 * into a local File, storing it in the shared field file, and loads it with Glide. The toolbar
 * actions all act on that field: rotate, share through FileProvider, delete, and move to private.
 * Move to private encrypts the file and then deletes the original. Delete and private show the
 * shared non-cancelable progress dialog, delete the file, and finish after a short delay only if
 * the deletion worked. Tapping the image shows or hides the header and options bar together.
 */
package com.belbefen.gallery.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belbefen.gallery.R;
import com.belbefen.gallery.utils.AppConstants;
import com.belbefen.gallery.utils.AppLogger;
import com.belbefen.gallery.utils.AppPreferences;
import com.belbefen.gallery.utils.GalleryFileUtils;
import com.belbefen.gallery.widget.MyTextView;

import java.io.File;
import java.io.IOException;

public class ImageDefaultViewerActivity extends AppCompatActivity {

    @BindView(R.id.iv_images)
    ImageView iv_image;
    @BindView(R.id.ll_option)
    LinearLayout ll_option;
    @BindView(R.id.rl_header)
    RelativeLayout rl_header;
    ProgressDialog progressDialog;
    File file;
    Context context;
    AppPreferences prefs;

    /**
     * Asks the content resolver for the "_data" column and reads it from the first row. A null
     * cursor gives null. A null result makes new File(path) in onCreate throw, which sends
     * onCreate into its fallback.
     */
    public String getPathFromUri(Uri contentUri) {
        String[] proj = {"_data"};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null) {
            return null;
        } else {
            int column_index = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            String path = cursor.getString(column_index);
            cursor.close();
            return path;
        }
    }

    /**
     * Canonical paths resolve ".." and symlinks before comparing. The separator suffix stops a
     * sibling such as "/sdcard2" passing as inside "/sdcard". For example, "/sdcard/../x" becomes
     * "/x", and the result is false. Any IOException counts as outside.
     */
    private static boolean isWithinDirectory(File base, File candidate) {
        try {
            String basePath = base.getCanonicalPath();
            String candidatePath = candidate.getCanonicalPath();
            return candidatePath.equals(basePath) || candidatePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The deletion runs immediately. The 500 ms delay only controls when the progress dialog
     * closes. The activity finishes only if deletion succeeded, otherwise it stays open on the
     * same file.
     */
    public void deleteAndFinishAfterDelay() {
        final boolean deleted = GalleryFileUtils.deleteFile(context, file.getAbsolutePath());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (deleted) {
                    finish();
                }
            }
        }, 500);
    }

    @OnClick
    public void onClickBack() {
        finish();
    }

    /**
     * Shows a confirm dialog titled in the theme's primary color. Only OK encrypts and removes the
     * original.
     */
    @OnClick
    public void onClickPrivate() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_encrypt_decrypt_image, null);
        MyTextView tv_msg = view.findViewById(R.id.tv_msg);
        MyTextView tv_title = view.findViewById(R.id.tv_title);
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        tv_title.setBackgroundColor(typedValue.data);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setView(view);

        view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

                // The progress dialog is shown before the encryption call, and
                // deleteAndFinishAfterDelay dismisses it.
                progressDialog.setMessage("Encrypt File...");
                progressDialog.show();
                GalleryFileUtils.encryptToFolder(context, file.getAbsolutePath());
                deleteAndFinishAfterDelay();
                Toast.makeText(context, "Move to Private", Toast.LENGTH_SHORT).show();
            }
        });
        view.findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

            }
        });
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

    }

    @OnClick
    public void onClickRotate() {
        // Each tap adds 90 degrees to the current rotation. The value keeps growing, so four taps
        // give 360, which looks like 0.
        iv_image.setRotation(iv_image.getRotation() + 90);
    }

    /**
     * Same confirm-then-act flow as move to private, but it deletes inline instead of through
     * deleteAndFinishAfterDelay.
     */
    @OnClick
    public void onClickDelete() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_delete, null);
        MyTextView tv_msg = view.findViewById(R.id.tv_msg);
        tv_msg.setText("Are you sure you want to delete this file?");
        MyTextView tv_title = view.findViewById(R.id.tv_title);
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        tv_title.setBackgroundColor(typedValue.data);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setView(view);

        view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

                // Deleted before the progress dialog appears. The delayed task only closes the
                // dialog and finishes on success.
                final boolean deleted = GalleryFileUtils.deleteFile(context, file.getAbsolutePath());
                progressDialog.setMessage("Delete File...");
                progressDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (deleted) {
                            finish();
                        }
                    }
                }, 500);

            }
        });
        view.findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

            }
        });
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

    }

    /**
     * The authority is the package name plus AppConstants.providerSuffix and must match a
     * FileProvider declared for the app. FileProvider throws if the file lies outside its
     * configured paths. The read-permission flag lets the chosen app open the URI.
     */
    @OnClick
    public void onClickShare() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri fileUri = FileProvider.getUriForFile(context, getApplicationContext().getPackageName() + AppConstants.providerSuffix, file.getAbsoluteFile());
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        startActivity(Intent.createChooser(intent, "Share Images"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        prefs = new AppPreferences(context);
        setTheme(prefs.getAppTheme());
        setContentView(R.layout.activity_image_default_viewer);
        ButterKnife.bind(this);
        // Created before any action can use it, and made non-cancelable so a back press cannot
        // dismiss it while a delete is pending.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        String path;
        Intent intent = getIntent();
        String appLinkAction = intent.getAction();
        // Only ACTION_VIEW is handled. Any other action leaves file unset and nothing loaded.
        if (Intent.ACTION_VIEW.equals(appLinkAction)) {
            try {
                path = getPathFromUri(intent.getData());
                file = new File(path);
                AppLogger.logError("safe_gallery1111111111", "====>>>>" + file.getAbsolutePath());
                // The image is decoded at no more than 1000×1000, the memory cache is skipped, and
                // a placeholder shows while it loads.
                RequestOptions options = new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .override(1000, 1000)
                        .placeholder(R.drawable.ic_image_placeholder);
                Glide.with(this)
                        .load("file://" + file.getAbsolutePath())
                        .apply(options)
                        .into(iv_image);


            } catch (Exception e) {
                // fall back to building the path from the uri itself
                Uri data = intent.getData();
                // Builds a path from the URI itself. Every "/external" in it is removed and the
                // rest is appended to external storage. For example, "/external/DCIM/a.jpg"
                // becomes the storage root plus "/DCIM/a.jpg".
                if (data != null) {
                    path = data.getPath();
                    try {
                        File storageDir = Environment.getExternalStorageDirectory();
                        File candidate = new File(storageDir + path.replace("/external", ""));
                        // A candidate that resolves outside external storage is rejected, and file
                        // is set to null so nothing is loaded.
                        if (isWithinDirectory(storageDir, candidate)) {
                            file = candidate;
                        } else {
                            file = null;
                        }
                    } catch (Exception exx) {
                        exx.printStackTrace();
                    }
                    // Loads the same way as the main path, only when the fallback produced a file.
                    if (file != null) {
                        AppLogger.logError("safe_gallery", "====>>>>" + file.getAbsolutePath());
                        RequestOptions options = new RequestOptions()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .override(1000, 1000)
                                .placeholder(R.drawable.ic_image_placeholder);
                        Glide.with(this)
                                .load("file://" + file.getAbsolutePath())
                                .apply(options)
                                .into(iv_image);
                    }

                }
            }
        } else {
            // The action is only logged, and the screen stays empty.
            AppLogger.logError("default video viewer", "intent was something else: " + appLinkAction);
        }
    }

    /**
     * Visibility is decided from ll_option alone and applied to both views, so they always switch
     * together.
     */
    @OnClick
    public void onClickImage() {
        // options bar and header are shown or hidden together
        int visibility = ll_option.isShown() ? View.GONE : View.VISIBLE;
        ll_option.setVisibility(visibility);
        rl_header.setVisibility(visibility);
    }


}
