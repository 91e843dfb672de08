/*
 * Stand-in for com.google.android.gms.maps.model.Marker (Google Play services, a program on the
 * phone rather than a library; no registry serves a support-library-era version).
 */
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * A marker on a GoogleMap, made by GoogleMap.addMarker.
 */
public final class Marker {

    private final LatLng mPosition;
    private final String mTitle;
    private final List<Marker> mMapMarkers;

    /**
     * @param mapMarkers the map's marker list, which remove() takes this marker out of
     */
    public Marker(MarkerOptions options, List<Marker> mapMarkers) {
        mPosition = options.mPosition;
        mTitle = options.mTitle;
        mMapMarkers = mapMarkers;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    public void remove() {
        mMapMarkers.remove(this);
    }
}
