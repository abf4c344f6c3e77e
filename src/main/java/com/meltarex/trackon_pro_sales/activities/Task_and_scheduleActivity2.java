/*
 * Activity that only runs the base onCreate, with no layout or views set.
 */
package com.meltarex.trackon_pro_sales.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

public class Task_and_scheduleActivity2 extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	
}
