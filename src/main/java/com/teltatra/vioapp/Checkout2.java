/*
 * The checkout screen reads the cart rows from the local database and works out per-item and order
 * totals. When the user confirms, it sends the order to the shop's web API, then opens either a
 * success page or a payment web view. getDataFromDatabase runs once after onCreate and fills the
 * parallel prod* lists and the static totals that OrderItem reads later, so confirming relies on
 * that load having run. OrderItem sends one add_order_items request per cart row and counts the
 * successful replies in itemsLeft. The add_order request goes out only when that count reaches
 * zero, or at once for an empty cart. Amounts, discount and delivery charge arrive as intent
 * extras, and customer details are read from static fields of Checkout1.
 */
package com.teltatra.vioapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.teltatra.vioapp.AppAdapter.CartViewAdapter;
import com.teltatra.vioapp.DB.DBHelper;
import com.teltatra.vioapp.Pojo.CartProduct;
import com.teltatra.vioapp.Pojo.Contact;
import com.teltatra.vioapp.Variables.AppData;
import com.teltatra.vioapp.Variables.Constant;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class Checkout2 extends AppCompatActivity implements View.OnClickListener, MyInterface {

    /**
     * Uses this activity as its context; it both reads the cart and, after a cash order, empties
     * it.
     */
    DBHelper dbhelper = new DBHelper(this);
    Button payment;
    public boolean delivery_applicable;
    TextView total;
    private CartViewAdapter cartAdapter;
    ProgressDialog dialog;
    private List<CartProduct> listitem;
    private List<Contact> Addrlistitem;
    private RecyclerView rv;
    NestedScrollView scroll;
    Random rand;
    int n;
    String invoice;
    /**
     * These running totals are rebuilt by each getDataFromDatabase call. Total_price sums price
     * times quantity, Total_discount sums the per-row percentage discounts, and Total_discount1
     * adds the intent's extra discount to that sum. Total_discount2 holds only the current row's
     * discount.
     */
    double Total_price, Total_discount1, Total_discount, Grand_total, Total_discount2;
    static int userId;
    /**
     * Static, so these values are shared by every instance of the screen and outlive it; OrderList
     * and GrandTotal are rewritten on each load.
     */
    static ArrayList<ArrayList<Object>> data;
    static String OrderList, GrandTotal;
    /**
     * Parallel lists: index i of prodId, prodName, prodQuantity, prodDiscount, prodPrice and
     * prodSize all describe cart row i, and OrderItem reads them by that same index. prodTotal and
     * prodGrandTotal get one entry per load, not one per row.
     */
    private List<String> prodId = new ArrayList<>();
    private List<String> prodName = new ArrayList<>();
    private List<String> prodQuantity = new ArrayList<>();
    private List<String> prodDiscount = new ArrayList<>();
    private List<String> prodPrice = new ArrayList<>();
    private List<String> prodTotal = new ArrayList<>();
    private List<String> prodGrandTotal = new ArrayList<>();
    private List<String> prodSize = new ArrayList<>();
    AppCompatTextView chng_addrs, delivery_name, delivery_addr, delivery_mobile;
    static String AddressID = "";

    static ArrayList<Integer> Menu_ID = new ArrayList<>();
    static ArrayList<String> Menu_name = new ArrayList<>();
    static ArrayList<Integer> Quantity = new ArrayList<>();
    /**
     * Cleared by clearData before each load, so index i matches row i of data inside the loop.
     */
    static ArrayList<Double> Sub_total_price = new ArrayList<>();
    static ArrayList<Double> Sub_total_discount = new ArrayList<>();
    String Totaldiscount1;
    /**
     * totalpay, Totaldiscount and deliverypay come from intent extras and default to 0 when
     * absent; productGrandTotal is Grand_total plus deliverypay.
     */
    private double totalpay, deliverypay, final_delivery_charge, Totaldiscount, productGrandTotal;
    RadioButton ccavenue, paytm, cash;
    String couponcode = "";
    /**
     * Counts item requests still waiting for a success reply; when it reaches zero, orderRequest
     * is queued.
     */
    private int itemsLeft;
    private JsonObjectRequest orderRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        payment = (Button) findViewById(R.id.confirmorder);
        total = (TextView) findViewById(R.id.place_total);
        // Missing double extras default to 0, while couponcode gets no default.
        totalpay = getIntent().getDoubleExtra("totalamount", 0);
        Totaldiscount = getIntent().getDoubleExtra("totaldiscount", 0);
        Log.e("testdis", String.valueOf(Totaldiscount));
        deliverypay = getIntent().getDoubleExtra("deliverycharge", 0);
        couponcode = getIntent().getStringExtra("couponcode");
        // Shows the amount passed in, not the locally computed total, prefixed with the rupee
        // sign.
        total.setText(String.valueOf("\u20B9 " + com.teltatra.vioapp.extra.Utils.IndianRupeeFormat.format(totalpay)));

        payment.setOnClickListener(this);
        RadioGroup payment_Grp = (RadioGroup) findViewById(R.id.paygroup);
        ccavenue = (RadioButton) findViewById(R.id.ccavenue);
        paytm = (RadioButton) findViewById(R.id.paytm);
        cash = (RadioButton) findViewById(R.id.cashondelivery);
        // Each of these three listeners checks its own button and clears the other two, so at most
        // one payment method is checked when confirm is tapped.
        paytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ccavenue.setChecked(false);
                paytm.setChecked(true);
                cash.setChecked(false);
            }
        });

        cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ccavenue.setChecked(false);
                paytm.setChecked(false);
                cash.setChecked(true);
            }
        });
        ccavenue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ccavenue.setChecked(true);
                paytm.setChecked(false);
                cash.setChecked(false);
            }
        });
        userId = AppData.getShard_User_Id(this);
        // The task's onPostExecute loads the cart on the main thread only after onCreate returns,
        // so delivery_applicable below is already set when the load runs.
        new getDataTask().execute();
        delivery_applicable = getIntent().getBooleanExtra("delivery", false);
    }


    @Override
    public void onBackPressed() {
        // The activity is finished, then the default back handling runs as well.
        finish();
        super.onBackPressed();
    }

    /**
     * Does no background work; its only effect is to defer getDataFromDatabase to onPostExecute.
     */
    public class getDataTask extends AsyncTask<Void, Void, Void> {
        getDataTask() {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // on the main thread, so a tap on confirm never reads the lists half filled
            getDataFromDatabase();
        }
    }

    public void getDataFromDatabase() {
        // Totals and OrderList restart empty on every call, and clearData empties the static
        // per-row lists before the cart is reloaded.
        Total_price = Total_discount = Grand_total = 0;
        OrderList = "";
        clearData();
        data = dbhelper.getAllData();
        // Each row is read by position: 0 id, 1 name, 2 quantity, 3 unit price, 4 discount
        // percent, 6 size. A non-numeric price, quantity or discount makes the parse calls throw.
        for (int i = 0; i < data.size(); i++) {
            ArrayList<Object> row = data.get(i);
            // Example: a price of 50 and a quantity of 3 give a subtotal of 150.
            Sub_total_price.add(Double.parseDouble(row.get(3).toString()) * Integer.parseInt(row.get(2).toString()));
            Total_price = Total_price + Sub_total_price.get(i);
            Log.e("total_sub", String.valueOf(Total_price));
            Sub_total_discount.add(Double.parseDouble(row.get(4).toString()));
            // A 10 percent row discount on that 150 subtotal gives 15; the float literal is
            // widened, so the division is done in double.
            Total_discount2 = Sub_total_price.get(i) * (Sub_total_discount.get(i) / 100.0f);
            Total_discount = Total_discount + (Sub_total_price.get(i) * (Sub_total_discount.get(i) / 100.0f));
            // Adds the intent's extra discount to the running row discount; after the last row it
            // holds the whole discount, e.g. 15 plus an extra 5 gives 20.
            Total_discount1 = Total_discount + Totaldiscount;
            Log.e("totaldiscount", String.valueOf(Total_discount));
            Log.e("total_dis", String.valueOf(Total_discount1));
            String pan = row.get(1).toString();
            String sPan = row.get(2).toString(); //quantity
            prodId.add(row.get(0).toString());
            prodName.add(row.get(1).toString());
            prodQuantity.add(row.get(2).toString());
            prodDiscount.add(String.valueOf(Total_discount2));
            prodPrice.add(row.get(3).toString());
            prodSize.add(row.get(6).toString());
            // Appends a line like "3 Soap Total :150.0 Discount :10.0% ," for each row.
            OrderList += sPan + " " + pan + " Total :" + Sub_total_price.get(i) + " Discount :" + Sub_total_discount.get(i) + "% ";
            OrderList += ",\n";

        }
        // With the example, 150 minus 20 leaves a grand total of 130.
        Grand_total = Total_price - Total_discount1;
        Log.e("grand", String.valueOf(Grand_total));
        // SplashActivity's delivery charge applies when the grand total is at or below its
        // delivery_maxorder threshold. The result appears only in the OrderList text; the totals
        // add deliverypay from the intent.
        if (Grand_total <= SplashActivity.delivery_maxorder) {
            final_delivery_charge = SplashActivity.delivery_charges;
        } else {
            final_delivery_charge = 0;
        }
        // 130 plus a delivery charge of 40 gives 170. These single values are what the add_order
        // request sends as pta and gtotal.
        productGrandTotal = Grand_total + deliverypay;
        prodTotal.add(String.valueOf(Grand_total));
        prodGrandTotal.add(String.valueOf(productGrandTotal));
        // An empty cart leaves OrderList empty, so the no_order string is shown in its place.
        if (OrderList.equalsIgnoreCase("")) {
            OrderList += getString(R.string.no_order);
        }
        OrderList += "\nDelivery Charges Extra :" + final_delivery_charge;
        OrderList += "\nOrder Total   : " + Total_price + " \nDiscount Total: " + Total_discount1 + " \nGrand Total     : " + (Total_price - Total_discount1 + deliverypay);
        GrandTotal = String.valueOf(Total_price - Total_discount1 + deliverypay);

        Log.e("totalpay", "topalprice" + String.valueOf(Total_price) + "topal" + String.valueOf(Total_discount1) + "topalpr" + String.valueOf(deliverypay));

    }

    /**
     * Empties the static per-row lists so the loop's Sub_total_price.get(i) reads the entry it has
     * just added.
     */
    private void clearData() {
        Menu_ID.clear();
        Menu_name.clear();
        Quantity.clear();
        Sub_total_price.clear();
        Sub_total_discount.clear();
    }

    /**
     * Declared by MyInterface; it does nothing in this activity.
     */
    @Override
    public void foo() {

    }

    @Override
    public void onClick(View v) {
        // Starts the order for whichever method is checked and warns when none is; because the
        // radio listeners keep at most one checked, OrderItem runs once per tap.
        if (v.getId() == R.id.confirmorder) {
            if (cash.isChecked()) {
                OrderItem();
            }
            if (ccavenue.isChecked()) {
                OrderItem();
            }
            if (paytm.isChecked()) {
                OrderItem();
            }
            if (!cash.isChecked() && !ccavenue.isChecked() && !paytm.isChecked()) {
                Toast.makeText(getApplicationContext(), "Select Payment Method", Toast.LENGTH_LONG).show();
            }

        }

    }

    private void OrderItem() {
        // The user cannot cancel the dialog; only an error reply or the add_order reply hides it.
        dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage("Checking Payment..");
        dialog.show();

        rand = new SecureRandom();
        // nextInt(40000000) yields 0 to 39999999, so n lies between 10000000 and 49999999 and the
        // invoice is "BB" plus eight digits, e.g. BB23456789. Every item request and the order
        // share this invoice.
        n = rand.nextInt(40000000) + 10000000;
        invoice = "BB" + n;
        // Set before any request is queued; with an empty cart it is 0, and the order is posted
        // directly further down.
        itemsLeft = prodName.size();
        for (int i = 0; i < prodName.size(); i++) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("invoice_no", invoice);
            params.put("pid", prodId.get(i));
            params.put("pname", prodName.get(i));
            params.put("pdetails", "Product");
            params.put("price", prodPrice.get(i));
            params.put("qty", prodQuantity.get(i));
            params.put("qtytype", "QTY/GM/KM");
            params.put("dcharge", String.valueOf(deliverypay));
            params.put("discount", prodDiscount.get(i));

            String Link = "http://shop.example/admin/api-new/v1/add_order_items";
            // ConstructUrl builds the request URL from params; if it throws, the bare endpoint is
            // used without them.
            try {
                Link = AppData.ConstructUrl("http://shop.example/admin/api-new/v1/add_order_items", params);
                Log.e("logion", Link);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The same params are also sent as the JSON body.
            JsonObjectRequest obreq = new JsonObjectRequest(Request.Method.GET, Link , new JSONObject(params), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // the order itself is posted once all its items are stored
                    if (--itemsLeft == 0) {
                        AppData.getInstance().addToRequestQueue(orderRequest);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError response) {
                    // A failed item only hides the dialog; itemsLeft then never reaches zero, so
                    // the order request is not sent for this tap.
                    dialog.hide();
                }
            });
            // 30 second timeout with no retries, so a slow item request is never repeated.
            obreq.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            AppData.getInstance().addToRequestQueue(obreq);
        }


        HashMap<String, String> params = new HashMap<String, String>();
        params.put("invoice_no", invoice);
        params.put("cid", String.valueOf(AppData.getShard_User_Id(this)));
        params.put("cname", Checkout1.cname);
        params.put("daddress", Checkout1.caddress);
        params.put("cphone", Checkout1.cphone);
        params.put("dcity", Checkout1.dcity);
        params.put("pincode", Checkout1.pincode);
        params.put("odate", Checkout1.odate);
        params.put("ostatus", "Pending");
        // pta and gtotal are joined from the one-entry lists filled by getDataFromDatabase.
        params.put("pta", AppData.JointStringVar(prodTotal));
        params.put("dcharge", String.valueOf(deliverypay));
        params.put("gtotal", AppData.JointStringVar(prodGrandTotal));
        params.put("discount", String.valueOf(Total_discount1));
        // The coupon is sent only when the intent's code is not "nocoupon" in any letter case.
        if (!couponcode.equalsIgnoreCase("nocoupon")) {
            params.put("ccode", couponcode);
        }
        String Link2 = "https://shop.example/admin/api-new/v1/add_order";
        try {
            Link2 = AppData.ConstructUrl("https://shop.example/admin/api-new/v1/add_order", params);
            Log.e("log", invoice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike the item requests, this one sends an empty JSON body, so its data travels only in
        // the URL.
        JsonObjectRequest obreq = new JsonObjectRequest(Request.Method.GET, Link2, new JSONObject(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse( JSONObject response) {
                if (response != null) {
                    dialog.hide();


                    // Cash orders finish here: the cart table is emptied, the counter is reset,
                    // and the success page starts in a new task that replaces this one, so back
                    // cannot return to checkout.
                    if (cash.isChecked()) {

                        Intent intent = new Intent(getApplicationContext(), SuccessPageActivity.class);
                        dbhelper.deleteAllData();
                        Constant.counter = 0;
                        intent.putExtra("transStatus", "Success");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                    } else if (ccavenue.isChecked()) {
                        // WebViewActivity empties the cart once the payment succeeds
                        payment_process();

                    } else if (paytm.isChecked()) {
                        payment_process();
                    }
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError response) {
                dialog.hide();
            }
        });
        obreq.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Stored so that the last item reply can queue it. With Volley's default main-thread
        // delivery, no item reply can reach this field before the assignment.
        orderRequest = obreq;
        // Only the empty-cart case posts here; otherwise the item listener posts the order.
        if (itemsLeft == 0) {
            AppData.getInstance().addToRequestQueue(obreq);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity's window.
        if (dialog != null) {
            dialog.dismiss();

            dialog = null;
        }

    }

    private void payment_process() {
        // The guard requires all three local values to be non-empty before the payment page is
        // launched.
        String accessCode = "YOUR_ACCESS_CODE", merchantId = "YOUR_MERCHANT_ID", currency = "INR";
        if (!accessCode.equals("") && !merchantId.equals("") && !currency.equals("")) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("access_code", "YOUR_ACCESS_CODE");
            intent.putExtra("merchant_id", "YOUR_MERCHANT_ID");
            // The invoice shared with the stored order becomes the payment's order id, and the
            // amount is the totalpay extra, not the computed GrandTotal.
            intent.putExtra("order_id", invoice);
            intent.putExtra("currency", "INR");
            intent.putExtra("amount", String.valueOf(totalpay));
            intent.putExtra("billing_name", Checkout1.cname);
            intent.putExtra("billing_address", Checkout1.caddress);
            intent.putExtra("billing_city", Checkout1.dcity);
            intent.putExtra("billing_zip", Checkout1.pincode);
            intent.putExtra("billing_tel", Checkout1.cphone);
            intent.putExtra("billing_state", "Tamilnadu");
            intent.putExtra("billing_country", "India");
            intent.putExtra("redirect_url", "https://shop.example/admin/payment/ccavResponseHandler.php");
            intent.putExtra("cancel_url", "https://shop.example/admin/payment/ccavResponseHandler.php");
            intent.putExtra("rsa_key_url", "https://shop.example/admin/payment/GetRSA.php");
            startActivity(intent);

        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled; it finishes the screen, and the item is then
        // also passed to the default handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
