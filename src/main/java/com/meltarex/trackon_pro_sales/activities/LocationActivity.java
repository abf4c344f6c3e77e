/*
 * Shows the user's stored check-ins as a list, lets them filter it by a picked day, and records
 * new check-ins from the device location. A check-in runs in this order: the check_in click tests
 * GPS, then GetLocationTask fills locArray and CheckedInLoc, then the ok click saves the row. When
 * online at start-up, the ok click runs CheckInTask, which inserts the row locally and posts the
 * row from getAllCheckInToServer, marking it synced on "Success"; offline, it only inserts the row
 * with sync flag "0". Check-ins are read from DbHelper as four parallel lists (date, name, place,
 * time), reversed, and passed to LocationAdapter. The toolbar action posts unsynced locations
 * through SyncTask.
 */
package com.meltarex.trackon_pro_sales.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.animation.FlipEnter.FlipVerticalSwingEnter;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.gc.materialdesign.views.CheckBox;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.meltarex.trackon_pro_sales.R;
import com.meltarex.trackon_pro_sales.adapter.LocationAdapter;
import com.quarefen.trackbizzsales.customViews.Animations;
import com.meltarex.trackon_pro_sales.customViews.ConnectionDetector;
import com.meltarex.trackon_pro_sales.customViews.PrefManager;
import com.meltarex.trackon_pro_sales.database.DbHelper;
import com.quarefen.trackbizzsales.json.ServiceHandler;
import com.meltarex.trackon_pro_sales.json.SyncData;
import com.meltarex.trackon_pro_sales.location.GetLocation;
import com.quarefen.trackbizzsales.services.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks on the floating buttons and the check-in panel's buttons, and receives the
 * day chosen in the date picker.
 */
public class LocationActivity extends ActionBarActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    FloatingActionMenu menu1;
    private FloatingActionButton fab1, fab2;
    /**
     * Holds every floating menu that gets the staggered reveal in initialize_floating_menu; only
     * menu1 is added.
     */
    private List<FloatingActionMenu> menus = new ArrayList<FloatingActionMenu>();
    private Handler mUiHandler = new Handler();
    GetLocation myloc;
    /**
     * Filled by GetLocationTask in the background: index 0 is a place text, 1 latitude, 2
     * longitude; the check-in inserts read indexes 1 and 2 from it.
     */
    ArrayList<String> locArray;
    /**
     * DateArray, PlaceArray, TimeArray and NameArray are parallel lists shown by the adapter.
     * LocArray is a separate list from locArray and is used only for the zero-coordinate test in
     * the check_in click.
     */
    ArrayList<String> DateArray, PlaceArray, TimeArray, NameArray, LocArray;
    LinearLayout CANCEL, OK, hide_view, Check;
    CommonUtils commonUtils;
    DbHelper db;
    TextView Check_Loc, tv_check;
    EditText Check_Name;
    CheckBox cb1;
    RelativeLayout ll_nodata;
    LinearLayout view_list;
    LocationAdapter adapter;
    ListView list_claim;
    private Toolbar mToolbar;
    PrefManager prefs;
    /**
     * Read once in initializeviews, so the ok click chooses between the online and offline save
     * based on connectivity when the screen was created.
     */
    boolean isConnected;
    ConnectionDetector cd;
    SyncData sync_data;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Holds the app id of the row CheckInTask posts, so that the same row can be marked synced
     * when the server answers.
     */
    String Location_ID;
    Double latdouble, longdouble;

    Animations anim = new Animations();
    /**
     * Empty until GetLocationTask resolves a place; while it is empty the ok click refuses to save
     * and asks for auto locate.
     */
    String CheckedInLoc = "";
    /**
     * Copied from the name field when ok is pressed, before the field is cleared, so CheckInTask
     * still sees the typed name.
     */
    String ED_CheckName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initializeviews();
        initialize_floating_menu();
        // getAllCheckIn returns a list whose items 0 to 3 are the date, name, place and time lists
        // for this user.
        List dbData = db.getAllCheckIn(prefs.getUSERID());
        // Emptiness test on the printed list: four empty lists print as "[[], [], [], []]", which
        // becomes ", , , " after the brackets are removed and "" after the commas are removed and
        // the result is trimmed.
        String reg = dbData.toString().replace("[", "").replace("]", "");

        String finalStr = reg.replace(",", "").trim();
        if(finalStr.equals(""))
        {
            ll_nodata.setVisibility(View.VISIBLE);
            view_list.setVisibility(View.GONE);
        }
        // The lists are cast and used even when empty, so the adapter always gets non-null lists.
        DateArray = (ArrayList<String>) dbData.get(0);
        NameArray = (ArrayList<String>) dbData.get(1);
        PlaceArray = (ArrayList<String>) dbData.get(2);
        TimeArray = (ArrayList<String>) dbData.get(3);
        Log.i("TimeArray", "" + TimeArray);

        // All four lists are reversed together so each row's date, name, place and time stay at
        // the same index, with the last stored row shown first.
        Collections.reverse(DateArray);
        Collections.reverse(NameArray);
        Collections.reverse(PlaceArray);
        Collections.reverse(TimeArray);
        adapter = new LocationAdapter(getApplicationContext(), DateArray, PlaceArray, TimeArray, NameArray,"");
        list_claim.setAdapter(adapter);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_location, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for the two handled items; any other item's result comes from the superclass.
        boolean flag = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_location:
                // When there is no connection nothing happens and no message is shown.
                if (cd.isConnectingToInternet()) {
                    // Synclocation supplies this user's location rows still to be synced; the same
                    // bracket and comma stripping as in onCreate detects an empty result.
                    List dblistSynclocation = db.Synclocation(prefs.getUSERID());
                    String reg = dblistSynclocation.toString().replace("[", "").replace("]", "");

                    String finalStr = reg.replace(",", "").trim();
                    if(!(finalStr.equals(""))) {
                        String Locationjson = sync_data.LocationJson((ArrayList) dblistSynclocation);
                        Log.i("bbbb", Locationjson);

                        // Parameters are the endpoint, the JSON body and the type tag, which tells
                        // SyncTask to update location sync flags.
                        new SyncTask().execute("https://app.fieldsync.example/api/SyncLocation", Locationjson, "Type_Location");
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"You have no location data to sync",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default: flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    public void initialize_floating_menu() {
        menu1 = (FloatingActionMenu) findViewById(R.id.menu1);
        menu1.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu1.toggle(true);
            }
        });
        menus.add(menu1);
        // Hidden without animation here and revealed by the delayed runnables, so the button pops
        // in after the layout is shown.
        menu1.hideMenuButton(false);
        menu1.setClosedOnTouchOutside(true);
        // Each menu appears 150 ms after the previous one, starting at 400 ms; with only menu1 in
        // the list, it appears after 400 ms.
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

    /**
     * Replaces the menu icon's toggle animation: the icon shrinks from full size to 0.2 in 150 ms,
     * then grows back in 150 ms with an overshoot.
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

        // The icon image is swapped when the grow-back phase starts, so the change happens while
        // the icon is at its smallest; the image is chosen from isOpened at that moment.
        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                menu3.getMenuIconView().setImageResource(menu3.isOpened()
                        ? R.mipmap.ic_add : R.mipmap.ic_close);
            }
        });

        set.play(scaleOutX).with(scaleOutY);
        // Chaining after scaleOutX makes the two phases run one after the other instead of at the
        // same time.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        set.setInterpolator(new OvershootInterpolator(2));

        menu3.setIconToggleAnimatorSet(set);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab1:
                // Each floating button first closes the menu it belongs to before acting.
                menu1.toggle(true);
                calender_dialogue();
                break;

            case R.id.fab2:
                menu1.toggle(true);
                // Re-enables the locate and ok buttons, which a previous check-in attempt may have
                // disabled, then opens the panel and shows the list area.
                Check.setEnabled(true);
                OK.setEnabled(true);
                enable_hide_view();
                ll_nodata.setVisibility(View.GONE);
                view_list.setVisibility(View.VISIBLE);
                break;

            // Clears the panel's inputs and result text; enable_hide_view then collapses the open
            // panel.
            case R.id.cancel:
                Check_Name.setText("");
                Check_Loc.setText("");
                tv_check.setText("");
                enable_hide_view();
                break;

            case R.id.ok:
                // Disabled at once so repeated taps cannot start two saves; it is enabled again
                // only when no location has been resolved.
                OK.setEnabled(false);
                ED_CheckName=Check_Name.getText().toString();
                hideKeyboard(v);
                // This unbraced if governs the online/offline choice below, and the final else
                // pairs with it, so an empty CheckedInLoc leads to the auto locate message.
                if(!CheckedInLoc.equals(""))
                if (isConnected) {
                    new CheckInTask().execute(CheckedInLoc);

                } else {


                    String result = "";

                    // When the place lookup gave "no location found", the row stores
                    // "latitude,longitude" as its place text instead.
                    if (CheckedInLoc.equals("no location found")) {
                        // The last argument "0" marks the row as not yet synced, so the toolbar
                        // sync picks it up later.
                        db.InsertCheckin(getDate(), prefs.getUSERID(), ED_CheckName, locArray.get(1) + "," + locArray.get(2), getTime(), locArray.get(1), locArray.get(2), "0");
                        result = (locArray.get(1) + "," + locArray.get(2));
                    } else {
                        db.InsertCheckin(getDate(), prefs.getUSERID(), ED_CheckName, CheckedInLoc, getTime(), locArray.get(1), locArray.get(2), "0");
                        result = CheckedInLoc;
                    }
                String Temp = "You have succesfully checked in at <b>" + getTime() + "</b>  from location <b>" + result + "</b> ";
                tv_check.setText(Html.fromHtml(Temp));
                cb1.setChecked(true);
                Toast.makeText(this, "You are succesfully checked in", Toast.LENGTH_SHORT).show();
                Check_Loc.setText("");
                Check_Name.setText("");
                    // After 2 seconds the panel is closed and the activity restarts itself without
                    // animation, which reloads the list including the new row.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            tv_check.setText("");
                            enable_hide_view();
                            Intent intent=getIntent();
                            finish();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);

                        }
                    }, 2000);
                }
                else{
                    Toast.makeText(this, "Please click auto locate", Toast.LENGTH_SHORT).show();
                    OK.setEnabled(true);
                }
                break;

            case R.id.check_in:
                // When GPS is off, checkGPS shows the enable-location dialog and nothing else
                // happens.
                boolean status=checkGPS();
                if(status)
                {
                    Check.setEnabled(false);
                    list_claim.setAdapter(adapter);
                    // get_current_loc is read here on the main thread only to check the
                    // coordinates; indexes 0 to 3 are place text, latitude, longitude and state.
                    LocArray = (ArrayList<String>) myloc.get_current_loc();
                    Log.i("location", "" + LocArray);

                    String text = LocArray.get(0).toString().trim();
                    Log.i("text", "" + text);

                    String lat= LocArray.get(1).toString().trim();
                    Log.i("latitude", "" + lat);

                    String lon = LocArray.get(2).toString().trim();
                    Log.i("longitude", "" + lon);

                    String state = LocArray.get(3).toString().trim();
                    Log.i("state", "" + state);
                    latdouble = Double.valueOf(lat);
                    longdouble = Double.valueOf(lon);

                    // Both coordinates being exactly 0.0 means no fix yet: the button is
                    // re-enabled, the user is asked to try again and the location is read again.
                    if (latdouble == 0.0 && longdouble == 0.0) {
                        Check.setEnabled(true);
                        Toast.makeText(getApplicationContext(), "Punch again..", Toast.LENGTH_LONG).show();
                        refresh();
                        return;
                    }
                    else
                    {Check.setEnabled(false);
                    // The button stays disabled while GetLocationTask reads the location again in
                    // the background and fills the location field.
                    new GetLocationTask().execute("");
                    }
                }
                break;


        }
    }

    /**
     * Toggles the check-in panel and keeps the floating menu out of the way: expanding it hides
     * the menu, collapsing it shows the menu again.
     */
    private void enable_hide_view() {
        if (hide_view.getVisibility() != View.VISIBLE) {
            Animations.expand(hide_view);
            menu1.setVisibility(View.INVISIBLE);
        } else {

            Animations.collapse(hide_view);
            menu1.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Opens the date picker on today's date; the chosen day comes back through onDateSet.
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

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {

        String new_month;

        // monthOfYear is zero-based, so 1 is added; months and days under 10 get a leading zero.
        // For example monthOfYear 2 and dayOfMonth 5 give "03-05-" followed by the year, the same
        // MM-dd-yyyy form getDate stores.
        if (monthOfYear + 1 < 10) {
            new_month = "0" + (monthOfYear + 1);
        } else {
            new_month = "" + (monthOfYear + 1);
        }
        String new_day;
        if (dayOfMonth < 10) {
            new_day = "0" + dayOfMonth;
        } else {
            new_day = "" + dayOfMonth;
        }

        final String date1 = new_month + "-" + new_day + "-" + year;
        List dbData = db.getDailyCheckIn(prefs.getUSERID(), date1);
        // Clearing empties the lists the current adapter still holds before the fields point to
        // the lists for the chosen day.
        DateArray.clear();
        NameArray.clear();
        PlaceArray.clear();
        TimeArray.clear();
        DateArray = (ArrayList<String>) dbData.get(0);
        NameArray = (ArrayList<String>) dbData.get(1);
        PlaceArray = (ArrayList<String>) dbData.get(2);
        TimeArray = (ArrayList<String>) dbData.get(3);

        String reg = dbData.toString().replace("[", "").replace("]", "");
        String finalStr = reg.replace(",", "").trim();
        // Unlike onCreate, this also switches back to the list when the chosen day has rows.
        if(finalStr.equals(""))
        {
            ll_nodata.setVisibility(View.VISIBLE);
            view_list.setVisibility(View.GONE);
        } else {
            ll_nodata.setVisibility(View.GONE);
            view_list.setVisibility(View.VISIBLE);
        }

        Collections.reverse(DateArray);
        Collections.reverse(NameArray);
        Collections.reverse(PlaceArray);
        Collections.reverse(TimeArray);

        adapter = new LocationAdapter(getApplicationContext(), DateArray, PlaceArray, TimeArray, NameArray,"");
        list_claim.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Produces the MM-dd-yyyy form used both for stored rows and for the day filter in onDateSet,
     * so the two must stay in the same format.
     */
    public String getDate() {

        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
        return sdf.format(new Date());
    }

    /**
     * Twelve-hour clock with seconds and an AM/PM marker; the same string is stored with the row
     * and shown in the confirmation text.
     */
    public String getTime() {
        String dateformat;
        dateformat = "hh:mm:ss aa";
        return (String) DateFormat.format(dateformat, Calendar.getInstance().getTime());
    }

    /**
     * Asks the user to turn location on; the right button opens the system location settings and
     * both buttons close the dialog.
     */
    private void MaterialDialog() {
        final BaseAnimatorSet bas_in = new FlipVerticalSwingEnter();
        final BaseAnimatorSet bas_out = new FadeExit();
        final MaterialDialog dialog = new MaterialDialog(this);

        dialog.isTitleShow(false)
                .content("Enable location to check in ")
                .btnText("Cancel Now", "Enable Now")
                .showAnim(bas_in)
                .dismissAnim(bas_out)
                .show();
        dialog.setOnBtnLeftClickL(new OnBtnLeftClickL() {
            @Override
            public void onBtnLeftClick() {
                dialog.dismiss();
            }
        });

        dialog.setOnBtnRightClickL(
                new OnBtnRightClickL() {
                    @Override
                    public void onBtnRightClick() {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        dialog.dismiss();
                    }
                });

    }


    /**
     * Only the GPS provider is checked; network location being on does not make this return true.
     */
    public boolean checkGPS() {
        //Checking if GPS is enabled
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean status;
        //getting GPS status
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!isGPSEnabled) {

            MaterialDialog();
            status = false;
        } else {
            status = true;
        }

        return status;
    }



    /*
    * Initializing all the views
    * */
    public void initializeviews() {
        // Creates the helpers the rest of the activity uses (database, preferences, connectivity,
        // sync JSON builder), so it must run before any list or click code.
        db = new DbHelper(this);
        prefs = new PrefManager(this);
        cd = new ConnectionDetector(this);
        // Connectivity is sampled only here; later clicks reuse this value.
        isConnected = cd.isConnectingToInternet();
        sync_data = new SyncData(this);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // The home arrow is handled in onOptionsItemSelected by finishing the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("LOCATION");

        // The application context is passed, so the location helper does not hold on to this
        // activity.
        myloc = new GetLocation(getApplicationContext());
        ll_nodata = (RelativeLayout) findViewById(R.id.ll_noitems);
        view_list = (LinearLayout) findViewById(R.id.view_list);
        hide_view = (LinearLayout) findViewById(R.id.hide_view);
        OK = (LinearLayout) findViewById(R.id.ok);
        OK.setOnClickListener(this);
        Check = (LinearLayout) findViewById(R.id.check_in);
        Check.setOnClickListener(this);
        CANCEL = (LinearLayout) findViewById(R.id.cancel);
        CANCEL.setOnClickListener(this);
        cb1 = (CheckBox) findViewById(R.id.checkBox1);

        Check_Name = (EditText) findViewById(R.id.check_name);
        Check_Loc = (TextView) findViewById(R.id.check_loc);

        tv_check = (TextView) findViewById(R.id.check_text);
        list_claim = (ListView) findViewById(R.id.claim_list);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue);
// Swipe to refresh reloads the check-in list
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshListView();
                    }
                }
        );


    }


    /*
    * Creating json for check in
    * */

    public String CreateJsonData(String check_name, String check_loc, String check_lat, String check_long, String date, String time, String app_id) {
        // Loc_Id is always "0" in the request body. App_id carries the local row id that the row
        // is later looked up by.
        JSONObject jObj = new JSONObject();

        try {
            jObj.put("Loc_Id", "0");
            jObj.put("Usr_Id", prefs.getUSERID());
            jObj.put("Com_Id", prefs.getCOMPANYID());
            jObj.put("checkin_name", check_name);
            jObj.put("checkin_location", check_loc);
            jObj.put("checkin_lati", check_lat);
            jObj.put("checkin_longi", check_long);
            jObj.put("date", date);
            jObj.put("App_id", app_id);
            jObj.put("time", time);
            // An empty check-in name sends "checkin" as "false", and any name sends "true".
            if (check_name.equals("")) {
                jObj.put("checkin", "false");
            } else {
                jObj.put("checkin", "true");
            }


        } catch (JSONException e) {
            // If a put fails, the keys added so far are still returned as JSON.
            e.printStackTrace();
        }
        return jObj.toString();

    }


    /*
    * Hiding the keyboard
    * */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        // Uses the clicked view's window token, so the keyboard closes for whichever field had
        // focus in that window.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Reloads every check-in for the user, ignoring any day chosen in the date picker, and stops
     * the swipe spinner when done.
     */
    public void refreshListView() {
        // Clearing before reassigning empties the lists still held by the old adapter until the
        // new one is set.
        DateArray.clear();
        NameArray.clear();
        PlaceArray.clear();
        TimeArray.clear();
        List dbData = db.getAllCheckIn(prefs.getUSERID());
        DateArray = (ArrayList<String>) dbData.get(0);
        NameArray = (ArrayList<String>) dbData.get(1);
        PlaceArray = (ArrayList<String>) dbData.get(2);
        TimeArray = (ArrayList<String>) dbData.get(3);
        Collections.reverse(DateArray);
        Collections.reverse(NameArray);
        Collections.reverse(PlaceArray);
        Collections.reverse(TimeArray);
        adapter = new LocationAdapter(getApplicationContext(), DateArray, PlaceArray, TimeArray, NameArray,"");
        list_claim.setAdapter(adapter);
        mSwipeRefreshLayout.setRefreshing(false);
    }

        /*
* Class for synchronization
* */

    private class SyncTask extends AsyncTask<String, Integer, String> {
        private ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(LocationActivity.this);
            dialog.setMessage("Syncing...");
            dialog.setIndeterminate(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // App_id and status are filled in step from the response, so index i in one list
            // belongs to index i in the other.
            ArrayList<String> App_id = new ArrayList<String>(), status = new ArrayList<String>();


            ServiceHandler sh = new ServiceHandler();
            String jsonStr = sh.makeServiceCall(params[0], ServiceHandler.POST, params[1]);
            Log.i("syncResp", "" + jsonStr);
            Log.i("before ", "" + db.getAllAttendance(prefs.getUSERID()));
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    Log.e("jsonObj", jsonObj.toString());
                    // The response must hold "Responcearray"; if it is missing, a JSONException is
                    // thrown, nothing is updated and null is returned.
                    JSONArray jArray = jsonObj.getJSONArray("Responcearray");
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject obj = jArray.getJSONObject(i);
                        App_id.add(obj.getString("App_id"));
                        status.add(obj.getString("status"));
                    }

                    if (params[2].equals("Type_Attendance")) {
                        for (int i = 0; i < App_id.size(); i++) {
                            // Only records answered with status "1" are flagged; others keep their
                            // unsynced flag and are sent again on the next sync.
                            if (status.get(i).toString().equals("1")) {
                                db.UpdateAttendanceSyncStatus(App_id.get(i), prefs.getUSERID(), "1");
                            }
                        }
                    }

                    if (params[2].equals("Type_Location")) {
                        for (int i = 0; i < App_id.size(); i++) {
                            if (status.get(i).toString().equals("1")) {
                                db.UpdateLocationSyncStatus(App_id.get(i), prefs.getUSERID(), "1");

                            }
                        }
                    }

                    if (params[2].equals("Type_Travel")) {
                        for (int i = 0; i < App_id.size(); i++) {
                            if (status.get(i).toString().equals("1")) {
                                db.UpdateClaimSyncStatus(App_id.get(i), prefs.getUSERID(), "1");

                            }
                        }
                    }

                    Log.i("respp ", "" + jsonObj);
                    Log.i("aftrr ", "" + db.getAllAttendance(prefs.getUSERID()));
                    // "Success" means the response was parsed, even if no record had status "1".
                    return "Success";


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }

            // Null, shown as a failure toast, is returned when there was no response or it could
            // not be parsed.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }

        @Override
        protected void onPostExecute(String result) {
            // Any exception while dismissing or showing the toast is ignored, for example when the
            // activity has already gone.
            try {
                dialog.dismiss();
                if (result != null) {
                    Toast.makeText(getApplicationContext(), "Sync Completed successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Sorry, sync failed.Please try again !", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Saves a check-in online: it inserts the row locally with sync flag "0", posts the row
     * returned by getAllCheckInToServer, and sets that row's flag to "1" when the server replies
     * "Success".
     */
    private class CheckInTask extends AsyncTask<String, Void, String> {
        String total = "";
        /**
         * The time and date are taken when the task object is created on the main thread, so the
         * stored row, the posted JSON and the confirmation text show the same moment.
         */
        String curr_time = getTime();
        String curr_date = getDate();
        /**
         * Stays "" when the server gives no usable reply, which onPostExecute treats as not saved.
         */
        String status="";
        private ProgressDialog progress = new ProgressDialog(LocationActivity.this);

        @Override
        protected String doInBackground(String... params) {
            // params[0] is CheckedInLoc; the place text is replaced with "latitude,longitude" when
            // the lookup gave "no location found", as in the offline path.
            if(!params[0].equals("")) {

                if(params[0].equals("no location found"))
                {
                    db.InsertCheckin(curr_date, prefs.getUSERID(), ED_CheckName, locArray.get(1) + "," + locArray.get(2), curr_time, locArray.get(1), locArray.get(2), "0");
                }
                else
                db.InsertCheckin(curr_date, prefs.getUSERID(), ED_CheckName, params[0], curr_time, locArray.get(1), locArray.get(2), "0");
            }
                ServiceHandler sh = new ServiceHandler();
                // The list is read by position: 0 date, 1 name, 2 place, 3 time, 5 app id, 6
                // latitude, 7 longitude, matching the order CreateJsonData expects.
                ArrayList<String> dbData = (ArrayList<String>) db.getAllCheckInToServer(prefs.getUSERID());
                Location_ID = dbData.get(5);
                String json = CreateJsonData(dbData.get(1), dbData.get(2), dbData.get(6), dbData.get(7), dbData.get(0), dbData.get(3), dbData.get(5));
                String jsonStr = sh.makeServiceCall("https://app.fieldsync.example/api/LocationTrackings", ServiceHandler.POST, json);
                Log.i("jsonrespp", "aaa  " + json);
                if (jsonStr != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        Log.i("jsonres ", "" + jsonStr);
                        // The reply must contain "message"; only the exact value "Success" marks
                        // the row synced.
                        status = jsonObj.getString("message");
                        Log.i("beforrrr ", "" + db.getAllCheckIn(prefs.getUSERID()));
                        if(status.equals("Success"))
                        {
                        db.UpdateLocationSyncStatus(Location_ID, prefs.getUSERID(), "1");
                        }
                        Log.i("aftrrrr ", "" + db.getAllCheckIn(prefs.getUSERID()));


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("ServiceHandler", "Couldn't get any data from the url");
                }


            return status;
        }

        @Override
        protected void onPostExecute(String result) {

            // The confirmation and the delayed restart below run whether or not the server
            // accepted the row, because the row is already stored locally.
            if(result.equals("Success")) {
                Toast.makeText(LocationActivity.this, "Location saved successfully ", Toast.LENGTH_SHORT).show();
            }
                if (!CheckedInLoc.equals("")  ) {
                    String Temp = "You have successfully checked in at <b>" + curr_time + "</b>  from location <b>" +CheckedInLoc+ "</b> ";
                    tv_check.setText(Html.fromHtml(Temp));
                    Toast.makeText(LocationActivity.this, "You are successfully checked in", Toast.LENGTH_SHORT).show();
                    Check_Loc.setText("");
                    Check_Name.setText("");
                    Handler handler = new Handler();
                    // Same 2-second close and relaunch as the offline path, so the list is rebuilt
                    // from the database.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            tv_check.setText("");
                            enable_hide_view();
                            Intent intent=getIntent();
                            finish();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                        }
                    }, 2000);
                }
                if (progress != null) {
                    progress.dismiss();
                }
            }



        @Override
        protected void onPreExecute() {
            progress.setMessage("Please wait..You are checking in");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.show();
        }


        @Override
        protected void onProgressUpdate(Void... values) {

        }

    }

    /**
     * Reads the current location off the main thread and stores both the raw result in locArray
     * and the text to show in CheckedInLoc.
     */
    private class GetLocationTask extends AsyncTask<String, Void, String> {
        String curr_time = getTime();
        ProgressDialog progress = new ProgressDialog(LocationActivity.this);

        @Override
        protected String doInBackground(String... params) {

            // locArray is replaced here, so the ok click and CheckInTask use the location from
            // this run, not the one read in the check_in click.
            locArray = (ArrayList<String>) myloc.get_current_loc();

            String Str_Loc = locArray.get(0);

            // When no place name is found, the text becomes "latitude,longitude", so CheckedInLoc
            // is not empty once this returns.
            if (Str_Loc.equals("no location found")) {
                CheckedInLoc=locArray.get(1) + "," + locArray.get(2);

            } else {
               CheckedInLoc = Str_Loc;
            }
            return CheckedInLoc;
        }

        @Override
        protected void onPostExecute(String result)

        {

            // A non-empty result is put in the location field; an empty one shows the network
            // message.
            if(!result.equals(""))
                Check_Loc.setText(result);
            else {
                Toast.makeText(LocationActivity.this, "Please check your network connection ", Toast.LENGTH_SHORT).show();
            }
            // Checked with isShowing because the dialog may already have been closed.
            if (progress.isShowing()) {
                progress.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            progress.setMessage("Please wait..Fetching your location");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.show();
        }


        @Override
        protected void onProgressUpdate(Void... values) {

        }

    }
    /**
     * Reads the location again into LocArray after a zero-coordinate fix; it does not change
     * locArray or CheckedInLoc.
     */
    public void refresh() {
        LocArray.clear();
        LocArray = (ArrayList<String>) myloc.get_current_loc();
    }

}
