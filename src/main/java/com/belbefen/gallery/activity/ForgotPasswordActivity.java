/*
 * Recovers access by security question. onCreate applies the saved theme, binds the views, tints
 * them and shows the stored question. The preferences return a map of question to answer. Reset
 * compares the typed answer with each stored answer. On a match it opens ChangePasswordActivity
 * with isForgot set and closes. Otherwise it shows a toast, and with no stored answers it asks the
 * user to set a password first.
 */
package com.belbefen.gallery.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbefen.gallery.R;
import com.belbefen.gallery.utils.AppPreferences;
import com.belbefen.gallery.widget.MyEditText;
import com.belbefen.gallery.widget.MyTextView;

public class ForgotPasswordActivity extends AppCompatActivity {
    @BindView(R.id.tv_que)
    MyTextView tv_que;
    @BindView(R.id.et_ans)
    MyEditText et_ans;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_lock)
    ImageView iv_lock;
    @BindView(R.id.iv_user)
    ImageView iv_user;
    @BindView(R.id.iv_pass)
    ImageView iv_pass;
    @BindView(R.id.v_line1)
    View v_line1;
    @BindView(R.id.v_line2)
    View v_line2;
    @BindView(R.id.tv_reset)
    MyTextView tv_reset;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    int themePrimaryColor, themeAccentColor;
    Context context;
    AppPreferences prefs;

    @OnClick
    public void onClickBack() {
        finish();
    }

    /**
     * Reads colors from the theme already set in onCreate, so it must run after setTheme and after
     * binding. One TypedValue is reused, and each resolveAttribute overwrites data, so every value
     * is taken right after its own call. For AppTheme1 only the lock icon is swapped.
     */
    public void applyThemeColors() {
        if (prefs.getAppTheme() != R.style.AppTheme1) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
            themePrimaryColor = typedValue.data;
            context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
            themeAccentColor = typedValue.data;
            rl_main.setBackgroundColor(themeAccentColor);
            // Both the pressed state and the default (empty) state map to the primary color, so
            // the reset button keeps one tint whether pressed or not.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_pressed},
                            new int[]{}
                    },
                    new int[]{
                            themePrimaryColor
                            , themePrimaryColor
                    }
            );
            tv_reset.setBackgroundTintList(colorStateList);

            // Icons are tinted with the theme's text color and the divider lines with its hint
            // color.
            context.getTheme().resolveAttribute(android.R.attr.textColor, typedValue, true);
            iv_back.setColorFilter(typedValue.data);
            iv_user.setColorFilter(typedValue.data);
            iv_pass.setColorFilter(typedValue.data);
            context.getTheme().resolveAttribute(android.R.attr.textColorHint, typedValue, true);
            v_line1.setBackgroundColor(typedValue.data);
            v_line2.setBackgroundColor(typedValue.data);
        } else {
            iv_lock.setImageResource(R.drawable.ic_locked);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        prefs = new AppPreferences(context);
        setTheme(prefs.getAppTheme());
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        // Runs before the question is filled in, and touches bound views, so it must come after
        // ButterKnife.bind.
        applyThemeColors();
        if (prefs.getUserAnswers().size() > 0) {
            // Each key overwrites the text, so with several stored questions the last one in the
            // map's iteration order is shown.
            for (String question : prefs.getUserAnswers().keySet()) {
                tv_que.setText(question);
            }
        }
    }

    @OnClick
    public void onclickReset() {
        if (prefs.getUserAnswers().size() > 0) {
            for (String question : prefs.getUserAnswers().keySet()) {
                // compareTo returning 0 means exact, case-sensitive equality. "Blue" typed against
                // a stored "blue" fails and shows the toast.
                if (et_ans.getText().toString().compareTo(prefs.getUserAnswers().get(question)) == 0) {
                    Intent intent = new Intent(context, ChangePasswordActivity.class);
                    // isForgot tells ChangePasswordActivity it was opened from this recovery path.
                    intent.putExtra("isForgot", true);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(context, "Answer not match", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(context, "please Set password First", Toast.LENGTH_SHORT).show();
        }
    }
}
