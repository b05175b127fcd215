/*
 * Fills the cart database and walks through the two-step and the one-page checkouts. Each outcome
 * is confirmed three ways: the activity started, the rows left in DBHelper, and the order the
 * server reports back through my_orders. Tests use separate user ids where a stored order or a
 * used coupon could interfere, because storedOrder and orders read every order a user has. Static
 * totals such as GrandTotal are reset to null before a screen is built, so a wait for a non-null
 * value sees only that screen's result.
 */
package com.teltatra.vioapp;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teltatra.vioapp.DB.DBHelper;
import com.teltatra.vioapp.Order.MyOrderViewActivity;
import com.teltatra.vioapp.Variables.AppData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Placing the order: Checkout2 (cash on delivery, card declined by the payment page) and the
 * one-page cash-on-delivery checkout, ConfirmCartPaymentActivity. What the server stored is read
 * back from my_orders, which MyOrderViewActivity lists.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @BeforeClass
    public static void server() {
        Shop.serve();
    }

    /** Two cart rows: 2 x 1200 at 15 % (2040) and 12999 at 10 % (11699.1). */
    static DBHelper fillCart() {
        // Adds to whatever the cart already holds. The shirt is 2400 less 15 % (360) = 2040, and
        // the phone is 12999 less 10 % (1299.9) = 11699.1, so the subtotal is 13739.1.
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.addData(111, "Cotton Casual Shirt\n(M)", 2, 1200.0, 15.0, "", "M", "");
        db.addData(101, "Nova X1 Smartphone 64GB", 1, 12999.0, 10.0, "", "", "");
        return db;
    }

    /** The stored order with this invoice, once all its items have arrived. */
    static JSONObject storedOrder(final int user, final String invoice, final int items) {
        // A one-slot array lets the lambda hand out the match, since a captured local must be
        // effectively final.
        final JSONObject[] found = new JSONObject[1];
        Shop.waitFor(() -> {
            // Fetched again on every poll, so an order whose items are still arriving is found
            // once it is complete.
            JSONArray orders = Shop.get("http://orders.example/admin/api-new/v1/my_orders?uid=" + user)
                    .optJSONObject("data").optJSONArray("order_details");
            for (int i = 0; i < orders.length(); i++) {
                JSONObject o = orders.optJSONObject(i);
                // Both the invoice and the item count must match, so an order seen before all its
                // items were added is passed over. If several orders match, the last one wins.
                if (o.optString("invoice_no").equals(invoice) && o.optJSONArray("order_items").length() == items) {
                    found[0] = o;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static double itemDiscount(JSONObject order, String pid) {
        JSONArray items = order.optJSONArray("order_items");
        for (int i = 0; i < items.length(); i++) {
            if (items.optJSONObject(i).optString("pid").equals(pid)) {
                // The discount is stored as a string and parsed here. A product id with no item
                // falls through to the AssertionError below.
                return Double.parseDouble(items.optJSONObject(i).optString("discount"));
            }
        }
        throw new AssertionError("no item " + pid);
    }

    /** Runs the main looper one more second, long enough for any request still on its way. */
    static void settle() {
        // Polls on wall-clock time, which keeps the main looper running in the meantime. Late
        // replies are handled before the checks that nothing was stored.
        final long end = System.currentTimeMillis() + 1000;
        Shop.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The orders the server stored for the user. */
    static JSONArray orders(int user) {
        return Shop.get("http://orders.example/admin/api-new/v1/my_orders?uid=" + user).optJSONObject("data").optJSONArray("order_details");
    }

    /** From checkout step 1 (with its last address, and a coupon if given) to step 2. */
    private static Checkout2 toStepTwo(int user, String coupon) {
        // Gives the user a delivery address so that step 1 has one to show; 13739.1 is the
        // fillCart subtotal.
        CheckoutTest.addAddress(user, "Lakshmi", "9+Temple+St");
        final Checkout1 one = CheckoutTest.checkout(user, 13739.1);
        // The address arrives from the server, and placing the order before it shows would be too
        // early.
        Shop.waitFor(() -> "Lakshmi".equals(((TextView) one.findViewById(R.id.delivery_name)).getText().toString()));
        if (coupon != null) {
            CheckoutTest.applyCoupon(one, coupon);
            Shop.waitFor(() -> ShadowToast.showedToast("Coupon Applied"));
        }
        one.findViewById(R.id.placeorder).performClick();
        // Cleared before step 2 is built, so the wait below sees this screen's total and not one
        // left by an earlier test.
        Checkout2.GrandTotal = null;
        Checkout2 two = Robolectric.buildActivity(Checkout2.class, Shop.nextStarted()).setup().visible().get();
        Shop.waitFor(() -> Checkout2.GrandTotal != null);
        return two;
    }

    @Test
    public void cashOnDeliveryReachesSuccess() {
        DBHelper db = fillCart();
        Checkout2 two = toStepTwo(12, null);
        // 13739.1 plus the 40 delivery charge is 13779.1, shown rounded to whole rupees with a
        // thousands separator.
        assertEquals("₹ 13,779", ((TextView) two.findViewById(R.id.place_total)).getText().toString());
        two.findViewById(R.id.cashondelivery).performClick();
        two.findViewById(R.id.confirmorder).performClick();
        Intent next = Shop.nextStarted();
        assertEquals(SuccessPageActivity.class.getName(), next.getComponent().getClassName());
        SuccessPageActivity success = Robolectric.buildActivity(SuccessPageActivity.class, next).setup().get();
        assertTrue(Shop.visibleTexts(success).contains("Success"));
        // Cash on delivery empties the cart.
        assertEquals(0, db.getAllData().size());

        // two.invoice is the number this screen generated, and the stored order must carry both
        // cart items.
        JSONObject order = storedOrder(12, two.invoice, 2);
        assertEquals(13779.1, Double.parseDouble(order.optString("gtotal")), 0.001);
    }

    /** No method chosen; card: the order (with coupon) is stored, the payment page declines. */
    @Test
    public void cardPaymentIsDeclined() {
        DBHelper db = fillCart();
        // a user of its own: its order uses up the coupon for this user only
        Checkout2 two = toStepTwo(21, "WELCOME100");
        // With no payment method chosen, confirming only shows a toast and starts nothing.
        two.findViewById(R.id.confirmorder).performClick();
        assertEquals("Select Payment Method", ShadowToast.getTextOfLatestToast());

        two.findViewById(R.id.ccavenue).performClick();
        two.findViewById(R.id.confirmorder).performClick();
        Intent pay = Shop.nextStarted();
        assertEquals(WebViewActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(two.invoice, pay.getStringExtra("order_id"));
        // 13739.1 + 40 delivery − 100 coupon = 13679.1 is the amount handed to the payment page.
        assertEquals(13679.1, Double.parseDouble(pay.getStringExtra("amount")), 0.001);
        assertTrue(pay.getStringExtra("redirect_url").startsWith("https://"));
        assertEquals(2, db.getAllData().size());
        // Building the payment activity makes it start the status page, whose decline text is
        // checked next.
        Robolectric.buildActivity(WebViewActivity.class, pay).setup();
        Intent status = Shop.nextStarted();
        SuccessPageActivity page = Robolectric.buildActivity(SuccessPageActivity.class, status).setup().get();
        assertTrue(Shop.visibleTexts(page).contains("Transaction Declined!"));
        // unpaid: the cart stays for another try
        assertEquals(2, db.getAllData().size());

        // items 2040 + 11699.1, product discounts 360 + 1299.9, coupon 100, delivery 40
        JSONObject order = storedOrder(21, two.invoice, 2);
        assertEquals(13679.1, Double.parseDouble(order.optString("gtotal")), 0.001);
        assertEquals(360.0, itemDiscount(order, "111"), 0.001);
        assertEquals(1299.9, itemDiscount(order, "101"), 0.001);
    }

    /** One-page checkout: last address, the COD box must be ticked, per-row discounts, no delivery above 500. */
    @Test
    public void onePageCashOnDelivery() {
        Context app = RuntimeEnvironment.getApplication();
        // Sets the static delivery rules: a charge of 40 that is dropped for orders above 500.
        SplashActivity.delivery_charges = 40;
        SplashActivity.delivery_maxorder = 500;
        AppData.save_user_Id(app, 12);
        CheckoutTest.addAddress(12, "Priya", "3+Mill+Rd");
        DBHelper db = fillCart();
        ConfirmCartPaymentActivity.GrandTotal = null;
        final ConfirmCartPaymentActivity page = Robolectric.buildActivity(ConfirmCartPaymentActivity.class).setup().visible().get();
        final RecyclerView rv = (RecyclerView) page.findViewById(R.id.recyclerView);
        // Waits for the total, both cart rows and the address, since each of the three arrives
        // separately.
        Shop.waitFor(() -> ConfirmCartPaymentActivity.GrandTotal != null && rv.getAdapter().getItemCount() == 2
                && "Priya".equals(((TextView) page.findViewById(R.id.delivery_name)).getText().toString()));

        page.findViewById(R.id.payment).performClick();
        assertEquals("Please select the cash on delivery checkbox", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.check).performClick();
        page.findViewById(R.id.payment).performClick();
        Intent next = Shop.nextStarted();
        assertEquals("Success", next.getStringExtra("transStatus"));
        assertEquals(0, db.getAllData().size());

        // above maxorder 500: no delivery charge
        JSONObject order = storedOrder(12, page.invoice, 2);
        // The subtotal 2040 + 11699.1 with nothing added, since 13739.1 is above 500.
        assertEquals(13739.1, Double.parseDouble(order.optString("gtotal")), 0.001);
        assertEquals(360.0, itemDiscount(order, "111"), 0.001);
        assertEquals(1299.9, itemDiscount(order, "101"), 0.001);
    }

    /** An item the server refuses (a product it no longer has) stops the order on both checkouts: nothing stored, cart kept. */
    @Test
    public void refusedItemStopsTheOrder() {
        DBHelper db = fillCart();
        // Product 999 is refused by the server, and the cart now holds 3 rows.
        db.addData(999, "Old Stock Lamp", 1, 300.0, 0.0, "", "", "");
        final Checkout2 two = toStepTwo(23, null);
        two.findViewById(R.id.cashondelivery).performClick();
        two.findViewById(R.id.confirmorder).performClick();
        // The dialog closing marks the end of the attempt. settle then waits out any request still
        // running, so an empty order list is not just an early read.
        Shop.waitFor(() -> !two.dialog.isShowing());
        settle();
        assertEquals(0, orders(23).length());
        assertEquals(3, db.getAllData().size());

        // Switches to user 24 so that anything stored for user 23 cannot affect the second
        // checkout's result.
        AppData.save_user_Id(RuntimeEnvironment.getApplication(), 24);
        CheckoutTest.addAddress(24, "Priya", "3+Mill+Rd");
        final ConfirmCartPaymentActivity page = Robolectric.buildActivity(ConfirmCartPaymentActivity.class).setup().visible().get();
        Shop.waitFor(() -> "Priya".equals(((TextView) page.findViewById(R.id.delivery_name)).getText().toString()));
        page.findViewById(R.id.check).performClick();
        page.findViewById(R.id.payment).performClick();
        Shop.waitFor(() -> !page.dialog.isShowing());
        settle();
        assertEquals(0, orders(24).length());
        assertEquals(3, db.getAllData().size());
    }

    /** The one-page checkout opened first with an empty cart shows its empty summary. */
    @Test
    public void onePageCheckoutWithEmptyCart() {
        // Clears both statics so that the values checked are the ones this page sets. OrderList
        // should then begin with the no_order text.
        ConfirmCartPaymentActivity.OrderList = null;
        ConfirmCartPaymentActivity.GrandTotal = null;
        Robolectric.buildActivity(ConfirmCartPaymentActivity.class).setup().visible();
        Shop.waitFor(() -> ConfirmCartPaymentActivity.GrandTotal != null);
        assertTrue(ConfirmCartPaymentActivity.OrderList.startsWith(RuntimeEnvironment.getApplication().getString(R.string.no_order)));
    }

    /** My orders lists the user's newest order first: item, price after discount, invoice, date, delivery. */
    @Test
    public void myOrdersListsPlacedOrder() {
        AppData.save_user_Id(RuntimeEnvironment.getApplication(), 12);
        // Adds the item and then the order with the same invoice straight through the server, so
        // the screen lists an order built from known values.
        String order = "http://shop.example/admin/api-new/v1/add_order?invoice_no=BB20000002";
        Shop.get(order.replace("add_order?", "add_order_items?") + "&pid=111&pname=Cotton+Casual+Shirt&pdetails=Product"
                + "&price=1200.0&qty=1&qtytype=QTY%2FGM%2FKM&dcharge=40.0&discount=180.0");
        Shop.get(order + "&cid=12&cname=Asha&daddress=1+Road&cphone=9876543210&dcity=Chennai&pincode=600001"
                + "&odate=05-Mar-2018&ostatus=Pending&pta=1020.0&dcharge=40.0&gtotal=1060.0&discount=180.0");

        MyOrderViewActivity orders = Robolectric.buildActivity(MyOrderViewActivity.class).setup().visible().get();
        final RecyclerView list = (RecyclerView) orders.findViewById(R.id.listview);
        Shop.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        View row = Shop.rows(list).get(0);
        assertEquals("Cotton Casual Shirt", ((TextView) row.findViewById(R.id.menus_details)).getText().toString());
        // Shows pta, which is 1200 less the 180 discount = 1020, with the Rs. prefix.
        assertEquals("Rs.1020.0", ((TextView) row.findViewById(R.id.prod_price_det)).getText().toString());
        assertEquals("BB20000002", ((TextView) row.findViewById(R.id.prod_invoice_det)).getText().toString());
        assertEquals("05-Mar-2018", ((TextView) row.findViewById(R.id.order_date_det)).getText().toString());
        // The delivery charge is shown as the raw number, with no prefix.
        assertEquals("40.0", ((TextView) row.findViewById(R.id.dcharge2)).getText().toString());
    }
}
