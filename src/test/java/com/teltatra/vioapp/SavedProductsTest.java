/*
 * Checks the static pid lists of ShortListActivity and RecentViewActivity. A heart tap on a row
 * toggles the product's id in the shortlist, opening a row appends its id to the recent list, and
 * each screen lists the names of those ids. The lists are static, so they are cleared first to
 * keep earlier tests out of the result. A card adapter built directly from the server's JSON is
 * then checked the same way.
 */
package com.teltatra.vioapp;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teltatra.vioapp.AppAdapter.ProductListAdapter;
import com.teltatra.vioapp.Variables.Constant;
import com.teltatra.vioapp.json.ProductParser;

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
 * The shortlist (a product list row's heart) and the recently viewed products (a row opened),
 * each listed on its own screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedProductsTest {

    @BeforeClass
    public static void server() {
        Shop.serve();
    }

    private static List<String> listed(Class<? extends RecentViewActivity> screen) {
        // The screen is built with no intent, so it lists from the static pid list alone. Its rows
        // fill asynchronously.
        final RecyclerView list = (RecyclerView) Robolectric.buildActivity(screen).setup().get().findViewById(R.id.pid_list);
        Shop.waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<String> names = new ArrayList<>();
        for (View row : Shop.rows(list)) {
            names.add(((TextView) row.findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    @Test
    public void heartShortlistsAndOpenedRowIsRecent() {
        // The lists outlive any activity, so clearing them here gives the test a known start.
        ShortListActivity.pid.clear();
        RecentViewActivity.pid.clear();
        final ProductListActivity men = Robolectric.buildActivity(ProductListActivity.class,
                new Intent().putExtra("sub_category_id", 455L)).setup().get();
        final RecyclerView list = (RecyclerView) men.findViewById(R.id.recyclerView);
        Shop.waitFor(() -> list.getAdapter().getItemCount() == 5);

        // like, unlike and like again; the third row is liked, then unliked
        for (int tap : new int[]{0, 0, 0, 2, 2}) {
            // Row 0 is liked, unliked and liked again, and row 2 is liked then unliked, so only
            // product 111 remains shortlisted.
            Shop.rows(list).get(tap).findViewById(R.id.heart_button).performClick();
        }
        Shop.rows(list).get(4).performClick();
        // Consuming each started intent makes the next nextStarted return the next start, not this
        // one.
        Shop.nextStarted();
        Shop.rows(list).get(1).performClick();
        Shop.nextStarted();
        assertEquals(Arrays.asList(111L), ShortListActivity.pid);
        // The recent list keeps the opening order: row 4 (115) first, then row 1 (112).
        assertEquals(Arrays.asList(115L, 112L), RecentViewActivity.pid);

        assertEquals(Arrays.asList("Cotton Casual Shirt"), listed(ShortListActivity.class));
        // The recent screen shows the names in the same order as the ids.
        assertEquals(Arrays.asList("Denim Jacket", "Slim Fit Jeans"), listed(RecentViewActivity.class));

        // the card adapter: each row liked, then unliked, leaves the shortlist empty
        RecyclerView cards = new RecyclerView(men);
        cards.setLayoutManager(new LinearLayoutManager(men));
        // The adapter gets the parsed answer for sub-category 455, the same products as the list
        // screen. The 2 is passed as it stands.
        cards.setAdapter(new ProductListAdapter(men, ProductParser.parseProductParser(
                Shop.get(Constant.NewBaseUrl + "products_by_sub_cat?subcid=455")), 2));
        for (int tap : new int[]{1, 1, 0, 0}) {
            Shop.rows(cards).get(tap).findViewById(R.id.heart_button).performClick();
        }
        // After rows 1 and 0 are each tapped twice, the shortlist, which held 111 from the list
        // screen, is empty.
        assertEquals(Arrays.asList(), ShortListActivity.pid);
    }
}
