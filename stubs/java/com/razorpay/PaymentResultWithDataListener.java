/*
 * Stand-in for com.razorpay.PaymentResultWithDataListener (Razorpay Checkout, billing; not to be
 * had here). Like PaymentResultListener, with the payment's data.
 */
package com.razorpay;

public interface PaymentResultWithDataListener {

    void onPaymentSuccess(String razorpayPaymentId, PaymentData paymentData);

    void onPaymentError(int code, String description, PaymentData paymentData);
}
