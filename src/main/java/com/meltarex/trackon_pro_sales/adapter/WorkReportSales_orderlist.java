/*
 * Shows order rows in the single_row_workreport_sales layout from four parallel string lists, one
 * row per index of the name list. Before display, getView shortens the quantity value to its first
 * whitespace-separated token. It then places id, quantity, name and price in tv_1 to tv_4.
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

public class WorkReportSales_orderlist extends BaseAdapter{
	ArrayList<String> Nameid;	 
	 ArrayList<String> Name;	 
	 ArrayList<String> Price;
     ArrayList<String> Quantity;
     ArrayList<String> Total;

    Context context;	 
    private static LayoutInflater inflater = null;	 

    public WorkReportSales_orderlist(Context mcontext, ArrayList<String> orderidlist, ArrayList<String> namelist, ArrayList<String> pricelist, ArrayList<String> quantitylist) {
        this.Nameid = orderidlist;
        this.Name = namelist;
        this.Price = pricelist;
        this.Quantity = quantitylist;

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
		 // A new row is inflated on each call; convertView is ignored.
		 Holder holder = new Holder();
	         
		 View rowView;        
		 rowView = inflater.inflate(R.layout.single_row_workreport_sales, null);
	         
		 holder.tv_id = (TextView) rowView.findViewById(R.id.tv_1);
		 holder.tv_name = (TextView) rowView.findViewById(R.id.tv_2);
		 holder.tv_price = (TextView) rowView.findViewById(R.id.tv_3);
		 holder.tv_quantity = (TextView) rowView.findViewById(R.id.tv_4);

		 	final String qty;
		 	String input=Quantity.get(position);
			// A quantity of "5 kg" displays as "5". A value with leading whitespace gives an empty
			// first token, and a null entry would throw here.
			final String[] splited = input.split("\\s+");

			// only the first whitespace-separated token is shown
			qty= splited[0];

		 // Screen order is tv_1 order id, tv_2 trimmed quantity, tv_3 name and tv_4 price, not the
		 // order the holder names suggest.
		 holder.tv_id.setText(Nameid.get(position));
		 holder.tv_name.setText(qty);
		 holder.tv_price.setText(Name.get(position));
		 holder.tv_quantity.setText(Price.get(position));

	         
		 return rowView;    
	}
}
