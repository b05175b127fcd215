/*
 * Builds a storefront screen as a support Fragment: onCreateView inflates the layout, binds the
 * views, routes every tile and label click to this class's onClick, and starts AsyncTasks for the
 * banner and each product section. Each section task calls a parse method from doInBackground,
 * which clears a static Album list, fetches JSON through HttpHandler and refills the list. Its
 * onPostExecute then hides the section's progress bar and, when the list has items, hands a random
 * subset to a RecyclerView adapter; the recommended strip instead gets up to 15 hand-inflated
 * rows. Clicks open ProductListActivity with a long sub_category_id extra, or open another
 * top-level screen and finish the host activity. All parse methods write the same static discount
 * fields, so those hold the values of whichever product was parsed last.
 */
package com.teltatra.vioapp.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.teltatra.vioapp.Account;
import com.teltatra.vioapp.ActivityMenuDetail;
import com.teltatra.vioapp.Adapter.DealDayAdapter;
import com.teltatra.vioapp.Adapter.ImagePagerAdapter;
import com.teltatra.vioapp.Adapter.NewproductAdapter;
import com.teltatra.vioapp.Adapter.ProductsListAdapterbottom;
import com.teltatra.vioapp.Adapter.ProductsListAdaptertop;
import com.teltatra.vioapp.Album;
import com.teltatra.vioapp.Category_activity;
import com.teltatra.vioapp.Foodtest;
import com.teltatra.vioapp.GridCategoryActivity;
import com.teltatra.vioapp.HttpHandler;
import com.teltatra.vioapp.LandingPage;
import com.teltatra.vioapp.Movietest;
import com.teltatra.vioapp.ProductListActivity;
import com.teltatra.vioapp.R;
import com.teltatra.vioapp.RecentViewActivity;
import com.teltatra.vioapp.Styles.CirclePageIndicator;
import com.teltatra.vioapp.Travelpage;
import com.teltatra.vioapp.Variables.Constant;
import com.teltatra.vioapp.extra.Utils;
import com.google.android.gms.ads.AdView;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself as the click listener to every clickable view in onCreateView, so onClick must
 * tell the views apart by id alone.
 */
public class ShopNow extends Fragment implements View.OnClickListener {
    ArrayAdapter searchadapter;
    ListView searchResult;
    private ArrayAdapter aa;
    private ProductsListAdapterbottom dadapter2;
    private ProductsListAdaptertop dadapter1;
    private NewproductAdapter adapter1;
    private DealDayAdapter adapter;
    private CirclePageIndicator Banner1_indicator;
    RelativeLayout watches,compputer;
    private static final int REQUEST_READ_PHONE_STATE = 0;
    TelephonyManager telephonyManager;
    /**
     * Holds the sub-category id set by the latest click. It is a long, so putExtra stores a long
     * extra, and the receiving screen must read it with getLongExtra.
     */
    long ids;
    /**
     * Log tag used when a parse method reports a JSONException.
     */
    private String TAG = ShopNow.class.getSimpleName();
    public static String Banner_one="http://shop.example/admin/api-new/v1/all_banner";
    /**
     * Read by parseRecommend. The endpoints below differ only in their subcid value, and onClick
     * sends the same numbers as sub_category_id: 499 here, 548 for deals_api, 486 for
     * womens_clothing.
     */
    private String dealsApi = "http://shop.example/admin/api-new/v1/products_by_sub_cat?subcid=499";
    /**
     * Read by parseJSON_Deals, which builds all three deals lists from this one response.
     */
    public static String deals_api="http://shop.example/admin/api-new/v1/products_by_sub_cat?subcid=548";
    /**
     * Read by parseJSON_NewProduct, which reads at most its first ten entries.
     */
    public static String new_product_api="http://shop.example/admin/api-new/v1/offer_products";

    /**
     * Read by parseJSON_Womens; onClick sends its subcid, 486, for womens_viewall and
     * staticbanner1.
     */
    private String womens_clothing="http://shop.example/admin/api-new/v1/products_by_sub_cat?subcid=486";
    private String mens_clothing="http://shop.example/admin/api-new/v1/products_by_sub_cat?subcid=455";
    /**
     * Read by parseJSON_mensfootware, whose list fills the mobileaccess grid; onClick sends its
     * subcid, 549, for mensfood_viewall and staticbanner2.
     */
    private String mobileacc="http://shop.example/admin/api-new/v1/products_by_sub_cat?subcid=549";
    /**
     * Read by parseJSON_mobiles, whose list fills the womenswear list; onClick sends its subcid,
     * 533, for mobiles_viewall.
     */
    private String womenswearapi="http://shop.example/admin/api-new/v1/products_by_sub_cat?subcid=533";
    /**
     * Percent text of the most recently parsed product, written by every parse method from its
     * background thread. It starts as "NA" and, after a parse, holds digits such as "15".
     */
    public static String discount = "NA";
    /**
     * Discount amount of that same product, kept as text; for example, "150.0" for a price of 1000
     * at 15 percent.
     */
    public static String discountamt = "NA";

    public static ArrayList<String> display_banner1 = new ArrayList<>();
    public static ArrayList<String> display_bannerproduct = new ArrayList<>();
    public static ArrayList<String> bannersubid = new ArrayList<>();

    /**
     * These lists are static, so they outlive a fragment instance and are shared by every ShopNow.
     * Each parse method clears its list on a background thread before refilling it, and the
     * matching onPostExecute reads it on the main thread.
     */
    public static ArrayList<Album> displayrecommnd=new ArrayList<>();
    /**
     * Three lists built from the same deals response. Each one feeds one of the three deals
     * RecyclerViews.
     */
    public static ArrayList<Album> display_deals_of_the_day = new ArrayList<>();
    public static ArrayList<Album> display_deals_of_the_day1 = new ArrayList<>();
    public static ArrayList<Album> display_deals_of_the_day2 = new ArrayList<>();
    public static ArrayList<Album> display_new_product=new ArrayList<>();
    public static ArrayList<Album> display_nwomens=new ArrayList<>();
    public static ArrayList<Album> display_mens=new ArrayList<>();
    /**
     * Filled from mobileacc and shown in the mobileaccess grid by mens_Foodware.
     */
    public static ArrayList<Album> display_mensfootware=new ArrayList<>();
    /**
     * Filled from womenswearapi and shown in the womenswear list by the Mobiles task.
     */
    public static ArrayList<Album> display_mobiles=new ArrayList<>();


    public static ArrayList<Album> displayProductName = new ArrayList<>();
    public static ArrayList productName = new ArrayList();
    /**
     * Banner1 passes this list to the pager adapter together with display_pid and
     * display_banner_sub_id.
     */
    public static ArrayList<String> dislay_image = new ArrayList<>();

    public static ArrayList<String> display_pid = new ArrayList<>();
    public static ArrayList<String> display_banner_sub_id = new ArrayList<>();

    private AutoScrollViewPager Banner2_viewpager;
    private AutoScrollViewPager Banner1_viewPager;
    /**
     * After Banner1 runs, this refers to the same list as dislay_image, and its size decides the
     * pager's starting page.
     */
    private List<String> b1_imageIdList;

    /**
     * Each of the three deals views shows one random product from its own deals list.
     */
    private RecyclerView Deal_recyclerView;
    private RecyclerView Deal_recyclerView2;
    private RecyclerView Deal_recyclerView1;
    private RecyclerView New_recyclierView;
    private RecyclerView womens_recyclerView;
    private RecyclerView womenswear;
    private RecyclerView mens_recyclerView;
    private RecyclerView mobileaccess;

    public static List<Integer> b1_imageIdList2;

    private AdView mAdView;

    /**
     * One spinner per section: each task shows its bar in onPreExecute and hides it in
     * onPostExecute. progressmensfootware belongs to the mobileaccess grid, and progressmobiles to
     * the womenswear list.
     */
    ProgressBar reprogress,progressBar, progressBar1, progressBarbanner,progresswomens,progressmens,progressmensfootware,progressmobiles;

    /**
     * Shared by all parsers to round prices to at most two decimals before they are stored. It
     * writes '.' as the decimal mark whatever the device's locale, since the text is read back by
     * Double.valueOf.
     */
    public static DecimalFormat formatData = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Discounted price of the most recently parsed product. Each parser writes it and then copies
     * it into its Album, so between parses it holds the last product's value.
     */
    public static Double priceWithDisc=0.0;

    AppCompatTextView bottomMenuHome1;

    ImageView sone,stwo,sthree,sfour,sfive,ssix,sseven,seight;
    ImageView staticbanner1,staticbanner2,staticbanner3;

    View home_view_category,home_view_category1,home_view_category11;
    LinearLayout category_layout,category_layout1,category_layout11;

    LinearLayoutCompat bottom_home,bottom_food,bottom_movie,topapp,topele,topfash,topoffr;

    /**
     * Each "view all" label opens ProductListActivity with the subcid of the endpoint behind its
     * section.
     */
    AppCompatTextView Deal_viewall,womens_viewall,mens_viewall,mensfoodware_viewall,mobiles_viewall,Newproduct_viewall;

    String[] pArray;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_shop_now, container, false);

        // Every field a task touches must be bound before that task starts. execute() runs
        // onPreExecute at once on this thread, and onPostExecute later writes into these views.
        Banner1_viewPager = (AutoScrollViewPager) view.findViewById(R.id.view_pager);
        Banner1_indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);

        compputer=(RelativeLayout)view.findViewById(R.id.computeracc);
        watches=(RelativeLayout)view.findViewById(R.id.womenswatchesbanner);

       //top category
        topoffr=(LinearLayoutCompat)view.findViewById(R.id.travel);
        // The travel tile is one of the navigation cases in onClick that finish the host activity.
        topoffr.setOnClickListener(this);


        //bottom category
        bottom_home=(LinearLayoutCompat)view.findViewById(R.id.home1);
        bottom_home.setOnClickListener(this);

        bottom_food=(LinearLayoutCompat)view.findViewById(R.id.food);
        bottom_food.setOnClickListener(this);

        bottom_movie=(LinearLayoutCompat)view.findViewById(R.id.movie);
        bottom_movie.setOnClickListener(this);

        category_layout11 = (LinearLayout) view.findViewById(R.id.catgory1);


        // reprogress is bound just before Recommend starts, because its onPreExecute shows this
        // bar during the execute() call.
        reprogress=(ProgressBar)view.findViewById(R.id.recommendprogress);



  // Recommend starts before the other views are bound. It only touches reprogress and
  // category_layout11, which are already set at this point.
  new Recommend().execute();

        progressBarbanner = (ProgressBar) view.findViewById(R.id.prgLoadingbanner);
        progressBar = (ProgressBar) view.findViewById(R.id.prgLoading1);

        progressBar1 = (ProgressBar) view.findViewById(R.id.prgLoading2);

        progresswomens = (ProgressBar) view.findViewById(R.id.prgLoading3);

        progressmens = (ProgressBar) view.findViewById(R.id.prgLoading4);

        progressmensfootware= (ProgressBar) view.findViewById(R.id.prgLoading5);
        progressmobiles= (ProgressBar) view.findViewById(R.id.prgLoading6);


        //recyclier view

        Deal_recyclerView = (RecyclerView) view.findViewById(R.id.recycle);
        Deal_recyclerView1 = (RecyclerView) view.findViewById(R.id.recycle1);
        Deal_recyclerView2 = (RecyclerView) view.findViewById(R.id.recycle2);
        New_recyclierView = (RecyclerView) view.findViewById(R.id.newproduct_recycle);
        womens_recyclerView=(RecyclerView)view.findViewById(R.id.womens_recycle);
        mens_recyclerView=(RecyclerView)view.findViewById(R.id.mens_recycle);
        mobileaccess=(RecyclerView)view.findViewById(R.id.mobileaccessories);
        womenswear=(RecyclerView)view.findViewById(R.id.womenswear);

        // A GridLayoutManager with span 1 lays items in a single column. The sections with span 2
        // below get two columns and a matching two-column spacing decoration.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        Deal_recyclerView.setLayoutManager(layoutManager);
        // Turns off nested scrolling for the list, so it does not send nested scroll events to a
        // scrolling parent.
        Deal_recyclerView.setNestedScrollingEnabled(false);
        // dpToPx(1) gives the gap in whole pixels; for example, 1 dp is 2 px at density 2.0.
        Deal_recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(1), true));
        Deal_recyclerView.setItemAnimator(new DefaultItemAnimator());

        GridLayoutManager layoutManager1 = new GridLayoutManager(getActivity(), 1);
        Deal_recyclerView1.setLayoutManager(layoutManager1);
        Deal_recyclerView1.setNestedScrollingEnabled(false);
        Deal_recyclerView1.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(1), true));
        Deal_recyclerView1.setItemAnimator(new DefaultItemAnimator());

        GridLayoutManager layoutManager2 = new GridLayoutManager(getActivity(), 1);
        Deal_recyclerView2.setLayoutManager(layoutManager2);
        Deal_recyclerView2.setNestedScrollingEnabled(false);
        Deal_recyclerView2.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(1), true));
        Deal_recyclerView2.setItemAnimator(new DefaultItemAnimator());

        //other
        GridLayoutManager layoutManager3 = new GridLayoutManager(getActivity(), 2);
        New_recyclierView.setLayoutManager(layoutManager3);
        New_recyclierView.setNestedScrollingEnabled(false);
        New_recyclierView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(1), true));
        New_recyclierView.setItemAnimator(new DefaultItemAnimator());

        //womens
        GridLayoutManager layoutManager4 = new GridLayoutManager(getActivity(), 1);
        womens_recyclerView.setLayoutManager(layoutManager4);
        womens_recyclerView.setNestedScrollingEnabled(false);
        womens_recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(1), true));
        womens_recyclerView.setItemAnimator(new DefaultItemAnimator());

        //mens
        GridLayoutManager layoutManager5 = new GridLayoutManager(getActivity(), 2);
        mens_recyclerView.setLayoutManager(layoutManager5);
        mens_recyclerView.setNestedScrollingEnabled(false);
        mens_recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(1), true));
        mens_recyclerView.setItemAnimator(new DefaultItemAnimator());

        //mensfootware
        GridLayoutManager layoutManager6 = new GridLayoutManager(getActivity(), 2);
        mobileaccess.setLayoutManager(layoutManager6);
        mobileaccess.setNestedScrollingEnabled(false);
        mobileaccess.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(1), true));
        mobileaccess.setItemAnimator(new DefaultItemAnimator());

        //mobiles
        GridLayoutManager layoutManager7 = new GridLayoutManager(getActivity(), 1);
        womenswear.setLayoutManager(layoutManager7);
        womenswear.setNestedScrollingEnabled(false);
        womenswear.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(1), true));
        womenswear.setItemAnimator(new DefaultItemAnimator());

//viewall
        Deal_viewall=(AppCompatTextView)view.findViewById(R.id.deal_of_day_viewall);
        womens_viewall=(AppCompatTextView)view.findViewById(R.id.womens_viewall);
        mens_viewall=(AppCompatTextView)view.findViewById(R.id.mens_viewall);
        mensfoodware_viewall=(AppCompatTextView)view.findViewById(R.id.mensfood_viewall);
        mobiles_viewall=(AppCompatTextView)view.findViewById(R.id.mobiles_viewall);
        Newproduct_viewall=(AppCompatTextView)view.findViewById(R.id.newproduct_viewall);

        staticbanner1=(ImageView)view.findViewById(R.id.staticbanner1);
        staticbanner2=(ImageView)view.findViewById(R.id.staticbanner2);

        //newstatic
        sone=(ImageView)view.findViewById(R.id.sone);
        stwo=(ImageView)view.findViewById(R.id.stwo);
        sthree=(ImageView)view.findViewById(R.id.sthree);
        sfour=(ImageView)view.findViewById(R.id.sfour);
        sfive=(ImageView)view.findViewById(R.id.sfive);
        ssix=(ImageView)view.findViewById(R.id.ssix);
        sseven=(ImageView)view.findViewById(R.id.sseven);
        seight=(ImageView)view.findViewById(R.id.seight);

        //new click the banner

        sone.setOnClickListener(this);
        stwo.setOnClickListener(this);
        sthree.setOnClickListener(this);
        sfour.setOnClickListener(this);
        sfive.setOnClickListener(this);
        ssix.setOnClickListener(this);
        sseven.setOnClickListener(this);
        seight.setOnClickListener(this);

        womens_viewall.setOnClickListener(this);
        mens_viewall.setOnClickListener(this);
        mensfoodware_viewall.setOnClickListener(this);
        mobiles_viewall.setOnClickListener(this);
        Deal_viewall.setOnClickListener(this);
        Newproduct_viewall.setOnClickListener(this);
        //old static
        staticbanner1.setOnClickListener(this);
        staticbanner2.setOnClickListener(this);

        //computer & accssories

        compputer.setOnClickListener(this);

        watches.setOnClickListener(this);


        // These start after all progress bars and RecyclerViews are bound, because onPreExecute
        // runs immediately and each onPostExecute writes into those views.
        new Banner1().execute();
        new Deals_of_the_day_task().execute();
        new New_offer_Task().execute();
        new Womens_Task().execute();
        new mens_Task().execute();
        new mens_Foodware().execute();
        new Mobiles().execute();

        return view;


    }

    @Override
    public void onClick(View view) {

        Intent intent;

        // Product tiles and labels set ids and open ProductListActivity. The navigation tiles open
        // another screen and call finish() on the host activity, so Back does not return to it.
        switch (view.getId()) {

            case R.id.profile:

                Intent profileintent = new Intent(getActivity(),Account.class);
                startActivity(profileintent);
                getActivity().finish();

                break;
            case R.id.newproduct_viewall:

                // 499 is the subcid of dealsApi, the list behind the recommended strip, not the
                // offer endpoint that fills New_recyclierView.
                ids=499;
                intent = new Intent(getActivity(), ProductListActivity.class);
                intent.putExtra("sub_category_id", ids);
                startActivity(intent);

                break;

            case R.id.staticbanner1:

                // 486 matches womens_clothing, the same list that womens_viewall opens.
                ids=486;
                intent = new Intent(getActivity(), ProductListActivity.class);
                intent.putExtra("sub_category_id", ids);
                startActivity(intent);

                break;

            case R.id.staticbanner2:

                // 549 matches mobileacc, the list shown in the mobileaccess grid.
                ids=549;
                intent = new Intent(getActivity(), ProductListActivity.class);
                intent.putExtra("sub_category_id", ids);
                startActivity(intent);

                break;

            case R.id.womens_viewall:

                // Opens the full list behind womens_recyclerView.
                ids=486;
                intent = new Intent(getActivity(), ProductListActivity.class);
                intent.putExtra("sub_category_id", ids);
                startActivity(intent);

                break;

            case R.id.mens_viewall:

                // 455 matches mens_clothing, the source of the mens grid.
                ids=455;
                intent = new Intent(getActivity(), ProductListActivity.class);
                intent.putExtra("sub_category_id", ids);
                startActivity(intent);

                break;

            case R.id.mensfood_viewall:

                // 549 matches mobileacc, which parseJSON_mensfootware loads for the mobileaccess
                // grid.
                ids=549;
                intent = new Intent(getActivity(), ProductListActivity.class);
                intent.putExtra("sub_category_id", ids);
                startActivity(intent);

                break;

            case R.id.mobiles_viewall:

                // 533 matches womenswearapi, which parseJSON_mobiles loads for the womenswear
                // list.
                ids=533;
                intent = new Intent(getActivity(), ProductListActivity.class);
                intent.putExtra("sub_category_id", ids);
                startActivity(intent);

                break;
            case R.id.deal_of_day_viewall:

                // 548 matches deals_api, the source of all three deals lists.
                ids=548;
                intent = new Intent(getActivity(), ProductListActivity.class);
                intent.putExtra("sub_category_id", ids);
                startActivity(intent);

                break;

            case R.id.sone:

                // Several tiles share an id: sone and sfive both send 530, sfour and ssix send
                // 455, and stwo and womenswatchesbanner send 532.
                ids=530;
                intent = new Intent(getActivity(), ProductListActivity.class);
                intent.putExtra("sub_category_id", ids);
                startActivity(intent);

                break;

            case R.id.stwo:

                ids=532;
                intent = new Intent(getActivity(), ProductListActivity.class);
                intent.putExtra("sub_category_id", ids);
                startActivity(intent);

                break;

            case R.id.sthree:

                ids=544;
                intent = new Intent(getActivity(), ProductListActivity.class);
                intent.putExtra("sub_category_id", ids);
                startActivity(intent);

                break;

            case R.id.sfour:

                ids=455;
                intent = new Intent(getActivity(), ProductListActivity.class);
                intent.putExtra("sub_category_id", ids);
                startActivity(intent);

                break;

            case R.id.sfive:

                ids=530;
                intent = new Intent(getActivity(), ProductListActivity.class);
                intent.putExtra("sub_category_id", ids);
                startActivity(intent);

                break;

            case R.id.ssix:

                ids=455;
                intent = new Intent(getActivity(), ProductListActivity.class);
                intent.putExtra("sub_category_id", ids);
                startActivity(intent);

                break;

            case R.id.sseven:

                ids=538;
                intent = new Intent(getActivity(), ProductListActivity.class);
                intent.putExtra("sub_category_id", ids);
                startActivity(intent);

                break;

            case R.id.seight:

                ids=545;
                intent = new Intent(getActivity(), ProductListActivity.class);
                intent.putExtra("sub_category_id", ids);
                startActivity(intent);

                break;

            case R.id.computeracc:

                ids=551;
                intent = new Intent(getActivity(), ProductListActivity.class);
                intent.putExtra("sub_category_id", ids);
                startActivity(intent);

                break;



            case R.id.womenswatchesbanner:

                ids=532;
                intent = new Intent(getActivity(), ProductListActivity.class);
                intent.putExtra("sub_category_id", ids);
                startActivity(intent);

                break;

            // Like the profile case, these navigation cases finish the host activity after
            // starting the new screen. The product cases leave this screen on the back stack.
            case R.id.travel:
                Intent toptravel=new Intent(getActivity(), Travelpage.class);
                startActivity(toptravel);
                getActivity().finish();
                break;

            case R.id.home1:
                Intent bottomhome=new Intent(getActivity(), LandingPage.class);
                startActivity(bottomhome);
                getActivity().finish();
                break;


            case R.id.food:
                Intent bottomfood=new Intent(getActivity(),Foodtest.class );
                startActivity(bottomfood);
                getActivity().finish();
                break;


            case R.id.movie:
                Intent bottommovie=new Intent(getActivity(), Movietest.class);
                startActivity(bottommovie);
                getActivity().finish();
                break;

        }
    }






    /**
     * Runs on the Recommend task's background thread. It clears displayrecommnd first, so a null
     * response leaves the list empty, and a parse error leaves only the products read before it.
     */
    public void parseRecommend() {
        displayrecommnd.clear();
        HttpHandler sh = new HttpHandler();

        // Making a request to url and getting response
        String jsonStr = sh.makeServiceCall(dealsApi);

        // A null response from makeServiceCall skips parsing entirely, and no message is shown.
        if (jsonStr != null) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                // Getting JSON Array node
                JSONArray data = jsonObj.getJSONArray("data");

                // looping through all products
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    JSONObject product_list_modal = item.getJSONObject("Products");


                    Album album = new Album();


                    // id and subcat later become the menu_id and sub_id extras when the row is
                    // tapped in setAdapterrecommend.
                    album.setId(product_list_modal.getLong("id"));
                    album.set_subId(product_list_modal.getLong("subcat"));


                    // &amp; is decoded before &#039;, so text such as "&amp;#039;" ends up as an
                    // apostrophe here. &quot; is removed rather than turned into a quote mark.
                    album.setName(product_list_modal.getString("pname").replace("&amp;", "&").replace("&#039;", "'").replace("&quot;", ""));


                    // The list price is rounded through formatData; for example, 1234.567 becomes
                    // "1234.57" and then 1234.57.
                    album.setPrice(Double.valueOf(formatData.format(product_list_modal.getDouble("pprice"))));
                    // The discount math below uses this raw string, not the rounded price, so the
                    // discounted price keeps every decimal: 999.99 at 15 percent gives about
                    // 849.9915.
                    final String pprice = product_list_modal.getString("pprice");
                    // getLong throws JSONException when pdiscount is missing or not numeric, which
                    // ends the loop for all later products.
                    final String pdsicountper = String.valueOf(product_list_modal.getLong("pdiscount"));
                    album.setdis(product_list_modal.getLong("pdiscount"));
                    if (!pdsicountper.isEmpty()) {
                        discount = pdsicountper;
                    } else {
                        discount = String.valueOf(0);
                    }
                    if (!discount.isEmpty()) {
                        // Worked example: pprice "1000" and pdiscount 15 give disamt 1000 * 15 /
                        // 100 = 150.0 and priceWithDisc 850.0.
                        Double disamt = (Double.parseDouble(pprice) * Double.parseDouble(discount)) / 100;
                        priceWithDisc = Double.parseDouble(pprice) - disamt;
                        discountamt=String.valueOf(disamt);
                    }
                    // priceWithDisc is a shared static, so the Album keeps its own copy of the
                    // value read here.
                    album.setdiscountPrice(priceWithDisc);
                    JSONArray image = product_list_modal.getJSONArray("pimage");

                    // the last image of the product is used as thumbnail
                    String thumbnailurl = null;
                    for (int k = 0; k < image.length(); k++) {

                        thumbnailurl = image.getString(k);
                    }
                    album.setThumbnail(thumbnailurl);

                    // Albums are added in response order; setAdapterrecommend shows at most the
                    // first 15.
                    displayrecommnd.add(album);
                }


            } catch (final JSONException e) {
                Log.e(TAG, "Json parsing error: " + e.getMessage());
                // Toast needs the main thread, and this method runs in doInBackground, so the
                // message is posted through runOnUiThread.
                // The screen may be gone by now, and then the message is dropped.
                final Activity activity = getActivity();
                if (activity != null) activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity,
                                "Json parsing error: " + e.getMessage(),
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });

            }
        }

    }

    /**
     * Inflates one row per album into category_layout11 instead of using a RecyclerView, capped at
     * 15: 20 albums give 15 rows, and 7 give 7. It must run on the main thread with the fragment
     * attached, since it calls getActivity() and adds views.
     */
    public void setAdapterrecommend(ArrayList<Album> albumArrayList) {
        int max_size = 0;
        if (albumArrayList.size() > 15) {
            max_size = 15;
        } else {
            max_size = albumArrayList.size();
        }
        for (int i = 0; i < max_size; i++) {
            home_view_category11 = getActivity().getLayoutInflater().inflate(R.layout.testalubm, category_layout11, false);
            // The row's id is its index, which is read back below to pick the album whose ids the
            // click listener captures.
            home_view_category11.setId(i);
            // The row is inflated with attachToRoot false so its layout params come from
            // category_layout11, and then it is added explicitly.
            category_layout11.addView(home_view_category11);

            TextView name = (TextView) home_view_category11.findViewById(R.id.name);
            TextView price = (TextView) home_view_category11.findViewById(R.id.price);
            ImageView image = (ImageView) home_view_category11.findViewById(R.id.thumbnails);
            TextView dis = (TextView) home_view_category11.findViewById(R.id.distxt);
            TextView disprice = (TextView) home_view_category11.findViewById(R.id.dprice);
            name.setText(albumArrayList.get(i).getName());
            if (String.valueOf(albumArrayList.get(i).getPrice())==String.valueOf(albumArrayList.get(i).getdiscountPrice())){
                disprice.setVisibility(View.INVISIBLE);

            }
            // UrlImageViewHelper loads the thumbnail from the base URL plus the stored path and
            // shows R.drawable.loading until the image arrives.
            UrlImageViewHelper.setUrlDrawable(image, Constant.AdminSmallNewBaseUrl + albumArrayList.get(i).getThumbnail(), R.drawable.loading);
            dis.setText(String.valueOf(albumArrayList.get(i).getdis())+"% Off");
            // Both prices go through Utils.IndianRupeeFormat behind a rupee sign; the percent
            // label above uses the whole-number pdiscount.
            price.setText("₹ " + Utils.IndianRupeeFormat.format(albumArrayList.get(i).getPrice()));
            disprice.setText("₹ " + Utils.IndianRupeeFormat.format(albumArrayList.get(i).getdiscountPrice()));

            // Strikes through the list price so the discounted price stands out. The base flags
            // come from disprice, and the strike-through flag is added to them.
            price.setPaintFlags(disprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // When both formatted prices read the same, as with a 0 percent discount, the
            // discounted line is removed from the layout.
            if (price.getText().toString().equals(disprice.getText().toString())) {
                disprice.setVisibility(View.GONE);
            }
            // subid and pos are captured as finals, so each row's listener keeps its own product
            // rather than the last one in the loop.
            final Long subid=albumArrayList.get(home_view_category11.getId()).get_subId();
            final String pos = albumArrayList.get(home_view_category11.getId()).getId().toString();
            home_view_category11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Records the product id in RecentViewActivity.pid before opening the detail
                    // screen.
                    RecentViewActivity.pid.add(Long.parseLong(pos));
                    Intent productDetailIntent = new Intent(getActivity(), ActivityMenuDetail.class);
                    // menu_id is a long parsed back from pos. FLAG_ACTIVITY_NO_ANIMATION
                    // suppresses the transition animation.
                    productDetailIntent.putExtra("menu_id", Long.parseLong(pos));
                    productDetailIntent.putExtra("sub_id",subid);
                    productDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(productDetailIntent);
                }
            });
        }
    }

    private void show_all_category() {
        Intent mIntent = new Intent(getActivity(), Category_activity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        getActivity().startActivity(mIntent);

    }

    private void show_offer() {
        Intent mIntent = new Intent(getActivity(), ProductListActivity.class);
        mIntent.putExtra("offerList", true);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        getActivity().startActivity(mIntent);
    }

    private void show_category(int Cat_id) {
        Intent mIntent = new Intent(getActivity(), GridCategoryActivity.class);
        mIntent.putExtra("CATID", Cat_id);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        getActivity().startActivity(mIntent);
    }



    /**
     * Fills the three deals lists from one deals_api response, walking the same data array three
     * times so each list gets its own Album objects for the same products. A JSONException stops
     * all remaining work, and lists filled before it keep their items, so the three lists can end
     * up with different lengths.
     */
    public void parseJSON_Deals() {
        display_deals_of_the_day.clear();
        display_deals_of_the_day1.clear();
        display_deals_of_the_day2.clear();
        HttpHandler sh = new HttpHandler();

        // Making a request to url and getting response
        String jsonStr = sh.makeServiceCall(deals_api);

        if (jsonStr != null) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                // Getting JSON Array node
                JSONArray data = jsonObj.getJSONArray("data");

                // looping through all products
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    JSONObject product_list_modal = item.getJSONObject("Products");

                    Album album = new Album();


                    album.setId(product_list_modal.getLong("id"));
                    album.set_subId(product_list_modal.getLong("subcat"));
                    // &#039; is decoded before &amp; here, so "&amp;#039;" becomes "&#039;" rather
                    // than an apostrophe. Every '#' is then removed, which leaves "&039;".
                    album.setName(product_list_modal.getString("pname").replace("&#039;","'").replace("&amp;","&").replace("&quot;","").replace("#",""));


                    album.setPrice(Double.valueOf(formatData.format(product_list_modal.getDouble("pprice"))));
                    final String pprice = product_list_modal.getString("pprice");
                    final String pdsicountper=String.valueOf(product_list_modal.getLong("pdiscount"));
                    album.setdis(product_list_modal.getLong("pdiscount"));
                    if (!pdsicountper.isEmpty()){
                        discount=pdsicountper;
                    }else{
                        discount= String.valueOf(0);
                    }
                    if (!discount.isEmpty() ) {
                        // Same math as the other parsers: price 200 at 10 percent gives 20.0 off
                        // and 180.0.
                        Double disamt = (Double.parseDouble(pprice) * Double.parseDouble(discount)) / 100;
                        priceWithDisc = Double.parseDouble(pprice) - disamt;
                        discountamt=String.valueOf(disamt);
                    }
                    album.setdiscountPrice(priceWithDisc);
                    JSONArray image = product_list_modal.getJSONArray("pimage");

                    String thumbnailurl = null;
                    for (int k= 0; k<image.length(); k++)
                    {

                        thumbnailurl =image.getString(k);
                    }
                    album.setThumbnail(thumbnailurl);


                // The add sits at the end of the loop body, so there is one album per entry.
                display_deals_of_the_day.add(album);}

                // In this second pass, names keep any '#', unlike in the first and third passes.
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    JSONObject product_list_modal = item.getJSONObject("Products");

                    Album album = new Album();


                    album.setId(product_list_modal.getLong("id"));
                    album.setName(product_list_modal.getString("pname").replace("&#039;","'").replace("&quot;","").replace("&amp;","&"));
                    album.set_subId(product_list_modal.getLong("subcat"));

                    album.setPrice(Double.valueOf(formatData.format(product_list_modal.getDouble("pprice"))));
                    final String pprice = product_list_modal.getString("pprice");
                    final String pdsicountper=String.valueOf(product_list_modal.getLong("pdiscount"));
                    album.setdis(product_list_modal.getLong("pdiscount"));
                    if (!pdsicountper.isEmpty()){
                        discount=pdsicountper;
                    }else{
                        discount= String.valueOf(0);
                    }
                    if (!discount.isEmpty() ) {
                        Double disamt = (Double.parseDouble(pprice) * Double.parseDouble(discount)) / 100;
                        priceWithDisc = Double.parseDouble(pprice) - disamt;
                        discountamt=String.valueOf(disamt);
                    }
                    album.setdiscountPrice(priceWithDisc);
                    JSONArray image = product_list_modal.getJSONArray("pimage");

                    String thumbnailurl = null;
                    for (int k= 0; k<image.length(); k++)
                    {

                        thumbnailurl =image.getString(k);
                    }
                    album.setThumbnail(thumbnailurl);

                    display_deals_of_the_day1.add(album);
                }


                // The third pass fills display_deals_of_the_day2 for Deal_recyclerView2, setting
                // the same fields in a different order.
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    JSONObject product_list_modal = item.getJSONObject("Products");


                    Album album = new Album();


                    album.setName(product_list_modal.getString("pname").replace("&#039;","'").replace("&amp;","&").replace("&quot;","").replace("#",""));
                    album.set_subId(product_list_modal.getLong("subcat"));
                    album.setPrice(Double.valueOf(formatData.format(product_list_modal.getDouble("pprice"))));
                    album.setId(product_list_modal.getLong("id"));
                    final String pprice = product_list_modal.getString("pprice");
                    final String pdsicountper=String.valueOf(product_list_modal.getLong("pdiscount"));
                    album.setdis(product_list_modal.getLong("pdiscount"));
                    if (!pdsicountper.isEmpty()){
                        discount=pdsicountper;
                    }else{
                        discount= String.valueOf(0);
                    }
                    if (!discount.isEmpty() ) {
                        Double disamt = (Double.parseDouble(pprice) * Double.parseDouble(discount)) / 100;
                        priceWithDisc = Double.parseDouble(pprice) - disamt;
                        discountamt=String.valueOf(disamt);
                    }
                    album.setdiscountPrice(priceWithDisc);
                    JSONArray image = product_list_modal.getJSONArray("pimage");

                    String thumbnailurl = null;
                    for (int k= 0; k<image.length(); k++)
                    {

                        thumbnailurl =image.getString(k);
                    }
                    album.setThumbnail(thumbnailurl);
                    display_deals_of_the_day2.add(album);

                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Opens the detail screen for one product with offer set to true. pdt_type must be decimal
     * digits, since Long.parseLong throws NumberFormatException otherwise.
     */
    public void activitymenuIntent(final String pdt_type) {

        Intent productDetailIntent = new Intent(getActivity(), ActivityMenuDetail.class);
        productDetailIntent.putExtra("menu_id", Long.parseLong(pdt_type));
        productDetailIntent.putExtra("offer", true);
        productDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(productDetailIntent);

    }

    /**
     * Draws random elements and passes the list through a HashSet after every draw. Duplicates, as
     * judged by Album's equals and hashCode, are dropped, and the result follows the set's order
     * rather than the draw order. The loop ends once amount distinct albums are held, or all of
     * array when it holds fewer (Album keeps Object's equals, so each album is distinct); an empty
     * array gives an empty list without drawing.
     */
    private ArrayList<Album> getRandomSublist(ArrayList<Album> array, int amount) {
        ArrayList<Album> list = new ArrayList<>(amount);
        Random random = new Random();
        // With amount 1, as the deals task passes, the first draw fills the list, so the result is
        // one random element. With amount 4 and only two albums, draws repeat until both are held.
        while(list.size()<Math.min(amount, array.size())) {
            list.add(array.get(random.nextInt(array.size())));
            // A fresh HashSet rebuilt after every draw drops a repeated album, so the list only
            // grows when a new album is drawn.
            HashSet<Album> set = new HashSet<>();
            set.addAll(list);
            list.clear();
            list.addAll(set);

        }
        return list;
    }

    /**
     * Reads new_product_api into display_new_product on New_offer_Task's background thread.
     */
    public void parseJSON_NewProduct() {
        display_new_product.clear();

        HttpHandler sh = new HttpHandler();

        // Making a request to url and getting response
        String jsonStr = sh.makeServiceCall(new_product_api);

        if (jsonStr != null) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);

                // Getting JSON Array node
                JSONArray plan = jsonObj.getJSONArray("data");


                // Reads exactly the first ten entries. With fewer, getJSONObject throws
                // JSONException at the first missing index; the catch below prints it, and the
                // list keeps the entries already read.
                for (int j = 0; j < 10; j++) {


                    JSONObject filter_modal = plan.getJSONObject(j);

                    JSONObject product_list_modal = filter_modal.getJSONObject("Products");

                    Album album = new Album();
                    album.setName(product_list_modal.getString("pname").replace("&#039;","'").replace("&amp;","&").replace("&quot;","").replace("#",""));
                    album.set_subId(product_list_modal.getLong("subcat"));
                    // Rounded the same way as in parseRecommend; for example, 59.999 is stored as
                    // 60.0.
                    album.setPrice(Double.valueOf(formatData.format(product_list_modal.getDouble("pprice"))));
                    final String pprice = product_list_modal.getString("pprice");
                    final String pdsicountper=String.valueOf(product_list_modal.getLong("pdiscount"));
                    album.setdis(product_list_modal.getLong("pdiscount"));
                    if (!pdsicountper.isEmpty()){
                        discount=pdsicountper;
                    }else{
                        discount= String.valueOf(0);
                    }
                    if (!discount.isEmpty() ) {
                        Double disamt = (Double.parseDouble(pprice) * Double.parseDouble(discount)) / 100;
                        priceWithDisc = Double.parseDouble(pprice) - disamt;
                        discountamt=String.valueOf(disamt);
                    }
                    album.setdiscountPrice(priceWithDisc);
                    JSONArray image = product_list_modal.getJSONArray("pimage");

                    String thumbnailurl = null;
                    // The id is set only after the image array is read. If the id throws, this
                    // Album is dropped without being added.
                    album.setId(product_list_modal.getLong("id"));
                    for (int k= 0; k<image.length(); k++)
                    {

                        thumbnailurl =image.getString(k);
                    }
                    album.setThumbnail(thumbnailurl);


                    display_new_product.add(album);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses womens_clothing the same way as parseRecommend, on Womens_Task's background thread. A
     * JSONException is logged and shown as a long toast while an activity is attached.
     */
    public void parseJSON_Womens() {
        display_nwomens.clear();

        HttpHandler sh = new HttpHandler();

        // Making a request to url and getting response
        String jsonStr = sh.makeServiceCall(womens_clothing);

        if (jsonStr != null) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                // Getting JSON Array node
                JSONArray data = jsonObj.getJSONArray("data");

                // looping through all products
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    JSONObject product_list_modal = item.getJSONObject("Products");

                    Album album = new Album();
                    album.setName(product_list_modal.getString("pname").replace("&#039;","'").replace("&amp;","&").replace("&quot;","").replace("#",""));
                    album.set_subId(product_list_modal.getLong("subcat"));
                    album.setPrice(Double.valueOf(formatData.format(product_list_modal.getDouble("pprice"))));
                    final String pprice = product_list_modal.getString("pprice");
                    final String pdsicountper=String.valueOf(product_list_modal.getLong("pdiscount"));
                    album.setdis(product_list_modal.getLong("pdiscount"));
                    if (!pdsicountper.isEmpty()){
                        discount=pdsicountper;
                    }else{
                        discount= String.valueOf(0);
                    }
                    if (!discount.isEmpty() ) {
                        Double disamt = (Double.parseDouble(pprice) * Double.parseDouble(discount)) / 100;
                        priceWithDisc = Double.parseDouble(pprice) - disamt;
                        discountamt=String.valueOf(disamt);
                    }
                    album.setdiscountPrice(priceWithDisc);
                    JSONArray image = product_list_modal.getJSONArray("pimage");

                    String thumbnailurl = null;
                    album.setId(product_list_modal.getLong("id"));
                    for (int k= 0; k<image.length(); k++)
                    {

                        thumbnailurl =image.getString(k);
                    }
                    album.setThumbnail(thumbnailurl);


                    display_nwomens.add(album);
                }


            } catch (final JSONException e) {
                Log.e(TAG, "Json parsing error: " + e.getMessage());
                final Activity activity = getActivity();
                if (activity != null) activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity,
                                "Json parsing error: " + e.getMessage(),
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });

            }
        }

    }
    /**
     * Reads mens_clothing into display_mens for mens_Task, with the same per-product fields and
     * discount math as the other parsers.
     */
    public  void parseJSON_mens(){
        display_mens.clear();

        HttpHandler sh = new HttpHandler();

        // Making a request to url and getting response
        String jsonStr = sh.makeServiceCall(mens_clothing);

        if (jsonStr != null) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                // Getting JSON Array node
                JSONArray data = jsonObj.getJSONArray("data");

                // looping through all products
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    JSONObject product_list_modal = item.getJSONObject("Products");

                    Album album = new Album();
                    album.setName(product_list_modal.getString("pname").replace("&#039;","'").replace("&amp;","&").replace("&quot;","").replace("#",""));
                    album.set_subId(product_list_modal.getLong("subcat"));
                    album.setPrice(Double.valueOf(formatData.format(product_list_modal.getDouble("pprice"))));
                    final String pprice = product_list_modal.getString("pprice");
                    final String pdsicountper=String.valueOf(product_list_modal.getLong("pdiscount"));
                    album.setdis(product_list_modal.getLong("pdiscount"));
                    if (!pdsicountper.isEmpty()){
                        discount=pdsicountper;
                    }else{
                        discount= String.valueOf(0);
                    }
                    if (!discount.isEmpty() ) {
                        Double disamt = (Double.parseDouble(pprice) * Double.parseDouble(discount)) / 100;
                        priceWithDisc = Double.parseDouble(pprice) - disamt;
                        discountamt=String.valueOf(disamt);
                    }
                    album.setdiscountPrice(priceWithDisc);
                    JSONArray image = product_list_modal.getJSONArray("pimage");

                    String thumbnailurl = null;
                    album.setId(product_list_modal.getLong("id"));
                    for (int k= 0; k<image.length(); k++)
                    {

                        thumbnailurl =image.getString(k);
                    }
                    album.setThumbnail(thumbnailurl);


                    display_mens.add(album);
                }


            } catch (final JSONException e) {
                Log.e(TAG, "Json parsing error: " + e.getMessage());
                final Activity activity = getActivity();
                if (activity != null) activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity,
                                "Json parsing error: " + e.getMessage(),
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });

            }
        }


    }

    /**
     * Reads mobileacc into display_mensfootware. mens_Foodware then shows four random albums from
     * it in the mobileaccess grid.
     */
    public  void parseJSON_mensfootware(){
        display_mensfootware.clear();

        HttpHandler sh = new HttpHandler();

        // Making a request to url and getting response
        String jsonStr = sh.makeServiceCall(mobileacc);

        if (jsonStr != null) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                // Getting JSON Array node
                JSONArray data = jsonObj.getJSONArray("data");

                // looping through all products
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    JSONObject product_list_modal = item.getJSONObject("Products");

                    Album album = new Album();
                    album.setName(product_list_modal.getString("pname").replace("&#039;","'").replace("&amp;","&").replace("&quot;","").replace("#",""));
                    album.set_subId(product_list_modal.getLong("subcat"));
                    album.setPrice(Double.valueOf(formatData.format(product_list_modal.getDouble("pprice"))));
                    final String pprice = product_list_modal.getString("pprice");
                    final String pdsicountper=String.valueOf(product_list_modal.getLong("pdiscount"));
                    album.setdis(product_list_modal.getLong("pdiscount"));
                    if (!pdsicountper.isEmpty()){
                        discount=pdsicountper;
                    }else{
                        discount= String.valueOf(0);
                    }
                    if (!discount.isEmpty() ) {
                        Double disamt = (Double.parseDouble(pprice) * Double.parseDouble(discount)) / 100;
                        priceWithDisc = Double.parseDouble(pprice) - disamt;
                        discountamt=String.valueOf(disamt);
                    }
                    album.setdiscountPrice(priceWithDisc);
                    JSONArray image = product_list_modal.getJSONArray("pimage");

                    String thumbnailurl = null;
                    album.setId(product_list_modal.getLong("id"));
                    for (int k= 0; k<image.length(); k++)
                    {

                        thumbnailurl =image.getString(k);
                    }
                    album.setThumbnail(thumbnailurl);


                    display_mensfootware.add(album);
                }


            } catch (final JSONException e) {
                Log.e(TAG, "Json parsing error: " + e.getMessage());
                final Activity activity = getActivity();
                if (activity != null) activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity,
                                "Json parsing error: " + e.getMessage(),
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });

            } }
    }

    /**
     * Reads womenswearapi into display_mobiles. The Mobiles task then shows four random albums
     * from it in the womenswear list.
     */
    public  void parseJSON_mobiles(){
        display_mobiles.clear();

        HttpHandler sh = new HttpHandler();

        // Making a request to url and getting response
        String jsonStr = sh.makeServiceCall(womenswearapi);

        if (jsonStr != null) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                // Getting JSON Array node
                JSONArray data = jsonObj.getJSONArray("data");

                // looping through all products
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    JSONObject product_list_modal = item.getJSONObject("Products");

                    Album album = new Album();
                    album.setName(product_list_modal.getString("pname").replace("&#039;","'").replace("&amp;","&").replace("&quot;","").replace("#",""));
                    // pdiscount is read twice: once as the Album's percent and again as text for
                    // the discount math.
                    album.setdis(product_list_modal.getLong("pdiscount"));
                    album.set_subId(product_list_modal.getLong("subcat"));
                    album.setPrice(Double.valueOf(formatData.format(product_list_modal.getDouble("pprice"))));
                    final String pprice = product_list_modal.getString("pprice");
                    final String pdsicountper=String.valueOf(product_list_modal.getLong("pdiscount"));
                    if (!pdsicountper.isEmpty()){
                        discount=pdsicountper;
                    }else{
                        discount= String.valueOf(0);
                    }
                    if (!discount.isEmpty() ) {
                        Double disamt = (Double.parseDouble(pprice) * Double.parseDouble(discount)) / 100;
                        priceWithDisc = Double.parseDouble(pprice) - disamt;
                        discountamt=String.valueOf(disamt);
                    }
                    album.setdiscountPrice(priceWithDisc);
                    JSONArray image = product_list_modal.getJSONArray("pimage");

                    String thumbnailurl = null;
                    album.setId(product_list_modal.getLong("id"));
                    for (int k= 0; k<image.length(); k++)
                    {

                        thumbnailurl =image.getString(k);
                    }
                    album.setThumbnail(thumbnailurl);


                    display_mobiles.add(album);
                }


            } catch (final JSONException e) {
                Log.e(TAG, "Json parsing error: " + e.getMessage());
                final Activity activity = getActivity();
                if (activity != null) activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity,
                                "Json parsing error: " + e.getMessage(),
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });

            }
        }

    }

    /**
     * Converts density-independent pixels to whole pixels for the current display, rounding to the
     * nearest value; 1 dp at density 1.5 is 1.5 px, which rounds to 2.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }


    /**
     * Only calls the base class, which returns false for a confirmed single tap, so banner taps
     * trigger no action from this listener.
     */
    public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

    }

    /**
     * Does no work in the background. onPostExecute builds the banner pager from dislay_image,
     * display_pid and display_banner_sub_id as they stand when it runs.
     */
    public class Banner1 extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!progressBarbanner.isShown()) {
                progressBarbanner.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (dislay_image.size() >= 0) {
                b1_imageIdList = new ArrayList<>();
                b1_imageIdList = dislay_image;
                String banner1Size = String.valueOf(dislay_image.size()); //First Banner Size
                if (dislay_image != null) {
                    Banner1_viewPager.setAdapter(new ImagePagerAdapter(getActivity(), dislay_image,display_pid,display_banner_sub_id));

                } else {
                    b1_imageIdList2 = new ArrayList<>();
                    b1_imageIdList2.add(R.drawable.banner_one);
                    b1_imageIdList2.add(R.drawable.banner_two);
                    b1_imageIdList2.add(R.drawable.banner_three);
                    b1_imageIdList2.add(R.drawable.banner_four);
                    b1_imageIdList2.add(R.drawable.banner_five);
                    Banner1_viewPager.setAdapter(new ImagePagerAdapter(getActivity(), b1_imageIdList2,1));
                }
                Banner1_indicator.setViewPager(Banner1_viewPager);
                // The banner advances one page every 2000 ms. SLIDE_BORDER_MODE_TO_PARENT hands a
                // swipe past the first or last page to the parent view.
                Banner1_viewPager.setInterval(2000);
                Banner1_viewPager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_TO_PARENT);
                Banner1_viewPager.startAutoScroll();
                if (display_banner1 != null) {
                    if (b1_imageIdList.size() > 1) {
                        // Starts at the largest multiple of the list size that is not above
                        // Integer.MAX_VALUE / 2, so position % size is 0. With 4 images,
                        // 1073741823 % 4 = 3, giving position 1073741820. The size > 1 check above
                        // also keeps this modulo away from a zero size.
                        Banner1_viewPager.setCurrentItem(Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2 % ListUtils.getSize(b1_imageIdList)));

                    }
                }
                Banner1_viewPager.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                // touches on the pager are also passed to a tap detector
                final GestureDetector tapGestureDetector = new GestureDetector(getActivity(), new TapGestureListener());
                Banner1_viewPager.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning false leaves the event unconsumed, so the pager still handles
                        // swipes itself.
                        tapGestureDetector.onTouchEvent(event);
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Computes per-item insets so grid cells get equal gaps. With includeEdge set, the outer edges
     * also get the full spacing.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // For example, position 5 in a two-column grid is column 1.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Worked example with spacing 2 and two columns: column 0 gets left 2 and right 1,
                // and column 1 gets left 1 and right 2, so the inner gap also totals 2. Integer
                // division truncates, so spacing 1 gives column 0 a right inset of 0.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top inset, while every row gets a bottom one, so rows
                // end up spacing apart.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spacing 2 and two columns give column 0 left 0 and right 1, and
                // column 1 left 1 and right 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Every row except the first gets a top inset, which becomes the gap between rows.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
    /**
     * Runs parseJSON_Deals in the background, then gives each deals RecyclerView one random
     * product from its own list. The three picks are independent, so they may show the same
     * product.
     */
    public class Deals_of_the_day_task extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread during execute(), so the bar appears before the
            // request starts.
            if (!progressBar.isShown()) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        @Override
        protected Void doInBackground(Void... arg0) {

            // Runs on a background thread, so the network call does not block the UI.
            parseJSON_Deals();
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            // Pls stop the progressbar
            if (progressBar.isShown()) {
                progressBar.setVisibility(View.GONE);
            }
            // One non-empty list is enough. An empty list passed to getRandomSublist gives that
            // view an adapter with no items.
            if (display_deals_of_the_day.size() > 0 || display_deals_of_the_day1.size() > 0 || display_deals_of_the_day2.size() > 0) {
                String dealimg = String.valueOf(display_deals_of_the_day.size());
                // adapter is shared with New_offer_Task, mens_Task and mens_Foodware, so it ends
                // up holding the adapter of whichever of them finished last.
                adapter = new DealDayAdapter(getContext(), getRandomSublist(display_deals_of_the_day,1));
                Deal_recyclerView.setAdapter(adapter);

                dadapter1 = new ProductsListAdaptertop(getContext(), getRandomSublist(display_deals_of_the_day1,1));
                Deal_recyclerView1.setAdapter(dadapter1);

                dadapter2 = new ProductsListAdapterbottom(getContext(), getRandomSublist(display_deals_of_the_day2,1));
                Deal_recyclerView2.setAdapter(dadapter2);
            }
        }
    }
    /**
     * Shows four random new-offer products in the two-column New_recyclierView.
     */
    public class New_offer_Task extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!progressBar1.isShown()) {
                progressBar1.setVisibility(View.VISIBLE);
            }
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            parseJSON_NewProduct();
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            // Pls stop the progressbar
            if (progressBar1.isShown()) {
                progressBar1.setVisibility(View.GONE);
            }
            if (display_new_product.size() > 0) {
                // Shows 4 distinct random albums, or all of them when there are fewer.
                adapter = new DealDayAdapter(getContext(),getRandomSublist(display_new_product,4));
                New_recyclierView.setAdapter(adapter);
            }
        }
    }
    /**
     * Fills the single-column womens_recyclerView through NewproductAdapter rather than
     * DealDayAdapter.
     */
    public class Womens_Task extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!progresswomens.isShown()) {
                progresswomens.setVisibility(View.VISIBLE);
            }
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            parseJSON_Womens();
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            // Pls stop the progressbar
            if (progresswomens.isShown()) {
                progresswomens.setVisibility(View.GONE);
            }
            if (display_nwomens.size() > 0) {
                // Shows 4 distinct random albums, or all of them when there are fewer.
                adapter1 = new NewproductAdapter(getContext(), getRandomSublist(display_nwomens,4));
                womens_recyclerView.setAdapter(adapter1);
            }
        }
    }
    /**
     * Shows four random mens products in the two-column mens grid through DealDayAdapter.
     */
    public class mens_Task extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!progressmens.isShown()) {
                progressmens.setVisibility(View.VISIBLE);
            }
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            parseJSON_mens();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Pls stop the progressbar
            if (progressmens.isShown()) {
                progressmens.setVisibility(View.GONE);
            }
            if (display_mens.size() > 0) {
                adapter = new DealDayAdapter(getContext(),getRandomSublist(display_mens,4));
                mens_recyclerView.setAdapter(adapter);
            }
        }
    }
    /**
     * Shows display_mensfootware, parsed from mobileacc, in the two-column mobileaccess grid.
     */
    public class mens_Foodware extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!progressmensfootware.isShown()) {
                progressmensfootware.setVisibility(View.VISIBLE);
            }
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            parseJSON_mensfootware();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Pls stop the progressbar
            if (progressmensfootware.isShown()) {
                progressmensfootware.setVisibility(View.GONE);
            }
            if (display_mensfootware.size() > 0) {
                adapter = new DealDayAdapter(getContext(), getRandomSublist(display_mensfootware,4));
                mobileaccess.setAdapter(adapter);
            }
        }
    }
    /**
     * Shows display_mobiles, parsed from womenswearapi, in the single-column womenswear list.
     */
    public class Mobiles extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!progressmobiles.isShown()) {
                progressmobiles.setVisibility(View.VISIBLE);
            }
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            parseJSON_mobiles();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Pls stop the progressbar
            if (progressmobiles.isShown()) {
                progressmobiles.setVisibility(View.GONE);
            }
            if (display_mobiles.size() > 0) {
                adapter1 = new NewproductAdapter(getContext(), getRandomSublist(display_mobiles,4));
                womenswear.setAdapter(adapter1);
            }
        }
    }
    /**
     * Fills the recommended strip: parseRecommend runs in the background, then setAdapterrecommend
     * inflates the rows on the main thread.
     */
    public class Recommend extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!reprogress.isShown()) {
                reprogress.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            parseRecommend();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The screen may be gone by now, e.g. after a navigation tile finished it.
            if (getActivity() == null) {
                return;
            }

            if (reprogress.isShown()) {
                reprogress.setVisibility(View.GONE);
            }

           // With no albums, the strip stays empty and no rows are inflated.
           if (displayrecommnd.size()>0){
                setAdapterrecommend(displayrecommnd);
            }
        }
    }
}
