/*
 * Shows a user's stored check-ins in a list and lets them record a new check-in from the device's
 * GPS position. Each check-in is posted to a server or kept only in the local database. onCreate
 * wires up the views and the floating menu, then loads four parallel lists (dates, names, places,
 * times) from DbHelper into a LocationAdapter; onDateSet and refreshListView reload the same
 * lists. A check-in needs a fixed order of taps: the second floating button opens the form, the
 * check-in button resolves a place string into CheckedInLoc through GetLocationTask, and OK stores
 * or sends it before the activity restarts itself. The toolbar action posts stored location rows
 * in bulk through SyncTask and marks the rows the server accepts.
 */
package com.quarefen.trackbizzsales.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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
import com.quarefen.trackbizzsales.R;
import com.quarefen.trackbizzsales.adapter.LocationAdapter;
import com.quarefen.trackbizzsales.customViews.Animations;
import com.quarefen.trackbizzsales.customViews.ConnectionDetector;
import com.quarefen.trackbizzsales.customViews.PrefManager;
import com.quarefen.trackbizzsales.database.DbHelper;
import com.quarefen.trackbizzsales.json.ServiceHandler;
import com.quarefen.trackbizzsales.json.SyncData;
import com.quarefen.trackbizzsales.services.CommonUtils;
import com.quarefen.trackbizzsales.services.GPSTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the two floating buttons and the form's cancel, OK and check-in
 * panels, and as the date picker's callback, so one onClick switch and one onDateSet drive every
 * user action on the screen.
 */
public class LocationActivity extends ActionBarActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private Toolbar mToolbar;
    /**
     * Clickable panels from the layout; OK and Check are disabled while their step runs and
     * re-enabled when it can be retried. hide_view is the form panel that enable_hide_view expands
     * and collapses.
     */
    LinearLayout OK, view_list, CANCEL, Check, hide_view;
    RelativeLayout ll_nodata;
    ConnectionDetector cd;
    DbHelper db;
    PrefManager prefs;
    SyncData sync_data;
    CommonUtils commonUtils;
    /**
     * Holds every floating menu whose button is revealed with a stagger in
     * initialize_floating_menu; only menu1 is ever added.
     */
    private List<FloatingActionMenu> menus = new ArrayList<FloatingActionMenu>();
    private Handler mUiHandler = new Handler();
    private FloatingActionButton fab1, fab2;
    Animations anim = new Animations();
    CheckBox cb1;
    EditText Check_Name;
    TextView Check_Loc, tv_check;
    FloatingActionMenu menu1;
    ListView list_claim;
    /**
     * Parallel lists that must stay index-aligned: element i of each describes the same check-in.
     * They are replaced, not refilled, on each reload, so the adapter is rebuilt every time.
     */
    ArrayList<String> NameArray, DateArray, TimeArray, PlaceArray, LocArray;
    /**
     * Place string for the pending check-in, set only by GetLocationTask. OK refuses to proceed
     * while it is empty, and cancel resets it.
     */
    String CheckedInLoc = "";

    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Read once in initializeviews, so it reflects connectivity when the activity was created, not
     * when OK is tapped. The OK handler uses it to choose between posting and storing locally.
     */
    boolean isConnected;
    LocationAdapter adapter;
    ArrayList<String> locArray;
    String Location_ID;
    double latitude;
    double longitude;
    /**
     * String forms of the last fix, written into the database row and used as the place text when
     * no address could be resolved.
     */
    String lat, lon;
    /**
     * address holds the geocoded text or the sentinel "no location found", which GetLocationTask
     * and the insert paths test for by exact string match.
     */
    String address, status2;
    GPSTracker gps;
    /**
     * Name typed into the form, captured when OK is tapped so CheckInTask's background thread can
     * read it after the field is cleared.
     */
    String ED_CheckName = "";
    Double latdouble, longdouble;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        // Keeps the keyboard closed when the screen opens and resizes the layout when it does
        // appear, so the form stays visible above it.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Must run first: it creates db and prefs, which the load below and the menu setup depend
        // on.
        initializeviews();
        initialize_floating_menu();


        // getAllCheckIn returns a list whose first four elements are string lists (dates, names,
        // places, times) for this user's ID.
        List dbData = db.getAllCheckIn(prefs.getUSERID());

        // Detects "no rows" by flattening the nested lists' text: four empty lists print as "[[],
        // [], [], []]", which becomes only spaces after the brackets and commas are removed, and
        // trim leaves "". Any stored value makes the result non-empty.
        String dblis = dbData.toString().replace("[", "").replace("]", "").replace(",", "").trim();
        Log.i("dblis", dblis);
        if (dblis.equals("")) {

            ll_nodata.setVisibility(View.VISIBLE);
            view_list.setVisibility(View.GONE);
        }
        // The lists are still taken and bound when empty, so the adapter always exists for later
        // setAdapter calls from the check-in button.
        DateArray = (ArrayList<String>) dbData.get(0);
        NameArray = (ArrayList<String>) dbData.get(1);
        PlaceArray = (ArrayList<String>) dbData.get(2);
        TimeArray = (ArrayList<String>) dbData.get(3);
        Log.i("TimeArray", "" + TimeArray);
        // All four lists are reversed together so the displayed order is the reverse of the
        // helper's order and rows stay aligned by index; reversing only some would pair names with
        // the wrong dates.
        Collections.reverse(DateArray);
        Collections.reverse(NameArray);
        Collections.reverse(PlaceArray);
        Collections.reverse(TimeArray);

        adapter = new LocationAdapter(getApplicationContext(), DateArray, PlaceArray, TimeArray, NameArray, "");
        list_claim.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_location, menu);
        return true;
    }

    /**
     * Up navigation closes the screen, and the location action starts a bulk sync. Both return
     * true to mark the item handled; other items go to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_location:

                if (cd.isConnectingToInternet()) {

                    // Synclocation returns nested lists for this user, tested for emptiness with
                    // the same bracket-stripping trick used in onCreate.
                    List dblistSynclocation = db.Synclocation(prefs.getUSERID());
                    if (!dblistSynclocation.toString().replace("[", "").replace("]", "").replace(",", "").trim().equals("")) {
                        String Locationjson = sync_data.LocationJson((ArrayList<List>) dblistSynclocation);
                        Log.i("bbbb", Locationjson);
                        // The third argument is the type tag SyncTask compares against to pick
                        // which table's sync flag it updates; "Location" routes to
                        // UpdateLocationSyncStatus.
                        new SyncTask().execute("https://sales.example/api/SyncLocation", Locationjson, "Location");
                    } else {
                        Toast.makeText(getApplicationContext(), "You have no location data to sync", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Internet not available", Toast.LENGTH_SHORT).show();
                }

                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    /**
     * Hides the menu button at once, then reveals each menu in menus after a growing delay: the
     * first at 400 ms, the next at 550 ms, and so on. The two action buttons route into onClick.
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


        // Hiding without animation first gives showMenuButton(true) below a hidden state to
        // animate from.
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
            delay += 150;
        }
        fab1 = (FloatingActionButton) findViewById(R.id.fab1);
        fab2 = (FloatingActionButton) findViewById(R.id.fab2);


        fab1.setOnClickListener(this);
        fab2.setOnClickListener(this);
        createCustomAnimation();
    }

    /**
     * Replaces the menu's icon toggle with a 300 ms shrink-and-grow: the icon scales from 1.0 to
     * 0.2 over 150 ms, then back to 1.0 over 150 ms. The overshoot interpolator (tension 2)
     * briefly pushes the icon past full size at the end.
     */
    private void createCustomAnimation() {
        final FloatingActionMenu menu3 = (FloatingActionMenu) findViewById(R.id.menu1);

        final AnimatorSet set = new AnimatorSet();

        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(menu3.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(menu3.getMenuIconView(), "scaleY", 1.0f, 0.2f);

        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(menu3.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(menu3.getMenuIconView(), "scaleY", 0.2f, 1.0f);

        scaleOutX.setDuration(150);
        scaleOutY.setDuration(150);

        scaleInX.setDuration(150);
        scaleInY.setDuration(150);

        // The image is swapped when the grow phase starts, that is, when the icon is at its
        // smallest, so the change between add and close is hidden. The choice reads isOpened at
        // that moment.
        scaleInX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                menu3.getMenuIconView().setImageResource(menu3.isOpened() ? R.mipmap.ic_add : R.mipmap.ic_close);
            }
        });

        set.play(scaleOutX).with(scaleOutY);
        // after(scaleOutX) chains the grow pair behind the shrink pair; the two X/Y pairs each run
        // together.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        set.setInterpolator(new OvershootInterpolator(2));

        menu3.setIconToggleAnimatorSet(set);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Closes the menu before opening the date picker, whose result arrives in onDateSet.
            case R.id.fab1:
                menu1.toggle(true);
                calender_dialogue();
                break;

            // Opens the form: re-enables check-in and OK in case an earlier attempt left them
            // disabled, toggles the form panel, and shows the list area even when there were no
            // rows.
            case R.id.fab2:
                menu1.toggle(true);
                Check.setEnabled(true);
                OK.setEnabled(true);
                enable_hide_view();
                ll_nodata.setVisibility(View.GONE);
                view_list.setVisibility(View.VISIBLE);
                break;
            // Clears the typed name, the resolved place and the status text, plus their backing
            // fields, so OK cannot reuse a stale place. It then toggles the form panel closed.
            case R.id.cancel:
                Check_Name.setText("");
                Check_Loc.setText("");
                tv_check.setText("");
                ED_CheckName = "";
                CheckedInLoc = "";
                enable_hide_view();


                break;
            case R.id.ok:

                // Disabled at once so a second tap cannot start a duplicate insert; it is
                // re-enabled only when no place has been resolved yet.
                OK.setEnabled(false);
                ED_CheckName = Check_Name.getText().toString();

                hideKeyboard(v);
                // CheckedInLoc is non-empty only after the check-in button has run
                // GetLocationTask, so this enforces tapping check-in before OK.
                if (!CheckedInLoc.equals("")) {
                    if (isConnected) {
                        new CheckInTask().execute(CheckedInLoc);
                    } else {
                        // Offline path: the row is inserted on the UI thread with sync flag "0",
                        // and the success message is shown without any server call.
                        String result;
                        // The sentinel is replaced by the raw coordinates, so a row never stores
                        // "no location found" as its place; with lat 12.5 and lon 77.25 the place
                        // becomes "12.5,77.25".
                        if (CheckedInLoc.equals("no location found")) {
                            db.InsertCheckin(getDate(), prefs.getUSERID(), ED_CheckName, lat + "," + lon, getTime(), lat, lon, "0");
                            result = lat + "," + lon;
                        } else {
                            db.InsertCheckin(getDate(), prefs.getUSERID(), ED_CheckName, CheckedInLoc, getTime(), lat, lon, "0");
                            result = CheckedInLoc;
                        }
                        String sourceString = "You have succesfully checked in at <b>" + getTime() + "</b>  from location <b>" + result + "</b> ";
                        tv_check.setText(Html.fromHtml(sourceString));
                        cb1.setChecked(true);
                        Toast.makeText(this, "You are succesfully checked in", Toast.LENGTH_SHORT).show();
                        Check_Loc.setText("");
                        Check_Name.setText("");

                        // After 2 seconds, clears the message and restarts this activity from its
                        // own intent without a transition, so onCreate reloads the list with the
                        // new row.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                tv_check.setText("");
                                enable_hide_view();
                                Intent intent = getIntent();
                                finish();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);
                            }
                        }, 2000);

                    }

                } else {
                    Toast.makeText(this, "Please click auto locate", Toast.LENGTH_SHORT).show();
                    OK.setEnabled(true);
                }

                break;


            case R.id.check_in:


                // checkGPS shows the enable-location dialog and returns false when the GPS
                // provider is off, so nothing below runs until the user enables it.
                if (checkGPS()) {


                    try {
                        // GPSTracker is given both the application context and this activity; any
                        // exception from it or from geocoding falls to the catch below and shows
                        // the retry toast.
                        gps = new GPSTracker(getApplicationContext(), this);

                        // Check if GPS enabled
                        if (gps.canGetLocation()) {
                            Check.setEnabled(false);
                            // Rebinds the current adapter to the list before the location lookup
                            // starts.
                            list_claim.setAdapter(adapter);

                            latitude = gps.getLatitude();
                            longitude = gps.getLongitude();

                            // A coordinate equal to exactly 0 is treated as no fix, so a reading
                            // of latitude 0 or longitude 0 is rejected like a failed lookup.
                            if ((latitude != 0) && (longitude != 0)) {
                                // Reverse geocoding is attempted only when a network is available;
                                // otherwise the sentinel is used and the coordinates become the
                                // place text later.
                                if (cd.isnetAvail()) {
                                    lat = String.valueOf(latitude);
                                    lon = String.valueOf(longitude);
                                    address = getCompleteAddressString(latitude, longitude);
                                    // getCompleteAddressString returns null or "" when it cannot
                                    // resolve a place, and both cases map to the sentinel.
                                    if (address != null && !(address.equals(""))) {
                                        status2 = "true";
                                    } else {
                                        address = "no location found";
                                        status2 = "false";
                                    }
                                } else {
                                    lat = String.valueOf(latitude);
                                    lon = String.valueOf(longitude);
                                    address = "no location found";
                                    status2 = "false";
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Unable to fetch your location.Please try again...", Toast.LENGTH_LONG).show();
                            }
                        }
                        // This test is outside the canGetLocation branch, so it reads whatever the
                        // fields hold. If no fix was ever taken, both are still 0 from field
                        // initialisation, and the button is re-enabled for a retry.
                        if ((latitude == 0) || (longitude == 0)) {
                            Check.setEnabled(true);
                            Toast.makeText(getApplicationContext(), "Unable to fetch your location.Please try again...", Toast.LENGTH_LONG).show();
                        } else {
                            Check.setEnabled(false);
                            // Only a non-zero fix reaches GetLocationTask, which turns address,
                            // lat and lon into CheckedInLoc and shows it in the form.
                            new GetLocationTask().execute("");
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Unable to fetch your location.Please try again...", Toast.LENGTH_LONG).show();
                    }
                }

                break;

            default:
                break;
        }
    }

    /**
     * Toggles the form panel. While it is expanded the floating menu is made INVISIBLE, keeping
     * its layout space but hiding it so it cannot overlap the form; collapsing restores it.
     */
    private void enable_hide_view() {
        if (hide_view.getVisibility() != View.VISIBLE) {

            Animations.expand(hide_view);//At the first click, it will expand the view and second when it clicked it will collapse and so on.
            menu1.setVisibility(View.INVISIBLE);
        } else {
            Animations.collapse(hide_view);
            menu1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the picker preset to today, with this activity as the OnDateSetListener that receives
     * the chosen day.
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
        String new_month, new_day;
        if (monthOfYear < 10) new_month = "0" + (monthOfYear + 1);
        else new_month = "" + (monthOfYear + 1);
        if (dayOfMonth < 10) new_day = "0" + dayOfMonth;
        else new_day = "" + dayOfMonth;

        // October comes out as "010" above
        if (new_month.length() == 3)
            new_month = new_month.substring(1);

        String date1 = new_month + "-" + new_day + "-" + year;
        // getDailyCheckIn has the same four-list shape as getAllCheckIn, filtered to this user and
        // the given date key.
        List dbData = db.getDailyCheckIn(prefs.getUSERID(), date1);
        Log.i("ter", "" + dbData);
        // Clearing empties the old lists that the current adapter still holds, before the
        // references are replaced with the new query's lists.
        NameArray.clear();
        DateArray.clear();
        PlaceArray.clear();
        TimeArray.clear();

        DateArray = (ArrayList<String>) dbData.get(0);
        NameArray = (ArrayList<String>) dbData.get(1);
        PlaceArray = (ArrayList<String>) dbData.get(2);
        TimeArray = (ArrayList<String>) dbData.get(3);
        String dblis = dbData.toString().replace("[", "").replace("]", "").replace(",", "").trim();
        // The same joint reversal as onCreate keeps the day's rows aligned and in the same order
        // as the full list.
        Collections.reverse(DateArray);
        Collections.reverse(NameArray);
        Collections.reverse(PlaceArray);
        Collections.reverse(TimeArray);
        adapter = new LocationAdapter(getApplicationContext(), DateArray, PlaceArray, TimeArray, NameArray, "");
        list_claim.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    public String getDate() {

        // Month-day-year with zero padding, in the device's default locale; onDateSet builds the
        // same pattern to look rows up by day.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
        return sdf.format(new java.util.Date());
    }

    public String getTime() {
        // 24-hour clock with seconds, so a check-in at half past two in the afternoon is stored as
        // "14:30:00".
        String dateformat = "HH:mm:ss";
        return (String) DateFormat.format(dateformat, Calendar.getInstance().getTime());
    }

    /**
     * Prompts the user to turn location on. The left button only dismisses the dialog; the right
     * button opens the system location source settings, then dismisses.
     */
    private void MaterialDialog() {

        BaseAnimatorSet bas_in = new FlipVerticalSwingEnter();
        BaseAnimatorSet bas_out = new FadeExit();

        final MaterialDialog dialog = new MaterialDialog(this);

        dialog.isTitleShow(false)
                .content("Enable location to check in ")//
                .btnText("Cancel Now", "Enable Now")//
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
                startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                dialog.dismiss();
            }
        });
    }


    /**
     * Checks only the GPS provider; a device with network location enabled but GPS off still gets
     * the dialog and false.
     */
    public boolean checkGPS() {
        boolean status = true;
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            MaterialDialog();
            status = false;
        }
        return status;
    }

    /**
     * Creates the helpers every other method relies on (database, preferences, connectivity, sync
     * builder), sets up the toolbar with an up arrow, and binds views and click listeners.
     */
    public void initializeviews() {


        db = new DbHelper(this);
        prefs = new PrefManager(this);
        cd = new ConnectionDetector(this);
        // Snapshot of connectivity taken once here; the OK handler reads this value rather than
        // checking again.
        isConnected = cd.isConnectingToInternet();
        sync_data = new SyncData(this);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("MY LOCATION");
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


        // SwipeRefreshLayout
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue);
        // Pull-to-refresh reloads every check-in for the user; refreshListView stops the spinner
        // when done.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                refreshListView();
            }
        });
    }




    /**
     * Builds the single-check-in request body. Loc_Id is always "0", the user and company IDs come
     * from preferences, and checkin is "false" only when the name is empty. A JSONException is
     * printed and whatever fields were already added are still returned.
     */
    public String CreateJsonData(String check_name, String check_loc, String check_lat, String check_long, String date, String time, String app_id) {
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
            if (check_name.equals("")) {
                jObj.put("checkin", "false");
            } else {
                jObj.put("checkin", "true");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jObj.toString();
    }

    /**
     * Closes the soft keyboard attached to the given view's window; OK passes its own panel.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Reloads every check-in the same way as onCreate, except that the no-data panel is not shown
     * again when the result is empty.
     */
    public void refreshListView() {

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

        adapter = new LocationAdapter(getApplicationContext(), DateArray, PlaceArray, TimeArray, NameArray, "");
        list_claim.setAdapter(adapter);
        mSwipeRefreshLayout.setRefreshing(false);

    }

    public void refresh() {

    }

    /**
     * Asks the platform Geocoder for at most one result and joins its address lines with no
     * separator. It returns null when the lookup throws, when no address comes back, or when the
     * list is empty (get(0) throws inside the try).
     */
    private String getCompleteAddressString(double LATITUDE, double LONGITUDE) {
        String strAdd = null;
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                if (returnedAddress != null) {
                    StringBuilder strReturnedAddress = new StringBuilder();
                    // getMaxAddressLineIndex is -1 when there are no lines, which skips the loop
                    // and returns "", a value the caller treats the same as null.
                    for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                        strReturnedAddress.append(returnedAddress.getAddressLine(i));

                    }
                    strAdd = strReturnedAddress.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strAdd;
    }


    /**
     * Resolves the place string for the pending check-in from the address and coordinates set by
     * the check-in button, behind a spinner. Its field initialisers run on the thread that
     * constructs the task.
     */
    private class GetLocationTask extends AsyncTask<String, Void, String> {
        String curr_time = getTime();
        ProgressDialog progress = new ProgressDialog(LocationActivity.this);


        protected String doInBackground(String... params) {

            // The sentinel becomes "lat,lon", so CheckedInLoc always holds a value the user can
            // read and the OK button's non-empty test can pass.
            if (address.equals("no location found")) {
                CheckedInLoc = lat + "," + lon;
            } else {
                CheckedInLoc = address;
            }
            return CheckedInLoc;
        }

        protected void onPostExecute(String result) {

            // The result shown in the form is the same text that OK later stores as the place.
            if (!result.equals("")) {

                Check_Loc.setText(result);
            } else {
                Toast.makeText(LocationActivity.this, "Please check your network connection ", Toast.LENGTH_SHORT).show();

            }

            if (progress.isShowing())
                progress.dismiss();
        }

        @Override
        protected void onPreExecute() {
            progress.setMessage("Please wait..Fetching your location");
            progress.setProgressStyle(progress.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.show();


        }

        protected void onProgressUpdate(Void... values) {

        }
    }

    /**
     * Posts a prepared JSON body to the URL in params[0] and flags each row the server accepts as
     * synced. params[2] names the table: "Type_Attendance", "Location" or "Type_Travel".
     */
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

            ArrayList<String> App_id = new ArrayList<String>();
            ArrayList<String> status = new ArrayList<String>();
            ServiceHandler sh = new ServiceHandler();

            // makeServiceCall returns the response body, or null, which skips parsing and makes
            // the task report failure.
            String jsonStr = sh.makeServiceCall(params[0], ServiceHandler.POST, params[1]);
            Log.i("syncResp", "" + jsonStr);
            Log.i("before ", "" + db.getAllAttendance(prefs.getUSERID()));
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    Log.e("jsonObj", jsonObj.toString());

                    // Getting JSON Array node
                    JSONArray jArray = jsonObj.getJSONArray("Responcearray");

                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject obj = jArray.getJSONObject(i);

                        App_id.add(obj.getString("App_id"));
                        status.add(obj.getString("status"));

                    }
                    if (params[2].equals("Type_Attendance")) {
                        for (int j = 0; j < App_id.size(); j++) {
                            // Only status "1" marks a row synced; rows with any other status keep
                            // their flag and are sent again on the next sync.
                            if (status.get(j).toString().equals("1")) {
                                db.UpdateAttendanceSyncStatus(App_id.get(j), prefs.getUSERID(), "1");
                            }

                        }
                    }

                    if (params[2].equals("Location")) {
                        for (int j = 0; j < App_id.size(); j++) {
                            if (status.get(j).toString().equals("1")) {
                                db.UpdateLocationSyncStatus(App_id.get(j), prefs.getUSERID(), "1");
                            }

                        }
                    }
                    if (params[2].equals("Type_Travel")) {
                        for (int j = 0; j < App_id.size(); j++) {
                            if (status.get(j).toString().equals("1")) {
                                db.UpdateClaimSyncStatus(App_id.get(j), prefs.getUSERID(), "1");
                            }

                        }
                    }

                    Log.i("respp ", "" + jsonObj);
                    Log.i("aftrr ", "" + db.getAllAttendance(prefs.getUSERID()));
                    // "Success" means the response parsed, not that every row was accepted; a JSON
                    // error or a null body returns null instead.
                    return "Success";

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
            // Dismisses the progress bar and reports the outcome. Any exception here is swallowed,
            // for instance when the dialog's window is already gone.
            try {
                dialog.dismiss();

                if (result != null) {
                    Toast.makeText(getApplicationContext(), "Sync completed successfully", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Sorry, sync failed.Please try again !", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Online check-in: inserts the row locally with sync flag "0", reads a row back, posts it, and
     * flips the flag when the server answers "Success". curr_time and curr_date are fixed when the
     * task is constructed, so the stored row and the on-screen message show the same time.
     */
    private class CheckInTask extends AsyncTask<String, Void, String> {
        String total = "";
        String curr_time = getTime();
        String curr_date = getDate();
        String status = "";

        private ProgressDialog progress = new ProgressDialog(LocationActivity.this);


        protected String doInBackground(String... params) {

            // An empty place skips the insert; the sentinel is stored as the raw "lat,lon" pair,
            // as in the offline path.
            if (!params[0].equals("")) {
                if (params[0].equals("no location found")) {
                    db.InsertCheckin(curr_date, prefs.getUSERID(), ED_CheckName, lat + "," + lon, curr_time, lat, lon, "0");
                } else {
                    db.InsertCheckin(curr_date, prefs.getUSERID(), ED_CheckName, params[0], curr_time, lat, lon, "0");
                }
            }

            ServiceHandler sh = new ServiceHandler();
            // The returned list is read by index: 0 date, 1 name, 2 place, 3 time, 5 app ID, 6
            // latitude, 7 longitude. Index 4 is not sent.
            ArrayList<String> dbData = (ArrayList<String>) db.getAllCheckInToServer(prefs.getUSERID());
            // The app ID is kept in an activity field so the sync flag of that same row is updated
            // after the post.
            Location_ID = dbData.get(5);
            String json = CreateJsonData(dbData.get(1), dbData.get(2), dbData.get(6), dbData.get(7), dbData.get(0), dbData.get(3), dbData.get(5));


            String jsonStr = sh.makeServiceCall("https://sales.example/api/LocationTrackings", ServiceHandler.POST, json);
            Log.i("jsonrespp", "aaa  " + json);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    Log.i("jsonres ", "" + jsonStr);
                    // The server's "message" is the task result; with no response or unparsable
                    // JSON, status stays "" and the row stays stored with flag "0".
                    status = jsonObj.getString("message");
                    Log.i("beforrrr ", "" + db.getAllCheckIn(prefs.getUSERID()));
                    if (status.equals("Success"))
                        db.UpdateLocationSyncStatus(Location_ID, prefs.getUSERID(), "1");


                    Log.i("aftrrrr ", "" + db.getAllCheckIn(prefs.getUSERID()));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }

            return status;
        }

        /**
         * The save toast depends on the server reply, but the checked-in message and the 2-second
         * restart depend only on CheckedInLoc. A failed post therefore still looks like a
         * completed check-in, with the row kept locally.
         */
        protected void onPostExecute(String result) {
            if (result.equals("Success")) {
                Toast.makeText(LocationActivity.this, "Location saved successfully ", Toast.LENGTH_SHORT).show();

            }
            if (!CheckedInLoc.equals("")) {
                String sourceString = "You have successfully checked in at <b>" + curr_time + "</b>  from location <b>" + CheckedInLoc + "</b> ";
                tv_check.setText(Html.fromHtml(sourceString));
                Toast.makeText(LocationActivity.this, "You are successfully checked in", Toast.LENGTH_SHORT).show();
                Check_Loc.setText("");
                Check_Name.setText("");

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        tv_check.setText("");
                        enable_hide_view();
                        Intent intent = getIntent();
                        finish();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                    }
                }, 2000);
            }

            if (progress != null)
                progress.dismiss();
        }

        @Override
        protected void onPreExecute() {
            // Blocks further input with an indeterminate spinner while the insert and post run.
            progress.setMessage("Please wait..You are checking in");
            progress.setProgressStyle(progress.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.show();

        }

        protected void onProgressUpdate(Void... values) {

        }

    }


}
