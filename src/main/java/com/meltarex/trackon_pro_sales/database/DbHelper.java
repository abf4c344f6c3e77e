/*
 * Stores an app's local records in one SQLite database: attendance punches, check-in locations,
 * travel claims, tasks and their status lists, work reports, customers, leads, products, orders
 * and country/state/city lookups. SQLiteOpenHelper runs onCreate to build the tables the first
 * time getWritableDatabase opens the file, and onUpgrade drops them and builds them again. Write
 * methods either append a row or look up a key and then update or insert. Read methods run SELECT
 * * and read columns by position, mostly returning parallel lists in which index i of each inner
 * list comes from the same row. Rows waiting to be sent carry a text sync flag such as "0" and are
 * picked out by the Sync... methods, then marked by the matching Update...Status method.
 */
package com.meltarex.trackon_pro_sales.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DbHelper extends SQLiteOpenHelper {

    /**
     * File name handed to SQLiteOpenHelper. The database is created under this name in the app's
     * private database directory on the first getWritableDatabase call.
     */
    public static final String DATABASE_NAME = "TRACK_ON_PRO_DB";

    /**
     * The table names below are concatenated directly into SQL text, so they must stay valid bare
     * identifiers. Each table's column order is fixed by its CREATE statement in onCreate, and the
     * read methods in this class depend on that order because they fetch values with
     * getString(index) rather than by column name.
     */
    public static final String ATTENDANCE_TABLE = "ATTENDANCE_TABLE";
    public static final String USER_TABLE = "USER_TABLE";
    public static final String LOCATION_TABLE = "LOCATION_TABLE";
    public static final String TRAVEL_CLAIM = "TRAVEL_CLAIM";
    public static final String DAILY_TRAVEL_CLAIM = "DAILY_TRAVEL_CLAIM";
    public static final String SETTINGS = "SETTINGS";
    public static final String TASK = "TASK";
    public static final String TASKUP = "TASKUP";
    public static final String STATUS_TABLE = "STATUS_TABLE";
    public static final String INCOMPLETE_STATUS_TABLE = "INCOMPLETE_STATUS_TABLE";
    public static final String WORKREPORT_TABLE = "WORKREPORT_TABLE";
    public static final String CUSTOMER_TABLE = "CUSTOMER_TABLE";
    public static final String ATTENDANCE_LATLONG = "ATTENDANCE_LATLONG";
    public static final String LEADLIST_TABLE = "LEADLIST_TABLE";
    public static final String CUSTOMERTYPE_TABLE = "CUSTOMERTYPE_TABLE";
    public static final String PRODUCT_TABLE = "PRODUCT_TABLE";
    /**
     * This name ends with a space, as do the next four. In the concatenated SQL that only adds
     * whitespace after the identifier, so "CURRENT_ORDER_TABLE  WHERE" still parses as a table
     * name followed by WHERE.
     */
    public static final String CURRENT_ORDER_TABLE = "CURRENT_ORDER_TABLE ";
    public static final String MAIN_ORDER_TABLE= "MAIN_ORDER_TABLE ";
    public static final String MAIN_ORDER_TABLE_FOR_LIST= "MAIN_ORDER_TABLE_FOR_LIST ";
    public static final String COUNTRY_TABLE= "COUNTRY_TABLE ";
    public static final String STATE_TABLE= "STATE_TABLE ";
    public static final String CITY_TABLE= "CITY_TABLE ";
    public static final String LEADSOURCE_TABLE = "LEADSOURCE_TABLE";
    public static final String WORKREPORT_SALE_TABLE = "WORKREPORT_SALE_TABLE";

    Context mcontext;

    /**
     * Passes schema version 1 and a null cursor factory, so the default cursor is used. No file is
     * opened here. The first getWritableDatabase call creates the file and runs onCreate.
     * onUpgrade runs only when this version number is raised above the one stored in an existing
     * file.
     */
    public DbHelper(Context context) {
        super(context, DATABASE_NAME,
                null, 1);
        mcontext = context;
    }

    /**
     * Builds the tables on a fresh file, and again from onUpgrade. Each id column is INTEGER
     * PRIMARY KEY, so SQLite assigns a new rowid whenever an insert leaves it out, which every
     * insert in this class does. All other columns are TEXT, so dates, amounts, ids and flags are
     * stored and compared as strings. A sync flag therefore matches "0", not the integer 0.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Positions read by the attendance methods: 0 id, 1 date, 2 user_id, 3 time_in, 4 loc_in,
        // 5 status_in, 6 time_out, 7 loc_out, 8 status_out, 9 total, 10 lat, 11 lon, 12
        // sync_status, 13 att_loc_in_status, 14 att_loc_out_status. No constraint limits a user to
        // one row per date. InsertAttendance keeps that shape by checking for a row before it
        // inserts.
        db.execSQL("create table " + ATTENDANCE_TABLE + "(id integer primary key, date text,user_id text,time_in text,loc_in text,status_in text,time_out text,loc_out text,status_out text,total text,lat text,lon text,sync_status text,att_loc_in_status text,att_loc_out_status text)");
        // Positions: 0 id, 1 name, 2 designation, 3 emp_id. ValidateUser compares column 3 and
        // GetUserName returns column 1.
        db.execSQL("create table " + USER_TABLE + "(id integer primary key, name text,designation text,emp_id text)");
        // Positions: 0 id, 1 user_id, 2 date, 3 check_in_name, 4 check_in_loc, 5 check_in_time, 6
        // lat, 7 lon, 8 sync_status. Unlike the attendance table, date sits at 2 and user_id at 1,
        // so the index numbers in the check-in readers differ from those in the attendance
        // readers.
        db.execSQL("create table " + LOCATION_TABLE + "(id integer primary key, user_id text,date text,check_in_name text,check_in_loc text,check_in_time text,lat text,lon text,sync_status text)");
        // Positions: 0 id, 1 description, 2 claim_type, 3 distance_km, 4 claim_amount, 5
        // from_location, 6 to_location, 7 location, 8 photo, 9 time, 10 date, 11 user_id, 12
        // reference_id, 13 sync_status. Date comes after time here, so readers fetch the date from
        // 10 and the time from 9.
        db.execSQL("create table " + TRAVEL_CLAIM + "(id integer primary key, description text,claim_type text,distance_km text,claim_amount text,from_location text,to_location text,location text,photo text,time text,date text,user_id text,reference_id text,sync_status text)");
        // Has the same columns as TRAVEL_CLAIM except location. Every position after to_location
        // is therefore one lower: photo is 7, time 8, date 9, and so on up to sync_status at 12.
        db.execSQL("create table " + DAILY_TRAVEL_CLAIM + "(id integer primary key, description text,claim_type text,distance_km text,claim_amount text,from_location text,to_location text,photo text,time text,date text,user_id text,reference_id text,sync_status text)");
        // Positions: 0 id, 1 user_id, 2 interval. InsertInterval keeps one row per user, and
        // getInterval reads column 2.
        db.execSQL("create table " + SETTINGS + "(id integer primary key,user_id text, interval text)");
        // Positions: 0 id, 1 user_id, 2 date, 3 log_no, 4 customer_name, 5 distance, 6
        // created_date_time, 7 asigned_date_time, 8 customer_type, 9 customer_address, 10
        // location, 11 contact_person, 12 contact_number, 13 prod_model_no, 14 product_serial_no,
        // 15 call_reason, 16 status, 17 task_status, 18 createdtime, 19 reason, 20 datetime, 21
        // Uss_id. InsertTask treats log_no together with user_id as the row's key.
        db.execSQL("create table " + TASK + "(id integer primary key,user_id text, date text,log_no text,customer_name text,distance text,created_date_time text,asigned_date_time text,customer_type text,customer_address text,location text,contact_person text,contact_number text,prod_model_no text,product_serial_no text,call_reason text,status text,task_status text,createdtime text,reason text,datetime text,Uss_id text)");
        // Positions: 0 id, 1 user_id, 2 comp_id, 3 status_id, 4 status_name, 5 status_status.
        // getStatusTableId looks rows up by status_status and getStatusName looks them up by
        // status_id.
        db.execSQL("create table " + STATUS_TABLE + "(id integer primary key, user_id text,comp_id text,status_id text,status_name text,status_status text)");
        // Positions: 0 id, 1 user_id, 2 comp_id, 3 status_id, 4 status_name. This is the same
        // layout as STATUS_TABLE without status_status.
        db.execSQL("create table " + INCOMPLETE_STATUS_TABLE + "(id integer primary key, user_id text,comp_id text,status_id text,status_name text)");
        // Positions: 0 id, 1 user_id, 2 comp_id, 3 work_status_id, 4 date_time, 5 log_no, 6
        // comment, 7 location, 8 lati, 9 longi, 10 signature, 11 images, 12 sync_status, 13
        // status_code_id. status_code_id was appended after sync_status, so readers skip 12 and
        // read 13.
        db.execSQL("create table " + WORKREPORT_TABLE + "(id integer primary key, user_id text,comp_id text,work_status_id text,date_time text,log_no text,comment text,location text,lati text,longi text,signature text,images text,sync_status text,status_code_id text)");
        // Positions: 0 id, 1 user_id, 2 cusid, 3 cusName, 4 cusType, 5 cusPersn, 6 cusMob, 7
        // addrs, 8 ladmrk, 9 addressid, 10 customertypeid. InsertCustomerList keys rows on user_id
        // plus cusid.
        db.execSQL("create table " + CUSTOMER_TABLE + "(id integer primary key, user_id text,cusid text,cusName text,cusType text,cusPersn text,cusMob text,addrs text,ladmrk text,addressid text,customertypeid text)");
        // Positions: 0 id, 1 date, 2 latlong, 3 locationname, 4 userid. Insert_attendance_latlong
        // only appends rows, and it has no reader in this class.
        db.execSQL("create table " + ATTENDANCE_LATLONG + "(id integer primary key, date text,latlong text,locationname text,userid text)");
        // Positions: 0 id, 1 leadid, 2 leadsourceid, 3 date, 4 customername, 5 contactperson, 6
        // mobile, 7 address1, 8 address2, 9 landmark, 10 description, 11 countryid, 12 stateid, 13
        // cityid, 14 syncstatus, 15 userid, 16 leadsource, 17 country, 18 state, 19 city, 20
        // work_report_sendstatus. The local row key is id (0). leadid (1) is written later by
        // UpdateLeadyncStatus.
        db.execSQL("create table " + LEADLIST_TABLE + "(id integer primary key,leadid text,leadsourceid text,date text,customername text,contactperson text,mobile text,address1 text,address2 text,landmark text,description text,countryid text,stateid text,cityid text,syncstatus text,userid text,leadsource text,country text,state text,city text,work_report_sendstatus text)");
        // Positions: 0 id, 1 customerid, 2 customername, 3 userid. Insert_Customer_type keys rows
        // on the pair customerid plus customername.
        db.execSQL("create table " + CUSTOMERTYPE_TABLE + "(id integer primary key, customerid text,customername text,userid text)");
        // Positions: 0 id, 1 user_id, 2 log_no, 3 uss_id. getTask reads column 3, and deleteRow
        // removes rows by uss_id.
        db.execSQL("create table " + TASKUP + "(id integer primary key, user_id text,log_no text,uss_id text)");
        // Positions: 0 id, 1 itemname, 2 temnameid, 3 itemcategory, 4 itemtype, 5 unit, 6 status,
        // 7 price. temnameid holds the item id that InsertProductList and
        // getproductDetails_with_id match on.
        db.execSQL("create table " + PRODUCT_TABLE + "(id integer primary key, itemname text,temnameid text,itemcategory text,itemtype text,unit text,status text,price text)");
        // Positions: 0 id, 1 orderid, 2 productname, 3 productid, 4 quantity, 5 price, 6
        // netamount. Rows are lines of an order being built. UpdateCurrentOrder and
        // deleteRow_order_note find them by productname.
        db.execSQL("create table " + CURRENT_ORDER_TABLE + " (id integer primary key, orderid text,productname text,productid text,quantity text,price text,netamount text)");
        // Positions: 0 id, 1 orderno, 2 customerid, 3 addressid, 4 deliverydate, 5 description, 6
        // paymentmodeid, 7 customermodeid, 8 amountreceived, 9 totalpayable, 10 userid, 11
        // username.
        db.execSQL("create table " + MAIN_ORDER_TABLE + " (id integer primary key, orderno text,customerid text,addressid text,deliverydate text,description text,paymentmodeid text,customermodeid text,amountreceived text,totalpayable text,userid text,username text)");
        // Columns 0 to 11 match MAIN_ORDER_TABLE, followed by 12 createddate, 13 paymentname, 14
        // orderid and 15 work_report_sendstatus. The two order-id columns differ: orderno (1) and
        // orderid (14) are filled from separate arguments of Insert_main_orderfor_outerlist.
        db.execSQL("create table " + MAIN_ORDER_TABLE_FOR_LIST + " (id integer primary key, orderno text,customerid text,addressid text,deliverydate text,description text,paymentmodeid text,customermodeid text,amountreceived text,totalpayable text,userid text,username text,createddate text,paymentname text,orderid text,work_report_sendstatus text)");
        // Positions: 0 id, 1 countryname, 2 countryid. STATE_TABLE.countryid links states to a
        // country, and CITY_TABLE.stateid links cities to a state. getState and getcity filter on
        // those links.
        db.execSQL("create table " + COUNTRY_TABLE + " (id integer primary key, countryname text,countryid text)");
        db.execSQL("create table " + STATE_TABLE + " (id integer primary key, countryid text,statename text,stateid text)");
        db.execSQL("create table " + CITY_TABLE + " (id integer primary key ,stateid text,cityname text,cityid text)");
        // Positions: 0 id, 1 sourceid, 2 sourcename, 3 userid.
        db.execSQL("create table " + LEADSOURCE_TABLE + "(id integer primary key, sourceid text,sourcename text,userid text)");
        // Positions: 0 id, 1 user_id, 2 date, 3 json, 4 signimage, 5 description, 6 status, 7
        // orderid, 8 leadid, 9 ordernumb, 10 leadnumb, 11 total. InsertWorkReportforsales keeps
        // one row per user per date, and status is the flag that getworkreportforsalessync filters
        // on.
        db.execSQL("create table " + WORKREPORT_SALE_TABLE + "(id integer primary key,user_id text,date text, json text,signimage text,description text,status text,orderid text,leadid text,ordernumb text,leadnumb text,total text)");

    }

    /**
     * Drops each of the 24 tables that onCreate makes, then calls onCreate to build them empty.
     * Raising the version therefore discards every stored punch, claim, task, lead, order and work
     * report. IF EXISTS keeps a table missing from the old file from aborting the upgrade part way
     * through.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + ATTENDANCE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + USER_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + LOCATION_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + TRAVEL_CLAIM);
        db.execSQL("DROP TABLE IF EXISTS " + DAILY_TRAVEL_CLAIM);
        db.execSQL("DROP TABLE IF EXISTS " + SETTINGS);
        db.execSQL("DROP TABLE IF EXISTS " + TASK);
        db.execSQL("DROP TABLE IF EXISTS " + TASKUP);
        db.execSQL("DROP TABLE IF EXISTS " + STATUS_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + INCOMPLETE_STATUS_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + WORKREPORT_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + CUSTOMER_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + LEADLIST_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + CUSTOMERTYPE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + PRODUCT_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + CURRENT_ORDER_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + MAIN_ORDER_TABLE );
        db.execSQL("DROP TABLE IF EXISTS " + MAIN_ORDER_TABLE_FOR_LIST );
        db.execSQL("DROP TABLE IF EXISTS " + COUNTRY_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + CITY_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + STATE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + WORKREPORT_SALE_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + ATTENDANCE_LATLONG);
        db.execSQL("DROP TABLE IF EXISTS " + LEADSOURCE_TABLE);
        onCreate(db);
    }

    /**
     * Keeps one attendance row per user_id and date. The first call for a pair inserts every field
     * given. A later call for the same pair updates only the punch-out side (time_out, loc_out,
     * att_loc_out_status, status_out, total) and sync_status, so time_in, loc_in and status_in
     * from the first call stay as they were. Example: a punch-in call with an empty time_out
     * creates the row, and the punch-out call with time_out "18:05" fills that field in. The
     * status argument goes to sync_status, where "0" lets SyncAttendance pick the row up.
     */
    public String InsertAttendance(String date, String user_id, String time_in, String loc_in, String status_in, String time_out, String loc_out, String status_out, String total, String status, String in_loc_sts, String out_loc_sts) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        String query = "SELECT * FROM " + ATTENDANCE_TABLE + " WHERE user_id = ? AND date = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(user_id), String.valueOf(date)});
        // getCount is the number of rows the lookup matched. Any non-zero count chooses the
        // update, and that update changes every row matching user_id and date, not just the first.
        if (cursor.getCount() != 0) {
            ContentValues values1 = new ContentValues();
            values1.put("time_out", time_out);
            values1.put("loc_out", loc_out);
            values1.put("att_loc_out_status", out_loc_sts);
            values1.put("status_out", status_out);
            values1.put("total", total);
            values1.put("sync_status", status);
            Log.i("aaaaaaaaaa", "updated");
            database.update(ATTENDANCE_TABLE, values1, "user_id = ? AND date = ?", new String[]{user_id, date});
        } else {
            values.put("date", date);
            values.put("user_id", user_id);
            values.put("time_in", time_in);
            values.put("loc_in", loc_in);
            values.put("att_loc_in_status", in_loc_sts);
            values.put("status_in", status_in);
            values.put("time_out", time_out);
            values.put("loc_out", loc_out);
            values.put("status_out", status_out);
            values.put("total", total);
            values.put("sync_status", status);
            Log.i("aaaattndance", "inserted");
            database.insert(ATTENDANCE_TABLE, null, values);
        }

        // Closing this handle closes the helper's shared connection. The next getWritableDatabase
        // call on the helper then opens the file again.
        database.close();
        return "success";
    }
    /**
     * Returns time_in (column 3) of the user's row for date, or "" when there is no such row. The
     * loop overwrites time on each pass, so if several rows matched, the last one's value is
     * returned.
     */
    public String GetPunch_In_Time(String date, String emp_id) {
        String time = "";
        SQLiteDatabase database = getWritableDatabase();
        String query = "SELECT * FROM " + ATTENDANCE_TABLE + " WHERE user_id = ? AND date = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(emp_id), String.valueOf(date)});
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    time = cursor.getString(3);
                } while (cursor.moveToNext());
            }
        }

        cursor.close();
        database.close();
        return time;
    }

    /**
     * type selects the column read: "1" reads status_in (column 5), and any other value reads
     * status_out (column 8). type must not be null because equals is called on it. The result is
     * "" when the user has no row for that date. Otherwise it is the value from the last matching
     * row, which is null if that column was stored as NULL.
     */
    public String CheckPunched(String date, String emp_id, String type) {
        String ispunched = "";
        SQLiteDatabase database = getWritableDatabase();
        String query = "SELECT * FROM " + ATTENDANCE_TABLE + " WHERE user_id = ? AND date = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(emp_id), String.valueOf(date)});
        if (type.equals("1")) {
            if (cursor.getCount() != 0) {
                if (cursor.moveToFirst()) {
                    do {
                        ispunched = cursor.getString(5);
                    } while (cursor.moveToNext());
                }
            }
        } else {
            if (cursor.getCount() != 0) {
                if (cursor.moveToFirst()) {
                    do {
                        ispunched = cursor.getString(8);
                    } while (cursor.moveToNext());
                }
            }
        }

        cursor.close();
        database.close();
        return ispunched;
    }

    /**
     * Returns five strings in this fixed order: time_in, loc_in, time_out, loc_out and the stored
     * date. Each is "" when no row matches user and date. Callers read the list by position, so
     * the order of the add calls below is the contract.
     */
    public List GetPunchedData(String date, String emp_id) {
        String ex_date = "", in_time = "", in_loc = "", out_time = "", out_loc = "";
        ArrayList<String> punched_data = new ArrayList<String>();
        SQLiteDatabase database = getWritableDatabase();
        String query = "SELECT * FROM " + ATTENDANCE_TABLE + " WHERE user_id = ? AND date = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(emp_id), String.valueOf(date)});
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    ex_date = cursor.getString(1);
                    in_time = cursor.getString(3);
                    in_loc = cursor.getString(4);
                    out_time = cursor.getString(6);
                    out_loc = cursor.getString(7);
                } while (cursor.moveToNext());
            }
        }
        // The add order does not follow column order. The date, read from column 1, goes last at
        // index 4, while in_time from column 3 goes first.
        punched_data.add(in_time);
        punched_data.add(in_loc);
        punched_data.add(out_time);
        punched_data.add(out_loc);
        punched_data.add(ex_date);
        cursor.close();
        database.close();
        return punched_data;
    }
    /**
     * Returns five parallel lists covering the user's attendance rows: date, then loc_out from
     * column 7 (held in place), status_out from column 8 (held in status), total, and sync_status.
     * Every inner list is empty when the user has no rows. The database handle is left open here.
     */
    public List getAllAttendance(String emp_id) {
        ArrayList<String> date = new ArrayList<String>();
        ArrayList<String> place = new ArrayList<String>();
        ArrayList<String> status = new ArrayList<String>();
        ArrayList<String> total = new ArrayList<String>();
        ArrayList<String> sync_status = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + ATTENDANCE_TABLE + " WHERE user_id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(emp_id)});
        if (cursor.moveToFirst()) {
            do {
                date.add(cursor.getString(1));
                place.add(cursor.getString(7));
                status.add(cursor.getString(8));
                total.add(cursor.getString(9));
                sync_status.add(cursor.getString(12));
            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(date);
        result.add(place);
        result.add(status);
        result.add(total);
        result.add(sync_status);
        return result;
    }

    /**
     * Builds a ten-string snapshot of the last row the cursor returns for the user. The query has
     * no ORDER BY. The order is date, time_in, time_out, loc_in, loc_out, status_in, total, id,
     * att_loc_in_status, att_loc_out_status. Every entry stays "" when the user has no rows. The
     * id at index 7 is the value UpdateAttendanceSyncStatus needs to mark that row.
     */
    public List getAllAttendanceToServer(String emp_id) {
        String date = "", timeIn = "", timeOut = "", loc_in = "", loc_out = "", status_in = "", total_time = "", id = "", attnd_loc_in_sts = "", attnd_loc_out_sts = "";
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + ATTENDANCE_TABLE + " WHERE user_id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(emp_id)});
        // moveToLast returns false on an empty cursor, which leaves the "" defaults in place
        // instead of reading a missing row.
        if (cursor.moveToLast()) {
            date = cursor.getString(1);
            timeIn = cursor.getString(3);
            timeOut = cursor.getString(6);
            loc_in = cursor.getString(4);
            loc_out = cursor.getString(7);
            status_in = cursor.getString(5);
            total_time = cursor.getString(9);
            id = cursor.getString(0);
            attnd_loc_in_sts = cursor.getString(13);
            attnd_loc_out_sts = cursor.getString(14);
        }
        ArrayList<String> result = new ArrayList<String>();
        result.add(date);
        result.add(timeIn);
        result.add(timeOut);
        result.add(loc_in);
        result.add(loc_out);
        result.add(status_in);
        result.add(total_time);
        result.add(id);
        result.add(attnd_loc_in_sts);
        result.add(attnd_loc_out_sts);
        return result;
    }

    /**
     * The parameters arrive as (day, u_id), but the query binds day to date first and u_id to
     * user_id second. Returns four parallel lists: date, loc_out (column 7), status_out (column 8)
     * and total. With one row per user per date, each list holds at most one entry when
     * InsertAttendance is the only writer.
     */
    public List getDailyAttendance(String day, String u_id) {
        ArrayList<String> date = new ArrayList<String>();
        ArrayList<String> place = new ArrayList<String>();
        ArrayList<String> status = new ArrayList<String>();
        ArrayList<String> total = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + ATTENDANCE_TABLE + " WHERE date = ? AND user_id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(day), String.valueOf(u_id)});
        if (cursor.moveToFirst()) {
            do {
                date.add(cursor.getString(1));
                place.add(cursor.getString(7));
                status.add(cursor.getString(8));
                total.add(cursor.getString(9));
            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(date);
        result.add(place);
        result.add(status);
        result.add(total);
        return result;
    }

    /**
     * Writes value into sync_status of the row with this id that belongs to user_id.
     * SyncAttendance selects rows whose sync_status is exactly "0", so writing any other value
     * takes the row out of the next sync batch. A mismatched id/user pair changes nothing and
     * still returns "success".
     */
    public String UpdateAttendanceSyncStatus(String id, String user_id, String value) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("sync_status", value);
        database.update(ATTENDANCE_TABLE, values, "user_id = ? AND id = ?", new String[]{user_id, id});
        database.close();
        return "success";
    }


    /**
     * Appends a check-in row with no duplicate check, so two calls with identical data produce two
     * rows with different ids. conn_status is stored in sync_status, where "0" lets Synclocation
     * include the row.
     */
    public String InsertCheckin(String date, String user_id, String check_name, String check_loc, String check_time, String lat, String lon, String conn_status) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("user_id", user_id);
        values.put("check_in_name", check_name);
        values.put("check_in_loc", check_loc);
        values.put("check_in_time", check_time);
        values.put("lat", lat);
        values.put("lon", lon);
        values.put("sync_status", conn_status);
        Log.i("aaaaaaaaaa", "inserted");
        database.insert(LOCATION_TABLE, null, values);
        database.close();
        return "success";
    }

    /**
     * Returns seven parallel lists of the user's check-ins: date (column 2), check_in_name,
     * check_in_loc, check_in_time, lat (column 6), id (column 0) and sync_status (column 8). lon
     * is not included. A caller needing both coordinates can use getAllCheckInToServer or
     * Synclocation.
     */
    public List getAllCheckIn(String emp_id) {
        ArrayList<String> date = new ArrayList<String>();
        ArrayList<String> check_name = new ArrayList<String>();
        ArrayList<String> check_loc = new ArrayList<String>();
        ArrayList<String> check_time = new ArrayList<String>();
        ArrayList<String> lat = new ArrayList<String>();
        ArrayList<String> id = new ArrayList<String>();
        ArrayList<String> status = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + LOCATION_TABLE + " WHERE user_id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(emp_id)});
        if (cursor.moveToFirst()) {
            do {
                date.add(cursor.getString(2));
                check_name.add(cursor.getString(3));
                check_loc.add(cursor.getString(4));
                check_time.add(cursor.getString(5));
                lat.add(cursor.getString(6));
                id.add(cursor.getString(0));
                status.add(cursor.getString(8));
            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(date);
        result.add(check_name);
        result.add(check_loc);
        result.add(check_time);
        result.add(lat);
        result.add(id);
        result.add(status);
        return result;
    }

    /**
     * Returns eight strings from the last check-in row the cursor returns for the user: date,
     * check_in_name, check_in_loc, check_in_time, sync_status, id, lat, lon. The stored sync flag
     * sits at index 4 and the row id at index 5. Every entry is "" when the user has no check-ins.
     */
    public List getAllCheckInToServer(String emp_id) {
        String date = "", check_name = "", check_loc = "", check_time = "", conn_status = "", id = "", lat = "", lon = "";
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + LOCATION_TABLE + " WHERE user_id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(emp_id)});
        if (cursor.moveToLast()) {
            date = cursor.getString(2);
            check_name = cursor.getString(3);
            check_loc = cursor.getString(4);
            check_time = cursor.getString(5);
            conn_status = cursor.getString(8);
            id = cursor.getString(0);
            lat = cursor.getString(6);
            lon = cursor.getString(7);
        }
        List<String> result = new ArrayList<String>();
        result.add(date);
        result.add(check_name);
        result.add(check_loc);
        result.add(check_time);
        result.add(conn_status);
        result.add(id);
        result.add(lat);
        result.add(lon);

        return result;
    }

    /**
     * The parameters arrive as (u_id, day), the reverse of getDailyAttendance, while the query
     * binds day first. Returns four parallel lists for that user and day: date, check_in_name,
     * check_in_loc and check_in_time.
     */
    public List getDailyCheckIn(String u_id, String day) {
        ArrayList<String> date = new ArrayList<String>();
        ArrayList<String> check_name = new ArrayList<String>();
        ArrayList<String> check_loc = new ArrayList<String>();
        ArrayList<String> check_time = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + LOCATION_TABLE + " WHERE date = ? AND user_id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(day), String.valueOf(u_id)});
        if (cursor.moveToFirst()) {
            do {
                date.add(cursor.getString(2));
                check_name.add(cursor.getString(3));
                check_loc.add(cursor.getString(4));
                check_time.add(cursor.getString(5));
            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(date);
        result.add(check_name);
        result.add(check_loc);
        result.add(check_time);
        return result;
    }

    /**
     * Sets sync_status on the check-in row with this id that belongs to user_id. Synclocation
     * picks up rows whose flag is "0", so another value removes the row from the next batch.
     */
    public String UpdateLocationSyncStatus(String id, String user_id, String value) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("sync_status", value);
        database.update(LOCATION_TABLE, values, "user_id = ? AND id = ?", new String[]{user_id, id});
        database.close();
        return "success";
    }

    /**
     * An empty claim_id inserts a new claim row. A non-empty claim_id updates the row whose id
     * equals it, but only if that row belongs to user_id. The update rewrites every field except
     * user_id. Example: claim_id "" gives a new row with a fresh id; claim_id "7" changes row 7
     * when its user_id matches, and otherwise nothing changes. claim_id must not be null. The
     * returned text is "successs", spelled with three s's, unlike the "success" returned by most
     * other methods here.
     */
    public String InsertTravelclaim(String claim_id, String description, String claim_type, String distance_km, String claim_amount, String from_location, String to_location, String location, String photo, String time, String date, String user_id, String referenceid, String SyncStatus) {
        String s = "";
        s = date + " " + time;
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        if (claim_id.equals("")) {

            values.put("description", description);
            values.put("claim_type", claim_type);
            values.put("distance_km", distance_km);
            values.put("claim_amount", claim_amount);
            values.put("from_location", from_location);
            values.put("to_location", to_location);
            values.put("location", location);
            values.put("photo", photo);
            values.put("time", time);
            values.put("date", date);
            values.put("user_id", user_id);
            values.put("reference_id", referenceid);
            values.put("sync_status", SyncStatus);
            Log.i("aaaaaaaaaa", "inserted");
            database.insert(TRAVEL_CLAIM, null, values);
        } else {
            ContentValues values2 = new ContentValues();
            values2.put("description", description);
            values2.put("claim_type", claim_type);
            values2.put("distance_km", distance_km);
            values2.put("claim_amount", claim_amount);
            values2.put("from_location", from_location);
            values2.put("to_location", to_location);
            values2.put("location", location);
            values2.put("photo", photo);
            values2.put("time", time);
            values2.put("date", date);
            values2.put("reference_id", referenceid);
            values2.put("sync_status", SyncStatus);
            Log.i("aaaaaaaaaa", "updated");
            database.update(TRAVEL_CLAIM, values2, "user_id = ? AND id = ?", new String[]{user_id, claim_id});
        }

        database.close();
        return "successs";
    }

    /**
     * Returns six parallel lists of the user's claims: date (column 10), description (1),
     * claim_type (2), claim_amount (4), id (0) and sync_status (13). The ids at index 4 can be
     * passed to getindividualTravelclaim or to InsertTravelclaim as claim_id for an edit.
     */
    public List getTravelclaim(String emp_id) {
        ArrayList<String> date_array = new ArrayList<String>();
        ArrayList<String> descrip_array = new ArrayList<String>();
        ArrayList<String> type_array = new ArrayList<String>();
        ArrayList<String> amount_array = new ArrayList<String>();
        ArrayList<String> id_array = new ArrayList<String>();
        ArrayList<String> sync = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + TRAVEL_CLAIM + " WHERE user_id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(emp_id)});
        if (cursor.moveToFirst()) {
            do {
                date_array.add(cursor.getString(10));
                descrip_array.add(cursor.getString(1));
                type_array.add(cursor.getString(2));
                amount_array.add(cursor.getString(4));
                id_array.add(cursor.getString(0));
                sync.add(cursor.getString(13));

            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(date_array);
        result.add(descrip_array);
        result.add(type_array);
        result.add(amount_array);
        result.add(id_array);
        result.add(sync);

        return result;
    }

    /**
     * Returns eleven values for one claim of the user, in this order: description, claim_type,
     * distance_km, claim_amount, from_location, to_location, location, photo, reference_id, date,
     * time. Every entry is null, not "", when no row has that id for this user, because the locals
     * start as null.
     */
    public ArrayList getindividualTravelclaim(String emp_id, String id) {
        String date1 = null;
        String des1 = null;
        String claimtype1 = null;
        String dist1 = null;
        String amnt1 = null;
        String from1 = null;
        String to1 = null;
        String loc = null;
        String phot1 = null;
        String reference1 = null;
        String time1 = null;
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + TRAVEL_CLAIM + " WHERE user_id = ? AND id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(emp_id), String.valueOf(id)});
        if (cursor.moveToFirst()) {
            do {
                date1 = cursor.getString(10);
                des1 = cursor.getString(1);
                claimtype1 = cursor.getString(2);
                dist1 = cursor.getString(3);
                amnt1 = cursor.getString(4);
                from1 = cursor.getString(5);
                to1 = cursor.getString(6);
                loc = cursor.getString(7);
                phot1 = cursor.getString(8);
                reference1 = cursor.getString(12);
                time1 = cursor.getString(9);

            } while (cursor.moveToNext());
        }

        ArrayList<String> individualclaim = new ArrayList<String>();
        individualclaim.add(des1);
        individualclaim.add(claimtype1);
        individualclaim.add(dist1);
        individualclaim.add(amnt1);
        individualclaim.add(from1);
        individualclaim.add(to1);
        individualclaim.add(loc);
        individualclaim.add(phot1);
        individualclaim.add(reference1);
        individualclaim.add(date1);
        individualclaim.add(time1);


        return individualclaim;
    }

    /**
     * Returns five parallel lists for the user's claims whose date column equals date exactly:
     * date, description, claim_type, claim_amount and id. The match is a text comparison, so date
     * must be in the same format that InsertTravelclaim stored.
     */
    public List getTravelclaimondate(String emp_id, String date) {
        ArrayList<String> date_array = new ArrayList<String>();
        ArrayList<String> descrip_array = new ArrayList<String>();
        ArrayList<String> type_array = new ArrayList<String>();
        ArrayList<String> amount_array = new ArrayList<String>();
        ArrayList<String> id_array = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + TRAVEL_CLAIM + " WHERE user_id = ? AND date = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(emp_id), String.valueOf(date)});
        if (cursor.moveToFirst()) {
            do {
                date_array.add(cursor.getString(10));
                descrip_array.add(cursor.getString(1));
                type_array.add(cursor.getString(2));
                amount_array.add(cursor.getString(4));
                id_array.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(date_array);
        result.add(descrip_array);
        result.add(type_array);
        result.add(amount_array);
        result.add(id_array);
        return result;
    }

    /**
     * With a non-empty id1, reads that claim of the user. With "" it reads the last claim row the
     * cursor returns for the user. Either way it returns eleven strings: date, time, description,
     * distance_km, claim_amount, from_location, to_location, location, photo, reference_id, id.
     * Every entry is "" when nothing matches. id1 must not be null because equals is called on it.
     */
    public List getAllTravelclaimToServer(String emp_id, String id1) {
        String date = "", time = "", description = "", distance = "", claimamount = "", from_loc = "", to_loc = "", photo = "", ref_id = "", id = "", loc = "";
        SQLiteDatabase db = getWritableDatabase();
        String query1;
        Cursor cursor;
        if (!id1.equals("")) {
            query1 = "SELECT * FROM " + TRAVEL_CLAIM + " WHERE user_id = ? AND id = ?";
            cursor = db.rawQuery(query1, new String[]{String.valueOf(emp_id), String.valueOf(id1)});
        } else {
            query1 = "SELECT * FROM " + TRAVEL_CLAIM + " WHERE user_id = ?";
            cursor = db.rawQuery(query1, new String[]{String.valueOf(emp_id)});
        }
        if (cursor.moveToLast()) {
            date = cursor.getString(10);
            time = cursor.getString(9);
            description = cursor.getString(1);
            distance = cursor.getString(3);
            claimamount = cursor.getString(4);
            from_loc = cursor.getString(5);
            to_loc = cursor.getString(6);
            loc = cursor.getString(7);
            ref_id = cursor.getString(12);
            photo = cursor.getString(8);
            id = cursor.getString(0);
        }
        ArrayList<String> result = new ArrayList<String>();
        result.add(date);
        result.add(time);
        result.add(description);
        result.add(distance);
        result.add(claimamount);
        result.add(from_loc);
        result.add(to_loc);
        result.add(loc);
        result.add(photo);
        result.add(ref_id);
        result.add(id);
        return result;
    }

    /**
     * Sets sync_status on one claim of the user. SyncTravelclaim selects claims whose flag is "0",
     * so this is the step that marks a claim as sent.
     */
    public String UpdateClaimSyncStatus(String id, String user_id, String value) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("sync_status", value);
        database.update(TRAVEL_CLAIM, values, "user_id = ? AND id = ?", new String[]{user_id, id});
        database.close();
        return "success";
    }

    /**
     * Keeps one settings row per user. If a row exists, only its interval is replaced; if not, a
     * row is inserted with user_id and interval. Example: the first call with "15" inserts, and a
     * later call with "30" overwrites the same row rather than adding a second one.
     */
    public String InsertInterval(String interval, String user_id) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        String query = "SELECT * FROM " + SETTINGS + " WHERE user_id = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(user_id)});
        if (cursor.getCount() != 0) {
            ContentValues values1 = new ContentValues();
            values1.put("interval", interval);
            database.update(SETTINGS, values1, "user_id = ?", new String[]{String.valueOf(user_id)});
        } else {
            values.put("interval", interval);
            values.put("user_id", user_id);
            Log.i("aaaaaaaaaa", "inserted");
            database.insert(SETTINGS, null, values);
        }
        cursor.close();
        database.close();
        return "success";
    }

    /**
     * Returns the interval (column 2) stored for the user, or "" if InsertInterval has never been
     * called for them. If several rows existed, the loop would keep the last one's value.
     */
    public String getInterval(String u_id) {
        String interval = "";
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + SETTINGS + " WHERE user_id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(u_id)});
        if (cursor.moveToFirst()) {
            do {
                interval = cursor.getString(2);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return interval;
    }

    /**
     * Inserts a task only when no row already has this log_no for this user_id. If one exists, the
     * call changes nothing, so later calls with the same log_no cannot refresh any of its fields;
     * UpdatetaskStatus is the path for changing status. reason starts as "" and is later filled by
     * UpdatetaskStatus. Returns "success" in both cases.
     */
    public String InsertTask(String user_id, String date, String log_no, String customer_name, String distance, String created_date_time, String asigned_date_time, String customer_type, String customer_address, String location, String contact_person, String contact_number, String prod_model_no, String product_serial_no, String call_reason, String status, String task_status, String createdtime, String datetime, String Uss_id) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        String query = "SELECT * FROM " + TASK + " WHERE log_no = ? AND user_id = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(log_no), String.valueOf(user_id)});
        if (cursor.getCount() == 0) {
            values.put("user_id", user_id);
            values.put("date", date);
            values.put("log_no", log_no);
            values.put("customer_name", customer_name);
            values.put("distance", distance);
            values.put("created_date_time", created_date_time);
            values.put("asigned_date_time", asigned_date_time);
            values.put("customer_type", customer_type);
            values.put("customer_address", customer_address);
            values.put("location", location);
            values.put("contact_person", contact_person);
            values.put("contact_number", contact_number);
            values.put("prod_model_no", prod_model_no);
            values.put("product_serial_no", product_serial_no);
            values.put("call_reason", call_reason);
            values.put("status", status);
            values.put("task_status", task_status);
            values.put("createdtime", createdtime);
            values.put("reason", "");
            values.put("datetime", datetime);
            values.put("Uss_id", Uss_id);
            Log.i("aaaaaaaaaabbbbbbbbbbbb", "inserted");
            database.insert(TASK, null, values);
        }
        cursor.close();
        database.close();

        return "success";
    }

    /**
     * Returns Uss_id (column 21) of the user's task with this log_no, or "" when there is none.
     * The lookup binds user_id first and log_no second, matching the order of the placeholders.
     */
    public String getUssId(String user_id, String log_no) {
        String ussid = "";
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + TASK + " WHERE user_id = ? AND log_no = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(user_id), String.valueOf(log_no)});
        if (cursor.moveToFirst()) {
            do {
                ussid = cursor.getString(21);
            } while (cursor.moveToNext());
        }
        return ussid;
    }

    /**
     * Returns nineteen parallel lists covering the user's tasks, in the column order from date (2)
     * up to createdtime (18), then datetime (20, held in updatedtime) and Uss_id (21). reason (19)
     * is skipped, so the list index and the column index drift apart after createdtime. Example:
     * result index 17 is column 20.
     */
    public List getAllTask(String user_id) {
        ArrayList<String> date = new ArrayList<String>();
        ArrayList<String> log_no = new ArrayList<String>();
        ArrayList<String> customer_name = new ArrayList<String>();
        ArrayList<String> distance = new ArrayList<String>();
        ArrayList<String> created_date_time = new ArrayList<String>();
        ArrayList<String> asigned_date_time = new ArrayList<String>();
        ArrayList<String> customer_type = new ArrayList<String>();
        ArrayList<String> customer_address = new ArrayList<String>();
        ArrayList<String> location = new ArrayList<String>();
        ArrayList<String> contact_person = new ArrayList<String>();
        ArrayList<String> contact_number = new ArrayList<String>();
        ArrayList<String> prod_model_no = new ArrayList<String>();
        ArrayList<String> product_serial_no = new ArrayList<String>();
        ArrayList<String> call_reason = new ArrayList<String>();
        ArrayList<String> status = new ArrayList<String>();
        ArrayList<String> taskstatus = new ArrayList<String>();
        ArrayList<String> createdtime = new ArrayList<String>();
        ArrayList<String> updatedtime = new ArrayList<String>();
        ArrayList<String> Uss_id = new ArrayList<String>();

        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + TASK + " WHERE user_id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(user_id)});
        if (cursor.moveToFirst()) {
            do {
                date.add(cursor.getString(2));
                log_no.add(cursor.getString(3));
                customer_name.add(cursor.getString(4));
                distance.add(cursor.getString(5));
                created_date_time.add(cursor.getString(6));
                asigned_date_time.add(cursor.getString(7));
                customer_type.add(cursor.getString(8));
                customer_address.add(cursor.getString(9));
                location.add(cursor.getString(10));
                contact_person.add(cursor.getString(11));
                contact_number.add(cursor.getString(12));
                prod_model_no.add(cursor.getString(13));
                product_serial_no.add(cursor.getString(14));
                call_reason.add(cursor.getString(15));
                status.add(cursor.getString(16));
                taskstatus.add(cursor.getString(17));
                createdtime.add(cursor.getString(18));
                updatedtime.add(cursor.getString(20));
                Uss_id.add(cursor.getString(21));

            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(date);
        result.add(log_no);
        result.add(customer_name);
        result.add(distance);
        result.add(created_date_time);
        result.add(asigned_date_time);
        result.add(customer_type);
        result.add(customer_address);
        result.add(location);
        result.add(contact_person);
        result.add(contact_number);
        result.add(prod_model_no);
        result.add(product_serial_no);
        result.add(call_reason);
        result.add(status);
        result.add(taskstatus);
        result.add(createdtime);
        result.add(updatedtime);
        result.add(Uss_id);
        return result;
    }

    /**
     * type selects the column compared with value: "location" uses location, "status" uses status,
     * and "type" uses customer_type. Matching is exact text equality within the user's rows.
     * Returns seventeen parallel lists, the same as the first seventeen of getAllTask, without the
     * datetime and Uss_id lists.
     */
    public List TaskFilter(String user_id, String value, String type) {
        ArrayList<String> date = new ArrayList<String>();
        ArrayList<String> log_no = new ArrayList<String>();
        ArrayList<String> customer_name = new ArrayList<String>();
        ArrayList<String> distance = new ArrayList<String>();
        ArrayList<String> created_date_time = new ArrayList<String>();
        ArrayList<String> asigned_date_time = new ArrayList<String>();
        ArrayList<String> customer_type = new ArrayList<String>();
        ArrayList<String> customer_address = new ArrayList<String>();
        ArrayList<String> location = new ArrayList<String>();
        ArrayList<String> contact_person = new ArrayList<String>();
        ArrayList<String> contact_number = new ArrayList<String>();
        ArrayList<String> prod_model_no = new ArrayList<String>();
        ArrayList<String> product_serial_no = new ArrayList<String>();
        ArrayList<String> call_reason = new ArrayList<String>();
        ArrayList<String> status = new ArrayList<String>();
        ArrayList<String> taskstatus = new ArrayList<String>();
        ArrayList<String> createdtime = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "";
        if (type.equals("location")) {
            query = "SELECT * FROM " + TASK + " WHERE user_id = ? AND location = ?";
        } else if (type.equals("status")) {
            query = "SELECT * FROM " + TASK + " WHERE user_id = ? AND status = ?";
        } else if (type.equals("type")) {
            query = "SELECT * FROM " + TASK + " WHERE user_id = ? AND customer_type = ?";
        }
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(user_id), String.valueOf(value)});
        if (cursor.moveToFirst()) {
            do {
                date.add(cursor.getString(2));
                log_no.add(cursor.getString(3));
                customer_name.add(cursor.getString(4));
                distance.add(cursor.getString(5));
                created_date_time.add(cursor.getString(6));
                asigned_date_time.add(cursor.getString(7));
                customer_type.add(cursor.getString(8));
                customer_address.add(cursor.getString(9));
                location.add(cursor.getString(10));
                contact_person.add(cursor.getString(11));
                contact_number.add(cursor.getString(12));
                prod_model_no.add(cursor.getString(13));
                product_serial_no.add(cursor.getString(14));
                call_reason.add(cursor.getString(15));
                status.add(cursor.getString(16));
                taskstatus.add(cursor.getString(17));
                createdtime.add(cursor.getString(18));
            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(date);
        result.add(log_no);
        result.add(customer_name);
        result.add(distance);
        result.add(created_date_time);
        result.add(asigned_date_time);
        result.add(customer_type);
        result.add(customer_address);
        result.add(location);
        result.add(contact_person);
        result.add(contact_number);
        result.add(prod_model_no);
        result.add(product_serial_no);
        result.add(call_reason);
        result.add(status);
        result.add(taskstatus);
        result.add(createdtime);
        return result;
    }

    /**
     * Updates every task row with this log_no, for any user, because user_id is not part of the
     * WHERE clause. It writes isaccept into task_status, status into status, and the reason and
     * datetime given. SyncTaskandSchedule later reads status, reason and datetime back from these
     * columns.
     */
    public String UpdatetaskStatus(String logno, String isaccept, String status, String reason, String datetime) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("task_status", isaccept);
        values.put("status", status);
        values.put("reason", reason);
        values.put("datetime", datetime);
        database.update(TASK, values, "log_no = ? ", new String[]{logno});
        Log.i("dbbbb", "updated");
        database.close();
        return "success";
    }

    /**
     * Appends a row to TASKUP with no duplicate check. The same uss_id added twice appears twice
     * in getTask, and one deleteRow call removes both rows.
     */
    public String Inserttask(String user_id, String logno, String uss_id) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("user_id", user_id);
        values.put("log_no", logno);
        values.put("uss_id", uss_id);
        Log.i("aaaaaaaaaabbbbbbbbbbbb", "inserted");
        database.insert(TASKUP, null, values);
        database.close();
        return "success";
    }

    /**
     * Returns a list holding a single inner list: the uss_id values (column 3) of the user's
     * TASKUP rows. Callers must take element 0 to get the ids.
     */
    public List getTask(String emp_id) {
        ArrayList<List<String>> result = new ArrayList<List<String>>();
        ArrayList<String> log_no = new ArrayList<String>();
        ArrayList<String> status_code = new ArrayList<String>();
        ArrayList<String> uss_id = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query1 = "SELECT * FROM " + TASKUP + " WHERE user_id = ?";
        Cursor cursor = db.rawQuery(query1, new String[]{String.valueOf(emp_id)});
        if (cursor.moveToFirst()) {
            do {
                uss_id.add(cursor.getString(3));

            } while (cursor.moveToNext());
        }
        result.add(uss_id);
        return result;
    }

    /**
     * Collects the user's attendance rows whose sync_status is "0" into eleven parallel lists:
     * date, time_in, time_out, loc_in, loc_out, status_in, status_out, total, id (held in app_id),
     * att_loc_in_status and att_loc_out_status. The id list is what UpdateAttendanceSyncStatus
     * needs after a send. Marking rows there stops them from coming back in the next call.
     */
    public List SyncAttendance(String user_id) {
        ArrayList<String> date = new ArrayList<String>();
        ArrayList<String> time_in = new ArrayList<String>();
        ArrayList<String> time_out = new ArrayList<String>();
        ArrayList<String> loc_in = new ArrayList<String>();
        ArrayList<String> loc_out = new ArrayList<String>();
        ArrayList<String> status_in = new ArrayList<String>();
        ArrayList<String> status_out = new ArrayList<String>();
        ArrayList<String> total_time = new ArrayList<String>();
        ArrayList<String> app_id = new ArrayList<String>();
        ArrayList<String> attnd_loc_in_sts = new ArrayList<String>();
        ArrayList<String> attnd_loc_out_sts = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + ATTENDANCE_TABLE + " WHERE user_id = ? AND sync_status = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(user_id), String.valueOf("0")});
        if (cursor.moveToFirst()) {
            do {
                date.add(cursor.getString(1));
                time_in.add(cursor.getString(3));
                time_out.add(cursor.getString(6));
                loc_in.add(cursor.getString(4));
                loc_out.add(cursor.getString(7));
                status_in.add(cursor.getString(5));
                status_out.add(cursor.getString(8));
                total_time.add(cursor.getString(9));
                app_id.add(cursor.getString(0));
                attnd_loc_in_sts.add(cursor.getString(13));
                attnd_loc_out_sts.add(cursor.getString(14));
            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(date);
        result.add(time_in);
        result.add(time_out);
        result.add(loc_in);
        result.add(loc_out);
        result.add(status_in);
        result.add(status_out);
        result.add(total_time);
        result.add(app_id);
        result.add(attnd_loc_in_sts);
        result.add(attnd_loc_out_sts);
        return result;

    }

    /**
     * Collects the user's unsynced check-ins (sync_status "0") into eight parallel lists: date,
     * check_in_name, check_in_loc, check_in_time, sync_status, id, lat, lon. This is the same
     * order as getAllCheckInToServer, but with one entry per row.
     */
    public List Synclocation(String user_id) {
        ArrayList<String> date = new ArrayList<String>();
        ArrayList<String> check_name = new ArrayList<String>();
        ArrayList<String> check_loc = new ArrayList<String>();
        ArrayList<String> check_time = new ArrayList<String>();
        ArrayList<String> conn_status = new ArrayList<String>();
        ArrayList<String> id = new ArrayList<String>();
        ArrayList<String> lat = new ArrayList<String>();
        ArrayList<String> lon = new ArrayList<String>();

        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + LOCATION_TABLE + " WHERE user_id = ? AND sync_status = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(user_id), String.valueOf("0")});
        if (cursor.moveToFirst()) {
            do {
                date.add(cursor.getString(2));
                check_name.add(cursor.getString(3));
                check_loc.add(cursor.getString(4));
                check_time.add(cursor.getString(5));
                conn_status.add(cursor.getString(8));
                id.add(cursor.getString(0));
                lat.add(cursor.getString(6));
                lon.add(cursor.getString(7));
            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(date);
        result.add(check_name);
        result.add(check_loc);
        result.add(check_time);
        result.add(conn_status);
        result.add(id);
        result.add(lat);
        result.add(lon);
        return result;
    }

    /**
     * Collects the user's claims with sync_status "0" and claim_type equal to Travel_Type into
     * eleven parallel lists: date, time, description, distance_km, claim_amount, from_location,
     * to_location, location, photo, reference_id, id. The claim type is not among the returned
     * lists, since the caller already supplied it as a filter.
     */
    public List SyncTravelclaim(String user_id, String Travel_Type) {
        ArrayList<String> date = new ArrayList<String>();
        ArrayList<String> time = new ArrayList<String>();
        ArrayList<String> description = new ArrayList<String>();
        ArrayList<String> distance = new ArrayList<String>();
        ArrayList<String> claimamount = new ArrayList<String>();
        ArrayList<String> from_loc = new ArrayList<String>();
        ArrayList<String> to_loc = new ArrayList<String>();
        ArrayList<String> location = new ArrayList<String>();
        ArrayList<String> ref_id = new ArrayList<String>();
        ArrayList<String> photo = new ArrayList<String>();
        ArrayList<String> id = new ArrayList<String>();
        ArrayList<String> claimtype = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + TRAVEL_CLAIM + " WHERE user_id = ? AND sync_status = ? AND claim_type = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(user_id), String.valueOf("0"), String.valueOf(Travel_Type)});
        if (cursor.moveToFirst()) {
            do {
                date.add(cursor.getString(10));
                time.add(cursor.getString(9));
                description.add(cursor.getString(1));
                distance.add(cursor.getString(3));
                claimamount.add(cursor.getString(4));
                from_loc.add(cursor.getString(5));
                to_loc.add(cursor.getString(6));
                location.add(cursor.getString(7));
                ref_id.add(cursor.getString(12));
                photo.add(cursor.getString(8));
                id.add(cursor.getString(0));
                claimtype.add(cursor.getString(2));
            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(date);
        result.add(time);
        result.add(description);
        result.add(distance);
        result.add(claimamount);
        result.add(from_loc);
        result.add(to_loc);
        result.add(location);
        result.add(photo);
        result.add(ref_id);
        result.add(id);

        return result;

    }

    /**
     * Reads every task row of the user, with no sync flag filter. The result order is log_no,
     * reason, status, datetime. Example: index 1 is reason (column 19) and index 2 is status
     * (column 16), which is not the order the local lists are declared in.
     */
    public List SyncTaskandSchedule(String user_id) {
        ArrayList<String> log_num = new ArrayList<String>();
        ArrayList<String> status = new ArrayList<String>();
        ArrayList<String> reason = new ArrayList<String>();
        ArrayList<String> datetime = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + TASK + " WHERE user_id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(user_id)});
        if (cursor.moveToFirst()) {
            do {
                log_num.add(cursor.getString(3));
                status.add(cursor.getString(16));
                reason.add(cursor.getString(19));
                datetime.add(cursor.getString(20));
            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(log_num);
        result.add(reason);
        result.add(status);
        result.add(datetime);
        return result;
    }


    /**
     * Keys status rows on user_id plus status_id. An existing row gets a new status_name and
     * status_status, while comp_id is written only when the row is first inserted. The cursor from
     * the lookup is left open when the handle closes.
     */
    public String InsertStatusTable(String status_id, String status_name, String status_identify, String cmp_id, String usr_id) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        String query = "SELECT * FROM " + STATUS_TABLE + " WHERE user_id = ? AND status_id = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(usr_id), status_id});
        if (cursor.getCount() != 0) {
            ContentValues values1 = new ContentValues();
            values1.put("status_name", status_name);
            values1.put("status_status", status_identify);
            Log.i("aaaaaaaaaa", "updated");
            database.update(STATUS_TABLE, values1, "user_id = ? AND status_id = ?", new String[]{usr_id, status_id});
        } else {
            values.put("user_id", usr_id);
            values.put("comp_id", cmp_id);
            values.put("status_id", status_id);
            values.put("status_name", status_name);
            values.put("status_status", status_identify);
            Log.i("aaaaaaaaaa", "inserted");
            database.insert(STATUS_TABLE, null, values);
        }
        database.close();
        return "success";
    }

    /**
     * Keys rows on user_id plus status_id, like InsertStatusTable. An existing row gets only a new
     * status_name, and comp_id is set only on insert.
     */
    public String InsertIncompleteStatusTable(String status_id, String status_name, String cmp_id, String usr_id) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        String query = "SELECT * FROM " + INCOMPLETE_STATUS_TABLE + " WHERE user_id = ? AND status_id = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(usr_id), status_id});
        if (cursor.getCount() != 0) {
            ContentValues values1 = new ContentValues();
            values1.put("status_name", status_name);
            Log.i("aaaaaaaaaa", "updated");
            database.update(INCOMPLETE_STATUS_TABLE, values1, "user_id = ? AND status_id = ?", new String[]{usr_id, status_id});
        } else {
            values.put("user_id", usr_id);
            values.put("comp_id", cmp_id);
            values.put("status_id", status_id);
            values.put("status_name", status_name);
            Log.i("aaaaaaaaaa", "inserted");
            database.insert(INCOMPLETE_STATUS_TABLE, null, values);
        }
        database.close();
        return "success";
    }

    /**
     * Keeps one work report per user and log_no. An existing report is overwritten with the new
     * status, time, comment, location, signature, images and status code. Both branches set
     * sync_status to "0", so every save, new or edited, is queued for SyncWorkReport again until
     * UpdateWorkReportStatus sets it to "1". comp_id and log_no are written only on insert.
     */
    public String InsertWorkReport(String comp_id, String user_id, String work_status_id, String date_time, String log_no, String comment, String loc, String lati, String longi, String sign_array, String image_array, String sts_code_id) {
        Log.i("Worrrrrrrk", "inside method");
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        String query = "SELECT * FROM " + WORKREPORT_TABLE + " WHERE user_id = ? AND log_no = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(user_id), String.valueOf(log_no)});
        if (cursor.getCount() != 0) {
            ContentValues values1 = new ContentValues();
            values1.put("work_status_id", work_status_id);
            values1.put("date_time", date_time);
            values1.put("comment", comment);
            values1.put("location", loc);
            values1.put("lati", lati);
            values1.put("longi", longi);
            values1.put("signature", sign_array);
            values1.put("images", image_array);
            values1.put("sync_status", "0");
            values1.put("status_code_id", sts_code_id);
            Log.i("Worrrrrrrk", "inside update");
            Log.i("aaaaaaaaaa", "updated");
            database.update(WORKREPORT_TABLE, values1, "user_id = ? AND log_no = ?", new String[]{user_id, log_no});
        } else {
            values.put("user_id", user_id);
            values.put("comp_id", comp_id);
            values.put("work_status_id", work_status_id);
            values.put("status_code_id", sts_code_id);
            values.put("date_time", date_time);
            values.put("log_no", log_no);
            values.put("comment", comment);
            values.put("location", loc);
            values.put("lati", lati);
            values.put("longi", longi);
            values.put("signature", sign_array);
            values.put("images", image_array);
            values.put("sync_status", "0");
            Log.i("Worrrrrrrk", "inside insert");
            Log.i("aaaattndance", "inserted");
            database.insert(WORKREPORT_TABLE, null, values);
        }
        database.close();
        return "success";
    }

    /**
     * Returns eleven strings from the last work report row the cursor returns for the user: id,
     * work_status_id, date_time, log_no, comment, location, lati, longi, signature, images,
     * status_code_id. Every entry is "" when the user has none. sync_status (column 12) is not
     * included.
     */
    public List getAllWorkReportToServer(String emp_id) {
        String id = "", work_status_id = "", date_time = "", log_no = "", comment = "", location = "", lati = "", longi = "", sign_array = "", image_array = "", status_code_id = "";
        SQLiteDatabase db = getWritableDatabase();
        String query1 = "SELECT * FROM " + WORKREPORT_TABLE + " WHERE user_id = ?";
        Cursor cursor = db.rawQuery(query1, new String[]{String.valueOf(emp_id)});
        if (cursor.moveToLast()) {
            id = cursor.getString(0);
            work_status_id = cursor.getString(3);
            date_time = cursor.getString(4);
            log_no = cursor.getString(5);
            comment = cursor.getString(6);
            location = cursor.getString(7);
            lati = cursor.getString(8);
            longi = cursor.getString(9);
            sign_array = cursor.getString(10);
            image_array = cursor.getString(11);
            status_code_id = cursor.getString(13);
        }
        ArrayList<String> result = new ArrayList<String>();
        result.add(id);
        result.add(work_status_id);
        result.add(date_time);
        result.add(log_no);
        result.add(comment);
        result.add(location);
        result.add(lati);
        result.add(longi);
        result.add(sign_array);
        result.add(image_array);
        result.add(status_code_id);
        return result;
    }

    /**
     * Returns eleven parallel lists with the same fields and order as getAllWorkReportToServer,
     * one entry per work report of the user, whatever its sync state.
     */
    public List getAllWorkReport(String emp_id) {
        ArrayList<String> id = new ArrayList<String>();
        ArrayList<String> work_status_id = new ArrayList<String>();
        ArrayList<String> date_time = new ArrayList<String>();
        ArrayList<String> log_no = new ArrayList<String>();
        ArrayList<String> comment = new ArrayList<String>();
        ArrayList<String> location = new ArrayList<String>();
        ArrayList<String> lati = new ArrayList<String>();
        ArrayList<String> longi = new ArrayList<String>();
        ArrayList<String> sign_array = new ArrayList<String>();
        ArrayList<String> image_array = new ArrayList<String>();
        ArrayList<String> status_code_id = new ArrayList<String>();

        SQLiteDatabase db = getWritableDatabase();
        String query1 = "SELECT * FROM " + WORKREPORT_TABLE + " WHERE user_id = ?";
        Cursor cursor = db.rawQuery(query1, new String[]{String.valueOf(emp_id)});
        if (cursor.moveToFirst()) {
            do {
                id.add(cursor.getString(0));
                work_status_id.add(cursor.getString(3));
                date_time.add(cursor.getString(4));
                log_no.add(cursor.getString(5));
                comment.add(cursor.getString(6));
                location.add(cursor.getString(7));
                lati.add(cursor.getString(8));
                longi.add(cursor.getString(9));
                sign_array.add(cursor.getString(10));
                image_array.add(cursor.getString(11));
                status_code_id.add(cursor.getString(13));
            } while (cursor.moveToNext());
        }
        ArrayList<List<String>> result = new ArrayList<List<String>>();
        result.add(id);
        result.add(work_status_id);
        result.add(date_time);
        result.add(log_no);
        result.add(comment);
        result.add(location);
        result.add(lati);
        result.add(longi);
        result.add(sign_array);
        result.add(image_array);
        result.add(status_code_id);
        return result;
    }

    /**
     * Sets sync_status to "1" on one report of the user. InsertWorkReport resets it to "0" on the
     * next save of the same log_no, which puts the report back in the sync queue.
     */
    public String UpdateWorkReportStatus(String id, String user_id) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("sync_status", "1");
        database.update(WORKREPORT_TABLE, values, "user_id = ? AND id = ?", new String[]{user_id, id});
        database.close();
        return "success";
    }

    /**
     * Collects the user's reports whose sync_status is "0" into the same eleven parallel lists as
     * getAllWorkReport. The ids at index 0 are the values to pass to UpdateWorkReportStatus once a
     * report is sent.
     */
    public List SyncWorkReport(String emp_id) {
        ArrayList<String> id = new ArrayList<String>();
        ArrayList<String> work_status_id = new ArrayList<String>();
        ArrayList<String> date_time = new ArrayList<String>();
        ArrayList<String> log_no = new ArrayList<String>();
        ArrayList<String> comment = new ArrayList<String>();
        ArrayList<String> location = new ArrayList<String>();
        ArrayList<String> lati = new ArrayList<String>();
        ArrayList<String> longi = new ArrayList<String>();
        ArrayList<String> sign_array = new ArrayList<String>();
        ArrayList<String> image_array = new ArrayList<String>();
        ArrayList<String> status_code_id = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query1 = "SELECT * FROM " + WORKREPORT_TABLE + " WHERE user_id = ? AND sync_status = ?";
        Cursor cursor = db.rawQuery(query1, new String[]{String.valueOf(emp_id), "0"});
        if (cursor.moveToFirst()) {
            do {
                id.add(cursor.getString(0));
                work_status_id.add(cursor.getString(3));
                date_time.add(cursor.getString(4));
                log_no.add(cursor.getString(5));
                comment.add(cursor.getString(6));
                location.add(cursor.getString(7));
                lati.add(cursor.getString(8));
                longi.add(cursor.getString(9));
                sign_array.add(cursor.getString(10));
                image_array.add(cursor.getString(11));
                status_code_id.add(cursor.getString(13));
            } while (cursor.moveToNext());
        }
        ArrayList<List> result = new ArrayList<List>();
        result.add(id);
        result.add(work_status_id);
        result.add(date_time);
        result.add(log_no);
        result.add(comment);
        result.add(location);
        result.add(lati);
        result.add(longi);
        result.add(sign_array);
        result.add(image_array);
        result.add(status_code_id);
        return result;
    }

    /**
     * Returns three parallel lists of the user's status table: status_id (column 3), status_name
     * (4) and status_status (5).
     */
    public List getStatusTable(String user_id) {
        ArrayList<String> status_id = new ArrayList<String>();
        ArrayList<String> status_name = new ArrayList<String>();
        ArrayList<String> status_status = new ArrayList<String>();
        String selectQuery = "SELECT  * FROM " + STATUS_TABLE + " WHERE user_id = ?";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(user_id)});
        if (cursor.moveToFirst()) {
            do {
                status_id.add(cursor.getString(3));
                status_name.add(cursor.getString(4));
                status_status.add(cursor.getString(5));
            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(status_id);
        result.add(status_name);
        result.add(status_status);
        return result;
    }

    /**
     * Returns the status_id (column 3) of the user's status row whose status_status equals the
     * argument, or "" if none does. When several rows share that status_status, the last one the
     * cursor returns wins.
     */
    public String getStatusTableId(String user_id, String status_ststus) {
        String status_id = "";
        String selectQuery = "SELECT  * FROM " + STATUS_TABLE + " WHERE user_id = ? AND status_status = ?";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(user_id), String.valueOf(status_ststus)});
        if (cursor.moveToFirst()) {
            do {
                status_id = cursor.getString(3);
            } while (cursor.moveToNext());
        }
        return status_id;
    }

    /**
     * Returns status_name (column 4) for the user's status_id, or "" when it is not stored.
     */
    public String getStatusName(String user_id, String status_id) {
        String status_name = "";
        String selectQuery = "SELECT  * FROM " + STATUS_TABLE + " WHERE user_id = ? AND status_id = ?";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(user_id), String.valueOf(status_id)});
        if (cursor.moveToFirst()) {
            do {
                status_name = cursor.getString(4);
            } while (cursor.moveToNext());
        }
        return status_name;
    }

    /**
     * Returns two parallel lists for the user: status_id (column 3) and status_name (column 4)
     * from INCOMPLETE_STATUS_TABLE.
     */
    public List getIncompleteStatusTable(String user_id) {
        ArrayList<String> status_id = new ArrayList<String>();
        ArrayList<String> status_name = new ArrayList<String>();
        String selectQuery = "SELECT  * FROM " + INCOMPLETE_STATUS_TABLE + " WHERE user_id = ?";
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(user_id)});
        if (cursor.moveToFirst()) {
            do {
                status_id.add(cursor.getString(3));
                status_name.add(cursor.getString(4));
            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(status_id);
        result.add(status_name);
        return result;
    }

    /**
     * Deletes every STATUS_TABLE row of the user and returns true whether or not any row was
     * deleted. INCOMPLETE_STATUS_TABLE is not touched. InsertStatusTable can then refill the table
     * with inserts.
     */
    public boolean ClearStatusTable(String user_id) {
        ArrayList<String> status_id = new ArrayList<String>();
        ArrayList<String> status_name = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        db.delete(STATUS_TABLE, "user_id = ?", new String[]{String.valueOf(user_id)});

        return true;
    }

    /**
     * Returns "" when USER_TABLE has no row with this emp_id. Otherwise it compares emp_id (column
     * 3) of the last matching row with the argument and returns "true" on equality and "false"
     * otherwise. A caller must treat "" as a separate outcome from "false".
     */
    public String ValidateUser(String emp_id) {
        String status = "", id = "";
        SQLiteDatabase database = getWritableDatabase();
        String query = "SELECT * FROM " + USER_TABLE + " WHERE emp_id = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(emp_id)});
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    id = cursor.getString(3);
                } while (cursor.moveToNext());
            }
            if (id.equals(emp_id)) {
                status = "true";
            } else {
                status = "false";
            }
        }

        cursor.close();

        database.close();
        return status;
    }

    /**
     * Returns name (column 1) of the last USER_TABLE row with this emp_id, or "" when there is
     * none.
     */
    public String GetUserName(String emp_id) {
        String name = "";
        SQLiteDatabase database = getWritableDatabase();
        String query = "SELECT * FROM " + USER_TABLE + " WHERE emp_id = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(emp_id)});
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    name = cursor.getString(1);
                } while (cursor.moveToNext());
            }
        }

        cursor.close();
        database.close();
        return name;
    }

    /* Customer Call data Table*/
    public String InsertCustomerList(String user_id, String cusid, String cusName, String cusType, String
            cusPersn, String cusMob, String addrs, String ladmrk, String adressid, String custypeid) {
        // Keeps one customer row per user_id and cusid. The update branch rewrites all ten
        // columns, including the two key columns with their unchanged values. The finally block
        // closes the lookup cursor even if the update or insert throws. The database handle is
        // closed only after a normal return.
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        String query = "SELECT * FROM " + CUSTOMER_TABLE + " WHERE user_id = ? AND cusid = ?";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query, new String[]{String.valueOf(user_id), String.valueOf(cusid)});
            if (cursor.getCount() != 0) {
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
                database.update(CUSTOMER_TABLE, values1, "user_id = ? AND cusid = ?", new String[]{user_id, cusid});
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
                database.insert(CUSTOMER_TABLE, null, values);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        database.close();
        return "success";
    }

    /**
     * Returns nine parallel lists of the user's customers, taken from columns 2 to 10 in order:
     * cusid, cusName, cusType, cusPersn, cusMob, addrs, ladmrk, addressid, customertypeid.
     */
    public List getCustomerDetails(String user_id) {
        ArrayList<String> cusid = new ArrayList<String>();
        ArrayList<String> cusName = new ArrayList<String>();
        ArrayList<String> cusType = new ArrayList<String>();
        ArrayList<String> cusPersn = new ArrayList<String>();
        ArrayList<String> cusMob = new ArrayList<String>();
        ArrayList<String> addrs = new ArrayList<String>();
        ArrayList<String> ladmrk = new ArrayList<String>();
        ArrayList<String> addressid = new ArrayList<String>();
        ArrayList<String> custypeid = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + CUSTOMER_TABLE + " WHERE user_id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(user_id)});
        if (cursor.moveToFirst()) {
            do {
                cusid.add(cursor.getString(2));
                cusName.add(cursor.getString(3));
                cusType.add(cursor.getString(4));
                cusPersn.add(cursor.getString(5));
                cusMob.add(cursor.getString(6));
                addrs.add(cursor.getString(7));
                ladmrk.add(cursor.getString(8));
                addressid.add(cursor.getString(9));
                custypeid.add(cursor.getString(10));
            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(cusid);
        result.add(cusName);
        result.add(cusType);
        result.add(cusPersn);
        result.add(cusMob);
        result.add(addrs);
        result.add(ladmrk);
        result.add(addressid);
        result.add(custypeid);
        return result;
    }

    /**
     * Matches on cusName alone, so rows stored under any user_id with exactly that name are
     * returned. Returns seven parallel lists, the first seven of getCustomerDetails, without
     * addressid and customertypeid.
     */
    public List getCustomerDetails_oncustomername(String customername) {
        ArrayList<String> cusid = new ArrayList<String>();
        ArrayList<String> cusName = new ArrayList<String>();
        ArrayList<String> cusType = new ArrayList<String>();
        ArrayList<String> cusPersn = new ArrayList<String>();
        ArrayList<String> cusMob = new ArrayList<String>();
        ArrayList<String> addrs = new ArrayList<String>();
        ArrayList<String> ladmrk = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + CUSTOMER_TABLE + " WHERE cusName = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(customername)});
        if (cursor.moveToFirst()) {
            do {
                cusid.add(cursor.getString(2));
                cusName.add(cursor.getString(3));
                cusType.add(cursor.getString(4));
                cusPersn.add(cursor.getString(5));
                cusMob.add(cursor.getString(6));
                addrs.add(cursor.getString(7));
                ladmrk.add(cursor.getString(8));
            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(cusid);
        result.add(cusName);
        result.add(cusType);
        result.add(cusPersn);
        result.add(cusMob);
        result.add(addrs);
        result.add(ladmrk);
        return result;
    }

    /**
     * Appends one location sample with no duplicate check. location goes into the locationname
     * column.
     */
    public String Insert_attendance_latlong(String date, String latlong, String location, String userid) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("latlong", latlong);
        values.put("locationname", location);
        values.put("userid", userid);
        Log.i("latlongdb", "inserted");
        database.insert(ATTENDANCE_LATLONG, null, values);
        database.close();
        return "success";
    }

    /**
     * An empty leadid inserts a new lead. A non-empty one updates the row whose local id (column
     * 0) equals it, for this userid, not the row whose leadid column equals it. The leadid column
     * itself is left alone here and is filled by UpdateLeadyncStatus. date_time is stored in the
     * date column, which the by-date lookups compare as exact text. Returns "successs" with three
     * s's.
     */
    public String Insertleadlist(String leadid, String leadsourceid, String customername, String contactperson, String mobile, String address1, String address2, String landmark, String description, String countryid, String stateid, String user_id, String cityid, String syncstatus, String date_time, String leadsource, String country, String state, String city, String work_report_sendstatus) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        if (leadid.equals("")) {
            values.put("leadsourceid", leadsourceid);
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
            values.put("leadsource", leadsource);
            values.put("country", country);
            values.put("state", state);
            values.put("city", city);
            values.put("work_report_sendstatus", work_report_sendstatus);
            Log.i("morning", "inserted");
            database.insert(LEADLIST_TABLE, null, values);
        } else {
            ContentValues values2 = new ContentValues();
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
            values2.put("leadsource", leadsource);
            values2.put("country", country);
            values2.put("state", state);
            values2.put("city", city);
            values2.put("work_report_sendstatus", work_report_sendstatus);
            Log.i("morning", "updated");
            database.update(LEADLIST_TABLE, values2, "userid = ? AND id = ?", new String[]{user_id, leadid});
        }

        return "successs";
    }

    /**
     * Returns six parallel lists of the user's leads. Several local names differ from their
     * columns: customer_array holds contactperson (5), Company_array holds customername (4),
     * conatctNumber_array holds mobile (6), and Address_array holds landmark (9). These are
     * followed by id (0) and syncstatus (14).
     */
    public List getLeadlist(String emp_id) {
        ArrayList<String> customer_array = new ArrayList<String>();
        ArrayList<String> Company_array = new ArrayList<String>();
        ArrayList<String> conatctNumber_array = new ArrayList<String>();
        ArrayList<String> Address_array = new ArrayList<String>();
        ArrayList<String> id_array = new ArrayList<String>();
        ArrayList<String> sync = new ArrayList<String>();

        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + LEADLIST_TABLE + " WHERE userid = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(emp_id)});
        if (cursor.moveToFirst()) {
            do {
                customer_array.add(cursor.getString(5));
                Company_array.add(cursor.getString(4));
                conatctNumber_array.add(cursor.getString(6));
                Address_array.add(cursor.getString(9));
                id_array.add(cursor.getString(0));
                sync.add(cursor.getString(14));

            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(customer_array);
        result.add(Company_array);
        result.add(conatctNumber_array);
        result.add(Address_array);
        result.add(id_array);
        result.add(sync);

        return result;
    }

    /**
     * Returns seventeen values for one lead of the user: id, leadsourceid, customername,
     * contactperson, mobile, address1, address2, landmark (held in location), description,
     * countryid, stateid, cityid, date, leadsource, country, state, city. Every entry is null when
     * no lead has that id.
     */
    public ArrayList getindividuallead(String emp_id, String id) {
        String id1 = null;
        String leadsourceid = null;
        String customer = null;
        String contactnumber = null;
        String contactperson = null;
        String address1 = null;
        String address2 = null;
        String location = null;
        String description = null;
        String countryid = null;
        String stateid = null;
        String cityid = null;
        String date = null;
        String leadsource = null;
        String country = null;
        String state = null;
        String city = null;

        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + LEADLIST_TABLE + " WHERE userid = ? AND id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(emp_id), String.valueOf(id)});
        if (cursor.moveToFirst()) {
            do {
                id1 = cursor.getString(0);
                leadsourceid = cursor.getString(2);
                customer = cursor.getString(4);
                contactperson = cursor.getString(5);
                contactnumber = cursor.getString(6);
                address1 = cursor.getString(7);
                address2 = cursor.getString(8);
                location = cursor.getString(9);
                description = cursor.getString(10);
                countryid = cursor.getString(11);
                stateid = cursor.getString(12);
                cityid = cursor.getString(13);
                date = cursor.getString(3);
                leadsource = cursor.getString(16);
                country = cursor.getString(17);
                state = cursor.getString(18);
                city = cursor.getString(19);
            } while (cursor.moveToNext());
        }

        ArrayList<String> individuallead = new ArrayList<String>();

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
     * Nine lists in the order they are added to result, read from positions 5, 4, 6, 12, 0, 9, 2,
     * 16, 1. Some local names do not describe the columns they hold.
     */
    public List getLeadlistondate(String emp_id, String date) {
        ArrayList<String> leadsourceid = new ArrayList<String>();
        ArrayList<String> leadsource = new ArrayList<String>();
        ArrayList<String> date_array = new ArrayList<String>();
        ArrayList<String> customer_array = new ArrayList<String>();
        ArrayList<String> Company_array = new ArrayList<String>();
        ArrayList<String> conatctNumber_array = new ArrayList<String>();
        ArrayList<String> stateid = new ArrayList<String>();
        ArrayList<String> id_array = new ArrayList<String>();
        ArrayList<String> leadid_array = new ArrayList<String>();

        SQLiteDatabase db = getWritableDatabase();
        // date is compared with the stored date text exactly. A lead saved with a date_time that
        // includes a time of day will not match an argument that holds only the day.
        String query = "SELECT * FROM " + LEADLIST_TABLE + " WHERE userid = ? AND date = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(emp_id), String.valueOf(date)});
        if (cursor.moveToFirst()) {
            do {
                date_array.add(cursor.getString(3));
                customer_array.add(cursor.getString(5));
                Company_array.add(cursor.getString(4));
                conatctNumber_array.add(cursor.getString(6));
                stateid.add(cursor.getString(12));
                id_array.add(cursor.getString(0));
                leadsourceid.add(cursor.getString(2));
                leadsource.add(cursor.getString(16));
                leadid_array.add(cursor.getString(1));
            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(customer_array);
        result.add(Company_array);
        result.add(conatctNumber_array);
        result.add(stateid);
        result.add(id_array);
        result.add(date_array);
        result.add(leadsourceid);
        result.add(leadsource);
        result.add(leadid_array);

        return result;
    }

    //Customer type Table
    public String Insert_Customer_type(String id, String custyp, String userid) {
        // Keys rows on the pair customerid plus customername, not on userid. When the pair exists,
        // its row is rewritten with the given userid, so a type stored earlier under another user
        // moves to this one. Otherwise a new row is inserted. getAll_custtype filters by userid,
        // so the move changes which user's list shows the type.
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        String query = "SELECT * FROM " + CUSTOMERTYPE_TABLE + " WHERE customerid = ? AND customername = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id), String.valueOf(custyp)});
        if (cursor != null && cursor.moveToFirst()) {
            ContentValues values1 = new ContentValues();
            values1.put("customerid", id);
            values1.put("customername", custyp);
            values1.put("userid", userid);
            Log.i("aaaaaaaaaa", "updated");
            database.update(CUSTOMERTYPE_TABLE, values1, "customerid = ? AND customername = ?", new String[]{id, custyp});
        } else {
            values.put("customerid", id);
            values.put("customername", custyp);
            values.put("userid", userid);
            Log.i("aaaattndance", "inserted");
            database.insert(CUSTOMERTYPE_TABLE, null, values);
        }
        database.close();
        return "success";
    }

    /**
     * Returns two parallel lists of the user's customer types: customerid (column 1) and
     * customername (column 2).
     */
    public List getAll_custtype(String emp_id) {
        ArrayList<String> cusid = new ArrayList<String>();
        ArrayList<String> cusname = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + CUSTOMERTYPE_TABLE + " WHERE userid = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(emp_id)});
        if (cursor.moveToFirst()) {
            do {
                cusid.add(cursor.getString(1));
                cusname.add(cursor.getString(2));
            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(cusid);
        result.add(cusname);

        return result;
    }

    /**
     * With a non-empty id1, reads that lead of the user. With "" it reads the last lead row the
     * cursor returns. It returns thirteen lists, each holding one value, or none when nothing
     * matched: id, leadsourceid, customername, contactperson, mobile, address1, address2,
     * landmark, description, countryid, stateid, cityid, date. id1 must not be null.
     */
    public List getAllLeadlistToServer(String emp_id, String id1) {

        Cursor cursor;
        ArrayList<String> id = new ArrayList<String>();
        ArrayList<String> leadsourceid = new ArrayList<String>();
        ArrayList<String> customer = new ArrayList<String>();
        ArrayList<String> contactperson = new ArrayList<String>();
        ArrayList<String> contactnumber = new ArrayList<String>();
        ArrayList<String> address1 = new ArrayList<String>();
        ArrayList<String> address2 = new ArrayList<String>();
        ArrayList<String> location = new ArrayList<String>();
        ArrayList<String> description = new ArrayList<String>();
        ArrayList<String> countryid = new ArrayList<String>();
        ArrayList<String> stateid = new ArrayList<String>();
        ArrayList<String> cityid = new ArrayList<String>();
        ArrayList<String> date = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query1;

        if (!id1.equals("")) {
            query1 = "SELECT * FROM " + LEADLIST_TABLE + " WHERE userid = ? AND id = ?";
            cursor = db.rawQuery(query1, new String[]{String.valueOf(emp_id), String.valueOf(id1)});
        } else {
            query1 = "SELECT * FROM " + LEADLIST_TABLE + " WHERE userid = ?";
            cursor = db.rawQuery(query1, new String[]{String.valueOf(emp_id)});
        }
        if (cursor.moveToLast()) {
            id.add(cursor.getString(0));
            leadsourceid.add(cursor.getString(2));
            customer.add(cursor.getString(4));
            contactperson.add(cursor.getString(5));
            contactnumber.add(cursor.getString(6));
            address1.add(cursor.getString(7));
            address2.add(cursor.getString(8));
            location.add(cursor.getString(9));
            description.add(cursor.getString(10));
            countryid.add(cursor.getString(11));
            stateid.add(cursor.getString(12));
            cityid.add(cursor.getString(13));
            date.add(cursor.getString(3));

        }

        List result = new ArrayList<>();

        result.add(id);
        result.add(leadsourceid);
        result.add(customer);
        result.add(contactperson);
        result.add(contactnumber);
        result.add(address1);
        result.add(address2);
        result.add(location);
        result.add(description);
        result.add(countryid);
        result.add(stateid);
        result.add(cityid);
        result.add(date);
        return result;
    }

    /**
     * Marks one local lead row (matched by id) with a new syncstatus and stores value2 in its
     * leadid column. UpdateworkreportStatusoflead later finds leads by that leadid, so it can only
     * match leads that have been through this call first. The handle is left open.
     */
    public String UpdateLeadyncStatus(String id, String user_id, String value1, String value2) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("syncstatus", value1);
        values.put("leadid", value2);
        Log.i("evedb", "updated");
        database.update(LEADLIST_TABLE, values, "userid = ? AND id = ?", new String[]{user_id, id});
        return "success";
    }
    /**
     * Matches on the leadid column written by UpdateLeadyncStatus, not on the local id. A lead
     * that never went through that update is not found here and keeps its work_report_sendstatus.
     */
    public String UpdateworkreportStatusoflead(String id, String user_id, String value1) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("work_report_sendstatus", value1);
        Log.i("evedb", "updated");
        database.update(LEADLIST_TABLE, values, "userid = ? AND leadid = ?", new String[]{user_id, id});
        return "success";
    }
    /**
     * Sets work_report_sendstatus on every lead of the user whose date text equals date.
     * getLeadlistondatefordetail filters on the same pair of columns.
     */
    public String UpdateworkreportStatusofleadwithdate(String date, String user_id, String value1) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("work_report_sendstatus", value1);
        Log.i("statusdb", "updated");
        database.update(LEADLIST_TABLE, values, "userid = ? AND date = ?", new String[]{user_id, date});
        return "success";
    }

    /**
     * Matches orders on the orderid column (14), which holds the orderid1 argument of
     * Insert_main_orderfor_outerlist, not on orderno.
     */
    public String UpdateworkreportStatusoforder(String id, String user_id, String value1) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("work_report_sendstatus", value1);
        Log.i("evedb1", "updated");
        database.update(MAIN_ORDER_TABLE_FOR_LIST, values, "userid = ? AND orderid = ?", new String[]{user_id, id});
        return "success";
    }
    /**
     * Sets work_report_sendstatus on every listed order of the user whose createddate equals date.
     * get_main_orderforworkreportfordetails filters on createddate and this flag.
     */
    public String UpdateworkreportStatusoforderwithdate(String date, String user_id, String value1) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("work_report_sendstatus", value1);
        Log.i("statusdb", "updated");
        database.update(MAIN_ORDER_TABLE_FOR_LIST, values, "userid = ? AND createddate = ?", new String[]{user_id, date});
        return "success";
    }

    /**
     * Writes value1 into the status column of the user's sales work report for that date.
     * getworkreportforsalessync selects reports by this status, so the value chosen here decides
     * whether the row appears there.
     */
    public String UpdateworkreportStatus(String date, String user_id, String value1) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("status", value1);
        Log.i("statusdb", "updated");
        database.update(WORKREPORT_SALE_TABLE, values, "user_id = ? AND date = ?", new String[]{user_id, date});
        return "success";
    }
    /**
     * Collects the user's leads whose syncstatus equals the status argument into fourteen parallel
     * lists. These are the thirteen of getAllLeadlistToServer in the same order, plus syncstatus
     * at index 13. The caller chooses which flag value counts as pending.
     */
    public List SyncLeadlist(String user_id, String status) {
        ArrayList<String> id = new ArrayList<String>();
        ArrayList<String> leadsourceid = new ArrayList<String>();
        ArrayList<String> customer = new ArrayList<String>();
        ArrayList<String> contactperson = new ArrayList<String>();
        ArrayList<String> contactnumber = new ArrayList<String>();
        ArrayList<String> address1 = new ArrayList<String>();
        ArrayList<String> address2 = new ArrayList<String>();
        ArrayList<String> location = new ArrayList<String>();
        ArrayList<String> description = new ArrayList<String>();
        ArrayList<String> countryid = new ArrayList<String>();
        ArrayList<String> stateid = new ArrayList<String>();
        ArrayList<String> cityid = new ArrayList<String>();
        ArrayList<String> date = new ArrayList<String>();
        ArrayList<String> syncstatus1 = new ArrayList<String>();

        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + LEADLIST_TABLE + " WHERE userid = ? AND syncstatus = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(user_id), String.valueOf(status)});
        if (cursor.moveToFirst()) {
            do {
                id.add(cursor.getString(0));
                leadsourceid.add(cursor.getString(2));
                customer.add(cursor.getString(4));
                contactperson.add(cursor.getString(5));
                contactnumber.add(cursor.getString(6));
                address1.add(cursor.getString(7));
                address2.add(cursor.getString(8));
                location.add(cursor.getString(9));
                description.add(cursor.getString(10));
                countryid.add(cursor.getString(11));
                stateid.add(cursor.getString(12));
                cityid.add(cursor.getString(13));
                date.add(cursor.getString(3));
                syncstatus1.add(cursor.getString(14));
            } while (cursor.moveToNext());

        }
        List<List> result = new ArrayList<List>();
        result.add(id);
        result.add(leadsourceid);
        result.add(customer);
        result.add(contactperson);
        result.add(contactnumber);
        result.add(address1);
        result.add(address2);
        result.add(location);
        result.add(description);
        result.add(countryid);
        result.add(stateid);
        result.add(cityid);
        result.add(date);
        result.add(syncstatus1);
        return result;
    }
    /**
     * Removes every TASKUP row whose uss_id equals usid. The matching TASK row is not touched.
     */
    public void deleteRow(String usid) {

        SQLiteDatabase db = getWritableDatabase();
        db.delete(TASKUP, "uss_id = ?", new String[]{String.valueOf(usid)});
        db.close();
    }


    /**
     * Keeps one product row per item id, stored in temnameid. An existing row is rewritten with
     * the new name, category, type, unit, status and price, and a new id is inserted. The lookup
     * cursor is closed in finally.
     */
    public String InsertProductList(String itemname, String itemnameid, String itemcategory, String itemtype, String unit, String status, String price) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        String query = "SELECT * FROM " + PRODUCT_TABLE + " WHERE temnameid = ?";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query, new String[]{String.valueOf(itemnameid)});
            if (cursor.getCount() != 0) {
                ContentValues values1 = new ContentValues();
                values1.put("itemname", itemname);
                values1.put("temnameid", itemnameid);
                values1.put("itemcategory", itemcategory);
                values1.put("itemtype", itemtype);
                values1.put("unit", unit);
                values1.put("status", status);
                values1.put("price", price);
                Log.i("aaaaaaaaaa", "updated");
                database.update(PRODUCT_TABLE, values1, "temnameid = ?", new String[]{itemnameid});
            } else {
                values.put("itemname", itemname);
                values.put("temnameid", itemnameid);
                values.put("itemcategory", itemcategory);
                values.put("itemtype", itemtype);
                values.put("unit", unit);
                values.put("status", status);
                values.put("price", price);
                Log.i("aaaaaaaaaa", "inserted");
                database.insert(PRODUCT_TABLE, null, values);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        database.close();
        return "success";
    }

    /**
     * Returns seven parallel lists covering every product row, because the query has no WHERE:
     * itemname, item id, itemcategory, itemtype, unit, then price (column 7) before status (column
     * 6). The empty bind array matches the query's lack of placeholders.
     */
    public List getproductDetails() {
        ArrayList<String> itemname = new ArrayList<String>();
        ArrayList<String> itemid = new ArrayList<String>();
        ArrayList<String> itemcategory = new ArrayList<String>();
        ArrayList<String> itemtype = new ArrayList<String>();
        ArrayList<String> unit = new ArrayList<String>();
        ArrayList<String> price = new ArrayList<String>();
        ArrayList<String> status = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + PRODUCT_TABLE ;
        Cursor cursor = db.rawQuery(query, new String[]{});
        if (cursor.moveToFirst()) {
            do {
                itemname.add(cursor.getString(1));
                itemid.add(cursor.getString(2));
                itemcategory.add(cursor.getString(3));
                itemtype.add(cursor.getString(4));
                unit.add(cursor.getString(5));
                price.add(cursor.getString(7));
                status.add(cursor.getString(6));


            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(itemname);
        result.add(itemid);
        result.add(itemcategory);
        result.add(itemtype);
        result.add(unit);
        result.add(price);
        result.add(status);
        return result;
    }
    /**
     * Returns the same seven lists as getproductDetails for products whose temnameid equals
     * productid. With InsertProductList as the writer, each list holds at most one entry.
     */
    public List getproductDetails_with_id(String productid) {
        ArrayList<String> itemname = new ArrayList<String>();
        ArrayList<String> itemid = new ArrayList<String>();
        ArrayList<String> itemcategory = new ArrayList<String>();
        ArrayList<String> itemtype = new ArrayList<String>();
        ArrayList<String> unit = new ArrayList<String>();
        ArrayList<String> price = new ArrayList<String>();
        ArrayList<String> status = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + PRODUCT_TABLE + " WHERE temnameid = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(productid)});
        if (cursor.moveToFirst()) {
            do {
                itemname.add(cursor.getString(1));
                itemid.add(cursor.getString(2));
                itemcategory.add(cursor.getString(3));
                itemtype.add(cursor.getString(4));
                unit.add(cursor.getString(5));
                price.add(cursor.getString(7));
                status.add(cursor.getString(6));


            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(itemname);
        result.add(itemid);
        result.add(itemcategory);
        result.add(itemtype);
        result.add(unit);
        result.add(price);
        result.add(status);
        return result;
    }
    /**
     * Each call appends a new line to the order being built. The orderid lookup above does not
     * affect what is written. Adding the same product twice gives two rows, and UpdateCurrentOrder
     * and deleteRow_order_note then act on both because they match by productname.
     */
    public String Insert_current_order(String orderid, String productname, String productid, String quantity, String price, String net) {
        SQLiteDatabase database = getWritableDatabase();
        String query = "SELECT * FROM " + CURRENT_ORDER_TABLE + " WHERE orderid = ?";
        Cursor cursor;
        cursor = database.rawQuery(query, new String[]{String.valueOf(orderid)});
        ContentValues values2 = new ContentValues();
        values2.put("orderid", orderid);
        values2.put("productname", productname);
        values2.put("productid", productid);
        values2.put("quantity", quantity);
        values2.put("price", price);
        values2.put("netamount", net);
        Log.i("trackBizz", "inserted orderid " + orderid);
        Log.i("trackBizz", "inserted productname " + productname);
        Log.i("trackBizz", "inserted orderid " + productid);
        Log.i("trackBizz", "inserted orderid " + quantity);
        Log.i("trackBizz", "inserted orderid " + price);
        Log.i("trackBizz", "inserted net " + net);
        database.insert(CURRENT_ORDER_TABLE, null, values2);
        database.close();
        return "success";
    }
    /**
     * Returns five parallel lists for the lines of orderid: productname, productid, price,
     * quantity, netamount. Price (column 5) comes before quantity (column 4) in the result.
     */
    public List getactiveorder(String orderid) {
        ArrayList<String> itemnameid = new ArrayList<String>();
        ArrayList<String> itemname = new ArrayList<String>();
        ArrayList<String> price = new ArrayList<String>();
        ArrayList<String> quantity = new ArrayList<String>();
        ArrayList<String> net = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + CURRENT_ORDER_TABLE + " WHERE orderid = ?";
        Cursor cursor;
        cursor = db.rawQuery(query, new String[]{String.valueOf(orderid)});
        if (cursor.moveToFirst()) {
            do {
                itemname.add(cursor.getString(2));
                itemnameid.add(cursor.getString(3));
                price.add(cursor.getString(5));
                quantity.add(cursor.getString(4));
                net.add(cursor.getString(6));
            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(itemname);
        result.add(itemnameid);
        result.add(price);
        result.add(quantity);
        result.add(net);
        return result;
    }
    /**
     * Deletes current-order lines by productname alone, across every orderid held in the table.
     */
    public void deleteRow_order_note(String name) {

        SQLiteDatabase db = getWritableDatabase();
        db.delete(CURRENT_ORDER_TABLE, "productname = ?", new String[]{String.valueOf(name)});
        db.close();
    }

    /**
     * Appends an order header with no duplicate check. The orderid argument is stored in the
     * orderno column, which get_main_order looks up.
     */
    public String Insert_main_order(String orderid, String customerid, String addressid, String deliverydate, String description, String paymentmodeid, String customermodeid, String amountreceived, String Totalpayable, String userid, String username) {
        SQLiteDatabase database = getWritableDatabase();
        String query = "SELECT * FROM " + MAIN_ORDER_TABLE + " WHERE orderno = ?";
        Cursor cursor;
        cursor = database.rawQuery(query, new String[]{String.valueOf(orderid)});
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
        values2.put("userid", userid);
        values2.put("username", username);
        Log.i("mainorder", "inserted");
        database.insert(MAIN_ORDER_TABLE, null, values2);
        database.close();
        return "success";
    }

    /**
     * Returns ten parallel lists for headers whose orderno equals orderid: the local id, then
     * columns 1 to 9 in order (orderno through totalpayable). userid and username are not
     * included.
     */
    public List get_main_order(String orderid) {
        ArrayList<String> appid = new ArrayList<String>();
        ArrayList<String> orderno = new ArrayList<String>();
        ArrayList<String> customerid = new ArrayList<String>();
        ArrayList<String> addressid = new ArrayList<String>();
        ArrayList<String> deliverydate = new ArrayList<String>();
        ArrayList<String> description = new ArrayList<String>();
        ArrayList<String> paymentmodeid = new ArrayList<String>();
        ArrayList<String> customermodeid = new ArrayList<String>();
        ArrayList<String> amountreceived = new ArrayList<String>();
        ArrayList<String> totalpayable = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + MAIN_ORDER_TABLE + " WHERE orderno = ?";
        Cursor cursor;
        cursor = db.rawQuery(query, new String[]{String.valueOf(orderid)});
        if (cursor.moveToFirst()) {
            do {
                appid.add(cursor.getString(0));
                orderno.add(cursor.getString(1));
                customerid.add(cursor.getString(2));
                addressid.add(cursor.getString(3));
                deliverydate.add(cursor.getString(4));
                description.add(cursor.getString(5));
                paymentmodeid.add(cursor.getString(6));
                customermodeid.add(cursor.getString(7));
                amountreceived.add(cursor.getString(8));
                totalpayable.add(cursor.getString(9));

            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(appid);
        result.add(orderno);
        result.add(customerid);
        result.add(addressid);
        result.add(deliverydate);
        result.add(description);
        result.add(paymentmodeid);
        result.add(customermodeid);
        result.add(amountreceived);
        result.add(totalpayable);
        return result;
    }
    /**
     * Reads MAIN_ORDER_TABLE, not the list table, for the user. Returns eleven parallel lists: id
     * and columns 1 to 9, then username (column 11). userid (column 10) is skipped.
     */
    public List get_main_orderforlist(String userid) {
        ArrayList<String> appid = new ArrayList<String>();
        ArrayList<String> orderno = new ArrayList<String>();
        ArrayList<String> customerid = new ArrayList<String>();
        ArrayList<String> addressid = new ArrayList<String>();
        ArrayList<String> deliverydate = new ArrayList<String>();
        ArrayList<String> description = new ArrayList<String>();
        ArrayList<String> paymentmodeid = new ArrayList<String>();
        ArrayList<String> customermodeid = new ArrayList<String>();
        ArrayList<String> amountreceived = new ArrayList<String>();
        ArrayList<String> totalpayable = new ArrayList<String>();
        ArrayList<String> username = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + MAIN_ORDER_TABLE + " WHERE userid = ?";
        Cursor cursor;
        cursor = db.rawQuery(query, new String[]{String.valueOf(userid)});
        if (cursor.moveToFirst()) {
            do {
                appid.add(cursor.getString(0));
                orderno.add(cursor.getString(1));
                customerid.add(cursor.getString(2));
                addressid.add(cursor.getString(3));
                deliverydate.add(cursor.getString(4));
                description.add(cursor.getString(5));
                paymentmodeid.add(cursor.getString(6));
                customermodeid.add(cursor.getString(7));
                amountreceived.add(cursor.getString(8));
                totalpayable.add(cursor.getString(9));
                username.add(cursor.getString(11));

            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(appid);
        result.add(orderno);
        result.add(customerid);
        result.add(addressid);
        result.add(deliverydate);
        result.add(description);
        result.add(paymentmodeid);
        result.add(customermodeid);
        result.add(amountreceived);
        result.add(totalpayable);
        result.add(username);
        return result;
    }

    /**
     * Reads MAIN_ORDER_TABLE_FOR_LIST and filters on deliverydate, not createddate. It returns the
     * same eleven-list layout as get_main_orderforlist.
     */
    public List get_main_orderforlistwithdate(String userid,String date) {
        ArrayList<String> appid = new ArrayList<String>();
        ArrayList<String> orderno = new ArrayList<String>();
        ArrayList<String> customerid = new ArrayList<String>();
        ArrayList<String> addressid = new ArrayList<String>();
        ArrayList<String> deliverydate = new ArrayList<String>();
        ArrayList<String> description = new ArrayList<String>();
        ArrayList<String> paymentmodeid = new ArrayList<String>();
        ArrayList<String> customermodeid = new ArrayList<String>();
        ArrayList<String> amountreceived = new ArrayList<String>();
        ArrayList<String> totalpayable = new ArrayList<String>();
        ArrayList<String> username = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + MAIN_ORDER_TABLE_FOR_LIST + " WHERE userid = ? AND deliverydate = ?";
        Cursor cursor;
        cursor = db.rawQuery(query, new String[]{String.valueOf(userid),String.valueOf(date)});
        if (cursor.moveToFirst()) {
            do {
                appid.add(cursor.getString(0));
                orderno.add(cursor.getString(1));
                customerid.add(cursor.getString(2));
                addressid.add(cursor.getString(3));
                deliverydate.add(cursor.getString(4));
                description.add(cursor.getString(5));
                paymentmodeid.add(cursor.getString(6));
                customermodeid.add(cursor.getString(7));
                amountreceived.add(cursor.getString(8));
                totalpayable.add(cursor.getString(9));
                username.add(cursor.getString(11));

            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(appid);
        result.add(orderno);
        result.add(customerid);
        result.add(addressid);
        result.add(deliverydate);
        result.add(description);
        result.add(paymentmodeid);
        result.add(customermodeid);
        result.add(amountreceived);
        result.add(totalpayable);
        result.add(username);
        return result;
    }
    /**
     * Appends one row to the list table with no duplicate check. orderid goes to orderno (column
     * 1) and orderid1 goes to the orderid column (14). UpdateworkreportStatusoforder matches on
     * the latter. date is stored as createddate, which the work-report lookups compare as exact
     * text.
     */
    public String Insert_main_orderfor_outerlist(String orderid, String customerid, String addressid, String deliverydate, String description, String paymentmodeid, String customermodeid, String amountreceived, String Totalpayable, String userid, String username, String date,String paymentname, String orderid1, String work_report_sendstatus) {
        SQLiteDatabase database = getWritableDatabase();
        String query = "SELECT * FROM " + MAIN_ORDER_TABLE_FOR_LIST + " WHERE orderno = ?";
        Cursor cursor;
        cursor = database.rawQuery(query, new String[]{String.valueOf(orderid)});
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
        values2.put("userid", userid);
        values2.put("username", username);
        values2.put("createddate", date);
        values2.put("paymentname", paymentname);
        values2.put("orderid", orderid1);
        values2.put("work_report_sendstatus", work_report_sendstatus);
        Log.i("mainorder", "inserted");
        database.insert(MAIN_ORDER_TABLE_FOR_LIST, null, values2);
        database.close();
        return "success";
    }
    /**
     * Returns the same eleven-list layout as get_main_orderforlist, but for the user's rows of
     * MAIN_ORDER_TABLE_FOR_LIST.
     */
    public List get_main_orderforlistforouter(String userid) {
        ArrayList<String> appid = new ArrayList<String>();
        ArrayList<String> orderno = new ArrayList<String>();
        ArrayList<String> customerid = new ArrayList<String>();
        ArrayList<String> addressid = new ArrayList<String>();
        ArrayList<String> deliverydate = new ArrayList<String>();
        ArrayList<String> description = new ArrayList<String>();
        ArrayList<String> paymentmodeid = new ArrayList<String>();
        ArrayList<String> customermodeid = new ArrayList<String>();
        ArrayList<String> amountreceived = new ArrayList<String>();
        ArrayList<String> totalpayable = new ArrayList<String>();
        ArrayList<String> username = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + MAIN_ORDER_TABLE_FOR_LIST + " WHERE userid = ?";
        Cursor cursor;
        cursor = db.rawQuery(query, new String[]{String.valueOf(userid)});
        if (cursor.moveToFirst()) {
            do {
                appid.add(cursor.getString(0));
                orderno.add(cursor.getString(1));
                customerid.add(cursor.getString(2));
                addressid.add(cursor.getString(3));
                deliverydate.add(cursor.getString(4));
                description.add(cursor.getString(5));
                paymentmodeid.add(cursor.getString(6));
                customermodeid.add(cursor.getString(7));
                amountreceived.add(cursor.getString(8));
                totalpayable.add(cursor.getString(9));
                username.add(cursor.getString(11));

            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(appid);
        result.add(orderno);
        result.add(customerid);
        result.add(addressid);
        result.add(deliverydate);
        result.add(description);
        result.add(paymentmodeid);
        result.add(customermodeid);
        result.add(amountreceived);
        result.add(totalpayable);
        result.add(username);
        return result;
    }
    /**
     * Despite its name, the id argument is matched against productname. Every current-order line
     * with that name, in any order, gets the new quantity and netamount.
     */
    public String UpdateCurrentOrder(String id, String quantity, String net) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("quantity", quantity);
        values.put("netamount", net);
        database.update(CURRENT_ORDER_TABLE, values, "productname = ?", new String[]{id});
        database.close();
        return "success";
    }
    /**
     * Returns fourteen parallel lists for the user's listed orders created on date: id, columns 1
     * to 9, username (11), paymentname (13), orderid (14) and createddate (12). Index 11 is the
     * payment name and index 12 is the orderid column's value.
     */
    public List get_main_orderforworkreport(String userid, String date) {
        ArrayList<String> appid = new ArrayList<String>();
        ArrayList<String> orderno = new ArrayList<String>();
        ArrayList<String> customerid = new ArrayList<String>();
        ArrayList<String> addressid = new ArrayList<String>();
        ArrayList<String> deliverydate = new ArrayList<String>();
        ArrayList<String> description = new ArrayList<String>();
        ArrayList<String> paymentmodeid = new ArrayList<String>();
        ArrayList<String> customermodeid = new ArrayList<String>();
        ArrayList<String> amountreceived = new ArrayList<String>();
        ArrayList<String> totalpayable = new ArrayList<String>();
        ArrayList<String> username = new ArrayList<String>();
        ArrayList<String> paymentmodename = new ArrayList<String>();
        ArrayList<String> orderid = new ArrayList<String>();
        ArrayList<String> createddate = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + MAIN_ORDER_TABLE_FOR_LIST + " WHERE userid = ? AND createddate = ?";
        Cursor cursor;
        cursor = db.rawQuery(query, new String[]{String.valueOf(userid),String.valueOf(date)});
        if (cursor.moveToFirst()) {
            do {
                appid.add(cursor.getString(0));
                orderno.add(cursor.getString(1));
                customerid.add(cursor.getString(2));
                addressid.add(cursor.getString(3));
                deliverydate.add(cursor.getString(4));
                description.add(cursor.getString(5));
                paymentmodeid.add(cursor.getString(6));
                customermodeid.add(cursor.getString(7));
                amountreceived.add(cursor.getString(8));
                totalpayable.add(cursor.getString(9));
                username.add(cursor.getString(11));
                paymentmodename.add(cursor.getString(13));
                orderid.add(cursor.getString(14));
                createddate.add(cursor.getString(12));
            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(appid);
        result.add(orderno);
        result.add(customerid);
        result.add(addressid);
        result.add(deliverydate);
        result.add(description);
        result.add(paymentmodeid);
        result.add(customermodeid);
        result.add(amountreceived);
        result.add(totalpayable);
        result.add(username);
        result.add(paymentmodename);
        result.add(orderid);
        result.add(createddate);
        return result;
    }

    /**
     * Keeps one country row per countryid, updating the name when the id already exists. The
     * cursor is closed in finally, and this method leaves the database handle open.
     */
    public String InsertCountry(String countryname, String countryid) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        String query = "SELECT * FROM " + COUNTRY_TABLE + " WHERE countryid = ? ";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query, new String[]{String.valueOf(countryid)});
            if (cursor.getCount() != 0) {
                ContentValues values1 = new ContentValues();
                values1.put("countryname", countryname);
                values1.put("countryid", countryid);
                Log.i("country", "countryupdated");
                database.update(COUNTRY_TABLE, values1, "countryid = ?", new String[]{countryid});
            } else {
                values.put("countryname", countryname);
                values.put("countryid", countryid);
                Log.i("country", "countryinserted");
                database.insert(COUNTRY_TABLE, null, values);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "success";
    }

    /**
     * Arguments arrive as (country id, state id, state name). A row is found by stateid alone, so
     * an update can also move the state to a different countryid.
     */
    public String InsertState(String countrynid, String stateid, String statename) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        String query = "SELECT * FROM " + STATE_TABLE + " WHERE stateid = ? ";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query, new String[]{String.valueOf(stateid)});
            if (cursor.getCount() != 0) {
                ContentValues values1 = new ContentValues();
                values1.put("countryid", countrynid);
                values1.put("statename", statename);
                values1.put("stateid", stateid);
                Log.i("country", "countryupdated");
                database.update(STATE_TABLE, values1, "stateid = ?", new String[]{stateid});
            } else {
                values.put("countryid", countrynid);
                values.put("statename", statename);
                values.put("stateid", stateid);
                Log.i("country", "countryinserted");
                database.insert(STATE_TABLE, null, values);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "success";
    }

    /**
     * Arguments arrive as (state id, city id, city name). A row is found by cityid, and an update
     * can reassign the city to another stateid.
     */
    public String Insertcity(String stateid, String cityid, String cityname) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        String query = "SELECT * FROM " + CITY_TABLE + " WHERE cityid = ? ";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query, new String[]{String.valueOf(cityid)});
            if (cursor.getCount() != 0) {
                ContentValues values1 = new ContentValues();
                values1.put("stateid", stateid);
                values1.put("cityname", cityname);
                values1.put("cityid", cityid);
                Log.i("country", "countryupdated");
                database.update(CITY_TABLE, values1, "cityid = ?", new String[]{cityid});
            } else {
                values.put("stateid", stateid);
                values.put("cityname", cityname);
                values.put("cityid", cityid);
                Log.i("country", "countryinserted");
                database.insert(CITY_TABLE, null, values);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "success";
    }
    /**
     * Keys rows on the pair sourceid plus sourcename, like Insert_Customer_type. An existing pair
     * is rewritten with the given userid, which moves it between users' lists in
     * getAll_Leadsource.
     */
    public String Insert_leadsource(String id, String leadtyp, String userid) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        String query = "SELECT * FROM " + LEADSOURCE_TABLE + " WHERE sourceid = ? AND sourcename = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id), String.valueOf(leadtyp)});
        if (cursor != null && cursor.moveToFirst()) {
            ContentValues values1 = new ContentValues();
            values1.put("sourceid", id);
            values1.put("sourcename", leadtyp);
            values1.put("userid", userid);
            Log.i("aaaaaaaaaa", "updated");
            database.update(LEADSOURCE_TABLE, values1, "sourceid = ? AND sourcename = ?", new String[]{id, leadtyp});
        } else {
            values.put("sourceid", id);
            values.put("sourcename", leadtyp);
            values.put("userid", userid);
            Log.i("aaaattndance", "inserted");
            database.insert(LEADSOURCE_TABLE, null, values);
        }
        return "success";
    }

    /**
     * Returns two parallel lists of the user's lead sources: sourceid (column 1) and sourcename
     * (column 2).
     */
    public List getAll_Leadsource(String emp_id) {
        ArrayList<String> sourceid = new ArrayList<String>();
        ArrayList<String> sourcename = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + LEADSOURCE_TABLE + " WHERE userid = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(emp_id)});
        if (cursor.moveToFirst()) {
            do {
                sourceid.add(cursor.getString(1));
                sourcename.add(cursor.getString(2));
            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(sourceid);
        result.add(sourcename);

        return result;
    }

    /**
     * Returns two parallel lists covering every stored country. Names come first at index 0 and
     * ids at index 1, the reverse of the order in which the locals are declared.
     */
    public List getAll_countries() {
        ArrayList<String> contid = new ArrayList<String>();
        ArrayList<String> contname = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + COUNTRY_TABLE ;
        Cursor cursor = db.rawQuery(query, new String[]{});
        if (cursor.moveToFirst()) {
            do {
                contname.add(cursor.getString(1));
                contid.add(cursor.getString(2));
            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(contname);
        result.add(contid);

        return result;
    }

    /**
     * Returns the states of one country as two parallel lists: statename at index 0 and stateid at
     * index 1.
     */
    public List getState(String countryid) {
        ArrayList<String> stateid = new ArrayList<String>();
        ArrayList<String> statename = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + STATE_TABLE + " WHERE countryid = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(countryid)});
        if (cursor.moveToFirst()) {
            do {
                statename.add(cursor.getString(2));
                stateid.add(cursor.getString(3));
            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(statename);
        result.add(stateid);

        return result;
    }

    /**
     * Returns the cities of one state as two parallel lists: cityname at index 0 and cityid at
     * index 1.
     */
    public List getcity(String stateid) {
        ArrayList<String> cityid = new ArrayList<String>();
        ArrayList<String> cityname = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + CITY_TABLE + " WHERE stateid = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(stateid)});
        if (cursor.moveToFirst()) {
            do {
                cityname.add(cursor.getString(2));
                cityid.add(cursor.getString(3));
            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(cityname);
        result.add(cityid);

        return result;
    }
    /**
     * Keeps one sales work report per user_id and date. A second save for the same date overwrites
     * every field of the first, including status. Example: saving twice on one day leaves a single
     * row holding the second save's json and total.
     */
    public String InsertWorkReportforsales(String user_id, String date1, String json, String signimage,String description, String status, String orderid, String leadid, String orderno, String leadno, String total) {

        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        String query = "SELECT * FROM " + WORKREPORT_SALE_TABLE + " WHERE user_id = ? AND date = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(user_id), String.valueOf(date1)});
        if (cursor.getCount() != 0) {
            ContentValues values1 = new ContentValues();
            values1.put("date", date1);
            values1.put("user_id", user_id);
            values1.put("json", json);
            values1.put("signimage", signimage);
            values1.put("description", description);
            values1.put("status", status);
            values1.put("orderid", orderid);
            values1.put("leadid", leadid);
            values1.put("leadnumb", leadno);
            values1.put("ordernumb", orderno);
            values1.put("total", total);
            Log.i("workreportdb", "updated");
            database.update(WORKREPORT_SALE_TABLE, values1, "user_id = ? AND date = ?", new String[]{user_id, date1});
        } else {
            values.put("date", date1);
            values.put("user_id", user_id);
            values.put("json", json);
            values.put("signimage", signimage);
            values.put("description", description);
            values.put("status", status);
            values.put("orderid", orderid);
            values.put("leadid", leadid);
            values.put("leadnumb", leadno);
            values.put("ordernumb", orderno);
            values.put("total", total);
            Log.i("workreportdb", "inserted");
            database.insert(WORKREPORT_SALE_TABLE, null, values);
        }
        database.close();
        return "success";
    }
    /**
     * Returns seven parallel lists for the user's report on date1: json, signimage, description,
     * date, ordernumb, leadnumb, total. Because of the one-row-per-date rule, each list holds zero
     * or one entry.
     */
    public List getworkreportforsales(String userid, String date1) {
        ArrayList<String> json = new ArrayList<String>();
        ArrayList<String> description = new ArrayList<String>();
        ArrayList<String> signimagename = new ArrayList<String>();
        ArrayList<String> date = new ArrayList<String>();
        ArrayList<String> orderno = new ArrayList<String>();
        ArrayList<String> leadno = new ArrayList<String>();
        ArrayList<String> toatal = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + WORKREPORT_SALE_TABLE + " WHERE user_id = ? AND date = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(userid),String.valueOf(date1)});
        if (cursor.moveToFirst()) {
            do {
                json.add(cursor.getString(3));
                signimagename.add(cursor.getString(4));
                description.add(cursor.getString(5));
                date.add(cursor.getString(2));
                orderno.add(cursor.getString(9));
                leadno.add(cursor.getString(10));
                toatal.add(cursor.getString(11));
            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(json);
        result.add(signimagename);
        result.add(description);
        result.add(date);
        result.add(orderno);
        result.add(leadno);
        result.add(toatal);
        return result;
    }

    /**
     * Returns four parallel lists covering the user's sales work reports: date, ordernumb,
     * leadnumb and total.
     */
    public List getallworkreportforsales(String userid) {
        ArrayList<String> date = new ArrayList<String>();
        ArrayList<String> orderno = new ArrayList<String>();
        ArrayList<String> leadno = new ArrayList<String>();
        ArrayList<String> toatal = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + WORKREPORT_SALE_TABLE + " WHERE user_id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(userid)});
        if (cursor.moveToFirst()) {
            do {
                date.add(cursor.getString(2));
                orderno.add(cursor.getString(9));
                leadno.add(cursor.getString(10));
                toatal.add(cursor.getString(11));
            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(date);
        result.add(orderno);
        result.add(leadno);
        result.add(toatal);
        return result;
    }
    /**
     * Like get_main_orderforworkreport, but also filtered on work_report_sendstatus, and without
     * createddate in the result. Returns thirteen lists: id, columns 1 to 9, username, paymentname
     * and orderid.
     */
    public List get_main_orderforworkreportfordetails(String userid, String date,String status) {
        ArrayList<String> appid = new ArrayList<String>();
        ArrayList<String> orderno = new ArrayList<String>();
        ArrayList<String> customerid = new ArrayList<String>();
        ArrayList<String> addressid = new ArrayList<String>();
        ArrayList<String> deliverydate = new ArrayList<String>();
        ArrayList<String> description = new ArrayList<String>();
        ArrayList<String> paymentmodeid = new ArrayList<String>();
        ArrayList<String> customermodeid = new ArrayList<String>();
        ArrayList<String> amountreceived = new ArrayList<String>();
        ArrayList<String> totalpayable = new ArrayList<String>();
        ArrayList<String> username = new ArrayList<String>();
        ArrayList<String> paymentmodename = new ArrayList<String>();
        ArrayList<String> orderid = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + MAIN_ORDER_TABLE_FOR_LIST + " WHERE userid = ? AND createddate = ? AND work_report_sendstatus = ?";
        Cursor cursor;
        cursor = db.rawQuery(query, new String[]{String.valueOf(userid),String.valueOf(date),String.valueOf(status)});
        if (cursor.moveToFirst()) {
            do {
                appid.add(cursor.getString(0));
                orderno.add(cursor.getString(1));
                customerid.add(cursor.getString(2));
                addressid.add(cursor.getString(3));
                deliverydate.add(cursor.getString(4));
                description.add(cursor.getString(5));
                paymentmodeid.add(cursor.getString(6));
                customermodeid.add(cursor.getString(7));
                amountreceived.add(cursor.getString(8));
                totalpayable.add(cursor.getString(9));
                username.add(cursor.getString(11));
                paymentmodename.add(cursor.getString(13));
                orderid.add(cursor.getString(14));
            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(appid);
        result.add(orderno);
        result.add(customerid);
        result.add(addressid);
        result.add(deliverydate);
        result.add(description);
        result.add(paymentmodeid);
        result.add(customermodeid);
        result.add(amountreceived);
        result.add(totalpayable);
        result.add(username);
        result.add(paymentmodename);
        result.add(orderid);
        return result;
    }


    /**
     * Uses the same nine-list layout and column positions as getLeadlistondate, with
     * work_report_sendstatus as an extra filter that UpdateworkreportStatusoflead and its date
     * variant write to.
     */
    public List getLeadlistondatefordetail(String emp_id, String date,String Status) {
        ArrayList<String> leadsourceid = new ArrayList<String>();
        ArrayList<String> leadsource = new ArrayList<String>();
        ArrayList<String> date_array = new ArrayList<String>();
        ArrayList<String> customer_array = new ArrayList<String>();
        ArrayList<String> Company_array = new ArrayList<String>();
        ArrayList<String> conatctNumber_array = new ArrayList<String>();
        ArrayList<String> stateid = new ArrayList<String>();
        ArrayList<String> id_array = new ArrayList<String>();
        ArrayList<String> leadid_array = new ArrayList<String>();

        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + LEADLIST_TABLE + " WHERE userid = ? AND date = ? AND work_report_sendstatus = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(emp_id), String.valueOf(date),String.valueOf(Status)});
        if (cursor.moveToFirst()) {
            do {
                date_array.add(cursor.getString(3));
                customer_array.add(cursor.getString(5));
                Company_array.add(cursor.getString(4));
                conatctNumber_array.add(cursor.getString(6));
                stateid.add(cursor.getString(12));
                id_array.add(cursor.getString(0));
                leadsourceid.add(cursor.getString(2));
                leadsource.add(cursor.getString(16));
                leadid_array.add(cursor.getString(1));
            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(customer_array);
        result.add(Company_array);
        result.add(conatctNumber_array);
        result.add(stateid);
        result.add(id_array);
        result.add(date_array);
        result.add(leadsourceid);
        result.add(leadsource);
        result.add(leadid_array);
        return result;
    }
    /**
     * Returns four parallel lists for the user's sales reports whose status equals the argument:
     * json, signimage, description and date. UpdateworkreportStatus is the method that changes
     * status for a user and date.
     */
    public List getworkreportforsalessync(String userid,String status) {
        ArrayList<String> json = new ArrayList<String>();
        ArrayList<String> description = new ArrayList<String>();
        ArrayList<String> signimagename = new ArrayList<String>();
        ArrayList<String> datearray = new ArrayList<String>();
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + WORKREPORT_SALE_TABLE + " WHERE user_id = ? AND status = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(userid),String.valueOf(status)});
        if (cursor.moveToFirst()) {
            do {
                json.add(cursor.getString(3));
                signimagename.add(cursor.getString(4));
                description.add(cursor.getString(5));
                datearray.add(cursor.getString(2));
            } while (cursor.moveToNext());
        }
        List<List> result = new ArrayList<List>();
        result.add(json);
        result.add(signimagename);
        result.add(description);
        result.add(datearray);
        return result;
    }
}
