/*
 * Checks SearchActivity's suggestions, which come from static name lists filled by Shop.preload,
 * the app's splash start. Typed text filters those names regardless of case, and the expected list
 * puts sub-categories before products. A tapped suggestion starts ProductListActivity with its
 * name as KEYWORD. The second test repeats the preload and the home's search card to check that
 * the static lists keep their size.
 */
package com.teltatra.vioapp;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Search: SearchActivity suggests the sub-category and product names preloaded at start, and a
 * suggestion opens the product list of that keyword.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @BeforeClass
    public static void server() {
        Shop.serve();
    }

    @Test
    public void suggestionOpensMatchingProducts() {
        // The preload must run first, since the search screen suggests only what it loaded.
        Shop.preload();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_text)).setText("WATCH");
        List<View> rows = Shop.rows((RecyclerView) search.findViewById(R.id.search_list));
        List<String> names = new ArrayList<>();
        for (View row : rows) {
            names.add(((TextView) row.findViewById(R.id.text)).getText().toString());
        }
        // "WATCH" matches names written in mixed case, such as "Men's Watches", so the match
        // ignores case.
        assertEquals(Arrays.asList("Men's Watches", "Women's Watches", "Rose Gold Wrist Watch", "Slim Steel Watch", "Chronograph Watch"), names);

        rows.get(3).performClick();
        Intent next = Shop.nextStarted();
        // The extra is the suggestion text itself, so the list searches by the full product name.
        assertEquals("Slim Steel Watch", next.getStringExtra("KEYWORD"));
        final ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, next).setup().get();
        Shop.waitFor(() -> ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        // Searching by that full name lists just that one product.
        assertEquals(Arrays.asList("Slim Steel Watch"), ProductListTest.names(list));

        ((EditText) search.findViewById(R.id.search_text)).setText("zzz");
        // Text that matches no name shows the no-data view.
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_no_data).getVisibility());
    }

    /** A second start in the same process, and each tap on the home's search card, add no name twice. */
    @Test
    public void loadingAgainAddsNoDuplicates() {
        Shop.preload();
        // The size after the first load is the reference that every later load must keep.
        int loaded = SearchActivity.displayProductName.size();
        assertEquals("Nova X1 Smartphone 64GB", SearchActivity.pArray[0]); // the products asset, in order
        // Index 128 being filled means pArray has at least 129 entries.
        assertEquals("Leather Wallet", SearchActivity.pArray[128]);
        Shop.preload();
        // A second preload leaves both static name lists at the same size.
        assertEquals(loaded, SearchActivity.displayProductName.size());
        assertEquals(loaded, SearchActivity.productName.size());

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int tap = 0; tap < 2; tap++) {
            // Clearing pArray makes the wait below pass only once the tap's own load has rebuilt
            // it up to index 128.
            SearchActivity.pArray = null;
            home.findViewById(R.id.aet_search).performClick();
            assertEquals(SearchActivity.class.getName(), Shop.nextStarted().getComponent().getClassName());
            Shop.waitFor(() -> SearchActivity.pArray != null && SearchActivity.pArray[128] != null);
            // Each tap on the search card reloads the names without appending them again.
            assertEquals(loaded, SearchActivity.displayProductName.size());
        }
    }
}
