package com.garmeto.backend.model;

/**
 * Reply of login and of the first sign-up step (POST users): the account, flat, with its access
 * token. sign_up_completed stays false until the profile steps are done.
 */
public class SignUp extends BaseModel {

    private String user_id;
    private String user_firstName;
    private String user_lastName;
    private String email;
    private String mobile;
    private String user_category;
    private String access_token;
    private boolean sign_up_completed;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_firstName() {
        return user_firstName;
    }

    public String getUser_lastName() {
        return user_lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUser_category() {
        return user_category;
    }

    public String getAccess_token() {
        return access_token;
    }

    public boolean isSign_up_completed() {
        return sign_up_completed;
    }
}
