package com.quarefen.trackbizzsales.activities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.quarefen.trackbizzsales.R;
import com.quarefen.trackbizzsales.adapter.leadlistAdaptor;
import com.quarefen.trackbizzsales.customViews.Animations;
import com.quarefen.trackbizzsales.customViews.ConnectionDetector;
import com.quarefen.trackbizzsales.customViews.PrefManager;
import com.quarefen.trackbizzsales.database.DbHelper;
import com.quarefen.trackbizzsales.services.SyncallService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Lead list (tile 3 of the home grid): the user's leads with a date filter (fab1) and an add
 * panel (fab2). A lead is stored with Insertleadlist (sync status "0", date MM-dd-yyyy); when
 * online the screen starts SyncallService, whose lead upload posts the pending leads to
 * api/LeadlistsAPI and marks each synced with the server's id. A swipe refreshes the list.
 */
public class Leadlistnew extends ActionBarActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    private Toolbar mToolbar;
    LinearLayout OK, CANCEL, view_list, hide_view;
    RelativeLayout ll_nodata;
    ConnectionDetector cd;
    DbHelper db;
    PrefManager prefs;
    private FloatingActionButton fab1, fab2;
    FloatingActionMenu menu1;
    ListView lead_list;
    SwipeRefreshLayout mSwipeRefreshLayout;
    leadlistAdaptor adapter;
    EditText et_customername, et_contactperson, et_mobile, et_addressline1, et_addressline2, et_landmark, et_description;
    Spinner spinner_leadsource, spinner_country, spinner_state, spinner_city;
    ArrayList<String> sourceid, sourcename, countryname, countryid, statename, stateid, cityname, cityid;
    ArrayList<String> CustomerArray, ContactArray, MobileArray, SyncArray, IdArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leadlist_new);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        initializeviews();
        initialize_floating_menu();
        load_spinners();
        refreshListView();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public void initializeviews() {

        db = new DbHelper(this);
        prefs = new PrefManager(this);
        cd = new ConnectionDetector(this);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("LEAD LIST");

        ll_nodata = (RelativeLayout) findViewById(R.id.ll_noitems);
        view_list = (LinearLayout) findViewById(R.id.view_list);
        hide_view = (LinearLayout) findViewById(R.id.hide_view);
        OK = (LinearLayout) findViewById(R.id.ok);
        OK.setOnClickListener(this);
        CANCEL = (LinearLayout) findViewById(R.id.cancel);
        CANCEL.setOnClickListener(this);
        lead_list = (ListView) findViewById(R.id.lead_list);

        et_customername = (EditText) findViewById(R.id.et_customername);
        et_contactperson = (EditText) findViewById(R.id.et_contactperson);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_addressline1 = (EditText) findViewById(R.id.et_addressline1);
        et_addressline2 = (EditText) findViewById(R.id.et_addressline2);
        et_landmark = (EditText) findViewById(R.id.et_landmark);
        et_description = (EditText) findViewById(R.id.et_description);
        spinner_leadsource = (Spinner) findViewById(R.id.spinner_leadsource);
        spinner_country = (Spinner) findViewById(R.id.spinner_country);
        spinner_state = (Spinner) findViewById(R.id.spinner_state);
        spinner_city = (Spinner) findViewById(R.id.spinner_city);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refreshListView();
            }
        });
    }

    public void initialize_floating_menu() {
        menu1 = (FloatingActionMenu) findViewById(R.id.menu1);
        Animations.setUpMenu(menu1);
        fab1 = (FloatingActionButton) findViewById(R.id.fab1);
        fab2 = (FloatingActionButton) findViewById(R.id.fab2);
        fab1.setOnClickListener(this);
        fab2.setOnClickListener(this);
    }

    /** Lead sources and countries from the local tables; states and cities follow the picks. */
    public void load_spinners() {
        List dbList = db.getAll_Leadsource(prefs.getUSERID());
        sourceid = (ArrayList<String>) dbList.get(0);
        sourcename = (ArrayList<String>) dbList.get(1);
        populatespinner(withFirst("Select Lead Source", sourcename), spinner_leadsource);

        List dbCountry = db.getAll_countries();
        countryname = (ArrayList<String>) dbCountry.get(0);
        countryid = (ArrayList<String>) dbCountry.get(1);
        populatespinner(withFirst("Select Country", countryname), spinner_country);

        statename = new ArrayList<String>();
        stateid = new ArrayList<String>();
        cityname = new ArrayList<String>();
        cityid = new ArrayList<String>();
        populatespinner(withFirst("Select State", statename), spinner_state);
        populatespinner(withFirst("Select City", cityname), spinner_city);

        spinner_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int postion, long l) {
                statename.clear();
                stateid.clear();
                if (postion != 0) {
                    List dbState = db.getState(countryid.get(postion - 1));
                    statename = (ArrayList<String>) dbState.get(0);
                    stateid = (ArrayList<String>) dbState.get(1);
                }
                populatespinner(withFirst("Select State", statename), spinner_state);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int postion, long l) {
                cityname.clear();
                cityid.clear();
                if (postion != 0) {
                    List dbCity = db.getcity(stateid.get(postion - 1));
                    cityname = (ArrayList<String>) dbCity.get(0);
                    cityid = (ArrayList<String>) dbCity.get(1);
                }
                populatespinner(withFirst("Select City", cityname), spinner_city);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private String[] withFirst(String first, ArrayList<String> names) {
        String[] data = new String[names.size() + 1];
        data[0] = first;
        for (int i = 1; i < data.length; i++) {
            data[i] = names.get(i - 1);
        }
        return data;
    }

    public void populatespinner(String[] data, Spinner sp) {
        ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(this, R.layout.spinner_textview, data);
        adapter_state.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter_state);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.fab1:
                menu1.toggle(true);
                calender_dialogue();
                break;

            case R.id.fab2:
                menu1.toggle(true);
                enable_hide_view();
                break;

            case R.id.cancel:
                clear_form();
                enable_hide_view();
                break;

            case R.id.ok:
                save_lead();
                break;

            default:
                break;
        }
    }

    private void save_lead() {
        String customername = et_customername.getText().toString().trim();
        String contactperson = et_contactperson.getText().toString().trim();
        String mobile = et_mobile.getText().toString().trim();
        int source = spinner_leadsource.getSelectedItemPosition();
        int country = spinner_country.getSelectedItemPosition();
        int state = spinner_state.getSelectedItemPosition();
        int city = spinner_city.getSelectedItemPosition();

        if (source == 0) {
            Toast.makeText(getApplicationContext(), "Please select lead source", Toast.LENGTH_LONG).show();
        } else if (customername.equals("")) {
            Toast.makeText(getApplicationContext(), "Please fill  customer name", Toast.LENGTH_LONG).show();
        } else if (contactperson.equals("")) {
            Toast.makeText(getApplicationContext(), "Please fill  contact person", Toast.LENGTH_LONG).show();
        } else if (mobile.equals("")) {
            Toast.makeText(getApplicationContext(), "Please fill  mobile number", Toast.LENGTH_LONG).show();
        } else if (country == 0) {
            Toast.makeText(getApplicationContext(), "Please select country", Toast.LENGTH_LONG).show();
        } else if (state == 0) {
            Toast.makeText(getApplicationContext(), "Please select state", Toast.LENGTH_LONG).show();
        } else if (city == 0) {
            Toast.makeText(getApplicationContext(), "Please select city", Toast.LENGTH_LONG).show();
        } else {
            db.Insertleadlist("", sourceid.get(source - 1), customername, contactperson, mobile,
                    et_addressline1.getText().toString().trim(), et_addressline2.getText().toString().trim(),
                    et_landmark.getText().toString().trim(), et_description.getText().toString().trim(),
                    countryid.get(country - 1), stateid.get(state - 1), prefs.getUSERID(), cityid.get(city - 1), "0", getDate(),
                    sourcename.get(source - 1), countryname.get(country - 1), statename.get(state - 1), cityname.get(city - 1), "0");
            Toast.makeText(getApplicationContext(), "Lead saved successfully", Toast.LENGTH_SHORT).show();
            clear_form();
            enable_hide_view();
            refreshListView();

            if (cd.isConnectingToInternet()) {
                startServices1();
            }
        }
    }

    private void clear_form() {
        et_customername.setText("");
        et_contactperson.setText("");
        et_mobile.setText("");
        et_addressline1.setText("");
        et_addressline2.setText("");
        et_landmark.setText("");
        et_description.setText("");
        spinner_leadsource.setSelection(0);
        spinner_country.setSelection(0);
    }

    private void enable_hide_view() {
        if (hide_view.getVisibility() != View.VISIBLE) {
            Animations.expand(hide_view);
            menu1.setVisibility(View.INVISIBLE);
        } else {
            Animations.collapse(hide_view);
            menu1.setVisibility(View.VISIBLE);
        }
    }

    private void calender_dialogue() {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        Calendar picked = Calendar.getInstance();
        picked.set(year, monthOfYear, dayOfMonth);
        String date1 = new SimpleDateFormat("MM-dd-yyyy").format(picked.getTime());

        List dbData = db.getLeadlistondate(prefs.getUSERID(), date1);
        ArrayList<String> leadid = (ArrayList<String>) dbData.get(8);
        ArrayList<String> sync = new ArrayList<String>();
        for (int i = 0; i < leadid.size(); i++) {
            sync.add(leadid.get(i) == null ? "0" : "1");
        }
        showList((ArrayList<String>) dbData.get(0), (ArrayList<String>) dbData.get(1),
                (ArrayList<String>) dbData.get(2), (ArrayList<String>) dbData.get(4), sync);
    }

    public void refreshListView() {
        List dbData = db.getLeadlist(prefs.getUSERID());
        showList((ArrayList<String>) dbData.get(0), (ArrayList<String>) dbData.get(1),
                (ArrayList<String>) dbData.get(2), (ArrayList<String>) dbData.get(4), (ArrayList<String>) dbData.get(5));
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /** Newest first: the customer name heads each row, then contact person, mobile and sync state. */
    private void showList(ArrayList<String> contact, ArrayList<String> customer, ArrayList<String> mobile,
                          ArrayList<String> id, ArrayList<String> sync) {
        ContactArray = contact;
        CustomerArray = customer;
        MobileArray = mobile;
        IdArray = id;
        SyncArray = new ArrayList<String>();
        for (int i = 0; i < sync.size(); i++) {
            SyncArray.add("1".equals(sync.get(i)) ? "Synced" : "Not synced");
        }
        Collections.reverse(ContactArray);
        Collections.reverse(CustomerArray);
        Collections.reverse(MobileArray);
        Collections.reverse(IdArray);
        Collections.reverse(SyncArray);

        if (CustomerArray.isEmpty()) {
            ll_nodata.setVisibility(View.VISIBLE);
            view_list.setVisibility(View.GONE);
        } else {
            ll_nodata.setVisibility(View.GONE);
            view_list.setVisibility(View.VISIBLE);
        }
        // leadlistAdaptor shows its first list in the first (bold) line and its second list, up to a comma, below it.
        adapter = new leadlistAdaptor(getApplicationContext(), CustomerArray, ContactArray, MobileArray, SyncArray, IdArray);
        lead_list.setAdapter(adapter);
    }

    public String getDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
        return sdf.format(new java.util.Date());
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Pending leads go up through SyncallService's lead upload (CreateJson + Lead). */
    public void startServices1() {
        if (!isMyServiceRunning(SyncallService.class)) {
            startService(new Intent(this, SyncallService.class));
        }
    }
}
