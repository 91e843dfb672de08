/*
 * Stand-in for com.google.android.gms.maps.model.LatLng (Google Play services, a program on the
 * phone rather than a library; no registry serves a support-library-era version).
 */
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
