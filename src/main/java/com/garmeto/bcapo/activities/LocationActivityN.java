package com.garmeto.bcapo.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.garmeto.alerts.Alerts;
import com.garmeto.bcapo.R;
import com.garmeto.bcapo.services.FetchAddressIntentService;
import com.garmeto.util.SettingsIntent;

/**
 * Demonstrates use of the Location API to retrieve the last known location for a device
 * and a background service to retrieve the address for that location.
 */
public class LocationActivityN extends AppCompatActivity {


    /**
     * Log tag, taken from the class name so it follows renames.
     */
    private static final String TAG = LocationActivityN.class.getSimpleName();
    /**
     * Provides the entry point to Google Play services.
     * 所有的定位请求都要经过FusedLocationProviderClient ， 可以把FusedLocationProviderClient 简单理解为一个管理器或经纪人：
     */
    private FusedLocationProviderClient mFusedLocationClient;


    private Button mFetchAddressButton;
    /**
     * Handed to FetchAddressIntentService inside the intent, so the service can send its result
     * back to this activity.
     */
    private AddressResultReceiver mResultReceiver;  //结果接收
    private TextView mLocationAddressTextView;
    private ProgressBar mProgressBar;
    /**
     * Tracks whether the user has requested an address. Becomes true when the user requests an
     * address and false when the address (or an error message) is delivered.
     */
    private boolean mAddressRequested;
    private String mAddressOutput;
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;

    /**
     * Keys for onSaveInstanceState. They let a pending request and the last shown address survive
     * recreation, such as a rotation.
     */
    private static final String ADDRESS_REQUESTED_KEY = "address-request-pending";
    private static final String LOCATION_ADDRESS_KEY = "location-address";

    /**
     * Represents a geographical location.
     */
    private Location mLastLocation;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_activity);

        // A Handler made with no arguments is bound to the thread that creates it, which here is
        // the main thread. That is why onReceiveResult can touch views directly.
        mResultReceiver = new AddressResultReceiver(new Handler());

        // Locate the UI widgets.
        mLocationAddressTextView = (TextView) findViewById(R.id.location_address_view);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mFetchAddressButton = (Button) findViewById(R.id.fetch_address_button);

        // Set defaults, then update using values stored in the Bundle.
        mAddressRequested = false;
        mAddressOutput = "";
        // Must run after the widgets are looked up, because restoring a saved address calls
        // displayAddressOutput, which writes to mLocationAddressTextView.
        updateValuesFromBundle(savedInstanceState);

        //1. 获取FusedLocationClient
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Runs after the restore, so a request still pending when the activity was recreated keeps
        // the button disabled and the progress bar visible.
        updateUIWidgets();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 2. 获取FusedLocationClient后，去执行定位请求getLastLocation()方法,此处在fetchAddressButtonHandler()中执行
        // A request still pending after recreation is started again, so its result reaches this
        // activity's receiver.
        if (mAddressRequested && checkPermissions()) {
            getAddress();
        }
    }

    /**
     * Updates fields based on data stored in the bundle.
     *
     * @param savedInstanceState The activity state saved in the Bundle.
     */
    private void updateValuesFromBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Check savedInstanceState to see if the address was previously requested.
            if (savedInstanceState.keySet().contains(ADDRESS_REQUESTED_KEY)) {
                mAddressRequested = savedInstanceState.getBoolean(ADDRESS_REQUESTED_KEY);
            }
            // Check savedInstanceState to see if the location address string was previously found
            // and stored in the Bundle. If it was found, display the address string in the UI.
            if (savedInstanceState.keySet().contains(LOCATION_ADDRESS_KEY)) {
                mAddressOutput = savedInstanceState.getString(LOCATION_ADDRESS_KEY);
                displayAddressOutput();
            }
        }
    }

    /**
     * Runs when user clicks the Fetch Address button. Requests the location permission if it is
     * missing, otherwise fetches the address.
     */
    public void fetchAddressButtonHandler(View view) {
        // Set before the permission check. If permission is granted later, getAddress runs from
        // onRequestPermissionsResult, and the success callback only starts the service while this
        // flag is true.
        mAddressRequested = true;
        updateUIWidgets();
        if (!checkPermissions()) {
            requestPermissions();
        } else {
            getAddress();
        }
    }

    /**
     * Creates an intent, adds location data to it as an extra, and starts the intent service for
     * fetching an address.
     */
    private void startIntentService() {
        // Create an intent for passing to the intent service responsible for fetching the address.
        Intent intent = new Intent(this, FetchAddressIntentService.class);

        // Pass the result receiver as an extra to the service.
        intent.putExtra("com.google.android.gms.location.sample.locationaddress.RECEIVER", mResultReceiver);

        // Pass the location data as an extra to the service.
        intent.putExtra("com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA", mLastLocation);

        // Start the service. If the service isn't already running, it is instantiated and started
        // (creating a process for it if needed); if it is running then it remains running. The
        // service kills itself automatically once all intents are processed.
        startService(intent);
    }



    /**
     * Gets the address for the last known location.
     */
    private void getAddress() {
        //3. 获取最后的定位数据,addOnFailureListener为失败回调
        mFusedLocationClient.getLastLocation().addOnSuccessListener(this,
                new OnSuccessListener<Location>() {
                    // Listeners registered with the activity as first argument are scoped to it,
                    // so they are removed when the activity stops and never fire on a stopped
                    // screen.
                    @Override
                    public void onSuccess(Location location) {
                        // Got last known location. In some rare situations this can be null.
                        if (location == null) {
                            // A null last location means no fix is cached. The user is asked to
                            // turn on location, and no address is fetched on this press.
                            Log.w(TAG,"onSuccess:null");
                            //提示用户开启定位设置
                            displayLocationSettingsRequest(LocationActivityN.this);
                            mAddressRequested = false;
                            updateUIWidgets();
                            return;
                        }
                        mLastLocation = location;

                        // Determine whether a Geocoder is available.
                        //检查设备上是否有Geocoder服务
                        if (!Geocoder.isPresent()) {
                            // Without a Geocoder the service could not resolve an address, so it
                            // is not started.
                            Alerts.showSnackbar(LocationActivityN.this, getString(R.string.no_geocoder_available));
                            mAddressRequested = false;
                            updateUIWidgets();
                            return;
                        }

                        // If the user pressed the fetch address button before we had the location,
                        // this will be set to true indicating that we should kick off the intent
                        // service after fetching the location.
                        if (mAddressRequested) {
                            // The address lookup runs in the service, off the main thread. The
                            // result comes back through mResultReceiver.
                            startIntentService(); //获取到经纬度后执行异步线程任务，执行地理编码获取Address
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w(TAG, "getLastLocation:onFailure", e);
                        Alerts.showSnackbar(LocationActivityN.this, "Unable to get the last location.");
                        mAddressRequested = false;
                        updateUIWidgets();
                    }
                });
    }


    /**
     * Updates the address in the UI.
     */
    private void displayAddressOutput() {
        mLocationAddressTextView.setText(mAddressOutput);
    }


    /**
     * Toggles the visibility of the progress bar. Enables or disables the Fetch Address button.
     */
    private void updateUIWidgets() {
        // While a request is pending, the button stays disabled so a second press cannot start a
        // duplicate lookup.
        if (mAddressRequested) {
            mProgressBar.setVisibility(ProgressBar.VISIBLE);
            mFetchAddressButton.setEnabled(false);
        } else {
            mProgressBar.setVisibility(ProgressBar.GONE);
            mFetchAddressButton.setEnabled(true);
        }
    }


    /**
     * Stores activity data in the Bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Both values are read back in updateValuesFromBundle.
        savedInstanceState.putBoolean(ADDRESS_REQUESTED_KEY, mAddressRequested);
        savedInstanceState.putString(LOCATION_ADDRESS_KEY, mAddressOutput);
        super.onSaveInstanceState(savedInstanceState);
    }

               ///////////-----------------------Android 6.0  运行时权限检查---------------------////////////////

    /**
     * Return the current state of the permissions needed.
     */
    private boolean checkPermissions() {
        int permissionState = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Only ACCESS_FINE_LOCATION is checked, and that is also the only permission requested
        // below.
        return permissionState == PackageManager.PERMISSION_GRANTED; //授予权限返回true,没有授予返回false
    }

    /**
     *  请求权限
     */
    private void requestPermissions() {
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);

        // Provide an additional rationale to the user. This would happen if the user denied the
        // request previously, but didn't check the "Don't ask again" checkbox.
        if (shouldProvideRationale) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.");
            // The snackbar stays until the user taps OK, and only then is the permission
            // requested.
            Alerts.showSnackbarInfinite(this, R.string.permission_rationale, android.R.string.ok, v -> ActivityCompat.requestPermissions(LocationActivityN.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE)
            );
        } else {
            Log.i(TAG, "Requesting permission");
            // Request permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the permission
            // previously and checked "Never ask again".
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");
        // Results for other request codes are ignored.
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            // An empty result array means the dialog was cancelled. Nothing is retried and no
            // message is shown.
            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
                mAddressRequested = false;
                updateUIWidgets();
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { //此处为单个权限申请,所以只有一个授权结果
                //权限通过,去执行你的操作
                getAddress();
            } else { //权限不通过
                // After a denial, the snackbar action opens this app's system settings page, where
                // the user can grant the permission by hand.
                mAddressRequested = false;
                updateUIWidgets();
                Alerts.showSnackbarInfinite(this, R.string.permission_location_denied_explanation, R.string.settings, v -> SettingsIntent.openAppSetting(LocationActivityN.this));
            }
        }
    }

    /**
     * Request code used when the location-settings resolution dialog is started.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;
      /////////////-----------------------------getLastLocation()为空时,提示用户打开定位-----------------------///////////////
    private void displayLocationSettingsRequest(Context context) {
        // The SettingsApi check below needs a GoogleApiClient with LocationServices.API.
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

        // This request only describes the settings the app needs, and no updates are requested
        // with it. It asks for high accuracy, an interval of 10000 ms (10 s) and a fastest
        // interval of 5000 ms (5 s).
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // Marks location as required, which changes how the settings dialog is presented to the
        // user.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                googleApiClient.disconnect();
                final Status status = result.getStatus();
                // Status codes other than the three handled here are ignored.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied.
                        Log.i(TAG, "All location settings are satisfied.");
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to " +
                                "upgrade location settings ");
                        try {
                            // Show the dialog by calling startResolutionForResult().
                            status.startResolutionForResult(LocationActivityN.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i(TAG, "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.
                        Log.i(TAG, "Location settings are inadequate, and cannot be fixed here. Dialog " +
                                "not created.");
                        break;
                }
            }
        });

    }

    /**
     * Receiver for data sent from FetchAddressIntentService.
     */
    private class AddressResultReceiver extends ResultReceiver { //当异步编码线程执行结束后,反馈的地址结果,在此处获取

        AddressResultReceiver(Handler handler) {
            super(handler);
        }

        /**
         *  Receives data sent from FetchAddressIntentService and updates the UI in this activity.
         */
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {

            // Display the address string or an error message sent from the intent service.
            mAddressOutput = resultData.getString("com.google.android.gms.location.sample.locationaddress.RESULT_MAX_ADDRESS_KEY");
            displayAddressOutput();

            // Show a toast message if an address was found.
            if (resultCode == FetchAddressIntentService.SUCCESS_RESULT) {
                Toast toast = Toast.makeText(LocationActivityN.this, R.string.address_found, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 20);
                toast.show();
            }

            // Reset. Enable the Fetch Address button and stop showing the progress bar.
            mAddressRequested = false;
            updateUIWidgets();
        }
    }


}
