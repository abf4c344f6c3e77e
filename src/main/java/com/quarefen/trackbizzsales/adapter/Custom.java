package com.quarefen.trackbizzsales.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/** The customer's phone numbers, one row each. */
public class Custom extends ArrayAdapter<String> {

    public Custom(Context context, String[] phones) {
        super(context, android.R.layout.simple_list_item_1, phones);
    }
}
