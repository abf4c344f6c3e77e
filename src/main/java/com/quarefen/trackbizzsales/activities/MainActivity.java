/*
 * Runs the app's home screen: a grid of eight tiles that open other screens, a navigation drawer,
 * and a banner that counts locally stored records not yet uploaded. onCreate counts pending rows
 * through DbHelper queries. When a connection is found, it queues AsyncTask subclasses that
 * download master lists into local tables and upload pending attendance, location, expense, lead
 * and work report rows. Each upload task sends JSON or a multipart body, and for each item the
 * server reports as successful it marks the matching local row with sync status "1", so later
 * counts skip that row. Two dialogs let the user choose categories to sync by hand. Logout
 * contacts the server first, and only a "Success" message clears the session, stops the location
 * service and opens the login screen.
 */
package com.quarefen.trackbizzsales.activities;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.animation.FlipEnter.FlipVerticalSwingEnter;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.gc.materialdesign.views.CheckBox;
import com.quarefen.trackbizzsales.R;
import com.quarefen.trackbizzsales.adapter.GridMenuAdapter;
import com.quarefen.trackbizzsales.customViews.ConnectionDetector;
import com.quarefen.trackbizzsales.customViews.PrefManager;
import com.quarefen.trackbizzsales.database.DbHelper;
import com.quarefen.trackbizzsales.fragments.FragmentDrawer;
import com.meltarex.trackon_pro_sales.fragments.HomeFragment;
import com.quarefen.trackbizzsales.json.ServiceHandler;
import com.quarefen.trackbizzsales.json.SyncData;
import com.quarefen.trackbizzsales.location.GetLocation;
import com.quarefen.trackbizzsales.services.MyLocationService;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home activity. It implements the drawer listener so that FragmentDrawer can report item taps to
 * onDrawerItemSelected. Most of its work is done by inner AsyncTask classes that share this
 * activity's fields: the PrefManager for user and company IDs, the DbHelper for local tables, and
 * the dialog and list fields that the tasks write to from doInBackground or onPostExecute.
 */
public class MainActivity extends ActionBarActivity implements FragmentDrawer.FragmentDrawerListener {

    ArrayList<String> L_O_G;
    ArrayList<String> U_S_ID;
    private Toolbar mToolbar;
    ArrayList<String> date;
    /**
     * loc, travel1, travel2, work, attennum and lead each hold the first column of one
     * pending-record query. onCreate and onRestart refresh them, and the sum of their sizes is the
     * number shown in the unsynced-data banner.
     */
    ArrayList<String> loc;
    ArrayList<String> travel1;
    ArrayList<String> travel2;
    ArrayList<String> work;
    /**
     * Parallel lists filled by Get_country. For each pair, index i in a name list matches index i
     * in the code list beside it; for example, countryname_frm_country.get(2) belongs with
     * countrycode_frm_country.get(2). They are activity fields, so values from every Get_country
     * run in this instance are kept together.
     */
    ArrayList<String> countrycode_frm_country = new ArrayList<>(), countryname_frm_country = new ArrayList<>(),
            cityname_frm_city = new ArrayList<>(), citycode_frm_scity = new ArrayList<>(),
            countrycode_frm_state = new ArrayList<>(), statename_frm_state = new ArrayList<>(),
            statecode_frm_state = new ArrayList<>(), statecode_frm_city = new ArrayList<>();
    PrefManager prefs;
    //user data sync
    ArrayList<String> attennum;
    ArrayList<String> lead;
    ArrayList<String> comment;
    ArrayList<String> ussid4;
    /**
     * Tile labels. Their order must match the position branches in the grid's onItemClick and the
     * image order in prgmImages; for example, index 4 is "CUSTOMERS", which opens
     * CustomerActivity.
     */
    public static String[] prgmNameList = {"MY ATTENDANCE", "MY EXPENSE", " MY LOCATION", "LEAD LIST", "CUSTOMERS", "ORDER NOTE", "PRODUCTS", "WORK REPORT"};
    /**
     * Icons, one per label in prgmNameList and in the same order; both arrays have eight entries
     * and are handed together to GridMenuAdapter.
     */
    public static int[] prgmImages = {R.mipmap.attendence, R.mipmap.travel_claim, R.mipmap.location_map, R.mipmap.invoice,
            R.mipmap.customers, R.mipmap.task_nd_schedules, R.mipmap.delivery_records, R.mipmap.inventory};
    ConnectionDetector cd;
    String usidstr;
    String text = "";
    /**
     * Selected tracking interval, held as text so it can go straight to InsertInterval.
     * settings_dialogue seeds it from the saved value, and the radio group overwrites it with
     * "15", "30", "60", or "5" for the live-track option.
     */
    String TimeInterval = "";
    String log_number, usid11;
    String message;
    String countryid_strng, stateid_strng;
    /**
     * Kept as fields, not locals, because handlers and SyncTask.onPostExecute dismiss them after
     * the method that built them has returned.
     */
    Dialog dialog_sync, dialog_sync1;
    Handler handler = new Handler();
    /**
     * inc is the index into U_S_ID that StatusTask.onPostExecute reads. It advances by one after
     * each completed StatusTask, whatever the result.
     */
    int inc = 0, inc1 = 0;
    /**
     * Filled from IncompleteStatustableSynctask's background thread with the same ids and names it
     * writes to the local table. They are created in onCreate, before that task is queued.
     */
    ArrayList<String> wrk_sts_id, wrk_sts_name;
    TextView sync_tv;
    LinearLayout sync_ll;
    ImageButton syn_btn;
    /**
     * Builds the JSON bodies for attendance, location and both expense uploads. It is created once
     * in onCreate and shared by every sync path.
     */
    SyncData sync_data;
    GridViewWithHeaderAndFooter menu_items;
    private FragmentDrawer drawerFragment;
    DbHelper db;
    /**
     * Leadid, appid and message are overwritten for each element of Lead's server response, so
     * after a run they hold the values from the last element.
     */
    String Leadid, commentstr, datestr, appid, logstr;
    /**
     * Log tags shared by the expense and work report sync code and by uploadMultipart; TAG2 marks
     * response bodies.
     */
    String TAG = "sync work report",
            TAG2 = "sync work report resp";
    /**
     * Paired by index: leadidArray.get(i) is the server id for the local lead whose app id is
     * appidArray.get(i). As activity fields they keep growing across Lead runs, and
     * Lead.onPostExecute uses their emptiness to decide whether to show its success toast.
     */
    ArrayList<String> leadidArray = new ArrayList<>();
    ArrayList<String> appidArray = new ArrayList<String>();

    TextView gridlogo;
    int progressStatus = 0;

    /**
     * Used only to delay drawer navigation; it is created on the main thread in onCreate, so its
     * posted runnables run on the main thread.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The PrefManager, DbHelper and ConnectionDetector must exist before the pending-count
        // queries and the queued tasks below, which all use them.
        prefs = new PrefManager(this);
        db = new DbHelper(this);
        cd = new ConnectionDetector(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mHandler = new Handler();
        sync_data = new SyncData(MainActivity.this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The drawer fragment comes from the layout, so setUp must run after setContentView.
        // Registering this activity as listener routes drawer taps to onDrawerItemSelected.
        drawerFragment = (FragmentDrawer)
                getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);
        drawerFragment.setDrawerListener(this);
        // These must be non-null before IncompleteStatustableSynctask is queued later in onCreate,
        // because that task appends to them.
        wrk_sts_id = new ArrayList<>();
        wrk_sts_name = new ArrayList<>();
        sync_tv = (TextView) findViewById(R.id.sync_tv);
        sync_ll = (LinearLayout) findViewById(R.id.sync_ll);
        syn_btn = (ImageButton) findViewById(R.id.syn_btn);
        menu_items = (GridViewWithHeaderAndFooter) findViewById(R.id.gridView1);
        // Adds the header that shows the company name above the tiles, then attaches the adapter
        // that draws the eight tiles from the two static arrays.
        setGridViewHeaderAndFooter();
        menu_items.setAdapter(new GridMenuAdapter(getApplicationContext(), prgmNameList, prgmImages));
        // Maps a tile position to a screen: 0 attendance, 1 expense, 2 location, 3 lead list, 4
        // customers, 5 order note, 6 products, 7 work report. Any other position does nothing.
        menu_items.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (position == 0) {
                    Intent in = new Intent(getApplicationContext(), AttendenceActivity.class);
                    startActivity(in);
                } else if (position == 1) {
                    Intent in = new Intent(getApplicationContext(), TravelClaimActivitytest.class);
                    startActivity(in);
                } else if (position == 2) {
                    Intent in = new Intent(getApplicationContext(), LocationActivity.class);
                    startActivity(in);
                } else if (position == 3) {
                    Intent in = new Intent(getApplicationContext(), Leadlistnew.class);
                    startActivity(in);
                } else if (position == 4) {
                    Intent in = new Intent(getApplicationContext(), CustomerActivity.class);
                    // Passes the text "true" rather than a boolean, so the receiving screen must
                    // read it as a string extra.
                    in.putExtra("enable", "true");
                    startActivity(in);
                } else if (position == 5) {
                    Intent in = new Intent(getApplicationContext(), OrderNoteActivity.class);
                    startActivity(in);
                } else if (position == 6) {
                    Intent in = new Intent(getApplicationContext(), Products.class);
                    startActivity(in);
                } else if (position == 7) {
                    Intent in = new Intent(getApplicationContext(), WorkReportSales.class);
                    startActivity(in);
                }

            }
        });
        syn_btn = (ImageButton) findViewById(R.id.syn_btn);

        //unsync data alert popup in screen
        //unsynced data
        List dblistSyncAttendance3 = db.SyncAttendance(prefs.getUSERID());
        List dblisttravelclaim13 = db.SyncTravelclaim(prefs.getUSERID(), "Travel Expense");
        List dblistSynclocation3 = db.Synclocation(prefs.getUSERID());
        List dblisttravelclaim23 = db.SyncTravelclaim(prefs.getUSERID(), "Daily Expense");
        List dblistworksync = db.getworkreportforsalessync(prefs.getUSERID(), "0");
        List dblistLeadlist2 = db.SyncLeadlist(prefs.getUSERID(), "0");

        // The raw lists are cast to string lists. Taking get(0) assumes each query returns at
        // least one column, even when it has no rows.
        attennum = (ArrayList<String>) dblistSyncAttendance3.get(0);
        loc = (ArrayList<String>) dblistSynclocation3.get(0);
        travel1 = (ArrayList<String>) dblisttravelclaim13.get(0);
        travel2 = (ArrayList<String>) dblisttravelclaim23.get(0);
        work = (ArrayList<String>) dblistworksync.get(0);
        lead = (ArrayList<String>) dblistLeadlist2.get(0);

        Log.i("atte", "dblistSyncAttendance3" + attennum);
        Log.i("atte", "dblisttravelclaim13" + loc);
        Log.i("atte", "dblistSynclocation3" + travel1);
        Log.i("atte", "dblisttravelclaim23" + travel2);
        Log.i("atte", "dblistSyncWorkReport3" + work);

        // Row counts per category. For example, 2 attendance rows, 1 travel expense row and 3 work
        // report rows give total 6, and the banner reads "You have 6 unsynced data".
        int count1 = attennum.size();
        int count2 = loc.size();
        int count3 = travel1.size();
        int count4 = travel2.size();
        int count5 = work.size();
        int count6 = lead.size();

        int total = count1 + count2 + count3 + count4 + count5 + count6;
        Log.i("atte", "dblistSyncAttendance3" + count1);
        Log.i("atte", "dblisttravelclaim13" + count2);
        Log.i("atte", "dblistSynclocation3" + count3);
        Log.i("atte", "dblisttravelclaim23" + count4);
        Log.i("atte", "dblistSyncWorkReport3" + count5);

        Log.i("atte", "dblistSyncWorkReport3" + total);

        // Emptiness test by text. A result with only empty columns, such as "[[], [], []]", loses
        // its brackets and commas and leaves spaces that trim removes, giving "". Any stored value
        // leaves non-empty text.
        String un1 = dblistSyncAttendance3.toString().replace("[", "").replace("]", "").replace(",", "").trim();
        String un2 = dblisttravelclaim13.toString().replace("[", "").replace("]", "").replace(",", "").trim();
        String un3 = dblistSynclocation3.toString().replace("[", "").replace("]", "").replace(",", "").trim();
        String un4 = dblisttravelclaim23.toString().replace("[", "").replace("]", "").replace(",", "").trim();
        String un5 = dblistworksync.toString().replace("[", "").replace("]", "").replace(",", "").trim();
        String un6 = dblistLeadlist2.toString().replace("[", "").replace("]", "").replace(",", "").trim();


        // The banner is hidden only when all six categories are empty; otherwise it shows the
        // summed row count.
        if (un1.equals("") && un2.equals("") && un3.equals("") && un4.equals("") && un5.equals("") && un6.equals("")) {
            sync_ll.setVisibility(View.GONE);

        } else {
            sync_ll.setVisibility(View.VISIBLE);
            sync_tv.setText("You have " + total + " unsynced data");
        }


        // Tapping the banner queries the tables again, because rows may have changed since
        // onCreate. It hides the banner and opens the category dialog with each box preset. The
        // dialog's cancel button makes the banner visible again.
        sync_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (cd.isnetAvail()) {
                    sync_ll.setVisibility(View.GONE);

                    // Same six queries as in onCreate, repeated so the flags reflect the database
                    // at the moment of the tap.
                    List dblistSyncAttendance3 = db.SyncAttendance(prefs.getUSERID());
                    List dblisttravelclaim13 = db.SyncTravelclaim(prefs.getUSERID(), "Travel Expense");
                    List dblistSynclocation3 = db.Synclocation(prefs.getUSERID());
                    List dblisttravelclaim23 = db.SyncTravelclaim(prefs.getUSERID(), "Daily Expense");
                    List dblistSyncWorkReport3 = db.getworkreportforsalessync(prefs.getUSERID(), "0");
                    List dblistLeadlist3 = db.SyncLeadlist(prefs.getUSERID(), "0");
                    Log.i("atte", "dblistSyncAttendance3" + dblistSyncAttendance3);
                    Log.i("atte", "dblisttravelclaim13" + dblisttravelclaim13);
                    Log.i("atte", "dblistSynclocation3" + dblistSynclocation3);
                    Log.i("atte", "dblisttravelclaim23" + dblisttravelclaim23);
                    Log.i("atte", "dblistSyncWorkReport3" + dblistSyncWorkReport3);


                    String un1 = dblistSyncAttendance3.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                    String un2 = dblisttravelclaim13.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                    String un3 = dblistSynclocation3.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                    String un4 = dblisttravelclaim23.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                    String un5 = dblistSyncWorkReport3.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                    String un6 = dblistLeadlist3.toString().replace("[", "").replace("]", "").replace(",", "").trim();

                    // One flag per category, "1" when it has pending rows and "0" when it has
                    // none. They are passed to sync_dialogue2 in this order: attendance, travel
                    // expense, location, daily expense, work report, lead.
                    String pos1, pos2, pos3, pos4, pos5, pos6;

                    if (!un1.equals("")) {
                        pos1 = "1";

                    } else {
                        pos1 = "0";
                    }

                    if (!un2.equals("")) {
                        pos2 = "1";

                    } else {
                        pos2 = "0";
                    }
                    if (!un3.equals("")) {
                        pos3 = "1";

                    } else {
                        pos3 = "0";
                    }
                    if (!un4.equals("")) {
                        pos4 = "1";

                    } else {
                        pos4 = "0";
                    }
                    if (!un5.equals("")) {
                        pos5 = "1";

                    } else {
                        pos5 = "0";
                    }

                    if (!un6.equals("")) {
                        pos6 = "1";

                    } else {
                        pos6 = "0";
                    }

                    sync_dialogue2(pos1, pos2, pos3, pos4, pos5, pos6);

                } else {
                    Toast.makeText(getApplicationContext(), "No internet connectivity", Toast.LENGTH_LONG).show();
                }


            }
        });
        // The "can_sync" extra, set by whichever screen started this one, triggers a download of
        // the call status table for the company.
        Intent intent = getIntent();
        if (intent.hasExtra("can_sync")) {
            new StatustableSynctask().execute("http://app.fieldsales.example/api/CALLSTATUS?id=" + prefs.getCOMPANYID());
        }
        // With a connection, master lists are downloaded and each category that has pending rows
        // is uploaded automatically. On API 11 and later, AsyncTask.execute runs tasks one at a
        // time in the order they are queued here.
        if (cd.isConnectingToInternet())

        {


            // Master data for countries, states and cities, then lead sources for the company.
            // Both tasks write into local tables and show no UI.
            new Get_country().execute("http://app.fieldsales.example/api/Masters");
            new Get_Customertype().execute("http://app.fieldsales.example/api/LeadlistsAPI?Com_id=" + prefs.getCOMPANYID());

            List dblistSyncAttendance = db.SyncAttendance(prefs.getUSERID());
            String sa = dblistSyncAttendance.toString().replace("[", "").replace("]", "").replace(",", "").trim();
            if (!sa.equals("")) {
                // The attendance JSON is built on the main thread, before the task starts. The
                // third argument, "Attendance", tells SyncTask which table to update and is also
                // the word used in its toast.
                String Attendancejson = sync_data.AttendanceJson((ArrayList<List>) dblistSyncAttendance);
                Log.i("bbbb", Attendancejson);
                new SyncTask().execute("https://app.fieldsales.example/api/Synchronize", Attendancejson, "Attendance");
            }

            List dblistSynclocation = db.Synclocation(prefs.getUSERID());
            String sl = dblistSynclocation.toString().replace("[", "").replace("]", "").replace(",", "").trim();
            if (!sl.equals("")) {
                String Locationjson = sync_data.LocationJson((ArrayList<List>) dblistSynclocation);
                Log.i("bbbb", Locationjson);
                new SyncTask().execute("https://app.fieldsales.example/api/SyncLocation", Locationjson, "Location");
            }

            String Travel_Type = "Travel Expense";
            List dblisttravelclaim = db.SyncTravelclaim(prefs.getUSERID(), Travel_Type);
            Log.i(TAG, "dbdata :" + dblisttravelclaim);

            String tc = dblisttravelclaim.toString().replace("[", "").replace("]", "").replace(",", "").trim();
            if (!tc.equals("")) {
                // The empty argument is ignored. TravelClaimSync queries the travel expense rows
                // again in the background rather than using this list.
                new TravelClaimSync().execute("");
            }

            String Travel_Type_Daily = "Daily Expense";
            List dblistdaily = db.SyncTravelclaim(prefs.getUSERID(), Travel_Type_Daily);
            Log.i(TAG, "dbdata :" + dblistdaily);
            String d = dblistdaily.toString().replace("[", "").replace("]", "").replace(",", "").trim();
            if (!d.equals("")) {
                new DailyTravelClaimSync().execute("");
            }

            List dblistLeadlist = db.SyncLeadlist(prefs.getUSERID(), "0");
            Log.i("sanueve", "" + dblistLeadlist);
            String sa1 = dblistLeadlist.toString().replace("[", "").replace("]", "").replace(",", "").trim();

            if (!sa1.equals("")) {

                // CreateJson turns the lead columns into one JSON array, and Lead posts all
                // pending leads in a single request.
                String json = CreateJson((ArrayList<List>) dblistLeadlist);
                new Lead().execute("http://app.fieldsales.example/api/LeadlistsAPI", json);
            }


            // Downloads the work report category list for the company into the local table and
            // into wrk_sts_id and wrk_sts_name.
            new IncompleteStatustableSynctask().execute("http://app.fieldsales.example/api/Work_Report/" + prefs.getCOMPANYID());


        }

        // Selects the home entry, which sets the home title.
        displayView(0);
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    private void setGridViewHeaderAndFooter() {

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View headerView = layoutInflater.inflate(R.layout.layout_header, null, false);
        TextView headerText = (TextView) headerView.findViewById(R.id.text);
        headerText.setText(prefs.getCOMPANYNAME());

        menu_items.addHeaderView(headerView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Every item is passed on to the superclass; no menu item has its own handling here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDrawerItemSelected(View view, final int position) {
        // displayView runs 250 ms after the drawer tap, on the main thread through mHandler.
        // position is final so the runnable can capture it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                displayView(position);
            }
        }, 250);
    }

    /**
     * Drawer position to action: 0 and 2 set the home title, 1 opens settings, 3 starts Help, 5
     * opens the sync dialog and 6 asks to confirm logout. Position 4 and any other value do
     * nothing.
     */
    private void displayView(int position) {
        String title = getString(R.string.app_name);

        switch (position) {
            case 0:
                new HomeFragment();
                title = getString(R.string.nav_item_home);

                break;
            case 1:
                settings_dialogue();
                break;
            case 5:
                sync_dialogue();
                break;

            case 6:
                MaterialDialog();
                break;
            case 2:
                new HomeFragment();
                title = getString(R.string.nav_item_home);

                break;
            case 3:
                Intent intent = new Intent(this, Help.class);
                startActivity(intent);
                break;

            default:
                break;


        }
    }

    //////-------------------------------------SETTINGS SCREEN-------------------------------------------

    private void settings_dialogue() {
        // Settings dialog for the tracking interval. It preselects the saved value: 15, 30 or 60
        // check their own buttons, and any other saved value, including the 5 written by the
        // live-track option, checks live tracking.
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.settingsscreen);
        Button ok = (Button) dialog.findViewById(R.id.btn_ok);
        RadioGroup rg = (RadioGroup) dialog.findViewById(R.id.rdgp_time_freqncy);
        RadioButton rb15 = (RadioButton) dialog.findViewById(R.id.rb_15);
        RadioButton rb30 = (RadioButton) dialog.findViewById(R.id.rb_30);
        RadioButton rb60 = (RadioButton) dialog.findViewById(R.id.rb_60);
        RadioButton rbLive = (RadioButton) dialog.findViewById(R.id.rb_LiveTrack);

        // Seeding TimeInterval from the saved value means pressing OK without touching the radios
        // saves the current interval again, instead of an empty value.
        int interval = getInterval();
        TimeInterval = Integer.toString(interval);
        if (interval == 15) {
            rb15.setChecked(true);

        } else if (interval == 30) {
            rb30.setChecked(true);

        } else if (interval == 60) {
            rb60.setChecked(true);

        } else {
            rbLive.setChecked(true);
        }

        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (TimeInterval.equals("")) {
                    Toast.makeText(MainActivity.this.getApplicationContext(), "Please select your frequency", Toast.LENGTH_SHORT).show();

                } else {
                    // Saves the interval for the user. The location service is then stopped and
                    // started again only if it is already running; a stopped service stays
                    // stopped.
                    db.InsertInterval(TimeInterval, prefs.getUSERID());
                    Toast.makeText(MainActivity.this.getApplicationContext(), "Changes saved successfully", Toast.LENGTH_SHORT).show();
                    //Restart the Location Service
                    if (isMyServiceRunning(MyLocationService.class)) {
                        stopService(new Intent(MainActivity.this, MyLocationService.class));

                        startService(new Intent(MainActivity.this, MyLocationService.class));

                    }
                }
                dialog.dismiss();
            }
        });
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps a radio id to the stored interval text. Live tracking stores "5". Unknown
                // ids leave TimeInterval unchanged.
                switch (checkedId) {
                    case R.id.rb_15:
                        TimeInterval = "15";

                        break;
                    case R.id.rb_30:
                        TimeInterval = "30";

                        break;
                    case R.id.rb_60:
                        TimeInterval = "60";

                        break;
                    case R.id.rb_LiveTrack:
                        TimeInterval = "5";

                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();


    }


    //////-------------------------------------SYNC SCREEN-------------------------------------------

    private void sync_dialogue() {
        // Manual sync dialog with six category boxes and a toggle that checks or clears all of
        // them.
        dialog_sync = new Dialog(MainActivity.this);
        dialog_sync.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_sync.setContentView(R.layout.syncscreen);
        // Full width and content height, centred. Clearing FLAG_DIM_BEHIND keeps the screen behind
        // the dialog undimmed.
        dialog_sync.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Window window = dialog_sync.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);

        Button ok = (Button) dialog_sync.findViewById(R.id.btn_ok);
        Button cancel = (Button) dialog_sync.findViewById(R.id.cancel);


        final CheckBox cb_attnd = (CheckBox) dialog_sync.findViewById(R.id.synattnd);
        final CheckBox cb_loc = (CheckBox) dialog_sync.findViewById(R.id.synloc);
        final CheckBox cb_travel = (CheckBox) dialog_sync.findViewById(R.id.synctravel);
        final CheckBox cb_lead = (CheckBox) dialog_sync.findViewById(R.id.synclead);
        final CheckBox cb_dailytravel = (CheckBox) dialog_sync.findViewById(R.id.syncdailytravel);
        final CheckBox cb_work = (CheckBox) dialog_sync.findViewById(R.id.syncwork);


        final ToggleButton cb_all = (ToggleButton) dialog_sync.findViewById(R.id.toggleButton);

        // The toggle copies its own state to all six boxes; changing one box afterwards does not
        // change the toggle.
        cb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                if (cb_all.isChecked()) {
                    cb_attnd.setChecked(true);
                    cb_loc.setChecked(true);
                    cb_travel.setChecked(true);
                    cb_work.setChecked(true);
                    cb_lead.setChecked(true);
                    cb_dailytravel.setChecked(true);
                } else {


                    cb_attnd.setChecked(false);
                    cb_loc.setChecked(false);
                    cb_travel.setChecked(false);
                    cb_lead.setChecked(false);
                    cb_dailytravel.setChecked(false);
                    cb_work.setChecked(false);

                }

            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Each checked category queries its table again and starts its own task, so
                // several uploads may be queued from one press. Only the attendance and location
                // branches dismiss the dialog here; SyncTask.onPostExecute also dismisses
                // dialog_sync when it finishes.
                if (cd.isConnectingToInternet()) {

                    if (cb_attnd.isCheck()) {
                        List dblistSyncAttendance = db.SyncAttendance(prefs.getUSERID());
                        String sa = dblistSyncAttendance.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                        if (!sa.equals("")) {
                            String Attendancejson = sync_data.AttendanceJson((ArrayList<List>) dblistSyncAttendance);
                            Log.i("Attedancesync", Attendancejson);
                            // "Attendance" selects UpdateAttendanceSyncStatus in SyncTask and
                            // becomes the first word of the toast.
                            new SyncTask().execute("https://app.fieldsales.example/api/Synchronize", Attendancejson, "Attendance");
                            dialog_sync.dismiss();
                        } else {
                            Toast.makeText(getApplicationContext(), "You have no attendance data to sync", Toast.LENGTH_SHORT).show();
                            dialog_sync.dismiss();
                        }
                    }
                    if (cb_lead.isCheck()) {
                        // "0" is passed the same way as in onCreate's pending-lead query, so the
                        // same rows are picked up here.
                        List dblistLeadlist = db.SyncLeadlist(prefs.getUSERID(), "0");
                        Log.i("sanueve", "" + dblistLeadlist);
                        String sa1 = dblistLeadlist.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                        if (!sa1.equals("")) {
                            String json = CreateJson((ArrayList<List>) dblistLeadlist);
                            new Lead().execute("http://app.fieldsales.example/api/LeadlistsAPI", json);
                        } else {
                            Toast.makeText(getApplicationContext(), "You have no lead list data to sync", Toast.LENGTH_SHORT).show();
                        }

                    }
                    if (cb_loc.isCheck()) {
                        List dblistSynclocation = db.Synclocation(prefs.getUSERID());
                        String sl = dblistSynclocation.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                        if (!sl.equals("")) {
                            String Locationjson = sync_data.LocationJson((ArrayList<List>) dblistSynclocation);
                            Log.i("bbbb", Locationjson);
                            // "Location" selects UpdateLocationSyncStatus in SyncTask for each
                            // App_id the server marks with status "1".
                            new SyncTask().execute("https://app.fieldsales.example/api/SyncLocation", Locationjson, "Location");
                            dialog_sync.dismiss();
                        } else {
                            Toast.makeText(getApplicationContext(), "You have no location data to sync", Toast.LENGTH_SHORT).show();
                            dialog_sync.dismiss();
                        }


                    }
                    if (cb_travel.isCheck()) {
                        String Travel_Type = "Travel Expense";
                        List dblistTravel = db.SyncTravelclaim(prefs.getUSERID(), Travel_Type);
                        Log.i(TAG, "dbdata :" + dblistTravel);
                        String tc = dblistTravel.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                        if (!tc.equals("")) {
                            new TravelClaimSync().execute("");
                        } else {
                            Toast.makeText(getApplicationContext(), "You have no travel expense data to sync", Toast.LENGTH_SHORT).show();
                        }


                    }
                    if (cb_dailytravel.isCheck()) {

                        String Travel_Type = "Daily Expense";
                        List dblistDaily = db.SyncTravelclaim(prefs.getUSERID(), Travel_Type);
                        Log.i(TAG, "dbdata :" + dblistDaily);
                        String d = dblistDaily.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                        if (!d.equals("")) {
                            new DailyTravelClaimSync().execute("");
                        } else {
                            Toast.makeText(getApplicationContext(), "You have no daily expense data to sync", Toast.LENGTH_SHORT).show();
                        }

                    }
                    // The work report box first queues any pending lead upload, then the work
                    // report upload; with serial execution, Lead runs before WorkReportTaskSync.
                    if (cb_work.isCheck()) {
                        List dblistLeadlist = db.SyncLeadlist(prefs.getUSERID(), "0");
                        Log.i("sanueve", "" + dblistLeadlist);
                        String sa1 = dblistLeadlist.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                        if (!sa1.equals("")) {

                            String json = CreateJson((ArrayList<List>) dblistLeadlist);
                            new Lead().execute("http://app.fieldsales.example/api/LeadlistsAPI", json);
                        }

                        // Only the text of the query result decides whether to start the task.
                        // WorkReportTaskSync queries the rows again itself.
                        List dblistworksync = db.getworkreportforsalessync(prefs.getUSERID(), "0");
                        String wr = dblistworksync.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                        Log.i("dblistworksync :", "" + dblistworksync);
                        if (!wr.equals("")) {

                            new WorkReportTaskSync().execute("");
                        } else {
                            Toast.makeText(getApplicationContext(), "You have no work report data to sync", Toast.LENGTH_SHORT).show();
                        }

                    }


                } else {
                    Toast.makeText(getApplicationContext(), "Internet is not available", Toast.LENGTH_SHORT).show();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog_sync.dismiss();

            }
        });
        dialog_sync.show();

    }

    /**
     * Reads the saved interval for the user. An empty result keeps the default of 15, and "30"
     * becomes 30. Integer.parseInt throws NumberFormatException on any non-numeric text.
     */
    public int getInterval() {
        String db_uid;
        int interval = 15;
        db_uid = db.getInterval(prefs.getUSERID());
        if (!db_uid.equals("")) {
            interval = Integer.parseInt(db_uid);
        }
        return interval;
    }

    private void UserLogout_dialogue() {
        // Not cancelable by back or outside taps; "Yes" sends the logout request for the current
        // user id, and "No" closes the dialog.
        new AlertDialog.Builder(MainActivity.this).setCancelable(false).setMessage("Are you sure you want to Logout?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface paramDialogInterface,
                                        int paramInt) {
                        new Logouttask().execute("http://app.fieldsales.example/api/Applogin?usrid=" + prefs.getUSERID());
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Logout confirmation with enter and exit animations. The left button ("No") cancels it, and
     * the right button ("Yes") starts Logouttask with the user id in the query.
     */
    private void MaterialDialog(){

        BaseAnimatorSet bas_in = new FlipVerticalSwingEnter();
        BaseAnimatorSet bas_out = new FadeExit();
        final MaterialDialog dialog = new MaterialDialog(MainActivity.this);

        dialog.isTitleShow(false);// 设置是否显示标题
        dialog.content("Are you sure you want to Logout?")// 设置内容
                .btnText("No", "Yes")// 设置按钮文字
                .showAnim(bas_in)//显示动画
                .dismissAnim(bas_out)//关闭动画
                .show();

        dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {
            @Override
            public void onBtnLeftClick() {
                dialog.cancel();
            }
        });

        dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
            @Override
            public void onBtnRightClick() {
                new Logouttask().execute("http://app.fieldsales.example/api/Applogin?usrid=" + prefs.getUSERID());
            }
        });


    }

    //////////user logout//////////////////

    public class Logouttask extends AsyncTask<String, Void, String> {
        /**
         * Shown from onPreExecute and dismissed in onPostExecute, so the user sees it for the
         * whole request.
         */
        ProgressDialog pDialog1;

        protected void onPreExecute() {
            pDialog1 = new ProgressDialog(MainActivity.this);
            pDialog1.setMessage("Please wait...");

            pDialog1.show();

        }

        @Override
        protected String doInBackground(String... params) {
            // Stays "" when the response is null or cannot be parsed, which sends onPostExecute to
            // the network-error toast.
            String logoutresponse = "";

            ServiceHandler sh = new ServiceHandler();

            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(params[0], ServiceHandler.GET);

            Log.i("Okayy22", "" + params[0]);
            Log.i("normal", "" + jsonStr);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    if (jsonObj != null) {
                        // getString throws JSONException when the "message" key is missing. The
                        // catch below leaves logoutresponse as "".
                        logoutresponse = jsonObj.getString("message");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            return logoutresponse;
        }

        protected void onPostExecute(String result) {
            pDialog1.dismiss();
            // Only the exact text "Success" logs out. NEW_TASK together with CLEAR_TASK removes
            // every activity in the task, so back cannot return here. The session is cleared and
            // location tracking stopped before the login screen opens.
            if (result.equals("Success")) {

                Intent in = new Intent(getApplicationContext(),
                        LoginActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                in.putExtra("EXIT", true);
                prefs.clearSession();
                // stopServices stops the service only when it is listed as running;
                // processStopService then calls stopService without checking. Calling stopService
                // on a service that is not running has no effect.
                stopServices();
                processStopService();

                startActivity(in);
                finish();
                Toast.makeText(getApplicationContext(),
                        "You are logged out successfully", Toast.LENGTH_SHORT)
                        .show();
            } else {
                Toast.makeText(getApplicationContext(),
                        "Cannot logout now Please check your network connection", Toast.LENGTH_SHORT).show();
            }
        }

        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Compares the fully qualified class name with each running service reported by
     * ActivityManager. Integer.MAX_VALUE asks for the whole list.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void stopServices() {
        if (isMyServiceRunning(MyLocationService.class)) {
            stopService(new Intent(MainActivity.this, MyLocationService.class));

        }
    }

    /**
     * Stops MyLocationService through the application context without first checking whether it
     * runs.
     */
    private void processStopService() {
        Intent intent = new Intent(getApplicationContext(),
                MyLocationService.class);

        stopService(intent);
    }

    public String getDate() {
        // Month, day and year separated by dashes, each zero-padded to its pattern width, in the
        // device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
        String currentDateandTime = sdf.format(new Date());
        Log.i("date", currentDateandTime);
        return currentDateandTime;
    }

    public String dateformatted() {
        // Adds 24-hour time with milliseconds to a year-first date, in the device's default time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return sdf.format(new Date());
    }

    /**
     * Blocking GET that reads the whole response body as a string. Only doInBackground methods
     * call it, because network calls cannot run on the main thread. Protocol and I/O failures
     * return "", and callers then fail at JSON parsing and catch JSONException.
     */
    private String makeGetRequest(String url) {
        String response2 = "";
        HttpClient client = new DefaultHttpClient();
        HttpGet request = new HttpGet(url);


        try {
            HttpResponse response = client.execute(request);

            response2 = EntityUtils.toString(response.getEntity());


            Log.d("Response of GET request", response.toString());
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return response2;
    }

    /**
     * Blocking multipart POST with a text part named "json". The first imagePath entry, trimmed,
     * becomes a JPEG part; each captured name, with all whitespace removed, becomes a file part.
     * Files are read from the TrackonPro folder on external storage. Any failure returns "".
     */
    public String uploadMultipart(String url, String json, ArrayList<String> imagePath, ArrayList<String> Captured_imagePath) {
        String result = "";
        // The boundary includes the current millisecond time, and the same value is set again
        // after each part so the whole body uses one boundary.
        String boundary = "-------------" + System.currentTimeMillis();
        Log.i(TAG, "inside multipart " + imagePath + " :  " + Captured_imagePath);
        Log.i(TAG, "inside multipart " + imagePath.size() + " :  " + Captured_imagePath.size());
        try {
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(url);
            MultipartEntityBuilder entityBuilder = MultipartEntityBuilder.create();
            entityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
            entityBuilder.addTextBody("json", json);
            entityBuilder.setBoundary(boundary);
            // The expense syncs pass an empty signature list, so for them only the captured images
            // are attached.
            if (!(imagePath.size() == 0)) {
                File file = new File(Environment.getExternalStorageDirectory() + "/TrackonPro/" + imagePath.get(0).trim());
                entityBuilder.addBinaryBody(file.getName(), file, ContentType.create("image/jpeg"), imagePath.get(0).trim());
                entityBuilder.setBoundary(boundary);
            }
            Log.i(TAG, "sizeeeee sign " + imagePath.size());
            Log.i(TAG, "sizeeeee capture " + Captured_imagePath.size());
            if (!(Captured_imagePath.size() == 0)) {
                Log.i(TAG, "insideeeeee method....");
                for (int i = 0; i < Captured_imagePath.size(); i++) {
                    try {
                        Log.i(TAG, "insideeeeee loop...." + Captured_imagePath.get(i));
                        String fileName = Captured_imagePath.get(i).toString();
                        // replaceAll removes every whitespace run, including inner ones, so "
                        // b.jpg" becomes "b.jpg" and "my b.jpg" becomes "myb.jpg".
                        String FileName = fileName.replaceAll("\\s+", "");
                        File file = new File(Environment.getExternalStorageDirectory() + "/TrackonPro/" + FileName);
                        Log.i(TAG, "insideeeeee loop...file." + file);
                        Log.i(TAG, "insideeeeee loop...fileName." + file.getName());
                        FileBody fileBody = new FileBody(file);
                        entityBuilder.addPart(file.getName(), fileBody);
                        entityBuilder.setBoundary(boundary);
                    } catch (Exception e) {
                        Log.i(TAG, "Except:: " + e.toString());
                    }
                }
            }

            HttpEntity entity = entityBuilder.build();
            post.setEntity(entity);
            HttpResponse response = client.execute(post);
            HttpEntity httpEntity = response.getEntity();
            result = EntityUtils.toString(httpEntity);
            Log.i(TAG2, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }


    /**
     * Downloads countries, states and cities in one GET and inserts each into the local tables.
     * getJSONArray throws when a key is missing; the catch then stops at that point, so rows
     * inserted before it remain and later sections are skipped.
     */
    public class Get_country
            extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog1;

        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {


            String jsonStr = "";

            jsonStr = makeGetRequest(params[0]);
            Log.i("qwerty", params[0]);
            Log.i("normal", "" + jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);


                    JSONArray countries = jsonObj.getJSONArray("Country");

                    // Parses all countries into the parallel lists first, then inserts them. The
                    // insert loop walks the name list, which grows in step with the code list.
                    for (int i = 0; i < countries.length(); i++) {
                        JSONObject c = countries.getJSONObject(i);


                        String CountId = c.getString("Cou_Id");
                        String CountName = c.getString("Cou_Name");


                        countryname_frm_country.add(CountName);
                        countrycode_frm_country.add(CountId);


                    }

                    for (int i = 0; i < countryname_frm_country.size(); i++) {
                        Log.i("getcountry", countryname_frm_country.get(i));
                        db.InsertCountry(countryname_frm_country.get(i), countrycode_frm_country.get(i));
                    }

                    JSONArray states = jsonObj.getJSONArray("State");

                    // Each state row carries its country id, and each city row its state id, so
                    // the inserted tables keep the parent link.
                    for (int i = 0; i < states.length(); i++) {
                        JSONObject c1 = states.getJSONObject(i);


                        String CountId1 = c1.getString("Cou_Id");
                        String StateId = c1.getString("Sta_Id");
                        String StateName = c1.getString("Sta_Name");

                        countrycode_frm_state.add(CountId1);
                        statename_frm_state.add(StateName);
                        statecode_frm_state.add(StateId);


                    }

                    for (int i = 0; i < countrycode_frm_state.size(); i++) {
                        Log.i("getcountry1", countrycode_frm_state.get(i));
                        db.InsertState(countrycode_frm_state.get(i), statecode_frm_state.get(i), statename_frm_state.get(i));
                    }


                    JSONArray cities = jsonObj.getJSONArray("City");

                    for (int i = 0; i < cities.length(); i++) {
                        JSONObject c2 = cities.getJSONObject(i);


                        String cityid2 = c2.getString("Cit_Id");
                        String cityname2 = c2.getString("Cit_Name");
                        String StateId2 = c2.getString("Sta_Id");

                        statecode_frm_city.add(StateId2);
                        cityname_frm_city.add(cityname2);
                        citycode_frm_scity.add(cityid2);

                    }

                    for (int i = 0; i < statecode_frm_city.size(); i++) {
                        Log.i("getcountry2", statecode_frm_city.get(i));
                        db.Insertcity(statecode_frm_city.get(i), citycode_frm_scity.get(i), cityname_frm_city.get(i));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return null;

        }

        protected void onPostExecute(String result) {

        }

        protected void onProgressUpdate(
                Void... values) {
        }
    }

    //sync attendance

    private class SyncTask extends AsyncTask<String, Integer, String> {
        /**
         * Generic upload. params[0] is the URL, params[1] the JSON body and params[2] the kind:
         * "Attendance", "Location" or "Travel". The kind picks which local table to update and is
         * returned for the toast whatever the outcome.
         */
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {

            ArrayList<String> App_id = new ArrayList<>();
            ArrayList<String> status = new ArrayList<>();
            ServiceHandler sh = new ServiceHandler();
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(params[0], ServiceHandler.POST, params[1]);
            Log.i("syncResp", "" + jsonStr);
            Log.i("before ", "" + db.getAllAttendance(prefs.getUSERID()));
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // The response must contain "Responcearray", spelled as here. App_id and
                    // status are read into parallel lists, so index i in one matches index i in
                    // the other.
                    JSONArray jArray = jsonObj.getJSONArray("Responcearray");
                    for (int i = 0; i < jArray.length(); i++) {

                        JSONObject obj = jArray.getJSONObject(i);
                        App_id.add(obj.getString("App_id"));
                        status.add(obj.getString("status"));

                    }
                    if (params[2].equals("Attendance")) {
                        for (int i = 0; i < App_id.size(); i++) {
                            // Only entries whose status is "1" mark their local row synced. Any
                            // other status leaves the row pending, so it is counted and sent again
                            // next time.
                            if (status.get(i).toString().equals("1")) {
                                db.UpdateAttendanceSyncStatus(App_id.get(i), prefs.getUSERID(), "1");
                            }
                        }
                    }
                    if (params[2].equals("Location")) {
                        for (int i = 0; i < App_id.size(); i++) {
                            if (status.get(i).toString().equals("1")) {
                                db.UpdateLocationSyncStatus(App_id.get(i), prefs.getUSERID(), "1");
                            }
                        }
                    }
                    if (params[2].equals("Travel")) {
                        for (int i = 0; i < App_id.size(); i++) {
                            if (status.get(i).toString().equals("1")) {
                                db.UpdateClaimSyncStatus(App_id.get(i), prefs.getUSERID(), "1");
                            }
                        }
                    }
                    Log.i("respp ", "" + jsonObj);
                    Log.i("aftrr ", "" + db.getAllAttendance(prefs.getUSERID()));

                } catch (JSONException e) {

                    e.printStackTrace();
                }
            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }
            return params[2];

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(String result) {

            // Everything here is wrapped so that a failure to dismiss dialog_sync or to show the
            // toast is swallowed instead of crashing.
            try {
                dialog_sync.dismiss();
                Toast.makeText(MainActivity.this.getApplicationContext(), result.toString() + " sync successfully", Toast.LENGTH_SHORT).show();

            } catch (Exception e) {

            }
        }
    }


    /**
     * Fetches one assigned call with a GET and reads the fields of the first element of its "JSON"
     * array. JSON.getJSONObject(0) throws JSONException on an empty array, and the catch only logs
     * it.
     */
    private class StatusTask extends AsyncTask<String, Integer, String> {
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {

            GetLocation locobj = new GetLocation(MainActivity.this);
            ServiceHandler sh = new ServiceHandler();
            String reply = "";
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(params[0], ServiceHandler.GET);
            Log.i("task_replyyy ", "" + params[0]);
            Log.i("task_replyyy ", "" + jsonStr);

            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                JSONArray JSON = jsonObj.getJSONArray("JSON");


                JSONObject c = JSON.getJSONObject(0);
                String msg = c.getString("message");
                String log_no = c.getString("log_no");
                String cusom_nm = c.getString("customer_name");
                String Distance = c.getString("distance");
                String Createda = c.getString("created_date_time");
                String Asingned_dt = c.getString("asigned_date_time");
                String Cust_type = c.getString("customer_type");
                String Cust_addr = c.getString("customer_address");
                String Loc = c.getString("location");
                String Cntact_pers = c.getString("contact_person");
                String Customer_no = c.getString("contact_number");
                String model_no = c.getString("prod_model_no");
                String Srno = c.getString("product_serial_no");
                String Call_resn = c.getString("call_reason");
                String Status1 = c.getString("status");
                String Extranote1 = c.getString("ExtraNote");
                String Time_session = c.getString("Time");

                Log.i("task_replyyynew ", "" + jsonStr);
                Log.i("task_replyyynew ", "" + Time_session);
                // Geocoding runs only when log_no is non-empty. It resolves both the call's
                // location text and the device's current position through GetLocation.
                if (!log_no.equals("")) {

                    ArrayList<List> lat_lng_addr = (ArrayList<List>) locobj.getLocationFromAddress(Loc);
                    ArrayList<List> curlat_lng_addr = (ArrayList<List>) locobj.get_current_loc();

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


            return reply;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(String result) {


            try {

                if (result.equals("Success")) {
                    // A "Success" result removes the row whose id is at index inc in U_S_ID. inc
                    // then advances so the next completion reads the next id.
                    usid11 = U_S_ID.get(inc).toString();
                    db.deleteRow(usid11);
                    Log.i("task_delete ", "" + inc);

                    Log.i("task_delete usid ", "" + usid11);
                }
                inc++;

                // When the local task list for the user is empty by the bracket-stripping test, a
                // fresh assignment download is queued with Task.
                List dblisttaskup = db.getTask(prefs.getUSERID());
                String taskstr = dblisttaskup.toString().replace("[", "").replace("]", "").replace(",", "").trim();

                int count = dblisttaskup.size();

                Log.d(TAG, "count after = " + count);
                Log.i("dblisttaskupp", "" + dblisttaskup);
                Log.i("db", "" + taskstr);
                if (taskstr.equals("")) {
                    new Task().execute("http://app.fieldsales.example/api/ServiceCallAssign / " + prefs.getUSERID());
                    Log.i("task updated", "task updated from ussid");
                }

                Toast.makeText(MainActivity.this.getApplicationContext(), "Changes updated Successfully", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

            }


        }
    }

    //insert task

    public class Task extends AsyncTask<String, Void, String> {
        /**
         * Fetches the assigned calls into parallel per-field lists, one entry per element of the
         * "JSON" array. It then geocodes each call's location and reads the current position. The
         * raw response string is returned for onPostExecute.
         */
        ProgressDialog pDialog1;
        String jsonStr = "";

        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {

            ArrayList<String> Uss_id1 = new ArrayList<>();
            ArrayList<String> logno11 = new ArrayList<>();
            ArrayList<String> customername11 = new ArrayList<>();
            ArrayList<String> distance11 = new ArrayList<>();
            ArrayList<String> created_date_time11 = new ArrayList<>();
            ArrayList<String> asigned_date11 = new ArrayList<>();
            ArrayList<String> customer_type11 = new ArrayList<>();
            ArrayList<String> customer_address11 = new ArrayList<>();
            ArrayList<String> location11 = new ArrayList<>();
            ArrayList<String> contact_person11 = new ArrayList<>();
            ArrayList<String> contact_number11 = new ArrayList<>();
            ArrayList<String> prod_model_no11 = new ArrayList<>();
            ArrayList<String> product_serial_no11 = new ArrayList<>();
            ArrayList<String> call_reason11 = new ArrayList<>();
            ArrayList<String> status1 = new ArrayList<>();
            ArrayList<String> createdtime1 = new ArrayList<>();
            ArrayList<String> extranotes = new ArrayList<>();
            ArrayList<String> task_status1 = new ArrayList<>();

            ArrayList<String> amount = new ArrayList<>();


            GetLocation locobj = new GetLocation(MainActivity.this);
            // Making a request to url and getting response
            jsonStr = makeGetRequest(params[0]);
            Log.i("normal", "" + jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject obj = new JSONObject(jsonStr);
                    JSONArray jArray = obj.getJSONArray("JSON");
                    int Size = jArray.length();
                    for (int i = 0; i < jArray.length(); i++) {

                        JSONObject jsonObj = jArray.getJSONObject(i);
                        Uss_id1.add(jsonObj.getString("Uss_id"));
                        logno11.add(jsonObj.getString("log_no"));
                        customername11.add(jsonObj.getString("customer_name"));
                        distance11.add(jsonObj.getString("distance"));
                        created_date_time11.add(jsonObj.getString("created_date_time"));
                        asigned_date11.add(jsonObj.getString("asigned_date_time"));
                        customer_type11.add(jsonObj.getString("customer_type"));
                        customer_address11.add(jsonObj.getString("customer_address"));
                        location11.add(jsonObj.getString("location"));
                        contact_person11.add(jsonObj.getString("contact_person"));
                        contact_number11.add(jsonObj.getString("contact_number"));
                        prod_model_no11.add(jsonObj.getString("prod_model_no"));
                        product_serial_no11.add(jsonObj.getString("product_serial_no"));
                        call_reason11.add(jsonObj.getString("call_reason"));
                        extranotes.add(jsonObj.getString("ExtraNote"));
                        status1.add(jsonObj.getString("status"));
                        createdtime1.add(jsonObj.getString("Time"));

                        // Every downloaded task starts with task status "0"; the other lists stay
                        // index-aligned with Uss_id1.
                        task_status1.add("0");
                        amount.add(jsonObj.getString("amount"));


                    }

                    for (int i = 0; i < logno11.size(); i++) {

                        ArrayList<List> lat_lng_addr = (ArrayList<List>) locobj.getLocationFromAddress(location11.get(i).toString());
                        ArrayList<List> curlat_lng_addr = (ArrayList<List>) locobj.get_current_loc();
                        String dt_str[] = created_date_time11.get(i).toString().split("\\s+");
                        db.getStatusTableId(prefs.getUSERID(), "Ne");

                    }


                    Log.i("jsongcm22", "" + jsonStr);
                    Log.i("jsonStr", jsonStr);
                    Log.i("user",prefs.getUSERID());
                    Log.i("date2",getDate());


                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
            return jsonStr;

        }

        protected void onPostExecute(String result) {
            // Strips JSON punctuation to detect an empty answer. For example, {"JSON":[]} becomes
            // "JSON" and is only logged; any other text shows "Task Updated".
            String update = result.replace("{", "").replace("}", "").replace("[", "").replace("]", "").replace(":", "").replace("\"", "").trim();
            Log.i("update", update);
            if (update.equals("JSON")) {
                Log.i("update", update);
            } else {
                Toast.makeText(getApplicationContext(), "Task Updated", Toast.LENGTH_LONG).show();
            }

        }

        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Downloads the company's customers and inserts one local row per customer for the current
     * user. Both query parameters carry the company id. JSON errors and NullPointerException are
     * caught, and customers inserted before the failure remain.
     */
    public class CustomerList
            extends AsyncTask<String, Void, String> {
        int count;
        JSONArray jArray;

        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {


            String jsonStr = "";
            ArrayList<String> cusid = new ArrayList<String>();
            ArrayList<String> cusName = new ArrayList<String>();
            ArrayList<String> cusMob = new ArrayList<String>();
            ArrayList<String> addrs = new ArrayList<String>();
            ArrayList<String> ladmrk = new ArrayList<String>();
            ArrayList<String> cusPersn = new ArrayList<String>();
            ArrayList<String> cusType = new ArrayList<String>();
            ArrayList<String> addressid = new ArrayList<String>();
            ArrayList<String> cusTypeid = new ArrayList<String>();

            // Making a request to url and getting response

            String url2 = "comid=" + prefs.getCOMPANYID() + "&&id=" + prefs.getCOMPANYID();

            jsonStr = makeGetRequest("http://app.fieldsales.example/api/CustomersAPI?" + url2);
            Log.i("normal", "" + jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject obj = new JSONObject(jsonStr);

                    jArray = obj.getJSONArray("Customer");
                    // count records how many customers the server returned; jArray is kept as a
                    // field along with it.
                    count = jArray.length();

                    for (int i = 0; i < jArray.length(); i++) {

                        JSONObject jsonObj = jArray.getJSONObject(i);

                        cusid.add(jsonObj.getString("cusid"));
                        cusName.add(jsonObj.getString("cusName"));
                        cusType.add(jsonObj.getString("cusType"));
                        cusPersn.add(jsonObj.getString("cusPersn"));
                        cusMob.add(jsonObj.getString("cusMob"));
                        addrs.add(jsonObj.getString("addrs"));
                        ladmrk.add(jsonObj.getString("ladmrk"));
                        addressid.add(jsonObj.getString("Add_id"));
                        cusTypeid.add(jsonObj.getString("Cut_id"));
                    }

                    for (int i = 0; i < jArray.length(); i++) {

                        JSONObject c = jArray.getJSONObject(i);

                        String id = c.getString("cusid");

                        String name = c.getString("cusName");

                        String mobile = c.getString("cusMob");

                        String address = c.getString("addrs");

                        String landmark = c.getString("ladmrk");


                    }


                    // The nine lists grow together in the parse loop, so index i selects the same
                    // customer in each.
                    for (int i = 0; i < cusid.size(); i++) {
                        db.InsertCustomerList(prefs.getUSERID(), cusid.get(i), cusName.get(i), cusType.get(i), cusPersn.get(i), cusMob.get(i), addrs.get(i), ladmrk.get(i), addressid.get(i), cusTypeid.get(i));

                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                } catch (NullPointerException e2) {

                }
            }
            return jsonStr;


        }

        protected void onPostExecute(String result) {

        }

        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Downloads lead sources from the "LeadResources" array and inserts each id and name pair
     * under the current user id. The task returns null because nothing reads the result.
     */
    public class Get_Customertype
            extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog1;

        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {

            String jsonStr = "";


            jsonStr = makeGetRequest(params[0]);
            Log.i("normal", "" + jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);


                    JSONArray customertype = jsonObj.getJSONArray("LeadResources");

                    for (int i = 0; i < customertype.length(); i++) {
                        JSONObject c = customertype.getJSONObject(i);


                        String CutId = c.getString("LR_id");
                        String CutName = c.getString("LR_Name");

                        Log.i("jsonStr", jsonStr);
                        Log.i("CutId", CutId);
                        Log.i("CutName", CutName);

                        db.Insert_leadsource(CutId, CutName, prefs.getUSERID());

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            Log.i("logggg", params[0]);
            return null;

        }

        protected void onPostExecute(String result) {

        }

        protected void onProgressUpdate(
                Void... values) {
        }
    }

    //product list

    public class ProductList
            extends AsyncTask<String, Void, String> {
        /**
         * Downloads the company's products from the "Products" array and inserts each item, with
         * its id, category, type, unit, status and price, into the local product table.
         */
        ProgressDialog pDialog1;

        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {


            String jsonStr = "";


            ArrayList<String> Itemname = new ArrayList<String>();
            ArrayList<String> Itemnameid = new ArrayList<String>();
            ArrayList<String> Itemcat = new ArrayList<String>();
            ArrayList<String> Itemtype = new ArrayList<String>();
            ArrayList<String> Unit = new ArrayList<String>();
            ArrayList<String> Status1 = new ArrayList<String>();
            ArrayList<String> Price = new ArrayList<String>();

            // Making a request to url and getting response
            jsonStr = makeGetRequest("http://app.fieldsales.example/api/OrderNotes?companyy_id=" + prefs.getCOMPANYID());
            Log.i("normal", "" + jsonStr);

            if (jsonStr != null) {
                try {
                    JSONObject obj = new JSONObject(jsonStr);
                    JSONArray jArray = obj.getJSONArray("Products");


                    int arrylen = jArray.length();
                    for (int i = 0; i < jArray.length(); i++) {

                        JSONObject jsonObj = jArray.getJSONObject(i);

                        Itemname.add(jsonObj.getString("ItmName"));
                        Itemcat.add(jsonObj.getString("ItmCat"));
                        Itemtype.add(jsonObj.getString("Itmtype"));
                        Unit.add(jsonObj.getString("Unit"));
                        Status1.add(jsonObj.getString("status"));
                        Price.add(jsonObj.getString("price"));
                        Itemnameid.add(jsonObj.getString("ItmName_id"));


                        Log.i("normal", "Itemname" + Itemname);
                        Log.i("normal", "Itemcat" + Itemcat);
                        Log.i("normal", "Itemtype" + Itemtype);
                        Log.i("normal", "Unit" + Unit);


                    }


                    for (int i = 0; i < Itemname.size(); i++) {

                        db.InsertProductList(Itemname.get(i), Itemnameid.get(i), Itemcat.get(i), Itemtype.get(i), Unit.get(i), Status1.get(i), Price.get(i));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e2) {

                }
            }
            return jsonStr;
        }

        protected void onPostExecute(String result) {


        }

        protected void onProgressUpdate(
                Void... values) {
        }
    }


    /**
     * Variant of uploadMultipart for work reports. The JSON goes in a text part named
     * "DSRViewModel", and at most the first image name, trimmed, is attached as a JPEG. Any
     * failure returns "".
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
            if (!(imagePath.size() == 0)) {
                File file = new File(Environment.getExternalStorageDirectory() + "/TrackonPro/" + imagePath.get(0).trim());
                entityBuilder.addBinaryBody(file.getName(), file, ContentType.create("image/jpeg"), imagePath.get(0).trim());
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


    /**
     * Returns whether the GPS provider is enabled. When it is off, it also shows the
     * enable-location prompt before returning false.
     */
    public boolean checkGPS(){

        boolean status=true;

        LocationManager service = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // if GPS is off, ask the user to enable location
        if (!enabled) {

            status=false;
            MaterialDialog1();
        }
        else{
            status=true;

        }

        return status;
    }

    /**
     * Location prompt. The right button opens the system location settings and then closes the
     * dialog; the left button only closes it.
     */
    private void MaterialDialog1(){

        BaseAnimatorSet bas_in = new FlipVerticalSwingEnter();
        BaseAnimatorSet bas_out = new FadeExit();
        final MaterialDialog dialog = new MaterialDialog(MainActivity.this);

        dialog.isTitleShow(false);// 设置是否显示标题
        dialog.content("Enable location to mark your Attendance ")// 设置内容
                .btnText("Cancel Now", "Enable Now")// 设置按钮文字
                .showAnim(bas_in)//显示动画
                .dismissAnim(bas_out)//关闭动画
                .show();

        dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {
            @Override
            public void onBtnLeftClick() {
                dialog.dismiss();
            }
        });

        dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
            @Override
            public void onBtnRightClick() {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
                dialog.dismiss();
            }
        });


    }

    /**
     * Turns the lead columns into a JSON array with one object per row. The row count is the size
     * of column 0, and each key takes row i of a fixed column; for example, column 0 becomes
     * App_id and column 12 becomes LC_Date. LC_id is always "0", and company and user ids come
     * from prefs.
     */
    public String CreateJson(ArrayList<List> list) {

        JSONArray Jarray = new JSONArray();
        // Assumes every column has at least as many entries as column 0. With two pending leads
        // the array holds two objects, and their App_id values are the two local ids used later to
        // update those rows.
        for (int i = 0; i < list.get(0).size(); i++) {
            JSONObject jObj = new JSONObject();
            try {
                jObj.put("LC_id", "0");
                jObj.put("Com_Id", prefs.getCOMPANYID());
                jObj.put("Usr_Id", prefs.getUSERID());
                jObj.put("LC_Date", list.get(12).get(i));
                jObj.put("LR_id", list.get(1).get(i));
                jObj.put("LC_Name", list.get(2).get(i));
                jObj.put("LC_Contactperson", list.get(3).get(i));
                jObj.put("LC_Mobile", list.get(4).get(i));
                jObj.put("LC_Adress1", list.get(5).get(i));
                jObj.put("LC_Adress2", list.get(6).get(i));
                jObj.put("LC_Landmark", list.get(7).get(i));
                jObj.put("LC_Description", list.get(8).get(i));
                jObj.put("Cou_Id", list.get(9).get(i));
                jObj.put("Sta_Id", list.get(10).get(i));
                jObj.put("Cit_Id", list.get(11).get(i));
                jObj.put("App_id", list.get(0).get(i));
                Jarray.put(jObj);
            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
        return Jarray.toString();

    }

    @Override
    public void onBackPressed() {
        // Asks before leaving. "Yes" finishes only this activity, and the dialog cannot be
        // dismissed by back or an outside tap.
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_DeviceDefault_Light));
        mBuilder.setMessage("Are you sure you want to exit from the app?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = mBuilder.create();
        alert.show();
    }

    /**
     * Second sync dialog, opened from the banner with each box preset from the flags. "1" checks a
     * box and anything else clears it. The flags map in order to attendance, travel expense,
     * location, daily expense, work report and lead.
     */
    public void sync_dialogue2(String pos1, String pos2, String pos3, String pos4, String pos5, String pos6) {
        dialog_sync1 = new Dialog(MainActivity.this);
        dialog_sync1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_sync1.setContentView(R.layout.syncscreen2);
        dialog_sync1.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Window window = dialog_sync1.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);

        Button ok1 = (Button) dialog_sync1.findViewById(R.id.btn_ok);
        Button cancel1 = (Button) dialog_sync1.findViewById(R.id.cancel);


        final CheckBox cb_attnd1 = (CheckBox) dialog_sync1.findViewById(R.id.synattnd1);
        final CheckBox cb_loc1 = (CheckBox) dialog_sync1.findViewById(R.id.synloc1);
        final CheckBox cb_travel1 = (CheckBox) dialog_sync1.findViewById(R.id.synctravel1);
        final CheckBox cb_dailytravel1 = (CheckBox) dialog_sync1.findViewById(R.id.syncdailytravel1);
        final CheckBox cb_work1 = (CheckBox) dialog_sync1.findViewById(R.id.syncwork1);
        final CheckBox cb_lead1 = (CheckBox) dialog_sync1.findViewById(R.id.syncLead1);


        if (pos6.equals("1")) {

            // The checked state is set through post, so it is applied on a later pass of the main
            // thread's queue, after this method returns. Clearing is done directly.
            cb_lead1.post(new Runnable() {
                public void run() {
                    cb_lead1.setChecked(true);
                }
            });

        } else {
            cb_lead1.setChecked(false);
        }

        if (pos1.equals("1")) {

            cb_attnd1.post(new Runnable() {
                public void run() {
                    cb_attnd1.setChecked(true);
                }
            });

        } else {
            cb_attnd1.setChecked(false);
        }

        if (pos2.equals("1")) {

            cb_travel1.post(new Runnable() {
                public void run() {
                    cb_travel1.setChecked(true);
                }
            });

        } else {
            cb_travel1.setChecked(false);
        }

        if (pos3.equals("1")) {

            cb_loc1.post(new Runnable() {
                public void run() {
                    cb_loc1.setChecked(true);
                }
            });

        } else {
            cb_loc1.setChecked(false);
        }

        if (pos4.equals("1")) {

            cb_dailytravel1.post(new Runnable() {
                public void run() {
                    cb_dailytravel1.setChecked(true);
                }
            });

        } else {
            cb_dailytravel1.setChecked(false);
        }

        if (pos5.equals("1")) {

            cb_work1.post(new Runnable() {
                public void run() {
                    cb_work1.setChecked(true);
                }
            });

        } else {
            cb_work1.setChecked(false);
        }


        ok1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Each checked category queries its table again and queues its own task, as in
                // sync_dialogue. The dialog is dismissed at the end of this handler whichever
                // branches ran, including the no-internet one.
                if (cd.isnetAvail()) {

                    if (cb_attnd1.isCheck()) {
                        List dblistSyncAttendance = db.SyncAttendance(prefs.getUSERID());
                        String sa = dblistSyncAttendance.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                        if (!sa.equals("")) {
                            String Attendancejson = sync_data.AttendanceJson((ArrayList<List>) dblistSyncAttendance);
                            Log.i("Attedancesync", Attendancejson);
                            new SyncTask().execute("https://app.fieldsales.example/api/Synchronize", Attendancejson, "Attendance");
                            dialog_sync1.dismiss();
                        } else {
                            Toast.makeText(getApplicationContext(), "You have no attendance data to sync", Toast.LENGTH_SHORT).show();
                            dialog_sync1.dismiss();
                        }
                    }
                    if (cb_loc1.isCheck()) {
                        List dblistSynclocation = db.Synclocation(prefs.getUSERID());
                        String sl = dblistSynclocation.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                        if (!sl.equals("")) {
                            String Locationjson = sync_data.LocationJson((ArrayList<List>) dblistSynclocation);
                            Log.i("bbbb", Locationjson);
                            new SyncTask().execute("https://app.fieldsales.example/api/SyncLocation", Locationjson, "Location");
                            dialog_sync1.dismiss();
                        } else {
                            Toast.makeText(getApplicationContext(), "You have no location data to sync", Toast.LENGTH_SHORT).show();
                            dialog_sync1.dismiss();
                        }


                    }
                    if (cb_travel1.isCheck()) {
                        String Travel_Type = "Travel Expense";
                        List dblistTravel = db.SyncTravelclaim(prefs.getUSERID(), Travel_Type);
                        Log.i(TAG, "dbdata :" + dblistTravel);
                        String tc = dblistTravel.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                        if (!tc.equals("")) {
                            new TravelClaimSync().execute("");
                        } else {
                            Toast.makeText(getApplicationContext(), "You have no travel expense data to sync", Toast.LENGTH_SHORT).show();
                        }


                    }
                    if (cb_dailytravel1.isCheck()) {

                        String Travel_Type = "Daily Expense";
                        List dblistDaily = db.SyncTravelclaim(prefs.getUSERID(), Travel_Type);
                        Log.i(TAG, "dbdata :" + dblistDaily);
                        String d = dblistDaily.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                        if (!d.equals("")) {
                            new DailyTravelClaimSync().execute("");
                        } else {
                            Toast.makeText(getApplicationContext(), "You have no daily expense data to sync", Toast.LENGTH_SHORT).show();
                        }

                    }
                    if (cb_lead1.isCheck()) {
                        List dblistLeadlist = db.SyncLeadlist(prefs.getUSERID(), "0");
                        Log.i("sanueve", "" + dblistLeadlist);
                        String sa1 = dblistLeadlist.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                        if (!sa1.equals("")) {

                            String json = CreateJson((ArrayList<List>) dblistLeadlist);
                            new Lead().execute("http://app.fieldsales.example/api/LeadlistsAPI", json);
                        } else {
                            Toast.makeText(getApplicationContext(), "You have no lead list data to sync", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Like sync_dialogue's work box, this first queues pending leads and then the
                    // work report upload.
                    if (cb_work1.isCheck()) {
                        List dblistLeadlist = db.SyncLeadlist(prefs.getUSERID(), "0");
                        Log.i("sanueve", "" + dblistLeadlist);
                        String sa1 = dblistLeadlist.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                        if (!sa1.equals("")) {

                            String json = CreateJson((ArrayList<List>) dblistLeadlist);
                            new Lead().execute("http://app.fieldsales.example/api/LeadlistsAPI", json);
                        }

                        List dblistworksync = db.getworkreportforsalessync(prefs.getUSERID(), "0");
                        String wr = dblistworksync.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                        Log.i("dblistworksync :", "" + dblistworksync);
                        if (!wr.equals("")) {

                            new WorkReportTaskSync().execute("");
                        } else {
                            Toast.makeText(getApplicationContext(), "You have no work report data to sync", Toast.LENGTH_SHORT).show();
                        }

                    }


                } else {
                    Toast.makeText(getApplicationContext(), "Internet is not available", Toast.LENGTH_SHORT).show();
                }
                dialog_sync1.dismiss();
            }
        });

        // Cancel brings back the banner that the banner tap hid before opening this dialog.
        cancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog_sync1.dismiss();
                sync_ll.setVisibility(View.VISIBLE);


            }
        });
        dialog_sync1.show();

    }

    /**
     * Uploads travel expense rows one at a time as multipart posts. Each success marks that row
     * synced by the App_id the server returns. The result is "Success" only when every row
     * succeeded; for example, 2 of 3 gives "Failed", and zero rows gives "Success" because 0
     * equals 0.
     */
    private class TravelClaimSync extends AsyncTask<String, Void, String> {
        private ProgressDialog dialog;


        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            String Travel_Type = "Travel Expense";
            List<List> dblist = db.SyncTravelclaim(prefs.getUSERID(), Travel_Type);
            int synced = 0;
            Log.i("Travel_sync", "db data : " + dblist);

            for (int i = 0; i < dblist.get(0).size(); i++) {

                List Dbdata = dblist.get(0);
                Log.i(TAG, "dbof I :" + Dbdata);
                if (Dbdata.size() != 0) {

                    // The JSON for a row is built from columns 0 to 6, then 10, 8 and 9, in that
                    // order, as Travelclaimjson's parameters expect.
                    String json = sync_data.Travelclaimjson(dblist.get(0).get(i).toString(), dblist.get(1).get(i).toString(), dblist.get(2).get(i).toString(), dblist.get(3).get(i).toString(),
                            dblist.get(4).get(i).toString(), dblist.get(5).get(i).toString(), dblist.get(6).get(i).toString(), dblist.get(10).get(i).toString(), dblist.get(8).get(i).toString(), dblist.get(9).get(i).toString());
                    Log.i("Travel_sync", "json  : " + json);

                    String imgreplace, imgreplace1;
                    List<String> mysignimgList = new ArrayList<String>();
                    // Column 8 holds the captured image names as bracketed, comma-separated text.
                    // For example, "[a.jpg, b.jpg]" becomes "a.jpg, b.jpg" and splits into "a.jpg"
                    // and " b.jpg"; uploadMultipart then strips the leading space.
                    imgreplace = dblist.get(8).get(i).toString().replace("[", "");
                    Log.i(TAG, "dbdataa..capture... " + imgreplace);
                    imgreplace1 = imgreplace.replace("]", "");
                    imgreplace1.replaceAll("\\s+", "");
                    List<String> myCaptureimgList = new ArrayList<String>(
                            Arrays.asList(imgreplace1.split(",")));
                    myCaptureimgList.remove(""); // an empty column gives one empty name

                    String jsonStr = uploadMultipart("http://app.fieldsales.example/api/ExpenseManagerTravels", json, (ArrayList<String>) mysignimgList, (ArrayList<String>) myCaptureimgList);

                    Log.i("Travel_sync", "json resp  : " + jsonStr);

                    if (jsonStr != null) {

                        try {
                            JSONObject jsonObj = new JSONObject(jsonStr);


                            // The reply must contain "Travel" and "App_id". If either is missing,
                            // JSONException is thrown and caught, and the row stays pending
                            // without being counted.
                            String response = jsonObj.getString("Travel");
                            String app_id = jsonObj.getString("App_id");

                            if (response.equals("Success")) {

                                db.UpdateClaimSyncStatus(app_id, prefs.getUSERID(), "1");
                                synced++;
                            }

                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    } else {
                        Log.e("ServiceHandler", "Couldn't get any data from the url");
                    }

                } else {
                    Log.i(TAG, "dbdataa.empty :D");
                }


            }

            // Comparing against the size of column 0 means a single failed or unparsable reply
            // turns the whole run into "Failed".
            return synced == dblist.get(0).size() ? "Success" : "Failed";

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {

            if (result.equals("Success")) {
                Toast.makeText(getApplicationContext(), "Travel expense sync successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Sorry, Travel expense not updated.Please try again !", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same flow as TravelClaimSync for "Daily Expense" rows: a different JSON builder, a different
     * target URL, and success read from the "Daily" key.
     */
    private class DailyTravelClaimSync extends AsyncTask<String, Void, String> {
        private ProgressDialog dialog;


        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            String Travel_Type = "Daily Expense";
            List<List> dblist = db.SyncTravelclaim(prefs.getUSERID(), Travel_Type);
            int synced = 0;
            Log.i("Travel_sync", "db data : " + dblist);

            for (int i = 0; i < dblist.get(0).size(); i++) {

                List Dbdata = dblist.get(0);
                Log.i(TAG, "dbof I :" + Dbdata);
                if (Dbdata.size() != 0) {

                    // Unlike the travel builder, this one also takes column 7, between column 6
                    // and column 10.
                    String json = sync_data.DailyTravelclaimjson(dblist.get(0).get(i).toString(), dblist.get(1).get(i).toString(), dblist.get(2).get(i).toString(), dblist.get(3).get(i).toString(),
                            dblist.get(4).get(i).toString(), dblist.get(5).get(i).toString(), dblist.get(6).get(i).toString(), dblist.get(7).get(i).toString(),
                            dblist.get(10).get(i).toString(), dblist.get(8).get(i).toString(), dblist.get(9).get(i).toString());
                    Log.i("Travel_sync", "json  : " + json);


                    String imgreplace, imgreplace1;
                    List<String> mysignimgList = new ArrayList<String>();
                    imgreplace = dblist.get(8).get(i).toString().replace("[", "");
                    Log.i(TAG, "dbdataa..capture... " + imgreplace);
                    imgreplace1 = imgreplace.replace("]", "");
                    imgreplace1.replaceAll("\\s+", "");
                    List<String> myCaptureimgList = new ArrayList<String>(
                            Arrays.asList(imgreplace1.split(",")));
                    myCaptureimgList.remove(""); // an empty column gives one empty name

                    String jsonStr = uploadMultipart("http://app.fieldsales.example/api/ExpenseManagerDailies", json, (ArrayList<String>) mysignimgList, (ArrayList<String>) myCaptureimgList);

                    Log.i("Travel_sync", "json resp  : " + jsonStr);

                    if (jsonStr != null) {

                        try {
                            JSONObject jsonObj = new JSONObject(jsonStr);


                            // A "Success" reply marks the row whose id is in "App_id" with
                            // UpdateClaimSyncStatus, the same update used for travel expense rows.
                            String response = jsonObj.getString("Daily");
                            String app_id = jsonObj.getString("App_id");

                            if (response.equals("Success")) {

                                db.UpdateClaimSyncStatus(app_id, prefs.getUSERID(), "1");
                                synced++;

                            }

                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    } else {
                        Log.e("ServiceHandler", "Couldn't get any data from the url");
                    }

                } else {
                    Log.i(TAG, "dbdataa.empty :D");
                }


            }

            return synced == dblist.get(0).size() ? "Success" : "Failed";

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {

            if (result.equals("Success")) {
                Toast.makeText(getApplicationContext(), "Daily expense sync successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Sorry, Daily expense not updated.Please try again !", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Uploads each pending work report. Column 0 already holds the JSON text, and column 1 the
     * signature image names. A success marks the work report, lead and order rows for the returned
     * date as synced, and the result is "Success" only when every row succeeded.
     */
    private class WorkReportTaskSync extends AsyncTask<String, Void, String> {
        private ProgressDialog dialog;


        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            List<List> dblistworksync = db.getworkreportforsalessync(prefs.getUSERID(), "0");
            int synced = 0;


            for (int i = 0; i < dblistworksync.get(0).size(); i++) {

                List Dbdata = dblistworksync.get(0);
                Log.i(TAG, "dbof I :" + Dbdata);
                if (Dbdata.size() != 0) {

                    String date = dblistworksync.get(3).get(i).toString();

                    String json = dblistworksync.get(0).get(i).toString();
                    String signimagename = dblistworksync.get(1).get(i).toString();


                    // Strips the brackets and splits on commas. For example, "[sig.jpg]" gives
                    // "sig.jpg", and uploadMultipart1 attaches at most that first name.
                    String replace2 = signimagename.replace("[", "");
                    String replace3 = replace2.replace("]", "");
                    List<String> mysignimgList = new ArrayList<String>(Arrays.asList(replace3.split(",")));
                    mysignimgList.remove(""); // an empty column gives one empty name


                    Log.i(TAG, "dbof I :" + json);
                    Log.i(TAG, "dbof I :" + mysignimgList);

                    String jsonStr = uploadMultipart1("https://app.fieldsales.example/api/DailySalesReports", json, (ArrayList<String>) mysignimgList);
                    Log.i("jsonstrsy", jsonStr);

                    if (jsonStr != null) {

                        try {
                            JSONObject jsonObj = new JSONObject(jsonStr);


                            String response = jsonObj.getString("DailySalesReport");
                            String res_date = jsonObj.getString("Date");

                            // Rows are matched by the date the server sends back, not by an id, so
                            // all three tables are updated for every row stored under that date.
                            if (response.equals("Success")) {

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

                } else {
                    Log.i(TAG, "dbdataa.empty :D");
                }

            }
            return synced == dblistworksync.get(0).size() ? "Success" : "Failed";

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {

            if (result.equals("Success")) {
                Toast.makeText(getApplicationContext(), "Work report sync successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Sorry, Work report not updated.Please try again !", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts the lead JSON array built by CreateJson. For each element of the response's "Json"
     * array, it stores the server id against the local app_id. The progress dialog cannot be
     * cancelled while the request runs.
     */
    public class Lead extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog1;
        String Cus_id = "";
        String Add_id = "";

        protected void onPreExecute() {
            pDialog1 = new ProgressDialog(MainActivity.this);
            pDialog1.setMessage("Please wait...");
            pDialog1.setCancelable(false);
            pDialog1.show();
        }

        @Override
        protected String doInBackground(String... params) {


            ServiceHandler sh = new ServiceHandler();
            String jsonStr = sh.makeServiceCall(params[0], ServiceHandler.POST, params[1]);


            Log.i("jsonrespp", "" + params[0]);
            Log.i("jsonrespp", "" + params[1]);
            Log.i("jsonresppSer", "" + jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);


                    JSONArray results = jsonObj.getJSONArray("Json");

                    for (int i = 0; i < results.length(); i++) {
                        JSONObject c = results.getJSONObject(i);

                        // Each element must contain "id", "message" and "app_id". A missing key
                        // throws JSONException, which stops the loop and skips the update loop
                        // below.
                        Leadid = c.getString("id");
                        message = c.getString("message");
                        appid = c.getString("app_id");

                        appidArray.add(appid);
                        leadidArray.add(Leadid);
                    }


                    // appidArray and leadidArray are activity fields, so this loop updates every
                    // pair collected in this activity, including pairs from earlier Lead runs.
                    for (int i = 0; i < appidArray.size(); i++) {

                        db.UpdateLeadyncStatus(appidArray.get(i), prefs.getUSERID(), "1", leadidArray.get(i));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }

            return null;

        }

        protected void onPostExecute(String result) {
            Log.i("uploadresultPost", "" + result);
            if (pDialog1.isShowing()) {
                pDialog1.dismiss();
            }
            try {
                // The success toast depends only on whether any pair has been collected in this
                // activity; a failed request shows nothing if earlier runs are empty.
                if (!appidArray.isEmpty()) {
                    Toast.makeText(MainActivity.this.getApplicationContext(), "Lead Details sync successfully", Toast.LENGTH_SHORT).show();
                }


            } catch (NullPointerException e) {
                Toast.makeText(MainActivity.this.getApplicationContext(), "Please check your internet connection !", Toast.LENGTH_LONG).show();
            }

        }

        protected void onProgressUpdate(
                Void... values) {
        }
    }


    @Override
    public void onRestart() {
        super.onRestart();

        List dblistSyncAttendance3 = db.SyncAttendance(prefs.getUSERID());
        List dblisttravelclaim13 = db.SyncTravelclaim(prefs.getUSERID(), "Travel Expense");
        List dblistSynclocation3 = db.Synclocation(prefs.getUSERID());
        List dblisttravelclaim23 = db.SyncTravelclaim(prefs.getUSERID(), "Daily Expense");
        List dblistworksync = db.getworkreportforsalessync(prefs.getUSERID(), "0");
        List dblistLeadlist2 = db.SyncLeadlist(prefs.getUSERID(), "0");

        // Same casts as onCreate: the first column of each result is assumed to exist even when
        // there are no rows.
        attennum = (ArrayList<String>) dblistSyncAttendance3.get(0);
        loc = (ArrayList<String>) dblistSynclocation3.get(0);
        travel1 = (ArrayList<String>) dblisttravelclaim13.get(0);
        travel2 = (ArrayList<String>) dblisttravelclaim23.get(0);
        work = (ArrayList<String>) dblistworksync.get(0);
        lead = (ArrayList<String>) dblistLeadlist2.get(0);

        Log.i("atte", "dblistSyncAttendance3" + attennum);
        Log.i("atte", "dblisttravelclaim13" + loc);
        Log.i("atte", "dblistSynclocation3" + travel1);
        Log.i("atte", "dblisttravelclaim23" + travel2);
        Log.i("atte", "dblistSyncWorkReport3" + work);

        int count1 = attennum.size();
        int count2 = loc.size();
        int count3 = travel1.size();
        int count4 = travel2.size();
        int count5 = work.size();
        int count6 = lead.size();

        int total = count1 + count2 + count3 + count4 + count5 + count6;
        Log.i("atte", "dblistSyncAttendance3" + count1);
        Log.i("atte", "dblisttravelclaim13" + count2);
        Log.i("atte", "dblistSynclocation3" + count3);
        Log.i("atte", "dblisttravelclaim23" + count4);
        Log.i("atte", "dblistSyncWorkReport3" + count5);

        Log.i("atte", "dblistSyncWorkReport3" + total);

        String un1 = dblistSyncAttendance3.toString().replace("[", "").replace("]", "").replace(",", "").trim();
        String un2 = dblisttravelclaim13.toString().replace("[", "").replace("]", "").replace(",", "").trim();
        String un3 = dblistSynclocation3.toString().replace("[", "").replace("]", "").replace(",", "").trim();
        String un4 = dblisttravelclaim23.toString().replace("[", "").replace("]", "").replace(",", "").trim();
        String un5 = dblistworksync.toString().replace("[", "").replace("]", "").replace(",", "").trim();
        String un6 = dblistLeadlist2.toString().replace("[", "").replace("]", "").replace(",", "").trim();

        // The banner is hidden only when every category is empty by the bracket-stripping test;
        // otherwise the summed count is shown.
        if (un1.equals("") && un2.equals("") && un3.equals("") && un4.equals("") && un5.equals("") && un6.equals("")) {
            sync_ll.setVisibility(View.GONE);

        } else {
            sync_ll.setVisibility(View.VISIBLE);
            sync_tv.setText("You have " + total + " unsynced data");
        }
    }

    /**
     * Downloads the work report category list for the company. Each id and name goes both to the
     * local table, with company and user ids, and to the activity's wrk_sts_id and wrk_sts_name
     * lists. It shows no UI.
     */
    public class IncompleteStatustableSynctask extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog1;

        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {

            ServiceHandler sh = new ServiceHandler();
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(params[0], ServiceHandler.GET);
            Log.i(TAG, "" + params[0]);
            Log.i(TAG2, "" + jsonStr);
            ArrayList<String> sts_id = new ArrayList<>();
            ArrayList<String> sts_name = new ArrayList<>();

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    if (jsonObj != null) {
                        // The response must contain "WR_Category". If it is missing, JSONException
                        // is thrown and caught before any insert.
                        JSONArray jsonArray = jsonObj.getJSONArray("WR_Category");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jobj = jsonArray.getJSONObject(i);

                            sts_id.add(jobj.getString("id"));
                            wrk_sts_id.add(jobj.getString("id"));
                            sts_name.add(jobj.getString("name"));
                            wrk_sts_name.add(jobj.getString("name"));
                        }
                        for (int i = 0; i < sts_id.size(); i++) {
                            db.InsertIncompleteStatusTable(sts_id.get(i), sts_name.get(i), prefs.getCOMPANYID(), prefs.getUSERID());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return "";
        }

        protected void onPostExecute(String result) {
        }

        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Downloads the company's call statuses, each with id, name and status flag, into the local
     * status table. The toast in onPostExecute appears whether or not the download or parse
     * succeeded.
     */
    public class StatustableSynctask extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog1;

        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {

            ServiceHandler sh = new ServiceHandler();
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(params[0], ServiceHandler.GET);
            Log.i("Okayy22", "" + params[0]);
            Log.i("normal", "" + jsonStr);
            ArrayList<String> sts_id = new ArrayList<>();
            ArrayList<String> sts_name = new ArrayList<>();
            ArrayList<String> sts_sts = new ArrayList<>();

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    if (jsonObj != null) {
                        JSONArray jsonArray = jsonObj.getJSONArray("CallStatus");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jobj = jsonArray.getJSONObject(i);

                            sts_id.add(jobj.getString("Cas_Id"));
                            sts_name.add(jobj.getString("Cas_Name"));
                            sts_sts.add(jobj.getString("Cas_Status"));
                        }
                        // Inserts begin only after every element has parsed, so a JSON error
                        // partway through inserts nothing.
                        for (int i = 0; i < sts_id.size(); i++) {
                            db.InsertStatusTable(sts_id.get(i), sts_name.get(i), sts_sts.get(i), prefs.getCOMPANYID(), prefs.getUSERID());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return "";
        }

        protected void onPostExecute(String result) {
            // After the toast, logs the local status table for the user as a check of what was
            // stored.
            Toast.makeText(MainActivity.this.getApplicationContext(), "Database sync successfully", Toast.LENGTH_SHORT).show();
            Log.i("statustable", "" + db.getStatusTable(prefs.getUSERID()));
        }

        protected void onProgressUpdate(Void... values) {
        }
    }
}
