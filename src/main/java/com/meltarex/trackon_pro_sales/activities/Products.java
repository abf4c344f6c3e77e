/*
 * Shows the company's product catalogue from the local database and refreshes it from the server.
 * onCreate binds the cached rows at once and starts ProductList. ProductList fetches the product
 * JSON, writes each row through DbHelper, and then calls refresh(), which re-reads the database
 * and rebinds the list. Swipe-to-refresh and the update menu item start the same fetch when
 * ConnectionDetector reports a network. Typing in the search view filters the list. When the
 * activity is opened with status "fromorder", tapping a row opens a quantity dialog and returns
 * the chosen product to the caller with result code 3.
 */
package com.meltarex.trackon_pro_sales.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.meltarex.trackon_pro_sales.R;
import com.meltarex.trackon_pro_sales.adapter.ProductAdpater;
import com.meltarex.trackon_pro_sales.customViews.ConnectionDetector;
import com.meltarex.trackon_pro_sales.customViews.PrefManager;
import com.meltarex.trackon_pro_sales.database.DbHelper;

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

public class Products extends ActionBarActivity implements SearchView.OnQueryTextListener{


	private SearchView mSearchView;

	private ListView mListView;

	/**
	 * Raw server rows. ProductList appends to these lists and nothing shown clears them, so each
	 * run's insert loop walks every row fetched since the activity started.
	 */
	ArrayList<String> Itemname = new ArrayList<String>();
	ArrayList<String> Itemnameid = new ArrayList<String>();
	ArrayList<String> Itemcat = new ArrayList<String>();
	ArrayList<String> Itemtype = new ArrayList<String>();
	ArrayList<String> Unit = new ArrayList<String>();
	ArrayList<String> Status = new ArrayList<String>();
	ArrayList<String> Price = new ArrayList<String>();

	/**
	 * The lists actually displayed, read back from getproductDetails. The click handler reads
	 * these fields at click time, so after refresh() it sees the new lists.
	 */
	ArrayList<String> Itemname1;
	ArrayList<String> Itemnameid1;
	ArrayList<String> Itemcat1;
	ArrayList<String> Itemtype1;
	ArrayList<String> Unit1;
	ArrayList<String> Status1;
	ArrayList<String> Price1;


	ArrayList<String> image_name;
	 private Toolbar mToolbar;

	SwipeRefreshLayout mSwipeRefreshLayout;
	DbHelper db;
	int count;
	JSONArray jArray;
	JSONObject jsonobject;

	
	ConnectionDetector cd;

	PrefManager prefs;
	
	
	String cid,cmob,cadd,cnam,clan;
	/**
	 * Quantity state of the open dialog, shared with its plus, minus and OK listeners. quantity2
	 * starts at 0 and keeps its earlier value if new text does not parse.
	 */
	String quantity1;
	int quantity2;

	ScrollView scroll_add_address, scrollView_add_customer;
	LinearLayout addaddress;
	LinearLayout linearLayout_customeraddress, linearLayout_customeredit;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_products);
		// Keeps the keyboard hidden on open and resizes the window when it appears, so the list
		// stays reachable.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		
		initializeviews();
		setupSearchView();
		// The fetch starts before the cached rows are read below. The list first shows what the
		// database already holds, and refresh() replaces it when the fetch ends.
		new ProductList().execute();

		db = new DbHelper(this);
		// getproductDetails returns column lists by position, taken below as 0 name, 1 id, 2 type,
		// 3 category, 4 unit, 5 price and 6 status.
		List dblist = db.getproductDetails();

		Itemname1 = (ArrayList<String>) dblist.get(0);
		Itemnameid1 = (ArrayList<String>) dblist.get(1);
		Itemcat1 = (ArrayList<String>) dblist.get(3);
		Itemtype1 = (ArrayList<String>) dblist.get(2);
		Unit1 = (ArrayList<String>) dblist.get(4);
		Status1 = (ArrayList<String>) dblist.get(6);
		Price1 = (ArrayList<String>) dblist.get(5);
		

		
		// All seven lists are reversed together so index i still names the same product in each.
		Collections.reverse(Itemname1);
		Collections.reverse(Itemnameid1);
		
		Collections.reverse(Itemcat1);
		Collections.reverse(Itemtype1);
		Collections.reverse(Unit1);
		Collections.reverse(Status1);
		Collections.reverse(Price1);
		
        mListView.setAdapter(new ProductAdpater(this,Itemname1,Unit1,Status1,Price1,Itemnameid1,Itemcat1,
				Itemtype1));
	}
	
	

	/**
	 * Initialization of UI
	 */
	public void initializeviews() {
		

		// Gates every server fetch; with no network the cached database rows stay on screen.
		cd = new ConnectionDetector(getApplicationContext());
		
		prefs = new PrefManager(this);

		db = new DbHelper(getApplicationContext());
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		mSearchView = (SearchView) findViewById(R.id.searchView);
		mListView = (ListView) findViewById(R.id.list_view);
		// Needed for setFilterText in onQueryTextChange to have any effect.
		mListView.setTextFilterEnabled(true);
		
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.blue);

		// address add
				scroll_add_address = (ScrollView) findViewById(R.id.scrollView_addadress);
				scrollView_add_customer = (ScrollView) findViewById(R.id.scrollView_add_customer);

				// linearLayout_customeredit holds the view with id ll_customeraddress and
				// linearLayout_customeraddress holds ll_customeredit; the listener below works on
				// the fields.
				linearLayout_customeredit = (LinearLayout) findViewById(R.id.ll_customeraddress);
				linearLayout_customeraddress = (LinearLayout) findViewById(R.id.ll_customeredit);

				addaddress = (LinearLayout) findViewById(R.id.add_address);
				addaddress.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Swaps the search and add-customer views out for the address form.
						mSearchView.setVisibility(View.GONE);
						scrollView_add_customer.setVisibility(View.GONE);
						linearLayout_customeredit.setVisibility(View.VISIBLE);
						scroll_add_address.setVisibility(View.VISIBLE);
						linearLayout_customeraddress.setVisibility(View.GONE);
					}
				});
		

		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {

				refreshListView();

			}
		});


		try {

			// Only callers that pass status "fromorder" get clickable rows. A missing extras
			// bundle or status throws inside this try and is swallowed, leaving rows without a
			// click action.
			String status = getIntent().getExtras().getString("status");

			if (status
					.equals("fromorder")) {
				

					mListView
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
							

										// position must index the lists currently bound, since it
										// is applied to the Itemnameid1, Itemname1 and Price1
										// fields.
										comment_dialogue(Itemnameid1.get(position), Itemname1.get(position), Price1.get(position));
									
								}

								
							});
				
			} 
		} catch (Exception e) {
		}
		
		
		setSupportActionBar(mToolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);// whether to
																// show Home by
																// the Up button
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		getSupportActionBar().setTitle("Products");

		

	}


	/**
	 * Binds a string array to a spinner, using spinner_textview for the closed view and the
	 * platform dropdown row for the open list.
	 */
	public void populatespinner(String[] data, Spinner sp) {

		ArrayAdapter<String> adapter_state = new ArrayAdapter<String>(this,
				R.layout.spinner_textview, data);
		adapter_state
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp.setAdapter(adapter_state);

	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_inventory, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
        case android.R.id.home:
        	
        	finish();
        	
        break;
		case R.id.action_updateinventory:

			// Manual refresh runs only with a network and returns true without touching the list;
			// refresh() updates it when the fetch ends.
			if (cd.isnetAvail()) {
				new ProductList()
						.execute();

			}			
			break;

		default:
			return super.onOptionsItemSelected(item);

		}
		return true;
	
	}

	private void setupSearchView() {
		mSearchView.setIconifiedByDefault(false);
		mSearchView.setQueryHint("Search Here");
		mSearchView.setOnQueryTextListener(this);
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Returning false leaves submit handling to the SearchView's default.
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// An empty query clears the ListView text filter, and any other text becomes the filter.
		// Returning true marks the change as handled.
		if (TextUtils.isEmpty(newText)) {
			mListView.clearTextFilter();
		} else {
			mListView.setFilterText(newText.toString());
		}
		return true;
	}

	
	
	public class ProductList extends AsyncTask<String, Void, String> {
		ProgressDialog pDialog1;

		@Override
		protected void onPreExecute() {
			
		}

		@Override
		protected String doInBackground(String... params) {

			// Any params are ignored; the URL is built here from the stored company id.
			String jsonStr = makeGetRequest("http://app.fieldsales.example/api"
					+ "/OrderNotes?companyy_id=" + prefs.getCOMPANYID());
			Log.i("normal", "" + jsonStr);
			if (jsonStr != null) {
				try {
					JSONObject obj = new JSONObject(jsonStr);
					// A missing "Products" key or field throws JSONException. Rows parsed before
					// it remain in the lists, but the insert loop below is skipped for that run.
					jArray = obj.getJSONArray("Products");
					count = jArray.length();
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject jsonObj = jArray.getJSONObject(i);
						Itemname.add(jsonObj.getString("ItmName"));
						Itemcat.add(jsonObj.getString("ItmCat"));
						Itemtype.add(jsonObj.getString("Itmtype"));
						Unit.add(jsonObj.getString("Unit"));
						Status.add(jsonObj.getString("status"));
						Price.add(jsonObj.getString("price"));
						Itemnameid.add(jsonObj.getString("ItmName_id"));
						Log.i("normal", "Itemname" + Itemname);
						Log.i("normal", "Itemcat" + Itemcat);
						Log.i("normal", "Itemtype" + Itemtype);
						Log.i("normal", "Unit" + Unit);

					}

					// Writes every accumulated row to the database in parallel-list order, one
					// InsertProductList call per index.
					for (int i = 0; i < Itemname.size(); i++) {
						db.InsertProductList(Itemname.get(i),
								Itemnameid.get(i), Itemcat.get(i),
								Itemtype.get(i), Unit.get(i), Status.get(i),
								Price.get(i));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}catch (NullPointerException e) {
					
				}

				
			}

			// The returned body is not read; onPostExecute only calls refresh().
			return jsonStr;
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread after the inserts, so the database re-read sees the new rows.
			refresh();			
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}
	}

	/**
	 * Same blocking GET as in OrderDetails: it returns the body regardless of status and returns
	 * "" on a protocol or I/O error.
	 */
	private String makeGetRequest(String url) {
		String response = "";
		HttpClient hclient = new DefaultHttpClient();
		HttpGet get = new HttpGet(url);

		try {
			HttpResponse httpResponse = hclient.execute(get);
			response = EntityUtils.toString(httpResponse.getEntity());

			Log.d("Response of GET request", httpResponse.toString());
		} catch (ClientProtocolException e) {

			e.printStackTrace();

		} catch (IOException e) {

			e.printStackTrace();
		}

		return response;
	}

	public void refreshListView() {

		
		if (cd.isnetAvail()) {
			new ProductList().execute();

		}
		// The spinner stops as soon as the fetch is started, not when it finishes. The list
		// changes later through refresh().
		mSwipeRefreshLayout.setRefreshing(false);
		
		

	}

	public void refresh() {

		// Empties the currently bound lists before the fields are pointed at fresh lists from the
		// database.
		Itemname1.clear();
		Itemnameid1.clear();

		Itemcat1.clear();
		Itemtype1.clear();
		Unit1.clear();
		Status1.clear();
		Price1.clear();
		
		
		List dblist = db.getproductDetails();

		Itemname1 = (ArrayList<String>) dblist.get(0);
		Itemnameid1 = (ArrayList<String>) dblist.get(1);
		Itemcat1 = (ArrayList<String>) dblist.get(3);
		Itemtype1 = (ArrayList<String>) dblist.get(2);
		Unit1 = (ArrayList<String>) dblist.get(4);
		Status1 = (ArrayList<String>) dblist.get(6);
		Price1 = (ArrayList<String>) dblist.get(5);
		
		

		Collections.reverse(Itemname1);
		Collections.reverse(Itemnameid1);
		
		Collections.reverse(Itemcat1);
		Collections.reverse(Itemtype1);
		Collections.reverse(Unit1);
		Collections.reverse(Status1);
		Collections.reverse(Price1);
		// A new adapter is built over the new lists, so the old adapter is dropped rather than
		// notified.
		mListView.setAdapter(new ProductAdpater(this,Itemname1,Unit1,Status1,Price1,Itemnameid1,Itemcat1,
				Itemtype1));

	}
	
	
	
	/**
	 * Opens a quantity picker for one product. On OK with a non-zero quantity it sends the product
	 * back to the caller and closes this activity.
	 */
	public void comment_dialogue(String productid,String productname,String price) {
		final String price1=price;
		final String productid1=productid;
		final String product_name1=productname;
		final Dialog dialog = new Dialog(Products.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.productadd);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.CENTER;
		// Clears the dim flag so the list behind the dialog stays undimmed.
		wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(wlp);


		final Button cancel = (Button) dialog.findViewById(R.id.cancel);
		final Button ok = (Button) dialog.findViewById(R.id.btn_ok);
		final EditText quanttity = (EditText) dialog.findViewById(R.id.quantity_et);
		final TextView product = (TextView) dialog.findViewById(R.id.productname);
		final Button plus = (Button) dialog.findViewById(R.id.summ_btn);
		final Button minus = (Button) dialog.findViewById(R.id.minus_btn);
		product.setText("Product: "+productname);
		// Reads the field's initial text. If it is not an integer, quantity2 keeps its prior
		// value.
		quantity1=quanttity.getText().toString();
		try {
			 quantity2=Integer.parseInt(quantity1);
		} catch (Exception e) {
		}

		
		plus.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
               
                // Plus always steps up from zero or more, so a dialog starting at 0 goes 0, 1, 2
                // and so on.
                if (quantity2>=0) {
                	quantity2=quantity2+1;
				quantity1=String.valueOf(quantity2);
				quanttity.setText(quantity1);
                
                }
            }
        });
        
        
        minus.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
               
                // Minus stops at 1, so the buttons alone never bring the quantity back to 0.
                if (quantity2>1) {
                	quantity2=quantity2-1;
				quantity1=String.valueOf(quantity2);
				quanttity.setText(quantity1);
                
                }
            }
        });

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Empty or exactly "0" is ignored. Otherwise the typed text and price1 must parse
				// as numbers: quantity "3" and price "12.5" give net 37.5, sent as "37.5".
				if (!quanttity.getText().toString().equals("0") && !quanttity.getText().toString().equals("")) {
					
					quantity1 = quanttity.getText().toString();
					
					double quantity = Double.parseDouble(quantity1);
					double price = Double.parseDouble(price1);
					double net = quantity * price;
					String net1 = String.valueOf(net);
					Log.i("sanumj", "orderid1");
					Log.i("sanumj", "product_name"+product_name1);
					Log.i("sanumj", "productid1"+productid1);
					Log.i("sanumj", "quanttity.getText().toString()"+quanttity.getText().toString());
					Log.i("sanumj", "price1"+price1);
					Log.i("sanumj", "net1"+net1);
					Intent intent = new Intent();
					intent.putExtra("product_name1", product_name1);
					intent.putExtra("productid1", productid1);
					intent.putExtra("quantity", quanttity.getText().toString());
					intent.putExtra("price1", price1);
					intent.putExtra("net1", net1);
					// Result code 3 with these five extras is what the caller receives, and finish
					// closes Products as well as the dialog.
					setResult(3, intent);
					finish();
				}
				

			}
		});

		dialog.show();
	}
	
}
