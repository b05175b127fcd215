/*
 * Live search over names held in static memory. Every change to the text box reruns filter, which
 * rebuilds the adapter's list of PlaceSearchtem rows from displayProductName and refreshes the
 * RecyclerView. Of the three static fields only displayProductName is read here. The matching runs
 * on the main thread on each keystroke.
 */
package com.teltatra.vioapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teltatra.vioapp.AppAdapter.AutoCompletePlaceAdapter;
import com.teltatra.vioapp.Pojo.PlaceSearchtem;

import java.util.ArrayList;
import java.util.List;

/**
 * Search: the typed text filters the product and sub-category names loaded at start
 * (SplashActivity, MainActivity). A row opens ProductListActivity with "KEYWORD".
 */
public class SearchActivity extends AppCompatActivity {
    /**
     * Static, so whatever another screen stored here earlier is what the search sees; nothing here
     * writes to it.
     */
    public static ArrayList<Album> displayProductName = new ArrayList<>();
    public static ArrayList<String> productName = new ArrayList<>();
    public static String[] pArray;

    private EditText search_text;
    private RecyclerView rv;
    private TextView no_data;
    private List<PlaceSearchtem> listitem;
    private AutoCompletePlaceAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        search_text = (EditText) findViewById(R.id.search_text);
        rv = (RecyclerView) findViewById(R.id.search_list);
        no_data = (TextView) findViewById(R.id.search_no_data);

        listitem = new ArrayList<>();
        searchAdapter = new AutoCompletePlaceAdapter(this, listitem);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(searchAdapter);

        search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called on deletions too, so shortening the text widens the results again.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Lists every loaded name that contains the text, ignoring case, each name once.
     */
    private void filter(String text) {
        // Cleared first so each call starts from nothing; a blank query therefore leaves the list
        // empty.
        listitem.clear();
        // Trimmed and lower-cased once, so "  Rice " matches a name like "Basmati RICE".
        String query = text.trim().toLowerCase();
        ArrayList<String> names = new ArrayList<>();
        if (query.length() > 0) {
            for (Album album : displayProductName) {
                String name = album.getName();
                // The repeat check uses the name as stored. So "Rice" and "rice" both appear,
                // while two albums both named "Rice" give one row.
                if (name.toLowerCase().contains(query) && !names.contains(name)) {
                    names.add(name);
                    PlaceSearchtem item = new PlaceSearchtem();
                    item.setResname(name);
                    listitem.add(item);
                }
            }
        }
        // The no-results text shows only when something was typed and nothing matched; a blank box
        // hides it.
        no_data.setVisibility(query.length() > 0 && listitem.isEmpty() ? View.VISIBLE : View.GONE);
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow closes the screen.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
