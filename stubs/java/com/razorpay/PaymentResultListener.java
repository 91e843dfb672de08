/*
 * Stand-in for com.razorpay.PaymentResultListener (Razorpay Checkout, billing; not to be had
 * here). The activity that opens the Checkout implements it to hear the outcome.
 */
package com.razorpay;

public interface PaymentResultListener {

    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String description);
}
