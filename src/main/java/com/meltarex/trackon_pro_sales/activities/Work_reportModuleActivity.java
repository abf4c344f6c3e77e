/*
 * Shows a work-report list built from five hard-coded parallel string lists, and swaps the list
 * panel for the form panel when any row is tapped. onCreate sets the layout, then populateArrays
 * builds the lists, then intilize_views hands them to the adapter package's WorkreportAdapter.
 * That order matters because the lists are passed by reference when the adapter is built, and
 * before populateArrays runs they are still null. After setup, each list's contents are shown in a
 * long toast.
 */
package com.meltarex.trackon_pro_sales.activities;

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

import com.meltarex.trackon_pro_sales.R;

import java.util.ArrayList;

public class Work_reportModuleActivity extends Activity {
    /**
     * The five lists are parallel: index i across logno, date, status, customername and IDArray
     * describes one report row.
     */
    ArrayList<String> logno;
    ArrayList<String>date;
    ArrayList<String>status;
    ArrayList<String>customername;
    ArrayList<String>IDArray;
    com.meltarex.trackon_pro_sales.adapter.WorkreportAdapter adapter;
    LinearLayout viewlist;
    RelativeLayout viewform;
    ListView workreport;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_report);
        populateArrays();
        intilize_views();
        // Each toast shows a list's ArrayList.toString form, for example "[1, 2, 3, 4, 5]" for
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
        // No item id is matched here, so every selection goes to Activity's default handling,
        // whose result is returned.
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call builds new lists and drops the old ones. Each add block must stay the same length,
     * because the adapter reads all five lists at the same position.
     */
    public void populateArrays(){
        logno=new ArrayList<String>();
        date=new ArrayList<String>();
        status=new ArrayList<String>();
        customername=new ArrayList<String>();
        IDArray=new ArrayList<String>();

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
     * Must run after setContentView, because findViewById only finds views in the inflated layout
     * and returns null before it.
     */
    public void intilize_views(){
        viewlist=(LinearLayout)findViewById(R.id.view_list);
        viewform=(RelativeLayout)findViewById(R.id.view_form);

        workreport=(ListView)findViewById(R.id.workreport_list);

        adapter=new com.meltarex.trackon_pro_sales.adapter.WorkreportAdapter(getApplicationContext(),logno,date,status,customername,IDArray);
        workreport.setAdapter(adapter);

        // Position and id are not read, so every row opens the same form. GONE removes the list
        // from layout space rather than just hiding it.
        workreport.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                viewform.setVisibility(View.VISIBLE);
                viewlist.setVisibility(View.GONE);
            }
        });


    }
}
