/*
 * Shows the activity_travel_claim_new layout as its screen; the activity adds no handlers or data
 * of its own.
 */
package com.meltarex.trackon_pro_sales.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.meltarex.trackon_pro_sales.R;

public class TravelClaimActivityNew extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_travel_claim_new);
	}

}
