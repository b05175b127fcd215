/*
 * Shows products for a list of ids in a two-column grid. onCreate drops repeated ids and starts
 * getDataTask. The task's background step fetches and parses each id into loaded. Its post step
 * then copies loaded into listitem, the list the adapter holds, on the main thread. Subclasses
 * such as ShortListActivity reuse the whole screen by overriding only pidList and titleText.
 */
package com.teltatra.vioapp;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltatra.vioapp.Adapter.ProductsListAdapter;
import com.teltatra.vioapp.Pojo.Product;
import com.teltatra.vioapp.Variables.Constant;
import com.teltatra.vioapp.json.ProductParser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recently viewed products: the ids the product adapters add to pid, each shown once as a row
 * (name, price, image) loaded from products_by_pid. A row opens ActivityMenuDetail.
 */
public class RecentViewActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance and kept for the life of the process.
     * ShortListActivity declares its own pid, which only its pidList override reaches.
     */
    public static ArrayList<Long> pid = new ArrayList<>();

    private RecyclerView rv;
    private TextView no_data;
    private ProgressBar progressBar;
    private List<Long> ids;
    private List<Album> listitem;
    /**
     * Filled on the background thread; listitem is touched only in onPostExecute, on the main
     * thread.
     */
    private List<Album> loaded = new ArrayList<>();
    private ProductsListAdapter productAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pid_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(titleText());

        rv = (RecyclerView) findViewById(R.id.pid_list);
        no_data = (TextView) findViewById(R.id.pid_no_data);
        progressBar = (ProgressBar) findViewById(R.id.pid_progress);

        listitem = new ArrayList<>();
        productAdapter = new ProductsListAdapter(this, listitem);
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.setAdapter(productAdapter);

        // LinkedHashSet keeps the first position of each id, so [5, 3, 5, 8] becomes [5, 3, 8].
        // Copying it makes ids a snapshot, so ids added to the list later are not fetched by this
        // task.
        ids = new ArrayList<>(new LinkedHashSet<>(pidList()));
        new getDataTask().execute();
    }

    /**
     * Source of the ids; overriding it shows another list with the same screen.
     */
    protected ArrayList<Long> pidList() {
        return pid;
    }

    protected int titleText() {
        return R.string.recent_title;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on the task's background thread: one products_by_pid call per id. An id whose call
     * fails is left out.
     */
    public void parseJSONData() {
        for (Long id : ids) {
            String result = new HttpHandler().makeServiceCall(Constant.ProductDetailAPI + id);
            // A null reply means the call gave nothing, so that id gets no row.
            if (result == null)
                continue;
            try {
                // ProductParser keeps the last image, the thumbnail as in the home sections.
                for (Product product : ProductParser.parseProductParser(new JSONObject(result))) {
                    Album al = new Album();
                    // The row keeps the id from the loop, not one read from the reply.
                    al.setId(id);
                    al.setName(product.getTitle());
                    al.setPrice(Double.valueOf(product.getPrice()));
                    al.setThumbnail(product.getImage());
                    loaded.add(al);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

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
            // Rows follow the order of ids, since loaded was filled in that order.
            listitem.addAll(loaded);
            productAdapter.notifyDataSetChanged();
            // With no rows the grid is hidden and the empty-list text is shown instead.
            if (listitem.isEmpty()) {
                no_data.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
            }
        }
    }
}
