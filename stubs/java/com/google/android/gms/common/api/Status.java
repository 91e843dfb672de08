/*
 * Stand-in for com.google.android.gms.common.api.Status (Google Play services, a program on the
 * phone rather than a library; no registry serves a support-library-era version). A resolution,
 * when there is one, is an Intent the activity starts for result.
 */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public final class Status implements Result {

    private final int mStatusCode;
    private final Intent mResolution;

    public Status(int statusCode, Intent resolution) {
        mStatusCode = statusCode;
        mResolution = resolution;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    /** Starts the screen that can fix the problem, if there is one. */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (mResolution != null) {
            activity.startActivityForResult(mResolution, requestCode);
        }
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
