/*
 * Keeps the local SQLite store for a field-sales app. It holds attendance punches, check-in
 * locations, travel claims, tasks, work reports, customers, leads, products, orders and country,
 * state and city lookups, each in a table created in onCreate. Most writers first run a SELECT on
 * a key pair such as user id plus date, then either update the match or insert a new row, and each
 * returns a status string. Readers run SELECT * and read columns by position, so every getString
 * index depends on the column order in the matching CREATE statement. List readers return a List
 * of ArrayLists, one per column, where index i in every inner list belongs to the same row.
 */
package com.quarefen.trackbizzsales.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method calls getWritableDatabase itself, so callers need no separate open step.
 * SQLiteOpenHelper creates the file and runs onCreate on the first such call, then hands back the
 * same open database on later calls.
 */
public class DbHelper extends SQLiteOpenHelper {
    /**
     * File name of the database on the device; changing it makes the helper open or create a
     * different file, so rows in the old file are no longer read.
     */
    public static final String DATABASE_NAME = "TRACK_ON_PRO_DB";
    public static final String LOCATION_TABLE= "LOCATION_TABLE";
    public static final String USER_TABLE= "USER_TABLE";
    public static final String ATTENDANCE_TABLE= "ATTENDANCE_TABLE";
    public static final String TRAVEL_CLAIM="TRAVEL_CLAIM";
	public static final String SETTINGS = "SETTINGS";
	public static final String TASK = "TASK";
	public static final String TASKUP = "TASKUP";
	public static final String STATUS_TABLE = "STATUS_TABLE";
	public static final String INCOMPLETE_STATUS_TABLE="INCOMPLETE_STATUS_TABLE";
	public static final String WORKREPORT_TABLE="WORKREPORT_TABLE";
	public static final String CUSTOMER_TABLE="CUSTOMER_TABLE";
	public static final String ATTENDANCE_LATLONG="ATTENDANCE_LATLONG";
	public static final String LEADLIST_TABLE="LEADLIST_TABLE";
	public static final String CUSTOMERTYPE_TABLE="CUSTOMERTYPE_TABLE";
	public static final String DAILY_TRAVEL_CLAIM="DAILY_TRAVEL_CLAIM";
	public static final String PRODUCT_TABLE="PRODUCT_TABLE";
	public static final String CURRENT_ORDER_TABLE="CURRENT_ORDER_TABLE ";
	public static final String MAIN_ORDER_TABLE="MAIN_ORDER_TABLE ";
	public static final String MAIN_ORDER_TABLE_FOR_LIST="MAIN_ORDER_TABLE_FOR_LIST ";
	public static final String COUNTRY_TABLE="COUNTRY_TABLE ";
	public static final String STATE_TABLE="STATE_TABLE ";
	public static final String CITY_TABLE="CITY_TABLE ";
	public static final String LEADSOURCE_TABLE="LEADSOURCE_TABLE";
	public static final String WORKREPORT_SALE_TABLE="WORKREPORT_SALE_TABLE";
	Context mcontext;
	/**
	 * Schema version 5 is passed here. Raising it makes the framework call onUpgrade on the next
	 * getWritableDatabase, which reruns onCreate.
	 */
	public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, 5);
		 mcontext=context;
    }

	@Override
    public void onCreate(SQLiteDatabase db) {
		// Column positions that the attendance readers index: 0 id, 1 date, 2 user_id, 3 time_in,
		// 4 loc_in, 5 status_in, 6 time_out, 7 loc_out, 8 status_out, 9 total, 10 lat, 11 lon, 12
		// sync_status, 13 att_loc_in_status, 14 att_loc_out_status. SELECT * returns columns in
		// this declared order, so reordering this list changes what every getString index returns.
		String CREATE_ATTENDANCE_TABLE = "create table if not exists "+ATTENDANCE_TABLE+"(id integer primary key, date text,user_id text," +
				"time_in text,loc_in text,status_in text,time_out text,loc_out text,status_out text,total text,lat text,lon text,sync_status text,att_loc_in_status text," +
				"att_loc_out_status text)";
		db.execSQL(CREATE_ATTENDANCE_TABLE);

		String CREATE_USER_TABLE = "create table if not exists "+USER_TABLE+"(id integer primary key, name text,designation text,emp_id text)";
		db.execSQL(CREATE_USER_TABLE);

		// Positions read by the check-in methods: 0 id, 1 user_id, 2 date, 3 check_in_name, 4
		// check_in_loc, 5 check_in_time, 6 lat, 7 lon, 8 sync_status.
		String CREATE_LOCATION_TABLE = "create table if not exists "+LOCATION_TABLE+"(id integer primary key, user_id text,date text,check_in_name text,check_in_loc text,check_in_time text," +
				"lat text,lon text,sync_status text)";
		db.execSQL(CREATE_LOCATION_TABLE);

		// Positions read by the claim methods: 0 id, 1 description, 2 claim_type, 3 distance_km, 4
		// claim_amount, 5 from_location, 6 to_location, 7 location, 8 photo, 9 time, 10 date, 11
		// user_id, 12 reference_id, 13 sync_status.
		String CREATE_TRAVEL_CLAIM_TABLE = "create table if not exists "+TRAVEL_CLAIM+"(id integer primary key, description text,claim_type text,distance_km text,claim_amount text," +
				"from_location text,to_location text,location text,photo text,time text,date text,user_id text,reference_id text,sync_status text)";
		db.execSQL(CREATE_TRAVEL_CLAIM_TABLE);

		// Same layout as TRAVEL_CLAIM but without the location column, so from photo onward every
		// position is one lower here (photo is 7 instead of 8, sync_status is 12). TRAVEL_CLAIM
		// indexes cannot be reused against this table.
		String CREATE_DAILY_TRAVEL_CLAIM_TABLE = "create table if not exists "+DAILY_TRAVEL_CLAIM+"(id integer primary key, description text,claim_type text,distance_km text,claim_amount text," +
				"from_location text,to_location text,photo text,time text,date text,user_id text,reference_id text,sync_status text)";
		db.execSQL(CREATE_DAILY_TRAVEL_CLAIM_TABLE);

		String CREATE_SETTINGS_TABLE = "create table if not exists "+SETTINGS+"(id integer primary key,user_id text, interval text)";
		db.execSQL(CREATE_SETTINGS_TABLE);

		// Positions read by the task methods: 0 id, 1 user_id, 2 date, 3 log_no, 4 customer_name,
		// 5 distance, 6 created_date_time, 7 asigned_date_time, 8 customer_type, 9
		// customer_address, 10 location, 11 contact_person, 12 contact_number, 13 prod_model_no,
		// 14 product_serial_no, 15 call_reason, 16 status, 17 task_status, 18 createdtime, 19
		// reason, 20 datetime, 21 Uss_id.
		String CREATE_TASK_TABLE = "create table if not exists "+TASK+"(id integer primary key,user_id text, date text,log_no text," +
				"customer_name text,distance text,created_date_time text,asigned_date_time text,customer_type text,customer_address text," +
				"location text,contact_person text,contact_number text,prod_model_no text,product_serial_no text,call_reason text,status text,task_status text,createdtime text,reason text" +
				",datetime text,Uss_id text)";
		db.execSQL(CREATE_TASK_TABLE);

		// Positions: 0 id, 1 user_id, 2 comp_id, 3 status_id, 4 status_name, 5 status_status. The
		// table below has the same layout without status_status, so indexes 3 and 4 mean the same
		// thing in both.
		String CREATE_STATUS_TABLE = "create table if not exists "+STATUS_TABLE+"(id integer primary key, user_id text,comp_id text,status_id text," +
				"status_name text,status_status text)";
		db.execSQL(CREATE_STATUS_TABLE);

		String CREATE_INCOMPLETE_STATUS_TABLE = "create table if not exists "+INCOMPLETE_STATUS_TABLE+"(id integer primary key, user_id text,comp_id text,status_id text," +
				"status_name text)";
		db.execSQL(CREATE_INCOMPLETE_STATUS_TABLE);

		// Positions read by the work report methods: 0 id, 1 user_id, 2 comp_id, 3 work_status_id,
		// 4 date_time, 5 log_no, 6 comment, 7 location, 8 lati, 9 longi, 10 signature, 11 images,
		// 12 sync_status, 13 status_code_id.
		String CREATE_WORK_REPORT = "create table if not exists "+WORKREPORT_TABLE+"(id integer primary key, user_id text,comp_id text," +
				"work_status_id text,date_time text,log_no text,comment text,location text,lati text,longi text,signature text,images text," +
				"sync_status text,status_code_id text)";
		db.execSQL(CREATE_WORK_REPORT);

		// Positions: 0 id, 1 user_id, 2 cusid, 3 cusName, 4 cusType, 5 cusPersn, 6 cusMob, 7
		// addrs, 8 ladmrk, 9 addressid, 10 customertypeid. The pair of user_id and cusid is the
		// key that InsertCustomerList upserts on.
		String CREATE_CUSTOMER_TABLE = "create table if not exists "+CUSTOMER_TABLE+"(id integer primary key, user_id text,cusid text,cusName text,cusType text,cusPersn text," +
				"cusMob text,addrs text,ladmrk text,addressid text,customertypeid text)";
		db.execSQL(CREATE_CUSTOMER_TABLE);

		// Positions: 0 id, 1 date, 2 latlong, 3 locationname, 4 userid. Insert_attendance_latlong
		// appends rows here without any key check.
		String CREATE_ATTENDANCE_LATLONG = "create table if not exists "+ATTENDANCE_LATLONG+"(id integer primary key, date text,latlong text,locationname text,userid text)";
		db.execSQL(CREATE_ATTENDANCE_LATLONG);


		// Positions read by the lead methods: 0 id, 1 leadid, 2 leadsourceid, 3 date, 4
		// customername, 5 contactperson, 6 mobile, 7 address1, 8 address2, 9 landmark, 10
		// description, 11 countryid, 12 stateid, 13 cityid, 14 syncstatus, 15 userid, 16
		// leadsource, 17 country, 18 state, 19 city, 20 work_report_sendstatus. Column 0 is the
		// local row id and column 1 is a separate leadid value.
		String CREATE_LEADLIST = "create table if not exists "+LEADLIST_TABLE+"(id integer primary key,leadid text,leadsourceid text,date text,customername text," +
				"contactperson text,mobile text,address1 text," +
				"address2 text,landmark text,description text,countryid text,stateid text,cityid text,syncstatus text,userid text,leadsource text,country text,state text," +
				"city text,work_report_sendstatus text)";
		db.execSQL(CREATE_LEADLIST);

		// Positions: 0 id, 1 customerid, 2 customername, 3 userid. The upsert in
		// Insert_Customer_type matches on columns 1 and 2 together.
		String CREATE_CUSTOMERTYPE = "create table if not exists "+CUSTOMERTYPE_TABLE+"(id integer primary key, customerid text,customername text,userid text)";
		db.execSQL(CREATE_CUSTOMERTYPE);

		// Positions: 0 id, 1 user_id, 2 log_no, 3 uss_id. getTask reads position 3, and deleteRow
		// deletes by that column.
		String CREATE_TASKUP = "create table if not exists "+TASKUP+"(id integer primary key, user_id text,log_no text,uss_id text)";
		db.execSQL(CREATE_TASKUP);

		// Positions: 0 id, 1 itemname, 2 temnameid, 3 itemcategory, 4 itemtype, 5 unit, 6 status,
		// 7 price. There is no user column, so products are shared by every user, and temnameid is
		// the upsert key.
		String CREATE_PRODUCT_LIST = "create table if not exists "+PRODUCT_TABLE+"(id integer primary key, itemname text,temnameid text,itemcategory text,itemtype text,unit text,status text,price text)";
		db.execSQL(CREATE_PRODUCT_LIST);

		// Positions: 0 id, 1 orderid, 2 productname, 3 productid, 4 quantity, 5 price, 6
		// netamount. Each row is one product line of an order being built, keyed by orderid plus
		// productname.
		String CREATE_CURRENT_ORDER = "create table if not exists "+CURRENT_ORDER_TABLE+"(id integer primary key, orderid text,productname text,productid text,quantity text,price text,netamount text)";
		db.execSQL(CREATE_CURRENT_ORDER);


		// Positions: 0 id, 1 orderno, 2 customerid, 3 addressid, 4 deliverydate, 5 description, 6
		// paymentmodeid, 7 customermodeid, 8 amountreceived, 9 totalpayable, 10 userid, 11
		// username.
		String CREATE_MAIN_ORDER_TABLE="create table if not exists "+MAIN_ORDER_TABLE+"(id integer primary key, orderno text,customerid text,addressid text,deliverydate text,description text," +
				"paymentmodeid text,customermodeid text,amountreceived text," +
				"totalpayable text,userid text,username text)";
		db.execSQL(CREATE_MAIN_ORDER_TABLE);

		// Same first twelve columns as MAIN_ORDER_TABLE, then 12 createddate, 13 paymentname, 14
		// orderid, 15 work_report_sendstatus. The shared prefix lets the order readers use
		// identical indexes 0 to 11 against either table.
		String CREATE_MAIN_ORDER_TABLE_FOR_LIST="create table if not exists "+MAIN_ORDER_TABLE_FOR_LIST+"(id integer primary key, orderno text,customerid text,addressid text,deliverydate text,description text," +
				"paymentmodeid text,customermodeid text,amountreceived text," +
				"totalpayable text,userid text,username text,createddate text,paymentname text,orderid text,work_report_sendstatus text)";
		db.execSQL(CREATE_MAIN_ORDER_TABLE_FOR_LIST);

		// Positions: 0 id, 1 countryname, 2 countryid. Note that the name comes before the id,
		// while the state and city tables below put the parent id first.
		String CREATE_COUNTRY_TABLE = "create table if not exists "+COUNTRY_TABLE+"(id integer primary key, countryname text,countryid text)";
		db.execSQL(CREATE_COUNTRY_TABLE);

		// Positions: 0 id, 1 countryid (parent), 2 statename, 3 stateid. getState filters on
		// column 1 and reads columns 2 and 3.
		String CREATE_STATE_TABLE = "create table if not exists "+STATE_TABLE+"(id integer primary key, countryid text,statename text,stateid text)";
		db.execSQL(CREATE_STATE_TABLE);

		// Positions: 0 id, 1 stateid (parent), 2 cityname, 3 cityid. getcity filters on column 1
		// and reads columns 2 and 3.
		String CREATE_CITY_TABLE = "create table if not exists "+CITY_TABLE+"(id integer primary key ,stateid text,cityname text,cityid text)";
		db.execSQL(CREATE_CITY_TABLE);


		// Positions: 0 id, 1 sourceid, 2 sourcename, 3 userid. This has the same shape as
		// CUSTOMERTYPE_TABLE, and Insert_leadsource upserts on columns 1 and 2 together.
		String CREATE_LEADSOURCE = "create table if not exists "+LEADSOURCE_TABLE+"(id integer primary key, sourceid text,sourcename text,userid text)";
		db.execSQL(CREATE_LEADSOURCE);

		// Positions: 0 id, 1 user_id, 2 date, 3 json, 4 signimage, 5 description, 6 status, 7
		// orderid, 8 leadid, 9 ordernumb, 10 leadnumb, 11 total. InsertWorkReportforsales keeps
		// one row per user and date.
		String CREATE_WORKREPORT_SALE_TABLE = "create table if not exists "+WORKREPORT_SALE_TABLE+"(id integer primary key,user_id text,date text, json text,signimage text,description text,status text,orderid text,leadid text,ordernumb text,leadnumb text,total text)";
		db.execSQL(CREATE_WORKREPORT_SALE_TABLE);

	}

    /**
     * The old and new version numbers are not consulted, so an upgrade from any earlier version
     * runs the same statements as a fresh install.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // every table is created with "if not exists", so this only adds missing tables
        onCreate(db);
    }

	/**
	 * Keeps one attendance row per user and date. The first call for a pair inserts a row carrying
	 * both the punch-in and the punch-out fields. Each later call for the same pair rewrites only
	 * the out fields, total and sync_status, so time_in, loc_in and status_in keep their first
	 * values. Returns "success" on both paths.
	 */
	public String InsertAttendance(String date,String user_id,String timein,String loc_in,String status_in,
									String timeout,String loc_out,String status_out,String total,
								   String status,String in_loc_sts,String out_loc_sts){
		SQLiteDatabase db=this.getWritableDatabase();
		Log.i("versionforsql",db.getVersion()+"");
		ContentValues values=new ContentValues();
		// This existence check picks insert or update. For example, the first call for user "7" on
		// a given date finds 0 rows and inserts; a second call with the same pair finds 1 row and
		// takes the update branch.
		String sql = "SELECT * FROM "+ATTENDANCE_TABLE+" WHERE user_id = ?"+" AND date = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(user_id),String.valueOf(date)});
		if(cur.getCount()==0) {
			values.put("date",date);
			values.put("user_id",user_id);
			values.put("time_in",timein);
			values.put("loc_in",loc_in);
			// att_loc_in_status is written only on this insert path, and att_loc_out_status only
			// on the update path. An out_loc_sts passed on the first call, and an in_loc_sts
			// passed on later calls, are therefore not stored.
			values.put("att_loc_in_status",in_loc_sts);
			values.put("status_in",status_in);
			values.put("time_out",timeout);
			values.put("loc_out",loc_out);
			values.put("status_out",status_out);
			values.put("total",total);

			// sync_status takes the caller's value on both paths. An updated row is re-flagged
			// with whatever the caller passes, and SyncAttendance picks it up again only if that
			// value is "0".
			values.put("sync_status",status);
			Log.i("aaaattndance", "inserted");
			db.insert(ATTENDANCE_TABLE, null, values);
		}

		else{
			ContentValues values1=new ContentValues();
			values1.put("time_out",timeout);
			values1.put("loc_out",loc_out);
			values1.put("att_loc_out_status",out_loc_sts);
			values1.put("status_out",status_out);
			values1.put("total",total);
			values1.put("sync_status",status);
			Log.i("aaaaaaaaaa", "updated");
			// The WHERE clause uses the same user and date key as the existence check, so every
			// row for that pair receives the out fields.
			db.update(ATTENDANCE_TABLE, values1, "user_id = ? AND date = ?", new String[]{user_id, date});
		}
		return "success";
	}


	/**
	 * Returns time_in (position 3) for the user and date, or "" when no row matches. If several
	 * rows match, the loop overwrites on each row, so the last row visited decides the result.
	 */
	public String GetPunch_In_Time(String date,String emp_id ){
		String time_in="";
		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+ATTENDANCE_TABLE+" WHERE user_id = ?"+" AND date = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(emp_id),String.valueOf(date)});
		if(cur.getCount()!=0) {
			if (cur.moveToFirst()) {
				do {
					time_in = cur.getString(3);
				} while (cur.moveToNext());
			}
		}
		cur.close();
		return time_in;
		}
	/**
	 * Returns status_in (position 5) when type is "1" and status_out
	 * (position 8) for any other type. Returns "" when no row matches. type must not be null,
	 * since equals is called on it.
	 */
	public String CheckPunched(String date,String emp_id ,String type){
		String punch_status="";

		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+ATTENDANCE_TABLE+" WHERE user_id = ?"+" AND date = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(emp_id),String.valueOf(date)});

		if(type.equals("1")) {

			if (cur.getCount() != 0 && cur.moveToFirst()) {
				do {

					// The loop overwrites punch_status on every row, so when duplicates exist for
					// the same user and date, the last row visited decides the result.
					punch_status = cur.getString(5);
				} while (cur.moveToNext());
			}

		}

		else{
			if (cur.getCount()!=0 && cur.moveToFirst()) {
				do {

					punch_status = cur.getString(8);
				} while (cur.moveToNext());
			}
		}
		cur.close();

		return punch_status;

	}
	/**
	 * Returns five strings for one user and date. Each value keeps its "" start when no row
	 * matches, and with several matches the last row visited supplies all five.
	 */
	public List GetPunchedData(String date,String emp_id ){
		List punched_data = new ArrayList();
			String ex_date="";
			String in_time="";
			String in_loc="";
			String out_time="";
			String out_loc="";

		SQLiteDatabase db=this.getWritableDatabase();

		// SELECT query
		String sql = "SELECT * FROM "+ATTENDANCE_TABLE+" WHERE user_id = ?"+" AND date = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(emp_id),String.valueOf(date)});

		if (cur.getCount()!=0 && cur.moveToFirst()) {
			do {
				ex_date = cur.getString(1);
				in_time=cur.getString(3);
				in_loc =cur.getString(4);
				out_time=cur.getString(6);
				out_loc =cur.getString(7);
			} while (cur.moveToNext());
		}
		// The output order differs from the column order: index 0 is time_in, 1 loc_in, 2
		// time_out, 3 loc_out, and 4 the stored date.
		punched_data.add(in_time);
		punched_data.add(in_loc);
		punched_data.add(out_time);
		punched_data.add(out_loc);
		punched_data.add(ex_date);


		cur.close();

		return punched_data;
	}
	/**
	 * Collects all of a user's attendance rows as five parallel lists: date (1), loc_out (7),
	 * status_out (8), total (9) and sync_status (12). For example, two rows give five lists of two
	 * entries each, and entry 1 of every list describes the second row. No rows gives five empty
	 * lists.
	 */
	public List getAllAttendance(String emp_id ){
		ArrayList place=new ArrayList();
		ArrayList date=new ArrayList();
		ArrayList status=new ArrayList();
		ArrayList total=new ArrayList();
		ArrayList sync=new ArrayList();
		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+ATTENDANCE_TABLE+" WHERE user_id = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(emp_id)});
// looping through all rows and adding to list
		if (cur.moveToFirst()) {
			do {
				date.add(cur.getString(1));
				place.add(cur.getString(7));
				status.add(cur.getString(8));
				total.add(cur.getString(9));
				sync.add(cur.getString(12));
			} while (cur.moveToNext());
		}
		List allattendace = new ArrayList();

		allattendace.add(date);
		allattendace.add(place);
		allattendace.add(status);
		allattendace.add(total);
		allattendace.add(sync);
		return allattendace;
		}

		/**
		 * Reads only the last row that the user's query returns, not every row. Each field keeps
		 * its "" start when the user has no attendance rows.
		 */
		public List getAllAttendanceToServer(String emp_id ){
		String date="";
		String timein="";
		String timeout="";
		String loc_in="";
		String loc_out="";
		String status_in="";
		String status_out="";
		String total="";
		String  id="";
		String att_loc_in_sts="";
		String att_loc_out_sts="";
		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+ATTENDANCE_TABLE+" WHERE user_id = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(emp_id)});
		if (cur.moveToLast()){
			date =cur.getString(1);
			timein=cur.getString(3);
			timeout=cur.getString(6);
			loc_in=cur.getString(4);
			loc_out=cur.getString(7);
			status_in=cur.getString(5);
			total=cur.getString(9);
			id=cur.getString(0);
			att_loc_in_sts = cur.getString(13);
			att_loc_out_sts = cur.getString(14);
			status_out=cur.getString(8);
		}
			// Index map for callers: 0 date, 1 time_in, 2 time_out, 3 loc_in, 4 loc_out, 5
			// status_in, 6 total, 7 id, 8 att_loc_in_status, 9 att_loc_out_status, 10 status_out.
			// This is not the column order, so callers must use these indexes.
			List Attendance_To_Server= new ArrayList();

			Attendance_To_Server.add(date);
			Attendance_To_Server.add(timein);
			Attendance_To_Server.add(timeout);
			Attendance_To_Server.add(loc_in);
			Attendance_To_Server.add(loc_out);
			Attendance_To_Server.add(status_in);
			Attendance_To_Server.add(total);
			Attendance_To_Server.add(id);
			Attendance_To_Server.add(att_loc_in_sts);
			Attendance_To_Server.add(att_loc_out_sts);
		Attendance_To_Server.add(status_out);

		return Attendance_To_Server;
		}

	/**
	 * Returns the same four lists as the first four of getAllAttendance (date, loc_out,
	 * status_out, total), limited to one date. Because InsertAttendance keeps one row per user and
	 * date, each list normally holds at most one entry.
	 */
	public List getDailyAttendance(String day,String u_id ){
		ArrayList place=new ArrayList();
		ArrayList date=new ArrayList();
		ArrayList status=new ArrayList();
		ArrayList total=new ArrayList();
		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+ATTENDANCE_TABLE+" WHERE date = ? AND user_id = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(day),String.valueOf(u_id)});
// looping through all rows and adding to list
		if (cur.moveToFirst()) {
			do {
				date.add(cur.getString(1));
				place.add(cur.getString(7));
				status.add(cur.getString(8));
				total.add(cur.getString(9));
			} while (cur.moveToNext());
		}
		List dailyAttendance =new ArrayList();
		dailyAttendance.add(date);
		dailyAttendance.add(place);
		dailyAttendance.add(status);
		dailyAttendance.add(total);
		return dailyAttendance;
	}
	/**
	 * Writes value into sync_status for one row, picked by its local id (position 0 as returned by
	 * SyncAttendance) and the user. Once the value is anything other than "0", SyncAttendance
	 * stops returning that row.
	 */
	public String UpdateAttendanceSyncStatus(String id,String user_id,String value) {
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values1=new ContentValues();
		values1.put("sync_status",value);
		db.update(ATTENDANCE_TABLE, values1, "user_id = ? AND id = ?", new String[]{user_id,id});
		return "success";
	}

	/**
	 * Appends a check-in row with no existence check, so repeated calls with identical data
	 * produce separate rows, each with its own id. conn_status is stored as sync_status, and
	 * Synclocation later picks the rows where it equals "0".
	 */
	public String InsertCheckin(String date,String user_id,String check_name,String check_loc,String check_time,String lat, String lon,String conn_status) {
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values=new ContentValues();
		values.put("date",date);
		values.put("user_id",user_id);
		values.put("check_in_name",check_name);
		values.put("check_in_loc",check_loc);
		values.put("check_in_time",check_time);
		values.put("lat",lat);
		values.put("lon",lon);
		values.put("sync_status", conn_status);
		Log.i("aaaaaaaaaa", "inserted");
		db.insert(LOCATION_TABLE, null, values);
		return "success";
	}

	/**
	 * Returns seven parallel lists for all of the user's check-ins: date (2), check_in_name (3),
	 * check_in_loc (4), check_in_time (5), lat (6), id (0) and sync_status (8). lon is not read
	 * here.
	 */
	public List getAllCheckIn(String emp_id ){
		ArrayList date=new ArrayList();
		ArrayList check_name=new ArrayList();
		ArrayList check_loc=new ArrayList();
		ArrayList check_time=new ArrayList();
		ArrayList lat=new ArrayList();
		ArrayList id=new ArrayList();
		ArrayList status=new ArrayList();

		SQLiteDatabase db=this.getWritableDatabase();

		// SELECT query
		String sql = "SELECT * FROM "+LOCATION_TABLE+" WHERE user_id = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(emp_id)});

// looping through all rows and adding to list
		if (cur.moveToFirst()) {
			do {
				date.add(cur.getString(2));
				check_name.add(cur.getString(3));
				check_loc.add(cur.getString(4));
				check_time.add(cur.getString(5));
				lat.add(cur.getString(6));
				id.add(cur.getString(0));
				status.add(cur.getString(8));
			} while (cur.moveToNext());
		}

		List allLocation= new ArrayList();

		allLocation.add(date);
		allLocation.add(check_name);
		allLocation.add(check_loc);
		allLocation.add(check_time);
		allLocation.add(lat);
		allLocation.add(id);
		allLocation.add(status);
		return allLocation;
	}

	/**
	 * Takes only the last row that the user's query returns and gives eight strings: date, name,
	 * location, time, sync_status, id, lat, lon. Each is "" when the user has no check-ins.
	 */
	public List getAllCheckInToServer(String emp_id ){
		String date="";
		String check_name="";
		String check_loc="";
		String check_time="";
		String conn_status="";
		String id="";
		String lat="";
		String lon="";
		SQLiteDatabase db=this.getWritableDatabase();

		// SELECT query
		String sql = "SELECT * FROM "+LOCATION_TABLE+" WHERE user_id = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(emp_id)});

		if (cur.moveToLast()){
			date = cur.getString(2);
			check_name = cur.getString(3);
			check_loc = cur.getString(4);
			check_time = cur.getString(5);
			conn_status	= cur.getString(8);
			id = cur.getString(0);
			lat	= cur.getString(6);
			lon	= cur.getString(7);
		}
		List allLocation= new ArrayList();

		allLocation.add(date);
		allLocation.add(check_name);
		allLocation.add(check_loc);
		allLocation.add(check_time);
		allLocation.add(conn_status);
		allLocation.add(id);
		allLocation.add(lat);
		allLocation.add(lon);
		return allLocation;
	}

	/**
	 * The parameters arrive as user, then day, but the bind array must follow the placeholders in
	 * the SQL, so day is bound first, to match date, and u_id second.
	 */
	public List getDailyCheckIn(String u_id,String day){
		ArrayList date=new ArrayList();
		ArrayList check_name=new ArrayList();
		ArrayList check_loc=new ArrayList();
		ArrayList check_time=new ArrayList();

		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+LOCATION_TABLE+" WHERE date = ? AND user_id = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(day),String.valueOf(u_id)});
// looping through all rows and adding to list
		if (cur.moveToFirst()) {
			do {
				date.add(cur.getString(2));
				check_name.add(cur.getString(3));
				check_loc.add(cur.getString(4));
				check_time.add(cur.getString(5));
			} while (cur.moveToNext());
		}
		List dailyCheckin = new ArrayList();
		dailyCheckin.add(date);
		dailyCheckin.add(check_name);
		dailyCheckin.add(check_loc);
		dailyCheckin.add(check_time);
		return dailyCheckin;
	}

	/**
	 * Same role as UpdateAttendanceSyncStatus for check-ins. The id comes from position 0, as
	 * returned at index 5 by Synclocation or getAllCheckInToServer.
	 */
	public String UpdateLocationSyncStatus(String id,String user_id,String value) {
		SQLiteDatabase db=this.getWritableDatabase();

		ContentValues values2=new ContentValues();
		values2.put("sync_status",value);

		db.update(LOCATION_TABLE, values2, "user_id = ? AND id = ?", new String[]{user_id,id});
		return "success";
	}

	/**
	 * Upsert keyed by claim_id. An empty claim_id inserts a new row with every field; any other
	 * value updates the row with that local id, but only if it belongs to user_id. claim_id must
	 * not be null, because equals is called on it. The update path never changes user_id.
	 */
	public String InsertTravelclaim(String claim_id,String description, String claim_type, String distance_km, String claim_amount, String from_location, String to_location, String location, String photo, String time, String date, String user_id ,String referenceid,String SyncStatus ) {
		String date_time=date+" "+time;
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values=new ContentValues();
		// Example: claim_id "" inserts a row and SQLite assigns the next id. Claim_id "12" updates
		// row 12 if its user_id matches; if it does not match, nothing changes and no row is
		// inserted.
		if(claim_id.equals("")) {
			values.put("description",description);
			values.put("claim_type",claim_type);
			values.put("distance_km",distance_km);
			values.put("claim_amount",claim_amount);
			values.put("from_location",from_location);
			values.put("to_location",to_location);
			values.put("location",location);
			values.put("photo",photo);
			values.put("time",time);
			values.put("date",date);
			values.put("user_id",user_id);
			values.put("reference_id",referenceid);
			values.put("sync_status",SyncStatus);
			Log.i("aaaaaaaaaa", "inserted");
			db.insert(TRAVEL_CLAIM, null, values);
		}
		else {
			ContentValues values2=new ContentValues();
			values2.put("description",description);
			values2.put("claim_type",claim_type);
			values2.put("distance_km",distance_km);
			values2.put("claim_amount",claim_amount);
			values2.put("from_location",from_location);
			values2.put("to_location",to_location);
			values2.put("location",location);
			values2.put("photo",photo);
			values2.put("time",time);
			values2.put("date",date);
			values2.put("reference_id",referenceid);
			values2.put("sync_status",SyncStatus);
			Log.i("aaaaaaaaaa", "updated");
			db.update(TRAVEL_CLAIM, values2, "user_id = ? AND id = ?", new String[]{user_id,claim_id});

		}
		return "successs";

	}

	/**
	 * Returns six parallel lists for all of the user's claims: date (10), description (1),
	 * claim_type (2), claim_amount (4), id (0) and sync_status (13).
	 */
	public List getTravelclaim(String emp_id) {
		ArrayList date_array=new ArrayList();
		ArrayList descrip_array=new ArrayList();
		ArrayList type_array=new ArrayList();
		ArrayList amount_array=new ArrayList();
		ArrayList id_array=new ArrayList();
		ArrayList sync=new ArrayList();
		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+TRAVEL_CLAIM+" WHERE user_id = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(emp_id)});

// looping through all rows and adding to list
		if (cur.moveToFirst()) {
			do {

				date_array.add(cur.getString(10));
				descrip_array.add(cur.getString(1));
				type_array.add(cur.getString(2));
				amount_array.add(cur.getString(4));
				id_array.add(cur.getString(0));
				sync.add(cur.getString(13));
			} while (cur.moveToNext());
		}

		List alltravelclaim=new ArrayList();
		alltravelclaim.add(date_array);
		alltravelclaim.add(descrip_array);
		alltravelclaim.add(type_array);
		alltravelclaim.add(amount_array);
		alltravelclaim.add(id_array);
		alltravelclaim.add(sync);



		return alltravelclaim;
	}
	/**
	 * Reads one claim by local id and user. Each variable starts as null rather than "", so when
	 * no row matches, the returned list holds eleven nulls.
	 */
	public ArrayList getindividualTravelclaim(String emp_id,String id){
		String date_array = null;
		String descrip_array= null;
		String type_array= null;
		String dist_array= null;
		String amount_array= null;
		String from_array= null;
		String to_array= null;
		String loc_array= null;
		String photo_array= null;;
		String ref_id_array= null;;
		String time_array= null;;

		SQLiteDatabase db=this.getWritableDatabase();

// SELECT query
		String sql = "SELECT * FROM "+TRAVEL_CLAIM+" WHERE user_id = ? AND id = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(emp_id),String.valueOf(id)});

		if (cur.moveToFirst()) {
			do {

				date_array = cur.getString(10);
				descrip_array = cur.getString(1);
				type_array = cur.getString(2);
				dist_array = cur.getString(3);
				amount_array =cur.getString(4);
				from_array =cur.getString(5);
				to_array =cur.getString(6);
				loc_array = cur.getString(7);
				photo_array = cur.getString(8);
				ref_id_array = cur.getString(12);
				time_array =cur.getString(9);
			} while (cur.moveToNext());
		}

		// Output order: description, claim_type, distance_km, claim_amount, from_location,
		// to_location, location, photo, reference_id, date, time. Date and time come last even
		// though they are read first.
		ArrayList individualclaim=new ArrayList();
		individualclaim.add(descrip_array);
		individualclaim.add(type_array);
		individualclaim.add(dist_array);
		individualclaim.add(amount_array);
		individualclaim.add(from_array);
		individualclaim.add(to_array);
		individualclaim.add(loc_array);
		individualclaim.add(photo_array);
		individualclaim.add(ref_id_array);
		individualclaim.add(date_array);
		individualclaim.add(time_array);
		return individualclaim;

	}
	/**
	 * Same five lists as the first five of getTravelclaim (date, description, type, amount, id),
	 * limited to one exact date string and without sync_status.
	 */
	public List getTravelclaimondate(String emp_id,String date) {
		ArrayList date_array=new ArrayList();
		ArrayList descrip_array=new ArrayList();
		ArrayList type_array=new ArrayList();
		ArrayList amount_array=new ArrayList();
		ArrayList id_array=new ArrayList();

		SQLiteDatabase db=this.getWritableDatabase();

// SELECT query
		String sql = "SELECT * FROM "+TRAVEL_CLAIM+" WHERE user_id = ? AND date = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(emp_id),String.valueOf(date)});

// looping through all rows and adding to list
		if (cur.moveToFirst()) {
			do {
				date_array.add(cur.getString(10));
				descrip_array.add(cur.getString(1));
				type_array.add(cur.getString(2));
				amount_array.add(cur.getString(4));
				id_array.add(cur.getString(0));
			} while (cur.moveToNext());
		}

		List alltravelclaim=new ArrayList();
		alltravelclaim.add(date_array);
		alltravelclaim.add(descrip_array);
		alltravelclaim.add(type_array);
		alltravelclaim.add(amount_array);
		alltravelclaim.add(id_array);

		return alltravelclaim;
	}

	/**
	 * Returns eleven strings for one claim, each "" when nothing matches. The order is date, time,
	 * description, distance, amount, from, to, location, photo, reference_id, id.
	 */
	public List getAllTravelclaimToServer(String emp_id,String id1 ){
		String date	="";
		String time	="";
		String description="";
		String distance ="";
		String claimamount ="";
		String from_loc ="";
		String to_loc ="";
		String photo ="";
		String ref_id ="";
		String  id="";
		String loc="";
		SQLiteDatabase db=this.getWritableDatabase();
		 Cursor cur ;
		// A non-empty id1 reads that single claim. An empty id1 reads all of the user's claims and
		// keeps the last row returned. id1 must not be null.
		if(!id1.equals("")){
			String sql = "SELECT * FROM "+TRAVEL_CLAIM+" WHERE user_id = ? AND id = ?";
			 cur = db.rawQuery(sql, new String[]{String.valueOf(emp_id),String.valueOf(id1)});
		}
		else{
			 String sql = "SELECT * FROM "+TRAVEL_CLAIM+" WHERE user_id = ?";
			 cur = db.rawQuery(sql, new String[]{String.valueOf(emp_id)});
		}

		if (cur.moveToLast()){
			 date =cur.getString(10);
			 time=cur.getString(9);
			description	=cur.getString(1);
			distance =cur.getString(3);
			claimamount =cur.getString(4);
			from_loc	=cur.getString(5);
			to_loc=cur.getString(6);
			loc=cur.getString(7);
			ref_id=cur.getString(12);
			photo =cur.getString(8);
			id=cur.getString(0);
		}
		List travelclaim_To_Server= new ArrayList();

		travelclaim_To_Server.add(date);
		travelclaim_To_Server.add(time);
		travelclaim_To_Server.add(description);
		travelclaim_To_Server.add(distance);
		travelclaim_To_Server.add(claimamount);
		travelclaim_To_Server.add(from_loc);
		travelclaim_To_Server.add(to_loc);
		travelclaim_To_Server.add(loc);
		travelclaim_To_Server.add(photo);
		travelclaim_To_Server.add(ref_id);
		travelclaim_To_Server.add(id);



		return travelclaim_To_Server;
	}
	/**
	 * Same role as UpdateAttendanceSyncStatus for claims. Setting a value other than "0" removes
	 * the claim from SyncTravelclaim's results.
	 */
	public String UpdateClaimSyncStatus(String id,String user_id,String value) {
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values1=new ContentValues();
		values1.put("sync_status",value);
		db.update(TRAVEL_CLAIM, values1, "user_id = ? AND id = ?", new String[]{user_id,id});

		return "success";

	}

	/**
	 * Keeps one settings row per user. If a row exists, only interval is updated; otherwise a row
	 * holding user_id and interval is inserted.
	 */
	public String InsertInterval(String interval,String user_id) {
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values=new ContentValues();
		String sql = "SELECT * FROM "+SETTINGS+" WHERE user_id = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(user_id)});
		if(cur.getCount()!=0) {
			ContentValues values1=new ContentValues();
			values1.put("interval",interval);
			db.update(SETTINGS, values1, "user_id = ?", new String[]{user_id});
		}

		else{
			values.put("interval",interval);
			values.put("user_id",user_id);
			Log.i("aaaaaaaaaa", "inserted");
			db.insert(SETTINGS, null, values);
		}
		cur.close();

		return "success";
	}
	/**
	 * Returns interval from position 2 of the user's settings row, or "" when the user has none.
	 * InsertInterval keeps at most one row per user, so the loop normally runs once.
	 */
	public String getInterval(String u_id){
		String interval="";
		SQLiteDatabase db=this.getWritableDatabase();

// SELECT query
		String sql = "SELECT * FROM "+SETTINGS+" WHERE user_id = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(u_id)});

		if (cur.moveToFirst()) {
			do {
				interval = cur.getString(2);

			} while (cur.moveToNext());
		}
		cur.close();

		return interval;
	}




	/**
	 * Inserts a task only when no row with this log_no and user_id exists. An existing task is
	 * left completely unchanged, so delivering the same log number again does not overwrite the
	 * status, reason or datetime that UpdatetaskStatus wrote. Returns "success" either way.
	 */
	public String InsertTask(String user_id,String date,String log_no,String customer_name,String distance,String created_date_time,String asigned_date_time,
							 String customer_type,String customer_address,String location,String contact_person,String contact_number,String prod_model_no,String product_serial_no,
							 String call_reason,String status,String task_status,String createdtime,String datetime,String Uss_id) {
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values=new ContentValues();
		String sql = "SELECT * FROM "+TASK+" WHERE log_no = ?"+" AND user_id = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(log_no),String.valueOf(user_id)});

		if(cur.getCount()==0) {
			values.put("user_id",user_id);
			values.put("date",date);
			values.put("log_no",log_no);
			values.put("customer_name",customer_name);
			values.put("distance",distance);
			values.put("created_date_time",created_date_time);
			values.put("asigned_date_time",asigned_date_time);
			values.put("customer_type",customer_type);
			values.put("customer_address",customer_address);
			values.put("location",location);
			values.put("contact_person",contact_person);
			values.put("contact_number",contact_number);
			values.put("prod_model_no",prod_model_no);
			values.put("product_serial_no",product_serial_no);
			values.put("call_reason",call_reason);
			values.put("status",status);
			values.put("task_status",task_status);
			values.put("createdtime",createdtime);
			// reason always starts empty here. UpdatetaskStatus fills it later, together with
			// status and datetime.
			values.put("reason","");
			values.put("datetime",datetime);
			values.put("Uss_id",Uss_id);
			Log.i("aaaaaaaaaabbbbbbbbbbbb", "inserted");
			db.insert(TASK, null, values);
		}
		cur.close();
		return "success";
	}
	/**
	 * Returns Uss_id (position 21) for the user's task with this log number, or "" when there is
	 * none.
	 */
	public String getUssId(String user_id,String log_no){
		String ussid="";
		SQLiteDatabase db=this.getWritableDatabase();
// SELECT query
		String sql = "SELECT * FROM "+TASK+" WHERE user_id = ? AND log_no = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(user_id),String.valueOf(log_no)});
		if (cur.moveToFirst()) {
			do {
				ussid = cur.getString(21);

			} while (cur.moveToNext());
		}
		return ussid;
	}
	/**
	 * Returns nineteen parallel lists for all of the user's tasks. The first seventeen follow
	 * columns 2 to 18, from date to createdtime. Then datetime (20) is returned under the name
	 * updatedtime, and Uss_id (21) comes last; reason (19) is not read.
	 */
	public List getAllTask(String user_id){
		ArrayList date=new ArrayList();
		ArrayList log_no=new ArrayList();
		ArrayList customer_name=new ArrayList();
		ArrayList distance=new ArrayList();
		ArrayList created_date_time=new ArrayList();
		ArrayList asigned_date_time=new ArrayList();
		ArrayList customer_type=new ArrayList();
		ArrayList customer_address=new ArrayList();
		ArrayList location=new ArrayList();
		ArrayList contact_person=new ArrayList();
		ArrayList contact_number=new ArrayList();
		ArrayList prod_model_no=new ArrayList();
		ArrayList product_serial_no=new ArrayList();
		ArrayList call_reason=new ArrayList();
		ArrayList status=new ArrayList();
		ArrayList taskstatus=new ArrayList();
		ArrayList createdtime=new ArrayList();
		ArrayList updatedtime=new ArrayList();
		ArrayList Uss_id=new ArrayList();

		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+TASK+" WHERE user_id = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(user_id)});

// looping through all rows and adding to list
		if (cur.moveToFirst()) {
			do {
				date.add(cur.getString(2));
				log_no.add(cur.getString(3));
				customer_name.add(cur.getString(4));
				distance.add(cur.getString(5));
				created_date_time.add(cur.getString(6));
				asigned_date_time.add(cur.getString(7));
				customer_type.add(cur.getString(8));
				customer_address.add(cur.getString(9));
				location.add(cur.getString(10));
				contact_person.add(cur.getString(11));
				contact_number.add(cur.getString(12));

				prod_model_no.add(cur.getString(13));
				product_serial_no.add(cur.getString(14));
				call_reason.add(cur.getString(15));
				status.add(cur.getString(16));
				taskstatus.add(cur.getString(17));
				createdtime.add(cur.getString(18));
				updatedtime.add(cur.getString(20));
				Uss_id.add(cur.getString(21));
			} while (cur.moveToNext());
		}

		List allTask=new ArrayList();
		allTask.add(date);
		allTask.add(log_no);
		allTask.add(customer_name);
		allTask.add(distance);
		allTask.add(created_date_time);
		allTask.add(asigned_date_time);
		allTask.add(customer_type);
		allTask.add(customer_address);
		allTask.add(location);
		allTask.add(contact_person);
		allTask.add(contact_number);
		allTask.add(prod_model_no);
		allTask.add(product_serial_no);
		allTask.add(call_reason);
		allTask.add(status);
		allTask.add(taskstatus);
		allTask.add(createdtime);
		allTask.add(updatedtime);
		allTask.add(Uss_id);

		return allTask;
	}
	/**
	 * Filters the user's tasks on one column chosen by type and returns the same first seventeen
	 * lists as getAllTask, without updatedtime and Uss_id. type must not be null.
	 */
	public List TaskFilter(String user_id,String value,String type) {
		ArrayList date=new ArrayList();
		ArrayList log_no=new ArrayList();
		ArrayList customer_name=new ArrayList();
		ArrayList distance=new ArrayList();
		ArrayList created_date_time=new ArrayList();
		ArrayList asigned_date_time=new ArrayList();
		ArrayList customer_type=new ArrayList();
		ArrayList customer_address=new ArrayList();
		ArrayList location=new ArrayList();
		ArrayList contact_person=new ArrayList();
		ArrayList contact_number=new ArrayList();
		ArrayList prod_model_no=new ArrayList();
		ArrayList product_serial_no=new ArrayList();
		ArrayList call_reason=new ArrayList();
		ArrayList status=new ArrayList();
		ArrayList taskstatus=new ArrayList();
		ArrayList createdtime=new ArrayList();

		SQLiteDatabase db=this.getWritableDatabase();
		String sql="";
		// Only these three type values produce a query: "location" matches location, "status"
		// matches status, and "type" matches customer_type. For any other value, sql stays the
		// empty string.
		if(type.equals("location")){
			sql = "SELECT * FROM "+TASK+" WHERE user_id = ? AND location = ?";
		}
		else if(type.equals("status")){
			sql = "SELECT * FROM "+TASK+" WHERE user_id = ? AND status = ?";
		}
		else if(type.equals("type")){
			sql = "SELECT * FROM "+TASK+" WHERE user_id = ? AND customer_type = ?";
		}

		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(user_id),String.valueOf(value)});

// looping through all rows and adding to list
		if (cur.moveToFirst()) {
			do {
				date.add(cur.getString(2));
				log_no.add(cur.getString(3));
				customer_name.add(cur.getString(4));
				distance.add(cur.getString(5));
				created_date_time.add(cur.getString(6));
				asigned_date_time.add(cur.getString(7));
				customer_type.add(cur.getString(8));
				customer_address.add(cur.getString(9));
				location.add(cur.getString(10));
				contact_person.add(cur.getString(11));
				contact_number.add(cur.getString(12));
				prod_model_no.add(cur.getString(13));
				product_serial_no.add(cur.getString(14));
				call_reason.add(cur.getString(15));
				status.add(cur.getString(16));
				taskstatus.add(cur.getString(17));
				createdtime.add(cur.getString(18));
			} while (cur.moveToNext());
		}

		List filterTask=new ArrayList();
		filterTask.add(date);
		filterTask.add(log_no);
		filterTask.add(customer_name);
		filterTask.add(distance);
		filterTask.add(created_date_time);
		filterTask.add(asigned_date_time);
		filterTask.add(customer_type);
		filterTask.add(customer_address);
		filterTask.add(location);
		filterTask.add(contact_person);
		filterTask.add(contact_number);
		filterTask.add(prod_model_no);
		filterTask.add(product_serial_no);
		filterTask.add(call_reason);
		filterTask.add(status);
		filterTask.add(taskstatus);
		filterTask.add(createdtime);


		return filterTask;
	}
	/**
	 * Matches on log_no alone, so every task with that log number is updated, whatever its user.
	 * It sets task_status from isaccept, plus status, reason and datetime, which
	 * SyncTaskandSchedule later reads.
	 */
	public String UpdatetaskStatus(String logno,String isaccept,String status,String reason,String datetime) {
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values=new ContentValues();

		values.put("task_status",isaccept);
		values.put("status",status);
		values.put("reason",reason);
		values.put("datetime",datetime);
		db.update(TASK, values, "log_no = ? ", new String[]{logno});
		Log.i("dbbbb", "updated");


		return "success";
	}

	/**
	 * Appends to TASKUP with no duplicate check. deleteRow removes rows by uss_id, so it removes
	 * all duplicates at once.
	 */
	public String Inserttask(String user_id,String logno,String uss_id) {
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values=new ContentValues();
		values.put("user_id",user_id);
		values.put("log_no",logno);
		values.put("uss_id",uss_id);
		Log.i("aaaaaaaaaabbbbbbbbbbbb", "inserted");
		db.insert(TASKUP, null, values);
		return "success";
	}
	/**
	 * Returns a list holding a single inner list: the uss_id values (position 3) of the user's
	 * TASKUP rows. Callers read element 0.
	 */
	public List getTask(String emp_id){

		ArrayList log_array=new ArrayList();
		ArrayList status_array=new ArrayList();
		ArrayList uss_id=new ArrayList();

		SQLiteDatabase db=this.getWritableDatabase();
// SELECT query
		String sql = "SELECT * FROM "+TASKUP+" WHERE user_id = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(emp_id)});

// looping through all rows and adding to list
		if (cur.moveToFirst()) {
			do {

				uss_id.add(cur.getString(3));
			} while (cur.moveToNext());
		}
		List task=new ArrayList();

		task.add(uss_id);
		return task;
	}

	/**
	 * Collects every attendance row for the user whose sync_status is "0", as eleven parallel
	 * lists. app_id (position 0) is the id that UpdateAttendanceSyncStatus needs to mark the row
	 * after it is sent.
	 */
	public List SyncAttendance(String user_id){
		ArrayList date=new ArrayList();
		ArrayList time_in=new ArrayList();
		ArrayList time_out=new ArrayList();
		ArrayList loc_in=new ArrayList();
		ArrayList loc_out=new ArrayList();
		ArrayList status_in=new ArrayList();
		ArrayList status_out=new ArrayList();
		ArrayList total_time=new ArrayList();
		ArrayList app_id=new ArrayList();
		ArrayList attnd_loc_in_sts=new ArrayList();
		ArrayList attnd_loc_out_sts=new ArrayList();

		SQLiteDatabase db=this.getWritableDatabase();
		// sync_status is a text column, so the match is on the exact string "0".
		// UpdateAttendanceSyncStatus must write some other string to take a row out of this
		// result.
		String sql = "SELECT * FROM "+ATTENDANCE_TABLE+" WHERE user_id = ?"+" AND sync_status = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(user_id),String.valueOf("0")});
// looping through all rows and adding to list
		if (cur.moveToFirst()) {
			do {
				date.add(cur.getString(1));
				time_in.add(cur.getString(3));
				time_out.add(cur.getString(6));
				loc_in.add(cur.getString(4));
				loc_out.add(cur.getString(7));
				status_in.add(cur.getString(5));
				status_out.add(cur.getString(8));
				total_time.add(cur.getString(9));
				app_id.add(cur.getString(0));
				attnd_loc_in_sts.add(cur.getString(13));
				attnd_loc_out_sts.add(cur.getString(14));
			} while (cur.moveToNext());
		}
		List allAttendance= new ArrayList();

		allAttendance.add(date);
		allAttendance.add(time_in);
		allAttendance.add(time_out);
		allAttendance.add(loc_in);
		allAttendance.add(loc_out);
		allAttendance.add(status_in);
		allAttendance.add(status_out);
		allAttendance.add(total_time);
		allAttendance.add(app_id);
		allAttendance.add(attnd_loc_in_sts);
		allAttendance.add(attnd_loc_out_sts);
		return allAttendance;
	}
	/**
	 * Collects the user's check-ins whose sync_status is "0", as eight parallel lists. The id list
	 * at index 5 feeds UpdateLocationSyncStatus.
	 */
	public List Synclocation(String user_id){
		ArrayList date=new ArrayList();
		ArrayList check_name=new ArrayList();
		ArrayList check_loc=new ArrayList();
		ArrayList check_time=new ArrayList();
		ArrayList conn_status=new ArrayList();
		ArrayList id=new ArrayList();
		ArrayList lat=new ArrayList();
		ArrayList lon=new ArrayList();

		SQLiteDatabase db=this.getWritableDatabase();

		// SELECT query
		String sql = "SELECT * FROM "+LOCATION_TABLE+" WHERE user_id = ?"+" AND sync_status = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(user_id),String.valueOf("0")});

// looping through all rows and adding to list
		if (cur.moveToFirst()) {
			do {
				date.add(cur.getString(2));
				check_name.add(cur.getString(3));
				check_loc.add(cur.getString(4));
				check_time.add(cur.getString(5));
				conn_status.add(cur.getString(8));
				id.add(cur.getString(0));
				lat.add(cur.getString(6));
				lon.add(cur.getString(7));
			} while (cur.moveToNext());
		}

		List allLocation= new ArrayList();

		allLocation.add(date);
		allLocation.add(check_name);
		allLocation.add(check_loc);
		allLocation.add(check_time);
		allLocation.add(conn_status);
		allLocation.add(id);
		allLocation.add(lat);
		allLocation.add(lon);

		return allLocation;
	}
	/**
	 * Picks the user's claims that are pending ("0") and also have claim_type equal to
	 * Travel_Type. Claims of other types are not returned until this is called with their type.
	 */
	public List SyncTravelclaim(String user_id,String Travel_Type){
		ArrayList date=new ArrayList();
		ArrayList time=new ArrayList();
		ArrayList description=new ArrayList();
		ArrayList distance=new ArrayList();
		ArrayList claimamount=new ArrayList();
		ArrayList from_loc=new ArrayList();
		ArrayList to_loc=new ArrayList();
		ArrayList location=new ArrayList();
		ArrayList ref_id=new ArrayList();
		ArrayList photo=new ArrayList();
		ArrayList id=new ArrayList();
		ArrayList claimtype=new ArrayList();

		SQLiteDatabase db=this.getWritableDatabase();
// SELECT query
		String sql = "SELECT * FROM "+TRAVEL_CLAIM+" WHERE user_id = ? AND sync_status = ? AND claim_type = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(user_id), "0", String.valueOf(Travel_Type)});
// looping through all rows and adding to list
		if (cur.moveToFirst()) {
			do {
				date.add(cur.getString(10));
				time.add(cur.getString(9));
				description.add(cur.getString(1));
				distance.add(cur.getString(3));
				claimamount.add(cur.getString(4));
				from_loc.add(cur.getString(5));
				to_loc.add(cur.getString(6));
				location.add(cur.getString(7));
				ref_id.add(cur.getString(12));
				photo.add(cur.getString(8));
				id.add(cur.getString(0));
				claimtype.add(cur.getString(2));
			} while (cur.moveToNext());
		}
		// Index map for callers: 0 date, 1 time, 2 description, 3 distance, 4 amount, 5 from, 6
		// to, 7 location, 8 photo, 9 reference_id, 10 id. photo comes before reference_id here,
		// the reverse of the order they are read in.
		List alltravelclaim=new ArrayList();
		alltravelclaim.add(date);
		alltravelclaim.add(time);
		alltravelclaim.add(description);
		alltravelclaim.add(distance);
		alltravelclaim.add(claimamount);
		alltravelclaim.add(from_loc);
		alltravelclaim.add(to_loc);
		alltravelclaim.add(location);
		alltravelclaim.add(photo);
		alltravelclaim.add(ref_id);
		alltravelclaim.add(id);

		return alltravelclaim;
	}

	/**
	 * Reads every task for the user, with no status filter. Each task's log_no, status (16),
	 * reason (19) and datetime (20) are collected into parallel lists.
	 */
	public List SyncTaskandSchedule(String user_id) {

		ArrayList log_num = new ArrayList();
		ArrayList status = new ArrayList();
		ArrayList reason = new ArrayList();
		ArrayList datetime = new ArrayList();
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "SELECT * FROM " + TASK + " WHERE user_id = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(user_id)});
		if (cur.moveToFirst()) {
			do {
				log_num.add(cur.getString(3));
				status.add(cur.getString(16));
				reason.add(cur.getString(19));
				datetime.add(cur.getString(20));


			} while (cur.moveToNext());
		}
		// Returned order is log_no, reason, status, datetime, so reason sits at index 1 and status
		// at index 2, the reverse of the read order.
		List updatedTask = new ArrayList();
		updatedTask.add(log_num);
		updatedTask.add(reason);
		updatedTask.add(status);
		updatedTask.add(datetime);
		return updatedTask;
	}

	/**
	 * Upsert keyed by user and status_id. An update rewrites only status_name and status_status,
	 * so comp_id keeps the value from the first insert.
	 */
	public String InsertStatusTable(String status_id,String status_name,String status_identify,String cmp_id,String usr_id ){
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values=new ContentValues();
		String sql = "SELECT * FROM "+STATUS_TABLE+" WHERE user_id = ?"+" AND status_id = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(usr_id),status_id});

		if(cur.getCount()!=0) {
			ContentValues values1=new ContentValues();
			values1.put("status_name",status_name);
			values1.put("status_status",status_identify);
			Log.i("aaaaaaaaaa", "updated");
			db.update(STATUS_TABLE, values1, "user_id = ? AND status_id = ?", new String[]{usr_id,status_id});
		}
		else{
			values.put("user_id",usr_id);
			values.put("comp_id",cmp_id);
			values.put("status_id",status_id);
			values.put("status_name",status_name);
			values.put("status_status",status_identify);

			Log.i("aaaaaaaaaa", "inserted");
			db.insert(STATUS_TABLE, null, values);
	}
		return "success";
	}
	/**
	 * Upsert keyed by user and status_id, like InsertStatusTable. An update rewrites only
	 * status_name, so comp_id keeps its first value.
	 */
	public String InsertIncompleteStatusTable(String status_id,String status_name,String cmp_id,String usr_id ){
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values=new ContentValues();
		String sql = "SELECT * FROM "+INCOMPLETE_STATUS_TABLE+" WHERE user_id = ?"+" AND status_id = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(usr_id),status_id});

		if(cur.getCount()!=0) {
			ContentValues values1=new ContentValues();
			values1.put("status_name",status_name);
			Log.i("aaaaaaaaaa", "updated");
			db.update(INCOMPLETE_STATUS_TABLE, values1, "user_id = ? AND status_id = ?", new String[]{usr_id,status_id});
		}
		else{
			values.put("user_id",usr_id);
			values.put("comp_id",cmp_id);
			values.put("status_id",status_id);
			values.put("status_name",status_name);

			Log.i("aaaaaaaaaa", "inserted");
			db.insert(INCOMPLETE_STATUS_TABLE, null, values);
		}
		return "success";
	}

	/**
	 * Upsert keyed by user and log_no. Both paths set sync_status to "0", so editing a report that
	 * UpdateWorkReportStatus had already marked "1" queues it again for SyncWorkReport. comp_id
	 * and log_no are written only on insert.
	 */
	public String InsertWorkReport(String comp_id,String user_id,String work_status_id,String date_time,String log_no,
								   String comment,String loc,String lati,String longi,String sign_array,String image_array,String sts_code_id){
		Log.i("Worrrrrrrk","inside method");
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values=new ContentValues();

		String sql = "SELECT * FROM "+WORKREPORT_TABLE+" WHERE user_id = ?"+" AND log_no = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(user_id),String.valueOf(log_no)});

		if(cur.getCount()!=0) {
			ContentValues values1=new ContentValues();
			values1.put("work_status_id",work_status_id);
			values1.put("date_time",date_time);
			values1.put("comment",comment);
			values1.put("location",loc);
			values1.put("lati",lati);
			values1.put("longi",longi);
			values1.put("signature",sign_array);
			values1.put("images",image_array);
			values1.put("sync_status","0");
			values1.put("status_code_id",sts_code_id);
			Log.i("Worrrrrrrk","inside update");
			Log.i("aaaaaaaaaa", "updated");
			db.update(WORKREPORT_TABLE, values1, "user_id = ? AND log_no = ?", new String[]{user_id,log_no});
		}
		else{
			values.put("user_id",user_id);
			values.put("comp_id",comp_id);
			values.put("work_status_id",work_status_id);
			values.put("status_code_id",sts_code_id);
			values.put("date_time",date_time);
			values.put("log_no",log_no);
			values.put("comment",comment);
			values.put("location",loc);
			values.put("lati",lati);
			values.put("longi",longi);
			values.put("signature",sign_array);
			values.put("images",image_array);
			values.put("sync_status","0");
			Log.i("Worrrrrrrk","inside insert");
			Log.i("aaaattndance", "inserted");
			db.insert(WORKREPORT_TABLE, null, values);
		}
		return "success";
	}
	/**
	 * Returns eleven strings from the last row of the user's work reports, with id first, then
	 * columns 3 to 11 in order, then status_code_id (13). Each is "" when the user has no reports.
	 */
	public List getAllWorkReportToServer(String emp_id ){
		String work_status_id	="";
		String date_time	="";
		String log_no="";
		String comment ="";
		String location ="";
		String lati ="";
		String longi ="";
		String sign_array ="";
		String image_array ="";
		String  id="";
		String status_code_id="";
		SQLiteDatabase db=this.getWritableDatabase();
			String sql = "SELECT * FROM "+WORKREPORT_TABLE+" WHERE user_id = ?";
			Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(emp_id)});

		if (cur.moveToLast()){
			id=cur.getString(0);
			work_status_id =cur.getString(3);
			date_time=cur.getString(4);
			log_no=cur.getString(5);
			comment =cur.getString(6);
			location =cur.getString(7);
			lati=cur.getString(8);
			longi=cur.getString(9);
			sign_array=cur.getString(10);
			image_array =cur.getString(11);
			status_code_id=cur.getString(13);

		}
		List workreport_To_Server= new ArrayList();
		workreport_To_Server.add(id);
		workreport_To_Server.add(work_status_id);
		workreport_To_Server.add(date_time);
		workreport_To_Server.add(log_no);
		workreport_To_Server.add(comment);
		workreport_To_Server.add(location);
		workreport_To_Server.add(lati);
		workreport_To_Server.add(longi);
		workreport_To_Server.add(sign_array);
		workreport_To_Server.add(image_array);
		workreport_To_Server.add(status_code_id);

		return workreport_To_Server;
	}

	/**
	 * Returns eleven parallel lists for all of the user's reports: id (0), columns 3 to 11 in
	 * order, then status_code_id (13). comp_id and sync_status are not returned.
	 */
	public List getAllWorkReport(String emp_id ){
		ArrayList work_status_id=new ArrayList();
		ArrayList date_time=new ArrayList();
		ArrayList log_no=new ArrayList();
		ArrayList comment =new ArrayList();
		ArrayList location =new ArrayList();
		ArrayList lati=new ArrayList();
		ArrayList longi=new ArrayList();
		ArrayList cmp_id=new ArrayList();
		ArrayList sign_array=new ArrayList();
		ArrayList image_array=new ArrayList();
		ArrayList id=new ArrayList();
		ArrayList status_code_id=new ArrayList();

		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+WORKREPORT_TABLE+" WHERE user_id = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(emp_id)});

// looping through all rows and adding to list
		if (cur.moveToFirst()) {
			do {
				id.add(cur.getString(0));
				work_status_id.add(cur.getString(3));
				date_time.add(cur.getString(4));
				log_no.add(cur.getString(5));
				comment.add(cur.getString(6));
				location.add(cur.getString(7));
				lati.add(cur.getString(8));
				longi.add(cur.getString(9));
				sign_array.add(cur.getString(10));
				image_array.add(cur.getString(11));
			status_code_id.add(cur.getString(13));
			} while (cur.moveToNext());
		}
		List allworkreport =new ArrayList();

		allworkreport.add(id);
		allworkreport.add(work_status_id);
		allworkreport.add(date_time);
		allworkreport.add(log_no);
		allworkreport.add(comment);
		allworkreport.add(location);
		allworkreport.add(lati);
		allworkreport.add(longi);
		allworkreport.add(sign_array);
		allworkreport.add(image_array);
		allworkreport.add(status_code_id);
		return allworkreport;
	}
	/**
	 * Sets sync_status to "1" for one report by local id and user. This takes the report out of
	 * SyncWorkReport's "0" filter until InsertWorkReport resets it.
	 */
	public String UpdateWorkReportStatus(String id,String user_id) {
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values1=new ContentValues();
		values1.put("sync_status","1");
		db.update(WORKREPORT_TABLE, values1, "user_id = ? AND id = ?", new String[]{user_id,id});
		return "success";
	}
	/**
	 * Returns the same eleven lists as getAllWorkReport, limited to reports whose sync_status is
	 * "0".
	 */
	public List SyncWorkReport(String emp_id ){
		ArrayList work_status_id=new ArrayList();
		ArrayList date_time=new ArrayList();
		ArrayList log_no=new ArrayList();
		ArrayList comment =new ArrayList();
		ArrayList location =new ArrayList();
		ArrayList lati=new ArrayList();
		ArrayList longi=new ArrayList();
		ArrayList sign_array=new ArrayList();
		ArrayList image_array=new ArrayList();
		ArrayList id=new ArrayList();
		ArrayList status_code_id=new ArrayList();
		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+WORKREPORT_TABLE+" WHERE user_id = ?"+" AND sync_status = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(emp_id),"0"});
	// looping through all rows and adding to list
		if (cur.moveToFirst()) {
			do {
				id.add(cur.getString(0));
				work_status_id.add(cur.getString(3));
				date_time.add(cur.getString(4));
				log_no.add(cur.getString(5));
				comment.add(cur.getString(6));
				location.add(cur.getString(7));
				lati.add(cur.getString(8));
				longi.add(cur.getString(9));
				sign_array.add(cur.getString(10));
				image_array.add(cur.getString(11));
				status_code_id.add(cur.getString(13));
			} while (cur.moveToNext());
		}
		List allworkreport =new ArrayList();

		allworkreport.add(id);
		allworkreport.add(work_status_id);
		allworkreport.add(date_time);
		allworkreport.add(log_no);
		allworkreport.add(comment);
		allworkreport.add(location);
		allworkreport.add(lati);
		allworkreport.add(longi);
		allworkreport.add(sign_array);
		allworkreport.add(image_array);
		allworkreport.add(status_code_id);

		return allworkreport;
	}
	/**
	 * Returns three parallel lists for the user: status_id (3), status_name (4) and status_status
	 * (5).
	 */
	public List getStatusTable(String user_id){
		ArrayList status_id =new ArrayList();
		ArrayList status_name =new ArrayList();
		ArrayList status_status =new ArrayList();

		String selectQuery = "SELECT  * FROM "+STATUS_TABLE+" WHERE user_id = ?";
		SQLiteDatabase db=this.getWritableDatabase();
		Cursor cur = db.rawQuery(selectQuery, new String[]{String.valueOf(user_id)});
		if (cur.moveToFirst()) {
			do {

				status_id.add(cur.getString(3));
				status_name.add(cur.getString(4));
				status_status.add(cur.getString(5));


			} while (cur.moveToNext());
		}
		List status_list =new ArrayList();
		status_list.add(status_id);
		status_list.add(status_name);
		status_list.add(status_status);

		return status_list;
	}
	/**
	 * Looks up the status_id whose status_status equals the given value. It returns "" when none
	 * matches, and with several matches the last row visited wins.
	 */
	public String getStatusTableId(String user_id,String status_ststus){
		String status_id ="";

		String selectQuery = "SELECT  * FROM "+STATUS_TABLE+" WHERE user_id = ?"+" AND status_status = ?";
		SQLiteDatabase db=this.getWritableDatabase();
		Cursor cur = db.rawQuery(selectQuery,  new String[]{String.valueOf(user_id), String.valueOf(status_ststus)});
		if (cur.moveToFirst()) {
			do {

				status_id=cur.getString(3);

			} while (cur.moveToNext());
		}

		return status_id;
	}
	/**
	 * Reverse lookup of status_name (4) by status_id for the user. Returns "" when there is no
	 * match.
	 */
	public String getStatusName(String user_id,String status_id){
		String status_name ="";

		String selectQuery = "SELECT  * FROM "+STATUS_TABLE+" WHERE user_id = ?"+" AND status_id = ?";
		SQLiteDatabase db=this.getWritableDatabase();
		Cursor cur = db.rawQuery(selectQuery,  new String[]{String.valueOf(user_id), String.valueOf(status_id)});
		if (cur.moveToFirst()) {
			do {

				status_name=cur.getString(4);

			} while (cur.moveToNext());
		}

		return status_name;
	}
	/**
	 * Returns two parallel lists for the user: status_id (3) and status_name (4).
	 */
	public List getIncompleteStatusTable(String user_id){
		ArrayList status_id =new ArrayList();
		ArrayList status_name =new ArrayList();


		String selectQuery = "SELECT  * FROM "+INCOMPLETE_STATUS_TABLE+" WHERE user_id = ?";
		SQLiteDatabase db=this.getWritableDatabase();
		Cursor cur = db.rawQuery(selectQuery, new String[]{String.valueOf(user_id)});
		if (cur.moveToFirst()) {
			do {

				status_id.add(cur.getString(3));
				status_name.add(cur.getString(4));



			} while (cur.moveToNext());
		}
		List Incomplete_status_list =new ArrayList();
		Incomplete_status_list.add(status_id);
		Incomplete_status_list.add(status_name);


		return Incomplete_status_list;
	}

	/**
	 * Deletes all of the user's status rows, so later InsertStatusTable calls take the insert
	 * path. Returns true however many rows were removed, including none.
	 */
	public boolean ClearStatusTable(String user_id){
		ArrayList status_id =new ArrayList();
		ArrayList status_name =new ArrayList();


		String deleteQuery = "DELETE FROM "+STATUS_TABLE+" WHERE user_id = ?";
		SQLiteDatabase db=this.getWritableDatabase();
		db.execSQL(deleteQuery, new String[]{String.valueOf(user_id)});

		return true;
	}

	/**
	 * Returns "" when no user row has this emp_id. Otherwise it compares the emp_id column (3) of
	 * the last matched row with the argument. The WHERE clause already requires those two to be
	 * equal, so a found row yields "true".
	 */
	public String ValidateUser(String emp_id ) {
		String status="";
		SQLiteDatabase db = this.getWritableDatabase();
		String id= "";

// SELECT query
		String sql = "SELECT * FROM " + USER_TABLE + " WHERE emp_id = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(emp_id)});
		if (cur.getCount()!=0)
		{
			if (cur.moveToFirst()) {
				do {
					id = cur.getString(3);
				}while(cur.moveToNext());
			}
			if(id.equals(emp_id)){
				status = "true";
			}
			else{
				status = "false";
			}
		}
		cur.close();
		return status;
	}

	/**
	 * Returns name (position 1) for the emp_id, or "" when there is no match. USER_TABLE has no
	 * writer in this class.
	 */
	public String GetUserName(String emp_id )
	{
		String name="";
		SQLiteDatabase db = this.getWritableDatabase();

// SELECT query
		String sql = "SELECT * FROM " + USER_TABLE + " WHERE emp_id = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(emp_id)});
		if(cur.getCount()!=0) {
			if (cur.moveToFirst()) {
				do {
					name = cur.getString(1);

				} while (cur.moveToNext());
			}
		}
		cur.close();
		return name;
	}

	/**
	 * Upsert keyed by user and cusid. Both paths write every column, including the two key values.
	 * The finally block closes the cursor even if the update or insert throws.
	 */
	public String InsertCustomerList(String user_id,String cusid,String cusName,String cusType,String cusPersn,
									 String cusMob,String addrs,String ladmrk,String adressid,String custypeid ){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		String sql = "SELECT * FROM " + CUSTOMER_TABLE + " WHERE user_id = ?" + " AND cusid = ?"; ;
		Cursor cur=null;
		try {
			cur = db.rawQuery(sql, new String[]{String.valueOf(user_id), String.valueOf(cusid)});


			if (cur.getCount() != 0) {
				ContentValues values1 = new ContentValues();
				values1.put("user_id", user_id);
				values1.put("cusid", cusid);
				values1.put("cusName", cusName);
				values1.put("cusType", cusType);
				values1.put("cusPersn", cusPersn);
				values1.put("cusMob", cusMob);
				values1.put("addrs", addrs);
				values1.put("ladmrk", ladmrk);
				values1.put("addressid", adressid);
				values1.put("customertypeid", custypeid);
				Log.i("aaaaaaaaaa", "updated");
				db.update(CUSTOMER_TABLE, values1, "user_id = ? AND cusid = ?", new String[]{user_id, cusid});
			} else {
				values.put("user_id", user_id);
				values.put("cusid", cusid);
				values.put("cusName", cusName);
				values.put("cusType", cusType);
				values.put("cusPersn", cusPersn);
				values.put("cusMob", cusMob);
				values.put("addrs", addrs);
				values.put("ladmrk", ladmrk);
				values.put("addressid", adressid);
				values.put("customertypeid", custypeid);
				Log.i("aaaaaaaaaa", "inserted");
				db.insert(CUSTOMER_TABLE, null, values);
			}
		}
		finally {
			if (cur != null) {
				cur.close();
			}
		}

		return "success";
	}
	/**
	 * Returns nine parallel lists for the user's customers, columns 2 to 10 in order, from cusid
	 * to customertypeid.
	 */
	public List getCustomerDetails(String user_id ){
		ArrayList cusid=new ArrayList();
		ArrayList cusName=new ArrayList();
		ArrayList cusType=new ArrayList();
		ArrayList cusPersn=new ArrayList();
		ArrayList cusMob=new ArrayList();
		ArrayList addrs=new ArrayList();
		ArrayList ladmrk=new ArrayList();
		ArrayList addressid=new ArrayList();
		ArrayList custypeid=new ArrayList();

		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+CUSTOMER_TABLE+" WHERE user_id = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(user_id)});

// looping through all rows and adding to list
		if (cur.moveToFirst()) {
			do {
				cusid.add(cur.getString(2));
				cusName.add(cur.getString(3));
				cusType.add(cur.getString(4));
				cusPersn.add(cur.getString(5));
				cusMob.add(cur.getString(6));
				addrs.add(cur.getString(7));
				ladmrk.add(cur.getString(8));
				addressid.add(cur.getString(9));
				custypeid.add(cur.getString(10));
			} while (cur.moveToNext());
		}
		List allcustomer =new ArrayList();

		allcustomer.add(cusid);
		allcustomer.add(cusName);
		allcustomer.add(cusType);
		allcustomer.add(cusPersn);
		allcustomer.add(cusMob);
		allcustomer.add(addrs);
		allcustomer.add(ladmrk);
		allcustomer.add(addressid);
		allcustomer.add(custypeid);
		return allcustomer;
	}
	/**
	 * Matches cusName exactly, across all users, since there is no user filter. Returns seven
	 * lists, columns 2 to 8, without addressid and customertypeid.
	 */
	public List getCustomerDetails_oncustomername(String customername ){
		ArrayList cusid=new ArrayList();
		ArrayList cusName=new ArrayList();
		ArrayList cusType=new ArrayList();
		ArrayList cusPersn=new ArrayList();
		ArrayList cusMob=new ArrayList();
		ArrayList addrs=new ArrayList();
		ArrayList ladmrk=new ArrayList();
		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+CUSTOMER_TABLE+" WHERE cusName = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(customername)});
		// looping through all rows and adding to list
		if (cur.moveToFirst()) {
			do {
				cusid.add(cur.getString(2));
				cusName.add(cur.getString(3));
				cusType.add(cur.getString(4));
				cusPersn.add(cur.getString(5));
				cusMob.add(cur.getString(6));
				addrs.add(cur.getString(7));
				ladmrk.add(cur.getString(8));
			} while (cur.moveToNext());
		}
		List allcustomer =new ArrayList();
		allcustomer.add(cusid);
		allcustomer.add(cusName);
		allcustomer.add(cusType);
		allcustomer.add(cusPersn);
		allcustomer.add(cusMob);
		allcustomer.add(addrs);
		allcustomer.add(ladmrk);

		return allcustomer;
	}

	/**
	 * Appends a row each time, with no key check, so the same location sent twice is stored twice.
	 */
	public String Insert_attendance_latlong(String date,String latlong, String location,String userid  ){
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values=new ContentValues();
			values.put("date",date);
			values.put("latlong",latlong);
			values.put("locationname",location);
		values.put("userid",userid);
			Log.i("latlongdb","inserted");
			db.insert(ATTENDANCE_LATLONG, null, values);
		return "success";
	}
	/**
	 * An empty leadid inserts a new lead. Any other value updates the row whose local id column,
	 * not its leadid column, equals that value, but only for user_id. The insert path never sets
	 * the leadid column, which UpdateLeadyncStatus fills later from its value2 argument. leadid
	 * must not be null.
	 */
	public String Insertleadlist(String leadid,String leadsourceid, String customername,String contactperson, String mobile,String address1, String address2, String landmark,
								 String description,String countryid,String stateid, String user_id,String cityid,String  syncstatus,String date_time,String leadsource,String country,String state,
								 String city,String work_report_sendstatus){
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values=new ContentValues();
		if(leadid.equals("")) {
			values.put("leadsourceid", leadsourceid);
			// The date column takes date_time as given. The lead queries that filter on date match
			// this exact string, so callers must pass the same format they stored.
			values.put("date", date_time);
			values.put("customername", customername);
			values.put("contactperson", contactperson);
			values.put("mobile", mobile);
			values.put("address1", address1);
			values.put("address2", address2);
			values.put("landmark", landmark);
			values.put("description", description);
			values.put("countryid", countryid);
			values.put("stateid", stateid);
			values.put("cityid", cityid);
			values.put("syncstatus", syncstatus);
			values.put("userid", user_id);
			values.put("leadsource",leadsource);
			values.put("country",country);
			values.put("state",state);
			values.put("city",city);
			values.put("work_report_sendstatus", work_report_sendstatus);


			Log.i("morning", "inserted");
			db.insert(LEADLIST_TABLE, null, values);
		}
		else{
			ContentValues values2=new ContentValues();
			values2.put("leadsourceid", leadsourceid);
			values2.put("date", date_time);
			values2.put("customername", customername);
			values2.put("contactperson", contactperson);
			values2.put("mobile", mobile);
			values2.put("address1", address1);
			values2.put("address2", address2);
			values2.put("landmark", landmark);
			values2.put("description", description);
			values2.put("countryid", countryid);
			values2.put("stateid", stateid);
			values2.put("cityid", cityid);
			values2.put("syncstatus", syncstatus);
			values2.put("userid", user_id);
			values2.put("leadsource",leadsource);
			values2.put("country",country);
			values2.put("state",state);
			values2.put("city",city);
			values2.put( "work_report_sendstatus", work_report_sendstatus);
			Log.i("morning", "updated");
			db.update(LEADLIST_TABLE, values2, "userid = ? AND id = ?", new String[]{user_id, leadid});
		}

		return "successs";
	}
	/**
	 * Returns six parallel lists for all of the user's leads. customer_array holds contactperson
	 * (5), Company_array holds customername (4), conatctNumber_array holds mobile (6),
	 * Address_array holds landmark (9), then id (0) and syncstatus (14).
	 */
	public List getLeadlist(String emp_id) {
		ArrayList customer_array=new ArrayList();
		ArrayList Company_array=new ArrayList();
		ArrayList conatctNumber_array=new ArrayList();
		ArrayList Address_array=new ArrayList();
		ArrayList id_array=new ArrayList();
		ArrayList sync=new ArrayList();
		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+LEADLIST_TABLE+" WHERE userid = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(emp_id)});

// looping through all rows and adding to list
		if (cur.moveToFirst()) {
			do {

				customer_array.add(cur.getString(5));
				Company_array.add(cur.getString(4));
				conatctNumber_array.add(cur.getString(6));
				Address_array.add(cur.getString(9));
				id_array.add(cur.getString(0));
				sync.add(cur.getString(14));
			} while (cur.moveToNext());
		}

		List allleadlist=new ArrayList();
		allleadlist.add(customer_array);
		allleadlist.add(Company_array);
		allleadlist.add(conatctNumber_array);
		allleadlist.add(Address_array);
		allleadlist.add(id_array);
		allleadlist.add(sync);


		return allleadlist;
	}
	/**
	 * Reads one lead by local id and user. Every value starts as null, so the list holds seventeen
	 * nulls when no row matches.
	 */
	public ArrayList getindividuallead(String emp_id,String id){
		String id1=null;
		String  leadsourceid= null;
		String customer=null;
		String contactnumber=null;
		String contactperson=null;;
		String address1= null;;
		String address2= null;
		String location= null;;
		String description= null;;
		String countryid= null;;
		String stateid= null;;
		String cityid= null;;
		String date=null;
		String leadsource=null;
		String country=null;
		String state=null;
		String city=null;
		SQLiteDatabase db=this.getWritableDatabase();

// SELECT query
		String sql = "SELECT * FROM "+LEADLIST_TABLE+" WHERE userid = ? AND id = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(emp_id),String.valueOf(id)});

		if (cur.moveToFirst()) {
			do {

				id1=cur.getString(0);
				leadsourceid=cur.getString(2);
				customer=cur.getString(4);
				contactperson=cur.getString(5);
				contactnumber=cur.getString(6);
				address1=cur.getString(7);
				address2=cur.getString(8);
				// The value returned under the name location is the landmark column (9). customer
				// is customername (4), and contactnumber is mobile (6).
				location=cur.getString(9);
				description=cur.getString(10);
				countryid=cur.getString(11);
				stateid=cur.getString(12);
				cityid=cur.getString(13);
				date=cur.getString(3);
				leadsource=cur.getString(16);
				country=cur.getString(17);
				state=cur.getString(18);
				city=cur.getString(19);
			} while (cur.moveToNext());
		}

		ArrayList individuallead=new ArrayList();
		individuallead.add(id1);
		individuallead.add(leadsourceid);
		individuallead.add(customer);
		individuallead.add(contactperson);
		individuallead.add(contactnumber);
		individuallead.add(address1);
		individuallead.add(address2);
		individuallead.add(location);
		individuallead.add(description);
		individuallead.add(countryid);
		individuallead.add(stateid);
		individuallead.add(cityid);
		individuallead.add(date);
		individuallead.add(leadsource);
		individuallead.add(country);
		individuallead.add(state);
		individuallead.add(city);

		return individuallead;

	}

	/**
	 * Returns nine parallel lists for the user's leads on one exact date. leadid_array reads
	 * position 1, which is null for leads inserted by Insertleadlist until UpdateLeadyncStatus
	 * sets it.
	 */
	public List getLeadlistondate(String emp_id,String date) {
		ArrayList leadsourceid=new ArrayList();
		ArrayList leadsource=new ArrayList();
		ArrayList date_array=new ArrayList();
		ArrayList customer_array=new ArrayList();
		ArrayList Company_array=new ArrayList();
		ArrayList conatctNumber_array=new ArrayList();
		ArrayList stateid=new ArrayList();
		ArrayList id_array=new ArrayList();
		ArrayList leadid_array=new ArrayList();

		SQLiteDatabase db=this.getWritableDatabase();
// SELECT query
		String sql = "SELECT * FROM "+LEADLIST_TABLE+" WHERE userid = ? AND date = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(emp_id),String.valueOf(date)});

// looping through all rows and adding to list
		if (cur.moveToFirst()) {
			do {

				date_array.add(cur.getString(3));
				customer_array.add(cur.getString(5));
				Company_array.add(cur.getString(4));
				conatctNumber_array.add(cur.getString(6));
				stateid.add(cur.getString(12));
				id_array.add(cur.getString(0));
				leadsourceid.add(cur.getString(2));
				leadsource.add(cur.getString(16));
				leadid_array.add(cur.getString(1));
			} while (cur.moveToNext());
		}
		List allleadlist=new ArrayList();

		allleadlist.add(customer_array);
		allleadlist.add(Company_array);
		allleadlist.add(conatctNumber_array);
		allleadlist.add(stateid);
		allleadlist.add(id_array);
		allleadlist.add(date_array);
		allleadlist.add(leadsourceid);
		allleadlist.add(leadsource);
		allleadlist.add(leadid_array);


		return allleadlist;
	}

	/**
	 * Matches on both customerid and customername, so the update rewrites those two with the same
	 * values and in effect changes only userid. For example, rows with id "3" named "A" and then
	 * "B" give two separate rows.
	 */
	public String Insert_Customer_type(String id,String custyp,String userid  ){
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values=new ContentValues();

		String sql = "SELECT * FROM "+CUSTOMERTYPE_TABLE+" WHERE customerid = ?"+" AND customername = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(id), String.valueOf(custyp)});
		// moveToFirst is true only when a matching row exists, so this works as the existence
		// check that picks update or insert.
		if(null!=cur&& cur.moveToFirst() ) {

			ContentValues values1=new ContentValues();
			values1.put("customerid",id);
			values1.put("customername",custyp);
			values1.put("userid",userid);
			Log.i("aaaaaaaaaa", "updated");
			db.update(CUSTOMERTYPE_TABLE, values1, "customerid = ? AND customername = ?", new String[]{id,custyp});

		}
		else{
			values.put("customerid",id);
			values.put("customername",custyp);
			values.put("userid",userid);
			Log.i("aaaattndance", "inserted");
			db.insert(CUSTOMERTYPE_TABLE, null, values);
		}
		return "success";
	}


	/**
	 * Returns two parallel lists of the user's customer types: customerid (1) and customername
	 * (2).
	 */
	public List getAll_custtype(String emp_id) {
		ArrayList cusid=new ArrayList();
		ArrayList cusname=new ArrayList();
		SQLiteDatabase db=this.getWritableDatabase();

// SELECT query
		String sql = "SELECT * FROM "+CUSTOMERTYPE_TABLE+" WHERE userid = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(emp_id)});

//looping through all rows and adding to list
		if (cur.moveToFirst()) {
			do {

				cusid.add(cur.getString(1));
				cusname.add(cur.getString(2));
			} while (cur.moveToNext());
		}

		List allcusttype=new ArrayList();
		allcusttype.add(cusid);
		allcusttype.add(cusname);

		return allcusttype;

	}
	/**
	 * Like getAllTravelclaimToServer: a non-empty id1 selects one lead by local id, and an empty
	 * id1 takes the last of the user's leads. Each of the thirteen lists holds one entry for the
	 * chosen row, or none when nothing matched. id1 must not be null.
	 */
	public List getAllLeadlistToServer(String emp_id ,String id1){
		ArrayList id=new ArrayList();
		ArrayList leadsourceid=new ArrayList();
		ArrayList customer=new ArrayList();
		ArrayList contactperson=new ArrayList();
		ArrayList contactnumber=new ArrayList();
		ArrayList address1=new ArrayList();
		ArrayList address2=new ArrayList();
		ArrayList location=new ArrayList();
		ArrayList description=new ArrayList();
		ArrayList countryid=new ArrayList();
		ArrayList stateid=new ArrayList();
		ArrayList cityid=new ArrayList();
		ArrayList date=new ArrayList();
		SQLiteDatabase db=this.getWritableDatabase();

		Cursor cur ;
		if(!id1.equals("")){
			String sql = "SELECT * FROM "+LEADLIST_TABLE+" WHERE userid = ? AND id = ?";
			 cur = db.rawQuery(sql, new String[]{String.valueOf(emp_id),String.valueOf(id1)});
		}
		else{
			 String sql = "SELECT * FROM "+LEADLIST_TABLE+" WHERE userid = ?";
			 cur = db.rawQuery(sql, new String[]{String.valueOf(emp_id)});
		}

		if (cur.moveToLast()){

			id.add(cur.getString(0));
			leadsourceid.add(cur.getString(2));
			customer.add(cur.getString(4));
			contactperson.add(cur.getString(5));
			contactnumber.add(cur.getString(6));
			address1.add(cur.getString(7));
			address2.add(cur.getString(8));
			location.add(cur.getString(9));
			description.add(cur.getString(10));
			countryid.add(cur.getString(11));
			stateid.add(cur.getString(12));
			cityid.add(cur.getString(13));
			date.add(cur.getString(3));
		}

		List allleadlist=new ArrayList();
		allleadlist.add(id);
		allleadlist.add(leadsourceid);
		allleadlist.add(customer);
		allleadlist.add(contactperson);
		allleadlist.add(contactnumber);
		allleadlist.add(address1);
		allleadlist.add(address2);
		allleadlist.add(location);
		allleadlist.add(description);
		allleadlist.add(countryid);
		allleadlist.add(stateid);
		allleadlist.add(cityid);
		allleadlist.add(date);


		return allleadlist;

	}
	/**
	 * For one lead, found by local id and user, this sets syncstatus to value1 and the leadid
	 * column to value2. After this call, UpdateworkreportStatusoflead, which matches on leadid,
	 * can find the row.
	 */
	public String UpdateLeadyncStatus(String id, String user_id, String value1,String value2) {
		SQLiteDatabase db=this.getWritableDatabase();

		ContentValues values2=new ContentValues();
		values2.put("syncstatus",value1);
		values2.put("leadid",value2);
		Log.i("evedb", "updated");

		db.update(LEADLIST_TABLE, values2, "userid = ? AND id = ?", new String[]{user_id,id});
		return "success";
	}

	/**
	 * Matches the leadid column, not the local id. The row must already have had leadid set by
	 * UpdateLeadyncStatus.
	 */
	public String UpdateworkreportStatusoflead(String id, String user_id, String value1) {
		SQLiteDatabase db=this.getWritableDatabase();

		ContentValues values2=new ContentValues();
		values2.put("work_report_sendstatus",value1);
		Log.i("evedb", "updatedlead");

		db.update(LEADLIST_TABLE, values2, "userid = ? AND leadid = ?", new String[]{user_id,id});
		return "success";
	}
	/**
	 * Updates every lead of the user whose date column equals the given string exactly. A date in
	 * a different format from the one Insertleadlist stored matches nothing.
	 */
	public String UpdateworkreportStatusofleadwithdate(String date, String user_id, String value1) {
		SQLiteDatabase db=this.getWritableDatabase();

		ContentValues values2=new ContentValues();
		values2.put("work_report_sendstatus",value1);
		Log.i("statusdb", "updated");

		db.update(LEADLIST_TABLE, values2, "userid = ? AND date = ?", new String[]{user_id,date});
		return "success";
	}


	/**
	 * Matches the orderid column (14), which Insert_main_orderfor_outerlist fills from its
	 * orderid1 argument, not the local id or orderno.
	 */
	public String UpdateworkreportStatusoforder(String id, String user_id, String value1) {
		SQLiteDatabase db=this.getWritableDatabase();

		ContentValues values2=new ContentValues();
		values2.put("work_report_sendstatus",value1);
		Log.i("evedb1", "updatedwork");

		db.update(MAIN_ORDER_TABLE_FOR_LIST, values2, "userid = ? AND orderid = ?", new String[]{user_id,id});
		return "success";
	}
	/**
	 * Marks every listed order of the user created on the given date, matching the createddate
	 * column as an exact string.
	 */
	public String UpdateworkreportStatusoforderwithdate(String date, String user_id, String value1) {
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values2=new ContentValues();
		values2.put("work_report_sendstatus",value1);
		Log.i("statusdb", "updated");
		db.update(MAIN_ORDER_TABLE_FOR_LIST, values2, "userid = ? AND createddate = ?", new String[]{user_id,date});
		return "success";
	}
	/**
	 * Writes status on the user's sales report for one date. getworkreportforsalessync selects
	 * reports by this column.
	 */
	public String UpdateworkreportStatus(String date, String user_id, String value1) {
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values2=new ContentValues();
		values2.put("status",value1);
		Log.i("statusdb", "updated");
		db.update(WORKREPORT_SALE_TABLE, values2, "user_id = ? AND date = ?", new String[]{user_id,date});
		return "success";
	}

	/**
	 * Returns fourteen parallel lists of the user's leads whose syncstatus equals the given
	 * status, with syncstatus last. The id list at index 0 is what UpdateLeadyncStatus needs
	 * afterwards.
	 */
	public List SyncLeadlist(String user_id,String status){
		ArrayList id=new ArrayList();
		ArrayList leadsourceid=new ArrayList();
		ArrayList customer=new ArrayList();
		ArrayList contactperson=new ArrayList();;
		ArrayList contactnumber=new ArrayList();;
		ArrayList address1=new ArrayList();;
		ArrayList address2=new ArrayList();
		ArrayList location=new ArrayList();;
		ArrayList description=new ArrayList();
		ArrayList countryid=new ArrayList();;
		ArrayList stateid=new ArrayList();
		ArrayList cityid=new ArrayList();
		ArrayList date=new ArrayList();
		ArrayList syncstatus=new ArrayList();
		SQLiteDatabase db=this.getWritableDatabase();

// SELECT query
		String sql = "SELECT * FROM "+LEADLIST_TABLE+" WHERE userid = ? AND syncstatus = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(user_id),String.valueOf(status)});

// looping through all rows and adding to list
		if (cur.moveToFirst()) {
			do {

				id.add(cur.getString(0));
				leadsourceid.add(cur.getString(2));
				customer.add(cur.getString(4));
				contactperson.add(cur.getString(5));
				contactnumber.add(cur.getString(6));
				address1.add(cur.getString(7));
				address2.add(cur.getString(8));
				location.add(cur.getString(9));
				description.add(cur.getString(10));
				countryid.add(cur.getString(11));
				stateid.add(cur.getString(12));
				cityid.add(cur.getString(13));
				date.add(cur.getString(3));
				syncstatus.add(cur.getString(14));
			} while (cur.moveToNext());
		}


		List synclead=new ArrayList();
			synclead.add(id);
			synclead.add(leadsourceid);
			synclead.add(customer);
			synclead.add(contactperson);
			synclead.add(contactnumber);
			synclead.add(address1);
			synclead.add(address2);
			synclead.add(location);
			synclead.add(description);
			synclead.add(countryid);
			synclead.add(stateid);
			synclead.add(cityid);
			synclead.add(date);
			synclead.add(syncstatus);


		return synclead;
	}


	/**
	 * Deletes every TASKUP row with this uss_id, whatever its user_id.
	 */
	public void deleteRow(String usid){
		SQLiteDatabase db=this.getWritableDatabase();
		db.execSQL("DELETE FROM " + TASKUP + " WHERE uss_id = ?", new Object[]{usid});

	}

	/**
	 * Upsert keyed only on temnameid. Products have no user column, so a later call for the same
	 * id overwrites the row for every user. The finally block closes the cursor even if a write
	 * throws.
	 */
	public String InsertProductList(String itemname,String itemnameid,String itemcategory,String itemtype,
									String unit,String status,String price){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		String sql = "SELECT * FROM " + PRODUCT_TABLE + " WHERE temnameid = ?";;
		Cursor cur=null;
		try {
			cur = db.rawQuery(sql, new String[]{String.valueOf(itemnameid)});


			if (cur.getCount() != 0) {
				ContentValues values1 = new ContentValues();
				values1.put("itemname", itemname);
				values1.put("temnameid", itemnameid);
				values1.put("itemcategory", itemcategory);
				values1.put("itemtype", itemtype);
				values1.put("unit", unit);
				values1.put("status", status);
				values1.put("price", price);
				Log.i("aaaaaaaaaa", "updated");
				db.update(PRODUCT_TABLE, values1, "temnameid = ?", new String[]{itemnameid});

			} else {
				values.put("itemname", itemname);
				values.put("temnameid", itemnameid);
				values.put("itemcategory", itemcategory);
				values.put("itemtype", itemtype);
				values.put("unit", unit);
				values.put("status", status);
				values.put("price", price);
				Log.i("aaaaaaaaaa", "inserted");
				db.insert(PRODUCT_TABLE, null, values);
			}
		}
		finally {
			if (cur != null) {
				cur.close();
			}
		}

		return "success";
	}
	/**
	 * Matches itemname exactly and returns three lists: itemname (1), temnameid (2) and price (7).
	 */
	public List getproductDetailsonname(String name ){

		ArrayList itemname=new ArrayList();
		ArrayList itemid=new ArrayList();
		ArrayList price=new ArrayList();

		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+PRODUCT_TABLE+" WHERE itemname = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(name)});

		if (cur.moveToFirst()) {
			do {

				itemname.add(cur.getString(1));
				itemid.add(cur.getString(2));
				price.add(cur.getString(7));
			} while (cur.moveToNext());
		}
		List allproduct =new ArrayList();

		allproduct.add(itemname);
		allproduct.add(itemid);
		allproduct.add(price);

		return allproduct;
	}
	/**
	 * Returns seven lists covering every product. Note the output order puts price (7) before
	 * status (6): name, id, category, type, unit, price, status.
	 */
	public List getproductDetails(){

		ArrayList itemname=new ArrayList();
		ArrayList itemid=new ArrayList();
		ArrayList itemcategory=new ArrayList();
		ArrayList itemtype=new ArrayList();
		ArrayList unit=new ArrayList();
		ArrayList price=new ArrayList();
		ArrayList status=new ArrayList();
		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+PRODUCT_TABLE+"";
		Cursor cur = db.rawQuery(sql, new String[]{});

		if (cur.moveToFirst()) {
			do {

				itemname.add(cur.getString(1));
				itemid.add(cur.getString(2));
				itemcategory.add(cur.getString(3));
				itemtype.add(cur.getString(4));
				unit.add(cur.getString(5));
				price.add(cur.getString(7));
				status.add(cur.getString(6));
			} while (cur.moveToNext());
		}
		List allproduct =new ArrayList();

		allproduct.add(itemname);
		allproduct.add(itemid);
		allproduct.add(itemcategory);
		allproduct.add(itemtype);
		allproduct.add(unit);
		allproduct.add(price);
		allproduct.add(status);

		return allproduct;
	}

	/**
	 * Same seven lists and order as getproductDetails, limited to one temnameid. Because
	 * InsertProductList upserts on that key, each list normally holds at most one entry.
	 */
	public List getproductDetails_with_id(String productid){

		ArrayList itemname=new ArrayList();
		ArrayList itemid=new ArrayList();
		ArrayList itemcategory=new ArrayList();
		ArrayList itemtype=new ArrayList();
		ArrayList unit=new ArrayList();
		ArrayList price=new ArrayList();
		ArrayList status=new ArrayList();
		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+PRODUCT_TABLE+" WHERE temnameid = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(productid)});

		if (cur.moveToFirst()) {
			do {

				itemname.add(cur.getString(1));
				itemid.add(cur.getString(2));
				itemcategory.add(cur.getString(3));
				itemtype.add(cur.getString(4));
				unit.add(cur.getString(5));
				price.add(cur.getString(7));
				status.add(cur.getString(6));
			} while (cur.moveToNext());
		}
		List allproduct =new ArrayList();

		allproduct.add(itemname);
		allproduct.add(itemid);
		allproduct.add(itemcategory);
		allproduct.add(itemtype);
		allproduct.add(unit);
		allproduct.add(price);
		allproduct.add(status);

		return allproduct;
	}

	/**
	 * Adds or replaces one product line of an order, keyed by orderid plus productname. The update
	 * rewrites quantity, price and netamount, and keeps the first productid. For example, calling
	 * with quantity "2" and then "3" leaves one row with quantity "3": the value is replaced, not
	 * summed.
	 */
	public String Insert_current_order(String orderid,String productname, String productid,String quantity, String price,String net ){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		String sql = "SELECT * FROM " + CURRENT_ORDER_TABLE + " WHERE orderid = ?"+" AND productname = ?";
		Cursor cur=null;
		try {
			cur = db.rawQuery(sql, new String[]{String.valueOf(orderid),String.valueOf(productname)});
			Log.i("cursor.getCount()",cur.getCount()+"");

			if (cur.getCount() != 0) {

				ContentValues values2 = new ContentValues();
				values2.put("quantity", quantity);
				values2.put("price", price);
				values2.put("netamount", net);
				Log.i("where", "insideif");
				Log.i("where", orderid);
				Log.i("where", productname);
				 Log.i("where", productid);
				Log.i("where", quantity);
				Log.i("where", price);
				Log.i("where", "up[dated");
				db.update(CURRENT_ORDER_TABLE, values2, "orderid = ? AND productname = ?", new String[]{orderid, productname});
			} else {
				values.put("orderid", orderid);
				values.put("productname", productname);
				values.put("productid", productid);
				values.put("quantity", quantity);
				values.put("price", price);
				values.put("netamount", net);
				Log.i("where", "insideelse");

					Log.i("where", orderid);
					Log.i("where", productname);
					 Log.i("where", productid);
					Log.i("where", quantity);
					Log.i("where", price);
					Log.i("where", "inserted");

				db.insert(CURRENT_ORDER_TABLE, null, values);
			}
		}
		finally {
			if (cur != null) {
				cur.close();
			}
		}

		return "success";
	}

	/**
	 * Returns five lists for one order's lines, in the order productname (2), productid (3), price
	 * (5), quantity (4), netamount (6). Quantity is read from column 4 but placed after price.
	 */
	public List getactiveorder(String orderid){

		ArrayList itemnameid=new ArrayList();
		ArrayList itemname=new ArrayList();

		ArrayList price=new ArrayList();
		ArrayList quantity=new ArrayList();
		ArrayList net=new ArrayList();

		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+CURRENT_ORDER_TABLE+" WHERE orderid = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(orderid)});

		if (cur.moveToFirst()) {
			do {
				itemname.add(cur.getString(2));
				itemnameid.add(cur.getString(3));
				price.add(cur.getString(5));
				quantity.add(cur.getString(4));
				net.add(cur.getString(6));
			} while (cur.moveToNext());
		}
		List allproduct =new ArrayList();

		allproduct.add(itemname);
		allproduct.add(itemnameid);
		allproduct.add(price);
		allproduct.add(quantity);
		allproduct.add(net);

		return allproduct;
	}
	/**
	 * Deletes by productname alone, so that product's line is removed from every order in the
	 * table, not just one.
	 */
	public void deleteRow_order_note(String name){
		SQLiteDatabase db=this.getWritableDatabase();
		db.execSQL("DELETE FROM " + CURRENT_ORDER_TABLE + " WHERE productname = ?", new Object[]{name});

	}
	/**
	 * Removes all product lines of one order.
	 */
	public void deleteRow_order_noteonbackpress(String orderid ){
		SQLiteDatabase db=this.getWritableDatabase();
		db.execSQL("DELETE FROM " + CURRENT_ORDER_TABLE + " WHERE orderid = ?", new Object[]{orderid});

	}


	/**
	 * Inserts a new row every time, without reusing the result of the preceding query. Passing the
	 * same orderid twice therefore leaves two rows, and get_main_order returns both.
	 */
	public String Insert_main_order(String orderid,String customerid, String addressid,String deliverydate, String description,String paymentmodeid,String customermodeid,
									String amountreceived,String Totalpayable,String userid,String username ){
		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+MAIN_ORDER_TABLE+" WHERE orderno = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(orderid)});
			ContentValues values2 = new ContentValues();
			values2.put("orderno", orderid);
			values2.put("customerid", customerid);
			values2.put("addressid", addressid);
			values2.put("deliverydate", deliverydate);
			values2.put("description", description);
			values2.put("paymentmodeid", paymentmodeid);
			values2.put("customermodeid", customermodeid);
			values2.put("amountreceived", amountreceived);
			values2.put("totalpayable", Totalpayable);
			values2.put("userid",userid);
			values2.put("username",username);
			Log.i("mainorder", "inserted");
			db.insert(MAIN_ORDER_TABLE, null, values2);
		return "success";
	}
	/**
	 * Returns ten parallel lists, columns 0 to 9, for every MAIN_ORDER_TABLE row whose orderno
	 * matches. userid and username are not returned.
	 */
	public List get_main_order(String orderid){
		ArrayList appid=new ArrayList();
		ArrayList orderno=new ArrayList();
		ArrayList customerid=new ArrayList();
		ArrayList addressid=new ArrayList();
		ArrayList deliverydate=new ArrayList();
		ArrayList description=new ArrayList();
		ArrayList paymentmodeid=new ArrayList();
		ArrayList customermodeid=new ArrayList();
		ArrayList amountreceived=new ArrayList();
		ArrayList totalpayable=new ArrayList();
		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+MAIN_ORDER_TABLE+" WHERE orderno = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(orderid)});

		if (cur.moveToFirst()) {
			do {
				appid.add(cur.getString(0));
				orderno.add(cur.getString(1));
				customerid.add(cur.getString(2));
				addressid.add(cur.getString(3));
				deliverydate.add(cur.getString(4));
				description.add(cur.getString(5));
				paymentmodeid.add(cur.getString(6));
				customermodeid.add(cur.getString(7));
				amountreceived.add(cur.getString(8));
				totalpayable.add(cur.getString(9));
			} while (cur.moveToNext());
		}
		List main_order =new ArrayList();

		main_order.add(appid);
		main_order.add(orderno);
		main_order.add(customerid);
		main_order.add(addressid);
		main_order.add(deliverydate);
		main_order.add(description);
		main_order.add(paymentmodeid);
		main_order.add(customermodeid);
		main_order.add(amountreceived);
		main_order.add(totalpayable);


		return main_order;
	}


	/**
	 * Reads MAIN_ORDER_TABLE for the user and returns eleven lists: columns 0 to 9, then username
	 * (11). The userid column (10) is skipped.
	 */
	public List get_main_orderforlist(String userid){
		ArrayList appid=new ArrayList();
		ArrayList orderno=new ArrayList();
		ArrayList customerid=new ArrayList();
		ArrayList addressid=new ArrayList();
		ArrayList deliverydate=new ArrayList();
		ArrayList description=new ArrayList();
		ArrayList paymentmodeid=new ArrayList();
		ArrayList customermodeid=new ArrayList();
		ArrayList amountreceived=new ArrayList();
		ArrayList totalpayable=new ArrayList();
		ArrayList username=new ArrayList();
		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+MAIN_ORDER_TABLE+" WHERE userid = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(userid)});

		if (cur.moveToFirst()) {
			do {
				appid.add(cur.getString(0));
				orderno.add(cur.getString(1));
				customerid.add(cur.getString(2));
				addressid.add(cur.getString(3));
				deliverydate.add(cur.getString(4));
				description.add(cur.getString(5));
				paymentmodeid.add(cur.getString(6));
				customermodeid.add(cur.getString(7));
				amountreceived.add(cur.getString(8));
				totalpayable.add(cur.getString(9));
				username.add(cur.getString(11));
			} while (cur.moveToNext());
		}
		List main_order =new ArrayList();

		main_order.add(appid);
		main_order.add(orderno);
		main_order.add(customerid);
		main_order.add(addressid);
		main_order.add(deliverydate);
		main_order.add(description);
		main_order.add(paymentmodeid);
		main_order.add(customermodeid);
		main_order.add(amountreceived);
		main_order.add(totalpayable);
		main_order.add(username);


		return main_order;
	}
	/**
	 * Reads MAIN_ORDER_TABLE_FOR_LIST filtered on deliverydate, unlike
	 * get_main_orderforworkreport, which filters on createddate. Returns the same eleven lists as
	 * get_main_orderforlist.
	 */
	public List get_main_orderforlistwithdate(String userid,String date){
		ArrayList appid=new ArrayList();
		ArrayList orderno=new ArrayList();
		ArrayList customerid=new ArrayList();
		ArrayList addressid=new ArrayList();
		ArrayList deliverydate=new ArrayList();
		ArrayList description=new ArrayList();
		ArrayList paymentmodeid=new ArrayList();
		ArrayList customermodeid=new ArrayList();
		ArrayList amountreceived=new ArrayList();
		ArrayList totalpayable=new ArrayList();
		ArrayList username=new ArrayList();
		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+MAIN_ORDER_TABLE_FOR_LIST+" WHERE userid = ? AND deliverydate = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(userid), String.valueOf(date)});

		if (cur.moveToFirst()) {
			do {
				appid.add(cur.getString(0));
				orderno.add(cur.getString(1));
				customerid.add(cur.getString(2));
				addressid.add(cur.getString(3));
				deliverydate.add(cur.getString(4));
				description.add(cur.getString(5));
				paymentmodeid.add(cur.getString(6));
				customermodeid.add(cur.getString(7));
				amountreceived.add(cur.getString(8));
				totalpayable.add(cur.getString(9));
				username.add(cur.getString(11));
			} while (cur.moveToNext());
		}
		List main_order =new ArrayList();

		main_order.add(appid);
		main_order.add(orderno);
		main_order.add(customerid);
		main_order.add(addressid);
		main_order.add(deliverydate);
		main_order.add(description);
		main_order.add(paymentmodeid);
		main_order.add(customermodeid);
		main_order.add(amountreceived);
		main_order.add(totalpayable);
		main_order.add(username);


		return main_order;
	}

	/**
	 * Inserts a new row every time. The orderid argument is stored as orderno, orderid1 is stored
	 * in the orderid column that UpdateworkreportStatusoforder matches, and date becomes
	 * createddate.
	 */
	public String Insert_main_orderfor_outerlist(String orderid,String customerid, String addressid,String deliverydate, String description,String paymentmodeid,String customermodeid,
									String amountreceived,String Totalpayable,String userid,String username,String date,String paymentname,String orderid1,String work_report_sendstatus ){
		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+MAIN_ORDER_TABLE_FOR_LIST+" WHERE orderno = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(orderid)});
		ContentValues values2 = new ContentValues();
		values2.put("orderno", orderid);
		values2.put("customerid", customerid);
		values2.put("addressid", addressid);
		values2.put("deliverydate", deliverydate);
		values2.put("description", description);
		values2.put("paymentmodeid", paymentmodeid);
		values2.put("customermodeid", customermodeid);
		values2.put("amountreceived", amountreceived);
		values2.put("totalpayable", Totalpayable);
		values2.put("userid",userid);
		values2.put("username",username);
		values2.put("createddate",date);
		values2.put("paymentname",paymentname);
		values2.put("orderid",orderid1);
		values2.put("work_report_sendstatus",work_report_sendstatus);

		Log.i("mainorder", "inserted");
			db.insert(MAIN_ORDER_TABLE_FOR_LIST, null, values2);

		return "success";
	}
	/**
	 * Returns all of the user's MAIN_ORDER_TABLE_FOR_LIST rows as the same eleven lists that
	 * get_main_orderforlist builds from MAIN_ORDER_TABLE.
	 */
	public List get_main_orderforlistforouter(String userid){
		ArrayList appid=new ArrayList();
		ArrayList orderno=new ArrayList();
		ArrayList customerid=new ArrayList();
		ArrayList addressid=new ArrayList();
		ArrayList deliverydate=new ArrayList();
		ArrayList description=new ArrayList();
		ArrayList paymentmodeid=new ArrayList();
		ArrayList customermodeid=new ArrayList();
		ArrayList amountreceived=new ArrayList();
		ArrayList totalpayable=new ArrayList();
		ArrayList username=new ArrayList();
		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+MAIN_ORDER_TABLE_FOR_LIST+" WHERE userid = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(userid)});

		if (cur.moveToFirst()) {
			do {
				appid.add(cur.getString(0));
				orderno.add(cur.getString(1));
				customerid.add(cur.getString(2));
				addressid.add(cur.getString(3));
				deliverydate.add(cur.getString(4));
				description.add(cur.getString(5));
				paymentmodeid.add(cur.getString(6));
				customermodeid.add(cur.getString(7));
				amountreceived.add(cur.getString(8));
				totalpayable.add(cur.getString(9));
				username.add(cur.getString(11));
			} while (cur.moveToNext());
		}
		List main_order =new ArrayList();

		main_order.add(appid);
		main_order.add(orderno);
		main_order.add(customerid);
		main_order.add(addressid);
		main_order.add(deliverydate);
		main_order.add(description);
		main_order.add(paymentmodeid);
		main_order.add(customermodeid);
		main_order.add(amountreceived);
		main_order.add(totalpayable);
		main_order.add(username);


		return main_order;
	}
	/**
	 * The id argument is matched against productname, so the line for that product in every
	 * current order gets the new quantity and netamount. price is left as it was.
	 */
	public String UpdateCurrentOrder(String id,String quantity,String net) {
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values1=new ContentValues();
		values1.put("quantity",quantity);
		values1.put("netamount",net);
		db.update(CURRENT_ORDER_TABLE, values1, "productname = ?", new String[]{id});

		return "success";
	}
	/**
	 * Returns fourteen lists for the user's orders created on one date: columns 0 to 9, username
	 * (11), paymentname (13), orderid (14), and createddate (12) last.
	 */
	public List get_main_orderforworkreport(String userid,String date){
		ArrayList appid=new ArrayList();
		ArrayList orderno=new ArrayList();
		ArrayList customerid=new ArrayList();
		ArrayList addressid=new ArrayList();
		ArrayList deliverydate=new ArrayList();
		ArrayList description=new ArrayList();
		ArrayList paymentmodeid=new ArrayList();
		ArrayList customermodeid=new ArrayList();
		ArrayList amountreceived=new ArrayList();
		ArrayList totalpayable=new ArrayList();
		ArrayList username=new ArrayList();
		ArrayList paymentmodename=new ArrayList();
		ArrayList orderid=new ArrayList();
		ArrayList createddate=new ArrayList();
		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+MAIN_ORDER_TABLE_FOR_LIST+" WHERE userid = ? AND createddate = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(userid), String.valueOf(date)});

		if (cur.moveToFirst()) {
			do {
				appid.add(cur.getString(0));
				orderno.add(cur.getString(1));
				customerid.add(cur.getString(2));
				addressid.add(cur.getString(3));
				deliverydate.add(cur.getString(4));
				description.add(cur.getString(5));
				paymentmodeid.add(cur.getString(6));
				customermodeid.add(cur.getString(7));
				amountreceived.add(cur.getString(8));
				totalpayable.add(cur.getString(9));
				username.add(cur.getString(11));
				paymentmodename.add(cur.getString(13));
				orderid.add(cur.getString(14));
				createddate.add(cur.getString(12));
			} while (cur.moveToNext());
		}
		List main_order =new ArrayList();

		main_order.add(appid);
		main_order.add(orderno);
		main_order.add(customerid);
		main_order.add(addressid);
		main_order.add(deliverydate);
		main_order.add(description);
		main_order.add(paymentmodeid);
		main_order.add(customermodeid);
		main_order.add(amountreceived);
		main_order.add(totalpayable);
		main_order.add(username);
		main_order.add(paymentmodename);
		main_order.add(orderid);
		main_order.add(createddate);


		return main_order;
	}

	/**
	 * Upsert keyed by countryid. The update rewrites the name and writes back the same id, and the
	 * finally block closes the cursor.
	 */
	public String InsertCountry(String countryname,String countryid){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		String sql = "SELECT * FROM " + COUNTRY_TABLE + " WHERE countryid = ? ";;
		Cursor cur=null;
		try {
			cur = db.rawQuery(sql, new String[]{String.valueOf(countryid)});


			if (cur.getCount() != 0) {
				ContentValues values1 = new ContentValues();
				values1.put("countryname", countryname);
				values1.put("countryid", countryid);
				Log.i("country", "countryupdated");
				db.update(COUNTRY_TABLE, values1, "countryid = ?", new String[]{countryid});
			} else {
				values.put("countryname", countryname);
				values.put("countryid", countryid);
				Log.i("country", "countryinserted");
				db.insert(COUNTRY_TABLE, null, values);
			}
		}
		finally {
			if (cur != null) {
				cur.close();
			}
		}

		return "success";
	}
	/**
	 * Upsert keyed by stateid alone, so a state id seen again under another country moves that row
	 * to the new countryid.
	 */
	public String InsertState(String countrynid,String stateid,String statename){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		String sql = "SELECT * FROM " + STATE_TABLE + " WHERE stateid = ? ";;
		Cursor cur=null;
		try {
			cur = db.rawQuery(sql, new String[]{String.valueOf(stateid)});


			if (cur.getCount() != 0) {
				ContentValues values1 = new ContentValues();
				values1.put("countryid", countrynid);
				values1.put("statename", statename);
				values1.put("stateid", stateid);
				Log.i("country", "countryupdated");
				db.update(STATE_TABLE, values1, "stateid = ?", new String[]{stateid});
			} else {
				values.put("countryid", countrynid);
				values.put("statename", statename);
				values.put("stateid", stateid);
				Log.i("country", "countryinserted");
				db.insert(STATE_TABLE, null, values);
			}
		}
		finally {
			if (cur != null) {
				cur.close();
			}
		}

		return "success";
	}
	/**
	 * Upsert keyed by cityid alone. The update rewrites the parent stateid and the name.
	 */
	public String Insertcity(String stateid,String cityid,String cityname){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		String sql = "SELECT * FROM " + CITY_TABLE + " WHERE cityid = ? ";;
		Cursor cur=null;
		try {
			cur = db.rawQuery(sql, new String[]{String.valueOf(cityid)});


			if (cur.getCount() != 0) {
				ContentValues values1 = new ContentValues();
				values1.put("stateid", stateid);
				values1.put("cityname", cityname);
				values1.put("cityid", cityid);
				Log.i("country", "countryupdated");
				db.update(CITY_TABLE, values1, "cityid = ?", new String[]{cityid});
			} else {
				values.put("stateid", stateid);
				values.put("cityname", cityname);
				values.put("cityid", cityid);
				Log.i("country", "countryinserted");
				db.insert(CITY_TABLE, null, values);
			}
		}
		finally {
			if (cur != null) {
				cur.close();
			}
		}

		return "success";
	}

	/**
	 * Same pattern as Insert_Customer_type. The match is on sourceid plus sourcename, so the
	 * update in effect changes only userid, and a new name for an existing sourceid inserts
	 * another row.
	 */
	public String Insert_leadsource(String id,String leadtyp,String userid  ){
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values=new ContentValues();

		String sql = "SELECT * FROM "+LEADSOURCE_TABLE+" WHERE sourceid = ?"+" AND sourcename = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(id), String.valueOf(leadtyp)});
		if(null!=cur&& cur.moveToFirst() ) {

			ContentValues values1=new ContentValues();
			values1.put("sourceid",id);
			values1.put("sourcename",leadtyp);
			values1.put("userid",userid);
			Log.i("aaaaaaaaaa", "updated");
			db.update(LEADSOURCE_TABLE, values1, "sourceid = ? AND sourcename = ?", new String[]{id,leadtyp});

		}
		else{
			values.put("sourceid",id);
			values.put("sourcename",leadtyp);
			values.put("userid",userid);
			Log.i("aaaattndance", "inserted");
			db.insert(LEADSOURCE_TABLE, null, values);
		}
		return "success";
	}
	/**
	 * Returns two parallel lists of the user's lead sources: sourceid (1) and sourcename (2).
	 */
	public List getAll_Leadsource(String emp_id) {
		ArrayList sourceid=new ArrayList();
		ArrayList sourcename=new ArrayList();
		SQLiteDatabase db=this.getWritableDatabase();

// SELECT query
		String sql = "SELECT * FROM "+LEADSOURCE_TABLE+" WHERE userid = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(emp_id)});

//looping through all rows and adding to list
		if (cur.moveToFirst()) {
			do {

				sourceid.add(cur.getString(1));
				sourcename.add(cur.getString(2));
			} while (cur.moveToNext());
		}

		List allleadsource=new ArrayList();
		allleadsource.add(sourceid);
		allleadsource.add(sourcename);

		return allleadsource;

	}
	/**
	 * Returns every country, with no user filter, as two lists in the order names (1), then ids
	 * (2).
	 */
	public List getAll_countries() {
		ArrayList contid=new ArrayList();
		ArrayList contname=new ArrayList();
		SQLiteDatabase db=this.getWritableDatabase();

// SELECT query
		String sql = "SELECT * FROM "+COUNTRY_TABLE+" ";
		Cursor cur = db.rawQuery(sql, new String[]{});

//looping through all rows and adding to list
		if (cur.moveToFirst()) {
			do {

				contname.add(cur.getString(1));
				contid.add(cur.getString(2));
			} while (cur.moveToNext());
		}

		List allcountries=new ArrayList();
		allcountries.add(contname);
		allcountries.add(contid);
		return allcountries;

	}
	/**
	 * Returns the states of one country as two lists in the order names (2), then ids (3). Callers
	 * rely on the name list coming first.
	 */
	public List getState(String countryid){

		ArrayList stateid=new ArrayList();
		ArrayList statename=new ArrayList();
		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+STATE_TABLE+" WHERE countryid = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(countryid)});

		if (cur.moveToFirst()) {
			do {
				statename.add(cur.getString(2));
				stateid.add(cur.getString(3));

			} while (cur.moveToNext());
		}
		List state =new ArrayList();

		state.add(statename);
		state.add(stateid);
		return state;
	}

	/**
	 * Returns the cities of one state as two lists, names (2) first, then ids (3).
	 */
	public List getcity(String stateid){

		ArrayList cityid=new ArrayList();
		ArrayList cityname=new ArrayList();
		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+CITY_TABLE+" WHERE stateid = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(stateid)});

		if (cur.moveToFirst()) {
			do {
				cityname.add(cur.getString(2));
				cityid.add(cur.getString(3));


			} while (cur.moveToNext());
		}
		List city =new ArrayList();

		city.add(cityname);
		city.add(cityid);
		return city;
	}

	/**
	 * Keeps one sales report per user and date. If a row exists, every column is rewritten;
	 * otherwise a new row is inserted. orderid and leadid are stored in columns 7 and 8, which the
	 * readers below do not return.
	 */
	public String InsertWorkReportforsales(String user_id,String date1,String json,String signimage,String description,String status,String orderid,String leadid,
										   String orderno,String leadno,String total){
		SQLiteDatabase db=this.getWritableDatabase();
		ContentValues values=new ContentValues();

		String sql = "SELECT * FROM "+WORKREPORT_SALE_TABLE+" WHERE user_id = ?"+" AND date = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(user_id),String.valueOf(date1)});

		if(cur.getCount()!=0) {
			ContentValues values1=new ContentValues();
			values1.put("date",date1);
			values1.put("user_id",user_id);
			values1.put("json",json);
			values1.put("signimage",signimage);
			values1.put("description",description);
			values1.put("status",status);
			values1.put("orderid",orderid);
			values1.put("leadid",leadid);
			values1.put("leadnumb",leadno);
			values1.put("ordernumb",orderno);
			values1.put("total",total);
			Log.i("salesreportdb","updated");
			db.update(WORKREPORT_SALE_TABLE, values1, "user_id = ? AND date = ?", new String[]{user_id,date1});
		}
		else{
			values.put("date",date1);
			values.put("user_id",user_id);
			values.put("json",json);
			values.put("signimage",signimage);
			values.put("description",description);
			values.put("status",status);
			values.put("orderid",orderid);
			values.put("leadid",leadid);



			values.put("leadnumb",leadno);
			values.put("ordernumb",orderno);
			values.put("total",total);
			Log.i("salesreportdb","inserted");
			db.insert(WORKREPORT_SALE_TABLE, null, values);
		}
		return "success";
	}
	/**
	 * Returns seven lists for the user's report on one date: json (3), signimage (4), description
	 * (5), date (2), ordernumb (9), leadnumb (10), total (11).
	 */
	public List getworkreportforsales(String userid,String date1){
		ArrayList json=new ArrayList();
		ArrayList description=new ArrayList();
		ArrayList signimagename=new ArrayList();
		ArrayList date=new ArrayList();
		ArrayList orderno=new ArrayList();
		ArrayList leadno=new ArrayList();
		ArrayList toatal=new ArrayList();
		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+WORKREPORT_SALE_TABLE+" WHERE user_id = ?"+" AND date = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(userid),String.valueOf(date1)});

		if (cur.moveToFirst()) {
			do {
				json.add(cur.getString(3));
				signimagename.add(cur.getString(4));
				description.add(cur.getString(5));
				date.add(cur.getString(2));
				orderno.add(cur.getString(9));
				leadno.add(cur.getString(10));
				toatal.add(cur.getString(11));
			} while (cur.moveToNext());
		}
		List workreportforsales=new ArrayList();

		workreportforsales.add(json);
		workreportforsales.add(signimagename);
		workreportforsales.add(description);
		workreportforsales.add(date);
		workreportforsales.add(orderno);
		workreportforsales.add(leadno);
		workreportforsales.add(toatal);


		return workreportforsales;
	}
	/**
	 * Returns four lists covering all of the user's sales reports: date (2), ordernumb (9),
	 * leadnumb (10), total (11).
	 */
	public List getallworkreportforsales(String userid){

		ArrayList date=new ArrayList();
		ArrayList orderno=new ArrayList();
		ArrayList leadno=new ArrayList();
		ArrayList toatal=new ArrayList();
		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+WORKREPORT_SALE_TABLE+" WHERE user_id = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(userid)});

		if (cur.moveToFirst()) {
			do {

				date.add(cur.getString(2));
				orderno.add(cur.getString(9));
				leadno.add(cur.getString(10));
				toatal.add(cur.getString(11));
			} while (cur.moveToNext());
		}
		List workreportforsales=new ArrayList();



		workreportforsales.add(date);
		workreportforsales.add(orderno);
		workreportforsales.add(leadno);
		workreportforsales.add(toatal);


		return workreportforsales;
	}
	/**
	 * Filters the user's listed orders on createddate and work_report_sendstatus together. Returns
	 * thirteen lists: columns 0 to 9, username (11), paymentname (13), orderid (14).
	 */
	public List get_main_orderforworkreportfordetails(String userid,String date,String status){
		ArrayList appid=new ArrayList();
		ArrayList orderno=new ArrayList();
		ArrayList customerid=new ArrayList();
		ArrayList addressid=new ArrayList();
		ArrayList deliverydate=new ArrayList();
		ArrayList description=new ArrayList();
		ArrayList paymentmodeid=new ArrayList();
		ArrayList customermodeid=new ArrayList();
		ArrayList amountreceived=new ArrayList();
		ArrayList totalpayable=new ArrayList();
		ArrayList username=new ArrayList();
		ArrayList paymentmodename=new ArrayList();
		ArrayList orderid=new ArrayList();
		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+MAIN_ORDER_TABLE_FOR_LIST+" WHERE userid = ? AND createddate = ? AND work_report_sendstatus = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(userid),String.valueOf(date),String.valueOf(status)});

		if (cur.moveToFirst()) {
			do {
				appid.add(cur.getString(0));
				orderno.add(cur.getString(1));
				customerid.add(cur.getString(2));
				addressid.add(cur.getString(3));
				deliverydate.add(cur.getString(4));
				description.add(cur.getString(5));
				paymentmodeid.add(cur.getString(6));
				customermodeid.add(cur.getString(7));
				amountreceived.add(cur.getString(8));
				totalpayable.add(cur.getString(9));
				username.add(cur.getString(11));
				paymentmodename.add(cur.getString(13));
				orderid.add(cur.getString(14));
			} while (cur.moveToNext());
		}
		List main_order =new ArrayList();

		main_order.add(appid);
		main_order.add(orderno);
		main_order.add(customerid);
		main_order.add(addressid);
		main_order.add(deliverydate);
		main_order.add(description);
		main_order.add(paymentmodeid);
		main_order.add(customermodeid);
		main_order.add(amountreceived);
		main_order.add(totalpayable);
		main_order.add(username);
		main_order.add(paymentmodename);
		main_order.add(orderid);


		return main_order;
	}
	/**
	 * Same nine lists and order as getLeadlistondate, further filtered on work_report_sendstatus,
	 * which UpdateworkreportStatusoflead and UpdateworkreportStatusofleadwithdate set.
	 */
	public List getLeadlistondatefordetail(String emp_id,String date,String Status) {
		ArrayList leadsourceid=new ArrayList();
		ArrayList leadsource=new ArrayList();
		ArrayList date_array=new ArrayList();
		ArrayList customer_array=new ArrayList();
		ArrayList Company_array=new ArrayList();
		ArrayList conatctNumber_array=new ArrayList();
		ArrayList stateid=new ArrayList();
		ArrayList id_array=new ArrayList();
		ArrayList leadid_array=new ArrayList();

		SQLiteDatabase db=this.getWritableDatabase();
// SELECT query
		String sql = "SELECT * FROM "+LEADLIST_TABLE+" WHERE userid = ? AND date = ? AND work_report_sendstatus = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(emp_id),String.valueOf(date),String.valueOf(Status)});

// looping through all rows and adding to list
		if (cur.moveToFirst()) {
			do {

				date_array.add(cur.getString(3));
				customer_array.add(cur.getString(5));
				Company_array.add(cur.getString(4));
				conatctNumber_array.add(cur.getString(6));
				stateid.add(cur.getString(12));
				id_array.add(cur.getString(0));
				leadsourceid.add(cur.getString(2));
				leadsource.add(cur.getString(16));
				leadid_array.add(cur.getString(1));
			} while (cur.moveToNext());
		}
		List allleadlist=new ArrayList();
		allleadlist.add(customer_array);
		allleadlist.add(Company_array);
		allleadlist.add(conatctNumber_array);
		allleadlist.add(stateid);
		allleadlist.add(id_array);
		allleadlist.add(date_array);
		allleadlist.add(leadsourceid);
		allleadlist.add(leadsource);
		allleadlist.add(leadid_array);
		return allleadlist;
	}
	/**
	 * Returns four lists, json (3), signimage (4), description (5) and date (2), for the user's
	 * reports whose status equals the given value. UpdateworkreportStatus changes that value for
	 * one date.
	 */
	public List getworkreportforsalessync(String userid,String status){
		ArrayList json=new ArrayList();
		ArrayList description=new ArrayList();
		ArrayList signimagename=new ArrayList();
		ArrayList datearray=new ArrayList();

		SQLiteDatabase db=this.getWritableDatabase();
		String sql = "SELECT * FROM "+WORKREPORT_SALE_TABLE+" WHERE user_id = ?"+" AND status = ?";
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(userid),String.valueOf(status)});

		if (cur.moveToFirst()) {
			do {
				json.add(cur.getString(3));
				signimagename.add(cur.getString(4));
				description.add(cur.getString(5));
				datearray.add(cur.getString(2));
			} while (cur.moveToNext());
		}
		List workreportforsales=new ArrayList();

		workreportforsales.add(json);
		workreportforsales.add(signimagename);
		workreportforsales.add(description);
		workreportforsales.add(datearray);
		return workreportforsales;
	}
}
