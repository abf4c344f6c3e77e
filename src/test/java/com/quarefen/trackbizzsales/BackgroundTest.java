/*
 * Tests two parts that run without user action: a push message that becomes a notification about
 * new tasks, and a connectivity change that makes a receiver start SyncallService, which uploads
 * pending attendance. Both tests first idle the main looper so the broadcast is delivered, then
 * take the started service from Robolectric's queue and run it themselves.
 */
package com.quarefen.trackbizzsales;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.quarefen.trackbizzsales.activities.MainActivity;
import com.quarefen.trackbizzsales.customViews.PrefManager;
import com.quarefen.trackbizzsales.database.DbHelper;
import com.quarefen.trackbizzsales.gcm.GcmIntentService;
import com.quarefen.trackbizzsales.services.SyncallService;

import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The background parts, sync on network change and the push notice of new tasks. */
public class BackgroundTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushOfNewTasksIsNotified() {
        // the device's notification sound, which the service plays
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo(500, 0));
        // The push payload is a JSON array whose SerCount of "3" becomes the count in the
        // notification text.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .putExtra("message", "[{\"SerCount\":\"3\"}]");
        // After idling, the receiver has started GcmIntentService; handleIntent then runs its work
        // on the test thread.
        app.sendOrderedBroadcast(push, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(GcmIntentService.class, started).create().handleIntent();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("You have 3 new tasks ", shadowOf(n).getContentText());
        // Tapping the notification opens MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void networkComingBackPostsPendingAttendance() {
        new PrefManager(app).createLogin("ravi", "ravi@123", "3", "5", "Demo Traders", "company_logo.png");
        online(false);
        DbHelper db = new DbHelper(app);
        // A punch-in row stored while offline, still pending for user "3".
        db.InsertAttendance("05-04-2026", "3", "09:05:00 AM", "MG Road, Kochi", "true", "", "", "false", "", "0", "true", "true");
        online(true);
        // The connectivity broadcast is sent after going online, so the receiver sees a network
        // and starts the sync.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SyncallService.class.getName(), started.getComponent().getClassName());
        // Threads that exist before the service starts; any new "Timer-" thread is the service's.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        // the receiver starts it again while it runs
        SyncallService service = Robolectric.buildService(SyncallService.class, started).create().startCommand(0, 1).startCommand(0, 2).get();
        try {
            // SyncAttendance returns eleven column lists, and all of them are empty once nothing
            // is pending.
            waitUntil(() -> db.SyncAttendance("3").toString().equals("[[], [], [], [], [], [], [], [], [], [], []]"));
        } finally {
            // the service's timer thread would outlive the test
            service.onDestroy();
        }
        // Waits until the service's timer thread has ended, so it cannot post into later tests.
        waitUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("Timer-") && !before.contains(t)));
        Map<String, Object> posted = server.records("attendance").get(0);
        // The server got the stored date, time in and place unchanged.
        assertEquals("05-04-2026 09:05:00 AM MG Road, Kochi", posted.get("date") + " " + posted.get("time_in") + " " + posted.get("location_in"));
    }
}
