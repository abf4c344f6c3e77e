/*
 * Shows work report rows in an Android list. The constructor keeps the parallel string lists and a
 * layout inflater, and getView reads the same index from the date, log number, status and customer
 * lists to fill one row. The row count comes from the date list, so every list that getView reads
 * must hold at least as many entries, or getView throws for the later rows.
 */
package com.quarefen.trackbizzsales.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarefen.trackbizzsales.R;

import java.util.ArrayList;

public class WorkreportAdapter extends BaseAdapter {

    Context context;
    ArrayList<String> Logno;
    ArrayList<String> date;
    ArrayList<String> Customername;
    ArrayList<String> Status;
    ArrayList<String> ID;
    /**
     * Static, so each new adapter replaces the inflater shared by all instances; it is set in the
     * constructor before any row is built.
     */
    private static LayoutInflater inflater=null;
    public WorkreportAdapter(Context mcontext, ArrayList<String> loglist, ArrayList<String> datelist,
			ArrayList<String> statuslist, ArrayList<String> customernamelist, ArrayList<String> IDList) {
    	this.Logno=loglist;
    	this.date=datelist;
    	this.Status=statuslist;
    	this.Customername=customernamelist;
    	this.ID=IDList;
        context=mcontext;
        inflater = ( LayoutInflater )context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return date.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself rather than a row value, so getItem(3) yields 3.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder
    {
        TextView tv_date;
        TextView tv_logno;
        TextView tv_status;
        TextView tv_customer;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder=new Holder();
        View rowView;
                  // A new row is inflated on every call and convertView is not read, so each row
                  // gets fresh TextViews and a new Holder.
                  rowView = inflater.inflate(R.layout.single_row_workreport, null);
                holder.tv_date=(TextView) rowView.findViewById(R.id.Date);
        holder.tv_logno=(TextView) rowView.findViewById(R.id.Logno);
        holder.tv_status=(TextView) rowView.findViewById(R.id.status);
         holder.tv_customer=(TextView) rowView.findViewById(R.id.Name);

        holder.tv_date.setText(date.get(position));
        holder.tv_logno.setText(Logno.get(position));
        holder.tv_status.setText(Status.get(position));
		holder.tv_customer.setText(Customername.get(position));
        return rowView;
    }

}
