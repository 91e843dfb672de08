/*
 * Stand-in for com.razorpay.PaymentData (Razorpay Checkout, billing; not to be had here).
 */
package com.razorpay;

/**
 * What the checkout knows about a payment attempt; the app reads nothing from it.
 */
public class PaymentData {
}
