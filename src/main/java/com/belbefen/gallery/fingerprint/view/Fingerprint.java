/*
 * Custom view that draws a fingerprint icon over a tinted circle and runs one fingerprint
 * authentication through FingerprintManager. The constructor reads colour and size attributes
 * first and then builds the child views from them, so size and the colour ids must be set before
 * initView runs. startScanning registers a callback whose results recolour both children to
 * success or error and post delayed runnables on the shared handler. The success runnable reports
 * completion to the listener, and the reset runnable, which stopScanning also runs directly,
 * restores the scanning colours.
 */
package com.belbefen.gallery.fingerprint.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources.Theme;
import android.content.res.TypedArray;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.belbefen.gallery.R;
import com.belbefen.gallery.fingerprint.callback.FingerprintErrorCallback;
import com.belbefen.gallery.fingerprint.callback.FingerprintListener;
import com.belbefen.gallery.fingerprint.callback.FingerprintStateCallback;
import com.belbefen.gallery.fingerprint.info.FingerprintInfo;

public class Fingerprint extends RelativeLayout
{
    private CancellationSignal cancellationSignal;

    private FingerprintManager.CryptoObject cryptoObject;

    /**
     * Colour resource ids for the icon tint in each state, filled by readAttributes from the
     * layout or from the bundled defaults.
     */
    private int scanningColorRes;
    private int successColorRes;
    private int errorColorRes;

    /**
     * Matching colour resource ids for the circle tint.
     */
    private int circleScanningRes;
    private int circleSuccessRes;
    private int circleErrorRes;

    private FingerprintListener completeListener;

    private FingerprintErrorCallback errorListener;
    private FingerprintStateCallback stateCallback;

    private View iconView;
    private View circleView;

    private FingerprintManager fingerprintManager;

    /**
     * Created in initView on the constructing thread's looper; it receives both the authentication
     * callbacks and the delayed runnables.
     */
    private Handler handler;

    private FingerprintInfo info;

    private int counter;                   //  Completed runs counted toward targetCount
    /**
     * Milliseconds between a result and its follow-up runnable, set to 1200 in initView.
     */
    private int delay;
    private int targetCount;
    private int size;                     //  Width and height in pixels

    public Fingerprint(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0, 0);
        initView(context);
    }

    /**
     * Converts density-independent pixels to whole pixels, truncating; on a display with density
     * 2.0, 50dp gives 100.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void initView(Context context) {
        this.fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        this.info = null;
        this.handler = new Handler();
        this.errorListener = null;
        this.stateCallback = null;
        this.completeListener = null;
        this.cryptoObject = null;
        this.counter = 0;
        this.delay = 1200;
        // The icon is 60 percent of the circle, so a 100px circle holds a 60px icon, both centred.
        int iconWidth = (int) (size * 0.6f);
        this.iconView = new AppCompatImageView(context);
        this.iconView.setLayoutParams(new LayoutParams(iconWidth, iconWidth));
        this.iconView.setBackgroundResource(R.drawable.ic_fingerprint);
        // center in parent
        ((LayoutParams) this.iconView.getLayoutParams()).addRule(CENTER_IN_PARENT, TRUE);
        this.circleView = new View(context);
        this.circleView.setLayoutParams(new LayoutParams(size, size));
        this.circleView.setBackgroundResource(R.drawable.circle);
        ((LayoutParams) this.circleView.getLayoutParams()).addRule(CENTER_IN_PARENT, TRUE);
        // Wraps its content, so this view takes the size of the circle.
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The circle is added before the icon so the icon draws above it.
        addView(this.circleView);
        addView(this.iconView);

        // The view starts in the scanning state.
        applyColors(R.drawable.ic_fingerprint, scanningColorRes, circleScanningRes);
    }

    @SuppressLint("ResourceType")
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Theme theme = context.getTheme();
        // getResourceId returns the given default colour when an attribute is absent, so every
        // state has a colour.
        TypedArray styledAttributes = theme.obtainStyledAttributes(attrs, R.styleable.Fingerprint, defStyleAttr, defStyleRes);
        try {
            scanningColorRes = styledAttributes.getResourceId(R.styleable.Fingerprint_fingerprintScanning, R.color.fingerprint_scanning);
            successColorRes = styledAttributes.getResourceId(R.styleable.Fingerprint_fingerprintSuccess, R.color.fingerprint_success);
            errorColorRes = styledAttributes.getResourceId(R.styleable.Fingerprint_fingerprintError, R.color.fingerprint_error);
            circleScanningRes = styledAttributes.getResourceId(R.styleable.Fingerprint_circleScanning, R.color.circle_scanning);
            circleSuccessRes = styledAttributes.getResourceId(R.styleable.Fingerprint_circleSuccess, R.color.circle_success);
            circleErrorRes = styledAttributes.getResourceId(R.styleable.Fingerprint_circleError, R.color.circle_error);
        } finally {
            // The array is recycled in finally, so it goes back to the pool even if a lookup
            // throws.
            styledAttributes.recycle();
        }
        TypedArray sizeAttributes = context.obtainStyledAttributes(attrs,
                new int[]{android.R.attr.layout_width, android.R.attr.layout_height});
        try {
            // WRAP_CONTENT is also the default when the attribute is absent.
            int width = sizeAttributes.getLayoutDimension(0, LayoutParams.WRAP_CONTENT);
            int height = sizeAttributes.getLayoutDimension(1, LayoutParams.WRAP_CONTENT);
            // falls back to 50dp unless both dimensions are exact sizes (match_parent reads -1)
            if (width >= 0 && height >= 0) {
                // Width is used for both sides and height only has to be exact. For example,
                // 80px by 40px gives an 80px circle.
                this.size = width;
            } else {
                this.size = dpToPx(50);
            }
        } finally {
            sizeAttributes.recycle();
        }
    }

    /**
     * Resets the icon drawable, then tints both backgrounds with the resolved colours;
     * Context.getColor needs API level 23.
     */
    private void applyColors(int iconResource, int color, int circleColor) {
        Context context = getContext();
        this.iconView.setBackgroundResource(iconResource);
        this.iconView.setBackgroundTintList(ColorStateList.valueOf(context.getColor(color)));
        this.circleView.setBackgroundTintList(ColorStateList.valueOf(context.getColor(circleColor)));
    }

    public void setOnCompleteListener(FingerprintListener listener) {
        this.completeListener = listener;
    }

    public void setStateCallback(FingerprintStateCallback callback) {
        this.stateCallback = callback;
    }

    /**
     * Starts one authentication run. A match shows the success colours and, after delay, completes
     * the run; a finger that does not match shows the error colours until delay has passed.
     */
    public void startScanning() {
        // Reset so that the first successful run reaches targetCount 1 and completes; each new
        // startScanning starts counting again.
        this.counter = 0;
        this.targetCount = 1;
        // A fresh signal for each run lets stopScanning cancel just the current authentication.
        this.cancellationSignal = new CancellationSignal();
        // No crypto object and flags 0; callbacks arrive on handler, the same one the delayed
        // runnables use.
        this.fingerprintManager.authenticate(this.cryptoObject, this.cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                applyColors(R.drawable.ic_fingerprint, successColorRes, circleSuccessRes);
                handler.postDelayed(successRunnable, delay);
            }

            @Override
            public void onAuthenticationFailed() {
                applyColors(R.drawable.ic_fingerprint, errorColorRes, circleErrorRes);
                handler.postDelayed(resetRunnable, delay);
            }
        }, this.handler);
    }

    /**
     * Cancels the running authentication, if one was started, and returns the view to the scanning
     * colours at once.
     */
    public void stopScanning() {
        if (this.cancellationSignal != null) {
            this.cancellationSignal.cancel();
        }
        // Run directly rather than posted, so the colours change without waiting for delay.
        this.resetRunnable.run();
    }

    private Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            applyColors(R.drawable.ic_fingerprint, scanningColorRes, circleScanningRes);
        }
    };

    private Runnable successRunnable = new Runnable() {
        public void run() {
            // Runs are counted only while a listener is set; with targetCount 1, the first counted
            // success calls onComplete once.
            if (Fingerprint.this.completeListener != null) {
                Fingerprint.this.counter = Fingerprint.this.counter + 1;
                if (Fingerprint.this.counter == Fingerprint.this.targetCount) {
                    Fingerprint.this.completeListener.onComplete(Fingerprint.this);
                }
            }
        }
    };

}
