package com.belbefen.gallery.callback;

/**
 * A folder page of a tab: takes the new layout mode, and reloads its folders on a refresh.
 */
public interface ProgressListener {
    public void onViewModeChanged(int viewMode);
    public void onRefresh();
}
