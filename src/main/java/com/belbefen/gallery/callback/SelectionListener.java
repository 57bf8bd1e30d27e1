package com.belbefen.gallery.callback;

/**
 * Receives the adapter position of a folder tapped, or of one whose more button was tapped.
 */
public interface SelectionListener {
    public void onItemSelected(int position);
    public void onMoreClicked(int position);
}
