/*
 * Shows one customer's details. It reads a customer name from the launching intent and looks up
 * that customer's fields through DbHelper. It fills the detail TextViews from the first entry of
 * each returned list and lists the phone numbers in a ListView. initializeviews must run before
 * the lookup, because it creates the DbHelper and binds the views that onCreate writes to. The
 * toolbar's home button and the back key both finish the activity.
 */
package com.quarefen.trackbizzsales.adapter;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.quarefen.trackbizzsales.R;
import com.quarefen.trackbizzsales.database.DbHelper;

import java.util.ArrayList;
import java.util.List;

public class CustomerAdapter extends ActionBarActivity {
	TextView cid, cname, cmob, caddress, cland, ctype, cpersn;
	ListView mListView;
	TextView edittext;
	private Toolbar mToolbar;
	ArrayList<String> cusid1;
	ArrayList<String> cusName1;
	ArrayList<String> cusType1;
	ArrayList<String> addrs1;
	ArrayList<String> cpersn1;
	ArrayList<String> ladmrk1;
	ArrayList<String> cusMob1;
	DbHelper db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_detail);
		initializeviews();
		Bundle extras = getIntent().getExtras();
		// The launching intent must carry a "name" extra, which both customer list adapters put in
		// on a row tap; getExtras() and the name are used directly.
		String fromcusName = extras.getString("name");
		Log.i("na", fromcusName);
		List<ArrayList<String>> customerlist = db
				.getCustomerDetails_oncustomername(fromcusName);

		// The lookup result is read by position: 0 id, 1 name, 2 type, 3 contact person, 4 mobile,
		// 5 address, 6 landmark. That order must match what getCustomerDetails_oncustomername
		// returns.
		cusid1 = customerlist.get(0);
		cusName1 = customerlist.get(1);
		cusType1 = customerlist.get(2);
		cpersn1 = customerlist.get(3);
		cusMob1 = customerlist.get(4);
		addrs1 = customerlist.get(5);
		ladmrk1 = customerlist.get(6);
		
		Log.i("getdata11", "" + cusName1);
		Log.i("getdata22", "" + cusMob1);
		Log.i("getdata33", "" + addrs1);
		Log.i("getdata44", "" + ladmrk1);
		
		// Only the first match is shown when several customers share the name; an empty result
		// list throws IndexOutOfBoundsException on get(0).
		cid.setText(cusid1.get(0));
		cname.setText(cusName1.get(0));
		ctype.setText(cusType1.get(0));
		cpersn.setText(cpersn1.get(0));
		caddress.setText(addrs1.get(0));
		cland.setText(ladmrk1.get(0));
		// Split the stored mobile numbers on "/" or ","
		String mob=cusMob1.toString().replace("[","").replace("]","").replace("-", "").replace(" ","");
		String[] items = mob.split("/|\\,");


		// Rebinds mListView to the phone list, replacing the list_view lookup made in
		// initializeviews; the Custom adapter is built from this activity and the split numbers.
		mListView = (ListView) findViewById(R.id.phone_list);
		Custom eAdapter = new Custom(this, items);
		mListView.setAdapter(eAdapter);

	}

	/**
	 * Initialize the variables
	 */
	public void initializeviews() {
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		db = new DbHelper(this);

		cid = (TextView) findViewById(R.id.cid);
		cname = (TextView) findViewById(R.id.cname);
		cmob = (TextView) findViewById(R.id.cmob);
		caddress = (TextView) findViewById(R.id.caddress);

		mListView = (ListView) findViewById(R.id.list_view);
		cland = (TextView) findViewById(R.id.cland);
		ctype = (TextView) findViewById(R.id.ctype);
		cpersn = (TextView) findViewById(R.id.cpersn);

		setSupportActionBar(mToolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle("CUSTOMER DETAILS");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.customer_list, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		this.finish();
	}
}
