/*
 * Shows work report rows in a list view from parallel string lists that the adapter holds by
 * reference. The size of the date list sets the row count. Each row is inflated from a layout, and
 * its four text views are filled from the same index in the date, log number, status and customer
 * name lists.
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

public class WorkreportAdapter extends BaseAdapter {

    ArrayList<String> Logno;
    ArrayList<String> date;
    ArrayList<String> Status;
    ArrayList<String> Customername;
    ArrayList<String> ID;
    Context context;
    /**
     * The field is static, so every instance of this adapter uses the inflater set by the most
     * recent constructor call.
     */
    private static LayoutInflater inflater = null;

    public WorkreportAdapter(Context mcontext, ArrayList<String> loglist, ArrayList<String> datelist, ArrayList<String> statuslist, ArrayList<String> customernamelist, ArrayList<String> IDList) {
        Logno = loglist;
        date = datelist;
        Status = statuslist;
        Customername = customernamelist;
        ID = IDList;

        context = mcontext;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Only the date list sets the row count, so the log number, status and name lists must
        // each be at least this long or getView throws at the first missing index.
        return date.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, and not the row's data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Groups the four views of one row while it is filled; the holder is not stored on the row.
     */
    public class Holder {
        TextView tv_date, tv_logno, tv_status, tv_customer;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView;

        // A fresh row is inflated on each call and convertView is not consulted; with a null
        // parent, the root layout parameters from the XML are not applied.
        rowView = inflater.inflate(R.layout.single_row_workreport, null);
        holder.tv_date = (TextView) rowView.findViewById(R.id.Date);
        holder.tv_logno = (TextView) rowView.findViewById(R.id.Logno);
        holder.tv_status = (TextView) rowView.findViewById(R.id.status);
        holder.tv_customer = (TextView) rowView.findViewById(R.id.Name);

        holder.tv_date.setText(date.get(position));
        holder.tv_logno.setText(Logno.get(position));
        holder.tv_status.setText(Status.get(position));
        holder.tv_customer.setText(Customername.get(position));

        return rowView;
    }

}
