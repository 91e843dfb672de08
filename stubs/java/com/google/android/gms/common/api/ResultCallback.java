/*
 * Stand-in for com.google.android.gms.common.api.ResultCallback (Google Play services, a program on
 * the phone rather than a library; no registry serves a support-library-era version).
 */
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {

    void onResult(R result);
}
