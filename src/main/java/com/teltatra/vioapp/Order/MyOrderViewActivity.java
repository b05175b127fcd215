/*
 * Shows the order history for the user id stored by AppData in a RecyclerView. onCreate sets up
 * the toolbar and list, then starts the invoice AsyncTask, whose background step builds a GET URL
 * and queues a Volley request. The response listener runs on the main thread: it hides the
 * progress bar, turns each order's items into Product rows in listNews, and binds a MyOrderAdapter
 * to them. The error listener hides the progress bar and shows a toast, and the up button finishes
 * the activity.
 */
package com.teltatra.vioapp.Order;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.teltatra.vioapp.Album;
import com.teltatra.vioapp.AppAdapter.MyOrderAdapter;
import com.teltatra.vioapp.Pojo.Product;
import com.teltatra.vioapp.R;
import com.teltatra.vioapp.Variables.AppData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderViewActivity extends AppCompatActivity implements View.OnClickListener {

    public static ArrayList<Album> display_new_product = new ArrayList<Album>();

    /**
     * These lists are static, so they outlive the activity; display_banner_sub gains one order id
     * per parsed order and is not cleared in this class.
     */
    public static ArrayList<String> display_banner1 = new ArrayList<>();
    public static ArrayList<String> display_banner_sub = new ArrayList<>();


    RecyclerView list;
    ArrayList<Album> stu_List1;
    ArrayList<Album> stu_List12;
    MyOrderAdapter adapter;

    ProgressDialog dialog;
    ProgressBar offerprogres;
    String discountamt,discount,sst_clas,sst_sec;
    private List<String> imageIdList;
    private List<Product> listitem;
    private MyOrderAdapter orderAdapter;
    private ListView lv;
    private LinearLayout no_data,top_layout;
    /**
     * Holds one Product row per order item across all orders; every adapter built here wraps this
     * same list.
     */
    ArrayList<Product> listNews=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder_view);
        list=(RecyclerView)findViewById(R.id.listview);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        stu_List1 = new ArrayList<>();
        stu_List12 = new ArrayList<>();
        listNews=new ArrayList<>();


        offerprogres = (ProgressBar) findViewById(R.id.offerprogress);

        LinearLayoutManager MyLayoutManager = new LinearLayoutManager(this.getApplicationContext());

        list.setLayoutManager(MyLayoutManager);
        list.setNestedScrollingEnabled(false);
        list.setItemAnimator(new DefaultItemAnimator());

        // The task only queues the request, so rows arrive later through the Volley listener
        // rather than when the task finishes.
        new invoice().execute();

    }




    public class invoice extends AsyncTask<Void,Void,Void>{


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The spinner is shown only if it is not already on screen; either Volley listener
            // hides it again.
            if (!(offerprogres.isShown()))
            {
                offerprogres.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Runs off the main thread, but it only builds the URL and queues the request, so it
            // returns almost at once.
            parseJSON_Banner1();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // the request is only queued here: the progress bar hides when its answer arrives


            if (listNews.size() > 0) {

                Log.e("hhhh", "gtfu");
                // listNews is normally still empty here because the response has not arrived; this
                // binds only rows that are already present.
                adapter = new MyOrderAdapter(getApplicationContext(), listNews);
                list.setAdapter(adapter);
            }
        }
    }

    public void parseJSON_Banner1() {

        HashMap<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(AppData.getShard_User_Id(MyOrderViewActivity.this)));

        String url = "http://orders.example/admin/api-new/v1/my_orders";
        try {
            // If building the URL throws, the trace is printed and the bare URL without uid is
            // requested.
            url = AppData.ConstructUrl(url, map);
        }catch (Exception e){e.printStackTrace();}

        Log.e("ADDRESS", url);
        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The spinner is hidden as soon as any response arrives, before parsing starts.
                offerprogres.setVisibility(View.GONE);

                try {
                    // Expects an object data holding an order_details array; a missing key or
                    // wrong type throws JSONException, which leaves rows added so far in listNews.
                    JSONObject enr=jsonObject.getJSONObject("data");
                    JSONArray array=enr.getJSONArray("order_details");

                    // orders are walked from last to first
                    for (int i=array.length()-1; i >= 0;i--) {

                        JSONObject enr1 = array.getJSONObject(i);
                        String id=enr1.getString("id");
                        String inviceno=enr1.getString("invoice_no");
                        String odate=enr1.getString("odate");
                        Log.e("idgh",odate);

                        Product product=new Product();
                        product.setDate(odate);


                        JSONArray array1 = enr1.getJSONArray("order_items");
                        for (int j = 0; j < array1.length(); j++) {
                            display_banner1.clear();
                            JSONObject enr2 = array1.getJSONObject(j);
                            String idpp=enr2.getString("id");
                            String invoice=enr2.getString("invoice_no");
                            String pname=enr2.getString("pname");
                            String prices=enr2.getString("price");
                            String discnt=enr2.getString("dcharge");
                            String discount1=enr2.getString("discount");
                            String qty=enr2.getString("qty");

                            // A non-numeric price, qty or discount throws NumberFormatException,
                            // which is not a JSONException and so escapes this listener.
                            Double price=Double.valueOf(prices);
                            Double value = Double.valueOf(qty);
                            Double discounts=Double.valueOf(discount1);
                            Double value1=price*value;
                            // Row amount is price times qty minus discount: price 250, qty 2,
                            // discount 50 gives 500 - 50 = 450.0, stored as "450.0".
                            Double totalamt=value1-discounts;

                            Log.e("bbbb",String.valueOf(totalamt));
                            discountamt=String.valueOf(totalamt);

                            // the last image of the item is used
                            JSONArray array12=enr2.getJSONArray("pimage");
                            // Stays null when pimage is empty, so the row then gets a null image.
                            String sss = null;
                            for (int k=0;k<array12.length(); k++) {

                                sss=array12.getString(k);
                            }

                            Log.e("pname",pname);

                            Product product1=new Product();
                            product1.setTitle(pname);
                            product1.setDate(odate);
                            product1.setImage(sss);
                            product1.setPrice(String.valueOf(discountamt));
                            product1.setInvoice(invoice);
                            // The item's dcharge value, not its discount field, is what goes into
                            // setDiscount.
                            product1.setDiscount(discnt);
                            listNews.add(product1);

                        }
                        Log.e("gtyuki",String.valueOf(listNews));
                        // A new adapter is bound after every order, so the list is reset once per
                        // order over the growing listNews.
                        adapter=new MyOrderAdapter(MyOrderViewActivity.this.getApplicationContext(),listNews);
                        list.setAdapter(adapter);

                        display_banner_sub.add(id);
                    }





                } catch (JSONException e) {
                    // Only the trace is printed; rows already bound stay on screen.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                offerprogres.setVisibility(View.GONE);
                // The same toast appears for every kind of Volley error.
                Toast.makeText(getApplicationContext(),"Login to view order history", Toast.LENGTH_SHORT).show();
            }
        })
        {
            @Override
            public Priority getPriority() {
                // HIGH priority lets the Volley queue serve this request ahead of normal-priority
                // ones.
                return Priority.HIGH;
            }
        };
        // The request goes onto the shared queue held by the AppData singleton.
        AppData.getInstance().addToRequestQueue(getRequest);
    }



    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id_action = item.getItemId();
        switch (id_action) {
            // The toolbar up arrow closes this activity and returns to the previous screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
