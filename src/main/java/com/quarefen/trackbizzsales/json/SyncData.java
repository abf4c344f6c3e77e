/*
 * Builds the JSON text payloads for attendance, check-in locations, travel claims, task statuses
 * and work reports. Every builder except Taskjson stamps each object with the user and company ids
 * read from PrefManager. The list-based builders take column-major data, where list.get(k) is one
 * field and index i is one record, and return a JSON array string. The other builders return a
 * single JSON object string. Taskjson also reads status ids from DbHelper, so the database must
 * hold the user's status rows before it is called.
 */
package com.quarefen.trackbizzsales.json;

import android.content.Context;
import android.util.Log;

import com.quarefen.trackbizzsales.customViews.PrefManager;
import com.quarefen.trackbizzsales.database.DbHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncData {

	Context ctx;
	PrefManager prefs;
	DbHelper db;


	public SyncData(Context context) {
		this.ctx = context;
		// prefs supplies the user and company ids for each payload; db is read only by Taskjson.
		prefs = new PrefManager(context);
		db=new DbHelper(context);
	}


	/**
	 * The record count comes from column 0, so columns 1 to 10 must each have at least that many
	 * entries, or get throws an IndexOutOfBoundsException that is not caught here.
	 */
	public String AttendanceJson(ArrayList<List> list) {

		JSONArray Jarray = new JSONArray();
		for (int i = 0; i < list.get(0).size(); i++) {
			JSONObject jObj = new JSONObject();

			try {
				jObj.put("attendance_id","0");
				jObj.put("Usr_Id", prefs.getUSERID());
				jObj.put("Com_Id", prefs.getCOMPANYID());
				jObj.put("date",list.get(0).get(i));
				jObj.put("time_in",list.get(1).get(i));
				jObj.put("time_out",list.get(2).get(i));
				jObj.put("location_in",list.get(3).get(i));
				jObj.put("location_out",list.get(4).get(i));
				jObj.put("status_in",list.get(5).get(i));
				jObj.put("status_out",list.get(6).get(i));
				jObj.put("total_time",list.get(7).get(i));
				jObj.put("App_id", list.get(8).get(i));
				jObj.put("Locationstatus_in", list.get(9).get(i));
				jObj.put("Locationstatus_out", list.get(10).get(i));
				// The object is added only after every put succeeds, so a record that raises a
				// JSONException is left out of the array rather than sent half-filled.
				Jarray.put(jObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		// An empty column 0 gives "[]".
		return Jarray.toString();
	}




	/**
	 * Reads columns 0 (date), 1 (name), 2 (location), 3 (time), 5 (app id), 6 (latitude) and 7
	 * (longitude); the row count again comes from column 0.
	 */
	public String LocationJson(ArrayList<List> list) {

		JSONArray Jarray = new JSONArray();
		Log.i("bbbb",""+Jarray.toString());
		for (int i = 0; i <list.get(0).size(); i++) {
			JSONObject jObj = new JSONObject();


				try {
					jObj.put("Loc_Id","0");
					jObj.put("Usr_Id", prefs.getUSERID());
					jObj.put("Com_Id",prefs.getCOMPANYID());
					jObj.put("checkin_name",list.get(1).get(i));
					jObj.put("checkin_location",list.get(2).get(i));
					jObj.put("checkin_lati",list.get(6).get(i));
					jObj.put("checkin_longi",list.get(7).get(i));
					jObj.put("date",list.get(0).get(i));
					jObj.put("time",list.get(3).get(i));
					jObj.put("App_id",list.get(5).get(i));
					// The flag follows the name column: an empty name sends checkin "false", any
					// other text sends "true".
					if(list.get(1).get(i).toString().equals("")){
						jObj.put("checkin","false");
					}else{
						jObj.put("checkin","true");
					}

					Jarray.put(jObj);
				} catch (JSONException e) {
					e.printStackTrace();
				}


		}

		// A row whose put fails is skipped, so the array can hold fewer entries than column 0.
		return Jarray.toString();

	}
	
	

	/**
	 * The foto value "[,]" marks a claim with no photo, so EMT_photo carries only "true" or
	 * "false", never the photo data.
	 */
	public String Travelclaimjson(String date,String time,String description,String distance,
	String claim_amount,String from,String to,String app_id,String foto,String ref_id) {

	  String foto1;
	   if(foto.equals("[,]")){
		   foto1="false";
	   }else{
		   foto1="true";
	   }

		JSONObject jObj = new JSONObject();
		try {
			jObj.put("EMT_id", "0");
			jObj.put("Com_Id", prefs.getCOMPANYID());
			jObj.put("Usr_Id", prefs.getUSERID());
			jObj.put("App_id",app_id);
			jObj.put("EMT_description", description);
			jObj.put("EMT_Date", date);
			jObj.put("EMT_Reference", ref_id);
			jObj.put("EMT_claim_amount", claim_amount);
			jObj.put("EMT_photo", foto1);
			jObj.put("EMT_From_Loc",from);
			jObj.put("EMT_To_Loc", to);
			jObj.put("EMT_Distance", distance);
			Log.i("gotttt",""+jObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jObj.toString();
	}

	/**
	 * The loc argument fills EMD_From_Loc, while EMD_To_Loc and EMD_Distance are always a single
	 * space.
	 */
	public String DailyTravelclaimjson(String date,String time,String description,String distance,
							String claim_amount,String from,String to,String loc,String app_id,String foto,String ref_id) {

		String foto1;
		if(foto.equals("[,]")){
			foto1="false";
		}else{
			foto1="true";
		}

		JSONObject jObj = new JSONObject();
		try {
			jObj.put("EMD_id", "0");
			jObj.put("Com_Id", prefs.getCOMPANYID());
			jObj.put("Usr_Id", prefs.getUSERID());
			jObj.put("App_id",app_id);
			jObj.put("EMD_description", description);
			jObj.put("EMD_Date", date);
			jObj.put("EMD_From_Loc",loc);
			jObj.put("EMD_To_Loc", " ");
			jObj.put("EMD_claim_amount", claim_amount);
			jObj.put("EMD_Distance", " ");
			jObj.put("EMD_photo", foto1);

			Log.i("gotttt",""+jObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jObj.toString();
	}


	public String Taskjson(ArrayList<List> list) {
		JSONArray Jarray = new JSONArray();
		// Looks up this user's status ids for the codes "Ne" and "Pe" once, before the loop, so
		// every row compares against the same pair.
		String id_for_New=db.getStatusTableId(prefs.getUSERID(), "Ne");
		String id_for_Pending=db.getStatusTableId(prefs.getUSERID(), "Pe");
		for (int i = 0; i < list.get(0).size(); i++) {
			JSONObject jObj = new JSONObject();
			try {
				jObj.put("Ser_LogNo", list.get(0).get(i));
				jObj.put("Ser_CallReason", list.get(1).get(i));
				// A task still in the "Ne" status is sent as "Pe": if the New id is "1" and the
				// Pending id is "2", a row holding "1" goes out with Cas_Id "2", while any other
				// id passes through.
				if (list.get(2).get(i).equals(id_for_New)) {
					jObj.put("Cas_Id", id_for_Pending);
				} else {
					jObj.put("Cas_Id", list.get(2).get(i));
				}
				jObj.put("Ser_CompleteDate", list.get(3).get(i));


				Jarray.put(jObj);

				Log.i("gotttt",""+Jarray);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return Jarray.toString();
	}
	
	
	
	
	public String WorkReportjson(String app_id,String status_id,String date_time,String log_no,String cmnt,String location,
								 String lati,String longi,String statuscode_id) {
		JSONObject jObj = new JSONObject();
		try {
			jObj.put("WR_id", "0");
			jObj.put("Com_Id", prefs.getCOMPANYID());
			jObj.put("Usr_Id", prefs.getUSERID());
			jObj.put("WRC_id", status_id);
			jObj.put("Status_id",statuscode_id);
			jObj.put("App_id",app_id);
			jObj.put("Ser_LogNo", log_no);
			jObj.put("WR_Comments", cmnt);
			jObj.put("WR_date", date_time);

			// "no location found" is the marker get_current_loc returns when it has no address; in
			// that case the coordinates are sent instead, so lati "12.5" and longi "77.1" give
			// "12.5,77.1".
			if(!location.equals("no location found")){
				jObj.put("WR_Location", location);
			}else{
				jObj.put("WR_Location",lati+","+longi);
			}



			jObj.put("WR_lati",lati);
			jObj.put("WR_longi",longi);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jObj.toString();
	}
	
	
	
	
}
