/*
 * Activity whose onCreate only calls the superclass and sets no content view.
 */
package com.meltarex.trackon_pro_sales.gcm;

import android.app.Activity;
import android.os.Bundle;

public class NotificationActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
