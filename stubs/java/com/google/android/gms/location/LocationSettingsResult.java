/*
 * Stand-in for com.google.android.gms.location.LocationSettingsResult (Google Play services, a
 * program on the phone rather than a library; no registry serves a support-library-era version).
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public final class LocationSettingsResult implements Result {

    private final Status mStatus;

    LocationSettingsResult(Status status) {
        mStatus = status;
    }

    @Override
    public Status getStatus() {
        return mStatus;
    }
}
