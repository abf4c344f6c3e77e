/*
 * Lets a salesperson browse saved daily work reports and write a new one for a picked date. A new
 * report is built from that day's orders, leads and payments in the local database, plus a
 * description and a drawn signature. The floating menu either opens a date picker that filters the
 * saved list or opens the entry form, and forstatus tells onDateSet which of the two a picked date
 * is for. Pressing OK stores the signature image and saves a row with status "0" holding a
 * combined JSON payload and counts; the row is then uploaded at once by WorkReportTask or left for
 * the sync action, which sends every row still at "0" through WorkReportTaskSync. DbHelper results
 * arrive as parallel lists, one per column, so any code that indexes or reverses them must treat
 * all lists of one query together.
 */
package com.meltarex.trackon_pro_sales.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.meltarex.trackon_pro_sales.R;
import com.meltarex.trackon_pro_sales.adapter.WorkReportSalesAdapter;
import com.meltarex.trackon_pro_sales.adapter.WorkReportSales_leadlistAdapter;
import com.meltarex.trackon_pro_sales.adapter.WorkReportSales_orderlist;
import com.meltarex.trackon_pro_sales.adapter.WorkReportSales_paymentlistAdapter;
import com.meltarex.trackon_pro_sales.customViews.ConnectionDetector;
import com.quarefen.trackbizzsales.customViews.CustomSignature;
import com.meltarex.trackon_pro_sales.customViews.PrefManager;
import com.meltarex.trackon_pro_sales.database.DbHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for every registered view and as the date picker's callback, so
 * onClick dispatches on the view id and onDateSet receives every picked date.
 */
public class WorkReportSales extends ActionBarActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    private Toolbar mToolbar;
    private FloatingActionButton fab1, fab2;
    /**
     * Holds the floating menus that get the staggered show animation; only menu1 is ever added.
     */
    private List<FloatingActionMenu> menus = new ArrayList<>();
    /**
     * Runs the delayed showMenuButton calls on the main thread.
     */
    private Handler mUiHandler = new Handler();
    FloatingActionMenu menu1;
    TextView tv_plusfororder, tv_plusfororlead, tv_plusforpayment;
    LinearLayout LL_cancelBtn, LL_OKbtn, LL_orderdetails, LL_signview,
            LL_leaddetails, LL_paymentdetails,
            LL_orderheader, LL_leadheader,
            LL_paymentheader,
            LL_view_list, LL_buttonview, LL_signatureview;
    ListView LV_orderList, LV_leadList, LV_paymentList;
    Button BTN_clear;
    CustomSignature signView;
    EditText ET_dateselector, ET_description;
    WorkReportSales_orderlist adpater3;
    WorkReportSales_leadlistAdapter adpater1;
    WorkReportSales_paymentlistAdapter adapter2;
    WorkReportSalesAdapter adpater;

    /**
     * Parallel lists for the selected day's orders: index i in each list describes the same order,
     * so they are always filled and reversed together.
     */
    ArrayList<String> ordernumberArray_order, amountarray_order, customernameArray_order;
    /**
     * sign_image_name holds one file name, the current milliseconds plus .jpg, and is cleared and
     * refilled on every OK press; its list text, with brackets, is what gets written to the
     * database.
     */
    ArrayList<String> deliverydateArray_order, createddateArray_order,
            orderidarray_order, sign_image_name;
    ArrayList<String> customerArray_lead, companyArray_lead,
            contactnoArray_lead, sourceArray_lead,
            sourceidArray_lead, leadidArray_lead, dateArray_lead;
    ArrayList<String> customerArray_payment, ordernumberArray_payment,
            receivedamountArrsy_payment, paymentmodeidArray_payment, paymentmodeArray_payment;
    /**
     * Columns of the saved report list shown in LV_worklist, passed straight to
     * WorkReportSalesAdapter.
     */
    ArrayList<String> dateArray_worklist, ordernoArray_worklist, leadnoArray_worklist, totalArray_worklist;

    /**
     * str_dateforworkreport is set only by onDateSet, in MM-dd-yyyy form, and keys every query and
     * status update for the report being composed or uploaded.
     */
    String str_dateforworkreport, str_description, orderidjson, leadidjson, workheaderjson, Total_string, json;
    ScrollView view_form;
    RelativeLayout ll_noitems;
    DbHelper db;
    ConnectionDetector cd;
    PrefManager prefs;
    ListView LV_worklist;
    /**
     * Filled by WorkReportTask from the rows it reads back for the report date.
     */
    ArrayList<String> signimageArrayfromdb, descriptionArrayfromdb, JsonArrayfromdb;
    ImageView ExpSignImage;
    /**
     * forstatus is "1" once the entry form has been opened and "0" otherwise; onDateSet reads it
     * to decide whether a picked date fills the form or filters the saved list. Cancel does not
     * reset it.
     */
    String forstatus = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_report_sales);
        // The floating menu is set up before the views, and initializeviews assigns signView, so
        // the touch listener below can only be attached after that call.
        initialize_floating_menu();
        initializeviews();
        // Returning false leaves the touch unconsumed, so the signature view still receives and
        // draws the stroke.
        signView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                return false;
            }
        });


    }

    /**
     * Binds the views and sets up the toolbar, the DbHelper, ConnectionDetector and PrefManager
     * used by every later handler. Fills the saved report list for the current user and wires the
     * item click that shows one report read-only.
     */
    public void initializeviews() {

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("WORK REPORT");
        // prefs.getUSERID() from this preference store keys every database query in this class.
        db = new DbHelper(getApplicationContext());
        cd = new ConnectionDetector(WorkReportSales.this);
        prefs = new PrefManager(getApplicationContext());
        sign_image_name = new ArrayList<String>();

        tv_plusfororder = (TextView) findViewById(R.id.plusfor_order);
        tv_plusfororder.setTypeface(null, Typeface.BOLD);
        tv_plusfororlead = (TextView) findViewById(R.id.plusfor_lead);
        tv_plusfororlead.setTypeface(null, Typeface.BOLD);
        tv_plusforpayment = (TextView) findViewById(R.id.plusfor_payment);
        tv_plusforpayment.setTypeface(null, Typeface.BOLD);

        LL_cancelBtn = (LinearLayout) findViewById(R.id.cancel);
        LL_cancelBtn.setOnClickListener(this);
        LL_buttonview = (LinearLayout) findViewById(R.id.LL_buttonview);
        LL_signatureview = (LinearLayout) findViewById(R.id.ll_signature);
        ExpSignImage = (ImageView) findViewById(R.id.signImageView);
        LL_signview = (LinearLayout) findViewById(R.id.LL_signview);

        LL_view_list = (LinearLayout) findViewById(R.id.view_list);
        LL_orderdetails = (LinearLayout) findViewById(R.id.ll_orderdetais);
        LL_orderdetails.setOnClickListener(this);
        LL_leaddetails = (LinearLayout) findViewById(R.id.ll_leaddetails);
        LL_leaddetails.setOnClickListener(this);

        LL_paymentdetails = (LinearLayout) findViewById(R.id.ll_paymentdetails);
        LL_paymentdetails.setOnClickListener(this);

        LL_orderheader = (LinearLayout) findViewById(R.id.ll_orderforlistview);
        LL_leadheader = (LinearLayout) findViewById(R.id.ll_leadforlistview);
        LL_paymentheader = (LinearLayout) findViewById(R.id.ll_paymentforlistview);

        LV_orderList = (ListView) findViewById(R.id.lv_orderdetails);
        view_form = (ScrollView) findViewById(R.id.view_form);

        LV_worklist = (ListView) findViewById(R.id.work_list);


        // The code reads indexes 0 to 3 of this result as the date, order count, lead count and
        // total columns of all saved reports for the user.
        List dbList = db.getallworkreportforsales(prefs.getUSERID());
        // Turning the nested list into text and stripping brackets and commas makes a result of
        // only empty lists, such as [[], [], [], []], into an empty string; this text is only
        // logged.
        String worklistText = dbList.toString().replace("[", "").replace("]", "").replace(",", "").trim();
        dateArray_worklist = (ArrayList) dbList.get(0);
        ordernoArray_worklist = (ArrayList) dbList.get(1);
        leadnoArray_worklist = (ArrayList) dbList.get(2);
        totalArray_worklist = (ArrayList) dbList.get(3);

        adpater = new WorkReportSalesAdapter(getApplicationContext(), dateArray_worklist, ordernoArray_worklist, leadnoArray_worklist, totalArray_worklist);
        LV_worklist.setAdapter(adpater);
        // Tapping a saved report reuses the entry form as a read-only view: the buttons and the
        // signature pad are hidden and the stored signature image is shown instead.
        LV_worklist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                LL_buttonview.setVisibility(View.GONE);
                LL_signview.setVisibility(View.VISIBLE);
                LL_signatureview.setVisibility(View.GONE);
                signView.setVisibility(View.GONE);


                Log.i("pos", dateArray_worklist.get(position).toString());

                // Both queries use the tapped row's date and pass "1" as the last argument,
                // loading the leads and orders that belong to that saved report.
                List dblist2 = db.getLeadlistondatefordetail(prefs.getUSERID(), dateArray_worklist.get(position).toString(), "1");
                Log.i("pos", "" + dblist2);
                List dblist3 = db.get_main_orderforworkreportfordetails(prefs.getUSERID(), dateArray_worklist.get(position).toString(), "1");
                Log.i("pos", "" + dblist3);
                ET_dateselector.setText(dateArray_worklist.get(position).toString());

                view_form.setVisibility(View.VISIBLE);
                LL_view_list.setVisibility(View.GONE);
                // menu1 stays hidden while a report is viewed; the cancel button shows it again.
                menu1.setVisibility(View.GONE);

                // Order result indexes as read here and in onDateSet: 1 order number, 4 delivery
                // date, 6 payment mode, 8 received amount, 9 amount, 10 customer name, 11 payment
                // mode id, 12 order id.
                ordernumberArray_order = (ArrayList) dblist3.get(1);
                customernameArray_order = (ArrayList) dblist3.get(10);
                amountarray_order = (ArrayList) dblist3.get(9);
                deliverydateArray_order = (ArrayList) dblist3.get(4);
                orderidarray_order = (ArrayList) dblist3.get(12);
                adpater3 = new WorkReportSales_orderlist(getApplicationContext(), orderidarray_order, customernameArray_order, amountarray_order, deliverydateArray_order);
                LV_orderList.setAdapter(adpater3);


                // Lead result indexes: 0 customer, 1 company, 2 contact number, 6 source id, 7
                // source, 8 lead id.
                customerArray_lead = (ArrayList) dblist2.get(0);
                companyArray_lead = (ArrayList) dblist2.get(1);
                contactnoArray_lead = (ArrayList) dblist2.get(2);
                sourceArray_lead = (ArrayList) dblist2.get(7);
                sourceidArray_lead = (ArrayList) dblist2.get(6);
                leadidArray_lead = (ArrayList) dblist2.get(8);
                Log.i("pos", "" + customerArray_lead);
                Log.i("pos", "" + companyArray_lead);
                Log.i("pos", "" + contactnoArray_lead);
                Log.i("pos", "" + sourceArray_lead);
                Log.i("pos", "" + sourceidArray_lead);
                adpater1 = new WorkReportSales_leadlistAdapter(getApplicationContext(), customerArray_lead, companyArray_lead, contactnoArray_lead, sourceArray_lead, sourceidArray_lead);
                LV_leadList.setAdapter(adpater1);

                ordernumberArray_payment = (ArrayList) dblist3.get(1);
                customerArray_payment = (ArrayList) dblist3.get(10);
                receivedamountArrsy_payment = (ArrayList) dblist3.get(8);
                paymentmodeArray_payment = (ArrayList) dblist3.get(6);
                paymentmodeidArray_payment = (ArrayList) dblist3.get(11);
                adapter2 = new WorkReportSales_paymentlistAdapter(getApplicationContext(), ordernumberArray_payment, customerArray_payment, receivedamountArrsy_payment, paymentmodeidArray_payment, paymentmodeArray_payment);
                LV_paymentList.setAdapter(adapter2);

                // For one date this query returns the saved row; index 1 is read as the signature
                // name column and index 2 as the description.
                List dblist = db.getworkreportforsales(prefs.getUSERID(), dateArray_worklist.get(position).toString());


                ArrayList<String> descriptionofback = (ArrayList) dblist.get(2);
                ArrayList<String> signofback = (ArrayList) dblist.get(1);
                // The description is shown disabled, and only the first row for the date is
                // displayed.
                ET_description.setEnabled(false);
                ET_description.setText(descriptionofback.get(0).toString());
                // The name was saved as a list's text, such as [123.jpg], so the brackets are
                // stripped to get 123.jpg before the file is looked up.
                String replace = signofback.get(0).replace("[", "");
                String replace1 = replace.replace("]", "");
                loadImagetoImageView(replace1.trim());


            }
        });

        // All three lists sit inside the ScrollView; claiming the touch stream for the list lets
        // the list scroll itself instead of the page.
        LV_orderList.setOnTouchListener(new View.OnTouchListener() {
            // Setting on Touch Listener for handling the touch inside ScrollView
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // A fixed height of 200 pixels keeps the nested list bounded inside the ScrollView, and
        // requestLayout applies the changed parameters.
        LV_orderList.getLayoutParams().height = 200;
        LV_orderList.requestLayout();


        // LV_leadList and LV_paymentList are looked up only here, after the item click listener
        // that uses them; that listener runs later, once these assignments are done.
        LV_leadList = (ListView) findViewById(R.id.lv_leaddetails);
        LV_leadList.setOnTouchListener(new View.OnTouchListener() {
            // Setting on Touch Listener for handling the touch inside ScrollView
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        LV_leadList.getLayoutParams().height = 200;
        LV_leadList.requestLayout();

        LV_paymentList = (ListView) findViewById(R.id.lv_paymentdetails);
        LV_paymentList.setOnTouchListener(new View.OnTouchListener() {
            // Setting on Touch Listener for handling the touch inside ScrollView
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        LV_paymentList.getLayoutParams().height = 200;
        LV_paymentList.requestLayout();


        BTN_clear = (Button) findViewById(R.id.clr_btn);
        BTN_clear.setOnClickListener(this);

        // The signature view is found here, which is why onCreate attaches its touch listener only
        // after this method returns.
        signView = (CustomSignature) findViewById(R.id.sign);
        LL_OKbtn = (LinearLayout) findViewById(R.id.ok);
        LL_OKbtn.setOnClickListener(this);
        ET_dateselector = (EditText) findViewById(R.id.et_date);
        ET_dateselector.setOnClickListener(this);
        ET_description = (EditText) findViewById(R.id.et_description);
        // str_description is read once at setup and holds the layout's initial text; the OK
        // handler reads the field again itself.
        str_description = ET_description.getText().toString();
        Log.i("descri", str_description);
        ll_noitems = (RelativeLayout) findViewById(R.id.ll_noitems);

        // The list is queried again only to choose between the saved list and the empty-state
        // view, using the same bracket-stripping emptiness test.
        List dbList1 = db.getallworkreportforsales(prefs.getUSERID());
        String allWorklistText = dbList1.toString().replace("[", "").replace("]", "").replace(",", "").trim();
        Log.i("killerlog", worklistText);

        if (!allWorklistText.equals("")) {
            LL_view_list.setVisibility(View.VISIBLE);
            ll_noitems.setVisibility(View.GONE);

        } else {
            ll_noitems.setVisibility(View.VISIBLE);
            LL_view_list.setVisibility(View.GONE);

        }

    }

    /**
     * Shows menu1 with a delayed pop-in, makes it close when tapped outside, and routes fab1 (date
     * filter) and fab2 (new report) to onClick.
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

        // Hiding the button without animation first lets the delayed showMenuButton(true) animate
        // it into view.
        menu1.hideMenuButton(false);
        menu1.setClosedOnTouchOutside(true);

        // Each menu is shown 150 ms after the previous one, starting at 400 ms; with the single
        // menu here it appears after 400 ms.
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


        fab1.setOnClickListener(this);
        fab2.setOnClickListener(this);
        createCustomAnimation();
    }

    @Override
    public void onBackPressed() {
        forstatus = "0";
        finish();
    }

    /**
     * Replaces the menu icon's toggle animation. The icon shrinks to 20% in 150 ms and then grows
     * back in another 150 ms, and its image is swapped when the growth starts, while it is still
     * small.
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
                // The image is chosen from isOpened at the start of the grow phase: ic_add when
                // the menu reports open, ic_close otherwise.
                menu3.getMenuIconView().setImageResource(menu3.isOpened()
                        ? R.mipmap.ic_add : R.mipmap.ic_close);
            }
        });

        set.play(scaleOutX).with(scaleOutY);
        // after(scaleOutX) chains the grow pair behind the shrink pair, so a full toggle takes 300
        // ms.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        // An overshoot tension of 2 lets the scale pass its end value and settle back, which gives
        // a bounce.
        set.setInterpolator(new OvershootInterpolator(2));

        menu3.setIconToggleAnimatorSet(set);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_work_reportsales, menu);
        return true;
    }

    /**
     * Home closes the screen. The sync action uploads every report still stored with status "0",
     * but only when a connection is present.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            case android.R.id.home:
                forstatus = "0";
                finish();
                break;

            case R.id.action_worksales:
                if (cd.isConnectingToInternet()) {

                    // Reads all of the user's unsynced reports; the same emptiness test then
                    // decides whether there is anything to upload.
                    List dblistworksync = db.getworkreportforsalessync(prefs.getUSERID(), "0");
                    db.SyncWorkReport(prefs.getUSERID());
                    Log.i("worksync", "dblistworksync :" + dblistworksync);
                    String unsyncedReportText = dblistworksync.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                    if (!unsyncedReportText.equals("")) {
                        new WorkReportTaskSync().execute("");
                    } else {
                        Toast.makeText(getApplicationContext(), "You have no work report data to sync", Toast.LENGTH_SHORT).show();

                    }

                } else {

                    Toast.makeText(getApplicationContext(), "Internet is not available", Toast.LENGTH_SHORT).show();

                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Dispatches every registered view by id: picking a date, switching between list and form,
     * saving, expanding the three sections and clearing the signature.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.fab1:
                calender_dialogue();
                break;
            // Opening the form sets forstatus to "1", so the next picked date fills the form's
            // order, lead and payment lists.
            case R.id.fab2:
                forstatus = "1";
                view_form.setVisibility(View.VISIBLE);
                LL_view_list.setVisibility(View.GONE);
                menu1.setVisibility(View.GONE);


                break;

            // Cancel only swaps the views back; forstatus and any loaded lists stay as they are.
            case R.id.cancel:
                view_form.setVisibility(View.GONE);
                LL_view_list.setVisibility(View.VISIBLE);
                menu1.setVisibility(View.VISIBLE);
                break;

            // Saving runs in a fixed order. It stores the signature file, checks signature, date
            // and description, and builds the JSON and counts. It then inserts the row with status
            // "0" and either uploads it at once or keeps it for the sync action.
            case R.id.ok:
                sign_image_name.clear();
                // The file name is the current time in milliseconds plus .jpg, such as 123.jpg, so
                // each save gets a new name.
                sign_image_name.add(getMilliseconds() + ".jpg");

                // storeImage's result governs the whole flow: false shows the saving error and
                // nothing is inserted.
                boolean stored = signView.storeImage(signView.getBitmap(signView), sign_image_name);
                if (stored) {
                    // The list was just refilled with one name, so this branch is taken whenever
                    // the image was stored.
                    if (sign_image_name.size() != 0) {
                        if (!ET_dateselector.getText().toString().equals("")) {
                            if (!ET_description.getText().toString().equals("")) {

                                Log.i("signnameimage", "" + sign_image_name);

                                String descrption = ET_description.getText().toString();
                                // Orders and leads are read again for the date in query order, so
                                // the JSON id lists do not depend on the reversed lists shown in
                                // the form.
                                List dblist = db.get_main_orderforworkreport(prefs.getUSERID(), str_dateforworkreport);
                                List dblist1 = db.getLeadlistondate(prefs.getUSERID(), str_dateforworkreport);
                                orderidjson = OrderID_Json((ArrayList) dblist);
                                leadidjson = LeadID_Json((ArrayList) dblist1);
                                workheaderjson = CreateJsonwork(descrption, str_dateforworkreport);
                                // Each helper returns a one-key object. Cutting the outer braces
                                // with substring and joining with commas merges the three, so
                                // {"DSR":{...}}, {"DSRO":[...]} and {"DSRL":[...]} become
                                // {"DSR":{...},"DSRO":[...],"DSRL":[...]}.
                                json = "{" + workheaderjson.substring(1, workheaderjson.length() - 1) + "," + orderidjson.substring(1, orderidjson.length() - 1) + "," + leadidjson.substring(1, leadidjson.length() - 1) + "}";

                                Log.i("json1", json);
                                Log.i("json", leadidjson);

                                // The order and lead counts come from the lists onDateSet loaded
                                // into the form, so a date must have been picked with the form
                                // open before OK is pressed.
                                int ordernumbe = orderidarray_order.size();
                                int leadnumber = leadidArray_lead.size();
                                String leadnumberstr = String.valueOf(leadnumber);
                                String ordernumberstr = String.valueOf(ordernumbe);
                                // The emptiness test treats a list of only blank values as no
                                // payments and stores a total of "0".
                                String result = receivedamountArrsy_payment.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                                if (!result.equals("")) {
                                    // Entries that do not parse are skipped, so for ["100",
                                    // "50.5"] the loop sums to 150.5 and Total_string becomes
                                    // "150.5".
                                    ArrayList<Double> receivedamountArrsy_paymentint = getIntegerArray(receivedamountArrsy_payment);
                                    /* Find sum */
                                    double total_int = 0;
                                    for (int i = 0; i < receivedamountArrsy_paymentint.size(); i++) {
                                        total_int += receivedamountArrsy_paymentint.get(i);
                                        // Total_string is assigned only inside the loop, so when
                                        // no entry parses it keeps whatever value it held before.
                                        Total_string = String.valueOf(total_int);
                                        Log.i("totallll", Total_string);
                                    }
                                } else {
                                    Total_string = "0";
                                }

                                Log.i("leadnumberstr", leadnumberstr);

                                // The row is inserted with status "0". Its signature column gets
                                // the list's text, such as [123.jpg], which every later reader
                                // strips of brackets.
                                db.InsertWorkReportforsales(prefs.getUSERID(), str_dateforworkreport, json, sign_image_name.toString(), descrption, "0", orderidjson, leadidjson, ordernumberstr, leadnumberstr, Total_string);

                                Log.i("worklastnew", prefs.getUSERID());
                                Log.i("worklastnew", str_dateforworkreport);
                                Log.i("worklastnew", json);
                                Log.i("worklastnew", sign_image_name.toString());
                                Log.i("worklastnew", descrption);

                                List dbforsales1 = db.getworkreportforsales(prefs.getUSERID(), str_dateforworkreport);
                                Log.i("worklastnew", "" + dbforsales1);

                                // With a connection, WorkReportTask uploads the row just saved and
                                // marks it synced on success; otherwise the row stays at "0" for
                                // the sync action.
                                if (cd.isnetAvail()) {

                                    new WorkReportTask().execute("https://app.salesreport.example/api/DailySalesReports");

                                } else {
                                    // Sets the status to "0" again, then restarts this activity
                                    // with its own intent so the saved list is rebuilt from the
                                    // database.
                                    db.UpdateworkreportStatus(str_dateforworkreport, prefs.getUSERID(), "0");

                                    Toast.makeText(getApplicationContext(), "Work report saved successfully", Toast.LENGTH_SHORT).show();
                                    Intent intent = getIntent();
                                    finish();
                                    startActivity(intent);

                                }


                            } else {

                                Toast.makeText(getApplicationContext(), "Please fill the description", Toast.LENGTH_SHORT).show();

                            }

                        } else {

                            Toast.makeText(getApplicationContext(), "Please select the date", Toast.LENGTH_SHORT).show();

                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Signature is mandatory ", Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(getApplicationContext(), "error in saving", Toast.LENGTH_SHORT).show();
                }


                break;

            // Each section header toggles its column header and its list together, showing "-"
            // when open and "+" when closed.
            case R.id.ll_paymentdetails:

                if (LL_paymentheader.getVisibility() == View.GONE) {

                    LL_paymentheader.setVisibility(View.VISIBLE);
                    LV_paymentList.setVisibility(View.VISIBLE);
                    tv_plusforpayment.setText("-");

                } else {

                    LL_paymentheader.setVisibility(View.GONE);
                    LV_paymentList.setVisibility(View.GONE);
                    tv_plusforpayment.setText("+");
                }

                break;

            case R.id.et_date:
                calender_dialogue();
                break;

            case R.id.ll_orderdetais:
                if (LL_orderheader.getVisibility() == View.GONE) {

                    LL_orderheader.setVisibility(View.VISIBLE);
                    LV_orderList.setVisibility(View.VISIBLE);
                    tv_plusfororder.setText("-");

                } else {

                    LL_orderheader.setVisibility(View.GONE);
                    LV_orderList.setVisibility(View.GONE);
                    tv_plusfororder.setText("+");
                }
                break;
            case R.id.ll_leaddetails:

                if (LL_leadheader.getVisibility() == View.GONE) {

                    LL_leadheader.setVisibility(View.VISIBLE);
                    LV_leadList.setVisibility(View.VISIBLE);
                    tv_plusfororlead.setText("-");

                } else {

                    LL_leadheader.setVisibility(View.GONE);
                    LV_leadList.setVisibility(View.GONE);
                    tv_plusfororlead.setText("+");
                }
                break;
            case R.id.clr_btn:
                signView.ClearCanvas();
                break;


            default:
                break;

        }

    }

    /**
     * Builds the date string in MM-dd-yyyy form. Depending on forstatus, it then either fills the
     * entry form with that day's data or filters the saved report list to that day.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String new_month, new_day;

        // monthOfYear is zero-based, so one is added before padding: monthOfYear 2 becomes "03"
        // and day 5 becomes "05", giving "03-05-" followed by the year.
        if (monthOfYear + 1 < 10) {

            new_month = "0" + (monthOfYear + 1);
        } else {

            new_month = "" + (monthOfYear + 1);

        }
        if (dayOfMonth < 10) {

            new_day = "0" + dayOfMonth;
        } else {

            new_day = "" + dayOfMonth;

        }

        // The pattern matches getDate; every query below and the later save use this string as the
        // key.
        str_dateforworkreport = new_month + "-" + new_day + "-" + year;


        if (forstatus.equals("1")) {
            ET_dateselector.setText(str_dateforworkreport);

            // Index 13 of the order result is read as the created date.
            List dblist = db.get_main_orderforworkreport(prefs.getUSERID(), str_dateforworkreport);
            ordernumberArray_order = (ArrayList) dblist.get(1);
            customernameArray_order = (ArrayList) dblist.get(10);
            amountarray_order = (ArrayList) dblist.get(9);
            deliverydateArray_order = (ArrayList) dblist.get(4);
            orderidarray_order = (ArrayList) dblist.get(12);
            createddateArray_order = (ArrayList) dblist.get(13);
            // All parallel lists of one query are reversed together so that position i still
            // describes the same order; the adapter then shows them in reverse query order.
            Collections.reverse(ordernumberArray_order);
            Collections.reverse(customernameArray_order);
            Collections.reverse(amountarray_order);
            Collections.reverse(deliverydateArray_order);
            Collections.reverse(orderidarray_order);
            Collections.reverse(createddateArray_order);
            Log.i("work", "" + ordernumberArray_order);
            adpater3 = new WorkReportSales_orderlist(getApplicationContext(), ordernumberArray_order, customernameArray_order, amountarray_order, deliverydateArray_order);
            LV_orderList.setAdapter(adpater3);

            List dblist1 = db.getLeadlistondate(prefs.getUSERID(), str_dateforworkreport);
            customerArray_lead = (ArrayList) dblist1.get(0);
            companyArray_lead = (ArrayList) dblist1.get(1);
            contactnoArray_lead = (ArrayList) dblist1.get(2);
            sourceArray_lead = (ArrayList) dblist1.get(7);
            sourceidArray_lead = (ArrayList) dblist1.get(6);
            leadidArray_lead = (ArrayList) dblist1.get(8);
            dateArray_lead = (ArrayList) dblist1.get(5);
            Collections.reverse(customerArray_lead);
            Collections.reverse(companyArray_lead);
            Collections.reverse(contactnoArray_lead);
            Collections.reverse(sourceArray_lead);
            Collections.reverse(sourceidArray_lead);
            Collections.reverse(leadidArray_lead);
            adpater1 = new WorkReportSales_leadlistAdapter(getApplicationContext(), customerArray_lead, companyArray_lead, contactnoArray_lead, sourceArray_lead, sourceidArray_lead);
            LV_leadList.setAdapter(adpater1);

            // The payment lists come from a second call of the same query, read at indexes 1, 10,
            // 8, 6 and 11 and reversed together.
            List dblist2 = db.get_main_orderforworkreport(prefs.getUSERID(), str_dateforworkreport);
            ordernumberArray_payment = (ArrayList) dblist2.get(1);
            customerArray_payment = (ArrayList) dblist2.get(10);
            receivedamountArrsy_payment = (ArrayList) dblist2.get(8);
            paymentmodeArray_payment = (ArrayList) dblist2.get(6);
            paymentmodeidArray_payment = (ArrayList) dblist2.get(11);
            Collections.reverse(ordernumberArray_payment);
            Collections.reverse(customerArray_payment);
            Collections.reverse(receivedamountArrsy_payment);
            Collections.reverse(paymentmodeArray_payment);
            Collections.reverse(paymentmodeidArray_payment);
            Log.i("work", "" + ordernumberArray_order);
            adapter2 = new WorkReportSales_paymentlistAdapter(getApplicationContext(), ordernumberArray_payment, customerArray_payment, receivedamountArrsy_payment, paymentmodeidArray_payment, paymentmodeArray_payment);
            LV_paymentList.setAdapter(adapter2);
        } else {

            // The old lists are emptied in place first; the fields are then pointed at the lists
            // read for the picked date.
            dateArray_worklist.clear();
            ordernoArray_worklist.clear();
            leadnoArray_worklist.clear();
            totalArray_worklist.clear();
            // For a single date, indexes 3 to 6 of this result are read as the list columns, while
            // indexes 0 to 2 hold the JSON, signature and description used elsewhere.
            List dblist = db.getworkreportforsales(prefs.getUSERID(), str_dateforworkreport);
            String worklistText = dblist.toString().replace("[", "").replace("]", "").replace(",", "").trim();
            dateArray_worklist = (ArrayList) dblist.get(3);
            ordernoArray_worklist = (ArrayList) dblist.get(4);
            leadnoArray_worklist = (ArrayList) dblist.get(5);
            totalArray_worklist = (ArrayList) dblist.get(6);


            adpater = new WorkReportSalesAdapter(getApplicationContext(), dateArray_worklist, ordernoArray_worklist, leadnoArray_worklist, totalArray_worklist);
            LV_worklist.setAdapter(adpater);


        }
    }


    /**
     * Returns today's date in the same MM-dd-yyyy pattern that onDateSet builds.
     */
    public String getDate() {

        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
        String currentDateandTime = sdf.format(new Date());
        Log.i("date", currentDateandTime);
        return currentDateandTime;
    }

    public String getMilliseconds() {
        // current time in milliseconds as a string
        final long time = System.currentTimeMillis();
        return String.valueOf(time);
    }

    /**
     * Opens the date picker preset to today with this activity as listener, so the choice arrives
     * in onDateSet.
     */
    private void calender_dialogue() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    ///LOAD IMAGE TO A IMAGE VIEW
    public void loadImagetoImageView(String img) {

        // Looks the file up in the TrackonPro folder on external storage; when the file is
        // missing, the image view keeps whatever it showed before.
        File imgFile = new File(Environment.getExternalStorageDirectory() + "/TrackonPro" + "", img);
        if (imgFile.exists()) {

            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

            ExpSignImage.setImageBitmap(myBitmap);

        }
    }


    /**
     * Builds {"DSRO":[{"OR_id":...},...]} from the order result by looping over the length of
     * index 0 and reading each id at index 12, so all columns must have equal length. With no
     * orders it gives {"DSRO":[]}.
     */
    public String OrderID_Json(ArrayList<List> orderIDlist) {
        JSONArray Jarray = new JSONArray();

        for (int i = 0; i < orderIDlist.get(0).size(); i++) {

            JSONObject jObj = new JSONObject();
            try {
                jObj.put("OR_id", orderIDlist.get(12).get(i));

                Jarray.put(jObj);
                Log.i("OrderID", Jarray.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        JSONObject rootObj = new JSONObject();
        try {
            rootObj.put("DSRO", Jarray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rootObj.toString();


    }


    /**
     * Same shape as OrderID_Json, for leads: {"DSRL":[{"LC_id":...}]}, with each id read at index
     * 8 for every position of index 0.
     */
    public String LeadID_Json(ArrayList<List> leadIDlist) {
        JSONArray Jarray = new JSONArray();

        for (int i = 0; i < leadIDlist.get(0).size(); i++) {

            JSONObject jObj = new JSONObject();
            try {
                jObj.put("LC_id", leadIDlist.get(8).get(i));

                Jarray.put(jObj);
                Log.i("LeadID", Jarray.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        JSONObject rootObj = new JSONObject();
        try {
            rootObj.put("DSRL", Jarray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rootObj.toString();

    }


    /**
     * Wraps the description, date, company id and user id in a "DSR" object; on a JSONException
     * the partly filled object is still returned.
     */
    public String CreateJsonwork(String descrition, String date) {
        JSONObject jObj = new JSONObject();
        JSONObject manJson = null;
        try {
            manJson = new JSONObject();
            manJson.put("DSR_Description", descrition);
            manJson.put("DSR_Date", date);
            manJson.put("Com_Id", prefs.getCOMPANYID());
            manJson.put("Use_Id", prefs.getUSERID());

            jObj.put("DSR", manJson);

            Log.i("OrderNote", jObj.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObj.toString();

    }

    /**
     * Sends one multipart POST: a text part named DSRViewModel carrying the JSON and, if a name is
     * given, the first signature file from the TrackonPro folder as an image/jpeg part named after
     * the file. Returns the response body, or an empty string when anything throws, which the
     * callers' JSON parse then rejects.
     */
    public String uploadMultipart(String url_str, String json, ArrayList<String> signname_arrlist) {
        String result = "";
        // The boundary is a dash prefix plus the current milliseconds; it is set again after the
        // file part is added, and every part of this one request shares it.
        String boundary = "-------------" + System.currentTimeMillis();

        Log.i("dbdataa", "inside 3 parameter " + signname_arrlist + " :  " + signname_arrlist);

        try {
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(url_str);

            MultipartEntityBuilder builder = MultipartEntityBuilder.create();
            builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

            builder.addTextBody("DSRViewModel", json);
            builder.setBoundary(boundary);

            if (signname_arrlist.size() != 0) {

                // Only the first name is sent. Names are trimmed because splitting "a.jpg, b.jpg"
                // on commas leaves a leading space.
                File file = new File(Environment.getExternalStorageDirectory() + "/TrackonPro/" + signname_arrlist.get(0).trim());
                builder.addBinaryBody(file.getName(), file, ContentType.create("image/jpeg"), signname_arrlist.get(0).trim());
                builder.setBoundary(boundary);
            }

            Log.i("dbdataa", "sizeeeee sign " + signname_arrlist.size());

            HttpEntity entity = builder.build();
            post.setEntity(entity);
            // client.execute blocks until the response arrives, so this must run off the main
            // thread, as both tasks do in doInBackground.
            HttpResponse response = client.execute(post);
            HttpEntity httpEntity = response.getEntity();
            result = EntityUtils.toString(httpEntity);
            Log.i("dbdataa", result);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * Writes body as a .txt file in the TrackonPro folder, creating the folder if needed;
     * FileOutputStream without append replaces any earlier content. IO errors are only printed.
     */
    public void writeToFile(String fileName, String body) {

        try {
            File root = new File(Environment.getExternalStorageDirectory() + "/TrackonPro");
            if (!root.exists()) {
                root.mkdirs();
            }
            File myFile = new File(root, fileName + ".txt");
            if (!myFile.exists()) {
                myFile.createNewFile();
            }
            FileOutputStream fOut = new FileOutputStream(myFile);
            fOut.write(body.getBytes());
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Uploads the report just saved for str_dateforworkreport, shows a spinner during the call,
     * and closes the screen when done whatever the outcome.
     */
    private class WorkReportTask extends AsyncTask<String, Void, String> {
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {

            dialog = new ProgressDialog(WorkReportSales.this);
            dialog.setMessage("please wait...");
            dialog.setIndeterminate(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... url) {
            String msg = "";


            // Reads the saved rows for the date back; only the first JSON value at index 0 is
            // sent.
            List dbforsales = db.getworkreportforsales(prefs.getUSERID(), str_dateforworkreport);
            JsonArrayfromdb = (ArrayList) dbforsales.get(0);
            signimageArrayfromdb = (ArrayList) dbforsales.get(1);
            descriptionArrayfromdb = (ArrayList) dbforsales.get(2);
            String josn1 = dbforsales.get(0).toString().replace("[", "");
            String json1 = josn1.replace("]", "");

            Log.i("array", "" + ((ArrayList) dbforsales.get(0)).get(0).toString());

            // The signature column holds list text, so the list of columns prints as [[123.jpg]].
            // Stripping brackets gives 123.jpg, and several rows give names separated by commas.
            String signname1 = dbforsales.get(1).toString().replace("[", "");
            String signname2 = signname1.replace("]", "");
            List<String> signname_arrlist = new ArrayList<String>(Arrays.asList(signname2.split(",")));
            signname_arrlist.remove(""); // an empty column gives one empty name
            Log.i("worklast", "" + signname_arrlist);
            String multi = uploadMultipart(url[0], ((ArrayList) dbforsales.get(0)).get(0).toString(), (ArrayList) signname_arrlist);
            Log.i("jsonStr", multi);
            if (multi != null) {
                try {
                    // The response must be a JSON object with DailySalesReport and Date keys. A
                    // missing key throws before any status is changed, and an empty body fails
                    // parsing, so msg stays empty.
                    JSONObject jsonObj = new JSONObject(multi);
                    msg = jsonObj.getString("DailySalesReport");
                    String date = jsonObj.getString("Date");

                    if (msg.equals("Success")) {

                        // On success the report row and each lead and order id from the form lists
                        // get status "1", so these lists must still hold the date's data loaded by
                        // onDateSet.
                        db.UpdateworkreportStatus(str_dateforworkreport, prefs.getUSERID(), "1");

                        for (int i = 0; i < leadidArray_lead.size(); i++) {

                            db.UpdateworkreportStatusoflead(leadidArray_lead.get(i), prefs.getUSERID(), "1");

                        }
                        for (int i = 0; i < orderidarray_order.size(); i++) {

                            db.UpdateworkreportStatusoforder(orderidarray_order.get(i), prefs.getUSERID(), "1");

                        }


                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }

            Log.i("dbdataa", "" + url[0]);
            Log.i("dbdataa", "" + json);
            Log.i("dbdataa", "signed  " + signname_arrlist);
            Log.i("dbdataa", "" + multi);
            String removed = multi.replaceAll("\\s+", "");
            Log.i("dbdataa", removed);
            return msg;
        }


        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {

            dialog.dismiss();
            // Any value other than Success, including the empty string from a failed call, shows
            // the retry message; the row then stays at "0" for the sync action.
            if (result.equals("Success")) {

                Toast.makeText(getApplicationContext(), "Work Report Updated Successfully", Toast.LENGTH_SHORT).show();

                finish();

            } else {

                Toast.makeText(getApplicationContext(), "Sorry, Work Report not updated.Please try again !", Toast.LENGTH_SHORT).show();
                finish();

            }


        }
    }


    /**
     * Despite its name, it parses each string as a Double. Entries that fail are logged and
     * skipped, so ["100", "abc", "2.5"] gives [100.0, 2.5].
     */
    private ArrayList<Double> getIntegerArray(ArrayList<String> stringArray) {
        ArrayList<Double> result = new ArrayList<Double>();
        for (String stringValue : stringArray) {
            try {
                result.add(Double.parseDouble(stringValue));
            } catch (NumberFormatException e) {
                Log.w("NumberFormat", "Parsing failed! " + stringValue + " can not be an integer");
            }
        }
        return result;
    }

    /**
     * Builds and sends the same request as uploadMultipart, for the sync task, without logging the
     * response.
     */
    public String uploadMultipart1(String url_str, String json, ArrayList<String> signname_arrlist) {
        String result = "";
        String boundary = "-------------" + System.currentTimeMillis();


        Log.i("dbdataa", "inside 3 parameter " + signname_arrlist + " :  " + signname_arrlist);

        try {
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(url_str);

            MultipartEntityBuilder builder = MultipartEntityBuilder.create();
            builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

            builder.addTextBody("DSRViewModel", json);
            builder.setBoundary(boundary);

            if (signname_arrlist.size() != 0) {

                File file = new File(Environment.getExternalStorageDirectory() + "/TrackonPro/" + signname_arrlist.get(0).trim());
                builder.addBinaryBody(file.getName(), file, ContentType.create("image/jpeg"), signname_arrlist.get(0).trim());
                builder.setBoundary(boundary);
            }

            Log.i("dbdataa", "sizeeeee sign " + signname_arrlist.size());

            HttpEntity entity = builder.build();
            post.setEntity(entity);
            HttpResponse response = client.execute(post);
            HttpEntity httpEntity = response.getEntity();
            result = EntityUtils.toString(httpEntity);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }


    /**
     * Uploads every report row still at status "0", one request per row, and reports Success only
     * when all of them succeeded.
     */
    private class WorkReportTaskSync extends AsyncTask<String, Void, String> {
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... url) {
            String msg = "";
            int synced = 0;
            // Index 0 of this result is read as the JSON column, index 1 as the signature column
            // and index 3 as the report date.
            List<List> dbforsales = db.getworkreportforsalessync(prefs.getUSERID(), "0");
            for (int i = 0; i < dbforsales.get(0).size(); i++) {
                List sizecheck = dbforsales.get(0);
                if (sizecheck.size() != 0) {

                    // Each row's own date keys its status updates, so rows are handled
                    // independently of str_dateforworkreport.
                    String report_date = dbforsales.get(3).get(i).toString();
                    String json1 = dbforsales.get(0).get(i).toString();

                    String signname3 = dbforsales.get(1).get(i).toString().replace("[", "");
                    String signname4 = signname3.replace("]", "");
                    ArrayList<String> signname_arrlist = new ArrayList<String>(Arrays.asList(signname4.split(",")));
                    signname_arrlist.remove(""); // an empty column gives one empty name


                    String multi = uploadMultipart1("https://app.salesreport.example/api/DailySalesReports", json1, signname_arrlist);
                    Log.i("jsonstrsy", multi);

                    if (multi != null) {
                        try {
                            JSONObject jsonObj = new JSONObject(multi);
                            msg = jsonObj.getString("DailySalesReport");
                            String date = jsonObj.getString("Date");

                            if (msg.equals("Success")) {

                                // On success the report is marked "1", then all leads and orders
                                // of that date are marked by date rather than by id.
                                db.UpdateworkreportStatus(report_date, prefs.getUSERID(), "1");
                                db.UpdateworkreportStatusofleadwithdate(report_date, prefs.getUSERID(), "1");
                                db.UpdateworkreportStatusoforderwithdate(report_date, prefs.getUSERID(), "1");
                                synced++;


                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    } else {
                        Log.e("ServiceHandler", "Couldn't get any data from the url");
                    }


                }

            }

            // The count decides the outcome: 3 rows with 2 successes return "Failed". Rows that
            // succeeded stay marked and are no longer read by the next sync.
            return synced == dbforsales.get(0).size() ? "Success" : "Failed";
        }


        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {

            // Only a toast is shown; unlike WorkReportTask, this task leaves the screen open.
            if (result.equals("Success")) {

                Toast.makeText(getApplicationContext(), "Work report sync successfully", Toast.LENGTH_SHORT).show();

            } else {

                Toast.makeText(getApplicationContext(), "Sorry, Work report not updated.Please try again !", Toast.LENGTH_SHORT).show();

            }


        }
    }


}
