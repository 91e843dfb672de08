/*
 * Stand-in for com.google.firebase.iid.FirebaseInstanceId (firebase-iid; no registry serves a
 * support-library-era version). There is no Firebase project behind the app, so the registration
 * token is made on the device: a random UUID, the same for the life of the process.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String mToken = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The device's registration token. */
    public String getToken() {
        return mToken;
    }
}
