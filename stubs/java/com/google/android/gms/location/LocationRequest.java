// Stand-in for Google Play services' LocationRequest (not served by any registry here): holds the
// interval and smallest displacement that the fused provider stand-in passes on to LocationManager.
package com.google.android.gms.location;

public class LocationRequest {
    long interval;
    float smallestDisplacement;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    /** LocationManager has no fastest interval; the value is not kept. */
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }
}
