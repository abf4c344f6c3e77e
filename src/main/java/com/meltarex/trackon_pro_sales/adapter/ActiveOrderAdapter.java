/*
 * Shows order lines in a ListView: each row displays the id, name, price, quantity and total found
 * at the same index of five parallel string lists. The row count comes from Name, so the other
 * four lists need at least as many entries. Values are displayed exactly as given, with no
 * arithmetic on price, quantity or total.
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

public class ActiveOrderAdapter extends BaseAdapter {
    Context context;
    ArrayList<String>Name;
    ArrayList<String>Price;
    ArrayList<String>Total;
    ArrayList<String>Quantity;
    ArrayList<String>Nameid;
    /**
     * Static, so each new adapter replaces the inflater for all instances.
     */
    private static LayoutInflater inflater=null;
    /**
     * The parameter order is id, name, price, quantity, total. Passing two lists swapped puts data
     * in the wrong columns without any error.
     */
    public ActiveOrderAdapter(Context mcontext,
                              ArrayList<String> nameid,
                              ArrayList<String> name,
                              ArrayList<String> price,
                              ArrayList<String> quantity,
                              ArrayList<String> total){

        Nameid=nameid;
        Name=name;
        Price=price;
        Quantity=quantity;
        Total=total;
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
        // A new row is inflated each call. The holder is never attached to the row, so it only
        // groups the lookups for this call.
        rowView = inflater.inflate(R.layout.single_row_activeorders, null);

        holder.tv_id=(TextView) rowView.findViewById(R.id.Nameid);
        holder.tv_name=(TextView) rowView.findViewById(R.id.Name1);
        holder.tv_price=(TextView) rowView.findViewById(R.id.price);
        holder.tv_quantity=(TextView) rowView.findViewById(R.id.quantity);
        holder.tv_total=(TextView) rowView.findViewById(R.id.total);

        // For position 2, every field reads index 2 of its own list, for example Nameid.get(2) and
        // Total.get(2).
        holder.tv_id.setText(Nameid.get(position));
        holder.tv_name.setText(Name.get(position));
        holder.tv_price.setText(Price.get(position));
        holder.tv_quantity.setText(Quantity.get(position));
        holder.tv_total.setText(Total.get(position));
        return rowView;
    }


    public class Holder
    {

        TextView tv_name,tv_price,tv_id,tv_quantity,tv_total;
    }


}
