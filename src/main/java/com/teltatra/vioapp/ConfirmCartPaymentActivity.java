/*
 * Shows the cart rows stored in the local database with a delivery address and, once cash on
 * delivery is ticked, places the order on the server. onCreate asks the server for the user's last
 * address and loads the cart through getDataTask, whose getDataFromDatabase fills the adapter list
 * and parallel per-product lists and works out totals and the delivery charge. An address, from
 * that request or from AddressViewActivity, goes through update_address_value, which sets the
 * customer fields and the AddressID that OrderItem needs. OrderItem sends one add_order_items
 * request per product, sends add_order once every item request has answered (or at once if there
 * are none), then opens the success page or starts payment_process.
 */
package com.teltatra.vioapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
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
import com.teltatra.vioapp.extra.Api;
import com.teltatra.vioapp.extra.T;
import com.teltatra.vioapp.json.AddressParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class ConfirmCartPaymentActivity extends AppCompatActivity implements View.OnClickListener, MyInterface {

    /**
     * Source of the cart rows read in getDataFromDatabase and deleted after a cash-on-delivery
     * order; closed in onBackPressed.
     */
    DBHelper dbhelper = new DBHelper(this);
    AppCompatTextView payment, chng_addrs;
    AppCompatCheckBox cashOnDelivery;
    String invoice;
    ProgressDialog dialog;
    AppCompatTextView delivery_name, delivery_addr, delivery_mobile;
    NestedScrollView scroll;
    int orderNumber;
    /**
     * Read from the "delivery" intent extra, default false; it decides only the per-item dcharge
     * sent in OrderItem.
     */
    public boolean delivery_applicable;
    /**
     * Static, so shared by every instance of this activity; clearData empties these at the start
     * of each getDataFromDatabase, and Sub_total_price and Sub_total_discount are then indexed in
     * step with the rows of data.
     */
    static ArrayList<Integer> Menu_ID = new ArrayList<>();
    static ArrayList<String> Menu_name = new ArrayList<>();
    static ArrayList<Integer> Quantity = new ArrayList<>();
    static ArrayList<Double> Sub_total_price = new ArrayList<>();
    static ArrayList<Double> Sub_total_discount = new ArrayList<>();
    double Total_price, Total_discount, Grand_total;
    /**
     * The rows last returned by dbhelper.getAllData; columns are read by position: 0 id, 1 name, 2
     * quantity, 3 price, 4 discount percent, 5 image, 6 size.
     */
    static ArrayList<ArrayList<Object>> data;
    /**
     * OrderList is a readable summary of the cart; GrandTotal is the final amount as text, passed
     * as "amount" to the payment screen.
     */
    static String OrderList, GrandTotal;
    private String odate, cname, caddress, cphone, dcity, pincode;
    private double productGrandTotal = 0.0;
    /**
     * Empty means no address is chosen yet and OrderItem refuses to order; being static, it keeps
     * its value across instances of this activity.
     */
    static String AddressID = "";
    /**
     * Parallel lists where entry i describes the same cart row, read by index in OrderItem;
     * prodTotal and prodGrandTotal gain one entry per getDataFromDatabase call.
     */
    private List<String> prodId = new ArrayList<>();
    private List<String> prodName = new ArrayList<>();
    private List<String> prodQuantity = new ArrayList<>();
    private List<String> prodDiscount = new ArrayList<>();
    private List<String> prodPrice = new ArrayList<>();
    private List<String> prodTotal = new ArrayList<>();
    private List<String> prodGrandTotal = new ArrayList<>();
    private List<String> prodSize = new ArrayList<>();
    /**
     * Equals SplashActivity.delivery_charges when the discounted total is at or below
     * SplashActivity.delivery_maxorder, otherwise zero.
     */
    private double final_delivery_charge;
    private CartViewAdapter cartAdapter;
    private List<Contact> Addrlistitem;
    private List<CartProduct> listitem;
    static int userId;
    Random rand;
    private RecyclerView rv;
    /**
     * Number of add_order_items requests still waiting for a successful response.
     */
    private int itemsLeft;
    /**
     * The add_order request, kept so the last item response can queue it.
     */
    private JsonObjectRequest orderRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmcart_payment);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        rv = (RecyclerView) findViewById(R.id.recyclerView);
        chng_addrs = (AppCompatTextView) findViewById(R.id.chng_addrs);
        cashOnDelivery = (AppCompatCheckBox) findViewById(R.id.check);
        delivery_name = (AppCompatTextView) findViewById(R.id.delivery_name);
        delivery_addr = (AppCompatTextView) findViewById(R.id.delivery_addr);
        delivery_mobile = (AppCompatTextView) findViewById(R.id.delivery_mobile);
        scroll = (NestedScrollView) findViewById(R.id.scroll);
        payment = (AppCompatTextView) findViewById(R.id.payment);
        payment.setOnClickListener(this);
        chng_addrs.setOnClickListener(this);
        // userId must be set before getLastAddress, which sends it as the login user id.
        userId = AppData.getShard_User_Id(this);
        getLastAddress();
        // Must run before getDataTask starts, because its onPostExecute clears and refills
        // listitem and notifies cartAdapter.
        initializeAdapter();
        new getDataTask().execute();
        delivery_applicable = getIntent().getBooleanExtra("delivery", false);

    }

    /**
     * The adapter shares listitem, so filling that list and calling notifyDataSetChanged is enough
     * to redraw; nested scrolling is off so the list scrolls with the surrounding
     * NestedScrollView.
     */
    private void initializeAdapter() {
        listitem = new ArrayList<CartProduct>();
        cartAdapter = new CartViewAdapter(this, this, listitem);
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(cartAdapter);
        rv.setNestedScrollingEnabled(false);
    }

    @Override
    public void onBackPressed() {
        // The helper is closed here before the activity finishes.
        dbhelper.close();
        delivery_addr.setText(null);
        delivery_addr.setText(null);
        delivery_mobile.setText(null);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.payment:
                // Only cash on delivery can start an order from this button; without the tick the
                // user is only shown a toast.
                if (!cashOnDelivery.isChecked()) {
                    Toast.makeText(getApplicationContext(), "Please select the cash on delivery checkbox", Toast.LENGTH_LONG).show();
                } else if (delivery_name.equals(null) && delivery_addr.equals(null) && delivery_mobile.equals(null)) {
                    Toast.makeText(getApplicationContext(), "Select the address", Toast.LENGTH_LONG).show();
                } else {
                    // OrderItem still checks AddressID and shows "Select Address" when it is
                    // empty.
                    OrderItem();
                }
                break;
            case R.id.chng_addrs:
                Intent i = new Intent(ConfirmCartPaymentActivity.this, AddressViewActivity.class);
                // Request code 22 is the one onActivityResult matches to read the chosen Contact.
                startActivityForResult(i, 22);
                break;
        }
    }

    /**
     * Rebuilds the adapter list and every total from the database rows; for example, price 50.0,
     * quantity 2 and discount 10 give a subtotal of 100.0, a discount of 10.0 and a Grand_total of
     * 90.0.
     */
    public void getDataFromDatabase() {
        listitem.clear();
        Total_price = 0.0;
        Total_discount = 0.0;
        Grand_total = 0.0;
        OrderList = "";
        clearData();
        data = dbhelper.getAllData();
        for (int i = 0; i < data.size(); i++) {
            ArrayList<Object> row = data.get(i);
            // Subtotal is unit price times quantity, e.g. 50.0 * 2 = 100.0.
            Sub_total_price.add(Double.parseDouble(row.get(3).toString()) * Integer.parseInt(row.get(2).toString()));
            Total_price = Total_price + Sub_total_price.get(i);
            Sub_total_discount.add(Double.parseDouble(row.get(4).toString()));
            // The discount column is a percentage of the subtotal: 100.0 * (10 / 100.00) = 10.0.
            Total_discount = Total_discount + Sub_total_price.get(i) * (Sub_total_discount.get(i) / 100.00);
            CartProduct contact = new CartProduct();
            contact.setID(Integer.parseInt(row.get(0).toString()));
            contact.setNAME(row.get(1).toString());
            contact.setResItemCount(Integer.parseInt(row.get(2).toString()));
            contact.setPRICE(Double.parseDouble(row.get(3).toString()));
            contact.setDISCOUNT(Double.parseDouble(row.get(4).toString()));
            contact.setIMAGE(row.get(5).toString());
            listitem.add(contact);
            String name = row.get(1).toString();
            String quantity = row.get(2).toString();
            // These lists are only appended here, never cleared, so OrderItem sends one item
            // request per appended entry.
            prodId.add(row.get(0).toString());
            prodName.add(row.get(1).toString());
            prodQuantity.add(row.get(2).toString());
            prodDiscount.add(String.valueOf(Sub_total_price.get(i) * (Sub_total_discount.get(i) / 100.00)));
            prodPrice.add(row.get(3).toString());
            prodSize.add(row.get(6).toString());
            OrderList += quantity + " " + name + " Total :" + Sub_total_price.get(i) + " Discount :" + Sub_total_discount.get(i) + "% ";
            OrderList += ",\n";
        }
        Grand_total = Total_price - Total_discount;

        // With a threshold of 500, a total of 90.0 is at or below it and pays the delivery charge;
        // a total above it pays none.
        if (Grand_total <= SplashActivity.delivery_maxorder) {
            final_delivery_charge = SplashActivity.delivery_charges;
        } else {
            final_delivery_charge = 0;
        }

        // For the example, 90.0 plus the charge; GrandTotal below holds the same sum as text.
        productGrandTotal = (Grand_total) + final_delivery_charge;

        prodTotal.add(String.valueOf(Grand_total));
        prodGrandTotal.add(String.valueOf(productGrandTotal));

        // With no rows the summary holds the no_order string instead of product lines.
        if (OrderList.equalsIgnoreCase("")) {
            OrderList += getString(R.string.no_order);
        }

        OrderList += "\nDelivery Charges Extra :" + final_delivery_charge;
        OrderList += "\nOrder Total   : " + Total_price + " \nDiscount Total: " + Total_discount + " \nGrand Total     : " + (Total_price - Total_discount + final_delivery_charge);
        GrandTotal = String.valueOf(Total_price - Total_discount + final_delivery_charge);
    }

    private void clearData() {
        Menu_ID.clear();
        Menu_name.clear();
        Quantity.clear();
        Sub_total_price.clear();
        Sub_total_discount.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one without data leaves the current address unchanged.
        if (resultCode == RESULT_OK && null != data) {
            if (requestCode == 22) {
                Contact con = (Contact) data.getSerializableExtra("VAL");
                update_address_value(con);
            }

        }
    }

    /**
     * Places the order in two stages: product rows under a fresh invoice number first, then the
     * order header, which waits for all item responses through itemsLeft.
     */
    private void OrderItem() {
        if (!AddressID.equalsIgnoreCase("")) {
            dialog = new ProgressDialog(this);
            dialog.setCancelable(false);
            dialog.setMessage("Checking Payment..");
            dialog.show();
            rand = new Random();
            // nextInt(40000000) gives 0..39999999, so orderNumber is 10000000..49999999 and the
            // invoice is "ED" followed by eight digits, e.g. "ED10000000".
            orderNumber = rand.nextInt(40000000) + 10000000;
            invoice = "ED" + orderNumber;
            // One count per product; each successful item response decrements it and the one
            // reaching zero queues orderRequest.
            itemsLeft = prodName.size();

            for (int i = 0; i < prodName.size(); i++) {

                final HashMap<String, String> odprms = new HashMap<String, String>();
                odprms.put("invoice_no", invoice);
                odprms.put("pid", prodId.get(i));
                odprms.put("pname", prodName.get(i));
                odprms.put("pdetails", "Product");
                odprms.put("price", prodPrice.get(i));
                odprms.put("qty", prodQuantity.get(i));
                odprms.put("qtytype", "QTY/GM/KM");
                // Each item carries the full delivery charge or 0.0 depending on the intent extra,
                // not the threshold-based final_delivery_charge.
                odprms.put("dcharge", String.valueOf(delivery_applicable ? SplashActivity.delivery_charges : 0.0));
                odprms.put("discount", prodDiscount.get(i));
                String url = "http://shop.example/admin/api-new/v1/add_order_items";
                try {
                    // If building the URL throws, the bare endpoint is requested.
                    url = AppData.ConstructUrl(url, odprms);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final JsonObjectRequest jsonObject = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(odprms), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject res) {
                        // the order itself is posted once all its items are stored
                        if (--itemsLeft == 0) {
                            AppData.getInstance().addToRequestQueue(orderRequest);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // After a failed item the counter can no longer reach zero, so this
                        // attempt never sends add_order; only the progress dialog is hidden.
                        dialog.hide();
                    }
                });
                // Thirty-second timeout and zero retries.
                jsonObject.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                AppData.getInstance().addToRequestQueue(jsonObject);
            }


            HashMap<String, String> prms = new HashMap<String, String>();
            prms.put("invoice_no", invoice);
            prms.put("cid", String.valueOf(AppData.getShard_User_Id(this)));
            prms.put("cname", cname);
            prms.put("daddress", caddress);
            prms.put("cphone", cphone);
            prms.put("dcity", dcity);
            prms.put("pincode", pincode);
            prms.put("odate", odate);
            prms.put("ostatus", "Pending");
            // prodTotal and prodGrandTotal are joined by AppData.JointStringVar into one value
            // each.
            prms.put("pta", AppData.JointStringVar(prodTotal));
            prms.put("dcharge", String.valueOf(final_delivery_charge));
            prms.put("gtotal", AppData.JointStringVar(prodGrandTotal));
            prms.put("discount", String.valueOf(Total_discount));


            String url = "https://shop.example/admin/api-new/v1/add_order";
            try {
                url = AppData.ConstructUrl(url, prms);
            } catch (Exception e) {
                e.printStackTrace();
            }

            final JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // A null response leaves the progress dialog showing.
                            if (response != null) {
                                dialog.hide();
                                if (cashOnDelivery.isChecked()) {
                                    Intent i = new Intent(getApplicationContext(), SuccessPageActivity.class);
                                    // The cart rows and Constant.counter are reset before leaving,
                                    // and the task-clearing flags keep Back from returning to this
                                    // screen.
                                    dbhelper.deleteAllData();
                                    Constant.counter = 0;
                                    i.putExtra("transStatus", "Success");
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(i);
                                } else {
                                    // WebViewActivity empties the cart once the payment succeeds
                                    payment_process();
                                }

                            }

                        }
                    }
                    , new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    dialog.hide();
                }
            }
            );
            jr.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // With Volley's default delivery on the main thread, no item callback can run before
            // this method returns, so orderRequest is set before any item response reads it.
            orderRequest = jr;
            // Only an empty cart reaches here with zero items left, and then the order is sent at
            // once.
            if (itemsLeft == 0) {
                AppData.getInstance().addToRequestQueue(jr);
            }
        } else {
            T.s(ConfirmCartPaymentActivity.this, "Select Address");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving its window once the activity is
        // destroyed.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Opens WebViewActivity with the invoice as order id, GrandTotal as amount and the chosen
     * address as billing details.
     */
    private void payment_process() {
        String accessKey = "YOUR_ACCESS_CODE";
        String merchantId = "YOUR_MERCHANT_ID";
        String currency = "INR";
        // Tests the three local strings, so it depends only on the values assigned just above.
        if (!accessKey.equals("") && !merchantId.equals("") && !currency.equals("")) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("access_code", "YOUR_ACCESS_CODE");
            intent.putExtra("merchant_id", "YOUR_MERCHANT_ID");
            intent.putExtra("order_id", invoice);
            intent.putExtra("currency", "INR");
            intent.putExtra("amount", GrandTotal);
            intent.putExtra("billing_name", cname);
            intent.putExtra("billing_address", caddress);
            intent.putExtra("billing_city", dcity);
            intent.putExtra("billing_zip", pincode);
            intent.putExtra("billing_tel", cphone);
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
        int id = item.getItemId();
        // The toolbar's up arrow takes the same path as the Back key, closing the database helper.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void foo() {
    }

    /**
     * Copies the chosen Contact into the fields OrderItem sends and shows name, phone and address;
     * setting AddressID is what lets OrderItem proceed.
     */
    private void update_address_value(Contact con) {


        AddressID = String.valueOf(con.getID());
        cname = String.valueOf(con.getName());
        caddress = String.valueOf(con.getaddress());
        cphone = String.valueOf(con.getPhoneNumber());
        dcity = String.valueOf(con.get_city());
        pincode = String.valueOf(con.get_zip());
        Calendar c = Calendar.getInstance();
        // The order date is today's date as day, short month name and four-digit year.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        odate = df.format(c.getTime());
        delivery_name.setText(con.getName());
        delivery_mobile.setText(con.getPhoneNumber());
        delivery_addr.setText(con.getaddress());

    }


    /**
     * doInBackground does nothing, so all the cart loading happens in onPostExecute.
     */
    public class getDataTask extends AsyncTask<Void, Void, Void> {

        getDataTask() {
        }

        @Override
        protected Void doInBackground(Void... params) {

            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            // on the main thread, right before the adapter is told, so a layout never sees the list half filled
            getDataFromDatabase();
            cartAdapter.notifyDataSetChanged();
            // Brings the view back to the top after the list grows.
            scroll.smoothScrollTo(0, 0);

        }
    }

    /**
     * Asks the address endpoint for the user's last used address and, if found, selects it as the
     * delivery address.
     */
    private void getLastAddress() {
        HashMap<String, String> params = new HashMap<>();
        params.put(Api.LASTCOMMUNICATION, "1");
        params.put(Api.ACTION, "2");
        params.put(Api.LOGINUSERID, String.valueOf(userId));

        String url = Constant.AddressListAPI;
        try {
            url = AppData.ConstructUrl(url, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // Only a response with exactly one top-level key is parsed, and its first
                        // address is used; any other shape leaves no address and relabels the
                        // link.
                        if (response.length() == 1) {
                            Addrlistitem = AddressParser.parseAddressParser(response);


                            update_address_value(Addrlistitem.get(0));

                        } else {

                            chng_addrs.setText("+ Add address");

                        }

                    }
                }
                , new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request is treated the same as having no saved address.
                chng_addrs.setText("+ Add address");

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
