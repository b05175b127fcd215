/*
 * Lets the user edit one saved address. The address id and the current name, city, address, mobile
 * and zip arrive as intent extras and are placed into five input fields. Submit checks that all
 * five are non-empty, then sends them as GET query parameters. The screen closes with RESULT_OK
 * only when the reply's response.status is "success". Cancel closes with RESULT_CANCELED, so the
 * caller can tell whether to refresh its list.
 */
package com.teltatra.vioapp;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.teltatra.vioapp.Variables.AppData;
import com.teltatra.vioapp.Variables.Constant;
import com.teltatra.vioapp.extra.Api;
import com.teltatra.vioapp.extra.T;

import java.util.HashMap;

import org.json.JSONObject;

public class EditAddressActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatEditText ed_name,ed_city,ed_addres,ed_mobile,ed_zip;
    /**
     * Address id from the ED_ID extra. It is sent with each update so the server knows which
     * address to change.
     */
    private long id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so the title bar is removed and
        // fullscreen is set first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_edit_address);
        ed_name=(AppCompatEditText)findViewById(R.id.ed_name);
        ed_city=(AppCompatEditText)findViewById(R.id.ed_city);
        ed_addres=(AppCompatEditText)findViewById(R.id.ed_address);
        ed_mobile=(AppCompatEditText)findViewById(R.id.ed_mobile);
        ed_zip=(AppCompatEditText)findViewById(R.id.ed_pincode);

        TextView submit=(TextView)findViewById(R.id.submit);
        TextView cancel=(TextView)findViewById(R.id.cancel);

        submit.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // Requires the launching intent to carry extras. The five string extras may be absent,
        // leaving their fields blank.
        Bundle bundle=getIntent().getExtras();

        id=bundle.getLong("ED_ID");

        String name=bundle.getString("ED_NAME");
        String city=bundle.getString("ED_CITY");
        String address=bundle.getString("ED_ADDR");
        String mobile=bundle.getString("ED_MOBILE");
        String zip=bundle.getString("ED_ZIP");

        ed_name.setText(name);
        ed_city.setText(city);
        ed_addres.setText(address);
        ed_mobile.setText(mobile);
        ed_zip.setText(zip);

    }
    /**
     * Reads all five fields and sends the update only when none is empty. A field holding only
     * spaces still counts as filled.
     */
    private void get_address_details() {
        String name=ed_name.getText().toString();
        String address1=ed_addres.getText().toString();
        String city=ed_city.getText().toString();
        String pincode=ed_zip.getText().toString();
        String mobile=ed_mobile.getText().toString();

        if(!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(address1)&&!TextUtils.isEmpty(city)&&
                !TextUtils.isEmpty(pincode)&&!TextUtils.isEmpty(mobile)){
            editAddressValues(name,address1,city,pincode,mobile);

        }
        else {
            T.s(this, "Fill all values");

        }

    }
    /**
     * Builds a request from Constant.AddressListAPI using upper-case keys, and closes with
     * RESULT_OK only when Api.RESPONSEDATA accepts the reply. Errors are ignored and leave the
     * screen open.
     */
    private void addAddressValues(String name, String address1, String city, String pincode, String mobile) {
        String Add_address_api;
        Add_address_api=Constant.AddressListAPI;
        HashMap<String,String> params=new HashMap<>();
        params.put("ID", String.valueOf(id));
        params.put("NAME", name);
        params.put("MOBILE", mobile);
        params.put("ADDRESS", address1);
        params.put("CITY", city);
        params.put("ZIP", pincode);
        try {
            // If building the query fails, the exception is logged and the request goes to the
            // base URL without parameters.
            Add_address_api=AppData.ConstructUrl(Add_address_api, params);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,Add_address_api, new JSONObject(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response!=null && Api.RESPONSEDATA(response)) {
                        T.s(EditAddressActivity.this, "Updated");
                        setResult(RESULT_OK);
                        finish();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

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
     * Sends the edited values with lower-case keys, including address_id, to the edit_address
     * endpoint.
     */
    private void editAddressValues( String name, String address1, String city, String pincode, String mobile) {
        HashMap<String,String> params=new HashMap<>();
        params.put("address_id", String.valueOf(id));
        params.put("name",name);
        params.put("mobile", mobile);
        params.put("address", address1);
        params.put("city", city);
        params.put("zip", pincode);
        String url="https://vendor.example/api-new/v1/edit_address";

        try {
            // As above, a failure here is only logged and the unmodified base URL is used.
            url= AppData.ConstructUrl(url, params);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optJSONObject yields null when "response" is missing, and optString yields ""
                // when "status" is missing. Either case leads to "Not updated" without throwing.
                JSONObject res = response != null ? response.optJSONObject("response") : null;
                if (res != null && res.optString("status").equalsIgnoreCase("success")) {
                        T.s(EditAddressActivity.this, "Updated");
                        setResult(RESULT_OK);
                        finish();
                }
                else {
                    T.s(EditAddressActivity.this, "Not updated");
                }


            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures are shown as the error's text, and the screen stays open so the
                // user can retry.
                T.s(EditAddressActivity.this, String.valueOf(error));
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Up navigation goes to the parent activity declared for this screen, and returning
            // true marks the item handled.
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel:
                // Cancel reports RESULT_CANCELED so the caller knows nothing changed.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.submit:
                get_address_details();
                break;
        }

    }
}
