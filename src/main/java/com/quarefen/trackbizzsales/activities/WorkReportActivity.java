/*
 * Activity that only inflates the work_report layout and attaches no listeners or data to any of
 * its views.
 */
package com.quarefen.trackbizzsales.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.quarefen.trackbizzsales.R;

public class WorkReportActivity extends ActionBarActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.work_report);
    }
}
