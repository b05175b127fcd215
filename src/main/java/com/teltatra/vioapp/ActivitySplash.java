/*
 * Runs the splash screen: it advances a stored splash index, creates the local database, then,
 * when online, fetches banner image URLs and a delivery charge before opening MainActivity. A
 * getDataTask calls parseJSONData and then delivery_Charge on its worker thread, filling
 * imageIdList and the static delivery_charges. onPostExecute then runs on the UI thread and
 * publishes the list through the static imagId. When no banner arrived, a dialog offers RETRY,
 * which starts a fresh task on the same list, or OK, which closes the screen.
 */
package com.teltatra.vioapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.teltatra.vioapp.DB.DBHelper;
import com.teltatra.vioapp.Variables.AppData;
import com.teltatra.vioapp.extra.ConnectionDetector;
import com.teltatra.vioapp.extra.T;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySplash extends AppCompatActivity {
    public static final int STARTUP_DELAY = 300;
    public static final int ANIM_ITEM_DURATION = 1000;

    private static final int PERMISSION_REQUEST_CODE = 200;
    RelativeLayout splash_layout, txt;
    ProgressBar prgLoading;
    ImageView logo;
    String CategoryAPI,CategoryAPI2;
    DBHelper dbHelper;
    TextView shop;
    TextView login;
    ArrayAdapter<String> adparea;
    /**
     * Filled on the worker thread by parseJSONData and read on the UI thread in onPostExecute;
     * each task run appends to this same instance.
     */
    private List<String> imageIdList = new ArrayList<String>();
    private List<String> imageIdList2 = new ArrayList<String>();
    /**
     * Static, so its contents outlive this activity; onPostExecute points it at imageIdList rather
     * than copying.
     */
    public static List<String> imagId = new ArrayList<String>();
    public static List<String> imagId2 = new ArrayList<String>();
    String TaxCurrencyAPI;
    String Delivery_Charge_API;
    /**
     * Written from the background thread in delivery_Charge; it stays 0.0 until a settings
     * response is parsed.
     */
    public static double delivery_charges;
    public static double delivery_maxorder;
    Spinner city, area;
    String[] cityArray;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);


        splash_layout = (RelativeLayout) findViewById(R.id.splash_layout);
        txt = (RelativeLayout) findViewById(R.id.txt);
        prgLoading = (ProgressBar) findViewById(R.id.progressBar1);


        // advance the stored splash screen index, wrapping at the end of the array
        TypedArray arr_img = getResources().obtainTypedArray(R.array.splash_screens);
        // Worked example with three splash images: a stored count of 1 becomes 2 and is kept,
        // while a stored count of 2 becomes 3, which reaches the length and wraps to 0.
        int user_count = AppData.getShard_User_Count(this) + 1;
        if (user_count >= arr_img.length())
            user_count = 0;
        // The TypedArray is recycled once only its length is needed; it must not be read after
        // this.
        arr_img.recycle();

        AppData.save_user_count(this, user_count);

        dbHelper = new DBHelper(this);
        // A failure to create the database is turned into an Error, so the app stops at startup
        // instead of continuing without it.
        try {
            dbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }

        CategoryAPI = "http://storefront.example/admin/api-new/v1/all_banner";

        Delivery_Charge_API = "http://storefront.example/api-new/v1/settings";


        // The city value is written just before it is read back, so the branch below depends on
        // what getShard_city_data returns for it.
        AppData.save_city_data(this, "XXX");
        if (AppData.getShard_city_data(this) == null) {
            txt.setVisibility(View.VISIBLE);
            prgLoading.setVisibility(View.GONE);
        } else {
            // The task is only started when a connection is detected; otherwise a toast is shown
            // and no request is made.
            if (ConnectionDetector.isConnectingToInternet(ActivitySplash.this)) {

                new getDataTask().execute();
                txt.setVisibility(View.GONE);
            } else
                T.s(this, "No internet!");
        }
    }

    /**
     * Background loader for the two startup requests. Each instance can run once, which is why
     * retrying creates a new one.
     */
    public class getDataTask extends AsyncTask<Void, Void, Void> {

        getDataTask() {
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Banners are fetched before the settings. Both calls are blocking and swallow their
            // own errors, so the task always reaches onPostExecute.
            parseJSONData();
            delivery_Charge();
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            // Shares the same list object, not a copy, so later appends to imageIdList are also
            // seen through imagId.
            imagId = imageIdList;
            // The toast shows how many banner URLs were parsed, for example "4" for a four-item
            // data array.
            String si = String.valueOf(imageIdList.size());
            Toast.makeText(getApplicationContext(),
                    si,
                    Toast.LENGTH_LONG).show();

            // Only the banner count decides success. A failed or empty settings call still opens
            // MainActivity, and delivery_charges keeps its previous value.
            if (imagId.size() > 0) {
                Intent ToMain = new Intent(getBaseContext(), MainActivity.class);
                startActivity(ToMain);
                finish();
            } else
                dialog_retry();
        }


        /**
         * RETRY starts a new task that appends to imageIdList again. OK calls finish, which leaves
         * the splash without opening another screen.
         */
        private void dialog_retry() {
            AlertDialog ad = new AlertDialog.Builder(ActivitySplash.this, R.style.AlertDialogTheme)
                    .setTitle("No network")
                    .setMessage("Try again later")
                    .setNegativeButton("RETRY", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            new getDataTask().execute();

                        }
                    })
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();

                        }
                    })
                    .create();
            ad.show();
        }

        /**
         * Reads the settings endpoint into delivery_charges. It expects a body shaped like
         * {"data":[{"settings":{"dcharge":"..."}}]}.
         */
        public void delivery_Charge() {

            InputStream iStream = null;
            String jsonData = "";
            JSONArray jsonResponse;
            JSONObject js;

            HttpClient Client = new DefaultHttpClient();
            try {


                // Both limits are in milliseconds: up to 15 seconds to connect and 15 seconds of
                // silence while reading.
                int timeoutConnection = 15000;
                int timeoutSocket = 15000;
                HttpConnectionParams.setConnectionTimeout(Client.getParams(), timeoutConnection);
                HttpConnectionParams.setSoTimeout(Client.getParams(), timeoutSocket);
                HttpGet Get = new HttpGet(Delivery_Charge_API);
                HttpResponse Response = Client.execute(Get);
                HttpEntity resEntity = Response.getEntity();
                iStream = resEntity.getContent();

                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(iStream));

                StringBuilder sb = new StringBuilder();
                String line = "";

                // readLine drops line breaks, which does not change how the JSON is parsed.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }

                jsonData = sb.toString();


                js = new JSONObject(jsonData);
                jsonResponse = js.getJSONArray("data");
                // Each entry overwrites delivery_charges, so the last one wins; with dcharge "40"
                // then "60" the result is 60.0.
                for (int i = 0; i < jsonResponse.length(); i++) {

                    JSONObject objectts = jsonResponse.getJSONObject(i);
                    JSONObject childJSONObject = objectts.getJSONObject("settings");

                    delivery_charges = Double.parseDouble(childJSONObject.getString("dcharge"));

                }


            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            } catch (JSONException jse) {
                jse.printStackTrace();
            } finally {
                // Runs on success and on every caught failure, releasing the client's connections
                // each time.
                Client.getConnectionManager().shutdown();
            }
        }

        /**
         * TO GET BANNER LISTS
         */
        public void parseJSONData() {

            // Expects a body shaped like {"data":[{"banner":{"image":"..."}}]} and adds each image
            // string to imageIdList in array order.
            InputStream iStream = null;
            String jsonData = "";
            JSONArray jsonResponse;
            JSONObject js;

            HttpClient Client = new DefaultHttpClient();
            try {


                int timeoutConnection = 15000;
                int timeoutSocket = 15000;
                HttpConnectionParams.setConnectionTimeout(Client.getParams(), timeoutConnection);
                HttpConnectionParams.setSoTimeout(Client.getParams(), timeoutSocket);
                HttpGet Get = new HttpGet(CategoryAPI);
                HttpResponse Response = Client.execute(Get);
                HttpEntity resEntity = Response.getEntity();
                iStream = resEntity.getContent();

                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(iStream));

                StringBuilder sb = new StringBuilder();
                String line = "";

                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }

                jsonData = sb.toString();


                js = new JSONObject(jsonData);
                // A missing "data" key throws JSONException, which is caught below and leaves the
                // list as it was.
                jsonResponse = js.getJSONArray("data");
                for (int i = 0; i < jsonResponse.length(); i++) {

                    JSONObject objectts = jsonResponse.getJSONObject(i);
                    JSONObject childJSONObject = objectts.getJSONObject("banner");
                    // Entries are added one by one, so any banners parsed before a malformed entry
                    // stay in the list.
                    imageIdList.add(childJSONObject.getString("image"));

                }


            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            } catch (JSONException jse) {
                jse.printStackTrace();
            } finally {
                Client.getConnectionManager().shutdown();
            }
        }
    }
}
