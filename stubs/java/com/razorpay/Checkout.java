/*
 * Stand-in for com.razorpay.Checkout (Razorpay Checkout, billing; not to be had here). No payment
 * can be made: open() answers unpaid, reporting a cancelled payment (PAYMENT_CANCELED) to the
 * activity's PaymentResultWithDataListener or PaymentResultListener, on the main thread after
 * open() returns, as the real checkout screen would after the user backs out. The answer is a
 * hook (setAnswer) that defaults to unpaid; only test code may set another.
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

    /** How the checkout answers an opened payment, on the main thread after open() returns. */
    public interface Answer {
        void answer(Activity activity, JSONObject options);
    }

    /** The payment is cancelled: what every checkout here answers unless a test says otherwise. */
    private static final Answer UNPAID = new Answer() {
        @Override
        public void answer(Activity activity, JSONObject options) {
            String description = "Payment cancelled";
            if (activity instanceof PaymentResultWithDataListener) {
                ((PaymentResultWithDataListener) activity).onPaymentError(PAYMENT_CANCELED, description, new PaymentData());
            } else if (activity instanceof PaymentResultListener) {
                ((PaymentResultListener) activity).onPaymentError(PAYMENT_CANCELED, description);
            }
        }
    };

    private static volatile Answer answer = UNPAID;

    /** Sets how the checkout answers; null restores the unpaid answer. */
    public static void setAnswer(Answer newAnswer) {
        answer = newAnswer == null ? UNPAID : newAnswer;
    }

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
     * Starts a payment with the given options ("order_id", "prefill", ...) and reports the
     * answer (unpaid unless set otherwise) to the activity.
     */
    public void open(final Activity activity, final JSONObject options) {
        final Answer current = answer;
        Log.i(TAG, "checkout opened with " + options + (current == UNPAID ? "; answering: payment cancelled" : ""));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                current.answer(activity, options);
            }
        });
    }
}
