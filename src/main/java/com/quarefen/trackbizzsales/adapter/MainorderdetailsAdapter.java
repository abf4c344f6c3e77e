/*
 * Shows the line items of one order, one per row, from six parallel string lists: brand, category,
 * item, price, total and quantity. The brand list sets the row count, and every other list must be
 * at least as long. getView inflates a new single_row_ordermainview row on each call and copies
 * the value at that position from each list into the text view of the same meaning. The total goes
 * into the view with id tv_net.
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

public class MainorderdetailsAdapter extends BaseAdapter {
    /**
     * Static, so all instances share it, and the latest constructor call sets it from its context.
     */
    private static LayoutInflater inflater = null;
    ArrayList<String> brand;
    ArrayList<String> category;
    ArrayList<String> price;
    ArrayList<String> Quantity;
    ArrayList<String> Total;
    ArrayList<String> item;
    Context context;

    /**
     * The argument order is brand, category, item, price, total, quantity. Every argument is
     * ArrayList<String>, so a swapped pair compiles and simply shows the wrong column.
     */
    public MainorderdetailsAdapter(Context mcontext, ArrayList<String> brand1,ArrayList<String> category1,
                                   ArrayList<String> item1,  ArrayList<String> price1,  ArrayList<String> total1,
                                   ArrayList<String> quantity1) {

        brand = brand1;
        category = category1;
        price = price1;
        Quantity = quantity1;
        Total = total1;
        item = item1;

        context = mcontext;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public class Holder {
        TextView tv_brand;
        TextView tv_category;
        TextView tv_price;
        TextView tv_quantity;
        TextView tv_total;
        TextView tv_item;
    }

    @Override
    public int getCount() {
        // Only brand is counted. A shorter list elsewhere throws IndexOutOfBoundsException in
        // getView.
        return brand.size();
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
        View rowView = inflater.inflate(R.layout.single_row_ordermainview, null);
        holder.tv_brand = (TextView) rowView.findViewById(R.id.tv_brand);
        holder.tv_category = (TextView) rowView.findViewById(R.id.tv_category);
        holder.tv_price = (TextView) rowView.findViewById(R.id.tv_price);
        holder.tv_quantity = (TextView) rowView.findViewById(R.id.tv_quantity);
        // The total is shown in the view with id tv_net.
        holder.tv_total = (TextView) rowView.findViewById(R.id.tv_net);
        holder.tv_item = (TextView) rowView.findViewById(R.id.tv_item);
        holder.tv_brand.setText(brand.get(position));
        holder.tv_category.setText(category.get(position));
        holder.tv_price.setText(price.get(position));
        holder.tv_quantity.setText(Quantity.get(position));
        holder.tv_total.setText(Total.get(position));
        holder.tv_item.setText(item.get(position));

        return rowView;
    }




}
