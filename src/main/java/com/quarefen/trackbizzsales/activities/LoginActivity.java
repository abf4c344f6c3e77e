package com.quarefen.trackbizzsales.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.quarefen.trackbizzsales.R;
import com.quarefen.trackbizzsales.customViews.ConnectionDetector;
import com.quarefen.trackbizzsales.customViews.PrefManager;
import com.quarefen.trackbizzsales.database.DbHelper;
import com.quarefen.trackbizzsales.json.ServiceHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: a logged-in user goes straight to the home screen; otherwise the user name and
 * password are checked by the server (POST api/Applogin), whose reply holds the session and the
 * company's customer types.
 */
public class LoginActivity extends ActionBarActivity {
    PrefManager prefs;
    DbHelper db;
    ConnectionDetector cd;
    EditText ET_username, ET_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new PrefManager(this);
        // After a logout (extra EXIT) the session is already cleared: show the form.
        if (prefs.isLoggedIn() && !getIntent().getBooleanExtra("EXIT", false)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        db = new DbHelper(this);
        cd = new ConnectionDetector(this);
        ET_username = (EditText) findViewById(R.id.et_username);
        ET_password = (EditText) findViewById(R.id.et_password);
        Button login = (Button) findViewById(R.id.btn_login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = ET_username.getText().toString().trim();
                String password = ET_password.getText().toString();
                if (name.equals("") || password.equals("")) {
                    Toast.makeText(getApplicationContext(), "Please enter user name and password", Toast.LENGTH_SHORT).show();
                } else if (!cd.isConnectingToInternet()) {
                    Toast.makeText(getApplicationContext(), "Please check your network connection", Toast.LENGTH_SHORT).show();
                } else {
                    new LoginTask().execute(name, password);
                }
            }
        });
    }

    public class LoginTask extends AsyncTask<String, Void, String> {
        ProgressDialog pDialog;

        protected void onPreExecute() {
            pDialog = new ProgressDialog(LoginActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String message = "Cannot login now Please check your network connection";
            try {
                JSONObject login = new JSONObject();
                login.put("Usr_Name", params[0]);
                login.put("Usr_Password", params[1]);
                String jsonStr = new ServiceHandler().makeServiceCall("http://app.fieldsales.example/api/Applogin", ServiceHandler.POST, login.toString());
                Log.i("login", "" + jsonStr);
                if (jsonStr != null) {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    message = jsonObj.getString("message");
                    if (message.equals("Success")) {
                        String userid = jsonObj.getString("Usr_Id");
                        prefs.createLogin(params[0], params[1], userid, jsonObj.getString("Com_Id"),
                                jsonObj.getString("Com_Name"), jsonObj.getString("Com_Logo"));
                        prefs.travelrateperkilometer(jsonObj.getString("TravelRate"));
                        JSONArray types = jsonObj.getJSONArray("CustomerType");
                        for (int i = 0; i < types.length(); i++) {
                            JSONObject c = types.getJSONObject(i);
                            db.Insert_Customer_type(c.getString("Cut_Id"), c.getString("Cut_Name"), userid);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return message;
        }

        protected void onPostExecute(String result) {
            pDialog.dismiss();
            if (result.equals("Success")) {
                Intent in = new Intent(getApplicationContext(), MainActivity.class);
                in.putExtra("can_sync", "true");
                startActivity(in);
                finish();
            } else {
                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
