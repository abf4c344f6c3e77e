/*
 * Tests the expense screen: travel claims whose amount is worked out from the stored rate per
 * kilometre, daily claims, an optional photo, editing by date, and upload through SyncallService
 * or the home screen. A saved claim starts SyncallService when online; runStartedSync takes that
 * start from Robolectric's queue and runs the service until a condition holds. The service is kept
 * in a field so @After can destroy it.
 */
package com.quarefen.trackbizzsales;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.MediaStore;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quarefen.trackbizzsales.activities.MainActivity;
import com.quarefen.trackbizzsales.activities.TravelClaimActivitytest;
import com.quarefen.trackbizzsales.customViews.PrefManager;
import com.quarefen.trackbizzsales.database.DbHelper;
import com.quarefen.trackbizzsales.services.SyncallService;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

public class ExpenseTest extends AppTest {
    /**
     * These bytes are written as the captured photo, and the upload must carry them back
     * unchanged.
     */
    private static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 0x10, 'J', 'F', 'I', 'F', 0, (byte) 0xFF, (byte) 0xD9};
    private final Application app = RuntimeEnvironment.getApplication();
    private TravelClaimActivitytest screen;
    /**
     * Held so that stopSync can destroy a service that a test started.
     */
    private ServiceController<SyncallService> service;

    @After
    public void stopSync() {
        if (service != null) {
            service.destroy();
        }
    }

    private void openExpenses() {
        new PrefManager(app).createLogin("ravi", "ravi@123", "3", "5", "Demo Traders", "");
        // A rate of 8.50 per kilometre: 10 km gives 85.00 and 4 km gives 34.00.
        new PrefManager(app).travelrateperkilometer("8.50");
        screen = Robolectric.buildActivity(TravelClaimActivitytest.class, new Intent(app, TravelClaimActivitytest.class)).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void addTravel(String desc, String km) {
        // fab2 opens the claim form; the fields are filled in after it.
        screen.findViewById(R.id.fab2).performClick();
        type(R.id.claim_desc, desc);
        type(R.id.claim_from, "Office");
        type(R.id.claim_to, "Client site");
        type(R.id.claim_km, km);
        type(R.id.claim_ref, "R-" + desc);
    }

    /** Lets the service the screen started run, as Android would, until the condition holds. */
    private void runStartedSync(BooleanSupplier done) {
        // The screen's save started the sync, and this intent is used to build it as Android
        // would.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SyncallService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(SyncallService.class, started).create().startCommand(0, 1);
        waitUntil(done);
    }

    private List<String> syncStatus() {
        // Column 5 of the claims is the sync status, with one entry per claim.
        return (List<String>) new DbHelper(app).getTravelclaim("3").get(5);
    }

    private static boolean allSynced(List<String> status) {
        // An empty list counts as not synced, so a wait cannot pass before any claim exists.
        return !status.isEmpty() && !status.contains("0");
    }

    @Test
    public void travelExpenseWithPhotoIsListedUploadedAndMarkedSynced() throws Exception {
        MainActivity home = logIn();
        GridViewWithHeaderAndFooter grid = (GridViewWithHeaderAndFooter) home.findViewById(R.id.gridView1);
        // Header cells come first, so tile 1 is at position header rows × columns + 1.
        int tile = grid.getHeaderViewCount() * grid.getNumColumns() + 1;
        grid.performItemClick(grid.getAdapter().getView(tile, null, grid), tile, tile);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(TravelClaimActivitytest.class.getName(), opened.getComponent().getClassName());
        screen = Robolectric.buildActivity(TravelClaimActivitytest.class, opened).setup().get();
        addTravel("Taxi", "10");
        // 10 km × 8.50 = 85.00, filled in as the kilometres are typed.
        assertEquals("85.00", ((EditText) screen.findViewById(R.id.claim_amount)).getText().toString());

        screen.findViewById(R.id.take_photo).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The last path segment is the photo's file name; the stored claim and the upload both use
        // it.
        String photo = out.getLastPathSegment();
        assertTrue(out.getPath().endsWith("/TrackonPro/" + photo));
        // Writes the file where the camera would, at the output uri the screen chose.
        try (FileOutputStream f = new FileOutputStream(out.getPath())) {
            f.write(JPEG);
        }
        // The result carries no data intent, so the screen must use the output uri it set itself.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        screen.findViewById(R.id.ok).performClick();

        assertEquals("Expense saved successfully", ShadowToast.getTextOfLatestToast());
        ListView list = (ListView) screen.findViewById(R.id.claim_list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Taxi", ((TextView) row.findViewById(R.id.Place)).getText().toString());
        assertEquals("Travel Expense", ((TextView) row.findViewById(R.id.Status)).getText().toString());
        assertEquals("85.00", ((TextView) row.findViewById(R.id.Hours)).getText().toString());
        // Column 7 of claim "1" holds the photo names in brackets.
        assertEquals("[" + photo + "]", new DbHelper(app).getindividualTravelclaim("3", "1").get(7));

        runStartedSync(() -> server.records("travel_expenses").size() == 1 && allSynced(syncStatus()));
        Map<String, Object> sent = server.records("travel_expenses").get(0);
        assertEquals("Taxi", sent.get("EMT_description"));
        assertEquals("85.00", sent.get("EMT_claim_amount"));
        assertEquals("10", sent.get("EMT_Distance"));
        assertEquals("R-Taxi", sent.get("EMT_Reference"));
        assertEquals(new SimpleDateFormat("MM-dd-yyyy").format(new Date()), sent.get("EMT_Date"));
        // EMT_photo is "true" because a file is attached.
        assertEquals("true", sent.get("EMT_photo"));
        Map<String, Object> file = ((List<Map<String, Object>>) sent.get("files")).get(0);
        assertEquals(photo, file.get("filename"));
        assertArrayEquals(JPEG, (byte[]) file.get("bytes"));
    }

    @Test
    public void dailyExpenseGoesToDailiesAndAClaimWithoutPhotoIsSentAsSuch() {
        openExpenses();
        screen.findViewById(R.id.fab2).performClick();
        // The daily button switches the form to daily expenses, which have a location and a typed
        // amount instead of distance.
        screen.findViewById(R.id.rb_daily).performClick();
        type(R.id.claim_desc, "Lunch");
        type(R.id.claim_loc, "Chennai");
        type(R.id.claim_amount, "120");
        screen.findViewById(R.id.ok).performClick();
        addTravel("Bus", "4");
        screen.findViewById(R.id.ok).performClick();

        // Waits for one record across the two endpoints combined, since each kind goes to its own
        // endpoint.
        runStartedSync(() -> server.records("travel_expenses").size() + server.records("daily_expenses").size() == 2 && allSynced(syncStatus()));
        Map<String, Object> daily = server.records("daily_expenses").get(0);
        assertEquals("Lunch", daily.get("EMD_description"));
        assertEquals("Chennai", daily.get("EMD_From_Loc"));
        assertEquals("120", daily.get("EMD_claim_amount"));
        assertEquals("false", daily.get("EMD_photo"));
        List<Map<String, Object>> travel = server.records("travel_expenses");
        assertEquals(1, travel.size());
        assertEquals("Bus", travel.get(0).get("EMT_description"));
        // 4 km × 8.50 = 34.00.
        assertEquals("34.00", travel.get(0).get("EMT_claim_amount"));
        assertEquals("false", travel.get(0).get("EMT_photo"));
        assertTrue(((List) travel.get(0).get("files")).isEmpty());
    }

    @Test
    public void listFiltersByDateAndATappedClaimIsEditedAndSentAgain() {
        openExpenses();
        screen.findViewById(R.id.fab2).performClick();
        screen.findViewById(R.id.rb_daily).performClick();
        type(R.id.claim_desc, "Lunch");
        type(R.id.claim_loc, "Chennai");
        type(R.id.claim_amount, "120");
        screen.findViewById(R.id.ok).performClick();
        DbHelper db = new DbHelper(app);
        // Marks claim "1" as synced, so the later reset to "0" shows that the edit made it pending
        // again.
        db.UpdateClaimSyncStatus("1", "3", "1");
        String today = db.getTravelclaim("3").get(0).toString();

        ListView list = (ListView) screen.findViewById(R.id.claim_list);
        // Calendar months are zero-based, so 0 is January; no claim has that date, and the
        // empty-list view shows.
        screen.onDateSet(null, 2020, 0, 1);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_noitems).getVisibility());
        Calendar now = Calendar.getInstance();
        screen.onDateSet(null, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        assertEquals(1, list.getAdapter().getCount());

        // Tapping a row opens the edit form filled with that claim.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.hide_view).getVisibility());
        assertEquals("Chennai", ((EditText) screen.findViewById(R.id.claim_loc)).getText().toString());
        type(R.id.claim_amount, "150");
        screen.findViewById(R.id.ok).performClick();
        List claims = db.getTravelclaim("3");
        // The edit keeps the claim's date, changes the amount and sets the sync status back to
        // "0".
        assertEquals(today, claims.get(0).toString());
        assertEquals("[150]", claims.get(3).toString());
        assertEquals("[0]", claims.get(5).toString());
    }

    @Test
    public void twelvePendingClaimsAllUploadFromTheScreenAndFromHome() {
        openExpenses();
        online(false);
        for (int i = 1; i <= 12; i++) {
            addTravel("Trip " + i, "" + i);
            screen.findViewById(R.id.ok).performClick();
        }
        // While offline, saving starts no sync service.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(12, syncStatus().size());
        assertTrue(!syncStatus().contains("1"));

        online(true);
        // The menu sync starts the service, which sends one request per claim.
        shadowOf(screen).clickMenuItem(R.id.action_claim_sync);
        runStartedSync(() -> server.records("travel_expenses").size() == 12 && allSynced(syncStatus()));
        assertEquals(12, server.requestCount("/api/ExpenseManagerTravels"));

        // the home screen, opened again, sends what is pending through its own upload tasks
        stopSync();
        // Cleared so that @After does not destroy the same service again.
        service = null;
        DbHelper db = new DbHelper(app);
        for (int i = 1; i <= 12; i++) {
            // Twelve pending daily claims are inserted straight into the database.
            db.InsertTravelclaim("", "Meal " + i, "Daily Expense", "", "50", "", "", "Pune", "[,]", "10:00:00", "01-02-2026", "3", "", "0");
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> server.records("daily_expenses").size() == 12 && allSynced(syncStatus()));
        // The travel request count stays at 12, so opening the home sent only the daily claims.
        assertEquals(12, server.requestCount("/api/ExpenseManagerTravels"));
    }
}
