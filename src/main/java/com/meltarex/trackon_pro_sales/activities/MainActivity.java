/*
 * Acts as the app's main screen. It hosts a navigation drawer with a home fragment and moves data
 * both ways between the local DbHelper tables and the remote API. When the ConnectionDetector
 * reports a connection on creation, it downloads master data into the DbHelper: countries, states,
 * cities, lead sources, customers and work report categories. It also uploads any pending
 * attendance, location, expense and work report rows, each through its own AsyncTask. The sync
 * dialog can start the same uploads one category at a time. Uploads read local rows as lists of
 * columns, post them as JSON or multipart bodies, and then mark rows as synced using the ids or
 * dates the server sends back.
 */
package com.meltarex.trackon_pro_sales.activities;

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
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.animation.FlipEnter.FlipVerticalSwingEnter;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.gc.materialdesign.views.CheckBox;
import com.meltarex.trackon_pro_sales.R;
import com.quarefen.trackbizzsales.activities.LoginActivity;
import com.meltarex.trackon_pro_sales.customViews.ConnectionDetector;
import com.meltarex.trackon_pro_sales.customViews.PrefManager;
import com.meltarex.trackon_pro_sales.database.DbHelper;
import com.quarefen.trackbizzsales.fragments.FragmentDrawer;
import com.meltarex.trackon_pro_sales.fragments.HomeFragment;
import com.quarefen.trackbizzsales.json.ServiceHandler;
import com.meltarex.trackon_pro_sales.json.SyncData;
import com.meltarex.trackon_pro_sales.location.GetLocation;
import com.quarefen.trackbizzsales.services.MyLocationService;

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
 * Implements FragmentDrawerListener so drawer clicks reach onDrawerItemSelected. Every AsyncTask
 * below is a non-static inner class, so it reads and writes this activity's DbHelper, PrefManager
 * and list fields directly, and it can only be created from an instance of the activity.
 */
public class MainActivity extends ActionBarActivity implements FragmentDrawer.FragmentDrawerListener {

    String countryid_strng,stateid_strng;
    DbHelper db;
    private Toolbar mToolbar;
    private FragmentDrawer drawerFragment;
    /**
     * Parallel lists filled by Get_country, where index i of one list matches index i of its
     * partner. The two country lists pair names with codes. The three state lists hold country
     * code, state name and state code. The three city lists hold state code, city name and city
     * code. Nothing clears them, so every Get_country run on this activity appends more entries.
     */
    ArrayList<String> countryname_frm_country = new ArrayList<String>();
    ArrayList<String> countrycode_frm_country = new ArrayList<String>();
    ArrayList<String> countrycode_frm_state = new ArrayList<String>();
    ArrayList<String> statename_frm_state = new ArrayList<String>();
    ArrayList<String> statecode_frm_state = new ArrayList<String>();
    ArrayList<String> statecode_frm_city = new ArrayList<String>();
    ArrayList<String> cityname_frm_city = new ArrayList<String>();
    ArrayList<String> citycode_frm_scity = new ArrayList<String>();
    /**
     * Holds the tracking choice from the settings dialog as "15", "30", "60" or "0" for live
     * tracking. settings_dialogue seeds it from the stored interval, the radio listener overwrites
     * it, and it is written to the DbHelper only when OK is pressed.
     */
    String TimeInterval = "";
    PrefManager prefs;
    int progressStatus = 0;
    Handler handler = new Handler();
    ConnectionDetector cd;
    String TAG = "sync work report",TAG2= "sync work report resp";
    /**
     * Parallel lists filled by Lead: position i of leadidArray is the server id for the app id at
     * position i of appidArray. They belong to the activity, so pairs from an earlier Lead run
     * stay in them and are processed again by later runs.
     */
    ArrayList<String> leadidArray = new ArrayList<String>();
    ArrayList<String> appidArray= new ArrayList<String>();
    String Leadid,message,appid;
    private Handler mHandler;
    /**
     * Of these lists, only wrk_sts_id and wrk_sts_name are created, in onCreate, and
     * IncompleteStatustableSynctask appends one entry per category it downloads. U_S_ID is read by
     * StatusTask.onPostExecute at index inc.
     */
    ArrayList<String> comment,U_S_ID,ussid4,date,wrk_sts_id,wrk_sts_name,L_O_G;
    String datestr,commentstr,usidstr,logstr,log_number,usid11;
    String text="";
    /**
     * Set only by sync_dialogue and dismissed by SyncTask.onPostExecute. A SyncTask started from
     * onCreate can finish before this dialog exists, and that null case is absorbed by the catch
     * in onPostExecute.
     */
    Dialog dialog_sync;
    /**
     * Its methods turn column lists read from the DbHelper into the request strings that SyncTask
     * and the expense tasks post.
     */
    SyncData sync_data;
    /**
     * Row index into U_S_ID used by StatusTask.onPostExecute. It advances once per completed
     * StatusTask, whatever the result.
     */
    int inc=0,inc1=0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // These helpers must exist before the upload and download tasks below run, because every
        // task reaches the preferences, database and connection checker through these fields.
        prefs = new PrefManager(this);
        db = new DbHelper(this);
        cd = new ConnectionDetector(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mHandler = new Handler();
        sync_data = new SyncData(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The drawer fragment is declared in the layout, so it is looked up by id rather than
        // created. setDrawerListener routes item clicks back to onDrawerItemSelected.
        drawerFragment = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);
        drawerFragment.setDrawerListener(this);
        wrk_sts_id = new ArrayList<>();
        wrk_sts_name = new ArrayList<>();

        Intent in = getIntent();
        // The call status download runs whenever the launching intent carries "can_sync", even
        // when no connection is detected. It is started before and independently of the
        // connectivity block.
        if (in.hasExtra("can_sync")) {
            new StatustableSynctask().execute("http://app.fieldsales.example/api/CALLSTATUS?" + "id=" + prefs.getCOMPANYID());
        }
        // All other network work in onCreate is skipped without a connection. On current Android
        // versions, tasks started with execute() run one after another on AsyncTask's shared
        // serial executor, so these downloads and uploads run in the order started here.
        if (cd.isConnectingToInternet()) {
            new Get_country().execute("http://app.fieldsales.example/api/Masters");
            new Get_Customertype().execute("http://app.fieldsales.example/api/LeadlistsAPI?Com_id=" +prefs.getCOMPANYID());
            new CustomerList().execute();

            // The DbHelper returns a list of columns. Turning it into text and removing brackets,
            // commas and surrounding spaces leaves "" only when every column is empty. For
            // example, "[[], []]" reduces to "", while "[[7], [2]]" reduces to "7 2". A list that
            // holds only empty or blank strings also reduces to "".
            List dblistSyncAttendance = db.SyncAttendance(prefs.getUSERID());
            String sa = dblistSyncAttendance.toString().replace("[", "").replace("]", "").replace(",", "").trim();
            if(!sa.equals("")) {
                // The raw list is cast to ArrayList of column lists for SyncData, so the DbHelper
                // must return an ArrayList here or the cast throws ClassCastException.
                String Attendancejson = sync_data.AttendanceJson((ArrayList<List>) dblistSyncAttendance);
                Log.i("bbbb", Attendancejson);
                // SyncTask takes three arguments: the URL, the body to POST, and a kind label. The
                // label selects which sync flag SyncTask updates and is echoed back in the success
                // toast.
                new SyncTask().execute("https://app.fieldsales.example/api/Synchronize", Attendancejson, "Attendance");

            }
            List dblistSynclocation = db.Synclocation(prefs.getUSERID());
            String sl = dblistSynclocation.toString().replace("[", "").replace("]", "").replace(",", "").trim();
            if(!sl.equals("")) {
                String Locationjson = sync_data.LocationJson((ArrayList<List>) dblistSynclocation);
                Log.i("bbbb", Locationjson);
                new SyncTask().execute("https://app.fieldsales.example/api/SyncLocation", Locationjson, "Location");
            }


            // This type text is passed to the DbHelper as the claim type to select, so it must
            // match the stored value exactly. Daily claims use "Daily Expense" below.
            String Travel_Type = "Travel Expense",d,tc;
            List dblisttravelclaim = db.SyncTravelclaim(prefs.getUSERID(), Travel_Type);
            Log.i(TAG,"dbdata :"+dblisttravelclaim);
            tc = dblisttravelclaim.toString().replace("[", "").replace("]", "").replace(",", "").trim();
            if(!tc.equals("")) {
                // The empty argument is ignored. TravelClaimSync queries the same rows again on
                // its background thread, so this check only decides whether to start it.
                new TravelClaimSync().execute("");

            }

            String Travel_Type_Daily = "Daily Expense";
            List dblistdaily = db.SyncTravelclaim(prefs.getUSERID(), Travel_Type_Daily);
            Log.i(TAG,"dbdata :"+dblistdaily);
            d = dblistdaily.toString().replace("[", "").replace("]", "").replace(",", "").trim();

            if(!d.equals("")) {
                new DailyTravelClaimSync().execute("");
            }
            List dblistSyncTaskandSchedule = db.SyncTaskandSchedule(prefs.getUSERID());
            String ts = dblistSyncTaskandSchedule.toString().replace("[", "").replace("]", "").replace(",", "").trim();

            if(!ts.equals("")) {
                Log.i("taskall",""+dblistSyncTaskandSchedule);
                String Taskjson = sync_data.Taskjson((ArrayList<List>) dblistSyncTaskandSchedule);
                Log.i("taskalll", Taskjson);
            }
            // This startup check uses SyncWorkReport, while WorkReportTaskSync and the sync dialog
            // load rows with getworkreportforsalessync and "0". The two queries decide separately
            // whether work reports are uploaded.
            List dblistSyncWorkReport = db.SyncWorkReport(prefs.getUSERID());
            Log.i(TAG,"SyncWorkReportdata :"+dblistSyncWorkReport);
            String wr = dblistSyncWorkReport.toString().replace("[", "").replace("]", "").replace(",", "").trim();
            if(!wr.equals("")) {
                new WorkReportTaskSync().execute("");
            }

            // Work report categories are downloaded on every connected start. Each run also
            // appends to wrk_sts_id and wrk_sts_name.
            new IncompleteStatustableSynctask().execute("http://app.fieldsales.example/api/Work_Report/" +prefs.getCOMPANYID());
        }

        // The home fragment is shown whether or not the network block ran, so the screen never
        // starts empty.
        displayView(0);
    }

    /**
     * Formats the current time with the month first and dashes, "MM-dd-yyyy", in the default
     * locale and time zone. The value is also logged.
     */
    public String getDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
        String currentDateandTime = sdf.format(new Date());
        Log.i("date", currentDateandTime);
        return currentDateandTime;
    }

    /**
     * Formats the current time to the millisecond as "yyyy-MM-dd HH:mm:ss.SSS" in the default time
     * zone.
     */
    public String dateformatted() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return sdf.format(new Date());
    }

    // Builds the lead list upload payload; each inner list of the argument is one column
    public String CreateJson(ArrayList<List> list) {
        JSONArray Jarray = new JSONArray();

        // The row count comes from column 0. The list must have at least 13 columns, indices 0 to
        // 12, and each column must have at least as many entries as column 0, or get throws
        // IndexOutOfBoundsException. An empty column 0 produces "[]".
        for (int i = 0; i <list.get(0).size(); i++) {
            JSONObject jObj = new JSONObject();
            try {
                // Every row is sent with LC_id "0". Company and user ids come from PrefManager,
                // not from the row.
                jObj.put("LC_id", "0");
                jObj.put("Com_Id", prefs.getCOMPANYID());
                jObj.put("Usr_Id", prefs.getUSERID());
                // Column 12 supplies the date and column 0 supplies App_id, which Lead later uses
                // to mark the row synced. Columns 1 to 11 map in order to the lead source id
                // through the city id.
                jObj.put("LC_Date", list.get(12).get(i));
                jObj.put("LR_id",list.get(1).get(i));
                jObj.put("LC_Name", list.get(2).get(i));
                jObj.put("LC_Contactperson", list.get(3).get(i));
                jObj.put("LC_Mobile", list.get(4).get(i));
                jObj.put("LC_Adress1", list.get(5).get(i));
                jObj.put("LC_Adress2", list.get(6).get(i));
                jObj.put("LC_Landmark", list.get(7).get(i));
                jObj.put("LC_Description", list.get(8).get(i));
                jObj.put("Cou_Id",list.get(9).get(i));
                jObj.put("Sta_Id",list.get(10).get(i) );
                jObj.put("Cit_Id",list.get(11).get(i));
                jObj.put("App_id",list.get(0).get(i));
                Jarray.put(jObj);

            } catch (JSONException e) {
                e.printStackTrace();}

        }
        return Jarray.toString();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No menu item is handled here. Every selection goes to the superclass.
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDrawerItemSelected(View view, final int position) {
        // The switch runs on the main thread 250 ms after the click, through the handler created
        // in onCreate. The position is captured as a final value for the Runnable.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                displayView(position);
            }
        }, 250);
    }
    /**
     * Positions 0, 2 and 3 all show a new HomeFragment. Position 1 opens the interval settings, 5
     * opens the sync dialog and 6 opens the logout confirmation. Position 4 and any other value do
     * nothing.
     */
    private void displayView(int position) {
        Fragment fragment = null;
        String title = getString(R.string.app_name);
        switch (position) {
            case 0:
                fragment = new HomeFragment();
                title = getString(R.string.nav_item_home);
                break;
            case 1:
                settings_dialogue();
                break;
            case 2:
                fragment = new HomeFragment();
                title = getString(R.string.nav_item_home);
                break;
            case 3:
                fragment = new HomeFragment();
                title = getString(R.string.nav_item_home);
                break;
            case 5:
                sync_dialogue();
                break;
            case 6:
                MaterialDialog();
                break;

            default:
                break;
        }

        // Dialog positions leave fragment as null, so the current fragment and toolbar title stay
        // as they were. The replace is not added to the back stack, and back presses go to
        // onBackPressed instead.
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentManager.addOnBackStackChangedListener(null);
            fragmentTransaction.replace(R.id.container_body, fragment);
            fragmentTransaction.commit();

            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Builds a fresh untitled dialog on every call. The radio buttons reflect the stored interval,
     * and OK saves the current TimeInterval for the user in PrefManager.
     */
    private void settings_dialogue() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.settingsscreen);

        Button ok = (Button) dialog.findViewById(R.id.btn_ok);
        RadioGroup rg = (RadioGroup) dialog.findViewById(R.id.rdgp_time_freqncy);
        final RadioButton rb15 = (RadioButton) dialog.findViewById(R.id.rb_15);
        final RadioButton rb30 = (RadioButton) dialog.findViewById(R.id.rb_30);
        final RadioButton rb60 = (RadioButton) dialog.findViewById(R.id.rb_60);
        final RadioButton rbLive = (RadioButton) dialog.findViewById(R.id.rb_LiveTrack);

        // A stored 15, 30 or 60 checks the matching button, and anything else checks Live Track.
        // TimeInterval is copied from the raw stored value before the listener is attached, so
        // with a stored 45, Live Track shows checked but pressing OK unchanged saves "45" again.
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
            @Override
            public void onClick(final View v) {

                // TimeInterval is seeded above, so the empty branch is reached only if it was
                // never set. Either way the dialog is dismissed afterwards.
                if (TimeInterval.equals("")) {
                    Toast.makeText(getApplicationContext(), "Please select your frequency", Toast.LENGTH_SHORT).show();
                } else {
                    db.InsertInterval(TimeInterval, prefs.getUSERID());
                    Toast.makeText(getApplicationContext(), "Changes saved successfully", Toast.LENGTH_SHORT).show();
                    // The location service is restarted only if it is already running, so saving a
                    // new interval never starts tracking on its own.
                    if (isMyServiceRunning(MyLocationService.class)) {
                        stopService(new Intent(MainActivity.this, MyLocationService.class));
                        startService(new Intent(MainActivity.this, MyLocationService.class));
                    }
                }
                dialog.dismiss();
            }
        });

        // Maps each button id to its stored string, with Live Track stored as "0". Ids not listed
        // leave TimeInterval unchanged.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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
                        TimeInterval = "0";
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds the sync dialog and stores it in dialog_sync so SyncTask can dismiss it when an
     * attendance or location upload finishes.
     */
    private void sync_dialogue() {
        dialog_sync = new Dialog(MainActivity.this);
        dialog_sync.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_sync.setContentView(R.layout.syncscreen);
        dialog_sync.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        Window window = dialog_sync.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;
        // Clearing FLAG_DIM_BEHIND leaves the activity undimmed behind the centred, full-width
        // dialog.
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
        // The toggle drives all six category boxes together. Its own checked state decides whether
        // they are all set or all cleared. Changing single boxes afterwards does not update the
        // toggle.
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
                // The connection is checked once. If it fails, nothing is queued and the dialog
                // stays open with a toast.
                if (cd.isConnectingToInternet()) {

                    // isCheck is the query method of the material design CheckBox used here. Each
                    // checked category is handled independently, so several uploads can be queued
                    // from one press.
                    if (cb_attnd.isCheck()) {
                        List dblistSyncAttendance = db.SyncAttendance(prefs.getUSERID());
                        String sa = dblistSyncAttendance.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                        if(!sa.equals("")) {
                            String Attendancejson = sync_data.AttendanceJson((ArrayList<List>) dblistSyncAttendance);
                            Log.i("Attedancesync", Attendancejson);
                            new SyncTask().execute("https://app.fieldsales.example/api/Synchronize", Attendancejson, "Attendance");
                            // Only the attendance and location branches dismiss the dialog,
                            // whether they have data or not. The other branches leave it open
                            // unless one of those two also runs.
                            dialog_sync.dismiss();
                        }else {
                            Toast.makeText(getApplicationContext(), "You have no attendance data to sync", Toast.LENGTH_SHORT).show();
                            dialog_sync.dismiss();
                        }
                    }

                    if (cb_lead.isCheck()) {

                        List dblistLeadlist = db.SyncLeadlist(prefs.getUSERID(), "0");
                        Log.i("sanueve", "" + dblistLeadlist);
                        String ll = dblistLeadlist.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                        if(!ll.equals("")) {
                            // Lead rows are those flagged "0" for this user. CreateJson builds the
                            // whole batch, and Lead posts it in one request behind a progress
                            // dialog.
                            String json = CreateJson((ArrayList<List>) dblistLeadlist);
                            new Lead().execute("http://app.fieldsales.example/api/LeadlistsAPI", json);
                        }else{
                            Toast.makeText(getApplicationContext(), "You have no lead list data to sync", Toast.LENGTH_SHORT).show();
                        }
                    }

                    if (cb_loc.isCheck()) {

                        List dblistSynclocation = db.Synclocation(prefs.getUSERID());
                        String sl = dblistSynclocation.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                        if(!sl.equals("")) {
                            String Locationjson = sync_data.LocationJson((ArrayList<List>) dblistSynclocation);
                            Log.i("bbbb", Locationjson);
                            new SyncTask().execute("https://app.fieldsales.example/api/SyncLocation", Locationjson, "Location");
                            dialog_sync.dismiss();
                        }else{
                            Toast.makeText(getApplicationContext(), "You have no location data to sync", Toast.LENGTH_SHORT).show();
                            dialog_sync.dismiss();
                        }
                    }

                    if (cb_travel.isCheck()) {
                        String Travel_Type = "Travel Expense";
                        List dblistTravel = db.SyncTravelclaim(prefs.getUSERID(), Travel_Type);
                        Log.i(TAG,"dbdata :"+dblistTravel);
                        String tc = dblistTravel.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                        if(!tc.equals("")) {
                            // As at startup, the argument is ignored, and TravelClaimSync reloads
                            // and uploads every pending travel claim itself.
                            new TravelClaimSync().execute("");
                        }else{
                            Toast.makeText(getApplicationContext(), "You have no travel expense data to sync", Toast.LENGTH_SHORT).show();

                        }
                    }
                    if (cb_dailytravel.isCheck()) {
                        String Travel_Type = "Daily Expense";
                        List dblistDaily = db.SyncTravelclaim(prefs.getUSERID(), Travel_Type);
                        Log.i(TAG,"dbdata :"+dblistDaily);

                        String dd = dblistDaily.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                        if(!dd.equals("")) {
                            new DailyTravelClaimSync().execute("");
                        }else{
                            Toast.makeText(getApplicationContext(), "You have no daily expense data to sync", Toast.LENGTH_SHORT).show();
                        }

                    }

                    if (cb_work.isCheck()) {
                        // This check uses the same query and arguments as WorkReportTaskSync, so
                        // the dialog and the task agree on whether work reports are pending.
                        List dblistworksync = db.getworkreportforsalessync(prefs.getUSERID(),"0");
                        List dblistSyncWorkReport = db.SyncWorkReport(prefs.getUSERID());
                        Log.i(TAG,"dblistworksync :"+dblistworksync);
                        String ww = dblistworksync.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                        if(!ww.equals("")) {
                            new WorkReportTaskSync().execute("");
                        }else{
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
     * Defaults to 15 when the DbHelper returns "" for the user. A stored value that is not an
     * integer makes Integer.parseInt throw NumberFormatException.
     */
    public int getInterval() {
        int interval = 15;
        String db_uid = db.getInterval(prefs.getUSERID());
        if (!db_uid.equals("")) {
            interval = Integer.parseInt(db_uid);
        }
        return interval;
    }

    private void UserLogout_dialogue() {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage("Are you sure you want to Logout?")               //set message

                .setPositiveButton("Yes", new DialogInterface.OnClickListener() { //set positive button
                    public void onClick(DialogInterface dialog, int whichButton) {
                        new Logouttask().execute("http://app.fieldsales.example/api/Applogin?usrid=" + prefs.getUSERID());
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();//show alert dialog

    }

    /**
     * Logout confirmation with animated entry and exit. The left button, "No", only cancels. The
     * right button, "Yes", stops tracking and then requests logout.
     */
    private void MaterialDialog() {
        final BaseAnimatorSet bas_in = new FlipVerticalSwingEnter();
        final BaseAnimatorSet bas_out = new FadeExit();
        final MaterialDialog dialog = new MaterialDialog(MainActivity.this);
        dialog.isTitleShow(false)//
                .content("Are you sure you want to Logout?")//
                .btnText("No", "Yes")
                .showAnim(bas_in)//
                .dismissAnim(bas_out)//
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
                // The location service is stopped before the server answers, so it stays stopped
                // even when Logouttask reports a failure and the user remains on this screen.
                stopServices();
                new Logouttask().execute("http://app.fieldsales.example/api/Applogin?usrid=" + prefs.getUSERID());
            }
        });
    }

    /**
     * Scans running services for a class name equal to the given class. On newer Android versions
     * getRunningServices reports only the caller's own services, which is enough for this app's
     * location service.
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
     * Posts one multipart request: a "json" text part, then at most one file from imagePath, then
     * one part for each name in Captured_imagePath. All files are read from the TrackonPro folder
     * on external storage. The response body is returned, or "" if building or sending the request
     * throws.
     */
    public String uploadMultipart(String url, String json, ArrayList<String> imagePath,ArrayList<String> Captured_imagePath) {
        String result = "";
        String boundary = "-------------" + System.currentTimeMillis();
        Log.i(TAG,"inside multipart "+imagePath+" :  "+Captured_imagePath);
        Log.i(TAG,"inside multipart "+imagePath.size()+" :  "+Captured_imagePath.size());
        try {
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(url);
            MultipartEntityBuilder entityBuilder = MultipartEntityBuilder.create();
            entityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
            entityBuilder.addTextBody("json", json);
            entityBuilder.setBoundary(boundary);
            // Only the first imagePath entry is attached, trimmed, as an image/jpeg part named
            // after the file. Both expense tasks pass an empty list here.
            if (imagePath.size() != 0) {
                File file = new File(Environment.getExternalStorageDirectory() + "/TrackonPro/" + imagePath.get(0).trim());
                entityBuilder.addBinaryBody(file.getName(), file, ContentType.create("image/jpeg"), imagePath.get(0).trim());
                entityBuilder.setBoundary(boundary);
            }
            Log.i(TAG, "sizeeeee sign " + imagePath.size());
            Log.i(TAG, "sizeeeee capture " + Captured_imagePath.size());
            if (Captured_imagePath.size() != 0) {
                Log.i(TAG, "insideeeeee method....");
                // Each captured name has all whitespace removed before the path is built. For
                // example, the " b.jpg" left by a comma split becomes "b.jpg".
                for (int i = 0;i <Captured_imagePath.size(); i++) {
                   try {
                       Log.i(TAG, "insideeeeee loop...." + Captured_imagePath.get(i));
                       final String fileName = Captured_imagePath.get(i).toString();
                       final String FileName = fileName.replaceAll("\\s+", "");
                       File file = new File(Environment.getExternalStorageDirectory() + "/TrackonPro/" + FileName);
                       Log.i(TAG, "insideeeeee loop...file." + file);
                       Log.i(TAG, "insideeeeee loop...fileName." + file.getName());
                       final FileBody fileBody = new FileBody(file);
                       entityBuilder.addPart(file.getName(), fileBody);
                       entityBuilder.setBoundary(boundary);
                   }catch (Exception e){
                       Log.i(TAG,"Except:: "+e.toString());
                       continue;
                   }
                }
            }

            HttpEntity entity = entityBuilder.build();
            post.setEntity(entity);
            // The request runs on the calling thread, so this method must be called from a
            // background thread such as doInBackground.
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
     * Synchronous GET that returns the body as a string. On a protocol or I/O failure it returns
     * "", never null, and callers then hit a JSONException when parsing.
     */
    private String makeGetRequest(String url) {
        String response2 = "";
        HttpClient client = new DefaultHttpClient();
        HttpGet request = new HttpGet(url);
        HttpResponse response;

        try {
            response = client.execute(request);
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
     * Uploads each pending "Daily Expense" claim as its own multipart request and marks it synced
     * when the server reports "Daily" as "Success". The result string drives the toast shown in
     * onPostExecute.
     */
    private class DailyTravelClaimSync extends AsyncTask<String, Void, String> {
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            String Travel_Type = "Daily Expense";
            // The rows are loaded again on the background thread, so the check made before
            // starting the task only decides whether it runs. The list must contain at least 11
            // columns.
            List<List> dblist = db.SyncTravelclaim(prefs.getUSERID(), Travel_Type);
            Log.i("Travel_sync", "db data : " + dblist);
            int synced = 0;
            // Column 0 sets the row count. The inner size check tests the same column the loop
            // bound uses, so inside the loop it is always non-zero.
            for (int i = 0; i < dblist.get(0).size(); i++) {
                List Dbdata = dblist.get(0);
                Log.i(TAG, "dbof I :" + Dbdata);
                if (Dbdata.size() != 0) {
                    // SyncData receives columns 0 to 7, then 10, then 8 and 9, in that order.
                    // Column 8 is also split below to get the photo names.
                    String json = sync_data.DailyTravelclaimjson(dblist.get(0).get(i).toString(), dblist.get(1).get(i).toString(), dblist.get(2).get(i).toString(),
                            dblist.get(3).get(i).toString(), dblist.get(4).get(i).toString(), dblist.get(5).get(i).toString(),
                            dblist.get(6).get(i).toString(), dblist.get(7).get(i).toString(), dblist.get(10).get(i).toString(),
                            dblist.get(8).get(i).toString(), dblist.get(9).get(i).toString());
                    Log.i("Travel_sync", "json  : " + json);
                    List<String> mysignimgList = new ArrayList<String>();
                    // Column 8 holds the photo names as bracketed text. For example, "[a.jpg,
                    // b.jpg]" becomes the list "a.jpg" and " b.jpg", and "[]" becomes a single ""
                    // that the remove call drops, leaving no photos.
                    String imgreplace = dblist.get(8).get(i).toString().replace("[", "");
                    Log.i(TAG, "dbdataa..capture... " + imgreplace);
                    String imgreplace1 = imgreplace.replace("]", "");
                    imgreplace1.replaceAll("\\s+", "");
                    List<String> myCaptureimgList = new ArrayList<String>(Arrays.asList(imgreplace1.split(",")));
                    myCaptureimgList.remove(""); // an empty column gives one empty name
                    String jsonStr = uploadMultipart("http://app.fieldsales.example/api/ExpenseManagerDailies", json, (ArrayList<String>) mysignimgList, (ArrayList<String>) myCaptureimgList);
                    Log.i("Travel_sync", "json resp  : " + jsonStr);
                    if (jsonStr != null) {
                        try {
                            // The response must contain both "Daily" and "App_id". A missing key
                            // or a "" body from a failed upload throws JSONException, so the row
                            // is not counted and stays unsynced.
                            JSONObject jsonObj = new JSONObject(jsonStr);
                            String response = jsonObj.getString("Daily");
                            String app_id = jsonObj.getString("App_id");

                            if (response.equals("Success")) {
                                // The server's App_id selects which local claim is flagged "1".
                                // Only rows confirmed this way add to synced.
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
            // Success requires every row to be confirmed. For example, 3 rows with 2 confirmed
            // gives "Failed". With no rows, 0 equals 0 and the result is "Success".
            return synced == dblist.get(0).size() ? "Success" : "Failed";
        }

        @Override
        protected void onPostExecute(String result) {
            if(result.equals("Success")) {
                Toast.makeText(getApplicationContext(), "Daily expense sync successfully", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(getApplicationContext(), "Sorry, Daily expense not updated.Please try again !", Toast.LENGTH_SHORT).show();

            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }


    /**
     * Same flow as DailyTravelClaimSync for "Travel Expense" rows, posted to the travel endpoint.
     * The response key is "Travel", and SyncData receives columns 0 to 6, 10, 8 and 9, without
     * column 7.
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
            Log.i("Travel_sync", "db data : " + dblist);
            int synced = 0;
            for (int i = 0; i < dblist.get(0).size(); i++) {
                List Dbdata = dblist.get(0);
                Log.i(TAG, "dbof I :" + Dbdata);
                if (Dbdata.size() != 0) {
                    // These ten values go to Travelclaimjson in this order. Column 8 is both sent
                    // in the JSON and split into photo names below.
                    String json = sync_data.Travelclaimjson(dblist.get(0).get(i).toString(), dblist.get(1).get(i).toString(), dblist.get(2).get(i).toString(),
                            dblist.get(3).get(i).toString(), dblist.get(4).get(i).toString(), dblist.get(5).get(i).toString(),
                            dblist.get(6).get(i).toString(), dblist.get(10).get(i).toString(), dblist.get(8).get(i).toString(),
                            dblist.get(9).get(i).toString());
                    Log.i("Travel_sync", "json  : " + json);
                    List<String> mysignimgList = new ArrayList<String>();
                    String imgreplace = dblist.get(8).get(i).toString().replace("[", "");
                    Log.i(TAG, "dbdataa..capture... " + imgreplace);
                    String imgreplace1 = imgreplace.replace("]", "");
                    imgreplace1.replaceAll("\\s+", "");
                    List<String> myCaptureimgList = new ArrayList<String>(Arrays.asList(imgreplace1.split(",")));
                    myCaptureimgList.remove(""); // an empty column gives one empty name
                    String jsonStr = uploadMultipart("http://app.fieldsales.example/api/ExpenseManagerTravels", json, (ArrayList<String>) mysignimgList, (ArrayList<String>) myCaptureimgList);
                    Log.i("Travel_sync", "json resp  : " + jsonStr);
                    if (jsonStr != null) {
                        try {
                            JSONObject jsonObj = new JSONObject(jsonStr);
                            // The row counts as synced only when "Travel" is "Success" and
                            // "App_id" is present. Any parse failure leaves it pending and makes
                            // the overall result "Failed".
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
            // Every pending row must be confirmed for "Success". An empty result set also gives
            // "Success" because 0 equals 0.
            return synced == dblist.get(0).size() ? "Success" : "Failed";
        }

        @Override
        protected void onPostExecute(String result) {
            if(result.equals("Success")) {
                Toast.makeText(getApplicationContext(), "Travel expense sync successfully", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(getApplicationContext(), "Sorry, Travel expense not updated.Please try again !", Toast.LENGTH_SHORT).show();

            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
    /**
     * Uploads each unsynced work report row, taken from the query with "0", as a multipart post.
     * When the server answers "Success", the report and the lead and order rows with the same date
     * are marked "1".
     */
    private class WorkReportTaskSync extends AsyncTask<String, Void, String> {
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            List<List> dblistworksync = db.getworkreportforsalessync(prefs.getUSERID(),"0");
            int synced = 0;
            for (int i = 0; i < dblistworksync.get(0).size(); i++) {
                List Dbdata = dblistworksync.get(0);
                Log.i(TAG, "dbof I :" + Dbdata);

                if (Dbdata.size() != 0) {
                    // Column 3 holds the report date. It is the key for all three status updates,
                    // so one confirmed report marks every matching row for that date.
                    String date = dblistworksync.get(3).get(i).toString();

                    // Column 0 already holds the finished JSON body for the row, so no SyncData
                    // call is needed here.
                    String json = dblistworksync.get(0).get(i).toString();
                    // Column 1 holds image names as bracketed, comma-separated text. An empty "[]"
                    // leaves one "" that remove drops, giving an empty list.
                    String replace1 = dblistworksync.get(1).get(i).toString().replace("[", "").replace("]", "");
                    List<String> mysignimgList = new ArrayList<String>(Arrays.asList(replace1.split(",")));
                    mysignimgList.remove(""); // an empty column gives one empty name

                    Log.i(TAG, "dbof I :" + json);
                    Log.i(TAG, "dbof I :" + mysignimgList);
                    // uploadMultipart1 attaches only the first name in the list, so any further
                    // names in column 1 are not uploaded.
                    String jsonStr = uploadMultipart1("https://app.fieldsales.example/api/DailySalesReports", json, (ArrayList<String>) mysignimgList);
                    Log.i("jsonstrsy", jsonStr);
                    if (jsonStr != null) {
                        try {
                            JSONObject jsonObj = new JSONObject(jsonStr);
                            // Both "DailySalesReport" and "Date" must be present, or JSONException
                            // skips the row.
                            String response = jsonObj.getString("DailySalesReport");
                            String res_date = jsonObj.getString("Date");

                            if (response.equals("Success")) {
                                db.UpdateworkreportStatus(date, prefs.getUSERID(), "1");
                                db.UpdateworkreportStatusofleadwithdate(date, prefs.getUSERID(), "1");
                                db.UpdateworkreportStatusoforderwithdate(date, prefs.getUSERID(), "1");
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
            // As in the expense tasks, "Success" means every row was confirmed, and no rows at all
            // also counts as "Success".
            return synced == dblistworksync.get(0).size() ? "Success" : "Failed";

        }

        @Override
        protected void onPostExecute(String result) {
            if(result.equals("Success")) {
                Toast.makeText(getApplicationContext(), "Work report sync successfully", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(getApplicationContext(), "Sorry, Work report not updated.Please try again !", Toast.LENGTH_SHORT).show();

            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Checks only the GPS provider. When it is off, this shows the enable-location dialog and
     * returns false, and the caller decides what to skip.
     */
    public boolean checkGPS() {
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean status = true;
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            MaterialDialog1();
            status = false;
        }
        return status;
    }

    /**
     * The left button, "Cancel Now", only closes the dialog. The right button, "Enable Now", opens
     * the system location settings and closes it.
     */
    private void MaterialDialog1() {
        final BaseAnimatorSet bas_in = new FlipVerticalSwingEnter();
        final BaseAnimatorSet bas_out = new FadeExit();
        final MaterialDialog dialog = new MaterialDialog(MainActivity.this);
        dialog.isTitleShow(false)//
                .content("Enable location to mark your Attendance ")//
                .btnText("Cancel Now", "Enable Now")
                .showAnim(bas_in)//
                .dismissAnim(bas_out)//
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
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                dialog.dismiss();
            }
        });
    }

    /**
     * Single-image variant of uploadMultipart: the JSON goes in a "DSRViewModel" text part and
     * only the first path is attached as image/jpeg. It returns the body, or "" when anything
     * throws.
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
            if (imagePath.size() != 0) {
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

    /*------------------------ Asign Task Asyntask Class --------------------------------*/

    public class Task extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog1;
        String jsonStr="";
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            // Per-field column lists built from the response, one entry per task. task_status1 is
            // always "0" for new entries.
            ArrayList<String> Uss_id1 = new ArrayList<String>();
            ArrayList<String> logno11 = new ArrayList<String>();
            ArrayList<String> customername11 = new ArrayList<String>();
            ArrayList<String> distance11 = new ArrayList<String>();
            ArrayList<String> created_date_time11 = new ArrayList<String>();
            ArrayList<String> asigned_date11 = new ArrayList<String>();
            ArrayList<String> customer_type11 = new ArrayList<String>();
            ArrayList<String> customer_address11 = new ArrayList<String>();
            ArrayList<String> location11 = new ArrayList<String>();
            ArrayList<String> contact_person11 = new ArrayList<String>();

            ArrayList<String> contact_number11 = new ArrayList<String>();
            ArrayList<String> prod_model_no11 = new ArrayList<String>();
            ArrayList<String> product_serial_no11 = new ArrayList<String>();
            ArrayList<String> call_reason11 = new ArrayList<String>();
            ArrayList<String> status1 = new ArrayList<String>();
            ArrayList<String> createdtime1 = new ArrayList<String>();
            ArrayList<String> extranotes = new ArrayList<String>();
            ArrayList<String> task_status1 = new ArrayList<String>();
            ArrayList<String> amount = new ArrayList<String>();


            GetLocation locobj = new GetLocation(MainActivity.this);
            // makeGetRequest returns "" rather than null on failure. The JSONObject constructor
            // then throws, and jsonStr is still returned unchanged.
            jsonStr = makeGetRequest(params[0]);
            Log.i("normal", "" + jsonStr);
            if (jsonStr != null) {
                try {

                    JSONObject obj = new JSONObject(jsonStr);

                    // The body must be an object with a "JSON" array. A single missing key in any
                    // entry stops the loop with a JSONException, and that also skips the loop
                    // below.
                    JSONArray jArray = obj.getJSONArray("JSON");
                    int count = jArray.length();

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
                        task_status1.add("0");
                        amount.add(jsonObj.getString("amount"));


                    }

                    // For each task, the address is geocoded through GetLocation and the current
                    // position is read before the status table lookup. All of this runs on the
                    // background thread.
                    for (int i = 0; i < logno11.size(); i++) {
                        ArrayList locationFromAddress = (ArrayList) locobj.getLocationFromAddress(location11.get(i).toString());
                        ArrayList list = (ArrayList) locobj.get_current_loc();
                        String[] splited = created_date_time11.get(i).toString().split("\\s+");
                        db.getStatusTableId(prefs.getUSERID(), "Ne");
                    }
                    Log.i("jsongcm22", "" + jsonStr);
                    Log.i("jsonStr", "" + jsonStr);
                    Log.i("user", "" + prefs.getUSERID());
                    Log.i("date2", "" + getDate());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The raw response, not a status, is returned so onPostExecute can tell an empty task
            // list apart.
            return jsonStr;
        }

        @Override
        protected void onPostExecute(String result) {

            // Stripping braces, brackets, colons and quotes reduces an empty reply. For example,
            // {"JSON":[]} becomes "JSON". Any reply with tasks in it leaves more text and shows
            // the toast.
            String update = result.replace("{", "")
                    .replace("}", "").replace("[", "").replace("]", "").replace(":", "").replace("\"", "").trim();
            Log.i("update", update);


            if (update.equals("JSON")) {
                Log.i("update", "" + update);

            } else {
                Toast.makeText(getApplicationContext(), "Task Updated", Toast.LENGTH_LONG ).show();

            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Reads only the first entry of the "JSON" array and geocodes its location when log_no is not
     * empty. doInBackground always returns "", so onPostExecute's branch depends only on that
     * value.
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
            // ServiceHandler performs the GET. Any body that is not an object with a non-empty
            // "JSON" array ends in the JSONException catch.
            String jsonStr = sh.makeServiceCall(params[0], ServiceHandler.GET);
            Log.i("task_replyyy ", "" + params[0]);
            Log.i("task_replyyy ", "" + jsonStr);
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                JSONArray JSON = jsonObj.getJSONArray("JSON");
                JSONObject c = JSON.getJSONObject(0);
                // The bare getString calls discard their values, but each still throws
                // JSONException if its key is missing, so they require every field to be present.
                c.getString("message");
                String log_no = c.getString("log_no");
                c.getString("customer_name");
                c.getString("distance");
                c.getString("created_date_time");
                c.getString("asigned_date_time");
                c.getString("customer_type");
                c.getString("customer_address");
                String location = c.getString("location");
                c.getString("contact_person");
                c.getString("contact_number");
                c.getString("prod_model_no");
                c.getString("product_serial_no");
                c.getString("call_reason");
                c.getString("status");
                c.getString("ExtraNote");
                String Time = c.getString("Time");
                Log.i("task_replyyynew ", "" + jsonStr);
                Log.i("task_replyyynew ", Time);
                if (!log_no.equals("")) {
                    ArrayList locationFromAddress = (ArrayList) locobj.getLocationFromAddress(location);
                    ArrayList list = (ArrayList) locobj.get_current_loc();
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
                // On "Success", the row whose id sits at position inc of U_S_ID is deleted. The
                // whole body is wrapped in a catch that swallows any exception, including an unset
                // list.
                if (result.equals("Success")) {
                    usid11 = U_S_ID.get(inc).toString();
                    db.deleteRow(usid11);
                    Log.i("task_delete ", "" + inc);
                    Log.i("task_delete usid ", "" + usid11);
                }
                // inc advances after every completion, successful or not, so the next StatusTask
                // reads the following U_S_ID entry.
                inc++;
                List dblisttaskup = db.getTask(prefs.getUSERID());
                String taskstr = dblisttaskup.toString().replace("[", "").replace("]", "").replace(",", "").trim();
                int count = dblisttaskup.size();
                Log.d(TAG, "count after = " + count);
                Log.i("dblisttaskupp", "" + dblisttaskup);
                Log.i("db", taskstr);
                // When the DbHelper has no tasks left for the user, a Task download is started.
                if (taskstr.equals("")) {
                    new Task().execute("http://app.fieldsales.example/api/ServiceCallAssign / " + prefs.getUSERID());
                    Log.i("task updated", "task updated from ussid");
                }
                Toast.makeText(getApplicationContext(), "Changes updated Successfully", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        }
    }

    // status table async task
    public class StatustableSynctask extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog1;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            ServiceHandler sh = new ServiceHandler();
            // Downloads the company's call statuses. Every "CallStatus" entry must have Cas_Id,
            // Cas_Name and Cas_Status, or nothing is inserted.
            String jsonStr = sh.makeServiceCall(params[0], ServiceHandler.GET);

            Log.i("Okayy22", "" + params[0]);
            Log.i("normal", "" + jsonStr);

            ArrayList<String> sts_id = new ArrayList<String>();
            ArrayList<String> sts_name = new ArrayList<String>();
            ArrayList<String> sts_sts = new ArrayList<String>();


            if (jsonStr != null) {
                try {

                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    if (jsonObj != null) {
                        // The entries are parsed into three parallel lists first and inserted
                        // afterwards, so a bad entry anywhere in the array prevents every insert.
                        JSONArray jsonArray = jsonObj.getJSONArray("CallStatus");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jobj = jsonArray.getJSONObject(i);
                            sts_id.add(jobj.getString("Cas_Id"));
                            sts_name.add(jobj.getString("Cas_Name"));
                            sts_sts.add(jobj.getString("Cas_Status"));

                        }

                        for (int j = 0; j < sts_id.size(); j++) {
                            db.InsertStatusTable(sts_id.get(j), sts_name.get(j), sts_sts.get(j), prefs.getCOMPANYID(), prefs.getUSERID());
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
            return "";
        }
        @Override
        protected void onPostExecute(String result) {

            // The toast appears after every run, including runs where the request or parsing
            // failed.
            Toast.makeText(getApplicationContext(), "Database sync successfully", Toast.LENGTH_SHORT).show();

            Log.i("statustable", "" + db.getStatusTable(prefs.getUSERID()));

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
    // incomplete status table async task
    public class IncompleteStatustableSynctask extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog1;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            ServiceHandler sh = new ServiceHandler();
            // Downloads work report categories for the company from the "WR_Category" array, keyed
            // by "id" and "name".
            String jsonStr = sh.makeServiceCall(params[0], ServiceHandler.GET);

            Log.i(TAG, "" + params[0]);
            Log.i(TAG2, "" + jsonStr);

            ArrayList<String> sts_id = new ArrayList<String>();
            ArrayList<String> sts_name = new ArrayList<String>();



            if (jsonStr != null) {
                try {

                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    if (jsonObj != null) {
                        // Each entry is appended to the local lists and to the activity's
                        // wrk_sts_id and wrk_sts_name. The DbHelper inserts happen only after the
                        // whole array parses.
                        JSONArray jsonArray = jsonObj.getJSONArray("WR_Category");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jobj = jsonArray.getJSONObject(i);
                            sts_id.add(jobj.getString("id"));
                            // These activity lists are written here on the background thread and
                            // are never cleared, so repeated runs keep adding entries.
                            wrk_sts_id.add(jobj.getString("id"));
                            sts_name.add(jobj.getString("name"));
                            wrk_sts_name.add(jobj.getString("name"));


                        }

                        for (int j = 0; j < sts_id.size(); j++) {
                            db.InsertIncompleteStatusTable(sts_id.get(j), sts_name.get(j), prefs.getCOMPANYID(), prefs.getUSERID());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return "";
        }
        @Override
        protected void onPostExecute(String result) {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
    public class Get_country extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog1;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            // One GET to the masters endpoint returns countries, states and cities together in a
            // single object.
            String jsonStr = makeGetRequest(params[0]);
            Log.i("qwerty", "" + params[0]);
            Log.i("normal", "" + jsonStr);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONArray countries = jsonObj.getJSONArray("Country");
                    // Countries are inserted before "State" is read, so a reply missing "State" or
                    // "City" still leaves the countries stored, while later levels are skipped by
                    // the catch.
                    for (int i = 0; i < countries.length(); i++) {
                        JSONObject c = countries.getJSONObject(i);

                        final String CountId = c.getString("Cou_Id");
                        final String CountName = c.getString("Cou_Name");

                        countryname_frm_country.add(CountName);
                        countrycode_frm_country.add(CountId);
                    }

                    // The loop runs over the whole activity list, not just this response, so
                    // entries from an earlier run on the same activity are inserted again.
                    for (int i = 0; i < countryname_frm_country.size(); i++) {
                        Log.i("getcountry", "" + countryname_frm_country.get(i));
                        db.InsertCountry(countryname_frm_country.get(i), countrycode_frm_country.get(i));
                    }

                    // Each state records its country id, and each city below records its state id.
                    // Insertion is in country, state, city order.
                    JSONArray states = jsonObj.getJSONArray("State");
                    for (int i = 0; i < states.length(); i++) {
                        JSONObject c = states.getJSONObject(i);

                        final String CountId = c.getString("Cou_Id");
                        final String StateId = c.getString("Sta_Id");
                        final String StateName = c.getString("Sta_Name");

                        countrycode_frm_state.add(CountId);
                        statename_frm_state.add(StateName);
                        statecode_frm_state.add(StateId);
                    }

                    for (int i = 0; i < countrycode_frm_state.size(); i++) {
                        Log.i("getcountry1", "" + countrycode_frm_state.get(i));
                        db.InsertState(countrycode_frm_state.get(i), statename_frm_state.get(i), statecode_frm_state.get(i));
                    }

                    JSONArray cities = jsonObj.getJSONArray("City");
                    for (int i = 0; i < cities.length(); i++) {
                        JSONObject c = cities.getJSONObject(i);

                        final String cityid = c.getString("Cit_Id");
                        final String cityname = c.getString("Cit_Name");
                        final String StateId = c.getString("Sta_Id");

                        statecode_frm_city.add(StateId);
                        cityname_frm_city.add(cityname);
                        citycode_frm_scity.add(cityid);
                    }
                    for (int i = 0; i < statecode_frm_city.size(); i++) {
                        Log.i("getcountry2", "" + statecode_frm_city.get(i));
                        db.Insertcity(statecode_frm_city.get(i), cityname_frm_city.get(i), citycode_frm_scity.get(i));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // Nothing is returned, and onPostExecute does nothing, so the UI never reports whether
            // master data arrived.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }


    public class Get_Customertype extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog1;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            // The URL passed in carries the company id. Lead sources come from the "LeadResources"
            // array, with "LR_id" and "LR_Name" per entry.
            String jsonStr = makeGetRequest(params[0]);
            Log.i("normal", "" + jsonStr);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONArray customertype = jsonObj.getJSONArray("LeadResources");
                    for (int i = 0; i < customertype.length(); i++) {
                        JSONObject c = customertype.getJSONObject(i);
                        final String CutId = c.getString("LR_id");
                        final String CutName = c.getString("LR_Name");

                        Log.i("jsonStr", "" + jsonStr);
                        Log.i("CutId", "" + CutId);
                        Log.i("CutName", "" + CutName);
                        // Each lead source is inserted as soon as it is parsed, so entries before
                        // a malformed one stay stored when the loop stops.
                        db.Insert_leadsource(CutId, CutName,prefs.getUSERID());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            Log.i("logggg", params[0]);
            return null;

        }

        @Override
        protected void onPostExecute(String result) {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Downloads the company's customers into per-field column lists and then inserts them one row
     * per customer. The lists are task fields, so each execution starts empty.
     */
    public class CustomerList extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog1;
        ArrayList<String> cusid = new ArrayList<String>();
        ArrayList<String> cusName = new ArrayList<String>();
        ArrayList<String> cusMob = new ArrayList<String>();
        ArrayList<String> addrs = new ArrayList<String>();
        ArrayList<String> ladmrk = new ArrayList<String>();
        ArrayList<String> cusPersn = new ArrayList<String>();
        ArrayList<String> cusType = new ArrayList<String>();
        ArrayList<String> addressid = new ArrayList<String>();
        ArrayList<String> cusTypeid = new ArrayList<String>();
        JSONArray jArray=null;
        int count = 0;
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {

            // The company id is sent as both "comid" and "id". The query string also contains the
            // doubled separator "&&" as written.
            String url2 = "comid=" + prefs.getCOMPANYID() + "&&id=" + prefs.getCOMPANYID();
            String jsonStr = makeGetRequest("http://app.fieldsales.example/api/CustomersAPI?" + url2);
            Log.i("normal", "" + jsonStr);
            if (jsonStr != null) {
                try {

                    // The reply must be an object with a "Customer" array. Every entry needs all
                    // nine keys, including "Add_id" and "Cut_id", or the JSONException stops the
                    // task before any insert.
                    JSONObject obj = new JSONObject(jsonStr);
                        jArray = obj.getJSONArray("Customer");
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
                        String Address = c.getString("addrs");
                        String landmark = c.getString("ladmrk");

                    }
                    // Inserts run only after the whole array has parsed, so the stored customers
                    // are either the full batch or none of them.
                    for (int j = 0; j < cusid.size(); j++) {
                        db.InsertCustomerList(prefs.getUSERID(), cusid.get(j), cusName.get(j), cusType.get(j), cusPersn.get(j), cusMob.get(j)
                                , addrs.get(j), ladmrk.get(j),addressid.get(j),cusTypeid.get(j));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (NullPointerException e){

                }
            }
            // The raw reply is returned but not used, because onPostExecute does nothing.
            return jsonStr;
        }

        @Override
        protected void onPostExecute(String result) {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }


    /**
     * Every back press asks before closing, even when a fragment is showing. "Yes" finishes this
     * activity, and the dialog cannot be dismissed by tapping outside it.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this,
                android.R.style.Theme_DeviceDefault_Light));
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

    public class Lead extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog1;
        String Cus_id = "", Add_id = "";

        @Override
        protected String doInBackground(String... params) {
            ServiceHandler sh = new ServiceHandler();
            // Posts the JSON batch built by CreateJson. The reply's "Json" array pairs each server
            // "id" with the "app_id" the app sent.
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
                        Leadid = c.getString("id");
                        message = c.getString("message");
                        appid = c.getString("app_id");
                        appidArray.add(appid);
                        leadidArray.add(Leadid);
                    }
                    // Marks each lead "1" and stores its server id. The loop walks the whole
                    // activity list, so pairs from earlier Lead runs are written again.
                    for (int i = 0; i < appidArray.size(); i++) {
                        db.UpdateLeadyncStatus(appidArray.get(i),prefs.getUSERID(),"1",leadidArray.get(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }
            return  null;
        }

        @Override
        protected void onPreExecute() {

            // This progress dialog cannot be cancelled, so the user waits until onPostExecute
            // dismisses it.
            pDialog1 = new ProgressDialog(MainActivity.this);
            pDialog1.setMessage("Please wait...");
            pDialog1.setCancelable(false);
            pDialog1.show();
        }
        @Override
        protected void onPostExecute(String result) {
            Log.i("uploadresultPost", "" + result);
            if (pDialog1.isShowing())
                pDialog1.dismiss();
            try {
                // The success toast depends on the activity-wide appidArray, so it also appears
                // when only an earlier run added entries. With no entries, no message appears at
                // all.
                if(!appidArray.isEmpty()){
                    Toast.makeText(getApplicationContext(), "Lead Details submitted Successfully", Toast.LENGTH_SHORT).show();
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
     * Sends the logout request for the current user. Only a reply whose "message" is "Success"
     * ends the session, and anything else leaves the user on this screen with a network toast.
     */
    public class Logouttask extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog1;

        @Override
        protected void onPreExecute() {
            pDialog1 = new ProgressDialog(MainActivity.this);
            pDialog1.setMessage("Please wait...");
            pDialog1.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String logoutresponse = "";
            ServiceHandler sh = new ServiceHandler();
            // A null body skips parsing, and a body without "message" throws JSONException. Both
            // leave logoutresponse as "", which counts as failure.
            String jsonStr = sh.makeServiceCall(params[0], ServiceHandler.GET);
            Log.i("Okayy22", "" + params[0]);
            Log.i("normal", "" + jsonStr);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    if (jsonObj != null) {
                        logoutresponse = jsonObj.getString("message");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return logoutresponse;
        }

        @Override
        protected void onPostExecute(String result) {
            pDialog1.dismiss();
            if (result.equals("Success")) {
                Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                // NEW_TASK with CLEAR_TASK removes the existing task stack, so back from the login
                // screen cannot return here. The EXIT extra travels with the intent.
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                in.putExtra("EXIT", true);
                // The session is cleared before the login screen starts, so it opens with no
                // stored user.
                prefs.clearSession();
                startActivity(in);
                finish();
                Toast.makeText(getApplicationContext(), "You are logged out successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Cannot logout now Please check your network connection", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /*------------------------ Sync Async Class --------------------------------*/
    private class SyncTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {

        }

        /**
         * Expects params as URL, body and kind. It returns the kind after the reply parses, or
         * null otherwise, and onPostExecute shows a message based on that.
         */
        @Override
        protected String doInBackground(String... params) {
            ArrayList<String> App_id = new ArrayList<String>();
            ArrayList<String> status = new ArrayList<String>();
            ServiceHandler sh = new ServiceHandler();
            // The reply must contain a "Responcearray" of objects with "App_id" and "status". Only
            // entries whose status is "1" mark the matching local row as synced.
            String jsonStr = sh.makeServiceCall(params[0], ServiceHandler.POST, params[1]);
            Log.i("syncResp", "" + jsonStr);
            Log.i("before ", "" + db.getAllAttendance(prefs.getUSERID()));
            if (jsonStr != null) {

                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node

                    JSONArray jArray = jsonObj.getJSONArray("Responcearray");

                    // App_id and status are filled together, so index i of one always matches
                    // index i of the other.
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject obj = jArray.getJSONObject(i);

                        App_id.add(obj.getString("App_id"));
                        status.add(obj.getString("status"));
                    }
                    // The kind chooses the table: "Attendance", "Location", or "Travel" for
                    // expense claims. Any other label parses the reply but updates nothing.
                    if (params[2].equals("Attendance")) {
                        for (int i = 0; i < App_id.size(); i++) {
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
                    // Returning the kind makes the toast read, for example, "Attendance sync
                    // successfully", even if no entry had status "1".
                    return params[2];

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Dismissing first closes the sync dialog if the user opened it. If dialog_sync is
                // still null, the exception is swallowed and no toast is shown for that run.
                dialog_sync.dismiss();
                if (result != null) {
                    Toast.makeText(getApplicationContext(), result.toString() + " sync successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Sorry, sync failed.Please try again !", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }
    }
}
