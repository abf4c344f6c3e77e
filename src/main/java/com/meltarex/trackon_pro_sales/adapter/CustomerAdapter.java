/*
 * Activity showing one customer's details, looked up by the "name" extra placed in the starting
 * intent, as Customerlist does on a row tap. onCreate first runs initializeviews, which binds
 * views and creates DbHelper. It then reads seven parallel lists from DbHelper and shows the first
 * entry of each. Phone numbers are split into separate strings and listed through Custom. Both the
 * up button and back finish the screen.
 */
package com.meltarex.trackon_pro_sales.adapter;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import com.meltarex.trackon_pro_sales.R;
import com.meltarex.trackon_pro_sales.database.DbHelper;
import com.quarefen.trackbizzsales.adapter.Custom;

import java.util.ArrayList;
import java.util.List;

public class CustomerAdapter extends ActionBarActivity{

    TextView edittext,cname,cmob,caddress,cland,cpersn,ctype,cid;
    ListView mListView;
    private Toolbar mToolbar;
    DbHelper db;
    ArrayList<String> cpersn1;
    ArrayList<String> cusid1;
    ArrayList<String> cusName1;
    ArrayList<String> cusType1;
    ArrayList<String> cusMob1;
    ArrayList<String> addrs1;
    ArrayList<String> ladmrk1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_detail);
        initializeviews();

        // The intent must carry extras with "name". With no extras, getExtras returns null and the
        // next line throws.
        Bundle extras = getIntent().getExtras();
        String name = extras.getString("name");
        // The lists are read by fixed index: 0 id, 1 name, 2 type, 3 contact person, 4 mobile, 5
        // address, 6 landmark. Only entry 0 of each is shown, so an empty result throws, and if
        // several customers share the name only the first is displayed.
        List customerlist=db.getCustomerDetails_oncustomername(name);
        cusid1=(ArrayList)customerlist.get(0);
        cusName1=(ArrayList)customerlist.get(1);
        cusType1=(ArrayList)customerlist.get(2);
        cpersn1=(ArrayList)customerlist.get(3);
        cusMob1=(ArrayList)customerlist.get(4);
        addrs1=(ArrayList)customerlist.get(5);
        ladmrk1=(ArrayList)customerlist.get(6);
        Log.i("getdata11",""+cusName1);
        Log.i("getdata22",""+cusMob1);
        Log.i("getdata33",""+addrs1);
        Log.i("getdata44",""+ladmrk1);
        cid.setText(cusid1.get(0));
        cname.setText(cusName1.get(0));
        ctype.setText(cusType1.get(0));
        cpersn.setText(cpersn1.get(0));
        caddress.setText(addrs1.get(0));
        cland.setText(ladmrk1.get(0));
        // toString gives "[a, b]". Brackets, hyphens and spaces are removed, then the text is
        // split on "/" or ",". For example, ["98-76/55 44"] gives ["9876", "5544"], and separate
        // list entries also end up as separate items.
        String[] items = cusMob1.toString().replace("[", "").replace("]", "").replace("-", "").replace(" ", "").split("/|\\,");
        // Replaces the list_view lookup from initializeviews, so the phone adapter is attached to
        // phone_list.
        mListView=(ListView)findViewById(R.id.phone_list);
        mListView.setAdapter(new Custom(this,items));
    }

    /*
    To initialize views*/
    public void initializeviews(){
        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        // DbHelper is created here, so onCreate relies on initializeviews running before the
        // database query.
        db=new DbHelper(this);
        cid=(TextView)findViewById(R.id.cid);
        cname=(TextView)findViewById(R.id.cname);
        cmob=(TextView)findViewById(R.id.cmob);
        caddress=(TextView)findViewById(R.id.caddress);
        mListView=(ListView)findViewById(R.id.list_view);
        cland=(TextView)findViewById(R.id.cland);
        ctype=(TextView)findViewById(R.id.ctype);
        cpersn=(TextView)findViewById(R.id.cpersn);
        // setSupportActionBar must come first, because getSupportActionBar returns the
        // toolbar-backed bar only after it.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Customer Detail");
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // android.R.id.home is the up arrow. After finish, the call still falls through to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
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
        // Back finishes directly, matching the up-arrow behaviour.
        finish();
    }
}
