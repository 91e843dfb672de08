/*
 * Stand-in for com.google.android.gms.common.ConnectionResult (Google Play services, a program on
 * the phone rather than a library; no registry serves a support-library-era version). The stand-in
 * GoogleApiClient always connects, so none is ever made.
 */
package com.google.android.gms.common;

/**
 * Why a GoogleApiClient could not connect.
 */
public final class ConnectionResult {

    private ConnectionResult() {
    }
}
