/*
 * Carries a BaseModel response whose data is a nested DataBean holding a single verification_id
 * string.
 */
package com.garmeto.backend.model;

public class ParseOtp extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Static nested, so it can be created without an enclosing ParseOtp instance.
     */
    public static class DataBean {

        private String verification_id;

        public String getVerification_id() {
            return verification_id;
        }

        public void setVerification_id(String verification_id) {
            this.verification_id = verification_id;
        }
    }
}
