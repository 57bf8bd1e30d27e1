/*
 * Collects a selection of gallery files from folder fragments and moves it into folderPath on a
 * background task. Selections arrive through the adapter callbacks onSelectionChanged and
 * onPathDeselected, which update the static selectedImages list and the count text, then set a
 * rebuilt strip adapter. selectListener works the other way: removing an item from the strip
 * clears the selected flag on matching images in the static folders list and refreshes
 * AllPhotoLoad's static adapter. onClickMove starts MoveFilesTask only for a non-empty selection,
 * and the task's success path clears the selection and finishes.
 */
package com.belbefen.gallery.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbefen.gallery.R;
import com.belbefen.gallery.adapter.AllMovePhotoListAdapter;
import com.belbefen.gallery.adapter.UserSelectImageAdapter;
import com.belbefen.gallery.callback.FolderListener;
import com.belbefen.gallery.fragment.AllPhotoLoad;
import com.belbefen.gallery.fragment.FolderMoveLoadFragment;
import com.belbefen.gallery.model.GalleryImage;
import com.belbefen.gallery.model.ImageAlbum;
import com.belbefen.gallery.utils.AppPreferences;
import com.belbefen.gallery.utils.GalleryFileUtils;
import com.belbefen.gallery.widget.MyTextView;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks images or videos and moves them into folderPath, taken from the "folder_path" extra.
 * "page_pos" is the gallery tab: 0 lists photo folders, any other value video folders. After a
 * successful run it finishes with RESULT_OK.
 */
public class ImageMoveMainActivity extends AppCompatActivity implements AllMovePhotoListAdapter.OnSelectionChangedListener, AllMovePhotoListAdapter.OnPathSelectedListener {
    String folderPath;
    int pagePos = 0;
    @BindView(R.id.rv_select_images)
    RecyclerView rv_select_images;
    @BindView(R.id.tv_select_image_count)
    MyTextView tv_select_image_count;
    /**
     * Static and shared with other classes. UI callbacks change it on the main thread, while
     * MoveFilesTask reads it in doInBackground.
     */
    public static ArrayList<GalleryImage> selectedImages = new ArrayList<>();
    UserSelectImageAdapter selectAdapter;
    ProgressDialog progressDialog;
    Context context;
    AppPreferences settings;
    /**
     * This list is static, so it outlives the activity. It is cleared in the finishing branch of
     * onBackPressed and by MainActivity before this screen opens.
     */
    public static ArrayList<ImageAlbum> folders = new ArrayList<>();
    FolderListener selectListener;

    /**
     * Each fragment replaces the content of R.id.fragm and is recorded on the back stack.
     * onBackPressed counts those entries to decide between popping and leaving.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragm, fragment);
        transaction.addToBackStack(fragment.toString()); // if written, this transaction will be added to backstack
        transaction.commit();
    }

    /**
     * Entries are matched by exact path string. Afterwards the count shows the list's new size,
     * and a new UserSelectImageAdapter is set so the strip reflects the removal.
     */
    @Override
    public void onPathDeselected(String path) {
        Log.e("get image path", "====>>>" + path);
        for (int i = 0; i < selectedImages.size(); i++) {
            if(selectedImages.get(i).getPath().compareTo(path) == 0){
                Log.e("remove pos", "=====>>>>"+ i);
                selectedImages.remove(i);
            }
        }

        tv_select_image_count.setText(selectedImages.size() + "");
        selectAdapter = new UserSelectImageAdapter(context, selectedImages, selectListener);
        rv_select_images.setAdapter(selectAdapter);
    }

    @Override
    public void onSelectionChanged(ArrayList<GalleryImage> selectImages) {
        for (int i = 0; i < selectImages.size(); i++) {
            Log.e("userSelect Images", "=====>>>>" + selectImages.get(i).getPath());
        }
        selectedImages.addAll(selectImages);
        tv_select_image_count.setText(selectedImages.size() + "");
        selectAdapter = new UserSelectImageAdapter(context, selectedImages, selectListener);
        rv_select_images.setAdapter(selectAdapter);
    }

    class MoveFilesTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Starts false and becomes true on the first loop pass. moveFile's outcome is not checked,
         * so the result is true whenever the list had any entry.
         */
        boolean moved;
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            for (int i = 0; i < selectedImages.size(); i++) {
                GalleryFileUtils.moveFile(context, selectedImages.get(i).getPath(), folderPath);
                moved = true;
            }

            return moved;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // A true result clears the selection, dismisses the dialog and returns RESULT_OK with
            // the launching intent, then finishes.
            if (result) {
                onClickClear();
                progressDialog.dismiss();
                setResult(RESULT_OK, getIntent());
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first fragment, added in onCreate, is one entry. More than one entry means a later
        // fragment is on top, and that fragment is popped.
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            getFragmentManager().popBackStack();
        } else {
            // Leaving the screen: the destination folder is deleted when it holds no files,
            // MainActivity is started and the static folders list is emptied.
            File file = new File(folderPath);
            if(file.listFiles().length == 0){
                GalleryFileUtils.deleteFile(context, file.getAbsolutePath());
            }
            startActivity(new Intent(ImageMoveMainActivity.this, MainActivity.class));
            folders.clear();
            finish();
        }
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.tv_clear)
    public void onClickClear() {
        selectAdapter.flushSelection();
        // The count is reset to "0" directly, not from selectedImages.size().
        tv_select_image_count.setText("0");
    }

    @OnClick(R.id.tv_move)
    public void onClickMove() {
        if (selectedImages.size() > 0) {
            new MoveFilesTask().execute();
        } else {
            Toast.makeText(context, "Please Select File.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        settings = new AppPreferences(context);
        setTheme(settings.getAppTheme());
        setContentView(R.layout.activity_main_image_move);
        ButterKnife.bind(this);
        folderPath = getIntent().getStringExtra("folder_path");
        // Defaults to 0, the photo tab, when the extra is absent.
        pagePos = getIntent().getIntExtra("page_pos", 0);

        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);

        selectListener = new FolderListener() {
            @Override
            public void onImageDeselected(String path) {
                for (int i = 0; i < folders.size(); i++) {
                    for (int j = 0; j < folders.get(i).getImages().size(); j++) {
                        if(folders.get(i).getImages().get(j).path.compareTo(path) == 0){
                            folders.get(i).getImages().get(j).setSelected(false);
                        }
                    }
                }

                // The count is decremented from its displayed text, so "4" becomes "3". This
                // relies on every setter writing a plain integer, which the methods of this class
                // do.
                int itemCount = Integer.parseInt(tv_select_image_count.getText().toString());
                tv_select_image_count.setText((itemCount - 1) + "");
                AllPhotoLoad.adapter.notifyDataSetChanged();
            }

            @Override
            public void onImagesDeselected(ArrayList<GalleryImage> selectImages) {
                for (GalleryImage image: selectImages) {
                    for (int i = 0; i < folders.size(); i++) {
                        for (int j = 0; j < folders.get(i).getImages().size(); j++) {
                            if(folders.get(i).getImages().get(j).path.compareTo(image.getPath()) == 0){
                                folders.get(i).getImages().get(j).setSelected(false);
                            }
                        }
                    }
                }

                AllPhotoLoad.adapter.notifyDataSetChanged();
            }
        };

        // pagePos picks the tab for FolderMoveLoadFragment, and this call adds the first
        // back-stack entry.
        showFragment(FolderMoveLoadFragment.newInstance(pagePos));

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rv_select_images.setLayoutManager(layoutManager);
        // The strip shows the current static selection, which may already hold entries from an
        // earlier visit because the list outlives the activity.
        selectAdapter = new UserSelectImageAdapter(context, selectedImages, selectListener);
        rv_select_images.setAdapter(selectAdapter);
    }
}
