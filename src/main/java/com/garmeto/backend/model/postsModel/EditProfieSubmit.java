package com.garmeto.backend.model.postsModel;

import com.garmeto.backend.model.BaseModel2;

/**
 * Reply to editing the account details. When the e-mail or mobile changes the server answers
 * "Require OTP Verification. OTP Sent!" and data carries what the OTP check needs.
 */
public class EditProfieSubmit extends BaseModel2 {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String metadata;
        private String verification_id;

        public String getMetadata() {
            return metadata;
        }

        public String getVerification_id() {
            return verification_id;
        }
    }
}
