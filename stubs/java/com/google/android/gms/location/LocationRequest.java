/*
 * Stand-in for com.google.android.gms.location.LocationRequest (Google Play services, a program on
 * the phone rather than a library; no registry serves a support-library-era version).
 */
package com.google.android.gms.location;

/**
 * How often and how precisely locations are wanted.
 */
public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private int mPriority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long mInterval = 3600000;
    private long mFastestInterval = 600000;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        mPriority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        mInterval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        mFastestInterval = millis;
        return this;
    }

    int getPriority() {
        return mPriority;
    }

    /** The platform's LocationManager takes one interval: the shorter of the two. */
    long getMinTime() {
        return Math.min(mInterval, mFastestInterval);
    }
}
