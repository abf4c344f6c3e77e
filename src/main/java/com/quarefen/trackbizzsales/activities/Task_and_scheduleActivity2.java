/*
 * Activity whose onCreate only calls the superclass and sets no content view, so it adds no screen
 * content of its own.
 */
package com.quarefen.trackbizzsales.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

public class Task_and_scheduleActivity2 extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
