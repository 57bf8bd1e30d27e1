/*
 * Callback invoked by Fingerprint once a scanning run completes, receiving that view.
 */
package com.belbefen.gallery.fingerprint.callback;

import com.belbefen.gallery.fingerprint.view.Fingerprint;

public interface FingerprintListener
{
    void onComplete(Fingerprint fingerprintView);
}
