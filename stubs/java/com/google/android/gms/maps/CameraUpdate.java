/*
 * Stand-in for com.google.android.gms.maps.CameraUpdate (Google Play services, a program on the
 * phone rather than a library; no registry serves a support-library-era version).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * A change of the camera: a new target, a new zoom, or both (null keeps the current one).
 */
public final class CameraUpdate {

    private final LatLng mTarget;
    private final Float mZoom;

    CameraUpdate(LatLng target, Float zoom) {
        mTarget = target;
        mZoom = zoom;
    }

    CameraPosition applyTo(CameraPosition position) {
        return new CameraPosition(mTarget != null ? mTarget : position.target, mZoom != null ? mZoom : position.zoom);
    }
}
