/*
 * Repeats one Runnable through a Handler. onStartCommand reads the interval and schedules the
 * first run one interval later, each run stores a position and then schedules itself again, and
 * onDestroy removes the pending run. START_STICKY asks the system to restart the service after it
 * has been killed.
 */
package com.quarefen.trackbizzsales.services;

import android.app.Service;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.IBinder;

import com.quarefen.trackbizzsales.customViews.PrefManager;
import com.quarefen.trackbizzsales.database.DbHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Background tracking: every interval of the user's settings (minutes, 15 when unset) stores the
 * device's position as a check-in without a name, which the check-in sync sends with checkin "false".
 * Without an address the place is "lat,lon", as the check-in screen stores it.
 */
public class MyLocationService extends Service {
    /**
     * The handler is created with the service on the main thread, so each run, including the
     * geocoder lookup, happens there.
     */
    private final Handler handler = new Handler();
    private DbHelper db;
    private PrefManager prefs;
    private long intervalMillis;

    private final Runnable track = new Runnable() {
        @Override
        public void run() {
            storePosition();
            // Rescheduling after storing makes the gap between runs the interval plus however long
            // storePosition takes.
            handler.postDelayed(this, intervalMillis);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        db = new DbHelper(this);
        prefs = new PrefManager(this);
        // The interval is stored per user and read as whole minutes.
        String interval = db.getInterval(prefs.getUSERID());
        // For example, "30" gives 30 * 60 * 1000 = 1,800,000 ms, and an empty value gives 900,000
        // ms; a non-numeric value throws NumberFormatException.
        intervalMillis = (interval.equals("") ? 15 : Integer.parseInt(interval)) * 60 * 1000L;
        // Removing any pending run first means repeated start commands keep a single chain rather
        // than stacking several.
        handler.removeCallbacks(track);
        handler.postDelayed(track, intervalMillis);
        return START_STICKY;
    }

    void storePosition() {
        GPSTracker gps = new GPSTracker(this, null);
        // Nothing is stored when every provider is off or no fix was found, which GPSTracker
        // reports as 0.0, 0.0.
        if (!gps.canGetLocation() || (gps.getLatitude() == 0.0 && gps.getLongitude() == 0.0)) {
            return;
        }
        // This fallback stays when the geocoder returns no address or throws, for example when
        // offline.
        String address = gps.getLatitude() + "," + gps.getLongitude();
        try {
            List<Address> addresses = new Geocoder(this, Locale.getDefault())
                    .getFromLocation(gps.getLatitude(), gps.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Date and time are both formatted from this one Date, so the two parts agree even when
        // the run falls across midnight.
        Date now = new Date();
        db.InsertCheckin(new SimpleDateFormat("MM-dd-yyyy").format(now), prefs.getUSERID(), "", address,
                new SimpleDateFormat("HH:mm:ss").format(now), "" + gps.getLatitude(), "" + gps.getLongitude(), "0");
    }

    @Override
    public void onDestroy() {
        // Without this, the handler would keep running track after the service is gone.
        handler.removeCallbacks(track);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it only runs when started.
        return null;
    }
}
