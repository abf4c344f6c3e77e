/*
 * Shows the home screen as a grid of menu tiles and opens a screen for each tile. The labels and
 * icons come from two parallel static arrays that GridMenuAdapter receives together. The click
 * listener picks the target by the tile's position, so index i in prgmNameList, index i in
 * prgmImages and branch i of the listener must all describe the same feature. Two tiles only show
 * a toast, and the lifecycle overrides only call the superclass.
 */
package com.meltarex.trackon_pro_sales.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.meltarex.trackon_pro_sales.R;
import com.quarefen.trackbizzsales.activities.AttendenceActivity;
import com.meltarex.trackon_pro_sales.activities.CustomerActivity;
import com.quarefen.trackbizzsales.activities.Leadlistnew;
import com.meltarex.trackon_pro_sales.activities.LocationActivity;
import com.quarefen.trackbizzsales.activities.OrderNoteActivity;
import com.meltarex.trackon_pro_sales.activities.Products;
import com.quarefen.trackbizzsales.activities.TravelClaimActivitytest;
import com.meltarex.trackon_pro_sales.activities.WorkReportSales;
import com.quarefen.trackbizzsales.adapter.GridMenuAdapter;
import com.meltarex.trackon_pro_sales.customViews.PrefManager;
import com.meltarex.trackon_pro_sales.database.DbHelper;

public class HomeFragment extends Fragment implements View.OnClickListener {
    GridView menu_items;
    PrefManager prefs;
    DbHelper db;
    TextView tv_terms_cond;
    /**
     * Ten labels whose order sets the grid position; inserting one shifts every later tile onto a
     * different branch of the click listener.
     */
    public static String[] prgmNameList = {"ATTENDANCE", "TRAVEL CLAIM", "LOCATION MAP", "LEAD LIST","CUSTOMER", "ORDER NOTE",  "INVENTORY DETAILS", "TASK & SCHEDULE", "WORK REPORT", "ESTIMATES"};

    /**
     * Must keep the same length and order as prgmNameList, since each icon pairs with the label at
     * its index.
     */
    public static int[] prgmImages = {R.mipmap.attendence,R.mipmap.travel_claim,R.mipmap.location_map,
            R.mipmap.invoice,R.mipmap.customers,R.mipmap.order_note,R.mipmap.inventory,
            R.mipmap.task_nd_schedules,R.mipmap.delivery_records,R.mipmap.estimates};

    private static final int SELECT_PICK_CONTACT = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the Fragment adds the returned view to container itself;
        // attaching here as well would add it twice.
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        menu_items = (GridView) rootView.findViewById(R.id.gridView1);
        menu_items.setAdapter(new GridMenuAdapter(getActivity(), prgmNameList, prgmImages));
        menu_items.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // Positions run 0 to 9 in array order. For example, tapping the fifth
                        // tile, "CUSTOMER", gives position 4 and opens CustomerActivity. A
                        // position with no branch does nothing.
                        if (position == 0) {
                            Intent in = new Intent(getActivity(), AttendenceActivity.class);
                            startActivity(in);
                        } else if (position == 1) {

                            Intent in = new Intent(getActivity(), TravelClaimActivitytest.class);
                            startActivity(in);
                        } else if (position == 2) {

                            Intent in = new Intent(getActivity(), LocationActivity.class);
                            startActivity(in);
                        } else if (position == 3 ){
                            Intent in = new Intent(getActivity(), Leadlistnew.class);
                            startActivity(in);
                        }else if (position == 4 ){
                            Intent in = new Intent(getActivity(), CustomerActivity.class);
                            // Only this entry passes an extra: the string "true" under the key
                            // "enable", which the opened activity can read.
                            in.putExtra("enable","true");
                            startActivity(in);
                        }else if (position == 5 ){
                            Intent in = new Intent(getActivity(), OrderNoteActivity.class);
                            startActivity(in);
                        }else if (position == 6) {
                            Intent in = new Intent(getActivity(), Products.class);
                            startActivity(in);
                        } else if (position == 7 ) {
                            // Position 7 ("TASK & SCHEDULE") opens nothing and tells the user the
                            // feature is unavailable; position 9 ("ESTIMATES") does the same.
                            Toast.makeText(getActivity(), "This feature is not available for you", Toast.LENGTH_LONG).show();
                        } else if (position == 8) {
                            Intent in = new Intent(getActivity(), WorkReportSales.class);
                            startActivity(in);
                        }else if (position == 9) {
                            Toast.makeText(getActivity(), "This feature is not available for you", Toast.LENGTH_LONG).show();
                        }
                    }});

        return rootView;
    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // The switch has no cases, so clicks routed to this listener have no effect; grid taps go
        // through the item listener instead.
        switch (v.getId()) {

        }
    }
}
