/*
 * Tests attendance punch in and out, background position tracking and manual check-ins by driving
 * the real screens and services under Robolectric and then reading the local database and the stub
 * backend. Before each test a GPS fix is fed at fixed coordinates, and the AnyGeocoder shadow
 * turns any coordinates into ADDRESS, so online paths store ADDRESS and offline paths store the
 * raw coordinates as text. Each test waits for a row's sync_status to change from "0" to "1", then
 * checks what the server received. The calls to getNextStartedService and getNextStoppedService
 * consume Robolectric's queues in order, so the order of the asserts matters.
 */
package com.quarefen.trackbizzsales;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.quarefen.trackbizzsales.activities.AttendenceActivity;
import com.quarefen.trackbizzsales.activities.LocationActivity;
import com.quarefen.trackbizzsales.activities.MainActivity;
import com.quarefen.trackbizzsales.customViews.PrefManager;
import com.quarefen.trackbizzsales.database.DbHelper;
import com.quarefen.trackbizzsales.services.MyLocationService;
import com.quarefen.trackbizzsales.services.SyncallService;
import com.quarefen.trackbizzsales.stub.BackendServer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Attendance punch in/out and background tracking, location check-ins. */
@Config(shadows = AttendanceCheckinTest.AnyGeocoder.class)
public class AttendanceCheckinTest extends AppTest {
    /**
     * Today's date in month-day-year form with hyphens; the tests compare it with the date the app
     * stores and posts.
     */
    static final String TODAY = new SimpleDateFormat("MM-dd-yyyy").format(new Date());
    /**
     * The only address line the geocoder shadow returns, so every place resolved online in these
     * tests equals this string.
     */
    static final String ADDRESS = "MG Road, Bengaluru";
    Application app;
    DbHelper db;

    /** Robolectric's ShadowGeocoder answers per instance; the app makes its own Geocoders. */
    @Implements(Geocoder.class)
    public static class AnyGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, ADDRESS);
            return List.of(address);
        }
    }

    /**
     * Runs before each test: it sets app and db and enables the GPS provider. It then feeds a fix
     * at 12.9716, 77.5946, which is why offline rows hold those numbers.
     */
    @Before
    public void feedLocation() {
        app = RuntimeEnvironment.getApplication();
        db = new DbHelper(app);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.9716);
        fix.setLongitude(77.5946);
        shadowOf(lm).simulateLocation(fix);
    }

    /** Logs in through the launcher and taps a tile of the home grid. */
    <T extends Activity> T fromHome(int tile, Class<T> screen) {
        // Logs in and returns the home screen; the grid is read from it.
        MainActivity home = logIn();
        GridViewWithHeaderAndFooter grid = (GridViewWithHeaderAndFooter) home.findViewById(R.id.gridView1);
        // The grid position counts the header cells first. For example, with one header row of
        // three columns, tile 2 is position 5.
        grid.performItemClick(null, grid.getHeaderViewCount() * grid.getNumColumns() + tile, tile);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Checks that the tile started the expected screen, so a wrong tile index fails here and
        // not later inside the screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the intent the home started, so any extras the home put on it
        // are kept.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens a screen from its Intent with the session set directly. */
    <T extends Activity> T open(Class<T> screen) {
        // User id "3" matches the id that the attendance and check-in queries use below; "5" is
        // the company id.
        new PrefManager(app).createLogin("ravi", "ravi@123", "3", "5", "Demo Traders", "");
        return Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** One column of the attendance list: 0 date, 1 punch-out place, 2 status_out, 3 total, 4 sync_status. */
    List attendance(int column) {
        // getAllAttendance returns one list per column, and each inner list holds one entry per
        // row.
        return (List) db.getAllAttendance("3").get(column);
    }

    /** One column of the check-ins: 0 date, 1 name, 2 place, 3 time, 5 id, 6 sync_status. */
    List checkins(int column) {
        return (List) db.getAllCheckIn("3").get(column);
    }

    @Test
    public void punchInIsStoredUploadedAndSyncedThenPunchOutStoresTheHours() {
        AttendenceActivity a = fromHome(0, AttendenceActivity.class);
        click(a, R.id.fab2);
        click(a, R.id.punch_in);
        // One row exists, and its sync_status is "1" only after the upload succeeded.
        waitUntil(() -> attendance(4).equals(List.of("1")));
        // Index 1 of the punched data is the punch-in place, resolved by the geocoder shadow.
        assertEquals(ADDRESS, db.GetPunchedData(TODAY, "3").get(1));
        Map<String, Object> posted = server.records("attendance").get(0);
        assertEquals(TODAY, posted.get("date"));
        assertEquals(ADDRESS, posted.get("location_in"));
        // status_out stays "false" until punch out.
        assertEquals("false", posted.get("status_out"));
        // The location service is started before the sync service; these two asserts read the
        // started-service queue in that order.
        assertEquals(MyLocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(SyncallService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // a day that began at midnight: the total is the punch-out time's hours and minutes
        db.getWritableDatabase().execSQL("update " + DbHelper.ATTENDANCE_TABLE + " set time_in = '00:00:00'");
        // Reports both services as running, so the punch out finds them and stops them; the
        // stopped-service asserts below depend on this.
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (Class<?> c : new Class<?>[]{MyLocationService.class, SyncallService.class}) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, c);
            running.add(info);
        }
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(running);
        click(a, R.id.punch_out);
        // Punch out sets status_out to "true", and the updated row is synced again.
        waitUntil(() -> attendance(2).equals(List.of("true")) && attendance(4).equals(List.of("1")));
        String out = (String) db.GetPunchedData(TODAY, "3").get(2);
        // Since time_in was set to midnight, the total is the punch-out hours and minutes with
        // zero seconds. For example, an out time of "14:37:52" gives "14 : 37 : 00 ".
        String total = out.substring(0, 2) + " : " + out.substring(3, 5) + " : 00 ";
        assertEquals(total, attendance(3).get(0));
        assertEquals(total, server.records("attendance").get(0).get("total_time"));
        assertEquals(MyLocationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(SyncallService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // Runs the main-looper work delayed by up to two seconds, after which the screen has
        // started a fresh AttendenceActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity again = Robolectric.buildActivity(AttendenceActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ListView list = again.findViewById(R.id.att_list);
        // Lays out the list rows so that getChildAt returns real views.
        shadowOf(list).populateItems();
        assertEquals("Present", ((TextView) list.getChildAt(0).findViewById(R.id.Status)).getText().toString());
        // The row shows only the part of ADDRESS before its comma: "MG Road, Bengaluru" becomes
        // "MG Road".
        assertEquals("MG Road", ((TextView) list.getChildAt(0).findViewById(R.id.Place)).getText().toString());
    }

    @Test
    public void punchOutBeforePunchInAndASecondPunchInTheSameDayAreRefused() {
        AttendenceActivity a = open(AttendenceActivity.class);
        click(a, R.id.fab2);
        // With no row for today, punch out is refused with a toast and nothing is stored.
        click(a, R.id.punch_out);
        assertEquals("You cannot punch out before punch in", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), attendance(0));

        click(a, R.id.punch_in);
        waitUntil(() -> attendance(4).equals(List.of("1")));
        // A fresh screen reads today's punch-in from the database, so the second punch-in is
        // checked against stored state.
        AttendenceActivity again = open(AttendenceActivity.class);
        click(again, R.id.fab2);
        click(again, R.id.punch_in);
        assertEquals("You are already punched in Today", ShadowToast.getTextOfLatestToast());
        // Only the first punch-in reached the attendance endpoint.
        assertEquals(1, server.requestCount("/api/Attendances"));

        // no fix yet: punch out asks once whether to go on without a location
        Location none = new Location(LocationManager.GPS_PROVIDER);
        // A Location with no coordinates set has latitude and longitude 0.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(none);
        // The dialogs already shown are counted, so the assert checks that exactly one new dialog
        // appeared.
        int shown = ShadowDialog.getShownDialogs().size();
        click(again, R.id.punch_out);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void offlinePunchInStaysPendingUntilTheMenuSynchronizes() {
        // With no network the punch-in is stored but not uploaded.
        online(false);
        AttendenceActivity a = open(AttendenceActivity.class);
        click(a, R.id.fab2);
        click(a, R.id.punch_in);
        waitUntil(() -> attendance(4).equals(List.of("0")));
        // Offline, the place is stored as "latitude , longitude" with spaces around the comma.
        assertEquals("12.9716 , 77.5946", db.GetPunchedData(TODAY, "3").get(1));
        online(true);
        // The attendance menu action uploads what is pending, through a single /api/Synchronize
        // request.
        shadowOf(a).clickMenuItem(R.id.action_attendance);
        waitUntil(() -> attendance(4).equals(List.of("1")));
        assertEquals("12.9716 , 77.5946", server.records("attendance").get(0).get("location_in"));
        assertEquals(1, server.requestCount("/api/Synchronize"));
    }

    @Test
    public void trackingStoresAPositionEveryIntervalAndSyncallServiceUploadsIt() {
        new PrefManager(app).createLogin("ravi", "ravi@123", "3", "5", "Demo Traders", "");
        // The interval of "30" behaves as minutes here: there is no row at 29 minutes and a row at
        // 30.
        db.InsertInterval("30", "3");
        ServiceController<MyLocationService> tracker = Robolectric.buildService(MyLocationService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
        assertEquals(List.of(), checkins(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // Automatic tracking rows have an empty name, which tells them apart from named manual
        // check-ins.
        assertEquals(List.of(""), checkins(1));
        assertEquals(List.of(ADDRESS), checkins(2));
        // A tracked row stays pending ("0") until a sync runs.
        assertEquals(List.of("0"), checkins(6));
        // Thirty more minutes add a second row, so tracking repeats and does not stop after the
        // first fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertEquals(2, checkins(0).size());
        // The tracker is destroyed before the sync starts, so no new row appears while the sync
        // runs.
        tracker.destroy();

        ServiceController<SyncallService> sync = Robolectric.buildService(SyncallService.class).create().startCommand(0, 1);
        // Both rows are uploaded and marked "1".
        waitUntil(() -> checkins(6).equals(List.of("1", "1")));
        sync.destroy();
        // Tracked rows are posted with checkin "false"; manual check-ins are posted with "true".
        assertEquals("false", server.records("checkins").get(0).get("checkin"));
        assertEquals(ADDRESS, server.records("checkins").get(1).get("checkin_location"));
    }

    @Test
    public void autoLocateAndCheckInWithANameIsStoredUploadedAndSynced() {
        // Tile 2 of the home grid opens the check-in screen.
        LocationActivity a = fromHome(2, LocationActivity.class);
        click(a, R.id.fab2);
        click(a, R.id.check_in);
        // The location field is filled once the geocoder shadow has answered.
        waitUntil(() -> text(a, R.id.check_loc).equals(ADDRESS));
        ((TextView) a.findViewById(R.id.check_name)).setText("Sharma Stores");
        click(a, R.id.ok);
        waitUntil(() -> checkins(6).equals(List.of("1")));
        assertEquals(List.of("Sharma Stores"), checkins(1));
        assertEquals(List.of(ADDRESS), checkins(2));
        Map<String, Object> posted = server.records("checkins").get(0);
        assertEquals("Sharma Stores", posted.get("checkin_name"));
        assertEquals("true", posted.get("checkin"));
        // The latitude is posted as text.
        assertEquals("12.9716", posted.get("checkin_lati"));
        // App_id is the local row id from column 5, so the server record can be matched back to
        // the row.
        assertEquals(checkins(5).get(0), posted.get("App_id"));
        assertEquals(1, server.requestCount("/api/LocationTrackings"));
    }

    @Test
    public void offlineCheckInStaysPendingUntilTheMenuSyncPostsIt() {
        online(false);
        LocationActivity a = open(LocationActivity.class);
        click(a, R.id.fab2);
        click(a, R.id.check_in);
        // Offline, the location is written as "latitude,longitude" with no spaces, unlike the
        // attendance form.
        waitUntil(() -> text(a, R.id.check_loc).equals("12.9716,77.5946"));
        click(a, R.id.ok);
        assertEquals(List.of("12.9716,77.5946"), checkins(2));
        assertEquals(List.of("0"), checkins(6));
        // Nothing reaches the server while offline.
        assertEquals(0, server.records("checkins").size());

        online(true);
        // The network is up but the backend is down, so the menu sync fails with a toast and the
        // row stays "0".
        server.stop();
        shadowOf(a).clickMenuItem(R.id.action_location);
        waitUntil(() -> "Sorry, sync failed.Please try again !".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("0"), checkins(6));
        // The new server is assigned to the shared field, so the checks after the retry read this
        // instance.
        server = BackendServer.start();
        shadowOf(a).clickMenuItem(R.id.action_location);
        waitUntil(() -> checkins(6).equals(List.of("1")));
        assertEquals("false", server.records("checkins").get(0).get("checkin"));
        assertEquals("12.9716,77.5946", server.records("checkins").get(0).get("checkin_location"));
    }
}
