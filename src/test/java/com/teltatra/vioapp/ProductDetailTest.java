/*
 * Drives the product list, the product detail and the cart with Robolectric against the shop
 * server, then reads the cart table back through DBHelper. Most steps open the men's list
 * (sub-category 455, five rows) through menList, tap a row or one of its buttons, and wait with
 * Shop.waitFor for the toast the app raises. The cart rows are then compared column by column. The
 * server is started once in server(). The server-down test stops it and starts it again in a
 * finally block, so later tests can still reach it.
 */
package com.teltatra.vioapp;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teltatra.vioapp.AppAdapter.ProductListAdapter2;
import com.teltatra.vioapp.DB.DBHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Adding to the cart: from the product detail (ActivityMenuDetail, opened from a product list
 * row) and from a product list row's Add, with the row's quantity buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    /**
     * Runs once before any test, because every activity built here loads its products from the
     * server.
     */
    @BeforeClass
    public static void server() {
        Shop.serve();
    }

    private static ProductListActivity menList() {
        final ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class,
                new Intent().putExtra("sub_category_id", 455L)).setup().get();
        // The list fills asynchronously, so rows are read only once the adapter holds all five
        // products of sub-category 455.
        Shop.waitFor(() -> ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 5);
        return list;
    }

    /**
     * Shop.rows measures the list 40000 pixels tall before reading its children, so position
     * indexes every product row and not just the first screenful.
     */
    private static View row(ProductListActivity list, int position) {
        return Shop.rows((RecyclerView) list.findViewById(R.id.recyclerView)).get(position);
    }

    private static List<List<Object>> cart() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        // The rows are copied before the helper is closed, so the returned list stays usable
        // afterwards. In each inner list, index 2 is the quantity the later asserts read.
        List<List<Object>> rows = new ArrayList<List<Object>>(db.getAllData());
        db.close();
        return rows;
    }

    private static void toast(final String text) {
        // The wait passes only when the latest toast has exactly this text, so the app's
        // asynchronous work must have finished.
        Shop.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast makes a later wait for the same text, such as a second "Added to
        // Cart", depend on a new toast and not on this one.
        ShadowToast.reset();
    }

    @Test
    public void detailShowsProductAndAddsItOnce() {
        // Row 0 is the shirt. Tapping it starts the detail screen, and the intent carries the
        // product's menu_id.
        row(menList(), 0).performClick();
        Intent open = Shop.nextStarted();
        assertEquals(111L, open.getLongExtra("menu_id", 0));
        final ActivityMenuDetail detail = Robolectric.buildActivity(ActivityMenuDetail.class, open).setup().get();
        // The name view stays empty until the detail's load arrives, so it marks the point where
        // the screen is filled.
        Shop.waitFor(() -> ((TextView) detail.findViewById(R.id.detail_name)).getText().length() > 0);
        List<String> texts = Shop.visibleTexts(detail);
        // The shown price is the list price less its discount: 1200 × (1 − 0.15) = 1020. The list
        // price and the percentage also appear on screen.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Cotton Casual Shirt", "₹ 1,020", "₹ 1,200", " - 15% off")));

        detail.findViewById(R.id.detail_add_cart).performClick();
        toast("Added to Cart");
        detail.findViewById(R.id.detail_add_cart).performClick();
        // The second tap finds the product already in the cart and writes nothing. The cart
        // therefore holds one row with quantity 1.
        toast("Already added to cart");
        // The cart row keeps the list price 1200.0 and the discount 15.0, not the reduced 1020.
        assertEquals(Arrays.asList(Arrays.<Object>asList(111L, "Cotton Casual Shirt", 1, 1200.0, 15.0,
                "http://shophost.example/admin/uploads/products/big/111_1.png", "", "")), cart());

        // a row and a row's image open their own product, with its sub-category
        final ProductListActivity watches = Robolectric.buildActivity(ProductListActivity.class,
                new Intent().putExtra("KEYWORD", "watch")).setup().get();
        Shop.waitFor(() -> ((RecyclerView) watches.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        row(watches, 2).performClick();
        // Each keyword result carries its own sub-category as sub_id: row 2 gives 616, and row 1's
        // image gives 532.
        assertEquals(616L, Shop.nextStarted().getLongExtra("sub_id", 0));
        row(watches, 1).findViewById(R.id.cart_img).performClick();
        assertEquals(532L, Shop.nextStarted().getLongExtra("sub_id", 0));
    }

    @Test
    public void listRowAddsToCartAndChangesQuantity() {
        ProductListActivity list = menList();
        // Row 1 is the jeans. Its Add button writes a cart row with id 112, quantity 1, price
        // 1499.0 and discount 20.0.
        row(list, 1).findViewById(R.id.add).performClick();
        toast("Added to Cart");
        assertEquals(Arrays.<Object>asList(112L, "Slim Fit Jeans", 1, 1499.0, 20.0,
                "http://shophost.example/admin/uploads/products/big/112_1.png", "", ""), cart().get(0));
        row(list, 2).findViewById(R.id.add).performClick();
        toast("Added to Cart");
        // The badge counts cart rows, two after two different products are added.
        assertEquals("2", ProductListActivity.notifCount1.getText().toString()); // the cart badge

        View jeans = row(list, 1);
        // Plus raises the quantity both in the cart table and in the row's own count text.
        jeans.findViewById(R.id.product_menu_plus).performClick();
        assertEquals(2, cart().get(0).get(2));
        assertEquals("2", ((TextView) jeans.findViewById(R.id.no_of_item)).getText().toString());
        jeans.findViewById(R.id.product_menu_minus).performClick();
        // The first minus takes the quantity from 2 to 1. The second is refused with a toast, so
        // minus never lowers a quantity below 1.
        jeans.findViewById(R.id.product_menu_minus).performClick();
        toast("Don't decrease the product");
        assertEquals(1, cart().get(0).get(2));

        // the shirt taken out of the cart, as on the cart screen: its row's +/- find no cart row
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        // This deletes the cart row of product 113, the row 2 product added above, while the list
        // row still shows its plus and minus buttons.
        db.deleteData(113);
        db.close();
        row(list, 2).findViewById(R.id.product_menu_plus).performClick();
        row(list, 2).findViewById(R.id.product_menu_minus).performClick();
        // With no cart row to change, plus and minus add nothing, and only the jeans' row remains.
        assertEquals(1, cart().size());

        // scrolling hands the jeans row's holder to another product, which shows its own add button
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        ((ProductListAdapter2) rows.getAdapter()).bindViewHolder((ProductListAdapter2.ViewHolder) rows.getChildViewHolder(jeans), 3);
        // Rebinding the jeans' holder to position 3, a product not in the cart, brings back the
        // Add button. It also hides plus and minus and resets the count to "1", so nothing from
        // the jeans carries over.
        assertEquals(View.VISIBLE, jeans.findViewById(R.id.add).getVisibility());
        assertEquals(View.GONE, jeans.findViewById(R.id.plusandminus).getVisibility());
        assertEquals("1", ((TextView) jeans.findViewById(R.id.no_of_item)).getText().toString());
    }

    @Test
    public void listRowAddWithTheServerDownWritesNoRow() {
        ProductListActivity list = menList();
        row(list, 1).findViewById(R.id.add).performClick();
        // The first add succeeds while the server is up, giving one cart row to compare against.
        toast("Added to Cart");
        ShopServer.stop();
        try {
            row(list, 2).findViewById(R.id.add).performClick();
            toast("Try again later");
        } finally {
            // The restart sits in finally, so the server is back even when the toast wait fails.
            Shop.serve();
        }
        // The add that failed against the stopped server leaves the cart with only the first row.
        assertEquals(1, cart().size());
    }
}
