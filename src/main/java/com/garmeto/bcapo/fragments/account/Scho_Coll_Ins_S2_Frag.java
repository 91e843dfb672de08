/*
 * Second step of a student profile form: the user picks school or college, chooses an institute
 * and gives a location, and the host reads back the city, state and pin code. Taps on the
 * institute field and the current-location button are forwarded to an OnFragmentViewClickListener
 * that the host sets. setSelectedInstitute and setCurrentLocation are the public ways to fill
 * those fields from outside. The location parts are written both by the place-autocomplete details
 * callback and by setCurrentLocation, and whichever runs last decides what the getters return.
 */
package com.garmeto.bcapo.fragments.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.garmeto.backend.model.SchoolCollageSearch;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.activities.CreateProfile_StudentActivity;
import com.garmeto.bcapo.fragments.BasicFragment;
import com.garmeto.callbacks.OnFragmentViewClickListener;
import com.garmeto.util.ResUtil;
import com.garmeto.util.ValidationUtil;
import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.OnPlaceSelectedListener;
import com.seatgeek.placesautocomplete.PlacesAutocompleteTextView;
import com.seatgeek.placesautocomplete.model.AddressComponent;
import com.seatgeek.placesautocomplete.model.AddressComponentType;
import com.seatgeek.placesautocomplete.model.Place;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

public class Scho_Coll_Ins_S2_Frag extends BasicFragment implements
        View.OnClickListener {

    /**
     * Study level codes stored in mStudyLevel, where -1 means neither has been chosen yet.
     */
    private final int SCHOOL = 0, COLLAGE = 1;
    private TextView mCollageTxt;
    private TextView mSchoolTxt;
    private int mStudyLevel = -1;
    private CreateProfile_StudentActivity mActivity;
    private ImageButton mCrtLocationBtn;
    private PlacesAutocompleteTextView mLocationET;
    private TextInputLayout mEnterInstituteInputLayout;
    private EditText mEnterInstituteET;
    private Button mCreateBcapoProfileBtn;
    /**
     * Shared by the place-details callback and setCurrentLocation and read through the getters
     * below.
     */
    private String mCityName = "",mStateName = "",mPincode = "";
    private OnFragmentViewClickListener mOnInstituteNameSearchListener;

    public void setOnSchoolOrCollageSearchListener(
            OnFragmentViewClickListener mOnInstituteNameSearchListener) {
        this.mOnInstituteNameSearchListener = mOnInstituteNameSearchListener;
    }

    public static final Scho_Coll_Ins_S2_Frag getInstance(Bundle bundle) {
        Scho_Coll_Ins_S2_Frag scho_Coll_Ins_S2_Frag = new
                Scho_Coll_Ins_S2_Frag();
        scho_Coll_Ins_S2_Frag.setArguments(bundle);
        return scho_Coll_Ins_S2_Frag;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.frag_createprofile_scho_coll_ins_s2;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both onAttach overloads keep the host only when it is the student profile activity;
        // otherwise mActivity stays null.
        if (activity instanceof CreateProfile_StudentActivity) {
            mActivity = (CreateProfile_StudentActivity) activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof CreateProfile_StudentActivity) {
            mActivity = (CreateProfile_StudentActivity) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLocationET = (PlacesAutocompleteTextView) view.findViewById(R.id.locationET);
        mCrtLocationBtn = (ImageButton) view.findViewById(R.id.crtLocationBtn);
        mSchoolTxt = (TextView) view.findViewById(R.id.schoolTxt);
        mCollageTxt = (TextView) view.findViewById(R.id.collageTxt);

        mEnterInstituteInputLayout = (TextInputLayout) view.findViewById(R.id.enterInstituteInputLayout);
        mEnterInstituteET = (EditText) view.findViewById(R.id.enterInstituteET);
        mCreateBcapoProfileBtn = (Button) view.findViewById(R.id.createBcapoProfileBtn);
        // Each of these clicks reaches this fragment's onClick, which dispatches by view id.
        mEnterInstituteInputLayout.getEditText().setOnClickListener(this);

        mEnterInstituteInputLayout.setOnClickListener(this);
        mEnterInstituteET.setOnClickListener(this);
        mSchoolTxt.setOnClickListener(this);
        mCollageTxt.setOnClickListener(this);
        mCrtLocationBtn.setOnClickListener(this);

        // Because the institute field is not focusable, a tap raises a click instead of starting
        // text entry.
        mEnterInstituteInputLayout.setFocusable(false);
        mEnterInstituteInputLayout.setClickable(true);
        mEnterInstituteET.setFocusable(false);
        mEnterInstituteET.setClickable(true);

        placeSearchLocationListener();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.schoolTxt :
                selectSchoolOrCollage(SCHOOL);
                break;
            case R.id.collageTxt:
                selectSchoolOrCollage(COLLAGE);
                break;
            // The layout and its inner field share one branch, so a tap on either starts the
            // institute search.
            case R.id.enterInstituteInputLayout:
            case R.id.enterInstituteET:
                // Without a listener these taps do nothing.
                if (null != mOnInstituteNameSearchListener) {

                    mOnInstituteNameSearchListener.
                            onInstituteNameSearchListener();
                }
                break;
            case R.id.crtLocationBtn:
                if (null != mOnInstituteNameSearchListener) {

                    mOnInstituteNameSearchListener.
                            onCurrentLocationBtnClickListener();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Records the choice, gives the chosen label the selection drawable and blue text, greys the
     * other label and relabels the create button. Values other than SCHOOL (0) and COLLAGE (1)
     * only set the field.
     */
    private void selectSchoolOrCollage(int studyLevel){
        mStudyLevel = studyLevel;
        if (mStudyLevel == 0) {
            mSchoolTxt.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, getResources().getDrawable(
                            R.drawable.active_selection_signup), null);
            mSchoolTxt.setTextColor(ResUtil.
                    getColor(getResources(), R.color.ocean_blue));

            mCollageTxt.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, null, null);
            mCollageTxt.setTextColor(ResUtil.
                    getColor(getResources(), R.color.pinkish_grey));
            mCreateBcapoProfileBtn.setText(
                    "Create Bcapo School Profile");

        } else if (mStudyLevel == COLLAGE) {
            mCollageTxt.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, getResources().getDrawable(
                            R.drawable.active_selection_signup), null);
            mCollageTxt.setTextColor(ResUtil.
                    getColor(getResources(), R.color.ocean_blue));

            mSchoolTxt.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, null, null);
            mSchoolTxt.setTextColor(ResUtil.
                    getColor(getResources(), R.color.pinkish_grey));
            mCreateBcapoProfileBtn.setText(
                    "Create Bcapo College Profile");
        }
    }

    private  void placeSearchLocationListener(){
        mLocationET.setOnPlaceSelectedListener(
                new OnPlaceSelectedListener() {
                    @Override
                    public void onPlaceSelected(Place place) {

                        // Cleared straight away, so parts from an earlier place never survive a
                        // new selection; they stay empty if the details request fails.
                        mCityName = "";
                        mStateName = "";
                        mPincode = "";
                        mLocationET.getDetailsFor(place, new DetailsCallback() {
                            @Override
                            public void onSuccess(PlaceDetails details) {

                                Log.d("test", "details "+details);

                                // A component may list several types. A POSTAL_CODE, LOCALITY or
                                // ADMINISTRATIVE_AREA_LEVEL_1 match sets the pin code, city or
                                // state, using the short name for the state and the long name for
                                // the others. If several components share a type, the last one
                                // wins.
                                for (AddressComponent ac : details.address_components) {
                                    for (AddressComponentType act : ac.types) {
                                        switch (act) {
                                            case POSTAL_CODE: {
                                                mPincode = ac.long_name;
                                                break;
                                            }
                                            case LOCALITY: {
                                                mCityName = ac.long_name;
                                                break;
                                            }
                                            case ADMINISTRATIVE_AREA_LEVEL_1: {
                                                mStateName = ac.short_name;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable failure) {
                                Log.d("test", "failure "+failure);
                            }
                        });

                    }
                });
    }
    /**
     * Shows the chosen institute's name with the selection drawable and keeps its id as an Integer
     * tag on the field.
     */
    public void setSelectedInstitute(SchoolCollageSearch schoolColledge){

        mEnterInstituteET.setCompoundDrawablesWithIntrinsicBounds(null,
                null, getResources().getDrawable(
                        R.drawable.active_selection_signup), null);
        mEnterInstituteET.setText(schoolColledge.getName());

        mEnterInstituteET.setTag(Integer.valueOf(schoolColledge.getId()));
    }

    /**
     * Builds a display line from strLocation, city and state, joining the non-empty parts with ",
     * ". For example, "MG Road", "Pune" and "MH" give "MG Road, Pune, MH", while an empty
     * strLocation gives "Pune, MH". An empty city or state leaves the stored value unchanged.
     */
    public void setCurrentLocation(String streetNumber,
                                   String zipCode, String state,
                                   String city, String strLocation,
                                   String countryName) {

        if(ValidationUtil.isEmpty(strLocation)){
            strLocation = "";
        }

        boolean isAddreesPreFilled = false;

        if(!ValidationUtil.isEmpty(strLocation)){
            isAddreesPreFilled = true;
        }

        if(!ValidationUtil.isEmpty(city)){
            // The flag tells whether a separator is needed before the next part.
            strLocation = isAddreesPreFilled?strLocation+", "+city: strLocation+city ;
            isAddreesPreFilled = true;
            mCityName = city;
        }

        if(!ValidationUtil.isEmpty(state)){
            strLocation = isAddreesPreFilled?strLocation+", "+state: strLocation+state ;
            isAddreesPreFilled = true;
            mStateName = state;

        }
        mLocationET.setText(strLocation);

        // The pin code is replaced even when zipCode is null or empty; getPinCode turns a null
        // into an empty string.
        mPincode = zipCode;
    }
    public String getCityName(){
        return mCityName;
    }
    public String getStateName(){
        return mStateName;
    }

    public String getPinCode(){
        // Turns null into an empty string so callers always get a non-null value.
        if(mPincode == null || mPincode.length() == 0){
            mPincode = "";
        }
        return this.mPincode;
    }
}
