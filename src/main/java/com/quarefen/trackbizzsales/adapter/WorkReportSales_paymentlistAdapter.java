/*
 * Shows payment entries for a work report from five parallel lists: name id, name, price, quantity
 * and source id. The name list sets the row count. getView inflates a new
 * single_row_workreport_sales row per call and logs each row's name id. It fills tv_1 to tv_4 with
 * name, name id, quantity and price. The source id list is stored but not displayed.
 */
package com.quarefen.trackbizzsales.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarefen.trackbizzsales.R;

import java.util.ArrayList;

public class WorkReportSales_paymentlistAdapter extends BaseAdapter {
    /**
     * Static, so every instance uses the inflater from the most recently built one.
     */
    private static LayoutInflater inflater = null;
    ArrayList<String> Soucrid;
    ArrayList<String> Nameid;
    ArrayList<String> Name;
    ArrayList<String> Quantity;
    ArrayList<String> Price;
    Context context;

    /**
     * The arguments are name id, name, price, quantity, source id. All are ArrayList<String>, so a
     * swapped order still compiles.
     */
    public WorkReportSales_paymentlistAdapter(Context mcontext, ArrayList<String> nameid, ArrayList<String> name,
                                              ArrayList<String> price, ArrayList<String> quantity,ArrayList<String> sourceid) {

        Nameid = nameid;
        Name = name;
        Price = price;
        Quantity = quantity;
        Soucrid = sourceid;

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
        // Only the name list is counted. The name id, quantity and price lists must be at least as
        // long.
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

        // Logs the name id under the tag "adapter" for each row that is built.
        Log.i("adapter",Nameid.get(position));
        holder.tv_id.setText(Name.get(position));
        holder.tv_name.setText(Nameid.get(position));
        // Quantity goes into tv_3 and price into tv_4, the reverse of the lead list adapter.
        holder.tv_price.setText(Quantity.get(position));
        holder.tv_quantity.setText(Price.get(position));

        return rowView;
    }




}
