/*
 * Judges connectivity in two ways: by the connection type string from Connectivity, and by real
 * HTTP requests to fixed hosts. Each public check first passes through isConnectingToInternet, so
 * a "2G" or "No NetWork Access" type skips every network call. The requests run on the calling
 * thread, which the constructor allows by relaxing the StrictMode thread policy.
 */
package com.meltarex.trackon_pro_sales.customViews;

import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.meltarex.trackon_pro_sales.services.Connectivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class ConnectionDetector {
	private Context _context;
	String sts="";
	public ConnectionDetector(Context context) {
		this._context = context;
		// permitAll lifts StrictMode's ban on network access for the thread that builds this
		// object, so isOnline and isnetAvail can run there; the policy stays set for that whole
		// thread afterwards.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
	}

	boolean status;
	public boolean isConnectingToInternet() {
		// True for any type string except the two exact values compared here, so an unrecognised
		// type counts as connected.
		String Type = Connectivity.isConnectedFast(_context);
		return !Type.equals("2G") && !Type.equals("No NetWork Access");
	}


	/**
	 * Returns the full response body of a GET to a fixed URL, or "" when the type check fails or
	 * the call throws IOException.
	 */
	public String isOnline() {
		String resp2 = "";
		if(isConnectingToInternet()){
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder()
				.url("http://hmkcode.com/examples/index.php")
				.build();

		try {
			Response resp = client.newCall(request).execute();
			resp2 = resp.body().string();
			Log.i("Okayy",""+resp2);
		} catch (IOException e) {
			e.printStackTrace();
		}
		}
		return resp2;
	}

	public boolean isnetAvail() {
		boolean isAvailable = false;

		if(isConnectingToInternet()){
		try {
			HttpURLConnection urlc = (HttpURLConnection)
					(new URL("https://www.google.co.in/").openConnection());
			urlc.setRequestProperty("User-Agent", "Test");
			urlc.setRequestProperty("Connection", "close");
			// 500 ms caps both connecting and reading, so a slow link gives false instead of
			// blocking the caller for long.
			urlc.setConnectTimeout(500);
			urlc.setReadTimeout(500);
			urlc.connect();
			isAvailable = (urlc.getResponseCode() == 200);  //200 represents HTTP OK
			urlc.disconnect();
		} catch (IOException e) {
		}
	}
		return isAvailable;
	}

	/**
	 * Makes no request and decides from the connection type alone: false for "2G" or when the gate
	 * fails, true otherwise, logging which way it went.
	 */
	public boolean isnetAvail1() {
		boolean isAvailable = false;

		if(isConnectingToInternet()){
			String type = Connectivity.isConnectedFast(_context);
			Log.i("typetop",""+type);
			if(type.equals("2G"))
			{
				isAvailable = false;
				Log.i("typefalse","typefalse");
			}else{
				isAvailable =true;
				Log.i("typetrue","typetrue");
			}
		}else{
			Log.i("typefalseunder","false");
		}

		return isAvailable;
	}

}
