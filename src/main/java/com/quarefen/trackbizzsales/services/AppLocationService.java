package com.quarefen.trackbizzsales.services;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/** The last position a given provider knows, or null when it is off or has none. */
public class AppLocationService {
    private final LocationManager locationManager;

    public AppLocationService(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Location getLocation(String provider) {
        if (locationManager.isProviderEnabled(provider)) {
            return locationManager.getLastKnownLocation(provider);
        }
        return null;
    }
}
