/*
 * Collects a location, years of experience and a message, then swaps the form for a list of
 * schools fetched for the typed location. The location comes either from an autocomplete pick or
 * from the current-location button. An autocomplete pick is resolved asynchronously to place
 * details, which AddressComponentParser writes into the city, state and pincode fields, with the
 * latitude and longitude stored in marked_location. The current-location button fills only the
 * text and the city. The Next button requires all three fields to be non-empty, and then
 * ChangeLayout hides the form and calls TeachersJobApplyList, whose error path restores the form.
 * Text watchers show each field's floating title only while that field has text.
 */
package com.garmeto.bcapo.activities;

import android.location.Address;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garmeto.backend.model.Parent.ListOfSchoolCollege;
import com.garmeto.backend.model.ParseSchoolAdmission;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.adapters.teacher.NotifySchoolsAdapter;
import com.garmeto.callbacks.AppLocationListener;
import com.garmeto.util.UserPref;
import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.OnPlaceSelectedListener;
import com.seatgeek.placesautocomplete.PlacesAutocompleteTextView;
import com.seatgeek.placesautocomplete.model.Place;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

import java.util.ArrayList;

public class NotifyAllSchoolActivity extends AppLocationActivity {
    private PlacesAutocompleteTextView mLocationEt;
    private EditText mTotleExpEt, mSpecileMsgEt;
    private LinearLayout mDetailsLayout;
    private Button mNextBtn;
    private RecyclerView mNotifySchoolRecyclerView;
    private NotifySchoolsAdapter mNotifySchoolAdapter;
    private RelativeLayout mTitleLayout, mRecyclerTitleLayout;
    private TextView mLocationEditTextTitle, mExpTitle, mMessegeTitle, mYearsExp;
    private ImageView currentLocationButton;
    private String location, yearExp, messege;
    /**
     * Package-private so AddressComponentParser can write them directly. Each stays "" until a
     * place's details load, or the current location supplies the city.
     */
    String mCityName = "", mStateName = "", mPincode = "";
    /**
     * mPlaceId is set as soon as a place is picked. marked_location becomes "lat,lng" only after
     * that place's details arrive.
     */
    private String mPlaceId = "", marked_location = "";
    private ArrayList<ListOfSchoolCollege.DataBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLocationEt = (PlacesAutocompleteTextView) findViewById(R.id.et_location);
        mNextBtn = (Button) findViewById(R.id.next_btn);
        mSpecileMsgEt = (EditText) findViewById(R.id.et_special_msg);
        mTotleExpEt = (EditText) findViewById(R.id.et_totleYearExp);
        mNotifySchoolRecyclerView = (RecyclerView) findViewById(R.id.notyfy_allSchool_recyclerView);
        mDetailsLayout = (LinearLayout) findViewById(R.id.detailLayout);
        mTitleLayout = (RelativeLayout) findViewById(R.id.titleLayout);
        mRecyclerTitleLayout = (RelativeLayout) findViewById(R.id.recyclerTitle);
        mLocationEditTextTitle = (TextView) findViewById(R.id.tv_title_location);
        mExpTitle = (TextView) findViewById(R.id.tv_title_exp);
        mMessegeTitle = (TextView) findViewById(R.id.tv_title_messege);
        mYearsExp = (TextView) findViewById(R.id.tv_years);
        currentLocationButton = (ImageView) findViewById(R.id.currentLocation);
        getToolbar().setTitle("Notify All Schools");
        mLocationEt.getText().toString();
        mTotleExpEt.getText().toString();
        mSpecileMsgEt.getText().toString();
        // Registered before user input so the first autocomplete pick is already handled.
        placeSearchLocationListner();


        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        mNotifySchoolRecyclerView.setLayoutManager(layoutManager);
        // Starts empty, and each TeachersJobApplyList response replaces its data.
        mNotifySchoolAdapter = new NotifySchoolsAdapter(new ArrayList<>(), this);
        mNotifySchoolRecyclerView.setAdapter(mNotifySchoolAdapter);
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String enterLoction = mLocationEt.getText().toString().trim();
                String enterMessage = mSpecileMsgEt.getText().toString().trim();
                String enterTotalExp = mTotleExpEt.getText().toString().trim();
                // Fields are trimmed first, so whitespace-only input counts as empty. For example,
                // "  " has length 0 and produces the toast.
                if (enterLoction.length() != 0 && enterMessage.length() != 0 && enterTotalExp.length() != 0) {
                    ChangeLayout(mLocationEt.getText().toString().trim());
                } else {
                    Toast toast = Toast.makeText(NotifyAllSchoolActivity.this, "All fields are required", Toast.LENGTH_LONG);
                    // The toast is placed at the top, 20 px down.
                    toast.setGravity(Gravity.TOP, 0, 20);
                    toast.show();
                }

            }
        });

        currentLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the fix, only the short address and the city are used. State and pincode
                // keep their previous values, and a failed lookup leaves every field unchanged.
                getLocation(new AppLocationListener() {
                    @Override
                    public void locationReceived(String address, String FullAddress, String zip, String cityName, String state, String country, Address address1) {
                        mLocationEt.setText(address);
                        mCityName = cityName;
                    }

                    @Override
                    public void locationFailed() {
                    }

                });
            }
        });


        mLocationEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The floating title shows only while the field has text. The experience and
                // message fields follow the same pattern.
                if (s.toString().equals("")) {
                    mLocationEditTextTitle.setVisibility(View.GONE);
                } else {
                    mLocationEditTextTitle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mTotleExpEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals("")) {
                    mExpTitle.setVisibility(View.GONE);
                } else {
                    mExpTitle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The "years" suffix label follows the same empty/non-empty rule as the title
                // above it.
                if (!s.toString().equals("")) {
                    mYearsExp.setVisibility(View.VISIBLE);
                } else {
                    mYearsExp.setVisibility(View.GONE);
                }
            }
        });


        mSpecileMsgEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals("")) {
                    mMessegeTitle.setVisibility(View.GONE);
                } else {
                    mMessegeTitle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Works in two steps. The pick supplies the place id immediately, and the details arrive later
     * in onSuccess. Until they arrive, and whenever the details request fails (which is only
     * logged), the city, state, pincode and marked_location keep their earlier values.
     */
    private void placeSearchLocationListner() {
        OnPlaceSelectedListener onPlaceSelectedListener = new OnPlaceSelectedListener() {
            @Override
            public void onPlaceSelected(final Place place) {
                mPlaceId = place.place_id;
                final DetailsCallback detailsCallback = new DetailsCallback() {
                    @Override
                    public void onSuccess(PlaceDetails details) {
                        Log.d("", "Details" + details);
                        // A fresh parser per response writes straight into this activity's
                        // mCityName, mStateName and mPincode.
                        final AddressComponentParser addressComponentParser = new AddressComponentParser(NotifyAllSchoolActivity.this);
                        addressComponentParser.parse(details);
                        String latitude = String.valueOf(details.geometry.location.lat);
                        String longitude = String.valueOf(details.geometry.location.lng);
                        // For example, lat 12.5 and lng 77.25 give "12.5,77.25".
                        marked_location = latitude + "," + longitude;
                    }

                    @Override
                    public void onFailure(Throwable failure) {
                        Log.d("", "" + failure);
                    }
                };
                mLocationEt.getDetailsFor(place, detailsCallback);
            }
        };
        mLocationEt.setOnPlaceSelectedListener(onPlaceSelectedListener);
    }

    /**
     * Switches to the list view before the request returns, so the list shows the adapter's
     * current data, which is empty on the first search, until onNext arrives.
     */
    private void ChangeLayout(String enterLocation) {
        mDetailsLayout.setVisibility(View.GONE);
        mNotifySchoolRecyclerView.setVisibility(View.VISIBLE);
        mTitleLayout.setVisibility(View.GONE);
        mRecyclerTitleLayout.setVisibility(View.VISIBLE);
        TeachersJobApplyList(enterLocation);
    }

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_notify_all_school;
    }

    /**
     * Searches with type "SCHOOL" using the raw location text. On an error a message is shown and
     * the form returns so the search can be tried again.
     */
    public void TeachersJobApplyList(String location) {
        String userAccessToken = UserPref.getInstance(this).getUserAccessToken();
        Log.i("", "");
        CallbackContext<ParseSchoolAdmission> mCallbackContext = new CallbackContext<ParseSchoolAdmission>() {
            @Override
            public void onError(Throwable e) {
                Log.i("", "");
                Toast.makeText(NotifyAllSchoolActivity.this, "Could not load schools. Please try again", Toast.LENGTH_LONG).show();
                // These four visibility changes undo exactly those made in ChangeLayout, which
                // puts the form back for another attempt.
                mDetailsLayout.setVisibility(View.VISIBLE);
                mNotifySchoolRecyclerView.setVisibility(View.GONE);
                mTitleLayout.setVisibility(View.VISIBLE);
                mRecyclerTitleLayout.setVisibility(View.GONE);
            }

            @Override
            public void onComplete(String message) {

            }

            @Override
            public void onNext(ParseSchoolAdmission parseSchoolAdmission) {
                Log.i("", "");
                // Replaces the adapter's contents with the schools in the response.
                mNotifySchoolAdapter.updateData(parseSchoolAdmission.getData());

            }
        };
        // The context is attached before the request is sent so the callbacks can reach this
        // activity.
        mCallbackContext.setContext(this);
        HttpImp.searchSchoolCollageForAdmission(mCallbackContext, userAccessToken, location, "SCHOOL");

    }
}
