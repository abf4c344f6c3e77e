/*
 * Bridges connectivity broadcasts to the sync service, relying on ConnectionDetector for the
 * network check.
 */
package com.meltarex.trackon_pro_sales.services;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarefen.trackbizzsales.customViews.ConnectionDetector;
import com.quarefen.trackbizzsales.services.SyncallService;

/**
 * On a connectivity broadcast, starts SyncallService whenever ConnectionDetector reports an
 * available network.
 */
public class NetWorkChangeReceiver extends BroadcastReceiver
{
	
   @Override
	public void onReceive(Context context, Intent intent) {
	   // A later broadcast while connected calls startService again, which delivers another start
	   // command to the running service rather than creating a second one.
	   if(checkInternet(context)) {
           Intent ss = new Intent(context, SyncallService.class);
           context.startService(ss);
       }
	}

	
	/**
	 * Returns ConnectionDetector's result unchanged.
	 */
	boolean checkInternet(Context context) {
		ConnectionDetector cd = new ConnectionDetector(context);
		if (cd.isConnectingToInternet())
			return true;
		else
			return false;
	}

	/**
	 * Scans every running service (Integer.MAX_VALUE requests all entries) and returns true on the
	 * first exact class-name match with the string literal.
	 */
	private boolean isMyServiceRunning(Context ctx) {
		ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if ("com.meltarex.trackon_pro.services.AutoSyncService".equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}
	
}
