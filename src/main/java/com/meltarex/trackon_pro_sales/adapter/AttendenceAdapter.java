/*
 * Lists attendance records, one row per entry of the Date list, showing date, time, place and a
 * status label. Before display, setup_date turns the leading month number into a short month name,
 * the status strings "true" and "false" become "Present" and "Punched in", and the place is cut at
 * its first comma.
 */
package com.meltarex.trackon_pro_sales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltarex.trackon_pro_sales.R;

import java.util.ArrayList;

public class AttendenceAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> Date;
    ArrayList<String> Time;
    ArrayList<String> Place;
    ArrayList<String> Status;
    ArrayList<String> ID;
    private static LayoutInflater inflater=null;
    /**
     * The parameter order is date, place, status, time, id. The ID list is stored but not
     * displayed.
     */
    public AttendenceAdapter(Context mcontext,
                          ArrayList<String> prgmDateList,ArrayList<String> prgmPlaceList,ArrayList<String> prgmStatusList,ArrayList<String> prgmTimeList,ArrayList<String> prgmIDList){

        Date=prgmDateList;
        Place=prgmPlaceList;
        Status=prgmStatusList;
        Time=prgmTimeList;
        ID=prgmIDList;
        context=mcontext;
        inflater = ( LayoutInflater )context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder=new Holder();
        View rowView;
        rowView = inflater.inflate(R.layout.attendence_list_item, null);

        holder.tv_date=(TextView) rowView.findViewById(R.id.Date);
        holder.tv_place=(TextView) rowView.findViewById(R.id.Place);
        holder.tv_status=(TextView)rowView.findViewById(R.id.Status);
        holder.tv_time=(TextView)rowView.findViewById(R.id.Hours);

        holder.tv_date.setText(setup_date(Date.get(position)));
        holder.tv_time.setText(Time.get(position));

        // "true" shows Present, "false" shows Punched in, and any other value is shown unchanged.
        // The comparison is case-sensitive, so "True" falls to the last branch.
        if(Status.get(position).equals("true")){
            holder.tv_status.setText("Present");
        }else if(Status.get(position).equals("false")){
            holder.tv_status.setText("Punched in");
        }else{
            holder.tv_status.setText(Status.get(position));

        }

        // Only the text before the first comma is shown, for example "Main Road, Town" becomes
        // "Main Road".
        if(Place.get(position).contains(",")) {

            String new_loc = Place.get(position).toString().split(",")[0];
            holder.tv_place.setText(new_loc);
        }else{
            holder.tv_place.setText(Place.get(position));
        }
        return rowView;
    }


    public class Holder
    {

        TextView tv_date,tv_time,tv_place,tv_status;
    }

    /**
     * Expects month-first input with three dash-separated parts. For example, "3-9-2" becomes
     * "Mar-9-2". A non-numeric month throws NumberFormatException, a month outside 1 to 12 throws
     * ArrayIndexOutOfBoundsException, fewer than three parts throws, and parts after the third are
     * dropped.
     */
    public String setup_date(String date){
        String[]newStr=date.split("-");
        String[] monthArray = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        int month=Integer.parseInt(newStr[0]);
        return monthArray[month-1]+"-"+newStr[1]+"-"+newStr[2];
    }
}
