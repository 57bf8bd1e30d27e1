/*
 * Shows a two-page intro on first use and otherwise passes straight to MainActivity. The stored
 * flag read by isIntroPageLoad picks the path in onCreate. Tapping start clears that flag, so
 * later launches take the direct path. While the intro shows, a page listener swaps two dot images
 * to mark the current page.
 */
package com.belbefen.gallery.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbefen.gallery.R;
import com.belbefen.gallery.utils.AppPreferences;
import com.belbefen.gallery.widget.MyTextView;

public class IntroActivity extends AppCompatActivity {
    @BindView(R.id.vp_intro)
    ViewPager vp_intro;
    @BindView(R.id.tv_start)
    MyTextView tv_start;
    Context context;
    @BindView(R.id.iv_intro_dot2)
    ImageView iv_intro_dot2;
    @BindView(R.id.iv_intro_dot1)
    ImageView iv_intro_dot1;
    AppPreferences settings;
    /**
     * Inflates intro_step_one for position 0 and intro_step_sec for position 1. The inflated view
     * itself is the page key, which isViewFromObject compares by identity and destroyItem removes.
     */
    public class IntroPagerAdapter extends PagerAdapter {
        private Context context;

        public IntroPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "intro";
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false and then added by hand, because instantiateItem
            // must place the page in the container itself and return it.
            View view = LayoutInflater.from(context).inflate(position == 0 ?  R.layout.intro_step_one : R.layout.intro_step_sec, container, false);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @OnClick(R.id.tv_start)
    public void onClickStart(){
        // Clearing this flag is what sends the next launch straight to MainActivity.
        settings.setIntroPageLoad(false);
        startActivity(new Intent(IntroActivity.this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;
        settings = new AppPreferences(context);
        // Applied before setContentView so the inflated layout uses the stored theme.
        setTheme(settings.getAppTheme());
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);
        if(settings.isIntroPageLoad()){
            // Stores AppTheme9 as the app theme. This activity already applied the previous value,
            // so the change shows only on later screens.
            settings.setAppTheme(R.style.AppTheme9);
            vp_intro.setAdapter(new IntroPagerAdapter(IntroActivity.this));
            vp_intro.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Position 0 highlights the first dot. Any other position, here only 1,
                    // highlights the second.
                    if(position == 0){
                        iv_intro_dot1.setImageResource(R.drawable.intro_select_gray_round);
                        iv_intro_dot2.setImageResource(R.drawable.intro_unselect_gray_round);
                    } else {
                        iv_intro_dot2.setImageResource(R.drawable.intro_select_gray_round);
                        iv_intro_dot1.setImageResource(R.drawable.intro_unselect_gray_round);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            startActivity(new Intent(IntroActivity.this, MainActivity.class));
            finish();
        }
    }
}
