/*
 * Stand-in for com.razorpay.PaymentData (Razorpay Checkout, billing; not to be had here).
 */
package com.razorpay;

/**
 * What the checkout knows about a payment attempt: the order it was for.
 */
public class PaymentData {

    private final String mOrderId;

    public PaymentData(String orderId) {
        mOrderId = orderId;
    }

    public String getOrderId() {
        return mOrderId;
    }
}
