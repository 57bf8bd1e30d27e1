package com.belbefen.gallery.callback;

/**
 * Reports progress values while work runs, then signals completion.
 */
public interface ProgressListener {
    public void onProgress(int progress);
    public void onFinished();
}
