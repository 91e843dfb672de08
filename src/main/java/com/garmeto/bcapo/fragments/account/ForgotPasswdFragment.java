/*
 * Forgot-password screen: the user enters an email or mobile number, and requestPassword decides
 * which one it is by validation before calling HttpImp.resetPassword with an isMobile flag. On
 * success the verification id is stored in UserPref and the input area is swapped for a
 * confirmation view. The mobile path shows an OTP prompt and an enter-OTP button; the email path
 * shows the mail id, a tick image and a success button. Both confirmation buttons open the OTP
 * screen with the entered text. The screen also builds a clickable terms link and links to sign-up
 * and the privacy policy. A retry from the no-network layout repeats requestPassword.
 */
package com.garmeto.bcapo.fragments.account;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.ResetPassword;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.fragments.BasicFragment;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;

public class ForgotPasswdFragment extends BasicFragment implements View.OnClickListener, NoNetworkLayout.NoNetworkListener {
    /**
     * Set by the host through setSwitchToForgotPasswdFragment. While it is null, the sign-up tap
     * does nothing.
     */
    private SwitchToSignUpFragment mSwitchToSignFragment;
    private TextInputEditText mEmailOrMobileEt;
    Button mSendBtn, mEnterOtpBtn;
    TextView mErrorMsg, tcTxt, mDisplayMsg, mMailIdText, mSuccessBtn, mOtpTxt, mMobNumTxt;
    ImageView mSubmitTickImg;
    /**
     * Text pieces for the terms line, set only after a successful reset request.
     */
    String first, second;
    private NoNetworkLayout noNetworkLayout;


    /**
     * Passing the bundle as arguments lets the framework restore it when it recreates the
     * fragment.
     */
    public static ForgotPasswdFragment getInstance(Bundle bundle) {
        ForgotPasswdFragment fragment = new ForgotPasswdFragment();
        fragment.setArguments(bundle);
        return fragment;

    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_forgot_passwd;
    }


    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEmailOrMobileEt = (TextInputEditText) view.findViewById(R.id.emailET);
        mSendBtn = (Button) view.findViewById(R.id.sendBtn);
        mErrorMsg = (TextView) view.findViewById(R.id.errorTxt);
        tcTxt = (TextView) view.findViewById(R.id.tncTxt);
        mDisplayMsg = (TextView) view.findViewById(R.id.displayMsg);
        mMailIdText = (TextView) view.findViewById(R.id.mailIDText);
        mSuccessBtn = (TextView) view.findViewById(R.id.successTxtBtn);
        mSubmitTickImg = (ImageView) view.findViewById(R.id.submitTickImg);
        mOtpTxt = (TextView) view.findViewById(R.id.otpTxt);
        mMobNumTxt = (TextView) view.findViewById(R.id.mobileNumTxt);
        mEnterOtpBtn = (Button) view.findViewById(R.id.enterOtpBtn);
        noNetworkLayout = (NoNetworkLayout) view.findViewById(R.id.noNetworkLayout);
        noNetworkLayout.setNoNetworkListener(this);

        // Confirmation views start hidden. INVISIBLE keeps their layout space, unlike GONE, so the
        // screen does not reflow when they appear.
        mDisplayMsg.setVisibility(View.INVISIBLE);
        mMailIdText.setVisibility(View.INVISIBLE);
        mSuccessBtn.setVisibility(View.INVISIBLE);
        mSubmitTickImg.setVisibility(View.INVISIBLE);
        mOtpTxt.setVisibility(View.INVISIBLE);
        mMobNumTxt.setVisibility(View.INVISIBLE);
        mEnterOtpBtn.setVisibility(View.INVISIBLE);


        // Only the second string becomes a link; tapping it opens the terms page through
        // MyClickableSpan.
        doClickSpanForString(getActivity(), "By signing up, I agree to ", "BCAPO Terms & ", tcTxt, R.color.warm_grey);



        //initControls
        View signUpBtn = view.findViewById(R.id.signUpBtn);
        signUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSwitchToSignFragment != null) {
                    mSwitchToSignFragment.switchToSignUpFragment();
                }
            }
        });
        // Opens the privacy policy in a web view, with the URL built from a relative path by
        // Util.getUrl.
        getView().findViewById(R.id.privacyTxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.showWebViewActivity(getActivity(), "Privacy Policy", Util.getUrl("api/v1/content_delivery/privacy_policy/"));

            }
        });

        // Tapping the input hides any earlier inline error.
        mEmailOrMobileEt.setOnClickListener(this);
        mSendBtn.setOnClickListener(this);
        mSuccessBtn.setOnClickListener(this);
        mEnterOtpBtn.setOnClickListener(this);
    }

    public void setSwitchToForgotPasswdFragment(SwitchToSignUpFragment switchToSignUpFragment) {
        mSwitchToSignFragment = switchToSignUpFragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendBtn:
                requestPassword();
                break;

            case R.id.emailET:
                mErrorMsg.setVisibility(View.GONE);
                break;

            case R.id.enterOtpBtn:
                // Both confirmation buttons open the OTP screen in the same way, passing the
                // entered text and leaving the remaining string arguments empty.
                IntentUtil.openOtp(getActivity(),true,true,mEmailOrMobileEt.getText().toString(),false,"","","","","");
                break;
            case R.id.successTxtBtn:
                IntentUtil.openOtp(getActivity(),true,true,mEmailOrMobileEt.getText().toString(),false,"","","","","");

                break;
        }

    }

    /**
     * Empty input gives a toast. Email is tested before mobile, so text valid as both takes the
     * email path. Input that is neither shows the inline error without any network request.
     */
    private void requestPassword() {
        String enteredText = mEmailOrMobileEt.getText().toString();
        if (enteredText.isEmpty()) {
            Alerts.showToastAtTop(getActivity(), "Plese enter Email Id or Mobile Number");
        } else if (ValidationUtil.isValidEmail(enteredText)) {
            requestForForgotPwd(enteredText, false);
        } else if (ValidationUtil.isValidMobile(enteredText)) {
            requestForForgotPwd(enteredText, true);
        } else {
            mErrorMsg.setVisibility(View.VISIBLE);
            mErrorMsg.setText("email ID or mobile number entered is wrong or not registered");
        }
    }

    /**
     * Repeats the full validation on the field's current text rather than on a stored copy.
     */
    @Override
    public void tryAgainClick() {
        requestPassword();
    }


    public interface SwitchToSignUpFragment {
        void switchToSignUpFragment();
    }

    /**
     * The isMobile flag is forwarded to the request and also chooses which confirmation layout the
     * callback reveals.
     */
    public void requestForForgotPwd(String enteredText, final boolean isMobile) {
        HttpImp.resetPassword(new RequestCallback<ResetPassword>() {
            @Override
            public void onNext(ResetPassword s) {
                Log.i("", "" + s);
                // Stored before either layout swap, so both the mobile and the email paths keep
                // the verification id.
                UserPref.getInstance(getActivity()).setVerificationId(s.getData().getVerification_id());
                if (isMobile) {
                    // Reads the field again instead of using the method parameter; the local
                    // variable shadows that parameter.
                    String enteredText = mEmailOrMobileEt.getText().toString();
                    mEmailOrMobileEt.setVisibility(View.INVISIBLE);
                    mErrorMsg.setVisibility(View.INVISIBLE);
                    mSendBtn.setVisibility(View.INVISIBLE);
                    mOtpTxt.setVisibility(View.VISIBLE);
                    mMobNumTxt.setText(enteredText);
                    mMobNumTxt.setVisibility(View.VISIBLE);
                    mEnterOtpBtn.setVisibility(View.VISIBLE);
                    // After success, the terms line is rebuilt through
                    // ResUtil.doColorSpanForSecondString instead of doClickSpanForString.
                    first = "I agree to ";
                    second = "BCAPO\u2019s Terms of Service,\nPrivacy Policy & Non Discrimination Policy";
                    ResUtil.doColorSpanForSecondString(getActivity(), first, second, tcTxt, R.color.warm_grey);


                } else {
                    String enteredText = mEmailOrMobileEt.getText().toString();
                    mEmailOrMobileEt.setVisibility(View.INVISIBLE);
                    mSendBtn.setVisibility(View.INVISIBLE);
                    mMailIdText.setText(enteredText);
                    mDisplayMsg.setVisibility(View.VISIBLE);
                    mMailIdText.setVisibility(View.VISIBLE);
                    mSuccessBtn.setVisibility(View.VISIBLE);
                    mSubmitTickImg.setVisibility(View.VISIBLE);
                    first = "I agree to ";
                    second = "BCAPO\u2019s Terms of Service,\nPrivacy Policy & Non Discrimination Policy";
                    ResUtil.doColorSpanForSecondString(getActivity(), first, second, tcTxt, R.color.warm_grey);

                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                // IOExceptions, which include connection and timeout failures, skip the "User does
                // not exist" message. Every error is still passed on to the no-network layout.
                if (!(e instanceof IOException)) {
                    mErrorMsg.setVisibility(View.VISIBLE);
                    mErrorMsg.setText("User does not exist.");
                }
                Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);
            }

            @Override
            public void onComplete(String s) {
                Log.i("", "" + s);
            }
        }, enteredText, isMobile);
    }

    public void doClickSpanForString(Context context, String first, String second, TextView t1, final int mColorId) {
        String finalText;
        if (second == null) {
            finalText = first + "";
        } else {
            finalText = first + second;
        }
        SpannableString ss = new SpannableString(finalText);

        // Only the second part of the text is clickable
        MyClickableSpan myClickableSpan = new MyClickableSpan(finalText, context, mColorId);
        ss.setSpan(myClickableSpan, String.valueOf(first).length(), finalText.length(), 0);
        t1.setText(ss);
        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpan.
        t1.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Tapping opens the terms page in a web view through the enclosing fragment's activity.
     * Drawing uses the stored colour resource and turns off the default link underline.
     */
    private class MyClickableSpan extends ClickableSpan {
        private Context context;
        private int colorResId;

        public MyClickableSpan(String s, Context context, int mColorId) {
            this.context = context;
            this.colorResId = mColorId;

        }

        @Override
        public void onClick(View widget) {
            IntentUtil.showWebViewActivity(getActivity(), "Terms And Conditions", Util.getUrl("api/v1/content_delivery/tnc/"));

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ResUtil.getColor(context.getResources(), colorResId));// set text color
            ds.setUnderlineText(false);// set to false to remove underline
        }


    }
}
