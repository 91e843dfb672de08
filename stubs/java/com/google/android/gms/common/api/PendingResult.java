/*
 * Stand-in for com.google.android.gms.common.api.PendingResult (Google Play services, a program on
 * the phone rather than a library; no registry serves a support-library-era version). Holds a
 * result that is already known.
 */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R extends Result> {

    private final R mResult;

    public PendingResult(R result) {
        mResult = result;
    }

    /** The callback gets the result next on the main thread. */
    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(mResult);
            }
        });
    }
}
