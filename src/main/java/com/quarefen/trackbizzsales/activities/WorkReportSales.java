/*
 * Lets a sales user browse saved daily work reports and file a new one for a chosen date. A new
 * report is built from that date's orders, leads and payments in the local database, plus a drawn
 * signature and a typed description. The report list and the entry form share one screen and are
 * swapped by visibility; the floating menu either filters the list by date or opens an empty form.
 * Picking a date in the form fills parallel string lists held in fields, and the OK handler later
 * reads those same lists, so they must be loaded before OK is pressed. Saved reports are stored
 * with status "0" and posted as multipart requests, either at once or later from the sync menu
 * item, and a "Success" reply flips the stored statuses to "1".
 */
package com.quarefen.trackbizzsales.activities;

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
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.quarefen.trackbizzsales.R;
import com.quarefen.trackbizzsales.adapter.WorkReportSalesAdapter;
import com.quarefen.trackbizzsales.adapter.WorkReportSales_leadlistAdapter;
import com.quarefen.trackbizzsales.adapter.WorkReportSales_orderlist;
import com.quarefen.trackbizzsales.adapter.WorkReportSales_paymentlistAdapter;
import com.quarefen.trackbizzsales.customViews.ConnectionDetector;
import com.quarefen.trackbizzsales.customViews.CustomSignature;
import com.quarefen.trackbizzsales.customViews.PrefManager;
import com.quarefen.trackbizzsales.database.DbHelper;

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
 * The activity handles every click it registers through one onClick switch keyed on view id, and
 * receives the date picker's result through onDateSet.
 */
public class WorkReportSales extends ActionBarActivity implements View.OnClickListener,DatePickerDialog.OnDateSetListener {

    private Toolbar mToolbar;
    RelativeLayout ll_noitems;
    LinearLayout LL_buttonview;
    LinearLayout LL_cancelBtn;
    TextView tv_plusfororder;
    TextView tv_plusfororlead;
    TextView tv_plusforpayment;
    LinearLayout LL_orderdetails;
    LinearLayout LL_paymentdetails;
    LinearLayout LL_orderheader;
    LinearLayout LL_paymentheader;
    LinearLayout LL_leaddetails;
    LinearLayout LL_leadheader;
    LinearLayout LL_OKbtn;
    LinearLayout LL_signview;
    LinearLayout LL_signatureview;
    LinearLayout LL_view_list;
    ListView LV_orderList;
    ListView LV_leadList;
    ListView LV_paymentList;
    ScrollView view_form;
    ListView LV_worklist;
    ImageView ExpSignImage;
    CustomSignature signView;
    Button BTN_clear;
    EditText ET_description;
    EditText ET_dateselector;
    String str_description;
    WorkReportSalesAdapter adpater;
    WorkReportSales_orderlist adpater3;
    WorkReportSales_leadlistAdapter adpater1;
    WorkReportSales_paymentlistAdapter adapter2;
    /**
     * Four parallel lists with one entry per saved report, aligned by index; any reorder or refill
     * must be applied to all four together, or the adapter rows mix data from different reports.
     */
    ArrayList<String> dateArray_worklist;
    ArrayList<String> ordernoArray_worklist;
    ArrayList<String> leadnoArray_worklist;
    ArrayList<String> totalArray_worklist;

    /**
     * Order columns for the chosen date, aligned by index. orderidarray_order also gives the order
     * count stored with the report and the ids whose status is updated after saving.
     */
    ArrayList<String> amountarray_order;
    ArrayList<String> deliverydateArray_order;
    ArrayList<String> ordernumberArray_order;
    ArrayList<String> customernameArray_order;
    ArrayList<String> orderidarray_order;
    ArrayList<String> createddateArray_order;


    /**
     * Lead columns for the chosen date, aligned by index. leadidArray_lead gives the lead count
     * stored with the report and the ids whose status is updated after saving.
     */
    ArrayList<String> customerArray_lead;
    ArrayList<String> companyArray_lead;
    ArrayList<String> contactnoArray_lead;
    ArrayList<String> sourceArray_lead;
    ArrayList<String> sourceidArray_lead;
    ArrayList<String> leadidArray_lead;
    ArrayList<String> dateArray_lead;


    /**
     * Payment columns, read from the same order query as the order lists.
     * receivedamountArrsy_payment is summed into Total_string when a report is saved.
     */
    ArrayList<String> ordernumberArray_payment;
    ArrayList<String> customerArray_payment;
    ArrayList<String> receivedamountArrsy_payment;
    ArrayList<String> paymentmodeArray_payment;
    ArrayList<String> paymentmodeidArray_payment;

    /**
     * Date text in MM-dd-yyyy form, set only by onDateSet. Inserting, reloading and status updates
     * for a new report are all keyed on this value, not on the text in the date field.
     */
    String str_dateforworkreport;

    DbHelper db;
    ConnectionDetector cd;
    PrefManager prefs;

    /**
     * Created during field initialization on the UI thread, so runnables posted to it run on the
     * main thread and may touch views.
     */
    private Handler mUiHandler = new Handler();

    /**
     * Menus to reveal one after another with a growing delay; it holds only menu1 here.
     */
    private List<FloatingActionMenu> menus = new ArrayList<>();
    private FloatingActionButton fab1;
    private FloatingActionButton fab2;

    FloatingActionMenu menu1;

    /**
     * Holds the signature file name for the report being saved. It is cleared and refilled with
     * one entry on each OK press, and its toString(), e.g. "[12345.jpg]", is the value stored in
     * the database.
     */
    ArrayList<String> sign_image_name;

    /**
     * JSON fragments built in the OK handler; json is the merged request body stored with the
     * report.
     */
    String orderidjson, leadidjson, workheaderjson, json;


    SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * Columns of the stored report, reloaded in WorkReportTask before posting.
     */
    ArrayList<String> JsonArrayfromdb;
    ArrayList<String> signimageArrayfromdb;
    ArrayList<String> descriptionArrayfromdb;


    /**
     * Sum of the received payment amounts as text, stored with the report; "0" when the date has
     * no payments.
     */
    String Total_string;
      /**
       * "1" while the form was opened through fab2 to create a report, "0" otherwise; onDateSet
       * branches on it to either fill the form or filter the list.
       */
      String forstatus="0";

    /**
     * The floating menu is set up before the views because the list item handler hides menu1. The
     * signature listener is attached only after initializeviews, since signView is looked up
     * there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_report_sales);

        initialize_floating_menu();
        initializeviews();
        signView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Returning false leaves the touch unconsumed, so the signature view still
                // receives it for drawing.
                return false;
            }
        });

    }

    /**
     * Binds the views, sets listeners, loads the saved report list and chooses between the list
     * and the empty placeholder. Listeners created here may read fields assigned further down,
     * such as signView, LV_leadList, ET_dateselector and ET_description, because they only run
     * after this method has returned.
     */
    public void initializeviews(){

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("WORK REPORT");

        db = new DbHelper(getApplicationContext());
        cd = new ConnectionDetector(WorkReportSales.this);
        prefs = new PrefManager(getApplicationContext());
        sign_image_name = new ArrayList<String>();

        tv_plusfororder= (TextView) findViewById(R.id.plusfor_order);
        tv_plusfororder.setTypeface(null, Typeface.BOLD);
        tv_plusfororlead= (TextView) findViewById(R.id.plusfor_lead);
        tv_plusfororlead.setTypeface(null,Typeface.BOLD);
        tv_plusforpayment= (TextView) findViewById(R.id.plusfor_payment);
        tv_plusforpayment.setTypeface(null,Typeface.BOLD);

        LL_cancelBtn = (LinearLayout) findViewById(R.id.cancel);
        LL_cancelBtn.setOnClickListener(this);
        LL_buttonview= (LinearLayout) findViewById(R.id.LL_buttonview);

        LL_signatureview= (LinearLayout) findViewById(R.id.ll_signature);
        ExpSignImage= (ImageView) findViewById(R.id.signImageView);
        LL_signview= (LinearLayout) findViewById(R.id.LL_signview);
        LL_view_list= (LinearLayout) findViewById(R.id.view_list);


        LL_orderdetails= (LinearLayout) findViewById(R.id.ll_orderdetais);
        LL_orderdetails.setOnClickListener(this);

        LL_leaddetails= (LinearLayout) findViewById(R.id.ll_leaddetails);
        LL_leaddetails.setOnClickListener(this);

        LL_paymentdetails= (LinearLayout) findViewById(R.id.ll_paymentdetails);
        LL_paymentdetails.setOnClickListener(this);

        LL_orderheader= (LinearLayout) findViewById(R.id.ll_orderforlistview);
        LL_leadheader= (LinearLayout) findViewById(R.id.ll_leadforlistview);
        LL_paymentheader= (LinearLayout) findViewById(R.id.ll_paymentforlistview);

        LV_orderList= (ListView) findViewById(R.id.lv_orderdetails);
        view_form = (ScrollView) findViewById(R.id.view_form);

        LV_worklist= (ListView) findViewById(R.id.work_list);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        // Set a color for the progress bar
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue);
        // Set the OnRefreshListener on the SwipeRefreshLayout
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshListView();
                    }
                }
        );

            // The query returns a list of column lists; indexes 0 to 3 are read as date, order
            // count, lead count and total, one entry per report.
            List dblistworklist = db.getallworkreportforsales(prefs.getUSERID());
            String worklistText = dblistworklist.toString().replace("[", "").replace("]", "").replace(",", "").trim();
            dateArray_worklist = (ArrayList<String>) dblistworklist.get(0);
            ordernoArray_worklist = (ArrayList<String>) dblistworklist.get(1);
            leadnoArray_worklist = (ArrayList<String>) dblistworklist.get(2);
            totalArray_worklist = (ArrayList<String>) dblistworklist.get(3);


            // All four columns are reversed in step so each index still refers to the same report;
            // rows are shown in the reverse of query order.
            Collections.reverse(dateArray_worklist);
            Collections.reverse(ordernoArray_worklist);
            Collections.reverse(leadnoArray_worklist);
            Collections.reverse(totalArray_worklist);

            adpater = new WorkReportSalesAdapter(getApplicationContext(), dateArray_worklist, ordernoArray_worklist, leadnoArray_worklist,totalArray_worklist);
            LV_worklist.setAdapter(adpater);
            // Tapping a saved report reuses the entry form to show that report's stored data.
            LV_worklist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The button bar and signature pad are hidden and the stored signature image
                    // area is shown instead, so nothing can be drawn or submitted while viewing.
                    LL_buttonview.setVisibility(View.GONE);
                    LL_signview.setVisibility(View.VISIBLE);
                    LL_signatureview.setVisibility(View.GONE);
                    signView.setVisibility(View.GONE);
                    Log.i("pos",dateArray_worklist.get(position).toString());

                    // for lead details
                    List leadlistdetails = db.getLeadlistondatefordetail(prefs.getUSERID(), dateArray_worklist.get(position).toString(),"1");
                    Log.i("pos",""+leadlistdetails);

                    // for order details
                    List dblistdetails = db.get_main_orderforworkreportfordetails(prefs.getUSERID(), dateArray_worklist.get(position).toString(),"1");
                    Log.i("pos",""+dblistdetails);


                     // The list and floating menu are hidden while the form is shown; the Cancel
                     // button restores them.
                     ET_dateselector.setText(dateArray_worklist.get(position).toString());
                     view_form.setVisibility(View.VISIBLE);

                     LL_view_list.setVisibility(View.GONE);
                     menu1.setVisibility(View.GONE);

                   // for order list
                     ordernumberArray_order = (ArrayList<String>) dblistdetails.get(1);
                     customernameArray_order = (ArrayList<String>) dblistdetails.get(10);
                     amountarray_order= (ArrayList<String>) dblistdetails.get(9);
                     deliverydateArray_order= (ArrayList<String>) dblistdetails.get(4);
                     orderidarray_order = (ArrayList<String>) dblistdetails.get(12);



                     // Order columns use the same indexes as in onDateSet: 1 number, 10 customer,
                     // 9 amount, 4 delivery date, 12 id. Unlike onDateSet, these lists are not
                     // reversed, so rows appear in query order.
                     adpater3 = new WorkReportSales_orderlist(getApplicationContext(), ordernumberArray_order,customernameArray_order,amountarray_order,deliverydateArray_order);
                     LV_orderList.setAdapter(adpater3);




                    //for lead list details
                     customerArray_lead= (ArrayList<String>) leadlistdetails.get(0);
                     companyArray_lead= (ArrayList<String>) leadlistdetails.get(1);
                     contactnoArray_lead = (ArrayList<String>) leadlistdetails.get(2);
                     sourceArray_lead= (ArrayList<String>) leadlistdetails.get(7);
                     sourceidArray_lead= (ArrayList<String>) leadlistdetails.get(6);
                     leadidArray_lead= (ArrayList<String>) leadlistdetails.get(8);

                    Log.i("pos",""+customerArray_lead);
                    Log.i("pos",""+companyArray_lead);
                    Log.i("pos",""+contactnoArray_lead);
                    Log.i("pos",""+sourceArray_lead);
                    Log.i("pos",""+sourceidArray_lead);


                    // Lead columns: 0 customer, 1 company, 2 contact number, 7 source, 6 source
                    // id, 8 lead id.
                    adpater1 = new WorkReportSales_leadlistAdapter(getApplicationContext(), customerArray_lead,companyArray_lead,contactnoArray_lead,sourceArray_lead,sourceidArray_lead);
                     LV_leadList.setAdapter(adpater1);

                    //for payment list details
                     ordernumberArray_payment= (ArrayList<String>) dblistdetails.get(1);
                     customerArray_payment= (ArrayList<String>) dblistdetails.get(10);
                     receivedamountArrsy_payment= (ArrayList<String>) dblistdetails.get(8);
                     paymentmodeArray_payment= (ArrayList<String>) dblistdetails.get(6);
                     paymentmodeidArray_payment = (ArrayList<String>) dblistdetails.get(11);

                     adapter2=new WorkReportSales_paymentlistAdapter(getApplicationContext(), ordernumberArray_payment, customerArray_payment, receivedamountArrsy_payment, paymentmodeidArray_payment, paymentmodeArray_payment);
                     LV_paymentList.setAdapter(adapter2);

                    // Reads the stored report for the tapped date: column 2 holds descriptions and
                    // column 1 signature names. get(0) throws IndexOutOfBoundsException if the
                    // query returns no row for that date.
                    List mylist = db.getworkreportforsales(prefs.getUSERID(), dateArray_worklist.get(position).toString());
                    ArrayList<String> mydescillist = (ArrayList<String>) mylist.get(2);
                    ArrayList<String> mysignlist = (ArrayList<String>) mylist.get(1);
                    // The field is disabled so the stored description is shown but cannot be
                    // edited.
                    ET_description.setEnabled(false);
                    ET_description.setText(""+mydescillist.get(0).toString());
                    // The stored signature value is a list's toString(); stripping the brackets
                    // turns "[12345.jpg]" into "12345.jpg".
                    String replace = mysignlist.get(0).replace("[", "");
                    String replace1 = replace.replace("]", "");

                    loadImagetoImageView(replace1.trim());


                }
            });







         // for order details
            LV_orderList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The ListView sits inside the ScrollView. Asking the parent not to intercept
                    // lets vertical drags scroll the list rather than the whole form, and
                    // returning false lets the ListView still handle the touch itself.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
            // LayoutParams height is in pixels, so each list is a 200 px box that scrolls its own
            // rows; requestLayout applies the new size.
            LV_orderList.getLayoutParams().height = 200;
            LV_orderList.requestLayout();

          // for lead details
            LV_leadList= (ListView) findViewById(R.id.lv_leaddetails);
            LV_leadList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
            // Same fixed height and touch handling as the order list.
            LV_leadList.getLayoutParams().height = 200;
            LV_leadList.requestLayout();

          // for payment details
            LV_paymentList=(ListView) findViewById(R.id.lv_paymentdetails);
            LV_paymentList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
            LV_paymentList.getLayoutParams().height = 200;
            LV_paymentList.requestLayout();


        // The signature pad and form inputs are bound here, after the lists; the handlers above
        // only reach them once this method has finished.
        BTN_clear = (Button) findViewById(R.id.clr_btn);
        BTN_clear.setOnClickListener(this);
        signView = (CustomSignature) findViewById(R.id.sign);

        LL_OKbtn = (LinearLayout) findViewById(R.id.ok);
        LL_OKbtn.setOnClickListener(this);
        ET_dateselector = (EditText) findViewById(R.id.et_date);
        ET_dateselector.setOnClickListener(this);
        ET_description = (EditText) findViewById(R.id.et_description);
        // Read when the view is bound, so this holds the layout's initial text; the OK handler
        // reads the field again when saving.
        str_description = ET_description.getText().toString();

        Log.i("descri", str_description);

        ll_noitems= (RelativeLayout) findViewById(R.id.ll_noitems);

        // A second full load, used only for the emptiness check. With no reports it prints as
        // "[[], [], [], []]", and removing brackets and commas then trimming leaves "".
        List dbList1 = db.getallworkreportforsales(prefs.getUSERID());
        String allWorklistText = dbList1.toString().replace("[", "").replace("]", "").replace(",", "").trim();
        Log.i("killerlog", worklistText);

        // Shows the report list when any report exists, otherwise the "no items" placeholder.
        if(!allWorklistText.equals("")) {
            LL_view_list.setVisibility(View.VISIBLE);
            ll_noitems.setVisibility(View.GONE);

        } else {

            ll_noitems.setVisibility(View.VISIBLE);
            LL_view_list.setVisibility(View.GONE);
        }

    }

    /**
     * Sets up the floating menu: the main button toggles it with animation, fab1 and fab2 are
     * routed to onClick, and the icon animation is installed.
     */
    public void initialize_floating_menu(){
        menu1= (FloatingActionMenu) findViewById(R.id.menu1);
        menu1.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu1.toggle(true);
            }
        });

        menus.add(menu1);
        // The menu button is hidden without animation and revealed by a delayed post, so it
        // animates in once the screen is up; with one menu the reveal happens at 400 ms.
        menu1.hideMenuButton(false);
        menu1.setClosedOnTouchOutside(true);
        int delay = 400;
        for (final FloatingActionMenu menu : menus) {
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    menu.showMenuButton(true);
                }
            }, delay);
            // Each further menu would wait 150 ms longer than the one before (400, 550, ...).
            delay += 150;
        }


        fab1 = (FloatingActionButton) findViewById(R.id.fab1);
        fab2 = (FloatingActionButton) findViewById(R.id.fab2);

        // fab1 opens the date picker to filter the list; fab2 opens an empty form for a new
        // report.
        fab1.setOnClickListener(this);
        fab2.setOnClickListener(this);

        createCustomAnimation();
    }

    /**
     * Resets forstatus and closes the activity, even while the form is showing, instead of
     * returning to the list.
     */
    @Override
    public void onBackPressed() {

        forstatus="0";
        finish();
    }


    /**
     * Builds the menu icon animation: the icon shrinks to 0.2 scale, swaps its image, then grows
     * back.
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

        // The image is swapped when the scale-in starts, while the icon is at its smallest; which
        // image is used depends on isOpened at that moment.
        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                menu3.getMenuIconView().setImageResource(menu3.isOpened()
                        ? R.mipmap.ic_add : R.mipmap.ic_close);
            }
        });

        // X and Y shrink together, then grow together after the shrink ends, 150 ms each for about
        // 300 ms in all. Overshoot tension 2 makes the grow step pass 1.0 briefly before settling.
        set.play(scaleOutX).with(scaleOutY);
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        set.setInterpolator(new OvershootInterpolator(2));

        menu3.setIconToggleAnimatorSet(set);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_work_reportsales, menu);
        return true;
    }


    /**
     * Returns true for the two ids it handles; any other item falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean handled = false;

            switch (id) {
                case R.id.action_worksales:

                    // Sync starts only when online and when at least one report still has status
                    // "0". The flattened-text check works as in initializeviews: empty columns
                    // reduce to "".
                    if (cd.isConnectingToInternet()) {

                        List dblistworksync = db.getworkreportforsalessync(prefs.getUSERID(),"0");
                        String unsyncedReportText = dblistworksync.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                        Log.i("dblistworksync :", "" + dblistworksync);
                        if(!unsyncedReportText.equals("")) {
                            new WorkReportTaskSync().execute("");

                        }else {

                            Toast.makeText(getApplicationContext(), "You have no work report data to sync", Toast.LENGTH_SHORT).show();

                        }
                    }
                    else {

                        Toast.makeText(getApplicationContext(),"Internet is not available", Toast.LENGTH_SHORT).show();
                    }
                    // The item counts as handled even when only a toast was shown.
                    handled=true;
                    break;
                // The toolbar up arrow behaves like the back button.
                case android.R.id.home:
                    forstatus="0";
                    finish();
                    handled=true;
                    break;
            }
        return handled ? handled : super.onOptionsItemSelected(item);
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The picked date reaches onDateSet, which filters the list while forstatus is "0".
            case R.id.fab1:

                calender_dialogue();
                menu1.toggle(true);
                break;
            case R.id.fab2:
                // With forstatus "1", the next picked date fills the form's order, lead and
                // payment lists.
                forstatus="1";
                view_form.setVisibility(View.VISIBLE);

                LL_view_list.setVisibility(View.GONE);

               menu1.setVisibility(View.GONE);

                break;


            // Returns to the list and shows the floating menu in its closed state.
            case R.id.cancel:
                view_form.setVisibility(View.GONE);
                LL_view_list.setVisibility(View.VISIBLE);
                menu1.setVisibility(View.VISIBLE);
                menu1.toggle(false);


                break;

            case R.id.ok:

                // Saving is refused while any lead still has sync status "0"; the flattened text
                // is "" only when the query returns no such leads.
                List dbList = db.SyncLeadlist(prefs.getUSERID(), "0");
                Log.i("alexeve",""+dbList);
                String unsyncedLeadText = dbList.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                if(unsyncedLeadText.equals("")) {
                    // The button is disabled while saving so a second tap cannot insert a second
                    // row; each failing check below enables it again.
                    LL_OKbtn.setEnabled(false);

                    sign_image_name.clear();


                    // The file name is the current time in milliseconds plus ".jpg", e.g.
                    // "12345.jpg". storeImage gets the whole list, and its result decides between
                    // saving and the error toast.
                    sign_image_name.add(getMilliseconds() + ".jpg");
                    boolean stored = signView.storeImage(signView.getBitmap(signView), sign_image_name);

                    if (stored) {

                        if (sign_image_name.size() != 0) {

                            // The date field is only checked for text; the date actually saved is
                            // str_dateforworkreport from onDateSet.
                            if (!ET_dateselector.getText().toString().equals("")) {
                                if (!ET_description.getText().toString().equals("")) {


                                    Log.i("signnameimage", "" + sign_image_name);


                                    String descrption = ET_description.getText().toString();

                                    // Orders and leads are queried again for the date to build the
                                    // id arrays; OrderID_Json reads column 12 and LeadID_Json
                                    // reads column 8.
                                    List dblist = db.get_main_orderforworkreport(prefs.getUSERID(), str_dateforworkreport);
                                    List dblist1 = db.getLeadlistondate(prefs.getUSERID(), str_dateforworkreport);

                                    orderidjson = OrderID_Json((ArrayList<List>) dblist);
                                    leadidjson = LeadID_Json((ArrayList<List>) dblist1);





                                    workheaderjson = CreateJsonwork(descrption, str_dateforworkreport);
                                    // Each fragment is a one-key object, so dropping its outer
                                    // braces and joining merges them: {"DSR":{..}}, {"DSRO":[..]}
                                    // and {"DSRL":[..]} become
                                    // {"DSR":{..},"DSRO":[..],"DSRL":[..]}.
                                    json = "{" + workheaderjson.substring(1, workheaderjson.length() - 1) + ","
                                            + orderidjson.substring(1, orderidjson.length() - 1) + ","
                                            + leadidjson.substring(1, leadidjson.length() - 1) + "}";

                                    Log.i("json1", json);
                                    Log.i("json", leadidjson);


                                    // for getting number of orders
                                    int ordernumbe = orderidarray_order.size();
                                    // for getting number of leads
                                    int leadnumber = leadidArray_lead.size();

                                    // The counts come from the field lists last loaded for
                                    // display, not from dblist or dblist1.
                                    String leadnumberstr = String.valueOf(leadnumber);
                                    String ordernumberstr = String.valueOf(ordernumbe);


                                    // An empty payment list prints as "[]", which reduces to "",
                                    // choosing the "0" total.
                                    String result = receivedamountArrsy_payment.toString().replace("[", "").replace("]", "").replace(",", "").trim();

                                   if(!result.equals("")) {

                                       // Example: ["100", "50.5"] parses to 100.0 and 50.5, so sum
                                       // ends at 150.5 and Total_string is "150.5". Total_string
                                       // is reassigned on each pass, so it holds the full sum
                                       // after the last one.
                                       ArrayList<Double> myList1 = getIntegerArray(receivedamountArrsy_payment);
                                       double sum = 0;
                                       for(int i = 0; i < myList1.size(); i++){

                                           sum += myList1.get(i);
                                           Total_string = String.valueOf(sum);

                                           Log.i("totallll",Total_string);
                                       }

                                   }else {

                                       Total_string = "0";

                                   }

                                    Log.i("leadnumberstr", leadnumberstr);

                                    // The report is stored with sync status "0", together with the
                                    // merged JSON, the bracketed signature name, both id
                                    // fragments, both counts and the total.
                                    db.InsertWorkReportforsales(prefs.getUSERID(), str_dateforworkreport, json, sign_image_name.toString(), descrption, "0", orderidjson, leadidjson, ordernumberstr, leadnumberstr,Total_string);

                                    Log.i("alexlastnew", prefs.getUSERID());
                                    Log.i("alexlastnew", str_dateforworkreport);
                                    Log.i("alexlastnew", json);
                                    Log.i("alexlastnew", sign_image_name.toString());
                                    Log.i("alexlastnew", descrption);


                                    List dbforsales = db.getworkreportforsales(prefs.getUSERID(), str_dateforworkreport);

                                    Log.i("alexlastnew", "" + dbforsales);


                                    // Online, the report is posted at once; the task reloads this
                                    // row by date and marks it "1" on success.
                                    if (cd.isnetAvail()) {
                                        new WorkReportTask().execute("https://reports.example/api/DailySalesReports");
                                    } else {

                                        // for  work report status
                                        db.UpdateworkreportStatus(str_dateforworkreport,prefs.getUSERID(),"0");

                                        //for lead status
                                        for(int i=0;i<leadidArray_lead.size();i++){

                                            db.UpdateworkreportStatusoflead(leadidArray_lead.get(i),prefs.getUSERID(),"1");

                                        }
                                        //for order status
                                        for(int i=0;i<orderidarray_order.size();i++){

                                            db.UpdateworkreportStatusoforder(orderidarray_order.get(i),prefs.getUSERID(),"1");

                                        }

                                        Toast.makeText(getApplicationContext(), "Work report saved successfully", Toast.LENGTH_SHORT).show();
                                        // Finishing and starting the same intent reloads the
                                        // screen, so the new report shows in the list.
                                        Intent intent = getIntent();
                                        finish();
                                        startActivity(intent);

                                    }
                                } else {
                                    LL_OKbtn.setEnabled(true);
                                    Toast.makeText(getApplicationContext(), "Please fill the description", Toast.LENGTH_SHORT).show();

                                }
                            } else {
                                LL_OKbtn.setEnabled(true);
                                Toast.makeText(getApplicationContext(), "Please select the date", Toast.LENGTH_SHORT).show();


                            }

                        } else {
                            LL_OKbtn.setEnabled(true);
                            Toast.makeText(getApplicationContext(), "Signature is mandatory ", Toast.LENGTH_SHORT).show();


                        }

                    } else {

                        Toast.makeText(getApplicationContext(), "error in saving", Toast.LENGTH_SHORT).show();
                        LL_OKbtn.setEnabled(true);
                    }
                } else {

                    // On this path the OK button was never disabled, so it stays usable after the
                    // user syncs leads.
                    Toast.makeText(getApplicationContext(), "You have some unsynced lead details.Please sync it first and submit work report ", Toast.LENGTH_SHORT).show();

                }


                break;


            // Each section header toggles its column header and list together and swaps the label
            // between "+" and "-"; the order and lead sections below work the same way.
            case R.id.ll_paymentdetails:
                if(LL_paymentheader.getVisibility()== View.GONE){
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
                if(LL_orderheader.getVisibility()== View.GONE){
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
                if(LL_leadheader.getVisibility()==View.GONE){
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

                // Clears the drawn signature so the user can sign again before saving.
                signView.ClearCanvas();

                break;


        }

    }

    /**
     * Turns the picked date into MM-dd-yyyy text, then either fills the new-report form or filters
     * the list, depending on forstatus. monthOfYear is zero-based, so 2 with dayOfMonth 5 gives
     * "03" and "05".
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        String new_month, new_day;
        // The test uses the zero-based month, so months 0 to 9 get a leading zero; for 9 this
        // gives "010", and months 10 and 11 give "11" and "12" unpadded.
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

        // October is padded to "010" above; drop the extra zero
        if(new_month.length()==3){

            new_month= new_month.substring(1);


        }
        Log.i("date","monthOfYear"+monthOfYear);
        Log.i("date","new_month"+new_month);
       str_dateforworkreport = (new_month + "-" + new_day + "-" + year);



        // "1" means the form was opened for a new report, so the date's data is loaded into it.
        if(forstatus.equals("1")){

            ET_dateselector.setText(str_dateforworkreport);

            // Order columns 1, 10, 9, 4 and 12 as in the item click, plus 13 for the created date;
            // all six are reversed together to keep rows aligned.
            List dblist = db.get_main_orderforworkreport(prefs.getUSERID(), str_dateforworkreport);
            ordernumberArray_order = (ArrayList<String>) dblist.get(1);
            customernameArray_order = (ArrayList<String>) dblist.get(10);
            amountarray_order = (ArrayList<String>) dblist.get(9);
            deliverydateArray_order = (ArrayList<String>) dblist.get(4);
            orderidarray_order = (ArrayList<String>) dblist.get(12);

            createddateArray_order= (ArrayList<String>) dblist.get(13);


            Collections.reverse(ordernumberArray_order);
            Collections.reverse(customernameArray_order);
            Collections.reverse(amountarray_order);
            Collections.reverse(deliverydateArray_order);
            Collections.reverse(orderidarray_order);
            Collections.reverse(createddateArray_order);


            Log.i("work","" + ordernumberArray_order);
            adpater3 = new WorkReportSales_orderlist(getApplicationContext(), ordernumberArray_order,customernameArray_order,amountarray_order,deliverydateArray_order);
            LV_orderList.setAdapter(adpater3);

            // Lead columns as in the item click, plus 5 for the date; all the lists read for the
            // adapter and ids are reversed in step.
            List dblist1 = db.getLeadlistondate(prefs.getUSERID(), str_dateforworkreport);
            customerArray_lead = (ArrayList<String>) dblist1.get(0);
            companyArray_lead = (ArrayList<String>) dblist1.get(1);
            contactnoArray_lead = (ArrayList<String>) dblist1.get(2);
            sourceArray_lead = (ArrayList<String>) dblist1.get(7);
            sourceidArray_lead = (ArrayList<String>) dblist1.get(6);
            leadidArray_lead= (ArrayList<String>) dblist1.get(8);

            dateArray_lead= (ArrayList<String>) dblist1.get(5);


            Collections.reverse(customerArray_lead);
            Collections.reverse(companyArray_lead);
            Collections.reverse(contactnoArray_lead);
            Collections.reverse(sourceArray_lead);
            Collections.reverse(sourceidArray_lead);
            Collections.reverse(leadidArray_lead);




            adpater1 = new WorkReportSales_leadlistAdapter(getApplicationContext(), customerArray_lead,companyArray_lead,contactnoArray_lead,sourceArray_lead,sourceidArray_lead);
            LV_leadList.setAdapter(adpater1);



            // Payment rows come from a second call to the same order query, reversed the same way,
            // so each payment row lines up with its order row.
            List dblist2 = db.get_main_orderforworkreport(prefs.getUSERID(), str_dateforworkreport);
            ordernumberArray_payment= (ArrayList<String>) dblist2.get(1);
            customerArray_payment= (ArrayList<String>) dblist2.get(10);
            receivedamountArrsy_payment= (ArrayList<String>) dblist2.get(8);
            paymentmodeArray_payment= (ArrayList<String>) dblist2.get(6);
            paymentmodeidArray_payment= (ArrayList<String>) dblist2.get(11);


            Collections.reverse(ordernumberArray_payment);
            Collections.reverse(customerArray_payment);
            Collections.reverse(receivedamountArrsy_payment);
            Collections.reverse(paymentmodeArray_payment);
            Collections.reverse(paymentmodeidArray_payment);


            Log.i("work","" + ordernumberArray_order);
            adapter2=new WorkReportSales_paymentlistAdapter(getApplicationContext(), ordernumberArray_payment, customerArray_payment, receivedamountArrsy_payment, paymentmodeidArray_payment, paymentmodeArray_payment);

            LV_paymentList.setAdapter(adapter2);



        }else {
            // The lists currently bound to the adapter are emptied, then replaced with the date's
            // columns 3 to 6 of the stored report (date, order count, lead count, total); these
            // are not reversed.
            dateArray_worklist.clear();
            ordernoArray_worklist.clear();
            leadnoArray_worklist.clear();
            totalArray_worklist.clear();
            List dblistworklist = db.getworkreportforsales(prefs.getUSERID(), str_dateforworkreport);
            String worklistText = dblistworklist.toString().replace("[", "").replace("]", "").replace(",", "").trim();
            dateArray_worklist = (ArrayList<String>) dblistworklist.get(3);
            ordernoArray_worklist = (ArrayList<String>) dblistworklist.get(4);
            leadnoArray_worklist = (ArrayList<String>) dblistworklist.get(5);
            totalArray_worklist = (ArrayList<String>) dblistworklist.get(6);



            adpater = new WorkReportSalesAdapter(getApplicationContext(), dateArray_worklist, ordernoArray_worklist, leadnoArray_worklist,totalArray_worklist);
            LV_worklist.setAdapter(adpater);

        }

    }


    /**
     * Gives today's date from the device clock in the same MM-dd-yyyy pattern onDateSet builds.
     */
    public String getDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
        String currentDateandTime = sdf.format(new Date());
        Log.i("date",currentDateandTime);

        return currentDateandTime;
    }

    /**
     * Current time in milliseconds since the epoch as decimal text, used as the signature file
     * name stem.
     */
    public String getMilliseconds() {

        long time = System.currentTimeMillis();

        return String.valueOf(time);


    }

    /**
     * Opens the picker preset to today; since this activity is the listener, the result arrives in
     * onDateSet. Calendar.MONTH is zero-based, matching what onDateSet expects.
     */
    private void calender_dialogue() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                WorkReportSales.this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH), // Initial month selection
                now.get(Calendar.DAY_OF_MONTH) // Initial day selection
        );
        dpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
        dpd.show(getFragmentManager(), "Datepickerdialog");


    }

    /**
     * Looks up the file in the app's folder on external storage; when it is absent nothing changes
     * and the view keeps any bitmap it already showed.
     */
    public void loadImagetoImageView(String image) {

        File imgFile = new File(Environment.getExternalStorageDirectory() + "/TrackonPro", image);

        if (imgFile.exists()) {

            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

            ExpSignImage.setImageBitmap(myBitmap);


        }
    }

    /**
     * Builds {"DSRO":[{"OR_id":..},..]} with one object per row. The loop runs over the size of
     * column 0 but reads column 12, so both must be the same length. Example: ids "7" and "9" give
     * {"DSRO":[{"OR_id":"7"},{"OR_id":"9"}]}; no rows give {"DSRO":[]}, which still merges into
     * the request body.
     */
    public String OrderID_Json(ArrayList<List> mylist) {

        JSONArray Jarray = new JSONArray();
        JSONObject rootObj;


        for (int i = 0; i < mylist.get(0).size(); i++) {
            JSONObject jObj = new JSONObject();

            try {
                // A JSONException on one row is printed and that row is left out of the array.
                jObj.put("OR_id", mylist.get(12).get(i));
                Jarray.put(jObj);

                Log.i("OrderID", Jarray.toString());


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        rootObj = new JSONObject();
        try {
            rootObj.put("DSRO", Jarray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return (rootObj.toString());

    }
    /**
     * Same shape as OrderID_Json, reading lead ids from column 8 under the key "DSRL", each item
     * keyed "LC_id".
     */
    public String LeadID_Json(ArrayList<List> mylist) {

        JSONArray Jarray = new JSONArray();
        JSONObject rootObj;

        for (int i = 0; i < mylist.get(0).size(); i++) {
            JSONObject jObj = new JSONObject();

            try {
                jObj.put("LC_id", mylist.get(8).get(i));
                Jarray.put(jObj);
                Log.i("LeadID", Jarray.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        rootObj = new JSONObject();
        try {
            rootObj.put("DSRL", Jarray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return (rootObj.toString());

    }

    /**
     * Wraps the description, date, company id and user id from prefs in one object under "DSR",
     * e.g. {"DSR":{"DSR_Description":"..","DSR_Date":"03-05-..","Com_Id":..,"Use_Id":..}}.
     */
    public String CreateJsonwork(String descrition, String date) {

        JSONObject jObj = new JSONObject();

        JSONObject manJson = new JSONObject();
        try {
            manJson.put("DSR_Description", descrition);
            manJson.put("DSR_Date", date);
            manJson.put("Com_Id", prefs.getCOMPANYID());
            manJson.put("Use_Id", prefs.getUSERID());

            jObj.put("DSR", manJson);
            Log.i("OrderNote", jObj.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return (jObj.toString());

    }

    /**
     * Sends one multipart POST holding the JSON as text part "DSRViewModel" and at most one image,
     * then returns the response body as text. Any exception is printed and "" is returned. The
     * call blocks, so it is made from doInBackground, since Android rejects network calls on the
     * main thread.
     */
    public String uploadMultipart(String url, String json, ArrayList<String> imagePath) {
        String result = "";

        // The boundary is a run of dashes plus the current milliseconds; it is set again after the
        // image part with the same value.
        String boundary = "-------------" + System.currentTimeMillis();
        Log.i("dbdataa", "inside 3 parameter " + imagePath + " :  " + imagePath);
        try {
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(url);

            MultipartEntityBuilder entityBuilder = MultipartEntityBuilder.create();
            entityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);


            entityBuilder.addTextBody("DSRViewModel", json);
            entityBuilder.setBoundary(boundary);

            // for sign image

            if (imagePath.size() != 0) {
                // Only the first name in the list is sent, read from the app's folder, with the
                // file name used as both the part name and the file name.
                File fileSign = new File(Environment.getExternalStorageDirectory() + "/TrackonPro/" + imagePath.get(0).trim());
                entityBuilder.addBinaryBody(
                        fileSign.getName(),
                        fileSign,
                        ContentType.create("image/jpeg"),
                        imagePath.get(0).trim()
                );
                entityBuilder.setBoundary(boundary);
            }


            Log.i("dbdataa", "sizeeeee sign " + imagePath.size());
            HttpEntity entity = entityBuilder.build();

            post.setEntity(entity);

            HttpResponse response = client.execute(post);
            HttpEntity httpEntity = response.getEntity();
            // The whole response body is read into a String; this is what the tasks parse as JSON.
            result = EntityUtils.toString(httpEntity);
            Log.i("dbdataa", result);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result.toString();

    }

    /**
     * Creates the app folder if needed and writes body to fileName plus ".txt", replacing any
     * earlier content. getBytes() uses the platform default charset, and IOExceptions are only
     * printed.
     */
    public void writeToFile(String fileName, String body) {
        try {
            File dir = new File(Environment.getExternalStorageDirectory() + "/TrackonPro");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File myFile = new File(dir, fileName + ".txt");
            if (!myFile.exists()) {
                myFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(myFile);
            fos.write(body.getBytes());
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses each entry as a double and skips entries that fail; ["10", "abc", "2.5"] gives [10.0,
     * 2.5].
     */
    private ArrayList<Double> getIntegerArray(ArrayList<String> stringArray) {
        ArrayList<Double> result = new ArrayList<Double>();
        for(String stringValue : stringArray) {
            try {
                //Convert String to Double, and store it into the list.
                result.add(Double.parseDouble(stringValue));
            } catch(NumberFormatException nfe) {
                Log.w("NumberFormat", "Parsing failed! " + stringValue + " can not be an integer");
            }
        }
        return result;
    }


    /**
     * Posts the report just saved with a spinner shown. On a "Success" reply it marks the report,
     * its leads and its orders as "1"; either way the activity closes afterwards.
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
        protected String doInBackground(String... params) {

            String response_msg = "";
            // Reloads the stored row by str_dateforworkreport: column 0 holds the JSON, 1 the
            // signature name and 2 the description. Only the first row's JSON is sent.
            List dbforsales = db.getworkreportforsales(prefs.getUSERID(), str_dateforworkreport);
             JsonArrayfromdb = (ArrayList<String>) dbforsales.get(0);
             signimageArrayfromdb = (ArrayList<String>) dbforsales.get(1);
            descriptionArrayfromdb = (ArrayList<String>) dbforsales.get(2);


            String rep = dbforsales.get(0).toString().replace("[", "");
            String rep1 = rep.replace("]", "");

            Log.i("array",((ArrayList<String>) dbforsales.get(0)).get(0).toString());


            // The stored "[12345.jpg]" becomes ["12345.jpg"]; a stored "[]" splits to [""], and
            // removing "" leaves an empty list, so no image part is added.
            String replace = dbforsales.get(1).toString().replace("[", "");
            String replace1 = replace.replace("]", "");
            ArrayList<String> mysignimgList = new ArrayList<String>(Arrays.asList(replace1.split(",")));
            mysignimgList.remove(""); // an empty column gives one empty name

            Log.i("alexlast", "" + mysignimgList);

            String jsonStr = uploadMultipart(params[0], ((ArrayList<String>) dbforsales.get(0)).get(0).toString(), mysignimgList);
            Log.i("jsonStr", jsonStr);

            // The reply must be a JSON object with "DailySalesReport" and "Date". An empty or
            // non-JSON reply, or a missing key, throws JSONException, which is caught;
            // response_msg then stays "" and onPostExecute reports failure.
            if (jsonStr != null) {
                try {

                    JSONObject jsonObj = new JSONObject(jsonStr);
                    response_msg = jsonObj.getString("DailySalesReport");
                    String date_1 = jsonObj.getString("Date");

                    if (response_msg.equals(("Success"))) {

                        // Updates use the local date and the id lists loaded into the form, not
                        // the Date from the reply.
                        db.UpdateworkreportStatus(str_dateforworkreport, prefs.getUSERID(), "1");
                        Log.i("jtedd",str_dateforworkreport);

                        //for updating lead status
                        for(int i=0;i<leadidArray_lead.size();i++){

                            db.UpdateworkreportStatusoflead(leadidArray_lead.get(i),prefs.getUSERID(),"1");
                            Log.i("jtedd",leadidArray_lead.get(i));

                        }
                        //for updating order status
                        for (int i = 0; i < orderidarray_order.size(); i++) {


                           db.UpdateworkreportStatusoforder(orderidarray_order.get(i), prefs.getUSERID(), "1");
                            Log.i("jtedd",orderidarray_order.get(i));


                        }

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }
            Log.i("dbdataa", "" + params[0]);
            Log.i("dbdataa", "" + json);
            Log.i("dbdataa", "signed  " + mysignimgList);
            Log.i("dbdataa", "" + jsonStr);

            String compactJson = jsonStr.replaceAll("\\s+", "");
            Log.i("dbdataa", compactJson);



            // The raw message is returned; only an exact "Success" counts as success in
            // onPostExecute.
            return response_msg;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            // Do nothing
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread. The activity closes in both cases, so a failed report keeps
            // status "0" and is posted again only from the sync menu.
            dialog.dismiss();
            if (result.equals("Success")) {

                Toast.makeText(getApplicationContext(), "Work report updated successfully", Toast.LENGTH_SHORT).show();
                finish();

            } else {
                Toast.makeText(getApplicationContext(), "Sorry, Work report not updated.Please try again !", Toast.LENGTH_SHORT).show();
                finish();

            }
        }


    }

    /**
     * Reloads every saved report like initializeviews does, reversing the four columns in step,
     * rebinds the adapter and stops the pull-to-refresh spinner.
     */
    public void refreshListView(){
        dateArray_worklist.clear();
        dateArray_worklist.clear();
        dateArray_worklist.clear();
        dateArray_worklist.clear();
        List dblistworklist = db.getallworkreportforsales(prefs.getUSERID());
        String worklistText = dblistworklist.toString().replace("[", "").replace("]", "").replace(",", "").trim();
        dateArray_worklist = (ArrayList<String>) dblistworklist.get(0);
        ordernoArray_worklist = (ArrayList<String>) dblistworklist.get(1);
        leadnoArray_worklist = (ArrayList<String>) dblistworklist.get(2);
        totalArray_worklist = (ArrayList<String>) dblistworklist.get(3);


        Collections.reverse(dateArray_worklist);
        Collections.reverse(ordernoArray_worklist);
        Collections.reverse(leadnoArray_worklist);
        Collections.reverse(totalArray_worklist);

        adpater = new WorkReportSalesAdapter(getApplicationContext(), dateArray_worklist, ordernoArray_worklist, leadnoArray_worklist,totalArray_worklist);
        LV_worklist.setAdapter(adpater);

        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Posts each report still at status "0" in turn, with no progress dialog, and reports success
     * only if every post succeeds.
     */
    private class WorkReportTaskSync extends AsyncTask<String, Void, String> {

        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {

            String response_msg = "";
            // Sync rows use column 0 for the JSON, 1 for the bracketed signature name and 3 for
            // the date.
            List<List> dblistworksync = db.getworkreportforsalessync(prefs.getUSERID(),"0");
            int synced = 0;


            for (int i = 0; i < dblistworksync.get(0).size(); i++){

                List Dbdata = dblistworksync.get(0);
                if (Dbdata.size() != 0) {
                    String date_1 = dblistworksync.get(3).get(i).toString();
                    String Json = dblistworksync.get(0).get(i).toString();
                    String replace = dblistworksync.get(1).get(i).toString().replace("[", "");
                    String replace1 = replace.replace("]", "");
                    ArrayList<String> mysignimgList = new ArrayList<String>(Arrays.asList(replace1.split(",")));
                    mysignimgList.remove(""); // an empty column gives one empty name

                    // Each row is sent on its own; one failed post does not stop the rest.
                    String jsonStr = uploadMultipart1("https://reports.example/api/DailySalesReports", Json, mysignimgList);

                    Log.i("jsonstrsy",jsonStr);

                    if (jsonStr != null) {
                        try {

                            JSONObject jsonObj = new JSONObject(jsonStr);
                            response_msg = jsonObj.getString("DailySalesReport");
                            // Updates are keyed on the Date returned in the reply, and leads and
                            // orders are marked by that date rather than by id.
                            String res_date = jsonObj.getString("Date");

                            if (response_msg.equals("Success")) {

                                db.UpdateworkreportStatus(res_date, prefs.getUSERID(), "1");
                                db.UpdateworkreportStatusofleadwithdate(res_date, prefs.getUSERID(), "1");
                                db.UpdateworkreportStatusoforderwithdate(res_date, prefs.getUSERID(), "1");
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


            // Example: three unsynced rows with two successes gives "Failed"; with zero rows, 0
            // equals 0 gives "Success", though the menu handler only starts the task when rows
            // exist.
            return synced == dblistworksync.get(0).size() ? "Success" : "Failed";
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            // Do nothing
        }

        @Override
        protected void onPostExecute(String result) {
            // Only a toast is shown; the list is not refreshed here.
            if (result.equals("Success")) {

                Toast.makeText(getApplicationContext(), "Work report sync successfully", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(getApplicationContext(), "Sorry, Work report not updated.Please try again !", Toast.LENGTH_SHORT).show();

            }
        }


    }

    /**
     * Builds the same request as uploadMultipart, a "DSRViewModel" text part plus at most the
     * first image, but does not log the response body. Any exception is printed and "" is
     * returned.
     */
    public String uploadMultipart1(String url, String json, ArrayList<String> imagePath) {
        String result = "";

        String boundary = "-------------" + System.currentTimeMillis();
        Log.i("dbdataa", "inside 3 parameter " + imagePath + " :  " + imagePath);
        try {
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(url);

            MultipartEntityBuilder entityBuilder = MultipartEntityBuilder.create();
            entityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);


            entityBuilder.addTextBody("DSRViewModel", json);
            entityBuilder.setBoundary(boundary);

            // for sign image

            if (imagePath.size() != 0) {
                File fileSign = new File(Environment.getExternalStorageDirectory() + "/TrackonPro/" + imagePath.get(0).trim());
                entityBuilder.addBinaryBody(
                        fileSign.getName(),
                        fileSign,
                        ContentType.create("image/jpeg"),
                        imagePath.get(0).trim()
                );
                entityBuilder.setBoundary(boundary);
            }


            Log.i("dbdataa", "sizeeeee sign " + imagePath.size());
            HttpEntity entity = entityBuilder.build();


            post.setEntity(entity);

            HttpResponse response = client.execute(post);
            HttpEntity httpEntity = response.getEntity();
            result = EntityUtils.toString(httpEntity);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result.toString();

    }
}
