/*
 * Drives the lead screen against the local server. Each test logs in, waits until start-up has
 * stored the lead sources and location masters, opens the lead screen from the home grid and fills
 * the add-lead form through its spinners. In the online test, saving starts SyncallService, whose
 * tick posts the lead and writes the server's id back into the leadid column. In the offline test,
 * the lead keeps a null id until the drawer's sync dialog posts it. The third test checks the
 * country, state and city spinners, where each pick reloads the next spinner.
 */
package com.quarefen.trackbizzsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quarefen.trackbizzsales.activities.Leadlistnew;
import com.quarefen.trackbizzsales.activities.MainActivity;
import com.quarefen.trackbizzsales.database.DbHelper;
import com.quarefen.trackbizzsales.services.SyncallService;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LeadsTest extends AppTest {

    /**
     * The helper reads the same application's database that the screens write to, so assertions
     * see the app's own rows.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final DbHelper db = new DbHelper(app);
    /**
     * Set only by the test that builds the sync service; stays null in the others.
     */
    private SyncallService service;

    /**
     * JUnit runs this after every test, failed ones included; the null check covers tests that
     * never built the service.
     */
    @After
    public void stopSyncTimer() {
        // stop the service's timer so it does not post into later tests
        if (service != null) service.onDestroy();
    }

    /** Logged in, start-up has stored the lead sources and masters; tile 3 opens the lead screen. */
    private Leadlistnew openLeads(MainActivity main) {
        // Lead sources for user 3 and the cities of state id 11 being non-empty shows the start-up
        // downloads have landed; without this wait the form's spinners could open empty.
        waitUntil(() -> !((List) db.getAll_Leadsource("3").get(0)).isEmpty() && !((List) db.getcity("11").get(0)).isEmpty());
        GridView grid = (GridView) main.findViewById(R.id.gridView1);
        // The grid starts with a header row, so the item position is shifted by the column count
        // while the id stays the tile index; for example, with 2 columns tile 3 sits at position
        // 5.
        grid.performItemClick(null, grid.getNumColumns() + 3, 3);
        // Robolectric only records the started intent, so the lead screen is built from it by
        // hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Leadlistnew.class.getName(), next.getComponent().getClassName());
        Leadlistnew a = Robolectric.buildActivity(Leadlistnew.class, next).setup().get();
        // fab2 brings up the add-lead form that the helpers fill.
        a.findViewById(R.id.fab2).performClick();
        return a;
    }

    /**
     * Selects every entry whose text equals name, so the last match wins. Idling the main looper
     * lets the selection listener run and refill the dependent spinner. The closing assertion
     * fails if name was never found.
     */
    private static void pick(Leadlistnew a, int spinner, String name) {
        Spinner sp = (Spinner) a.findViewById(spinner);
        for (int i = 0; i < sp.getCount(); i++) {
            if (name.equals(sp.getItemAtPosition(i))) sp.setSelection(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(name, sp.getSelectedItem());
    }

    /**
     * Copies the adapter's entries in order, the prompt row such as "Select State" included.
     */
    private static List<Object> items(Leadlistnew a, int spinner) {
        Spinner sp = (Spinner) a.findViewById(spinner);
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < sp.getCount(); i++) out.add(sp.getItemAtPosition(i));
        return out;
    }

    /**
     * Picks country before state before city, since each pick reloads the next spinner and an
     * earlier order would find the later names missing; ok then saves.
     */
    private static void addLead(Leadlistnew a, String name) {
        pick(a, R.id.spinner_leadsource, "Referral");
        ((EditText) a.findViewById(R.id.et_customername)).setText(name);
        ((EditText) a.findViewById(R.id.et_contactperson)).setText("Anil");
        ((EditText) a.findViewById(R.id.et_mobile)).setText("9847000000");
        pick(a, R.id.spinner_country, "India");
        pick(a, R.id.spinner_state, "Kerala");
        pick(a, R.id.spinner_city, "Thrissur");
        a.findViewById(R.id.ok).performClick();
    }

    /**
     * Asks the adapter for a fresh row view at position and reads one TextView from it; the tests
     * read the customer, contact and sync state from the Date, Place and Hours views.
     */
    private static String row(Leadlistnew a, int position, int view) {
        ListView list = (ListView) a.findViewById(R.id.lead_list);
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(view)).getText().toString();
    }

    /** The server ids (leadid column) of today's leads. */
    private List leadIds() {
        // Element 8 of the result is the leadid column. Today's date in MM-dd-yyyy limits it to
        // leads added now, and a null entry means the lead has no server id yet.
        return (List) db.getLeadlistondate("3", new SimpleDateFormat("MM-dd-yyyy").format(new Date())).get(8);
    }

    @Test
    public void addedLeadIsListedPostedAndMarkedSyncedWithTheServerId() throws Exception {
        Leadlistnew a = openLeads(logIn());
        addLead(a, "Acme Traders, Thrissur");

        // Saving the lead only records the service start, so the test builds and starts the
        // service from that intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SyncallService.class.getName(), started.getComponent().getClassName());
        // onStartCommand runs with flags 0 and start id 1; the instance is kept so the @After step
        // can stop it.
        service = Robolectric.buildService(SyncallService.class, started).create().startCommand(0, 1).get();
        waitUntil(() -> leadIds().get(0) != null);
        // An empty marker task for AsyncTask's serial executor, which runs queued tasks one at a
        // time in order.
        FutureTask<Void> queued = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(queued); // runs after every task the tick queued
        // Blocks until the marker has run, so the request count below cannot miss a post still in
        // flight.
        queued.get();
        // Exactly one POST, so the sync did not send the lead twice.
        assertEquals(1, server.requests().stream().filter(r -> r.startsWith("POST /api/LeadlistsAPI")).count());
        List<Map<String, Object>> posted = server.records("leads");
        assertEquals(1, posted.size());
        Map<String, Object> lead = posted.get(0);
        // Name, lead source, country, state and city ids of the picked entries joined in one
        // string; Kerala is 10 and Thrissur 101, as start-up stored them.
        assertEquals("Acme Traders, Thrissur|2|1|10|101", lead.get("LC_Name") + "|" + lead.get("LR_id") + "|"
                + lead.get("Cou_Id") + "|" + lead.get("Sta_Id") + "|" + lead.get("Cit_Id"));
        // The only lead today now carries the server's LC_id, as a string.
        assertEquals(Arrays.asList(String.valueOf(lead.get("LC_id"))), leadIds());
        // The list was filled when the screen opened, before the sync; refreshing re-reads the
        // table.
        a.refreshListView();
        assertEquals("Acme Traders, Thrissur", row(a, 0, R.id.Date));
        assertEquals("Anil", row(a, 0, R.id.Place));
        assertEquals("Synced", row(a, 0, R.id.Hours));
    }

    @Test
    public void leadAddedOfflineStaysPendingUntilTheSyncDialogsLeadBoxPostsIt() {
        MainActivity main = logIn();
        Leadlistnew a = openLeads(main);
        // With the connection off, saving must neither reach the server nor start the sync
        // service, as the checks below confirm.
        online(false);
        addLead(a, "Offline Stores");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Not synced", row(a, 0, R.id.Hours));
        // One entry, null: the lead is stored locally without a server id.
        assertEquals(Arrays.asList((Object) null), leadIds());
        assertTrue(server.records("leads").isEmpty());
        assertNull(shadowOf(app).getNextStartedService());

        online(true);
        // the drawer fragment's list takes the id of its <fragment> tag
        ((ListView) main.findViewById(R.id.fragment_navigation_drawer)).performItemClick(null, 5, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Dialog sync = ShadowDialog.getLatestDialog();
        // synclead ticks the lead kind, and btn_ok starts the upload of the ticked kinds.
        sync.findViewById(R.id.synclead).performClick();
        sync.findViewById(R.id.btn_ok).performClick();
        waitUntil(() -> leadIds().get(0) != null);
        Map<String, Object> lead = server.records("leads").get(0);
        assertEquals("Offline Stores", lead.get("LC_Name"));
        assertEquals(String.valueOf(lead.get("LC_id")), leadIds().get(0));
        // The lead now answers the query with flag "1", which the pending-lead query does not use.
        assertEquals(1, ((List) db.SyncLeadlist("3", "1").get(0)).size());
    }

    @Test
    public void stateAndCitySpinnersListTheServersNamesForThePickedCountryAndState() {
        Leadlistnew a = openLeads(logIn());
        pick(a, R.id.spinner_country, "India");
        // Each list begins with its prompt row, followed by the server's names for the parent
        // pick.
        assertEquals(Arrays.asList("Select State", "Kerala", "Tamil Nadu"), items(a, R.id.spinner_state));
        pick(a, R.id.spinner_state, "Kerala");
        assertEquals(Arrays.asList("Select City", "Kochi", "Thrissur"), items(a, R.id.spinner_city));
        pick(a, R.id.spinner_state, "Tamil Nadu");
        // Picking Tamil Nadu after Kerala replaces the city list instead of adding to it.
        assertEquals(Arrays.asList("Select City", "Chennai"), items(a, R.id.spinner_city));
    }
}
