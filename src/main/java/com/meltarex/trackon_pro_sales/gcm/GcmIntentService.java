/*
 * Handles incoming cloud-messaging intents on a worker thread and turns a task count in the
 * payload into a status-bar notification. onHandleIntent plays the default notification sound and
 * parses the "message" extra as a JSON array of objects with a "SerCount" field, collecting them
 * into taskCounts. For regular messages only, it then posts "You have N new task(s)" through
 * sendNotification, using the first count. It ends by releasing the wake lock that
 * GcmBroadcastReceiver holds for the intent.
 */
package com.meltarex.trackon_pro_sales.gcm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.meltarex.trackon_pro_sales.R;
import com.meltarex.trackon_pro_sales.activities.MainActivity;
import com.meltarex.trackon_pro_sales.customViews.PrefManager;
import com.meltarex.trackon_pro_sales.database.DbHelper;
import com.quarefen.trackbizzsales.gcm.GcmBroadcastReceiver;
import com.quarefen.trackbizzsales.services.GPSTracker;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GcmIntentService extends IntentService {
    public static final int NOTIFICATION_ID = 1;
    public static final String TAG="GCM Demo";
    private NotificationManager mNotificationManager;
    NotificationCompat.Builder builder;
    public static final String LOG_TAG = "ImageDownloaderLocalStorage";
    ArrayList< String> L_O_G ;
    PrefManager prefs;
    DbHelper db;
    ArrayList<String> U_S_ID;
    ArrayList<String> comment;
    ArrayList<String> date;
    ArrayList<String> ussid4;
    String type;
    Context mcontext;
    String message;
    /**
     * Refilled for each intent; IntentService handles intents one at a time, so one intent's
     * counts never mix with another's.
     */
    ArrayList<String> taskCounts = new ArrayList<String>();
    String log_number;
    String usid11 ;
    String notificationId;
    String Time;
    /**
     * Holds the number of objects in the last parsed array; the count shown in the notification
     * text is a separate local string.
     */
    int count;
    String ReceiverId;
    String FriendId;
    int inc =0;
    int inc1 =0;
    String datestr,commentstr,usidstr,logstr;
    public GcmIntentService() {
        super("GcmIntentService");
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        // The sound plays for every intent that reaches this method, before the message type is
        // checked and even when no notification follows.
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringer = RingtoneManager.getRingtone(getApplicationContext(), notification);
        ringer.play();
        prefs=new PrefManager(getApplicationContext());
        db=new DbHelper(getApplicationContext());
        GPSTracker gps=new GPSTracker(GcmIntentService.this, null);
        Bundle extras = intent.getExtras();
        Log.i("jsongcm11",""+extras);
        taskCounts.clear(); // only this message's counts
        message=extras.getString("message");
        if( message!=null) {
            try {
                // A payload such as [{"SerCount":"3"},{"SerCount":"1"}] yields taskCounts
                // ["3","1"] and count 2. If parsing throws part way through, the entries added
                // before the failure stay in the list.
                JSONArray jArray =  new JSONArray(message);

                count=jArray.length();
                for (int i = 0; i < jArray.length(); i++)
                {
                    JSONObject jsonObj = jArray.getJSONObject(i);
                    taskCounts.add(jsonObj.getString("SerCount"));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) { // has effect of unparcelling Bundle
            // Filter messages based on message type; only regular GCM messages are handled.
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {

                // Only the first object's count is shown, and an empty list or empty first count
                // posts nothing. For example, "3" gives "You have 3 new tasks " and "1" gives the
                // singular "task".
                if(!taskCounts.isEmpty() && !taskCounts.get(0).toString().equals("")) {
                    // This local shadows the count field, so the field keeps the array length
                    // while the text uses the first SerCount string.
                    String count=taskCounts.get(0).toString();
                    if (count.equals("1")){
                        sendNotification("You have "+count+" new task " );}else {
                        sendNotification("You have "+count+" new tasks " );}
                }

                Log.i(TAG, "Received: " + extras.toString());
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
    // Put the message into a notification and post it.
    public void sendNotification(String msg) {

        mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);

        // NEW_TASK is required to start an activity from a service; with CLEAR_TOP, an existing
        // MainActivity is brought to the top and the activities above it are closed, so no second
        // copy is stacked.
        Intent act = new Intent(this,  MainActivity.class);
        act.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and flags 0 mean every notification shares one PendingIntent with no
        // extras, so all of them open MainActivity the same way.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                act, 0);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.app_launcher_icon)
                        .setContentTitle(getResources().getString(R.string.app_name))
                        .setStyle(new NotificationCompat.BigTextStyle()
                         .bigText(msg))
                        .setContentText(msg)
                        .setAutoCancel(true)
                        .setContentIntent(contentIntent);
        mBuilder.setContentIntent(contentIntent);
        Random rand = new Random();
        // nextInt(8999) gives 0 to 8998, so ids fall between 1000 and 9998. A fresh id each time
        // lets a new notification appear beside earlier ones instead of replacing them, though two
        // can match by chance.
        int m = rand.nextInt(8999) + 1000;
        mNotificationManager.notify(  m , mBuilder.build());
    }

    public String getDate(){
        // Month-day-year with zero-padded fields, in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
        String currentDateandTime = sdf.format(new Date());
        Log.i("date",currentDateandTime);
        return currentDateandTime;
    }
    public String dateformatted(){
        // Date and time to the millisecond on a 24-hour clock, ordered so the strings sort
        // chronologically.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return sdf.format(new Date());
    }

    /**
     * Blocks until the whole response body is read. It returns "" when the request throws a
     * protocol or I/O error, so callers can't tell a failure from an empty body.
     */
    private String makeGetRequest(String url) {
        String response = "";
        HttpClient client = new DefaultHttpClient();
        HttpGet request = new HttpGet(url);
        try {

            HttpResponse httpResponse = client.execute(request);
            response = EntityUtils.toString(httpResponse.getEntity());
            Log.d("Response of GET request", httpResponse.toString());
        }  catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

}
