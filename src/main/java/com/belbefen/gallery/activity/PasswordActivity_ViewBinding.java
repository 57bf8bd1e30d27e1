/*
 * Connects the views of the password screen's layout to PasswordActivity and sends their clicks to
 * the activity's handler methods. The constructor finds each view by id under the given root view.
 * It assigns the views the activity keeps to the activity's fields. For each clickable view it
 * attaches a DebouncingOnClickListener that calls the matching handler. It also keeps its own
 * reference to every clickable view so that unbind can later remove those listeners. The keypad
 * keys and the delete key are held only here, and a second call to unbind throws.
 */
package com.belbefen.gallery.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbefen.gallery.R;
import com.belbefen.gallery.fingerprint.view.Fingerprint;
import com.belbefen.gallery.vectormaster.VectorMasterView;
import com.belbefen.gallery.widget.MyEditText;
import com.belbefen.gallery.widget.MyTextView;

/**
 * Implements Butterknife's Unbinder so the owner can release the click wiring; every reference it
 * holds is set in the constructor and cleared in unbind.
 */
public class PasswordActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields and handlers this binding wires; it is non-null from construction
     * until unbind, and its null value is what marks the binding as already cleared.
     */
    private PasswordActivity target;
    /**
     * Views that carry a click listener are kept here, one field per view, so unbind can remove
     * each listener; views bound only as fields on the activity need no entry.
     */
    private View okView;
    private View quesView;
    private View backView;
    private View forgotPassView;
    private View submitView;
    private View backQusView;
    private View fingerprintView;
    /**
     * The ten digit keys are referenced only by these fields; the activity gets no field for them
     * and tells them apart through the View passed to onClickKeyPad.
     */
    private View keyPad0;
    private View keyPad1;
    private View keyPad2;
    private View keyPad3;
    private View keyPad4;
    private View keyPad5;
    private View keyPad6;
    private View keyPad7;
    private View keyPad8;
    private View keyPad9;
    private View deleteView;

    /**
     * Each lookup is by id under the given root view, and Butterknife's Utils throws
     * IllegalStateException, naming the field or method from the description string, when a
     * required view is absent or of the wrong type. A layout missing any of these ids therefore
     * fails here rather than later with a null field.
     */
    public PasswordActivity_ViewBinding(final PasswordActivity passwordActivity, View view) {
        this.target = passwordActivity;
        passwordActivity.et_pass1 = Utils.findRequiredViewAsType(view, R.id.et_pass1, "field 'et_pass1'", MyTextView.class);
        passwordActivity.et_pass2 = Utils.findRequiredViewAsType(view, R.id.et_pass2, "field 'et_pass2'", MyTextView.class);
        passwordActivity.et_pass3 = Utils.findRequiredViewAsType(view, R.id.et_pass3, "field 'et_pass3'", MyTextView.class);
        passwordActivity.et_pass4 = Utils.findRequiredViewAsType(view, R.id.et_pass4, "field 'et_pass4'", MyTextView.class);
        passwordActivity.tv_label = Utils.findRequiredViewAsType(view, R.id.tv_label, "field 'tv_label'", MyTextView.class);
        passwordActivity.ll_pass_txt = Utils.findRequiredViewAsType(view, R.id.ll_pass_txt, "field 'll_pass_txt'", LinearLayout.class);
        // Clickable views follow a fixed pattern: find the raw View, cast it into the activity's
        // typed field, remember it for unbind, then attach the listener; skipping the remember
        // step would leave that listener attached after unbind.
        View clickView = Utils.findRequiredView(view, R.id.tv_ok, "field 'tv_ok' and method 'onClickOk'");
        passwordActivity.tv_ok = Utils.castView(clickView, R.id.tv_ok, "field 'tv_ok'", ImageView.class);
        this.okView = clickView;
        // Butterknife's debouncing state is shared by all DebouncingOnClickListener instances, so
        // after one click is handled, further clicks on any of these views are ignored until the
        // main thread re-enables them; a fast double tap on OK calls onClickOk once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler calls the activity captured from the constructor parameter, not
                // through target, so clearing target in unbind does not stop it; only removing the
                // listener does.
                passwordActivity.onClickOk();
            }
        });
        passwordActivity.iv_pass_bg = Utils.findRequiredViewAsType(view, R.id.iv_pass_bg, "field 'iv_pass_bg'", ImageView.class);
        passwordActivity.vmv_pass_set = Utils.findRequiredViewAsType(view, R.id.vmv_pass_set, "field 'vmv_pass_set'", VectorMasterView.class);
        passwordActivity.rl_main_pass_set = Utils.findRequiredViewAsType(view, R.id.rl_main_pass_set, "field 'rl_main_pass_set'", RelativeLayout.class);
        passwordActivity.rl_fing_print = Utils.findRequiredViewAsType(view, R.id.rl_fing_print, "field 'rl_fing_print'", RelativeLayout.class);
        passwordActivity.ll_with_ok = Utils.findRequiredViewAsType(view, R.id.ll_with_ok, "field 'll_with_ok'", LinearLayout.class);
        passwordActivity.rl_pass = Utils.findRequiredViewAsType(view, R.id.rl_pass, "field 'rl_pass'", RelativeLayout.class);
        passwordActivity.rl_qus = Utils.findRequiredViewAsType(view, R.id.rl_qus, "field 'rl_qus'", RelativeLayout.class);
        // boundView and clickView are reused as scratch variables for each lookup; the value that
        // lasts is the copy stored in the matching field a few lines later.
        View boundView = Utils.findRequiredView(view, R.id.tv_ques, "field 'tv_ques' and method 'onClickQues'");
        passwordActivity.tv_ques = Utils.castView(boundView, R.id.tv_ques, "field 'tv_ques'", MyTextView.class);
        this.quesView = boundView;
        boundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                passwordActivity.onClickQues();
            }
        });
        passwordActivity.et_ans = Utils.findRequiredViewAsType(view, R.id.et_ans, "field 'et_ans'", MyEditText.class);
        passwordActivity.rl_pass_bg = Utils.findRequiredViewAsType(view, R.id.rl_pass_bg, "field 'rl_pass_bg'", RelativeLayout.class);
        passwordActivity.ll_keypad_bg = Utils.findRequiredViewAsType(view, R.id.ll_keypad_bg, "field 'll_keypad_bg'", LinearLayout.class);
        // iv_back here and iv_back_qus below both call onClickBack, so one handler serves two back
        // controls; each still needs its own field so that both listeners get removed.
        boundView = Utils.findRequiredView(view, R.id.iv_back, "field 'iv_back' and method 'onClickBack'");
        passwordActivity.iv_back = Utils.castView(boundView, R.id.iv_back, "field 'iv_back'", ImageView.class);
        this.backView = boundView;
        boundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                passwordActivity.onClickBack();
            }
        });
        boundView = Utils.findRequiredView(view, R.id.tv_forgot_pass, "field 'tv_forgot_pass' and method 'onClickForgotPass'");
        passwordActivity.tv_forgot_pass = Utils.castView(boundView, R.id.tv_forgot_pass, "field 'tv_forgot_pass'", MyTextView.class);
        this.forgotPassView = boundView;
        boundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                passwordActivity.onClickForgotPass();
            }
        });
        // tv_submit is cast to MyTextView, so a layout that declares another class for that id
        // fails at bind time rather than when the field is used.
        clickView = Utils.findRequiredView(view, R.id.tv_submit, "field 'tv_submit' and method 'onClickSubmit'");
        passwordActivity.tv_submit = Utils.castView(clickView, R.id.tv_submit, "field 'tv_submit'", MyTextView.class);
        this.submitView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                passwordActivity.onClickSubmit();
            }
        });
        passwordActivity.iv_drop_down = Utils.findRequiredViewAsType(view, R.id.iv_drop_down, "field 'iv_drop_down'", ImageView.class);
        boundView = Utils.findRequiredView(view, R.id.iv_back_qus, "field 'iv_back_qus' and method 'onClickBack'");
        passwordActivity.iv_back_qus = Utils.castView(boundView, R.id.iv_back_qus, "field 'iv_back_qus'", ImageView.class);
        this.backQusView = boundView;
        boundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                passwordActivity.onClickBack();
            }
        });
        // The fingerprint icon gets a click handler, while fp_view_fingerprint on the following
        // line is bound as a field only and gets no listener from this binding.
        boundView = Utils.findRequiredView(view, R.id.iv_fingerprint, "field 'iv_fingerprint' and method 'onClickFingerPrint'");
        passwordActivity.iv_fingerprint = Utils.castView(boundView, R.id.iv_fingerprint, "field 'iv_fingerprint'", ImageView.class);
        this.fingerprintView = boundView;
        boundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                passwordActivity.onClickFingerPrint();
            }
        });
        passwordActivity.fp_view_fingerprint = Utils.findRequiredViewAsType(view, R.id.fp_view_fingerprint, "field 'fp_view_fingerprint'", Fingerprint.class);
        // The view with id tv_pass0_1 is stored as keyPad0, even though its id does not follow the
        // tv_pass1 to tv_pass9 pattern used by the other keys.
        boundView = Utils.findRequiredView(view, R.id.tv_pass0_1, "method 'onClickKeyPad'");
        this.keyPad0 = boundView;
        boundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the other handlers, every keypad listener passes on the clicked View, so
                // one onClickKeyPad method can serve all ten keys by checking which view it
                // received.
                passwordActivity.onClickKeyPad(v);
            }
        });
        boundView = Utils.findRequiredView(view, R.id.tv_pass1, "method 'onClickKeyPad'");
        this.keyPad1 = boundView;
        boundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                passwordActivity.onClickKeyPad(v);
            }
        });
        boundView = Utils.findRequiredView(view, R.id.tv_pass2, "method 'onClickKeyPad'");
        this.keyPad2 = boundView;
        boundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                passwordActivity.onClickKeyPad(v);
            }
        });
        boundView = Utils.findRequiredView(view, R.id.tv_pass3, "method 'onClickKeyPad'");
        this.keyPad3 = boundView;
        boundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                passwordActivity.onClickKeyPad(v);
            }
        });
        boundView = Utils.findRequiredView(view, R.id.tv_pass4, "method 'onClickKeyPad'");
        this.keyPad4 = boundView;
        boundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                passwordActivity.onClickKeyPad(v);
            }
        });
        boundView = Utils.findRequiredView(view, R.id.tv_pass5, "method 'onClickKeyPad'");
        this.keyPad5 = boundView;
        boundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                passwordActivity.onClickKeyPad(v);
            }
        });
        boundView = Utils.findRequiredView(view, R.id.tv_pass6, "method 'onClickKeyPad'");
        this.keyPad6 = boundView;
        boundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                passwordActivity.onClickKeyPad(v);
            }
        });
        boundView = Utils.findRequiredView(view, R.id.tv_pass7, "method 'onClickKeyPad'");
        this.keyPad7 = boundView;
        boundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                passwordActivity.onClickKeyPad(v);
            }
        });
        boundView = Utils.findRequiredView(view, R.id.tv_pass8, "method 'onClickKeyPad'");
        this.keyPad8 = boundView;
        boundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                passwordActivity.onClickKeyPad(v);
            }
        });
        boundView = Utils.findRequiredView(view, R.id.tv_pass9, "method 'onClickKeyPad'");
        this.keyPad9 = boundView;
        boundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                passwordActivity.onClickKeyPad(v);
            }
        });
        // iv_delete1 calls onDeleteTxt without passing the view and, like the keypad, gives the
        // activity no field for it.
        boundView = Utils.findRequiredView(view, R.id.iv_delete1, "method 'onDeleteTxt'");
        this.deleteView = boundView;
        boundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                passwordActivity.onDeleteTxt();
            }
        });
    }

    // Detaches the click listeners and drops the references held by this binding.
    @Override
    public void unbind() {
        // target also serves as the bound flag: a second unbind finds it null and throws instead
        // of calling methods on view fields that are already null.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Setting target to null does not affect clicks still to come, since each listener
        // captured the activity directly; the listener removals below are what stop calls into it.
        this.target = null;
        // Each remembered view has its listener set to null and then its reference dropped, so the
        // views stop pointing at listeners that capture the activity and this binding stops
        // holding the views.
        okView.setOnClickListener(null);
        okView = null;
        quesView.setOnClickListener(null);
        quesView = null;
        backView.setOnClickListener(null);
        backView = null;
        forgotPassView.setOnClickListener(null);
        forgotPassView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        backQusView.setOnClickListener(null);
        backQusView = null;
        fingerprintView.setOnClickListener(null);
        fingerprintView = null;
        // Keypad keys are cleared the same way; these fields were the only handle to their
        // listeners, since the activity holds no fields for them.
        keyPad0.setOnClickListener(null);
        keyPad0 = null;
        keyPad1.setOnClickListener(null);
        keyPad1 = null;
        keyPad2.setOnClickListener(null);
        keyPad2 = null;
        keyPad3.setOnClickListener(null);
        keyPad3 = null;
        keyPad4.setOnClickListener(null);
        keyPad4 = null;
        keyPad5.setOnClickListener(null);
        keyPad5 = null;
        keyPad6.setOnClickListener(null);
        keyPad6 = null;
        keyPad7.setOnClickListener(null);
        keyPad7 = null;
        keyPad8.setOnClickListener(null);
        keyPad8 = null;
        keyPad9.setOnClickListener(null);
        keyPad9 = null;
        // Only this binding's own references are released; fields such as et_pass1 or tv_ok that
        // the constructor assigned on the activity keep their views after unbind.
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
