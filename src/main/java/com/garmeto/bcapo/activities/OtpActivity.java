/*
 * Shows a code-entry screen and checks the entered code with the server along one of three paths
 * chosen by intent extras: forgot-password reset, profile edit, or sign-up/login verification.
 * onCreate copies the extras into fields, wires the pin view, the auto-read toggle and the resend
 * and verify buttons, and binds an OtpReader listener that hands received codes to
 * verifyOtpRequest while auto-read is on. An SMS_RECEIVED receiver is registered in onResume and
 * unregistered in onPause. Resending refreshes the verification id, in the field for the sign-up
 * path and in UserPref for the reset path, and the matching verification reads it from that same
 * place.
 */
package com.garmeto.bcapo.activities;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.model.ParseOtp;
import com.garmeto.backend.model.ResetPassword;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.receivers.OtpReader;
import com.garmeto.callbacks.OTPListener;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;

public class OtpActivity extends BaseActivity {

    /**
     * Action of the platform's incoming-SMS broadcast; it is the only action added to
     * intentFilter, which onCreate builds once and every onResume reuses.
     */
    private final String BROADCAST_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    private IntentFilter intentFilter;
    OtpReader mSmsBroadcastReceiver;
    private PinEntryEditText mPinEntryView;
    private ImageView mAutoSmsReadImg;
    /**
     * Starts from the isAutoSMSRead extra and is flipped by taps on mAutoSmsReadImg; codes
     * delivered through OtpReader are verified only while it is true.
     */
    private boolean isAutoSMSRead;
    private boolean isFromForgotPass;
    private String userEmailOrMobileFromForgotPass;
    private ParseOtp parseOtp;
    /**
     * Starts from the verification_id extra, and a sign-up resend overwrites it; the sign-up and
     * edit-profile verifications send whatever it holds at that moment, while the reset path uses
     * the id kept in UserPref instead.
     */
    private String verification_id;
    private boolean isFromEditProfile;
    /**
     * email, mobile and password come from intent extras and reach UserPref only after an
     * edit-profile verification succeeds.
     */
    private String email;
    private String mobile;
    private String password;
    private String metadata;

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_otp_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAutoSmsReadImg = (ImageView) findViewById(R.id.autoReadImg);
        mPinEntryView = (PinEntryEditText) findViewById(R.id.otpET);
        TextView mReadSMSTxt = (TextView) findViewById(R.id.readSmsAutoTxt);
        isAutoSMSRead = getIntent().getBooleanExtra("isAutoSMSRead", false);
        isFromForgotPass = getIntent().getBooleanExtra("isFromForgotPass", false);
        userEmailOrMobileFromForgotPass = getIntent().getStringExtra("emailOrMobile");

        isFromEditProfile = getIntent().getBooleanExtra("isFromEditProfile", false);
        email = getIntent().getStringExtra("email");
        mobile = getIntent().getStringExtra("mobile");
        password = getIntent().getStringExtra("password");
        metadata = getIntent().getStringExtra("metadata");
        verification_id = getIntent().getStringExtra("verification_id");

        mSmsBroadcastReceiver = new OtpReader();
        intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_ACTION);

        // The checkbox image starts active when auto-read was requested; otherwise the layout's
        // own image stays until the first tap.
        if (isAutoSMSRead) {
            mAutoSmsReadImg.setImageResource(R.drawable.selection_box_active);
        }


        // The receiver is registered in every onResume and unregistered in every onPause.

        if (mPinEntryView != null) {

            mPinEntryView.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    // Only an entry of exactly four characters passes; any other length marks the
                    // view in error, shows FAIL and clears the text after 1000 ms.
                    if (str.toString().length() == 4) {
                        if (ValidationUtil.isOnline(OtpActivity.this)) {
                        } else {
                            Alerts.showToastAtTop(OtpActivity.this, "Check your Internet connection");
                        }
                    } else {
                        mPinEntryView.setError(true);
                        Alerts.showToastAtTop(OtpActivity.this, "FAIL");
                        mPinEntryView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPinEntryView.setText(null);
                            }
                        }, 1000);
                    }
                }
            });
        }
        mAutoSmsReadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling changes only the image and the flag; the receiver stays registered
                // either way, so the OtpReader listener still fires but skips verification while
                // the flag is false.
                if (isAutoSMSRead) {
                    mAutoSmsReadImg.setImageResource(R.drawable.selection_box_inactive);
                    isAutoSMSRead = false;
                } else {
                    mAutoSmsReadImg.setImageResource(R.drawable.selection_box_active);
                    isAutoSMSRead = true;
                }

            }
        });

        findViewById(R.id.resendOtpTxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resend follows the same flag as verification: forgot-password asks for a new
                // reset code for the address from the intent, and both other paths, edit-profile
                // included, call getOtpRequest.
                if (isFromForgotPass) {
                    getOtpRequestForForgotPass(userEmailOrMobileFromForgotPass);
                } else {
                    getOtpRequest();
                }
            }
        });
        findViewById(R.id.verifyBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String pin = mPinEntryView.getText().toString();
                // An empty pin is rejected before the connection check; any non-empty pin is sent
                // as typed, whatever its length.
                if (pin.isEmpty()) {
                    Alerts.showToastAtTop(OtpActivity.this, "Please Enter OTP");
                } else if (ValidationUtil.isOnline(OtpActivity.this)) {
                    verifyOtpRequest(pin);
                } else {
                    Alerts.showToastAtTop(OtpActivity.this, "Check your Internet connection");
                }
            }
        });
        // The listener is bound with an empty second argument; a received code goes through the
        // same dispatch as the verify button but without the online check the button makes.
        OtpReader.bind(new OTPListener() {
            @Override
            public void otpReceived(String message) {
                Log.i("", "");
                if (isAutoSMSRead) {
                    verifyOtpRequest(message);
                }
            }
        }, "");
    }

    @Override
    public void onResume() {
        super.onResume();
        registerReceiver(mSmsBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // unregisterReceiver throws if the receiver is not registered, so that failure is
            // expected and swallowed.
            unregisterReceiver(mSmsBroadcastReceiver);
        } catch (Exception e) {
            Log.i("", "Run time exception in unregisterReceiver because Receiver not registered some time(due to repeated calling of onPause)");
        }
    }

    /**
     * Picks the server call from the path flags in a fixed order: forgot-password wins over
     * edit-profile, and the sign-up check runs only when neither flag is set. The access token is
     * read up front, but the reset path does not use it.
     */
    private void verifyOtpRequest(String pin) {

        String token = UserPref.getInstance(this).getUserAccessToken();

        if (isFromForgotPass) {
            getOtpRequestForResetPwd(pin);
        } else if (isFromEditProfile) {
            editProfileVerifyOtp(pin, token, metadata, verification_id);
        } else {
            CallbackContext<ParseOtp> callback = new CallbackContext<ParseOtp>() {
                @Override
                public void onNext(ParseOtp parseOtp) {
                    Log.i("", "");
                    // On success the next screen depends on the stored user category:
                    // SCHOOL_COLLEGE_INSTITUTE opens the institute home, STUDENT and PARENT open
                    // the regular home, each after marking sign-up/login as done. Any other
                    // category leaves the user on this screen with no message.
                    if (parseOtp.success) {
                        String education_system = UserPref.getInstance(getContext()).getUserCategory();
                        if (education_system.equalsIgnoreCase("SCHOOL_COLLEGE_INSTITUTE")) {
                            UserPref.getInstance(OtpActivity.this).setUserSignupLoginStatus(UserPref.SIGN_UP_LOGIN_DONE);
                            IntentUtil.openHomeSchColl(OtpActivity.this, "OtpScreen", true);
                        } else if (education_system.equalsIgnoreCase("STUDENT")) {
                            UserPref.getInstance(OtpActivity.this).setUserSignupLoginStatus(UserPref.SIGN_UP_LOGIN_DONE);
                            IntentUtil.openHome(OtpActivity.this,"OtpScreen",true);
                        } else if (education_system.equalsIgnoreCase("PARENT")) {
                            UserPref.getInstance(OtpActivity.this).setUserSignupLoginStatus(UserPref.SIGN_UP_LOGIN_DONE);
                            IntentUtil.openHome(OtpActivity.this,"OtpScreen",true);
                        }
                    } else {
                        Alerts.showToastAtTop(OtpActivity.this, "OTP does not match");
                    }

                }

                @Override
                public void onError(Throwable e) {
                    // A failed request marks the pin view in error and clears it at once, unlike
                    // the one-second delay used for a wrong-length entry.
                    mPinEntryView.setError(true);
                    mPinEntryView.setText(null);
                }

                @Override
                public void onComplete(String token) {

                }
            };
            callback.setContext(this);
            HttpImp.OTPVerify(callback, token, verification_id, pin);
        }

    }

    private void getOtpRequest() {
        String token = UserPref.getInstance(this).getUserAccessToken();
        HttpImp.OTPGet(new RequestCallback<ParseOtp>() {
            @Override
            public void onNext(ParseOtp parseOtp) {
                Log.i("", "");
                // The reply replaces the verification id field without checking success, so the
                // next sign-up or edit-profile verification is sent against the id from this
                // newest reply.
                OtpActivity.this.parseOtp = parseOtp;
                verification_id = parseOtp.getData().getVerification_id();
                Alerts.showToastAtTop(OtpActivity.this, "OTP sent");

            }

            @Override
            public void onError(Throwable e) {
                Alerts.showErrorDailog(OtpActivity.this.getSupportFragmentManager(), "", "" + e.getMessage());
            }

            @Override
            public void onComplete(String token) {

            }
        }, token);
    }

    /**
     * Checks a reset code against the verification id kept in UserPref, which requestForForgotPwd
     * refreshes on a successful resend. Success opens the change-password screen and finishes this
     * one so back does not return here; a wrong code shows a toast at the top.
     */
    private void getOtpRequestForResetPwd(String pin) {
        HttpImp.verifyOTP(new RequestCallback<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {
                Log.i("", "" + baseModel.success);
                if (baseModel.success) {
                    IntentUtil.openChangePassword(OtpActivity.this);
                    OtpActivity.this.finish();

                } else {
                    Toast toast = Toast.makeText(OtpActivity.this, "OTP does not match", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP, 0, 20);
                    toast.show();
                }
            }


            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                Alerts.showErrorDailog(OtpActivity.this.getSupportFragmentManager(), "", "" + e.getMessage());
            }

            @Override
            public void onComplete(String token) {
                Log.i("", "" + token);
            }
        }, UserPref.getInstance(OtpActivity.this).getVerificationId(), pin);
    }

    /**
     * Email format is tried before mobile format; input matching neither sends nothing and shows
     * no message.
     */
    public void getOtpRequestForForgotPass(String emailOrMobile) {
        if (ValidationUtil.isValidEmail(emailOrMobile)) {
            requestForForgotPwd(emailOrMobile, false);
        } else if (ValidationUtil.isValidMobile(emailOrMobile)) {
            requestForForgotPwd(emailOrMobile, true);
        }
    }

    /**
     * Re-sends a reset code. Only a successful reply overwrites the stored verification id, and a
     * failure is shown to the user.
     */
    public void requestForForgotPwd(String data, boolean isMobile) {
        HttpImp.resetPassword(new RequestCallback<ResetPassword>() {
            @Override
            public void onNext(ResetPassword resetPassword) {
                Log.i("", "" + resetPassword);
                // An unsuccessful reply is neither stored nor reported to the user.
                if (resetPassword.isSuccess()) {
                    UserPref.getInstance(OtpActivity.this).setVerificationId(resetPassword.getData().getVerification_id());
                    Alerts.showToastAtTop(OtpActivity.this, "OTP sent");
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e);
                Alerts.showErrorDailog(OtpActivity.this.getSupportFragmentManager(), "", "" + e.getMessage());
            }

            @Override
            public void onComplete(String token) {
                Log.i("", "" + token);

            }
        }, data, isMobile);
    }

    /**
     * The metadata and verification_id parameters shadow the fields of the same name;
     * verifyOtpRequest passes the field values in.
     */
    private void editProfileVerifyOtp(String pin, String token, String metadata, String verification_id) {
        HttpImp.editProfileOtpVerify(new CallbackContext<JsonElement>() {
            @Override
            public void onNext(JsonElement jsonElement) {
                // The reply is serialised to text and parsed back into a JsonObject so that its
                // success flag can be read.
                JsonParser parser = new JsonParser();
                JsonObject mJsonObject = parser.parse(String.valueOf(jsonElement)).getAsJsonObject();
                boolean isSuccess = mJsonObject.get("success").getAsBoolean();

                // Only after a confirmed success are the new email, mobile and password from the
                // intent saved; the keyboard is hidden before leaving for home, and this screen is
                // finished.
                if(isSuccess){
                    UserPref.getInstance(OtpActivity.this).setUserEmail(email);
                    UserPref.getInstance(OtpActivity.this).setUserMobile(mobile);
                    UserPref.getInstance(OtpActivity.this).setPassword(password);
                    Toast toast = Toast.makeText(OtpActivity.this, "Profile Saved Successfully", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP, 0, 20);
                    toast.show();
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mPinEntryView.getWindowToken(),0);
                    IntentUtil.openHome(OtpActivity.this,"OtpScreen",true);
                    finish();
                }else{
                    Toast toast = Toast.makeText(OtpActivity.this, "OTP does not match", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.TOP, 0, 20);
                    toast.show();
                }
            }

            @Override
            public void onError(Throwable e) {
                Alerts.showErrorDailog(OtpActivity.this.getSupportFragmentManager(), "", "" + e.getMessage());
            }

            @Override
            public void onComplete(String message) {

            }
        }, token, verification_id, pin, metadata);
    }

    @Override
    public void onBackPressed() {
        // Back always opens a target chosen by path and finishes this screen. Edit-profile is
        // checked first here, while verifyOtpRequest checks forgot-password first, so a screen
        // started with both flags verifies as a reset but goes home on back. The reset path passes
        // 1 to openSignupLogin, the sign-up path passes 0.
        if (isFromEditProfile) {
            IntentUtil.openHome(this, "OtpScreen", true);
            finish();
        } else if(isFromForgotPass){
            IntentUtil.openSignupLogin(this, 1);
            finish();
        }
        else {
            IntentUtil.openSignupLogin(this, 0);
            finish();
        }
    }
}
