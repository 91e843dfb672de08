package com.garmeto.backend.model;

/**
 * Reply of the later sign-up steps (users/after_signup). account_verification carries the id of
 * the OTP sent to the user; it is null when no verification is pending.
 */
public class SignUp2Model extends BaseModel2 {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ParseOtp.DataBean account_verification;
        private UserBean user;

        public ParseOtp.DataBean getAccount_verification() {
            return account_verification;
        }

        public UserBean getUser() {
            return user;
        }
    }
}
