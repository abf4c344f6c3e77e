/*
 * Exercises the products screen, order notes and order details against the local server. Tests
 * either log in through the launcher or set a session straight in PrefManager, and insert today's
 * attendance, one customer and two products as earlier screens would. They then drive
 * OrderNoteActivity: start an order, choose the customer from the autocomplete, add lines through
 * the products screen and submit. Robolectric does not route activity results between activities
 * built separately, so the products screen is built from the order screen's start-for-result
 * intent and its result is handed back by hand. Assertions compare the server's recorded orders,
 * the database rows and the lists on screen.
 */
package com.quarefen.trackbizzsales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.meltarex.trackon_pro_sales.activities.OrderDetails;
import com.quarefen.trackbizzsales.activities.MainActivity;
import com.quarefen.trackbizzsales.activities.OrderNoteActivity;
import com.quarefen.trackbizzsales.activities.Products;
import com.quarefen.trackbizzsales.customViews.PrefManager;
import com.quarefen.trackbizzsales.database.DbHelper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Products (tile 6), order notes (tile 5) and the order details screen. */
public class OrdersTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DbHelper db = new DbHelper(app);
    /**
     * Today's date in the MM-dd-yyyy form that attendance and order rows are stored under.
     */
    private final String today = new SimpleDateFormat("MM-dd-yyyy").format(new Date());

    /** A session set directly (the branch tests). */
    private void session() {
        // Writes the session the launcher login would leave, user id 3 included, without any
        // request to the server.
        new PrefManager(app).createLogin("ravi", "ravi@123", "3", "5", "Demo Traders", "company_logo.png");
    }

    /** Today's punch-in, a downloaded customer and two downloaded products, as the earlier screens leave them. */
    private void punchedIn() {
        // Today's attendance row; without one the order screen refuses to start an order, as
        // aNewOrderNeedsTodaysPunchIn shows.
        db.InsertAttendance(today, "3", "09:00:00", "Kochi", "true", "", "", "false", "", "0", "1", "1");
        // Customer 41 with address id 42; the posted order carries both ids.
        db.InsertCustomerList("3", "41", "Anand Stores", "Retailer", "Anand", "9847012345", "12 MG Road,Ernakulam", "Near the bus stand", "42", "1");
        // Product 501 at 25.00 is row 0 on the products screen; two of it make the 50.0 totals
        // asserted below.
        db.InsertProductList("Herbal Soap 100g", "501", "Personal care", "Bar", "pcs", "Active", "25.00");
        // Product 503 at 340.00 is row 1, used as the line that gets removed.
        db.InsertProductList("Tea Dust 1kg", "503", "Beverages", "Pack", "kg", "Active", "340.00");
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume, so its views and listeners
        // are live.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The order-note screen from this intent, with the customer and payment modes loaded. */
    private static OrderNoteActivity openOrders(Intent intent) {
        OrderNoteActivity a = open(OrderNoteActivity.class, intent);
        // Four entries in the moc spinner show the payment-mode download has landed; submit relies
        // on them.
        waitUntil(() -> ((Spinner) a.findViewById(R.id.moc)).getCount() == 4);
        return a;
    }

    /** Taps this tile of the home grid (after its header row) and returns the intent it starts. */
    private static Intent tile(MainActivity home, int position) {
        GridView grid = (GridView) home.findViewById(R.id.gridView1);
        // Same header offset as the lead tests: the position skips one row of header cells, while
        // the id stays the tile index.
        grid.performItemClick(null, grid.getNumColumns() + position, position);
        // Only the intent is returned; the caller builds the screen from it.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The order-note screen as tile 5 opens it, for a session set directly. */
    private OrderNoteActivity openOrders() {
        session();
        // Uses a plain intent to the order screen, the same screen tile 5 opens, so these tests
        // need no launcher login.
        return openOrders(new Intent(app, OrderNoteActivity.class));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static void startOrder(OrderNoteActivity a) {
        a.findViewById(R.id.fab2).performClick();
        // tv_orderid stays empty until the screen has assigned the new order an id, so later steps
        // wait for it.
        waitUntil(() -> !text(a, R.id.tv_orderid).isEmpty());
    }

    private static void pickCustomer(OrderNoteActivity a) {
        AutoCompleteTextView customer = (AutoCompleteTextView) a.findViewById(R.id.customer);
        customer.setText("Anand");
        customer.showDropDown();
        // The autocomplete filters on the main looper; 100 ms of idle lets "Anand" match before
        // row 0 is chosen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        customer.setListSelection(0);
        // performCompletion applies the chosen suggestion as a user's tap would, filling the
        // customer name view.
        customer.performCompletion();
    }

    /** "Add items", tap the product at this row of the products screen, enter the quantity, OK. */
    private static void addProduct(OrderNoteActivity a, int position, String quantity) {
        a.findViewById(R.id.tv_add_newitems).performClick();
        // Takes the intent the order screen asked a result for; Robolectric does not start the
        // products screen itself.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        Products products = open(Products.class, request);
        ListView list = (ListView) products.findViewById(R.id.list_view);
        // Passes the built row view as the clicked view, so the click handler gets a real row.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Tapping a product opens the quantity dialog, found as the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.quantity_et)).setText(quantity);
        dialog.findViewById(R.id.btn_ok).performClick();
        // Hands the products screen's result code and intent back to the order screen, which adds
        // the line and updates the total.
        shadowOf(a).receiveResult(request, shadowOf(products).getResultCode(), shadowOf(products).getResultIntent());
    }

    private static void longPress(OrderNoteActivity a, int position) {
        ListView lines = (ListView) a.findViewById(R.id.listView2);
        // Calls the lines list's long-click listener directly with a null view; the dialog it
        // opens removes the line with btn_ok and edits it with cancel.
        lines.getOnItemLongClickListener().onItemLongClick(lines, null, position, position);
    }

    private static void submit(OrderNoteActivity a) {
        ((Spinner) a.findViewById(R.id.mop)).setSelection(1, false);
        ((Spinner) a.findViewById(R.id.moc)).setSelection(1, false);
        a.findViewById(R.id.btn_ok).performClick();
        // The screen finishes only once the order is accepted, so waiting on that covers the
        // upload.
        waitUntil(a::isFinishing);
    }

    @Test
    public void orderIsSubmittedListedWithTheServersIdAndShowsItsLineInOrderDetails() {
        MainActivity home = logIn();
        punchedIn();
        OrderNoteActivity a = openOrders(tile(home, 5));
        startOrder(a);
        pickCustomer(a);
        assertEquals("Anand Stores", text(a, R.id.tv_CustomerName));
        addProduct(a, 0, "2");
        // 25.00 times 2 gives the 50.0 net amount.
        assertEquals("50.0", text(a, R.id.tv_netamountint));
        submit(a);

        Map<String, Object> held = server.records("orders").get(0);
        // The first order number for this session, customer 41 with address 42, and today as
        // delivery date with a zero time.
        assertEquals(List.of("ORD-5-0001", "41", "42", today + " 00:00:00.000"),
                List.of(held.get("OR_Number"), held.get("Cus_Id"), held.get("Add_id"), held.get("OR_Delivery_Date")));
        // The order's lines travel nested in its items list.
        Map<?, ?> line = (Map<?, ?>) ((List<?>) held.get("items")).get(0);
        assertEquals(List.of("501", "2", "25.00", "50.0"),
                List.of(line.get("Ite_id"), line.get("ONI_Quantity"), line.get("ONI_Amount"), line.get("ONI_Total")));
        List<?> stored = db.get_main_orderforworkreport("3", today);
        // Element 12 of the stored orders holds the server's OR_id, written back after the post.
        assertEquals(List.of(held.get("OR_id")), stored.get(12));

        // Reopening tile 5 lists the submitted order.
        OrderNoteActivity again = openOrders(tile(home, 5));
        ListView orders = (ListView) again.findViewById(R.id.claim_list);
        assertEquals(List.of("ORD-5-0001", "Anand Stores", "50.0"),
                List.of(row(orders, 0, R.id.Order), row(orders, 0, R.id.customername), row(orders, 0, R.id.amount23)));
        orders.performItemClick(null, 0, 0);
        OrderDetails details = open(OrderDetails.class, shadowOf(again).getNextStartedActivity());
        ListView lines = (ListView) details.findViewById(R.id.listviewfororder);
        // The details list gets its adapter only after a background load, hence the wait.
        waitUntil(() -> lines.getAdapter() != null);
        assertEquals(1, lines.getCount());
        assertEquals(List.of("Herbal Soap 100g", "2", "50.0"),
                List.of(row(lines, 0, R.id.tv_item), row(lines, 0, R.id.tv_quantity), row(lines, 0, R.id.tv_net)));
    }

    @Test
    public void aNewOrderNeedsTodaysPunchIn() {
        // Attendance exists only for a past date, so today has none.
        db.InsertAttendance("01-02-2020", "3", "09:00:00", "Kochi", "true", "", "", "false", "", "0", "1", "1");
        OrderNoteActivity a = openOrders();
        a.findViewById(R.id.fab2).performClick();
        assertEquals("Please mark your attendance", ShadowToast.getTextOfLatestToast());
        // view_form stays hidden, so no order form was opened.
        assertFalse(a.findViewById(R.id.view_form).isShown());
        // No request containing compny_id reached the server after the refused start.
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("compny_id")));
    }

    @Test
    public void anOrderTheServerCannotTakeKeepsItsLinesForAnotherTry() {
        punchedIn();
        OrderNoteActivity a = openOrders();
        startOrder(a);
        pickCustomer(a);
        addProduct(a, 0, "2");
        // Stopping the server after the lines are added makes the submit's upload fail.
        server.stop();
        ((Spinner) a.findViewById(R.id.mop)).setSelection(1, false);
        ((Spinner) a.findViewById(R.id.moc)).setSelection(1, false);
        a.findViewById(R.id.btn_ok).performClick();
        waitUntil(() -> "Please check your internet connection !".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // The ok button is enabled again for another attempt.
        assertTrue(a.findViewById(R.id.btn_ok).isEnabled());
        // Element 3 holds the lines' quantities; the single line of 2 is still stored under this
        // order id.
        assertEquals(List.of("2"), db.getactiveorder(text(a, R.id.tv_orderid)).get(3));
    }

    @Test
    public void aProductAlreadyInTheOrderIsRefused() {
        punchedIn();
        OrderNoteActivity a = openOrders();
        startOrder(a);
        addProduct(a, 0, "2");
        // Row 0 again, with quantity 3, is refused; the stored quantity and the total stay as they
        // were.
        addProduct(a, 0, "3");
        assertEquals("You have already added thid product.You can edit it on long press in list", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("2"), db.getactiveorder(text(a, R.id.tv_orderid)).get(3));
        assertEquals("50.0", text(a, R.id.tv_netamountint));
    }

    @Test
    public void removingOrEditingALineChangesTheTotalStoredWithTheOrder() {
        punchedIn();
        OrderNoteActivity a = openOrders();
        startOrder(a);
        pickCustomer(a);
        addProduct(a, 0, "2");
        // Order a now holds 2 of product 501 (50.0) and 1 of product 503 (340.0).
        addProduct(a, 1, "1");
        longPress(a, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // Remove
        submit(a);

        // A second order on a newly built screen; the session and seeded rows are still in place.
        OrderNoteActivity b = openOrders(new Intent(app, OrderNoteActivity.class));
        startOrder(b);
        pickCustomer(b);
        addProduct(b, 0, "2");
        longPress(b, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick(); // Edit
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.quantity_et)).setText("3");
        edit.findViewById(R.id.btn_ok).performClick();
        submit(b);

        // Element 9 holds each stored order's total, oldest first: 50.0 for a, 75.0 for b.
        assertEquals(List.of("50.0", "75.0"), db.get_main_orderforworkreport("3", today).get(9));
        // The removed line was not posted with the first order.
        assertEquals(1, ((List<?>) server.records("orders").get(0).get("items")).size());
        assertEquals("3", ((Map<?, ?>) ((List<?>) server.records("orders").get(1).get("items")).get(0)).get("ONI_Quantity"));
    }

    @Test
    public void productsDownloadListsCategoryAndTypeInTheirOwnColumns() {
        Products p = open(Products.class, tile(logIn(), 6));
        // No products are seeded here, so the list starts empty.
        assertEquals(0, ((ListView) p.findViewById(R.id.list_view)).getCount());
        // The update menu item downloads products; the screen then finishes and starts itself
        // again with a new intent.
        p.onOptionsItemSelected(new RoboMenuItem(R.id.action_updateinventory));
        waitUntil(p::isFinishing);
        Products again = open(Products.class, shadowOf(p).getNextStartedActivity());
        ListView list = (ListView) again.findViewById(R.id.list_view);
        // The server's three products, with Tea Dust 1kg at row 2.
        assertEquals(3, list.getCount());
        assertEquals(List.of("Tea Dust 1kg", "Beverages"), List.of(row(list, 2, R.id.productname), row(list, 2, R.id.product_cat_item)));
        ((EditText) again.findViewById(R.id.search)).setText("beverages");
        assertEquals(1, list.getCount());
        List<?> stored = db.getproductDetails();
        // Elements 2 and 3 hold category and type, so each is stored in its own column.
        assertEquals(List.of("Personal care", "Personal care", "Beverages"), stored.get(2));
        assertEquals(List.of("Bar", "Bottle", "Pack"), stored.get(3));
    }
}
