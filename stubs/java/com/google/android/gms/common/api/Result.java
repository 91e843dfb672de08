/*
 * Stand-in for com.google.android.gms.common.api.Result (Google Play services, a program on the
 * phone rather than a library; no registry serves a support-library-era version).
 */
package com.google.android.gms.common.api;

public interface Result {

    Status getStatus();
}
