/*
 * Covers launching the app as a launcher would, the login form against the local server, the home
 * grid's tiles, and the drawer's settings, sync and logout rows. It also covers the uploads and
 * downloads that run when the home screen opens. Some tests log in through the form. Others write
 * a session straight into PrefManager and seed pending rows, then check that opening MainActivity
 * posts them and empties the pending queries. Server failure is simulated by stopping the server,
 * and network loss by switching online off. Dialogs are read through ShadowDialog, and drawer taps
 * idle the main looper past MainActivity's delay.
 */
package com.quarefen.trackbizzsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quarefen.trackbizzsales.activities.AttendenceActivity;
import com.quarefen.trackbizzsales.activities.CustomerActivity;
import com.quarefen.trackbizzsales.activities.Leadlistnew;
import com.quarefen.trackbizzsales.activities.LocationActivity;
import com.quarefen.trackbizzsales.activities.LoginActivity;
import com.quarefen.trackbizzsales.activities.MainActivity;
import com.quarefen.trackbizzsales.activities.OrderNoteActivity;
import com.quarefen.trackbizzsales.activities.Products;
import com.quarefen.trackbizzsales.activities.TravelClaimActivitytest;
import com.quarefen.trackbizzsales.activities.WorkReportSales;
import com.quarefen.trackbizzsales.customViews.PrefManager;
import com.quarefen.trackbizzsales.database.DbHelper;
import com.quarefen.trackbizzsales.services.MyLocationService;
import com.quarefen.trackbizzsales.stub.BackendServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The launcher's login, the home grid and its drawer (settings, sync, logout), start-up sync. */
public class StartTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reads the same preferences the app writes, to check what login and logout leave behind.
     */
    private final PrefManager prefs = new PrefManager(app);

    /** Starts the manifest's MAIN/LAUNCHER activity as Android's launcher would. */
    private Activity launch() throws Exception {
        // Resolves the activity from the manifest's MAIN/LAUNCHER filter; Robolectric does not
        // start it, so it is built from the intent.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /**
     * An empty field is refused on the form itself; other input goes to the server.
     */
    private static void type(Activity a, String name, String password) {
        ((EditText) a.findViewById(R.id.et_username)).setText(name);
        ((EditText) a.findViewById(R.id.et_password)).setText(password);
        a.findViewById(R.id.btn_login).performClick();
    }

    private static MainActivity open(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Taps a drawer row; MainActivity acts on it 250 ms later. */
    private static void drawer(MainActivity main, int position) {
        ListView list = (ListView) main.findViewById(R.id.fragment_navigation_drawer); // the <fragment> tag's id
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // 300 ms covers MainActivity's 250 ms delay, so the dialog exists when the test reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private void loggedIn() {
        // The same session the launcher login produces for ravi, user id 3.
        prefs.createLogin("ravi", "ravi@123", "3", "5", "Demo Traders", "company_logo.png");
    }

    @Test
    public void launcherLogsInAndHomeTilesOpenTheirScreens() throws Exception {
        Activity login = launch();
        assertTrue(login instanceof LoginActivity);
        assertTrue(login.findViewById(R.id.et_username).isShown());
        type(login, "ravi", "ravi@123");
        // The login form finishes only after the server accepts the user.
        waitUntil(login::isFinishing);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("3", prefs.getUSERID());
        // The login also stores the travel rate, 8.50.
        assertEquals("8.50", prefs.getTRAVELRATE());
        // No value in the track_on_pro preferences equals the password, so it is not kept there as
        // typed.
        assertFalse(app.getSharedPreferences("track_on_pro", 0).getAll().containsValue("ravi@123"));
        // Customer types download at login; element 1 holds their names.
        assertEquals(Arrays.asList("Retailer", "Wholesaler", "Distributor"), new DbHelper(app).getAll_custtype("3").get(1));

        MainActivity main = open(home);
        GridViewWithHeaderAndFooter grid = (GridViewWithHeaderAndFooter) main.findViewById(R.id.gridView1);
        ListAdapter tiles = grid.getAdapter();
        // The grid's header shows the company name from the session.
        assertEquals("Demo Traders", ((TextView) grid.findViewById(R.id.text)).getText().toString());
        List<String> opened = new ArrayList<>();
        for (int p = 0; p < tiles.getCount(); p++) {
            if (tiles.getItem(p) instanceof String) { // a tile, not the header's cells
                // A real tile view is passed, so the click handler gets the tile as the clicked
                // view.
                grid.performItemClick(tiles.getView(p, null, grid), p, p);
                opened.add(shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
        }
        // All eight tiles, in grid order, each open their own screen.
        assertEquals(Stream.of(AttendenceActivity.class, TravelClaimActivitytest.class, LocationActivity.class, Leadlistnew.class,
                CustomerActivity.class, OrderNoteActivity.class, Products.class, WorkReportSales.class).map(Class::getName).toList(), opened);

        // start-up downloads: call statuses (can_sync), masters, lead sources, work-report categories
        DbHelper db = new DbHelper(app);
        // The toast marks the end of the start-up database sync.
        waitUntil(() -> "Database sync successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The work report for 5 is requested exactly once, and three incomplete statuses are
        // stored.
        waitUntil(() -> server.requestCount("/api/Work_Report/5") == 1 && ((List) db.getIncompleteStatusTable("3").get(0)).size() == 3);
        assertEquals(Arrays.asList("New", "Pending", "Completed"), db.getStatusTable("3").get(1));
        assertEquals(Arrays.asList("Walk-in", "Referral", "Trade fair"), db.getAll_Leadsource("3").get(1));
        // Cities are stored after states, so Kerala's two cities (state 10) show the master
        // download has finished.
        waitUntil(() -> ((List) db.getcity("10").get(0)).size() == 2);
        // getState gives names and ids as two parallel lists.
        assertEquals(Arrays.asList(Arrays.asList("Kerala", "Tamil Nadu"), Arrays.asList("10", "11")), db.getState("1"));
        assertEquals(Arrays.asList(Arrays.asList("Kochi", "Thrissur"), Arrays.asList("100", "101")), db.getcity("10"));
    }

    @Test
    public void refusedOrFailedLoginStaysOnTheFormWithTheMessage() throws Exception {
        Activity login = launch();
        // The empty password is refused before any request, so the toast is checked at once.
        type(login, "ravi", "");
        assertEquals("Please enter user name and password", ShadowToast.getTextOfLatestToast());
        // The wrong password is sent, and the refusal arrives asynchronously.
        type(login, "ravi", "ravi@124");
        waitUntil(() -> "Invalid user name or password".equals(ShadowToast.getTextOfLatestToast()));
        // With the server stopped, the correct password fails on the connection.
        server.stop();
        type(login, "ravi", "ravi@123");
        waitUntil(() -> "Cannot login now Please check your network connection".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // None of the three attempts left the form or stored a session.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(prefs.isLoggedIn());
    }

    @Test
    public void loggedInStartSkipsTheFormAndUploadsPendingRows() throws Exception {
        loggedIn();
        DbHelper db = new DbHelper(app);
        // Pending rows carry flag "0", the value the pending queries below look for.
        db.InsertAttendance("03-02-2025", "3", "09:00", "Kochi", "1", "", "", "0", "", "0", "1", "");
        db.InsertCheckin("03-02-2025", "3", "Acme Stores", "Kochi", "10:15", "9.93", "76.26", "0");
        db.Insertleadlist("", "1", "Acme Stores", "Anil", "9876543210", "MG Road", "", "Near the park", "Wants soap",
                "1", "10", "3", "100", "0", "03-02-2025", "Walk-in", "India", "Kerala", "Kochi", "0");
        for (int i = 1; i <= 12; i++) { // a week's bus fares, more claims than the pending list has columns
            db.InsertTravelclaim("", "Bus " + i, "Travel Expense", "12", "40", "Kochi", "Aluva", "", "[,]", "18:00", "03-02-2025", "3", "T" + i, "0");
        }
        Activity login = launch();
        // With a session stored, the launcher activity finishes at once without showing the form.
        assertTrue(login.isFinishing());
        Intent home = shadowOf(login).getNextStartedActivity();
        // This home intent has no can_sync extra; the last check shows no call-status download
        // follows.
        assertFalse(home.hasExtra("can_sync"));
        open(home);
        // Every pending query being empty means attendance, check-ins, leads and travel claims
        // were all posted and marked synced.
        waitUntil(() -> ((List) db.SyncAttendance("3").get(0)).isEmpty() && ((List) db.Synclocation("3").get(0)).isEmpty()
                && ((List) db.SyncLeadlist("3", "0").get(0)).isEmpty() && ((List) db.SyncTravelclaim("3", "Travel Expense").get(0)).isEmpty());
        // All twelve claims reach the server, not just as many as the pending list has columns.
        assertEquals(12, server.records("travel_expenses").size());
        assertEquals("Wants soap", server.records("leads").get(0).get("LC_Description"));
        assertEquals("09:00", server.records("attendance").get(0).get("time_in"));
        assertEquals("Acme Stores", server.records("checkins").get(0).get("checkin_name"));
        assertEquals(0, server.requestCount("/api/CALLSTATUS"));
    }

    @Test
    public void logoutClearsTheSessionOnlyWhenTheServerAgrees() throws Exception {
        MainActivity main = logIn();
        // Waits for the start-up work-report request first, so it is not caught by the stopped
        // server.
        waitUntil(() -> server.requestCount("/api/Work_Report/5") == 1);
        server.stop();
        // Drawer row 6 asks to confirm the logout.
        drawer(main, 6);
        // Collects the dialog's buttons from its content view; the text check confirms index 1 is
        // Yes.
        Button yes = buttons(ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).get(1);
        assertEquals("Yes", yes.getText().toString());
        yes.performClick();
        // The refused logout leaves the session in place.
        waitUntil(() -> "Cannot logout now Please check your network connection".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(prefs.isLoggedIn());

        // A new server replaces the stopped one, and the same Yes button is tapped again.
        server = BackendServer.start();
        yes.performClick();
        waitUntil(main::isFinishing);
        // Counts start afresh on the new server, so exactly one Applogin request carried the
        // logout.
        assertEquals(1, server.requestCount("/api/Applogin"));
        assertFalse(prefs.isLoggedIn());
        assertEquals("", prefs.getUSERID());
        // Logout stops the location tracking service.
        assertEquals(MyLocationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        Intent back = shadowOf(main).getNextStartedActivity();
        // The login screen is reopened with EXIT set; built from that intent, it shows the form
        // again.
        assertTrue(back.getBooleanExtra("EXIT", false));
        Activity login = Robolectric.buildActivity(LoginActivity.class, back).setup().get();
        assertTrue(login.findViewById(R.id.btn_login).isShown());
    }

    @Test
    public void settingsStoreTheIntervalAndRestartTracking() throws Exception {
        MainActivity main = logIn();
        // Reports MyLocationService as running, so saving settings takes the path that stops and
        // restarts it.
        ActivityManager.RunningServiceInfo tracking = new ActivityManager.RunningServiceInfo();
        tracking.service = new ComponentName(app, MyLocationService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Arrays.asList(tracking));
        drawer(main, 1);
        Dialog settings = ShadowDialog.getLatestDialog();
        // The stored interval starts at 15, so rb_15 opens checked.
        assertTrue(((RadioButton) settings.findViewById(R.id.rb_15)).isChecked());
        settings.findViewById(R.id.rb_30).performClick();
        settings.findViewById(R.id.btn_ok).performClick();
        // The choice is stored per user as "30".
        assertEquals("30", new DbHelper(app).getInterval("3"));
        assertEquals("Changes saved successfully", ShadowToast.getTextOfLatestToast());
        // Tracking is stopped first and then started again, in that order.
        assertEquals(MyLocationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(MyLocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        drawer(main, 1);
        // Reopening the settings shows the stored 30.
        assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rb_30)).isChecked());
    }

    @Test
    public void checkedSyncKindsPostTheirPendingRowsAndMarkThemSynced() throws Exception {
        loggedIn();
        DbHelper db = new DbHelper(app);
        db.InsertAttendance("03-02-2025", "3", "09:00", "Kochi", "1", "", "", "0", "", "0", "1", "");
        db.InsertCheckin("03-02-2025", "3", "Acme Stores", "Kochi", "10:15", "9.93", "76.26", "0");
        // Going offline before the home screen opens keeps the start-up upload from sending
        // anything.
        online(false);
        MainActivity main = open(new Intent(app, MainActivity.class));
        // The banner counts the two pending rows: one attendance and one check-in.
        assertEquals("You have 2 unsynced data", ((TextView) main.findViewById(R.id.sync_tv)).getText().toString());
        assertTrue(server.requests().isEmpty());

        // the banner's dialog comes with the pending kinds checked; only the checked ones go
        online(true);
        // The banner's sync button is reached through touch events sent to the window.
        tap(main, main.findViewById(R.id.syn_btn));
        Dialog banner = ShadowDialog.getLatestDialog();
        // Idling lets the dialog tick the pending kinds before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        CheckBox attendance = (CheckBox) banner.findViewById(R.id.synattnd1), checkins = (CheckBox) banner.findViewById(R.id.synloc1);
        assertTrue(attendance.isChecked() && checkins.isChecked());
        // Unticking check-ins leaves only attendance to post.
        checkins.performClick();
        banner.findViewById(R.id.btn_ok).performClick();
        waitUntil(() -> ((List) db.SyncAttendance("3").get(0)).isEmpty());
        assertEquals("09:00", server.records("attendance").get(0).get("time_in"));
        assertEquals(0, server.requestCount("/api/SyncLocation"));
        // The check-in made no request and is still pending.
        assertEquals(1, ((List) db.Synclocation("3").get(0)).size());

        // the drawer's sync dialog
        drawer(main, 5);
        Dialog sync = ShadowDialog.getLatestDialog();
        // Ticks check-ins in the drawer's dialog, which now posts the remaining row.
        sync.findViewById(R.id.synloc).performClick();
        sync.findViewById(R.id.btn_ok).performClick();
        waitUntil(() -> ((List) db.Synclocation("3").get(0)).isEmpty());
        assertEquals("Acme Stores", server.records("checkins").get(0).get("checkin_name"));
    }

    /** A finger's tap on the middle of the view, delivered through the window. */
    private static void tap(Activity activity, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The centre of the view in window coordinates: its window position plus half its width
        // and height.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN at time 0 and UP at 10 ms make a short tap; the idle then runs the click the UP
        // posts.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the tree depth first and collects every Button in child order, so indexes follow
     * layout order.
     */
    private static List<Button> buttons(View v) {
        List<Button> out = new ArrayList<>();
        if (v instanceof Button) out.add((Button) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(buttons(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
