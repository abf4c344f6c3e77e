/*
 * Uploads this user's attendance, location and task records to a sync API, then marks the records
 * the server accepted. Each intent runs the sync methods in a fixed order on the IntentService
 * worker thread. Each method reads rows from a DbHelper query, turns them into JSON with SyncData,
 * and hands the URL, the body and a type tag to SyncTask. SyncTask posts the body, reads a
 * per-record status array from the reply and writes the sync status back through DbHelper.
 * PrefManager's user id limits both the read and the update to one user.
 */
package com.meltarex.trackon_pro_sales.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.meltarex.trackon_pro_sales.customViews.PrefManager;
import com.meltarex.trackon_pro_sales.database.DbHelper;
import com.quarefen.trackbizzsales.json.ServiceHandler;
import com.meltarex.trackon_pro_sales.json.SyncData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutoSyncService extends IntentService {
    public static final String REQUEST_STRING = "myRequest";
    public static final String RESPONSE_STRING = "myResponse";
    public static final String RESPONSE_MESSAGE = "myResponseMessage";
    private String URL = null;
    PrefManager prefs;
    DbHelper db;
    Handler mHandler=new Handler();
    SyncData sync_data;
    private static final int WAIT_TIMEOUT = 3000 * 10;
    private static final int REGISTRATION_TIMEOUT = 3 * 1000;
    /**
     * The name passed to super is only the label IntentService gives its worker thread.
     */
    public AutoSyncService() {
        super("MyWebRequestService");
    }
    @Override
    public void onCreate() {
        // The preference store, database helper and JSON builder are created once per service
        // instance and shared by every sync method and by SyncTask.
        prefs=new PrefManager(getApplicationContext());
        db = new DbHelper(getApplicationContext());
        sync_data=new SyncData(getApplicationContext());
        super.onCreate();
        Log.d("Server", ">>>onCreate()");

    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, startId, startId);
        Log.i("LocalService", "Received start id " + startId + ": " + intent);
        // We want this service to continue running until it is explicitly
        // stopped, so return sticky.
        return START_STICKY;
    }
    @Override
    protected void onHandleIntent(Intent workIntent) {
        // Each call only queues an upload, because AsyncTask.execute returns at once, so
        // onHandleIntent finishes before any server reply arrives.
        auto_sync_attendance();
        auto_sync_travel();
        auto_sync_location();
        auto_sync_task();
    }



    public void auto_sync_attendance()
    {
        Log.i("AUTO","inside method attendance");
        // An empty list sends nothing and starts no SyncTask. The cast below requires
        // SyncAttendance to return an ArrayList, otherwise a ClassCastException ends this intent.
        List dblist = db.SyncAttendance(prefs.getUSERID());
        if(dblist.size()!=0) {
            Log.i("AUTO","attendance list not empty "+dblist);
            String Attendancejson = sync_data.AttendanceJson((ArrayList) dblist);
            Log.i("bbbb", Attendancejson);
            // The third argument is the tag SyncTask matches to decide which table's sync status
            // it updates.
            new SyncTask().execute("https://app.sync-host.example/api/Synchronize", Attendancejson,"Type_Attendance");
        }
        else
        {
            Log.i("AUTO"," attendance list is empty ");
        }
    }

    public void auto_sync_travel()
    {

    }
    public void auto_sync_location()
    {
        Log.i("AUTO", "inside method location ");
        // Follows the same read, build and post pattern as attendance, sending to the location
        // endpoint with the Type_Location tag.
        List dblist = db.Synclocation(prefs.getUSERID());
        if(dblist.size()!=0) {
            Log.i("AUTO","location list not empty "+dblist);
            String Locationjson = sync_data.LocationJson((ArrayList) dblist);
            Log.i("bbbb", Locationjson);
            new SyncTask().execute("https://app.sync-host.example/api/SyncLocation", Locationjson,"Type_Location");
        }
        else
        {
            Log.i("AUTO","location list is empty ");
        }
    }
    public void auto_sync_task()
    {

        // Task rows are tagged Type_Task, and SyncTask has no branch for that tag, so the reply is
        // parsed and logged but no row's status changes.
        List dblist = db.SyncTaskandSchedule(prefs.getUSERID());
        if(dblist.size()!=0) {
            Log.i("AUTO","task list not empty "+dblist);
            String Taskjson = sync_data.Taskjson((ArrayList) dblist);
            Log.i("taskalll", Taskjson);
            new SyncTask().execute("https://app.sync-host.example/api/SyncServiceCall", Taskjson,"Type_Task");
        }
        else
        {
            Log.i("AUTO","task list is empty ");
        }
    }


    /**
     * Expects its params in this order: URL, JSON body, type tag. Every caller in this class
     * passes all three.
     */
    class SyncTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            Log.i("AUTO","async pre ");
        }
        @Override
        protected String doInBackground(String... params) {
            Log.i("AUTO","async doin bg ");
            ArrayList<String> App_id = new ArrayList<String>();
            ArrayList<String> status = new ArrayList<String>();


            ServiceHandler sh = new ServiceHandler();

            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(params[0], ServiceHandler.POST, params[1]);

            Log.i("syncResp",""+jsonStr);
            Log.i("AUTO","server resp "+jsonStr);


            Log.i("before ",""+db.getAllAttendance(prefs.getUSERID()));
            // A null reply skips all parsing, so every row keeps the status it had.
            if (jsonStr != null) {
                try {
                    // Expects a reply shaped like
                    // {"Responcearray":[{"App_id":"7","status":"1"},{"App_id":"8","status":"0"}]}.
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Getting JSON Array node
                    JSONArray jArray = jsonObj.getJSONArray("Responcearray");

                    // App_id and status are parallel lists: index i in one belongs with index i in
                    // the other.
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject obj = jArray.getJSONObject(i);
                        App_id.add(obj.getString("App_id"));
                        status.add(obj.getString("status"));
                    }

                    // With the example reply and Type_Attendance, only record "7" is updated to
                    // "1". Record "8" is left unchanged because its status is not "1".
                    if(params[2].equals("Type_Attendance")) {
                        Log.i("AUTO","inside attendance db update ");
                        for (int i = 0; i < App_id.size(); i++) {
                            if (status.get(i).toString().equals("1")) {
                                Log.i("AUTO","inside attendance to update ");
                                db.UpdateAttendanceSyncStatus(App_id.get(i), prefs.getUSERID(), "1");

                            }
                        }
                    }

                    if(params[2].equals("Type_Location")) {
                        Log.i("AUTO","inside Location db to update ");
                        for (int i = 0; i < App_id.size(); i++) {
                            if (status.get(i).toString().equals("1")) {
                                db.UpdateLocationSyncStatus(App_id.get(i), prefs.getUSERID(), "1");
                            }
                        }
                    }

                    if(params[2].equals("Type_Travel")) {
                        Log.i("AUTO","inside Travel db to update ");
                        for (int i = 0; i < App_id.size(); i++) {
                            if (status.get(i).toString().equals("1")) {
                                db.UpdateClaimSyncStatus(App_id.get(i), prefs.getUSERID(), "1");
                            }
                        }
                    }

                    Log.i("respp ",""+jsonObj);
                    Log.i("aftrr ",""+db.getAllAttendance(prefs.getUSERID()));

                } catch (JSONException e) {
                    // A malformed reply, or an entry missing App_id or status, throws before any
                    // update loop runs, so one bad entry means no row is marked.
                    e.printStackTrace();
                }

            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }


            // The result is always null, and onPostExecute only logs.
            return null;
        }
        @Override
        protected void onProgressUpdate(Integer... progress) {
            Log.i("AUTO","async progress ");
        }
        @Override
        protected void onPostExecute(String result) {
            Log.i("AUTO","async post ");
        }
    }
}
