/*
 * Activity that only inflates the activity_travel_claim layout and attaches no listeners or data
 * to its views.
 */
package com.quarefen.trackbizzsales.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.quarefen.trackbizzsales.R;

public class TravelClaimActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_claim);
    }

}
