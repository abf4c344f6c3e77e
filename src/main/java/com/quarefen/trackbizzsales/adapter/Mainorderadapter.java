/*
 * Shows one order per row from four parallel lists: order, date, customer name and amount. The
 * order list sets the row count. getView inflates a new single_row_mainorder row on every call and
 * copies the entries at that position into the row's four text views. For the date it keeps only
 * the part before the first whitespace.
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

public class Mainorderadapter extends BaseAdapter {
    /**
     * Static and shared by all instances. Each constructor call replaces it with an inflater from
     * the newest context.
     */
    private static LayoutInflater inflater = null;
    ArrayList<String> Order1;
    ArrayList<String> date1;
    ArrayList<String> customername1;
    ArrayList<String> amount1;
    Context context;

    public Mainorderadapter(Context mcontext, ArrayList<String> Order11,ArrayList<String> date11,
                            ArrayList<String> customername11,  ArrayList<String> amount11) {

        Order1 = Order11;
        date1 = date11;
        customername1 = customername11;
        amount1 = amount11;


        context = mcontext;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * As bound in getView, tv_name receives the date, tv_price the customer name and tv_quantity
     * the amount, whatever the field names suggest.
     */
    public class Holder {
        TextView tv_id;
        TextView tv_name;
        TextView tv_price;
        TextView tv_quantity;
    }

    @Override
    public int getCount() {
        // The date, customer and amount lists must be at least this long, or getView throws
        // IndexOutOfBoundsException.
        return Order1.size();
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
        View rowView = inflater.inflate(R.layout.single_row_mainorder, null);
        holder.tv_id = (TextView) rowView.findViewById(R.id.Order);
        holder.tv_name = (TextView) rowView.findViewById(R.id.Date23);
        holder.tv_price = (TextView) rowView.findViewById(R.id.customername);
        holder.tv_quantity = (TextView) rowView.findViewById(R.id.amount23);
        holder.tv_id.setText(Order1.get(position));
        // Splits on runs of whitespace and shows token 0. A value like "<date> <time>" shows only
        // the date part, and a value with no whitespace is shown whole.
        String[] splited = date1.get(position).split("\\s+");
        holder.tv_name.setText(splited[0]);
        holder.tv_price.setText(customername1.get(position));
        holder.tv_quantity.setText(amount1.get(position));

        return rowView;
    }




}
