package com.belbefen.gallery.fingerprint.callback;

/**
 * Declares no methods. Fingerprint holds a field of this type, set by setStateCallback.
 */
public interface FingerprintStateCallback {
}
