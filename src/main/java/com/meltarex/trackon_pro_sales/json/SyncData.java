/*
 * Builds the JSON text the app sends for attendance, check-in locations, travel and daily claims,
 * tasks and work reports. Each method stamps its records with the user and company ids read from
 * PrefManager. The list-based methods take column-major input: an outer list of parallel columns,
 * where row i is element i of each column and the row count comes from column 0. Taskjson also
 * reads status ids from DbHelper so it can remap task states. Every method returns a string; a
 * JSONException either skips the row being built or leaves a partial object.
 */
package com.meltarex.trackon_pro_sales.json;

import android.content.Context;
import android.util.Log;

import com.meltarex.trackon_pro_sales.customViews.PrefManager;
import com.meltarex.trackon_pro_sales.database.DbHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncData {
    Context ctx;
    PrefManager prefs;
    DbHelper db;

    /**
     * Creates its own PrefManager and DbHelper from the context, so the ids read later reflect
     * whatever the preferences and database hold at call time.
     */
    public SyncData(Context context) {

        ctx = context;
        prefs = new PrefManager(ctx);
        db = new DbHelper(ctx);
    }

    /**
     * Expects at least 11 columns, each with as many entries as column 0. A shorter column throws
     * IndexOutOfBoundsException, which the JSONException handler does not catch. An empty column 0
     * yields "[]".
     */
    public String AttendanceJson(ArrayList<List> arr) {
        JSONArray Jarray = new JSONArray();

        for (int i = 0; i < arr.get(0).size(); i++) {
            JSONObject jObj = new JSONObject();

            try {
                jObj.put("attendance_id", "0");
                jObj.put("Usr_Id", prefs.getUSERID());
                jObj.put("Com_Id", prefs.getCOMPANYID());
                jObj.put("date", arr.get(0).get(i));
                jObj.put("time_in", arr.get(1).get(i));
                jObj.put("time_out", arr.get(2).get(i));
                jObj.put("location_in", arr.get(3).get(i));
                jObj.put("location_out", arr.get(4).get(i));
                jObj.put("status_in", arr.get(5).get(i));
                jObj.put("status_out", arr.get(6).get(i));
                jObj.put("total_time", arr.get(7).get(i));
                jObj.put("App_id", arr.get(8).get(i));
                jObj.put("Locationstatus_in", arr.get(9).get(i));
                jObj.put("Locationstatus_out", arr.get(10).get(i));

                // The object is added only after every put succeeds, so a failing row is left out
                // instead of being sent half-filled.
                Jarray.put(jObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return Jarray.toString();
    }


    /**
     * Reads columns 0, 1, 2, 3, 6 and 7 of each row, taking latitude and longitude from columns 6
     * and 7.
     */
    public String LocationJson(ArrayList<List> arr) {
        JSONArray Jarray = new JSONArray();
        Log.i("bbbb", "" + Jarray.toString());
        for (int i = 0; i < arr.get(0).size(); i++) {
            JSONObject jObj = new JSONObject();

            try {
                jObj.put("Loc_Id", "0");
                jObj.put("Usr_Id", prefs.getUSERID());
                jObj.put("Com_Id", prefs.getCOMPANYID());
                jObj.put("checkin_name", arr.get(1).get(i));
                jObj.put("checkin_location", arr.get(2).get(i));
                jObj.put("checkin_lati", arr.get(6).get(i));
                jObj.put("checkin_longi", arr.get(7).get(i));
                jObj.put("date", arr.get(0).get(i));
                jObj.put("time", arr.get(3).get(i));

                // The checkin flag is the string "false" when the name in column 1 is empty and
                // "true" otherwise. Both are sent as text, not JSON booleans.
                if (arr.get(1).get(i).toString().equals("")) {
                    jObj.put("checkin", "false");
                } else {
                    jObj.put("checkin", "true");
                }


                Jarray.put(jObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return Jarray.toString();
    }

    public String Travelclaimjson
            (String date, String time, String description, String distance, String claim_amount, String from, String to, String app_id, String foto, String ref_id) {
        String foto1;
        // Only the exact string "[,]" gives EMT_photo "false"; any other value, including an empty
        // string, gives "true".
        if (foto.equals("[,]")) {
            foto1 = "false";
        } else {
            foto1 = "true";
        }
        JSONObject jObj = new JSONObject();

        try {

            jObj.put("EMT_id", "0");
            jObj.put("Com_Id", prefs.getCOMPANYID());
            jObj.put("Usr_Id", prefs.getUSERID());
            jObj.put("App_id", app_id);
            jObj.put("EMT_description", description);
            jObj.put("EMT_Date", date);
            jObj.put("EMT_Reference", ref_id);
            jObj.put("EMT_claim_amount", claim_amount);
            jObj.put("EMT_photo", foto1);
            jObj.put("EMT_From_Loc", from);
            jObj.put("EMT_To_Loc", to);
            jObj.put("EMT_Distance", distance);

            Log.i("gotttt", "" + jObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jObj.toString();
    }

    /**
     * EMD_From_Loc takes the loc argument, while EMD_To_Loc and EMD_Distance are always a single
     * space.
     */
    public String DailyTravelclaimjson(String date, String time, String description, String distance, String claim_amount, String from, String to, String loc, String app_id, String foto, String ref_id) {
        String foto1;
        if (foto.equals("[,]")) {
            foto1 = "false";
        } else {
            foto1 = "true";
        }
        JSONObject jObj = new JSONObject();

        try {

            jObj.put("EMD_id", "0");
            jObj.put("Com_Id", prefs.getCOMPANYID());
            jObj.put("Usr_Id", prefs.getUSERID());
            jObj.put("App_id", app_id);
            jObj.put("EMD_description", description);
            jObj.put("EMD_Date", date);
            jObj.put("EMD_From_Loc", loc);
            jObj.put("EMD_To_Loc", " ");
            jObj.put("EMD_claim_amount", claim_amount);
            jObj.put("EMD_Distance", " ");
            jObj.put("EMD_photo", foto1);

            Log.i("gotttt", "" + jObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jObj.toString();
    }

    public String Taskjson(ArrayList<List> arrayList) {
        JSONArray Jarray = new JSONArray();
        String Id_For_New_status, id_for_Pending_status;
        // Both status ids are looked up once per call, not once per row, so a change to the status
        // table during the loop is not seen.
        Id_For_New_status = db.getStatusTableId(prefs.getUSERID(), "Ne");
        id_for_Pending_status = db.getStatusTableId(prefs.getUSERID(), "Pe");
        for (int i = 0; i < arrayList.get(0).size(); i++) {
            JSONObject jObj = new JSONObject();

            try {

                jObj.put("Ser_LogNo", arrayList.get(0).get(i));
                jObj.put("Ser_CallReason", arrayList.get(1).get(i));
                // tasks still marked as new are reported as pending
                if (arrayList.get(2).get(i).equals(Id_For_New_status)) {
                    // For example, if the new-status id is "3" and the pending-status id is "4", a
                    // row whose column 2 is "3" is sent with Cas_Id "4", and any other value
                    // passes through unchanged.
                    jObj.put("Cas_Id", id_for_Pending_status);
                } else {
                    jObj.put("Cas_Id", arrayList.get(2).get(i));
                }
                jObj.put("Ser_CompleteDate", arrayList.get(3).get(i));


                Jarray.put(jObj);
                Log.i("gotttt", "" + Jarray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return Jarray.toString();
    }



    public String WorkReportjson(String app_id, String status_id, String date_time, String log_no, String cmnt, String location,String lati,String longi, String statuscode_id) {

        JSONObject jObj = new JSONObject();

        try {

            jObj.put("WR_id", "0");
            jObj.put("Com_Id", prefs.getCOMPANYID());
            jObj.put("Usr_Id", prefs.getUSERID());
            jObj.put("WRC_id", status_id);
            jObj.put("Status_id", statuscode_id);
            jObj.put("App_id", app_id);
            jObj.put("Ser_LogNo", log_no);
            jObj.put("WR_Comments", cmnt);
            jObj.put("WR_date", date_time);
            // "no location found" is the placeholder GetLocation.get_current_loc returns when no
            // address is available. In that case the coordinates stand in, so lati "12.9" and
            // longi "77.6" give WR_Location "12.9,77.6".
            if (!location.equals("no location found")){
                jObj.put("WR_Location", location);
            }else {
                jObj.put("WR_Location", lati+","+longi);
            }

            jObj.put("WR_lati", lati);
            jObj.put("WR_longi", longi);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jObj.toString();
    }


}
