/*
 * Runs a started service that tracks the device location through the fused location provider and
 * logs it on a timer. onCreate builds and connects a GoogleApiClient when Play services is
 * available. onConnected then requests updates, which onLocationChanged stores in
 * mCurrentLocation. onStartCommand starts a Timer that logs latitude and longitude, preferring the
 * provider's last known fix over the stored update. onDestroy cancels the timer, removes updates
 * and disconnects.
 */
package com.meltarex.trackon_pro_sales.services;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class LocService extends Service implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = "location test_new";
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    private GoogleApiClient mGoogleApiClient1;
    private Location mLastLocation1;
    Location mCurrentLocation;
    /**
     * Used only as the period of the logging timer. mLocationRequest is passed to
     * requestLocationUpdates with its default settings.
     */
    private long UPDATE_INTERVAL = 10000;  /* 10 secs */
    private long FASTEST_INTERVAL = 2000; /* 2 sec */
    private LocationRequest mLocationRequest = new LocationRequest();

    Timer timer11;
    TimerTask timerTask11;
    int mStartMode;
    IBinder mBinder;          // interface for clients that bind
    boolean mAllowRebind;

    /**
     * When Play services is unavailable, no client is built here. The first timer tick then builds
     * and connects one itself.
     */
    @Override       //  The background service is created.
    public void onCreate() {
        // First we should check if the device supports the Google services.
        if (checkPlayServices()) {
            // If it is supported, then build the Google API client.
            buildGoogleApiClient();
        }
        //Connect the Google API client.
        if (mGoogleApiClient1 != null) {
            mGoogleApiClient1.connect();
        }

    }


    @Override        //  The service is starting, due to a call to startService()
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start call shows the toast and restarts the timer. START_STICKY asks the system to
        // recreate the service if its process is killed.
        Toast.makeText(this, "Location tracking started", Toast.LENGTH_SHORT).show();


        startTimer();
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // mBinder is never assigned in this class, so binding clients receive null.
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // mAllowRebind is never set and defaults to false, so onRebind is not called.
        return mAllowRebind;
    }

    @Override
    public void onRebind(Intent intent) {

    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first so no tick reads the client while it disconnects. Updates
        // are removed only if the client is still connected.
        if (timer11 != null) {
            timer11.cancel();
        }
        if (mGoogleApiClient1 != null && mGoogleApiClient1.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient1, this);
            mGoogleApiClient1.disconnect();
        }
        Toast.makeText(this, "Location tracking stopped", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onConnected(Bundle arg0) {
        // Updates are requested only from this callback, that is, once the client reports a
        // connection.
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {

        // Reconnects after a suspension. The resulting onConnected call requests location updates
        // again.
        mGoogleApiClient1.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient1 = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }
    private boolean checkPlayServices() {
        // Returns true only when the result is SUCCESS. A user-recoverable error returns false
        // without a toast, and any other error shows the toast and returns false.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
            } else {
                Toast.makeText(getApplicationContext(),
                        "This device is not supported.", Toast.LENGTH_LONG).show();

                return false;
            }
            return false;
        }
        return true;
    }

    public void startTimer() {
        // Cancelling the old timer means repeated start calls leave only one schedule logging.
        if (timer11 != null) timer11.cancel();
        //set a new Timer
        timer11 = new Timer();
        //initialize the TimerTask's job
        initializeTimerTask();
        //schedule the timer, after the first 5000ms the TimerTask will run every 10000ms
        timer11.schedule(timerTask11, 5000, UPDATE_INTERVAL);
    }

    public void initializeTimerTask() {
        // The client may not be connected yet at this point; then there is no fix until a timer run.
        mLastLocation1 = mGoogleApiClient1 != null && mGoogleApiClient1.isConnected() ? LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient1) : null;

        timerTask11 = new TimerTask() {
            public void run() {
                // Builds and connects a client here if onCreate did not. connect is asynchronous,
                // so the tick that builds it normally finds it unconnected and falls back to
                // mCurrentLocation.
                if(mGoogleApiClient1 == null) {
                    mGoogleApiClient1 = new GoogleApiClient.Builder(LocService.this)
                            .addConnectionCallbacks(LocService.this)
                            .addOnConnectionFailedListener(LocService.this)
                            .addApi(LocationServices.API)
                            .build();
                    mGoogleApiClient1.connect();
                }

                // Prefers the provider's last known fix (once connected) and falls back to the fix
                // last delivered to onLocationChanged.
                mLastLocation1 = mGoogleApiClient1.isConnected() ? LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient1) : null;
                if (mLastLocation1 != null) {

                    double lat = mLastLocation1.getLatitude();
                    double lng = mLastLocation1.getLongitude();
                    Log.i(TAG,"ser_lat "+ lat);
                    Log.i(TAG,"ser_long "+ lng);

                } else {
                    Log.i(TAG,"in else");

                    if (mCurrentLocation != null) {
                        double lat = mCurrentLocation.getLatitude();
                        double lng = mCurrentLocation.getLongitude();
                        Log.i(TAG,"currr.....lat "+ lat);
                        Log.i(TAG,"currr.....long  "+ lng);
                    } else {
                        Log.i(TAG,"no location founddddddddd");
                    }
                }
            }
        };
    }

    public String getDate() {
        // Formats as month-day-year with a two-digit month and day, in the default locale and time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
        return sdf.format(new Date());
    }

    public String getTime() {

        // Uses a 12-hour clock with an AM/PM marker.
        String delegate = "hh:mm:ss aa";
        return (String) DateFormat.format(delegate, Calendar.getInstance().getTime());
    }
    protected void startLocationUpdates() {
        LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient1, mLocationRequest, this);
        Log.d(TAG, "Location update started ..............: ");
    }

    //  Callback function with results of the location requests.
    @Override
    public void onLocationChanged(Location location) {

        // Overwrites the previous fix. The timer reads it only when getLastLocation returns
        // nothing or the client is not connected.
        mCurrentLocation = location;
    }

}
