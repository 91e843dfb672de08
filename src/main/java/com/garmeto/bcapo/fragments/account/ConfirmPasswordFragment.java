/*
 * Asks the signed-in user to re-enter their password before editing the profile. The entered text
 * is sent to the server with the stored access token, and a true data field in the reply makes the
 * host UserEditProfileActivity show the edit-info fragment. A false reply marks the field red and
 * shows a mismatch message. A network error shows the no-network layout, whose retry resends the
 * last entered password, and a show/hide control toggles the password masking.
 */
package com.garmeto.bcapo.fragments.account;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.garmeto.alerts.Alerts;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.UserEditProfileActivity;
import com.garmeto.bcapo.fragments.BasicFragment;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.CommonUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;

public class ConfirmPasswordFragment extends BasicFragment implements View.OnClickListener, NoNetworkLayout.NoNetworkListener {

    /**
     * Set only when the host is UserEditProfileActivity; checkPwd calls it on a verified reply, so
     * that reply needs this host.
     */
    private UserEditProfileActivity mUserEditProfileActivity;
    private TextInputEditText mTxtPwd;
    private TextView mPwdMissMatch;
    private TextView mShowHidePwd;
    private boolean mIsPasswdVisible;
    private Button mProceedBtn;
    private TextView mInfoMsg;
    /**
     * Last submitted password, kept so tryAgainClick can resend it.
     */
    String enteredPwd;
    private NoNetworkLayout noNetworkLayout;

    public ConfirmPasswordFragment() {

    }

    public static final ConfirmPasswordFragment getInstance() {
        return new ConfirmPasswordFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof UserEditProfileActivity) {
            mUserEditProfileActivity = (UserEditProfileActivity) context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof UserEditProfileActivity) {
            mUserEditProfileActivity = (UserEditProfileActivity) activity;
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mUserEditProfileActivity != null) mUserEditProfileActivity.updateHeaderText("Edit Profile");
        noNetworkLayout=view.findViewById(R.id.noNetworkLayout);
        noNetworkLayout.setNoNetworkListener(this);
        mProceedBtn = (Button) view.findViewById(R.id.proceedBtn);
        mProceedBtn.setOnClickListener(this);
        mTxtPwd = (TextInputEditText) view.findViewById(R.id.passwordET);
        mPwdMissMatch = (TextView) view.findViewById(R.id.pwdMissMatch);
        // Hidden until a wrong-password reply; INVISIBLE keeps its space in the layout.
        mPwdMissMatch.setVisibility(View.INVISIBLE);
        mShowHidePwd = (TextView) view.findViewById(R.id.showHidePwd);
        mShowHidePwd.setOnClickListener(this);

        mInfoMsg = (TextView) view.findViewById(R.id.infoMessage);
        // Tapping the field clears a previous error: the background tint returns to the normal
        // color and the message is removed.
        mTxtPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTxtPwd.getBackground().mutate().setColorFilter(getResources().getColor(R.color.locker_item_bg), PorterDuff.Mode.SRC_ATOP);
                mPwdMissMatch.setVisibility(View.GONE);
            }
        });

        // Colors the second and third strings within the info message.
        ResUtil.doColorSpanForSecondThirdString(getActivity(), "Your are going to edit Profile eg. Name, Mobile Number, & \nEmail ID details on your", " Platform", " BCAPO", mInfoMsg,R.color.greyish_brown);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.proceedBtn:
                enteredPwd = mTxtPwd.getText().toString();
                // An empty entry shows a toast and returns before the keyboard is hidden or a
                // request is sent.
                if (ValidationUtil.isEmpty(enteredPwd)) {
                    Alerts.showToastAtTop(getActivity(), "Please enter your password");
                    return;
                } else {
                    CommonUtil.hideKeyboard(v);
                    checkPwd(enteredPwd);
                }
                break;

            case R.id.showHidePwd:
                // A null transformation shows the text in plain form; the label names the action
                // the next tap will perform.
                if (mIsPasswdVisible) {
                    mTxtPwd.setTransformationMethod(new PasswordTransformationMethod());
                    mShowHidePwd.setText("Show");
                    mIsPasswdVisible = false;
                } else {
                    mTxtPwd.setTransformationMethod(null);
                    mShowHidePwd.setText("Hide");
                    mIsPasswdVisible = true;
                }
                break;
        }
    }

    private void checkPwd(String password) {
        HttpImp.checkPassword(new RequestCallback<JsonElement>() {
            @Override
            public void onNext(JsonElement value) {
                // The reply is turned back into text and reparsed so its data field can be read as
                // a boolean.
                Boolean is_verified = new JsonParser().parse(String.valueOf(value)).getAsJsonObject().get("data").getAsBoolean();

                if (is_verified) {
                    mUserEditProfileActivity.showEditProfileInfoFragment();
                } else {
                    mPwdMissMatch.setVisibility(View.VISIBLE);
                    mPwdMissMatch.setText("Entered Password Wrong, please Try again");
                    // mutate keeps the red tint on this field's own background drawable rather
                    // than on a drawable shared with other views.
                    mTxtPwd.getBackground().mutate().setColorFilter(getResources().getColor(R.color.dark_red), PorterDuff.Mode.SRC_ATOP);
                }
            }

            @Override
            public void onError(Throwable error) {
                // Alerts decides from the error whether the no-network layout is shown.
                Log.i("", "" + error.getMessage());
                Alerts.showNoNetworkLayout(getActivity(), error, noNetworkLayout);
            }

            @Override
            public void onComplete(String tag) {
                Log.i("", "" + tag);
            }
        }, UserPref.getInstance(getActivity()).getUserAccessToken(), password);
    }

    @Override
    public void tryAgainClick() {
        // Resends the stored password; enteredPwd is set only after a non-empty entry has passed
        // the proceed check.
        checkPwd(enteredPwd);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_confirm_password;
    }
}
