package com.belbefen.gallery.callback;

/**
 * Receives the adapter position of an item that gains or loses selection.
 */
public interface SelectionListener {
    public void onItemSelected(int position);
    public void onItemDeselected(int position);
}
