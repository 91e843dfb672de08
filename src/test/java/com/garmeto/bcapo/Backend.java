package com.garmeto.bcapo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backendstub.BackendStub;

import java.util.function.BooleanSupplier;

/** Starts the backend stand-in once per JVM and points the app at it; waits for answers. */
final class Backend {

    private static BackendStub stub;

    private Backend() {}

    static synchronized BackendStub get() {
        if (stub == null) {
            try {
                stub = new BackendStub().start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("bcapo.api.url", stub.apiUrl());
            // Uploads the stand-in keeps are served there (Store.saveMedia).
            System.setProperty("bcapo.media.url", "http://127.0.0.1:" + stub.port() + "/media");
            // The IFSC look-up's stand-in (PaymentRoutes).
            System.setProperty("bcapo.ifsc.url", "http://127.0.0.1:" + stub.port() + "/ifsc/");
            System.setProperty("bcapo.places.url", "http://127.0.0.1:" + stub.port()); // the places stand-in's look-ups
        }
        return stub;
    }

    /** Runs the main looper until the condition holds (a request answered), at most 10 s. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
