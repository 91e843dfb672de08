/*
 * Collects a user's company name, designation, qualification and company location and posts them
 * to the server. The location field accepts typed places-autocomplete input or can be filled from
 * the device position through getLocation, inherited from AppLocationActivity. Submitting checks
 * that all four fields are non-empty, sends them with the stored access token, and closes the
 * screen only when the reply reports success. A network error swaps the form for NoNetworkLayout,
 * whose retry restores the form and submits again.
 */
package com.garmeto.bcapo.activities;

import android.location.Address;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.garmeto.alerts.Alerts;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.views.NoNetworkLayout;
import com.garmeto.callbacks.AppLocationListener;
import com.garmeto.util.ResUtil;
import com.garmeto.util.UserPref;
import com.garmeto.util.ValidationUtil;
import com.seatgeek.placesautocomplete.PlacesAutocompleteTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class AddProfessionalParentActivity extends AppLocationActivity implements NoNetworkLayout.NoNetworkListener {

    private Button addDetailsBtn;
    private PlacesAutocompleteTextView mCompanyLocation;
    private TextInputEditText mCompanyName, mQualification, mDesignation;
    private ScrollView mProfessionalLayout;
    private ImageButton mCurrentLocationBtn;
    private NoNetworkLayout noNetworkLayout;
    private TextView mTc;

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_add_professional_parent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Greets the user in the toolbar with the first and last names stored in UserPref.
        String name = UserPref.getInstance(this).getUserFirstName()+" "+UserPref.getInstance(this).getUserLastName();
        getToolbar().setTitle("Welcome, "+name);

        mCompanyName = (TextInputEditText) findViewById(R.id.etCompanyName);
        mDesignation = (TextInputEditText) findViewById(R.id.etDesignation);
        mQualification = (TextInputEditText) findViewById(R.id.etQualification);
        mCompanyLocation = (PlacesAutocompleteTextView) findViewById(R.id.etLocation);
        mCurrentLocationBtn = (ImageButton) findViewById(R.id.currentLocation);
        mTc = (TextView) findViewById(R.id.tvInfo);
        mProfessionalLayout = (ScrollView) findViewById(R.id.professionalLayout);
        noNetworkLayout = (NoNetworkLayout) findViewById(R.id.noNetworkLayout);
        addDetailsBtn = (Button) findViewById(R.id.addProfessionalBtn);

        Spannable spannable = new SpannableString("You are almost done we Bcapo Team are excited \nto have  you Onboard");
        // Characters 23 up to 28 of the text are "Bcapo", so editing the sentence requires moving
        // these indices.
        spannable.setSpan(new ForegroundColorSpan(ResUtil.getColor(getResources(), R.color.greyish_brown)), 23, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTc.setText(spannable);

        mCurrentLocationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLocation(new AppLocationListener() {
                    @Override
                    public void locationReceived(String wholeAddress, String city, String state, String country, String zipCode, String locality, Address address) {
                        // Only the whole address is used; locationFailed leaves the field as it
                        // was.
                        mCompanyLocation.setText(wholeAddress);

                    }

                    @Override
                    public void locationFailed() {

                    }
                });

            }
        });

        addDetailsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddProfessionalDetails();
            }
        });

    }

    public void AddProfessionalDetails() {
        String companyName,companyLocation,designation,qualification;

        companyName = mCompanyName.getText().toString();
        companyLocation = mCompanyLocation.getText().toString();
        designation = mDesignation.getText().toString();
        qualification = mQualification.getText().toString();

        // Any empty field stops here with a toast, and nothing is sent.
        if (ValidationUtil.isEmpty(companyName) || ValidationUtil.isEmpty(companyLocation) ||
                ValidationUtil.isEmpty(designation) || ValidationUtil.isEmpty(qualification)) {
            Alerts.showToastAtTop(this, "All fields are required");
            return;
        }else {

            CallbackContext<JsonElement> contextCallback = new CallbackContext<JsonElement>() {
                @Override
                public void onNext(JsonElement json) {
                    Log.i("", "" +json.toString());
                    // The reply is re-parsed as an org.json object and "success" is read as a
                    // string, so a boolean true compares equal to "true"; a missing key throws
                    // JSONException, which is only printed, leaving the screen open with no toast.
                    String loginCheck = json.toString();
                    JSONObject object = null;
                    try {
                        object = new JSONObject(loginCheck);
                        String success = object.getString("success");
                        if(success.equalsIgnoreCase("true")) {
                            Alerts.showToastAtTop(AddProfessionalParentActivity.this, "Successfully Updated");
                            // The screen closes only on a successful update; any other value shows
                            // a toast and keeps the form.
                            finish();
                        }
                        else{Alerts.showToastAtTop(AddProfessionalParentActivity.this, "Something went wrong");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.i("", "" + e.getMessage());
                    // When showNoNetworkLayout returns true, the form is hidden so the no-network
                    // layout takes its place; tryAgainClick brings it back.
                    if (Alerts.showNoNetworkLayout(AddProfessionalParentActivity.this, e, noNetworkLayout))
                        mProfessionalLayout.setVisibility(View.GONE);
                }

                @Override
                public void onComplete(String s) {
                    Log.i("", "" + s);
                }
            };
            contextCallback.setContext(this);
            HttpImp.addCompanyAndDesignation(contextCallback, UserPref.getInstance(this).getUserAccessToken(), companyName, designation, companyLocation, qualification);
        }
    }

    @Override
    public void tryAgainClick() {
        mProfessionalLayout.setVisibility(View.VISIBLE);
        AddProfessionalDetails();
    }
}
