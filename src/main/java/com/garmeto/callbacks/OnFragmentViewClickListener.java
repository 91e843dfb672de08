package com.garmeto.callbacks;

/**
 * Clicks in a profile form that the hosting activity handles: the institute name field opens
 * the search, and the current-location button asks for the device location.
 */
public interface OnFragmentViewClickListener {

    void onInstituteNameSearchListener();

    void onCurrentLocationBtnClickListener();
}
