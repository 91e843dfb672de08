/*
 * Carries a BaseModel response holding a single LockerDataBean as its data.
 */
package com.garmeto.backend.model;

public class ParseUploadCertData extends BaseModel {
    private LockerDataBean data;

    public LockerDataBean getData() {
        return data;
    }
}
