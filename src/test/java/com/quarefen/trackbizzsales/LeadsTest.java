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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

public class LeadsTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Robolectric's default network is 2G, which the app counts as offline. */
    private void network(boolean wifi) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(wifi ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private Leadlistnew openLeads() {
        network(true);
        new PrefManager(app).createLogin("ravi", "ravi@123", "3", "5", "Company", "");
        DbHelper db = new DbHelper(app);
        db.Insert_leadsource("2", "Referral", "3");
        db.InsertCountry("India", "1");
        db.InsertState("1", "10", "Kerala");
        db.InsertState("1", "11", "Tamil Nadu");
        db.Insertcity("10", "101", "Thrissur");
        return Robolectric.buildActivity(Leadlistnew.class, new Intent(app, Leadlistnew.class)).setup().get();
    }

    private static void pick(Leadlistnew a, int spinner, String name) {
        Spinner sp = (Spinner) a.findViewById(spinner);
        for (int i = 0; i < sp.getCount(); i++) {
            if (name.equals(sp.getItemAtPosition(i))) sp.setSelection(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(name, sp.getSelectedItem());
    }

    private static void type(Leadlistnew a, int field, String text) {
        ((EditText) a.findViewById(field)).setText(text);
    }

    @Test
    public void addedLeadIsListedPostedAndMarkedSyncedWithTheServerId() {
        Leadlistnew a = openLeads();
        a.findViewById(R.id.fab2).performClick();
        pick(a, R.id.spinner_leadsource, "Referral");
        type(a, R.id.et_customername, "Acme Traders");
        type(a, R.id.et_contactperson, "Anil");
        type(a, R.id.et_mobile, "9847000000");
        type(a, R.id.et_landmark, "Near the bus stand");
        pick(a, R.id.spinner_country, "India");
        pick(a, R.id.spinner_state, "Kerala");
        pick(a, R.id.spinner_city, "Thrissur");
        a.findViewById(R.id.ok).performClick();

        DbHelper db = new DbHelper(app);
        waitUntil(() -> "1".equals(((List) db.getLeadlist("3").get(5)).get(0)));
        List<Map<String, Object>> posted = server.records("leads");
        assertEquals(1, posted.size());
        Map<String, Object> lead = posted.get(0);
        assertEquals("Acme Traders|2|1|10|101", lead.get("LC_Name") + "|" + lead.get("LR_id") + "|"
                + lead.get("Cou_Id") + "|" + lead.get("Sta_Id") + "|" + lead.get("Cit_Id"));
        List stored = db.getLeadlistondate("3", new SimpleDateFormat("MM-dd-yyyy").format(new Date()));
        assertEquals(String.valueOf(lead.get("LC_id")), ((List) stored.get(8)).get(0));

        ListView list = (ListView) a.findViewById(R.id.lead_list);
        assertEquals(1, list.getCount());
        TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.Date);
        assertEquals("Acme Traders", title.getText().toString());
    }
}
