/*
 * Collects sign-up or profile data, such as gender, study level, class, institute, location and
 * child name, and submits it to one of three backend calls chosen by the user category.
 * onViewCreated shows or hides fields for that category, and taps on those fields record choices
 * in fields and view tags: the class id goes into the standard field's tag and the institute id
 * into the institute field's tag and schoolId. The host activity answers institute-search and
 * current-location taps through setSelectedInstitute and setCurrentLocation, and it reads the
 * address back through the getters. On submit, createBcapoProfile checks the inputs for the
 * category and sends verifyAndConnectSchool, addNewSchoolProfile or signUpStage2. A connection
 * failure shows a no-network layout, and its retry comes back through tryAgainClick, which repeats
 * either the class-list fetch or the submission.
 */
package com.garmeto.bcapo.fragments.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.model.BaseModel2;
import com.garmeto.backend.model.ParseSchoolCollageStandard;
import com.garmeto.backend.model.SchoolClassResponse.SchoolClassList;
import com.garmeto.backend.model.SchoolCollageSearch;
import com.garmeto.backend.model.SchoolCollageStandardBean;
import com.garmeto.backend.model.SignUp2Model;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.CreateProfile_StudentActivity;
import com.garmeto.bcapo.fragments.BasicFragment;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.callbacks.OnFragmentViewClickListener;
import com.garmeto.popups.StandardPopupWindow;
import com.garmeto.util.CommonUtil;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;
import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.OnPlaceSelectedListener;
import com.seatgeek.placesautocomplete.PlacesAutocompleteTextView;
import com.seatgeek.placesautocomplete.model.Place;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

public class CreateBcapoProfileFragment extends BasicFragment implements View.OnClickListener, NoNetworkLayout.NoNetworkListener {
    /**
     * These values are stored in mGender, and createBcapoProfile maps the literal 0 to "M" and 1
     * to "F", so the two must stay in step.
     */
    private final int MALE = 0, FEMALE = 1;
    /**
     * These are stored in mStudyLevel, and createBcapoProfile maps the literal 0 to "SCHOOL" and 1
     * to "COLLEGE". The button-text switch in selectSchoolOrCollage also compares against 0 and 1.
     */
    private final int SCHOOL = 0, COLLAGE = 1;
    /**
     * -1 means nothing has been chosen yet. The class dropdown refuses to open while mStudyLevel
     * is -1, and every category that validates rejects submission in that state. Gender is only
     * required for PARENT and STUDENT.
     */
    private int mGender = -1, mStudyLevel = -1;
    private ImageButton mFemaleBtn, mMaleBtn, mCrtLocationBtn, mCrtLocationBtn1, mStudyDropdownBtn;
    private Button mCreateBcapoProfileBtn;
    private TextView mFeMaleTxt, mMaleTxt, mTc;
    private EditText mChildName;
    private EditText mStandardValueTxt;
    private TextView mStudingInClassTxt, mSelectStudy;
    private ImageView mStudySelectedImg;
    private TextView mSchoolTxt;
    private TextView mCollageTxt;
    private LinearLayout mStudyLayout;
    /**
     * Package-private so AddressComponentParser can write them. They are cleared on each place
     * selection and refilled from place details or by setCurrentLocation, and the host reads them
     * through the getters.
     */
    String mCityName = "", mStateName = "", mPincode = "";
    private PlacesAutocompleteTextView mLocationET;
    /**
     * Holds the place_id of the last place picked in either location field.
     */
    private String mPlaceId = "";
    private PlacesAutocompleteTextView mLocationET1;
    /**
     * The standards catalog, split into SCHOOL and COLLEGE lists. It is fetched at view creation
     * for every category except the institute one, and fetched again when a known institute is
     * chosen.
     */
    private ParseSchoolCollageStandard mParseSchoolCollageStandard;
    /**
     * The list the class popup shows. It stays null until selectSchoolOrCollage copies a catalog
     * list or getSchoolClassList stores the institute's own classes, and whichever of the two runs
     * last wins.
     */
    private List<SchoolCollageStandardBean> mSelectedStandardList;
    /**
     * Set only when the host is the student profile activity. It is used to move to step 3 after
     * an institute signup succeeds.
     */
    private CreateProfile_StudentActivity mActivity;
    /**
     * The "from" launch argument. Only the value ADD_NEW_SCHOOL_PROFILE changes behaviour, through
     * getUserCategory.
     */
    private String mFrom;
    private NoNetworkLayout noNetworkLayout;
    /**
     * location1 and location2 mirror the text of the two location fields and are refreshed by the
     * text watchers. studying holds "SCHOOL" or "COLLEGE" from the last level tap and is sent only
     * by addNewSchoolProfile.
     */
    private String location1 = "",
            location2 = "",
            studying = "";
    /**
     * Id of the institute passed to setSelectedInstitute. It stays 0 until an institute is chosen
     * and is sent as a string in all three requests. Validation checks the institute field's tag,
     * not this field.
     */
    int schoolId;
    /**
     * Only the PARENT path sets and reads this flag. It starts true, so no parent request goes out
     * until one validation pass succeeds.
     */
    private boolean isFieldsEmpty = true;
    private TextInputEditText mEnterInstituteET;
    private TextInputLayout mEnterInstituteInputLayout;
    private OnFragmentViewClickListener mOnInstituteNameSearchListener;
    /**
     * Set from the result of showNoNetworkLayout when the class-list fetch fails. tryAgainClick
     * uses it to retry that fetch instead of the submission, and it is cleared on success or when
     * the retry starts.
     */
    private boolean mRetryClassList = false;

    /**
     * The host registers here for current-location and institute-search taps. While no listener is
     * set, those taps do nothing.
     */
    public void setOnSchoolOrCollageSearchListener(OnFragmentViewClickListener onInstituteNameSearchListener) {
        this.mOnInstituteNameSearchListener = onInstituteNameSearchListener;
    }

    /**
     * The bundle becomes the fragment arguments, and its "from" key is read in onCreate.
     */
    public static CreateBcapoProfileFragment getInstance(Bundle bundle) {
        CreateBcapoProfileFragment f = new CreateBcapoProfileFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        // Both onAttach overloads assign mActivity only when the host is the student profile
        // activity, so with any other host it stays null.
        super.onAttach(context);
        if (context instanceof CreateProfile_StudentActivity)
            mActivity = (CreateProfile_StudentActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CreateProfile_StudentActivity)
            mActivity = (CreateProfile_StudentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mFrom stays null, and getUserCategory then uses only the stored
        // category.
        Bundle bundle = getArguments();
        if (bundle != null)
            mFrom = bundle.getString("from");
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        mFemaleBtn = v.findViewById(R.id.femaleBtn);
        mMaleBtn = v.findViewById(R.id.maleBtn);
        mFeMaleTxt = v.findViewById(R.id.femaleTxt);
        mMaleTxt = v.findViewById(R.id.maleTxt);
        mLocationET = v.findViewById(R.id.locationET);
        mLocationET1 = v.findViewById(R.id.locationET1);
        mCrtLocationBtn = v.findViewById(R.id.crtLocationBtn);
        mCrtLocationBtn1 = v.findViewById(R.id.crtLocationBtn1);
        mStudingInClassTxt = v.findViewById(R.id.studingInClass);
        mStudySelectedImg = v.findViewById(R.id.studyingInSelectedImg);
        mSelectStudy = v.findViewById(R.id.selectStudy);
        mTc = v.findViewById(R.id.tc);
        mChildName = v.findViewById(R.id.tvChildName);
        mSchoolTxt = v.findViewById(R.id.schoolTxt);
        mCollageTxt = v.findViewById(R.id.collageTxt);
        mEnterInstituteInputLayout = v.findViewById(R.id.enterInstituteInputLayout);
        mEnterInstituteET = (TextInputEditText) v.findViewById(R.id.enterInstituteET);
        mStudyLayout = v.findViewById(R.id.studyLayout);
        mStandardValueTxt = v.findViewById(R.id.standardTxt);
        mStudyDropdownBtn = v.findViewById(R.id.standardDropdownBtn);
        mCreateBcapoProfileBtn = v.findViewById(R.id.createBcapoProfileBtnSchColl);
        noNetworkLayout = v.findViewById(R.id.noNetworkLayout);
        // Retry taps on the no-network layout come back through tryAgainClick.
        noNetworkLayout.setNoNetworkListener(this);
        // Must run after every findViewById above, because it hides and retitles those fields for
        // the current category.
        showViewOnCondition();
        placeSearchLocationListener();
        mFemaleBtn.setOnClickListener(this);
        mFeMaleTxt.setOnClickListener(this);
        mMaleBtn.setOnClickListener(this);
        mMaleTxt.setOnClickListener(this);
        mCrtLocationBtn.setOnClickListener(this);
        mCrtLocationBtn1.setOnClickListener(this);
        mStudyDropdownBtn.setOnClickListener(this);
        mCreateBcapoProfileBtn.setOnClickListener(this);
        // The institute field and its layout are made non-focusable and clickable below, so a tap
        // reaches onClick and opens the host's search instead of the keyboard.
        mEnterInstituteInputLayout.getEditText().setOnClickListener(this);
        mEnterInstituteInputLayout.setOnClickListener(this);
        mEnterInstituteET.setOnClickListener(this);
        mSchoolTxt.setOnClickListener(this);
        mCollageTxt.setOnClickListener(this);
        mStandardValueTxt.setOnClickListener(this);
        // Not focusable, so a tap on the class field opens the popup rather than allowing free
        // typing.
        mStandardValueTxt.setFocusable(false);
        mEnterInstituteInputLayout.setFocusable(false);
        mEnterInstituteInputLayout.setClickable(true);
        mEnterInstituteET.setFocusable(false);
        mEnterInstituteET.setClickable(true);
        String text = "You are almost done we Bcapo Team are excited \nto have  you Onboard";
        SpannableString ss = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResUtil.getColor(getResources(), R.color.greyish_brown));
        // Indices 23 to 28 cover "Bcapo" in the text above. The span is exclusive, so characters
        // 23 through 27 are coloured, and these indices must move if the text changes.
        ss.setSpan(foregroundColorSpan, 23, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTc.setText(ss);
        mLocationET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The field is checked before and after each edit. Whenever it is empty, the saved
                // full location is cleared, so place details from an earlier pick do not stay
                // stored once the field is emptied.
                location1 = mLocationET.getText().toString();
                if (ValidationUtil.isEmpty(location1) || location1 == null) {
                    UserPref.getInstance(getActivity()).setFullLocation("");
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                location1 = mLocationET.getText().toString();
                if (ValidationUtil.isEmpty(location1) || location1 == null) {
                    UserPref.getInstance(getActivity()).setFullLocation("");
                }
            }
        });

        mLocationET1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Same rule for the second location field, tracked in location2. Both fields clear
                // the same saved full location.
                location2 = mLocationET1.getText().toString();
                if (ValidationUtil.isEmpty(location2) || location2 == null) {
                    UserPref.getInstance(getActivity()).setFullLocation("");
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                location2 = mLocationET1.getText().toString();
                if (ValidationUtil.isEmpty(location2) || location2 == null) {
                    UserPref.getInstance(getActivity()).setFullLocation("");
                }
            }
        });
    }

    private void showViewOnCondition() {
        // The category picks the visible fields. STUDENT, PARENT and ADD_NEW_SCHOOL_PROFILE also
        // start the standards-catalog fetch, and any other value leaves the layout unchanged.
        String category = getUserCategory();

        switch (category) {
            case "STUDENT":
                getSchoolCollageStandard();
                mChildName.setVisibility(View.GONE);
                mLocationET.setVisibility(View.VISIBLE);
                mLocationET1.setVisibility(View.GONE);
                mEnterInstituteInputLayout.setHint("Enter Name of School / College / Institution");
                getView().findViewById(R.id.divider5).setVisibility(View.GONE);
                getView().findViewById(R.id.divider6).setVisibility(View.GONE);
                break;
            // The institute category hides gender and the class picker, shows the second location
            // field, and retitles the study selector.
            case "SCHOOL_COLLEGE_INSTITUTE":
                mChildName.setVisibility(View.GONE);
                mLocationET.setVisibility(View.GONE);
                mLocationET1.setVisibility(View.VISIBLE);
                mEnterInstituteInputLayout.setHint("Enter Name of School / College / Institution");
                getView().findViewById(R.id.femaleParent).setVisibility(View.GONE);
                getView().findViewById(R.id.maleParent).setVisibility(View.GONE);
                getView().findViewById(R.id.divider1).setVisibility(View.GONE);
                getView().findViewById(R.id.divider2).setVisibility(View.GONE);
                getView().findViewById(R.id.studingInClass).setVisibility(View.GONE);
                getView().findViewById(R.id.studyLayout).setVisibility(View.GONE);
                getView().findViewById(R.id.standardDropdownBtn).setVisibility(View.GONE);
                getView().findViewById(R.id.divider5).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.divider6).setVisibility(View.VISIBLE);
                ((TextView) getView().findViewById(R.id.selectStudy)).setText("Select Type of Education System");
                break;
            // Parents also see the child-name field, and the button is renamed because submission
            // goes to verifyAndConnectSchool.
            case "PARENT":
                getSchoolCollageStandard();
                mChildName.setVisibility(View.VISIBLE);
                mLocationET.setVisibility(View.VISIBLE);
                mLocationET1.setVisibility(View.GONE);
                mEnterInstituteInputLayout.setHint("Enter Name of School / College / Institution");
                mCreateBcapoProfileBtn.setText("Verify and connect");
                getView().findViewById(R.id.divider5).setVisibility(View.GONE);
                getView().findViewById(R.id.divider6).setVisibility(View.GONE);
                break;
            // Adding a new school hides gender and child name, and it keeps the first location
            // field under a new hint.
            case "ADD_NEW_SCHOOL_PROFILE":
                getSchoolCollageStandard();
                mChildName.setVisibility(View.GONE);
                getView().findViewById(R.id.femaleParent).setVisibility(View.GONE);
                getView().findViewById(R.id.maleParent).setVisibility(View.GONE);
                mLocationET.setVisibility(View.VISIBLE);
                mLocationET1.setVisibility(View.GONE);
                getView().findViewById(R.id.divider5).setVisibility(View.GONE);
                getView().findViewById(R.id.divider6).setVisibility(View.GONE);
                mCreateBcapoProfileBtn.setText("Add To My Profile");
                mLocationET.setHint("School/College AREA, CITY, STATE");
                mSelectStudy.setText("Select New");
                mEnterInstituteInputLayout.setHint("Search Name of School / College / Institution");
                mStudingInClassTxt.setText("Select your new Class");
                break;
        }
    }

    private void placeSearchLocationListener() {
        // One listener is shared by both location fields. A pick stores the place id, clears city,
        // state and pincode, then asks for place details. Each successful answer is parsed into
        // those fields and saved as JSON in preferences, while a failure is only logged and leaves
        // them empty.
        OnPlaceSelectedListener listener = new OnPlaceSelectedListener() {
            @Override
            public void onPlaceSelected(final Place place) {
                mPlaceId = place.place_id;
                // The fields are cleared before the asynchronous lookup, so a failed lookup cannot
                // leave the values of the previous place.
                mCityName = "";
                mStateName = "";
                mPincode = "";
                mLocationET.getDetailsFor(place, new DetailsCallback() {
                    @Override
                    public void onSuccess(final PlaceDetails details) {
                        Log.d("test", "details " + details);
                        new AddressComponentParser(CreateBcapoProfileFragment.this).applyAddress(details);
                        String strObj = new Gson().toJson(details);
                        UserPref.getInstance(getActivity()).setFullLocation(strObj);
                    }

                    @Override
                    public void onFailure(final Throwable failure) {
                        Log.d("test", "failure " + failure);
                    }
                });
                mLocationET1.getDetailsFor(place, new DetailsCallback() {
                    @Override
                    public void onSuccess(final PlaceDetails details) {
                        Log.d("test", "details " + details);
                        new AddressComponentParser(CreateBcapoProfileFragment.this).applyAddress(details);
                        String strObj = new Gson().toJson(details);
                        UserPref.getInstance(getActivity()).setFullLocation(strObj);
                    }

                    @Override
                    public void onFailure(final Throwable failure) {
                        Log.d("test", "failure " + failure);
                    }
                });
            }
        };
        mLocationET.setOnPlaceSelectedListener(listener);
        mLocationET1.setOnPlaceSelectedListener(listener);
    }

    private void getSchoolCollageStandard() {
        // The result is only stored and errors are ignored. A level chosen before the catalog
        // arrives keeps whatever list it had, and choosing the level again after the catalog
        // arrives picks up the catalog list.
        HttpImp.getSchoolCollageStandard(new RequestCallback<ParseSchoolCollageStandard>() {
            @Override
            public void onNext(ParseSchoolCollageStandard models) {
                mParseSchoolCollageStandard = models;
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "");
            }

            @Override
            public void onComplete(String message) {
                Log.i("", "");
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_createbcapoprofile;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //Male - Female selection
            case R.id.femaleBtn:
            case R.id.femaleTxt:
                selectGender(FEMALE);
                break;
            case R.id.maleBtn:
            case R.id.maleTxt:
                selectGender(MALE);
                break;
            case R.id.crtLocationBtn1:
            case R.id.crtLocationBtn:
                // Both current-location buttons defer to the host, which can answer through
                // setCurrentLocation.
                if (mOnInstituteNameSearchListener != null)
                    mOnInstituteNameSearchListener.onCurrentLocationBtnClickListener();
                break;
            case R.id.enterInstituteET:
            case R.id.enterInstituteInputLayout:
                if (mOnInstituteNameSearchListener != null)
                    mOnInstituteNameSearchListener.onInstituteNameSearchListener();
                break;
            case R.id.schoolTxt:
                // Choosing a level also hides the view with id disableLayout.
                selectSchoolOrCollage(SCHOOL);
                getView().findViewById(R.id.disableLayout).setVisibility(View.GONE);
                break;
            case R.id.collageTxt:
                selectSchoolOrCollage(COLLAGE);
                getView().findViewById(R.id.disableLayout).setVisibility(View.GONE);
                break;
            case R.id.standardTxt:
            case R.id.standardDropdownBtn:
                Log.e("Arjun mSelectedStandardList", (mSelectedStandardList == null ? 0 : mSelectedStandardList.size()) + "");
                // The popup offset is the device height minus the label's top in the window minus
                // half the label's height. With a height of 1920, a top of 1200 and a label height
                // of 60, that is 1920 - 1200 - 30 = 690, applied with Gravity.BOTTOM.
                int[] location = new int[2];
                mStudingInClassTxt.getLocationInWindow(location);
                // No study level means no class list to choose from, so the user is told and the
                // popup is not built.
                if (mStudyLevel == -1) {
                    Alerts.showToastAtTop(getActivity(), "Please select your study level.");
                    return;
                }
                final StandardPopupWindow popupWin = new StandardPopupWindow(getActivity(), mSelectedStandardList, -1);
                popupWin.show(mStudingInClassTxt, Gravity.BOTTOM, 0, CommonUtil.getDeviceHeight(getActivity()) - location[1] - mStudingInClassTxt.getHeight() / 2);
                // A pick puts the class text in the field and its id in the tag.
                // createBcapoProfile reads the tag as the class id and the text as the class
                // value.
                popupWin.setOnStandardPopupItemSelect(new StandardPopupWindow.OnStandardPopupItemSelect() {
                    @Override
                    public void onStandardPopupItemSelect(SchoolCollageStandardBean ms) {
                        mStandardValueTxt.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
                        mStandardValueTxt.setText(ms.getValue());
                        mStandardValueTxt.setTag(ms.getId());
                        mStudySelectedImg.setVisibility(View.VISIBLE);
                        popupWin.dismiss();
                    }
                });
                break;
            case R.id.createBcapoProfileBtnSchColl:
                createBcapoProfile();
                break;
        }
    }

    private void createBcapoProfile() {
        // Reads the choices from the fields and tags, checks them for the user category, then
        // sends one of three requests. Every category except PARENT shows a toast and returns at
        // the first failed check. PARENT instead records the result in isFieldsEmpty and skips the
        // request.
        String gender1 = ""; // "M" for Male, "F" for Female, empty if nothing selected
        String educationSys1 = "";
        String educationType = "";
        String studyLevel1 = "";
        String schoolID1 = "";
        String schoolValue1 = "";
        String instituteMail1 = "";
        String locationaddress = "";
        String childName = "";
        String educationCode = ""; // SCHOOL or COLLEGE
        // The tag is set by the class popup and cleared on every level change. The class id is
        // therefore empty until a class is picked after the latest level choice.
        if (mStandardValueTxt.getTag() != null) {
            studyLevel1 = mStandardValueTxt.getTag().toString();
            schoolValue1 = mStandardValueTxt.getText().toString();
        }
        // setSelectedInstitute sets this tag. The field text is the institute name, which the
        // parent path passes on to the verify dialog.
        if (mEnterInstituteET.getTag() != null) {
            schoolID1 = mEnterInstituteET.getTag().toString();
            instituteMail1 = mEnterInstituteET.getText().toString();
        }

        // For example, mGender 1 gives "F", and -1 leaves gender1 empty.
        if (mGender == 0) {
            gender1 = "M";
        } else if (mGender == 1) {
            gender1 = "F";
        }
        if (mStudyLevel == 1) {
            educationCode = "COLLEGE";
        } else if (mStudyLevel == 0) {
            educationCode = "SCHOOL";
        }
        String category = getUserCategory();
        switch (category) {
            case "PARENT":
                locationaddress = mLocationET.getText().toString();
                childName = mChildName.getText().toString();
                // A parent must supply gender, level, child name, class, location and institute.
                // The outcome is kept in isFieldsEmpty, and it is checked before the request is
                // sent.
                if (mGender != -1 && mStudyLevel != -1 && !ValidationUtil.isEmpty(childName)
                        && !ValidationUtil.isEmpty(studyLevel1) && !ValidationUtil.isEmpty(locationaddress)
                        && !ValidationUtil.isEmpty(schoolID1)) {
                    isFieldsEmpty = false;
                } else {
                    isFieldsEmpty = true;
                    Alerts.showToastAtTop(getActivity(), "All fields are mandatory");
                }
                // The level code travels differently by category: a parent sends it as both system
                // and type, a student only as system, and the institute and add-new categories
                // only as type.
                educationSys1 = educationCode;
                educationType = educationCode;
                break;
            case "SCHOOL_COLLEGE_INSTITUTE":
                // The institute category reads the second location field, which is the one shown
                // for it.
                locationaddress = mLocationET1.getText().toString();
                if (mStudyLevel == -1) {
                    Alerts.showToastAtTop(getActivity(), R.string.all_fields_required);
                    return;
                }
                if (ValidationUtil.isEmpty(locationaddress)) {
                    Alerts.showToastAtTop(getActivity(), R.string.all_fields_required);
                    return;
                }
                if (ValidationUtil.isEmpty(schoolID1)) {
                    Alerts.showToastAtTop(getActivity(), R.string.all_fields_required);
                    return;
                }
                educationType = educationCode;
                break;
            case "STUDENT":
                locationaddress = mLocationET.getText().toString();
                if (mGender == -1) {
                    Alerts.showToastAtTop(getActivity(), R.string.all_fields_required);
                    return;
                }
                if (mStudyLevel == -1) {
                    Alerts.showToastAtTop(getActivity(), R.string.all_fields_required);
                    return;
                }
                if (ValidationUtil.isEmpty(studyLevel1)) {
                    Alerts.showToastAtTop(getActivity(), R.string.all_fields_required);
                    return;
                }
                if (ValidationUtil.isEmpty(locationaddress)) {
                    Alerts.showToastAtTop(getActivity(), R.string.all_fields_required);
                    return;
                }
                if (ValidationUtil.isEmpty(schoolID1)) {
                    Alerts.showToastAtTop(getActivity(), R.string.all_fields_required);
                    return;
                }
                educationSys1 = educationCode;
                break;
            case "ADD_NEW_SCHOOL_PROFILE":
                locationaddress = mLocationET1.getText().toString();
                // Add-new checks level, institute and class; no location check is made for it.
                if (mStudyLevel == -1) {
                    Alerts.showToastAtTop(getActivity(), R.string.all_fields_required);
                    return;
                }
                if (ValidationUtil.isEmpty(schoolID1)) {
                    Alerts.showToastAtTop(getActivity(), R.string.all_fields_required);
                    return;
                }
                if (ValidationUtil.isEmpty(studyLevel1)) {
                    Alerts.showToastAtTop(getActivity(), R.string.all_fields_required);
                    return;
                }
                educationType = educationCode;
                break;
            default:
                // Any other category skips validation, sends the code as both system and type, and
                // falls through to signUpStage2 below.
                educationSys1 = educationCode;
                educationType = educationCode;
                break;
        }
        // All three requests use the access token stored in preferences.
        String accessToken = UserPref.getInstance(getActivity()).getUserAccessToken();
        // PARENT goes to verifyAndConnectSchool, ADD_NEW_SCHOOL_PROFILE to addNewSchoolProfile,
        // and every other category to signUpStage2.
        if (category.equalsIgnoreCase("PARENT")) {
            if (!isFieldsEmpty) {
                // Final copies let the anonymous callback fill the verify dialog after the
                // response arrives.
                final String finalChildName = childName;
                final String finalLocationaddress = locationaddress;
                final String finalSchool_name = instituteMail1;
                final String finalStandardValue = schoolValue1;
                CallbackContext context = new CallbackContext<BaseModel2>() {
                    @Override
                    public void onNext(BaseModel2 model) {
                        Log.i("", "" + model.isSuccess());
                        if (model.isSuccess()) {
                            IntentUtil.showVerifyMyChildDialogs(getChildFragmentManager(), finalChildName, finalSchool_name, finalLocationaddress, finalStandardValue);
                        } else
                            Alerts.showToastAtTop(getActivity(), "Failed to connect with School");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("", "" + e.getMessage());
                        // Only connection and timeout errors hide the form. The no-network layout
                        // then offers a retry that comes back through tryAgainClick.
                        hideCreateProfileLayout(e);
                        Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);
                    }

                    @Override
                    public void onComplete(String message) {
                        Log.i("", "" + message);
                    }
                };
                context.setContext(getActivity());
                // schoolId is sent as text, so an institute id of 42 becomes "42".
                HttpImp.verifyAndConnectSchool(context, accessToken, educationSys1, schoolId + "", studyLevel1, childName);
            }
        } else if (category.equalsIgnoreCase("ADD_NEW_SCHOOL_PROFILE")) {
            CallbackContext<BaseModel> context = new CallbackContext<BaseModel>() {
                @Override
                public void onNext(BaseModel model) {
                    Log.i("", "");
                    if (model.success) {
                        // On success the host activity closes; an unsuccessful response shows no
                        // message.
                        getActivity().finish();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.i("", "");
                    hideCreateProfileLayout(e);
                    Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);
                }

                @Override
                public void onComplete(String message) {
                    Log.i("", "");
                }
            };
            context.setContext(getActivity());
            // studying comes from the last level tap, and studyLevel1 is the class id picked in
            // the popup.
            HttpImp.addNewSchoolProfile(context, accessToken, String.valueOf(schoolId), studying, studyLevel1, "", "");
        } else {
            // Kept as a fallback for when the response carries no education system.
            final String finalEducationSys = educationCode;

            CallbackContext context = new CallbackContext<SignUp2Model>() {
                @Override
                public void onNext(SignUp2Model model) {
                    String verificationId = "";
                    Log.i("", "");
                    if (model.isSuccess()) {
                        // The verification id stays empty when the response has no
                        // account-verification object.
                        if (model.getData().getAccount_verification() != null) {
                            verificationId = model.getData().getAccount_verification().getVerification_id();
                        }
                        // Handling continues while either the view or the activity still exists,
                        // and stops only when both are gone.
                        if (getView() == null && getActivity() == null) {
                            return;
                        }
                        // The category is read again at response time to pick the next screen.
                        switch (getUserCategory()) {
                            case "STUDENT":
                                // A student is marked as awaiting OTP verification, the
                                // verification id is stored, and the OTP screen opens with it.
                                UserPref.getInstance(getActivity()).setUserSignupLoginStatus(UserPref.SIGN_UP_OTP_VERICATION_NOT_DONE);
                                UserPref.getInstance(getActivity()).setVerificationId(verificationId);
                                IntentUtil.openOtp(getActivity(), true, false, "", false, "", "", "", "", verificationId);
                                break;
                            case "SCHOOL_COLLEGE_INSTITUTE":
                                UserPref.getInstance(getActivity()).setUserSignupLoginStatus(UserPref.SIGN_UP_CREATE_BCAPO_PROFILE_23);
                                // The response's education system wins over the submitted code.
                                // "SCHOOL" opens the school step 3 and "COLLEGE" the college step
                                // 3, and any other value opens neither.
                                String education_system = model.getData().getUser().getEducation_system();
                                if (education_system == null) {
                                    education_system = finalEducationSys;
                                }
                                UserPref.getInstance(getActivity()).setEducation_system(education_system);
                                if (education_system.equalsIgnoreCase("SCHOOL")) {
                                    mActivity.addStep3School();
                                } else if (education_system.equalsIgnoreCase("COLLEGE")) {
                                    mActivity.addStep3College();
                                }
                                break;
                            default:
                                break;
                        }
                    } else {
                        // On failure the server's error text is shown.
                        Alerts.showToastAtTop(getActivity(), model.getErrors());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.i("", "");
                    hideCreateProfileLayout(e);
                    Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);
                }

                @Override
                public void onComplete(String message) {

                }
            };
            context.setContext(getActivity());
            // A student who picked school sends gender "M" or "F", system "SCHOOL" and type "". An
            // institute that picked college sends gender "", system "" and type "COLLEGE".
            HttpImp.signUpStage2(context, accessToken, gender1, locationaddress, educationSys1, studyLevel1, schoolId + "", "", "", "", "", "", "", "", "", "", educationType);
        }
    }

    private void hideCreateProfileLayout(Throwable e) {
        // Any other error type leaves the form visible. showCreateProfileLayout restores the form
        // when retrying.
        if (e instanceof ConnectException || e instanceof SocketTimeoutException)
            getView().findViewById(R.id.createProfileLayout).setVisibility(View.GONE);
    }

    private void showCreateProfileLayout() {
        getView().findViewById(R.id.createProfileLayout).setVisibility(View.VISIBLE);
    }

    private void selectSchoolOrCollage(final int pos) {
        // Stores the level, highlights the chosen option and greys the other, swaps the class
        // list, and then forgets any class already chosen.
        mStudyLevel = pos;
        if (pos == SCHOOL) {
            mSchoolTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.active_selection_signup), null);
            mSchoolTxt.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
            mCollageTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mCollageTxt.setTextColor(ResUtil.getColor(getResources(), R.color.pinkish_grey));
            mStudingInClassTxt.setText("Studying in Class");
            mStudySelectedImg.setVisibility(View.GONE);
            studying = "SCHOOL";

            // Without the catalog, mSelectedStandardList keeps whatever it held before, such as an
            // institute's own classes.
            if (mParseSchoolCollageStandard != null) {
                mSelectedStandardList = mParseSchoolCollageStandard.getData().getSCHOOL();
            }
        } else if (pos == COLLAGE) {
            mCollageTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.active_selection_signup), null);
            mCollageTxt.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
            mSchoolTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mSchoolTxt.setTextColor(ResUtil.getColor(getResources(), R.color.pinkish_grey));
            mStudySelectedImg.setVisibility(View.GONE);
            mStudingInClassTxt.setText("Studying in Semester/ Yearly");
            studying = "COLLEGE";

            if (mParseSchoolCollageStandard != null) {
                mSelectedStandardList = mParseSchoolCollageStandard.getData().getCOLLEGE();
            }
        }
        // Only STUDENT and the institute category retitle the button, and STUDENT gets the same
        // text for both levels.
        String category = getUserCategory();
        switch (category) {
            case "STUDENT":
                if (pos == 0) {
                    mCreateBcapoProfileBtn.setText("Create Bcapo Profile");
                } else if (pos == 1) {
                    mCreateBcapoProfileBtn.setText("Create Bcapo Profile");
                }
                break;

            case "SCHOOL_COLLEGE_INSTITUTE":
                if (pos == 0) {
                    mCreateBcapoProfileBtn.setText("Create Bcapo School Profile");
                } else if (pos == 1) {
                    mCreateBcapoProfileBtn.setText("Create Bcapo College Profile");
                }
                break;
            default:
                break;
        }
        // The text and the tag with the previous standard id are both cleared, so a class must be
        // picked again for the new level.
        mStandardValueTxt.setText("");
        mStandardValueTxt.setTag(null);
    }

    private void selectGender(final int pos) {
        // Highlights the chosen gender's image and label and greys the other. No other value
        // changes the images.
        mGender = pos;
        if (pos == FEMALE) {
            mMaleBtn.setImageResource(R.drawable.signup_boy_inactive);
            mFemaleBtn.setImageResource(R.drawable.signup_girl_active);
            mMaleTxt.setTextColor(ResUtil.getColor(getResources(), R.color.pinkish_grey));
            mFeMaleTxt.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
        } else if (pos == MALE) {
            mMaleBtn.setImageResource(R.drawable.signup_boy_active);
            mFemaleBtn.setImageResource(R.drawable.signup_girl_inactive);
            mFeMaleTxt.setTextColor(ResUtil.getColor(getResources(), R.color.pinkish_grey));
            mMaleTxt.setTextColor(ResUtil.getColor(getResources(), R.color.ocean_blue));
        }
    }

    public void setSelectedInstitute(SchoolCollageSearch mSelectedInstitute) {
        // The host calls this after an institute search. The id goes into the field tag, which
        // validation reads, and into schoolId, which the requests send.
        mEnterInstituteET.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.active_selection_signup), null);
        mEnterInstituteET.setText(mSelectedInstitute.getName());
        mEnterInstituteET.setTag(mSelectedInstitute.getId());
        schoolId = mSelectedInstitute.getId();
        Log.e("Arjun schoolId", schoolId + "");
        Log.e("Arjun is New", mSelectedInstitute.isNew() + "");
        // The class list is fetched only for institutes not flagged as new; new ones keep the
        // catalog list.
        if (!mSelectedInstitute.isNew())
            getSchoolClassList(String.valueOf(schoolId));
    }

    private void getSchoolClassList(String schoolId) {
        // Starts two requests: the institute's class list goes into mSelectedStandardList, and the
        // catalog is fetched again. A later level tap replaces these institute classes with the
        // catalog list whenever the catalog is present.
        CallbackContext callbackContext = new CallbackContext<SchoolClassList>() {
            @Override
            public void onNext(SchoolClassList model) {
                mRetryClassList = false;
                mSelectedStandardList = model.getData();
            }

            @Override
            public void onError(Throwable e) {
                // The return value of showNoNetworkLayout decides whether the next retry repeats
                // this fetch.
                mRetryClassList = Alerts.showNoNetworkLayout(getActivity(), e, noNetworkLayout);
            }

            @Override
            public void onComplete(String message) {
                Log.i("", "");
            }
        };

        HttpImp.getSchollClassList(callbackContext, UserPref.getInstance(getActivity()).getUserAccessToken(), schoolId);
        HttpImp.getSchoolCollageStandard(new RequestCallback<ParseSchoolCollageStandard>() {
            @Override
            public void onNext(ParseSchoolCollageStandard models) {
                mParseSchoolCollageStandard = models;
            }

            @Override
            public void onError(Throwable e) {
                Log.i("", "");
            }

            @Override
            public void onComplete(String message) {
                Log.i("", "");
            }
        });
    }

    public void setCurrentLocation(String fullAdd, String pinCodeAddress, String state, String city,
                                   String subLocality, String placeName) {
        // Builds the text for the first location field from sub-locality, city and state, skipping
        // empty parts. City and state are stored only when non-empty, so empty arguments keep the
        // earlier values.
        String address = "";
        boolean isAddFirst = false;
        boolean isAddSecond = false;

        // A comma goes before state whenever an earlier part was added: "X", "Y", "Z" gives "X,
        // Y, Z", and with an empty city the result is "X, Z".
        if (!ValidationUtil.isEmpty(subLocality)) {
            address += subLocality;
            isAddFirst = true;
        }

        if (!ValidationUtil.isEmpty(city)) {
            if (isAddFirst) {
                address += ", " + city;
            } else {
                address += city;
            }
            isAddSecond = true;
            mCityName = city;
        }
        if (!ValidationUtil.isEmpty(state)) {
            if (isAddFirst || isAddSecond) {
                address += ", " + state;
            } else {
                address += state;
            }
            mStateName = state;
        }
        mLocationET.setText(address);
        // The pincode is assigned even when null or empty, and getPinCode turns null into "".
        mPincode = pinCodeAddress;
    }

    public String getCityName() {
        return mCityName;
    }

    public String getStateName() {
        return mStateName;
    }

    @SuppressWarnings("all")
    public String getPinCode() {
        // A null pincode is replaced by an empty string and stored, so later calls return the
        // same value.
        if (mPincode == null)
            mPincode = "";
        return mPincode;
    }

    private String getUserCategory() {
        // A launch argument of ADD_NEW_SCHOOL_PROFILE overrides the stored category. Otherwise the
        // category saved in preferences is returned.
        String category = UserPref.getInstance(getActivity()).getUserCategory();
        if (mFrom != null && mFrom.equalsIgnoreCase("ADD_NEW_SCHOOL_PROFILE"))
            category = mFrom;
        return category;
    }

    public void showAlert(String finalChildName, String finalSchool_name, String finalLocationaddress, String finalStandardValue) {
        // Shows a non-cancelable message whose only button closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("Successfully connected. \nYou need to verify your child with School");
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        return;
                    }
                });

        builder.show();
    }

    @Override
    public void tryAgainClick() {
        // Restores the form first. If the class-list fetch was the last failure, the flag is
        // cleared and that fetch is retried, and a new failure sets the flag again. Otherwise the
        // profile is submitted again.
        showCreateProfileLayout();
        if (mRetryClassList) {
            mRetryClassList = false;
            getSchoolClassList(String.valueOf(schoolId));
            return;
        }
        createBcapoProfile();
    }
}
