/*
 * Lists Customerpojo entries with their mobile, name and type, opens the customer detail screen on
 * a row tap, and narrows the rows by a search string. The constructor keeps the caller's list as
 * the displayed list plus a separate copy taken once. filter clears the displayed list and refills
 * it from that copy, so the caller's list object changes as well.
 */
package com.quarefen.trackbizzsales.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarefen.trackbizzsales.R;
import com.quarefen.trackbizzsales.model.Customerpojo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CustomerListViewAdapter extends BaseAdapter {

	// Declare Variables
	Context mContext;
	LayoutInflater inflater;
	private List<Customerpojo> customerlist = null;
	/**
	 * Copy taken once at construction. Each filter call starts from it, so items added to the
	 * displayed list afterwards are dropped by the next filter.
	 */
	private ArrayList<Customerpojo> arraylist;

	public CustomerListViewAdapter(Context context,
			List<Customerpojo> customerlist) {
		mContext = context;
		this.customerlist = customerlist;
		inflater = LayoutInflater.from(mContext);
		this.arraylist = new ArrayList<Customerpojo>();
		this.arraylist.addAll(customerlist);
	}

	public class ViewHolder {
		TextView id;
		TextView name;
		TextView type;

	}

	@Override
	public int getCount() {
		return customerlist.size();
	}

	@Override
	public Customerpojo getItem(int position) {
		return customerlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		// Rows are reused: a recycled view brings its ViewHolder through the tag, so the
		// findViewById lookups happen only when a row is first inflated.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.customer_list, null);
			// Locate the TextViews in customer_list.xml
			holder.id = (TextView) view.findViewById(R.id.cid);
			holder.name = (TextView) view.findViewById(R.id.cname);
			holder.type = (TextView) view.findViewById(R.id.ctype);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Set the results into TextViews
		holder.id.setText(customerlist.get(position).getCusmob2());
		holder.name.setText(customerlist.get(position)
				.getCustomername2());
		holder.type.setText(customerlist.get(position).getCustype2());
		// Listen for ListView Item Click
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String name = customerlist.get(position)
						.getCustomername2();
				// Open the customer details screen for the clicked item
				Intent in = new Intent(mContext, CustomerAdapter.class);
				in.putExtra("name", name);
				mContext.startActivity(in);
			}
		});

		return view;
	}

	// Filter by name, mobile or type
	public void filter(String charText) {
		// Matching is case-insensitive and substring-based, checking name, then mobile, then type;
		// the else-if chain adds each customer at most once. Example: "ra" matches name "Ravi" and
		// is added there, even if the type also contains "ra". An empty string restores every
		// entry of the copy.
		charText = charText.toLowerCase(Locale.getDefault());
		customerlist.clear();
		if (charText.length() == 0) {
			customerlist.addAll(arraylist);
		} else {
			for (Customerpojo wp : arraylist) {
				if (wp.getCustomername2().toLowerCase(Locale.getDefault())
						.contains(charText)) {
					customerlist.add(wp);
				} else if (wp.getCusmob2()
						.toLowerCase(Locale.getDefault()).contains(charText)) {
					customerlist.add(wp);
				} else if (wp.getCustype2().toLowerCase(Locale.getDefault())
						.contains(charText)) {
					customerlist.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}

}
