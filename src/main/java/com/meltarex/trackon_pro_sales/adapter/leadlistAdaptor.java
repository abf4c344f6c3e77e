/*
 * Shows lead rows (date, place, status, time) in the attendence_list_item layout from parallel
 * string lists, one row per index of the date list. getView maps the status strings "true" and
 * "false" to labels and keeps only the text before the first comma in the place. The ID list is
 * stored but not shown.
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

public class leadlistAdaptor extends BaseAdapter{
	ArrayList<String> Date;	 
	 ArrayList<String> Place;	 
	 ArrayList<String> Status;
     ArrayList<String> Time;
     ArrayList<String> ID;

    Context context;	 
    private static LayoutInflater inflater = null;	 

    public leadlistAdaptor(Context mcontext, ArrayList<String> prgmDateList, ArrayList<String> prgmPlaceList, ArrayList<String> prgmStatusList, ArrayList<String> prgmTimeList, ArrayList<String> prgmIDList) {
        this.Date = prgmDateList;
        this.Place = prgmPlaceList;
        this.Status = prgmStatusList;
        this. Time = prgmTimeList;
        this.ID = prgmIDList;

        context = mcontext;	
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
    }	
	 @Override
    public int getCount() {
        // The row count comes from the date list; the place, status and time lists must be at
        // least as long.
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
		 Holder holder = new Holder();
	         
		 View rowView;        
		 // Shares its row layout with TravelClaimAdapter and inflates a new row per call.
		 rowView = inflater.inflate(R.layout.attendence_list_item, null);
	         
		 holder.tv_date = (TextView) rowView.findViewById(R.id.Date);
		 holder.tv_place = (TextView) rowView.findViewById(R.id.Place);
		 holder.tv_status = (TextView) rowView.findViewById(R.id.Status);
		 holder.tv_time = (TextView) rowView.findViewById(R.id.Hours);

		 // Case-sensitive: "true" shows "present" and "false" shows "punched in", while any other
		 // text, such as "TRUE" or "closed", is shown as given.
		 if(Status.get(position).equals("true")){
			 holder.tv_status.setText("present");
		 }else if(Status.get(position).equals("false")) {
			 holder.tv_status.setText("punched in");
		 }else {
			 holder.tv_status.setText(Status.get(position));
		 }

		 // "Main Road, North" displays as "Main Road"; a place without a comma is shown whole.
		 if(Place.get(position).contains(",")) {
			 final String str_array[]  = Place.get(position).toString().split(",");
			 String new_loc=str_array[0];
			 holder.tv_place.setText(new_loc);
		 }else{
			 holder.tv_place.setText(Place.get(position));
		 }
		 // The date is shown whole, without the first-token trimming that TravelClaimAdapter
		 // applies.
		 holder.tv_date.setText(Date.get(position));
		  holder.tv_time.setText(Time.get(position));

		 return rowView;    
	}
}
