/*
 * Shows order lines for a work report from four parallel lists: name id, name, price and quantity.
 * The name list sets the row count. getView inflates a new single_row_workreport_sales row per
 * call. It fills tv_1 to tv_4 with name id, the first whitespace token of the quantity, name and
 * price.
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

public class WorkReportSales_orderlist extends BaseAdapter {
    /**
     * Static and shared across instances. The latest constructor call sets it.
     */
    private static LayoutInflater inflater = null;
    ArrayList<String> Total;
    ArrayList<String> Nameid;
    ArrayList<String> Name;
    ArrayList<String> Price;
    ArrayList<String> Quantity;
    Context context;

    /**
     * The arguments are name id, name, price, quantity. The last one is split on whitespace in
     * getView.
     */
    public WorkReportSales_orderlist(Context mcontext, ArrayList<String> nameid,ArrayList<String> name,
                                     ArrayList<String> price,  ArrayList<String> quantity) {

        Nameid = nameid;
        Name = name;
        Price = price;
        Quantity = quantity;


        context = mcontext;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public class Holder {
        TextView tv_id;
        TextView tv_name;
        TextView tv_price;
        TextView tv_quantity;
    }

    @Override
    public int getCount() {
        // The count comes from the name list, so the quantity, price and name id lists must be at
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView = inflater.inflate(R.layout.single_row_workreport_sales, null);
        holder.tv_id = (TextView) rowView.findViewById(R.id.tv_1);
        holder.tv_name = (TextView) rowView.findViewById(R.id.tv_2);
        holder.tv_price = (TextView) rowView.findViewById(R.id.tv_3);
        holder.tv_quantity = (TextView) rowView.findViewById(R.id.tv_4);
        // Splits on runs of whitespace and keeps token 0, so "<value> <rest>" shows only
        // "<value>". A value with leading whitespace shows an empty string.
        String[] splited = Quantity.get(position).split("\\s+");

        holder.tv_id.setText(Nameid.get(position));
        holder.tv_name.setText(splited[0]);
        holder.tv_price.setText(Name.get(position));
        holder.tv_quantity.setText(Price.get(position));

        return rowView;
    }




}
