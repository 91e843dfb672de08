/*
 * Runs the third school step of sign-up or profile editing: it shows board, class range,
 * affiliation and stream choices, prefills them from UserPref, and submits them with
 * HttpImp.signUpStage3. onViewCreated binds the views, starts an asynchronous fetch of the class
 * list and wires each choice group; that list later feeds the from/to popups and the lookup from
 * class text to id. The submit button runs getApprovedByValue, which stores the joined affiliation
 * string and then calls amazingStart to validate and send. A network error swaps the form for a
 * no-network layout whose retry calls amazingStart again. Whether saved streams exist decides
 * between returning home and opening OTP verification after a successful save.
 */
package com.garmeto.bcapo.fragments.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.ParseSchoolCollageStandard;
import com.garmeto.backend.model.SchoolCollageStandardBean;
import com.garmeto.backend.model.SignUp2Model;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.CreateProfile_StudentActivity;
import com.garmeto.bcapo.fragments.BasicFragment;
import com.garmeto.bcapo.views.CustomCheckBox;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.popups.StandardPopupWindow;
import com.garmeto.util.CommonUtil;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;

import java.util.List;

public class School_S3_Frag extends BasicFragment implements View.OnClickListener, NoNetworkLayout.NoNetworkListener {

      /**
       * Set in onViewCreated from whether saved streams were present; it chooses the success path
       * in amazingStart and whether removing a selected stream asks for confirmation.
       */
      private boolean isFromEdit = false;
      /**
       * Starts true to match an initially ticked box; onClick flips it and amazingStart sends it
       * as the text "true" or "false".
       */
      private boolean appoint_bcapo_as_counselor = true;
      private EditText toET, fromET;
      private CreateProfile_StudentActivity mActivity;
      /**
       * Holds the title of the one selected board; stays unset until a board is preselected or
       * tapped, and amazingStart refuses to submit while it is empty.
       */
      private String education_board;
      /**
       * Filled asynchronously with the SCHOOL section of the class list; it stays null until a
       * response arrives, and both class fields refuse to open a popup while it is null.
       */
      private List<SchoolCollageStandardBean> mSelectedStandardList;
      private NoNetworkLayout noNetworkLayout;
      private ConstraintLayout mSchS3Layout;
      /**
       * Set together by showAlertDialog to mark which stream the last confirmation was for; a
       * later tap on that stream while it is selected deselects it without asking again.
       */
      private boolean isScience = false, isCommerce = false, isArts = false;
      /**
       * Saved values read from UserPref when the fragment object is built; each one prefills a
       * choice group or class field in onViewCreated, and streams also decides isFromEdit.
       */
      String streams = UserPref.getInstance(getActivity()).getStreams();
      String board = UserPref.getInstance(getActivity()).getEducationBoard();
      String affilatedTo = UserPref.getInstance(getActivity()).getAffilatedTo();
      String schCollClassFrom = UserPref.getInstance(getActivity()).getSchoolCollFrom();
      String schCollClassTo = UserPref.getInstance(getActivity()).getSchoolCollTo();
      /**
       * approved_by is written by getApprovedByValue just before amazingStart reads it; from and
       * to record the last popup picks.
       */
      String approved_by, from, to;
      CustomCheckBox AICTExt,UGCxt,NOSTxt,OTHERSTxt;

    public School_S3_Frag() {
    }

    /**
     * Builds the fragment and attaches the given extras as its arguments.
     */
    public static final School_S3_Frag getInstance(Bundle extras) {

        School_S3_Frag frag = new School_S3_Frag();
        frag.setArguments(extras);
        return frag;
    }

    @Override
    public void onAttach(Context context) {
        // This overload and the Activity one below cover both attach callbacks; mActivity is set
        // only when the host is CreateProfile_StudentActivity and is otherwise left null.
        super.onAttach(context);
        if (context instanceof CreateProfile_StudentActivity) {
            mActivity = (CreateProfile_StudentActivity)context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CreateProfile_StudentActivity) {
            mActivity = (CreateProfile_StudentActivity)activity;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AICTExt = (CustomCheckBox)view.findViewById(R.id.AICTExt);
        UGCxt = (CustomCheckBox)view.findViewById(R.id.UGCxt);
        NOSTxt = (CustomCheckBox)view.findViewById(R.id.NOSTxt);
        OTHERSTxt = (CustomCheckBox)view.findViewById(R.id.OTHERSTxt);
        toET = (EditText)view.findViewById(R.id.toET);
        fromET = (EditText)view.findViewById(R.id.fromET);
        mSchS3Layout = (ConstraintLayout)view.findViewById(R.id.schoolS3Layout);
        noNetworkLayout = (NoNetworkLayout)view.findViewById(R.id.noNetworkLayout);
        // The fragment itself receives the retry tap through tryAgainClick.
        noNetworkLayout.setNoNetworkListener(this);

        TextView streamProvidedTxt = (TextView)getView().findViewById(R.id.streamProvidedTxt);
        ResUtil.doColorSpanForSecondString(getActivity(),"Streams Provided at school ","(can select multiple)", streamProvidedTxt, R.color.pinkish_grey);

        TextView tcTxt = (TextView)view.findViewById(R.id.tcTxt);
        ResUtil.doColorSpanForSecondString(getActivity(),"Bcapo ","Team is excited to have long term association with your lovely presence and business.", tcTxt, R.color.pinkish_grey);

        // Saved class names are shown as text only; their ids are attached later by getFromToId
        // once the class list has loaded.
        fromET.setText(schCollClassFrom);
        toET.setText(schCollClassTo);

        // The fields are not focusable, so a tap goes to onClick and opens the class popup instead
        // of a keyboard.
        toET.setOnClickListener(this);
        toET.setFocusable(false);
        fromET.setOnClickListener(this);
        fromET.setFocusable(false);
        view.findViewById(R.id.appointBcapoImg).setOnClickListener(this);
        view.findViewById(R.id.amazingStartBtn).setOnClickListener(this);

        // Order matters: the checkbox fields used by createApprovedBySelection are bound above,
        // and getStreamProvidedSelection must run before the streams test, because it resets the
        // saved value to an empty string, which is still non-null and so keeps isFromEdit true.
        getSchoolCollageStandard();
        createBoardSelection();
        createApprovedBySelection();
        getStreamProvidedSelection();
        if (streams == null) {
            isFromEdit = false;
        } else {
            isFromEdit = true;
        }
    }

    private void getSchoolCollageStandard() {

        // Only onNext stores a result; on error the list stays null and the next tap on either
        // class field starts this request again.
        HttpImp.getSchoolCollageStandard(new RequestCallback<ParseSchoolCollageStandard>() {
            @Override
            public void onNext(ParseSchoolCollageStandard schoolColageStandard) {
                Log.i("","");
                mSelectedStandardList = schoolColageStandard.getData().getSCHOOL();
            }

            @Override
            public void onError(Throwable e) {
                Log.i("","");
            }

            @Override
            public void onComplete(String msg) {
                Log.i("","");
            }
        });
    }

    /**
     * Matches the shown class names against the loaded list and stores each match's id as the
     * field's tag, so prefilled names get ids just like popup picks; with either field empty or
     * the list not loaded, tags stay as they were and amazingStart may see -1.
     */
    private void getFromToId() {
        String fromName = fromET.getText().toString();
        String toName = toET.getText().toString();
        if (!ValidationUtil.isEmpty(fromName) && !ValidationUtil.isEmpty(toName)
                && mSelectedStandardList != null) {
            for (SchoolCollageStandardBean data : mSelectedStandardList) {
                if (data.getValue().equals(fromName)) {
                    fromET.setTag(Integer.valueOf(data.getId()));
                }
                if (data.getValue().equals(toName)) {
                    toET.setTag(Integer.valueOf(data.getId()));
                }
            }
        }
    }

    /**
     * Makes the four board boxes act like radio buttons: each tap selects one box, clears the
     * other three and records its title in education_board.
     */
    private void createBoardSelection() {
        CustomCheckBox iTxt = (CustomCheckBox) getView().findViewById(R.id.ICSETxt);
        CustomCheckBox cbseTxt = (CustomCheckBox) getView().findViewById(R.id.CBSETxt);
        CustomCheckBox iGCSE = (CustomCheckBox) getView().findViewById(R.id.IGCSETxt);
        CustomCheckBox stateBoardTxt = (CustomCheckBox) getView().findViewById(R.id.STATEBOARDTxt);

        iTxt.setOnClickListener(v -> {
            iTxt.setSelected(true);
            cbseTxt.setSelected(false);
            iGCSE.setSelected(false);
            stateBoardTxt.setSelected(false);
            education_board = iTxt.getTitleName();
        });
        cbseTxt.setOnClickListener(v -> {
            iTxt.setSelected(false);
            cbseTxt.setSelected(true);
            iGCSE.setSelected(false);
            stateBoardTxt.setSelected(false);
            education_board = cbseTxt.getTitleName();
        });
        iGCSE.setOnClickListener(v -> {
            iTxt.setSelected(false);
            cbseTxt.setSelected(false);
            iGCSE.setSelected(true);
            stateBoardTxt.setSelected(false);
            education_board = iGCSE.getTitleName();
        });
        stateBoardTxt.setOnClickListener(v -> {
            iTxt.setSelected(false);
            cbseTxt.setSelected(false);
            iGCSE.setSelected(false);
            stateBoardTxt.setSelected(true);
            education_board = stateBoardTxt.getTitleName();
        });

        // The saved board is compared ignoring case, so "cbse" selects the CBSE box; an unknown
        // value leaves every box cleared and education_board unset.
        if (board != null) {
            if (board.equalsIgnoreCase("ICSE")) {
                iTxt.setSelected(true);
            } else if (board.equalsIgnoreCase("CBSE")) {
                cbseTxt.setSelected(true);
            } else if (board.equalsIgnoreCase("IGCSE")) {
                iGCSE.setSelected(true);
            } else if (board.equalsIgnoreCase("STATE BOARD")) {
                stateBoardTxt.setSelected(true);
            } else {
                iTxt.setSelected(false);
                cbseTxt.setSelected(false);
                iGCSE.setSelected(false);
                stateBoardTxt.setSelected(false);
            }
        }

        // Copies the preselected box's title into education_board so a saved board can be
        // submitted without being tapped again.
        if (iTxt.isSelected()) {
            education_board = iTxt.getTitleName();
        } else if (cbseTxt.isSelected()) {
            education_board = cbseTxt.getTitleName();
        } else if (iGCSE.isSelected()) {
            education_board = iGCSE.getTitleName();
        } else if (stateBoardTxt.isSelected()) {
            education_board = stateBoardTxt.getTitleName();
        }
    }

    /**
     * Preselects boxes by substring, so a saved value such as "AICTE UGC" ticks both AICTE and
     * UGC; the saved value is then emptied so the prefill happens only once.
     */
    private void createApprovedBySelection() {

        if (affilatedTo!=null){
            if (affilatedTo.contains("AICTE")){
                AICTExt.setSelected(true);
            }
            if (affilatedTo.contains("UGC")){
                UGCxt.setSelected(true);
            }
            if (affilatedTo.contains("NOS")){
                NOSTxt.setSelected(true);
            }
            if (affilatedTo.contains("OTHERS")){
                OTHERSTxt.setSelected(true);
            }
        }
        affilatedTo = "";

        // Unlike the boards, these four boxes toggle independently, so any mix can be selected.
        AICTExt.setOnClickListener(v -> {
            if (AICTExt.isSelected()) {
                AICTExt.setSelected(false);
            } else {
                AICTExt.setSelected(true);
            }
        });

        UGCxt.setOnClickListener(v -> {
            if (UGCxt.isSelected()) {
                UGCxt.setSelected(false);
            } else {
                UGCxt.setSelected(true);
            }
        });

        NOSTxt.setOnClickListener(v -> {
            if (NOSTxt.isSelected()) {
                NOSTxt.setSelected(false);
            } else {
                NOSTxt.setSelected(true);
            }
        });

        OTHERSTxt.setOnClickListener(v -> {
            if (OTHERSTxt.isSelected()) {
                OTHERSTxt.setSelected(false);
            } else {
                OTHERSTxt.setSelected(true);
            }
        });
    }

    /**
     * Wires the three stream boxes, returns the titles currently selected joined by commas, and on
     * its first call applies the saved streams; amazingStart calls it again only to read the
     * selection, re-registering the same listeners.
     */
    private String getStreamProvidedSelection() {
        CustomCheckBox scienceTxt = (CustomCheckBox) getView().findViewById(R.id.SCIENCETxt);
        CustomCheckBox commerceTxt = (CustomCheckBox) getView().findViewById(R.id.COMMERCETxt);
        CustomCheckBox artsTxt = (CustomCheckBox) getView().findViewById(R.id.ARTSTxt);

        // A tap on an unselected box selects it; a tap on a selected one in edit mode asks for
        // confirmation through showAlertDialog unless that stream's flag is already set, while
        // outside edit mode it just deselects.
        scienceTxt.setOnClickListener(v -> {
            if (scienceTxt.isSelected()) {
                if (!isScience) {
                    if (isFromEdit) {
                        showAlertDialog(true, false, false);
                    } else {
                        scienceTxt.setSelected(false);
                    }
                } else {
                    scienceTxt.setSelected(false);
                }
            } else {
                scienceTxt.setSelected(true);
            }
        });

        commerceTxt.setOnClickListener(v -> {
            if (commerceTxt.isSelected()) {
                if (!isCommerce) {
                    if (isFromEdit) {
                        showAlertDialog(false, true, false);
                    } else {
                        commerceTxt.setSelected(false);
                    }
                } else {
                    commerceTxt.setSelected(false);
                }
            } else {
                commerceTxt.setSelected(true);
            }
        });
        artsTxt.setOnClickListener(v -> {
            if (artsTxt.isSelected()) {
                if (!isArts) {
                    if (isFromEdit) {
                        showAlertDialog(false, false, true);
                    } else {
                        artsTxt.setSelected(false);
                    }
                } else {
                    artsTxt.setSelected(false);
                }
            } else {
                artsTxt.setSelected(true);
            }
        });
        // The string is built before the saved streams are applied, so the value returned from
        // onViewCreated ignores the prefill; that call's result is discarded anyway. Example:
        // first and third boxes selected give "<first title>,<third title>".
        String streams = "";
        if (scienceTxt.isSelected()) {
            streams = scienceTxt.getTitleName();
        }
        if (commerceTxt.isSelected()) {
            streams = ValidationUtil.isEmpty(streams) ? commerceTxt.getTitleName() : streams + "," + commerceTxt.getTitleName();
        }
        if (artsTxt.isSelected()) {
            streams = ValidationUtil.isEmpty(streams) ? artsTxt.getTitleName() : streams + "," + artsTxt.getTitleName();
        }

        // Substring matching, so a saved "SCIENCE,ARTS" selects science and arts; clearing
        // this.streams to "" stops later calls from reselecting boxes the user has removed.
        if (this.streams!=null){
            if (this.streams.contains("SCIENCE")){
                scienceTxt.setSelected(true);
            }
            if (this.streams.contains("COMMERCE")){
                commerceTxt.setSelected(true);
            }
            if (this.streams.contains("ARTS")){
                artsTxt.setSelected(true);
            }
            this.streams = "";
        }
        return streams;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.appointBcapoImg:
                // Flips the flag and swaps the checkbox image to match the new state.
                appoint_bcapo_as_counselor = !appoint_bcapo_as_counselor;
                ImageView appointImg = (ImageView) getView().findViewById(R.id.appointBcapoImg);
                if (appoint_bcapo_as_counselor) {
                    appointImg.setImageResource(R.drawable.active_check_box);
                } else {
                    appointImg.setImageResource(R.drawable.inactive_check_box);
                }
                break;
            case R.id.amazingStartBtn:
                // Submission goes through getApprovedByValue first so approved_by is fresh before
                // amazingStart validates it.
                getApprovedByValue();
                break;
            case R.id.toET:
                // Without the class list no popup can be built, so the tap only starts a new fetch
                // and the user must tap again after it arrives.
                if (mSelectedStandardList == null) {
                    getSchoolCollageStandard();
                    return;
                }

                // The popup's y value is the distance from the field's bottom edge to the bottom
                // of the screen, less a margin; for example a 1920 px screen, a field top at 1200
                // and height 100 give 620 before the margin is taken off.
                int[] toXY = new int[2];
                toET.getLocationInWindow(toXY);
                final StandardPopupWindow window = new StandardPopupWindow(getActivity(), 
                            mSelectedStandardList, 200);

                int deviceHeight = CommonUtil.getDeviceHeight(getActivity());
                int y = deviceHeight - toXY[1] - toET.getHeight();
                int marginTop = getResources().getDimensionPixelSize(R.dimen.signup_2_popup_margintop);
                window.show(toET, Gravity.TOP, toET.getWidth(), y - marginTop);
                // A pick shows the value in black, stores its id as the tag for amazingStart and
                // closes the popup.
                window.setOnStandardPopupItemSelect(new StandardPopupWindow.OnStandardPopupItemSelect() {
                    @Override
                    public void onStandardPopupItemSelect(SchoolCollageStandardBean data) {
                        toET.setTextColor(ResUtil.getColor(getResources(), R.color.black));
                        toET.setText(data.getValue());
                        toET.setTag(Integer.valueOf(data.getId()));
                        to = data.getValue();
                        window.dismiss();
                    }
                });
                break;
            case R.id.fromET:
                if (mSelectedStandardList == null) {
                    getSchoolCollageStandard();
                    return;
                }

                // Same placement as the To field but measured from this field, with the x offset
                // shifted left by a dimension margin.
                int[] xy = new int[2];
                fromET.getLocationInWindow(xy);
                final StandardPopupWindow windowf = new StandardPopupWindow(getActivity(), 
                            mSelectedStandardList, 200);

                int deviceHeightf = CommonUtil.getDeviceHeight(getActivity());
                int yf = deviceHeightf - xy[1] - fromET.getHeight();
                int marginTopf = getResources().getDimensionPixelSize(R.dimen.signup_2_popup_margintop);
                int marginLeft = getResources().getDimensionPixelSize(R.dimen.signup_2_popup_marginLeft);
                windowf.show(toET, Gravity.TOP, -marginLeft, yf - marginTopf);
                // Mirrors the To handler: the chosen value, its id tag and the from field are
                // updated and the popup closes.
                windowf.setOnStandardPopupItemSelect(new StandardPopupWindow.OnStandardPopupItemSelect() {
                    @Override
                    public void onStandardPopupItemSelect(SchoolCollageStandardBean data) {
                        fromET.setTextColor(ResUtil.getColor(getResources(), R.color.black));
                        fromET.setText(data.getValue());
                        fromET.setTag(Integer.valueOf(data.getId()));
                        from = data.getValue();
                        windowf.dismiss();
                    }
                });
                break;
        }
    }
        /**
         * Joins the titles of the ticked affiliation boxes with single spaces in fixed order; for
         * example the first and third ticked give "<first title> <third title>", and none ticked
         * leaves an empty string that amazingStart rejects.
         */
        private void getApprovedByValue() {
        String approvedBy = "";
        if (AICTExt.isSelected()) {
            approvedBy = AICTExt.getTitleName();
        }
        if (UGCxt.isSelected()) {
            if (ValidationUtil.isEmpty(approvedBy)) {
                approvedBy = UGCxt.getTitleName();
            } else {
                approvedBy = approvedBy + " " + UGCxt.getTitleName();
            }
        }
        if (NOSTxt.isSelected()) {
            if (ValidationUtil.isEmpty(approvedBy)) {
                approvedBy = NOSTxt.getTitleName();
            } else {
                approvedBy = approvedBy + " " + NOSTxt.getTitleName();
            }
        }
        if (OTHERSTxt.isSelected()) {
            if (ValidationUtil.isEmpty(approvedBy)) {
                approvedBy = OTHERSTxt.getTitleName();
            } else {
                approvedBy = approvedBy + " " + OTHERSTxt.getTitleName();
            }
        }
        this.approved_by = approvedBy;
        amazingStart();
    }

    /**
     * Checks run in order and the first failure shows a toast and stops: board present, both class
     * ids found, From id below To id, affiliation present.
     */
    private void amazingStart() {
        // Refreshes the tags from the current text before reading them; a tag of -1 marks a class
        // with no id.
        getFromToId();
        String streams = getStreamProvidedSelection();

        int fromId = -1;
        if (fromET.getTag() != null) {
            fromId = (int) fromET.getTag();
        }

        int toId = -1;
        if (toET.getTag() != null) {
            toId = (int) toET.getTag();
        }

        if (ValidationUtil.isEmpty(education_board)) {
            Alerts.showToastAtTop(getActivity(), R.string.all_fields_required);
            return;
        }

        if (fromId == -1 || toId == -1) {
            Alerts.showToastAtTop(getActivity(), R.string.all_fields_required);
            return;
        }

        // Treats a higher id as a higher class, so equal ids are rejected too; for example From 5
        // and To 5 fails.
        if(fromId >= toId){
            Alerts.showToastAtTop(getActivity(), "To Class must be higher than From Class");
            return;
        }

        if (ValidationUtil.isEmpty(approved_by)) {
            Alerts.showToastAtTop(getActivity(), R.string.all_fields_required);
            return;
        }

        // The request uses the stored access token; streams is passed in two argument slots.
        String user_token = UserPref.getInstance(getActivity()).getUserAccessToken();
        CallbackContext careerLayerRequest5 = new CallbackContext<SignUp2Model>() {

            @Override
            public void onNext(SignUp2Model data) {
                Log.i("","");

                // The response can arrive after the screen is gone, so it returns early in that
                // case before touching UI.
                if (getView()==null && getActivity()==null){
                    return;
                }

                // The verification id defaults to empty and is replaced only when the response
                // includes account verification data.
                String verification_updated_at ="";
                if (data.getData().getAccount_verification()!=null) {
                    verification_updated_at = data.getData().getAccount_verification().getVerification_id();
                }

                // Edit mode saves and returns home, closing this activity; sign-up marks OTP as
                // pending, stores the verification id and opens the OTP screen with it.
                if (isFromEdit) {
                    Alerts.showToastAtTop(getActivity(), "Profile Saved Successfully");
                    IntentUtil.openHome(getActivity(), "", true);
                    getActivity().finish();
                } else {
                    UserPref.getInstance(getActivity()).setUserSignupLoginStatus(UserPref.SIGN_UP_OTP_VERICATION_NOT_DONE);
                    UserPref.getInstance(getActivity()).setVerificationId(verification_updated_at);
                    IntentUtil.openOtp(getActivity(), true, false, "", false, "", "", "", "", verification_updated_at);
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("","");
                // Only when the alert helper reports that the no-network layout was shown is the
                // form hidden, leaving that layout in its place.
                if (Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout)) {
                    mSchS3Layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete(String msg) {
            }
        };
        // The callback is given the activity as its context before the request starts.
        careerLayerRequest5.setContext(getActivity());

        HttpImp.signUpStage3(careerLayerRequest5, user_token, education_board,
                String.valueOf(fromId), String.valueOf(toId),
                streams, streams, approved_by, "" + appoint_bcapo_as_counselor);
    }

    /**
     * Records which stream is under confirmation in the three flags before showing the dialog;
     * Remove deselects the first flagged stream's box, while Cancel leaves the box selected and
     * the flags as set.
     */
    public void showAlertDialog(final boolean isScience, final boolean isCommerce, final boolean isArts) {
        this.isScience = isScience;
        this.isCommerce = isCommerce;
        this.isArts = isArts;
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setTitle("Alert");
        dialog.setMessage("Are you sure want remove this course?");
        dialog.setPositiveButton("Remove", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (School_S3_Frag.this.isScience) {
                    getView().findViewById(R.id.SCIENCETxt).setSelected(false);
                } else if (School_S3_Frag.this.isCommerce) {
                    getView().findViewById(R.id.COMMERCETxt).setSelected(false);
                } else if (School_S3_Frag.this.isArts) {
                    getView().findViewById(R.id.ARTSTxt).setSelected(false);
                }
            }
        });

        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    @Override
    public void tryAgainClick() {
        // Shows the form again and resubmits with the current values; approved_by is not
        // recomputed here, so it keeps the value from the last submit tap.
        mSchS3Layout.setVisibility(View.VISIBLE);
        amazingStart();
    }

    @Override
    public int getLayoutRes() {

        // The layout resource that supplies every view id used in this fragment.
        return R.layout.frag_createprofile_school_s3;
    }
}
