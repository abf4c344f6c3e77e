/*
 * Lists products stored in the local database, filters them with a search box, and can store a
 * product list downloaded from the server. onCreate reads the column lists from DbHelper, zips
 * them into Productpojo rows and hands them to ListViewAdapter. A swipe or the update-inventory
 * menu item runs ProductList, which fetches JSON off the main thread, inserts each product through
 * DbHelper, then finishes and restarts this activity so that onCreate reads the table again. When
 * the activity is started with the extra status "fromorder", tapping a row opens a quantity and
 * price dialog whose OK button returns the choice to the caller through setResult and finishes.
 */
package com.quarefen.trackbizzsales.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.quarefen.trackbizzsales.R;
import com.quarefen.trackbizzsales.adapter.ListViewAdapter;
import com.quarefen.trackbizzsales.adapter.ProductAdpater;
import com.quarefen.trackbizzsales.customViews.ConnectionDetector;
import com.quarefen.trackbizzsales.customViews.PrefManager;
import com.quarefen.trackbizzsales.database.DbHelper;
import com.quarefen.trackbizzsales.model.Productpojo;

import java.io.IOException;
import java.math.BigDecimal;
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

public class Products extends ActionBarActivity {

    /**
     * Rows shown in the list; onCreate and refresh append one Productpojo per database row, and
     * the adapter is built over this same list.
     */
    ArrayList<Productpojo> arraylist = new ArrayList<Productpojo>();
     int count;
    ListViewAdapter adapter;
    ProductAdpater productadapter;
    JSONArray jArray;
    JSONObject jsonobject;
    ConnectionDetector cd;
    PrefManager prefs;
    private Toolbar mToolbar;
    private ListView mListView;
    /**
     * Parallel lists that ProductList fills from the JSON response; index i in each describes the
     * same product, and the insert loop reads them back at the same index.
     */
    ArrayList<String> Itemname = new ArrayList<String>();
    ArrayList<String> Itemnameid = new ArrayList<String>();
    ArrayList<String> Itemcat = new ArrayList<String>();
    ArrayList<String> Itemtype= new ArrayList<String>();
    ArrayList<String> Unit= new ArrayList<String>();
   ArrayList<String> Status= new ArrayList<String>();
    ArrayList<String> Price =new ArrayList<String>();

    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Column lists returned by DbHelper.getproductDetails, one entry per stored product, matched
     * by index.
     */
    ArrayList<String> Itemname1;
    ArrayList<String> Itemnameid1;

    ArrayList<String> Itemcat1;
    ArrayList<String> Itemtype1;
    ArrayList<String> Unit1;
    ArrayList<String> Status1;
    ArrayList<String> Price1;

    ArrayList<String> image_name;
    /**
     * Array copies of the column lists; the row-building loop runs over Itemname2's length and
     * reads every other array at the same index, so each must be at least that long.
     */
    String[] Itemname2 ;
    String[] Itemnameid2;

    String[]  Itemcat2;
    String[] Itemtype2;
    String[] Unit2;
    String[] Status2;
    String[] Price2;
    ScrollView scrollView_add_customer,scroll_add_address;
    LinearLayout linearLayout_customeredit,linearLayout_customeraddress,addaddress;
    /**
     * Text and integer value of the dialog's quantity field, shared by its TextWatcher and the
     * plus and minus buttons; quantity2 starts at 0 until the user types a number.
     */
    String quantity1;
    int quantity2;
    /**
     * Search box whose text is passed to adapter.filter on every edit.
     */
    EditText search;
    DbHelper db;
    String cnam,cadd,cmob,cid,clan;

    /**
     * Builds the screen, wires the listeners, and fills the list from the local database.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products);

        // ADJUST_RESIZE shrinks the layout above the on-screen keyboard instead of covering it,
        // and STATE_HIDDEN keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The search watcher set up here uses adapter, which is assigned only at the end of
        // onCreate; that works because text changes can only arrive after onCreate returns.
        initializeviews();
        db = new DbHelper(this);
        // getproductDetails returns one list per column: 0 name, 1 id, 2 category, 3 type, 4 unit,
        // 5 price, 6 status. Price and status are not read in ascending order.
        List dblist = db.getproductDetails();
        Itemname1= (ArrayList<String>) dblist.get(0);
        Itemnameid1 = (ArrayList<String>) dblist.get(1);
        Itemcat1= (ArrayList<String>) dblist.get(2);
        Itemtype1 = (ArrayList<String>) dblist.get(3);
        Unit1= (ArrayList<String>) dblist.get(4);
        Status1 = (ArrayList<String>) dblist.get(6);
        Price1= (ArrayList<String>) dblist.get(5);

         Itemname2 = Itemname1.toArray(new String[0]);
         Itemnameid2 = Itemnameid1.toArray(new String[0]);

         Itemcat2 = Itemcat1.toArray(new String[0]);
         Itemtype2 = Itemtype1.toArray(new String[0]);
         Unit2 = Unit1.toArray(new String[0]);
        Status2 = Status1.toArray(new String[0]);
        Price2 = Price1.toArray(new String[0]);

        // Constructor arguments go in the order name, id, category, type, unit, status, price,
        // which is not the column order of dblist, so Status2 and Price2 must stay in these slots.
        for (int i = 0; i < Itemname2.length; i++) {
            Productpojo wp = new Productpojo( Itemname2[i], Itemnameid2[i],Itemcat2[i],Itemtype2[i],Unit2[i],Status2[i],Price2[i]);
            arraylist.add(wp);
        }
        adapter = new ListViewAdapter( this,arraylist);
        mListView.setAdapter(adapter);
    }
    /**
     * Looks up the views, wires search, swipe refresh and the add-address toggle, adds row picking
     * only for the "fromorder" case, and installs the toolbar as the action bar.
     */
    public void initializeviews(){
        cd = new ConnectionDetector(getApplicationContext());
        prefs = new PrefManager(this);
        db=new DbHelper(getApplicationContext());
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mListView = (ListView) findViewById(R.id.list_view);
        search = (EditText) findViewById(R.id.search);

        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                // The query is lowercased with the device locale and passed to the adapter on each
                // edit, including when the field is cleared to an empty string.
                String text = search.getText().toString().toLowerCase(Locale.getDefault());
                adapter.filter(text);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
        });
        mListView.setTextFilterEnabled(true);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue);

        scroll_add_address=(ScrollView)findViewById(R.id.scrollView_addadress);
        scrollView_add_customer=(ScrollView)findViewById(R.id.scrollView_add_customer);
        linearLayout_customeredit=(LinearLayout)findViewById(R.id.ll_customeraddress);
        linearLayout_customeraddress=(LinearLayout)findViewById(R.id.ll_customeredit);
        addaddress=(LinearLayout)findViewById(R.id.add_address);

        // Shows the views with ids scrollView_addadress and ll_customeraddress, and hides the
        // search box and the views with ids scrollView_add_customer and ll_customeredit.
        addaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search.setVisibility(View.GONE);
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
        // If the activity was started without extras or without a "status" string, the chained
        // call throws and the empty catch leaves the rows without a click listener; only the exact
        // value "fromorder" enables picking a product.
        try {
            if (getIntent().getExtras().getString("status").equals("fromorder")) {
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The product comes from the adapter that backs the list, the same object
                        // the search filter works on, and its id, name and price prefill the
                        // dialog.
                        Productpojo item = adapter.getItem(position);
                        String nameid=item.getItemnameid2();
                        String name=item.getItemname2();
                        String price = item.getPrice2();

                        comment_dialogue(nameid,name,price);




                    }
                });
            }
        }catch (Exception e){

        }

        // getSupportActionBar returns the toolbar-backed bar only after this call; enabling
        // home-as-up makes the arrow send android.R.id.home to onOptionsItemSelected.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("PRODUCTS");

    }

    /**
     * Fills a Spinner with the given strings, using spinner_textview for the closed view and the
     * platform dropdown layout for the open list.
     */
    public void populatespinner( String[] data,Spinner sp) {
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
        int id = item.getItemId();

        // Home closes the screen; update-inventory starts a download only when ConnectionDetector
        // reports a network, and otherwise does nothing while still consuming the event.
        switch (id){
            case android.R.id.home:
                Products.this.finish();
                return true;
            case R.id.action_updateinventory:
                if (cd.isnetAvail()) {
                    new ProductList().execute();
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs a blocking HTTP GET, so it must be called off the main thread, as doInBackground does.
     * It returns the response body as a string, or the initial empty string if the request throws
     * ClientProtocolException or IOException.
     */
    private String makeGetRequest(String url){
        String response = "";
        HttpClient client = new DefaultHttpClient();
        HttpGet request = new HttpGet(url);

        try {
            HttpResponse httpResponse = client.execute(request);
            response = EntityUtils.toString(httpResponse.getEntity());
            Log.d("Response of GET request", httpResponse.toString());

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return response;
    }

    /**
     * AsyncTask that shows a progress dialog on the UI thread, downloads and stores the products
     * in doInBackground, then dismisses the dialog and restarts the activity.
     */
    public class ProductList extends AsyncTask<String, Void, String> {

        /**
         * Created in onPreExecute and dismissed in onPostExecute, both of which run on the UI
         * thread.
         */
        ProgressDialog pDialog1;
        @Override
        protected void onPreExecute() {
            pDialog1 = new ProgressDialog(Products.this);
            pDialog1.setMessage("Please wait...This will take a while..");
            pDialog1.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // The company id from PrefManager goes into the query string, so the server returns
            // that company's products.
            String jsonStr = makeGetRequest("https://app.salesapp.example/api/OrderNotes?companyy_id=" + prefs.getCOMPANYID());
            Log.i("normal", "" + jsonStr);
            if (jsonStr != null) {
                try {
                    // A body that is not a JSON object, such as the empty string returned after a
                    // failed request, makes this constructor throw JSONException, which is caught
                    // below, so nothing is stored.
                    JSONObject obj = new JSONObject(jsonStr);
                    // Getting JSON Array node
                    jArray = obj.getJSONArray("Products");

                    // looping through all products
                    count=jArray.length();
                    // Each element must carry all seven keys; getString throws JSONException on a
                    // missing key, which ends the loop before the insert loop runs, so none of the
                    // batch is stored.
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
                    // Store the products in the local database

                    for(int i=0;i<Itemname.size();i++){db.InsertProductList(Itemname.get(i),Itemnameid.get(i),Itemcat.get(i),Itemtype.get(i),Unit.get(i),Status.get(i),Price.get(i)); }

                } catch (final JSONException e) {
                    e.printStackTrace();

                } catch (NullPointerException ne){


                }
            }

            return jsonStr ;
        }

        @Override
        protected void onPostExecute(String result) {
            // finish followed by startActivity(getIntent()) relaunches with the same intent, so
            // the "fromorder" extra survives and the new instance reads the updated table in
            // onCreate.
            pDialog1.dismiss();
            Products.this.finish();
            startActivity(getIntent());

        }
        @Override
        protected void onProgressUpdate(Void... values) {}
    }

    /**
     * The refresh indicator is turned off at once, without waiting for the download; while it
     * runs, ProductList's progress dialog shows instead.
     */
    public void refreshListView(){
        if (cd.isnetAvail()) {
            new ProductList().execute();
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Reads the column lists from the database again, builds a Productpojo per row into arraylist
     * using the same column order as onCreate, and installs a new ListViewAdapter over that list.
     */
    public void refresh()
    {
        Itemname1.clear();
        Itemnameid1.clear();
        Itemcat1.clear();
        Itemtype1.clear();
        Unit1.clear();
        Status1.clear();
        Price1.clear();
        List dblist = db.getproductDetails();
        Log.i("deaf",""+dblist);
        Itemname1= (ArrayList<String>) dblist.get(0);
        Itemnameid1 = (ArrayList<String>) dblist.get(1);
        Itemcat1= (ArrayList<String>) dblist.get(2);
        Itemtype1 = (ArrayList<String>) dblist.get(3);
        Unit1= (ArrayList<String>) dblist.get(4);
        Status1 = (ArrayList<String>) dblist.get(6);
        Price1 = (ArrayList<String>) dblist.get(5);


        Itemname2 = Itemname1.toArray(new String[0]);
        Itemnameid2 = Itemnameid1.toArray(new String[0]);

        Itemcat2 = Itemcat1.toArray(new String[0]);
        Itemtype2 = Itemtype1.toArray(new String[0]);
        Unit2 = Unit1.toArray(new String[0]);
        Status2 = Status1.toArray(new String[0]);
        Price2 = Price1.toArray(new String[0]);
        Log.i("deaf",""+Itemname2);
        for (int i = 0; i < Itemname2.length; i++) {
            Productpojo wp = new Productpojo( Itemname2[i], Itemnameid2[i],Itemcat2[i],Itemtype2[i],Unit2[i],Status2[i],Price2[i]);
            arraylist.add(wp);
        }
        adapter.notifyDataSetChanged();
        adapter = new ListViewAdapter( this,arraylist);
        mListView.setAdapter(adapter);
    }
    /**
     * Shows a dialog for choosing the quantity and price of one product. Cancel only closes it; a
     * valid OK returns the product, quantity, price and net amount to the caller and finishes this
     * activity.
     */
    public void comment_dialogue(final String productid, final String productname, final  String pricefordisplay){
        final Dialog dialog = new Dialog(Products.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.productadd);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clearing FLAG_DIM_BEHIND keeps the product list behind the dialog at full brightness.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);


        final String productid1=productid;
        final String product_name1=productname;

        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        Button ok = (Button)dialog.findViewById(R.id.btn_ok);
        final EditText quanttity = (EditText) dialog.findViewById(R.id.quantity_et);
        TextView product = (TextView)dialog.findViewById(R.id.productname);
        final EditText price_et = (EditText) dialog.findViewById(R.id.price_et);
        // The price starts at the product's stored price but can be edited; OK sends whatever text
        // the field holds at that time.
        price_et.setText(pricefordisplay);

        Button plus = (Button)dialog.findViewById(R.id.summ_btn);
        Button minus = (Button)dialog.findViewById(R.id.minus_btn);

        product.setText("Product: " + productname);
        quanttity.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                quantity1 = quanttity.getText().toString();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "3" sets quantity2 to 3; plus then makes it 4 and writes "4"
                // back, which runs this method again and parses the same value.
                quantity1 = s.toString();
                if (!quantity1.equals("")) {
                    // parseInt throws NumberFormatException on values above Integer.MAX_VALUE;
                    // the field takes at most nine digits.
                    quantity2 = Integer.parseInt(quantity1);
                } else {
                    // Clearing the field sets quantity1 to "1" but changes neither the field nor
                    // quantity2.
                    quantity1= "1";
                }

            }
        });
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap on plus before any typing moves quantity2 from 0 to 1 and writes
                // "1" into the field.
                if (quantity2 >= 0){
                    quantity2=quantity2+1;
                    quantity1= String.valueOf(quantity2);
                    quanttity.setText(quantity1);}
            }
        });
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus stops at 1: with a quantity of 1 the tap does nothing.
                if (quantity2 > 1){
                    quantity2=quantity2-1;
                    quantity1= String.valueOf(quantity2);
                    quanttity.setText(quantity1);}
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

                Log.i("sanum","quanttity"+String.valueOf(quanttity));
                Log.i("sanum","price_et.getText()"+price_et.getText().toString());


                // Rejects an empty or lone "0" quantity and an empty, lone "0" or lone "." price. A quantity
                // such as "00" passes here and is caught by the enteredQuantity check below.
                if(quanttity.getText().toString().equals("0")||quanttity.getText().toString().equals("")||price_et.getText().toString().equals("")||price_et.getText().toString().equals("0")||price_et.getText().toString().equals(".")){
                    Toast.makeText(getApplicationContext(), "Please enter valid quantity and price", Toast.LENGTH_LONG).show();
                }
                else {
                    // A quantity such as "00" passes the text checks above but parses to 0 here
                    // and falls to the else branch toast.
                    int enteredQuantity = Integer.parseInt(quanttity.getText().toString());
                    if (enteredQuantity > 0) {
                        quantity1 = quanttity.getText().toString();
                        // The quantity is parsed again as a double so the multiplication with the
                        // price is done in floating point.
                        double quantity3 = Double.parseDouble(quantity1);
                        double price2 = Double.parseDouble(price_et.getText().toString());

                        double net = quantity3 * price2;
                        // Rounds to two decimals: quantity 3 at price 19.999 gives 59.997, 100
                        // times that is 5999.7, which rounds to 6000, and dividing by 100.0 gives
                        // 60.0.
                        double roundOff = Math.round(100 * net) / 100.0;
                        // toPlainString avoids exponent notation for large amounts; for example a
                        // net of 1.0E7 becomes "10000000".
                        String net1 = BigDecimal.valueOf(roundOff).toPlainString();

                        Log.i("sanumj", "orderid1");

                        Log.i("sanumj", "product_name" + product_name1);

                        Log.i("sanumj", "productid1" + productid1);

                        Log.i("sanumj", "quanttity.getText().toString()" + quanttity.getText().toString());

                        Log.i("sanumj", "net1" + net1);

                        // The price and quantity are sent as the raw field text, while net1 is the
                        // rounded product computed above.
                        Intent intent = new Intent();
                        intent.putExtra("price1", price_et.getText().toString());

                        intent.putExtra("product_name1", product_name1);
                        intent.putExtra("productid1", productid1);
                        intent.putExtra("quantity", quanttity.getText().toString());
                        intent.putExtra("net1", net1);

                        // The result code is 3, not RESULT_OK, so a caller must check for 3;
                        // setResult comes before finish so the result is attached when the
                        // activity closes.
                        setResult(3, intent);
                        dialog.dismiss();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please enter valid quantity and price", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        dialog.show();
    }
}
