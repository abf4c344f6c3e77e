/*
 * Records a user's daily punch-in and punch-out with a location, lists stored attendance rows, and
 * sends them to a server. onCreate loads every row from DbHelper into parallel lists shown through
 * AttendenceAdapter, and tapping a row or the second floating button fills the punch panel through
 * setup_punch_data, which also sets ext_date. The punch buttons read a GPS fix, resolve an address
 * with Geocoder when the network is up, and call check_punched, which checks today's state and
 * ext_date before PunchTask writes the row off the UI thread. After a punch, AttendanceToServer
 * posts one row, and the sync menu action sends every unsynced row through SyncTask; both mark
 * rows as synced from the server reply. The fields lat, lon, address and status2 are shared by the
 * click handlers, the confirm popup and PunchTask, so they must be set before check_punched runs.
 */
package com.quarefen.trackbizzsales.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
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
import com.quarefen.trackbizzsales.adapter.AttendenceAdapter;
import com.quarefen.trackbizzsales.customViews.Animations;
import com.quarefen.trackbizzsales.customViews.ConnectionDetector;
import com.quarefen.trackbizzsales.customViews.PrefManager;
import com.quarefen.trackbizzsales.database.DbHelper;
import com.quarefen.trackbizzsales.json.ServiceHandler;
import com.quarefen.trackbizzsales.json.SyncData;
import com.quarefen.trackbizzsales.location.GetLocation;
import com.quarefen.trackbizzsales.services.AppLocationService;
import com.quarefen.trackbizzsales.services.GPSTracker;
import com.meltarex.trackon_pro_sales.services.LocService;
import com.quarefen.trackbizzsales.services.MyLocationService;
import com.quarefen.trackbizzsales.services.SyncallService;

import java.text.ParseException;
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
 * Acts as the click listener for both punch layouts and both floating buttons, and as the date
 * listener for the picker opened from the first button.
 */
public class AttendenceActivity extends ActionBarActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Punch_in and Punch_out are clickable layouts, not buttons; llall holds the list content and
     * is swapped with ll_nodata when there are no rows.
     */
    LinearLayout Punch_in, Punch_out, CheckLayout1, CheckLayout2, llall;

    /**
     * Parallel lists: index i in each list describes the same attendance row, so any reorder must
     * touch every list. They are reassigned on each reload, and the adapter keeps the instances it
     * was built with.
     */
    ArrayList<String> PlaceArray, DateArray, StatusArray, TimeArray, IDArray, LocArray;
    private static final long MINIMUM_TIME_BETWEEN_UPDATES = 1000;

    CheckBox cb1, cb2;

    /**
     * Created on the main thread, so the delayed runnables it posts can touch views.
     */
    private Handler mUiHandler = new Handler();
    TextView date, time, in_text, out_text;
    private Toolbar mToolbar;
    /**
     * Shared by PunchTask and AttendanceTask; SyncTask replaces it with a new instance, and
     * onPause dismisses whichever instance is current.
     */
    private ProgressDialog progress;
    RelativeLayout ll_nodata;
    DbHelper db;
    private FloatingActionButton fab1, fab2;
    /**
     * Local id of the row last sent by AttendanceToServer; AttendanceTask reads it in its
     * background step to mark that row as synced, so it is set before the task starts.
     */
    String Attndance_ID = "";
    private List<FloatingActionMenu> menus = new ArrayList<>();
    SyncData sync_data;
    FloatingActionMenu menu1;
    Animations anim = new Animations();
    /**
     * Location text chosen by PunchTask, either a geocoded address or "lat , lon"; it is read
     * again in onPostExecute for the confirmation message.
     */
    String PunchedInLoc, PunchedOutLoc;
    AppLocationService appLocationService;
    GetLocation myloc1;
    /**
     * String forms of the last fix; the confirm popup sets both to "0" when the user goes on
     * without a location.
     */
    String lat, lon;
    /**
     * Hours and minutes between punch-in and punch-out, filled only by the punch-out branch of
     * PunchTask.
     */
    long diffHours, diffMinutes;
    PrefManager prefs;
    LocationManager locationManager;
    Double latdouble, longdouble;
    ConnectionDetector cd;
    GPSTracker gps;
    /**
     * Raw coordinates from GPSTracker; a value of exactly 0.0 is treated as "no fix" by the click
     * handlers.
     */
    double latitude, longitude;
    /**
     * status2 is "true" only when Geocoder gave a non-empty address, otherwise "false"; address
     * holds the text or the sentinel "no location found", which PunchTask matches exactly.
     */
    String status2, address;
    String attendance_location;
    LinearLayout Punch_Box;
    ListView list_attendance;
    AttendenceAdapter adapter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Date in MM-dd-yyyy of the record shown in the punch panel; check_punched lets a punch go
     * ahead only when it equals today's date.
     */
    String ext_date = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initializeviews must run after setContentView (it looks up views) and before the query
        // below, because it creates db and prefs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendence);
        initializeviews();
        initialize_floating_menu();
        // The result is a list whose first four entries are the date, place, status and time
        // lists, read by index below.
        final List dblist = db.getAllAttendance(prefs.getUSERID());

        // Emptiness test on the printed form: four empty lists print as "[[], [], [], []]", and
        // removing brackets and commas leaves only spaces, which trim turns into "", so the
        // empty-state view is shown.
        if (dblist.toString().replace("[", "")
                .replace("]", "")
                .replace(",", "").trim().equals(""))

        {

            ll_nodata.setVisibility(RelativeLayout.VISIBLE);
            llall.setVisibility(RelativeLayout.GONE);
        }


        // The lists are read even when the empty-state view is shown, so the adapter always gets
        // four list instances.
        DateArray = (ArrayList<String>) dblist.get(0);
        PlaceArray = (ArrayList<String>) dblist.get(1);
        StatusArray = (ArrayList<String>) dblist.get(2);
        TimeArray = (ArrayList<String>) dblist.get(3);


        // Every list is reversed by the same step so indexes stay aligned and the last row from
        // the query shows at the top.
        Collections.reverse(DateArray);
        Collections.reverse(PlaceArray);
        Collections.reverse(StatusArray);
        Collections.reverse(TimeArray);
        Collections.reverse(IDArray);

        adapter = new AttendenceAdapter(getApplicationContext(), DateArray, PlaceArray, StatusArray, TimeArray, IDArray);


        list_attendance.setAdapter(adapter);


        // A row tap opens the punch panel for that row's date and time.
        list_attendance.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Expanding here first means setup_punch_data finds the panel visible and does not
                // expand it a second time.
                Animations.expand(Punch_Box);

                setup_punch_data(DateArray.get(position), TimeArray.get(position));
            }
        });


    }


    @Override
    protected void onStop() {

        super.onStop();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Dismissing here keeps the progress dialog from outliving the activity's window when the user
     * leaves mid-task.
     */
    public void onPause() {
        super.onPause();
        if (progress.isShowing()) progress.dismiss();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_attendence, menu);
        return true;
    }

    /**
     * Back first closes an open punch panel and brings the floating menu back; only a second back
     * press finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if ((Punch_Box.getVisibility() == View.VISIBLE)) {
            Animations.collapse(Punch_Box);
            menu1.setVisibility(View.VISIBLE);

        } else {

            finish();
        }
    }

    /**
     * The toolbar home button behaves exactly like back; the attendance item starts a full sync.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean value = true;
        switch (item.getItemId()) {
            case android.R.id.home:


                if ((Punch_Box.getVisibility() == View.VISIBLE)) {
                    Animations.collapse(Punch_Box);
                    menu1.setVisibility(View.VISIBLE);
                } else {

                    finish();
                }
                break;


            case R.id.action_attendance:

                // Sync runs only with an internet connection; otherwise a toast explains why
                // nothing happened.
                if (cd.isConnectingToInternet()) {


                    // SyncAttendance returns the rows still to be sent, and they are tested for
                    // emptiness with the same printed-form check as onCreate.
                    List dblistSyncAttendance = db.SyncAttendance(prefs.getUSERID());
                    if (!dblistSyncAttendance.
                            toString().
                            replace("[", "").
                            replace("]", "").
                            replace(",", "").
                            trim().
                            equals("")) {

                        // SyncData turns the unsynced rows into one JSON body for the server.
                        String Attendancejson = sync_data.AttendanceJson((ArrayList) dblistSyncAttendance);
                        Log.i("bbbb", Attendancejson);

                        // The task gets the endpoint, the JSON body and the kind tag; the tag
                        // picks which local table SyncTask updates and is echoed in its toast.
                        new SyncTask().execute(new String[]{"https://api-host.example/api/Synchronize", Attendancejson, "Attendance"});
                    } else {
                        Toast.makeText(getApplicationContext(), "You have no attendance data to sync", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Internet is not available", Toast.LENGTH_SHORT).show();

                }
                break;
            default:
                value = super.onOptionsItemSelected(item);
                break;
        }
        return value;


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.punch_in:

                // checkGPS shows the enable-location dialog and returns false when the GPS
                // provider is off, so the tap does nothing more.
                if (checkGPS()) {
                    try {
                        // A new tracker is built on each tap so the coordinates are read fresh.
                        gps = new GPSTracker(getApplicationContext(), this);
                        if (gps.canGetLocation())
                        {
                            latitude = gps.getLatitude();
                            longitude = gps.getLongitude();
                            // Either coordinate equal to exactly 0.0 counts as no fix; type "0"
                            // tells the popup that confirming should go on with punch-in.
                            if (latitude == 0.0 || longitude == 0.0) {

                                task_confirm_popup("Unable to fetch location!.Do you want to to proceed?", "0");


                            } else {


                                // Disabled at once so repeated taps cannot start a second punch
                                // while this one runs.
                                Punch_in.setEnabled(false);

                                // Geocoder needs the network, so offline punches store the raw
                                // coordinates with the "no location found" sentinel and status2
                                // "false".
                                if (cd.isnetAvail()) {
                                    lat = String.valueOf(latitude);
                                    lon = String.valueOf(longitude);
                                    address = getCompleteAddressString(latitude, longitude);
                                    // A null or empty address is replaced by the sentinel, which
                                    // PunchTask replaces by "lat , lon" when it builds the
                                    // location text.
                                    if (address == null || address.equals("")) {

                                        address = "no location found";

                                        status2 = "false";

                                    } else {

                                        status2 = "true";

                                    }
                                    Punch_in.setEnabled(false);
                                    check_punched("in");
                                } else {

                                    lat = String.valueOf(latitude);
                                    lon = String.valueOf(longitude);
                                    address = "no location found";
                                    status2 = "false";
                                    Punch_in.setEnabled(false);
                                    check_punched("in");
                                }
                            }
                        }
                        else {
                            // When the tracker reports no location source, its own settings alert
                            // is shown and no punch happens.
                            gps.showSettingsAlert();
                        }
                    } catch (Exception e) {
                        task_confirm_popup("Unable to fetch location!.Do you want to to proceed?", "0");
                    }
                }

                break;
            case R.id.punch_out:


                // Punch-out needs the same GPS checks and also a punch-in recorded for today.
                if (checkGPS()) {
                    try {
                        gps = new GPSTracker(getApplicationContext(), this);
                        if (gps.canGetLocation())
                        {


                            // Disabled before the fix is read so a second tap cannot start another
                            // punch-out.
                            Punch_out.setEnabled(false);
                            latitude = gps.getLatitude();
                            longitude = gps.getLongitude();


                            // No fix: kind "1" asks CheckPunched about today's punch-in; an empty
                            // result means none exists, so the user is told, otherwise the popup
                            // offers to punch out without a location.
                            if (latitude == 0.0 || longitude == 0.0) {

                                String crDate = getDate();

                                String status = db.CheckPunched(crDate, prefs.getUSERID(), "1");

                                if (status.equals("")) {
                                    Toast.makeText(getApplicationContext(), "You cannot punch out before punch in", Toast.LENGTH_LONG).show();
                                } else {
                                    task_confirm_popup("Unable to fetch location!.Do you want to to proceed?", "1");


                                }
                                // Returning here stops the code below from handling the same tap a
                                // second time.
                                return;

                            } else {


                                if (cd.isnetAvail()) {
                                    lat = String.valueOf(latitude);
                                    lon = String.valueOf(longitude);
                                    address = getCompleteAddressString(latitude, longitude);
                                    if (address == null || address.equals("")) {

                                        address = "no location found";

                                        status2 = "false";

                                    } else {

                                        status2 = "true";


                                    }

                                } else {

                                    lat = String.valueOf(latitude);
                                    lon = String.valueOf(longitude);
                                    address = "no location found";
                                    status2 = "false";

                                }
                            }
                        } else {
                            // No location source: the settings alert is shown and the tap ends
                            // here.
                            gps.showSettingsAlert();
                            return;
                        }
                        if (latitude == 0.0 && longitude == 0.0) {

                            String crDate = getDate();

                            String status = db.CheckPunched(crDate, prefs.getUSERID(), "1");

                            if (status.equals("")) {
                                Toast.makeText(getApplicationContext(), "You cannot punch out before punch in", Toast.LENGTH_LONG).show();
                            } else {
                                task_confirm_popup("Unable to fetch location!.Do you want to to proceed?", "1");


                            }


                        } else {

                            // With a fix, punch-out still needs a punch-in for today's device
                            // date; the empty result from CheckPunched blocks it.
                            String crDate = getDate();

                            String status = db.CheckPunched(crDate, prefs.getUSERID(), "1");

                            if (status.equals("")) {
                                Toast.makeText(getApplicationContext(), "You cannot punch out before punch in", Toast.LENGTH_LONG).show();
                                return;
                            }
                            Punch_out.setEnabled(false);
                            check_punched("out");


                        }


                    }

                    catch (Exception e) {
                        // If reading the fix failed, the same punch-in check decides between a
                        // refusal and the go-on-without-location popup.
                        String crDate = getDate();

                        String status = db.CheckPunched(crDate, prefs.getUSERID(), "1");

                        if (status.equals("")) {
                            Toast.makeText(getApplicationContext(), "You cannot punch out before punch in", Toast.LENGTH_LONG).show();
                        } else {
                            task_confirm_popup("Unable to fetch location!.Do you want to to proceed?", "1");


                        }
                    }
                }
                break;
            case R.id.fab1:

                // Opens the date picker, whose result goes to onDateSet; toggle closes the
                // floating menu.
                calender_dialogue();

                menu1.toggle(true);
                break;
            case R.id.fab2:

                // Re-enables both punch layouts, which a finished punch disabled, and shows the
                // list area in place of the empty-state view.
                Punch_in.setEnabled(true);
                Punch_out.setEnabled(true);

                ll_nodata.setVisibility(RelativeLayout.GONE);
                llall.setVisibility(RelativeLayout.VISIBLE);


                // Acts as a toggle: an open panel is closed, a closed one is filled with today's
                // date and the current time and opened.
                if ((Punch_Box.getVisibility() == View.VISIBLE)) {
                    Animations.collapse(Punch_Box);
                } else {

                    setup_punch_data(getDate(), getTime());
                }

                menu1.toggle(true);
                break;

        }

    }

    /**
     * The picker starts on today and reports back to this activity through onDateSet.
     */
    private void calender_dialogue() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(AttendenceActivity.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));


        dpd.setAccentColor(getResources().getColor(R.color.colorPrimary));


        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {


        String new_month = "";
        // Indexes 0 to 8 become "01" to "09"; 10 and 11 become "11" and "12" with no padding.
        if (monthOfYear < 10) {
            new_month = "0" + (monthOfYear + 1);
        } else {

            new_month = (monthOfYear + 1) + "";
        }


        String new_day = "";
        // Days 1 to 9 get a leading zero, so day 7 becomes "07".
        if (dayOfMonth < 10) {
            new_day = "0" + dayOfMonth;
        } else {

            new_day = dayOfMonth + "";
        }

        // month index 9 gives "010" above; drop the extra leading zero
        if (new_month.length() == 3) {

            new_month = new_month.substring(1);
        }

        String date1 = new_month + "-" + (new_day) + "-" + year;

        date.setText(date1);

        // getDailyAttendance returns the same four-list shape as getAllAttendance, limited to the
        // chosen day.
        final List dblist = db.getDailyAttendance(date1, prefs.getUSERID());


        // Clearing empties the lists the current adapter still holds before the fields are pointed
        // at the new ones.
        DateArray.clear();
        PlaceArray.clear();
        StatusArray.clear();
        TimeArray.clear();
        IDArray.clear();


        DateArray = (ArrayList<String>) dblist.get(0);
        PlaceArray = (ArrayList<String>) dblist.get(1);
        StatusArray = (ArrayList<String>) dblist.get(2);
        TimeArray = (ArrayList<String>) dblist.get(3);


        // Reversed together so the four lists stay index-aligned and the last stored row for the
        // day shows first.
        Collections.reverse(DateArray);
        Collections.reverse(PlaceArray);
        Collections.reverse(StatusArray);
        Collections.reverse(TimeArray);

        adapter = new AttendenceAdapter(getApplicationContext(), DateArray, PlaceArray, StatusArray, TimeArray, IDArray);


        list_attendance.setAdapter(adapter);


        adapter.notifyDataSetChanged();
    }

    /**
     * The menu button is hidden at once without animation and then shown with animation after 400
     * ms; each further menu in the list would appear 150 ms after the one before.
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
        menu1.hideMenuButton(false);
        menu1.setClosedOnTouchOutside(true);

        // Start delay in ms for the first menu's reveal; the loop adds 150 ms for each menu after
        // it.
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
     * Sets the menu icon's toggle animation: it shrinks from full size to 0.2 over 150 ms, then
     * grows back over 150 ms. The image is swapped as the grow-back starts, chosen from whether
     * the menu is open at that moment.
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
        // after(scaleOutX) makes the grow-back start only once the shrink ends, so the image swap
        // happens while the icon is small.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        // Tension 2 makes the icon grow slightly past full size before it settles.
        set.setInterpolator(new OvershootInterpolator(2));

        menu3.setIconToggleAnimatorSet(set);
    }

    /**
     * Asks the user to turn on location; the right button opens the system location settings, and
     * both buttons dismiss the dialog.
     */
    private void MaterialDialog() {
        final BaseAnimatorSet bas_in = new FlipVerticalSwingEnter();
        BaseAnimatorSet bas_out = new FadeExit();

        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.isTitleShow(false)
                .content("Enable location to mark your Attendance ")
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
        dialog.setOnBtnRightClickL(new OnBtnRightClickL() {
            @Override
            public void onBtnRightClick() {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                dialog.dismiss();
            }
        });
    }

    /**
     * Only the GPS provider is checked; the network provider being on does not count. Returns
     * false after showing the dialog.
     */
    public boolean checkGPS() {

        boolean status = true;

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (!locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            MaterialDialog();
            status = false;

        }


        return status;
    }


    /**
     * Today's date in the default time zone as MM-dd-yyyy; the same pattern is used by onDateSet
     * and compareDate and for database lookups.
     */
    public String getDate() {

        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
        return sdf.format(new Date());
    }

    /**
     * Current time as 24-hour HH:mm:ss, the pattern PunchTask parses when it works out total
     * hours.
     */
    public String getTime() {
        String delegate = "HH:mm:ss";

        return (String) DateFormat.format(delegate, Calendar.getInstance().getTime());


    }


    /**
     * Accepts only "in" or "out". Punch-in is refused when CheckPunched kind "1" returns "true"
     * for today, and punch-out when kind "2" does. Otherwise GPS must still be on and ext_date
     * must equal today. The location services start or stop right after the task is started,
     * without waiting for its result.
     */
    public void check_punched(String type) {

        if (type.equals("in")) {

            String crDate = getDate();

            String status = db.CheckPunched(crDate, prefs.getUSERID(), "1");

            if (status.equals("true")) {
                Toast.makeText(this, "You are already punched in Today", Toast.LENGTH_SHORT).show();
            } else

            if (checkGPS()) {

                if (compareDate(ext_date)) {
                    new PunchTask().execute(new String[]{"in"});
                    startServices();
                    startServices1();
                } else {

                    Toast.makeText(this, "You cannot mark this attendance in Today", Toast.LENGTH_SHORT).show();

                }

            }
        } else if (type.equals("out")) {

            String crDate = getDate();

            String status = db.CheckPunched(crDate, prefs.getUSERID(), "2");

            if (status.equals("true")) {
                Toast.makeText(this, "You are already punched out Today", Toast.LENGTH_SHORT).show();
            } else

            if (checkGPS()) {


                if (compareDate(ext_date)) {
                    new PunchTask().execute(new String[]{"out"});
                    stopServices();
                    stopServices1();
                } else {

                    Toast.makeText(this, "You cannot mark this attendance in Today", Toast.LENGTH_SHORT).show();

                }
            }
        }

    }

    /**
     * Resets the panel, then fills it from GetPunchedData, a list of five strings: in time, in
     * location, out time, out location and a date. An empty location means that punch has not
     * happened for the day.
     */
    private void setup_punch_data(String date1, String time1) {

        in_text.setText("");
        out_text.setText("");
        cb1.setChecked(false);
        cb2.setChecked(false);


        date.setText(date1);
        time.setText(time1);


        ArrayList<String> dbdata = (ArrayList) db.GetPunchedData(date1, prefs.getUSERID());
        Log.i("test11", "" + date);
        Log.i("test22", "" + dbdata);
        String in_time = dbdata.get(0);
        String in_loc = dbdata.get(1);
        String out_time = dbdata.get(2);
        String out_loc = dbdata.get(3);
        String ex_date = dbdata.get(4);
        // When no date is stored, ext_date falls back to today, so compareDate in check_punched
        // passes.
        if (!ex_date.equals("")) {
            ext_date = ex_date;
        } else {

            ext_date = getDate();
        }


        if (!in_loc.equals("")) {

            // Html.fromHtml renders the b tags so the time and location show in bold.
            String sourceString = "You have successfully punched in at <b>" + in_time + "</b>  from location <b>" + in_loc + "</b> ";

            in_text.setText(Html.fromHtml(sourceString));
            cb1.setChecked(true);
        }


        if (!out_loc.equals("")) {

            String sourceString = "You have successfully punched out at  <b>" + out_time + "</b>  from location <b>" + out_loc + "</b> ";
            out_text.setText(Html.fromHtml(sourceString));
            cb2.setChecked(true);
        }


        if ((Punch_Box.getVisibility() != View.VISIBLE)) {

            Animations.expand(Punch_Box);
        }

    }


    /**
     * Toggles the punch panel and hides the floating menu while the panel is open, so the two
     * never cover each other.
     */
    private void enable_hide_view() {

        if ((Punch_Box.getVisibility() != View.VISIBLE)) {

            Animations.expand(Punch_Box);
            menu1.setVisibility(View.INVISIBLE);
        } else

        {

            Animations.collapse(Punch_Box);
            menu1.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Walks the view tree depth-first; nested groups are disabled through the recursive call,
     * which disables the group itself as well as each leaf.
     */
    private static void disable(ViewGroup layout) {

        layout.setEnabled(false);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof ViewGroup)
                disable((ViewGroup) child);
            else
                child.setEnabled(false);
        }
    }

    /**
     * Creates the helpers every other method relies on (db, prefs, cd, sync_data, progress), so it
     * must run before any query or click handling.
     */
    public void initializeviews() {
        progress = new ProgressDialog(this);
        appLocationService = new AppLocationService(this);
        db = new DbHelper(this);
        prefs = new PrefManager(this);
        cd = new ConnectionDetector(this);
        sync_data = new SyncData(this);

        // The one list created here; the other row lists come from database queries.
        IDArray = new ArrayList<>();


        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle(" MY ATTENDANCE");


        myloc1 = new GetLocation(getApplicationContext());


        Punch_in = (LinearLayout) findViewById(R.id.punch_in);
        Punch_out = (LinearLayout) findViewById(R.id.punch_out);
        Punch_Box = (LinearLayout) findViewById(R.id.hide_view);

        CheckLayout1 = (LinearLayout) findViewById(R.id.check_one_layout);
        CheckLayout2 = (LinearLayout) findViewById(R.id.check_two_layout);
        date = (TextView) findViewById(R.id.date);
        time = (TextView) findViewById(R.id.time);

        // The panel starts on today's date and the current time until a row or the date picker
        // changes it.
        date.setText(getDate());
        time.setText(getTime());

        in_text = (TextView) findViewById(R.id.tv_in);
        out_text = (TextView) findViewById(R.id.tv_out);


        Punch_in.setOnClickListener(this);
        Punch_out.setOnClickListener(this);
        ll_nodata = (RelativeLayout) findViewById(R.id.ll_noitems);
        llall = (LinearLayout) findViewById(R.id.ll_all);

        cb1 = (CheckBox) findViewById(R.id.checkBox1);
        cb2 = (CheckBox) findViewById(R.id.checkBox2);


        list_attendance = (ListView) findViewById(R.id.att_list);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);


        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue);

        // Pull-to-refresh reloads every row from the database and stops the spinner when done.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                refreshListView();

            }
        });


    }

    /**
     * Builds one attendance object for the single-row upload. attendance_id is always "0", and
     * App_id carries the local row id. If a put fails, the exception is printed and the object
     * built so far is returned.
     */
    public String CreateJsonData(String date, String timeIn,
                                 String timeOut, String loc_in,
                                 String loc_out, String status_in,
                                 String total_time, String id,
                                 String loc_in_status, String loc_out_status,
                                 String status_out) {

        JSONObject jObj = new JSONObject();


        try {
            jObj.put("attendance_id", "0");
            jObj.put("Usr_Id", prefs.getUSERID());
            jObj.put("Com_Id", prefs.getCOMPANYID());
            jObj.put("date", date);
            jObj.put("time_in", timeIn);
            jObj.put("time_out", timeOut);
            jObj.put("location_in", loc_in);
            jObj.put("location_out", loc_out);
            jObj.put("status_in", status_in);
            jObj.put("status_out", status_out);
            jObj.put("total_time", total_time);
            jObj.put("App_id", id);
            jObj.put("Locationstatus_in", loc_in_status);

            jObj.put("Locationstatus_out", loc_out_status);


        } catch (JSONException e) {
            e.printStackTrace();
        }


        return jObj.toString();
    }

    /**
     * getAllAttendanceToServer returns one flat list of eleven strings, passed to CreateJsonData
     * in its parameter order; an empty list means nothing to send and no task starts.
     */
    public void AttendanceToServer() {

        List dbData = db.getAllAttendanceToServer(prefs.getUSERID());


        if (dbData.size() != 0) {
            ArrayList<String> data = (ArrayList<String>) dbData;

            // Index 7 is the local id, kept so AttendanceTask can mark this row synced.
            Attndance_ID = data.get(7);


            String json = CreateJsonData(data.get(0), data.get(1), data.get(2),
                    data.get(3), data.get(4), data.get(5), data.get(6), data.get(7), data.get(8),
                    data.get(9),
                    data.get(10)

            );
            Log.i("jsonDataaaa", "" + json);

            new AttendanceTask().execute(new String[]{"https://api-host.example/api/Attendances", json});
        }
    }


    /**
     * Parses both dates with MM-dd-yyyy and returns true only for the same day; a stored date of
     * today gives true, any earlier day gives false.
     */
    public boolean compareDate(String date) {

        boolean status = false;


        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = sdf.parse(date);
            date2 = sdf.parse(getDate());
        } catch (ParseException e) {

            e.printStackTrace();
        }


        if (date1.compareTo(date2) == 0) {
            System.out.println("Date1 is equal to Date2");
            status = true;

        }

        return status;
    }


    /**
     * The field initializers run on the UI thread when the task is built: curr_time is the clock
     * at that moment, and curr_date is the date shown in the panel, not the device date.
     */
    private class PunchTask extends AsyncTask<String, Void, String> {


        String curr_time = getTime();
        String curr_date = date.getText().toString();


        /**
         * Stays empty unless the punch-out branch works out the hours between punches.
         */
        String total = "";

        /**
         * Shows an indeterminate spinner on the shared dialog; onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {

            progress.setMessage("Please wait..Fetching your location");

            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.show();

        }

        @Override
        protected String doInBackground(String... strings) {

            String type = strings[0];


            // Punch-in: the location text is the geocoded address, or "lat , lon" when the address
            // is the sentinel.
            if (type.equals("in")) {

                if (address.equals("no location found")) {

                    PunchedInLoc = lat + " , " + lon;
                } else {

                    PunchedInLoc = address;
                }


                if (!PunchedInLoc.equals("")) {

                    // attendance_location follows the same choice as PunchedInLoc.
                    if (address.equals("no location found")) {
                        String s = lat + " , " + lon;
                        attendance_location = lat + " , " + lon;


                    } else {
                        String s = lat + " , " + lon;
                        attendance_location = address;


                    }


                    //----creation of atttendance table entry----//
                    db.InsertAttendance(curr_date, prefs.getUSERID(), curr_time, PunchedInLoc, "true", "", "", "false", "", "0", status2, status2);

                }
            } else if (type.equals("out")) {


                // Punch-out picks its location text the same way as punch-in.
                if (address.equals("no location found")) {

                    PunchedOutLoc = lat.toString() + " , " + lon;
                } else {

                    PunchedOutLoc = address;


                }


                // Punch-in time stored for the panel's date and this user, parsed with the
                // HH:mm:ss pattern below.
                String punch_in_Time = db.GetPunch_In_Time(curr_date, prefs.getUSERID());
                try {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
                    Date Date1 = format.parse(punch_in_Time);


                    // Both times are parsed onto the same base day, so the difference is in ms
                    // within one day. For example, in at 09:15:00 and out at 17:40:30 give
                    // 30330000 ms.
                    long mills = format.parse(curr_time).getTime() - Date1.getTime();


                    // Tracing that example: 30330000 / 3600000 = 8 hours, and 30330000 / 60000 =
                    // 505, then 505 % 60 = 25 minutes, so total becomes "08 : 25 : 00 " and the
                    // seconds are dropped.
                    diffHours = (int) (mills / (60 * 60 * 1000));
                    diffMinutes = (int) (mills / (60 * 1000)) % 60;

                    String Hours = String.format("%02d", diffHours);
                    String Minutes = String.format("%02d", diffMinutes);
                    total = Hours + " : " + Minutes + " : 00 ";

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The punch-out row is written only when a location text exists.
                if (!PunchedOutLoc.equals("")) {


                    //----creation of atttendance table entry----//

                    String s = lat + " , " + lon;
                    db.InsertAttendance(curr_date, prefs.getUSERID(), curr_time, PunchedInLoc, "true", curr_time, PunchedOutLoc, "true", total, "0", status2, status2);

                }
            }
            // Returns the punch type so onPostExecute knows which message to show.
            return strings[0];
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(String res) {

            // After a success message, waits 2000 ms and then restarts the activity with no
            // animation, so the list and panel reload from the database.
            if (res.equals("in")) {
                if (!PunchedInLoc.equals("")) {

                    String sourceString = "You have successfully punched in at <b>" + curr_time + "</b>  from location <b>" + PunchedInLoc + "</b> ";
                    in_text.setText(Html.fromHtml(sourceString));
                    cb1.setChecked(true);


                    new Handler().postDelayed((new Runnable() {
                        @Override
                        public void run() {
                            enable_hide_view();
                            // The same intent is reused so the restarted activity gets the extras
                            // it was first opened with.
                            Intent intent = getIntent();
                            finish();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                        }
                    }), 2000);


                } else {

                    Toast.makeText(AttendenceActivity.this, "location is empty", Toast.LENGTH_SHORT).show();
                }
            } else if (res.equals("out")) {
                if (!PunchedOutLoc.equals("")) {

                    String sourceString = "You have successfully punched out at  <b>" + curr_time + "</b>  from location <b>" + PunchedOutLoc + "</b> ";
                    out_text.setText(Html.fromHtml(sourceString));
                    cb2.setChecked(true);


                    new Handler().postDelayed((new Runnable() {
                        @Override
                        public void run() {
                            enable_hide_view();
                            Intent intent = getIntent();
                            finish();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                        }
                    }), 2000);


                } else {

                    Toast.makeText(AttendenceActivity.this, "location is empty", Toast.LENGTH_SHORT).show();
                }

            }

            // Dismissed here, before the optional upload, because AttendanceTask does not show the
            // dialog again.
            progress.dismiss();


            // When the network is up, the new row is uploaded at once through AttendanceToServer.
            if (cd.isnetAvail()) {

                AttendanceToServer();
            }

        }
    }


    /**
     * Posts a single attendance row: params[0] is the endpoint and params[1] the JSON body. The
     * reply counts as a success only when its "message" field equals "success".
     */
    public class AttendanceTask extends AsyncTask<String, Void, String> {


        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {


            // Stays "" when there is no reply or the JSON cannot be read; onPostExecute then shows
            // nothing.
            String Status = "";
            // Creating service handler class instance
            ServiceHandler sh = new ServiceHandler();

            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(params[0], ServiceHandler.POST, params[1]);

            Log.i("jsonrespp", "" + params[0]);

            Log.i("jsonrespp", "" + params[1]);
            Log.i("jsonresppSer", "" + jsonStr);


            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);


                    // The before and after queries only log the table around the status update.
                    List dblist = db.getAllAttendance(prefs.getUSERID());
                    Log.i("before ", "" + dblist);

                    Status = jsonObj.getString("message");


                    // Only on success is the row in Attndance_ID marked with sync status "1".
                    if (Status.equals("success")) {

                        //------updating 1 for sync successfully-----------//
                        db.UpdateAttendanceSyncStatus(Attndance_ID, prefs.getUSERID(), "1");

                    }

                    List dblist2 = db.getAllAttendance(prefs.getUSERID());

                    Log.i("aftrr ", "" + dblist2);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }


            return Status;
        }

        protected void onPostExecute(String result) {
            try {


                // An empty result shows no toast; any message other than "success" shows the
                // connection hint.
                if (!result.isEmpty()) {

                    if (result.equals("success")) {
                        Toast.makeText(getApplicationContext(), "Attendance updated successfully", Toast.LENGTH_SHORT).show();
                    } else {

                        Toast.makeText(getApplicationContext(), "Please check your internet connection !", Toast.LENGTH_LONG).show();
                    }


                }
            } catch (NullPointerException e) {
                Toast.makeText(getApplicationContext(), "Please check your internet connection !", Toast.LENGTH_LONG).show();

            }


            // Dismissed only if still showing, since PunchTask has usually closed it already.
            if (progress.isShowing()) progress.dismiss();

        }


        protected void onProgressUpdate(Void... progress) {
        }
    }

    /**
     * Bulk sync. params are the endpoint, the JSON body and a kind tag. The reply's
     * "Responcearray" holds objects with "App_id" and "status", and each one whose status is "1"
     * is marked synced in the table the tag selects.
     */
    private class SyncTask extends AsyncTask<String, Integer, String> {


        @Override
        protected void onPreExecute() {
            // A new dialog replaces the shared field, so later dismiss calls act on this instance.
            progress = new ProgressDialog(AttendenceActivity.this);
            progress.setMessage("Syncing...");
            progress.setIndeterminate(false);
            progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

            progress.show();
        }


        @Override
        protected String doInBackground(String... params) {

            ArrayList<String> App_id = new ArrayList<String>();
            ArrayList<String> status = new ArrayList<String>();

            ServiceHandler sh = new ServiceHandler();


            String jsonStr = sh.makeServiceCall(params[0], ServiceHandler.POST, params[1]);
            Log.i("syncResp", "" + jsonStr);

            List dblist = db.getAllAttendance(prefs.getUSERID());
            Log.i("before ", "" + dblist);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONArray jArray = jsonObj.getJSONArray("Responcearray");


                    // App_id and status are filled together, so the same index pairs a row id with
                    // its result.
                    for (int i = 0; i < jArray.length(); i++) {

                        JSONObject obj = jArray.getJSONObject(i);

                        App_id.add(obj.getString("App_id"));
                        status.add(obj.getString("status"));

                    }


                    // The tags "Attendance", "Location" and "Travel" pick the attendance, location
                    // and claim tables; any other tag updates nothing.
                    if (params[2].equals("Attendance")) {

                        //----updating sync status in attendance table-----//

                        for (int i = 0; i < App_id.size(); i++) {

                            if (status.get(i).toString().equals("1")) {
                                db.UpdateAttendanceSyncStatus(App_id.get(i),
                                        prefs.getUSERID(), "1");
                            }
                        }


                    }

                    if (params[2].equals("Location")) {

                        //----updating sync status in Location table-----//

                        for (int i = 0; i < App_id.size(); i++) {

                            if (status.get(i).toString().equals("1")) {
                                db.UpdateLocationSyncStatus(App_id.get(i),
                                        prefs.getUSERID(), "1");
                            }
                        }


                    }

                    if (params[2].equals("Travel")) {

                        //----updating sync status in claim table-----//

                        for (int i = 0; i < App_id.size(); i++) {

                            if (status.get(i).toString().equals("1")) {
                                db.UpdateClaimSyncStatus(App_id.get(i),
                                        prefs.getUSERID(), "1");
                            }
                        }


                    }


                    Log.i("respp ", "" + jsonObj);

                    List dblist2 = db.getAllAttendance(prefs.getUSERID());

                    Log.i("aftrr ", "" + dblist2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }


            // The kind tag is returned whatever the reply was, and onPostExecute uses it for its
            // message.
            return params[2];
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }

        @Override
        protected void onPostExecute(String result) {


            // The message is built from the tag, for example "Attendance sync successfully", and
            // is shown whenever the task finishes.
            progress.dismiss();
            try {
                Toast.makeText(getApplicationContext(), result.toString() + " sync successfully", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }

        }


    }

    /**
     * Reloads all rows the same way as onCreate, but leaves the empty-state and list views as they
     * are, then stops the refresh spinner.
     */
    public void refreshListView() {

        DateArray.clear();
        PlaceArray.clear();
        StatusArray.clear();
        TimeArray.clear();


        final List dblist = db.getAllAttendance(prefs.getUSERID());


        DateArray = (ArrayList<String>) dblist.get(0);
        PlaceArray = (ArrayList<String>) dblist.get(1);
        StatusArray = (ArrayList<String>) dblist.get(2);
        TimeArray = (ArrayList<String>) dblist.get(3);


        Collections.reverse(DateArray);
        Collections.reverse(PlaceArray);
        Collections.reverse(StatusArray);
        Collections.reverse(TimeArray);
        // Reversed with the other lists to keep indexes aligned for the adapter.
        Collections.reverse(IDArray);


        adapter = new AttendenceAdapter(getApplicationContext(), DateArray, PlaceArray, StatusArray, TimeArray, IDArray);


        list_attendance.setAdapter(adapter);
        mSwipeRefreshLayout.setRefreshing(false);

    }


    /**
     * Looks for a running service by exact class name in the list ActivityManager returns;
     * Integer.MAX_VALUE asks for all of them.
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

    /**
     * Starts MyLocationService only when it is not already running, so a second punch-in does not
     * deliver another start request.
     */
    public void startServices() {
        if (!isMyServiceRunning(MyLocationService.class)) {
            startService(new Intent(this, MyLocationService.class));
        }

    }

    /**
     * Stops MyLocationService only when it is running.
     */
    public void stopServices() {
        if (isMyServiceRunning(MyLocationService.class)) {
            stopService(new Intent(this, MyLocationService.class));
        }

    }

    /**
     * No-argument overload that starts LocService; it is separate from the
     * Context.startService(Intent) call used elsewhere.
     */
    public void startService() {

        final Intent i = new Intent(getBaseContext(), LocService.class);
        startService(i);


    }

    /**
     * Stops LocService with an intent that names the same class.
     */
    public void stopService() {
        final Intent i = new Intent(getBaseContext(), LocService.class);
        stopService(i);
    }

    /**
     * Clears lat, lon and address, then fills them from the GPS location given by
     * AppLocationService; a null location leaves all three empty. Offline, the address becomes the
     * sentinel and is not geocoded.
     */
    public void refresh() {


        lat = "";
        lon = "";
        address = "";

        Location gpsLocation = appLocationService
                .getLocation(LocationManager.GPS_PROVIDER);

        if (gpsLocation != null) {
            latitude = gpsLocation.getLatitude();
            longitude = gpsLocation.getLongitude();


            if (cd.isnetAvail()) {
                lat = String.valueOf(latitude);
                lon = String.valueOf(longitude);
                address = getCompleteAddressString(latitude, longitude);
            } else {
                lat = String.valueOf(latitude);
                lon = String.valueOf(longitude);
                address = "no location found";

            }
        }
    }

    /**
     * Asks Geocoder for at most one result and joins its address lines with no separator, so lines
     * "A" and "B" give "AB". Returns null when the list is null or any exception occurs, including
     * an empty result list where get(0) throws.
     */
    private String getCompleteAddressString(double LATITUDE, double LONGITUDE) {
        String strAdd = null;
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder();
                if (returnedAddress != null) {
                    // getMaxAddressLineIndex is -1 when there are no lines, so the loop is skipped
                    // and an empty string is returned, which callers treat like null.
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
     * Type "0" goes on with punch-in and "1" with punch-out. "yes" stores zero coordinates, the
     * sentinel address and status2 "false" before calling check_punched, while "No" finishes the
     * activity.
     */
    public void task_confirm_popup(String msg, final String type) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                new ContextThemeWrapper(this, R.style.MyDialogStyle));

        alertDialogBuilder
                .setMessage(msg);

        alertDialogBuilder.setPositiveButton(
                "yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {


                        if (type.equals("0")) {


                            lat = "0";
                            lon = "0";
                            address = "no location found";
                            status2 = "false";

                            Punch_in.setEnabled(false);
                            check_punched("in");
                        }

                        if (type.equals("1")) {


                            lat = "0";
                            lon = "0";
                            address = "no location found";
                            status2 = "false";

                            Punch_out.setEnabled(false);
                            check_punched("out");
                        }


                    }
                });

        alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                finish();//Use this to go back to previous activity
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();


    }


    /**
     * Starts SyncallService only when it is not already running; it is paired with stopServices1
     * on punch-out.
     */
    public void startServices1() {
        if (!isMyServiceRunning(SyncallService.class)) {
            startService(new Intent(this, SyncallService.class));
        }


    }

    /**
     * Stops SyncallService only when it is running.
     */
    public void stopServices1() {


        if (isMyServiceRunning(SyncallService.class)) {
            stopService(new Intent(this, SyncallService.class));
        }


    }


}
