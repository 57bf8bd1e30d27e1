package com.belbefen.gallery.activity;

import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbefen.gallery.R;
import com.belbefen.gallery.adapter.AddImageToPrivateAdapter;
import com.belbefen.gallery.adapter.FolderAllPhotoAdapter;
import com.belbefen.gallery.fragment.GalleryPrivateMainFragment;
import com.belbefen.gallery.model.GalleryImage;
import com.belbefen.gallery.model.ImageAlbum;
import com.belbefen.gallery.model.UserProfile;
import com.belbefen.gallery.utils.AppLogger;
import com.belbefen.gallery.utils.AppPreferences;
import com.belbefen.gallery.utils.GalleryFileUtils;
import com.belbefen.gallery.utils.PreferenceHelper;
import com.belbefen.gallery.widget.MyTextView;

import java.util.ArrayList;

/**
 * Lists device images or videos grouped by bucket and lets the user pick some. The picked files
 * are encrypted and their originals deleted. The result extra "isreload" tells the caller whether
 * to refresh.
 */
public class AddImageToPrivateActivity extends AppCompatActivity implements FolderAllPhotoAdapter.PhotoSelectionListener {
    /**
     * Static, so it is shared by all instances. onCreate sets it from the "isVideo" extra, and
     * MoveToPrivateTask reads it to choose the encryption call.
     */
    public static boolean isVideo = false;
    Context context;
    AppPreferences themeHelper;
    @BindView(R.id.rv_all_photo)
    RecyclerView rv_all_photo;
    ArrayList<ImageAlbum> folders;
    AddImageToPrivateAdapter adapter;
    ProgressDialog progressDialog;
    /**
     * LoadImagesTask uses this as scratch state for its bucket lookup, row by row.
     */
    boolean folderExists = true;
    /**
     * Holds the paths picked in the adapter, in pick order. Deselection removes entries by
     * case-insensitive match.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Replaced by the "folderName" extra only when isCloud is set.
     */
    String folderName = "SafeGallery";
    @BindView(R.id.iv_cloud)
    ImageView iv_cloud;
    public boolean isCloud = false;
    @BindView(R.id.iv_private)
    ImageView iv_private;
    boolean isPrivate = false;
    public ArrayList<String> pathList = new ArrayList<>();

    /**
     * Builds one ImageAlbum per bucket name from MediaStore images, newest taken first.
     */
    public class LoadImagesTask extends AsyncTask {

        /**
         * Runs in doInBackground. folders is replaced with a fresh list before scanning, so a
         * rerun starts empty. For example, rows A/x, B/y, A/z give the albums A[x, z] and B[y].
         */
        protected Void loadImages(Void... voidArr) {
            ArrayList imagePathList = new ArrayList();
            AddImageToPrivateActivity.this.folders = new ArrayList<>();
            AddImageToPrivateActivity.this.folderExists = false;
            Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Cursor query = AddImageToPrivateActivity.this.context.getContentResolver().query(contentUri, new String[]{"_data", "bucket_display_name"}, null, null, "datetaken DESC");
            int pathColumn = query.getColumnIndexOrThrow("_data");
            int bucketColumn = query.getColumnIndexOrThrow("bucket_display_name");
            int folderPosition = 0;
            ArrayList imageList;
            GalleryImage image;
            while (query.moveToNext()) {
                String path = query.getString(pathColumn);
                // Look for an already collected album with this bucket name
                for (int i = 0; i < AddImageToPrivateActivity.this.folders.size(); i++) {
                    if (AddImageToPrivateActivity.this.folders.get(i).getFolderName().equals(query.getString(bucketColumn))) {
                        AddImageToPrivateActivity.this.folderExists = true;
                        folderPosition = i;
                        break;
                    } else {
                        // Set on every miss, so a match from an earlier row does not carry over.
                        // On the first row there are no albums, the loop does not run, and the
                        // false from above starts a new album.
                        AddImageToPrivateActivity.this.folderExists = false;
                    }
                }
                // Appends by copying the album's list into a new one. Each album keeps its rows in
                // cursor order.
                if (AddImageToPrivateActivity.this.folderExists) {
                    imagePathList = new ArrayList();
                    image = new GalleryImage();
                    imagePathList.addAll(AddImageToPrivateActivity.this.folders.get(folderPosition).getImages());
                    image.setPath(path);
                    image.setSelected(false);
                    imagePathList.add(image);
                    AddImageToPrivateActivity.this.folders.get(folderPosition).setImages(imagePathList);
                } else {
                    imageList = new ArrayList();
                    image = new GalleryImage();
                    image.setPath(path);
                    image.setSelected(false);
                    imageList.add(image);
                    ImageAlbum folder = new ImageAlbum();
                    folder.setFolderName(query.getString(bucketColumn));
                    folder.setImages(imageList);
                    AddImageToPrivateActivity.this.folders.add(folder);
                }
            }
            return null;
        }

        /**
         * Runs on the UI thread after the scan, so the adapter sees the finished folders list.
         */
        protected void showAlbums(Void result) {
            super.onPostExecute(result);
            AddImageToPrivateActivity.this.adapter = new AddImageToPrivateAdapter(AddImageToPrivateActivity.this.context, AddImageToPrivateActivity.this.folders);
            rv_all_photo.setAdapter(adapter);
            if (AddImageToPrivateActivity.this.progressDialog.isShowing()) {
                AddImageToPrivateActivity.this.progressDialog.dismiss();
            }
        }

        /**
         * The dialog is not cancelable (see onCreate), so it blocks input until post-execute
         * dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AddImageToPrivateActivity.this.progressDialog.setMessage("Loading...");
            AddImageToPrivateActivity.this.progressDialog.show();
        }

        /**
         * Raw AsyncTask bridge that forwards to the typed method.
         */
        @Override
        protected Object doInBackground(Object[] objArr) {
            return this.loadImages((Void[]) objArr);
        }

        @Override
        protected void onPostExecute(Object objArr) {
            this.showAlbums((Void) objArr);
        }
    }

    /**
     * Groups videos by bucket, like LoadImagesTask, but orders them by date_added, newest first.
     * getColumnIndexOrThrow throws if any of the five columns is missing.
     */
    public class LoadVideosTask extends AsyncTask {
        protected ArrayList<ImageAlbum> loadVideos(Void... voidArr) {
            ArrayList videoAllPath = new ArrayList();
            AddImageToPrivateActivity.this.folders = new ArrayList<>();
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = new String[]{"_data", "bucket_display_name", "_display_name", "_size", "duration"};
            String sortOrder = "date_added DESC";
            Cursor query = AddImageToPrivateActivity.this.context.getContentResolver().query(uri, projection, null, null, sortOrder);
            int pathColumn = query.getColumnIndexOrThrow("_data");
            int bucketColumn = query.getColumnIndexOrThrow("bucket_display_name");
            int nameColumn = query.getColumnIndexOrThrow("_display_name");
            query.getColumnIndexOrThrow("_size");
            query.getColumnIndexOrThrow("duration");
            try {
                // Any exception inside the loop is printed, and the albums built so far are kept.
                // Reading an empty cursor is one such exception.
                query.moveToFirst();
                // This local shadows the field. It starts false, so the first row opens a new
                // album.
                boolean folderExists = false;
                int folderPosition = 0;
                while (true) {
                    String videoPath = query.getString(pathColumn);
                    query.getString(nameColumn);
                    videoAllPath.add(query.getString(query.getColumnIndexOrThrow("_data")));
                    for (int j = 0; j < AddImageToPrivateActivity.this.folders.size(); j++) {
                        if (AddImageToPrivateActivity.this.folders.get(j).getFolderName().equals(query.getString(bucketColumn))) {
                            folderExists = true;
                            folderPosition = j;
                            break;
                        }
                        folderExists = false;
                    }
                    if (folderExists) {
                        ArrayList imagePathList = new ArrayList();
                        GalleryImage image = new GalleryImage();
                        // Tolerates an album whose image list is null and starts it from empty.
                        if (AddImageToPrivateActivity.this.folders.get(folderPosition).getImages() != null) {
                            imagePathList.addAll(AddImageToPrivateActivity.this.folders.get(folderPosition).getImages());
                        }
                        image.setPath(videoPath);
                        image.setSelected(false);
                        imagePathList.add(image);
                        AddImageToPrivateActivity.this.folders.get(folderPosition).setImages(imagePathList);
                    } else {
                        ArrayList imageList = new ArrayList();
                        GalleryImage image = new GalleryImage();
                        image.setPath(videoPath);
                        image.setSelected(false);
                        imageList.add(image);
                        ImageAlbum folder = new ImageAlbum();
                        folder.setFolderName(query.getString(bucketColumn));
                        folder.setImages(imageList);
                        AddImageToPrivateActivity.this.folders.add(folder);
                    }
                    // Closes the cursor once the last row has been processed.
                    if (!query.moveToNext()) {
                        query.close();
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The adapter is built here in the background. Post-execute only attaches it.
            AddImageToPrivateActivity.this.adapter = new AddImageToPrivateAdapter(AddImageToPrivateActivity.this.context, AddImageToPrivateActivity.this.folders);
            return AddImageToPrivateActivity.this.folders;
        }

        protected void showAlbums(ArrayList<ImageAlbum> videoFolderAlbum) {
            super.onPostExecute(videoFolderAlbum);
            if (progressDialog.isShowing()) {
                AddImageToPrivateActivity.this.progressDialog.dismiss();
            }
            rv_all_photo.setAdapter(adapter);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AddImageToPrivateActivity.this.progressDialog.setMessage("Loading...");
            AddImageToPrivateActivity.this.progressDialog.show();
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            return this.loadVideos((Void[]) objArr);
        }

        @Override
        protected void onPostExecute(Object objArr) {
            this.showAlbums((ArrayList<ImageAlbum>) objArr);
        }
    }

    /**
     * Encrypts each selected path and then deletes the original, in doInBackground. It always
     * reports true.
     */
    class MoveToPrivateTask extends AsyncTask {
        public MoveToPrivateTask() {
        }

        protected Boolean moveInBackground(Void... voidArr) {
            int i = 0;
            // isVideo chooses encryptVideo or encryptToFolder. Both loops delete the source right
            // after encrypting it.
            if (AddImageToPrivateActivity.isVideo) {
                while (i < AddImageToPrivateActivity.this.selectedPaths.size()) {
                    // Encryption comes before deletion so the source still exists when it is read.
                    GalleryFileUtils.encryptVideo(AddImageToPrivateActivity.this.context, AddImageToPrivateActivity.this.selectedPaths.get(i));
                    GalleryFileUtils.deleteFile(AddImageToPrivateActivity.this.context, AddImageToPrivateActivity.this.selectedPaths.get(i));
                    i++;
                }
            } else {
                while (i < AddImageToPrivateActivity.this.selectedPaths.size()) {
                    GalleryFileUtils.encryptToFolder(AddImageToPrivateActivity.this.context, AddImageToPrivateActivity.this.selectedPaths.get(i));
                    GalleryFileUtils.deleteFile(AddImageToPrivateActivity.this.context, AddImageToPrivateActivity.this.selectedPaths.get(i));
                    i++;
                }
            }
            return true;
        }

        /**
         * removeMovedAndFinish runs before the dialog is dismissed, so finish() is already
         * requested when it closes.
         */
        protected void onMoveFinished(Boolean moved) {
            super.onPostExecute(moved);
            removeMovedAndFinish();
            if (progressDialog.isShowing()) {
                AddImageToPrivateActivity.this.progressDialog.dismiss();
            }
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            return this.moveInBackground((Void[]) objArr);
        }

        @Override
        protected void onPostExecute(Object objArr) {
            this.onMoveFinished((Boolean) objArr);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            AddImageToPrivateActivity.this.progressDialog.setMessage(AddImageToPrivateActivity.this.getString(R.string.prog_move_private));
            AddImageToPrivateActivity.this.progressDialog.show();
        }
    }

    /**
     * Drops albums that contain a moved path, clears the selection and returns RESULT_OK with
     * isreload=true. Exceptions in the pruning loop are ignored so that finishing still happens.
     * refreshOnResume is false here, but true in onBackPressed.
     */
    private void removeMovedAndFinish() {
        try {
            for (int folderIndex = 0; folderIndex < this.folders.size(); folderIndex++) {
                for (int imageIndex = 0; imageIndex < this.folders.get(folderIndex).getImages().size(); imageIndex++) {
                    for (int selectedIndex = 0; selectedIndex < this.selectedPaths.size(); selectedIndex++) {
                        AppLogger.logError("al_imageFolderList", "===>>>" + this.folders.get(folderIndex).getFolderName());
                        AppLogger.logError("al_imageFolderList.getImage_path()", "===>>>" + this.folders.get(folderIndex).getImages().get(imageIndex).getPath());
                        AppLogger.logError("userSelectList", "===>>>" + this.selectedPaths.get(selectedIndex));
                        if (this.folders.get(folderIndex).getImages().get(imageIndex).getPath().equalsIgnoreCase(this.selectedPaths.get(selectedIndex))) {
                            this.folders.remove(folderIndex);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // The selection is cleared only after pruning, because the comparison needs the paths.
        this.selectedPaths.clear();
        GalleryPrivateMainFragment.askPasswordOnResume = false;
        GalleryPrivateMainFragment.refreshOnResume = false;
        Intent intent = getIntent();
        intent.putExtra("isreload", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick
    public void onclickBack() {
        onBackPressed();
    }

    @Override
    public void onPhotoSelected(String path) {
        // Appends without checking for duplicates.
        this.selectedPaths.add(path);
    }

    @Override
    public void onPhotoDeselected(String path) {
        for (int i = 0; i < this.selectedPaths.size(); i++) {
            // The match ignores case.
            if (path.equalsIgnoreCase(this.selectedPaths.get(i))) {
                this.selectedPaths.remove(i);
            }
        }
    }

    @OnClick
    public void onClickPrivate() {
        if (this.selectedPaths.size() > 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_encrypt_decrypt_image, null);
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            MyTextView myTextView = view.findViewById(R.id.tv_title);
            TypedValue typedValue = new TypedValue();
            // The title background takes colorPrimary from the current theme, which onCreate set
            // from preferences.
            context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
            myTextView.setBackgroundColor(typedValue.data);
            dialog.setView(view);
            view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    new MoveToPrivateTask().execute(new Void[0]);
                }
            });
            view.findViewById(R.id.bt_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            AppLogger.logError("onClickPrivate", "===>>>>");
            return;
        }
        Toast.makeText(context, "Please Select photo", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 401 with RESULT_OK and a non-null "authAccount" extra changes any state.
        // That account name goes into the theme preferences user and
        // PreferenceHelper.AccountHolder.
        if (requestCode == 402 && resultCode == RESULT_OK) {
        } else if (requestCode == 401 && resultCode == RESULT_OK && data != null && data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) != null) {
            UserProfile appUser = new UserProfile();
            appUser.userName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            this.themeHelper.setUser(appUser);
            PreferenceHelper.AccountHolder.setAccountName(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME));
        }
    }

    @Override
    public void onBackPressed() {
        GalleryPrivateMainFragment.askPasswordOnResume = false;
        // Back also returns RESULT_OK, but with isreload=false and refreshOnResume=true.
        GalleryPrivateMainFragment.refreshOnResume = true;
        Intent intent = getIntent();
        intent.putExtra("isreload", false);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.context = this;
        this.themeHelper = new AppPreferences(this.context);
        // The theme must be set before setContentView so that views inflate with it.
        // ButterKnife.bind follows setContentView so the bound ids exist.
        setTheme(this.themeHelper.getAppTheme());
        setContentView(R.layout.activity_add_image_to_private);
        ButterKnife.bind(this);
        GalleryPrivateMainFragment.askPasswordOnResume = false;
        GalleryPrivateMainFragment.refreshOnResume = false;
        this.progressDialog = new ProgressDialog(this.context);
        this.progressDialog.setCancelable(false);
        // Read before a load task starts because it decides which task runs.
        isVideo = getIntent().getBooleanExtra("isVideo", false);
        this.isCloud = getIntent().getBooleanExtra("isCloud", false);
        this.isPrivate = getIntent().getBooleanExtra("isPrivate", false);
        if (this.isCloud) {
            this.folderName = getIntent().getStringExtra("folderName");
            this.iv_cloud.setVisibility(View.VISIBLE);
            this.iv_private.setVisibility(View.INVISIBLE);
        } else {
            this.iv_cloud.setVisibility(View.INVISIBLE);
            this.iv_private.setVisibility(View.VISIBLE);
        }
        if (isVideo) {
            new LoadVideosTask().execute(new Void[0]);
        } else {
            new LoadImagesTask().execute(new Void[0]);
        }
        // The adapter arrives later, on the UI thread, from the load task.
        this.rv_all_photo.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks that the activity left the foreground. onResume checks this flag.
        GalleryPrivateMainFragment.askPasswordOnResume = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the background in private mode asks for the password again
        if (GalleryPrivateMainFragment.askPasswordOnResume && !GalleryPrivateMainFragment.refreshOnResume && this.isPrivate) {
            AppLogger.logError("GalleryPrivateFolderLoad", "====>>>>>>");
            Intent intent = new Intent(this.context, PasswordActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
}
