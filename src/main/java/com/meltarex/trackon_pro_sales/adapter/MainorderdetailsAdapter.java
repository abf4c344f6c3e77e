/*
 * Shows order line items in a list view, one row per index across six parallel string lists
 * supplied by the caller: brand, category, item, price, quantity and total. getCount takes its
 * size from the brand list, and getView reads the same index from every list. All six must
 * therefore be at least as long as the brand list, or a row lookup throws
 * IndexOutOfBoundsException.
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

public class MainorderdetailsAdapter  extends BaseAdapter  {
    ArrayList<String> brand;
    ArrayList<String> category;
    ArrayList<String> price;
    ArrayList<String> Quantity;
    ArrayList<String> Total;
    ArrayList<String> item;

    Context context;
    /**
     * Static, so every instance of this adapter shares it; each constructor call replaces it with
     * an inflater taken from that call's context.
     */
    private static LayoutInflater inflater = null;

    /**
     * The lists are kept by reference, not copied, so changes the caller makes to them appear the
     * next time the list view asks for rows.
     */
    public MainorderdetailsAdapter(Context mcontext, ArrayList<String> Brand, ArrayList<String> Category, ArrayList<String> Item, ArrayList<String> Price, ArrayList<String> total, ArrayList<String> Quantity) {
        this.brand = Brand;
        this.category = Category;
        this.price = Price;
        this.Quantity = Quantity;
        this. Total = total;
        this. item = Item;


        context = mcontext;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return brand.size();
    }

    /**
     * Returns the position itself rather than the row data, so callers index the lists themselves.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so the holder only
        // groups this call's view lookups.
        Holder holder = new Holder();

        View rowView;
        rowView = inflater.inflate(R.layout.single_row_ordermainview, null);
        holder.tv_brand = (TextView) rowView.findViewById(R.id.tv_brand);
        holder.tv_category = (TextView) rowView.findViewById(R.id.tv_category);
        holder.tv_price = (TextView) rowView.findViewById(R.id.tv_price);
        holder.tv_quantity = (TextView) rowView.findViewById(R.id.tv_quantity);
        // The total list is shown in the view whose id is tv_net, not one named after the total.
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
