/*
 * Shows attendance rows in a list view from parallel string lists held by reference, with the date
 * list setting the row count. Each row is inflated fresh and filled from the same index in the
 * date, place, status and time lists. Before display, the status flag is turned into a label and
 * the place is cut to its first comma-separated part.
 */
package com.quarefen.trackbizzsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarefen.trackbizzsales.R;

import java.util.ArrayList;

public class leadlistAdaptor extends BaseAdapter {

    ArrayList<String> Date;
    ArrayList<String> Status;
    ArrayList<String> Place;
    ArrayList<String> Time;
    ArrayList<String> ID;
    Context context;
    /**
     * The field is static, so every instance uses the inflater from the most recent constructor
     * call.
     */
    private static LayoutInflater inflater = null;

    /**
     * Arguments come in the order date, place, status, time, id, which is not the field order, so
     * callers must pass place before status. Each list should be at least as long as the date
     * list.
     */
    public leadlistAdaptor(Context mcontext, ArrayList<String> prgmDateList, ArrayList<String> prgmPlaceList, ArrayList<String> prgmStatusList, ArrayList<String> prgmTimeList,ArrayList<String>prgmIDList) {
        Date=prgmDateList;
        Place=prgmPlaceList;
        Status=prgmStatusList;
        Time=prgmTimeList;
        ID=prgmIDList;

        context = mcontext;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return Date.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder {
        TextView tv_date,tv_place,tv_status,tv_time;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView;

        rowView = inflater.inflate(R.layout.attendence_list_item, null);
        holder.tv_date=(TextView) rowView.findViewById(R.id.Date);
        holder.tv_place=(TextView)rowView.findViewById(R.id.Place);
        holder.tv_status=(TextView)rowView.findViewById(R.id.Status);
        holder.tv_time=(TextView)rowView.findViewById(R.id.Hours);

        // A status of "true" shows as "present" and "false" as "punched in", matched exactly and
        // case-sensitively. Any other string, such as "absent", is shown unchanged.
        if (Status.get(position).equals("true")){
            holder.tv_status.setText("present");
        }else if(Status.get(position).equals("false")){
            holder.tv_status.setText("punched in");
        }else{
            holder.tv_status.setText(Status.get(position));
        }
        // Only the text before the first comma is shown, so "Main Road, Sector 5" becomes "Main
        // Road"; a place with no comma is shown whole.
        if (Place.get(position).contains(",")){

            final String new_loc = Place.get(position).toString().split(",")[0];
            holder.tv_place.setText(new_loc);
        }else {
            holder.tv_place.setText(Place.get(position));
        }
        holder.tv_date.setText(Date.get(position));
        // The time value goes into the view whose id is Hours.
        holder.tv_time.setText(Time.get(position));

        return rowView;
    }

}
