/*
 * Runs the first checkout step: it shows the cart total passed in by the caller, a delivery charge
 * and the amount payable, then loads the user's last delivery address and the full coupon list
 * from the server. The user can pick another address through AddressViewActivity, whose result
 * comes back under request code 22, and can apply a coupon. A coupon is first matched by name
 * against the downloaded lists, then confirmed by the server in Check, and only then priced in
 * checkcode. The fields payable, coupo1 and coponcode1 are updated by that coupon flow and read
 * when the order is placed. Placing the order needs a non-empty AddressID and forwards the amounts
 * and coupon code to Checkout2.
 */
package com.teltatra.vioapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.teltatra.vioapp.Pojo.Contact;
import com.teltatra.vioapp.Variables.AppData;
import com.teltatra.vioapp.Variables.Constant;
import com.teltatra.vioapp.extra.Api;
import com.teltatra.vioapp.extra.Utils;
import com.teltatra.vioapp.json.AddressParser;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.teltatra.vioapp.extra.Utils.IndianRupeeFormat;

public class Checkout1 extends AppCompatActivity implements View.OnClickListener {
    TextView Total_amount, coupon_discount, delivery, total_payable;
    TextView couponcode;
    EditText coupontext;
    /**
     * Starts as Total plus deliverycharge and is lowered by the coupon amount in checkcode; it is
     * sent to Checkout2 as "totalamount".
     */
    Double payable;
    Double Total;
    ProgressBar progressBar;
    ProgressBar progressBar2;

    private List<Contact> Addrlistitem;
    /**
     * Static, so these are shared by every instance of the screen; an empty AddressID means no
     * address is chosen, and onCreate resets it to empty on each creation.
     */
    static int userId;
    static String AddressID = "";

    /**
     * Filled by update_address_value from the chosen Contact; odate holds the day the address was
     * set, in dd-MMM-yyyy form.
     */
    public static String cname, cphone, caddress, dcity, pincode, odate;
    AppCompatTextView delivery_name, delivery_addr, delivery_mobile, chng_addrs;
    Button coupon_apply, place_order;
    String checkcouponcoded, getcouponcode;
    LinearLayout coupon_layout;
    /**
     * Holds "nocoupon" until a coupon name matches, then the server code of that coupon; every
     * rejection or request failure puts "nocoupon" back, and the value is sent to Checkout2 as
     * "couponcode".
     */
    String coponcode1 = "nocoupon";


    String  coponnaame,couponname, coponcodesave, coponcode, coupon_txt, temp;
    /**
     * coupo is scratch space for each coupon while parsing, and coupo1 is the discount actually
     * applied and sent on as "totaldiscount".
     */
    Double deliverycharge = 0.0, coupo = 0.0, coupo1 = 0.0;

    ArrayList<Double> couponamountfivehundred, couponamounthundred;
    ArrayList<String> hunderedname, productidarray, fivehunderedname;
    ArrayList<Double> couponamount;
    /**
     * couponarray (names), couponcode_array (codes), couponamount (amounts) and productidarray
     * share one index per coupon, because parse_coupon appends to all four together.
     */
    ArrayList<String> couponarray, couponcode_array;
    String productid, delivery_charges, json_productid;
    ProgressDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout1);

        Toolbar toolbars = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbars);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        progressBar = (ProgressBar) findViewById(R.id.prgLoading1);

        coupon_layout = (LinearLayout) findViewById(R.id.coupon_layout);

        chng_addrs = (AppCompatTextView) findViewById(R.id.chng_addrs);
        delivery_name = (AppCompatTextView) findViewById(R.id.delivery_name);
        delivery_addr = (AppCompatTextView) findViewById(R.id.delivery_addr);
        delivery_mobile = (AppCompatTextView) findViewById(R.id.delivery_mobile);

        coupontext = (EditText) findViewById(R.id.coupontxt);
        Total_amount = (TextView) findViewById(R.id.totalamount);
        coupon_discount = (TextView) findViewById(R.id.coupondisamount);
        delivery = (TextView) findViewById(R.id.homedeliveryamount);
        total_payable = (TextView) findViewById(R.id.totlapayamount);
        couponcode = (TextView) findViewById(R.id.couponcode);

        coupon_apply = (Button) findViewById(R.id.couponsubmit);
        coupon_apply.setOnClickListener(this);
        progressBar2 = (ProgressBar) findViewById(R.id.g_progress);
        place_order = (Button) findViewById(R.id.placeorder);
        place_order.setOnClickListener(this);

        couponamountfivehundred = new ArrayList<Double>();
        couponamounthundred = new ArrayList<Double>();
        hunderedname = new ArrayList<String>();
        fivehunderedname = new ArrayList<String>();

        // Falls back to 0 when the caller passed no "Totalpay" extra.
        Total = getIntent().getDoubleExtra("Totalpay", 0);
        productid = getIntent().getStringExtra("id");

        Total_amount.setText((String.valueOf("\u20B9"+ IndianRupeeFormat.format(Total))));
        coupon_discount.setText("\u20B90");

        // A non-negative total takes the delivery charge kept by SplashActivity; otherwise
        // deliverycharge stays 0.0. For example, a total of 450 with a charge of 40 gives a
        // payable of 490.
        if (Total >= 0.0) {
            deliverycharge =  SplashActivity.delivery_charges;
            delivery.setText((String.valueOf("\u20B9"+ IndianRupeeFormat.format(deliverycharge))));
        } else {
            delivery.setText((String.valueOf("\u20B9"+ IndianRupeeFormat.format(deliverycharge))));
        }
        payable = Total + deliverycharge;
        total_payable.setText((String.valueOf("\u20B9"+ IndianRupeeFormat.format(payable))));
        chng_addrs.setOnClickListener(this);
        userId = AppData.getShard_User_Id(this);
        // Cleared before the address request is sent, so placing an order stays blocked until an
        // address arrives or one is picked.
        AddressID = "";
        getLastAddress();

        parse_coupon();

    }


    private void getLastAddress() {
        HashMap<String, String> mAPIParameters = new HashMap<>();
        mAPIParameters.put(Api.LASTCOMMUNICATION, "1");
        mAPIParameters.put(Api.ACTION, "2");
        mAPIParameters.put(Api.LOGINUSERID, String.valueOf(userId));

        String url = Constant.AddressListAPI;
        try {
            // If building the URL with the parameters throws, the request goes to the bare base
            // URL.
            url = AppData.ConstructUrl(url, mAPIParameters);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // The address is parsed only when the response has exactly one top-level key, and
                // the first parsed contact is used; any other shape, or a network error, leaves an
                // "add address" prompt instead.
                if (response.length() == 1) {
                    Addrlistitem = AddressParser.parseAddressParser(response);
                    update_address_value(Addrlistitem.get(0));
                } else {
                    chng_addrs.setText("+ Add address");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                chng_addrs.setText("+ Add address");
            }
        }) {
            @Override
            public Priority getPriority() {
                return Priority.HIGH;
            }
        };
        AppData.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Copies the contact into the static fields and the on-screen labels, and saves the address,
     * name and mobile through AppData. It runs both for the loaded last address and for one
     * returned from the address screen.
     */
    private void update_address_value(Contact p) {
        AddressID = String.valueOf(p.getID());
        cname = String.valueOf(p.getName());
        caddress = String.valueOf(p.getaddress());
        AppData.save_address(Checkout1.this, caddress);
        cphone = String.valueOf(p.getPhoneNumber());
        dcity = String.valueOf(p.get_city());
        pincode = String.valueOf(p.get_zip());

        // order date

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        odate = df.format(c.getTime());
        delivery_name.setText(p.getName());
        AppData.save_address_Name(getApplicationContext(), String.valueOf(p.getName()));
        delivery_mobile.setText(p.getPhoneNumber());

        AppData.save_address_mobile(getApplicationContext(), String.valueOf(p.getPhoneNumber()));
        delivery_addr.setText(p.getaddress());
        AppData.save_address_fuladress(getApplicationContext(), String.valueOf(p.getaddress()));

    }

    /**
     * Reads the whole couponjson.json asset into a UTF-8 string, using available() as the buffer
     * size, and returns null if the read fails.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("couponjson.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.chng_addrs:
                // The request code 22 must match the case handled in onActivityResult.
                startActivityForResult(new Intent(Checkout1.this, AddressViewActivity.class), 22);
                break;


            case R.id.placeorder:


                // Without an address id the order cannot proceed, and only a toast is shown.
                if (AddressID.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "select the Address", Toast.LENGTH_LONG).show();

                } else {

                    Intent check2 = new Intent(getApplicationContext(), Checkout2.class);
                    check2.putExtra("totalamount", payable);

                    check2.putExtra("totaldiscount", coupo1);
                    Log.e("copon", String.valueOf(coupo1));
                    check2.putExtra("couponcode", coponcode1);
                    check2.putExtra("deliverycharge", deliverycharge);

                    startActivity(check2);
                }

                break;


            case R.id.couponsubmit:

                boolean codevalid = false;

                // split coupons into 100-value ones and the rest
                for (int i = 0; i < couponamount.size(); i++) {

                    if (couponamount.get(i) == 100.0) {

                        couponamounthundred.add(couponamount.get(i));
                        hunderedname.add(couponarray.get(i));

                    } else {
                        couponamountfivehundred.add(couponamount.get(i));
                        fivehunderedname.add(couponarray.get(i));
                    }

                }

                coupon_txt = coupontext.getText().toString();
                // An empty entry only shows a prompt; the code below still runs, and no coupon
                // name matches an empty string.
                if (coupon_txt.equalsIgnoreCase("")) {

                    Toast.makeText(getApplicationContext(), "Enter the coupon", Toast.LENGTH_LONG).show();
                }


                // The discount label reads exactly "₹0" until checkcode sets it, so any other text
                // means a coupon was already applied and name matching is skipped.
                if (!coupon_discount.getText().toString().equalsIgnoreCase("\u20B90"))
                {
                    Toast.makeText(getApplicationContext(), "Coupon Already Applied", Toast.LENGTH_LONG).show();
                }

                else {

                    // Names are compared without regard to case, and the loop does not stop at a
                    // match, so if two coupons share a name the later one's code is kept.
                    for (int j = 0; j < couponarray.size(); j++) {

                        if (coupon_txt.equalsIgnoreCase(couponarray.get(j))) {
                            coponcode1 = couponcode_array.get(j);
                            coponnaame=couponarray.get(j);
                            codevalid = true;
                        }

                    }
                }

                // A matched name is not yet applied; Check asks the server first and, on success,
                // calls checkcode.
                if (codevalid){
                    Check();
                }


                else {
                    Toast.makeText(getApplicationContext(), "Enter the Valied Coupon", Toast.LENGTH_LONG).show();
                }
                break;

        }
    }

    /**
     * Finds the entered name again to take its amount. It applies the discount only when Total is
     * at least 500: a total of 800 with a delivery charge of 40 and a coupon of 100 gives a
     * payable of 740 and a shown discount of -₹100. Below 500, coupo1 and coponcode1 are reset, so
     * nothing reaches Checkout2.
     */
    private void checkcode() {

        boolean codevaied = false;
        for (int i = 0; i < couponarray.size(); i++) {

            if (coupon_txt.equalsIgnoreCase(couponarray.get(i))) {
                coponcode1 = couponcode_array.get(i);

                Log.e("cop", String.valueOf(coponcode1));
                coupo1 = couponamount.get(i);
                codevaied = true;
            }

        }
        if (codevaied) {

            if (Total >= 500.0) {

                coupon_discount.setText((String.valueOf("-\u20B9" + IndianRupeeFormat.format(coupo1))));

                payable = (Total + deliverycharge) - coupo1;
                total_payable.setText((String.valueOf("\u20B9" + IndianRupeeFormat.format(payable))));
                Toast.makeText(getApplicationContext(), "Coupon Applied", Toast.LENGTH_SHORT).show();
                // Only the input box is cleared; coupon_txt keeps the applied name.
                coupontext.setText("");
            } else {
                coupo1 = 0.0;
                coponcode1 = "nocoupon";
                Toast.makeText(getApplicationContext(), "Purches more then 500 to apply a coupon", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Enter the valied coupon", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Ends this screen; the superclass call then runs the default back handling.
        finish();
        super.onBackPressed();

    }

    /**
     * Shows a dialog that cannot be dismissed, then asks the server whether coupon code coponcode1
     * is valid for this user. A "valid" value of "true", in any case, leads to checkcode; any
     * other value resets the code and reports it as used. A network error resets the code and just
     * hides the dialog.
     */
    private void Check() {

        dialog =new ProgressDialog(Checkout1.this);
        dialog.setCancelable(false);
        dialog.setMessage("Applying Coupon..");
        dialog.show();

        HashMap<String, String> mAPIParameters = new HashMap<>();
        mAPIParameters.put("ccode", coponcode1);
        mAPIParameters.put("user_id", String.valueOf(AppData.getShard_User_Id(this)));


        String url = "http://shop-api.example/admin/api-new/v1/apply_coupon";
        try {
            url = AppData.ConstructUrl(url, mAPIParameters);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                if (response != null) {
                    try {
                        // The answer is expected under response.valid, and a parse error is only
                        // logged.
                        JSONObject json = response.getJSONObject("response");
                        coponcodesave = json.getString("valid");



                    } catch (JSONException e) {

                        e.printStackTrace();
                    }

                    dialog.hide();
                    if ("true".equalsIgnoreCase(coponcodesave)) {
                        checkcode();
                    } else {
                        coponcode1 = "nocoupon";
                        Toast.makeText(getApplicationContext(), "Already used", Toast.LENGTH_LONG).show();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                coponcode1 = "nocoupon";
                dialog.hide();
            }
        });

        // A 30-second timeout with zero retries means the coupon check is attempted once.
        mJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppData.getInstance().addToRequestQueue(mJsonObjectRequest);

    }

    /**
     * Creates fresh, empty parallel lists right away, so the coupon handler never finds them null,
     * then fills them when the coupon list arrives. A failed request leaves them empty, so every
     * entered coupon is then rejected. A malformed element stops the loop, and coupons read before
     * it are kept.
     */
    private void parse_coupon() {

        couponarray = new ArrayList<String>();
        productidarray = new ArrayList<String>();
        couponcode_array = new ArrayList<String>();
        couponamount = new ArrayList<Double>();


        String url = "http://shop-api.example/admin/api-new/v1/all_coupons";

        JsonObjectRequest Jobreq = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    JSONObject jsobj = response.getJSONObject("response");
                    JSONArray jsonArray = jsobj.getJSONArray("coupons");

                    for (int k = 0; k < jsonArray.length(); k++) {
                        JSONObject js = jsonArray.getJSONObject(k);
                        // Reset on each pass so a key missing from this coupon does not carry over
                        // the previous coupon's value; the null or 0.0 is still appended, which
                        // keeps the four lists aligned.
                        json_productid = couponname = coponcode = null;
                        coupo = 0.0;

                        if (Utils.contains(js, "products")) {
                            json_productid = js.getString("products");
                        }

                        if (Utils.contains(js, "cname")) {
                            couponname = js.getString("cname");
                        }

                        if (Utils.contains(js, "tamount")) {
                            coupo = js.getDouble("tamount");
                        }

                        if (Utils.contains(js, "ccode")) {
                            coponcode = js.getString("ccode");
                        }



                        productidarray.add(json_productid);
                        couponarray.add(couponname);
                        couponamount.add(coupo);
                        couponcode_array.add(coponcode);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Priority getPriority() {
                return Priority.HIGH;
            }
        };
        AppData.getInstance().addToRequestQueue(Jobreq);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results and results with no data; for request 22 the chosen Contact is
        // read from the "VAL" extra.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 22:
                    Contact Pojo = (Contact) data.getSerializableExtra("VAL");
                    update_address_value(Pojo);
                    break;
            }

        }
    }
}
