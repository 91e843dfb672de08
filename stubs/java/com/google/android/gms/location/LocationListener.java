/*
 * Stand-in for com.google.android.gms.location.LocationListener (Google Play services, a program on
 * the phone rather than a library; no registry serves a support-library-era version).
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

    void onLocationChanged(Location location);
}
