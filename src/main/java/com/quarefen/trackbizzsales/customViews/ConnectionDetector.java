/*
 * Reports whether the device can reach the network, with checks of rising cost.
 * isConnectingToInternet only asks Connectivity for the connection type and counts "2G" and "No
 * NetWork Access" as offline. isOnline and isnetAvail first pass that check, then make a real
 * blocking HTTP request and return either the body text or whether the reply code was 200. The
 * constructor relaxes the calling thread's StrictMode policy so those blocking requests are not
 * rejected on that thread.
 */
package com.quarefen.trackbizzsales.customViews;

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

/**
 * <p/>
 * This class will detect the network availability (internet connection)
 **/
public class ConnectionDetector {
    String sts = "";
    private Context _context;
    boolean status;

    public ConnectionDetector(Context context) {
        this._context = context;
        // setThreadPolicy replaces the policy of the whole current thread, not only this object's,
        // and the change lasts after the detector is gone.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
    }

    public boolean isConnectingToInternet() {
        String Type = Connectivity.isConnectedFast(_context);
        // Comparison is exact, so any other string from Connectivity, including faster mobile
        // types, counts as connected.
        return !Type.equals("2G") && !Type.equals("No NetWork Access");

    }

    public String isOnline() {
        String resp2 = "";
        // When the type check fails, no request is made and "" is returned, the same value a
        // failed request gives.
        if (isConnectingToInternet()) {
            OkHttpClient client = new OkHttpClient();
            String url = "http://hmkcode.com/examples/index.php";
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            Response resp = null;
            try {
                resp = client.newCall(request).execute();
                // Reads the whole body into memory; on an IOException, resp2 stays "".
                resp2 = resp.body().string();
                Log.i("Okayy", "" + resp2);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        return resp2;
    }

    public boolean isnetAvail() {
        boolean b = false;
        if (isConnectingToInternet()) {
            try {
                URL url = new URL("https://www.google.co.in/");
                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                urlc.setRequestProperty("User-Agent", "Test");
                urlc.setRequestProperty("Connection", "close");
                // With 500 ms limits on both connect and read, a slow but working link can still
                // report false.
                urlc.setConnectTimeout(500);
                urlc.setReadTimeout(500);
                urlc.connect();
                // Only code 200 counts, so a redirect or any other code gives false, as does any
                // IOException.
                b = (urlc.getResponseCode() == 200);
                urlc.disconnect();
            } catch (IOException e) {
                b = false;
            }
        }
        return b;
    }

    /**
     * Makes no network request: it returns true when isConnectingToInternet passes and a second
     * Connectivity lookup is not "2G".
     */
    public boolean isnetAvail1() {
        boolean b = false;
        if (isConnectingToInternet()) {
            String type = Connectivity.isConnectedFast(_context);
            Log.i("typetop", "" + type);
            if (type.equals("2G")) {
                b = false;
                Log.i("typefalse", "typefalse");
            } else {
                b = true;
                Log.i("typetrue", "typetrue");
            }
        } else {
            b = false;
            Log.i("typefalseunder", "false");
        }
        return b;
    }
}
