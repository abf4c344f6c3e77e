/*
 * Robolectric tests of the daily sales work report screen, checked against the local DbHelper
 * tables and the requests the backend stub records. Each test starts from one order and one lead
 * dated today. syncLead gives that lead a server id, and without it the screen refuses the report.
 * open sets the session and starts the screen directly, openFromHome reaches it through the home
 * grid, and fillAndSave drives the new-report form to its OK button. The tests cover an online
 * save, the refusal over an unsynced lead, and offline reports sent later from the menu after one
 * failed try.
 */
package com.quarefen.trackbizzsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quarefen.trackbizzsales.activities.MainActivity;
import com.quarefen.trackbizzsales.activities.WorkReportSales;
import com.quarefen.trackbizzsales.customViews.PrefManager;
import com.quarefen.trackbizzsales.database.DbHelper;

import com.quarefen.trackbizzsales.stub.BackendServer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The daily sales work report (tile 7 of the home grid). */
public class WorkReportTest extends AppTest {
    /**
     * Month-day-year with leading zeros; the assertions compare it with what the app stores and
     * posts, so they pass only if the app writes dates in this form.
     */
    private final String today = new SimpleDateFormat("MM-dd-yyyy").format(new Date());
    private Application app;
    private DbHelper db;

    @Before
    public void orderAndLeadOfToday() {
        app = RuntimeEnvironment.getApplication();
        db = new DbHelper(app);
        // Order dated today whose 41 the first test expects back as OR_id in the posted DSRO list.
        db.Insert_main_orderfor_outerlist("ORD-5-0001", "11", "12", today, "", "1", "1", "250", "900", "3",
                "Kumar Stores", today, "Cash", "41", "0");
        // Lead dated today, left unsynced here; reportIsRefusedWhileALeadIsUnsynced relies on
        // that.
        db.Insertleadlist("", "2", "Lakshmi Agencies", "Lakshmi", "9876543210", "MG Road", "", "Bus stand", "",
                "1", "1", "3", "1", "0", today, "Walk-in", "India", "Kerala", "Kochi", "0");
    }

    private void syncLead() {
        // Marks the lead synced with server id 77, which the first test expects as LC_id in DSRL.
        db.UpdateLeadyncStatus("1", "3", "1", "77");
    }

    /** The screen opened from its Intent, with the session set directly. */
    private WorkReportSales open() {
        // Writes the session straight into PrefManager, so no login request is needed before the
        // screen reads it.
        new PrefManager(app).createLogin("ravi", "ravi@123", "3", "5", "Demo Traders", "company_logo.png");
        Intent intent = new Intent(app, WorkReportSales.class);
        return Robolectric.buildActivity(WorkReportSales.class, intent).setup().get();
    }

    /** Tile 7 of the home grid, WORK REPORT. */
    private WorkReportSales openFromHome() {
        MainActivity home = logIn();
        GridView grid = (GridView) home.findViewById(R.id.gridView1);
        // Positions count the header row's cells, so tile 7 sits at numColumns + 7; with 3 columns
        // the click goes to position 10.
        grid.performItemClick(null, grid.getNumColumns() + 7, 7); // after the header row
        Intent next = shadowOf(home).getNextStartedActivity();
        // Building from the Intent the tile started checks that the grid passes what the screen
        // needs, unlike open, which builds its own.
        return Robolectric.buildActivity(WorkReportSales.class, next).setup().get();
    }

    /** New-report form: pick today in the calendar, describe, sign, OK. */
    private void fillAndSave(WorkReportSales a) {
        a.findViewById(R.id.fab2).performClick();
        a.findViewById(R.id.et_date).performClick();
        // The picker is added by a fragment transaction; until pending ones run, findFragmentByTag
        // returns null.
        a.getFragmentManager().executePendingTransactions();
        DialogFragment picker = (DialogFragment) a.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // OK without changing anything keeps the preset day, which the first test expects to be
        // today.
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        ((EditText) a.findViewById(R.id.et_description)).setText("Visited two shops");
        View sign = a.findViewById(R.id.sign);
        shadowOf(Looper.getMainLooper()).idle(); // lays out the form shown by fab2
        // Down, move and up at one timestamp draw one stroke inside the sign view, so the form has
        // a signature to save.
        long t = SystemClock.uptimeMillis();
        sign.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        sign.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 40, 0));
        sign.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 90, 45, 0));
        a.findViewById(R.id.ok).performClick();
    }

    private boolean sent(String date) {
        // The call gives four parallel lists for user 3 under flag "1"; the fourth holds report
        // dates, so this asks whether that day's report is marked sent.
        return ((List) db.getworkreportforsalessync("3", "1").get(3)).contains(date);
    }

    private String cell(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void reportOfTheDayIsSavedPostedWithSignatureAndMarkedSent() {
        // Without this the save would be refused, as in the second test.
        syncLead();
        WorkReportSales a = openFromHome();
        fillAndSave(a);
        waitUntil(a::isFinishing);
        assertEquals("Work report updated successfully", ShadowToast.getTextOfLatestToast());

        List<Map<String, Object>> posted = server.records("daily_sales_reports");
        assertEquals(1, posted.size());
        Map<String, Object> r = posted.get(0);
        assertEquals(today, r.get("DSR_Date"));
        assertEquals("Visited two shops", r.get("DSR_Description"));
        // Each list has one entry because exactly one order and one lead fall on today.
        assertEquals("[{OR_id=41}]", String.valueOf(r.get("DSRO")));
        assertEquals("[{LC_id=77}]", String.valueOf(r.get("DSRL")));
        Map<String, Object> file = (Map<String, Object>) ((List) r.get("files")).get(0);
        assertEquals("image/jpeg", file.get("contentType"));
        // A positive size shows the drawn stroke was saved as the JPEG part.
        assertTrue((Integer) file.get("size") > 0);

        assertTrue(sent(today));
        assertEquals(1, ((List) db.get_main_orderforworkreportfordetails("3", today, "1").get(0)).size());
        assertEquals(1, ((List) db.getLeadlistondatefordetail("3", today, "1").get(0)).size());

        WorkReportSales list = open();
        ListView lv = (ListView) list.findViewById(R.id.work_list);
        assertEquals(1, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        // A row shows the date, then 1 order and 1 lead for that day.
        assertEquals(today + " 1 1", cell(row, R.id.tv_1) + " " + cell(row, R.id.tv_3) + " " + cell(row, R.id.tv_4));
        // the tapped report shows what was sent with it
        lv.performItemClick(row, 0, 0);
        assertEquals("Visited two shops", ((EditText) list.findViewById(R.id.et_description)).getText().toString());
        assertEquals(1, ((ListView) list.findViewById(R.id.lv_orderdetails)).getAdapter().getCount());
        assertEquals(1, ((ListView) list.findViewById(R.id.lv_leaddetails)).getAdapter().getCount());
        assertNotNull(((ImageView) list.findViewById(R.id.signImageView)).getDrawable());
    }

    @Test
    public void reportIsRefusedWhileALeadIsUnsynced() {
        WorkReportSales a = open();
        fillAndSave(a);
        assertEquals("You have some unsynced lead details.Please sync it first and submit work report ",
                ShadowToast.getTextOfLatestToast());
        // Four empty lists mean no report row was written locally.
        assertEquals("[[], [], [], []]", db.getallworkreportforsales("3").toString());
        assertEquals(0, server.requestCount("/api/DailySalesReports"));
    }

    @Test
    public void reportsSavedOfflineArePostedByTheMenuSync() {
        syncLead();
        online(false);
        fillAndSave(open());
        // Offline the report is only stored, hence "saved" instead of "updated".
        assertEquals("Work report saved successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requestCount("/api/DailySalesReports"));
        assertFalse(sent(today));
        // four reports left pending from earlier days: more pending rows than the sync's lists
        String sign = (String) ((List) db.getworkreportforsales("3", today).get(1)).get(0);
        for (int d = 1; d <= 4; d++) {
            String date = "01-0" + d + "-2024";
            // Each row's DSR JSON has Com_Id 5 and Use_Id 3, the ids the backend stub accepts as
            // its own.
            db.InsertWorkReportforsales("3", date, "{\"DSR\":{\"DSR_Description\":\"day " + d + "\",\"DSR_Date\":\"" + date
                    + "\",\"Com_Id\":\"5\",\"Use_Id\":\"3\"},\"DSRO\":[],\"DSRL\":[]}", sign, "day " + d, "0",
                    "{\"DSRO\":[]}", "{\"DSRL\":[]}", "0", "0", "0");
        }
        online(true);
        WorkReportSales a = open();
        // With the server stopped the first menu sync fails and every row stays pending.
        server.stop();
        shadowOf(a).clickMenuItem(R.id.action_worksales);
        waitUntil(() -> "Sorry, Work report not updated.Please try again !".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh start reloads the seed, so the count below sees only the second sync: 1 report
        // of today plus the 4 added rows gives 5.
        server = BackendServer.start();
        shadowOf(a).clickMenuItem(R.id.action_worksales);
        waitUntil(() -> "Work report sync successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, server.records("daily_sales_reports").size());
        assertEquals("[[], [], [], []]", db.getworkreportforsalessync("3", "0").toString());
        assertTrue(sent(today));
    }
}
