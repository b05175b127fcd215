/*
 * Drives the first checkout screen against the served shop. Addresses and orders are created by
 * plain GET queries, then Checkout1 is opened with the extras the cart passes and taken through
 * address choice, coupons and placing the order. Shop.serve runs once for the class, so addresses
 * and orders added by one test can still be there in a later one. Tests that need a clean user use
 * an id no other test writes to, or count list positions from the end. Totals follow items +
 * delivery − discount, and only an applied coupon reaches Checkout2.
 */
package com.teltatra.vioapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teltatra.vioapp.Variables.AppData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checkout step 1: the user's last address, changing it in the address book, the coupon, and
 * placing the order on to step 2.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /**
     * This is the base of the address queries; the order queries below go to a different host.
     */
    static final String API = "http://shophost.example/admin/api-new/v1/";

    @BeforeClass
    public static void server() {
        Shop.serve();
    }

    /** Adds an address for the user with the query AddressViewActivity sends. */
    static void addAddress(int user, String name, String address) {
        // Name and address go into the query as given, so callers pass them already form-encoded,
        // with + for spaces.
        Shop.get(API + "add_address?name=" + name + "&mobile=9876543210&address=" + address
                + "&city=Chennai&zip=600001&ACT=3&user_id=" + user);
    }

    static Checkout1 checkout(int user, double total) {
        // Checkout adds this charge because the delivery extra is true.
        SplashActivity.delivery_charges = 40;
        AppData.save_user_Id(RuntimeEnvironment.getApplication(), user);
        Intent intent = new Intent().putExtra("delivery", true).putExtra("Totalpay", total).putExtra("id", "111");
        final Checkout1 checkout = Robolectric.buildActivity(Checkout1.class, intent).setup().visible().get();
        // Waits until couponarray has loaded, before any coupon is applied.
        Shop.waitFor(() -> !checkout.couponarray.isEmpty());
        return checkout;
    }

    static void applyCoupon(Checkout1 checkout, String name) {
        ((EditText) checkout.findViewById(R.id.coupontxt)).setText(name);
        checkout.findViewById(R.id.couponsubmit).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void lastAddressChangeAddressCouponAndPlaceOrder() {
        addAddress(12, "Meena", "4+Hill+Rd");
        addAddress(12, "Ravi", "7+Lake+Rd");
        final Checkout1 checkout = checkout(12, 1020.0);
        // The most recently added address, Ravi's, is the one shown.
        Shop.waitFor(() -> text(checkout, R.id.delivery_name).equals("Ravi"));
        assertEquals("7 Lake Rd", text(checkout, R.id.delivery_addr));
        assertEquals("₹1,020", text(checkout, R.id.totalamount));
        assertEquals("₹40", text(checkout, R.id.homedeliveryamount));
        // 1,020 + 40 delivery = 1,060.
        assertEquals("₹1,060", text(checkout, R.id.totlapayamount));

        checkout.findViewById(R.id.chng_addrs).performClick();
        Intent change = Shop.nextStarted();
        final AddressViewActivity book = Robolectric.buildActivity(AddressViewActivity.class, change).setup().visible().get();
        final ListView list = (ListView) book.findViewById(R.id.listview);
        Shop.waitFor(() -> list.getCount() >= 2);
        // Counting from the end finds Meena, added just before Ravi, whatever addresses earlier
        // tests left for user 12.
        int meena = list.getCount() - 2;
        list.performItemClick(list.getAdapter().getView(meena, null, list), meena, meena);
        // Lets the main looper run 250 ms so the address book can set its result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        ShadowActivity returned = shadowOf(book);
        assertEquals(Activity.RESULT_OK, returned.getResultCode());
        // The result is handed back to checkout by hand, as the two screens are built separately.
        shadowOf(checkout).receiveResult(change, returned.getResultCode(), returned.getResultIntent());
        assertEquals("Meena", text(checkout, R.id.delivery_name));
        assertEquals("4 Hill Rd", Checkout1.caddress);

        applyCoupon(checkout, "welcome100");
        Shop.waitFor(() -> ShadowToast.showedToast("Coupon Applied"));
        // Lower-case welcome100 still matches, and its discount is 100, so 1,060 − 100 = 960.
        assertEquals("-₹100", text(checkout, R.id.coupondisamount));
        assertEquals("₹960", text(checkout, R.id.totlapayamount));

        checkout.findViewById(R.id.placeorder).performClick();
        Intent next = Shop.nextStarted();
        assertEquals(Checkout2.class.getName(), next.getComponent().getClassName());
        assertEquals(960.0, next.getDoubleExtra("totalamount", 0), 0.001);
        assertEquals(100.0, next.getDoubleExtra("totaldiscount", 0), 0.001);
        // The code passed on, WEL100, differs from the name the user typed.
        assertEquals("WEL100", next.getStringExtra("couponcode"));
        assertEquals(40.0, next.getDoubleExtra("deliverycharge", 0), 0.001);
    }

    /** A coupon turned down (total below 500, already used) is not passed on with the order. */
    @Test
    public void turnedDownCouponIsNotPassedOn() {
        // User 32 is used only in this test, so the FEST250 order below is its only order.
        addAddress(32, "Asha", "1+Road");
        final Checkout1 small = checkout(32, 400.0);
        Shop.waitFor(() -> text(small, R.id.delivery_name).equals("Asha"));
        applyCoupon(small, "WELCOME100");
        // 400 is below the 500 threshold.
        Shop.waitFor(() -> ShadowToast.showedToast("Purches more then 500 to apply a coupon"));
        small.findViewById(R.id.placeorder).performClick();
        Intent next = Shop.nextStarted();
        // A refused coupon leaves a discount of 0 and the code nocoupon.
        assertEquals(0.0, next.getDoubleExtra("totaldiscount", -1), 0.001);
        assertEquals("nocoupon", next.getStringExtra("couponcode"));

        // Records an order that used FEST250 for this user, so checkout then refuses that coupon
        // as already used.
        Shop.get("http://shop.example/admin/api-new/v1/add_order?invoice_no=BB10000003&cid=32&cname=Asha"
                + "&daddress=1+Road&cphone=9876543210&dcity=Chennai&pincode=600001&odate=05-Mar-2018"
                + "&ostatus=Pending&pta=750.0&dcharge=40.0&gtotal=790.0&discount=250.0&ccode=FEST250");
        final Checkout1 used = checkout(32, 1000.0);
        Shop.waitFor(() -> text(used, R.id.delivery_name).equals("Asha"));
        applyCoupon(used, "festive250");
        Shop.waitFor(() -> ShadowToast.showedToast("Already used"));
        used.findViewById(R.id.placeorder).performClick();
        assertEquals("nocoupon", Shop.nextStarted().getStringExtra("couponcode"));
    }

    /** A user with no address must pick one, even right after another user's checkout had one. */
    @Test
    public void noAddressAfterAnotherUsersCheckout() {
        addAddress(12, "Ravi", "7+Lake+Rd");
        final Checkout1 first = checkout(12, 1020.0);
        Shop.waitFor(() -> text(first, R.id.delivery_name).equals("Ravi"));
        // User 31 never gets an address, so this screen must not show the one Checkout1.caddress
        // held from the first screen.
        final Checkout1 other = checkout(31, 1020.0);
        Shop.waitFor(() -> text(other, R.id.chng_addrs).equals("+ Add address"));
        other.findViewById(R.id.placeorder).performClick();
        assertEquals("select the Address", ShadowToast.getTextOfLatestToast());
        // Nothing is started while no address is chosen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Empty, unknown, below 500, valid at 500, already applied, already used in an order. */
    @Test
    public void couponRules() {
        Checkout1 small = checkout(12, 400.0);
        // Empty and unknown names are refused with a toast, and nothing is applied.
        applyCoupon(small, "");
        assertTrue(ShadowToast.showedToast("Enter the coupon"));
        applyCoupon(small, "NOPE");
        assertEquals("Enter the Valied Coupon", ShadowToast.getTextOfLatestToast());
        applyCoupon(small, "WELCOME100");
        Shop.waitFor(() -> ShadowToast.showedToast("Purches more then 500 to apply a coupon"));
        assertEquals("₹0", text(small, R.id.coupondisamount));

        // 500 is accepted, so the threshold is inclusive: 500 + 40 − 100 = 440.
        Checkout1 enough = checkout(12, 500.0);
        applyCoupon(enough, "WELCOME100");
        Shop.waitFor(() -> ShadowToast.showedToast("Coupon Applied"));
        assertEquals("₹440", text(enough, R.id.totlapayamount));
        // Only one coupon can be applied; a second leaves the total as it was.
        applyCoupon(enough, "FESTIVE250");
        assertTrue(ShadowToast.showedToast("Coupon Already Applied"));
        assertEquals("₹440", text(enough, R.id.totlapayamount));

        // Marks FEST250 as used by user 12.
        Shop.get("http://shop.example/admin/api-new/v1/add_order?invoice_no=BB10000001&cid=12&cname=Asha"
                + "&daddress=1+Road&cphone=9876543210&dcity=Chennai&pincode=600001&odate=05-Mar-2018"
                + "&ostatus=Pending&pta=750.0&dcharge=40.0&gtotal=790.0&discount=250.0&ccode=FEST250");
        Checkout1 again = checkout(12, 1000.0);
        applyCoupon(again, "festive250");
        Shop.waitFor(() -> ShadowToast.showedToast("Already used"));
        // Nothing is taken off: 1,000 + 40.
        assertEquals("₹1,040", text(again, R.id.totlapayamount));
    }
}
