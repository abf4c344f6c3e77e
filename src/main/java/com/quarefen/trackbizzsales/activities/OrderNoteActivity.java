/*
 * Runs a sales order-note screen: a list of orders already submitted, read from the local
 * database, and a form that builds a new order and posts it to the server as JSON. initializeviews
 * creates the prefs, db and connection helpers and loads the saved orders, current item rows and
 * customers into parallel lists, so it must run before allinone fills the two mode spinners. The
 * order number, from the server or the "orderno" preference and shown in orderid_tv, keys every
 * item row in the local current-order table. Products and customers arrive through
 * onActivityResult; submit merges header and items and ordertoserver uploads them.
 */
package com.quarefen.trackbizzsales.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.quarefen.trackbizzsales.R;
import com.meltarex.trackon_pro_sales.activities.OrderDetails;
import com.quarefen.trackbizzsales.adapter.ActiveOrderAdapter;
import com.quarefen.trackbizzsales.adapter.Mainorderadapter;
import com.quarefen.trackbizzsales.customViews.Animations;
import com.quarefen.trackbizzsales.customViews.ConnectionDetector;
import com.quarefen.trackbizzsales.customViews.PrefManager;
import com.quarefen.trackbizzsales.database.DbHelper;
import com.quarefen.trackbizzsales.json.ServiceHandler;
import com.quarefen.trackbizzsales.model.FileCache;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Toggles between view_list, the saved orders, and view_form, the order entry form; it is the
 * click listener for the floating buttons and the form's ok and cancel buttons, and it receives
 * the date picked in the date picker dialog.
 */
public class OrderNoteActivity extends ActionBarActivity implements View.OnClickListener,
        DatePickerDialog.OnDateSetListener{
    public static final String[] COUNTRIES = new String[] {"Belgium", "France", "Italy", "Germany", "Spain"};
    /**
     * Helpers created in initializeviews; most handlers and background tasks read them, so nothing
     * that touches them may run before initializeviews.
     */
    PrefManager prefs;
    DbHelper db;
    ConnectionDetector cd;
    /**
     * Selections that feed the submitted order: final_name, final_adressid and final_customerid
     * are set when a suggestion is picked in the customer autocomplete, the mode ids, amount, date
     * and description when ok is pressed, and ordertoserver reads them again after the upload
     * finishes.
     */
    String final_name,final_adressid,final_customerid,final_amountcollected,final_customermodeid,final_paymentmodeid,final_paymentmodename,final_deliverydate,final_descrption;
    Button ok_btn,cancel;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The cus* lists and addrs1, ladmrk1, adressid and custmrtypid are columns of the same
     * customer rows; they are reversed together and copied to arrays so one index still names one
     * customer across all of them.
     */
    ArrayList<String> cusid1;
    ArrayList<String> nameid1;
    ArrayList<String> cusName1;
    ArrayList<String> cusPersn1;
    ArrayList<String> cusType1;
    ArrayList<String> cusMob1;
    ArrayList<String> addrs1;
    ArrayList<String> ladmrk1;
    ArrayList<String> adressid;
    ArrayList<String> custmrtypid;
    String fromattendancelatlong;
    TextView price,tax,order,description,netamt,unit;
    String Categoryname, Categoryid;
    String[] contactarray;
    String[] brandArray;
    private Toolbar mToolbar;
    String quantityinsidedialod;
    int quantity2insidedialog;
    int count;
    TextView caddress, orderid_tv, tv_contactperson, tv_customertype;
    ListView list_order,claim_list;
    String unitname, unitid;
    List dblist;
    ActiveOrderAdapter adapter;
    Mainorderadapter adapter2;
    FloatingActionMenu menu1;
    private FloatingActionButton fab1, fab2;
    private List<FloatingActionMenu> menus = new ArrayList<>();
    private Handler mUiHandler = new Handler();
    String itemname, itemmrp;
    LinearLayout ll_deliverydeatils, ll_deliverydate, ll_deliverydescription, ll_paymentdetails, ll_netamount;
    LinearLayout view_details;
    /**
     * ordernumber111 holds the current order number used as the key when product rows are
     * inserted; it is set together with orderid_tv whenever an order number is assigned. The other
     * *111 strings carry the product just returned from the product screen.
     */
    String ordernumber111, product_name111, productid111, quantity111, price1111, net111, ordernumber1, orderid111;
    Dialog dialog_sync;
    JSONArray jArray;
    /**
     * Customer chosen on the customer screen (request code 2). On submit, non-null values here
     * take priority over the final_* values from the autocomplete.
     */
    String Add_id111,customername111, Address111, contactperson111, customertypeid111, customertype111, mobilenumb111, Cus_id111;
    ArrayList<String> idArray;
    Spinner product,brand,customermode,paymentmode;
    String[] addressArray;
    EditText date,discri,collectedamount;
    /**
     * Totalpayable is the net amount as a plain decimal string; it is rewritten when an item is
     * added, removed or edited and is stored with the order header and the uploaded record.
     */
    String ext_date = "",ext_time = "",TAG="alex uploaded",Totalpayable;
    LinearLayout addlay;
    TextView tv_CustomerName,tv_Address,tv_contactnumber,tv_netamountint,tv_deliverydeatils_arrow,tv_paymentdetails_arrow;
    TextView tv_add_newitems,tv_plusfororder,tv_plusfororlead,tv_plusforpayment;
    /**
     * name1 and price1, with nameid1, quantity1 and total1, are the columns of the current order's
     * item rows, index-aligned and shared with adapter; any add or remove must touch all five at
     * the same index or the list rows fall out of step.
     */
    ArrayList<String> name1, price1;
    ScrollView view_form;
    LinearLayout view_list;
    Spinner quantity,item;
    /**
     * orderid21, customername21, date21 and total21 are the columns of the saved-order list in
     * claim_list; each reload replaces them with new lists rather than refilling them.
     */
    ArrayList<String> total1, quantity1,orderid21,customername21,date21,total21;
    RelativeLayout ll_noitems;
    ImageView addnew,iv_add_new_customer;
    AutoCompleteTextView customer;
    String[] addresidsArray,customertypeidarray,customertypearray;
    Animations anim = new Animations();
    String id1 = "";
    /**
     * Snapshot of the item row chosen for editing in comment_dialogue, read back by
     * comment_dialogue1 to fill the quantity dialog and recompute the row total.
     */
    String quantity111foredit,price1111foredit,productid111foredit,ordernumber111foredit,product_name111foredit,net111foredtir;
    /**
     * quantity12 is the quantity dialog's current text; an emptied field is stored here as "1"
     * while quantity2insidedialog drops to 0.
     */
    String CustomerModevalue = "",CustomerModename = "",PaymentModesvalue = "",PaymentModesname = "",quantity12;
    String[] nameArray,cusmobArray,nameidarray;
    ArrayList<String> Brandvaluearray = new ArrayList<String>();
    ArrayList<String> Brandidarray = new ArrayList<String>();
    ArrayList<String> productnamearray = new ArrayList<String>();
    ArrayList<String> productidarray = new ArrayList<String>();
    ArrayList<String> itemnamearray = new ArrayList<String>();
    ArrayList<String> itemidarray = new ArrayList<String>();
    ArrayList<String> itemmrparray = new ArrayList<String>();
    ArrayList<String> unitnamearray = new ArrayList<String>();
    ArrayList<String> unitidarray = new ArrayList<String>();
    ArrayList<String> checknameid1 = new ArrayList<String>();
    /**
     * Filled by allinone from the server: value ids and display names, pairwise aligned. The
     * spinners show a prompt at position 0, so spinner position p maps to index p - 1 here.
     */
    ArrayList<String> customermodearray= new ArrayList<String>();
    ArrayList<String> customermodenamearray= new ArrayList<String>();
    ArrayList<String> PaymentModesvaluearray= new ArrayList<String>();
    ArrayList<String> PaymentModesnamearray= new ArrayList<String>();
    String date_from_calendar;
    /**
     * Order number kept in preferences under "orderno"; "0" or an empty string means no order is
     * in progress and a new number must be fetched.
     */
    String ordernumberstatus="0";
    SharedPreferences preference;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_note);
        // Resizes the window when the keyboard opens and keeps the keyboard hidden when the screen
        // starts.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        preference = getSharedPreferences("Trackbizz", Context.MODE_PRIVATE);
        // Read before any click can happen so the fab2 handler can decide between reusing a stored
        // order number and fetching a new one.
        ordernumberstatus = preference.getString("orderno", "");
        Log.i("ordernumberstatus",ordernumberstatus);
        // initializeviews creates prefs, which the next line reads, so these two calls must stay
        // in this order.
        initializeviews();
        initialize_floating_menu();
       // Loads the customer-mode and payment-mode choices in the background; the spinners are
       // filled in its onPostExecute.
       new allinone().execute(prefs.getCOMPANYID());
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the form's visibility as the text "true" or "false" so onRestoreInstanceState can
        // reopen the form after the activity is recreated.
        if(view_form.getVisibility() == View.VISIBLE){
            outState.putCharSequence("visible","true");
        }
        else{
            outState.putCharSequence("visible","false");
        }

    }
    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);
        // Reopens the form when it was showing before the activity was recreated.
        if (savedState.getCharSequence("visible").equals("true")) {
            view_form.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed(){
        // Discards every item row stored under the shown order number before leaving, so items
        // added to an unsubmitted order do not survive the back press; the order number itself
        // stays in preferences.
        db.deleteRow_order_noteonbackpress(orderid_tv.getText().toString());
        if (view_form.getVisibility() == View.VISIBLE) {
            view_form.setVisibility(View.GONE);
            view_list.setVisibility(View.VISIBLE);
            // With the form open, the activity finishes and starts again from its own intent
            // without animation, so all lists and views reload from the database and the list view
            // shows.
            Intent intent = getIntent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();
            startActivity(intent);
        } else {
            finish();
        }

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            // The toolbar's up button discards the current order's item rows like back does, but
            // always finishes without restarting.
            db.deleteRow_order_noteonbackpress(orderid_tv.getText().toString());
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Sets up the floating action menu, hidden at first and then animated into view after a delay,
     * and wires the two menu buttons plus the form's ok and cancel buttons to onClick.
     */
    public void initialize_floating_menu() {
        menu1 = (FloatingActionMenu) findViewById(R.id.menu1);
        menu1.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu1.toggle(true);
            }
        });
        menus.add(menu1);
        // Hidden without animation here so the delayed showMenuButton below can animate it into
        // view.
        menu1.hideMenuButton(false);
        menu1.setClosedOnTouchOutside(true);
        // Each menu in menus is shown 150 ms after the previous one, starting at 400 ms; with only
        // menu1 added, it appears 400 ms after setup.
        int delay = 400;
        for (final FloatingActionMenu menu : menus) {
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    menu.showMenuButton(true);
                }
            }, delay);
            delay += 150;
        }
        fab1 = (FloatingActionButton) findViewById(R.id.fab1);
        fab2 = (FloatingActionButton) findViewById(R.id.fab2);
        ok_btn = (Button) findViewById(R.id.btn_ok);
        cancel = (Button) findViewById(R.id.cancel);
        fab1.setOnClickListener(this);
        fab2.setOnClickListener(this);
        ok_btn.setOnClickListener(this);
        cancel.setOnClickListener(this);
        createCustomAnimation();
    }
    /**
     * Builds the icon toggle animation: the icon shrinks to 0.2 scale on both axes in 150 ms, then
     * grows back to full size in 150 ms with an overshoot. The icon image is swapped at the start
     * of the grow phase, choosing ic_add or ic_close from isOpened() at that moment.
     */
    private void createCustomAnimation() {
        final FloatingActionMenu menu3 = (FloatingActionMenu) findViewById(R.id.menu1);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(menu3.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(menu3.getMenuIconView(), "scaleY", 1.0f, 0.2f);
        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(menu3.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(menu3.getMenuIconView(), "scaleY", 0.2f, 1.0f);
        scaleOutX.setDuration(150);
        scaleOutY.setDuration(150);
        scaleInX.setDuration(150);
        scaleInY.setDuration(150);
        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                menu3.getMenuIconView().setImageResource(menu3.isOpened()
                        ? R.mipmap.ic_add : R.mipmap.ic_close);
            }
        });
        set.play(scaleOutX).with(scaleOutY);
        // after(scaleOutX) makes the grow pair start only once the shrink pair has ended, so the
        // image swap happens while the icon is smallest.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        set.setInterpolator(new OvershootInterpolator(2));
        menu3.setIconToggleAnimatorSet(set);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab1:
                menu1.toggle(true);
                // fab1 opens the date picker; the chosen date both fills the form's date field and
                // filters the saved-order list in onDateSet.
                calender_dialogue();
                break;
            case R.id.fab2:
                menu1.toggle(true);
                // CheckPunched looks up today's attendance for the user; an empty result means no
                // attendance is marked and a new order is refused.
                String status=db.CheckPunched(getDate(),prefs.getUSERID(),"1");
                if(!status.equals("")){
                    // With no stored order number a new one is requested from the server;
                    // otherwise the stored number is shown and reused without a request.
                    if (ordernumberstatus.equals("0") || ordernumberstatus.equals("")){
                        if (cd.isConnectingToInternet()) {
                            new getordernumber().execute("http://app.salesnotes.example/api/OrderNotes?compny_id=" + prefs.getCOMPANYID());
                            // The form opens at once; orderid_tv and ordernumber111 are filled
                            // only when getordernumber finishes.
                            enable_form();
                        }else{
                            Toast.makeText(getApplicationContext(),"Please check your internet connectivity",Toast.LENGTH_LONG).show();
                            // Without a connection a new order cannot get a number, so the
                            // activity closes.
                            finish();
                        }
                    }else{
                        orderid_tv.setText(ordernumberstatus);
                        ordernumber111 = orderid_tv.getText().toString();
                        enable_form();
                    }
                 }else{
                    Toast.makeText(getApplicationContext(),"Please mark your attendance",Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.cancel:
                // Cancel does the same as the back key: drops the shown order's item rows, then
                // restarts the activity if the form was open or finishes otherwise.
                db.deleteRow_order_noteonbackpress(orderid_tv.getText().toString());
                if (view_form.getVisibility() == View.VISIBLE) {
                    view_form.setVisibility(View.GONE);
                    view_list.setVisibility(View.VISIBLE);
                    Intent intent = getIntent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    finish();
                    startActivity(intent);
                }else{
                    finish();
                }
                break;
            case R.id.btn_ok:
                // Submit path: checks connection, customer name, both mode spinners past their
                // prompt and a delivery date, in that order, each failure with its own toast; only
                // then are the stored items checked, the header written locally and the upload
                // started.
                if (cd.isConnectingToInternet()) {
                    if(!tv_CustomerName.getText().toString().equals("")){
                        if(customermode.getSelectedItemPosition()!=0 && paymentmode.getSelectedItemPosition()!=0){
                            // Spinner position 0 is the prompt, so position minus one indexes the
                            // mode lists; picking the first real mode at position 1 reads index 0.
                            final_customermodeid=customermodearray.get(customermode.getSelectedItemPosition()-1);
                            final_paymentmodeid=PaymentModesvaluearray.get(paymentmode.getSelectedItemPosition() - 1);
                            final_paymentmodename=PaymentModesnamearray.get(paymentmode.getSelectedItemPosition()-1);
                            // An empty collected-amount field is sent as "0".
                            if(!collectedamount.getText().toString().equals("") && !collectedamount.getText().toString().equals(null)){
                                final_amountcollected = collectedamount.getText().toString();
                            }else{
                                final_amountcollected = "0";
                            }
                            if(!date.getText().toString().equals("")){
                                if (!discri.getText().toString().equals("")) {
                                    final_descrption = discri.getText().toString();
                                } else {
                                    final_descrption = "no description available";
                                }
                                    final_descrption = discri.getText().toString();
                                    // The delivery date keeps its MM-dd-yyyy text with a midnight
                                    // time appended, the same form onDateSet uses to query orders
                                    // by date.
                                    final_deliverydate = date.getText().toString()+" 00:00:00.000";
                                    adapter.notifyDataSetChanged();
                                    dblist = db.getactiveorder(orderid_tv.getText().toString());
                                    // Flattens the item-name column's string form by removing
                                    // brackets and commas; with no rows it prints as "[]" and
                                    // becomes an empty string, which leads to the "Please add
                                    // items" toast.
                                    String ts_string=dblist.get(0).toString().replace("[", "").replace("]", "").replace(",","").trim();
                                    Log.i("teeeeeeeee",ts_string);
                                    if (!ts_string.equals("[ ]") && !ts_string.equals("") && !ts_string.equals(null)){
                                    dblist = db.getactiveorder(orderid_tv.getText().toString());
                                    Log.i("alexkpbtn_ok", ""+ dblist);
                                    // Columns of the current order rows: 0 names, 1 product ids, 2
                                    // prices, 3 quantities, 4 totals, matching the positions
                                    // OrderItem reads.
                                    nameid1 = (ArrayList<String>) dblist.get(1);
                                    name1 = (ArrayList<String>) dblist.get(0);
                                    price1 = (ArrayList<String>) dblist.get(2);
                                    quantity1 = (ArrayList<String>) dblist.get(3);
                                    total1 = (ArrayList<String>) dblist.get(4);
                                    Log.i("clicked", ""+ dblist);
                                    Log.i("nameid1", "" + nameid1);
                                    // Customer details from the customer screen win; the
                                    // autocomplete selection fills in only what that screen did
                                    // not supply.
                                    if(Cus_id111 == null){
                                        Cus_id111 = final_customerid;
                                    }
                                    if(Add_id111 == null){
                                        Add_id111 = final_adressid;
                                    }
                                    if(customername111 == null){
                                        customername111 = final_name;
                                    }
                                    // The header is written locally first and read back, so the
                                    // uploaded JSON uses the stored values, including the app id
                                    // read from column 0, a value not passed to Insert_main_order.
                                    db.Insert_main_order(orderid_tv.getText().toString(), Cus_id111, Add_id111, final_deliverydate,final_descrption,final_paymentmodeid,final_customermodeid,final_amountcollected, Totalpayable, prefs.getUSERID(),customername111);
                                    List<List> dblist3=db.get_main_order(orderid_tv.getText().toString());
                                    // Only the first element of each column list is read.
                                    String appid=dblist3.get(0).get(0).toString();
                                    String orderno=dblist3.get(1).get(0).toString();
                                    String customerid=dblist3.get(2).get(0).toString();
                                    String addressid=dblist3.get(3).get(0).toString();
                                    String deliverydate=dblist3.get(4).get(0).toString();
                                    String description=dblist3.get(5).get(0).toString();
                                    String paymentmodeid=dblist3.get(6).get(0).toString();
                                    String customermodeid=dblist3.get(7).get(0).toString();
                                    String amountreceived=dblist3.get(8).get(0).toString();
                                    String netamount=dblist3.get(8).get(0).toString();
                                    // An empty address id means no customer address was chosen, so
                                    // nothing is sent.
                                    if(!addressid.equals("") && !addressid.equals(null)){
                                        String JsonDataAddressDetailes=CreateJsonDataAddressDetailes(customerid, addressid,appid,deliverydate,description,paymentmodeid,customermodeid,amountreceived,orderno);
                                        Log.i("JsonDataAddressDetailes",""+JsonDataAddressDetailes);
                                        // Converts the five item columns into an OrderNoteItems
                                        // array, one object per product row.
                                        String Ordernotejson=OrderItem((ArrayList) dblist);
                                        Log.i("JsonDataOrdernotejson",""+Ordernotejson);
                                        // Strip the outer braces of both objects and merge them into one request body
                                        JsonDataAddressDetailes=JsonDataAddressDetailes.substring(1,JsonDataAddressDetailes.length()-1);
                                        Ordernotejson=Ordernotejson.substring(1, Ordernotejson.length()-1);
                                        // For example {"OrderNote":{...}} and
                                        // {"OrderNoteItems":[...]} become
                                        // {"OrderNote":{...},"OrderNoteItems":[...]}, one object
                                        // with both keys.
                                        String jsondata3="{"+JsonDataAddressDetailes+","+Ordernotejson+"}";
                                        Log.i("jsondata3", "" + jsondata3);
                                        if (cd.isConnectingToInternet()) {
                                            // Disabled before the upload starts so a second tap
                                            // cannot send the order twice; ordertoserver
                                            // re-enables it only when no status came back.
                                            ok_btn.setEnabled(false);
                                            Toast.makeText(getApplicationContext(),"Please wait.....",Toast.LENGTH_SHORT).show();
                                            new ordertoserver().execute("http://app.salesnotes.example/api/OrderNotes",jsondata3);

                                        }
                                        else{
                                            Toast.makeText(getApplicationContext(), "Please check your internet", Toast.LENGTH_SHORT).show();
                                        }
                                    }else{
                                        Toast.makeText(getApplicationContext(), "Please add  or select customer", Toast.LENGTH_SHORT).show();
                                    }

                                   }else{
                                        Toast.makeText(getApplicationContext(), "Please add items", Toast.LENGTH_SHORT).show();
                                    }
                            }else{
                                Toast.makeText(getApplicationContext(), "Please fill delivery details", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(getApplicationContext(), "Please fill payment details", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(getApplicationContext(), "Please add  or select customer", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(getApplicationContext(), "Please check your internet connectivity", Toast.LENGTH_SHORT).show();
                }
                break;
            case  R.id.view_details:
                // Tapping view_details switches back to the saved-order list.
                enable_list();
                break;
            default:
                break;
        }
    }

    /**
     * Animates the form open or closed with the Animations helper, depending on its current
     * visibility.
     */
    private void enable_hide_view() {
        if (view_form.getVisibility() != View.VISIBLE) {
            anim.expand(view_form);
        }else{
            anim.collapse(view_form);
        }
    }
    /**
     * Shows the saved-order list and hides the form; the floating menu is visible only while the
     * list is, since enable_form hides it.
     */
    private void enable_list() {
        if (view_list.getVisibility() != View.VISIBLE) {
            view_list.setVisibility(View.VISIBLE);
            view_form.setVisibility(View.GONE);
            menu1.setVisibility(View.VISIBLE);
        }
    }
    private void enable_form() {
        if (view_form.getVisibility() != View.VISIBLE) {
            view_form.setVisibility(View.VISIBLE);
            view_list.setVisibility(View.GONE);
            menu1.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the date picker preset to today, with this activity receiving the result in onDateSet.
     */
    private void calender_dialogue() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                OrderNoteActivity.this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        String new_month, new_day;
        if (monthOfYear < 10) {
            new_month = "0" + (monthOfYear + 1);
        } else {
            new_month = "" + (monthOfYear + 1);
        }
        if (dayOfMonth < 10) {
            new_day = "0" + dayOfMonth;
        } else {
            new_day = "" + dayOfMonth;
        }
        // October gets padded to "010"; drop the extra leading zero
        if (new_month.length() == 3) {
            new_month = new_month.substring(1);
        }
        String date1 = new_month + "-" + new_day + "-" + year;
            date.setText(date1);

            // Clears the lists the current adapter2 holds before they are replaced by the query's
            // columns.
            orderid21.clear();
            customername21.clear();
            total21.clear();
            date21.clear();
            // The midnight suffix matches the form in which submit stores delivery dates.
            List dblist2 = db.get_main_orderforlistwithdate(prefs.getUSERID(), date1+" 00:00:00.000");
            Log.i("final_deliverydate1",""+dblist2);
            Log.i("final_deliverydate1",date1+" 00:00:00.000");
            // Columns 1, 10, 9 and 4 are read as order id, customer name, total and date, the same
            // positions the other list loads use; all four are reversed together so their rows
            // stay aligned.
            orderid21 = (ArrayList<String>) dblist2.get(1);
            customername21 = (ArrayList<String>) dblist2.get(10);
            total21 = (ArrayList<String>) dblist2.get(9);
            date21 = (ArrayList<String>) dblist2.get(4);
            Collections.reverse(orderid21);
            Collections.reverse(customername21);
            Collections.reverse(total21);
            Collections.reverse(date21);
            adapter2 = new Mainorderadapter(getApplicationContext(), orderid21, date21, customername21, total21);
            claim_list.setAdapter(adapter2);
            // Stops the pull-to-refresh spinner in case a refresh is showing.
            mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Rewrites an MM-dd-yyyy string with a short month name, so "03-15-YYYY" becomes
     * "Mar-15-YYYY". A month outside 1 to 12 throws ArrayIndexOutOfBoundsException and a
     * non-numeric month throws NumberFormatException.
     */
    public String setup_date(String date){
        String[] newStr = date.split("-");
        String[] monthArray = { "Jan", "Feb", "Mar", "Apr",
                "May", "Jun", "Jul", "Aug", "Sep",
                "Oct", "Nov", "Dec"
        };
        int month=Integer.parseInt(newStr[0]);
        return monthArray[month-1]+"-"+newStr[1]+"-"+newStr[2];
    }


    /**
     * Today's date as MM-dd-yyyy; used as the attendance lookup key in the fab2 handler and as the
     * recorded date when an upload succeeds.
     */
    public String getDate(){
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
        String currentDateandTime = sdf.format(new Date());
        Log.i("date",currentDateandTime);
        return currentDateandTime;
    }
    /**
     * Current time of day as 24-hour HH:mm:ss text.
     */
    public String getTime(){
        String  delegate="HH:mm:ss";
        Log.i("time",delegate);
        return (String) DateFormat.format(delegate, Calendar.getInstance().getTime());
    }
    public void edit_claim(int pos){
        if(view_form.getVisibility() != View.VISIBLE){
            view_form.setVisibility(View.VISIBLE);
            view_list.setVisibility(View.GONE);
        }

    }
    public void inserttravelclaimdetails() {
        if (ext_date.equals("")) {
            getDate();
        }
        if (ext_time.equals("")) {
            getTime();
        }
    }
    public void getcustomer(){
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode!=RESULT_CANCELED){
            if (requestCode == 2) {
                // Keeps the returned customer in fields for submit and shows it in the customer
                // labels.
                customername111 = data.getStringExtra("customername1");
                Address111 = data.getStringExtra("Address");
                contactperson111 = data.getStringExtra("contactperson");
                Cus_id111 = data.getStringExtra("Cus_id");
                Add_id111 = data.getStringExtra("Add_id");
                customertypeid111 = data.getStringExtra("customertypeid1");
                customertype111 = data.getStringExtra("customertype1");
                mobilenumb111 = data.getStringExtra("mobilenumb");
                tv_CustomerName.setText(customername111);
                tv_Address.setText(Address111);
                tv_contactperson.setText(contactperson111);
                tv_customertype.setText(customertype111);
                tv_contactnumber.setText(mobilenumb111);
              }
            else if (requestCode == 3) {
                Log.i("ordernumberinser",ordernumber111);
                product_name111 = data.getStringExtra("product_name1");
                productid111 = data.getStringExtra("productid1");
                quantity111 = data.getStringExtra("quantity");
                price1111 = data.getStringExtra("price1");
                net111 = data.getStringExtra("net1");
                List dblistforcheck = db.getactiveorder(orderid_tv.getText().toString());
                Log.i("alexkp", "" + dblist);
                // Product ids already stored for the current order; a product may appear only once
                // per order, and a repeat leaves the table and lists unchanged.
                checknameid1 = (ArrayList<String>) dblistforcheck.get(1);
                if (checknameid1.contains(productid111)) {
                    Toast.makeText(getApplicationContext(),"You have already added thid product.You can edit it on long press in list",Toast.LENGTH_LONG).show();
                } else{
                        // The row is stored under ordernumber111, which is set alongside
                        // orderid_tv, so the orderid_tv lookups elsewhere find it again.
                        db.Insert_current_order(ordernumber111, product_name111, productid111, quantity111, price1111, net111);
                        // The in-memory columns are extended in step with the table so the adapter
                        // shows the new row without reloading.
                        nameid1.add(productid111);
                        name1.add(product_name111);
                        price1.add(price1111);
                        quantity1.add(quantity111);
                        total1.add(net111);
                        adapter.notifyDataSetChanged();
                        dblist = db.getactiveorder(ordernumber111);
                        // Any stored row makes the item list and net-amount panel visible.
                        if (!dblist.toString().replace("[", "").replace("]", "").replace(",", "").trim().equals("")) {
                            list_order.setVisibility(View.VISIBLE);
                            ll_netamount.setVisibility(View.VISIBLE);
                        }
                        try {
                            // Sums the item totals, rounding to two decimals after each addition;
                            // only the last pass's value remains. Totals "12.5" and "7.255" give
                            // 12.5, then 19.755, which rounds via Math.round(1975.5) = 1976 to
                            // 19.76. If an entry fails to parse, resultList is shorter than
                            // total1, get(j) throws, and the catch below leaves the last written
                            // total.
                            ArrayList<Double> resultList = getIntegerArray(total1);
                            double total = 0;
                            for (int j = 0; j < total1.size(); j++) {
                                total += resultList.get(j);
                                double roundOff = (double) Math.round(total * 100) / 100;
                                String Total_string = BigDecimal.valueOf(roundOff).toPlainString();
                                tv_netamountint.setText(Total_string);
                                Totalpayable = Total_string;

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.i("ordernumberinser", "" + dblist);
                    }
            }
        }

    }
    /**
     * Creates the helpers, binds views and listeners, and loads from the database the saved-order
     * list, the current order's item rows and the customer list.
     */
    public void initializeviews() {
        prefs = new PrefManager(this);
        db = new DbHelper(getApplicationContext());
        cd = new ConnectionDetector(this);
        new FileCache(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("ORDER NOTE");
        tv_deliverydeatils_arrow=(TextView)findViewById(R.id.tv_deliverydeatils_arrow);
        tv_paymentdetails_arrow=(TextView)findViewById(R.id.tv_paymentdetails_arrow);
        view_form = (ScrollView) findViewById(R.id.view_form);
        view_list = (LinearLayout) findViewById(R.id.view_list);
        view_details=(LinearLayout) findViewById(R.id.view_details);
        view_details.setOnClickListener(this);
        collectedamount=(EditText)findViewById(R.id.et_collected_amount);
        ll_noitems = (RelativeLayout) findViewById(R.id.ll_noitems);
        // Flattens the saved orders' string form; no orders leaves an empty string and shows the
        // ll_noitems placeholder instead of the list.
        String orderlistText=db.get_main_orderforlistforouter(prefs.getUSERID()).toString().replace("[", "").replace("]", "").replace(",", "").trim();
        if (!orderlistText.equals("")) {
            view_list.setVisibility(View.VISIBLE);
            ll_noitems.setVisibility(View.GONE);
        }else{
            ll_noitems.setVisibility(View.VISIBLE);
            view_list.setVisibility(View.GONE);
        }
        customermode=(Spinner)findViewById(R.id.mop);
        paymentmode=(Spinner)findViewById(R.id.moc);
        ll_netamount = (LinearLayout) findViewById(R.id.ll_netamount);
        iv_add_new_customer=(ImageView)findViewById(R.id.btn_add_address);
        iv_add_new_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the customer screen with status "fromorder"; its result arrives in
                // onActivityResult under request code 2.
                Intent intent = new Intent(getApplicationContext(),CustomerActivity.class);
                intent.putExtra("status","fromorder");
                startActivityForResult(intent, 2);
            }
        });
        discri = (EditText) findViewById(R.id.discri);
        date = (EditText) findViewById(R.id.date);
        // The delivery date field starts at today's date.
        date.setText(getDate1());
        tv_add_newitems = (TextView) findViewById(R.id.tv_add_newitems);
        tv_add_newitems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the product screen; the chosen product comes back under request code 3.
                Intent intent2 = new Intent(getApplicationContext(),Products.class);
                intent2.putExtra("status","fromorder");
                startActivityForResult(intent2, 3);
            }
        });
        claim_list = (ListView) findViewById(R.id.claim_list);
        tv_contactnumber = (TextView) findViewById(R.id.tv_contactnumber);
        orderid_tv = (TextView) findViewById(R.id.tv_orderid);
        tv_CustomerName = (TextView) findViewById(R.id.tv_CustomerName);
        tv_Address = (TextView) findViewById(R.id.tv_Address);
        tv_contactperson = (TextView) findViewById(R.id.tv_contactperson);
        tv_customertype = (TextView) findViewById(R.id.tv_customertype);
        ll_deliverydeatils=(LinearLayout)findViewById(R.id.ll_deliverydeatils);
        ll_deliverydate=(LinearLayout)findViewById(R.id.ll_deliverydate);
        ll_deliverydescription=(LinearLayout)findViewById(R.id.ll_deliverydescription);
        tv_netamountint=(TextView)findViewById(R.id.tv_netamountint);
        // Tapping the delivery header shows or hides the date and description rows together, with
        // "-" marking open and "+" closed.
        ll_deliverydeatils.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ll_deliverydate.getVisibility() == View.VISIBLE) {
                    tv_deliverydeatils_arrow.setText("+");
                    ll_deliverydate.setVisibility(View.GONE);
                    ll_deliverydescription.setVisibility(View.GONE);
                } else {
                    tv_deliverydeatils_arrow.setText("-");
                    ll_deliverydate.setVisibility(View.VISIBLE);
                    ll_deliverydescription.setVisibility(View.VISIBLE);

                }

            }
        });
        ll_paymentdetails = (LinearLayout) findViewById(R.id.ll_paymentdetails);
        ll_paymentdetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The customer-mode spinner's visibility stands for the whole payment section's
                // open or closed state.
                if (customermode.getVisibility() == View.VISIBLE) {
                    tv_paymentdetails_arrow.setText("+");
                    customermode.setVisibility(View.GONE);
                    paymentmode.setVisibility(View.GONE);
                    collectedamount.setVisibility(View.GONE);
                } else {
                    tv_paymentdetails_arrow.setText("-");
                    customermode.setVisibility(View.VISIBLE);
                    paymentmode.setVisibility(View.VISIBLE);
                    collectedamount.setVisibility(View.VISIBLE);

                }

            }
        });
        try {
            // Loads item rows for the order number shown in orderid_tv at startup and builds
            // adapter over those same list objects, so later changes to the lists appear after
            // notifyDataSetChanged.
            dblist = db.getactiveorder(orderid_tv.getText().toString());
                Log.i("alexkp", "" + dblist);
                nameid1 = (ArrayList<String>) dblist.get(1);
                name1 = (ArrayList<String>) dblist.get(0);
                price1 = (ArrayList<String>) dblist.get(2);
                quantity1 = (ArrayList<String>) dblist.get(3);
                total1 = (ArrayList<String>) dblist.get(4);
                Log.i("alexkp11", "" + nameid1);
                Log.i("alexkp11", "" + name1);
                Log.i("alexkp11", "" + price1);
                Log.i("alexkp11", "" + quantity1);
                adapter = new ActiveOrderAdapter(getApplicationContext(), nameid1, name1, price1, quantity1,total1);
                list_order = (ListView) findViewById(R.id.listView2);
            // Let the inner list scroll inside the outer scroll view
            list_order.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
            ViewGroup.LayoutParams listViewParams = list_order.getLayoutParams();
            // LayoutParams height is in pixels, so the nested list is fixed at 300 px and scrolls
            // internally.
            listViewParams.height = 300;
            list_order.requestLayout();
                list_order.setAdapter(adapter);
            } catch(Exception e1){
            e1.printStackTrace();

        }
        // The item list and net-amount panel stay as the layout left them unless rows exist.
        String activeOrderText = dblist.toString().replace("[", "").replace("]", "").replace(",", "").trim();
        if (!activeOrderText.equals("")) {
            list_order.setVisibility(View.VISIBLE);
            ll_netamount.setVisibility(View.VISIBLE);
        }
        // Same running sum, two-decimal rounding and parse behaviour as in onActivityResult,
        // giving the initial net amount.
        try {
            ArrayList<Double> resultList = getIntegerArray(total1);
            double total = 0;
            for (int j = 0; j < total1.size(); j++) {
                total += resultList.get(j);
                double roundOff = (double) Math.round(total * 100) / 100;
                String Total_string = BigDecimal.valueOf(roundOff).toPlainString();
                Log.i("totallll",Total_string);
                tv_netamountint.setText(Total_string);
                Totalpayable = Total_string;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        list_order.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                           int pos, long id) {
                // Long press passes the row position as text to the edit/remove dialog and returns
                // true to consume the event so no click follows.
                String posi=String.valueOf(pos);
                comment_dialogue(posi);
                Log.v("long clicked", "pos: " + pos);
                return true;
            }
        });
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("long clicked", "pclicked");
                calender_dialogue();
            }
        });
        // Customer columns: 0 id, 1 name, 2 type, 3 contact person, 4 mobile, 5 address, 6
        // landmark, 7 address id, 8 customer type id.
        List customerlist = db.getCustomerDetails(prefs.getUSERID());
        cusid1 = (ArrayList<String>) customerlist.get(0);
        cusName1 = (ArrayList<String>) customerlist.get(1);
        cusPersn1 = (ArrayList<String>) customerlist.get(3);
        cusType1 = (ArrayList<String>) customerlist.get(2);
        cusMob1 = (ArrayList<String>) customerlist.get(4);
        addrs1 = (ArrayList<String>) customerlist.get(5);
        ladmrk1 = (ArrayList<String>) customerlist.get(6);
        adressid = (ArrayList<String>) customerlist.get(7);
        custmrtypid = (ArrayList<String>) customerlist.get(8);
        // All nine are reversed so a single index stays aligned across them.
        Collections.reverse(cusid1);
        Collections.reverse(cusName1);
        Collections.reverse(cusType1);
        Collections.reverse(cusPersn1);
        Collections.reverse(cusMob1);
        Collections.reverse(addrs1);
        Collections.reverse(ladmrk1);
        Collections.reverse(adressid);
        Collections.reverse(custmrtypid);
        // Array copies serve the autocomplete adapter and the index lookup in its click handler.
        nameArray = new String[cusName1.size()];
        nameArray = cusName1.toArray(nameArray);
        cusmobArray = new String[cusMob1.size()];
        cusmobArray = cusMob1.toArray(cusmobArray);
        addressArray = new String[addrs1.size()];
        addressArray = addrs1.toArray(addressArray);
        nameidarray = new String[cusid1.size()];
        nameidarray = cusid1.toArray(nameidarray);
        addresidsArray = new String[adressid.size()];
        addresidsArray = adressid.toArray(addresidsArray);
        contactarray = new String[cusPersn1.size()];
        contactarray = cusPersn1.toArray(contactarray);
        customertypearray = new String[cusType1.size()];
        customertypearray = cusType1.toArray(customertypearray);
        customertypeidarray = new String[custmrtypid.size()];
        customertypeidarray = custmrtypid.toArray(customertypeidarray);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>
                (this, android.R.layout.simple_dropdown_item_1line, nameArray);
        customer = (AutoCompleteTextView) findViewById(R.id.customer);
        customer.setAdapter(adapter1);
        customer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // The suggestion text is matched against nameArray to recover the row index, first
                // match winning, so two customers with the same name resolve to the earlier one. A
                // match exists because adapter1 is built from nameArray.
                String selection = (String) parent.getItemAtPosition(position);
                int pos = -1;

                for (int i = 0; i < nameArray.length; i++) {
                    if (nameArray[i].equals(selection)) {
                        pos = i;
                        break;
                    }


                }
                    tv_contactnumber.setText(cusmobArray[pos]);
                    tv_CustomerName.setText(nameArray[pos]);
                    tv_Address.setText(addressArray[pos]);
                    tv_contactperson.setText(contactarray[pos]);
                    tv_customertype.setText(customertypearray[pos]);
                    // Ids saved here are the fallback used on submit when no customer came back
                    // from the customer screen.
                    final_adressid = addresidsArray[pos];
                    final_customerid = nameidarray[pos];
                    final_name = nameArray[pos];


            }
        });
        // Initial load of the saved-order list; refreshListView repeats these steps on
        // pull-to-refresh.
        List dblist2 = db.get_main_orderforlistforouter(prefs.getUSERID());
        Log.i("alexlast",""+dblist2);
        orderid21 = (ArrayList<String>) dblist2.get(1);
        customername21 = (ArrayList<String>) dblist2.get(10);
        total21 = (ArrayList<String>) dblist2.get(9);
        date21 = (ArrayList<String>) dblist2.get(4);
        Collections.reverse(orderid21);
        Collections.reverse(customername21);
        Collections.reverse(total21);
        Collections.reverse(date21);
        adapter2 = new Mainorderadapter(getApplicationContext(), orderid21, date21, customername21, total21);
        claim_list.setAdapter(adapter2);
        claim_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // Opens OrderDetails for the tapped order, passing its order id under the extra
                // key "name".
                Intent in = new Intent(getApplicationContext(), OrderDetails.class);
                in.putExtra("name",orderid21.get(pos));
                startActivity(in);
            }
        });
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshListView();
                    }
                }
        );

    }
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager =(InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    public String getDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        String currentDateandTime = sdf.format(new Date());
        Log.i("timereport",currentDateandTime);
        return currentDateandTime;
    }
    /**
     * Fills a spinner from an array, using spinner_textview for the closed view and the platform
     * dropdown layout for the open list.
     */
    public void populatespinner(String[] data, Spinner sp) {
        ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(this, R.layout.spinner_textview, data);
        adapter_state.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter_state);
    }

    /**
     * Blocking HTTP GET returning the response body as text; callers run it inside doInBackground
     * to keep it off the main thread. Protocol and IO errors are logged and give an empty string,
     * which then fails JSON parsing in the caller.
     */
    private String makeGetRequest(String stringUrl) {
        String response = "";
        HttpClient client = new DefaultHttpClient();
        HttpGet request = new HttpGet(stringUrl);
        try {
            HttpResponse getResponse = client.execute(request);
            response = EntityUtils.toString(getResponse.getEntity());
            Log.d("Response of GET request", getResponse.toString());
        }
        catch (ClientProtocolException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
         return response;
    }
    /**
     * Long-press dialog for an item row. Its cancel button starts an edit: it subtracts the row
     * total from the shown net amount, saves the row in the *foredit fields and opens
     * comment_dialogue1, which adds the new row total back. Its ok button removes the row from the
     * table and all five lists.
     */
    public void comment_dialogue(String postion) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.delete_order);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears the dim-behind flag so the screen behind the dialog keeps its brightness.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        final int pos=Integer.parseInt(postion);
        TextView idd = (TextView) dialog.findViewById(R.id.idd);
        idd.setText("Do you want to edit/remove "+name1.get(pos));
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        Button ok = (Button) dialog.findViewById(R.id.btn_ok);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: net 50 with a row total of 12.5 leaves 37.5, shown until the edit
                // dialog adds the new row total back. Totalpayable is not changed on this path;
                // comment_dialogue1 sets it.
                double totaldelete= Double.parseDouble(total1.get(pos));
                double sumtotal = Double.parseDouble(tv_netamountint.getText().toString());
                double remaintotal = sumtotal-totaldelete;
                double roundOff = (double) Math.round(remaintotal * 100) / 100;
                ordernumber111foredit=orderid_tv.getText().toString();
                product_name111foredit=name1.get(pos);
                productid111foredit=nameid1.get(pos);
                price1111foredit=price1.get(pos);
                quantity111foredit=quantity1.get(pos);
                String totalfordisplay = BigDecimal.valueOf(roundOff).toPlainString();
                tv_netamountint.setText(totalfordisplay);
                comment_dialogue1();
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(), name1.get(pos) + " removed successfully", Toast.LENGTH_LONG).show();
                double totaldelete= Double.parseDouble(total1.get(pos));
                double sumtotal = Double.parseDouble(tv_netamountint.getText().toString());
                double remaintotal = sumtotal-totaldelete;
                    double roundOff = (double) Math.round(remaintotal * 100) / 100;
                    String totalfordisplay = BigDecimal.valueOf(roundOff).toPlainString();
                    tv_netamountint.setText(totalfordisplay);
                    Totalpayable = totalfordisplay;
                    // Deletes the table row by product name, then removes the same position from
                    // all five columns so adapter stays aligned.
                    db.deleteRow_order_note(name1.get(pos));
                    nameid1.remove(pos);
                    name1.remove(pos);
                    price1.remove(pos);
                    quantity1.remove(pos);
                    total1.remove(pos);
                    adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Parses each string as a double, so the result can be shorter than the input: ["2.5","x","4"]
     * gives [2.5, 4.0].
     */
    private ArrayList<Double> getIntegerArray(ArrayList<String> stringArray) {
        ArrayList<Double> result = new ArrayList<Double>();
        for(String stringValue : stringArray) {
            try {
                // Parse each entry as a double; entries that fail to parse are skipped
                result.add(Double.parseDouble(stringValue));
            } catch(NumberFormatException e) {
                Log.w("NumberFormat", "Parsing failed! " + stringValue + " can not be an integer");
            }
        }
        return result;
    }
    /**
     * Builds {"OrderNoteItems":[...]} from the item columns, one object per row with quantity,
     * amount, product id and total; both id fields are sent as "0". Column 0 sets the row count,
     * and with no rows the array is empty.
     */
    public String OrderItem(ArrayList<List> list){
        JSONArray Jarray = new JSONArray();
        for (int i = 0; i < list.get(0).size(); i++) {
            JSONObject jObj = new JSONObject();
            try {
                jObj.put("ONI_id", "0");
                jObj.put("OR_id", "0");
                jObj.put("ONI_Quantity", list.get(3).get(i));
                jObj.put("ONI_Amount", list.get(2).get(i));
                jObj.put("Ite_id", list.get(1).get(i));
                jObj.put("ONI_Total", list.get(4).get(i));
                Jarray.put(jObj);
                Log.i("OrderNoteItems", Jarray.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject rootObj = new JSONObject();
        try {
            rootObj.put("OrderNoteItems",Jarray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rootObj.toString();
    }
    /**
     * Builds {"OrderNote":{...}} from the stored header values plus the user and company ids from
     * prefs; OR_id and OS_id are sent as "0". A JSONException is logged and the object built so
     * far is returned.
     */
    public String CreateJsonDataAddressDetailes(String custid,String adressid,String appid,String deliverydate,String desc,String payid,String cusmodid,String amntrec,String order) {
        JSONObject jObj = new JSONObject();
        JSONObject manJson = new JSONObject();
        try {
                manJson.put("OR_id","0");
               manJson.put("Use_Id",prefs.getUSERID());
                manJson.put("Com_Id",prefs.getCOMPANYID());
                manJson.put("Cus_Id",custid);
                manJson.put("Add_id",adressid);
                manJson.put("App_id",appid);
                manJson.put("OR_Delivery_Date",deliverydate);
                manJson.put("OR_Special_Description",desc);
                manJson.put("PM_id",payid);
                manJson.put("CM_id",cusmodid);
                manJson.put("OR_Amt_Received",amntrec);
                manJson.put("OR_Number",order);
                manJson.put("OS_id", "0");
                jObj.put("OrderNote",manJson);
                Log.i("OrderNote", jObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObj.toString();
    }
    private String createJsonData(String object1,String object2) {
        JSONObject jObj2 = new JSONObject();
        return "{" + object1 + "," + object2 + "}";
    }

    /**
     * Reloads the saved-order list from the database for the user and stops the refresh spinner,
     * using the same four columns and reversal as the initial load.
     */
    public void refreshListView() {
        orderid21.clear();
        customername21.clear();
        total21.clear();
        date21.clear();
        List dblist2 = db.get_main_orderforlistforouter(prefs.getUSERID());
        Log.i("alexlast",""+dblist2);
        orderid21 = (ArrayList<String>) dblist2.get(1);
        customername21 = (ArrayList<String>) dblist2.get(10);
        total21 = (ArrayList<String>) dblist2.get(9);
        date21 = (ArrayList<String>) dblist2.get(4);
        Collections.reverse(orderid21);
        Collections.reverse(customername21);
        Collections.reverse(total21);
        Collections.reverse(date21);
        adapter2 = new Mainorderadapter(getApplicationContext(), orderid21, date21, customername21, total21);
        claim_list.setAdapter(adapter2);
        mSwipeRefreshLayout.setRefreshing(false);
    }
    public void hideSoftKeyboard() {
       // Without a focused view there is no window token to pass, so nothing is done.
       if(getCurrentFocus()!=null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void showSoftKeyboard(View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Focus is requested first so the keyboard attaches to this view.
        view.requestFocus();
        inputMethodManager.showSoftInput(view, 0);
    }
    /**
     * Today's date in MM-dd-yyyy, used to prefill the delivery date field.
     */
    public String getDate1(){
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
        return sdf.format(new Date());
    }
    /**
     * Uploads the merged order JSON: params[0] is the endpoint and params[1] the body.
     * doInBackground saves the "OrderNotes" status and "App_id" in fields and returns null, so
     * onPostExecute works from those fields.
     */
    public class ordertoserver extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog1;
        String statusupload=null,uploadappid="";

        @Override
        protected String doInBackground(String... params) {
            ServiceHandler sh = new ServiceHandler();
            // ServiceHandler posts the body; a null reply leaves statusupload null.
            String jsonStr = sh.makeServiceCall(params[0], ServiceHandler.POST, params[1]);
            Log.i("jsonrespp",""+params[0]);
            Log.i("jsonrespp",""+params[1]);
            Log.i("jsonresppSer",""+jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    statusupload=jsonObj.getString("OrderNotes");
                    uploadappid=jsonObj.getString("App_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            try {
                // Three outcomes: "Success" records the order in the outer list table, resets
                // "orderno" to "0" so the next order fetches a new number, and finishes; any other
                // status deletes the item rows and finishes; a null status throws
                // NullPointerException, caught below, which re-enables ok so the user can retry.
                if (statusupload.equals("Success")){
                    db.Insert_main_orderfor_outerlist(orderid_tv.getText().toString() ,Cus_id111 , Add_id111 ,final_deliverydate,final_descrption,final_paymentmodeid,final_customermodeid, final_amountcollected, Totalpayable, prefs.getUSERID(), customername111,getDate(),final_paymentmodename,uploadappid,"0");
                   SharedPreferences.Editor editor = preference.edit();
                   editor.putString("orderno", "0");
                    Log.i("final_deliverydate",final_deliverydate);
                    editor.commit();
                    Toast.makeText(getApplicationContext(), "Ordernote submitted successfully", Toast.LENGTH_LONG).show();
                    finish();
                }else{
                    Toast.makeText(getApplicationContext(),"Something went wrong ,Please try again",Toast.LENGTH_LONG).show();
                    db.deleteRow_order_noteonbackpress(orderid_tv.getText().toString());
                    finish();
                }

            } catch (NullPointerException e) {
                Toast.makeText(getApplicationContext(), "Please check your internet connection !", Toast.LENGTH_LONG).show();
                ok_btn.setEnabled(true);
            }
                // Runs after every branch, so the progress dialog closes on success, failure and
                // no reply.
                if (pDialog1.isShowing()) {
                    pDialog1.dismiss();
                }
        }
        @Override
        protected void onPreExecute() {
            // Non-cancelable so the user cannot leave the dialog while the upload runs.
            pDialog1 = new ProgressDialog(OrderNoteActivity.this);
            pDialog1.setMessage("Please wait...");
            pDialog1.setCancelable(false);
            pDialog1.setCanceledOnTouchOutside(false);
            pDialog1.show();
        }
        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
    /**
     * Edit-quantity dialog for the row saved in the *foredit fields. Plus and minus change
     * quantity2insidedialog; ok recomputes the row total as quantity times price, adds it to the
     * net amount reduced earlier in comment_dialogue, updates the table row and rebuilds the item
     * lists and adapter from the database. Its cancel button is hidden and the dialog is not
     * cancelable, so ok with a valid quantity is the only exit.
     */
    public void comment_dialogue1() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.productadd1);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setVisibility(View.GONE);
        Button ok = (Button) dialog.findViewById(R.id.btn_ok);
        final EditText quanttity= (EditText) dialog.findViewById(R.id.quantity_et);
        quanttity.setText(quantity111foredit);
        final TextView product = (TextView) dialog.findViewById(R.id.productname);
        final Button plus=(Button)dialog.findViewById(R.id.summ_btn);
        final Button minus=(Button)dialog.findViewById(R.id.minus_btn);
        product.setText("Product: "+product_name111foredit);
        quantityinsidedialod=quanttity.getText().toString();
        try{
            // A non-numeric starting quantity is ignored and the previous counter value kept.
            quantity2insidedialog=Integer.parseInt(quantityinsidedialod);
        }catch (Exception e1){}
        quanttity.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                quantity12 = s.toString();
                if (!quantity12.equals("")) {
                    // Typing updates the counter; an empty field sets it to 0, so plus then starts
                    // from 0 and minus does nothing.
                    quantity2insidedialog = Integer.parseInt(quantity12);
                } else {
                    quantity12 = "1";
                    quantity2insidedialog = 0;
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                quantity12 = quanttity.getText().toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus increments from any non-negative count; minus stops at 1, so the buttons
                // never produce 0.
                if (quantity2insidedialog >= 0) {
                    ++quantity2insidedialog;
                    quantityinsidedialod = String.valueOf(quantity2insidedialog);
                    quanttity.setText(quantityinsidedialod);
                }
            }
        });
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quantity2insidedialog > 1 ) {
                    --quantity2insidedialog;
                    quantityinsidedialod = String.valueOf(quantity2insidedialog);
                    quanttity.setText(quantityinsidedialod);

                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects "0", empty text and any non-positive number. Example: quantity 3 at
                // price 12.5 gives a row total of 37.5, which is added to the net amount.
                if (!quanttity.getText().toString().equals("0") && !quanttity.getText().toString().equals("")) {
                    int quad2=Integer.parseInt(quanttity.getText().toString());
                    if (quad2 > 0) {
                        quantityinsidedialod=quanttity.getText().toString();
                        double quantity3=Double.parseDouble(quantityinsidedialod);
                        double price2=Double.parseDouble(price1111foredit);
                        double net=quantity3*price2;
                        String net1=String.valueOf(net);
                        String netamountinEt=tv_netamountint.getText().toString();
                        double totalfordisplay=net+Double.parseDouble(netamountinEt);
                        String totalfordisplay1 = BigDecimal.valueOf(totalfordisplay).toPlainString();
                        tv_netamountint.setText(String.valueOf(totalfordisplay1));
                        Totalpayable = totalfordisplay1;
                        // The row is updated by product name; the lists are then cleared and
                        // reloaded from the table, and a new adapter is built over the fresh
                        // lists.
                        db.UpdateCurrentOrder(product_name111foredit, quanttity.getText().toString(), net1);
                        adapter.notifyDataSetChanged();
                        nameid1.clear();
                        name1.clear();
                        price1.clear();
                        quantity1.clear();
                        total1 .clear();
                        dblist= db.getactiveorder(orderid_tv.getText().toString());
                        Log.i("alexkp",""+dblist);
                        nameid1 = (ArrayList<String>) dblist.get(1);
                        name1 = (ArrayList<String>) dblist.get(0);
                        price1 = (ArrayList<String>) dblist.get(2);
                        quantity1 = (ArrayList<String>) dblist.get(3);
                        total1 = (ArrayList<String>) dblist.get(4);
                        Log.i("alexkp11",""+nameid1);
                        Log.i("alexkp11",""+name1);
                        Log.i("alexkp11",""+price1);
                        Log.i("alexkp11", "" + quantity1);
                        adapter = new ActiveOrderAdapter(getApplicationContext(), nameid1, name1, price1,quantity1,total1);
                        list_order.setAdapter(adapter);

                        dialog.dismiss();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please select a valid quantity", Toast.LENGTH_LONG).show();
                    }
                }else
                {
                    Toast.makeText(getApplicationContext(), "Please select a valid quantity", Toast.LENGTH_LONG).show();
                }

            }
        });
        dialog.show();
    }
    /**
     * Fetches a new order number with a GET and returns it, or an empty string when the request or
     * parsing fails. On success the number fills orderid_tv and ordernumber111 and is saved under
     * "orderno", where it stays until a successful upload resets it.
     */
    public class getordernumber extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog1;

        @Override
        protected void onPreExecute() {
            pDialog1 = new ProgressDialog(OrderNoteActivity.this);
            pDialog1.setMessage("Please wait...");
            pDialog1.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String ordernumber="";
            String jsonStr = makeGetRequest(params[0]);
            Log.i("normal",""+jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    ordernumber=jsonObj.getString("OredrNumber");
                }  catch (JSONException e) {
                    e.printStackTrace();
                }
            }  return ordernumber;
        }
        @Override
        protected void onPostExecute(String result) {
            pDialog1.dismiss();
            try {
                if(!result.isEmpty()){
                    orderid_tv.setText(result);
                    ordernumber111 = orderid_tv.getText().toString();
                    SharedPreferences.Editor editor = preference.edit();
                    editor.putString("orderno", result);
                    editor.commit();
                }else{
                    Toast.makeText(getApplicationContext(),"Please check your internet connection",Toast.LENGTH_SHORT).show();
                }

            } catch (NullPointerException e) {
                Toast.makeText(getApplicationContext(), "Please check your internet connection !", Toast.LENGTH_LONG).show();
            }
        }
        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Fetches the customer and payment modes for the company id passed in and fills the two
     * spinners, each with a prompt at position 0. Parse errors are logged and leave whichever
     * lists were already filled.
     */
    public class allinone extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog1;
        @Override
        protected void onPreExecute() {
            pDialog1 = new ProgressDialog(OrderNoteActivity.this);
            pDialog1.setMessage("Please wait...");
            pDialog1.show();
        }
        @Override
        protected String doInBackground(String... params) {
            String jsonStr = makeGetRequest("http://app.salesnotes.example/api/OrderNotes?Company_id="+params[0]);
            Log.i("normal",""+jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    Log.i("jsonObj",""+jsonObj.toString());
                    JSONArray customertype = jsonObj.getJSONArray("CustomerMode");
                    Log.i("jsonObj",""+jsonObj.toString());
                    Log.i("customertype",""+customertype.toString());
                    // Lists are cleared before refilling so a repeated load does not duplicate
                    // entries.
                    customermodearray.clear();
                    customermodenamearray.clear();
                    for (int i = 0; i < customertype.length(); i++) {
                        JSONObject c = customertype.getJSONObject(i);
                         CustomerModevalue = c.getString("value");
                         CustomerModename = c.getString("text");
                        customermodearray.add(i,CustomerModevalue);
                        customermodenamearray.add(i,CustomerModename);
                        Log.i("CustomerModevalue",CustomerModevalue);
                        Log.i("CustomerModeid",CustomerModename);
                        Log.i("customermodearray",""+customermodearray);
                        Log.i("customermodearrayid",""+customermodenamearray);
                    }
                    JSONArray PaymentModes = jsonObj.getJSONArray("PaymentModes");
                    PaymentModesnamearray.clear();
                    PaymentModesvaluearray.clear();
                    for (int i = 0; i < PaymentModes.length(); i++) {
                        JSONObject c = PaymentModes.getJSONObject(i);
                        PaymentModesvalue = c.getString("value");
                        PaymentModesname = c.getString("text");
                        PaymentModesvaluearray.add(i,PaymentModesvalue);
                        PaymentModesnamearray.add(i,PaymentModesname);
                        Log.i("PaymentModesvalue",PaymentModesvalue);
                        Log.i("CutName",PaymentModesname);
                        Log.i("customermodearray",""+PaymentModesvaluearray);
                        Log.i("c",""+PaymentModesnamearray);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                }

            }
            return jsonStr;
        }

        @Override
        protected void onPostExecute(String result) {

            Log.i("customermodearrayinside",""+customermodenamearray);
            Log.i("customermodearrayinside",""+customermodearray);
            // First entry is the placeholder prompt, followed by the loaded modes
            String[] dummy_data = new String[customermodearray.size()+1];
            // toArray writes the names into the larger array with a null after them; the loop then
            // writes every slot from 1. With two modes the result is the prompt plus both names,
            // three entries.
            String[] dummy_data1 = customermodenamearray.toArray(dummy_data);
            dummy_data1[0] = "Select Customer Mode";
            for (int i = 1; i < dummy_data1.length; i++) {
                dummy_data1[i] = customermodenamearray.get(i - 1);
            }
            populatespinner(dummy_data1, customermode);
            String[] dummy_data11 = new String[PaymentModesvaluearray.size()+1];
            String[] dummy_data12 = PaymentModesnamearray.toArray(dummy_data11);
            dummy_data12[0] = "Select Payment Mode";
            for (int i = 1; i < dummy_data12.length; i++) {
                dummy_data12[i] = PaymentModesnamearray.get(i - 1);
            }
            populatespinner(dummy_data12, paymentmode);
            pDialog1.dismiss();
        }
        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
    /**
     * Fetches one customer's address by id and shows its "text" value in caddress; an empty string
     * is shown when the request or parsing fails.
     */
    public class Customeraddress extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog1;
        @Override
        protected void onPreExecute() {
            pDialog1 = new ProgressDialog(OrderNoteActivity.this);
            pDialog1.setMessage("Please wait...");
            pDialog1.show();
        }
        @Override
        protected String doInBackground(String... params) {
            String CutName="";
            String jsonStr = makeGetRequest("http://app.salesnotes.example/api/OrderNotes?cus_id="+params[0]);
            Log.i("normal",""+jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONObject sys =jsonObj.getJSONObject("CustomerAdds");
                    String add_id = sys.getString("add_id");
                    CutName = sys.getString("text");
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                }

            }
            return CutName;
        }

        @Override
        protected void onPostExecute(String result) {
            pDialog1.dismiss();
            caddress.setText(result);
        }
        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
    /**
     * Loads categories for the company and a given id into productnamearray and productidarray,
     * then fills the product spinner with a prompt at position 0; it also clears the item lists
     * before loading.
     */
    public class Categorylist extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog1;
        @Override
        protected void onPreExecute() {
            pDialog1 = new ProgressDialog(OrderNoteActivity.this);
            pDialog1.setMessage("Please wait...");
            pDialog1.show();
        }
        @Override
        protected String doInBackground(String... params) {
            String jsonStr = makeGetRequest("http://app.salesnotes.example/api/OrderNotes?comp_id="+prefs.getCOMPANYID()+"&&id="+params[0]);
            Log.i("normal",""+jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    Log.i("jsonObj",""+jsonObj.toString());
                    JSONArray Category = jsonObj.getJSONArray("Category");
                    Log.i("jsonObj",""+jsonObj.toString());
                    Log.i("Category",""+Category.toString());
                    productnamearray.clear();
                    productidarray.clear();
                    itemidarray.clear();
                    itemnamearray.clear();
                    for (int i = 0; i < Category.length(); i++) {
                        JSONObject c = Category.getJSONObject(i);
                         Categoryid = c.getString("value");
                         Categoryname = c.getString("text");
                        productnamearray.add(i,Categoryname);
                        productidarray.add(i,Categoryid);
                        Log.i("alexproduct",""+productnamearray);
                        Log.i("alexproducid",""+productidarray);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                }
            }
            return jsonStr;
        }

        @Override
        protected void onPostExecute(String result) {
            String[] dummy_data = new String[productidarray.size()+1];
            String[] dummy_data1 = productnamearray.toArray(dummy_data);
            dummy_data1[0] = "Select Customer Mode";
            for (int i = 1; i < dummy_data1.length; i++) {
                dummy_data1[i] = productnamearray.get(i - 1);
            }
            populatespinner(dummy_data1, product);

            pDialog1.dismiss();

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
    /**
     * Loads items for the company and a given id into the item lists and the item spinner, prompt
     * first, and shows in price the mrp of the last item parsed.
     */
    public class itemlist extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog1;
        @Override
        protected void onPreExecute() {
            pDialog1 = new ProgressDialog(OrderNoteActivity.this);
            pDialog1.setMessage("Please wait...");
            pDialog1.show();
        }
        @Override
        protected String doInBackground(String... params) {
            String jsonStr = makeGetRequest("http://app.salesnotes.example/api/OrderNotes?compn_id="+prefs.getCOMPANYID()+"&&idd="+params[0]);
            Log.i("normal", "" + jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    Log.i("jsonObj",""+jsonObj.toString());
                    JSONArray items = jsonObj.getJSONArray("Item");
                    Log.i("jsonObj",""+jsonObj.toString());
                    Log.i("customertype",""+items.toString());
                    itemidarray.clear();
                    itemnamearray.clear();
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject c = items.getJSONObject(i);
                        String itemid = c.getString("value");
                        itemname = c.getString("text");
                        itemmrp = c.getString("mrp");
                        itemidarray.add(i,itemid);
                        itemnamearray.add(i,itemname);
                        itemmrparray.add(i,itemmrp);
                        Log.i("alexitem",""+itemidarray);
                        Log.i("alexitemid",""+itemnamearray);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                }

            }
            Log.i("logggg",params[0]);
            return jsonStr;
        }

        @Override
        protected void onPostExecute(String result) {
            String[] dummy_data = new String[itemidarray.size()+1];
            String[] dummy_data1 = itemnamearray.toArray(dummy_data);
            dummy_data1[0] = "Select Customer Mode";
            for (int i = 1; i < dummy_data1.length; i++) {
                dummy_data1[i] = itemnamearray.get(i - 1);
            }
           populatespinner(dummy_data1, item);
            price.setText(itemmrp);
            pDialog1.dismiss();

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
    /**
     * Loads units for a product id and shows in unit the name of the last unit parsed.
     */
    public class unitlist extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog1;
        @Override
        protected void onPreExecute() {
            pDialog1 = new ProgressDialog(OrderNoteActivity.this);
            pDialog1.setMessage("Please wait...");
            pDialog1.show();
        }
        @Override
        protected String doInBackground(String... params) {
            String jsonStr = makeGetRequest("http://app.salesnotes.example/api/OrderNotes?Prd_id="+params[0]);
            Log.i("normal", "" + jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    Log.i("jsonObj",""+jsonObj.toString());
                    JSONArray unit = jsonObj.getJSONArray("Unit");
                    Log.i("jsonObj",""+jsonObj.toString());
                    Log.i("unit",""+unit.toString());
                    for (int i = 0; i < unit.length(); i++) {
                        JSONObject c = unit.getJSONObject(i);
                        unitid = c.getString("value");
                        unitname = c.getString("text");
                        unitidarray.add(i,unitid);
                        unitnamearray.add(i,unitname);
                        Log.i("unitidarray",""+unitidarray);
                        Log.i("unitnamearray",""+unitnamearray);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                }
            }
            Log.i("logggg",params[0]);
            return jsonStr;
        }

        @Override
        protected void onPostExecute(String result) {
            unit.setText(unitname);
            pDialog1.dismiss();

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }


}
