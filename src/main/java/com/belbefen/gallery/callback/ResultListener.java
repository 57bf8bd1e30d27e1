package com.belbefen.gallery.callback;

/**
 * Delivers the boolean outcome of an operation to the caller.
 */
public interface ResultListener {
    public void onResult(boolean result);
}
