package com.belbefen.gallery.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidhiddencamera.CameraConfig;
import com.androidhiddencamera.CameraError;
import com.androidhiddencamera.HiddenCameraActivity;
import com.androidhiddencamera.HiddenCameraUtils;
import com.belbefen.gallery.R;
import com.belbefen.gallery.fingerprint.callback.FingerprintListener;
import com.belbefen.gallery.fingerprint.callback.FingerprintStateCallback;
import com.belbefen.gallery.fingerprint.view.Fingerprint;
import com.belbefen.gallery.utils.AppLogger;
import com.belbefen.gallery.utils.AppPreferences;
import com.belbefen.gallery.vectormaster.VectorMasterView;
import com.belbefen.gallery.vectormaster.model.OutlineShape;
import com.belbefen.gallery.widget.MyEditText;
import com.belbefen.gallery.widget.MyTextView;

import java.io.File;
import java.util.HashMap;

public class PasswordActivity extends HiddenCameraActivity implements FingerprintStateCallback, FingerprintListener {
    @BindView(R.id.rl_main_pass_set)
    RelativeLayout rl_main_pass_set;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_fing_print)
    RelativeLayout rl_fing_print;
    @BindView(R.id.fp_view_fingerprint)
    Fingerprint fp_view_fingerprint;
    @BindView(R.id.iv_fingerprint)
    ImageView iv_fingerprint;
    @BindView(R.id.rl_pass_bg)
    RelativeLayout rl_pass_bg;
    @BindView(R.id.iv_pass_bg)
    ImageView iv_pass_bg;
    @BindView(R.id.tv_forgot_pass)
    MyTextView tv_forgot_pass;
    @BindView(R.id.et_pass1)
    MyTextView et_pass1;
    @BindView(R.id.et_pass2)
    MyTextView et_pass2;
    @BindView(R.id.et_pass3)
    MyTextView et_pass3;
    @BindView(R.id.et_pass4)
    MyTextView et_pass4;
    @BindView(R.id.tv_ok)
    ImageView tv_ok;
    @BindView(R.id.ll_pass_txt)
    LinearLayout ll_pass_txt;
    @BindView(R.id.ll_with_ok)
    LinearLayout ll_with_ok;
    @BindView(R.id.rl_pass)
    RelativeLayout rl_pass;
    @BindView(R.id.rl_qus)
    RelativeLayout rl_qus;
    @BindView(R.id.et_ans)
    MyEditText et_ans;
    @BindView(R.id.tv_submit)
    MyTextView tv_submit;
    @BindView(R.id.tv_label)
    MyTextView tv_label;
    @BindView(R.id.iv_back_qus)
    ImageView iv_back_qus;
    @BindView(R.id.tv_ques)
    MyTextView tv_ques;
    @BindView(R.id.iv_drop_down)
    ImageView iv_drop_down;
    @BindView(R.id.ll_keypad_bg)
    LinearLayout ll_keypad_bg;
    @BindView(R.id.vmv_pass_set)
    VectorMasterView vmv_pass_set;
    int accentColor;
    OutlineShape outlineMain;
    OutlineShape outlineAlt;
    int primaryDarkColor;
    Context context;
    ColorStateList blankTint;
    ColorStateList accentTint;
    String password = "";
    String confirmPassword = "";
    CameraConfig cameraOptions;
    String[] cameraPermissions = {Manifest.permission.CAMERA};
    boolean settingNew = false;
    boolean needsQuestions = false;
    boolean fromCloud = false;
    int primaryColor;
    AppPreferences settings;
    String greyHex = "#555555";
    final int defaultCount = 3;

    private void setupPasswordState() {
        if (settings.getSavedPassword().equalsIgnoreCase("")) {
            settingNew = true;
            needsQuestions = true;
            rl_pass.setVisibility(View.GONE);
            rl_qus.setVisibility(View.VISIBLE);
            applyQuestionTheme();
        } else {
            rl_pass.setVisibility(View.VISIBLE);
            rl_qus.setVisibility(View.GONE);
            applyThemeColors();
            settingNew = false;
            password = settings.getSavedPassword();
        }
    }

    private void playSetPasswordAnimation() {
        rl_main_pass_set.setVisibility(View.VISIBLE);
        iv_pass_bg.setVisibility(View.VISIBLE);
        AppLogger.logError("setPasswordAnimation", "=====>>>");
        ValueAnimator mainAnimator = ValueAnimator.ofFloat(0, 1);
        mainAnimator.setDuration(1000);
        mainAnimator.addUpdateListener(animation -> {
            Log.e("getAnimatedValue()", "===>>" + animation.getAnimatedValue());
            outlineMain.setDrawProgress((Float) animation.getAnimatedValue());
            vmv_pass_set.update();
            ValueAnimator altAnimator = ValueAnimator.ofFloat(0, 1);
            altAnimator.setDuration(1000);
            altAnimator.addUpdateListener(altAnimation -> {
                outlineAlt.setDrawProgress((Float) altAnimation.getAnimatedValue());
                vmv_pass_set.update();
            });
            altAnimator.start();
        });
        mainAnimator.start();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fromCloud) {
                    Log.e("isCloud", "====>>>");
                } else {
                    Intent intent = new Intent(context, PrivateActivtiy.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        }, 2100);
        AppLogger.logError("setPasswordAnimation", "ooooooo=====>>>");
    }

    private void resetPassTint() {
        for (int i = 0; i < ll_pass_txt.getChildCount(); i++) {
            MyTextView child = (MyTextView) ll_pass_txt.getChildAt(i);
            child.setBackgroundTintList(blankTint);
            child.setScaleX(1);
            child.setScaleY(1);
        }
    }

    @Override
    public void onCameraError(int errorCode) {
        switch (errorCode) {
            case CameraError.ERROR_CAMERA_OPEN_FAILED:
                AppLogger.logError("onCameraError", "==>>ERROR_CAMERA_OPEN_FAILED");
                break;
            case CameraError.ERROR_IMAGE_WRITE_FAILED:
                AppLogger.logError("onCameraError", "==>>ERROR_IMAGE_WRITE_FAILED");
                break;
            case CameraError.ERROR_CAMERA_PERMISSION_NOT_AVAILABLE:
                AppLogger.logError("onCameraError", "==>>ERROR_CAMERA_PERMISSION_NOT_AVAILABLE");
                break;
            case 3136:
                AppLogger.logError("onCameraError", "==>>ERROR_DOES_NOT_HAVE_OVERDRAW_PERMISSION");
                HiddenCameraUtils.openDrawOverPermissionSetting(this);
                break;
            case CameraError.ERROR_DOES_NOT_HAVE_FRONT_CAMERA:
                Toast.makeText(this, "Your device does not have front camera.", Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onImageCapture(File imageFile) {
        AppLogger.logError("onImageCapture", "====>>>" + imageFile.getAbsolutePath());
    }

    public boolean isPasswordComplete() {
        boolean result = true;
        for (int i = 0; i < ll_pass_txt.getChildCount(); i++) {
            if (((MyTextView) ll_pass_txt.getChildAt(i)).getText().toString().equalsIgnoreCase("")) {
                // digit box is empty
                result = false;
            }
        }
        return result;
    }

    public void clearPassDigits() {
        for (int i = 0; i < ll_pass_txt.getChildCount(); i++) {
            ((MyTextView) ll_pass_txt.getChildAt(i)).setText("");
            ((MyTextView) ll_pass_txt.getChildAt(i)).setBackgroundResource(R.drawable.bg_pass_blank_squre);
        }
    }

    @Override
    public void onBackPressed() {
        onClickBack();
    }

    @OnClick
    public void onClickBack() {
        if (rl_fing_print.isShown()) {
            fp_view_fingerprint.stopScanning();
            rl_fing_print.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @OnClick
    public void onClickFingerPrint() {
        rl_fing_print.setVisibility(View.VISIBLE);
        fp_view_fingerprint.setStateCallback(this);
        fp_view_fingerprint.setOnCompleteListener(this);
        fp_view_fingerprint.startScanning();
    }

    /**
     * A matching finger unlocks as the right PIN does.
     */
    @Override
    public void onComplete(Fingerprint fingerprintView) {
        rl_fing_print.setVisibility(View.GONE);
        openVault();
    }

    private void openVault() {
        if (fromCloud) {
            Log.e("isCloud", "===>>>");
        } else {
            // photos of wrong attempts are shown before the private area
            File usersDir = new File("/storage/emulated/0/Android/data/com.dln.safegallery/cache/users");
            if (usersDir.listFiles() != null && usersDir.listFiles().length > 0) {
                Intent intent = new Intent(context, InvaildUserDetailAcivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(context, PrivateActivtiy.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }
    }

    @OnClick
    public void onClickForgotPass() {
        startActivity(new Intent(context, ForgotPasswordActivity.class));
        finish();
    }

    @OnClick
    public void onClickKeyPad(View v) {
        MyTextView key = (MyTextView) v;

        if (et_pass1.getText().toString().length() == 0) {
            et_pass1.setText(key.getText().toString());
            et_pass1.setBackgroundTintList(accentTint);
            et_pass1.setScaleX(1.5f);
            et_pass1.setScaleY(1.5f);
        } else if (et_pass2.getText().toString().length() == 0) {
            et_pass2.setText(key.getText().toString());
            et_pass2.setBackgroundTintList(accentTint);
            et_pass2.setScaleX(1.5f);
            et_pass2.setScaleY(1.5f);
        } else if (et_pass3.getText().toString().length() == 0) {
            et_pass3.setText(key.getText().toString());
            et_pass3.setBackgroundTintList(accentTint);
            et_pass3.setScaleX(1.5f);
            et_pass3.setScaleY(1.5f);
        } else if (et_pass4.getText().toString().length() == 0) {
            et_pass4.setText(key.getText().toString());
            et_pass4.setBackgroundTintList(accentTint);
            et_pass4.setScaleX(1.5f);
            et_pass4.setScaleY(1.5f);
            confirmPassword = et_pass1.getText().toString() + et_pass2.getText().toString() + et_pass3.getText().toString() + et_pass4.getText().toString();
            AppLogger.logError("userpass", "===>>>");
            if (settingNew) {
                password = et_pass1.getText().toString() + et_pass2.getText().toString() + et_pass3.getText().toString() + et_pass4.getText().toString();
                tv_label.setText("confirm password");
                clearPassDigits();
                resetPassTint();
                settingNew = false;
            } else if (confirmPassword.equalsIgnoreCase(password)) {
                tv_ok.setClickable(false);
                AppLogger.logError("password set", "===>>>>");
                settings.setSavedPassword(password);

                if (needsQuestions) {
                    playSetPasswordAnimation();
                    HashMap<String, String> userQuestionAnswer = new HashMap<>();
                    userQuestionAnswer.put(tv_ques.getText().toString(), et_ans.getText().toString());
                    settings.setUserAnswers(userQuestionAnswer);
                } else {
                    openVault();
                }
            } else {
                tv_label.setText("please Re-enter password");
                tv_label.setTextColor(context.getResources().getColor(R.color.red));
                confirmPassword = "";
                clearPassDigits();
                resetPassTint();
                if (!needsQuestions) {
                    // take a picture of whoever entered the wrong password
                    try {
                        File usersDir = new File("/storage/emulated/0/Android/data/com.dln.safegallery/cache/users");
                        if (!usersDir.exists()) {
                            usersDir.mkdirs();
                        }
                        String imagePath = usersDir + "/IMG_InvaildUser_" + System.currentTimeMillis() + ".jpeg";
                        cameraOptions.getBuilder(context).setImageFile(new File(imagePath));
                        takePicture();
                        AppLogger.logError("normal_wrong_pass", "=======>>");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @OnClick
    public void onClickOk() {
        if (isPasswordComplete()) {
            if (settingNew) {
                password = et_pass1.getText().toString() + et_pass2.getText().toString() + et_pass3.getText().toString() + et_pass4.getText().toString();
                tv_label.setText("confirm password");
                clearPassDigits();
                settingNew = false;
            } else {
                confirmPassword = et_pass1.getText().toString() + et_pass2.getText().toString() + et_pass3.getText().toString() + et_pass4.getText().toString();
                AppLogger.logError("userpass", "===>>>");
                if (confirmPassword.equalsIgnoreCase(password)) {
                    AppLogger.logError("password set", "===>>>>");
                    settings.setSavedPassword(password);
                    playSetPasswordAnimation();
                } else {
                    tv_label.setText("please Re-enter password");
                    tv_label.setTextColor(context.getResources().getColor(R.color.red));
                    confirmPassword = "";
                    clearPassDigits();
                }
            }
        } else {
            Toast.makeText(context, "Please Enter valid Password", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick
    public void onClickQues() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_forgot_pass_ques,
                null);
        MyTextView que1 = dialogView.findViewById(R.id.tv_que1);
        MyTextView que2 = dialogView.findViewById(R.id.tv_que2);
        MyTextView que3 = dialogView.findViewById(R.id.tv_que3);
        MyTextView que4 = dialogView.findViewById(R.id.tv_que4);
        MyTextView que5 = dialogView.findViewById(R.id.tv_que5);
        AlertDialog dialog = new AlertDialog.Builder(PasswordActivity.this).create();

        dialog.setView(dialogView);
        que1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                tv_ques.setText(que1.getText().toString());
            }
        });
        que2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                tv_ques.setText(que2.getText().toString());
            }
        });
        que3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                tv_ques.setText(que3.getText().toString());
            }
        });
        que4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                tv_ques.setText(que4.getText().toString());
            }
        });
        que5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                tv_ques.setText(que5.getText().toString());
            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();
    }

    @OnClick
    public void onClickSubmit() {
        if (et_ans.getText().toString().length() > 0) {
            rl_qus.setVisibility(View.GONE);
            rl_pass.setVisibility(View.VISIBLE);
            applyThemeColors();
        } else {
            Toast.makeText(context, "Please Enter answer", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        settings = new AppPreferences(context);
        setTheme(settings.getAppTheme());
        setContentView(R.layout.activity_password);
        ButterKnife.bind(this);
        fromCloud = getIntent().getBooleanExtra("isCloud", false);
        setupPasswordState();

        outlineMain = vmv_pass_set.findPath("outline");
        outlineAlt = vmv_pass_set.findPath("outline1");
        outlineMain.setColor(Color.WHITE);
        outlineMain.setDrawProgress(0.0f);
        outlineAlt.setDrawProgress(0.0f);
        cameraOptions = new CameraConfig().getBuilder(this)
                .setImageFile(new File("/storage/emulated/0/Android/data/com.dln.safegallery/IMG_1547715784684111.jpeg"))
                .setCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT).setCameraResolution(2006).setImageFormat(849).setImageRotation(270).build();

        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera(cameraOptions);
        } else {
            ActivityCompat.requestPermissions(this,
                    cameraPermissions,
                    1253);
        }
    }

    @OnClick
    public void onDeleteTxt() {
        if (et_pass4.getText().toString().length() > 0) {
            et_pass4.setText("");
            et_pass4.setBackgroundTintList(blankTint);
            et_pass4.setScaleX(1.0f);
            et_pass4.setScaleY(1.0f);
        } else if (et_pass3.getText().toString().length() > 0) {
            et_pass3.setText("");
            et_pass3.setBackgroundTintList(blankTint);
            et_pass3.setScaleX(1.0f);
            et_pass3.setScaleY(1.0f);
        } else if (et_pass2.getText().toString().length() > 0) {
            et_pass2.setText("");
            et_pass2.setBackgroundTintList(blankTint);
            et_pass2.setScaleX(1.0f);
            et_pass2.setScaleY(1.0f);
        } else if (et_pass1.getText().toString().length() > 0) {
            et_pass1.setText("");
            et_pass1.setBackgroundTintList(blankTint);
            et_pass1.setScaleX(1.0f);
            et_pass1.setScaleY(1.0f);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == 1253) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera(cameraOptions);
            } else {
                Toast.makeText(this, "Please Give Camera Permission",
                        Toast.LENGTH_LONG).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void applyThemeColors() {
        TypedValue colorPrimaryTypedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.colorPrimary, colorPrimaryTypedValue, true);
        primaryColor = colorPrimaryTypedValue.data;

        TypedValue colorAccentTypedValue = new TypedValue();
        theme = context.getTheme();
        theme.resolveAttribute(R.attr.colorAccent, colorAccentTypedValue, true);
        accentColor = colorAccentTypedValue.data;

        TypedValue colorPrimaryDarkTypedValue = new TypedValue();
        theme = context.getTheme();
        theme.resolveAttribute(android.R.attr.colorPrimaryDark, colorPrimaryDarkTypedValue, true);
        primaryDarkColor = colorPrimaryDarkTypedValue.data;

        ColorStateList pressedBg = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}}, new int[]{primaryColor, primaryColor});
        for (int i = 0; i < ll_keypad_bg.getChildCount(); i++) {
            LinearLayout parent = (LinearLayout) ll_keypad_bg.getChildAt(i);
            for (int j = 0; j < parent.getChildCount(); j++) {
                if (parent.getChildAt(j) instanceof MyTextView) {
                    ((MyTextView) parent.getChildAt(j)).setBackgroundTintList(pressedBg);
                } else if (parent.getChildAt(j) instanceof ImageView) {
                    ((ImageView) parent.getChildAt(j)).setColorFilter(accentColor);
                }
            }
        }

        blankTint = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}}, new int[]{primaryDarkColor, primaryDarkColor});
        for (int i = 0; i < ll_pass_txt.getChildCount(); i++) {
            ((MyTextView) ll_pass_txt.getChildAt(i)).setBackgroundTintList(blankTint);
        }

        accentTint = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}}, new int[]{accentColor, accentColor});
    }

    public void applyQuestionTheme() {
        int theme1Flag = 0;
        if (settings.getAppTheme() == R.style.AppTheme1)
            theme1Flag = 1;
        if (theme1Flag == 0) {
            TypedValue colorPrimaryTypedValue = new TypedValue();
            Resources.Theme theme = context.getTheme();
            theme.resolveAttribute(R.attr.colorPrimary, colorPrimaryTypedValue, true);
            primaryColor = colorPrimaryTypedValue.data;

            TypedValue colorAccentTypedValue = new TypedValue();
            theme = context.getTheme();
            theme.resolveAttribute(R.attr.colorAccent, colorAccentTypedValue, true);
            accentColor = colorAccentTypedValue.data;

            rl_qus.setBackgroundColor(accentColor);

            ColorStateList pressedBg = new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}}, new int[]{primaryColor, primaryColor});
            tv_submit.setBackgroundTintList(pressedBg);

            colorPrimaryTypedValue = new TypedValue();
            theme = context.getTheme();
            theme.resolveAttribute(android.R.attr.textColor, colorPrimaryTypedValue, true);
            iv_drop_down.setColorFilter(colorPrimaryTypedValue.data);
            iv_back_qus.setColorFilter(colorPrimaryTypedValue.data);
        }
    }
}
