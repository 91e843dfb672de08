/*
 * Runs on the IntentService's worker thread, one intent at a time: onHandleIntent reads the
 * receiver and location extras, asks the Geocoder for at most one address, and then chooses a
 * result code and message. deliverResultToReceiver is the single exit for both outcomes, wrapping
 * the message in a Bundle for the caller's ResultReceiver. The intent must carry both extras,
 * because the location is read and the receiver is sent to without checks.
 */
package com.garmeto.bcapo.services;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Turns the Location it is started with into an address with the platform Geocoder, off the main
 * thread, and sends the result to the ResultReceiver in the intent: SUCCESS_RESULT with the address
 * lines joined by line breaks, or FAILURE_RESULT with an error message, both under RESULT_DATA_KEY.
 */
public class FetchAddressIntentService extends IntentService {

    private static final String TAG = "FetchAddressIS";
    /**
     * The extra names and the result key are all built from this prefix, so the starting intent
     * and the result reader must use these exact strings.
     */
    private static final String PACKAGE_NAME = "com.google.android.gms.location.sample.locationaddress";

    public static final int SUCCESS_RESULT = 0;
    private static final int FAILURE_RESULT = 1;
    private static final String RECEIVER = PACKAGE_NAME + ".RECEIVER";
    private static final String LOCATION_DATA_EXTRA = PACKAGE_NAME + ".LOCATION_DATA_EXTRA";
    private static final String RESULT_DATA_KEY = PACKAGE_NAME + ".RESULT_MAX_ADDRESS_KEY";

    public FetchAddressIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ResultReceiver receiver = intent.getParcelableExtra(RECEIVER);
        Location location = intent.getParcelableExtra(LOCATION_DATA_EXTRA);

        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        List<Address> addresses = null;
        // Starts empty so the no-address branch can tell a caught exception, whose message is
        // already set, from a lookup that simply returned nothing.
        String errorMessage = "";
        try {
            // One address is enough for display.
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException ioException) {
            errorMessage = "Service not available";
            Log.e(TAG, errorMessage, ioException);
        } catch (IllegalArgumentException illegalArgumentException) {
            errorMessage = "Invalid latitude or longitude used";
            Log.e(TAG, errorMessage + ". Latitude = " + location.getLatitude()
                    + ", Longitude = " + location.getLongitude(), illegalArgumentException);
        }

        // Null means one of the exceptions was caught; an empty list means the geocoder answered
        // but had no match, which gets the generic message.
        if (addresses == null || addresses.isEmpty()) {
            if (errorMessage.isEmpty()) {
                errorMessage = "Sorry, no address found";
            }
            deliverResultToReceiver(receiver, FAILURE_RESULT, errorMessage);
            return;
        }

        Address address = addresses.get(0);
        ArrayList<String> addressFragments = new ArrayList<>();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            addressFragments.add(address.getAddressLine(i));
        }
        deliverResultToReceiver(receiver, SUCCESS_RESULT, TextUtils.join(System.getProperty("line.separator"), addressFragments));
    }

    /**
     * The result code tells success from failure; the payload is always one string under
     * RESULT_DATA_KEY.
     */
    private void deliverResultToReceiver(ResultReceiver receiver, int resultCode, String message) {
        Bundle bundle = new Bundle();
        bundle.putString(RESULT_DATA_KEY, message);
        receiver.send(resultCode, bundle);
    }
}
