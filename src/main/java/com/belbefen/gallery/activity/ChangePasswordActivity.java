/*
 * Runs a four-digit PIN change screen driven by an on-screen keypad. Digits fill four boxes from
 * left to right. When the fourth box fills, onClickKeyPad acts on stage: 0 checks the entry
 * against the stored password, 1 records the new one, and 2 compares the confirmation, saves it
 * through AppPreferences and finishes. Opening the screen with the isForgot extra starts at stage
 * 1 and skips the check. onCreate must apply the theme and bind the views before initScreen,
 * because the colors come from the theme and are applied to the bound views.
 */
package com.belbefen.gallery.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbefen.gallery.R;
import com.belbefen.gallery.utils.AppLogger;
import com.belbefen.gallery.utils.AppPreferences;
import com.belbefen.gallery.vectormaster.VectorMasterView;
import com.belbefen.gallery.widget.MyTextView;

public class ChangePasswordActivity extends AppCompatActivity {
    @BindView(R.id.et_pass1)
    MyTextView et_pass1;
    @BindView(R.id.et_pass2)
    MyTextView et_pass2;
    @BindView(R.id.et_pass3)
    MyTextView et_pass3;
    @BindView(R.id.et_pass4)
    MyTextView et_pass4;
    @BindView(R.id.tv_label)
    MyTextView tv_label;
    @BindView(R.id.iv_pass_bg)
    ImageView iv_pass_bg;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_back_qus)
    ImageView iv_back_qus;
    @BindView(R.id.vmv_pass_set)
    VectorMasterView vmv_pass_set;
    @BindView(R.id.rl_main_pass_set)
    RelativeLayout rl_main_pass_set;
    @BindView(R.id.rl_pass_bg)
    RelativeLayout rl_pass_bg;
    @BindView(R.id.ll_with_ok)
    LinearLayout ll_with_ok;
    @BindView(R.id.ll_keypad_bg)
    LinearLayout ll_keypad_bg;
    @BindView(R.id.ll_pass_txt)
    LinearLayout ll_pass_txt;
    @BindView(R.id.tv_ok)
    ImageView tv_ok;
    @BindView(R.id.iv_drop_down)
    ImageView iv_drop_down;
    @BindView(R.id.tv_forgot_pass)
    MyTextView tv_forgot_pass;
    @BindView(R.id.tv_submit)
    MyTextView tv_submit;

    /**
     * Resolved from the current theme in applyThemeColors; they stay 0 until that runs.
     */
    int primaryColor, primaryDarkColor, accentColor;

    /**
     * passTint colors the PIN boxes, and keyTint marks a box once a digit has been typed into it.
     */
    ColorStateList passTint, keyTint;

    /**
     * The new password captured at stage 1, compared against confirmPassword at stage 2.
     */
    String firstPassword = "";
    /**
     * Holds the latest complete four-digit entry whatever the stage, and is reset to empty after a
     * mismatch.
     */
    String confirmPassword = "";

    boolean awaitingConfirm = false, passwordSet = false;

    AppPreferences settings;
    Context context;


    // 0: verify current password, 1: enter new password, 2: confirm new password
    int stage = 0;

    /**
     * Set from the isForgot intent extra in onCreate. When it is true, initScreen jumps straight
     * to stage 1.
     */
    public boolean forgotMode = false;
    /**
     * Read once in initScreen and used only by the stage 0 check.
     */
    String savedPassword = "";

    /**
     * Needs context, settings and the bound views, so onCreate calls it last.
     */
    private void initScreen() {
        applyThemeColors();
        savedPassword = settings.getSavedPassword();

        // Forgot mode skips verifying the current password: stage becomes 1 and the label asks for
        // the new one.
        if (forgotMode) {
            stage = 1;
            tv_label.setTextColor(context.getResources().getColor(R.color.pass_normal_lable));
            tv_label.setText("Enter New password");
        }
    }

    /**
     * Undoes the 1.5x enlargement that onClickKeyPad gives each filled box. Every child of
     * ll_pass_txt must be a MyTextView, or the cast throws.
     */
    private void resetPassScale() {
        for (int i = 0; i < ll_pass_txt.getChildCount(); i++) {
            MyTextView box = (MyTextView) ll_pass_txt.getChildAt(i);
            box.setScaleX(1.0f);
            box.setScaleY(1.0f);
        }
    }

    /**
     * Returns false if any box is empty, comparing its text with the empty string. With no
     * children it returns true.
     */
    public boolean isPasswordFilled() {
        boolean filled = true;
        for (int i = 0; i < ll_pass_txt.getChildCount(); i++) {
            MyTextView box = (MyTextView) ll_pass_txt.getChildAt(i);
            if (box.getText().toString().equalsIgnoreCase("")) {
                filled = false;
            }
        }
        return filled;
    }

    /**
     * Empties every box and swaps its background back to the blank square drawable. Scale is left
     * as it is, which is why the mismatch paths also call resetPassScale.
     */
    public void clearPassBoxes() {
        for (int i = 0; i < ll_pass_txt.getChildCount(); i++) {
            ((MyTextView) ll_pass_txt.getChildAt(i)).setText("");
            ((MyTextView) ll_pass_txt.getChildAt(i)).setBackgroundResource(R.drawable.bg_pass_blank_squre);
        }
    }

    /**
     * One TypedValue is reused for all three lookups, so each data value is copied out before the
     * next resolve overwrites it.
     */
    public void applyThemeColors() {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        primaryColor = typedValue.data;

        context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
        accentColor = typedValue.data;

        context.getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, typedValue, true);
        primaryDarkColor = typedValue.data;

        // The pressed and default states map to the same color, so the keypad keys show
        // primaryColor whether or not they are pressed.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{}
                }, new int[]{
                primaryColor,
                primaryColor
        });

        // Each child of ll_keypad_bg is cast to a LinearLayout row. Within a row, text keys get
        // the primary tint and image children get an accent color filter.
        for (int i = 0; i < ll_keypad_bg.getChildCount(); i++) {
            LinearLayout child = (LinearLayout) ll_keypad_bg.getChildAt(i);

            for (int j = 0; j < child.getChildCount(); j++) {
                if (child.getChildAt(j) instanceof MyTextView) {
                    ((MyTextView) child.getChildAt(j)).setBackgroundTintList(colorStateList);
                } else if (child.getChildAt(j) instanceof ImageView) {
                    ((ImageView) child.getChildAt(j)).setColorFilter(accentColor);
                }
            }
        }

        passTint = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{}
                }, new int[]{
                primaryDarkColor,
                primaryDarkColor
        });

        for (int i = 0; i < ll_pass_txt.getChildCount(); i++) {
            MyTextView box = (MyTextView) ll_pass_txt.getChildAt(i);
            box.setBackgroundTintList(passTint);
        }

        // keyTint is only built here; onClickKeyPad applies it when a digit lands in a box.
        keyTint = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{}
                }, new int[]{
                accentColor,
                accentColor
        });

    }

    @OnClick
    public void onClickBack() {
        finish();
    }

    @OnClick
    public void onClickForgotPass() {
        startActivity(new Intent(context, ForgotPasswordActivity.class));
        finish();
    }

    /**
     * Shared by all ten digit keys, and the tapped view must be a MyTextView whose text is the
     * digit. The first empty box receives it. A tap while all four boxes are filled changes
     * nothing.
     */
    @OnClick
    public void onClickKeyPad(View view) {
        MyTextView key = (MyTextView) view;
        if (et_pass1.getText().toString().length() == 0) {
            et_pass1.setText(key.getText().toString());
            et_pass1.setBackgroundTintList(keyTint);
            et_pass1.setScaleX(1.5f);
            et_pass1.setScaleY(1.5f);
        } else if (et_pass2.getText().toString().length() == 0) {
            et_pass2.setText(key.getText().toString());
            et_pass2.setBackgroundTintList(keyTint);
            et_pass2.setScaleX(1.5f);
            et_pass2.setScaleY(1.5f);
        } else if (et_pass3.getText().toString().length() == 0) {
            et_pass3.setText(key.getText().toString());
            et_pass3.setBackgroundTintList(keyTint);
            et_pass3.setScaleX(1.5f);
            et_pass3.setScaleY(1.5f);
        } else if (et_pass4.getText().toString().length() == 0) {
            et_pass4.setText(key.getText().toString());
            et_pass4.setBackgroundTintList(keyTint);
            et_pass4.setScaleX(1.5f);
            et_pass4.setScaleY(1.5f);
            // The fourth digit completes the entry; for example, boxes holding 1, 2, 3 and 4 give
            // confirmPassword "1234".
            confirmPassword = et_pass1.getText().toString() + et_pass2.getText().toString() + et_pass3.getText().toString() + et_pass4.getText().toString();
            AppLogger.logError("userpass", "===>>>");

            // Example with "1234" stored: entering 1234 passes stage 0, entering 5678 sets
            // firstPassword at stage 1, and entering 5678 again at stage 2 saves it and closes the
            // screen.
            if (stage == 0) {

                // compareTo returns 0 only for an exact, case-sensitive match with the stored
                // value.
                if (savedPassword.compareTo(confirmPassword) == 0) {
                    tv_label.setTextColor(context.getResources().getColor(R.color.pass_normal_lable));
                    tv_label.setText("Enter New password");
                    clearPassBoxes();
                    stage++;
                } else {
                    // A wrong entry keeps stage at 0, turns the label red, and clears and shrinks
                    // the boxes for another try.
                    tv_label.setText("please Re-enter password");
                    tv_label.setTextColor(context.getResources().getColor(R.color.red));
                    confirmPassword = "";
                    clearPassBoxes();
                    resetPassScale();
                }
            } else if (stage == 1) {
                tv_label.setTextColor(context.getResources().getColor(R.color.pass_normal_lable));
                // Stage 1 accepts any four digits without further checks and moves on to
                // confirmation.
                firstPassword = et_pass1.getText().toString() + et_pass2.getText().toString() + et_pass3.getText().toString() + et_pass4.getText().toString();
                tv_label.setText("Enter Confirm password");
                clearPassBoxes();
                stage++;
            } else if (stage == 2) {
                if (confirmPassword.equalsIgnoreCase(firstPassword)) {
                    // tv_ok stops taking taps once the new password is being stored and the screen
                    // is closing.
                    tv_ok.setClickable(false);
                    AppLogger.logError("password set", "===>>>>");
                    settings.setSavedPassword(firstPassword);
                    Toast.makeText(context, "Change Password sucessfully.", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // On a mismatch stage stays at 2 and firstPassword is kept, so only the
                    // confirmation has to be typed again.
                    tv_label.setText("please Re-enter password");
                    tv_label.setTextColor(context.getResources().getColor(R.color.red));
                    confirmPassword = "";
                    clearPassBoxes();
                    resetPassScale();
                }
            }
        }
    }

    @OnClick
    public void onClickOk() {
        // Performs the same capture as the fourth keypad digit, but on demand. Stage 1 records the
        // new password, and any other stage compares the entry with firstPassword. With any box
        // empty it only shows a toast.
        if (isPasswordFilled()) {
            if (stage == 1) {
                firstPassword = et_pass1.getText().toString() + et_pass2.getText().toString() + et_pass3.getText().toString() + et_pass4.getText().toString();
                tv_label.setText("confirm password");
                clearPassBoxes();

                stage++;
            } else {
                confirmPassword = et_pass1.getText().toString() + et_pass2.getText().toString() + et_pass3.getText().toString() + et_pass4.getText().toString();
                AppLogger.logError("userpass", "===>>>");
                if (confirmPassword.equalsIgnoreCase(firstPassword)) {
                    AppLogger.logError("password set", "===>>>>");
                    settings.setSavedPassword(firstPassword);
                    finish();
                } else {
                    tv_label.setText("please Re-enter password");
                    tv_label.setTextColor(context.getResources().getColor(R.color.red));
                    confirmPassword = "";
                    clearPassBoxes();

                }
            }

        } else {
            Toast.makeText(context, "Please Enter valid Password", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is this activity. It is set first because AppPreferences and every helper below
        // read it.
        this.context = this;
        settings = new AppPreferences(context);
        // The stored theme must be applied before setContentView, so the inflated views and the
        // attributes applyThemeColors resolves both come from it.
        setTheme(settings.getAppTheme());
        setContentView(R.layout.activity_password);
        // Binding fills the @BindView fields and wires the click methods through
        // ChangePasswordActivity_ViewBinding; everything after this line may use them.
        ButterKnife.bind(this);
        // A missing extra defaults to false, which gives the normal verify-first flow.
        forgotMode = getIntent().getBooleanExtra("isForgot",false);
        initScreen();
    }

    /**
     * Removes the rightmost filled digit, so repeated taps clear boxes 4, 3, 2 and 1 in turn; with
     * all boxes empty it does nothing.
     */
    @OnClick
    public void onDeleteTxt() {
        if (et_pass4.getText().toString().length() > 0) {
            et_pass4.setText("");
            et_pass4.setBackgroundResource(R.drawable.bg_pass_blank_squre);
            et_pass4.setScaleX(1.0f);
            et_pass4.setScaleY(1.0f);
        } else if (et_pass3.getText().toString().length() > 0) {
            et_pass3.setText("");
            et_pass3.setBackgroundResource(R.drawable.bg_pass_blank_squre);
            et_pass3.setScaleX(1.0f);
            et_pass3.setScaleY(1.0f);
        } else if (et_pass2.getText().toString().length() > 0) {
            et_pass2.setText("");
            et_pass2.setBackgroundResource(R.drawable.bg_pass_blank_squre);
            et_pass2.setScaleX(1.0f);
            et_pass2.setScaleY(1.0f);
        } else if (et_pass1.getText().toString().length() > 0) {
            et_pass1.setText("");
            et_pass1.setBackgroundResource(R.drawable.bg_pass_blank_squre);
            et_pass1.setScaleX(1.0f);
            et_pass1.setScaleY(1.0f);
        }
    }
}
