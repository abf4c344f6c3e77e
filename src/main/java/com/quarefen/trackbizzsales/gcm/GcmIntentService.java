/*
 * Handles each incoming push intent on the IntentService worker thread. It plays the default
 * notification sound, parses the "message" extra as a JSON array and collects each element's
 * "SerCount" value. For a regular GCM message, it posts a notification built from the first count,
 * then releases the receiver's wake lock. sendNotification posts a notification that opens
 * MainActivity. makeGetRequest, getDate and dateformatted are helpers for a blocking GET and for
 * formatted timestamps.
 */
package com.quarefen.trackbizzsales.gcm;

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
import com.quarefen.trackbizzsales.R;
import com.quarefen.trackbizzsales.activities.MainActivity;
import com.quarefen.trackbizzsales.customViews.PrefManager;
import com.quarefen.trackbizzsales.database.DbHelper;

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

/**
 * This {@code IntentService} does the actual handling of the GCM message.
 * {@code GcmBroadcastReceiver} (a {@code WakefulBroadcastReceiver}) holds a
 * partial wake lock for this service while the service does its work. When the
 * service is finished, it calls {@code completeWakefulIntent()} to release the
 * wake lock.
 */
public class GcmIntentService extends IntentService {
    public static final int NOTIFICATION_ID = 1;
    private NotificationManager mNotificationManager;
    NotificationCompat.Builder builder;
    public static final String TAG = "GCM Demo";
    public static final String LOG_TAG = "ImageDownloaderLocalStorage";
    DbHelper db;
    PrefManager prefs;
    String notificationId;
    String message;
    Context mcontext;
    /**
     * This field lives across intents; IntentService delivers them one at a time on one thread, so
     * the clear at the start of each call keeps counts from mixing.
     */
    ArrayList<String> taskCounts = new ArrayList<>();
    ArrayList<String> ussid4;
    int count ;
    String type, FriendId,ReceiverId,log_number;
    int inc = 0;
    int inc1 = 0;
    ArrayList<String>L_O_G;
    ArrayList<String>U_S_ID;
    ArrayList<String>date;
    ArrayList<String>comment;
    String logstr,usidstr,datestr,commentstr,Time,usid11;
    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // The sound plays for every intent, before the message type is checked, so send-error and
        // deleted messages also ring.
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringer = RingtoneManager.getRingtone(getApplicationContext(), notification);
        ringer.play();
        prefs = new PrefManager(getApplicationContext());
        db = new DbHelper(getApplicationContext());
        Bundle extras = intent.getExtras();
        Log.i("jsongcm11",""+extras);
        taskCounts.clear(); // only this message's counts
        message = extras.getString("message");
        if (message != null) {
            JSONArray jArray = null;
            JSONObject jsonObj;
            try {
                // If the text is not a JSON array, or an element lacks "SerCount", parsing stops
                // there and the counts already added remain. For example, [{"SerCount":"3"},{}]
                // leaves ["3"].
                jArray = new JSONArray(message);
                // Holds the element count in the field; the local count declared further down
                // shadows it.
                count = jArray.length();
                for (int i1 = 0; i1 < jArray.length(); i1++) {
                    jsonObj = jArray.getJSONObject(i1);

                    taskCounts.add(jsonObj.getString("SerCount"));
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
                        /*
                         * Filter messages based on message type; only regular messages are handled.
                         */
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {

            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {

            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {

                // The send-error and deleted branches above do nothing. Only the first element's
                // count is shown: "1" gives "You have 1 new task ", "4" gives "You have 4 new
                // tasks ", and an empty list or empty first value posts nothing.
                if (!taskCounts.isEmpty() && !taskCounts.get(0).toString().equals("")) {
                    String count = taskCounts.get(0).toString();
                    if (count.equals("1")) {
                        sendNotification("You have " + count + " new task ");
                    }else {
                        sendNotification("You have " + count + " new tasks ");
                    }
                }
                Log.i(TAG, "Received: " + extras.toString());
            }
        }

        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }


    /**
     * Each call posts a separate notification and does not replace the previous one, because the
     * id is random.
     */
    public void sendNotification(String msg) {
        mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent act = new Intent(this, MainActivity.class);
        // NEW_TASK lets a service context start the activity; CLEAR_TOP brings an existing
        // MainActivity forward and drops any activities above it.
        act.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With request code 0 and no flags, the system reuses an existing matching PendingIntent,
        // so all these notifications share one.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                act, 0);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                this)
                .setSmallIcon(R.mipmap.app_launcher_icon)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setContentText(msg).setAutoCancel(true)
                .setContentIntent(contentIntent);
        mBuilder.setContentIntent(contentIntent);
        // nextInt(8999) yields 0 to 8998, so ids run from 1000 to 9998; if two ids match, the
        // later notification replaces the earlier one.
        int m = new Random().nextInt(8999) + 1000;
        mNotificationManager.notify(m, mBuilder.build());

    }

    /**
     * Month-day-year with a four-digit year, in the device's default time zone and locale.
     */
    public String getDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
        String currentDateandTime = sdf.format(new java.util.Date());
        Log.i("date",currentDateandTime);
        return currentDateandTime;
    }
    /**
     * Year first, with 24-hour time and milliseconds, so values of this pattern sort correctly as
     * text.
     */
    public String dateformatted() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return sdf.format(new Date());
    }


    /**
     * Blocks until the reply is read; on a protocol or I/O error it returns "", the same as an
     * empty body.
     */
    private String makeGetRequest(String url) {
        String response2 = "";
        HttpClient client = new DefaultHttpClient();
        HttpGet request = new HttpGet(url);

        try {
            HttpResponse response = client.execute(request);
            // The body is read out before the status line is logged.
            response2=EntityUtils.toString(response.getEntity());
            Log.d("Response of GET request", response.toString());

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return response2;
    }


}
