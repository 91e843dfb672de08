/*
 * Stand-in for com.razorpay.Checkout (Razorpay Checkout, billing; not to be had here). No payment
 * can be made: open() always answers unpaid, reporting a cancelled payment (PAYMENT_CANCELED) to
 * the activity's PaymentResultWithDataListener or PaymentResultListener, on the main thread after
 * open() returns, as the real checkout screen would after the user backs out.
 */
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

public class Checkout {

    private static final String TAG = "Checkout";

    /** Error code of a payment the user did not complete. */
    private static final int PAYMENT_CANCELED = 0;

    /** Nothing to load ahead: there is no checkout screen. */
    public static void preload(Context context) {
    }

    /** Nothing to clear: the stand-in keeps no user data. */
    public static void clearUserData(Context context) {
    }

    /** Logo of the checkout screen; there is no screen to show it on. */
    public void setImage(int drawable) {
    }

    /**
     * Starts a payment with the given options ("order_id", "prefill", ...) and reports it as
     * cancelled to the activity.
     */
    public void open(final Activity activity, JSONObject options) {
        Log.i(TAG, "checkout opened with " + options + "; answering: payment cancelled");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String description = "Payment cancelled";
                if (activity instanceof PaymentResultWithDataListener) {
                    ((PaymentResultWithDataListener) activity).onPaymentError(PAYMENT_CANCELED, description, new PaymentData());
                } else if (activity instanceof PaymentResultListener) {
                    ((PaymentResultListener) activity).onPaymentError(PAYMENT_CANCELED, description);
                }
            }
        });
    }
}
