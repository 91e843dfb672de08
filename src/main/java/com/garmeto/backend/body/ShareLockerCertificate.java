package com.garmeto.backend.body;

import com.google.gson.JsonArray;

/**
 * Body of POST lockers/share: the locker PIN, the e-mail address to send the documents to and the
 * ids of the selected locker items.
 */
public class ShareLockerCertificate {

    private String pin;
    private String email;
    private JsonArray locker_ids;

    public ShareLockerCertificate(String pin, String email, JsonArray locker_ids) {
        this.pin = pin;
        this.email = email;
        this.locker_ids = locker_ids;
    }
}
