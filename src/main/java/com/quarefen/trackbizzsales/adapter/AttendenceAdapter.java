/*
 * Renders attendance rows from parallel date, place, status, time and id lists. It turns the
 * status flag into readable text and trims the place to its first comma-separated part. getCount
 * follows the date list, and getView reads the same index from the date, time, status and place
 * lists, so those lists must line up. setup_date turns a month-first, dash-separated date into one
 * that starts with a month abbreviation.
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

public class AttendenceAdapter extends BaseAdapter {
	Context context;
	
	ArrayList<String> Date;
	ArrayList<String> Place;
	ArrayList<String> Status;
    ArrayList<String> Time;
	ArrayList<String> ID;
    private static LayoutInflater inflater=null;
    public AttendenceAdapter(Context mcontext, ArrayList<String> prgmDateList, ArrayList<String> prgmPlaceList,
                             ArrayList<String> prgmStatusList, ArrayList<String> prgmTimeList, ArrayList<String> prgmIDList) {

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
    public class Holder
    {
        TextView tv_date;
        TextView tv_place;
        TextView tv_status;
        TextView tv_time;
        
        
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	Holder holder=new Holder();
            // A new attendance_list_item row is inflated on each call, and convertView is not
            // read.
            View rowView = inflater.inflate(R.layout.attendence_list_item, null);
        
        holder.tv_date=(TextView) rowView.findViewById(R.id.Date);
        holder.tv_place=(TextView) rowView.findViewById(R.id.Place);
        holder.tv_status=(TextView) rowView.findViewById(R.id.Status);
        holder.tv_time=(TextView) rowView.findViewById(R.id.Hours);


        holder.tv_date.setText(Date.get(position));
        holder.tv_time.setText((Time.get(position)));
        // The stored status is a string flag: exactly "true" shows Present, exactly "false" shows
        // Punched in, and anything else, such as "Absent", is shown unchanged. The match is
        // case-sensitive, so "True" falls to the last branch.
        if (Status.get(position).equals("true")){

            holder.tv_status.setText("Present");
        }
        else if (Status.get(position).equals("false")){

            holder.tv_status.setText("Punched in");
        }
        else
        {
            holder.tv_status.setText(Status.get(position));
        }
        // Show only the first part of a comma-separated place
        if (Place.get(position).contains(",")){
            // Example: "Block A, Sector 5, North" splits into three parts and only "Block A" is
            // displayed; a place without a comma is shown whole.
            String[] new_loc1 = Place.get(position).toString().split(",");

            String new_loc = new_loc1[0];
            holder.tv_place.setText(new_loc);
        }else {
            holder.tv_place.setText(Place.get(position));
        }


        return rowView;
    }

    public String setup_date(String date_outs) {

        // Expects month-first input with at least three dash-separated parts: "03-14-2021" parses
        // month 3, picks MONTHS[2] = "Mar" and returns "Mar-14-2021". A month outside 1 to 12
        // indexes past the array and throws, and a non-numeric month throws NumberFormatException.
        String[] newStr=date_outs.split("-");
        String date_st = "",sMonth = "";
        String[] MONTHS ={"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
        int month = Integer.parseInt(newStr[0]);
        sMonth =MONTHS[month-1];
        date_st=sMonth+"-"+newStr[1]+"-"+newStr[2];


        return date_st;
    }
}
