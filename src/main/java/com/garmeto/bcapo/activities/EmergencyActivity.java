/*
 * Shows an emergency screen with a map and the user's current address, and sends an emergency
 * alert to the server with the latest coordinates. Location arrives by two separate paths:
 * getLocation from the parent activity fills the address text, while a Google API client, built
 * once the map is ready and fine-location permission is held, delivers one fused location fix that
 * places a marker and sets latLng. notifyEmergency later reads that shared latLng, so an alert
 * sent before the first fix carries 0.0,0.0. When the activity is started with from set to
 * emergency_alert, the button panel is hidden and the connect-all dialog opens as soon as the
 * first fix arrives.
 */
package com.garmeto.bcapo.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.garmeto.alerts.Alerts;
import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.net.RequestCallback;
import com.garmeto.backend.retrofit.HttpImp;
import com.garmeto.bcapo.R;
import com.garmeto.callbacks.AppLocationListener;
import com.garmeto.util.IntentUtil;
import com.garmeto.util.UserPref;

/**
 * Activity for emergency screen
 */
public class EmergencyActivity extends AppLocationActivity
        implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, View.OnClickListener {

    private GoogleMap mMap;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private Location mLastLocation;
    private Marker mCurrLocationMarker;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; both
     * places must use the same value or the grant result is ignored.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    private CardView mHeading,mLocation,mParentFriends,mParents;
    private ImageView mCancel,mCurrentLocation,mConnectAll,mConnectParent;
    private TextView mLocationText,mFrndsParentTxt,mParentOnlyTxt;
    private RelativeLayout mEmergencyLayout;
    /**
     * Set only in onLocationChanged, so it stays null until the first fused fix; notifyEmergency
     * relies on its catch block for that case.
     */
    private LatLng latLng;
    private String userType = "";
    /**
     * Filled from the intent extra in onCreate and normalised to an empty string there, so the
     * later equalsIgnoreCase calls never run on null.
     */
    private String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userType = UserPref.getInstance(this).getUserCategory();
        //Check if location permission is granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The returned flag is ignored; the user's answer arrives later in
            // onRequestPermissionsResult. Below Android M the permission is granted at install, so
            // no prompt is needed.
            checkLocationPermission();
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.emergency_map);
        // onMapReady runs later, so mMap stays null until then; onRequestPermissionsResult checks
        // for that.
        mapFragment.getMapAsync(this);

        mHeading = (CardView) findViewById(R.id.cardView1);
        mLocation = (CardView) findViewById(R.id.cardView2);
        mParentFriends = (CardView) findViewById(R.id.cardView3);
        mParents = (CardView) findViewById(R.id.cardView4);
        mCancel = (ImageView) findViewById(R.id.cancel_img_view);
        mCurrentLocation = (ImageView) findViewById(R.id.currloc_img_view);
        mConnectAll = (ImageView) findViewById(R.id.notn_parent_frnds_img_view);
        mConnectParent = (ImageView) findViewById(R.id.notn_only_parent_img_view);
        mLocationText = (TextView) findViewById(R.id.curr_location_text_view);
        mEmergencyLayout = (RelativeLayout) findViewById(R.id.emergencyLayout);
        mFrndsParentTxt = (TextView) findViewById(R.id.notn_parent_frnds_text_view);
        mParentOnlyTxt = (TextView) findViewById(R.id.parent_only_text_view);

        from = getIntent().getStringExtra("from");
        if (from == null)
            from = "";

        // An emergency_alert launch hides the manual buttons; the alert flow then continues
        // through the dialog opened in onLocationChanged.
        if (from.equalsIgnoreCase("emergency_alert")){
            mEmergencyLayout.setVisibility(View.GONE);
        } else {
            mEmergencyLayout.setVisibility(View.VISIBLE);

        }

        // PARENT matches in any letter case, but TEACHER only in upper case; every other user type
        // keeps the layout's default texts.
        if (userType.equalsIgnoreCase("PARENT") || userType.equals("TEACHER")) {
            mFrndsParentTxt.setText("This Alert will notify to your Family and your friends");
            mParentOnlyTxt.setText("This Alert will notify to your Family");
        }
        mCancel.setOnClickListener(this);
        mCurrentLocation.setOnClickListener(this);
        mConnectAll.setOnClickListener(this);
        mConnectParent.setOnClickListener(this);
        // Fills only the address label and is independent of the map client; on failure the label
        // keeps whatever text it had.
        getLocation(new AppLocationListener() {
            @Override
            public void locationReceived(String formatedAddress, String placeName, String streetName, String locality,
                                         String city, String country, Address address) {
                mLocationText.setText(formatedAddress);
            }

            @Override
            public void locationFailed() {

            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Before Android M the permission is granted at install, so the client is built without a
        // runtime check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                buildGoogleApiClient();
                // Enabling the my-location layer needs the permission, which is why it sits inside
                // the grant check.
                mMap.setMyLocationEnabled(true);
            }
        } else {
            buildGoogleApiClient();
            mMap.setMyLocationEnabled(true);
        }
    }

    /**
     * Every call creates and connects a new client and overwrites mGoogleApiClient, which is why
     * onRequestPermissionsResult only calls it when the field is still null.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Asks for updates every 1000 ms at balanced accuracy, but onLocationChanged removes
        // updates after the first fix, so in practice one reading is taken per connection.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // Checked again because the permission can be revoked between onMapReady and the
        // connection callback.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {

        mLastLocation = location;
        // Removing the old marker keeps only one position marker on the map.
        if (mCurrLocationMarker != null) {
            mCurrLocationMarker.remove();
        }

        //Place current location marker
        latLng = new LatLng(location.getLatitude(), location.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title("Current Position");
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_MAGENTA));
        mCurrLocationMarker = mMap.addMarker(markerOptions);

        //move map camera
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        // Pans instantly to the fix, then animates the zoom to level 11.
        mMap.animateCamera(CameraUpdateFactory.zoomTo(11));

        //stop location updates
        if (mGoogleApiClient != null) {
            // Stops updates after the first fix so the camera and marker are not moved again and
            // the dialog below opens only once.
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
        // The dialog gets the coordinates just computed, so it never sees a null latLng.
        if (from.equalsIgnoreCase("emergency_alert")){
            IntentUtil.showDialogEmergencyConnectAll(getSupportFragmentManager(),latLng);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Returns true when the permission is already held; otherwise it starts the system prompt and
     * returns false.
     */
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Both branches request the permission
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted, enable location on the map
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {

                        // onMapReady may already have built and connected a client, so a second
                        // one is only created when none exists.
                        // Before the map loads, onMapReady builds the client and enables the layer itself.
                        if (mMap != null) {
                            if (mGoogleApiClient == null) {
                                buildGoogleApiClient();
                            }
                            mMap.setMyLocationEnabled(true);
                        }
                    }
                } else {

                    // permission denied
                    Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The strings ONLY_PARENTS and FRIENDS_AND_PARENTS are sent to the server as the
            // emergency type.
            case R.id.notn_only_parent_img_view:
                notifyEmergency("ONLY_PARENTS");
                break;
            case R.id.notn_parent_frnds_img_view:
                notifyEmergency("FRIENDS_AND_PARENTS");
                break;
            case R.id.currloc_img_view:
                // Refreshes only the address text; latLng is not changed, so the alert coordinates
                // still come from the fused fix.
                getLocation(new AppLocationListener() {
                    @Override
                    public void locationReceived(String formatedAddress, String placeName, String streetName, String locality, String city, String country, Address address) {
                        mLocationText.setText(formatedAddress);
                    }

                    @Override
                    public void locationFailed() {

                    }
                });
                break;
            case R.id.cancel_img_view:
                finish();
                break;
        }
    }

    /**
     * Notify the emergency alert
     */
    public void notifyEmergency(String emergencyType) {
        double lat = 0,lng = 0;
        // Before the first fix latLng is null, the field access throws, and the catch sends zeros;
        // a fix at 12.5, 77.25 gives "12.5,77.25", no fix gives "0.0,0.0".
        try{
            double currentLatitude = latLng.latitude;
            double currentLongitude = latLng.longitude;
            lat = currentLatitude;
            lng = currentLongitude;
        } catch (Exception ex){
            lat = 0.0;
            lng = 0.0;
        }
        String latLong = lat+","+lng;
        HttpImp.emergencyAlerts(new RequestCallback<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {
                Log.i("",""+baseModel.success);
                // The screen closes only on success; when success is false nothing is shown and
                // the user stays on the screen.
                if (baseModel.isSuccess()){
                    Alerts.showToastAtTop(EmergencyActivity.this,baseModel.getMessage());
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("",""+e.getMessage());
                // On a request error the screen stays open so the user can try again.
                Alerts.showToastAtTop(EmergencyActivity.this,"Something went wrong");
            }

            @Override
            public void onComplete(String s) {
                Log.i("",""+s);
            }
        },UserPref.getInstance(this).getUserAccessToken(),emergencyType,latLong);
    }

    @Override
    protected void onDestroy() {
        // Updates are removed only while connected, as the fused API needs a connected client for
        // that; disconnect still runs to end any pending connection.
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            }
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutResFile() {
        return R.layout.activity_emergency_support;
    }

}
