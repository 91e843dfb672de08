/*
 * Stand-in for com.google.android.gms.maps.OnMapReadyCallback (Google Play services, a program on
 * the phone rather than a library; no registry serves a support-library-era version).
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
