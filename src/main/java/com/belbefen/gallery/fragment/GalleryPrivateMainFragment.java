package com.belbefen.gallery.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.e.a.d;
import androidx.e.a.i;
import androidx.e.a.m;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbefen.gallery.R;

/**
 * Hosts a ViewPager whose only content is GalleryPrivateFolderLoad.
 */
public class GalleryPrivateMainFragment extends d {
    @BindView(R.id.vp_load_gallery)
    ViewPager vp_load_gallery;
    Context activity;
    /**
     * Static flags shared by every instance. PhotoViewFragment.onClickPlay sets fromVideoPlay to
     * false and refreshOnResume to true before starting VideoPlayActivity.
     */
    public static boolean fromVideoPlay = false;
    public static boolean refreshOnResume = false;
    private String firstParam;
    private String secondParam;
    private PrivateMainCallback callback;

    public GalleryPrivateMainFragment() {
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery_private_main, container, false);
        ButterKnife.a(this, view);
        activity = m();
        vp_load_gallery.setAdapter(new FolderPagerAdapter(m().k()));
        // All three listener methods are empty, so page changes trigger nothing here.
        vp_load_gallery.setOnPageChangeListener(new ViewPager.f() {
            @Override
            public void a(int position) {

            }

            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void b(int state) {

            }
        });
        return view;
    }

    /**
     * Creates a new GalleryPrivateFolderLoad for every position. b() always returns 1.
     */
    private class FolderPagerAdapter extends m {
        public FolderPagerAdapter(i fm) {
            super(fm);
        }

        @Override
        public d a(int position) {
            // default shares the case 0 branch, so every position gets the same fragment type.
            switch (position) {
                case 0:
                default:
                    return new GalleryPrivateFolderLoad();
            }
        }

        @Override
        public int b() {
            return 1;
        }
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // Arguments are read under "param1" and "param2". Both fields stay null when no arguments
        // are set.
        if (i() != null) {
            firstParam = i().getString("param1");
            secondParam = i().getString("param2");
        }
    }

    @Override
    public void b() {
        super.b();
        callback = null;
    }

    public interface PrivateMainCallback {

    }

}
