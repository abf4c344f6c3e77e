/*
 * Shows the signed-in user's customers from the local database in a searchable list, and hosts a
 * two-step form for adding a customer. The list is read through DbHelper, refreshed from the
 * server by CustomerList, and filtered by the SearchView through the ListView's text filter. The
 * address step uses cascading country, state and city spinners; each selection fills the next
 * spinner through a background GET task, and those tasks share the id and name lists stored in
 * fields. OK merges the customer and address JSON and posts it with createcustomer. When the
 * server returns numeric ids, the record is saved locally and sent back to the caller as result
 * code 2.
 */
package com.meltarex.trackon_pro_sales.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.Toast;

import com.meltarex.trackon_pro_sales.R;
import com.meltarex.trackon_pro_sales.adapter.CustomerAdapter;
import com.meltarex.trackon_pro_sales.adapter.Customerlist;
import com.meltarex.trackon_pro_sales.customViews.ConnectionDetector;
import com.meltarex.trackon_pro_sales.customViews.PrefManager;
import com.meltarex.trackon_pro_sales.database.DbHelper;
import com.quarefen.trackbizzsales.json.ServiceHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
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
 * The activity registers itself as the SearchView's query listener in setupSearchView, so typing
 * in the search box calls onQueryTextChange below.
 */
public class CustomerActivity extends ActionBarActivity implements
		SearchView.OnQueryTextListener
{
	private SearchView mSearchView;
	private ListView mListView;
	String cadd, cmob, cnam, cid, clan, contactperson11, customername11,
			mobile11, location1;
	DbHelper db;
	private Toolbar mToolbar;
	ConnectionDetector cd;
	/**
	 * countyrcode1 and countyname1 are parallel lists filled by Get_country. The cus*1 lists hold
	 * the columns read from the database for the list view, and refresh() replaces some of them.
	 */
	ArrayList<String> countyrcode1 = new ArrayList<>(),
			countyname1 = new ArrayList<>(), cusid1, cusName1, cusType1,
			cusPersn1, cusMob1, addrs1, ladmrk1;
	/**
	 * Parallel lists filled by CustomerList.doInBackground, one entry per server record in each
	 * list, so the same index across all nine lists describes one customer.
	 */
	ArrayList<String> cusid = new ArrayList<>(), cusName = new ArrayList<>(),
			cusMob = new ArrayList<>(), addrs = new ArrayList<>(),
			ladmrk = new ArrayList<>(), cusPersn = new ArrayList<>(),
			cusType = new ArrayList<>(), addressid = new ArrayList<>(),
			cusTypeid = new ArrayList<>();
	SwipeRefreshLayout mSwipeRefreshLayout;

	JSONObject jsonobject;

	int count;

	SharedPreferences preference;
	PrefManager prefs;

	LinearLayout ll_saveaddress;
	EditText et_addressline1, et_addressline2, et_location;
	ScrollView scroll_add_address,scrollView_add_customer,scrollView_addadress;
	Spinner spinner_country, spinner_state, spinner_city;
	RelativeLayout ll_noitems;

	LinearLayout addaddress1,ok,view_list,cancel;

	/**
	 * These values are captured when OK passes validation and read again in
	 * createcustomer.onPostExecute, both for the local insert and for the result extras.
	 */
	String customername1, contactperson, mobilenumb, customertypeid1,
			customertype1, addressline_1, adressline_2;
	Spinner customertype_spinner;
	EditText et_customername, et_mobile, et_contactperson;
	/**
	 * Customer type ids and names in matching order. Spinner position p maps to index p-1 because
	 * position 0 holds the prompt.
	 */
	ArrayList<String> customertypeid1forspinner, customertypenameforspinner;

	/**
	 * City and state lists are cleared by the spinner listeners before each new fetch refills
	 * them, so their indices stay aligned with the spinner positions minus one.
	 */
	ArrayList<String> cityname = new ArrayList<>();
	ArrayList<String> cityid = new ArrayList<>();
	ArrayList<String> statename = new ArrayList<>();
	ArrayList<String> statecode = new ArrayList<>();

	/**
	 * places is reassigned by each of the three location tasks to the array it is currently
	 * parsing.
	 */
	JSONArray jArray, places = null;
	LinearLayout  linearLayout_customeraddress,linearLayout_customeredit;

	/**
	 * Server ids chosen in the three location spinners. They are read when the address JSON is
	 * built and when the state and city URLs are assembled.
	 */
	String selectedCountryId, selectedStateId, selectedCityId;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer);
		Log.i("activiyt", "customer");

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		preference=getSharedPreferences("Trackbizz", Context.MODE_PRIVATE);
		// initializeviews must run first: it creates prefs, mSearchView and mListView, which later
		// lines in this method use.
		initializeviews();

		 // The country list loads asynchronously at start-up. Its onPostExecute fills
		 // spinner_country, which in turn starts the state fetch through the country listener.
		 new Get_country().execute("http://app.salesportal.example/api/Customers/");

		setupSearchView();

		// If the activity was started without extras or without a "status" key, the lookup throws
		// and the catch below swallows it, so the default list layout stays visible. With
		// "fromorder", the form opens straight on the customer-details step.
		try {
			if (getIntent().getExtras().getString("status").equals("fromorder"))
			{
				mSearchView.setVisibility(View.GONE);
				scrollView_add_customer.setVisibility(View.VISIBLE);
				linearLayout_customeraddress.setVisibility(View.VISIBLE);
				linearLayout_customeredit.setVisibility(View.GONE);
				scroll_add_address.setVisibility(View.GONE);

				
			}
			
		} 
		catch (Exception e)
		{

		}

		db = new DbHelper(this);
		// The returned list is used by column index: 0 id, 1 name, 2 type, 3 contact person, 4
		// mobile, 5 address, 6 landmark.
		List<ArrayList<String>> customerlist = db.getCustomerDetails(prefs.getUSERID());

				cusid1 = customerlist.get(0);
				cusName1 = customerlist.get(1);
				cusPersn1 = customerlist.get(3);
				cusType1 = customerlist.get(2);
				cusMob1 = customerlist.get(4);
				addrs1 = customerlist.get(5);
				ladmrk1 = customerlist.get(6);
		
		// reverse the stored order
		Collections.reverse(cusid1);
		Collections.reverse(cusName1);
		Collections.reverse(cusType1);
		Collections.reverse(cusPersn1);
		Collections.reverse(cusMob1);
		Collections.reverse(addrs1);
		Collections.reverse(ladmrk1);
		// The adapter takes name, type and mobile, in that order.
		mListView.setAdapter(new Customerlist(this, cusName1, cusType1,cusMob1));

	}

	@Override
	public void onResume()
	{
		super.onResume();

	}

	/**
	 * Binds the views, sets the list or empty-state visibility, and wires every click and
	 * selection listener. It also fills the customer type spinner from the database.
	 */
	public void initializeviews()
	{
		cd = new ConnectionDetector(getApplicationContext());
		prefs = new PrefManager(this);
		db=new DbHelper(getApplicationContext());
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		mSearchView = (SearchView) findViewById(R.id.searchView);
		mListView = (ListView) findViewById(R.id.list_view);
		mListView.setTextFilterEnabled(true);

		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.blue);

		  scroll_add_address=(ScrollView)findViewById(R.id.scrollView_addadress);
		  scrollView_add_customer=(ScrollView)findViewById(R.id.scrollView_add_customer);
		ok = (LinearLayout) findViewById(R.id.ok);
		view_list = (LinearLayout) findViewById(R.id.view_list);
		ll_noitems = (RelativeLayout) findViewById(R.id.ll_noitems);
		// The database result is flattened to text to test for emptiness. For example, "[[], []]"
		// loses its brackets and commas and trims to "", while "[[5], [Bob]]" becomes "5 Bob",
		// which is not empty.
		List<ArrayList<String>> dbList11 = db
				.getCustomerDetails(prefs.getUSERID());

		String customerText = dbList11.toString().replace("[", "").replace("]", "")
				.replace(",", "").trim();
		Log.i("killerlog", customerText);

		if (!customerText.equals(""))
		{
			view_list.setVisibility(View.VISIBLE);
			ll_noitems.setVisibility(View.GONE);
		} else
		{

			ll_noitems.setVisibility(View.VISIBLE);
			view_list.setVisibility(View.GONE);
		}
		// The field named linearLayout_customeredit holds the view with id ll_customeraddress, and
		// linearLayout_customeraddress holds ll_customeredit. All visibility changes below go by
		// field name.
		linearLayout_customeredit = (LinearLayout) findViewById(R.id.ll_customeraddress);
		
		cancel = (LinearLayout) findViewById(R.id.cancel);
		linearLayout_customeraddress = (LinearLayout) findViewById(R.id.ll_customeredit);
		ll_saveaddress = (LinearLayout) findViewById(R.id.ll_saveaddress);
		// Save-address checks the fields in a fixed order and reports only the first one missing.
		// A spinner at position 0 is still on its prompt. When every check passes, it hides the
		// address step and shows the customer-details step.
		ll_saveaddress.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (!et_addressline1.getText().toString().equals("")) {
					if (!et_addressline2.getText().toString().equals("")) {
						if (!et_location.getText().toString().equals("")) {
							if (spinner_country.getSelectedItemPosition() != 0) {
								if (spinner_state.getSelectedItemPosition() != 0) {
									if (spinner_city.getSelectedItemPosition() != 0) {
										scroll_add_address
												.setVisibility(View.GONE);
										ll_saveaddress.setVisibility(View.GONE);
										mSearchView.setVisibility(View.GONE);
										scrollView_add_customer
												.setVisibility(View.VISIBLE);

										linearLayout_customeraddress
												.setVisibility(View.VISIBLE);
										linearLayout_customeredit
												.setVisibility(View.GONE);


									} else {
										Toast.makeText(
												getApplicationContext(),
												"Please select city",
												Toast.LENGTH_LONG).show();
									}
								} else {
									Toast.makeText(getApplicationContext(),
											"Please select state",
											Toast.LENGTH_LONG).show();
								}
							} else {
								Toast.makeText(getApplicationContext(),
										"Please select country",
										Toast.LENGTH_LONG).show();
							}

						} else {
							Toast.makeText(getApplicationContext(),
									"Please fill Location", Toast.LENGTH_LONG)
									.show();
						}
					} else {
						Toast.makeText(getApplicationContext(),
								"Please fill addressline 2", Toast.LENGTH_LONG)
								.show();
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"Please fill addressline 1", Toast.LENGTH_LONG)
							.show();
				}

			}
		});

		addaddress1 = (LinearLayout) findViewById(R.id.add_address1);
		// Switches from the customer-details step to the address step and shows the save-address
		// button.
		addaddress1.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				ll_saveaddress.setVisibility(View.VISIBLE);
				mSearchView.setVisibility(View.GONE);
				scrollView_add_customer.setVisibility(View.GONE);
				linearLayout_customeredit.setVisibility(View.VISIBLE);
				scroll_add_address.setVisibility(View.VISIBLE);
				
				linearLayout_customeraddress.setVisibility(View.GONE);

			}

		});
		mSwipeRefreshLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
				{
					@Override
					public void onRefresh()
					{
						refreshListView();

					}
				});

		// Opens the next screen with the clicked row's item passed as "name". The cast to String
		// requires the adapter's item at that position to be a String.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id)
			{
				String Name = (String) mListView.getItemAtPosition(position);
				Intent in = new Intent(getApplication(), CustomerAdapter.class);
				in.putExtra("name", Name);
				startActivity(in);
			}
		});
		// Setting Toolbar
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle("Customer");

		// initializing views from the linear layout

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

		// Position 0 is the "Select Country" prompt, so position-1 indexes countyrcode1; for
		// example, position 2 picks countyrcode1.get(1). At the prompt, get(-1) throws and is
		// caught, which leaves selectedCountryId unchanged, but the state lists are still cleared
		// and a state fetch still runs.
		spinner_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int postion, long l) {
				try {
					selectedCountryId = countyrcode1.get(postion - 1);
				} catch (Exception e) {
					e.printStackTrace();
				}

				statecode.clear();
				statename.clear();
				new Get_state().execute("http://app.salesportal.example/api/Customers?Cou_Id="+ selectedCountryId);


			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {


			}
		});

		// Here the index lookup comes before the clearing, so choosing the prompt throws before
		// the city lists are cleared and no city fetch starts. The city fetch also runs only while
		// connected.
		spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int postion, long l) {
				try {
					selectedStateId = statecode.get(postion-1);

					cityid.clear();
					cityname.clear();

					if (cd.isConnectingToInternet())
					{

						new Get_city().execute("http://app.salesportal.example/api/Customers?Ste_id="
								+ selectedStateId + "&Cou_Id=" + selectedCountryId);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}


			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});


		// Records the chosen city's id. At the prompt, get(-1) throws and the previous id is kept.
		spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int postion, long l) {
				try {
					selectedCityId = cityid.get(postion-1);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		// Column 0 holds the type ids and column 1 the type names, in matching order.
		List<ArrayList<String>> dbList = db.getAll_custtype(prefs.getUSERID());

		customertypeid1forspinner = dbList.get(0);
		customertypenameforspinner = dbList.get(1);

		// Builds an array one slot longer, with the prompt at index 0. For example, names [Retail,
		// Wholesale] become ["Select Customer Type", "Retail", "Wholesale"]. The loop rewrites
		// every later slot, so toArray only supplies the sized array.
		String[] dummy_data = new String[customertypenameforspinner.size() + 1];
		String[] dummy_data1 = customertypenameforspinner.toArray(dummy_data);
		dummy_data1[0] = "Select Customer Type";
		for (int i = 1; i < dummy_data1.length; i++) {
			dummy_data1[i] = customertypenameforspinner.get(i - 1);
		}
		populatespinner(dummy_data1, customertype_spinner);
		
		cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view) {
				finish();

			}
		});

		// OK checks the address fields again, because the "fromorder" start shows this step
		// without going through save-address. It then checks the customer fields and sends the
		// request only when every check passes.
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// An empty first address line stops here with an early return; every other failed
				// check reports through the else branches below.
				if (et_addressline1.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(),
							"Please fill addressline 1", Toast.LENGTH_LONG)
							.show();
					return;
				}
				if (!et_addressline2.getText().toString().equals("")) {
					if (!et_location.getText().toString().equals("")) {
						if (spinner_country.getSelectedItemPosition() != 0) {
							if (spinner_state.getSelectedItemPosition() != 0) {
								if (spinner_city.getSelectedItemPosition() != 0) {

									if (!et_customername.getText().toString().equals("")) {
										if (!et_mobile.getText().toString().equals("")) {
											if (!et_contactperson.getText().toString().equals("")) {
												if (customertype_spinner.getSelectedItemPosition() != 0) {
													customername1 = et_customername.getText().toString().trim();
													mobilenumb = et_mobile.getText().toString().trim();

													contactperson = et_contactperson.getText().toString().trim();
													// The spinner position minus one maps the chosen
													// type to its id and name. The check above rules out
													// position 0, so the index is never -1.
													customertypeid1 = customertypeid1forspinner.get(customertype_spinner.getSelectedItemPosition() - 1).trim();

													customertype1 = customertypenameforspinner.get(customertype_spinner.
															getSelectedItemPosition() - 1).trim();
													addressline_1 = et_addressline1.getText().toString().trim();
													adressline_2 = et_addressline2.getText().toString().trim();
													location1 = et_location.getText().toString().trim();

													// strip the outer braces so both objects can be merged into one
													String jsoncustomer = CreateJsonDataCustomer(contactperson, mobilenumb, customername1, customertypeid1).trim();
													// Dropping the first and last characters removes the
													// outer braces. For example, {"Customer":{...}}
													// becomes "Customer":{...}.
													String jsoncustomer1 = jsoncustomer.substring(1, jsoncustomer.length() - 1);
													String jsonaddress = CreateJsonDataAddressDetailes(addressline_1, adressline_2, location1, selectedCityId, selectedCountryId, selectedStateId).trim();
													String jsonaddress1 = jsonaddress.substring(1, jsonaddress.length() - 1);
													CreateJsonDataAddressDetailes(jsoncustomer, jsonaddress).trim();

													// Joining the two stripped bodies gives one object:
													// {"Customer":{...},"AddressDetailes":{...}}. The
													// trim calls above ensure the characters removed are
													// the braces.
													String customerjson1 = "{" + jsoncustomer1 + "," + jsonaddress1 + "}";
													if (cd.isConnectingToInternet()) {
														new createcustomer()
																.execute("http://app.salesportal.example/api/Customers",
																		customerjson1);
													} else {
														Toast.makeText(
																getApplicationContext(),
																"Please check your internet",
																Toast.LENGTH_LONG).show();
														}


												} else {
													Toast.makeText(getApplicationContext(),"Please select customer type"
									,Toast.LENGTH_LONG).show();
												}

											} else
											{
												Toast.makeText(getApplicationContext(), "Please fill  contact person"
														, Toast.LENGTH_LONG).show();
											}
										} else {
											Toast.makeText(getApplicationContext(), "Please fill  mobile number"
											,Toast.LENGTH_LONG).show();
										}
									} else {
										Toast.makeText(getApplicationContext(), "Please fill  customer name"
										, Toast.LENGTH_LONG).show();
									}

								} else {
									Toast.makeText(getApplicationContext(),
											"Please select city", Toast.LENGTH_LONG)
											.show();
								}
							} else {
								Toast.makeText(getApplicationContext(),
										"Please select state", Toast.LENGTH_LONG)
										.show();
							}
						} else {
							Toast.makeText(getApplicationContext(),
									"Please select country", Toast.LENGTH_LONG)
									.show();
						}

					} else {
						Toast.makeText(getApplicationContext(),
								"Please fill Location", Toast.LENGTH_LONG)
								.show();
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"Please fill addressline 2", Toast.LENGTH_LONG)
							.show();
				}
			}
		});

	}

	/**
	 * The closed spinner uses the app's spinner_textview layout, and the open list uses the
	 * platform dropdown row. Position 0 of every array passed in here is a prompt.
	 */
	public void populatespinner(String[] data, Spinner sp) {
		ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(this,
				R.layout.spinner_textview, data);
		adapter_state
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp.setAdapter(adapter_state);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.customer_list, menu);
		return true;
	}

	/**
	 * The update action starts a server refresh only while connected. Home closes the screen.
	 * Handled items return true, and other items go to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean flag = true;
		switch (item.getItemId())
		{
		case R.id.action_update:
			if (cd.isConnectingToInternet())
			{
				new CustomerList().execute();
			}
			break;
		case android.R.id.home:
			finish();
			break;
		default:
			flag = super.onOptionsItemSelected(item);
			break;
		}

		return flag;
	}

	@Override
	public void onBackPressed()
	{
		finish();
	}

	private void setupSearchView()
	{
		mSearchView.setIconifiedByDefault(false);
		mSearchView.setQueryHint("Search Here");
		mSearchView.setOnQueryTextListener(this);
	}

	/**
	 * Filtering goes through the ListView's built-in text filter, which works only when the
	 * adapter is Filterable. Empty text clears the filter, and returning true marks the change as
	 * handled.
	 */
	@Override
	public boolean onQueryTextChange(String newText)
	{
		if (TextUtils.isEmpty(newText))
		{
			mListView.clearTextFilter();
		} else
		{
			mListView.setFilterText(newText.toString());
		}
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query)
	{
		// Returning false leaves submission to the SearchView's default handling; filtering
		// already happens as the user types.
		return false;
	}

	/**
	 * Performs a blocking GET with the Apache HttpClient and returns the response body as a
	 * string. A protocol or I/O failure is logged and "" is returned, which makes the callers'
	 * JSONObject parsing throw a JSONException that they catch. It must run off the main thread,
	 * which is why only the AsyncTasks call it.
	 */
	private String makeGetRequest(String url)
	{
		String result = "";

		HttpClient client = new DefaultHttpClient();

		HttpGet request = new HttpGet(url);

		HttpResponse response;

		try
		{
			response = client.execute(request);

			// Get the response

			result = EntityUtils.toString(response.getEntity());

			Log.d("Response of GET request", response.toString());

		} catch (ClientProtocolException e)
		{

			e.printStackTrace();

		} catch (IOException e)
		{

			e.printStackTrace();

		}

		return result;

	}

	/**
	 * The refresh indicator is cleared at once, without waiting for CustomerList; the list is
	 * rebound later in that task's onPostExecute.
	 */
	public void refreshListView()
	{
		if (cd.isConnectingToInternet())
		{
			new CustomerList().execute();
		}
		mSwipeRefreshLayout.setRefreshing(false);
	}

	public class CustomerList extends AsyncTask<String, Void, String>
	{

		ProgressDialog pDialog1;

		@Override
		protected void onPreExecute()
		{

		}

		@Override
		protected String doInBackground(String... arg0)
		{

			// The query sends the company id as both comid and id, joined by "&&".
			String url2 = "comid=" + prefs.getCOMPANYID() + "&&id="
					+ prefs.getCOMPANYID();
			String jsonStr = makeGetRequest("http://app.salesportal.example/api/CustomersAPI?"
					+ url2);

			Log.i("normal", "" + jsonStr);

			if (jsonStr != null)
			{
				try
				{

					// Expects a top-level "Customer" array. A missing key or field throws a
					// JSONException, which ends parsing and skips the database inserts below.
					JSONObject obj = new JSONObject(jsonStr);
					jArray = obj.getJSONArray("Customer");
					count = jArray.length();

					for (int i = 0; i < jArray.length(); i++)
					{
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

					for (int i = 0; i < jArray.length(); i++)
					{
						JSONObject c = jArray.getJSONObject(i);

						c.getString("cusid");

						c.getString("cusName");
						c.getString("cusMob");
						c.getString("addrs");
						c.getString("ladmrk");
					}

					// Each index i across the parallel lists becomes one row inserted for the
					// current user.
					for (int i = 0; i < cusid.size(); i++)
					{
						db.InsertCustomerList(prefs.getUSERID(), cusid.get(i),
								cusName.get(i), cusType.get(i), cusPersn.get(i),
								cusMob.get(i), addrs.get(i), ladmrk.get(i),addressid.get(i),cusTypeid.get(i));
					}
				}

				catch (JSONException e)
				{
					e.printStackTrace();
				}

				catch (NullPointerException e)
				{

				}

			}
			return jsonStr;
		}

		@Override
		protected void onProgressUpdate(Void... values)
		{
		}

		@Override
		protected void onPostExecute(String result)
		{
			// Runs on the main thread after the download, so rebinding the list here is allowed.
			refresh();
		}
	}

	/**
	 * Reloads name, type and mobile from the database, reverses them like onCreate does, and binds
	 * a new adapter. The other cus*1 lists are not reloaded.
	 */
	public void refresh()
	{
		cusid1.clear();
		cusName1.clear();
		cusType1.clear();
		cusMob1.clear();

			List<ArrayList<String>> customerlist = db.getCustomerDetails(prefs.getUSERID());

			cusMob1 = customerlist.get(4);
			cusName1 = customerlist.get(1);
			cusType1 = customerlist.get(2);

		Collections.reverse(cusMob1);
		Collections.reverse(cusName1);
		Collections.reverse(cusType1);
		mListView.setAdapter(new Customerlist(this, cusName1, cusType1, cusMob1));
	}

	// customer json
	public String CreateJsonDataCustomer(String contactperson,String mobile,String customername,String typeid) {
		// Produces {"Customer":{...}} with Cus_id fixed to "0" and the company id taken from
		// prefs. A JSONException is only logged, so the result may lack keys.
		JSONObject jObj = new JSONObject();

		JSONObject manJson = new JSONObject();
		try {
			manJson.put("Cus_id","0");
			manJson.put("Com_Id",prefs.getCOMPANYID());
			manJson.put("Cus_ContactPerson",contactperson);
			manJson.put("Cus_Mob", mobile );
			manJson.put("Cus_Name",customername);
			manJson.put("Cut_Id",typeid);
			jObj.put("Customer", manJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return (jObj.toString());
	}

	// address json
	public String CreateJsonDataAddressDetailes(String adress1,String adresss2,String landmark,String cityid,String country,String stateid) {
		// Produces {"AddressDetailes":{...}} with Add_id fixed to "0" and the three selected
		// location ids. Nulls from unselected spinners are passed in as they are.
		JSONObject jObj = new JSONObject();

		JSONObject manJson = new JSONObject();
		try {
			manJson.put("Add_id","0");
			manJson.put("Add_Adress1", adress1);
			manJson.put("Add_Adress2",adresss2);
			manJson.put("Add_Landmark", landmark);
			manJson.put("Cit_Id",cityid);
			manJson.put("Cou_Id",country);
			manJson.put("Sta_Id",stateid);
			jObj.put("AddressDetailes", manJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return (jObj.toString());
	}

	// customer and address json
	public String CreateJsonDataAddressDetailes(String customer,String address) {
		// Stores both arguments as plain string values, so their JSON ends up escaped inside
		// strings and not nested as objects.
		JSONObject jObj = new JSONObject();

		try {

			jObj.put("Customer",customer);
			jObj.put("Add_Adress1",address);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return (jObj.toString());
	}



	// city
	public class Get_city extends AsyncTask<String, Void, String>
	{

		ProgressDialog pDialog1;

		@Override
		protected void onPreExecute()
		{

		}


		@Override
		protected String doInBackground(String... params)
		{

			// params[0] is the full URL built by the state listener. Each "City" entry adds its
			// name and id to cityname and cityid at the same index.
			String jsonStr = makeGetRequest(params[0]);

			Log.i("normal", "" + jsonStr);

			if (jsonStr != null)
			{
				try
				{
					JSONObject jsonObj = new JSONObject(jsonStr);

					// Getting JSON Array node
					places = jsonObj.getJSONArray("City");

					for (int i = 0; i < places.length(); i++)
					{

						JSONObject c = places.getJSONObject(i);

						String CityId = c.getString("Cty_id");
						String Cityname = c.getString("Cty_name");


						cityname.add(Cityname);
						cityid.add(CityId);

					}

				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}

			Log.i("logggg", params[0]);
			// The task returns null; onPostExecute reads the filled city lists directly.
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values)
		{

		}

		@Override
		protected void onPostExecute(String result)
		{

			// Same prompt-first layout as the other spinners, so city position p maps to
			// cityid.get(p-1).
			String[] dummy_data2 = new String[cityname
					.size() + 1];
			String[] dummy_data21 = cityname.toArray(dummy_data2);
			dummy_data21[0] = "Select City";
			for (int j = 1; j < dummy_data21.length; j++)
			{
				dummy_data21[j] = cityname.get(j - 1);
			}

			populatespinner(dummy_data21, spinner_city);
		}

	}

	// create customer
	public class createcustomer extends AsyncTask<String, Void, String> {
		/**
		 * The dialog is created in onPreExecute and cannot be cancelled, which blocks the screen
		 * until onPostExecute dismisses it.
		 */
		ProgressDialog pDialog1;
		/**
		 * Both ids start as "" so that a failed or unparsable response fails the numeric check in
		 * onPostExecute.
		 */
		String Cus_id="",Add_id="";

		@Override
		protected String doInBackground(String... params) {
			ServiceHandler sh = new ServiceHandler();
			// Posts the merged JSON in params[1] to the URL in params[0] through ServiceHandler.
			String jsonStr = sh.makeServiceCall(params[0], ServiceHandler.POST, params[1]);

			Log.i("jsonrespp", "" + params[0]);
			Log.i("jsonrespp", "" + params[1]);
			Log.i("jsonresppSer", "" + jsonStr);
			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);
					Cus_id= jsonObj.getString("Cus_id");
					Add_id= jsonObj.getString("Add_id");

				}
				catch (JSONException e) {

						e.printStackTrace();

				}

			}
			else
			{
					Log.e("ServiceHandler", "Couldn't get any data from the url");

			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			pDialog1 = new ProgressDialog(CustomerActivity.this);
			pDialog1.setMessage("Please wait...");
			pDialog1.setCancelable(false);
			pDialog1.show();
		}

		@Override
		protected void onProgressUpdate(Void... values) {

		}

		@Override
		protected void onPostExecute(String result) {

			try {
				// Success requires both ids to be all digits. For example, "17" and "42" pass,
				// while "" or "null" fail and show the connection toast.
				if ((!Cus_id.equals("") && Cus_id.matches("[0-9]+"))&&(!Add_id.equals("") && Add_id.matches("[0-9]+"))) {
					// The new customer is stored locally with the two address lines joined by a
					// comma, which matches the "Address" extra below.
					db.InsertCustomerList(prefs.getUSERID(), Cus_id, customername1,
							customertype1, contactperson, mobilenumb,
							addressline_1+","+adressline_2, location1,Add_id,customertypeid1);

					Intent intent = new Intent();
					intent.putExtra("customername1", customername1);
					intent.putExtra("Address", addressline_1 + "," + adressline_2);
					intent.putExtra("contactperson", contactperson);
					intent.putExtra("Cus_id", Cus_id);
					intent.putExtra("Add_id", Add_id);
					intent.putExtra("customertypeid1", customertypeid1);
					intent.putExtra("customertype1", customertype1);
					intent.putExtra("mobilenumb",mobilenumb);
					// Result code 2 together with these extras hands the new customer to the
					// activity that started this one.
					setResult(2, intent);
					finish();
				}
				else
				{
					Toast.makeText(getApplicationContext(),"Please check your internet connection !",Toast.LENGTH_LONG).show();
				}
			}catch (NullPointerException e)
			{
				Toast.makeText(getApplicationContext(),"Please check your internet connection !",Toast.LENGTH_LONG).show();
			}
			// The dialog is dismissed after either outcome, including the NullPointerException
			// path.
			if (pDialog1.isShowing())
				pDialog1.dismiss();
		}
	}

	// state
	public class Get_state extends AsyncTask<String, Void, String> {

		ProgressDialog pDialog1;

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... params) {
			// Parses the "State" array into statename and statecode at matching indices; the
			// country listener cleared both lists before starting this task.
			String jsonStr = makeGetRequest(params[0]);

			Log.i("normal", "" + jsonStr);

			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);

					// Getting JSON Array node
					places = jsonObj.getJSONArray("State");

					for (int i = 0; i < places.length(); i++) {

						JSONObject c = places.getJSONObject(i);

						String StateId = c.getString("Ste_id");
						String StateName = c.getString("Ste_name");



						statename.add(StateName);
						statecode.add(StateId);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			Log.i("logggg", params[0]);
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {

		}

		@Override
		protected void onPostExecute(String result) {

			// Setting the adapter on spinner_state can fire its listener for the prompt, which
			// returns early as noted at the state listener.
			String[] dummy_data2 = new String[statename
					.size() + 1];
			String[] dummy_data21 = statename.toArray(dummy_data2);
			dummy_data21[0] = "Select State";
			for (int j = 1; j < dummy_data21.length; j++) {
				dummy_data21[j] = statename.get(j - 1);
			}

			populatespinner(dummy_data21, spinner_state);
		}

	}

	// country
		public class Get_country extends AsyncTask<String, Void, String> {

			ProgressDialog pDialog1;

			@Override
			protected void onPreExecute() {

			}

			@Override
			protected String doInBackground(String... params) {
				// The country lists are not cleared before this appends to them, and only onCreate
				// starts this task.
				String jsonStr = makeGetRequest(params[0]);

				Log.i("normal", "" + jsonStr);

				if (jsonStr != null) {
					try {
						JSONObject jsonObj = new JSONObject(jsonStr);

						// Getting JSON Array node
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
			protected void onProgressUpdate(Void... values) {

			}

			@Override
			protected void onPostExecute(String result) {

				// Builds the prompt-first array, so country position p maps to
				// countyrcode1.get(p-1) in the country listener.
				String[] dummy_data2 = new String[countyname1
						.size() + 1];
				String[] dummy_data21 = countyname1.toArray(dummy_data2);
				dummy_data21[0] = "Select Country";
				for (int j = 1; j < dummy_data21.length; j++) {
					dummy_data21[j] = countyname1.get(j - 1);
				}

				populatespinner(dummy_data21, spinner_country);
			}

		}


}
