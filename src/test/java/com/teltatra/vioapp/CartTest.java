/*
 * Drives the cart screen over rows written straight into DBHelper. It checks per-row prices, the
 * grand total with and without delivery, the quantity buttons, row removal and where the continue
 * button leads. The first test calls Shop.preload so the delivery charge comes from the served
 * settings, while the second sets SplashActivity.delivery_charges by hand. The grand total is read
 * through Shop.waitFor, since it may not be set yet when setup returns.
 */
package com.teltatra.vioapp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teltatra.vioapp.DB.DBHelper;
import com.teltatra.vioapp.Variables.AppData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The cart (CartViewActivity + CartViewAdapter) over rows stored as the product screens store
 * them, with the delivery charge the start loads from the shop's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @BeforeClass
    public static void server() {
        Shop.serve();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void cartChangesQuantityRemovesAndGoesToCheckout() {
        Shop.preload();
        Context app = RuntimeEnvironment.getApplication();
        // Saving a user id is what lets continue open checkout; the second test saves none.
        AppData.save_user_Id(app, 12);
        DBHelper db = new DBHelper(app);
        // Id, name, quantity, price and discount percent lead the arguments; index 2 of a stored
        // row is the quantity, as the second test reads it.
        db.addData(111, "Cotton Casual Shirt\n(M)", 1, 1200.0, 15.0, "http://shop.example/admin/uploads/original/111_a.jpg", "M", "");
        db.addData(101, "Nova X1 Smartphone 64GB", 1, 12999.0, 10.0, "http://shop.example/admin/uploads/original/101_a.jpg", "", "");

        CartViewActivity cart = Robolectric.buildActivity(CartViewActivity.class).setup().visible().get();
        final TextView total = (TextView) cart.findViewById(R.id.grand_total);
        final RecyclerView rv = (RecyclerView) cart.findViewById(R.id.recyclerView);
        // 1200 - 15 % = 1020, 12999 - 10 % = 11699.1, + delivery 40
        Shop.waitFor(() -> total.getText().toString().equals("₹ 12,759"));
        // The delivery line prints the raw double, unlike the grand total.
        assertEquals("₹ 40.0", text(cart.getWindow().getDecorView(), R.id.delivery_total));
        View shirt = Shop.rows(rv).get(0);
        assertEquals("Cotton Casual Shirt\n(M)", text(shirt, R.id.menus_details));
        assertEquals("15 %", text(shirt, R.id.discount));
        // The row total is quantity × price less the discount: 1 × 1200 × 0.85 = 1020.0.
        assertEquals("₹.1020.0", text(shirt, R.id.total_amount));

        shirt.findViewById(R.id.menu_plus).performClick();
        // Plus on the shirt gives 2 × 1020 = 2040, and 2040 + 11,699.1 + 40 = 13,779.1.
        Shop.waitFor(() -> total.getText().toString().equals("₹ 13,779"));
        assertEquals("2", text(Shop.rows(rv).get(0), R.id.no_of_item));
        assertEquals("₹.2040.0", text(Shop.rows(rv).get(0), R.id.total_amount));

        // Removing the phone asks first, and only the positive button deletes it from both the
        // list and the database. That leaves 2040 + 40.
        Shop.rows(rv).get(1).findViewById(R.id.close_img).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shop.waitFor(() -> total.getText().toString().equals("₹ 2,080"));
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(1, db.getAllData().size());

        cart.findViewById(R.id.continue_cart).performClick();
        Intent next = Shop.nextStarted();
        assertEquals(Checkout1.class.getName(), next.getComponent().getClassName());
        // Totalpay carries the items' total without delivery, and delivery=true tells checkout to
        // add the charge. Id is the remaining product's id as a string.
        assertEquals(2040.0, next.getDoubleExtra("Totalpay", 0), 0.001);
        assertTrue(next.getBooleanExtra("delivery", false));
        assertEquals("111", next.getStringExtra("id"));
    }

    /** Quantity stays within 1..20; above 1,00,000 no delivery is charged; logged out goes to login. */
    @Test
    public void quantityLimitsBigOrderAndLoggedOut() {
        // Set directly, because this test skips the preload that would load it.
        SplashActivity.delivery_charges = 40;
        Context app = RuntimeEnvironment.getApplication();
        DBHelper db = new DBHelper(app);
        // The phone starts at the cap of 20. Rows keep insertion order, so it is row 0.
        db.addData(101, "Nova X1 Smartphone 64GB", 20, 12999.0, 10.0, "", "", "");
        db.addData(111, "Cotton Casual Shirt", 1, 1200.0, 15.0, "", "", "");

        CartViewActivity cart = Robolectric.buildActivity(CartViewActivity.class).setup().visible().get();
        final TextView total = (TextView) cart.findViewById(R.id.grand_total);
        final RecyclerView rv = (RecyclerView) cart.findViewById(R.id.recyclerView);
        // 20 x 12999 - 10 % = 233982, + 1020, no delivery
        Shop.waitFor(() -> total.getText().toString().equals("₹ 235,002"));
        assertEquals(View.GONE, cart.findViewById(R.id.delivery_layout).getVisibility());

        Shop.rows(rv).get(0).findViewById(R.id.menu_plus).performClick();
        Shop.rows(rv).get(1).findViewById(R.id.menu_minus).performClick();
        // Plus at 20 and minus at 1 change nothing in the stored quantities.
        ArrayList<ArrayList<Object>> rows = db.getAllData();
        assertEquals(20, rows.get(0).get(2));
        assertEquals(1, rows.get(1).get(2));
        Shop.rows(rv).get(0).findViewById(R.id.menu_minus).performClick();
        // 19 × 12,999 × 0.9 = 222,282.9, and adding 1,020 gives 223,302.9, shown rounded to
        // 223,303.
        Shop.waitFor(() -> total.getText().toString().equals("₹ 223,303"));

        // No user id is saved in this test, so continue toasts and opens the login screen instead
        // of checkout.
        cart.findViewById(R.id.continue_cart).performClick();
        assertEquals("login to continue", ShadowToast.getTextOfLatestToast());
        assertEquals(ContactInfoActivity.class.getName(), Shop.nextStarted().getComponent().getClassName());
    }
}
