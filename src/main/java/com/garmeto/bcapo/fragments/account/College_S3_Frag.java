/*
 * Third sign-up step for a college profile. The user picks one operation type (private, deemed or
 * government), any mix of approval bodies, a set of courses from CourseActivity, and the
 * appoint-counselor checkbox, then submits them to the server. Stored preferences pre-fill the
 * operation type and approvals and decide whether this is an edit. Clicks update education_board,
 * approved_by, selectedId and appoint_bcapo_as_counselor, which amazingStart validates and sends.
 * A successful reply goes either home (edit) or to OTP verification (new sign-up), and a network
 * error swaps the form for a retry layout.
 */
package com.garmeto.bcapo.fragments.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.SignUp2Model;
import com.garmeto.backend.model.courses.CourseBean;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.CourseActivity;
import com.garmeto.bcapo.activities.CreateProfile_StudentActivity;
import com.garmeto.bcapo.fragments.BasicFragment;
import com.garmeto.bcapo.views.CustomCheckBox;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;

import java.util.ArrayList;

public class College_S3_Frag extends BasicFragment implements View.OnClickListener, NoNetworkLayout.NoNetworkListener {

    private CreateProfile_StudentActivity mActivity;
    /**
     * Courses returned by CourseActivity; replaced wholesale on each result and checked for
     * emptiness before submission.
     */
    private ArrayList<CourseBean> mSelectedCourse = new ArrayList<>();
    private TextView mSelectedCourseCount;
    private NoNetworkLayout noNetworkLayout;
    private ConstraintLayout mCollegeS3Layout;

    CustomCheckBox OTHERSTxt, UGCTxt, AICTETxt;
    /**
     * Both preference values are read once, when the fragment instance is constructed.
     * institute_operation drives the operation-type preselection, and affiliated_to drives both
     * the approval preselection and isFromEdit.
     */
    private String institute_operation = UserPref.getInstance(getActivity()).getInstituteOperation();
    private String affiliated_to = UserPref.getInstance(getActivity()).getAffilatedTo();

    boolean isFromEdit = false;
    /**
     * Comma-separated ids of selected courses, rebuilt in onActivityResult and sent as the course
     * parameter; empty until a result arrives.
     */
    String selectedId = "";

    /**
     * approved_by is recomputed from the checkboxes on every submit click; education_board holds
     * the title of the chosen operation type.
     */
    String approved_by, education_board;
    TextView tvUniversityEt;
    /**
     * Toggled by the checkbox image and sent to the server as the text true or false.
     */
    private boolean appoint_bcapo_as_counselor;

    public College_S3_Frag() {

    }

    public static final College_S3_Frag getInstance(Bundle bundle) {
        College_S3_Frag college_s3_frag = new College_S3_Frag();
        college_s3_frag.setArguments(bundle);
        return college_s3_frag;
    }

    /**
     * Both onAttach overloads set the same field, so whichever one the platform calls, mActivity
     * holds the host only when it is the student profile activity, and null otherwise.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CreateProfile_StudentActivity) {
            mActivity = (CreateProfile_StudentActivity) context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CreateProfile_StudentActivity) {
            mActivity = (CreateProfile_StudentActivity) activity;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        OTHERSTxt = view.findViewById(R.id.OTHERSTxt);
        UGCTxt = view.findViewById(R.id.UGCTxt);
        AICTETxt = view.findViewById(R.id.AICTETxt);

        mSelectedCourseCount = view.findViewById(R.id.selectedCourseCount);
        mCollegeS3Layout = view.findViewById(R.id.collegeS3Layout);
        noNetworkLayout = view.findViewById(R.id.noNetworkLayout);
        noNetworkLayout.setNoNetworkListener(this);

        view.findViewById(R.id.appointBcapoImg).setOnClickListener(this);
        view.findViewById(R.id.amazingStartBtn).setOnClickListener(this);
        view.findViewById(R.id.selectCourseBtn).setOnClickListener(this);
        tvUniversityEt = view.findViewById(R.id.universityEt);

        // Listeners and preselection run after the checkbox fields above are bound, since
        // approvedBySelection uses those fields directly.
        selectColleageOrInstituteSelection();
        approvedBySelection();
        // A stored affiliation means the profile was filled in before, so a successful submit goes
        // home instead of to OTP verification.
        if (affiliated_to == null){
            isFromEdit = false;
        }else {
            isFromEdit = true;
        }

    }

    /**
     * Makes the three operation checkboxes behave like a radio group: each click selects one box,
     * clears the other two and records its title in education_board.
     */
    private void selectColleageOrInstituteSelection() {
        CustomCheckBox PrivateTxt = (CustomCheckBox) getView().findViewById(R.id.PrivateTxt);
        CustomCheckBox DeemedTxt = (CustomCheckBox) getView().findViewById(R.id.DeemedTxt);
        CustomCheckBox GovernmentTxt = (CustomCheckBox) getView().findViewById(R.id.GovernmentTxt);


        PrivateTxt.setOnClickListener(view -> {
            PrivateTxt.setSelected(true);
            DeemedTxt.setSelected(false);
            GovernmentTxt.setSelected(false);
            education_board = PrivateTxt.getTitleName();
        });

        DeemedTxt.setOnClickListener(view -> {
            PrivateTxt.setSelected(false);
            DeemedTxt.setSelected(true);
            GovernmentTxt.setSelected(false);
            education_board = DeemedTxt.getTitleName();
        });

        GovernmentTxt.setOnClickListener(view -> {
            PrivateTxt.setSelected(false);
            DeemedTxt.setSelected(false);
            GovernmentTxt.setSelected(true);
            education_board = GovernmentTxt.getTitleName();
        });


        // Preselect from the stored value by substring. The first match in the order Private,
        // Deemed, Government wins, and an unmatched or null value leaves all three clear.
        if (institute_operation != null) {
            if (institute_operation.contains("Private")) {
                PrivateTxt.setSelected(true);
            } else if (institute_operation.contains("Deemed")) {
                DeemedTxt.setSelected(true);
            } else if (institute_operation.contains("Government")) {
                GovernmentTxt.setSelected(true);
            }
        }

        // Seeds education_board from the preselection so an untouched form still submits a value;
        // with nothing selected it stays null and amazingStart rejects the submit.
        if (PrivateTxt.isSelected()) {
            education_board = PrivateTxt.getTitleName();
        } else if (DeemedTxt.isSelected()) {
            education_board = DeemedTxt.getTitleName();
        } else if (GovernmentTxt.isSelected()) {
            education_board = GovernmentTxt.getTitleName();
        }
    }

    /**
     * Unlike the operation type, approvals are independent toggles: each name found in
     * affiliated_to is preselected, so a stored value containing both AICTE and UGC selects two
     * boxes.
     */
    private void approvedBySelection() {

        if (affiliated_to != null) {
            if (affiliated_to.contains("AICTE")) {
                AICTETxt.setSelected(true);
            }

            if (affiliated_to.contains("UGC")) {
                UGCTxt.setSelected(true);
            }

            if (affiliated_to.contains("OTHERS")) {
                OTHERSTxt.setSelected(true);
            }
        }

        OTHERSTxt.setOnClickListener(view -> {
            if (OTHERSTxt.isSelected()) {
                OTHERSTxt.setSelected(false);
            } else {
                OTHERSTxt.setSelected(true);
            }

        });

        UGCTxt.setOnClickListener(view -> {
            if (UGCTxt.isSelected()) {
                UGCTxt.setSelected(false);
            } else {
                UGCTxt.setSelected(true);
            }

        });

        AICTETxt.setOnClickListener(view -> {

            if (AICTETxt.isSelected()) {
                AICTETxt.setSelected(false);
            } else {
                AICTETxt.setSelected(true);
            }

        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.amazingStartBtn:
                getApprovedByValue();
                break;

            // Flips the flag and shows the matching drawable so the image mirrors the value that
            // will be sent.
            case R.id.appointBcapoImg:
                appoint_bcapo_as_counselor = !appoint_bcapo_as_counselor;
                ImageView appointBCapoImg = getView().findViewById(R.id.appointBcapoImg);
                if (appoint_bcapo_as_counselor) {
                    appointBCapoImg.setImageResource(R.drawable.active_check_box);
                } else {
                    appointBCapoImg.setImageResource(R.drawable.inactive_check_box);
                }
                break;

            case R.id.selectCourseBtn:
                Intent intent = new Intent(getActivity(), CourseActivity.class);
                intent.putExtra("from", "");
                // Request code 100 is matched in onActivityResult; any other code or a cancelled
                // result leaves the previous course selection in place.
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The returned list replaces the old selection entirely.
                mSelectedCourse = data.getParcelableArrayListExtra("selectedCourse");
                int size = mSelectedCourse.size();
                String cName = "";
                // The count label reflects every returned entry, including any not flagged as
                // selected.
                if (size == 0) {
                    mSelectedCourseCount.setVisibility(View.GONE);
                } else {
                    mSelectedCourseCount.setVisibility(View.VISIBLE);
                    mSelectedCourseCount.setText(size + " Courses Selected");
                }

                // Build a comma separated id list and a display list of the selected courses
                selectedId = "";
                // Only non-null beans flagged as selected contribute. For example, selected
                // courses with ids 4 and 7 named A and B give selectedId 4,7 and the label A, B.
                for (int i = 0; i < size; i++) {
                    CourseBean courseBean = mSelectedCourse.get(i);
                    if (courseBean != null) {
                        if (courseBean != null && courseBean.isSelected()) {
                            int id = courseBean.getCourse_id();
                            String name = courseBean.getCourse_name();
                            // A one-entry list is written directly. Otherwise a separator goes
                            // before each id after the first one appended, so leading unselected
                            // entries add no stray separator.
                            if (i == 0 && size == 1) {
                                selectedId = "" + id;
                                cName = "" + name;
                            } else {
                                if (!selectedId.isEmpty()) {
                                    selectedId = selectedId + ",";
                                    cName = cName + ", ";
                                }
                                selectedId = selectedId + id;
                                cName = cName + name;
                            }
                        }
                    }
                }
                tvUniversityEt.setText(cName);
            }
        }
    }

    /**
     * Joins the titles of ticked approval boxes with single spaces in the fixed order AICTE, UGC,
     * OTHERS. For example, with UGC and OTHERS ticked the result is the UGC title, a space, then
     * the OTHERS title; with none ticked approved_by is empty and the submit is rejected.
     */
    private void getApprovedByValue() {

        approved_by = "";
        if (AICTETxt.isSelected()) {
            approved_by = AICTETxt.getTitleName();
        }

        if (UGCTxt.isSelected()) {
            if (ValidationUtil.isEmpty(approved_by)) {
                approved_by = UGCTxt.getTitleName();
            } else {
                approved_by = approved_by + " " + UGCTxt.getTitleName();
            }
        }

        if (OTHERSTxt.isSelected()) {
            if (ValidationUtil.isEmpty(approved_by)) {
                approved_by = OTHERSTxt.getTitleName();
            } else {
                approved_by = approved_by + " " + OTHERSTxt.getTitleName();
            }
        }

        amazingStart();
    }


    /**
     * Validates courses, then operation type, then approvals, showing a toast and returning at the
     * first failure so no request is sent. tryAgainClick re-enters here and reuses the last
     * computed approved_by without rereading the checkboxes.
     */
    private void amazingStart() {

        if (mSelectedCourse == null || mSelectedCourse.size() == 0) {
            Alerts.showToastAtTop(getActivity(), "Please select courses.");
            return;
        }

        if (ValidationUtil.isEmpty(education_board)) {
            Alerts.showToastAtTop(getActivity(), R.string.all_fields_required);
            return;
        }

        if (ValidationUtil.isEmpty(approved_by)) {
            Alerts.showToastAtTop(getActivity(), R.string.all_fields_required);
            return;
        }
        String accessCode = UserPref.getInstance(getActivity()).getUserAccessToken();

        CallbackContext callbackContext = new CallbackContext<SignUp2Model>() {

            @Override
            public void onNext(SignUp2Model value) {
                Log.i("", "");
                String verificationId = "";

                // The verification id stays empty when the reply carries no account_verification
                // block.
                if (value.getData().getAccount_verification() != null) {
                    verificationId = value.getData().getAccount_verification().getVerification_id();
                }

                if (getView() == null && getActivity() == null) return;

                // Edit flow: confirm, open home and finish the host. New sign-up: mark the OTP
                // step as pending and store the verification id before opening the OTP screen with
                // that id.
                if (isFromEdit) {
                    Alerts.showToastAtTop(getActivity(), "Profile Saved Successfully");
                    IntentUtil.openHome(getActivity(), "", true);
                    getActivity().finish();
                } else {
                    UserPref.getInstance(getActivity()).setUserSignupLoginStatus(UserPref.SIGN_UP_OTP_VERICATION_NOT_DONE);
                    UserPref.getInstance(getActivity()).setVerificationId(verificationId);
                    IntentUtil.openOtp(getActivity(), true, false, "", false, "", "", "", "", verificationId);
                }
            }

            @Override
            public void onError(Throwable error) {
                // The form is hidden only when Alerts decides to show the no-network layout;
                // tryAgainClick makes it visible again.
                if (Alerts.showNoNetworkLayout(getActivity(), error, noNetworkLayout)) {
                    mCollegeS3Layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete(String tag) {
            }
        };
        // The callback gets the activity as its context before the request starts.
        callbackContext.setContext(getActivity());

        // Argument order: access token, operation type, course ids, approvals, then the counselor
        // flag as the text true or false.
        HttpImp.signUpStage3College(callbackContext, accessCode, education_board,selectedId , approved_by, "" + appoint_bcapo_as_counselor);
    }

    @Override
    public void tryAgainClick() {
        mCollegeS3Layout.setVisibility(View.VISIBLE);
        amazingStart();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.frag_createprofile_college_s3;
    }
}
