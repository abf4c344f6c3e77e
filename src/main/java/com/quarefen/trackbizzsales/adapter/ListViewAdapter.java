/*
 * Shows Productpojo entries with name, unit, status, price and category, and narrows them by a
 * search string. The constructor keeps the caller's list as the displayed list plus a copy taken
 * once. filter clears the displayed list and refills it from the copy, so the caller's list object
 * changes too, and then notifies the list view.
 */
package com.quarefen.trackbizzsales.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarefen.trackbizzsales.R;
import com.quarefen.trackbizzsales.model.Productpojo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListViewAdapter extends BaseAdapter {
	// Declare Variables
	Context mContext;
	LayoutInflater inflater;
	private List<Productpojo> productlist = null;
	/**
	 * Full product set captured at construction; every filter call, including one with an empty
	 * query, rebuilds the displayed list from it.
	 */
	private ArrayList<Productpojo> arraylist;

	public ListViewAdapter(Context context,
	                       List<Productpojo> productlist) {
		mContext = context;
		this.productlist = productlist;
		inflater = LayoutInflater.from(mContext);
		this.arraylist = new ArrayList<Productpojo>();
		this.arraylist.addAll(productlist);
	}

	public class ViewHolder {
		TextView productname;
		TextView unit;
		TextView status;
		TextView itemcat_name;
		TextView price;

	}

	@Override
	public int getCount() {
		return productlist.size();
	}

	@Override
	public Productpojo getItem(int position) {
		return productlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		// Recycled rows carry their ViewHolder in the tag, so the five findViewById lookups run
		// only for newly inflated rows.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.productlist, null);
			// Locate the TextViews in productlist.xml
			holder.productname = (TextView) view
					.findViewById(R.id.productname);
			holder.unit = (TextView) view.findViewById(R.id.unit);
			holder.status = (TextView) view.findViewById(R.id.status);
			holder.price = (TextView) view.findViewById(R.id.price);
			holder.itemcat_name = (TextView) view
					.findViewById(R.id.product_cat_item);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Set the results into TextViews
		holder.productname.setText(productlist.get(position)
				.getItemname2());
		holder.unit.setText(productlist.get(position).getUnit2());
		holder.status.setText(productlist.get(position)
				.getStatus2());
		holder.price.setText(productlist.get(position)
				.getPrice2());
		holder.itemcat_name.setText(productlist
				.get(position).getItemcat2());

		return view;
	}

	// Filter by name, category, price or unit
	public void filter(String charText) {
		// Lowercases the query with the default locale and tests name, category, price, then unit
		// as substrings; the else-if chain adds each product at most once. Example: "kg" misses
		// name "Rice", category "Grain" and price "40", then matches unit "Kg", so the product is
		// kept. An empty query restores the whole copy.
		charText = charText.toLowerCase(Locale.getDefault());
		productlist.clear();
		if (charText.length() == 0) {
			productlist.addAll(arraylist);
		} else {
			for (Productpojo wp : arraylist) {
				if (wp.getItemname2().toLowerCase(Locale.getDefault())
						.contains(charText)) {
					productlist.add(wp);
				} else if (wp.getItemcat2()
						.toLowerCase(Locale.getDefault()).contains(charText)) {
					productlist.add(wp);
				} else if (wp.getPrice2().toLowerCase(Locale.getDefault())
						.contains(charText)) {
					productlist.add(wp);
				} else if (wp.getUnit2().toLowerCase(Locale.getDefault())
						.contains(charText)) {
					productlist.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}

}
