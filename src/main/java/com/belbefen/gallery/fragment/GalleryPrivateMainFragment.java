/*
 * Hosts a ViewPager whose single page is a GalleryPrivateFolderLoad managed by this fragment's
 * child FragmentManager. ButterKnife binds vp_load_gallery in onCreateView before the adapter is
 * set. onCreate copies the optional "param1" and "param2" string arguments into fields. The two
 * public static flags are shared by every instance and are set from other classes.
 */
package com.belbefen.gallery.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbefen.gallery.R;

public class GalleryPrivateMainFragment extends Fragment {
    @BindView(R.id.vp_load_gallery)
    ViewPager vp_load_gallery;
    /**
     * Comes from getActivity() in onCreateView and is null before that.
     */
    Context activity;
    /**
     * Static flags shared by every instance. PhotoViewFragment.onClickPlay sets askPasswordOnResume to
     * false and refreshOnResume to true before starting VideoPlayActivity.
     */
    public static boolean askPasswordOnResume = false;
    public static boolean refreshOnResume = false;
    private String firstParam;
    private String secondParam;
    private PrivateMainCallback callback;

    public GalleryPrivateMainFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery_private_main, container, false);
        ButterKnife.bind(this, view);
        activity = getActivity();
        // Using the child fragment manager ties the page fragment to this fragment's lifecycle
        // instead of the activity's.
        vp_load_gallery.setAdapter(new FolderPagerAdapter(getChildFragmentManager()));
        // Every callback here is empty, so page changes trigger no extra work.
        vp_load_gallery.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return view;
    }

    /**
     * Creates a new GalleryPrivateFolderLoad for every position. getCount() always returns 1.
     */
    private class FolderPagerAdapter extends FragmentPagerAdapter {
        public FolderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls getItem only when its manager holds no fragment for that
         * position, so a restored page is reused instead of being recreated.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                default:
                    return new GalleryPrivateFolderLoad();
            }
        }

        @Override
        public int getCount() {
            return 1;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString("param1");
            secondParam = getArguments().getString("param2");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    public interface PrivateMainCallback {

    }

}
