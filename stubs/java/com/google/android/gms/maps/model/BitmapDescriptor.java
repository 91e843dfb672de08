/*
 * Stand-in for com.google.android.gms.maps.model.BitmapDescriptor (Google Play services, a program
 * on the phone rather than a library; no registry serves a support-library-era version).
 */
package com.google.android.gms.maps.model;

/**
 * A marker icon: the default marker in the given hue.
 */
public final class BitmapDescriptor {

    final float mHue;

    BitmapDescriptor(float hue) {
        mHue = hue;
    }
}
