package com.garmeto.backend.model;

/**
 * Reply of reset_passwords, shaped like {@link ParseOtp}: data.verification_id is the id under
 * which the OTP sent to the user is verified.
 */
public class ResetPassword extends ParseOtp {
}
