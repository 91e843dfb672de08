/*
 * Runs the sign-up screen. It collects name, email, mobile and password, plus a role picked from a
 * radio group when the stored user category is neither student nor parent. It checks these in
 * order and sends a stage-one sign-up request along with the Firebase token. On success it stores
 * the returned account data in UserPref and opens the profile-creation screen that matches the
 * returned category. A failed request shows the NoNetworkLayout, and its retry runs the whole
 * validate-and-send path again, reading the fields afresh.
 */
package com.garmeto.bcapo.fragments.account;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.SignUp;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.SignUpLoginActivity;
import com.garmeto.bcapo.fragments.BasicFragment;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.CommonUtil;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;

public class SignUpFragment extends BasicFragment implements NoNetworkLayout.NoNetworkListener {


    private static final String TAG = SignUpFragment.class.getSimpleName();

    /**
     * Edit fields read by sendReqToServerForSignUp on every submit; errors are shown on these
     * through their TextInputLayout's getEditText().
     */
    private TextInputEditText mFirstNameET,mLirstNameET,mEmailIdET,mMobileET,mPasswdET;
    private TextInputLayout mFirstNameLayout, mLastNameLayout, mEmailLayout, mMobileLayout, mPwdlayout;
    private TextView mShowHidePasswdTxt;
    /**
     * Tracks whether the password is shown as plain text, so the toggle knows which way to flip;
     * it starts false, matching a masked field.
     */
    private boolean mIsPasswdVisible;
    /**
     * Set only by the role radio group's listener; stays null until the user picks a role.
     */
    private String userCategory;
    /**
     * Category read from UserPref when the view is created; it decides whether the role group is
     * shown and whether a role is required.
     */
    private String mUserType;
    private boolean mIsPermissionRequired;
    private static final int PERMISSION_REQUEST_ID = 100;
    /**
     * Replaced in onViewCreated by the Firebase token, which may be null, and passed unchanged to
     * the sign-up call.
     */
    private String reg_token="";
    private NoNetworkLayout noNetworkLayout;


    public SignUpFragment() {

    }

    public static SignUpFragment getInstance(Bundle bundle) {
        SignUpFragment fragment = new SignUpFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_signup;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read once here, so a later change to the stored category is not seen until the view is
        // recreated.
        mUserType = UserPref.getInstance(getActivity()).getUserCategory();
        reg_token = FirebaseInstanceId.getInstance().getToken();
        // Logs only whether the token exists, not its value.
        Log.e("reg_token", reg_token == null ? "missing" : "received");

        mFirstNameET = (TextInputEditText)view.findViewById(R.id.firstNameET);
        mLirstNameET = (TextInputEditText)view.findViewById(R.id.lastNameET);
        mEmailIdET = (TextInputEditText)view.findViewById(R.id.emailET);
        mMobileET = (TextInputEditText)view.findViewById(R.id.mobileET);
        mPasswdET = (TextInputEditText)view.findViewById(R.id.passwdET);
        mShowHidePasswdTxt = (TextView)view.findViewById(R.id.showHidePasswd);

        mFirstNameLayout = (TextInputLayout)view.findViewById(R.id.firstNameLayout);
        mLastNameLayout = (TextInputLayout)view.findViewById(R.id.lastNameLayout);
        mEmailLayout = (TextInputLayout)view.findViewById(R.id.emailLayout);
        mMobileLayout = (TextInputLayout)view.findViewById(R.id.mobileLayout);
        mPwdlayout = (TextInputLayout)view.findViewById(R.id.pwdLayout);

        noNetworkLayout = (NoNetworkLayout)view.findViewById(R.id.noNetworkLayout);

        noNetworkLayout.setNoNetworkListener(this);


        mShowHidePasswdTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mIsPasswdVisible) {
                    // A PasswordTransformationMethod masks the text; passing null below removes
                    // masking and shows plain text.
                    mPasswdET.setTransformationMethod(new PasswordTransformationMethod());
                    mShowHidePasswdTxt.setText("Show");
                    mIsPasswdVisible = false;
                } else {
                    mPasswdET.setTransformationMethod(null);
                    mShowHidePasswdTxt.setText("Hide");
                    mIsPasswdVisible = true;
                }
            }
        });
        view.findViewById(R.id.signupBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.hideKeyboard(view);
                sendReqToServerForSignUp(true);

            }


        });
        // If mUserType is null, equalsIgnoreCase throws and the empty catch leaves the role group
        // as the layout defines it, with no listener attached.
        try {
            if (!mUserType.equalsIgnoreCase("STUDENT") && !mUserType.equalsIgnoreCase("PARENT")) {
                view.findViewById(R.id.userRole).setVisibility(View.VISIBLE);


                RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.userRole);
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Stores the label of the newly checked button; sendReqToServerForSignUp
                        // turns it into the role.
                        RadioButton rb = (RadioButton) group.findViewById(checkedId);
                        if (rb.isChecked())
                            userCategory = rb.getText().toString();
                    }
                });
            } else
                view.findViewById(R.id.userRole).setVisibility(View.GONE);
        } catch (Exception e) {
        }

        TextView tcTxtView=(TextView)view.findViewById(R.id.tcTxt);
        // Only the second string becomes clickable: the prefix has 26 characters and the joined
        // text has 40, so the span covers 26 to 40.
        doClickSpanForString(getActivity(), "By signing up, I agree to ", "BCAPO Terms & ",tcTxtView,R.color.warm_grey);
        getView().findViewById(R.id.privacyTxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.showWebViewActivity(getActivity(), "Privacy Policy", Util.getUrl("api/v1/content_delivery/privacy_policy/"));
            }
        });
    }

    /**
     * Validation stops at the first failing field and focuses it, so at most one new error appears
     * per tap. The request goes out only when every check passes.
     */
    private void sendReqToServerForSignUp(boolean fromUserAction) {
        String role = "";
        final String firstName = mFirstNameET.getText().toString();
        final String lastName = mLirstNameET.getText().toString();
        String password = mPasswdET.getText().toString();
        String mobile = mMobileET.getText().toString();
        final String email = mEmailIdET.getText().toString();
        // Reads the stored category again and sends it in the common_guid slot of the request.
        String common_guid = UserPref.getInstance(getActivity()).getUserCategory();
        try {
            // "Admin" maps to "OWNER"; any other label is sent as-is and uppercased at the call.
            // If userCategory is still null, equals throws, the catch swallows it, and role stays
            // empty.
            if (!mUserType.equalsIgnoreCase("STUDENT") && !mUserType.equalsIgnoreCase("PARENT"))
                if (this.userCategory.equals("Admin"))
                    role = "OWNER";
                else
                    role = this.userCategory;
        } catch (Exception e) {
        }
        // Catches the case where a role is required but none was chosen, so an empty role is sent
        // only for student and parent users.
        if (!"STUDENT".equalsIgnoreCase(mUserType) && !"PARENT".equalsIgnoreCase(mUserType) && role.isEmpty()) {
            Alerts.showToastAtTop(getActivity().getApplicationContext(), "Please select your role to proceed");
            return;
        }
        if (ValidationUtil.isEmpty(firstName)) {
            mFirstNameLayout.getEditText().setError("Please enter first name");
            requestFocus(mFirstNameET);
            return;
        } else {
            // Clearing happens on the layout while errors are set on its EditText, so a field that
            // passes drops its layout-level error state.
            mFirstNameLayout.setErrorEnabled(false);
        }

        if (ValidationUtil.isEmpty(lastName)) {
            mLastNameLayout.getEditText().setError("Please enter last name");
            requestFocus(mLirstNameET);
            return;
        } else {
            mLastNameLayout.setErrorEnabled(false);
        }
        // An empty email fails both here and, through the same message, for a bad format; the same
        // holds for the mobile check below.
        if (ValidationUtil.isEmpty(email) || !ValidationUtil.isValidEmail(email)) {
            mEmailLayout.getEditText().setError("Please enter valid email");
            requestFocus(mEmailIdET);
            return;
        } else {
            mEmailLayout.setErrorEnabled(false);
        }
        if (ValidationUtil.isEmpty(mobile) || !ValidationUtil.isValidMobile(mobile)) {
            mMobileLayout.getEditText().setError("Please enter valid mobile number");
            requestFocus(mMobileET);
            return;
        } else {
            mMobileLayout.setErrorEnabled(false);
        }

        if (ValidationUtil.isEmpty(password)) {
            mPwdlayout.getEditText().setError("Please enter password");
            requestFocus(mPasswdET);
            return;
        } else {
            mPwdlayout.setErrorEnabled(false);
        }

        // The callback may fire after the fragment is gone, so onNext does its work only when both
        // the activity and the view still exist.
        CallbackContext<SignUp> callbackContext = new CallbackContext<SignUp>() {

            @Override
            public void onNext(SignUp value) {
                if (getActivity() != null && getView() != null) {

                    Log.e("SignUp", "== received");

                    UserPref.getInstance(getActivity()).setUserFirstName(firstName);
                    UserPref.getInstance(getActivity()).setUserLastName(lastName);

                    UserPref.getInstance(getActivity()).setUserAccessToken(value.getAccess_token());
                    UserPref.getInstance(getActivity()).setUserId(value.getUser_id());
                    UserPref.getInstance(getActivity()).setUserMobile(value.getMobile());
                    String EmailReceived = value.getEmail();
                    // Prefers the email the server returns and falls back to the typed one, so a
                    // blank reply never stores an empty email.
                    String EmailToStore = (!ValidationUtil.isEmpty(EmailReceived)) ? EmailReceived : email;
                    UserPref.getInstance(getActivity()).setUserEmail(EmailToStore);
                    UserPref.getInstance(getActivity()).setUserSignupCompleted(value.isSign_up_completed());
                    // The server's category is logged as a "SIGNUP_" analytics event and then
                    // stored, overwriting the category picked before sign-up.
                    String USER_CATEGORY = value.getUser_category();

                    ((SignUpLoginActivity)getActivity()).mFirebaseAnalytics.logEvent("SIGNUP_"+USER_CATEGORY,null);

                    // Must run before the branch below, which reads the category back from
                    // UserPref and so routes on the server's value.
                    UserPref.getInstance(getActivity()).setUserCategory(USER_CATEGORY);
                    // 22: sign-up done, profile creation pending
                    UserPref.getInstance(getActivity()).setUserSignupLoginStatus(UserPref.SIGN_UP_CREATE_BCAPO_PROFILE_22);

                    // A case-insensitive "Parent" opens parent profile creation; every other
                    // category, including null-safe non-parent values, goes to the student flow.
                    if (UserPref.getInstance(getActivity()).getUserCategory().equalsIgnoreCase("Parent")) {
                        IntentUtil.openCreateProfile_Parent(getActivity());
                    } else
                        IntentUtil.openCreateProfile_Student(getActivity(), "from");
                }


            }

            @Override
            public void onError(Throwable e) {
                // Shows the no-network layout built from the error; its retry comes back through
                // tryAgainClick.
                Alerts.showNoNetworkLayout(getActivity(),e,noNetworkLayout);
            }

            @Override
            public void onComplete(String message) {

            }
        };
        // The callback receives the activity as its context before the request is made.
        callbackContext.setContext(getActivity());
        HttpImp.signUpStage1(callbackContext, email, mobile,
                password, firstName, lastName,
                common_guid, role.toUpperCase(), reg_token);
    }

    /**
     * Requests each missing permission on its own, all under PERMISSION_REQUEST_ID, and raises
     * mIsPermissionRequired when at least one was missing.
     */
    private void requestRuntimePermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, PERMISSION_REQUEST_ID);
                mIsPermissionRequired = true;
            }
        }
    }

    /**
     * Returns true as soon as one permission is not granted; it returns false when all are granted
     * or when none are given.
     */
    private boolean checkPermission(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                Log.i("", "");
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_ID) {
            // Looks only at the first result; on a grant it resubmits sign-up, which re-reads and
            // re-validates every field.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                sendReqToServerForSignUp(false);
            } else {
                Log.e(TAG, "Permission not granted");
            }
        }
    }

    /**
     * Joins the two strings, with a null second string treated as empty, and makes the trailing
     * part a clickable span. LinkMovementMethod is required for the span's onClick to receive
     * taps.
     */
    public void doClickSpanForString(final Context ctx, String ss, String sss, TextView tv, int clr) {
        if (sss == null) sss = "";
        ss = ss + sss;
        Spannable spanText = new SpannableString(ss);
        spanText.setSpan(new MyClickableSpan(ss, ctx, clr), String.valueOf(ss).length() - sss.length(), ss.length(), 0);
        tv.setText(spanText);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void tryAgainClick() {
        // Retry repeats the full path, so edits made while the error layout was up are picked up.
        sendReqToServerForSignUp(true);
    }
    private void requestFocus(View view) {
        // The keyboard is forced visible only when the view actually took focus.
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * The terms link opens the terms-and-conditions web page on tap and draws in the given color
     * without an underline.
     */
    private class MyClickableSpan extends ClickableSpan {
        private Context context;
        private int colorResId;

        public MyClickableSpan(String ss, Context ctx, int colorResId) {
            super();
            this.context = ctx;
            this.colorResId = colorResId;
        }

        @Override
        public void onClick(View widget) {
            IntentUtil.showWebViewActivity(getActivity(), "Terms And Conditions", Util.getUrl("api/v1/content_delivery/tnc/"));
        }

        /**
         * DEFAULT: linkColor, underlined
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // The color resource is resolved on each draw through ResUtil, using the context
            // passed at construction.
            ds.setColor(ResUtil.getColor(context.getResources(), colorResId));
            ds.setUnderlineText(false);
        }
    }
}
