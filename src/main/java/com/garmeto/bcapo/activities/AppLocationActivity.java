package com.garmeto.bcapo.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.garmeto.callbacks.AppLocationListener;
import com.garmeto.util.PermissionUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Base for screens that fill an address from the device's current position. getLocation asks for
 * the location permission when it is missing, reads the newest last-known fix of the enabled
 * providers (or waits for one fresh fix), geocodes it off the main thread and answers on the main
 * thread. A screen may override onRequestPermissionsResult without calling super (EmergencyActivity
 * does), or ask for the permission itself at the same time: the permission dialog pauses the screen,
 * so a lookup still waiting is finished in onResume, from the permission then held.
 */
public abstract class AppLocationActivity extends BaseActivity {

    private static final String TAG = AppLocationActivity.class.getSimpleName();
    private static final int REQUEST_LOCATION_PERMISSION = 1001;

    /**
     * The caller waiting for the permission answer.
     */
    private AppLocationListener mPendingListener;
    private LocationListener mSingleUpdateListener;
    /**
     * Whether the screen was paused (by the permission dialog) while mPendingListener waited.
     */
    private boolean mPausedWhileAsking;

    /**
     * Looks up the current address and hands it to the listener, or calls locationFailed when the
     * permission is refused, no provider is enabled or the position has no address.
     */
    public void getLocation(AppLocationListener listener) {
        if (!PermissionUtils.getInstance().askForPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION)) {
            mPendingListener = listener;
            mPausedWhileAsking = false;
            return;
        }
        readLocation(listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_LOCATION_PERMISSION || mPendingListener == null) {
            return;
        }
        AppLocationListener listener = mPendingListener;
        mPendingListener = null;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            readLocation(listener);
        } else {
            listener.locationFailed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPendingListener != null) {
            mPausedWhileAsking = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPendingListener == null || !mPausedWhileAsking) {
            return;
        }
        AppLocationListener listener = mPendingListener;
        mPendingListener = null;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            readLocation(listener);
        } else {
            listener.locationFailed();
        }
    }

    @Override
    protected void onDestroy() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null && mSingleUpdateListener != null) {
            locationManager.removeUpdates(mSingleUpdateListener);
            mSingleUpdateListener = null;
        }
        super.onDestroy();
    }

    @SuppressLint("MissingPermission")
    private void readLocation(final AppLocationListener listener) {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            listener.locationFailed();
            return;
        }

        Location lastKnown = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (lastKnown == null || location.getTime() > lastKnown.getTime())) {
                lastKnown = location;
            }
        }
        if (lastKnown != null) {
            geocode(lastKnown, listener);
            return;
        }

        String provider = locationManager.getBestProvider(new Criteria(), true);
        if (provider == null) {
            listener.locationFailed();
            return;
        }
        if (mSingleUpdateListener != null) {
            locationManager.removeUpdates(mSingleUpdateListener);
        }
        mSingleUpdateListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                mSingleUpdateListener = null;
                geocode(location, listener);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        locationManager.requestSingleUpdate(provider, mSingleUpdateListener, Looper.getMainLooper());
    }

    /**
     * Geocoder lookups can block on the network, so they run on a worker thread.
     */
    private void geocode(final Location location, final AppLocationListener listener) {
        if (!Geocoder.isPresent()) {
            listener.locationFailed();
            return;
        }
        final Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Address found = null;
                try {
                    List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        found = addresses.get(0);
                    }
                } catch (IOException | IllegalArgumentException e) {
                    Log.w(TAG, "Geocoding failed", e);
                }
                final Address address = found;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deliver(address, listener);
                    }
                });
            }
        }, "AppLocationGeocoder").start();
    }

    private void deliver(Address address, AppLocationListener listener) {
        if (address == null) {
            listener.locationFailed();
            return;
        }
        StringBuilder fullAddress = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (fullAddress.length() > 0) {
                fullAddress.append(", ");
            }
            fullAddress.append(address.getAddressLine(i));
        }
        listener.locationReceived(fullAddress.toString(), address.getPostalCode(), address.getAdminArea(),
                address.getLocality(), address.getSubLocality(), address.getFeatureName(), address);
    }
}
