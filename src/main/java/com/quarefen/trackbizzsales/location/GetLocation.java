/*
 * Finds the device position and its street address, and offers geocoding and distance helpers. The
 * first call to get_current_loc builds a Play services client and starts connecting, if Play
 * services are available. Because connecting is asynchronous, onConnected later starts fused
 * updates, and onLocationChanged caches each fix in mCurrentLocation. Each call then takes the
 * first position found, in order: the fused last location, the cached update, the most accurate
 * LocationManager last-known fix, or 0,0. It then reverse-geocodes that point when the network is
 * up. distFrom, getLocationFromAddress and isGPSEnabled stand apart from that flow.
 */
package com.quarefen.trackbizzsales.location;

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
import com.quarefen.trackbizzsales.customViews.ConnectionDetector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GetLocation implements GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener,LocationListener{

	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;


	/**
	 * These values build the LocationRequest in buildGoogleApiClient: an update every 10 s, no
	 * faster than every 5 s, and only after a 10 m move.
	 */
	private static int UPDATE_INTERVAL = 10000; // 10 sec
	private static int FATEST_INTERVAL = 5000; // 5 sec
	private static int DISPLACEMENT = 10; // 10 meters

	protected String mLatitudeLabel;
	protected String mLongitudeLabel;
	protected GoogleApiClient mGoogleApiClient;
	double latitude;
	double longitude;
	private LocationRequest mLocationRequest;
	private boolean mRequestingLocationUpdates = true;
	private Location mLastLocation;
	private Location mLastLocation2;
	private Location mCurrentLocation;
	LocationManager mLocationManager ;
	Context mcontext;
	/**
	 * Holds the address from the latest get_current_loc call; each call overwrites it.
	 */
	String loc="";
	ConnectionDetector cd;
	public GetLocation(Context context){
		this.mcontext=context;
		cd=new ConnectionDetector(context);

	}
	String LAT;
	String LONG;
	ArrayList<String> locArray=new ArrayList<String>();
	/**
	 * Returns four strings: address or "no location found", latitude, longitude, and "true" only
	 * when an address was found. Each call starts a new list.
	 */
	public List get_current_loc() {
		locArray=new ArrayList<String>();

		// The client is built only once and then reused; when Play services are missing it stays
		// null and both fused sources are skipped.
		if (checkPlayServices() && mGoogleApiClient == null) {
			// Building the GoogleApi client
			buildGoogleApiClient();

		}
		// Set before the fallback below, because getLastKnownLocation reads this field.
		mLocationManager = (LocationManager) mcontext.getSystemService(Context.LOCATION_SERVICE);
		// connect() is asynchronous: until onConnected the client has no last location
		mLastLocation = mGoogleApiClient != null && mGoogleApiClient.isConnected() ? LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient) : null;

		Log.i("lasttt111",""+mLastLocation);
		// When more than one source has a fix, the first one in this chain wins, so an older fused
		// last location takes precedence over a newer cached update.
		if (mLastLocation != null) {
			latitude = mLastLocation.getLatitude();
			longitude = mLastLocation.getLongitude();
			Log.i("lat11",""+latitude);
			Log.i("long11",""+longitude);

		} else if (mCurrentLocation != null) {
			latitude = mCurrentLocation.getLatitude();
			longitude = mCurrentLocation.getLongitude();

		} else{
			mLastLocation2=getLastKnownLocation();
			Log.i("lasttt22",""+mLastLocation2);
			if (mLastLocation2 != null) {
				latitude = mLastLocation2.getLatitude();
				longitude = mLastLocation2.getLongitude();
			Log.i("lat22",""+latitude);
				Log.i("long22",""+longitude);
			}else{
				// With no fix from any source the point is 0,0, and it is still reverse-geocoded
				// when the network is available.
				longitude =  0.0;
				latitude = 0.0;
			}
		}

		Log.i("lat",""+latitude);
		Log.i("long",""+longitude);

		// Offline, the address lookup is skipped and the marker string is used, so the flag entry
		// becomes "false".
		if(cd.isnetAvail()) {
			loc = getCompleteAddressString(latitude, longitude);
				Log.i("latloc", "" + loc);
		}
		else {
			loc="no location found";
		}

		if (loc != null) {
			// An empty address or the text "null" is replaced by the marker in the first entry.
			if (loc.equals("") || (loc.equals("null") | loc.equals(null))) {
				locArray.add("no location found");
			} else {
				locArray.add(loc);
			}
			locArray.add(""+latitude);
			locArray.add(""+longitude);
			if(loc.equals("no location found")) {
				locArray.add("false");
			}else{
				locArray.add("true");
			}

		}else{
			// loc is null when reverse geocoding failed, so this branch sends the marker with the
			// flag "false".
			locArray.add("no location found");
			locArray.add(""+latitude);
			locArray.add(""+longitude);
			locArray.add("false");
		}
		return locArray;
	}

	/**
	 * Configures the request from the static intervals and starts an asynchronous connect; the
	 * callbacks below fire later on this object.
	 */
	protected synchronized void buildGoogleApiClient()
	{
		mLocationRequest = LocationRequest.create().setInterval(UPDATE_INTERVAL)
				.setFastestInterval(FATEST_INTERVAL).setSmallestDisplacement(DISPLACEMENT);
		mGoogleApiClient = new GoogleApiClient.Builder(mcontext)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(LocationServices.API).build();

		mGoogleApiClient.connect();
	}

	private boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mcontext);
		// Returns true only for SUCCESS; both recoverable and unrecoverable errors give false, so
		// no client is built.
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {

			} else {

				return false;
			}
			return false;
		}
		return true;
	}

	protected void startLocationUpdates()
	{
		// Skips the request unless the client and the request exist, and both are set together in
		// buildGoogleApiClient.
		if (mLocationRequest!=null&&mGoogleApiClient!=null) {
			LocationServices.FusedLocationApi.requestLocationUpdates(
					mGoogleApiClient, mLocationRequest, this);

		}
		Log.d("TAG", "Location update started ..............: ");
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {

		Log.i("tag","Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
	}

	@Override
	public void onConnected(Bundle bundle) {

		startLocationUpdates();
	}

	@Override
	public void onConnectionSuspended(int i) {
		// Reconnecting leads back to onConnected, which requests updates again.
		mGoogleApiClient.connect();
	}

	@Override
	public void onLocationChanged(Location location) {

		// Only caches the fix; it is used on the next get_current_loc call.
		mCurrentLocation = location;

	}


	private Location getLastKnownLocation() {
		// Only enabled providers are asked, and the fix with the smallest accuracy radius wins;
		// the result is null when no provider has a fix.
		List<String> providers = mLocationManager.getProviders(true);
		Location bestLocation = null;
		for (String provider : providers) {
			Location l = mLocationManager.getLastKnownLocation(provider);
			if (l == null) {
				continue;
			}
			if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
				bestLocation = l;
			}
		}
		if(bestLocation == null){
			bestLocation = null;
		}
		return bestLocation;
	}



	/**
	 * Asks for at most one result and joins its address lines with no separator, so lines "A" and
	 * "B" become "AB"; any exception, including one from an empty result list, leaves the result
	 * null.
	 */
	private String getCompleteAddressString(double LATITUDE, double LONGITUDE) {
		String loc = null;
		Geocoder geocoder = new Geocoder(mcontext, Locale.getDefault());
		try {
			List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
			if (addresses != null) {
				Address returnedAddress = addresses.get(0);
				if (returnedAddress != null) {
					StringBuilder strReturnedAddress = new StringBuilder("");
					for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
						strReturnedAddress.append(returnedAddress.getAddressLine(i));
					}
					loc = strReturnedAddress.toString();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return loc;
	}

	/**
	 * Haversine distance on a sphere of radius 6371 km: points one degree of latitude apart give c
	 * ≈ 0.017453, about 111195 m, formatted as "111.19".
	 */
	public static String distFrom(double lat1, double lng1, double lat2, double lng2) {
		double earthRadius = 6371000; // meters
		double dLat = Math.toRadians(lat2-lat1);
		double dLng = Math.toRadians(lng2-lng1);
		double a = Math.sin(dLat/2) * Math.sin(dLat/2) +
				Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
						Math.sin(dLng/2) * Math.sin(dLng/2);
		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));
		// The metre value is narrowed to float before it is scaled to kilometres.
		float dist = (float) (earthRadius * c);
		dist=dist / 1000;
		// Uses the default locale, so the decimal separator can be a comma on some devices.
		return String.format("%.02f", dist);
	}


	/**
	 * Returns a two-entry list, latitude then longitude, taken from the first of up to five
	 * matches; it returns "0","0" when nothing matches or an IOException occurs.
	 */
	public List getLocationFromAddress(String strAddress){
		Geocoder coder = new Geocoder(mcontext);
		List<Address> address;
		ArrayList<String> loc=new ArrayList<String>();
		List<String> loc_empty=new ArrayList<String>();
		try {
			address = coder.getFromLocationName(strAddress,5);
			// Stripping brackets and commas from the list text turns an empty list "[]" into "",
			// which is how an empty result is detected.
			if(address == null || address.toString().replace("[", "").replace("]", "").replace(",","").trim().equals("")){
				loc.add("0");
				loc.add("0");
			}else{
				Address location=address.get(0);
				double latitude = location.getLatitude();
				double longitude = location.getLongitude();
				loc.add(""+location.getLatitude());
				loc.add(""+location.getLongitude());
			}
		}catch(IOException e){
			e.printStackTrace();
			loc.add("0");
			loc.add("0");
		}
		return loc;
	}


	public boolean isGPSEnabled(){
		LocationManager locationManager = (LocationManager) mcontext.getSystemService(Context.LOCATION_SERVICE);
		// Checks only the GPS provider; network-based location can still be on when this returns
		// false.
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}


}
