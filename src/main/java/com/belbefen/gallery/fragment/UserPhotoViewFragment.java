/*
 * Shows a single image, read from the "param1" argument, in a TouchImageView1 that can zoom up to
 * 4.5x. onCreate copies the argument into filePath, and onCreateView loads it with Glide, first a
 * version at 30% size, with a placeholder until it is ready. Unlike PhotoViewFragment it has no
 * video branch and no click handling, and it keeps Glide's default caching.
 */
package com.belbefen.gallery.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belbefen.gallery.R;
import com.belbefen.gallery.widget.TouchImageView1;

public class UserPhotoViewFragment extends Fragment {

    private String filePath;

    @BindView(R.id.iv_image)
    TouchImageView1 iv_image;
    private UserPhotoCallback callback;

    public UserPhotoViewFragment() {
    }

    /**
     * onCreate reads the path back from the "param1" key.
     */
    public static UserPhotoViewFragment newInstance(String filepath) {
        UserPhotoViewFragment fragment = new UserPhotoViewFragment();
        Bundle args = new Bundle();
        args.putString("param1", filepath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_photo_view, container, false);
        ButterKnife.bind(this, view);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_image_placeholder);
        Log.e(" file path","===>>>"+filePath);
        // filePath stays null when the fragment has no arguments, and Glide then gets a null
        // model.
        Glide.with(getActivity()).load(filePath).thumbnail(0.3f).apply(options).into(iv_image);
        iv_image.setMaxZoom(4.5f);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            filePath = getArguments().getString("param1");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    public interface UserPhotoCallback {

    }

}
