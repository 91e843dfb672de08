/*
 * Lets the user pick a place from an autocomplete field and save its coordinates as an institute
 * location. Picking a suggestion fetches place details, copies address parts into the package
 * fields through AddressComponentHandler, stores the coordinates in marked_location and asks for
 * confirmation. Only a yes answer calls setLocationForInstitute. That method sends marked_location
 * with the stored access token and closes the screen when the server reports success.
 */
package com.garmeto.bcapo.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.garmeto.alerts.Alerts;
import com.garmeto.backend.net.CallbackContext;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.callbacks.AlertDialogClickListener;
import com.garmeto.util.CommonUtil;
import com.garmeto.util.UserPref;
import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.OnPlaceSelectedListener;
import com.seatgeek.placesautocomplete.PlacesAutocompleteTextView;
import com.seatgeek.placesautocomplete.model.Place;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

import org.json.JSONException;
import org.json.JSONObject;

public class SetLocationActivity extends AppCompatActivity {

    private PlacesAutocompleteTextView mSetLocationET;
    private ImageView mBackImg;

    /**
     * Package-visible so AddressComponentHandler can write them; they start empty and keep their
     * last value when a place lacks that component.
     */
    String mCityName = "";
    String mStateName = "";
    String mPincode = "";

    private String mPlaceId = "";
    /**
     * Holds the coordinates as "lat,lng"; it is written on each successful details lookup and read
     * when the request is sent.
     */
    private String marked_location = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_location);

        mSetLocationET = (PlacesAutocompleteTextView) findViewById(R.id.setLocationET);
        mBackImg = (ImageView) findViewById(R.id.backArrow);

        placeSearchLocationListener();

        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.hideKeyboard(v);
                finish();
            }
        });

    }

    private void placeSearchLocationListener() {

        OnPlaceSelectedListener onPlaceSelectedListener = new OnPlaceSelectedListener() {
            @Override
            public void onPlaceSelected(Place place) {
                mPlaceId = place.place_id;

                // Details arrive asynchronously, so the callback below runs after the lookup
                // returns, not inside onPlaceSelected.
                mSetLocationET.getDetailsFor(place, new DetailsCallback() {
                    @Override
                    public void onSuccess(PlaceDetails details) {
                        Log.d("", "details " + details);

                        AddressComponentHandler handler = new AddressComponentHandler(SetLocationActivity.this);
                        handler.applyAddressComponents(details);

                        String lat = String.valueOf(details.geometry.location.lat);
                        String lng = String.valueOf(details.geometry.location.lng);

                        // Set before the dialog opens because the yes handler reads it; for
                        // example, lat 12.5 and lng 77.25 give "12.5,77.25".
                        marked_location = lat + "," + lng;
                        Alerts.showAlertDialogWithYesNo(SetLocationActivity.this, "Do you want to set this location for this Institute?", 1, dialogClickListener);
                    }

                    @Override
                    public void onFailure(Throwable failure) {
                        // A failed lookup is only logged: no dialog appears and marked_location
                        // keeps any earlier value.
                        Log.d("", "" + failure);
                    }
                });
            }
        };
        mSetLocationET.setOnPlaceSelectedListener(onPlaceSelectedListener);

    }

    /**
     * Ignores actionType; a no answer does nothing and leaves the screen open.
     */
    AlertDialogClickListener dialogClickListener = new AlertDialogClickListener() {
        @Override
        public void alertDialogClickYes(int actionType) {
            setLocationForInstitute();
        }

        @Override
        public void alertDialogClickNo(int actionType) {

        }
    };

    public void setLocationForInstitute() {
        String accessToken = UserPref.getInstance(SetLocationActivity.this).getUserAccessToken();

        CallbackContext<JsonElement> contextCallback = new CallbackContext<JsonElement>() {
            @Override
            public void onNext(JsonElement json) {

                Log.i("" , "" + json.isJsonArray());
                String res = json.toString();

                try {

                    // The element is serialized and reparsed as an org.json object. An array
                    // response or a missing "success" key throws JSONException, which only prints
                    // a stack trace, so no toast appears.
                    JSONObject jsonObject = new JSONObject(res);
                    String response = jsonObject.getString("success");

                    // Compared case-insensitively, so "true" or "TRUE" both count as success; any
                    // other value shows the error toast and keeps the screen open.
                    if (response.equalsIgnoreCase("true")) {
                        Toast t = Toast.makeText(SetLocationActivity.this, "Location has been set for this Institute", Toast.LENGTH_SHORT);
                        t.setGravity(Gravity.TOP, 0, 20);
                        t.show();
                        // The window's decor view is passed as the view for hiding the keyboard
                        // before the screen closes.
                        CommonUtil.hideKeyboard(getWindow().getDecorView());
                        finish();
                    } else {
                        Toast t = Toast.makeText(SetLocationActivity.this, "Something went wrong!", Toast.LENGTH_SHORT);
                        t.setGravity(Gravity.TOP, 0, 20);
                        t.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("" , "" + e.getMessage());
            }

            @Override
            public void onComplete(String s) {
                Log.i("" , "" + s);
            }
        };
        contextCallback.setContext(SetLocationActivity.this);

        HttpImp.setLocation(contextCallback, accessToken, marked_location);
    }

}
