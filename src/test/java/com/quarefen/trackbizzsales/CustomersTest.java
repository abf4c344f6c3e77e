/*
 * Tests the customers screen: adding a customer through its form and address panel, refusing empty
 * fields, and downloading customers from the server into a list whose rows open a detail screen.
 * Each screen waits until the countries spinner is loaded before use. Picking a country, then a
 * state, then a city each loads the next spinner, so the form must wait for each list before
 * choosing from it. Customer types are read from the local table that session fills.
 */
package com.quarefen.trackbizzsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quarefen.trackbizzsales.activities.CustomerActivity;
import com.quarefen.trackbizzsales.activities.MainActivity;
import com.quarefen.trackbizzsales.adapter.CustomerAdapter;
import com.quarefen.trackbizzsales.customViews.PrefManager;
import com.quarefen.trackbizzsales.database.DbHelper;
import com.quarefen.trackbizzsales.json.ServiceHandler;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** The customers screen (tile 4), its add form and the detail screen. */
public class CustomersTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A session set directly, with the company's customer types as the login stores them. */
    private void session() {
        // Customer types "1" Retailer and "2" Wholesaler for user "3"; list rows show these names
        // for a stored type id.
        new PrefManager(app).createLogin("ravi", "ravi@123", "3", "5", "Demo Traders", "company_logo.png");
        new DbHelper(app).Insert_Customer_type("1", "Retailer", "3");
        new DbHelper(app).Insert_Customer_type("2", "Wholesaler", "3");
    }

    /** The customers screen from this intent, with the countries loaded. */
    private CustomerActivity open(Intent in) {
        CustomerActivity a = Robolectric.buildActivity(CustomerActivity.class, in).setup().get();
        // Two entries in the country spinner show that the countries have been loaded.
        waitUntil(() -> ((Spinner) a.findViewById(R.id.spinner_country)).getCount() == 2);
        return a;
    }

    /** Tile 4 of the home grid (after its header row). */
    private CustomerActivity openCustomers(MainActivity home) {
        GridView grid = (GridView) home.findViewById(R.id.gridView1);
        // One header row comes first, so tile 4 is at position columns + 4.
        grid.performItemClick(null, grid.getNumColumns() + 4, 4);
        return open(shadowOf(home).getNextStartedActivity());
    }

    /** The customers screen as tile 4 opens it, for a session set directly. */
    private CustomerActivity openCustomers() {
        session();
        // The "enable" extra is the one tile 4 puts on its intent.
        return open(new Intent(app, CustomerActivity.class).putExtra("enable", "true"));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void pick(Activity a, int spinner, int position) {
        ((Spinner) a.findViewById(spinner)).setSelection(position, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String row(ListView list, int position, int id) {
        // A row is built fresh from the adapter, so no layout pass is needed.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private List<String> posts() {
        // Only POST requests count as writes; the other requests are left out.
        return server.requests().stream().filter(r -> r.startsWith("POST")).toList();
    }

    /** Fills the form: customer (name as given), type Wholesaler, address in Kochi, Kerala, India; saves the address. */
    private void fillForm(CustomerActivity a, String name) {
        type(a, R.id.et_customername, name);
        type(a, R.id.et_mobile, "9847012345");
        type(a, R.id.et_contactperson, "Anand");
        // Position 2 of the type spinner is Wholesaler, as the stored type confirms.
        pick(a, R.id.sp_customertype, 2);
        a.findViewById(R.id.add_address1).performClick();
        type(a, R.id.et_addressline1, "12 MG Road");
        type(a, R.id.et_addressline2, "Ernakulam");
        type(a, R.id.et_location, "Near the bus stand");
        pick(a, R.id.spinner_country, 1);
        // Three entries mean the states for the chosen country have arrived; the city list is
        // awaited the same way.
        waitUntil(() -> ((Spinner) a.findViewById(R.id.spinner_state)).getCount() == 3);
        pick(a, R.id.spinner_state, 1);
        waitUntil(() -> ((Spinner) a.findViewById(R.id.spinner_city)).getCount() == 3);
        pick(a, R.id.spinner_city, 1);
        a.findViewById(R.id.ll_saveaddress).performClick();
    }

    @Test
    public void newCustomerIsPostedStoredWithTheServerIdsAndListed() {
        MainActivity home = logIn();
        CustomerActivity a = openCustomers(home);
        assertTrue(a.findViewById(R.id.et_customername).isShown());
        fillForm(a, "Anand Stores");
        a.findViewById(R.id.ok).performClick();
        waitUntil(a::isFinishing);

        Map<String, Object> held = server.records("customers").get(0);
        // The picks at position 1 were posted as city "100", state "10" and country "1", and type
        // position 2 was posted as "2".
        assertEquals(List.of("Anand Stores", "2", "Anand", "12 MG Road", "100", "10", "1"), List.of(held.get("Cus_Name"),
                held.get("Cut_Id"), held.get("Cus_ContactPerson"), held.get("Add_Adress1"), held.get("Cit_Id"),
                held.get("Sta_Id"), held.get("Cou_Id")));
        List<List<String>> stored = new DbHelper(app).getCustomerDetails("3");
        // The local row keeps the customer and address ids that the server assigned.
        assertEquals(List.of(held.get("Cus_id")), stored.get(0));
        assertEquals(List.of(held.get("Add_id")), stored.get(7));
        assertEquals(List.of("Wholesaler"), stored.get(2));
        // The screen finishes with result code 2.
        assertEquals(2, shadowOf(a).getResultCode());
        // The home grid, opened again, lists the saved customer.
        ListView list = (ListView) openCustomers(home).findViewById(R.id.list_view);
        assertEquals("Anand Stores", row(list, 0, R.id.cname));
    }

    @Test
    public void anEmptyFieldIsRefusedAndNothingIsPosted() {
        CustomerActivity a = openCustomers();
        a.findViewById(R.id.add_address1).performClick();
        a.findViewById(R.id.ll_saveaddress).performClick();
        // Saving an empty address panel is refused with a toast.
        assertEquals("Please fill addressline 1", ShadowToast.getTextOfLatestToast());
        fillForm(a, "");
        a.findViewById(R.id.ok).performClick();
        // Everything else is filled but the name is empty, and the save is refused before any
        // request is sent.
        assertEquals("Please fill  customer name", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), posts());
        assertEquals(List.of(), new DbHelper(app).getCustomerDetails("3").get(0));
    }

    @Test
    public void downloadListsTheServersCustomersAndARowShowsEachPhoneNumber() {
        // Puts a customer on the server through the app's ServiceHandler before the screen opens;
        // its mobile holds two numbers joined by "/".
        new ServiceHandler().makeServiceCall("http://api.salesapp.example/api/Customers", 2, "{\"Customer\":{\"Com_Id\":\"5\","
                + "\"Cus_Name\":\"Bharat Agencies\",\"Cus_ContactPerson\":\"Mini\",\"Cus_Mob\":\"9847011111/9847022222\","
                + "\"Cut_Id\":\"1\"},\"AddressDetailes\":{\"Add_Adress1\":\"4 Beach Road\",\"Add_Adress2\":\"Fort\","
                + "\"Add_Landmark\":\"Near the church\",\"Cit_Id\":\"100\",\"Sta_Id\":\"10\",\"Cou_Id\":\"1\"}}");
        CustomerActivity a = openCustomers();
        assertEquals(0, ((ListView) a.findViewById(R.id.list_view)).getCount());
        // The update action downloads the customers, then finishes this screen and starts a new
        // one.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_update));
        waitUntil(a::isFinishing);
        CustomerActivity again = open(shadowOf(a).getNextStartedActivity());
        ListView list = (ListView) again.findViewById(R.id.list_view);
        // The type shows as Retailer because type id "1" maps to that name in the stored types.
        assertEquals(List.of("Bharat Agencies", "Retailer"), List.of(row(list, 0, R.id.cname), row(list, 0, R.id.ctype)));
        assertEquals(List.of(server.records("customers").get(0).get("Cus_id")), new DbHelper(app).getCustomerDetails("3").get(0));

        list.getAdapter().getView(0, null, list).performClick();
        // The detail screen is built from the intent that the row click started.
        Activity detail = Robolectric.buildActivity(CustomerAdapter.class, shadowOf(again).getNextStartedActivity()).setup().get();
        assertEquals("Near the church", ((TextView) detail.findViewById(R.id.cland)).getText().toString());
        ListView phones = (ListView) detail.findViewById(R.id.phone_list);
        assertEquals(2, phones.getCount());
        // The stored mobile is split at "/" into one list item per number.
        assertEquals(List.of("9847011111", "9847022222"), List.of(phones.getItemAtPosition(0), phones.getItemAtPosition(1)));
    }
}
