/*
 * Fetches the category list from Constant.CategoryAPI with a Volley request, parses the reply
 * through NotificationParser into Product items and shows them in a vertical RecyclerView with
 * dividers. The adapter is bound once to categoryList, and each reply clears and refills that same
 * list, so the adapter never needs a new reference. The request goes to the queue held by AppData
 * at high priority.
 */
package com.teltatra.vioapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.teltatra.vioapp.AppAdapter.CategoryAdapter;
import com.teltatra.vioapp.Pojo.Product;
import com.teltatra.vioapp.Variables.AppData;
import com.teltatra.vioapp.Variables.Constant;
import android.support.v7.widget.DividerItemDecoration;
import com.teltatra.vioapp.json.NotificationParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Category_activity extends AppCompatActivity {



    RecyclerView recyclerView;
    List<Product> categoryList;
    CategoryAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);


        // This is the list object the adapter holds; assigning a new list later would leave the
        // adapter showing stale data.
        categoryList=new ArrayList<>();

        adapter =  new  CategoryAdapter(this,categoryList);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);

         recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));


        // Called after the adapter is set, so a reply always has an adapter to notify.
        getListDATA();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }


    /**
     * GET request with an empty JSON body. On failure a toast asks to try again later and the
     * list keeps whatever it showed before.
     */
    private void getListDATA() {
        String url = Constant.CategoryAPI;


        JsonObjectRequest notificaionObjeRequest = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        // A null reply is ignored and the current list stays in place.
                        if (response != null) {
                            getUserInList(response);
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(Category_activity.this, "Try again later", Toast.LENGTH_SHORT).show();
            }

        }) {
            // HIGH priority lets the queue take this request ahead of lower-priority ones.
            @Override
            public Priority getPriority() {
                return Priority.HIGH;
            }
        };
        AppData.getInstance().addToRequestQueue(notificaionObjeRequest);
    }
    private void getUserInList(JSONObject response) {

        // Clearing first means each reply replaces the list rather than appending to it.
        categoryList.clear();
        categoryList.addAll(NotificationParser.parseNotification(response));
        adapter.notifyDataSetChanged();
    }
}
