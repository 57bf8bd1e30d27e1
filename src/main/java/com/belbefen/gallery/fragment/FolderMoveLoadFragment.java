/*
 * Groups the device's media into folder albums and shows them in a grid. Mode 0 groups images and
 * any other mode groups videos, in both cases by MediaStore bucket display name. The albums go
 * into the static list ImageMoveMainActivity.folders, which a FolderAdapter then shows in
 * gv_folder. onCreate must read the mode before onCreateView runs, and onCreateView sets activity
 * before any loader uses it. Images are read on the calling thread. Videos are read in
 * VideoLoadTask, whose onPostExecute attaches the adapter. Tapping an album swaps R.id.fragm for
 * AllPhotoLoad at that album's index.
 */
package com.belbefen.gallery.fragment;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbefen.gallery.R;
import com.belbefen.gallery.activity.ImageMoveMainActivity;
import com.belbefen.gallery.activity.MainActivity;
import com.belbefen.gallery.adapter.FolderAdapter;
import com.belbefen.gallery.model.GalleryImage;
import com.belbefen.gallery.model.ImageAlbum;

import java.util.ArrayList;

public class FolderMoveLoadFragment extends Fragment {

    @BindView(R.id.gv_folder)
    GridView gv_folder;
    private FolderMoveCallback callback;
    /**
     * Comes from getActivity() in onCreateView. Both loaders use it for the ContentResolver and
     * the adapter, so loadPhotoFolders called before onCreateView has no context to query with.
     */
    Context activity;
    FolderAdapter adapter;
    /**
     * Holds the result of the name lookup for the current cursor row in loadPhotoFolders.
     * VideoLoadTask uses a local variable of the same name, not this field.
     */
    boolean folderExists;


    /**
     * A value of 0 loads images and anything else loads videos. It stays 0 when the fragment has
     * no arguments.
     */
    private int mode;


    public FolderMoveLoadFragment() {
    }


    /**
     * The value stored under "param1" becomes mode in onCreate.
     */
    public static FolderMoveLoadFragment newInstance(int param1) {
        FolderMoveLoadFragment fragment = new FolderMoveLoadFragment();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Walks the image rows newest-first by DATE_TAKEN and appends each path to the album whose
     * name equals the row's bucket name, or opens a new album for it. Example: rows Camera/x,
     * Screenshots/y, Camera/z give [Camera{x,z}, Screenshots{y}]. Albums therefore keep first-seen
     * order, so the album holding the newest photo comes first, and each album lists its photos
     * newest first. It also attaches the adapter itself and returns the same static list.
     */
    public ArrayList<ImageAlbum> loadPhotoFolders() {
        // A fresh list on every call keeps a second call from appending duplicate albums onto
        // earlier results.
        ImageMoveMainActivity.folders =new ArrayList<>();
        folderExists = false;
        int this_index = 0;
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null,
                null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        // getColumnIndexOrThrow throws IllegalArgumentException if the column is absent from the
        // projection.
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        int column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

        while (cursor.moveToNext()) {

            String absoluteImagePath = cursor.getString(column_index);

            Log.e("Column", absoluteImagePath);
            Log.e("Folder", cursor.getString(column_index_folder_name));

            Log.e("al_image size", "============>>>>>>" + MainActivity.folderList.size());


            // Linear search by exact, case-sensitive name. A mismatch resets folderExists, so the
            // flag is true only when a break happens. On the very first row the list is empty, and
            // the false value from before the loop leads to the new-album branch.
            for (int i = 0; i < ImageMoveMainActivity.folders.size(); i++) {
                if (ImageMoveMainActivity.folders.get(i).getFolderName()
                        .equals(cursor.getString(column_index_folder_name))) {
                    this_index = i;
                    folderExists = true;
                    break;
                } else {
                    folderExists = false;
                }
            }


            if (folderExists) {
                // Copies the album's current images into a new list, adds the new item and sets
                // the list back. No null check is needed here because every album in this list was
                // created by the else branch with a one-item list.
                ArrayList<GalleryImage> al_images = new ArrayList<>();
                GalleryImage objImageItem = new GalleryImage();
                al_images.addAll(ImageMoveMainActivity.folders.get(this_index).getImages());
                objImageItem.setPath(absoluteImagePath);
                objImageItem.setSelected(false);
                al_images.add(objImageItem);
                ImageMoveMainActivity.folders.get(this_index).setImages(al_images);
            } else {
                ArrayList<GalleryImage> al_images = new ArrayList<>();
                GalleryImage objImageItem = new GalleryImage();
                objImageItem.setPath(absoluteImagePath);
                objImageItem.setSelected(false);
                al_images.add(objImageItem);
                ImageAlbum objImageFolderItem = new ImageAlbum();
                objImageFolderItem.setFolderName(cursor.getString(column_index_folder_name));
                objImageFolderItem.setImages(al_images);
                ImageMoveMainActivity.folders.add(objImageFolderItem);
            }

        }

        // The list order matches the order of grid positions, which the click listener below
        // relies on.
        adapter = new FolderAdapter(activity, ImageMoveMainActivity.folders, true);
        gv_folder.setAdapter(adapter);

        return ImageMoveMainActivity.folders;
    }


    /**
     * Puts fragment into the R.id.fragm container and records the transaction on the back stack
     * under fragment.toString(), so Back returns to this grid. commit() schedules the change
     * rather than applying it immediately.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragm, fragment);
        fragmentTransaction.addToBackStack(fragment.toString());
        fragmentTransaction.commit();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mode = getArguments().getInt("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_folder_move_load, container, false);
        ButterKnife.bind(this, view);
        activity = getActivity();

        // A non-empty static list is reused without a new query whatever the mode, so albums
        // loaded earlier are shown while the list stays non-empty.
        if (ImageMoveMainActivity.folders.size() > 0) {
            adapter = new FolderAdapter(activity, ImageMoveMainActivity.folders, true);
            gv_folder.setAdapter(adapter);
        } else {
            if (mode == 0) {
                loadPhotoFolders();
            } else {
                // The grid has no adapter until the task's onPostExecute runs on the main thread.
                new VideoLoadTask().execute();
            }
        }

        gv_folder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes ImageMoveMainActivity.folders, because the adapter was built
                // from that list in the same order.
                replaceFragment(AllPhotoLoad.newInstance(position));
            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    public interface FolderMoveCallback {

    }

    /**
     * An inner class, so it reads the fragment's activity and gv_folder and keeps the fragment
     * referenced while it runs. doInBackground rebuilds the static album list off the main thread,
     * grouping video rows newest-first by DATE_ADDED.
     */
    public class VideoLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            int video_column_index = 0, video_column_index_folder_name = 0;

            // The static list is reassigned on the background thread before onPostExecute hands it
            // to the adapter.
            ImageMoveMainActivity.folders =new ArrayList<ImageAlbum>();
            int this_index = 0;
            boolean folderExists = false;
            int video_size_column_index = 0, video_duration_column_index = 0;
            String[] video_projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.VideoColumns.DISPLAY_NAME,
                    MediaStore.Video.VideoColumns.SIZE, MediaStore.Video.VideoColumns.DURATION};
            Cursor video_cursor = activity.getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,video_projection, null, null,
                    MediaStore.Video.Media.DATE_ADDED + " DESC");

            video_column_index = video_cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            video_column_index_folder_name = video_cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            int video_title_column_index = video_cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
            video_size_column_index = video_cursor.getColumnIndexOrThrow
                    (MediaStore.Video.Media.SIZE);
            video_duration_column_index = video_cursor.getColumnIndexOrThrow
                    (MediaStore.Video.Media.DURATION);

            try {
                // With no rows, moveToFirst returns false and the first getString in the do block
                // throws. The catch below takes that exception, so folders stays empty.
                video_cursor.moveToFirst();
                do {
                    String absoluteImagePath = video_cursor.getString(video_column_index);
                    String video_title = video_cursor.getString(video_title_column_index);

                    // Same exact-name lookup as loadPhotoFolders. A break leaves this_index on the
                    // match, and a full pass without a match leaves folderExists false.
                    for (int i = 0; i < ImageMoveMainActivity.folders.size(); i++) {
                        if (ImageMoveMainActivity.folders.get(i).getFolderName()
                                .equals(video_cursor.getString(video_column_index_folder_name))) {
                            this_index = i;
                            folderExists = true;
                            break;
                        } else {
                            folderExists = false;
                        }
                    }

                    if (folderExists) {
                        ArrayList<GalleryImage> al_images = new ArrayList<>();
                        GalleryImage objImageItem = new GalleryImage();

                        // The album's images list is copied only when it isn't null, and the new
                        // video is then appended to the copy.
                        if(ImageMoveMainActivity.folders.get(this_index).getImages()!=null){
                            al_images.addAll(ImageMoveMainActivity.folders.get(this_index).getImages());
                        }

                        objImageItem.setPath(absoluteImagePath);
                        objImageItem.setSelected(false);
                        al_images.add(objImageItem);
                        ImageMoveMainActivity.folders.get(this_index).setImages(al_images);
                    } else {
                        ArrayList<GalleryImage> al_images = new ArrayList<>();
                        GalleryImage objImageItem = new GalleryImage();
                        objImageItem.setPath(absoluteImagePath);
                        objImageItem.setSelected(false);
                        al_images.add(objImageItem);
                        ImageAlbum objImageFolderItem = new ImageAlbum();
                        objImageFolderItem.setFolderName(video_cursor.getString(video_column_index_folder_name));
                        objImageFolderItem.setImages(al_images);
                        ImageMoveMainActivity.folders.add(objImageFolderItem);
                    }
                } while (video_cursor.moveToNext());
                // Reached only after the last row, because an exception inside the loop jumps
                // straight to the catch.
                video_cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread after doInBackground returns, so the adapter sees the fully
            // built list.
            adapter = new FolderAdapter(activity, ImageMoveMainActivity.folders, true);
            gv_folder.setAdapter(adapter);
        }

    }
}
