/*
 * Builds a verification-request dialog whose text depends on the user category stored in UserPref.
 * For "STUDENT" it shows the student's class, school and address, and for "PARENT" it shows
 * company, designation and a declaration naming the child described by the fragment arguments. The
 * button handler branches on the same category: a student calls HttpImp.verifyStudentProfile, and
 * a parent calls HttpImp.verifyMyFriendsProfile with their own user id. Both close the dialog on
 * success and toast on failure. For any other category, neither branch runs, so the texts stay as
 * inflated and the button does nothing.
 */
package com.garmeto.bcapo.fragments.home;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.backend.util.Util;
import com.garmeto.bcapo.R;
import com.garmeto.util.CommonUtil;
import com.garmeto.util.GlideUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentDialogVerifyUserProfile extends DialogFragment {
    private Dialog mDialogs;
    /**
     * These four fields are filled from the arguments in onCreateDialog before initView runs, so
     * the parent-branch text can use them.
     */
    String childName = "";
    String childSchoolName = "";
    String schoolLocation = "";
    String childCurrentClass = "";
    /**
     * Company and designation are read from UserPref only in the parent branch.
     */
    String parentCompany = "";
    String parentDesignation = "";
    /**
     * Read once in initView and checked again inside the click handler, so both decisions use the
     * same category.
     */
    String mUserCategory = "";
    Context mContext;
    String userName = "";

    public static FragmentDialogVerifyUserProfile getInstance(Bundle bundle) {
        FragmentDialogVerifyUserProfile fragment = new FragmentDialogVerifyUserProfile();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_verify_user_profile, null, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // A missing key yields null, and string concatenation in the parent declaration would then
        // print "null".
        childName = getArguments().getString("child_name");
        childSchoolName = getArguments().getString("school_name");
        schoolLocation = getArguments().getString("school_location");
        childCurrentClass = getArguments().getString("current_class");
        mDialogs = new Dialog(getActivity());
        mDialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogs.setContentView(view);
        mDialogs.setCanceledOnTouchOutside(true);
        Window window = mDialogs.getWindow();
        int dialogWidthPx = getResources().getDimensionPixelOffset(R.dimen.verify_profile_dialog_pic_width);
        window.setLayout(dialogWidthPx, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(0));

        initView(view);

        return mDialogs;
    }

    private void initView(View view) {
        TextView currentSchoolAndLocationTxt = (TextView) view.findViewById(R.id.currentSchoolAndLocationTxt);
        TextView selfDeclarationTxt = (TextView) view.findViewById(R.id.selfDeclarationTxt);
        TextView userProfileStudyingValue = (TextView) view.findViewById(R.id.userProfileStudyingValue);
        final TextView userProfileName = (TextView) view.findViewById(R.id.userProfileName);
        TextView tvVerifyDialogTitle = (TextView) view.findViewById(R.id.tvVerifyDialogTitle);
        TextView userProfileStudying = (TextView) view.findViewById(R.id.userProfileStudying);
        CircleImageView userProfileImage = (CircleImageView) view.findViewById(R.id.userProfileImage);
        final Button verifyProfileBtn = (Button) view.findViewById(R.id.verifyMyProfileBtn);

        UserPref prefs = UserPref.getInstance(getActivity());
        mUserCategory = prefs.getUserCategory();
        userName = prefs.getUserFirstName() + " " + prefs.getUserLastName();

        // The stored profile image path goes through Util.getManagedUrl before Glide loads it into
        // the circle view, with R.drawable.profile_image passed as the drawable resource.
        GlideUtil.loadImageFromFragment(this, userProfileImage, Util.getManagedUrl(prefs.getProfile_image()), R.drawable.profile_image);

        userProfileName.setText(CommonUtil.htmlText(userName));

        String mSelfDeclaration;
        // equalsIgnoreCase lets "student" or "Student" take this branch too.
        if (mUserCategory.equalsIgnoreCase("STUDENT")) {
            tvVerifyDialogTitle.setText("Verify My Profile");
            // "Class  " (with two spaces) is the first part and the studying-in value is the
            // second, with R.color.black passed for the span.
            ResUtil.doColorSpanForFirstString(userProfileStudyingValue.getContext(), "Class  ", prefs.getStudying_in(), userProfileStudyingValue, R.color.black);
            mSelfDeclaration = "I <b>" + prefs.getUserFirstName() + " " + prefs.getUserLastName() + "</b> studying in " + prefs.getStudying_in() + " is requesting you to Verify My Profile";

            selfDeclarationTxt.setText(CommonUtil.htmlText(mSelfDeclaration));
            currentSchoolAndLocationTxt.setText(CommonUtil.htmlText("<b>" + prefs.getCurrent_school() + "</b>" + ", " + prefs.getCurrentSchoolAddress()));
            verifyProfileBtn.setText("Verify My Profile");
        } else if (mUserCategory.equalsIgnoreCase("PARENT")) {
            String gender = prefs.getUserGender();
            String userGender;
            // A null gender becomes "" so the comparison below cannot throw.
            if (gender == null) {
                gender = "";
            }
            // Only "M" or "m" gives "Father"; every other value, including an empty or missing
            // gender, gives "Mother".
            if (gender.equalsIgnoreCase("M")) {
                userGender = "Father";
            } else {
                userGender = "Mother";
            }
            parentCompany = prefs.getParentCurrentCompany();
            parentDesignation = prefs.getParentDesignation();
            tvVerifyDialogTitle.setTextColor(ResUtil.getColor(getResources(), R.color.greyish_brown));
            ResUtil.doColorSpanForSecondString(getActivity(), "Verify MyChild - ", "School Connect", tvVerifyDialogTitle, R.color.black);
            userProfileStudying.setText(parentCompany);
            userProfileStudyingValue.setText(parentDesignation);
            selfDeclarationTxt.setTextColor(ResUtil.getColor(getResources(), R.color.warm_grey));
            ResUtil.doColorSpanForSecondString(getActivity(), childSchoolName + ", ", schoolLocation, currentSchoolAndLocationTxt, R.color.not_Verified_text);
            // Names and class use the color #313131 and the parent role uses #84b8e3. The markup
            // is rendered with Html.fromHtml, not CommonUtil.htmlText.
            mSelfDeclaration = "I <font color=#313131>" + userName + "</font> <font color=#84b8e3>" + userGender + "</font> of <font color=#313131>" + childName + "</font> studying in <font color=#313131> class " + childCurrentClass + "</font> is requesting you to Verify Profile";
            selfDeclarationTxt.setText(Html.fromHtml(mSelfDeclaration));
            verifyProfileBtn.setText("Verify My Child");

        }

        verifyProfileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String accessToken = UserPref.getInstance(getActivity()).getUserAccessToken();
                // Read when the button is pressed and captured by the student callback, which
                // stores this same value back through setVerificationId once the request succeeds.
                String userId1 = UserPref.getInstance(getActivity()).getVerificationId();


                if (mUserCategory.equalsIgnoreCase("STUDENT")) {

                    CallbackContext<BaseModel> callback = new CallbackContext<BaseModel>() {
                        @Override
                        public void onNext(BaseModel baseModel) {
                            if (getActivity() != null) {
                                UserPref.getInstance(getActivity()).setVerificationId(userId1);
                                Alerts.showToastAtTop(getActivity(), "Verification request is sent.");
                                dismiss();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (getActivity() != null) {
                                Alerts.showToastAtTop(getActivity(), "Verification request is failed.");
                            }
                        }

                        @Override
                        public void onComplete(String result) {
                        }
                    };
                    callback.setContext(getActivity());

                    // The student request carries only the access token.
                    HttpImp.verifyStudentProfile(callback, accessToken);
                } else if (mUserCategory.equalsIgnoreCase("PARENT")) {
                    // The parent path reuses the friends-verification endpoint, passing the
                    // parent's own user id where the friends dialog passes its comma-joined id
                    // list.
                    String userId = UserPref.getInstance(getActivity()).getUserId();

                    CallbackContext<BaseModel> callback = new CallbackContext<BaseModel>() {
                        @Override
                        public void onNext(BaseModel baseModel) {
                            if (getActivity() == null) {
                                return;
                            }
                            // Unlike the student path, this one checks the reply's success flag. A
                            // reply with the flag false shows the failure toast and leaves the
                            // dialog open.
                            if (baseModel.isSuccess()) {
                                Alerts.showToastAtTop(getActivity(), "Verification request is sent.");
                                dismiss();
                            } else {
                                Alerts.showToastAtTop(getActivity(), "Verification request is failed.");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i("", "" + e.getMessage());
                            if (getActivity() != null) {
                                Alerts.showToastAtTop(getActivity(), "Verification request is failed.");
                            }
                        }

                        @Override
                        public void onComplete(String result) {
                            Log.i("", "" + result);
                        }
                    };
                    callback.setContext(getActivity());

                    HttpImp.verifyMyFriendsProfile(callback, accessToken, userId);
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
