/*
 * Lists location records, one row per Date entry, showing date, time, place and an optional name.
 * When the report type is "work_report" the date is shown as given. For any other type, setup_date
 * turns the leading month number into a month name. The place is cut at its first comma, and the
 * name view is hidden when the name is empty.
 */
package com.meltarex.trackon_pro_sales.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltarex.trackon_pro_sales.R;

import java.util.ArrayList;

public class LocationAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> Date;
    ArrayList<String> Time;
    ArrayList<String> Place;
    ArrayList<String> Name;
    /**
     * Replaced by reportType in the constructor. A null reportType would make type.equals throw in
     * getView.
     */
    String type="";
    private static LayoutInflater inflater=null;
    /**
     * The parameter order is date, place, time, name, then the report type.
     */
    public LocationAdapter(Context mcontext,
                          ArrayList<String> prgmDateList,ArrayList<String> prgmPlaceList,ArrayList<String> prgmTimeList,ArrayList<String> prgmNameList,String reportType){

        Date=prgmDateList;
        Place=prgmPlaceList;
        Name=prgmNameList;
        Time=prgmTimeList;
        type=reportType;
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
        rowView = inflater.inflate(R.layout.location_list_item, null);

        holder.tv_date=(TextView) rowView.findViewById(R.id.Date);
        holder.tv_place=(TextView) rowView.findViewById(R.id.Place);
        holder.tv_name=(TextView)rowView.findViewById(R.id.Name);
        holder.tv_time=(TextView)rowView.findViewById(R.id.Time);

        if(type.equals("work_report")){
            holder.tv_date.setText(Date.get(position));
        }else {
            holder.tv_date.setText(setup_date(Date.get(position)));
        }
        // This text is overwritten by the comma check below, which decides the place shown.
        holder.tv_place.setText(Place.get(position));
        holder.tv_time.setText(Time.get(position));
        // Only an exactly empty name hides the view. GONE also removes its space, so rows without
        // a name are shorter.
        if(!Name.get(position).equals("")){
            holder.tv_name.setVisibility(View.VISIBLE);
            holder.tv_name.setText(Name.get(position));

        }else{
            holder.tv_name.setVisibility(View.GONE);
        }
        // For example, "Sector 5, Town" is shown as "Sector 5".
        if(Place.get(position).contains(",")) {
            String[] str_array = Place.get(position).toString().split(",");
            String new_loc = str_array[0];
            holder.tv_place.setText(new_loc);
        }else{
            holder.tv_place.setText(Place.get(position));
        }
        return rowView;
    }


    public class Holder
    {

        TextView tv_date,tv_time,tv_place,tv_name;
    }

    /**
     * Same month-first rule as AttendenceAdapter: "12-1-7" becomes "Dec-1-7". The log prints the
     * array's default identity string, not its parts.
     */
    public String setup_date(String date){
        String[]newStr=date.split("-");
        Log.i("dateee",""+newStr);
        String[] monthArray = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        int month=Integer.parseInt(newStr[0]);
        return monthArray[month-1]+"-"+newStr[1]+"-"+newStr[2];
    }
}
