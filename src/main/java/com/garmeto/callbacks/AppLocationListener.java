package com.garmeto.callbacks;

import android.location.Address;

/**
 * Result of a current-location lookup. The strings come from the geocoded address, in this
 * order: the whole address line, the postal code, the state (admin area), the city (locality),
 * the sub-locality and the feature name. Any of them may be null.
 */
public interface AppLocationListener {

    void locationReceived(String fullAddress, String pinCode, String state, String city,
                          String subLocality, String placeName, Address address);

    void locationFailed();
}
