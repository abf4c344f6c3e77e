/*
 * Runs a started service that uploads this user's attendance records on a fixed schedule. onCreate
 * builds the preference, database, connection and JSON helpers. onStartCommand starts a Timer
 * whose task fires after 5 s and then every 30 s. Each tick reads attendance rows from DbHelper,
 * converts them to JSON with SyncData and posts them through SyncTask. SyncTask marks each record
 * with status "1" in the reply as synced. onDestroy cancels the timer.
 */
package com.meltarex.trackon_pro_sales.services;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.text.format.DateFormat;
import android.util.Log;

import com.meltarex.trackon_pro_sales.customViews.ConnectionDetector;
import com.meltarex.trackon_pro_sales.customViews.PrefManager;
import com.meltarex.trackon_pro_sales.database.DbHelper;
import com.quarefen.trackbizzsales.json.ServiceHandler;
import com.meltarex.trackon_pro_sales.json.SyncData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncService extends Service {
    ConnectionDetector cd;
    DbHelper db;
    PrefManager pref;
    SyncData sync_data;
    Handler handler;
    Timer timer;
    TimerTask timerTask;




    public SyncService() {
    }

    /**
     * Only started use is supported: any bind request reaches this method and throws.
     */
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate(){
        // Created once per instance and then used from the timer thread and SyncTask's background
        // thread.
        pref=new PrefManager(this);
        db=new DbHelper(this);
        cd=new ConnectionDetector(this);
        sync_data=new SyncData(this);



    }
    @Override
    public void onStart(Intent intent, int startId) {
    handler=new Handler();



    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId){
       // Each start command replaces the timer, so only one 30 s schedule runs at a time.
       startTimer();
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy(){
        // Stops future ticks only. An upload already handed to SyncTask still runs to completion.
        if(timer!= null){
            timer.cancel();
        }
    }
    public void startTimer() {
        if (timer != null) timer.cancel();
        //set a new Timer
        timer = new Timer();
        //initialize the TimerTask's job and schedule it
        initializeTimerTask();
    }


    public void initializeTimerTask() {
        timerTask = new TimerTask() {
            // Runs on the Timer's own background thread, not the main thread.
            public void run() {
                Log.i("syncc", "function excecuted  " + getTime());

               sync_attendance();

            }
        };
        //after the first 5000ms the TimerTask will run every 30000ms
        timer.schedule(timerTask, 5000, 30000);
    }

    public String getTime(){

        String delegate = "hh:mm:ss aa";
        return (String) DateFormat.format(delegate, Calendar.getInstance().getTime());
    }

    public void sync_attendance()
    {

       // Rows are limited to the stored user id. An empty list skips the upload. The cast requires
       // SyncAttendance to return an ArrayList.
       List dblist = db.SyncAttendance(pref.getUSERID());
        Log.i("syncc", "data  " + dblist);
        if(dblist.size()!=0) {

            String Attendancejson = sync_data.AttendanceJson((ArrayList) dblist);
            Log.i("serv_bbbb", Attendancejson);
            // This SyncTask reads only the URL and the body, and its replies always update
            // attendance rows.
            new SyncTask().execute("https://app.sync-host.example/api/Synchronize", Attendancejson);

        }
        else
        {

            Log.i("serv_aaa","no item");
        }
    }



    private class SyncTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {

        }
        /**
         * A reply such as
         * {"Responcearray":[{"App_id":"3","status":"1"},{"App_id":"4","status":"2"}]} marks only
         * attendance record "3" with "1". A null reply updates nothing.
         */
        @Override
        protected String doInBackground(String... params) {
            ArrayList<String> App_id = new ArrayList<String>();
            ArrayList<String> status = new ArrayList<String>();
            ServiceHandler sh = new ServiceHandler();

            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(params[0], ServiceHandler.POST, params[1]);
            Log.i("serv_before ",""+db.getAllAttendance(pref.getUSERID()));
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Getting JSON Array node
                    JSONArray jArray = jsonObj.getJSONArray("Responcearray");

                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject obj = jArray.getJSONObject(i);
                        App_id.add(obj.getString("App_id"));
                        status.add(obj.getString("status"));
                    }


                        // No type check is made here; every accepted record is treated as an
                        // attendance row.
                        for (int i = 0; i < App_id.size(); i++) {
                            if (status.get(i).toString().equals("1")) {
                                db.UpdateAttendanceSyncStatus(App_id.get(i), pref.getUSERID(), "1");
                            }
                        }

                    Log.i("serv_respp ",""+jsonObj);
                    Log.i("serv_aftrr ",""+db.getAllAttendance(pref.getUSERID()));



                } catch (JSONException e) {
                    // A malformed reply, or an entry missing a key, throws before the update loop,
                    // so no record from that reply is marked.
                    e.printStackTrace();
                }

            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }



            return null;
        }
        @Override
        protected void onProgressUpdate(Integer... progress) {
        }
        @Override
        protected void onPostExecute(String result) {

        }
    }
}
