/*
 * Lists the signed-in user's saved addresses from the server and lets the user pick one, add a new
 * one, or edit or delete an entry. Address lists come from getAddressList, whose Volley response
 * is parsed into listitem, the list the adapter renders. Adding goes through getAddresValues, then
 * addAddressValues, then another getAddressList. Editing starts EditAddressActivity for a result,
 * and onActivityResult reloads the list when it returns RESULT_OK. Tapping a row returns that
 * Contact to the caller under the extra "VAL".
 */
package com.teltatra.vioapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.teltatra.vioapp.AppAdapter.AddressAdapter;
import com.teltatra.vioapp.Pojo.Contact;
import com.teltatra.vioapp.Variables.AppData;
import com.teltatra.vioapp.Variables.Constant;
import com.teltatra.vioapp.extra.Api;
import com.teltatra.vioapp.extra.T;
import com.teltatra.vioapp.json.AddressParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AddressViewActivity extends AppCompatActivity implements View.OnClickListener {
    private ListView lv;

    /**
     * The same list object is handed to the adapter, so it is updated in place with clear and
     * addAll and never reassigned.
     */
    private List<Contact> listitem;
    private AddressAdapter addressAdapter;

    private EditText addr_name, addr_det, addr_city, addr_phone, addr_pin;
    private TextView submit;
    private LinearLayout add_layout;

    private ProgressBar prgLoading;
    private TextView txtAlert;

    //Edit address
    private int ADDRESS_EDIT_REQ = 142;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        lv = (ListView) findViewById(R.id.listview);

        //add new address
        TextView txtadd = (TextView) findViewById(R.id.add_address);
        txtadd.setOnClickListener(this);

        add_layout = (LinearLayout) findViewById(R.id.add_layout);
        addr_name = (EditText) findViewById(R.id.addr_name);
        addr_det = (EditText) findViewById(R.id.addr_det);
        addr_city = (EditText) findViewById(R.id.addr_city);
        addr_phone = (EditText) findViewById(R.id.addr_mobile);
        addr_pin = (EditText) findViewById(R.id.addr_pin);
        submit = (TextView) findViewById(R.id.submit);
        submit.setOnClickListener(this);

        prgLoading = (ProgressBar) findViewById(R.id.prgLoading);
        txtAlert = (TextView) findViewById(R.id.txtAlert);

        // The adapter must exist before getAddressList can respond, because getAddrList writes
        // into listitem and notifies addressAdapter.
        show_layout(true);
        initializeAdapter();
        getAddressList();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
                // return the chosen address to the caller after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The item is read from the adapter at the tapped position. It is returned
                        // with RESULT_OK under "VAL" to whichever screen started this one for a
                        // result.
                        Contact value = (Contact) lv.getItemAtPosition(position);
                        Intent mIntent = new Intent();
                        mIntent.putExtra("VAL", value);
                        setResult(Activity.RESULT_OK, mIntent);
                        finish();

                    }
                }, 200);
            }
        });
    }

    private void initializeAdapter() {
        listitem = new ArrayList<>();
        addressAdapter = new AddressAdapter(this, listitem);
        lv.setAdapter(addressAdapter);
    }

    /**
     * True hides both the spinner and the alert; false hides the spinner but shows the alert text.
     * The spinner is hidden either way.
     */
    private void show_layout(boolean val) {
        if (val) {
            prgLoading.setVisibility(View.GONE);
            txtAlert.setVisibility(View.GONE);
        } else {
            prgLoading.setVisibility(View.GONE);
            txtAlert.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fetches the user's addresses with a GET carrying uid as a query parameter. If ConstructUrl
     * throws, the bare URL without uid is requested.
     */
    private void getAddressList() {
        prgLoading.setVisibility(View.VISIBLE);
        String url = "http://storefront.example/admin/api-new/v1/get_address";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", String.valueOf(AppData.getShard_User_Id(this)));
        try {
            url = AppData.ConstructUrl(url, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsObjRequest = new JsonObjectRequest
                (Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A non-null body is treated as success, whatever it contains; only a null
                        // body or a Volley error shows the alert.
                        if (response != null) {
                            getAddrList(response);
                            show_layout(true);
                        } else
                            show_layout(false);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        show_layout(false);
                    }
                }) {

            @Override
            public Priority getPriority() {
                // HIGH priority lets this request go ahead of lower-priority requests waiting in
                // the shared queue.
                return Priority.HIGH;
            }
        };
        AppData.getInstance().addToRequestQueue(jsObjRequest);
    }

    /*
    Get lis of address
     */
    private void getAddrList(JSONObject json) {
        // Clearing first makes each reload replace the rows instead of appending duplicates.
        listitem.clear();
        listitem.addAll(AddressParser.parseAddressParser(json));
        addressAdapter.notifyDataSetChanged();
    }

    /*
    add an address
     */
    private void addAddressValues(String addr_name, String addr_det, String addr_city, String addr_pin, String addr_phone) {
        // Sends the new address as query parameters on a GET, with ACT set to "3" and the
        // signed-in user id.
        String url = Constant.AddressListAPI;

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", addr_name);
        params.put("mobile", addr_phone);
        params.put("address", addr_det);
        params.put("city", addr_city);
        params.put("zip", addr_pin);
        params.put("ACT", "3");
        params.put(Api.LOGINUSERID, String.valueOf(AppData.getShard_User_Id(this)));

        try {
            url = AppData.ConstructUrl(url, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("ADDRESS", url);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // On any non-null response, the form is hidden and the list is fetched again so
                // the new entry comes from the server.
                if (response != null) {
                    T.s(AddressViewActivity.this, "Added");
                    add_layout.setVisibility(View.GONE);
                    getAddressList();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                show_layout(false);
            }
        }) {

            @Override
            public Priority getPriority() {
                return Priority.HIGH;
            }
        };
        AppData.getInstance().addToRequestQueue(jsObjRequest);
    }

    private void getAddresValues() {
        String value_name, value_det, value_city, value_pin, value_phone;
        value_name = addr_name.getText().toString();
        value_det = addr_det.getText().toString();
        value_city = addr_city.getText().toString();
        value_pin = addr_pin.getText().toString();
        value_phone = addr_phone.getText().toString();
        // TextUtils.isEmpty only checks length, so a field holding just spaces counts as filled.
        // For example, a name of " " passes.
        if (!TextUtils.isEmpty(value_name) && !TextUtils.isEmpty(value_det) &&
                !TextUtils.isEmpty(value_city) && !TextUtils.isEmpty(value_pin) && !TextUtils.isEmpty(value_phone)) {
            addAddressValues(value_name, value_det, value_city, value_pin, value_phone);
        } else {
            T.s(this, "Fill all values");


        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reveals the entry form and hides any earlier failure message; nothing is sent until
            // submit is tapped.
            case R.id.add_address:
                txtAlert.setVisibility(View.GONE);
                add_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.submit:
                getAddresValues();
                break;

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {

            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // finish is called before the default back handling, and both lead to this screen closing.
        finish();
        super.onBackPressed();

    }
    /*
    Handling address delete and edit
     */

    public void delete_addrs(int position) {
        // The row is removed locally for immediate feedback, then the server list is fetched
        // again. A position outside the list throws IndexOutOfBoundsException.
        listitem.remove(position);
        addressAdapter.notifyDataSetChanged();
        getAddressList();

    }

    /**
     * Copies the chosen contact's fields into ED_* extras, so the edit screen gets its values from
     * these extras.
     */
    public void edit_address(List<Contact> itemlist, int position) {
        Contact con = itemlist.get(position);
        long id = con.getID();
        String name = con.getName();
        String city = con.get_city();
        String address = con.getaddress();
        String mobile = con.getPhoneNumber();
        String zip = con.get_zip();
        Bundle bn = new Bundle();
        bn.putLong("ED_ID", id);
        bn.putString("ED_NAME", name);
        bn.putString("ED_CITY", city);
        bn.putString("ED_ADDR", address);
        bn.putString("ED_ZIP", zip);
        bn.putString("ED_MOBILE", mobile);
        Intent intent = new Intent(this, EditAddressActivity.class);
        intent.putExtras(bn);
        startActivityForResult(intent, ADDRESS_EDIT_REQ);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK reloads only for the edit request code. RESULT_CANCELED from any request shows
        // "No changes!".
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ADDRESS_EDIT_REQ) {
                getAddressList();
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            T.s(this, "No changes!");
        }

    }
}
