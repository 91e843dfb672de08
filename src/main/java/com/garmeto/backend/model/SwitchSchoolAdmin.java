package com.garmeto.backend.model;

/**
 * Reply of the role switches of an institute account (users/signin_as_*): the user in the new
 * role, with its user_type, user_category and a new access_token.
 */
public class SwitchSchoolAdmin extends SignupStage2 {
}
