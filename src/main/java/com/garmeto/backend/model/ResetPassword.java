package com.garmeto.backend.model;

/**
 * Reply of reset_passwords: the id under which the OTP sent to the user is verified.
 */
public class ResetPassword extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String verification_id;

        public String getVerification_id() {
            return verification_id;
        }
    }
}
