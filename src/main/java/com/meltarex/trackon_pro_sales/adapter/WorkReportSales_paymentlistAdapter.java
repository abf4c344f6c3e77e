/*
 * Shows payment rows in the single_row_workreport_sales layout from parallel string lists, one row
 * per index of the name list. Each getView call inflates a new row, logs the payment id under the
 * tag "adapter" and fills tv_1 to tv_4 with name, payment id, quantity and price in that order.
 * The source id list is stored but not shown.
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

public class WorkReportSales_paymentlistAdapter extends BaseAdapter{
	ArrayList<String> Nameid;	 
	 ArrayList<String> Name;	 
	 ArrayList<String> Price;
     ArrayList<String> Quantity;
     ArrayList<String> Soucrid;
     

    Context context;	 
    private static LayoutInflater inflater = null;	 

    public WorkReportSales_paymentlistAdapter(Context mcontext, ArrayList<String> paymentidlist, ArrayList<String> namelist, ArrayList<String> pricelist, ArrayList<String> quantitylist, ArrayList<String> sourceidlist) {
        this.Nameid = paymentidlist;
        this.Name = namelist;
        this.Price = pricelist;
        this.Quantity = quantitylist;
        this. Soucrid = sourceidlist;

        context = mcontext;	
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
    }	
	 @Override
    public int getCount() {
        // The row count follows the name list, so the payment id, price and quantity lists must be
        // at least as long.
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
		 Holder holder = new Holder();
	         
		 View rowView;        
		 // The layout is shared with the other work-report adapters, so its four text views carry
		 // different data per adapter.
		 rowView = inflater.inflate(R.layout.single_row_workreport_sales, null);
	         
		 holder.tv_id = (TextView) rowView.findViewById(R.id.tv_1);
		 holder.tv_name = (TextView) rowView.findViewById(R.id.tv_2);
		 holder.tv_price = (TextView) rowView.findViewById(R.id.tv_3);
		 holder.tv_quantity = (TextView) rowView.findViewById(R.id.tv_4);

				 // Logged once per row drawn, including each time a row scrolls back into view.
				 Log.i("adapter",Nameid.get(position));

				 // Name goes to tv_1 and the payment id to tv_2, the reverse of the lead list
				 // adapter, and quantity precedes price.
				 holder.tv_id.setText(Name.get(position));
				 holder.tv_name.setText( Nameid.get(position));
				 holder.tv_price.setText(Quantity.get(position));
				 holder.tv_quantity.setText(Price.get(position));

		 return rowView;    
	}
}
