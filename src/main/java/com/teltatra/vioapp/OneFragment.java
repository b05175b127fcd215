/*
 * Home-screen fragment that loads deal products from a fixed endpoint and shows them as tappable
 * cards. onCreateView inflates the layout and starts a DealsTask. Its background step runs
 * parseJSON_Deals, which makes a blocking HTTP call and fills the static displayDeals list. Its UI
 * step then hides the progress bar and hands that list to setAdapterData, which builds up to ten
 * cards. Tapping a card records the product id and opens its detail screen. The instance is
 * retained across configuration changes, so onDestroyView cancels the running load and each new
 * view starts its own.
 */
package com.teltatra.vioapp;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.teltatra.vioapp.Adapter.ProductsListAdapter;
import com.teltatra.vioapp.DB.DatabaseHandler;
import com.teltatra.vioapp.Pojo.CartProduct;
import com.teltatra.vioapp.Variables.Constant;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OneFragment extends Fragment implements View.OnClickListener {

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates sample_actions through the host activity's inflater rather than the inflater
        // argument, then lets the superclass add its items.
        getActivity().getMenuInflater().inflate(R.menu.sample_actions, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    String test1;
    String test2;
    View home_view_category, home_view_category1, home_view_category2, home_view_category3, home_view_category4, home_view_category5, home_view_category6, home_view_category7;
    LinearLayout category_layout, category_layout1, category_layout2, category_layout3, category_layout4, category_layout5, category_layout6, category_layout7;
    private TextView view_all1, view_all2, view_all3, view_all4, view_all5, view_all6;
    private DatabaseHandler db;
    private List<Integer> imageIdList2;
    private List<String> imageIdList;
    private AutoScrollViewPager viewPager;
    private CardView lytSearch;
    private CardView heading1, heading2;
    ImageView womans_clothing, kids_clothing, gold, mens_watch, mobile, pendrive, selfistick, home;
    GridView grid;
    String[] web = new String[]
            {
                    "Mobile",
                    "Beauty",
                    "Refrigerator",
                    "Men Footware",
                    "Toys",
                    "Laptop",
                    "Women Foodware",
                    "Mens collection",
                    "Appliances",
                    "womans collection",
                    "drinks",
                    "grocery"
            };
    ProductsListAdapter adapter;
    List<CartProduct> product = new ArrayList<>();
    ProgressBar progressBar, progressBar1, reprogress;
    long ids;
    AppCompatTextView Deal_viewall;
    /**
     * Requested by parseJSON_Deals each time a view is created; the response is expected to carry
     * a "data" array of objects, each with a "Products" object.
     */
    private String dealsApi = "http://shop.example/api-new/v1/products_by_cat?cid=30";
    /**
     * Writes '.' as the decimal mark whatever the device's locale, since the text is read back by
     * Double.valueOf.
     */
     DecimalFormat formatData = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
     RecyclerView Deal_recyclerView;
    /**
     * The load started for the current view; it is cancelled with that view, so its cards never
     * go into a later view or a detached fragment.
     */
    AsyncTask<Void, Void, Void> dealsTask;
    /**
     * Static, so it is shared by every instance of this fragment. It is cleared and filled on
     * DealsTask's worker thread and read in onPostExecute on the UI thread.
     */
    public static ArrayList<Album> displayDeals = new ArrayList<>();

    public static class Utils {
        /**
         * DecimalFormat groups by the last interval in the pattern, so digits are grouped in
         * threes: 1234567.5 formats as "1,234,567.5", and 99.999 rounds to "100" with at most two
         * decimals. It uses the default locale's symbols, unlike formatData.
         */
        public static DecimalFormat IndianRupeeFormat = new DecimalFormat("##,##,###.##");
        /**
         * True only when the object is non-null and the key is present with a non-null JSON value.
         */
        public static boolean contains(JSONObject jsonObject, final String key) {
            return jsonObject != null && jsonObject.has(key) && !jsonObject.isNull(key);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = new DatabaseHandler(getActivity());
        // The instance and its fields, including db and dealsTask, survive a rotation, but the
        // view does not, so onCreateView runs again and starts a new load.
        setRetainInstance(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        category_layout = (LinearLayout) view.findViewById(R.id.category_layout);
        progressBar = (ProgressBar) view.findViewById(R.id.prgLoading);
        Deal_viewall =(AppCompatTextView)view.findViewById(R.id.deal_of_day_viewall);
        Deal_viewall.setOnClickListener(this);
        // The task is kept so onDestroyView can cancel this particular load.
        dealsTask = new DealsTask().execute();

        return view;
    }

    @Override
    public void onDestroyView() {
        // A rotation or leaving the screen drops the view; the next onCreateView starts a new load.
        dealsTask.cancel(false);
        super.onDestroyView();
    }

    /**
     * Builds one card per deal inside category_layout, capped at ten: 3 deals give 3 cards, and 15
     * give 10. Each card's id is set to its index i, so the getId() lookup below reads the same
     * list element as the rest of the loop body.
     */
    public void setAdapterData(final ArrayList<Album> productSearcheArrayList) {
        int productSearchSize = productSearcheArrayList.size();
        if (productSearchSize > 10) {
            productSearchSize = 10;
        } else {
            productSearchSize = productSearcheArrayList.size();
        }

        for (int i = 0; i < productSearchSize; i++) {
            home_view_category = getActivity().getLayoutInflater().inflate(R.layout.album_cardd, category_layout, false);
            home_view_category.setId(i);
            category_layout.addView(home_view_category);
            TextView ProductName = (TextView) home_view_category.findViewById(R.id.name);
            TextView productPriceView = (TextView) home_view_category.findViewById(R.id.price);

            ImageView ProductImage = (ImageView) home_view_category.findViewById(R.id.thumbnails);

            ProductName.setText(productSearcheArrayList.get(i).getName());
            // The image URL is AdminSmallNewBaseUrl followed by the thumbnail path, and the
            // loading drawable shows until the download finishes.
            UrlImageViewHelper.setUrlDrawable(ProductImage, Constant.AdminSmallNewBaseUrl + productSearcheArrayList.get(i).getThumbnail(), R.drawable.loading);

            productPriceView.setText("₹" + " " + Utils.IndianRupeeFormat.format(productSearcheArrayList.get(i).getPrice()));
            // The id is taken as text once here and parsed back to a long inside the click
            // handler.
            final String pos = String.valueOf(productSearcheArrayList.get(home_view_category.getId()).getId());
            home_view_category.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Appends to RecentViewActivity's static pid list before opening the detail
                    // screen; repeated taps add the same id again.
                    RecentViewActivity.pid.add(Long.parseLong(pos));

                    Intent product_intent_home_new = new Intent(getActivity(), ActivityMenuDetail.class);
                    product_intent_home_new.putExtra("menu_id", Long.parseLong(pos));
                    product_intent_home_new.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(product_intent_home_new);
                }
            });

        }
    }
    /**
     * When cancelled before finishing, AsyncTask skips onPostExecute, so no cards are added for a
     * destroyed view.
     */
    public class DealsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress bar
            if (!progressBar.isShown()) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            parseJSON_Deals();
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            // Hiding progress bar
            if (progressBar.isShown()) {
                progressBar.setVisibility(View.GONE);
            }
            // An empty list leaves the area blank, and only the progress bar is hidden. Entries
            // parsed before a JSON error stay in the list and are still shown.
            if (displayDeals.size() > 0) {
                setAdapterData(displayDeals);
            }
        }
    }

    /**
     * Runs on the worker thread and blocks until makeServiceCall returns. A null response leaves
     * displayDeals empty, because the list was cleared first.
     */
    public void parseJSON_Deals() {
        displayDeals.clear();
        HttpHandler sh = new HttpHandler();
        // Making a request to url and getting response
        String jsonStr = sh.makeServiceCall(dealsApi);
        if (jsonStr != null) {
            try {
                JSONObject object = new JSONObject(jsonStr);
                // With 5 entries the loop takes i = 2, 3, 4. With fewer than 3 entries, Math.max
                // keeps the start at 0, so all of them are taken.
                JSONArray dataArray = object.getJSONArray("data");
                // Only the last three entries are shown as deals
                for (int i = Math.max(0, dataArray.length() - 3); i < dataArray.length(); i++) {
                    JSONObject productData = dataArray.getJSONObject(i);
                    JSONObject Products = productData.getJSONObject("Products");
                    Album productSearch = new Album();
                    productSearch.setId(Products.getLong("id"));
                    // Only the two entities "&amp;" and "&#039;" are decoded; any other entity
                    // stays as written.
                    String productName = Products.getString("pname").replace("&amp;", "&").replace("&#039;", "'");
                    productSearch.setName(productName);
                    // Rounds to at most two decimals through text, such as 12.3456 to "12.35" and
                    // then 12.35; the US symbols keep the text parsable by Double.valueOf.
                    String productPrice = formatData.format(Products.getDouble("pprice"));
                    productSearch.setPrice(Double.valueOf(productPrice));

                    JSONArray imageUrl = Products.getJSONArray("pimage");
                    String productImage = null;
                    // Each pass overwrites productImage, so the last URL in pimage is used, and an
                    // empty array leaves it null.
                    for (int j = 0; j < imageUrl.length(); j++) {
                        productImage = imageUrl.getString(j);
                    }
                    productSearch.setThumbnail(productImage);
                    displayDeals.add(productSearch);
                }
            } catch (final JSONException e) {
                Log.e("PackageUtils", "Json parsing error: " + e.getMessage());
                // The toast must be posted to the UI thread because this method runs in
                // doInBackground.
                // The screen may be gone by now, and then the message is dropped.
                final Activity activity = getActivity();
                if (activity != null) activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "Json parsing error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }


    /**
     * Receives the clicks registered on Deal_viewall in onCreateView, but takes no action on them.
     */
    @Override
    public void onClick(View view) {

    }
}
