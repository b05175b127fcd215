/*
 * Runs the launch screen. It stores a push notification passed in the launch intent, advances a
 * rotating splash-screen index and prepares the local database. When a network is present, it then
 * runs getDataTask, which fills static lists in ShopNow and SearchActivity and the static delivery
 * settings before opening LandingPage. The task's steps run in a fixed order on a worker thread,
 * and each writes shared static state that later screens read. JSON failures are only printed, so
 * the task still finishes. onPostExecute then chooses between LandingPage and a retry dialog by
 * checking connectivity alone.
 */
package com.teltatra.vioapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.teltatra.vioapp.DB.DBHelper;
import com.teltatra.vioapp.DB.DatabaseNotification;
import com.teltatra.vioapp.Fragments.ShopNow;
import com.teltatra.vioapp.Variables.AppData;
import com.teltatra.vioapp.extra.ConnectionDetector;
import com.teltatra.vioapp.extra.T;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    VideoView view;
    DBHelper dbHelper;
    /**
     * Set from the launch intent's "title" and "message" extras. s_message stays null when only a
     * title is sent, and the notification is still stored with it.
     */
    String s_message;
    String s_title;
    String message, title;
    DatabaseNotification pushDB;
    public static final int STARTUP_DELAY = 1000;

    public static final int ANIM_ITEM_DURATION = 1000;
    String Delivery_Charge_API;
    ProgressBar prgLoading;
    /**
     * Static, so the last values fetched by delivery_Charge outlive this activity. They keep their
     * earlier values, or 0.0 before any fetch, when the request or parse fails.
     */
    public static double delivery_charges;
    public static double delivery_maxorder;
    RelativeLayout splash_layout;
    /**
     * Listens for local broadcasts with the "com.teltatra.busybee" action. It only copies their
     * title and message into fields.
     */
    private BroadcastReceiver mHandler = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            title = intent.getStringExtra("title");
            message = intent.getStringExtra("message");

        }

    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        pushDB = new DatabaseNotification(SplashActivity.this);

        // Registered here and removed in onPause, so broadcasts are caught only from creation
        // until the activity pauses.
        LocalBroadcastManager.getInstance(this).registerReceiver(mHandler,
                new IntentFilter("com.teltatra.busybee"));

        // Extras are present when a notification opens the app. Only the "title" and "message"
        // keys are used; any other key is skipped.
        if (getIntent().getExtras() != null) {
            for ( String key : getIntent().getExtras().keySet()) {
                if (key.equals("title")) {
                    s_title = getIntent().getExtras().getString(key);
                }
                else if (key.equals("message")) {
                    s_message = getIntent().getExtras().getString(key);
                }
            }
            // A notification is stored only if it had a title. The date is formatted as a
            // two-digit day, a short month name and a four-digit year. The database is opened and
            // closed around the single insert.
            if (s_title != null) {
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                String report_date = dateFormat.format(cal.getTime());
                pushDB.open();
                pushDB.insertNotification(s_title, s_message, report_date);
                pushDB.close();
            }
        }



        prgLoading=(ProgressBar)findViewById(R.id.progressBar1);


        // The saved index wraps around the length of R.array.splash_screens. With three screens
        // and a stored count of 2, the count becomes 3, which is not below 3, so 0 is saved; the
        // next launches save 1, then 2.
        TypedArray Splash = getResources().obtainTypedArray(R.array.splash_screens);

        int user_count = AppData.getShard_User_Count(SplashActivity.this);
        user_count = user_count+1;

        if(user_count>=Splash.length()) {
            user_count = 0;
        }
        // Recycled as soon as its length is known, since only the size is needed here.
        Splash.recycle();


        AppData.save_user_count(SplashActivity.this, user_count);

        dbHelper = new DBHelper(SplashActivity.this);


        // The database must exist before later screens query it. An IOException becomes an Error,
        // which ends the app at startup instead of letting it continue without a database.
        try {
            dbHelper.createDataBase();
        }
        catch (IOException ioe) {
            throw new Error("Unable to create database");
        }


        Delivery_Charge_API="http://shop.example/admin/api-new/v1/settings";

        // The city value is saved just before it is read back. The progress bar is therefore
        // hidden only if AppData returns null for it; otherwise loading starts when a network is
        // present.
        AppData.save_city_data(SplashActivity.this, "XXX");

        if( AppData.getShard_city_data(SplashActivity.this) == null) {
            prgLoading.setVisibility(View.GONE);
        }
        else {
            if (ConnectionDetector.isConnectingToInternet(SplashActivity.this)) {
                new getDataTask().execute();
            }
            else {
                // With no network no task runs, and nothing moves the app past the splash screen.
                T.s(SplashActivity.this, "No internet!");
            }
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mHandler);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * An AsyncTask instance can execute only once, so dialog_retry builds a new one for each
     * retry.
     */
    public class getDataTask extends AsyncTask<Void, Void, Void> {
        getDataTask() {
        }

        /**
         * Runs on a worker thread. parsesearchsubcategory must stay before parseJSON_allproducts:
         * it clears the SearchActivity lists that parseJSON_allproducts only appends to, so
         * swapping them would wipe the products. The parsers catch JSONException themselves, so
         * malformed JSON in one feed does not stop the later steps.
         */
        @Override
        protected Void doInBackground(Void... params) {

            ShopNow hp = new ShopNow();



             parseJSON_Deals();

            parsesearchsubcategory();
            parseJSON_allproducts();
            parseJSON_allbanner();
            delivery_Charge();

            return null;
        }

        /**
         * Runs on the main thread after every fetch step. It checks connectivity, not whether data
         * arrived. When online it opens LandingPage and closes the splash even if the lists are
         * empty; when offline it shows the retry dialog.
         */
        @Override
        protected void onPostExecute(Void result) {
            if (isInternetOn()) {
                Intent landing = new Intent(getBaseContext(), LandingPage.class);
                startActivity(landing);
                finish();
            }
            else {
                dialog_retry();
            }
        }
        /**
         * The mobile or the wifi network, connected or connecting, counts as online. A type the
         * device lacks (no mobile radio on a wifi-only tablet) has no network info and counts as
         * disconnected.
         */
        public final boolean isInternetOn() {
            ConnectivityManager connec = (ConnectivityManager) getSystemService(getBaseContext().CONNECTIVITY_SERVICE);
            NetworkInfo.State mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null ? connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() : NetworkInfo.State.DISCONNECTED;
            NetworkInfo.State wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null ? connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() : NetworkInfo.State.DISCONNECTED;

            if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING || wifi == NetworkInfo.State.CONNECTING || wifi == NetworkInfo.State.CONNECTED) {
                return true;
            } else if (mobile == NetworkInfo.State.DISCONNECTED || wifi == NetworkInfo.State.DISCONNECTED) {
                return false;
            }
            return false;
        }

        /**
         * Fills the three ShopNow banner lists in step, so index i in dislay_image,
         * display_banner_sub_id and display_pid describes the same banner. A null reply leaves all
         * three empty after the clear.
         */
        public void parseJSON_allbanner() {

            // Clearing the old elements (if any) to avoid data duplication
            ShopNow.dislay_image.clear();

            ShopNow.display_pid.clear();
            ShopNow.display_banner_sub_id.clear();

            // making service call
            HttpHandler sh = new HttpHandler();

            String jsonStr = sh.makeServiceCall(ShopNow.Banner_one);

            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray friends = jsonObj.getJSONArray("data");

                    // looping through all banners
                    for (int i = 0; i < friends.length(); i++) {
                        JSONObject jobject1 = friends.getJSONObject(i);
                        // Each array element wraps its fields in a "banner" object. The image,
                        // subcat and pid fields are all read as strings.
                        JSONObject c = jobject1.getJSONObject("banner");
                        ShopNow.dislay_image.add(c.getString("image"));
                        ShopNow.display_banner_sub_id.add(c.getString("subcat"));
                        ShopNow.display_pid.add(c.getString("pid"));
                    }

                } catch (final JSONException e) {
                    e.printStackTrace();

                }
            }
        }
        /**
         * Clears the search suggestions, then adds the sub-categories. The "nottest" tag marks
         * sub-categories, while parseJSON_allproducts adds products tagged "test" to the same
         * lists.
         */
        public void parsesearchsubcategory() {

            // Clearing the old elements (if any) to avoid data duplication on a retry or relaunch
            SearchActivity.displayProductName.clear();
            SearchActivity.productName.clear();

            HttpHandler sh = new HttpHandler();

            String jsonStr = sh.makeServiceCall("http://shop.example/admin/api-new/v1/all_sub_category");

            // A null reply skips parsing, so both search lists stay empty until
            // parseJSON_allproducts adds the products.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray friends = jsonObj.getJSONArray("data");

                    // looping through all sub categories

                    for (int i = 0; i < friends.length(); i++) {

                        JSONObject jobject1 = friends.getJSONObject(i);

                        // The key contains a space and must match the feed exactly.
                        JSONObject c = jobject1.getJSONObject("Sub Category");

                        Album a = new Album();

                        a.setId(c.getLong("id"));
                        a.settest("nottest");
                        // The display name decodes &amp; and &#039; and drops &quot;. For example,
                        // "Men&#039;s &amp; Kids" becomes "Men's & Kids". productName keeps the
                        // raw scname.
                        a.setName(c.getString("scname").replace("&amp;", "&").replace("&#039;", "'").replace("&quot;", ""));
                        SearchActivity.displayProductName.add(a);
                        SearchActivity.productName.add(c.getString("scname"));
                        Log.e("scanem", c.getString("scname"));
                    }

                } catch (final JSONException e) {
                    e.printStackTrace();


                }
            }
        }

        /**
         * Reads products from the bundled allproducts.json asset, not from the network. It appends
         * to the search lists without clearing them, so it relies on parsesearchsubcategory having
         * cleared them first. pArray is replaced by a new array sized to the product count, so
         * pArray[i] holds the i-th product's name.
         */
        public void parseJSON_allproducts() {


            try {
                JSONObject obj = new JSONObject(loadJSONFromAsset());

                // Getting JSON Array node
                JSONArray result = obj.getJSONArray("data");

                SearchActivity.pArray = new String[result.length()];

                for (int i = 0; i < result.length(); i++) {
                    JSONObject jobject = result.getJSONObject(i);

                    JSONObject c = jobject.getJSONObject("Products");

                    SearchActivity.pArray[i] = c.getString("pname");

                    Album al = new Album();


                    al.setId(c.getLong("id"));
                    al.settest("test");
                    al.setName(c.getString("pname"));
                    SearchActivity.displayProductName.add(al);
                    SearchActivity.productName.add(c.getString("pname"));


                }
            } catch (final JSONException e) {
                e.printStackTrace();


            }
        }

        /**
         * Reads the whole asset in one read into a buffer sized by available(), then decodes it as
         * UTF-8. Returns null if the asset cannot be opened or read.
         */
        public String loadJSONFromAsset() {
            String json = null;
            try {
                InputStream is = getAssets().open("allproducts.json");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();
                return null;
            }
            return json;
        }
        /**
         * Fills three ShopNow deal lists from fixed positions in the feed. Indices 0 to 9 go to
         * display_deals_of_the_day, 11 to 19 (nine items) to display_deals_of_the_day1, and 30 to
         * 39 to display_deals_of_the_day2. The feed must hold at least 40 items. A shorter array
         * makes getJSONObject throw JSONException at the first missing index, which ends parsing
         * with only the earlier lists filled.
         */
        public void parseJSON_Deals() {


            // Clearing the old elements (if any) to avoid data duplication
            ShopNow.display_deals_of_the_day.clear();
            ShopNow.display_deals_of_the_day1.clear();
            ShopNow.display_deals_of_the_day2.clear();


            // making service call
            HttpHandler sh = new HttpHandler();

            String jsonStr = sh.makeServiceCall(ShopNow.deals_api);


            if (jsonStr != null ) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray friends = jsonObj.getJSONArray("data");

                    // looping through the first block of deals
                    int i;
                    for (i = 0; i < 10; i++) {
                        JSONObject jobject1 = friends.getJSONObject(i);

                        JSONObject c = jobject1.getJSONObject("Products");

                        Album a = new Album();
                        a.setId(c.getLong("id"));
                        a.set_subId(c.getLong("subcat"));
                        // The name decodes &#039; and &amp;, drops &quot; and removes every #. For
                        // example, "Tea &amp; Co #1" becomes "Tea & Co 1".
                        a.setName(c.getString("pname").replace("&#039;", "'").replace("&amp;", "&").replace("&quot;", "").replace("#", ""));
                        // The price is formatted with ShopNow.formatData and parsed back to a
                        // Double, so it carries whatever rounding that format applies.
                        a.setPrice(Double.valueOf(ShopNow.formatData
                                .format(c.getDouble("pprice"))));
                        String mainprice = c.getString("pprice");

                        String discount = String.valueOf(c.getLong("pdiscount"));
                        a.setdis(c.getLong("pdiscount"));

                        if (discount.isEmpty()) {
                            ShopNow.discount = String.valueOf(0);
                        } else {
                            ShopNow.discount = discount;
                        }
                        if (!ShopNow.discount.isEmpty()) {

                            // With pprice 200 and pdiscount 15, discountValue is 200 * 15 / 100 =
                            // 30 and priceWithDisc is 170. A discount of 0 gives the full price.
                            // The results go into static ShopNow fields, so after the loop those
                            // fields hold the last processed item's values.
                            double originalPrice = Double.parseDouble(mainprice);
                            Double discountValue = Double.parseDouble(mainprice) * Double.parseDouble(ShopNow.discount) / 100;
                            ShopNow.priceWithDisc = originalPrice - discountValue;
                            ShopNow.discountamt = String.valueOf(discountValue);

                        }
                        a.setdiscountPrice(ShopNow.priceWithDisc);
                        JSONArray jsonArray = c.getJSONArray("pimage");
                        String url = null;
                        // keeps the last image of the product
                        for (int p = 0; p < jsonArray.length(); p++) {
                            url = jsonArray.getString(p);

                        }
                        // An empty pimage array leaves the thumbnail null.
                        a.setThumbnail(url);

                        // adding album to albums array
                        ShopNow.display_deals_of_the_day.add(a);
                    }




                    // Starts at 11 and stops before 20, so this list gets nine deals.
                    for (i = 11; i < 20; i++) {
                        JSONObject jobject1 = friends.getJSONObject(i);

                        JSONObject c = jobject1.getJSONObject("Products");


                        Album a = new Album();




                        // Storing each json item in variable
                        a.setId(c.getLong("id"));
                        // This block decodes the same entities but does not remove #.
                        a.setName(c.getString("pname").replace("&#039;", "'").replace("&quot;", "").replace("&amp;", "&"));

                        a.set_subId(c.getLong("subcat"));
                        a.setPrice(Double.valueOf(ShopNow.formatData
                                .format(c.getDouble("pprice"))));
                        String mainprice = c.getString("pprice");

                        String discount = String.valueOf(c.getLong("pdiscount"));
                        a.setdis(c.getLong("pdiscount"));

                        if (discount.isEmpty()) {
                            ShopNow.discount = String.valueOf(0);
                        } else {
                            ShopNow.discount = discount;
                        }
                        if (!ShopNow.discount.isEmpty()) {

                            double originalPrice = Double.parseDouble(mainprice);
                            Double discountValue = Double.parseDouble(mainprice) * Double.parseDouble(ShopNow.discount) / 100;
                            ShopNow.priceWithDisc = originalPrice - discountValue;
                            ShopNow.discountamt = String.valueOf(discountValue);

                        }
                        a.setdiscountPrice(ShopNow.priceWithDisc);

                        JSONArray jsonArray = c.getJSONArray("pimage");
                        String url = null;
                        // keeps the last image of the product
                        for (int p = 0; p < jsonArray.length(); p++) {
                            url = jsonArray.getString(p);

                        }
                        a.setThumbnail(url);

                        // adding album to albums array
                        ShopNow.display_deals_of_the_day1.add(a);
                    }


                    // Ten deals, indices 30 to 39, each parsed the same way as in the first block.
                    for (i = 30; i < 40; i++) {
                        JSONObject jobject1 = friends.getJSONObject(i);

                        JSONObject c = jobject1.getJSONObject("Products");


                        Album a = new Album();


                        // Storing each json item in variable
                        a.setName(c.getString("pname").replace("&#039;", "'").replace("&amp;", "&").replace("&quot;", "").replace("#", ""));

                        a.set_subId(c.getLong("subcat"));
                        a.setPrice(Double.valueOf(ShopNow.formatData
                                .format(c.getDouble("pprice"))));
                        a.setId(c.getLong("id"));


                        String mainprice = c.getString("pprice");

                        String discount = String.valueOf(c.getLong("pdiscount"));
                        a.setdis(c.getLong("pdiscount"));

                        if (discount.isEmpty()) {
                            ShopNow.discount = String.valueOf(0);
                        } else {
                            ShopNow.discount = discount;
                        }
                        if (!ShopNow.discount.isEmpty()) {

                            double originalPrice = Double.parseDouble(mainprice);
                            Double discountValue = Double.parseDouble(mainprice) * Double.parseDouble(ShopNow.discount) / 100;
                            ShopNow.priceWithDisc = originalPrice - discountValue;
                            ShopNow.discountamt = String.valueOf(discountValue);

                        }
                        a.setdiscountPrice(ShopNow.priceWithDisc);

                        JSONArray jsonArray = c.getJSONArray("pimage");
                        String url = null;
                        // keeps the last image of the product
                        for (int p = 0; p < jsonArray.length(); p++) {
                            url = jsonArray.getString(p);

                        }
                        a.setThumbnail(url);

                        // adding album to albums array
                        ShopNow.display_deals_of_the_day2.add(a);

                    }

                } catch (final JSONException e) {
                    e.printStackTrace();

                }
            }
        }
        /**
         * Shown from onPostExecute on the main thread. RETRY runs a fresh task with the same
         * fetches; OK closes the splash without opening LandingPage.
         */
        private void dialog_retry() {
            AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this, R.style.AlertDialogTheme);
            builder.setTitle("No network")
                    .setMessage("Try again later")
                    .setNegativeButton("RETRY", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            new getDataTask().execute();
                        }
                    })
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    })
                    .create()
                    .show();
        }
        /**
         * Uses its own HttpClient with 15-second connect and read timeouts. The body is read line
         * by line into one string, with line breaks dropped, and then parsed. If "data" holds
         * several settings objects, each overwrites the static fields, so the last one wins. On a
         * caught error the old values remain, and the finally block shuts the connection manager
         * down on every path.
         */
        public void delivery_Charge() {
            HttpClient httpClient = new DefaultHttpClient();
            try {
                HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 15000);
                HttpConnectionParams.setSoTimeout(httpClient.getParams(), 15000);
                HttpResponse httpResponse = httpClient.execute(new HttpGet(Delivery_Charge_API));
                InputStream inputStream = httpResponse.getEntity().getContent();
                BufferedReader bufferReader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String stringReadLine = null;
                //Read server response
                while ((stringReadLine = bufferReader.readLine()) != null) {
                    stringBuilder.append(stringReadLine);
                }
                JSONObject obj = new JSONObject(stringBuilder.toString());

                // Getting JSON Array node
                JSONArray result = obj.getJSONArray("data");


                for (int i = 0; i < result.length(); i++) {
                    JSONObject jobject = result.getJSONObject(i);

                    JSONObject c = jobject.getJSONObject("settings");


                    // Both values arrive as strings and are parsed into doubles.
                    delivery_charges = Double.parseDouble(c.getString("dcharge"));
                    delivery_maxorder =Double.parseDouble(c.getString("maxorder"));

                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();

            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
        }
    }

}
