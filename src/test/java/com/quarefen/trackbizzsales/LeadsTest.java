package com.quarefen.trackbizzsales;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quarefen.trackbizzsales.activities.Leadlistnew;
import com.quarefen.trackbizzsales.customViews.PrefManager;
import com.quarefen.trackbizzsales.database.DbHelper;
import com.quarefen.trackbizzsales.services.SyncallService;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

public class LeadsTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final DbHelper db = new DbHelper(app);
    private SyncallService service;

    @After
    public void stopSyncTimer() throws Exception {
        // SyncallService never cancels its timer; stop it so it does not post into later tests.
        if (service != null) ((Timer) ReflectionHelpers.getField(service, "timer1")).cancel();
    }

    /** Robolectric's default network is 2G, which the app counts as offline. */
    private void network(boolean wifi) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(wifi ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    // Until MainActivity is back in the build: the session and the tables its start-up fills.
    private Leadlistnew openLeads() {
        network(true);
        new PrefManager(app).createLogin("ravi", "ravi@123", "3", "5", "Company", "");
        db.Insert_leadsource("2", "Referral", "3");
        db.InsertCountry("India", "1");
        db.InsertState("1", "10", "Kerala");
        db.Insertcity("10", "101", "Thrissur");
        Leadlistnew a = Robolectric.buildActivity(Leadlistnew.class, new Intent(app, Leadlistnew.class)).setup().get();
        a.findViewById(R.id.fab2).performClick();
        return a;
    }

    private static Spinner pick(Leadlistnew a, int spinner, String name) {
        Spinner sp = (Spinner) a.findViewById(spinner);
        for (int i = 0; i < sp.getCount(); i++) {
            if (name.equals(sp.getItemAtPosition(i))) sp.setSelection(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(name, sp.getSelectedItem());
        return sp;
    }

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

    private static String row(Leadlistnew a, int position, int view) {
        ListView list = (ListView) a.findViewById(R.id.lead_list);
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(view)).getText().toString();
    }

    /** The server ids (leadid column) of today's leads. */
    private List leadIds() {
        return (List) db.getLeadlistondate("3", new SimpleDateFormat("MM-dd-yyyy").format(new Date())).get(8);
    }

    @Test
    public void addedLeadIsListedPostedAndMarkedSyncedWithTheServerId() {
        Leadlistnew a = openLeads();
        addLead(a, "Acme Traders");

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SyncallService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(SyncallService.class, started).create().startCommand(0, 1).get();
        waitUntil(() -> leadIds().get(0) != null);
        List<Map<String, Object>> posted = server.records("leads");
        assertEquals(1, posted.size());
        Map<String, Object> lead = posted.get(0);
        assertEquals("Acme Traders|2|1|10|101", lead.get("LC_Name") + "|" + lead.get("LR_id") + "|"
                + lead.get("Cou_Id") + "|" + lead.get("Sta_Id") + "|" + lead.get("Cit_Id"));
        assertEquals(Arrays.asList(String.valueOf(lead.get("LC_id"))), leadIds());
        a.refreshListView();
        assertEquals("Acme Traders", row(a, 0, R.id.Date));
        assertEquals("Synced", row(a, 0, R.id.Hours));
    }
}
