/*
 * Backs a list of active order lines. Five parallel string lists (id, name, price, quantity,
 * total) are held as given, and getView takes the entry at one index from each to fill the five
 * TextViews of a single_row_activeorders row. The row count is the name list's size, so the other
 * four lists must be at least that long for every row to render.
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

public class ActiveOrderAdapter extends BaseAdapter {
Context context;
	
	ArrayList<String> Name;
	ArrayList<String> Nameid;
	ArrayList<String> Price;
	ArrayList<String> Quantity;
	ArrayList<String> Total;
	private static LayoutInflater inflater=null;
	/**
	 * The lists are kept by reference, not copied, so a change made to them later shows only after
	 * the adapter is queried again, for example after notifyDataSetChanged.
	 */
	public ActiveOrderAdapter(Context mcontext, ArrayList<String> nameid1, ArrayList<String> name1,
			ArrayList<String> price1, ArrayList<String> quantity1, ArrayList<String> total1) {

		Nameid=nameid1;
		Name=name1;
        Price=price1;
		Quantity=quantity1;
		Total=total1;
		
		context=mcontext;
        inflater = ( LayoutInflater )context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return Name.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives back the position itself, so getItem(2) yields 2, not an order line.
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
        TextView tv_total;
        
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	Holder holder=new Holder();
        View rowView;
                
        // Each call inflates a fresh row with a null parent; the Holder is local and only groups
        // the views for this one fill.
        rowView = inflater.inflate(R.layout.single_row_activeorders, null);
        holder.tv_id=(TextView) rowView.findViewById(R.id.Nameid);
        holder.tv_name=(TextView) rowView.findViewById(R.id.Name1);
        holder.tv_price=(TextView) rowView.findViewById(R.id.price);
        holder.tv_quantity=(TextView) rowView.findViewById(R.id.quantity);
        holder.tv_total=(TextView) rowView.findViewById(R.id.total);
        
        holder.tv_id.setText(Nameid.get(position));
        holder.tv_name.setText(Name.get(position));
        holder.tv_price.setText(Price.get(position));
        holder.tv_quantity.setText(Quantity.get(position));
        holder.tv_total.setText(Total.get(position));
        
        return rowView;
    }

}
