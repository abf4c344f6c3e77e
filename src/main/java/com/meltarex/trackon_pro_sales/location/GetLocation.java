/*
 * Finds the device's position and, when the network is available, its street address.
 * get_current_loc tries several sources in turn: the fused provider's last fix from a Play
 * services client, then the latest fix pushed to onLocationChanged, then the most accurate
 * last-known fix from the enabled LocationManager providers, and finally 0,0. The client is built
 * on first use; once it connects, onConnected starts periodic updates with this object as the
 * listener, which refreshes mCurrentLocation between calls. The class also offers forward
 * geocoding, a GPS check and a static great-circle distance helper.
 */
package com.meltarex.trackon_pro_sales.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.meltarex.trackon_pro_sales.customViews.ConnectionDetector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GetLocation implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    protected GoogleApiClient mGoogleApiClient;
    LocationManager mLocationManager;
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    private static int UPDATE_INTERVAL = 10000; // 10 sec
    private static int FATEST_INTERVAL = 5000; // 5 sec
    private static int DISPLACEMENT = 10; // 10 meters
    private Location mLastLocation;
    private Location mLastLocation2;
    double latitude, longitude;
    String loc = "";
    /**
     * Tracks the status of the location updates request.
     */
    private boolean mRequestingLocationUpdates = true;

    /**
     * Stores parameters for requests to the FusedLocationProviderApi.
     */
    private LocationRequest mLocationRequest;

    /**
     * Represents a geographical location.
     */
    private Location mCurrentLocation;
    Context mcontext;
    protected String mLatitudeLabel;
    protected String mLongitudeLabel;
    ArrayList<String> locArray = new ArrayList<>();
    ConnectionDetector cd;

    public GetLocation(Context context) {

        mcontext = context;
        cd = new ConnectionDetector(context);

    }

    /**
     * Returns four strings: the address or "no location found", latitude, longitude, and
     * "true"/"false" for whether an address was found. Each call starts a new list.
     */
    public List get_current_loc() {
        locArray = new ArrayList<>();

        // When Play services is unavailable the client stays null, so every call skips both fused
        // sources and goes straight to LocationManager.
        if (checkPlayServices() && mGoogleApiClient == null) {
            // The client is built and connected on the first call.
            buildGoogleApiClient();
        }

        // This must be set before getLastKnownLocation runs, because that method reads the field
        // without fetching the service itself.
        mLocationManager = (LocationManager) mcontext.getSystemService(Context.LOCATION_SERVICE);
        // connect() returns before the connection completes, so the call that builds the client
        // usually finds it unconnected and uses the fallbacks.
        mLastLocation = mGoogleApiClient != null && mGoogleApiClient.isConnected() ? LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient) : null;
        Log.i("lasttt111", "" + mLastLocation);
        if (mLastLocation != null) {

            latitude = mLastLocation.getLatitude();
            longitude = mLastLocation.getLongitude();
            Log.i("lat11", "" + latitude);
            Log.i("long11", "" + longitude);

        } else if (mCurrentLocation != null) {
            latitude = mCurrentLocation.getLatitude();
            longitude = mCurrentLocation.getLongitude();

        } else {

            mLastLocation2 = getLastKnownLocation();
            Log.i("lasttt22", "" + mLastLocation2);
            if (mLastLocation2 != null) {

                latitude = mLastLocation2.getLatitude();
                longitude = mLastLocation2.getLongitude();
                Log.i("lat22", "" + latitude);
                Log.i("long22", "" + longitude);


            } else {
                // With no fix from any source the coordinates are 0.0,0.0, and these are still
                // geocoded when the network is up.
                longitude = 0.0;
                latitude = 0.0;
            }
        }

        Log.i("lat", "" + latitude);
        Log.i("long", "" + longitude);
        // When offline, geocoding is skipped and the fourth entry becomes "false".
        if (cd.isnetAvail()) {
            loc = getCompleteAddressString(latitude, longitude);

            Log.i("latloc", "" + loc);
        } else {
            loc = "no location found";
        }


        // result: address, latitude, longitude, whether an address was found
        if (loc != null) {
            // The geocoder's empty text and the literal text "null" are both reported as "no
            // location found", but the flag entry below still reads "true" for them.
            if (loc.equals("") || (loc.equals("null") | loc.equals(null))) {
                locArray.add("no location found");

            } else {
                locArray.add(loc);

            }
            locArray.add("" + latitude);
            locArray.add("" + longitude);
            if (loc.equals("no location found")) {
                locArray.add("false");

            } else {
                locArray.add("true");
            }


        } else {
            // A null address means the geocoder threw or returned nothing.
            locArray.add("no location found");
            locArray.add("" + latitude);
            locArray.add("" + longitude);
            locArray.add("false");

        }
        return locArray;
    }

    /**
     * Requests an update every 10 s, no faster than every 5 s, and only after a move of 10 m or
     * more. onConnected then registers these settings.
     */
    protected synchronized void buildGoogleApiClient() {
        mLocationRequest = LocationRequest.create().setInterval(UPDATE_INTERVAL)
                .setFastestInterval(FATEST_INTERVAL).setSmallestDisplacement(DISPLACEMENT);
        mGoogleApiClient = new GoogleApiClient.Builder(mcontext).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();

        mGoogleApiClient.connect();
    }

    /**
     * Any result other than SUCCESS returns false, whether or not the user could resolve it.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mcontext);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
            }
            return false;
        }

        return true;
    }

    protected void startLocationUpdates() {


        // Nothing is requested until buildGoogleApiClient has created both the request and the
        // client.
        if (mLocationRequest != null && mGoogleApiClient != null) {

            LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient, mLocationRequest, this);
        }

        Log.d("TAG", "Location update started ..............: ");
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.i("tag",
                "Connection failed: ConnectionResult.getErrorCode() = "
                        + result.getErrorCode());
    }

    @Override
    public void onConnected(Bundle arg0) {
        startLocationUpdates();


    }

    @Override
    public void onConnectionSuspended(int arg0) {
        // Reconnecting on suspension makes onConnected fire again, which registers the updates
        // again.
        mGoogleApiClient.connect();
    }

    @Override
    public void onLocationChanged(Location location) {
        mCurrentLocation = location;
    }


    /**
     * Only enabled providers are queried, and providers with no cached fix are skipped. Returns
     * null when none has a fix.
     */
    private Location getLastKnownLocation() {

        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // keep the most accurate fix among the enabled providers
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }


        if (bestLocation == null) {
            return null;
        }
        return bestLocation;

    }

    /**
     * Returns null when the geocoder throws or returns no list. An empty list throws at get(0),
     * and that exception is caught here as well.
     */
    private String getCompleteAddressString(double LATITUDE, double LONGITUDE) {
        String loc = null;
        Geocoder geocoder = new Geocoder(mcontext, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder();

                if (returnedAddress != null) {
                    // Fetch the address lines using getAddressLine and join them
                    for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                        // Address lines are joined with no separator, so the lines "12 Main St"
                        // and "Springfield" become "12 Main StSpringfield".
                        strReturnedAddress.append(returnedAddress.getAddressLine(i));
                    }
                    loc = strReturnedAddress.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Fetching the address failed
        }
        return loc;
    }

    /**
     * Uses the haversine formula and returns kilometres to two decimals. For example, from 0,0 to
     * 1,0 gives dLat 0.017453 rad, c 0.017453 and d 111.19, so the result is "111.19".
     */
    public static String distFrom(double lat1, double lng1, double lat2, double lng2) {
        double earthRadius = 6371000; // meters
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        // The metre distance is narrowed to float before dividing by 1000, so precision is lost
        // only at float level.
        float d = (float) (earthRadius * c) / 1000;

        return String.format("%.02f", d);
    }


    /**
     * Returns two strings, latitude then longitude, taken from the first of up to five matches.
     * With no match or an IOException it returns "0","0".
     */
    public List getLocationFromAddress(String strAddress) {

        Geocoder coder = new Geocoder(mcontext);
        ArrayList<String> loc = new ArrayList<>();
        List<Address> address;
        try {
            address = coder.getFromLocationName(strAddress, 5);
            // An empty list prints as "[]"; stripping the brackets and commas leaves "", which is
            // how the no-match case is detected.
            if (address != null && !address.toString().replace("[", "").replace("]", "").replace(",", "").trim().equals("")) {
                Address location = address.get(0);
                location.getLatitude();
                location.getLongitude();
                loc.add("" + location.getLatitude());
                loc.add("" + location.getLongitude());

            } else {
                loc.add("0");
                loc.add("0");
            }
        } catch (IOException e) {
            e.printStackTrace();
            loc.add("0");
            loc.add("0");
        }
        return loc;
    }

    /**
     * Checks the GPS provider only; network-based location being on does not make this true.
     */
    public boolean isGPSEnabled() {
        LocationManager locationManager = (LocationManager) mcontext.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


}
