/*
 * Opens ProductListActivity with a sub-category id, the offerList flag, a KEYWORD, or no extra at
 * all. It then checks the names, counts and prices the list shows once the server has answered.
 * Sort choices go through the list's sort dialog. Filters go through a real FilterActivity built
 * from the intent the list starts, whose result is handed back with receiveResult. OFFERS_BY_PRICE
 * is the reference order: reversed it gives high to low, sorted it gives name order, and a price
 * filter expects a slice of it.
 */
package com.teltatra.vioapp;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teltatra.vioapp.Filter.FilterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The product list (ProductListActivity) of a sub-category, of the offers and of a search
 * keyword, with its sort choices, the filter screen's choices sent to the server, and the
 * grid/list switch.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {

    /**
     * These are the twelve offers in ascending price. The 1000 - 5000 filter below expects indexes
     * 4 to 8 of this list.
     */
    private static final List<String> OFFERS_BY_PRICE = Arrays.asList("Almonds 500g", "Yoga Mat", "Polo T-Shirt",
            "Power Bank 10000mAh", "Festive Gift Hamper", "Floral Summer Dress", "Wireless Earbuds", "Dumbbell Set 10kg",
            "Silk Saree", "Zing Lite Smartphone", "LED TV 32 inch", "Nova X1 Smartphone 64GB");

    @BeforeClass
    public static void server() {
        Shop.serve();
    }

    private static ProductListActivity open(Intent intent) {
        final ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        // Waiting for either a non-zero total or the no_data view lets open return both for lists
        // with results and for empty ones.
        Shop.waitFor(() -> !"0".equals(text(list, R.id.total_product)) || list.findViewById(R.id.no_data).isShown());
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * This is package-visible so SearchTest can read a keyword list's names the same way.
     */
    static List<String> names(Activity list) {
        List<String> names = new ArrayList<>();
        for (View row : Shop.rows((RecyclerView) list.findViewById(R.id.recyclerView))) {
            names.add(text(row, R.id.menus_details));
        }
        return names;
    }

    private static void sortBy(ProductListActivity list, int choice) {
        list.findViewById(R.id.sort_data).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog item at index choice is clicked, with the same number as position and id.
        // Index 2 shows "Price low to high" below, and indexes 3 and 4 give the high-to-low and
        // name orders.
        dialog.getListView().performItemClick(null, choice, choice);
    }

    @Test
    public void listsSubCategoryOffersAndKeyword() {
        ProductListActivity men = open(new Intent().putExtra("sub_category_id", 455L));
        assertEquals("5", text(men, R.id.total_product));
        assertEquals(Arrays.asList("Cotton Casual Shirt", "Slim Fit Jeans", "Polo T-Shirt", "Formal Trousers", "Denim Jacket"), names(men));
        View shirt = Shop.rows((RecyclerView) men.findViewById(R.id.recyclerView)).get(0);
        assertEquals("₹ 1,020", text(shirt, R.id.total_amount));
        assertEquals("₹ 1,200", text(shirt, R.id.discount_amount));
        assertEquals(" - 15% off", text(shirt, R.id.discount_percent));

        // The offerList flag lists all twelve offers.
        assertEquals(12, names(open(new Intent().putExtra("offerList", true))).size());
        assertEquals(Arrays.asList("Rose Gold Wrist Watch", "Slim Steel Watch", "Chronograph Watch"),
                names(open(new Intent().putExtra("KEYWORD", "watch"))));
    }

    /** Taps the list's filter, picks the filter screen's rows and applies them, as a user does. */
    private static void filter(ProductListActivity list, int... rows) {
        list.findViewById(R.id.filter_text).performClick();
        // The filter tap starts FilterActivity for a result. The filter screen is built from that
        // same intent, so it sees what the list sent.
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, request).setup().get();
        ListView choices = (ListView) filter.findViewById(R.id.listViewFilter);
        for (int row : rows) {
            Shop.rows(choices).get(row).performClick();
        }
        filter.findViewById(R.id.filter_apply).performClick();
        // Apply must finish the filter screen before its result code and intent are read.
        assertTrue(filter.isFinishing());
        // The result is fed back as the list's onActivityResult would receive it, which makes the
        // list reload with the chosen filters.
        shadowOf(list).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    @Test
    public void sortAndFilterReachTheList() {
        // With no extra at all, the list shows the same twelve offers that the price order below
        // expects.
        final ProductListActivity offers = open(new Intent());
        sortBy(offers, 2);
        // The sorted list arrives asynchronously, so the wait is for the cheapest offer to reach
        // the top.
        Shop.waitFor(() -> names(offers).get(0).equals("Almonds 500g"));
        assertEquals("Price low to high", text(offers, R.id.sort_text));
        assertEquals(OFFERS_BY_PRICE, names(offers));

        filter(offers, 3); // 1000 - 5000
        Shop.waitFor(() -> names(offers).size() == 5);
        // The filtered result stays in price order: subList(4, 9) holds indexes 4 to 8, which are
        // the five offers from Festive Gift Hamper to Silk Saree.
        assertEquals(OFFERS_BY_PRICE.subList(4, 9), names(offers));
        assertEquals("5", text(offers, R.id.total_product));
    }

    @Test
    public void sortOrdersAndSubCategoryFilter() {
        final ProductListActivity offers = open(new Intent().putExtra("offerList", true));
        sortBy(offers, 3);
        // In high-to-low order, the most expensive offer comes first.
        Shop.waitFor(() -> names(offers).get(0).equals("Nova X1 Smartphone 64GB"));
        List<String> highToLow = new ArrayList<>(OFFERS_BY_PRICE);
        Collections.reverse(highToLow);
        assertEquals(highToLow, names(offers));
        sortBy(offers, 4);
        // In name order, Almonds 500g comes first and Dumbbell Set 10kg second.
        Shop.waitFor(() -> names(offers).get(1).equals("Dumbbell Set 10kg"));
        List<String> byName = new ArrayList<>(OFFERS_BY_PRICE);
        Collections.sort(byName);
        assertEquals(byName, names(offers));

        // the sub-category goes to the server together with the filter: 500 - 1000 and 50% and above
        final ProductListActivity deals = open(new Intent().putExtra("sub_category_id", 548L));
        // Filter rows 2 and 7 are the 500 - 1000 range and 50% and above. Sent together with
        // sub-category 548, they match only one product.
        filter(deals, 2, 7);
        Shop.waitFor(() -> names(deals).size() == 1);
        assertEquals(Arrays.asList("Selfie Stick"), names(deals));
    }

    @Test
    public void layoutSwitchesBetweenGridAndList() {
        ProductListActivity men = open(new Intent().putExtra("sub_category_id", 455L));
        RecyclerView rows = (RecyclerView) men.findViewById(R.id.recyclerView);
        // In the grid, a row takes about half of the 1080-pixel width, within 20 pixels. After the
        // switch, a row takes the full width.
        assertEquals(540, Shop.rows(rows).get(0).getWidth(), 20);
        men.findViewById(R.id.change_layout_img).performClick();
        assertEquals(1080, Shop.rows(rows).get(0).getWidth());
    }
}
