/*
 * A filterable list adapter over three parallel lists of customer names, types and ids. getView
 * fills one row per index and opens the customer detail screen with that row's name when the row
 * is tapped. getFilter hands out a single ValueFilter. It builds new matching lists from the lists
 * kept at construction and swaps them in together on the UI thread, so the displayed lists stay
 * index-aligned and the original lists are not modified.
 */
package com.quarefen.trackbizzsales.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.quarefen.trackbizzsales.R;
import com.quarefen.trackbizzsales.activities.CustomerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Customerlist extends BaseAdapter implements Filterable {

	Context context;

	private ArrayList<String> cusName;
	private ArrayList<String> cusType;
	private ArrayList<String> cusid;
	private LayoutInflater inflater = null;
	ArrayList<String> mStringFilterList;
	ArrayList<String> mTypeFilterList;
	ArrayList<String> mIdFilterList;
	ValueFilter valueFilter;

	/**
	 * The context must be a CustomerActivity; it also starts the detail activity when a row is
	 * clicked.
	 */
	public Customerlist(CustomerActivity mcontext, ArrayList<String> cusName1,
			ArrayList<String> cusType1, ArrayList<String> cusid1) {
		this.cusName = cusName1;
		this.cusType = cusType1;
		this.cusid = cusid1;

		this.context = mcontext;
		// The unfiltered sources are the same list objects as the initial lists. Filtering builds
		// new lists and never modifies these.
		this.mStringFilterList = cusName1;
		this.mTypeFilterList = cusType1;
		this.mIdFilterList = cusid1;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The count follows the current name list, which may be filtered; the type and id lists
		// are always replaced together with it.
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

	public class Holder {
		TextView id;
		TextView name;
		TextView type;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		View rowView;

		// A fresh row is inflated on each call and convertView is not read.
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
				// Reads the name at tap time from the current name list, at the position this row
				// was bound to.
				String name = cusName.get(position);
				// Open the customer details screen for the clicked item
				Intent in = new Intent(context, CustomerAdapter.class);
				in.putExtra("name", name);

				context.startActivity(in);
			}
		});
		return rowView;
	}

	@Override
	public Filter getFilter() {
		// Created on first request and then reused, so repeated getFilter calls share one filter
		// object.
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
			// Example: constraint "an" over the names ["Anu", "Ravi", "Joan"] upper-cases both
			// sides and keeps indexes 0 and 2. It copies the name, type and id at each kept index,
			// so the three result lists stay aligned.
			if (constraint != null && constraint.length() > 0) {
				ArrayList<String> filterList = new ArrayList<String>();
				ArrayList<String> typeList = new ArrayList<String>();
				ArrayList<String> idList = new ArrayList<String>();
				for (int i = 0; i < mStringFilterList.size(); i++) {
					if ((mStringFilterList.get(i).toUpperCase())
							.contains(constraint.toString().toUpperCase())) {

						filterList.add(mStringFilterList.get(i));
						typeList.add(mTypeFilterList.get(i));
						idList.add(mIdFilterList.get(i));
					}
				}
				results.count = filterList.size();
				// values carries the three lists in name, type, id order, and publishResults
				// unpacks them by that index.
				results.values = Arrays.asList(filterList, typeList, idList);
			} else {
				// A null or empty constraint returns the original lists themselves, which restores
				// the unfiltered rows.
				results.count = mStringFilterList.size();
				results.values = Arrays.asList(mStringFilterList, mTypeFilterList, mIdFilterList);
			}
			return results;

		}

		// Invoked in the UI thread to publish the filtering results in the user
		// interface.
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// Runs on the UI thread and swaps in the filtered names with their types and ids.
			List<ArrayList<String>> lists = (List<ArrayList<String>>) results.values;
			cusName = lists.get(0);
			cusType = lists.get(1);
			cusid = lists.get(2);
			notifyDataSetChanged();
		}
	}

}
