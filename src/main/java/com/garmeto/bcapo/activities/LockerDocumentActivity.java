/*
 * Sends the locker documents picked on an earlier screen to an email address, gated by a 4-digit
 * locker PIN. onCreate reads the selected groups from the intent and wires the PIN, send and
 * success views. A full PIN entry triggers validatePin, which only updates the tick or the
 * tries-left text. The send button stores the email and PIN in fields and calls shareCertificate,
 * which validates the email, flattens every bean id into one JSON array and posts it. On success
 * the form is replaced by a success layout that closes the screen on tap. After a network error,
 * the no-network layout's retry resends using the stored PIN and email.
 */
package com.garmeto.bcapo.activities;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.LockerDataBean;
import com.garmeto.backend.model.postsModel.PinVerifyModel;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.model.LockerInnerViewTypeModel;
import com.garmeto.util.CommonUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;

import java.util.ArrayList;

public class LockerDocumentActivity extends BaseActivity implements NoNetworkLayout.NoNetworkListener {
    private PinEntryEditText mPinEntryView;
    private ImageView tickImg;
    private TextInputEditText mEmailET;
    private Button sendBtn;
    private TextView sendingDocTxt;
    private ArrayList<LockerInnerViewTypeModel> allSelectedDoc;
    private TextView bottomTxt;
    private ConstraintLayout mFormLayout, mLockerLayout;
    private RelativeLayout mSuccessLayout;
    private TextView tryLeftTxt;
    /**
     * Shown once the server reports a retry count of 4 or more.
     */
    private final String allPinAttempted = "All PIN attempts tried";
    private NoNetworkLayout noNetworkLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar().setTitle("Locker Documents");
        mPinEntryView = findViewById(R.id.otpET);
        mEmailET = findViewById(R.id.emailET);
        tickImg = findViewById(R.id.tickImg);
        sendBtn = findViewById(R.id.sendBtn);
        sendingDocTxt = findViewById(R.id.sendingDocTxt);
        bottomTxt = findViewById(R.id.bottomTxt);
        tryLeftTxt = findViewById(R.id.tryLeftTxt);
        mFormLayout = findViewById(R.id.formLayout);
        mSuccessLayout = findViewById(R.id.successLayout);
        mLockerLayout = findViewById(R.id.lockerLayout);
        noNetworkLayout = findViewById(R.id.noNetworkLayout);
        // INVISIBLE keeps the tick's layout space, so the form does not shift when validation
        // later shows it.
        tickImg.setVisibility(View.INVISIBLE);
        showFormLayout();
        // The extra must be present, because the next line calls size() on it. Each entry groups
        // one or more LockerDataBean whose ids are sent.
        allSelectedDoc = getIntent().getParcelableArrayListExtra("allSelectedDoc");
        sendingDocTxt.setText("Sending "+allSelectedDoc.size() +" documents selected");

        ResUtil.doColorSpanForSecondString(this, "Share your documents securely with  ","BCAPO, Try with Pin if not you can still send it by Parents Approval",bottomTxt , R.color.warm_grey);

        mPinEntryView.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                // A length other than 4 flags the field in error and clears it after 1000 ms, so
                // the user can retype.
                if (str.toString().length()==4){
                    validatePin();
                }else {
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
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in fields rather than locals so tryAgainClick can resend exactly the values
                // of the last click.
                enteredEmail = mEmailET.getText().toString();
                enteredPin = mPinEntryView.getText().toString();
                // Only the PIN length is checked here, and the email is checked inside
                // shareCertificate. Sending does not wait for validatePin's tick, because the PIN
                // is sent along with the request either way.
                if(enteredPin.length() < 4){
                    Alerts.showToastAtTop(LockerDocumentActivity.this, "Please enter correct pin.");
                    return;
                }
                shareCertificate(enteredPin, enteredEmail);
                CommonUtil.hideKeyboard(v);

            }
        });
        mSuccessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    String enteredPin;
    String enteredEmail;
    /**
     * Checks the typed PIN against the server using the user's access token. The result only
     * changes the tick or the tries-left text. Nothing here blocks or enables sending.
     */
    private void validatePin() {
        String userAccessToken = UserPref.getInstance(this).getUserAccessToken();
        String lockerpin = mPinEntryView.getText().toString();
        HttpImp.validateLockerPin(new RequestCallback<PinVerifyModel>() {

            @Override
            public void onNext(PinVerifyModel model) {
                Log.i("", model.message + "");
                if (model.isSuccess()){
                    showTickView();
                }else {
                    // A failed response with no data is taken to mean no PIN has been set up yet.
                    if (model.getData() == null){
                        Alerts.showAlertDialogOKBtn(LockerDocumentActivity.this, "" ,"Locker PIN is not created. Please create a PIN in Settings.");
                    }else {
                        // Tracing the count: retry_count 1 shows 3 tries left, and 3 shows 1 left.
                        // At 4 or more the PIN field is cleared and allPinAttempted is shown.
                        int retryCount = model.getData().getRetry_count();
                        if (retryCount < 4){
                            showTryLeftTV("Wrong, " + (4-retryCount)+"try left");
                        }else {
                            mPinEntryView.setText(null);
                            showTryLeftTV(allPinAttempted);
                        }
                    }
                }

            }
            @Override
            public void onError(Throwable e) {
                Log.i("", e.getMessage() + "");
            }
            @Override
            public void onComplete(String message) {
                Log.i("", message + "");
            }
        }, userAccessToken, lockerpin);
    }
    /**
     * Returns without a request when the email is invalid. Otherwise the callback handles three
     * outcomes: no network, success, and a server-reported error.
     */
    private void shareCertificate(final String pin, final String email) {
        if(!ValidationUtil.isValidEmail(email)){
            Alerts.showToastAtTop(LockerDocumentActivity.this, "Please enter correct email.");
            return;
        }
        String userAccessToken = UserPref.getInstance(this).getUserAccessToken();
        CallbackContext<JsonElement> callbackContext = new CallbackContext<JsonElement>() {
            @Override
            public void onError(Throwable e) {
                Log.i("", "");
                // When Alerts shows the no-network layout it returns true, and the locker form is
                // hidden behind it. tryAgainClick makes the form visible again.
                if (Alerts.showNoNetworkLayout(LockerDocumentActivity.this,e,noNetworkLayout)){
                    mLockerLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete(String message) {
                Log.i("", "");
            }

            @Override
            public void onNext(JsonElement json) {
                Log.i("", "");
                JsonObject obj = json.getAsJsonObject();
                // A response without a "success" key changes nothing on screen.
                if (obj.has("success")) {
                    boolean sucess = obj.get("success").getAsBoolean();
                    if (sucess) {
                        // Clears the form and the tick before switching layouts, so the fields are
                        // empty if the form is ever shown again.
                        mEmailET.setText("");
                        mPinEntryView.setText("");
                        tickImg.setVisibility(View.GONE);
                        String message = obj.get("message").getAsString();
                        showSuccessLayout();
                    }else {
                        // On failure the server's "errors" value is shown as a toast, and the form
                        // stays in place for another try.
                        String message = obj.get("errors").getAsString();
                        Alerts.showToastAtTop(LockerDocumentActivity.this, message);
                    }
                }
            }
        };
        // The context is attached before the request is issued so the callback can reach this
        // activity.
        callbackContext.setContext(this);
        JsonArray jsonArray = new JsonArray();
        // Flattens the groups in order. For example, groups holding 2 and 3 beans produce one
        // array of 5 ids.
        for (int i = 0; i < allSelectedDoc.size(); i++){
            LockerInnerViewTypeModel model = allSelectedDoc.get(i);
            for (LockerDataBean bean : model.getLockerDataBeans()) {
                jsonArray.add(bean.getId());
            }
        }

        HttpImp.shareLockerItem(callbackContext, userAccessToken,pin,email, jsonArray);

    }

    private void showTickView(){
        // The ocean-blue tint marks an accepted PIN and hides any earlier tries-left message.
        tickImg.setColorFilter(ContextCompat.getColor(this, R.color.ocean_blue));
        tickImg.setVisibility(View.VISIBLE);
        tryLeftTxt.setVisibility(View.GONE);
    }
    private void showTryLeftTV(String message){
        // The tick is hidden so the tick and the tries-left text never show together.
        tickImg.setVisibility(View.GONE);
        tryLeftTxt.setVisibility(View.VISIBLE);
        tryLeftTxt.setText(message);
    }
    /**
     * The success layout and the form are mutually exclusive, and showFormLayout is the reverse of
     * this.
     */
    private void showSuccessLayout(){
        mSuccessLayout.setVisibility(View.VISIBLE);
        mFormLayout.setVisibility(View.GONE);
    }
    private void showFormLayout(){
        mSuccessLayout.setVisibility(View.GONE);
        mFormLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void tryAgainClick() {
        mLockerLayout.setVisibility(View.VISIBLE);
        shareCertificate(enteredPin, enteredEmail);
    }

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_locker_document;
    }
}
