/*
 * Shows attendance-style rows from five parallel lists: date, place, status, time and id. The date
 * list sets the row count. getView inflates a new attendence_list_item row on every call. It shows
 * only the first whitespace-separated token of the date and maps the status strings "true" and
 * "false" to readable labels. The id list is stored but not read by getView.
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

public class TravelClaimAdapter extends BaseAdapter {
    /**
     * Static, so the most recent constructor's inflater is used by every instance.
     */
    private static LayoutInflater inflater = null;
    ArrayList<String> Date;
    ArrayList<String> Place;
    ArrayList<String> Status;
    ArrayList<String> Time;
    /**
     * Kept for callers. getView does not read it.
     */
    ArrayList<String> ID;
    Context context;

    public TravelClaimAdapter(Context mcontext, ArrayList<String> prgmDateList, ArrayList<String> prgmPlaceList,
                              ArrayList<String> prgmStatusList,  ArrayList<String> prgmTimeList, ArrayList<String> prgmIDList) {

        Date = prgmDateList;
        Place = prgmPlaceList;
        Status = prgmStatusList;
        Time = prgmTimeList;
        ID = prgmIDList;
        context = mcontext;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public class Holder {
        TextView tv_date;
        TextView tv_place;
        TextView tv_status;
        TextView tv_time;
    }

    @Override
    public int getCount() {
        // Only the date list is counted. The place, status and time lists must be at least this
        // long.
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
        Holder holder = new Holder();
        View rowView = inflater.inflate(R.layout.attendence_list_item, null);
        holder.tv_date = (TextView) rowView.findViewById(R.id.Date);
        holder.tv_place = (TextView) rowView.findViewById(R.id.Place);
        holder.tv_status = (TextView) rowView.findViewById(R.id.Status);
        holder.tv_time = (TextView) rowView.findViewById(R.id.Hours);
        String date = Date.get(position);
        // Splits on runs of whitespace and keeps token 0, so "<day> <time>" shows just the day
        // part.
        String[] parts = date.split("\\s+");
        String date1 = parts[0];
        holder.tv_date.setText(date1);
        holder.tv_time.setText(Time.get(position));
        // Exact, case-sensitive match. "true" becomes "present" and "false" becomes "punched in",
        // while any other value, such as "True", is shown unchanged.
        if (Status.get(position).equals("true")) {
            holder.tv_status.setText("present");
        } else if (Status.get(position).equals("false")) {
            holder.tv_status.setText("punched in");
        } else {
            holder.tv_status.setText(Status.get(position));
        }
        holder.tv_place.setText(Place.get(position));

        return rowView;
    }

}
