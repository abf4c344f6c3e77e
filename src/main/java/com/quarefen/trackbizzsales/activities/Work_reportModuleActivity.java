/*
 * Shows a work-report list built from five hard-coded parallel string lists and switches to a form
 * pane when a row is tapped. onCreate must call populateArrays before intilize_views, because the
 * adapter is built from those lists and would otherwise be handed null references. After setup it
 * shows the contents of each list in a toast. The options menu is inflated, but every selected
 * item is passed to the superclass.
 */
package com.quarefen.trackbizzsales.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quarefen.trackbizzsales.R;

import java.util.ArrayList;

public class Work_reportModuleActivity extends Activity {

    /**
     * Parallel row data created by populateArrays and passed to WorkreportAdapter in this order:
     * logno, date, status, customername, IDArray.
     */
    ArrayList<String> logno,date,status,customername,IDArray;
    /**
     * Form pane and list pane; a row tap shows the form and hides the list, and nothing here
     * switches back.
     */
    RelativeLayout viewform;
    LinearLayout viewlist;
    ListView workreport;
    com.quarefen.trackbizzsales.adapter.WorkreportAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_report);
        populateArrays();
        intilize_views();
        // Each toast prints a list through ArrayList.toString, for example "[1, 2, 3, 4, 5]" for
        // logno.
        Toast.makeText(getApplicationContext(),""+date,Toast.LENGTH_LONG).show();
        Toast.makeText(getApplicationContext(),""+status,Toast.LENGTH_LONG).show();
        Toast.makeText(getApplicationContext(),""+customername,Toast.LENGTH_LONG).show();
        Toast.makeText(getApplicationContext(),""+IDArray,Toast.LENGTH_LONG).show();
        Toast.makeText(getApplicationContext(),""+logno,Toast.LENGTH_LONG).show();

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_work_report, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No item id gets its own case here, so every selection goes to the superclass.
        int id = item.getItemId();



        return super.onOptionsItemSelected(item);
    }

    /**
     * The five lists are parallel: index i of each describes one row, so they must keep equal
     * lengths, five here.
     */
    public void populateArrays(){
        logno=new ArrayList<String>();
        date=new ArrayList<String>();
        status=new ArrayList<String>();
        customername=new ArrayList<String>();
        IDArray=new  ArrayList<String>();

        logno.add("1");
        logno.add("2");
        logno.add("3");
        logno.add("4");
        logno.add("5");
        date.add("1-1-2016");
        date.add("2-1-2016");
        date.add("3-1-2016");
        date.add("4-1-2016");
        date.add("5-1-2016");
        status.add("completed");
        status.add("completed");
        status.add("completed");
        status.add("completed");
        status.add("completed");
        customername.add("qwert");
        customername.add("asdf");
        customername.add("zxcv");
        customername.add("qwerty");
        customername.add("asdfg");
        IDArray.add("1");
        IDArray.add("2");
        IDArray.add("3");
        IDArray.add("4");
        IDArray.add("5");


    }
    /**
     * Binds both panes and the list view, then builds the adapter with the application context and
     * the five lists; the argument order must match WorkreportAdapter's constructor.
     */
    public void intilize_views(){
        viewlist=(LinearLayout)findViewById(R.id.view_list);
        viewform=(RelativeLayout)findViewById(R.id.view_form);
        workreport=(ListView)findViewById(R.id.workreport_list);
        adapter=new com.quarefen.trackbizzsales.adapter.WorkreportAdapter(getApplicationContext(),logno,date,status,customername,IDArray);
        workreport.setAdapter(adapter);
        workreport.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is not used, so every row opens the same form.
                viewform.setVisibility(View.VISIBLE);
                viewlist.setVisibility(View.GONE);
            }
        });
    }



}
