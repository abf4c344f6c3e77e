/*
 * Lists products in a list view and narrows them by a case-insensitive search on the product name.
 * The constructor takes parallel string lists (name, unit, status, price, id, category, type) and
 * keeps two references to most of them: the displayed lists that getCount and getView read, and
 * the m*FilterList fields that hold the full set. ValueFilter always searches the full set and
 * returns six new parallel lists. publishResults swaps these in as the displayed lists before
 * redrawing. Every list must be indexed alike, since one index is read from each.
 */
package com.meltarex.trackon_pro_sales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.meltarex.trackon_pro_sales.R;
import com.meltarex.trackon_pro_sales.activities.Products;
import com.meltarex.trackon_pro_sales.database.DbHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductAdpater extends BaseAdapter implements Filterable {
	private ArrayList<String> itemname;
	private ArrayList<String> unit;
	private ArrayList<String> status;
	private ArrayList<String> price;
	private ArrayList<String> itemnameid;
	Context context;
	/**
	 * Static and shared across instances; every construction overwrites it with an inflater from
	 * the new context.
	 */
	private static LayoutInflater inflater = null;
	private ArrayList<String> itemtype;
	private ArrayList<String> itemcat;


	/**
	 * Created lazily by getFilter and reused for every later search.
	 */
	ValueFilter valueFilter;
	/**
	 * The full, unfiltered lists. They start as the same objects as the displayed lists and are
	 * left untouched when a filter result is published, so clearing the search restores every
	 * product.
	 */
	ArrayList<String> mStringFilterList;
	ArrayList<String> mUnitFilterList;
	ArrayList<String> mStatusFilterList;
	ArrayList<String> mPriceFilterList;
	ArrayList<String> mTypeFilterList;
	ArrayList<String> mCatFilterList;

	DbHelper db;
	String Quantity1;
	double quantity2;

	/**
	 * The activity serves as the context; the id list is stored but not read by getView or the
	 * filter.
	 */
	public ProductAdpater(Products mcontext, ArrayList<String> Itemname,
			ArrayList<String> Unit, ArrayList<String> Status,
			ArrayList<String> Price, ArrayList<String> Itemnameid, ArrayList<String> itemcat, ArrayList<String> itemtype) {
		db = new DbHelper(context);
		this.itemname = Itemname;
		this.unit = Unit;
		this.status = Status;
		this.price = Price;
		this.itemnameid = Itemnameid;
		this.context = mcontext;
		// Same reference as itemname, not a copy, until the first publishResults points itemname
		// at a new list.
		this.mStringFilterList= Itemname;
		this.mUnitFilterList = Unit;
		this.mStatusFilterList = Status;
		this.mPriceFilterList = Price;
		this.mTypeFilterList = itemtype;
		this.mCatFilterList = itemcat;

		this.itemtype = itemtype;
		this.itemcat = itemcat;


		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Follows the current, possibly filtered, name list, so the row count shrinks after a
		// narrowing search.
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

	public class Holder {

		TextView productname;
		TextView unit;
		TextView status;
		TextView price;
		TextView itemcat_name;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on each call and convertView is not reused.
		Holder holder = new Holder();

		View rowView;

		rowView = inflater.inflate(R.layout.productlist, null);
		holder.productname = (TextView) rowView.findViewById(R.id.productname);
		holder.unit = (TextView) rowView.findViewById(R.id.unit);
		holder.status = (TextView) rowView.findViewById(R.id.status);
		holder.price = (TextView) rowView.findViewById(R.id.price);
		holder.itemcat_name = (TextView) rowView.findViewById(R.id.product_cat_item);


		holder.productname.setText(itemname.get(position));
		holder.unit.setText(unit.get(position));
		holder.status.setText(status.get(position));
		holder.price.setText(price.get(position));
		// Type and category are joined with " , ", so type "Liquid" and category "Paint" show as
		// "Liquid , Paint".
		holder.itemcat_name.setText(itemtype.get(position) + " , " + itemcat.get(position));

		return rowView;
	}
	@Override
	public Filter getFilter() {
		if (valueFilter == null) {

			valueFilter = new ValueFilter();
		}

		return valueFilter;
	}

	private class ValueFilter extends Filter {

		//Invoked in a worker thread to filter the data according to the constraint.
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			// A null or empty constraint returns the full original lists.
			if (constraint != null && constraint.length()>0) {
				ArrayList<String> filterList = new ArrayList<String>();
				ArrayList<String> unitList = new ArrayList<String>();
				ArrayList<String> statusList = new ArrayList<String>();
				ArrayList<String> priceList = new ArrayList<String>();
				ArrayList<String> typeList = new ArrayList<String>();
				ArrayList<String> catList = new ArrayList<String>();
				for ( int i=0; i<mStringFilterList.size(); i++ ) {
					// Both sides are upper-cased, so matching ignores case: the constraint "ab"
					// matches the name "Cable" because "CABLE" contains "AB". Only the name is
					// searched. The other five lists are copied at the same index so each kept row
					// stays aligned.
					if ( (mStringFilterList.get(i).toUpperCase() )
							.contains(constraint.toString().toUpperCase())) {
						filterList.add(mStringFilterList.get(i));
						unitList.add(mUnitFilterList.get(i));
						statusList.add(mStatusFilterList.get(i));
						priceList.add(mPriceFilterList.get(i));
						typeList.add(mTypeFilterList.get(i));
						catList.add(mCatFilterList.get(i));
					}
				}
				results.count = filterList.size();
				// The order here (name, unit, status, price, type, category) must match the
				// indexes read back in publishResults.
				results.values = Arrays.asList(filterList, unitList, statusList, priceList, typeList, catList);
			} else {
				results.count = mStringFilterList.size();
				// Hands back the original list objects, so publishResults points the displayed
				// fields back at the full set.
				results.values = Arrays.asList(mStringFilterList, mUnitFilterList, mStatusFilterList,
						mPriceFilterList, mTypeFilterList, mCatFilterList);
			}
			return results;
		}


		//Invoked in the UI thread to publish the filtering results in the user interface.
		@Override
		protected void publishResults(CharSequence constraint,
									  FilterResults results) {
			// Swaps in the lists built by performFiltering, then redraws with the new count.
			List<ArrayList<String>> lists = (List<ArrayList<String>>) results.values;
			itemname = lists.get(0);
			unit = lists.get(1);
			status = lists.get(2);
			price = lists.get(3);
			itemtype = lists.get(4);
			itemcat = lists.get(5);
			// Makes the list view call getCount and getView again against the swapped-in lists.
			notifyDataSetChanged();
		}
	}

	}
