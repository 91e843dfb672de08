/*
 * Stand-in for com.google.android.gms.common.api.Api (Google Play services, a program on the phone
 * rather than a library; no registry serves a support-library-era version).
 */
package com.google.android.gms.common.api;

/**
 * Names a service a GoogleApiClient is built for.
 */
public final class Api {

    private final String mName;

    public Api(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
