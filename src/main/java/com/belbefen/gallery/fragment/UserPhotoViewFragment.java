package com.belbefen.gallery.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.e.a.d;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.b.a.c_2;
import com.b.a.g.g;
import com.belbefen.gallery.R;
import com.belbefen.gallery.widget.TouchImageView1;

/**
 * Shows one file in a zoomable image view. There is no video branch, so every path is loaded as an
 * image.
 */
public class UserPhotoViewFragment extends d {

    private String filePath;

    @BindView(R.id.iv_image)
    TouchImageView1 iv_image;
    private UserPhotoCallback callback;

    public UserPhotoViewFragment() {
    }

    /**
     * The path is stored under "param1" and read back by that key. Without arguments, filePath
     * stays null.
     */
    public static UserPhotoViewFragment newInstance(String filepath) {
        UserPhotoViewFragment fragment = new UserPhotoViewFragment();
        Bundle args = new Bundle();
        args.putString("param1", filepath);
        fragment.g(args);
        return fragment;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_photo_view, container, false);
        ButterKnife.a(this, view);
        g options = new g()
                .a(R.drawable.ic_image_placeholder);
        Log.e(" file path","===>>>"+filePath);
        c_2.a(m()).a("file://" + filePath).a(0.3f).a(options).a(iv_image);
        iv_image.setMaxZoom(4.5f);
        return view;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        if (i() != null) {
            filePath = i().getString("param1");
        }

    }

    @Override
    public void b() {
        super.b();
        callback = null;
    }

    public interface UserPhotoCallback {

    }

}
