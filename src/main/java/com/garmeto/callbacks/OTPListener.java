package com.garmeto.callbacks;

/**
 * Gets the code read from an incoming OTP message.
 */
public interface OTPListener {

    void otpReceived(String message);
}
