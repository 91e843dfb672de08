/*
 * Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory (Google Play services, a
 * program on the phone rather than a library; no registry serves a support-library-era version).
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    public static final float HUE_MAGENTA = 300.0f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
