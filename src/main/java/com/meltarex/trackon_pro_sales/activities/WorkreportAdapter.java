/*
 * Binds four parallel string lists (date, log number, status, customer name) to ListView rows, one
 * row per index. The row count comes from the date list, so the other lists need at least as many
 * entries or getView throws IndexOutOfBoundsException. The ID list is stored but not shown.
 */
package com.meltarex.trackon_pro_sales.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltarex.trackon_pro_sales.R;

import java.util.ArrayList;

public class WorkreportAdapter extends BaseAdapter{
    Context context;
    ArrayList<String>date;
    ArrayList<String>Logno;
    ArrayList<String>Status;
    ArrayList<String>Customername;
    ArrayList<String>ID;

    /**
     * Static, so building any instance replaces the inflater used by every instance with one from
     * the newest context.
     */
    private static LayoutInflater inflater=null;
    public WorkreportAdapter(Context mcontext,ArrayList<String> loglist,ArrayList<String> datelist, ArrayList<String> statuslist, ArrayList<String> customernamelist, ArrayList<String> IDList){
        Logno=loglist;
        date=datelist;
        Status=statuslist;
        Customername=customernamelist;
        ID=IDList;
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
        // Returns the boxed position, not the row's data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder=new Holder();
        View rowView;
        // A fresh row is inflated on every call and convertView is not reused. With a null root,
        // the row's own root layout params are not generated against the ListView.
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

    public class Holder
    {
        TextView tv_date,tv_status,tv_logno,tv_customer;
    }
}
