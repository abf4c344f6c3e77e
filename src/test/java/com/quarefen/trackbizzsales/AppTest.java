/*
 * A base for Robolectric app tests. Before each test it starts a stub backend and reports Wi-Fi as
 * connected. After each test it stops the stub and fails if any sync or report endpoint was
 * reached over plain HTTP. waitUntil drives the main looper so that async work completes, and
 * logIn uses it to get from the launcher activity to the home screen.
 */
package com.quarefen.trackbizzsales;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import com.quarefen.trackbizzsales.activities.MainActivity;

import com.quarefen.trackbizzsales.stub.BackendServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Every app test runs against a fresh server replacement (stubs/server). */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    /**
     * Replaced with a fresh server by startServer before each test.
     */
    protected BackendServer server;

    @Before
    public void startServer() {
        server = BackendServer.start();
        // Tests start online; a test calls online(false) to cut the connection.
        online(true);
    }

    /** The phone's Wi-Fi: connected, or not. */
    protected static void online(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline is modelled as an active network that is disconnected, not as a missing one, so
        // code that checks isConnected sees false rather than a null network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(connected
                        ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    @After
    public void stopServer() {
        // The server is stopped first, and its record of plain HTTP requests is then checked.
        server.stop();
        // attendance, location and work-report data go over https only
        for (String r : server.plainRequests()) {
            // The pattern needs a method word, a space, /api/ and an endpoint name followed by a
            // word boundary, ignoring case. "post /api/SyncLocation?id=1" matches, while "GET
            // /api/SyncLocations" does not, since "s" continues the word. The request string is
            // the failure message.
            assertFalse(r, r.matches("(?i)\\w+ /api/(Synchronize|SyncLocation|Attendances|LocationTrackings|DailySalesReports)\\b.*"));
        }
    }

    /** Runs the main looper (AsyncTask results, posted work) until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        // The wait is wall-clock time: 20 seconds, after which the test fails.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            // idle runs every task queued on the main looper. Background threads move forward
            // during the sleep, and the results they post back run on a later pass.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Starts the app as Android's launcher would (the manifest's MAIN/LAUNCHER activity), logs in
     * with the seeded user and returns the home screen it opens.
     */
    @SuppressWarnings("unchecked")
    protected static MainActivity logIn() {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent resolves the manifest's launcher activity, so the test does not name
        // the login class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity login;
        try {
            // setup takes the activity through create, start and resume, so its views exist before
            // the fields are filled.
            login = Robolectric.buildActivity((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ((EditText) login.findViewById(R.id.et_username)).setText("ravi");
        ((EditText) login.findViewById(R.id.et_password)).setText("ravi@123");
        login.findViewById(R.id.btn_login).performClick();
        // Logging in must finish the login screen; rejected credentials leave it open until
        // waitUntil times out.
        waitUntil(() -> login.isFinishing());
        // The intent the login screen started carries whatever extras it set, so MainActivity is
        // built from that intent rather than a bare one.
        Intent home = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, home).setup().get();
    }
}
