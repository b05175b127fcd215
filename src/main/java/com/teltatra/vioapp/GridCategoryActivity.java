/*
 * Shows the sub-categories of one category in a three-column grid. onCreate connects the
 * RecyclerView to an adapter over an empty list, reads the category id from the launching intent
 * and queues a Volley GET. The response callback parses the reply with SubCategoryParser and fills
 * that same list in place, or swaps the grid for the no_data panel when nothing comes back. The
 * toolbar menu carries a cart badge showing Constant.counter, refreshed on every resume, plus
 * search and up actions.
 */
package com.teltatra.vioapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.teltatra.vioapp.AppAdapter.GridCategoryAdapter;
import com.teltatra.vioapp.Pojo.Product;
import com.teltatra.vioapp.Styles.CirclePageIndicator;
import com.teltatra.vioapp.Variables.AppData;
import com.teltatra.vioapp.Variables.Constant;
import com.teltatra.vioapp.json.SubCategoryParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GridCategoryActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView rv;
    /**
     * Shared with productAdapter: getUserInList clears and refills this exact instance, so it must
     * not be reassigned after initializeAdapter or the grid would stop seeing updates.
     */
    private List<Product> listitem;

    private int isList = 1;
    /**
     * Static, so all instances share it and each onCreate overwrites it with the newest category
     * id.
     */
    private static long id;
    private TextView notifCount;
    private LinearLayout no_data;
    private ProgressBar progressBar;
    private GridCategoryAdapter productAdapter;
    private AutoScrollViewPager viewPager;
    private List<String> imageIdList;
    private List<Integer> imageIdList2;
    private CirclePageIndicator indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_category_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        rv = (RecyclerView) findViewById(R.id.recyclerView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        no_data = (LinearLayout) findViewById(R.id.no_data);

        /******* Set RecyclerView Adapter ************/
        initializeAdapter();

        // The extra is read as an int, so a missing CATID yields 0, which is widened to long and
        // still sent as cid=0.
        id = getIntent().getIntExtra("CATID", 0);

        /* Load the sub categories of this category from the API */
        getListDATA(id);
    }

    /**
     * Must run before getListDATA: the response handler writes into listitem and notifies
     * productAdapter, and both are created here. The value of isList (1) is passed to the adapter
     * unchanged.
     */
    private void initializeAdapter() {
        listitem = new ArrayList<>();
        productAdapter = new GridCategoryAdapter(getApplicationContext(), listitem, isList);
        rv.setLayoutManager(new GridLayoutManager(rv.getContext(), 3));
        rv.setAdapter(productAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forces onCreateOptionsMenu to run again, so the badge rereads Constant.counter when the
        // user comes back, for example from the cart screen.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clear menu items initalized from last time
        menu.clear();

        getMenuInflater().inflate(R.menu.menu_category, menu);
        final MenuItem menuItem = menu.findItem(R.id.cart);
        // The cart item gets a custom action view that holds the badge; clicks on such a view do
        // not reach onOptionsItemSelected, hence the listener set below.
        MenuItemCompat.setActionView(menuItem, R.layout.actionbar_badge_layout);
        View actionView = MenuItemCompat.getActionView(menuItem);
        notifCount = (TextView) actionView.findViewById(R.id.actionbar_notifcation_textview);
        notifCount.setText(String.valueOf(Constant.counter));

        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(GridCategoryActivity.this, CartViewActivity.class);
                startActivity(in);
            }
        });

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id shadows the static category id field.
        int id = item.getItemId();

        switch (id) {
            case R.id.search:
                startActivity(new Intent(GridCategoryActivity.this, SearchActivity.class));
                break;
            // The up arrow enabled in onCreate arrives here and is handled like the Back key.
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_layout_img:
                break;
        }
    }

    private void getListDATA(long id) {
        String url = Constant.SubCategoryAPI;

        try {
            // The category id is appended as the cid query parameter, so id 7 gives a URL ending
            // in ?cid=7.
            url = "http://store.example/admin/api-new/v1/sub_cat_by_cat" + "?cid=" + id;
            Log.e("SubCat", url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Volley delivers both callbacks on the main thread, so they can touch views directly; the
        // empty JSONObject is sent as the request body.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A null response changes nothing, leaving the progress bar and grid as
                        // they are.
                        if (response != null) {
                            getUserInList(response);
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the spinner is hidden; the list stays as it was and no_data is
                // not shown.
                progressBar.setVisibility(View.GONE);
            }
        }) {
            // HIGH priority lets the shared queue dispatch this request ahead of NORMAL ones
            // already waiting.
            @Override
            public Priority getPriority() {
                return Priority.HIGH;
            }
        };

        AppData.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * The parser runs once for the emptiness check and again for the items. An empty result hides
     * the grid, shows no_data and leaves listitem untouched. Otherwise the list is replaced as a
     * whole, never appended to, so a repeat response leaves no duplicates.
     */
    private void getUserInList(JSONObject response) {
        if(SubCategoryParser.subCategory(response).isEmpty()) {
            no_data.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            listitem.clear();
            listitem.addAll(SubCategoryParser.subCategory(response));
            productAdapter.notifyDataSetChanged();
        }
    }
}
