/*
 * Stores the logged-in user's session in the private preferences file "track_on_pro" and reads it
 * back. createLogin writes all session values and sets the logged-in flag, and clearSession resets
 * the user fields and the flag. The getters return "" for any key never written. A single Editor,
 * made in the constructor, is shared by every write method, and each write ends with a synchronous
 * commit, so a read right afterwards sees the new values.
 */
package com.meltarex.trackon_pro_sales.customViews;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class PrefManager {
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;

    // shared pref mode
    int PRIVATE_MODE = 0;

    // Sharedpref file name
    private static final String PREF_NAME = "track_on_pro";

    // All Shared Preferences Keys
    private static final String KEY_IS_LOGGED_IN = "isLoggedIn";

    private static final String KEY_USER_NAME = "user_name";

    private static final String KEY_USER_PASSWORD = "user_password";

    private static final String KEY_USER_ID = "user_id";

    private static final String KEY_COMPANY_ID = "company_id";

    private static final String KEY_COMPANY_NAME = "company_name";

    private static final String KEY_COMPANY_LOGO = "company_logo";

    private static final String KEY_TRAVELRATE = "travelrate";


    // Constructor
    public PrefManager(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public String getUSERID(){
        return pref.getString(KEY_USER_ID, "");
    }

    public String getTRAVELRATE(){
        return pref.getString(KEY_TRAVELRATE, "");
    }

    public String getUSERNAME(){
        return pref.getString(KEY_USER_NAME, "");
    }

    public String getCOMPANYNAME(){
        return pref.getString(KEY_COMPANY_NAME, "");
    }

    public String getCOMPANYID(){
        return pref.getString(KEY_COMPANY_ID, "");
    }

    public String getCOMPANYLOGO(){
        return pref.getString(KEY_COMPANY_LOGO, "");
    }

    /**
     * Overwrites any earlier session in one commit; the password argument is ignored, and the
     * travel rate is left as it was.
     */
    public void createLogin(String name,String password, String userid,String comid,String comname,String comlogo){
        // Storing login value as TRUE
        editor.putString(KEY_USER_NAME, name);
        editor.putString(KEY_USER_PASSWORD,""); // the password is not kept on the device
        editor.putString(KEY_USER_ID,userid);
        editor.putString(KEY_COMPANY_ID,comid);
        editor.putBoolean(KEY_IS_LOGGED_IN, true);
        editor.putString(KEY_COMPANY_NAME,comname);
        editor.putString(KEY_COMPANY_LOGO,comlogo);
        // commit changes
        editor.commit();
    }
    public boolean isLoggedIn(){
        return pref.getBoolean(KEY_IS_LOGGED_IN, false);
    }
    /**
     * Company name, logo and travel rate survive this reset, so getCOMPANYNAME, getCOMPANYLOGO and
     * getTRAVELRATE still return the last values after logout.
     */
    public void clearSession(){
        editor.putString(KEY_USER_NAME, "");
        editor.putString(KEY_USER_PASSWORD,"");
        editor.putString(KEY_USER_ID,"");
        editor.putString(KEY_COMPANY_ID,"");
        editor.putBoolean(KEY_IS_LOGGED_IN, false);
        editor.commit();
    }
    /**
     * Get stored session data
     * */
    public HashMap<String, String> getUserDetails(){
        // Keys are "name", "password" and "userid"; company fields are not included, and the
        // password entry reads "" after either createLogin or clearSession.
        HashMap<String, String> profile = new HashMap<String, String>();
        profile.put("name", pref.getString(KEY_USER_NAME, ""));
        profile.put("password",pref.getString(KEY_USER_PASSWORD,""));
        profile.put("userid", pref.getString(KEY_USER_ID,""));

        return profile;
    }

    /**
     * The rate is stored as given, as a string with no parsing or validation; getTRAVELRATE
     * returns it unchanged.
     */
    public void travelrateperkilometer(String Travelrate){
        editor.putString(KEY_TRAVELRATE, Travelrate);
        editor.commit();
    }

}
