/*
 * Filterable adapter listing customers (id, name, type) from three parallel lists; tapping a row
 * opens CustomerAdapter with that row's name. getFilter hands out one reused ValueFilter. Its
 * performFiltering builds new matching lists on a worker thread, and its publishResults points
 * cusName, cusType and cusid at them. The mStringFilterList, mTypeFilterList and mIdFilterList
 * fields keep the unfiltered lists, so each new search starts from the full data rather than from
 * the previous result.
 */
package com.meltarex.trackon_pro_sales.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.meltarex.trackon_pro_sales.R;
import com.meltarex.trackon_pro_sales.activities.CustomerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Customerlist extends BaseAdapter implements Filterable {

    Context context;
    private ArrayList<String> cusid;
    private ArrayList<String> cusName;
    private ArrayList<String> cusType;
    ValueFilter valueFilter;
    /**
     * These alias the caller's lists and are not reassigned in this class, so an empty constraint
     * restores exactly the original lists.
     */
    ArrayList<String> mStringFilterList;
    ArrayList<String> mTypeFilterList;
    ArrayList<String> mIdFilterList;
    private LayoutInflater inflater = null;

    /**
     * The three lists must be the same length, since the row count comes from names alone. The
     * parameter order is name, type, id.
     */
    public Customerlist(CustomerActivity Customer,
                        ArrayList<String> cusNameList, ArrayList<String> cusTypeList, ArrayList<String> cusIdList) {
        cusName = cusNameList;
        cusType = cusTypeList;
        cusid = cusIdList;
        context = Customer;
        mStringFilterList = cusNameList;
        mTypeFilterList = cusTypeList;
        mIdFilterList = cusIdList;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return cusName.size();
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
        View rowView;
        rowView = inflater.inflate(R.layout.customer_list, null);
        holder.id = (TextView) rowView.findViewById(R.id.cid);
        holder.name = (TextView) rowView.findViewById(R.id.cname);
        holder.type = (TextView) rowView.findViewById(R.id.ctype);

        holder.id.setText(cusid.get(position));
        holder.name.setText(cusName.get(position));
        holder.type.setText(cusType.get(position));

        rowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The name is read at tap time from the current, possibly filtered, cusName list
                // at the position captured when the row was built. The detail screen finds the
                // customer by this name.
                String Name = cusName.get(position);
                // context is the CustomerActivity passed in, so startActivity needs no
                // FLAG_ACTIVITY_NEW_TASK as it would from a non-Activity context.
                Intent in = new Intent(context, CustomerAdapter.class);
                in.putExtra("name", Name);
                context.startActivity(in);
            }
        });
        return rowView;
    }

    public class Holder {

        TextView name, type, id;
    }

    @Override
    public Filter getFilter() {
        // Created lazily on the first request, and the same instance is returned afterwards.
        if (valueFilter == null) {

            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    private class ValueFilter extends Filter {

        // Invoked in a worker thread to filter the data according to the
        // constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty constraint returns the full lists.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<String> filterList = new ArrayList<String>();
                ArrayList<String> typeList = new ArrayList<String>();
                ArrayList<String> idList = new ArrayList<String>();

                // Case-insensitive substring match on the name, so "st" matches both "Main Store"
                // and "STAR". The same index i is used to copy type and id, which keeps the three
                // result lists aligned.
                for (int i = 0; i < mStringFilterList.size(); i++) {
                    if ((mStringFilterList.get(i).toUpperCase())
                            .contains(constraint.toString().toUpperCase())) {

                        filterList.add(mStringFilterList.get(i));
                        typeList.add(mTypeFilterList.get(i));
                        idList.add(mIdFilterList.get(i));
                    }
                }
                results.count = filterList.size();
                // Packed in the order name, type, id, which publishResults reads back as indexes
                // 0, 1 and 2.
                results.values = Arrays.asList(filterList, typeList, idList);

            } else {
                results.count = mStringFilterList.size();
                results.values = Arrays.asList(mStringFilterList, mTypeFilterList, mIdFilterList);

            }
            return results;

        }

        // Invoked in the UI thread to publish the filtering results in the UI
        // thread.
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Replaces cusName, cusType and cusid with the result. notifyDataSetChanged then makes
            // getCount and getView use the new lists.
            List<ArrayList<String>> lists = (List<ArrayList<String>>) results.values;
            cusName = lists.get(0);
            cusType = lists.get(1);
            cusid = lists.get(2);

            notifyDataSetChanged();
        }

    }
}
