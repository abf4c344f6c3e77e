/*
 * Lists products with a search box filter. Seven parallel lists are held; six are shown per row.
 * The constructor also keeps references to six of them as the full set. getFilter hands out one
 * lazily built ValueFilter. Its performFiltering matches names case-insensitively against that
 * full set and returns six matching lists in a fixed order. publishResults swaps those into the
 * displayed fields and calls notifyDataSetChanged, so getCount and getView then work on the
 * filtered rows. An empty constraint restores the full set.
 */
package com.quarefen.trackbizzsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.quarefen.trackbizzsales.R;
import com.quarefen.trackbizzsales.activities.Products;
import com.quarefen.trackbizzsales.database.DbHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductAdpater extends BaseAdapter implements Filterable {
    /**
     * Static and shared by all instances. Each constructor call replaces it using the new context.
     */
    private static LayoutInflater inflater = null;
    DbHelper db;
    String Quantity1;
    double quantity2;
    Context context;
    /**
     * The displayed lists. publishResults replaces all six of them apart from itemnameid, so they
     * must stay equal in length and aligned by index.
     */
    private ArrayList<String> itemname;
    private ArrayList<String> itemcat;
    private ArrayList<String> unit;
    private ArrayList<String> status;
    private ArrayList<String> price;
    /**
     * Not touched by the filter, so its positions match the unfiltered rows only.
     */
    private ArrayList<String> itemnameid;
    private ArrayList<String> itemtype;
    /**
     * Built on the first getFilter call and reused after that.
     */
    ValueFilter valueFilter;
    /**
     * These are the same list objects that were passed in, so any change the caller makes to them
     * is seen both in the full set and, before any filtering, in the displayed rows.
     */
    ArrayList<String> mStringFilterListname;
    ArrayList<String> mStringFilterListprice;
    ArrayList<String> mStringFilterListunit;
    ArrayList<String> mStringFilterListstatus;
    ArrayList<String> mStringFilterListtype;
    ArrayList<String> mStringFilterListcat;

    /**
     * The argument order is name, unit, status, price, name id, category, type. Category comes
     * before type here, while getView prints type first.
     */
    public ProductAdpater(Products mcontext, ArrayList<String> itemname1, ArrayList<String> unit1,
                          ArrayList<String> status1, ArrayList<String> price1, ArrayList<String> itemnameid1, ArrayList<String> itemcat1, ArrayList<String> itemtype1) {

        db = new DbHelper(context);
        itemname = itemname1;
        unit = unit1;
        status = status1;
        price = price1;
        itemnameid = itemnameid1;
        context = mcontext;
        itemtype = itemtype1;
        itemcat = itemcat1;
        // Keeps the lists passed in so that each filter pass searches the full set rather
        // than the previous result.
        mStringFilterListname  =itemname1;
        mStringFilterListprice = price1;
        mStringFilterListunit = unit1;
        mStringFilterListstatus = status1;
        mStringFilterListtype = itemtype1;
        mStringFilterListcat = itemcat1;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public class Holder {
        TextView productname;
        TextView unit;
        TextView status;
        TextView price;
        TextView itemcat_name;
    }

    @Override
    public int getCount() {
        // After filtering, this is the size of the filtered name list.
        return itemname.size();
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
        View rowView = inflater.inflate(R.layout.productlist, null);
        holder.productname = (TextView) rowView.findViewById(R.id.productname);
        holder.unit = (TextView) rowView.findViewById(R.id.unit);
        holder.status = (TextView) rowView.findViewById(R.id.status);
        holder.price = (TextView) rowView.findViewById(R.id.price);
        holder.itemcat_name = (TextView) rowView.findViewById(R.id.product_cat_item);

        holder.productname.setText(itemname.get(position));
        holder.unit.setText(unit.get(position));
        holder.status.setText(status.get(position));
        holder.price.setText(price.get(position));
        // Joins type and category with " , ", e.g. "Retail , Grains".
        holder.itemcat_name.setText(itemtype.get(position) + " , " + itemcat.get(position));

        return rowView;

    }
    @Override
    public Filter getFilter() {
        if(valueFilter==null) {

            valueFilter=new ValueFilter();
        }

        return valueFilter;
    }

    private class ValueFilter extends Filter {

        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results=new FilterResults();
            // A null or empty constraint returns the full lists unchanged.
            if(constraint!=null && constraint.length()>0){
                // The six lists are filled in the same step for each match, so index i in each
                // still describes one product.
                ArrayList<String> filterList = new ArrayList<String>();
                ArrayList<String> unitList = new ArrayList<String>();
                ArrayList<String> statusList = new ArrayList<String>();
                ArrayList<String> priceList = new ArrayList<String>();
                ArrayList<String> typeList = new ArrayList<String>();
                ArrayList<String> catList = new ArrayList<String>();
                for(int i=0;i<mStringFilterListname.size();i++){
                    // Only the name is searched, as a substring, after upper-casing both sides in
                    // the default locale. For example, "ric" matches "Rice Bag" because "RICE BAG"
                    // contains "RIC".
                    if((mStringFilterListname.get(i).toUpperCase())
                            .contains(constraint.toString().toUpperCase()) )
                    {

                        filterList.add(mStringFilterListname.get(i));
                        unitList.add(mStringFilterListunit.get(i));
                        statusList.add(mStringFilterListstatus.get(i));
                        priceList.add(mStringFilterListprice.get(i));
                        typeList.add(mStringFilterListtype.get(i));
                        catList.add(mStringFilterListcat.get(i));
                    }
                }
                results.count=filterList.size();
                // The list order here (name, unit, status, price, type, category) is the order
                // publishResults reads by index 0 to 5. Change both together.
                results.values=Arrays.asList(filterList, unitList, statusList, priceList, typeList, catList);
            }else{
                // Returns the saved full lists themselves, which undoes an earlier filter.
                results.count=mStringFilterListname.size();
                results.values=Arrays.asList(mStringFilterListname, mStringFilterListunit, mStringFilterListstatus,
                        mStringFilterListprice, mStringFilterListtype, mStringFilterListcat);
            }
            return results;
        }

        //Invoked in the UI thread to publish the filtering results in the user interface.
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Swapping the lists and calling notifyDataSetChanged makes getCount and getView use
            // the filtered rows.
            List<ArrayList<String>> lists = (List<ArrayList<String>>) results.values;
            // Reads the lists by index in the order performFiltering packed them.
            itemname = lists.get(0);
            unit = lists.get(1);
            status = lists.get(2);
            price = lists.get(3);
            itemtype = lists.get(4);
            itemcat = lists.get(5);
            notifyDataSetChanged();
        }
    }

}
