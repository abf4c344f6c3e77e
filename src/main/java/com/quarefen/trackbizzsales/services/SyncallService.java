/*
 * Runs a started Android service that, every 30 seconds while the device reports a connection,
 * uploads the current user's unsynced local records to a remote API and marks each accepted row as
 * synced in the local database. The records are attendance, locations, travel and daily expense
 * claims, leads and daily work reports. The timer task only checks for pending rows. The AsyncTask
 * subclasses then re-query, build the request bodies, POST them (JSON or multipart) and write
 * status "1" back through DbHelper for the ids or dates the server confirms. DbHelper queries
 * return a list of columns, each a list of row values, so row i is read as column.get(i) across
 * several columns. The helpers created in onCreate are shared by the timer thread and every task,
 * and must exist before onStartCommand schedules the timer.
 */
package com.quarefen.trackbizzsales.services;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.quarefen.trackbizzsales.customViews.ConnectionDetector;
import com.quarefen.trackbizzsales.customViews.PrefManager;
import com.quarefen.trackbizzsales.database.DbHelper;
import com.quarefen.trackbizzsales.json.ServiceHandler;
import com.quarefen.trackbizzsales.json.SyncData;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncallService extends Service {

    /**
     * Created in onCreate and used from the timer thread and from each task's background thread.
     */
    DbHelper db;
    ConnectionDetector cd;
    SyncData sync_data;
    PrefManager pref;
    /**
     * Replaced on every startTimer call, and cancelled in onDestroy so no further ticks run.
     */
    Timer timer1;
    Handler handler1;
    /**
     * Built fresh by initializeTimerTask before each schedule, because a java.util.Timer rejects a
     * TimerTask that has already been scheduled.
     */
    TimerTask timerTask1;
    int inc = 0;
    int inc1 = 0;
    /**
     * Filled by IncompleteStatustableSynctask alongside wrk_sts_name as parallel lists; in this
     * class they are only ever appended to, on each run.
     */
    ArrayList<String> wrk_sts_id;
    ArrayList<String> wrk_sts_name;
    /**
     * Leadid and appid hold the values from the last element a Lead task parsed.
     */
    String Leadid, appid,usid11,log_number;
    ArrayList<String> Logidnew;
    ArrayList<String> U_S_ID;
    /**
     * Parallel lists shared by every Lead task: index i pairs a local app id with the server lead
     * id. Each Lead run clears them before refilling.
     */
    ArrayList<String> leadidArray = new ArrayList<>();
    ArrayList<String> appidArray = new ArrayList<>();
/**
 * Set to the "message" of each lead response element; later elements overwrite earlier ones.
 */
String message;

    /**
     * Used here only in the log line written when the timer starts.
     */
    public int getInterval() {

        return 0;
    }

    /**
     * The service is only started, never bound, so binding throws.
     */
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Creates the helpers here so they exist before onStartCommand starts the timer.
     */
    public void onCreate() {
        db = new DbHelper(this);
        cd = new ConnectionDetector(this);
        sync_data = new SyncData(this);
        pref = new PrefManager(this);


        wrk_sts_id = new ArrayList<>();
        wrk_sts_name = new ArrayList<>();
    }

    /**
     * Cancelling stops future ticks only; tasks already running go on to completion.
     */
    public void onDestroy() {
        timer1.cancel();
    }


    public void onStart(Intent intent, int startid) {
        handler1 = new Handler();


    }


    /**
     * Every start command restarts the timer. START_STICKY asks the system to recreate the service
     * after it is killed, and onStartCommand runs again, which schedules a fresh timer.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {

        startTimer();

        return START_STICKY;

    }

    /**
     * Cancels any previous timer so repeated starts never leave two schedules running. The first
     * tick comes 5 s after the call, then ticks follow about every 30 s (fixed delay), e.g. about
     * 5 s, 35 s, 65 s, on the Timer's own background thread.
     */
    public void startTimer() {
        if (timer1 != null) timer1.cancel();
        timer1 = new Timer();
        initializeTimerTask();

        Log.d("TrackTimer", getInterval() + "");

        timer1.schedule(timerTask1, 5000, 30 * 1000);

    }

    /**
     * Must run before timer1.schedule, which reads timerTask1.
     */
    public void initializeTimerTask() {
        timerTask1 = new TimerTask() {
            public void run() {

                Log.i("syncallservice","readyy");
                // When offline the tick does nothing. Unsynced rows keep status "0", so the next
                // online tick picks them up again.
                if (cd.isConnectingToInternet()) {



                    // Emptiness test on the column lists: for example "[[], []]" becomes "" once
                    // the brackets and commas are removed, so it is skipped, while "[[a1], [x]]"
                    // becomes "a1 x" and is sent. Only a result where every column is empty counts
                    // as nothing to sync.
                    List dblistSyncAttendance = db.SyncAttendance(pref.getUSERID());
                    String sa = dblistSyncAttendance.toString()
                            .replace("[", "")  //remove the left bracket
                            .replace("]", "")  //remove the right bracket
                            .replace(",", "")
                            .trim();
                    if (!sa.equals("")) {
                        // The third argument tells SyncTask which table to mark synced from the
                        // response.
                        String Attendancejson = sync_data.AttendanceJson((ArrayList) dblistSyncAttendance);
                        Log.i("bbbb", Attendancejson);
                        new SyncTask().execute("https://sync.fieldsales.example/api/Synchronize", Attendancejson, "Attendance");
                    }


                    List dblistSynclocation = db.Synclocation(pref.getUSERID());
                    String sl = dblistSynclocation.toString()
                            .replace("[", "")  //remove the left bracket
                            .replace("]", "")  //remove the right bracket
                            .replace(",", "")
                            .trim();
                    if (!sl.equals("")) {
                        String Locationjson = sync_data.LocationJson((ArrayList) dblistSynclocation);
                        Log.i("bbbb", Locationjson);
                        new SyncTask().execute("https://sync.fieldsales.example/api/SyncLocation", Locationjson, "Location");
                    }


                    // This query only detects pending claims; TravelClaimSync reads them again
                    // itself on its background thread.
                    String Travel_Type = "Travel Expense";
                    List dblisttravelclaim = db.SyncTravelclaim(pref.getUSERID(), Travel_Type);
                    String tc = dblisttravelclaim.toString()
                            .replace("[", "")  //remove the left bracket
                            .replace("]", "")  //remove the right bracket
                            .replace(",", "")
                            .trim();
                    if (!tc.equals("")) {
                        new TravelClaimSync().execute("");
                    }
                    String Travel_Type_Daily = "Daily Expense";
                    List dblistdaily = db.SyncTravelclaim(pref.getUSERID(), Travel_Type_Daily);
                    String d = dblistdaily.toString()
                            .replace("[", "")  //remove the left bracket
                            .replace("]", "")  //remove the right bracket
                            .replace(",", "")
                            .trim();
                    if (!d.equals("")) {
                        new DailyTravelClaimSync().execute("");
                    }


                    // Status "0" selects leads not yet synced.
                    List dblistLeadlist = db.SyncLeadlist
                            (pref.getUSERID(), "0");
                    Log.i("sanueve", "" + dblistLeadlist);

                    String sa1 = dblistLeadlist.toString()
                            .replace("[", "")  //remove the left bracket
                            .replace("]", "")  //remove the right bracket
                            .replace(",", "")
                            .trim();
                    if (!sa1.equals("")) {
                        // CreateJson turns the column lists into one JSON array with one object
                        // per lead row.
                        String json = CreateJson((ArrayList) dblistLeadlist);

                        new Lead().execute("http://sync.fieldsales.example/api/LeadlistsAPI", json);

                    }

                    // The same query is repeated straight after the first Lead task is started.
                    dblistLeadlist = db.SyncLeadlist
                            (pref.getUSERID(), "0");

                    Log.i("sanueve", "" + dblistLeadlist);

                    String sa2 = dblistLeadlist.toString()
                            .replace("[", "")  //remove the left bracket
                            .replace("]", "")  //remove the right bracket
                            .replace(",", "")
                            .trim();
                    // only leads saved after the first query: those above are already on their way
                    if (sa1.equals("") && !sa2.equals("")) {
                        // Worked case: if the first query found nothing (sa1 is "") but the second
                        // finds a lead, that lead is sent here. If the first query found leads,
                        // this block is skipped even when sa2 is non-empty.
                        String json = CreateJson((ArrayList) dblistLeadlist);

                        new Lead().execute("http://sync.fieldsales.example/api/LeadlistsAPI", json);

                    }
                    // Work reports with status "0". WorkReportTaskSync re-queries and sends one
                    // request per report.
                    List dblistworksync = db.getworkreportforsalessync(pref.getUSERID(), "0");

                    String wr = dblistworksync.toString().replace("[", "").
                            replace("]", "").replace(",", "").
                            trim();

                    Log.i("dblistworksync :", "" + dblistworksync);
                    if (!wr.equals("")) {
                        new WorkReportTaskSync().execute("");
                    }

                    // Runs on every online tick, pending data or not, and downloads the company's
                    // work report categories into the database.
                    new IncompleteStatustableSynctask().execute("http://sync.fieldsales.example/api/Work_Report/" + pref.getCOMPANYID());
                }
            }
        };
    }
    /**
     * Posts a multipart body with the text part "json", at most one image from imagePath, and
     * every file in Captured_imagePath. Files are resolved under the TrackonPro folder of external
     * storage. Returns the response body, or "" if anything throws. Callers then fail to parse ""
     * as JSON, catch the JSONException and leave the row unsynced for the next tick.
     */
    public String uploadMultipart(String url, String json, ArrayList<String> imagePath , ArrayList<String> Captured_imagePath) {
        String result = "";
        // One timestamp-based boundary is reused for every part of this request.
        String boundary = "-------------" + System.currentTimeMillis();

        try {
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(url);
            MultipartEntityBuilder entityBuilder = MultipartEntityBuilder.create();
             entityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
            entityBuilder.addTextBody("json",json);
            entityBuilder.setBoundary(boundary);


            // Only the first entry of imagePath is attached, as an image/jpeg part named by its
            // file name.
            if(imagePath.size() != 0)
            {
                File file = new File(Environment.getExternalStorageDirectory() + "/TrackonPro/" + imagePath.get(0).trim());
                entityBuilder.addBinaryBody(file.getName(), file, ContentType.create("image/jpeg"), imagePath.get(0).trim());
                entityBuilder.setBoundary(boundary);
            }
            if(Captured_imagePath.size() != 0)
             {
              // The try is per file, so an exception while adding one captured file drops only
              // that file.
              for (int i = 0; i < Captured_imagePath.size(); i++) {
                  try {

                      String fileName = Captured_imagePath.get(i).toString();
                      // Strips all whitespace. For example, " img2.jpg", left by splitting
                      // "img1.jpg, img2.jpg" on commas, becomes "img2.jpg".
                      String FileName = fileName.replaceAll("\\s+", "");
                      File file1 = new File(Environment.getExternalStorageDirectory() + "/TrackonPro/" + FileName);
                      FileBody fileBody1 = new FileBody(file1);
                      entityBuilder.addPart(file1.getName(), fileBody1);
                      entityBuilder.setBoundary(boundary);
                  } catch (Exception e) {

                  }
              }
             }

            HttpEntity entity = entityBuilder.build();
            post.setEntity(entity);
            HttpResponse response = client.execute(post);
            HttpEntity httpEntity = response.getEntity();
            // Reads the whole response body into a string, whatever the HTTP status.
            result = EntityUtils.toString(httpEntity);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result.toString();
    }

    public String dateformatted() {
        // Local time with milliseconds, in the pattern shown.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return sdf.format(new Date());
    }

    /**
     * params[0] is the URL, params[1] the JSON body, and params[2] the kind ("Attendance",
     * "Location" or "Travel"), which selects the table to update. The server must answer with
     * "Responcearray", a list of {App_id, status} objects.
     */
    private class SyncTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
        }

        protected String doInBackground(String... params) {

            ArrayList<String> App_id = new ArrayList<String>();
            ArrayList<String> status = new ArrayList<String>();
            ServiceHandler sh = new ServiceHandler();
            // ServiceHandler POSTs the JSON; a null result skips all updates.
            String jsonStr = sh.makeServiceCall(params[0], ServiceHandler.POST, params[1]);
            Log.i("syncResp", jsonStr + "");
            // The before and after logs read the attendance table whatever the kind.
            Log.i("before ", "" + db.getAllAttendance(pref.getUSERID()));
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    JSONArray jArray = jsonObj.getJSONArray("Responcearray");
                    // Collects App_id and status as parallel lists before any update. If one
                    // element lacks a key, the JSONException stops the task before any row is
                    // marked.
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject obj = jArray.getJSONObject(i);

                        App_id.add(obj.getString("App_id"));
                        status.add(obj.getString("status"));
                    }
                    if (params[2].equals("Attendance")) {
                        for (int i = 0; i < App_id.size(); i++) {
                            // Only entries with status "1" are marked. For example, a response
                            // [{App_id:"a",status:"1"},{App_id:"b",status:"0"}] marks "a" only,
                            // and "b" is resent next tick.
                            if (status.get(i).toString().equals("1")) {
                                db.UpdateAttendanceSyncStatus(App_id.get(i), pref.getUSERID(), "1");
                            }
                        }
                    }
                    if (params[2].equals("Location")) {
                        for (int i = 0; i < App_id.size(); i++) {
                            if (status.get(i).toString().equals("1")) {
                                db.UpdateLocationSyncStatus(App_id.get(i), pref.getUSERID(), "1");
                            }
                        }
                    }
                    if (params[2].equals("Travel")) {
                        for (int i = 0; i < App_id.size(); i++) {
                            if (status.get(i).toString().equals("1")) {
                                db.UpdateClaimSyncStatus(App_id.get(i), pref.getUSERID(), "1");
                            }
                        }
                    }
                    Log.i("respp ", "" + jsonObj);
                    Log.i("aftrr ", "" + db.getAllAttendance(pref.getUSERID()));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");

            }

            // Returns the kind even when the request failed; onPostExecute ignores it.
            return params[2];
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        protected void onPostExecute(String result) {


        }

    }
    /**
     * Posts the JSON array from CreateJson and expects a "Json" array of {id, message, app_id}.
     * Each local lead whose app id comes back is marked synced and given the server's lead id.
     */
    public class Lead extends AsyncTask<String, Void, String> {
        String Cus_id="";
        String Add_id="";


        @Override
        protected void onPreExecute() {
        }

        protected String doInBackground(String... params) {

            // Clears the shared lists so only this response's pairs are applied.
            appidArray.clear();
            leadidArray.clear();
            ServiceHandler sh = new ServiceHandler();
            String jsonStr = sh.makeServiceCall(params[0], ServiceHandler.POST, params[1]);
            Log.i("jsonrespp", "" + params[0]);
            Log.i("jsonrespp", "" + params[1]);
            Log.i("jsonresppSer", "" + jsonStr);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    JSONArray results = jsonObj.getJSONArray("Json");

                    for (int i = 0; i < results.length(); i++) {
                        JSONObject c = results.getJSONObject(i);
                                Leadid= c.getString("id");
                        message= c.getString("message");
                               appid= c.getString("app_id");

                        appidArray.add(appid);
                        leadidArray.add(Leadid);


                    }

                    // Updates start only after every element has parsed. For example, if element 2
                    // of 3 lacks "id", none of the three leads is marked and all are resent on a
                    // later tick.
                    for (int i = 0; i < appidArray.size(); i++
                            ) {
                        db.UpdateLeadyncStatus(appidArray.get(i), pref.getUSERID(), "1", leadidArray.get(i));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");

            }

            // Always null, so onPostExecute logs "null".
            return null;
        }
        protected void onPostExecute(String uploadresult) {
            Log.i("uploadresultPost", "" + uploadresult);
            try {
                appidArray.isEmpty();
            } catch (NullPointerException e) {
            }


        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }



    /**
     * Sends each pending work report as its own multipart request. Column 0 holds the report JSON
     * and column 1 a bracketed list of signature image names. A "Success" reply carries a date,
     * and everything for that date is marked synced.
     */
    private class WorkReportTaskSync extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        protected String doInBackground(String... params) {

            List<List> dblistworksync = db.getworkreportforsalessync(pref.getUSERID(), "0");

            // Row count comes from column 0; the other columns are indexed with the same i.
            for (int i = 0; i < dblistworksync.get(0).size(); i++) {
                List Dbdata = dblistworksync.get(0);
                if (Dbdata.size() != 0) {
                    String imagepatharray = dblistworksync.get(3).get(i).toString();

                    String json = dblistworksync.get(0).get(i).toString();

                    String replace1 = dblistworksync.get(1).get(i).toString();
                    String replace2 = replace1.replace("[", "");
                    String replace = replace2.replace("]", "");
                    // Example: "[s1.jpg, s2.jpg]" becomes ["s1.jpg", " s2.jpg"]. uploadMultipart1
                    // uses only the first name, trimmed.
                    List<String> mysignimgList = new ArrayList<String>(Arrays.asList(replace.split(",")));
                    mysignimgList.remove(""); // an empty column gives one empty name



                    // The raw cast passes the List<String> into the ArrayList parameter.
                    String jsonStr = uploadMultipart1("https://sync.fieldsales.example/api/DailySalesReports", json, (ArrayList) mysignimgList);

                    Log.i("jsonstrsy", jsonStr);
                    if (jsonStr != null) {
                        try {
                            JSONObject jsonObj = new JSONObject(jsonStr);

                            String response = jsonObj.getString("DailySalesReport");
                            String res_date = jsonObj.getString("Date");

                            if (response.equals("Success")) {
                                // All three updates are keyed by the returned date, so every
                                // report, lead and order row of that date for the user is marked,
                                // not just this report.
                                db.UpdateworkreportStatus(res_date, pref.getUSERID(), "1");
                                db.UpdateworkreportStatusofleadwithdate(res_date, pref.getUSERID(), "1");
                                db.UpdateworkreportStatusoforderwithdate(res_date, pref.getUSERID(), "1");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        Log.e("ServiceHandler", "Couldn't get any data from the url");
                    }

                }
            }
            // Returned whatever the per-report outcomes were.
            return "Success";
        }

        @Override
        protected void onProgressUpdate(Void... progress) {
        }

        protected void onPostExecute(String result) {
            if (result.equals("Success")) {


            }


        }

    }
    /**
     * GETs the category list at params[0] and expects a "WR_Category" array of {id, name}. Every
     * pair is inserted with the company and user ids, and also appended to the service-wide lists.
     */
    public class IncompleteStatustableSynctask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        protected String doInBackground(String... params) {

            ServiceHandler sh = new ServiceHandler();

            String jsonStr = sh.makeServiceCall(params[0], ServiceHandler.GET);

            ArrayList<String> sts_id = new ArrayList<String>();
            ArrayList<String> sts_name = new ArrayList<String>();

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    if (jsonObj != null) {

                        JSONArray jsonArray = jsonObj.getJSONArray("WR_Category");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jobj = jsonArray.getJSONObject(i);

                            // The local lists give this run's pairs; the service fields accumulate
                            // across runs.
                            sts_id.add(jobj.getString("id"));

                            wrk_sts_id.add(jobj.getString("id"));
                            sts_name.add(jobj.getString("name"));

                            wrk_sts_name.add(jobj.getString("name"));

                        }

                        // Inserts happen only after the whole array has parsed, so a malformed
                        // element means nothing is inserted.
                        for (int i = 0; i < sts_id.size(); i++) {
                            db.InsertIncompleteStatusTable(sts_id.get(i), sts_name.get(i), pref.getCOMPANYID(), pref.getUSERID());
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return "";
        }

        @Override
        protected void onProgressUpdate(Void... progress) {
        }

        protected void onPostExecute(String result) {

        }

    }
    /**
     * Same flow as uploadMultipart, but the text part is named "DSRViewModel" and only the first
     * name in imagePath is attached, with no captured images. Returns "" on any exception.
     */
    public String uploadMultipart1(String url, String json, ArrayList<String> imagePath ) {
        String result = "";
        String boundary = "-------------" + System.currentTimeMillis();
        Log.i("dbdataa", "inside 3 parameter " + imagePath + " :  "  + imagePath);

        try {
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(url);
            MultipartEntityBuilder entityBuilder = MultipartEntityBuilder.create();
            entityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
            entityBuilder.addTextBody("DSRViewModel",json);
            entityBuilder.setBoundary(boundary);


            if(imagePath.size() != 0)
            {
                // trim removes the space left by splitting on commas.
                File file = new File(Environment.getExternalStorageDirectory() + "/TrackonPro/" + imagePath.get(0).trim());

                entityBuilder.addBinaryBody(file.getName(), file, ContentType.create("image/jpeg"), imagePath.get(0).trim());
                entityBuilder.setBoundary(boundary);
            }




            Log.i("dbdataa", "sizeeeee sign " + imagePath.size());


            HttpEntity entity = entityBuilder.build();
            post.setEntity(entity);
            HttpResponse response = client.execute(post);
            HttpEntity httpEntity = response.getEntity();
            result = EntityUtils.toString(httpEntity);

        } catch (Exception e) {
            e.printStackTrace();
        }



        return result.toString();
    }
    /**
     * Re-reads pending "Travel Expense" claims and sends each row as one multipart request. A
     * reply of {"Travel":"Success","App_id":...} marks that claim synced.
     */
    private class TravelClaimSync extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        protected String doInBackground(String... params) {
            String Travel_Type = "Travel Expense";
            List<List> dblist = db.SyncTravelclaim(pref.getUSERID(), Travel_Type);
            Log.i("Travel_sync", "db data : " + dblist);


            for (int i = 0; i < dblist.get(0).size(); i++) {
                List Dbdata = dblist.get(0);

                if (Dbdata.size() != 0) {

                    // Columns are passed in the order 0–6, 10, 8, 9; column 7 is not passed.
                    String json = sync_data.Travelclaimjson(dblist.get(0).get(i).toString(), dblist.get(1).get(i).toString()
                            , dblist.get(2).get(i).toString(), dblist.get(3).get(i).toString(), dblist.get(4).get(i).toString(),
                            dblist.get(5).get(i).toString(), dblist.get(6).get(i).toString(), dblist.get(10).get(i).toString(),
                            dblist.get(8).get(i).toString(),dblist.get(9).get(i).toString());
                    Log.i("Travel_sync", "json  : " + json);


                    // Left empty, so uploadMultipart adds no first-image part; only the captured
                    // images from column 8 are attached.
                    List<String> mysignimgList = new ArrayList<String>();

                    String imgreplace = dblist.get(8).get(i).toString().replace("[", "");
                    String imgreplace1 = imgreplace.replace("]", "");
                    imgreplace1.replaceAll("\\s+", "");
                    // Splits the bracketed name list on commas; uploadMultipart strips the
                    // whitespace from each name before resolving the file.
                    List<String> myCaptureimgList = new ArrayList<String>(Arrays.asList(imgreplace1.split(",")));
                    myCaptureimgList.remove(""); // an empty column gives one empty name

                    String jsonStr = uploadMultipart("http://sync.fieldsales.example/api/ExpenseManagerTravels", json, (ArrayList) mysignimgList, (ArrayList) myCaptureimgList);

                    Log.i("Travel_sync", "json resp  : " + jsonStr);
                    if (jsonStr != null) {
                        try {
                            JSONObject jsonObj = new JSONObject(jsonStr);

                            String response = jsonObj.getString("Travel");
                            String app_id = jsonObj.getString("App_id");

                            if (response.equals("Success")) {
                                // The App_id from the reply selects the claim to mark, rather than
                                // the row just sent.
                                db.UpdateClaimSyncStatus(app_id, pref.getUSERID(), "1");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        Log.e("ServiceHandler", "Couldn't get any data from the url");
                    }

                }
            }
            return "Success";

        }

        @Override
        protected void onProgressUpdate(Void... progress) {
        }

        protected void onPostExecute(String result) {
            if (result.equals("Success")) {


            }


        }

    }
    /**
     * Same flow as TravelClaimSync for "Daily Expense" claims, with DailyTravelclaimjson and the
     * reply key "Daily".
     */
    private class DailyTravelClaimSync extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
        }

        protected String doInBackground(String... params) {
            String Travel_Type = "Daily Expense";
            List<List> dblist = db.SyncTravelclaim(pref.getUSERID(), Travel_Type);
            Log.i("Travel_sync", "db data : " + dblist);

            for (int i = 0; i < dblist.get(0).size(); i++) {
                List Dbdata = dblist.get(0);

                if (Dbdata.size() != 0) {

                    // Columns are passed in the order 0–7, 10, 8, 9.
                    String json = sync_data.DailyTravelclaimjson(dblist.get(0).get(i).toString(), dblist.get(1).get(i).toString()
                            , dblist.get(2).get(i).toString(), dblist.get(3).get(i).toString(), dblist.get(4).get(i).toString(),
                            dblist.get(5).get(i).toString(), dblist.get(6).get(i).toString(), dblist.get(7).get(i).toString(),
                            dblist.get(10).get(i).toString(), dblist.get(8).get(i).toString(),dblist.get(9).get(i).toString());
                    Log.i("Travel_sync", "json  : " + json);

                    List<String> mysignimgList = new ArrayList<String>();

            String imgreplace = dblist.get(8).get(i).toString().replace("[", "");
            String imgreplace1 = imgreplace.replace("]", "");
            imgreplace1.replaceAll("\\s+", "");
            List<String> myCaptureimgList = new ArrayList<String>(Arrays.asList(imgreplace1.split(",")));
            // An empty column 8 splits into one empty name, which is removed here so no empty file
            // part is built.
            myCaptureimgList.remove(""); // an empty column gives one empty name


                    String jsonStr = uploadMultipart("http://sync.fieldsales.example/api/ExpenseManagerDailies", json, (ArrayList) mysignimgList, (ArrayList) myCaptureimgList);

                    Log.i("Travel_sync", "json resp  : " + jsonStr);
                    if (jsonStr != null) {
                        try {
                            JSONObject jsonObj = new JSONObject(jsonStr);

                            String response = jsonObj.getString("Daily");
                            String app_id = jsonObj.getString("App_id");

                            if (response.equals("Success")) {
                                db.UpdateClaimSyncStatus(app_id, pref.getUSERID(), "1");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        Log.e("ServiceHandler", "Couldn't get any data from the url");
                    }

                }
            }
            return "Success";

        }

        @Override
        protected void onProgressUpdate(Void... progress) {
        }

        protected void onPostExecute(String result) {
            if (result.equals("Success")) {


            }


        }

    }
    /**
     * Converts the column lists into a JSON array, one object per row. Column 0 is the app id,
     * columns 1–11 the lead fields and column 12 the date. LC_id is always "0", and the company
     * and user ids come from preferences. A row whose put throws is left out, and the remaining
     * rows are still sent.
     */
    public String CreateJson(ArrayList<List> list) {
        JSONArray Jarray = new JSONArray();
        for (int i = 0; i < list.get(0).size(); i++) {
            JSONObject jObj = new JSONObject();
            try {
                jObj.put("LC_id", "0");
                jObj.put("Com_Id",pref.getCOMPANYID());
                jObj.put("Usr_Id", pref.getUSERID());
                jObj.put("LC_Date", list.get(12).get(i));
                jObj.put("LR_id",list.get(1).get(i));
                jObj.put("LC_Name",list.get(2).get(i));
                jObj.put("LC_Contactperson",list.get(3).get(i));
                jObj.put("LC_Mobile",list.get(4).get(i));
                jObj.put("LC_Adress1",list.get(5).get(i));
                jObj.put("LC_Adress2",list.get(6).get(i));
                jObj.put("LC_Landmark",list.get(7).get(i));
                jObj.put("LC_Description",list.get(8).get(i));
                jObj.put("Cou_Id",  list.get(9).get(i));
                jObj.put("Sta_Id",  list.get(10).get(i));
                jObj.put("Cit_Id",  list.get(11).get(i));

                jObj.put("App_id", list.get(0).get(i));
                Jarray.put(jObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return Jarray.toString();
    }
/**
 * GETs the company's products, parses the whole "Products" array into parallel lists, then inserts
 * each product. Any parse failure stops the task before the inserts. Returns the raw response.
 */
public class ProductList extends AsyncTask<String, Void, String> {

    @Override
    protected void onPreExecute() {
    }

    protected String doInBackground(String... params) {
        ArrayList<String> Itemname = new ArrayList<String>();
        ArrayList<String> Itemnameid = new ArrayList<String>();
        ArrayList<String> Itemcat = new ArrayList<String>();
        ArrayList<String> Itemtype = new ArrayList<String>();
        ArrayList<String> Unit = new ArrayList<String>();
        ArrayList<String> Status1 = new ArrayList<String>();
        ArrayList<String> Price = new ArrayList<String>();
        // makeGetRequest returns "" on failure, so the null check passes and the parse then throws
        // the caught JSONException.
        String jsonStr = makeGetRequest("http://sync.fieldsales.example/api/OrderNotes?companyy_id=" + pref.getCOMPANYID());
        Log.i("normal", "" + jsonStr);


        if (jsonStr != null) {

            try {

                JSONObject obj = new JSONObject(jsonStr);
                JSONArray jArray = obj.getJSONArray("Products");
                int count = jArray.length();

                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jsonObj = jArray.getJSONObject(i);
                    Itemname.add(jsonObj.getString("ItmName"));
                    Itemcat.add(jsonObj.getString("ItmCat"));
                    Itemtype.add(jsonObj.getString("Itmtype"));

                    Unit.add(jsonObj.getString("Unit"));

                    Status1.add(jsonObj.getString("status"));
                    Price.add(jsonObj.getString("price"));

                    Itemnameid.add(jsonObj.getString("ItmName_id"));
                    Log.i("normal", "Itemname" + Itemname);
                    Log.i("normal", "Itemcat" + Itemcat);
                    Log.i("normal", "Itemtype" + Itemtype);

                    Log.i("normal", "Unit" + Unit);


                }


                // Index i refers to the same product in all seven lists because they were filled
                // together.
                for (int i = 0; i < Itemname.size(); i++) {
                    db.InsertProductList(Itemname.get(i), Itemnameid.get(i),

                            Itemcat.get(i), Itemtype.get(i), Unit.get(i), Status1.get(i), Price.get(i));
                }


            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
            }
        }
        return jsonStr;
    }

    @Override
    protected void onProgressUpdate(Void... progress) {
    }

    protected void onPostExecute(String result) {

    }

}

    /**
     * Downloads the company's customers into the database for the current user. The lists are per
     * task instance, so each execution starts them empty.
     */
    public class CustomerList extends AsyncTask<String, Void, String> {
        int count;
        JSONArray jArray;
        ArrayList<String> cusid = new ArrayList<String>();
        ArrayList<String> cusName = new ArrayList<String>();
        ArrayList<String> cusMob = new ArrayList<String>();
        ArrayList<String> addrs = new ArrayList<String>();
        ArrayList<String> ladmrk = new ArrayList<String>();
        ArrayList<String> cusPersn = new ArrayList<String>();
        ArrayList<String> cusType = new ArrayList<String>();
        ArrayList<String> addressid = new ArrayList<String>();
        ArrayList<String> cusTypeid = new ArrayList<String>();

        @Override
        protected void onPreExecute() {
        }

        protected String doInBackground(String... params) {
            // Both query parameters carry the company id.
            String url2 = "comid=" + pref.getCOMPANYID() + "&&id=" + pref.getCOMPANYID();

            String jsonStr = makeGetRequest("http://sync.fieldsales.example/api/CustomersAPI?" + url2);
            Log.i("normal", "" + jsonStr);


            if (jsonStr != null) {
                try {
                    JSONObject obj = new JSONObject(jsonStr);

                    jArray = obj.getJSONArray("Customer");
                    count = jArray.length();

                    // All nine fields are read per customer before any insert, so one missing key
                    // aborts the whole batch.
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jsonObj = jArray.getJSONObject(i);
                        cusid.add(jsonObj.getString("cusid"));
                        cusName.add(jsonObj.getString("cusName"));
                        cusType.add(jsonObj.getString("cusType"));
                        cusPersn.add(jsonObj.getString("cusPersn"));
                        cusMob.add(jsonObj.getString("cusMob"));
                        addrs.add(jsonObj.getString("addrs"));
                        ladmrk.add(jsonObj.getString("ladmrk"));
                        addressid.add(jsonObj.getString("Add_id"));
                        cusTypeid.add(jsonObj.getString("Cut_id"));

                    }


                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject c = jArray.getJSONObject(i);
                        c.getString("cusid");
                        c.getString("cusName");
                        c.getString("cusMob");
                        c.getString("addrs");
                        c.getString("ladmrk");
                    }

                    for (int i = 0; i < cusid.size(); i++
                            ) {
                        // Inserts tag each customer with the current user id along with the
                        // server's customer, address and type ids.
                        db.InsertCustomerList(pref.getUSERID(), cusid.get(i), cusName.get(i),

                                cusType.get(i), cusPersn.get(i), cusMob.get(i), addrs.get(i), ladmrk.get(i),

                                addressid.get(i), cusTypeid.get(i));


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                }
            }
            return jsonStr;
        }

        @Override
        protected void onProgressUpdate(Void... progress) {
        }

        protected void onPostExecute(String result) {

        }

    }

    /**
     * Plain GET returning the body as text. On a protocol or IO error it returns "", never null,
     * and a non-2xx response still returns its body.
     */
    private String makeGetRequest(String url) {
        // Making Http Request
        String response = "";

        HttpClient client = new DefaultHttpClient();
        HttpGet request = new HttpGet(url);

        try {
            HttpResponse httpResponse = client.execute(request);
            response = EntityUtils.toString(httpResponse.getEntity());

            Log.d("Response of GET request", httpResponse.toString());
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return response;
    }

}
