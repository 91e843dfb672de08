/*
 * Opens a Razorpay checkout for an existing order from the given activity, with the payer's email
 * and phone prefilled. The constructor keeps only the activity, email, phone and order id, so the
 * checkout receives the order id and prefill, not the amount, currency or description.
 */
package com.garmeto.bcapo.adapters;

import android.app.Activity;
import android.util.Log;

import com.garmeto.bcapo.R;
import com.razorpay.Checkout;

import org.json.JSONObject;

public class MakePayment {

    private Activity activity;
    private String orderId, email, contact;

    public MakePayment(Activity activity, int amount,
                       String currency,
                       String description, String mail, String phoneNumber, String orderId) {
        this.activity = activity;
        this.email = mail;
        this.contact = phoneNumber;
        this.orderId = orderId;
    }

    public void startPayment() {
        final Activity activity = this.activity;

        Checkout co = new Checkout();
        co.setImage(R.mipmap.app_icon);

        try {
            JSONObject options = new JSONObject();

            JSONObject notes = new JSONObject();
            notes.put("email", email);
            notes.put("contact", contact);

            options.put("prefill", notes);
            options.put("order_id", orderId);
            co.open(activity, options);
        } catch (Exception e) {
            Log.i("", "Error while starting payment checkout");
        }
    }
}
