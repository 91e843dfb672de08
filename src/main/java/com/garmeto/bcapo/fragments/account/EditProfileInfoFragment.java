/*
 * Lets a signed-in user change their first name, last name, email, mobile number and, optionally,
 * password. The fields are prefilled from UserPref, and the whole set is sent to the server
 * through HttpImp.editProfileInfo. The save button copies the fields into the Entered* fields,
 * checks the email and mobile, then calls editProfile. Those Entered* values are shared state: the
 * success branch writes them back to UserPref, and tryAgainClick sends them again after a network
 * failure. A success reply that asks for OTP verification hands off to the OTP screen and finishes
 * the activity. Any other success is stored locally. Connection or timeout errors disable the
 * inputs until a retry from the no-network layout enables them again.
 */
package com.garmeto.bcapo.fragments.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.postsModel.EditProfieSubmit;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.UserEditProfileActivity;
import com.garmeto.bcapo.fragments.BasicFragment;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class EditProfileInfoFragment extends BasicFragment implements View.OnClickListener, NoNetworkLayout.NoNetworkListener {


    private TextInputEditText mFirstNameTxt, mLastNameTxt, mEmail, mPhoneNum, mNewPwd, mConfirmPwd;
    private TextView mErrorMsg, mInfoMsg, mShowHidePwd1, mShowHidePwd2;
    /**
     * Both flags start false and are flipped only in onClick. They decide whether the next tap
     * masks or unmasks each password field.
     */
    private boolean mIsPasswdVisible;
    private boolean mIsConfirmPasswdVisible;
    /**
     * Stays null unless the host is a UserEditProfileActivity, in which case the header update at
     * the end of onViewCreated is skipped.
     */
    private UserEditProfileActivity mUserEditProfileActivity;
    private Button mSaveBtn;
    private NoNetworkLayout noNetworkLayout;

    /**
     * Null until the save button is first pressed. They are then read by the success branch of
     * editProfile and by tryAgainClick, not only by the click that set them.
     */
    String EnteredFirstName, EnteredLastName, EnteredEmail, EnteredMobile, EnteredNewPwd, EnteredConfirmPwd;

    public static final EditProfileInfoFragment getInstance() {
        return new EditProfileInfoFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof UserEditProfileActivity) {
            mUserEditProfileActivity = (UserEditProfileActivity) context;
        }
    }

    /**
     * Stores the host the same way as the Context overload, so the reference is set whichever
     * overload the framework invokes.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof UserEditProfileActivity) {
            mUserEditProfileActivity = (UserEditProfileActivity) activity;
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_edit_profile_info;
    }


    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //idInit
        mFirstNameTxt = (TextInputEditText) view.findViewById(R.id.firstNameET);
        mLastNameTxt = (TextInputEditText) view.findViewById(R.id.lastNameET);
        mEmail = (TextInputEditText) view.findViewById(R.id.emailET);
        mPhoneNum = (TextInputEditText) view.findViewById(R.id.phoneNoET);

        mNewPwd = (TextInputEditText) view.findViewById(R.id.newPwdET);
        mConfirmPwd = (TextInputEditText) view.findViewById(R.id.confirmNewPwdET);

        mErrorMsg = (TextView) view.findViewById(R.id.errorMsg);
        mInfoMsg = (TextView) view.findViewById(R.id.infoMessage);
        mShowHidePwd1 = (TextView) view.findViewById(R.id.showHidePwd1);
        mShowHidePwd2 = (TextView) view.findViewById(R.id.showHidePwd2);
        noNetworkLayout = (NoNetworkLayout) view.findViewById(R.id.noNetworkLayout);
        // Routes the no-network layout's retry action to tryAgainClick.
        noNetworkLayout.setNoNetworkListener(this);


        mSaveBtn = (Button) view.findViewById(R.id.saveButton);


        // Fills the info text so that only the second string is drawn in the given colour.
        ResUtil.doColorSpanForSecondString(getActivity(), "You can save Email ID, Mobile Number, Name without changing password at your ", "BCAPO Profile", mInfoMsg, R.color.greyish_brown);

        //get data from pref
        String givenName = UserPref.getInstance(getActivity()).getUserFirstName();
        String lastName = UserPref.getInstance(getActivity()).getUserLastName();
        String userEmail = UserPref.getInstance(getActivity()).getUserEmail();
        String userMobile = UserPref.getInstance(getActivity()).getUserMobile();


        // Both show/hide labels share this fragment's onClick, which tells them apart by view id.
        mShowHidePwd1.setOnClickListener(this);
        mShowHidePwd2.setOnClickListener(this);

        //setData
        mFirstNameTxt.setText(givenName);
        mLastNameTxt.setText(lastName);
        mEmail.setText(userEmail);
        mPhoneNum.setText(userMobile);


        mSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes a snapshot of all six fields, so a later retry sends exactly these values
                // even if the user edits the form afterwards.
                EnteredFirstName = mFirstNameTxt.getText().toString();
                EnteredLastName = mLastNameTxt.getText().toString();
                EnteredEmail = mEmail.getText().toString();
                EnteredMobile = mPhoneNum.getText().toString();
                EnteredNewPwd = mNewPwd.getText().toString();
                EnteredConfirmPwd = mConfirmPwd.getText().toString();

                // Keep the stored password when no new one is entered
                if (EnteredNewPwd.isEmpty() && EnteredConfirmPwd.isEmpty()) {
                    // With both boxes blank, new and confirm both become the stored password, so
                    // the request always carries a password. If only one box is blank, both are
                    // sent as typed.
                    EnteredNewPwd = UserPref.getInstance(getActivity()).getPassword();
                    EnteredConfirmPwd = EnteredNewPwd;
                }
                // Email is checked before mobile, so only the first failure is shown as a toast.
                // The names are not checked at all.
                if (!ValidationUtil.isValidEmail(EnteredEmail)) {
                    Alerts.showToastAtTop(getActivity(), "Please Enter Valid Email Id");
                } else if (!ValidationUtil.isValidMobile(EnteredMobile)) {
                    Alerts.showToastAtTop(getActivity(), "Please Enter Valid Mobile number");
                } else {
                    editProfile(EnteredFirstName, EnteredLastName, EnteredEmail, EnteredMobile, EnteredNewPwd, EnteredConfirmPwd);
                }
            }
        });
        // Update Header Text
        if (mUserEditProfileActivity != null) {
            mUserEditProfileActivity.updateHeaderText("Edit Profile Information");

        }
    }


    /**
     * Sends the values with the stored access token. The OTP branch forwards the mail, mobile and
     * confirmPwd parameters, while the plain-success branch saves the Entered* fields. The two
     * sets are equal when the call came from the save button or from tryAgainClick.
     */
    private void editProfile(String firstName, String lastName, final String mail, final String mobile, String newPwd, final String confirmPwd) {
        HttpImp.editProfileInfo(new CallbackContext<EditProfieSubmit>() {
            @Override
            public void onNext(EditProfieSubmit s) {
                Log.i("", "" + s.message);
                if (s.isSuccess()) {
                    // Only an exact match of this message text selects the OTP path. Any other
                    // successful message is treated as a completed save.
                    if (s.getMessage().equals("Require OTP Verification. OTP Sent!")) {
                        String metadata = s.getData().getMetadata();
                        String verification_id = s.getData().getVerification_id();
                        Alerts.showToastAtTop(getActivity(), s.getMessage());

                        // Passes the email, mobile, confirmation password, metadata and
                        // verification id on to the OTP screen. Finishing the activity removes the
                        // edit form from the back stack.
                        IntentUtil.openOtp(getActivity(),true,false,"",true, mail,mobile,confirmPwd ,metadata,verification_id);
                        getActivity().finish();
                    } else {
                        // Saving locally lets later prefills and the blank-password fallback in
                        // the save handler use the new values. The password saved is the
                        // confirmation value, which equals the old stored password when both boxes
                        // were left blank.
                        UserPref.getInstance(getActivity()).setUserFirstName(EnteredFirstName);
                        UserPref.getInstance(getActivity()).setUserLastName(EnteredLastName);
                        UserPref.getInstance(getActivity()).setUserEmail(EnteredEmail);
                        UserPref.getInstance(getActivity()).setUserMobile(EnteredMobile);
                        UserPref.getInstance(getActivity()).setPassword(EnteredConfirmPwd);

                        Alerts.showToastAtTop(getActivity(), "Profile Saved Successfully");
                    }

                } else {
                    // Server-reported errors go into the inline error text; the inputs stay
                    // enabled.
                    mErrorMsg.setText(s.getErrors());

                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "" + e.getMessage());
                // Disables the inputs first, then lets Alerts decide how the no-network layout
                // reacts to this error.
                disableEditText(e);
                Alerts.showNoNetworkLayout(getActivity(), e,noNetworkLayout);
            }

            @Override
            public void onComplete(String s) {
                Log.i("", "" + s);
            }
        }, UserPref.getInstance(getActivity()).getUserAccessToken(), firstName, lastName, mail, mobile, newPwd, confirmPwd);

    }

    /**
     * Only ConnectException and SocketTimeoutException lock the form. Other errors leave it
     * editable.
     */
    private void disableEditText(Throwable e) {
        if (e instanceof ConnectException || e instanceof SocketTimeoutException) {
            mFirstNameTxt.setEnabled(false);
            mLastNameTxt.setEnabled(false);
            mEmail.setEnabled(false);
            mPhoneNum.setEnabled(false);
            mNewPwd.setEnabled(false);
            mConfirmPwd.setEnabled(false);
        }
    }

    /**
     * Reverses disableEditText; called from tryAgainClick before the request is repeated.
     */
    private void enableEditText() {
        mFirstNameTxt.setEnabled(true);
        mLastNameTxt.setEnabled(true);
        mEmail.setEnabled(true);
        mPhoneNum.setEnabled(true);
        mNewPwd.setEnabled(true);
        mConfirmPwd.setEnabled(true);
    }


    @Override
    public void onClick(View view) {
        // A null transformation shows the password as plain text, and a new
        // PasswordTransformationMethod masks it again. The label shows the action the next tap
        // will perform.
        switch (view.getId()) {
            case R.id.showHidePwd1:
                if (mIsPasswdVisible) {
                    mNewPwd.setTransformationMethod(new PasswordTransformationMethod());
                    mShowHidePwd1.setText("Show");
                    mIsPasswdVisible = false;
                } else {
                    mNewPwd.setTransformationMethod(null);
                    mShowHidePwd1.setText("Hide");
                    mIsPasswdVisible = true;
                }
                break;
            case R.id.showHidePwd2:
                if (mIsConfirmPasswdVisible) {
                    mConfirmPwd.setTransformationMethod(new PasswordTransformationMethod());
                    mShowHidePwd2.setText("Show");
                    mIsConfirmPasswdVisible = false;
                } else {
                    mConfirmPwd.setTransformationMethod(null);
                    mShowHidePwd2.setText("Hide");
                    mIsConfirmPasswdVisible = true;
                }
                break;
        }
    }

    @Override
    public void tryAgainClick() {
        // Resends the last snapshot without validating it again and without reading the fields
        // again.
        enableEditText();
        editProfile(EnteredFirstName, EnteredLastName, EnteredEmail, EnteredMobile,EnteredNewPwd,EnteredConfirmPwd);
    }
}
