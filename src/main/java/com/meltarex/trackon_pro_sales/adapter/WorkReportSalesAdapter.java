/*
 * Shows work-report sales rows in the single_row_workreport_sales layout from four parallel string
 * lists, one row per index of the name list. getView fills the text views tv_1 to tv_4 in a fixed
 * order that does not follow the holder field names. Each call inflates a new row and reads the
 * same index from each list.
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

public class WorkReportSalesAdapter extends BaseAdapter{
	ArrayList<String> Nameid;	 
	 ArrayList<String> Name;	 
	 ArrayList<String> Price;
     ArrayList<String> Quantity;
     ArrayList<String> Total;

    Context context;	 
    private static LayoutInflater inflater = null;	 

    /**
     * Lists are stored by position: price becomes Price and quantity becomes Quantity.
     */
    public WorkReportSalesAdapter(Context mcontext, ArrayList<String> nameid, ArrayList<String> name, ArrayList<String> price, ArrayList<String> quantity) {
        this.Nameid = nameid;
        this.Name = name;
        this.Price = price;
        this.Quantity = quantity;

        context = mcontext;	
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
    }	
	 @Override
    public int getCount() {
        // The row count comes from the name list; the id, price and quantity lists must be at
        // least as long.
        return Name.size();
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
		 TextView tv_id;
	     TextView tv_name;        
	     TextView tv_price;
	     TextView tv_quantity;

	 }	 
	 @Override    
	 public View getView(int position, View convertView, ViewGroup parent) {
		 // A new row is built on each call, with no reuse of convertView.
		 Holder holder = new Holder();
	         
		 View rowView;        
		 rowView = inflater.inflate(R.layout.single_row_workreport_sales, null);
	         
		 holder.tv_id = (TextView) rowView.findViewById(R.id.tv_1);
		 holder.tv_name = (TextView) rowView.findViewById(R.id.tv_2);
		 holder.tv_price = (TextView) rowView.findViewById(R.id.tv_3);
		 holder.tv_quantity = (TextView) rowView.findViewById(R.id.tv_4);

	         
		 // Screen order is tv_1 id, tv_2 quantity, tv_3 name and tv_4 price, whatever the holder
		 // fields are called. Changes to the layout or to these lines must keep that mapping in
		 // step.
		 holder.tv_id.setText(Nameid.get(position));
		 holder.tv_name.setText(Quantity.get(position)); 
		 holder.tv_price.setText(Name.get(position));
		 holder.tv_quantity.setText(Price.get(position));

	         
		 return rowView;    
	}
}
