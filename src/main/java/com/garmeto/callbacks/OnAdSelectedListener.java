package com.garmeto.callbacks;

/**
 * Told when an ad category page is selected or deselected.
 */
public interface OnAdSelectedListener {

    void selectedAdCategory(int adPosition, boolean selected);
}
