/*
 * Handles login by mobile number and password, plus a forgot-password flow shown as three panels
 * on one screen: phone entry, PIN entry and new-password entry. Login takes two GET requests.
 * LoginSubmit checks the returned status and passes it to getStatus. On "success", getStatus calls
 * LoginSubmit1, which sends the same request again, stores the user id, name and mobile through
 * AppData, then closes the screen. For password reset, checkotp saves the server's otp and user_id
 * in fields. The PIN button compares against that otp, and updatepwd sends the new password with
 * that user_id. Every request is queued on AppData's shared Volley queue at HIGH priority.
 */
package com.teltatra.vioapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.teltatra.vioapp.Variables.AppData;
import com.teltatra.vioapp.extra.Api;
import com.teltatra.vioapp.extra.ConnectionDetector;
import com.teltatra.vioapp.extra.T;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactInfoActivity extends AppCompatActivity implements View.OnClickListener{

    AppCompatTextView forget,createaccount,submit;
    /**
     * Three panels that the forgot-password flow switches between by toggling visibility, in the
     * order phone, PIN, then new password.
     */
    RelativeLayout pwd_set_layout,forgot_layout,otp_layout;
    public AppCompatEditText login_email,login_password,forgot_phone,forget_otp,new_pwd,cnfirm_pwd;
    TextView login_submit,forgot_reset,otp_submit,update_pwd;
    AppCompatTextView updatepwd;

    /**
     * Progress dialog shared by LoginSubmit, LoginSubmit1 and getStatus across both login
     * requests. The reset requests each use their own local dialog instead.
     */
    ProgressDialog pDialog;
    /**
     * LoginSubmit fills s_email and s_password, and LoginSubmit1 reads them back to repeat the
     * request. LoginSubmit1 fills User_id and user_name from its response.
     */
    String s_email,s_password,User_id,user_name,status;
    String forget_mobile;
    /**
     * api_otp and user_id come from a successful checkotp response. The PIN button reads api_otp,
     * and updatepwd sends user_id. pwd holds the confirm field and pwd1 the new-password field.
     */
    String api_otp,otpedit,user_id,pwd,pwd1;
    String EMAIL_REGEX="^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$";

    @Override
    protected void onCreate(Bundle saveInstanceState){
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_contact_info);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        login_email = (AppCompatEditText)findViewById(R.id.user_name);
        login_password = (AppCompatEditText)findViewById(R.id.password);
        login_submit = (AppCompatTextView) findViewById(R.id.login_submit);
        login_submit.setOnClickListener(this);
        forgot_phone = (AppCompatEditText)findViewById(R.id.forgot_et_phone);
        forget_otp = (AppCompatEditText)findViewById(R.id.forgot_et_otp);
        new_pwd = (AppCompatEditText)findViewById(R.id.forgot_new_pwd);
        cnfirm_pwd = (AppCompatEditText) findViewById(R.id.forgot_cnfrm_pwd);
        otp_submit =(AppCompatTextView)findViewById(R.id.forget_otp_submit);
        otp_submit.setOnClickListener(this);
        updatepwd = (AppCompatTextView)findViewById(R.id.forgot_btn_update);
        updatepwd.setOnClickListener(this);
        forgot_reset = (AppCompatTextView)findViewById(R.id.forgot_btn_reset);
        forgot_reset.setOnClickListener(this);
        forget=(AppCompatTextView)findViewById(R.id.forget);
        submit = (AppCompatTextView)findViewById(R.id.submit);
        pwd_set_layout = (RelativeLayout)findViewById(R.id.pwd_set_layout);
        forgot_layout = (RelativeLayout)findViewById(R.id.forgot_layout);
        otp_layout = (RelativeLayout)findViewById(R.id.otp_layout);

        // The forget link only reveals the phone-entry panel. It hides nothing, so the login
        // fields stay on screen.
        forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

              forgot_layout.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar up arrow closes the screen, and the item is still passed on to the
        // superclass.
        if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Accepts four shapes. Ten plain digits must start with 7, 8 or 9: "9876543210" passes,
     * "6876543210" fails and no other pattern is tried. The others are "987-654-3210" (dash, dot
     * or space separators), "987-654-3210 x123" or "987-654-3210 ext12345" (three to five
     * extension digits), and "(987)-654-3210".
     */
    private static boolean validatePhoneNumber(String phoneNo) {

        if (phoneNo.matches("\\d{10}")) return phoneNo.startsWith("9") || phoneNo.startsWith("8") || phoneNo.startsWith("7");
        else if (phoneNo.matches("\\d{3}[-\\.\\s]\\d{3}[-\\.\\s]\\d{4}")) return true;
        else if (phoneNo.matches("\\d{3}-\\d{3}-\\d{4}\\s(x|(ext))\\d{3,5}")) return true;
        else if (phoneNo.matches("\\(\\d{3}\\)-\\d{3}-\\d{4}")) return true;
        else return false;

    }

    @Override
    public void onClick(View v) {
        // One listener serves the login, PIN, update and reset buttons. Taps on any other view
        // fall through the switch and do nothing.
        switch (v.getId()) {

            case R.id.login_submit:
                LoginSubmit();
                break;
            case R.id.forget_otp_submit:
                // The PIN is checked on the device against api_otp, case-insensitively, so this
                // button depends on an earlier successful checkotp response. On a match, the phone
                // and PIN panels are hidden and the new-password panel is shown.
                otpedit=forget_otp.getText().toString();
                if(api_otp.equalsIgnoreCase(otpedit)){
                    otp_layout.setVisibility(View.GONE);
                    forgot_layout.setVisibility(View.GONE);
                    pwd_set_layout.setVisibility(View.VISIBLE);
                }
                else{
                    Toast.makeText(getApplicationContext(), "Invalid pin", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.forgot_btn_update:
                updatepwd();
                break;
            case R.id.forgot_btn_reset:
                checkotp();
                break;

        }

    }

    /**
     * Validates the phone field, then asks the server for a reset PIN for that number. The PIN
     * panel is shown only when the reply is not "failed".
     */
    private void checkotp() {
        forget_mobile = forgot_phone.getText().toString();
        if (forget_mobile.equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "enter Your number", Toast.LENGTH_LONG).show();

        } else if (!validatePhoneNumber(forget_mobile)) {
            Toast.makeText(getApplicationContext(), "enter the Valied Phone Number", Toast.LENGTH_LONG).show();

        } else {
            HashMap<String,String> params=new HashMap<>();
            // The number goes into the query string built by AppData.ConstructUrl under the
            // Api.CONTACT key.
            params.put(Api.CONTACT,forget_mobile);
           final ProgressDialog pDialog = new ProgressDialog(this);
            pDialog.setMessage("Registering...");
            pDialog.show();

            String url= AppData.ConstructUrl("http://store.example/admin/api-new/v1/forget_password",params);

        // A GET request with an empty JSON body, so all input travels in the URL.
        JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.GET, url, new JSONObject(),new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                pDialog.hide();
                // A non-null reply is parsed here. A null reply falls to the dialog below, which
                // shows Api.RESPONSEMSGDATA's message or "Try again later".
                if(response!=null){

                    try {
                        JSONObject data=response.getJSONObject("data");
                        String res=data.getString("response");
                        // Only "failed" (any case) counts as unregistered. Any other response
                        // value is taken as success and must carry both otp and user_id.
                        if (res.equalsIgnoreCase("failed")){
                            Toast.makeText(getApplicationContext(), "This mobile number not Register!!.. Please go to Signup Page", Toast.LENGTH_LONG).show();
                        }
                        else {
                            api_otp=data.getString("otp");
                            user_id=data.getString("user_id");

                            forgot_layout.setVisibility(View.GONE);
                            otp_layout.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else {
                    String msg=Api.RESPONSEMSGDATA(response);
                    if (msg!=null)
                        ConnectionDetector.dialogs(ContactInfoActivity.this,"Oops!",Api.RESPONSEMSGDATA(response));
                    else
                        ConnectionDetector.dialogs(ContactInfoActivity.this,"Oops!","Try again later");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.hide();

                // Network and HTTP errors are shown to the user as the VolleyError's text through
                // T.s.
                T.s(ContactInfoActivity.this, String.valueOf(error));
            }
        }
        ) {
            @Override
            public Priority getPriority() {
                return Priority.HIGH;
            }
        };
        AppData.getInstance().addToRequestQueue(jsonObjectRequest);
        }
    }

    /**
     * Checks run in order: new password empty, new password shorter than 6 characters, confirm
     * empty, confirm shorter than 6, then an exact match. The match uses equals, so "secret1" and
     * "Secret1" are rejected as different.
     */
    private void updatepwd(){
        pwd= cnfirm_pwd.getText().toString();
        pwd1 = new_pwd.getText().toString();
        if(pwd1.equalsIgnoreCase("")){
            Toast.makeText(getApplicationContext(), "Enter password",Toast.LENGTH_LONG).show();
        }
        else if(pwd1.length()<6){
            Toast.makeText(getApplicationContext(), "enter minimum 6 character", Toast.LENGTH_LONG).show();
        }
        else if(pwd.equalsIgnoreCase("")){
            Toast.makeText(getApplicationContext(), "Enter confirm password",Toast.LENGTH_LONG).show();
        }
        else if(pwd.length()<6){
            Toast.makeText(getApplicationContext(), "enter minimum 6 character", Toast.LENGTH_LONG).show();
        }
        else if(!pwd1.equals(pwd)){
            Toast.makeText(getApplicationContext(), "Password and confirm password doesn't match", Toast.LENGTH_LONG).show();
        }
        else {
            HashMap<String,String> params=new HashMap<>();
            // By this point pwd equals pwd1, so the confirm value is what gets sent. It goes with
            // the user_id saved by checkotp.
            params.put(Api.PASSWORD,pwd);
            params.put(Api.BUYERID,user_id);
            final ProgressDialog pDialog = new ProgressDialog(this);
            pDialog.setMessage("Registering...");
            pDialog.show();

            String url= AppData.ConstructUrl("http://store.example/admin/api-new/v1/update_password",params);

            JsonObjectRequest jsonObjectRequest=new JsonObjectRequest(Request.Method.GET, url, new JSONObject(),new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    pDialog.hide();
                    if(response!=null){

                        try {
                            JSONObject data=response.getJSONObject("data");
                            String res=data.getString("response");
                            // On success, stored app data is cleared and the app restarts at
                            // SplashActivity so the user can log in with the new password. Any
                            // other result only shows a toast.
                            if (res.equalsIgnoreCase("success")){
                                Toast.makeText(getApplicationContext(), "Password Updated Sucessfully!.. please Login", Toast.LENGTH_LONG).show();
                                AppData.clear_data(ContactInfoActivity.this);
                                startActivity(new Intent(ContactInfoActivity.this,SplashActivity.class));
                                finish();
                            }
                            else {
                                Toast.makeText(getApplicationContext(), "Password does't Updated", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        String msg=Api.RESPONSEMSGDATA(response);
                        if (msg!=null)
                            ConnectionDetector.dialogs(ContactInfoActivity.this,"Oops!",Api.RESPONSEMSGDATA(response));
                        else
                            ConnectionDetector.dialogs(ContactInfoActivity.this,"Oops!","Try again later");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pDialog.hide();

                    T.s(ContactInfoActivity.this, String.valueOf(error));
                }
            }
            ) {
                @Override
                public Priority getPriority() {
                    return Priority.HIGH;
                }
            };
            AppData.getInstance().addToRequestQueue(jsonObjectRequest);

        }
    }

    /**
     * Validates the mobile and password fields, refuses if a user id is already stored, then sends
     * the first login request. Its status decides in getStatus whether LoginSubmit1 runs.
     */
    private void LoginSubmit() {
        if(login_email.getText().toString().equalsIgnoreCase("")){
            Toast.makeText(getApplicationContext(), "Enter the mobile number", Toast.LENGTH_LONG).show();
        }
        else if(!validatePhoneNumber(login_email.getText().toString())){
            Toast.makeText(getApplicationContext(), "Enter Valid mobile number", Toast.LENGTH_LONG).show();
        }
        else if(login_password.getText().toString().equalsIgnoreCase("")){
            Toast.makeText(getApplicationContext(), "enter the passsword", Toast.LENGTH_LONG).show();
        }
        else if(AppData.getShard_User_Id(this)!=0){
            Toast.makeText(getApplicationContext(), "Already Login", Toast.LENGTH_LONG).show();
        }
        else {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Login...");
            pDialog.show();
            s_email = login_email.getText().toString();
            s_password = login_password.getText().toString();

            // Uri.encode percent-escapes both values so characters such as '&' or '+' in the
            // password do not break the query string.
            String url = "https://store.example/admin/api-new/v1/login?mobile=" + Uri.encode(s_email) + "&&password=" + Uri.encode(s_password);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Reads response.status and passes it to getStatus. If either key is missing,
                    // the dialog is hidden and "Login Failed" is shown.
                    try {
                        JSONObject res = response.getJSONObject("response");
                        status = res.getString("status");
                        getStatus(status);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        pDialog.hide();
                        Toast.makeText(getApplicationContext(), "Login Failed" , Toast.LENGTH_LONG).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pDialog.hide();

                    T.s(ContactInfoActivity.this, String.valueOf(error));
                }
            }
            ) {
                @Override
                public Priority getPriority() {
                    return Priority.HIGH;
                }
            };
            AppData.getInstance().addToRequestQueue(jsonObjectRequest);
        }

    }
    /**
     * Repeats the login request with the s_email and s_password saved by LoginSubmit. This time it
     * reads user_id and user_name instead of status, and the shared pDialog must already exist.
     */
    private void LoginSubmit1(){
        String url="https://store.example/admin/api-new/v1/login?mobile="+Uri.encode(s_email)+"&&password="+Uri.encode(s_password);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                        JSONObject res = response.getJSONObject("response");
                        User_id = res.getString("user_id");
                        user_name = res.getString("user_name");
                        Toast.makeText(getApplicationContext(), "Loginsucess", Toast.LENGTH_LONG).show();
                        // The user id string is parsed to an int before saving. The mobile saved
                        // is the value typed in the login field.
                        AppData.save_user_Id(ContactInfoActivity.this,Integer.parseInt(User_id));
                        AppData.save_user_Name(ContactInfoActivity.this,user_name);
                        AppData.save_user_mobile(ContactInfoActivity.this,s_email);
                        finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    pDialog.hide();
                    Toast.makeText(getApplicationContext(), "Login Failed" , Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.hide();

                T.s(ContactInfoActivity.this, String.valueOf(error));
            }
        }
        ) {
            @Override
            public Priority getPriority() {
                return Priority.HIGH;
            }
        };
        AppData.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * "success" (any case) starts the second request with the dialog still showing, and "failed"
     * hides it and shows "Login Failed". Any other status leaves the dialog open and does nothing
     * else.
     */
    private void  getStatus(String status) {
        this.status=status;
        if(this.status.equalsIgnoreCase("success")){
            LoginSubmit1();
        }
        else if(this.status.equalsIgnoreCase("failed")){
            pDialog.hide();
            Toast.makeText(getApplicationContext(), "Login Failed" , Toast.LENGTH_LONG).show();
        }

    }

}
