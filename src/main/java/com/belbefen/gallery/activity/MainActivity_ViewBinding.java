/*
 * Binds MainActivity's layout views into the activity's fields and routes clicks on 18 views to
 * activity handlers, each through a debouncing listener. Every lookup is required, so the source
 * view must contain every listed id, and the constructor fails at the first one that is missing or
 * has the wrong type. Each clickable view is also kept in a private field so unbind can detach its
 * listener. unbind then nulls every bound activity field and those views, and a second call throws
 * because target is already null.
 */
package com.belbefen.gallery.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belbefen.gallery.R;
import com.belbefen.gallery.widget.CircleImageView;
import com.belbefen.gallery.widget.MyButton;
import com.belbefen.gallery.widget.MyImageView;
import com.belbefen.gallery.widget.MyTabLayout;
import com.belbefen.gallery.widget.MyTextView;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that is how a repeated unbind is
     * detected.
     */
    private MainActivity target;

    /**
     * These views carry click listeners and are held only so unbind can clear them. The anonymous
     * listeners capture the final target parameter, so a listener left attached would keep the
     * activity reachable from its view.
     */
    private View viewIvLayout;
    private View viewFbAdd;
    private View viewRlFbMain;
    private View viewRlCamera;
    private View viewRlAddFolder;
    private View viewTvLogout;
    private View viewLlSignout;
    private View viewIvPrivate;
    private View viewLlPrivate;
    private View viewLlTheme;
    private View viewLlChangePass;
    private View viewLlForgotPass;
    private View viewIvCloud;
    private View viewLlCloud;
    private View viewLlRate;
    private View viewLlShare;
    private View viewLlFeedback;
    private View viewIvMenu;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup. The view is found untyped first and cast for the field
        // only when the id is also bound to a field, so one lookup serves both the field and the
        // listener.
        View view;
        // The description string names both the field and the method, so a missing id or wrong
        // type produces an error that says which binding failed.
        view = Utils.findRequiredView(source, R.id.iv_layout, "field 'iv_layout' and method 'onClickMore'");
        target.iv_layout = Utils.castView(view, R.id.iv_layout, "field 'iv_layout'", MyImageView.class);
        viewIvLayout = view;
        // DebouncingOnClickListener forwards to doClick only while no other debounced click is
        // pending, so a fast double tap does not run a handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // castParam casts the clicked view to MyImageView before passing it to
                // onClickMore. The listener sits on iv_layout, which was already cast to
                // MyImageView above, so v is that same view.
                target.onClickMore((MyImageView) Utils.castParam(v, "doClick", 0, "onClickMore", 0, MyImageView.class));
            }
        });
        // Fields without a click handler are found and cast in one call, so a wrong widget type in
        // the layout fails here rather than at first use.
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ll_main_menu = Utils.findRequiredViewAsType(source, R.id.ll_main_menu, "field 'll_main_menu'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MyTabLayout.class);
        view = Utils.findRequiredView(source, R.id.fb_add, "field 'fb_add' and method 'onClickFb'");
        target.fb_add = Utils.castView(view, R.id.fb_add, "field 'fb_add'", FloatingActionButton.class);
        viewFbAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFb();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fb_main, "field 'rl_fb_main' and method 'onClickFbMain'");
        target.rl_fb_main = Utils.castView(view, R.id.rl_fb_main, "field 'rl_fb_main'", RelativeLayout.class);
        viewRlFbMain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFbMain();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_camera, "field 'rl_camera' and method 'onClickCamera'");
        target.rl_camera = Utils.castView(view, R.id.rl_camera, "field 'rl_camera'", RelativeLayout.class);
        viewRlCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCamera();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_add_folder, "field 'rl_add_folder' and method 'onClickFolder'");
        target.rl_add_folder = Utils.castView(view, R.id.rl_add_folder, "field 'rl_add_folder'", RelativeLayout.class);
        viewRlAddFolder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onClickFolder receives the clicked view itself, while most handlers here take no
                // argument.
                target.onClickFolder(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tv_logout' and method 'onClickLogIn'");
        target.tv_logout = Utils.castView(view, R.id.tv_logout, "field 'tv_logout'", MyButton.class);
        viewTvLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLogIn();
            }
        });
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", MyTextView.class);
        // ll_signout goes to the general onClickMenuItem together with the clicked view, so that
        // handler gets the view that fired.
        view = Utils.findRequiredView(source, R.id.ll_signout, "field 'll_signout' and method 'onClickMenuItem'");
        target.ll_signout = Utils.castView(view, R.id.ll_signout, "field 'll_signout'", LinearLayout.class);
        viewLlSignout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMenuItem(v);
            }
        });
        target.rl_nav_main = Utils.findRequiredViewAsType(source, R.id.rl_nav_main, "field 'rl_nav_main'", RelativeLayout.class);
        target.civ_profile = Utils.findRequiredViewAsType(source, R.id.civ_profile, "field 'civ_profile'", CircleImageView.class);
        target.iv_no_profile = Utils.findRequiredViewAsType(source, R.id.iv_no_profile, "field 'iv_no_profile'", ImageView.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
        // From here on, views are bound only for clicks. The activity gets no field for them, so
        // only the private view fields below hold a reference.
        view = Utils.findRequiredView(source, R.id.iv_private, "method 'onClickPrivate'");
        viewIvPrivate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPrivate(v);
            }
        });
        // iv_private and ll_private both call onClickPrivate with the clicked view, so both entry
        // points run the same handler. iv_cloud and ll_cloud below likewise share onClickCloud.
        view = Utils.findRequiredView(source, R.id.ll_private, "method 'onClickPrivate'");
        viewLlPrivate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPrivate(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_theme, "method 'onClickTheme'");
        viewLlTheme = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTheme();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_pass, "method 'onClickChangePass'");
        viewLlChangePass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickChangePass();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_forgot_pass, "method 'onClickForgotPass'");
        viewLlForgotPass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickForgotPass();
            }
        });
        // The cloud icon and the cloud row both end in onClickCloud, which takes no argument, so
        // the handler cannot tell which one was tapped.
        view = Utils.findRequiredView(source, R.id.iv_cloud, "method 'onClickCloud'");
        viewIvCloud = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCloud();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cloud, "method 'onClickCloud'");
        viewLlCloud = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCloud();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_rate, "method 'onClickRate'");
        viewLlRate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRate();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClickShare'");
        viewLlShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onClickFeedBack'");
        viewLlFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFeedBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onClickMenu'");
        viewIvMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMenu();
            }
        });
    }

    /**
     * Clears what the constructor set up. It first detaches target so a second call throws, then
     * nulls the activity's fields, then removes each listener before dropping its view.
     */
    @Override
    public void unbind() {
        // Copied into a local before the field is nulled, so the field clears below still reach
        // the activity.
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the 17 views that also became activity fields are nulled here; click-only views
        // such as iv_private were never stored in the activity.
        target.iv_layout = null;
        target.drawer = null;
        target.toolbar = null;
        target.ll_main_menu = null;
        target.viewPager = null;
        target.tabs = null;
        target.fb_add = null;
        target.rl_fb_main = null;
        target.rl_camera = null;
        target.rl_add_folder = null;
        target.tv_logout = null;
        target.tv_name = null;
        target.ll_signout = null;
        target.rl_nav_main = null;
        target.civ_profile = null;
        target.iv_no_profile = null;
        target.adView = null;

        // Removing each listener drops the anonymous class and its captured reference to the
        // activity. Nulling the field then releases the view from this binding.
        viewIvLayout.setOnClickListener(null);
        viewIvLayout = null;
        viewFbAdd.setOnClickListener(null);
        viewFbAdd = null;
        viewRlFbMain.setOnClickListener(null);
        viewRlFbMain = null;
        viewRlCamera.setOnClickListener(null);
        viewRlCamera = null;
        viewRlAddFolder.setOnClickListener(null);
        viewRlAddFolder = null;
        viewTvLogout.setOnClickListener(null);
        viewTvLogout = null;
        viewLlSignout.setOnClickListener(null);
        viewLlSignout = null;
        viewIvPrivate.setOnClickListener(null);
        viewIvPrivate = null;
        viewLlPrivate.setOnClickListener(null);
        viewLlPrivate = null;
        viewLlTheme.setOnClickListener(null);
        viewLlTheme = null;
        viewLlChangePass.setOnClickListener(null);
        viewLlChangePass = null;
        viewLlForgotPass.setOnClickListener(null);
        viewLlForgotPass = null;
        viewIvCloud.setOnClickListener(null);
        viewIvCloud = null;
        viewLlCloud.setOnClickListener(null);
        viewLlCloud = null;
        viewLlRate.setOnClickListener(null);
        viewLlRate = null;
        viewLlShare.setOnClickListener(null);
        viewLlShare = null;
        viewLlFeedback.setOnClickListener(null);
        viewLlFeedback = null;
        viewIvMenu.setOnClickListener(null);
        viewIvMenu = null;
    }
}
