/*
 * Shows the server's notification list in a RecyclerView, with a cart badge and a search action in
 * the toolbar. onCreate sets up the toolbar and binds the adapter to an empty list, then starts a
 * Volley GET for the notifications. The response handler fills that same list in place and tells
 * the adapter it changed. When the request fails or returns no entries, the list is hidden and the
 * no-data layout is shown. The badge text is read from Constant.counter each time the menu is
 * built, and onResume forces a rebuild so the count is current.
 */
package com.teltatra.vioapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.teltatra.vioapp.AppAdapter.NotificationAdapter;
import com.teltatra.vioapp.Pojo.Product;
import com.teltatra.vioapp.Variables.AppData;
import com.teltatra.vioapp.Variables.Constant;
import com.teltatra.vioapp.json.NotificationParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView rv;
    private LinearLayout no_data;
    private TextView notifCount;
    private List<Product> listitem;
    private NotificationAdapter notifyAdapter;
    /**
     * Passed unchanged to the adapter's constructor; nothing in this class changes it after that.
     */
    private int isList = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_activity);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setLogo(R.drawable.ed_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        rv = (RecyclerView) findViewById(R.id.recyclerView);
        no_data = (LinearLayout) findViewById(R.id.no_data);
        initializeAdapter();
        getListDATA();

    }

    /**
     * Must run before getListDATA: the response handler writes into listitem and notifies
     * notifyAdapter, so both must exist. The adapter holds this same list instance, which is why
     * later updates clear and refill it rather than replacing it.
     */
    private void initializeAdapter() {
        listitem = new ArrayList<>();
        notifyAdapter = new NotificationAdapter(getApplicationContext(), listitem, isList);
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(notifyAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes onCreateOptionsMenu run again, so the badge shows a Constant.counter value changed
        // on another screen, such as the cart.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is rebuilt on every invalidate, so clearing first keeps menu_category's items
        // from being added twice.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_category, menu);
        MenuItem cartMenuItem = menu.findItem(R.id.cart);
        // Replaces the cart item's icon with the badge layout, whose view then takes the clicks
        // instead of onOptionsItemSelected.
        MenuItemCompat.setActionView(cartMenuItem, R.layout.actionbar_badge_layout);
        View v = MenuItemCompat.getActionView(cartMenuItem);
        notifCount = (TextView) v.findViewById(R.id.actionbar_notifcation_textview);
        notifCount.setText(String.valueOf(Constant.counter));
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(NotificationActivity.this, CartViewActivity.class);
                startActivity(it);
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
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.search:
                startActivity(new Intent(NotificationActivity.this, SearchActivity.class));
            default:
                break;
        }
        // The superclass result is returned even for items handled above.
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

    private static long id;

    private void getListDATA() {
        // The access key goes in as a query parameter. If ConstructUrl throws, uri keeps the bare
        // NotificationAPI value, and the request is still sent without the key.
        String uri = Constant.NotificationAPI;
        final HashMap<String, String> param = new HashMap<String, String>();
        param.put("accesskey", Constant.AccessKey);
        try {
            uri = AppData.ConstructUrl(uri, param);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A GET with an empty JSON body; HIGH priority lets the queue dispatch it ahead of
        // normal-priority requests.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, uri, new JSONObject(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    getUserInList(response);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or HTTP error gets the same empty-state view as a response with no
                // notifications.
                no_data.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Priority getPriority() {
                return Priority.HIGH;
            }
        };
        AppData.getInstance().addToRequestQueue(jsonObjectRequest);

    }


    /**
     * Replaces the list contents instead of appending, so a repeated response does not duplicate
     * rows. The response is parsed twice: once to test for emptiness and once to fill the list.
     */
    private void getUserInList(JSONObject response) {
        if (NotificationParser.parseNotification(response).isEmpty()) {
            no_data.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            listitem.clear();
            listitem.addAll(NotificationParser.parseNotification(response));
            notifyAdapter.notifyDataSetChanged();
        }

    }

}
