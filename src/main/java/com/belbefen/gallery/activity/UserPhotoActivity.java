package com.belbefen.gallery.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbefen.gallery.R;
import com.belbefen.gallery.fragment.UserPhotoViewFragment;
import com.belbefen.gallery.utils.DepthPageTransformer;

public class UserPhotoActivity extends AppCompatActivity {
    PhotoPagerAdapter pagerAdapter;
    @BindView(R.id.vp_images)
    ViewPager vp_images;

    @Override
    public void onBackPressed() {
        // System back is sent down the same path as the back button, so the caller gets RESULT_OK
        // instead of the default RESULT_CANCELED.
        onClickBack();
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_user_photo);
        ButterKnife.bind(this);
        this.vp_images.setPageTransformer(true, new DepthPageTransformer());
        this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.vp_images.setAdapter(this.pagerAdapter);
        // A missing "pos" extra opens the first page; ViewPager clamps an index that is out of
        // range to the nearest valid page.
        this.vp_images.setCurrentItem(getIntent().getIntExtra("pos", 0));
    }

    public class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // The page count is read from the shared static list each time it is asked for, so the
            // pager shows whatever that list holds.
            return InvaildUserDetailAcivity.userPaths.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "Page " + position;
        }

        @Override
        public Fragment getItem(int position) {
            return UserPhotoViewFragment.newInstance("file://" + InvaildUserDetailAcivity.userPaths.get(position));
        }
    }
}
