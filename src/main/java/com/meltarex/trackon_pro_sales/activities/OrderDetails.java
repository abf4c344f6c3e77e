/*
 * Shows the lines of one order. The order number arrives in the "name" intent extra,
 * get_orderdetails fetches that order's notes in the background, and onPostExecute binds the
 * parsed columns to the list. The six column lists are activity fields: doInBackground appends to
 * them and the adapter then reads them, so index i in each list describes the same order line.
 * Back and the toolbar Up button both just finish the activity.
 */
package com.meltarex.trackon_pro_sales.activities;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;

import com.meltarex.trackon_pro_sales.R;
import com.meltarex.trackon_pro_sales.adapter.MainorderdetailsAdapter;
import com.meltarex.trackon_pro_sales.customViews.PrefManager;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetails extends ActionBarActivity {
	ListView details_lv ;
	PrefManager prefs;
	 JSONArray jArray;
	 private Toolbar mToolbar;
	 /**
	  * Parallel column lists. Each JSON entry appends one value to each list in turn, so index i
	  * matches across them unless parsing stops part-way through an entry.
	  */
	 ArrayList<String> Brand = new ArrayList<String>() ;
	 ArrayList<String> category = new ArrayList<String>() ;
	 ArrayList<String> item = new ArrayList<String>() ;
	 ArrayList<String> price = new ArrayList<String>() ;
	 ArrayList<String> quantity = new ArrayList<String>() ;
	 ArrayList<String> net = new ArrayList<String>() ;
	 int count;
	 MainorderdetailsAdapter adapter ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_details);
		prefs = new PrefManager(this);
		
		
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//whether to show Home by the Up button
        getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle("ORDER DETAILS");
		
		// The "name" extra carries the order number. Uri.encode percent-escapes it so spaces or
		// '&' in it cannot break the query string, and the stored company id is appended.
		String id = getIntent().getExtras().getString("name");
		Log.i("sanuintentput", id);
		details_lv = (ListView) findViewById(R.id.listviewfororder);
		
		
		new get_orderdetails().execute("http://app.fieldsales.example/api/OrderNotes?OR_Number="+Uri.encode(id) + "&&Com_id=" + prefs.getCOMPANYID());
		
	}
	
	
	@Override
	public void onBackPressed() {
		finish();
	}
	


	public class get_orderdetails extends AsyncTask<String, Void, String> {
		ProgressDialog pDialog1;

		@Override
		protected void onPreExecute() {
			
			
			// Shown on the UI thread before the fetch starts; onPostExecute dismisses it.
			pDialog1 = new ProgressDialog(OrderDetails.this);
			pDialog1.setMessage("Please wait...");
			pDialog1.show();
		}

		@Override
		protected String doInBackground(String... params) {

			// makeGetRequest returns an empty string rather than null on failure. Parsing ""
			// throws JSONException, which is caught, so the lists stay empty and an empty list is
			// bound.
			String jsonStr = makeGetRequest(params[0]);
			Log.i("normal", "" + jsonStr);
			if (jsonStr != null) {
				try {
					JSONObject obj = new JSONObject(jsonStr);
					// A missing "OrderNotes" key or field throws JSONException and ends the loop;
					// entries added before it stay in the lists.
					jArray = obj.getJSONArray("OrderNotes");
					count = jArray.length();
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject jsonObj = jArray.getJSONObject(i);
						Brand.add(jsonObj.getString("brand"));
						category.add(jsonObj.getString("category"));
						item.add(jsonObj.getString("Itm"));
						price.add(jsonObj.getString("price"));
						net.add(jsonObj.getString("Net"));
						quantity.add(jsonObj.getString("Qnty"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			Log.i("logggg", params[0]);
			// The result is unused because onPostExecute reads the field lists instead.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			pDialog1.dismiss();
				
			// Runs on the UI thread once doInBackground returns. The adapter takes net before
			// quantity, the reverse of the order the loop fills them.
			adapter = new MainorderdetailsAdapter(OrderDetails.this, Brand, category, item,price, net, quantity);
				
			details_lv.setAdapter(adapter);
			Log.i("logggg",""+quantity);

		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}
	}
	
	/**
	 * Blocking GET that returns the whole response body, whatever the HTTP status. On a protocol
	 * or I/O error it prints the trace and returns the empty string it started with, so it must
	 * run off the UI thread.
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
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();


		// Up finishes the activity instead of navigating to a parent, and the item is still passed
		// to the superclass.
		if (id == android.R.id.home) {
			
			finish();
			
		}

		return super.onOptionsItemSelected(item);

	}

}
