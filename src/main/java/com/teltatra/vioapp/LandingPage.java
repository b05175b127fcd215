/*
 * Home screen that offers four sections and fills four auto-scrolling banner carousels: main,
 * movies, shopping and food. onCreate asks for location, camera and phone permissions when any is
 * missing, binds the views, starts the Banner1 task and loads an AdMob banner. Banner1 fetches
 * banner JSON twice on a worker thread into static parallel lists. Then, on the UI thread, it
 * sorts them by type and role into per-carousel lists and into ShopNow's static banner lists.
 * Because those lists are static, they are shared by every instance and with ShopNow, which is why
 * the running task is cancelled in onDestroy.
 */
package com.teltatra.vioapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.teltatra.vioapp.Adapter.LandingPageAdapter;
import com.teltatra.vioapp.Fragments.ShopNow;
import com.teltatra.vioapp.Styles.CirclePageIndicator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.CAMERA;

public class LandingPage extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private Spinner spinner_nav;
    ProgressBar progressBar;

    AutoScrollViewPager movie_viewpage, shopping_viewpage, food_viewpage;
    AutoScrollViewPager mainbanner;
    private List<String> b1_imageIdList;
    private List<Integer> b1_imageIdList2;
    CirclePageIndicator Banner1_indicator;
    AppCompatTextView travel;
    RelativeLayout ofer;
    AppCompatTextView travelnow;
    LinearLayout linearLayout;
    ImageView travelbook;
    AppCompatTextView shopnow;
    AppCompatTextView booknow;
    AppCompatTextView ordernow;

    AppCompatImageView ban_shop, ban_mov, ban_food;
    AppCompatTextView tit_mov, tit_shop, tit_travel, tit_food;
    AppCompatTextView offer;
    /**
     * Parallel lists filled by parseJSON_allbanner: index i in each holds the image, product id,
     * sub-category and role of the same banner entry. display_bannerrole1 is instead rebuilt in
     * onPostExecute from the Main Banner entries.
     */
    public static  ArrayList<String> dislay_image = new ArrayList<>();
    public static  ArrayList<String> display_pid = new ArrayList<>();
    public static  ArrayList<String> display_banner_sub_id = new ArrayList<>();
    public static  ArrayList<String> display_bannerrole = new ArrayList<>();
    public static  ArrayList<String> display_bannerrole1 = new ArrayList<>();
    /**
     * display_banner1 and display_banner_type are filled in pairs by parseJSON_Banner1, so index i
     * of each describes the same banner.
     */
    public static  ArrayList<String> display_banner1 = new ArrayList<>();
    public static ArrayList<String> display_banner_type = new ArrayList<>();

    /**
     * Per-carousel image and type lists, cleared and rebuilt by onPostExecute from display_banner1
     * and display_banner_type; each pair is handed to a LandingPageAdapter.
     */
    public static ArrayList<String> display_banner_movie = new ArrayList<>();
    public static ArrayList<String> display_banner_movie_type = new ArrayList<>();
    public static ArrayList<String> display_banner_shoppin = new ArrayList<>();
    public static ArrayList<String> display_banner_shopping_type = new ArrayList<>();
    public static ArrayList<String> display_banner_food = new ArrayList<>();
    public static ArrayList<String> display_banner_food_type = new ArrayList<>();
    public static ArrayList<String> display_banner_main = new ArrayList<>();

    /**
     * Request code sent with the permission request, so a result callback can tell this request
     * apart.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    /* Ad view which is implemented at the bottom */
    private com.google.android.gms.ads.AdView mAdView;
    /* Local id of the AdMob. Insert your own unit id */
    private static final String YOUR_BANNER_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private String TAG = ShopNow.class.getSimpleName();
    /**
     * Endpoint read by parseJSON_Banner1; parseJSON_allbanner reads ShopNow.Banner_one instead.
     */
    private String Banner_one = "http://store.example/admin/api-new/v1/all_category_banner";
    /**
     * Cancelled at onDestroy, so a recreated screen's load never meets this one's onPostExecute on
     * the shared lists.
     */
    private AsyncTask<Void, Void, Void> bannerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home2);
        // checkPermission is true only when all three permissions are granted; if any one is
        // missing, all three are requested together, otherwise a toast reports they are granted.
        if(!checkPermission()){
            requestPermission();
        }else{
            Toast.makeText(getApplicationContext(),"Already granded",Toast.LENGTH_LONG).show();
        }

        Banner1_indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        linearLayout = (LinearLayout) findViewById(R.id.all_layout);

        shopnow = (AppCompatTextView)findViewById(R.id.shopnow_click);
        booknow = (AppCompatTextView)findViewById(R.id.booknow);
        ordernow = (AppCompatTextView)findViewById(R.id.ordernow);
        travelnow = (AppCompatTextView)findViewById(R.id.travel);
        ofer = (RelativeLayout)findViewById(R.id.offerlanding);
        ofer.setOnClickListener(this);

        tit_mov = (AppCompatTextView)findViewById(R.id.tit_mov);
        tit_shop = (AppCompatTextView)findViewById(R.id.tit_shop);
        tit_food = (AppCompatTextView)findViewById(R.id.tit_food);
        tit_travel = (AppCompatTextView)findViewById(R.id.tit_travel);
        travel = (AppCompatTextView)findViewById(R.id.travel);
        shopnow.setOnClickListener(this);
        tit_shop.setOnClickListener(this);
        booknow.setOnClickListener(this);
        tit_mov.setOnClickListener(this);
        ordernow.setOnClickListener(this);
        tit_food.setOnClickListener(this);


        movie_viewpage = (AutoScrollViewPager)findViewById(R.id.view_movie);
        shopping_viewpage = (AutoScrollViewPager)findViewById(R.id.view_shopping);
        food_viewpage = (AutoScrollViewPager)findViewById(R.id.view_food);
        mainbanner = (AutoScrollViewPager)findViewById(R.id.main_view_pager);

        // travel and tit_travel get their own listeners; the other section views go through
        // onClick below.
        travel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(i);
            }
        });

        tit_travel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(i);
            }
        });

        offer = (AppCompatTextView)findViewById(R.id.offertext);
        progressBar = (ProgressBar) findViewById(R.id.prgLoading1);

        // The task is kept so onDestroy can cancel it. Its network work runs off the main thread,
        // so the rest of onCreate continues right away.
        bannerTask = new Banner1().execute();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The action bar is set up only when the layout provides a toolbar; the up arrow and the
        // title are both hidden.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);


        }
        // Admob Codes
        mAdView = (AdView) findViewById(R.id.adView);
        // A default request with no targeting; the view is paused, resumed and destroyed along
        // with the activity below.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);

    }
    /**
     * Runs the two banner fetches in order on a worker thread, then distributes their results on
     * the UI thread. It reads and writes the outer class's static lists, so two live runs would
     * interleave on them.
     */
    public class Banner1 extends AsyncTask<Void, Void, Void> {
        /**
         * onPreExecute runs on the UI thread, so the spinner can be shown here before any network
         * call begins.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress bar
            if (!progressBar.isShown()) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        @Override
        protected Void doInBackground(Void... params) {
            // Both calls block on the network: allbanner fills the image, pid, sub-category and
            // role lists, then Banner1 fills the image and type lists.
            parseJSON_allbanner();

            parseJSON_Banner1();
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            // Reset the per-category, main and shop banner lists
            display_banner_movie.clear();
            display_banner_movie_type.clear();
            display_banner_shoppin.clear();
            display_banner_shopping_type.clear();
            display_banner_food.clear();
            display_banner_food_type.clear();
            display_bannerrole1.clear();
            display_banner_main.clear();
            // ShopNow's lists are cleared too, so once the loop below ends they hold only this
            // run's Shooping Banner entries.
            ShopNow.display_banner1.clear();
            ShopNow.display_bannerproduct.clear();
            ShopNow.bannersubid.clear();

            // Hidden before the results are sorted, so the spinner also goes away when no banners
            // came back.
            if (progressBar.isShown()) {
                progressBar.setVisibility(View.GONE);
            }
            // Only the types Movies, Shopping and Food, in any case, are kept; others are skipped.
            // Example: types [Movies, Food, movies] send indexes 0 and 2 to the movie carousel and
            // index 1 to food, and the shopping carousel keeps whatever adapter it had.
            if (display_banner1.size() > 0) {
                for (int i = 0; i < display_banner_type.size(); i++) {
                    if (display_banner_type.get(i).equalsIgnoreCase("Movies")) {
                        display_banner_movie.add(display_banner1.get(i));
                        display_banner_movie_type.add(display_banner_type.get(i));
                        // A new adapter is set on every match, but each one gets the same list
                        // objects, so the last one set shows all matches.
                        movie_viewpage.setAdapter(new LandingPageAdapter(getApplicationContext(), display_banner_movie,display_banner_movie_type));
                    }
                    else if (display_banner_type.get(i).equalsIgnoreCase("Shopping")) {
                        display_banner_shoppin.add(display_banner1.get(i));
                        display_banner_shopping_type.add(display_banner_type.get(i));
                        shopping_viewpage.setAdapter(new LandingPageAdapter(getApplicationContext(), display_banner_shoppin,display_banner_shopping_type));
                    }
                    else if (display_banner_type.get(i).equalsIgnoreCase("Food")) {
                        display_banner_food.add(display_banner1.get(i));
                        display_banner_food_type.add(display_banner_type.get(i));
                        food_viewpage.setAdapter(new LandingPageAdapter(getApplicationContext(), display_banner_food,display_banner_food_type));
                    }

                }
            }

            // Roles split the all-banner lists. Example: roles [Main Banner, Shooping Banner, Main
            // Banner] give the main carousel images 0 and 2 with types [mainbanner, mainbanner],
            // and ShopNow gets the image, pid and sub-category of index 1.
            if (dislay_image.size() > 0) {
                for (int i = 0; i < display_bannerrole.size(); i++) {
                    if (display_bannerrole.get(i).equalsIgnoreCase("Main Banner")) {
                        display_bannerrole1.add(dislay_image.get(i));
                        // A fixed mainbanner tag is added for each image so the adapter receives
                        // two lists of equal length.
                        display_banner_main.add("mainbanner");
                        mainbanner.setAdapter(new LandingPageAdapter(getApplicationContext(), display_bannerrole1,display_banner_main));

                    }if (display_bannerrole.get(i).equalsIgnoreCase("Shooping Banner")) {
                        ShopNow.display_banner1.add(dislay_image.get(i));
                        ShopNow.display_bannerproduct.add(display_pid.get(i));
                        ShopNow.bannersubid.add(display_banner_sub_id.get(i));
                    }
                }
            }

        }

        /* Get all banners with their roles from API */
        public void parseJSON_allbanner() {
            // Clearing first means a null response leaves these lists empty rather than still
            // holding the previous run's banners.
            dislay_image.clear();
            display_pid.clear();
            display_banner_sub_id.clear();
            display_bannerrole.clear();
            HttpHandler sh = new HttpHandler();
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(ShopNow.Banner_one);
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    // Getting JSON Array node
                    JSONArray allData = jsonObj.getJSONArray("data");
                    // Retrive JSON Objects
                    for (int i = 0; i < allData.length(); i++) {
                        JSONObject oneObj = allData.getJSONObject(i);
                        // Each entry of data must carry a banner object with image, subcat, pid
                        // and brole strings; a missing key throws JSONException and ends the loop,
                        // and entries added before it stay.
                        JSONObject bannerarray = oneObj.getJSONObject("banner");
                        // Adding Banner image and sub category
                        dislay_image.add(bannerarray.getString("image"));
                        display_banner_sub_id.add(bannerarray.getString("subcat"));
                        // Adding Banner product ID

                        display_pid.add(bannerarray.getString("pid"));
                        // Adding Banner role
                        display_bannerrole.add(bannerarray.getString("brole"));
                    }
                } catch (final JSONException e) {
                    // The error is only printed; onPostExecute still runs with whatever the lists
                    // hold.
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Called from Banner1.doInBackground, so it runs on the worker thread; it again reads each
     * data[i].banner, this time taking image and type.
     */
    public void parseJSON_Banner1() {
        // Making a request to url and getting response
        display_banner1.clear();
        display_banner_type.clear();
        HttpHandler sh = new HttpHandler();
        String jsonStr = sh.makeServiceCall(Banner_one);

        if (jsonStr != null) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);

                // Getting JSON Array node
                JSONArray banner = jsonObj.getJSONArray("data");

                // looping through all banners
                for (int i = 0; i < banner.length(); i++) {
                    JSONObject c = banner.getJSONObject(i);
                    JSONObject bannerarray = c.getJSONObject("banner");
                    // adding Banner image and type
                    display_banner1.add(bannerarray.getString("image"));
                    display_banner_type.add(bannerarray.getString("type"));
                }
            } catch (final JSONException e) {
                // The toast is posted with runOnUiThread because this code runs on the task's
                // worker thread.
                Log.e(TAG, "Json parsing error: " + e.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),
                                "Json parsing error: " + e.getMessage(),
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });

            }

        }
    }
    @Override
    public void onClick(View view) {
        // Shop views open MainActivity, movie views open Movietest, food views open Foodtest and
        // the offer panel opens ProductListActivity.
        switch (view.getId()) {
            case R.id.shopnow_click:
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                break;
            case R.id.tit_shop:
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                break;
            case R.id.booknow:
                startActivity(new Intent(getApplicationContext(), Movietest.class));
                break;
            case R.id.tit_mov:
                startActivity(new Intent(getApplicationContext(), Movietest.class));
                break;
            case R.id.ordernow:
                startActivity(new Intent(getApplicationContext(), Foodtest.class));
                break;
            case R.id.tit_food:
                startActivity(new Intent(getApplicationContext(), Foodtest.class));
                break;
            case R.id.offerlanding:
                startActivity(new Intent(getApplicationContext(), ProductListActivity.class));
                break;

        }
    }
    /* AdView pause, destroy and resume management */
    @Override
    public void onPause() {
        // The ad is paused before super.onPause and resumed after super.onResume, following the
        // activity's visibility.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Passing false lets a doInBackground that is already running finish; AsyncTask then calls
        // onCancelled instead of onPostExecute, so the static lists are not rewritten.
        bannerTask.cancel(false);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not close this screen directly: a dialog asks first. Yes brings the home
        // screen forward as a new task and finishes this activity; No has a null listener and only
        // dismisses the dialog.
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("Exit from Vio")
                .setMessage("    Are you sure you want to exit?")
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent a = new Intent(Intent.ACTION_MAIN);
                        a.addCategory(Intent.CATEGORY_HOME);
                        a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(a);
                        finish();

                    }
                })
                .setNegativeButton("no", null).
                show();
    }
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), ACCESS_FINE_LOCATION);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), CAMERA);
        int result2 = ContextCompat.checkSelfPermission(getApplicationContext(), CALL_PHONE);
        // True only when the location, camera and phone permissions are all granted.
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED ;
    }
    private void requestPermission() {
        // All three are requested in one call with PERMISSION_REQUEST_CODE, even if some are
        // already granted.
        ActivityCompat.requestPermissions(this, new String[]{ACCESS_FINE_LOCATION, CAMERA,CALL_PHONE}, PERMISSION_REQUEST_CODE);
    }
}
