/*
 * onCreate reads the product id from the intent, appends it to Constant.ProductDetailAPI and
 * starts getDataTask. The task's background step, parseJSONData, fetches the product and parses it
 * into the Menu_* fields; onPostExecute then copies those fields into the views, or shows "Try
 * again later" when Menu_name stayed null. The add-to-cart button is made visible only after a
 * successful load, and its click writes the same fields into the cart table through DBHelper. The
 * cart badge shows the shared Constant.counter, which inputDialog updates and onResume redraws.
 */
package com.teltatra.vioapp;

import android.content.Intent;
import android.database.SQLException;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.teltatra.vioapp.DB.DBHelper;
import com.teltatra.vioapp.Variables.Constant;
import com.teltatra.vioapp.extra.T;
import com.teltatra.vioapp.extra.Utils;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product detail: loads the product named by the "menu_id" extra from products_by_pid and shows
 * its image, name, prices, discount and details. "Add to cart" stores it in the cart table.
 */
public class ActivityMenuDetail extends AppCompatActivity {
    private ImageView menu_image;
    /**
     * notifCount is assigned only in onCreateOptionsMenu, so it can still be null when inputDialog
     * runs.
     */
    private TextView menu_name, menu_price, menu_discount, menu_discount_price, menu_details, notifCount;
    private Button add_cart;
    private ProgressBar progressBar;
    /**
     * These fields are written on the task's background thread and read in onPostExecute and
     * inputDialog. AsyncTask makes the writes from doInBackground visible to onPostExecute.
     */
    private String Menu_name, Menu_description, Menu_image;
    private double Menu_price, Menu_discount, Menu_discountPrice;
    private String Menu_price_txt, Menu_discountPrice_txt;
    private String MenuDetailAPI;
    private String ImageUrl;
    private long MENU_ID, SUB_ID;
    private boolean isOffer;
    private DBHelper dbhelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        menu_image = (ImageView) findViewById(R.id.detail_image);
        menu_name = (TextView) findViewById(R.id.detail_name);
        menu_price = (TextView) findViewById(R.id.detail_price);
        menu_discount = (TextView) findViewById(R.id.detail_discount);
        menu_discount_price = (TextView) findViewById(R.id.detail_discount_price);
        menu_details = (TextView) findViewById(R.id.detail_details);
        add_cart = (Button) findViewById(R.id.detail_add_cart);
        progressBar = (ProgressBar) findViewById(R.id.detail_progress);

        // menu_id comes as a long or as a boxed Long; getLongExtra reads both.
        MENU_ID = getIntent().getLongExtra("menu_id", 0);
        SUB_ID = getIntent().getLongExtra("sub_id", 0);
        isOffer = getIntent().getBooleanExtra("offer", false);
        // The id is appended as its decimal text, so id 42 gives ProductDetailAPI + "42". A
        // missing extra appends "0".
        MenuDetailAPI = Constant.ProductDetailAPI + MENU_ID;
        // ImageUrl is the prefix put before the first file name in the product's pimage array.
        ImageUrl = Constant.AdminNewBaseUrl;

        add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new helper is made on each click. openDataBase then creates the file and the
                // table if they do not exist yet.
                dbhelper = new DBHelper(ActivityMenuDetail.this);
                inputDialog();
            }
        });

        // The load starts in every onCreate, so a recreated activity fetches the product again.
        new getDataTask().execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding the menu reruns onCreateOptionsMenu, so the badge picks up any change to
        // Constant.counter made on the cart screen.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps repeated rebuilds from adding the items twice.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_category, menu);
        MenuItem cartMenuItem = menu.findItem(R.id.cart);
        // With an action view on the item, taps land on that view. That is why the listener below
        // opens the cart here, not onOptionsItemSelected.
        MenuItemCompat.setActionView(cartMenuItem, R.layout.actionbar_badge_layout);
        View v = MenuItemCompat.getActionView(cartMenuItem);
        notifCount = (TextView) v.findViewById(R.id.actionbar_notifcation_textview);
        notifCount.setText(String.valueOf(Constant.counter));
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityMenuDetail.this, CartViewActivity.class));
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.search:
                startActivity(new Intent(ActivityMenuDetail.this, SearchActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on the task's background thread. Reads {"data":[{"Products":{...}}]} as
     * ProductListAdapter2.parseJSONData does; the last element wins. A failed call leaves
     * Menu_name null.
     */
    public void parseJSONData() {
        // A null answer means the request failed. The method returns with Menu_name still null,
        // which onPostExecute reads as failure.
        String result = new HttpHandler().makeServiceCall(MenuDetailAPI);
        if (result == null)
            return;
        try {
            JSONObject jObject = new JSONObject(result);
            JSONArray array = jObject.getJSONArray("data");

            for (int i = 0; i < array.length(); i++) {
                JSONObject obj1 = array.getJSONObject(i).getJSONObject("Products");

                // Two HTML entities are decoded and every '#' is dropped, so "Tom &amp; Jerry #1"
                // becomes "Tom & Jerry 1".
                Menu_name = obj1.getString("pname").replace("&amp;", "&").replace("&#039;", "'").replace("#", "");
                Menu_price = Double.valueOf(obj1.getString("pprice"));
                Menu_price_txt = Utils.IndianRupeeFormat.format(Menu_price);
                Menu_discount = Double.valueOf(Utils.IndianRupeeFormat.format(obj1.getDouble("pdiscount")));

                // The discount is a percentage of the list price.
                Menu_discountPrice = Menu_price - ((Menu_price * Menu_discount) / 100);
                // For pprice 1000 and pdiscount 15 the discounted price is 1000 - 150 = 850, and
                // it is then formatted for display.
                Menu_discountPrice_txt = Utils.IndianRupeeFormat.format(Menu_discountPrice);

                JSONArray jsonArray = obj1.getJSONArray("pimage");
                // Only the first image is used. An empty array leaves Menu_image unchanged.
                if (jsonArray.length() > 0)
                    Menu_image = ImageUrl + jsonArray.get(0);

                // CRLF line breaks are turned into "\n" for the TextView.
                Menu_description = obj1.getString("pdetails").replace("\r\n", "\n");
            }
        } catch (JSONException e) {
            // A JSON error partway through keeps the fields already assigned. If pname was read,
            // the screen still counts the load as a success.
            e.printStackTrace();
        }
    }

    /**
     * Adds the product to the cart once, like ProductListAdapter2's cart task: a row is identified
     * by product id, size and colour (both "" here).
     */
    private void inputDialog() {
        // openDataBase opens the database for writing. Any SQLException goes to the caller.
        try {
            dbhelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        // A product is a duplicate when a row has the same id and empty size and colour.
        if (!dbhelper.isDataExist(MENU_ID, "", "")) {
            // The row starts at quantity 1 and stores the list price with the discount percent,
            // not the discounted price.
            dbhelper.addData(MENU_ID, Menu_name, 1, Menu_price, Menu_discount, Menu_image, "", "");
            // The counter is reset to the number of rows rather than incremented, so it matches
            // the table.
            Constant.counter = dbhelper.getAllData().size();
            if (notifCount != null)
                notifCount.setText(String.valueOf(Constant.counter));
            Toast.makeText(ActivityMenuDetail.this, "Added to Cart", Toast.LENGTH_LONG).show();
        } else {
            T.s(ActivityMenuDetail.this, "Already added to cart");
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread, and only doInBackground runs off it.
     */
    public class getDataTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            parseJSONData();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressBar.setVisibility(View.GONE);
            // Menu_name is the one success signal that parseJSONData leaves behind.
            if (Menu_name == null) {
                T.s(ActivityMenuDetail.this, "Try again later");
                return;
            }
            UrlImageViewHelper.setUrlDrawable(menu_image, Menu_image, R.drawable.loading);
            menu_name.setText(Menu_name);
            menu_discount_price.setText("₹ " + Menu_discountPrice_txt);
            menu_price.setText("₹ " + Menu_price_txt);
            // The list price is struck through next to the discounted price.
            menu_price.setPaintFlags(menu_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // With no discount the discounted price equals the list price, so the struck price and
            // the discount label are hidden.
            if (Menu_discount > 0) {
                menu_discount.setText(" - " + Utils.IndianRupeeFormat.format(Menu_discount) + "% off");
            } else {
                menu_discount.setVisibility(View.GONE);
                menu_price.setVisibility(View.GONE);
            }
            menu_details.setText(Menu_description);
            // The button appears only after a successful load, so inputDialog always has a loaded
            // name and price.
            add_cart.setVisibility(View.VISIBLE);
        }
    }
}
