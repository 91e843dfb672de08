package com.garmeto.backend.model;

/**
 * Reply carrying the updated user, e.g. after a new profile picture (users/profile_pic,
 * users/teacher_profile_pic): data.profile_image or data.teacher_profile_image holds the new url.
 */
public class SignupStage2 extends BaseModel {

    private UserBean data;

    public UserBean getData() {
        return data;
    }
}
