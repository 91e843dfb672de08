/*
 * Screen where the user enters a four-digit locker PIN and sends it to the backend. The PIN view
 * marks and clears an entry of the wrong length, and the send button checks the length again
 * before calling createLockerPin. The JSON reply is shown as a toast at the top. If the call
 * fails, NoNetworkLayout is shown, and its retry calls tryAgainClick, which resends the value
 * stored in pin.
 */
package com.garmeto.bcapo.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garmeto.alerts.Alerts;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.CommonUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;

public class CreateLockerPinActivity extends BaseActivity implements NoNetworkLayout.NoNetworkListener {
    private PinEntryEditText mPinEntryView;
    private TextView bottomTxt;
    private Button sendBtn;
    /**
     * Set on each send tap; tryAgainClick resends this value without reading the entry view again.
     */
    String pin;
    private NoNetworkLayout noNetworkLayout;


    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_create_locker_pin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar().setTitle("Locker Pin");
        mPinEntryView = (PinEntryEditText) findViewById(R.id.otpET);
        bottomTxt = (TextView) findViewById(R.id.bottomTxt);
        sendBtn = (Button) findViewById(R.id.sendBtn);
        noNetworkLayout = (NoNetworkLayout) findViewById(R.id.noNetworkLayout);

        ResUtil.doColorSpanForSecondString(this,
                "Share your documents securely with  ",
                "BCAPO, Try with Pin if not you can still send it by Parents Approval",
                bottomTxt,
                R.color.warm_grey
        );
        mPinEntryView.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                // A completed entry of any length other than 4 is marked as an error and cleared
                // after 1000 ms, e.g. a 3-digit entry.
                if (str.toString().length() != 4) {
                    mPinEntryView.setError(true);
                    mPinEntryView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPinEntryView.setText(null);
                        }
                    }, 1000);
                }

            }
        });

        sendBtn.setOnClickListener(v -> {
            pin = mPinEntryView.getText().toString();
            // Rejects an empty entry or one shorter than 4, e.g. "12", with a toast and sends
            // nothing.
            if (ValidationUtil.isEmpty(pin) || pin.length() < 4) {
                Alerts.showToastAtTop(CreateLockerPinActivity.this, "Please select valid pin.");
            } else {
                CommonUtil.hideKeyboard(v);
                createLockerPin();
            }
        });
    }

    private void createLockerPin() {
        String token = UserPref.getInstance(this).getUserAccessToken();
        CallbackContext<JsonElement> callbackContext = new CallbackContext<JsonElement>() {
            @Override
            public void onNext(JsonElement result) {
                JsonObject object = result.getAsJsonObject();
                String message;
                // Only a reply with "success" shows a toast: true reads "message", false reads
                // "errors" as a single string. In either case the entry is cleared afterwards.
                if (object.has("success")) {
                    if (object.get("success").getAsBoolean()) {
                        message = object.get("message").getAsString();
                        Alerts.showToastAtTop(CreateLockerPinActivity.this, message);
                    } else {
                        message = object.get("errors").getAsString();
                        Alerts.showToastAtTop(CreateLockerPinActivity.this, message);
                    }
                }
                mPinEntryView.setText(null);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "");
                // Shows the no-network overlay, whose retry button leads back to tryAgainClick.
                Alerts.showNoNetworkLayout(CreateLockerPinActivity.this, e, noNetworkLayout);

            }

            @Override
            public void onComplete(String requestType) {
                Log.i("", "");
            }
        };
        callbackContext.setContext(this);
        HttpImp.createLockerPin(callbackContext, token, pin);
    }

    @Override
    public void tryAgainClick() {
        createLockerPin();
    }
}
