package com.garmeto.bcapo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backendstub.BackendStub;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in once per JVM and points the app at it; waits for answers. */
final class Backend {

    private static BackendStub stub;
    /** The app's RxJava work (requests, and their answers' delivery to the main thread) not yet run. */
    private static final Set<Runnable> PENDING = ConcurrentHashMap.newKeySet();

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
            RxJavaPlugins.setScheduleHandler(run -> {
                Runnable tracked = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            run.run();
                        } finally {
                            PENDING.remove(this);
                        }
                    }
                };
                PENDING.add(tracked);
                return tracked;
            });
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

    /**
     * Lets the requests the app still has under way be answered and handled (at most 5 s), so that
     * no answer of one test lands in the next one (a late home answer stores its user's token).
     */
    static void settle() {
        long end = System.currentTimeMillis() + 5_000;
        while (!PENDING.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        PENDING.clear();
    }
}
