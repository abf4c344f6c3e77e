package com.quarefen.trackbizzsales;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.quarefen.trackbizzsales.customViews.PrefManager;
import com.quarefen.trackbizzsales.database.DbHelper;
import com.quarefen.trackbizzsales.services.SyncallService;

import java.util.Map;
import java.util.Timer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Issue 12: the background parts, sync on network change and the push notice of new tasks. */
public class BackgroundTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void networkComingBackPostsPendingAttendance() throws Exception {
        new PrefManager(app).createLogin("ravi", "ravi@123", "3", "5", "Demo Traders", "company_logo.png");
        DbHelper db = new DbHelper(app);
        db.InsertAttendance("05-04-2026", "3", "09:05:00 AM", "MG Road, Kochi", "true", "", "", "false", "", "0", "true", "true");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SyncallService.class.getName(), started.getComponent().getClassName());
        SyncallService service = Robolectric.buildService(SyncallService.class, started).create().startCommand(0, 1).get();
        try {
            waitUntil(() -> db.SyncAttendance("3").toString().equals("[[], [], [], [], [], [], [], [], [], [], []]"));
        } finally {
            // the service's timer thread would outlive the test
            java.lang.reflect.Field timer = SyncallService.class.getDeclaredField("timer1");
            timer.setAccessible(true);
            ((Timer) timer.get(service)).cancel();
        }
        Map<String, Object> posted = server.records("attendance").get(0);
        assertEquals("05-04-2026 09:05:00 AM MG Road, Kochi", posted.get("date") + " " + posted.get("time_in") + " " + posted.get("location_in"));
    }
}
