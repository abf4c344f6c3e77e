/*
 * Shows work-report log rows (date, log number, status, customer name) from parallel string lists
 * in the single_row_workreport layout, one row per index of the date list. Values are shown
 * unchanged. The ID list is stored but not displayed.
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

public class WorkreportAdapter extends BaseAdapter{
	ArrayList<String> Logno;	 
	 ArrayList<String> date;	 
	 ArrayList<String> Status;
     ArrayList<String> Customername;
     ArrayList<String> ID;

    Context context;	 
    private static LayoutInflater inflater = null;	 

    public WorkreportAdapter(Context mcontext, ArrayList<String> logList, ArrayList<String> dateList, ArrayList<String> statuslist, ArrayList<String> customernamelist, ArrayList<String> IDList) {
        this.Logno = logList;
        this.date = dateList;
        this.Status = statuslist;
        this. Customername = customernamelist;
        this.ID = IDList;

        context = mcontext;	
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
    }	
	 @Override
    public int getCount() {
        // The row count comes from the date list; the log, status and customer lists must be at
        // least as long.
        return date.size();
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
	     TextView tv_logno;        
	     TextView tv_status;
	     TextView tv_customer;

	 }	 
	 @Override    
	 public View getView(int position, View convertView, ViewGroup parent) {
		 // A new row is inflated each call and convertView is not reused.
		 Holder holder = new Holder();
	         
		 View rowView;        
		 rowView = inflater.inflate(R.layout.single_row_workreport, null);
	         
		 holder.tv_date = (TextView) rowView.findViewById(R.id.Date);
		 holder.tv_logno = (TextView) rowView.findViewById(R.id.Logno);
		 holder.tv_status = (TextView) rowView.findViewById(R.id.status);
		 holder.tv_customer = (TextView) rowView.findViewById(R.id.Name);

	         	 
		 // Each value goes to the view whose layout id matches: Date, Logno, status and Name, the
		 // last holding the customer name.
		 holder.tv_date.setText(date.get(position));
		 holder.tv_logno.setText(Logno.get(position)); 
		 holder.tv_status.setText(Status.get(position));
		 holder.tv_customer.setText(Customername.get(position));

	         
		 return rowView;    
	}
}
