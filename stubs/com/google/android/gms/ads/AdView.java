// Plain stand-in written for this project for the ads SDK's AdView (com.google.android.gms.ads);
// it is not that SDK. There is no ad service here: every load ends in a failed load reported to
// the AdListener, and the view never shows anything.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /** The failure code reported for every load: no ad available. */
    private static final int ERROR_CODE_NO_FILL = 3;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The failure is posted, not reported at once, so a listener set right after this call (as
     * the app does) still hears it.
     */
    public void loadAd(AdRequest adRequest) {
        Log.i("AdView", "no ad service; request for test devices " + adRequest.getTestDevices() + " not filled");
        post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
