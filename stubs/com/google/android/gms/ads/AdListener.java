// Plain stand-in written for this project for the ads SDK's AdListener (com.google.android.gms.ads);
// it is not that SDK. Callbacks of an AdView; override the ones of interest.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }
}
