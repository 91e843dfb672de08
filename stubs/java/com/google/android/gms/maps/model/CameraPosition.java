/*
 * Stand-in for com.google.android.gms.maps.model.CameraPosition (Google Play services, a program on
 * the phone rather than a library; no registry serves a support-library-era version).
 */
package com.google.android.gms.maps.model;

/**
 * Where the camera looks and how far it is zoomed.
 */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
