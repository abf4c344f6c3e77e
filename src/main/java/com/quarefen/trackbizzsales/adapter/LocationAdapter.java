/*
 * Feeds a list view with one row per visit, built from four parallel string lists that must line
 * up by index. The date list sets the row count, and getView reads the same position from every
 * list. Each getView call inflates a new location_list_item row and fills its text views. The name
 * view is hidden when its entry is empty, and the place is cut at its first comma. setup_date is a
 * separate helper that turns a date string that starts with a month number into one that starts
 * with a three-letter month name.
 */
package com.quarefen.trackbizzsales.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarefen.trackbizzsales.R;

import java.util.ArrayList;

public class LocationAdapter extends BaseAdapter {
    /**
     * Static, so every instance of this adapter shares one inflater, and each constructor call
     * replaces it with one from the newest context.
     */
    private static LayoutInflater inflater = null;
    /**
     * Parallel lists: index i of each describes the same row. The place, time and name lists must
     * be at least as long as the date list, or getView throws IndexOutOfBoundsException.
     */
    ArrayList<String> Date;
    ArrayList<String> Place;
    ArrayList<String> Name;
    ArrayList<String> Time;
    Context context;
    /**
     * Compared in getView with equals, so a null value passed to the constructor makes getView
     * throw NullPointerException.
     */
    String type = "";

    public LocationAdapter(Context mcontext, ArrayList<String> prgmDateList, ArrayList<String> prgmPlaceList,
                           ArrayList<String> prgmTimeList,  ArrayList<String> prgmNameList,String type) {

        Date = prgmDateList;
        Place = prgmPlaceList;
        Name = prgmNameList;
        Time = prgmTimeList;
        this.type = type;
        context = mcontext;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Groups the four text views found in one row. getView builds a fresh one per call and does
     * not keep it.
     */
    public class Holder {
        TextView tv_date;
        TextView tv_place;
        TextView tv_name;
        TextView tv_time;
    }

    @Override
    public int getCount() {
        // The row count comes from the date list alone.
        return Date.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row's strings.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView = inflater.inflate(R.layout.location_list_item, null);
        holder.tv_date = (TextView) rowView.findViewById(R.id.Date);
        holder.tv_place = (TextView) rowView.findViewById(R.id.Place);
        holder.tv_name = (TextView) rowView.findViewById(R.id.Name);
        holder.tv_time = (TextView) rowView.findViewById(R.id.Time);
        if(type.equals("work_report"))
        {
            holder.tv_date.setText(Date.get(position));
        }else {
            holder.tv_date.setText(Date.get(position));
        }
        holder.tv_place.setText(Place.get(position));
        holder.tv_time.setText(Time.get(position));

        // An empty name sets GONE, so the view takes no space in the row; any other text is shown
        // with VISIBLE.
        if(!Name.get(position).equals(""))
        {
            holder.tv_name.setVisibility(View.VISIBLE);
            holder.tv_name.setText(Name.get(position));
        }
        else {
            holder.tv_name.setVisibility(View.GONE);
        }
        // Show only the part of the place before the first comma
        if (Place.get(position).contains(",")){

            // This overwrites the full place set above. For "Dock 4, North Yard" the split gives
            // ["Dock 4", " North Yard"], and only "Dock 4" is shown. A place that starts with a
            // comma shows an empty string.
            String[] str_array = Place.get(position).toString().split(",");

            String new_loc = str_array[0];

            holder.tv_place.setText(new_loc);
        }
        else {
            holder.tv_place.setText(Place.get(position));
        }

        return rowView;
    }

    /**
     * Splits on "-" and reads field 0 as a month number from 1 to 12. The month picks the matching
     * name from monthArray, and fields 1 and 2 are kept as given, so "3-x-y" becomes "Mar-x-y". A
     * non-numeric month throws NumberFormatException. A month outside 1..12, or fewer than three
     * fields, throws ArrayIndexOutOfBoundsException.
     */
    public String setup_date(String date) {
        String[] newStr = date.split("-");
        Log.i("dateee",""+newStr);
        String[] monthArray = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

        int month = Integer.parseInt(newStr[0]);
        return monthArray[month-1]+"-"+newStr[1]+"-"+newStr[2];

    }

}
