/*
 * Reads a position once, in the constructor, from the last known fixes of the GPS and network
 * providers, and never asks for updates, so the getters return the values from construction time.
 * canGetLocation tells only that some provider is enabled, not that a fix was found.
 * showSettingsAlert lets the user turn location on.
 */
package com.quarefen.trackbizzsales.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * The device's position from Android's LocationManager: the GPS fix, else the network one.
 */
public class GPSTracker {
    private final Activity activity;
    /**
     * 0.0 marks "no fix": both coordinates stay 0.0 when no enabled provider has a last known
     * location.
     */
    private boolean canGetLocation = false;
    private double latitude = 0.0;
    private double longitude = 0.0;

    public GPSTracker(Context context, Activity activity) {
        this.activity = activity;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS is tried first, and the loop stops at the first enabled provider with a fix. For
        // example, GPS on without a fix and network on with one gives the network position.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                // This is set before the null check, so an enabled provider without a fix still
                // makes canGetLocation true while the coordinates stay 0.0.
                canGetLocation = true;
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    break;
                }
            }
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Asks the user to turn location on in the device settings. */
    public void showSettingsAlert() {
        // The dialog is built on the Activity given to the constructor, so it needs a non-null
        // one, unlike the other members.
        new AlertDialog.Builder(activity)
                .setTitle("GPS settings")
                .setMessage("GPS is not enabled. Do you want to go to the settings menu?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Coming back from the settings does not refresh this object; a new
                        // GPSTracker is needed to read a fix after the user turns location on.
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }
}
