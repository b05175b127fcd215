/*
 * Collects a bulk-order enquiry (name, email, mobile number and product details) and sends it to
 * the server. Tapping submit checks connectivity first, then getValues validates the fields. Only
 * when validation passes does it show a progress dialog and queue a GET request built from the
 * fields. A successful reply, as judged by Api.RESPONSEDATA, shows a toast and closes the screen.
 * A failure shows a dialog or toast.
 */
package com.teltatra.vioapp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.teltatra.vioapp.Variables.AppData;
import com.teltatra.vioapp.Variables.Constant;
import com.teltatra.vioapp.extra.Api;
import com.teltatra.vioapp.extra.ConnectionDetector;
import com.teltatra.vioapp.extra.T;

import java.util.HashMap;

import org.json.JSONObject;

public class BulkOrderInfoActivity extends AppCompatActivity implements View.OnClickListener {
    EditText user_name, user_email, user_mobile, user_product;
    TextView submit;
    /**
     * Created once in onCreate and reused for each submission; it is shown before the request and
     * dismissed or hidden in the callbacks.
     */
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulkorder_info);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        user_name = (EditText) findViewById(R.id.user_name);
        user_email = (EditText) findViewById(R.id.user_email);
        user_mobile = (EditText) findViewById(R.id.user_mobile);
        user_product = (EditText) findViewById(R.id.user_det);
        pDialog = new ProgressDialog(this);
        submit = (TextView) findViewById(R.id.submit);
        submit.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {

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
     * Checks run in order and stop at the first problem. Empty name, contact or email gives "Fill
     * all values". Then the mobile number must be exactly 10 characters, then the email must match
     * the platform email pattern. The product details field is never required.
     */
    private void getValues() {
        String msg = null;
        String name = user_name.getText().toString().trim();
        String contact = user_mobile.getText().toString().trim();
        String email = user_email.getText().toString().trim();
        String address = user_product.getText().toString().trim();
        if (name.equalsIgnoreCase("") || contact.equalsIgnoreCase("") ||
                email.equalsIgnoreCase(""))
            msg = "Fill all values";
        else if (contact.length() != 10)
            msg = "Mobile Number should be 10 digit";
        else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches())
            msg = "Please enter valid e-mail";
        else {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put(Api.NAME, name);
            param.put(Api.EMAIL, email);
            param.put(Api.CONTACT, contact);
            param.put("detail", address);
            pDialog.setMessage("Processing...");
            pDialog.show();
            // Builds the query-string URL from the four fields, sent with a GET.
            String url = AppData.ConstructUrl(Constant.BulkOrderAPI, param);
            Log.e("RES", "" + url);


            JsonObjectRequest json = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The dialog is dismissed first, so it closes whatever the outcome.
                            pDialog.dismiss();
                            if (response != null) {
                                if (Api.RESPONSEDATA(response)) {
                                    T.s(BulkOrderInfoActivity.this, "We will contact you shortly");
                                    finish();
                                } else {
                                    // A server-supplied message is shown when there is one;
                                    // otherwise a generic "Try again later" dialog is shown.
                                    if (Api.RESPONSEMSGDATA(response) != null) {
                                        ConnectionDetector.dialogs(BulkOrderInfoActivity.this, "Oops!", Api.RESPONSEMSGDATA(response));
                                    } else
                                        ConnectionDetector.dialogs(BulkOrderInfoActivity.this, "Oops!", "Try again later");

                                }

                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    pDialog.hide();
                    // Shows the error's string form to the user.
                    T.s(BulkOrderInfoActivity.this, String.valueOf(error));
                }
            }) {
                @Override
                public Priority getPriority() {
                    return Priority.HIGH;
                }
            };
            AppData.getInstance().addToRequestQueue(json);

        }
        // msg stays null when the request was sent, so a toast appears only for a validation
        // failure.
        if (msg != null && !msg.equalsIgnoreCase("null"))
            T.s(getApplicationContext(), msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // With no connection the tap does nothing, and no message is shown.
                if (ConnectionDetector.isConnectingToInternet(this))
                    getValues();
                break;
        }
    }
}
