/*
 * Shows the signed-in user's customers from the local database in a searchable, pull-to-refresh
 * list, and offers a two-panel form for adding a customer with an address. The country, state and
 * city spinners are chained. A country choice fetches its states and a state choice fetches its
 * cities, each through a background task that fills the parallel name and id lists the spinners
 * index into. Saving checks every field, merges a customer object and an address object into one
 * JSON body and posts it. When the server returns numeric ids, the row is stored locally and
 * handed back to the caller with result code 2. A menu item or a swipe downloads the company's
 * customers into the database and restarts the activity so the list reloads.
 */
package com.quarefen.trackbizzsales.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import com.quarefen.trackbizzsales.R;
import com.quarefen.trackbizzsales.adapter.CustomerAdapter;
import com.quarefen.trackbizzsales.adapter.CustomerListViewAdapter;
import com.quarefen.trackbizzsales.customViews.ConnectionDetector;
import com.quarefen.trackbizzsales.customViews.PrefManager;
import com.quarefen.trackbizzsales.database.DbHelper;
import com.quarefen.trackbizzsales.json.ServiceHandler;
import com.quarefen.trackbizzsales.model.Customerpojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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
 * Every spinner here gets a placeholder entry at position 0, so spinner position p always maps to
 * index p - 1 in the matching name or id list.
 */
public class CustomerActivity extends ActionBarActivity {
    private Toolbar mToolbar;
    /**
     * Rows bound to the list adapter, built from the database columns in onCreate and refresh.
     */
    ArrayList<Customerpojo> arraylist = new ArrayList<>();
    /**
     * Filled by Get_country in step with countyname1, so the same index gives a country's id and
     * its name.
     */
    ArrayList<String> countyrcode1 = new ArrayList<>();
    ArrayList<String> countyname1 = new ArrayList<>();
    private ListView mListView;
    EditText editsearch;
    ArrayList<String> image_name;
    LinearLayout cancel;
    DbHelper db;
    ConnectionDetector cd;
    ArrayList<String> customertypenameforspinner;
    ArrayList<String> customertypeid1forspinner;
    CustomerListViewAdapter adapter;
    ScrollView scrollView_add_customer;
    ScrollView scroll_add_address;
    Spinner customertype_spinner;
    LinearLayout linearLayout_customeraddress;
    LinearLayout linearLayout_customeredit;
    LinearLayout view_list;
    RelativeLayout ll_noitems;
    String clan;
    ScrollView scrollView_addadress;
    EditText et_addressline1;
    EditText et_location;
    EditText et_customername;
    EditText et_mobile;
    EditText et_contactperson;
    PrefManager prefs;
    LinearLayout addaddress1;
    LinearLayout ok;
    EditText et_addressline2;
    String customername11;
    /**
     * Buffers that CustomerList fills from the server reply, one entry per customer at the same
     * index in each list, before the rows are written to the database.
     */
    ArrayList<String> cusid = new ArrayList<String>();
    ArrayList<String> cusName = new ArrayList<String>();
    ArrayList<String> cusMob = new ArrayList<String>();
    ArrayList<String> addrs = new ArrayList<String>();
    ArrayList<String> ladmrk = new ArrayList<String>();
    ArrayList<String> cusPersn = new ArrayList<String>();
    ArrayList<String> cusType = new ArrayList<String>();
    ArrayList<String> addressid = new ArrayList<String>();
    ArrayList<String> cusTypeid = new ArrayList<String>();
    LinearLayout ll_saveaddress;
    String contactperson11;
    String mobile11;
    String contactperson, customertype1, customername1, mobilenumb, customertypeid1, adressline_1, adressline_2, location1;
    String cnam;
    String cmob;
    String cadd;
    String cid;
    String[] customername2;
    String[] custype2;
    String[] cusperson2;
    String[] cusmob2;
    /**
     * Column lists read from the local database, so index i in each list describes the same
     * customer.
     */
    ArrayList<String> cusid1;
    ArrayList<String> cusName1;
    ArrayList<String> cusPersn1;
    ArrayList<String> cusType1;
    ArrayList<String> cusMob1;
    ArrayList<String> addrs1;
    ArrayList<String> ladmrk1;
    String[] adress2;
    String[] landmark2;
    String[] customerid2;
    JSONObject jsonobject;
    JSONArray jArray;
    /**
     * Ids of the current country, state and city choices, read by the save button when it builds
     * the address JSON.
     */
    String selectedCountryId;
    String selectedStateId;
    String selectedCityId;
    /**
     * Number of customers in the last server reply, set by CustomerList.
     */
    int count;
    Spinner spinner_country, spinner_state, spinner_city;
    SharedPreferences preference;
    /**
     * Cities and states for the current choices, indexed in step so that name i belongs to id i.
     */
    ArrayList<String> cityname = new ArrayList<String>();
    ArrayList<String> cityid = new ArrayList<String>();
    ArrayList<String> statename = new ArrayList<String>();
    ArrayList<String> statecode = new ArrayList<String>();
    /**
     * Shared scratch array that each location task overwrites with the JSON array it is parsing.
     */
    JSONArray places = null;
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Views and listeners are set up before the country download starts, so that Get_country's
     * onPostExecute can fill spinner_country.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer);
        Log.i("activiyt","customer");
        // Keeps the soft keyboard hidden when the screen opens and resizes the layout when the
        // keyboard does appear.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        preference = getSharedPreferences("Trackbizz", Context.MODE_PRIVATE);
        initializeviews();
        // Starts the country download right away, so the country spinner is ready by the time the
        // user reaches the address panel.
        new Get_country().execute("http://api.salesapp.example/api/Customers/");

        try {
            // Launched with status "fromorder", the screen opens directly on the add-customer
            // panel. With no extras or no status, the call throws, the exception is caught, and
            // the list layout stays.
            if (getIntent().getExtras().getString("status").equals("fromorder")) {
                editsearch.setVisibility(View.GONE);
                scrollView_add_customer.setVisibility(View.VISIBLE);
                linearLayout_customeraddress.setVisibility(View.VISIBLE);
                linearLayout_customeredit.setVisibility(View.GONE);
                scroll_add_address.setVisibility(View.GONE);

            }
        } catch (Exception e) {

        }
        //////List view
        db = new DbHelper(this);
        // The database returns one list per column: 0 id, 1 name, 2 type, 3 contact person, 4
        // mobile, 5 address, 6 landmark. Type and contact person are read from 2 and 3 in that
        // order.
        List customerlist = db.getCustomerDetails(prefs.getUSERID());
        cusid1 = (ArrayList<String>) customerlist.get(0);
        cusName1 = (ArrayList<String>) customerlist.get(1);
        cusPersn1 = (ArrayList<String>) customerlist.get(3);
        cusType1 = (ArrayList<String>) customerlist.get(2);
        cusMob1 = (ArrayList<String>) customerlist.get(4);
        addrs1 = (ArrayList<String>) customerlist.get(5);
        ladmrk1 = (ArrayList<String>) customerlist.get(6);
        //  Converting from arraylist to array
        customerid2 = cusid1.toArray(new String[0]);
        customername2 = cusName1.toArray(new String[0]);
        custype2 = cusType1.toArray(new String[0]);
        cusperson2 = cusPersn1.toArray(new String[0]);
        cusmob2 = cusMob1.toArray(new String[0]);
        adress2 = addrs1.toArray(new String[0]);
        landmark2 = ladmrk1.toArray(new String[0]);
        // Builds one row per customer id, reading the same index from every column array. This
        // relies on all seven columns having the same length.
        for (int i = 0; i < customerid2.length; i++) {
            Customerpojo wp = new Customerpojo(customerid2[i], customername2[i], custype2[i], cusperson2[i], cusmob2[i], adress2[i], landmark2[i]);
            arraylist.add(wp);
        }
        adapter = new CustomerListViewAdapter(CustomerActivity.this, arraylist);
        mListView.setAdapter(adapter);

    }

    /**
     * Does nothing beyond the base call, so the list is reloaded only in onCreate or after a sync
     * restart.
     */
    @Override
    public void onResume() {
        super.onResume();


    }


    // Initialization of views
    public void initializeviews() {
        // Wires every view and listener and loads the customer types into their spinner. It also
        // chooses between the list and the empty panel.
        cd = new ConnectionDetector(getApplicationContext());
        prefs = new PrefManager(this);
        db = new DbHelper(getApplicationContext());
        // Initializing toolbar
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        editsearch = (EditText) findViewById(R.id.search);
        editsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable arg0) {
                // The query is lower-cased with the default locale before the adapter filters on
                // it. Each keystroke refilters the whole list.
                String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
                adapter.filter(text);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }
        });

        mListView = (ListView) findViewById(R.id.list_view); // For list view
        mListView.setTextFilterEnabled(true);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue);
        scroll_add_address = (ScrollView) findViewById(R.id.scrollView_addadress);
        scrollView_add_customer = (ScrollView) findViewById(R.id.scrollView_add_customer);
        ok = (LinearLayout) findViewById(R.id.ok);

        view_list = (LinearLayout) findViewById(R.id.view_list);
        ll_noitems = (RelativeLayout) findViewById(R.id.ll_noitems);
        // The nested column lists are printed, then brackets and commas are stripped. The text is
        // empty only when every column holds nothing but blank text. For example, seven empty
        // lists print as "[[], [], ...]", which reduces to "" and shows the no-items panel.
        List dbList11 = db.getCustomerDetails(prefs.getUSERID());
        String customerText = dbList11.toString().replace("[", "").replace("]", "").replace(",", "").trim();
        Log.i("killerlog", customerText);
        if (customerText.equals("")) {
            ll_noitems.setVisibility(View.VISIBLE);
            view_list.setVisibility(View.GONE);
        } else {
            view_list.setVisibility(View.VISIBLE);
            ll_noitems.setVisibility(View.GONE);
        }
        // The field named linearLayout_customeredit holds ll_customeraddress and
        // linearLayout_customeraddress holds ll_customeredit, so the visibility toggles below
        // follow the field names, not the ids.
        linearLayout_customeredit = (LinearLayout) findViewById(R.id.ll_customeraddress);
        cancel = (LinearLayout) findViewById(R.id.cancel);
        linearLayout_customeraddress = (LinearLayout) findViewById(R.id.ll_customeredit);
        ll_saveaddress = (LinearLayout) findViewById(R.id.ll_saveaddress);
        ll_saveaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only checks the address panel and switches back to the customer panel. Nothing
                // is stored here; the fields keep their text and are read again when ok is
                // pressed.
                if (!et_addressline1.getText().toString().equals("")) {
                    if (!et_addressline2.getText().toString().equals("")) {
                        if (!et_location.getText().toString().equals("")) {
                            // Position 0 is the placeholder entry, so a nonzero position means the
                            // user picked a real country, state or city.
                            if (spinner_country.getSelectedItemPosition() != 0) {
                                if (spinner_state.getSelectedItemPosition() != 0) {
                                    if (spinner_city.getSelectedItemPosition() != 0) {
                                        scroll_add_address.setVisibility(View.GONE);
                                        ll_saveaddress.setVisibility(View.GONE);
                                        editsearch.setVisibility(View.GONE);
                                        scrollView_add_customer.setVisibility(View.VISIBLE);
                                        linearLayout_customeraddress.setVisibility(View.VISIBLE);
                                        linearLayout_customeredit.setVisibility(View.GONE);
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Please select city", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), "Please select state", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Please select country", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Please fill Location", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Please fill addressline 2", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please fill addressline 1", Toast.LENGTH_LONG).show();
                }
            }
        });
        addaddress1 = (LinearLayout) findViewById(R.id.add_address1);
        // Opens the address panel and hides the customer panel and the search box.
        addaddress1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_saveaddress.setVisibility(View.VISIBLE);
                editsearch.setVisibility(View.GONE);
                scrollView_add_customer.setVisibility(View.GONE);
                linearLayout_customeredit.setVisibility(View.VISIBLE);
                scroll_add_address.setVisibility(View.VISIBLE);
                linearLayout_customeraddress.setVisibility(View.GONE);
            }
        });
        // A pull-down gesture starts a server sync through refreshListView.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshListView();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item at the clicked position is cast to String and passed under
                // the extra key "name".
                String Name = (String) mListView.getItemAtPosition(position);
                Log.i("de", Name);
                Intent i = new Intent(getApplication(), CustomerAdapter.class);
                i.putExtra("name", Name);
                startActivity(i);
            }
        });
        // The toolbar becomes the action bar with a home-up arrow, which onOptionsItemSelected
        // handles by finishing.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("CUSTOMERS");
        et_customername = (EditText) findViewById(R.id.et_customername);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_contactperson = (EditText) findViewById(R.id.et_contactperson);
        customertype_spinner = (Spinner) findViewById(R.id.sp_customertype);
        et_addressline1 = (EditText) findViewById(R.id.et_addressline1);
        et_addressline2 = (EditText) findViewById(R.id.et_addressline2);
        et_location = (EditText) findViewById(R.id.et_location);
        spinner_country = (Spinner) findViewById(R.id.spinner_country);
        spinner_state = (Spinner) findViewById(R.id.spinner_state);
        spinner_city = (Spinner) findViewById(R.id.spinner_city);
        spinner_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override

            public void onItemSelected(AdapterView<?> adapterView, View view, int postion, long l) {
                try {
                    // Maps the spinner position to the country list; position 3, for example,
                    // reads countyrcode1.get(2). At the placeholder position 0, get(-1) throws and
                    // is caught, so selectedCountryId keeps its earlier value.
                    selectedCountryId = countyrcode1.get(postion - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Old states are dropped before the new country's states are requested. Get_state
                // then replaces both lists again on the UI thread.
                statecode.clear();
                statename.clear();

                new Get_state().execute("http://api.salesapp.example/api/Customers?Cou_Id=" + selectedCountryId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int postion, long l) {
                try {
                    // Same p - 1 mapping into statecode. The city lists are cleared, and cities
                    // are fetched only when a connection is reported, so offline the city spinner
                    // keeps its previous entries.
                    selectedStateId = statecode.get(postion - 1);
                    cityid.clear();
                    cityname.clear();
                    if (cd.isConnectingToInternet()) {
                        new Get_city().execute("http://api.salesapp.example/api/Customers?Ste_id=" + selectedStateId + "&Cou_Id=" + selectedCountryId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int postion, long l) {
                try {
                    // Position 0, or any choice made before Get_city finished, throws here and is
                    // caught, leaving selectedCityId unchanged.
                    selectedCityId = cityid.get(postion - 1);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Customer types come from the database as two parallel lists: 0 holds ids and 1 holds
        // names.
        List dbList = db.getAll_custtype(prefs.getUSERID());
        customertypeid1forspinner = (ArrayList<String>) dbList.get(0);
        customertypenameforspinner = (ArrayList<String>) dbList.get(1);


        // The array is one longer than the list to make room for the placeholder. toArray copies
        // the names into the front and nulls the slot after them, then the loop shifts every name
        // up one place. For example, ["Retail", "Wholesale"] becomes ["Select Customer Type",
        // "Retail", "Wholesale"].
        String[] dummy_data = new String[customertypenameforspinner.size() + 1];
        String[] dummy_data1 = customertypenameforspinner.toArray(dummy_data);
        dummy_data1[0] = "Select Customer Type";
        for (int i = 1; i < dummy_data1.length; i++) {
            dummy_data1[i] = customertypenameforspinner.get(i - 1);
        }
        populatespinner(dummy_data1, customertype_spinner);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomerActivity.this.finish();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Fields are checked in screen order: name, mobile, contact person, type, then the
                // address fields and the three spinners. Only the first missing value gets a
                // toast.
                if (!et_customername.getText().toString().equals("")) {

                    if (!et_mobile.getText().toString().equals("")) {
                        if (!et_contactperson.getText().toString().equals("")) {
                            if ((customertype_spinner.getSelectedItemPosition()) != 0) {
                                if (!et_addressline1.getText().toString().equals("")) {
                                    if (!et_addressline2.getText().toString().equals("")) {
                                        if (!et_location.getText().toString().equals("")) {
                                            if (spinner_country.getSelectedItemPosition() != 0) {
                                                if (spinner_state.getSelectedItemPosition() != 0) {
                                                    if (spinner_city.getSelectedItemPosition() != 0) {
                                                        customername1 = et_customername.getText().toString().trim(); //getting the values from add views
                                                        mobilenumb = et_mobile.getText().toString().trim();
                                                        contactperson = et_contactperson.getText().toString().trim();
                                                        // Spinner position 2, for example, reads index 1 of
                                                        // both type lists, so the id and the name stay
                                                        // paired.
                                                        customertypeid1 = customertypeid1forspinner.get(((customertype_spinner.getSelectedItemPosition()) - 1)).trim();
                                                        customertype1 = customertypenameforspinner.get(((customertype_spinner.getSelectedItemPosition()) - 1)).trim();
                                                        adressline_1 = et_addressline1.getText().toString().trim();
                                                        adressline_2 = et_addressline2.getText().toString().trim();
                                                        location1 = et_location.getText().toString().trim();
                                                        String jsoncustomer = CreateJsonDataCustomer(contactperson, mobilenumb, customername1, customertypeid1).trim();
                                                        String jsoncustomer1 = jsoncustomer.substring(1, jsoncustomer.length() - 1);// strips the enclosing braces
                                                        String jsonaddress = CreateJsonDataAddressDetailes(adressline_1, adressline_2, location1, selectedCityId, selectedCountryId, selectedStateId).trim();
                                                        String jsonaddress1 = jsonaddress.substring(1, jsonaddress.length() - 1);
                                                        CreateJsonDataAddressDetailes(jsoncustomer, jsonaddress).trim();
                                                        // The body is rebuilt from two stripped halves as
                                                        // {"Customer":{...},"AddressDetailes":{...}}, one
                                                        // object holding both sections.
                                                        String customerjson1 = "{" + jsoncustomer1 + "," + jsonaddress1 + "}";
                                                        if (cd.isConnectingToInternet()) {
                                                            // The task takes the endpoint as its first argument
                                                            // and the JSON body as its second.
                                                            new createcustomer().execute("http://api.salesapp.example/api/Customers", customerjson1);
                                                        } else {
                                                            Toast.makeText(getApplicationContext(), "Please check your internet", Toast.LENGTH_LONG).show();
                                                        }


                                                    } else {
                                                        Toast.makeText(getApplicationContext(), "Please select city", Toast.LENGTH_LONG).show();
                                                    }
                                                } else {
                                                    Toast.makeText(getApplicationContext(), "Please select state", Toast.LENGTH_LONG).show();
                                                }
                                            } else {
                                                Toast.makeText(getApplicationContext(), "Please select country", Toast.LENGTH_LONG).show();
                                            }
                                        } else {
                                            Toast.makeText(getApplicationContext(), "Please fill Location", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Please fill addressline 2", Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), "Please fill addressline 1", Toast.LENGTH_LONG).show();
                                }

                            } else {
                                Toast.makeText(getApplicationContext(), "Please select customer type", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Please fill  contact person", Toast.LENGTH_LONG).show();
                        }


                    } else {
                        Toast.makeText(getApplicationContext(), "Please fill  mobile number", Toast.LENGTH_LONG).show();


                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please fill  customer name", Toast.LENGTH_LONG).show();
                }

            }
        });


    }

    /** internal class for posting a new customer to the server **/
    public class createcustomer extends AsyncTask<String, Void, String> {

        /**
         * Stay empty unless the server's reply parses and carries both keys, which onPostExecute
         * relies on to detect failure.
         */
        String Cus_id = "";
        String Add_id = "";
        ProgressDialog pDialog1;

        /**
         * The dialog cannot be cancelled, so the form stays blocked until onPostExecute dismisses
         * it.
         */
        @Override
        protected void onPreExecute() {
            pDialog1 = new ProgressDialog(CustomerActivity.this);
            pDialog1.setMessage("Please wait...");
            pDialog1.setCancelable(false);
            pDialog1.show();
        }

        /**
         * Posts the merged body and reads the new customer and address ids from the JSON reply. A
         * null reply or a parse error leaves both ids empty.
         */
        @Override
        protected String doInBackground(String... param) {

            // Creating service handler class instance
            ServiceHandler sh = new ServiceHandler();
            // Making a request to url and getting response

            String jsonStr = sh.makeServiceCall(param[0], ServiceHandler.POST, param[1]);
            Log.i("jsonrespp",param[0]+"");
            Log.i("jsonrespp",param[1]+"");
            Log.i("jsonresppSer",jsonStr+"");
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    Cus_id = jsonObj.getString("Cus_id");
                    Add_id = jsonObj.getString("Add_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }
            // The result is unused; the ids are passed through the task's fields instead.
            return null;
        }

        /**
         * Runs on the UI thread. The local insert and the return to the caller happen only when
         * both ids are non-empty strings of digits.
         */
        @Override
        protected void onPostExecute(String result) {
            try {

                if (!Cus_id.equals("") && Cus_id.matches("[0-9]+")) {
                    if (!Add_id.equals("") && Add_id.matches("[0-9]+")) {
                        // The two address lines are stored and returned joined as "line1,line2",
                        // and the location text goes into the column that CustomerList fills with
                        // the landmark.
                        db.InsertCustomerList(prefs.getUSERID(), Cus_id, customername1, customertype1, contactperson, mobilenumb, (adressline_1 + "," + adressline_2), location1, Add_id, customertypeid1);
                        Intent intent = new Intent();
                        intent.putExtra("customername1", customername1);
                        intent.putExtra("Address", adressline_1 + "," + adressline_2);
                        intent.putExtra("contactperson", contactperson);
                        intent.putExtra("Cus_id", Cus_id);
                        intent.putExtra("Add_id", Add_id);
                        intent.putExtra("customertypeid1", customertypeid1);
                        intent.putExtra("customertype1", customertype1);
                        intent.putExtra("mobilenumb", mobilenumb);
                        // Result code 2 carries the new customer's fields back to the activity
                        // that started this one for a result.
                        setResult(2, intent);
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please check your internet connection !", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please check your internet connection !", Toast.LENGTH_LONG).show();
                }
            } catch (NullPointerException e) {
                Toast.makeText(getApplicationContext(), "Please check your internet connection !", Toast.LENGTH_LONG).show();
            }
            // The dialog is dismissed after every branch, including after finish() on success.
            if (pDialog1.isShowing()) {
                pDialog1.dismiss();
            }

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /////spinner population

    public void populatespinner(String[] data, Spinner sp) {
        // Uses the app's spinner_textview layout for the closed spinner and the platform's simple
        // dropdown row for the open list.
        ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(this, R.layout.spinner_textview, data);
        adapter_state.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter_state);
    }

    @Override

    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.customer_list, menu);

        // Returning true makes the inflated menu visible.
        return true;

    }


    @Override

    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:

                finish();

                break;
            // The update item syncs from the server only when a connection is reported, and
            // otherwise does nothing.
            case R.id.action_update:
                if(cd.isConnectingToInternet()) {
                    new CustomerList().execute();
                }
                break;

            default:

                // Unhandled items go to the base class, and its result is returned instead of
                // true.
                return super.onOptionsItemSelected(item);

        }

        return true;

    }

    @Override
    public void onBackPressed(){
        finish();
    }


    /**
     * internal class to get the city list
     **/
    public class Get_city extends AsyncTask<String, Void, String> {

        /**
         * Never created here; this task shows no dialog.
         */
        ProgressDialog pDialog1;
        // filled on the background thread, handed to the screen's lists in onPostExecute
        ArrayList<String> names = new ArrayList<String>(), ids = new ArrayList<String>();

        @Override
        protected void onPreExecute() {
        }


        /**
         * Parses the "City" array, reading Cty_id and Cty_name from each entry. A malformed or
         * empty reply raises a JSONException that is printed, leaving the buffers empty.
         */
        @Override

        protected String doInBackground(String... params) {

            // Making a request to url and getting response

            String jsonStr = makeGetRequest(params[0]);
            Log.i("normal",jsonStr+"");
            if (jsonStr != null) {

                try {

                    JSONObject jsonObj = new JSONObject(jsonStr);
                    places = jsonObj.getJSONArray("City");
                    for (int i = 0; i < places.length(); i++) {
                        JSONObject c = places.getJSONObject(i);
                        String CityId = c.getString("Cty_id");
                        String Cityname = c.getString("Cty_name");
                        names.add(Cityname);
                        ids.add(CityId);

                    }


                } catch (JSONException e) {

                    e.printStackTrace();

                }

            }
            Log.i("logggg",params[0]+"");

            return null;

        }

        @Override

        protected void onPostExecute(String result) {
            cityname.clear();
            cityid.clear();
            cityname.addAll(names);
            cityid.addAll(ids);

            String[] dummy_data2 = new String[cityname.size() + 1];
            String[] dummy_data21 = cityname.toArray(dummy_data2);
            dummy_data21[0] = "Select City";
            for (int j = 1; j < dummy_data21.length; j++) {
                dummy_data21[j] = cityname.get(j - 1);
            }
            populatespinner(dummy_data21, spinner_city);
        }

        @Override

        protected void onProgressUpdate(Void... values) {

        }

    }

    /**
     * internal class to get the state list
     **/
    public class Get_state extends AsyncTask<String, Void, String> {

        ProgressDialog pDialog1;
        // filled on the background thread, handed to the screen's lists in onPostExecute
        ArrayList<String> names = new ArrayList<String>(), ids = new ArrayList<String>();

        @Override
        protected void onPreExecute() {
        }


        /**
         * Same flow as Get_city, but it reads the "State" array with Ste_id and Ste_name.
         */
        @Override

        protected String doInBackground(String... params) {

            // Making a request to url and getting response

            String jsonStr = makeGetRequest(params[0]);
            Log.i("normal",jsonStr+"");
            if (jsonStr != null) {

                try {

                    JSONObject jsonObj = new JSONObject(jsonStr);
                    places = jsonObj.getJSONArray("State");
                    for (int i = 0; i < places.length(); i++) {
                        JSONObject c = places.getJSONObject(i);
                        String StateId = c.getString("Ste_id");
                        String StateName = c.getString("Ste_name");
                        names.add(StateName);
                        ids.add(StateId);

                    }


                } catch (JSONException e) {

                    e.printStackTrace();

                }

            }
            Log.i("logggg", params[0]+"");
            return null;

        }

        @Override

        protected void onPostExecute(String result) {
            statename.clear();
            statecode.clear();
            statename.addAll(names);
            statecode.addAll(ids);

            String[] dummy_data2 = new String[statename.size() + 1];
            String[] dummy_data21 = statename.toArray(dummy_data2);
            dummy_data21[0] = "Select State";
            for (int j = 1; j < dummy_data21.length; j++) {
                dummy_data21[j] = statename.get(j - 1);
            }
            populatespinner(dummy_data21, spinner_state);
        }

        @Override

        protected void onProgressUpdate(Void... values) {

        }

    }

    /**
     * internal class to get the country list
     **/
    public class Get_country extends AsyncTask<String, Void, String> {

        ProgressDialog pDialog1;

        @Override
        protected void onPreExecute() {
        }

        /**
         * Unlike the state and city tasks, this adds directly to the activity's country lists from
         * the background thread, without clearing them first.
         */
        @Override

        protected String doInBackground(String... params) {

            // Making a request to url and getting response

            String jsonStr = makeGetRequest(params[0]);
            Log.i("normal",jsonStr+"");
            if (jsonStr != null) {

                try {

                    JSONObject jsonObj = new JSONObject(jsonStr);
                    places = jsonObj.getJSONArray("Countrys");
                    for (int i = 0; i < places.length(); i++) {
                        JSONObject c = places.getJSONObject(i);
                        String CountId = c.getString("Cou_id");
                        String CountName = c.getString("Cou_name");
                        countyname1.add(CountName);
                        countyrcode1.add(CountId);
                    }


                } catch (JSONException e) {

                    e.printStackTrace();

                }

            }
            return null;

        }

        @Override

        protected void onPostExecute(String result) {

            //   Converting Arraylist to string array for giving the list of country to spinner


            String[] dummy_data2 = new String[countyname1.size() + 1];
            String[] dummy_data21 = countyname1.toArray(dummy_data2);
            dummy_data21[0] = "Select Country";
            for (int j = 1; j < dummy_data21.length; j++) {
                dummy_data21[j] = countyname1.get(j - 1);
            }
            populatespinner(dummy_data21, spinner_country);
        }

        @Override

        protected void onProgressUpdate(Void... values) {

        }

    }

    /**
     * internal class to get the customer list
     **/
    public class CustomerList extends AsyncTask<String, Void, String> {

        ProgressDialog pDialog1;

        /**
         * This dialog can be cancelled, unlike the one in createcustomer.
         */
        @Override
        protected void onPreExecute() {
            pDialog1 = new ProgressDialog(CustomerActivity.this);
            pDialog1.setMessage("Please wait...This will take a while...");
            pDialog1.show();

        }

        @Override

        protected String doInBackground(String... params) {

            // The query passes the company id under both the comid and id keys.
            String url2 = "comid=" + prefs.getCOMPANYID() + "&&id=" + prefs.getCOMPANYID();
            String jsonStr = makeGetRequest("http://api.salesapp.example/api/CustomersAPI?" + url2);
            Log.i("normal",jsonStr+"");
            if (jsonStr != null) {

                try {

                    JSONObject obj = new JSONObject(jsonStr);
                    jArray = obj.getJSONArray("Customer");
                    count = jArray.length();
                    // Collects nine fields per customer into the parallel buffers, then writes
                    // each row to the database for the current user. A missing key aborts the
                    // parse through JSONException, and earlier rows stay in the buffers.
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jsonObj = jArray.getJSONObject(i);    // Getting the object with index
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
                    for (int i = 0; i < cusid.size(); i++) {

                        db.InsertCustomerList(prefs.getUSERID(), cusid.get(i), cusName.get(i), cusType.get(i),
                                cusPersn.get(i), cusMob.get(i), addrs.get(i), ladmrk.get(i), addressid.get(i), cusTypeid.get(i));
                    }
                } catch (JSONException e) {

                    e.printStackTrace();

                }catch(NullPointerException e){

                }


            }
            return jsonStr;

        }

        /**
         * After the sync, the activity is finished and restarted with its own intent, so onCreate
         * reloads the list from the database.
         */
        @Override

        protected void onPostExecute(String result) {

            pDialog1.dismiss();

            finish();
            startActivity(getIntent());

        }

        @Override

        protected void onProgressUpdate(Void... values) {

        }

    }

    // Performs a GET request and returns the response body
    private String makeGetRequest(String url) {

        // A protocol or I/O failure is printed and the empty string is returned, never null.
        // Callers' null checks therefore pass, and their JSON parsing then rejects the empty text.
        String response1 = "";
        HttpClient client = new DefaultHttpClient();
        HttpGet request = new HttpGet(url);
        try {
            HttpResponse response = client.execute(request);
            response1 = EntityUtils.toString(response.getEntity());
            Log.d("Response of GET request", response.toString());

        } catch (ClientProtocolException e) {

            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response1;

    }

    // Internet pull to refresh

    public void refreshListView() {

        // Syncs only when a connection is reported. The swipe indicator is cleared at once,
        // without waiting for the download, which restarts the activity when done.
        if(cd.isConnectingToInternet()) {
            new CustomerList().execute();
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /// Offline refresh

    public void refresh() {

        // Reloads the rows from the local database the same way onCreate does and binds a fresh
        // adapter. The new rows are appended to arraylist.
        cusid1.clear();
        cusName1.clear();
        cusPersn1.clear();
        cusType1.clear();
        cusMob1.clear();
        addrs1.clear();
        ladmrk1.clear();
        customername2 = cusName1.toArray(new String[0]);
        custype2 = cusType1.toArray(new String[0]);
        cusperson2 = cusPersn1.toArray(new String[0]);
        cusmob2 = cusMob1.toArray(new String[0]);
        adress2 = addrs1.toArray(new String[0]);
        landmark2 = ladmrk1.toArray(new String[0]);
        db = new DbHelper(this);
        List customerlist = db.getCustomerDetails(prefs.getUSERID());
        cusid1 = (ArrayList<String>) customerlist.get(0);
        cusName1 = (ArrayList<String>) customerlist.get(1);
        cusPersn1 = (ArrayList<String>) customerlist.get(3);
        cusType1 = (ArrayList<String>) customerlist.get(2);
        cusMob1 = (ArrayList<String>) customerlist.get(4);
        addrs1 = (ArrayList<String>) customerlist.get(5);
        ladmrk1 = (ArrayList<String>) customerlist.get(6);
        //  Converting from arraylist to array
        customerid2 = cusid1.toArray(new String[0]);
        customername2 = cusName1.toArray(new String[0]);
        custype2 = cusType1.toArray(new String[0]);
        cusperson2 = cusPersn1.toArray(new String[0]);
        cusmob2 = cusMob1.toArray(new String[0]);
        adress2 = addrs1.toArray(new String[0]);
        landmark2 = ladmrk1.toArray(new String[0]);
        for (int i = 0; i < customerid2.length; i++) {
            Customerpojo wp = new Customerpojo(customerid2[i], customername2[i], custype2[i], cusperson2[i], cusmob2[i], adress2[i], landmark2[i]);
            // Binds all strings into an array
            arraylist.add(wp);
        }
        // Pass results to ListViewAdapter Class


        adapter = new CustomerListViewAdapter(CustomerActivity.this, arraylist);
        // Binds the Adapter to the ListView
        mListView.setAdapter(adapter);
    }

    ///// Used for creating json string in customer


    public String CreateJsonDataCustomer(String contactperson,String mobile,String customername,String typeid) {
        // Wraps the customer fields under "Customer". Cus_id is fixed to "0" and the company id
        // comes from the preferences.
        JSONObject jObj = new JSONObject();
        JSONObject manJson = new JSONObject();
        try {
            manJson.put("Cus_id","0");
            manJson.put("Com_Id",prefs.getCOMPANYID());
            manJson.put("Cus_ContactPerson", contactperson);
            manJson.put("Cus_Mob", mobile);
            manJson.put("Cus_Name", customername);
            manJson.put("Cut_Id", typeid);
            jObj.put("Customer", manJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jObj.toString();
    }

    ///// Used for creating json string in Address Details

    public String CreateJsonDataAddressDetailes(String adress1,String adress2,String landmark,String cityid,String country,String stateid) {
        // Wraps the address fields under "AddressDetailes". The location text is sent as
        // Add_Landmark, and the three ids are sent as given, even when a choice was never made.
        JSONObject jObj = new JSONObject();
        JSONObject manJson = new JSONObject();
        try {
            manJson.put("Add_id", "0");
            manJson.put("Add_Adress1",adress1);
            manJson.put("Add_Adress2",adress2);
            manJson.put("Add_Landmark",landmark);
            manJson.put("Cit_Id", cityid);
            manJson.put("Cou_Id", country);
            manJson.put("Sta_Id", stateid);
            jObj.put("AddressDetailes", manJson);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return jObj.toString();
    }
    ///// Used for merging the previous two created json strings

    public String CreateJsonDataAddressDetailes(String customer,String address) {
        // Stores both already-serialised strings as JSON string values, so the output holds them
        // as escaped text rather than as nested objects.
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("Customer", customer);
            jObj.put("Add_Adress1", address);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return jObj.toString();
    }
}
