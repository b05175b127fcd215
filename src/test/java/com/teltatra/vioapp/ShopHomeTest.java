/*
 * Runs MainActivity with the ShopNow fragment against the shop server and checks the home's
 * section item counts, banner count and targets, cart badge, drawer category and tile links. Other
 * tests shrink a section through the static new_product_api URL and hold AsyncTask work on a
 * PausedExecutorService. This lets a screen be destroyed or recreated before its loads finish,
 * after which runAll and a main-looper idle deliver them. The pager test builds ImagePagerAdapter
 * in three ways: looped with product targets, with images alone, and with drawable ids.
 */
package com.teltatra.vioapp;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltatra.vioapp.Adapter.ImagePagerAdapter;
import com.teltatra.vioapp.DB.DBHelper;
import com.teltatra.vioapp.Fragments.ShopNow;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop's home (MainActivity with the ShopNow fragment): the product sections, banners and
 * cart badge it shows, and the drawer categories, tiles and view-all links it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {

    @BeforeClass
    public static void server() {
        Shop.serve();
    }

    private static int rows(MainActivity home, int id) {
        RecyclerView section = (RecyclerView) home.findViewById(id);
        // A section has no adapter until its load has arrived, so 0 is returned and waitFor can
        // poll before then.
        return section.getAdapter() == null ? 0 : section.getAdapter().getItemCount();
    }

    private static Intent opens(View view) {
        view.performClick();
        // Returns the intent the click started, waiting for it if the start comes later.
        return Shop.nextStarted();
    }

    @Test
    public void sectionsBannersBadgeAndLinks() {
        Shop.preload();
        DBHelper cart = new DBHelper(RuntimeEnvironment.getApplication());
        // A cart row is written before the home is built, so the badge has one item to count.
        cart.addData(111, "Cotton Casual Shirt", 1, 1200, 15, "", "", "");
        cart.close();
        final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Each section loads on its own, so the wait covers all of them and the recommended group
        // before any count is read.
        Shop.waitFor(() -> rows(home, R.id.womenswear) > 0 && rows(home, R.id.mobileaccessories) > 0
                && rows(home, R.id.mens_recycle) > 0 && rows(home, R.id.womens_recycle) > 0
                && rows(home, R.id.newproduct_recycle) > 0 && rows(home, R.id.recycle2) > 0
                && ((ViewGroup) home.findViewById(R.id.catgory1)).getChildCount() > 0);
        assertEquals(5, ((ViewGroup) home.findViewById(R.id.catgory1)).getChildCount()); // recommended
        // The deal sections hold a single row each.
        assertEquals(1, rows(home, R.id.recycle)); // one deal a row
        assertEquals(1, rows(home, R.id.recycle1));
        assertEquals(1, rows(home, R.id.recycle2));
        for (int section : new int[]{R.id.newproduct_recycle, R.id.womens_recycle, R.id.mens_recycle, R.id.mobileaccessories, R.id.womenswear}) {
            // With more products available, each of these sections shows four.
            assertEquals(4, rows(home, section));
        }
        ViewPager banners = (ViewPager) home.findViewById(R.id.view_pager);
        // The banner pager holds six pages.
        assertEquals(6, banners.getAdapter().getCount());
        // instantiateItem returns the page's view. Tapping banner 0 opens the list of sub-category
        // 548, and tapping banner 1 opens product 101's detail.
        Intent deals = opens((View) banners.getAdapter().instantiateItem(banners, 0));
        assertEquals(ProductListActivity.class.getName(), deals.getComponent().getClassName());
        assertEquals(548L, deals.getLongExtra("sub_category_id", 0));
        Intent phone = opens((View) banners.getAdapter().instantiateItem(banners, 1));
        assertEquals(ActivityMenuDetail.class.getName(), phone.getComponent().getClassName());
        assertEquals(101L, phone.getLongExtra("menu_id", 0));
        // The badge reads "1", matching the cart row added before the home was built.
        assertEquals("1", ((TextView) home.findViewById(R.id.actionbar_notifcation_textview)).getText().toString());

        // drawer: Fashion > Men's Fashion
        ExpandableListView drawer = (ExpandableListView) home.findViewById(R.id.navList);
        drawer.expandGroup(2);
        // performItemClick takes a flat position, which counts the group rows and the expanded
        // children above the tapped child. The start it causes carries CATID 83.
        drawer.performItemClick(drawer, 1 + 2 + 1, 0);
        Intent category = Shop.nextStarted();
        assertEquals(GridCategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(83, category.getIntExtra("CATID", 0));

        Intent tile = opens(home.findViewById(R.id.topfashion));
        assertEquals(ProductListActivity.class.getName(), tile.getComponent().getClassName());
        // The top fashion tile opens the list of sub-category 455.
        assertEquals(455L, tile.getLongExtra("sub_category_id", 0));
        assertEquals(Category_activity.class.getName(), opens(home.findViewById(R.id.topmore)).getComponent().getClassName());
        // The deals' view-all link opens the same sub-category as the first banner, 548.
        assertEquals(548L, opens(home.findViewById(R.id.deal_of_day_viewall)).getLongExtra("sub_category_id", 0));
    }

    @Test
    public void sectionWithFewProductsShowsThemAll() {
        String offers = ShopNow.new_product_api;
        // The static URL is swapped before the home is built, so the new-products section loads a
        // sub-category with only two products.
        ShopNow.new_product_api = "http://shop.example/admin/api-new/v1/products_by_sub_cat?subcid=530"; // two products
        try {
            final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
            Shop.waitFor(() -> rows(home, R.id.newproduct_recycle) > 0);
            // A section with fewer than four products shows all of them.
            assertEquals(2, rows(home, R.id.newproduct_recycle));
        } finally {
            // The original URL is restored in finally so other tests load the full section.
            ShopNow.new_product_api = offers;
        }
    }

    @Test
    public void leavingTheShopWhileItsSectionsLoad() {
        PausedExecutorService background = new PausedExecutorService();
        // AsyncTask background work now waits in this executor until runAll, so the screen can go
        // before its loads end.
        ShadowPausedAsyncTask.overrideExecutor(background);
        ActivityController<MainActivity> shop = Robolectric.buildActivity(MainActivity.class).setup().visible();
        shop.get().findViewById(R.id.food).performClick();
        assertEquals(Foodtest.class.getName(), Shop.nextStarted().getComponent().getClassName());
        // The screen is destroyed while its section loads are still held.
        shop.pause().stop().destroy();
        // the sections' loads end after the screen is gone, and the app goes on
        background.runAll();
        // Idling the main looper delivers the finished loads to the destroyed screen; the test
        // passes if nothing throws.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerPagerLoopsAndTaps() {
        Travelpage screen = Robolectric.buildActivity(Travelpage.class).setup().get();
        ViewPager pager = new ViewPager(screen);
        // The second list gives each banner's product ("All Products" or "101"), and the third
        // gives its sub-category.
        ImagePagerAdapter looped = new ImagePagerAdapter(screen, new ArrayList<>(Arrays.asList("banners/main_deals.png", "banners/main_phone.png")),
                new ArrayList<>(Arrays.asList("All Products", "101")), new ArrayList<>(Arrays.asList("548", "499"))).setInfiniteLoop(true);
        // Looping maps a page to banner position mod 2: 5 mod 2 = 1 gives the phone banner with
        // product 101, and 6 mod 2 = 0 gives the deals banner with sub-category 548.
        Intent phone = opens((View) looped.instantiateItem(pager, 5));
        assertEquals(ActivityMenuDetail.class.getName(), phone.getComponent().getClassName());
        assertEquals(101L, phone.getLongExtra("menu_id", 0));
        assertEquals(548L, opens((View) looped.instantiateItem(pager, 6)).getLongExtra("sub_category_id", 0));

        // banners given without product ids: a tap opens nothing
        ImagePagerAdapter plain = new ImagePagerAdapter(screen, new ArrayList<>(Arrays.asList("banners/main_deals.png")));
        ((View) plain.instantiateItem(pager, 0)).performClick();
        // A banner built from its image alone starts no activity when tapped.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // banners from the app's own drawables
        ImagePagerAdapter own = new ImagePagerAdapter(screen, Arrays.asList(R.drawable.banner_one, R.drawable.banner_two), 1);
        // The count equals the number of drawable ids given, here 2.
        assertEquals(2, own.getCount());
        ImageView second = (ImageView) own.instantiateItem(pager, 1);
        // Page 1 shows the second drawable.
        assertEquals(R.drawable.banner_two, shadowOf(second.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void dealsFragmentShowsEachDealOnce() {
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        // the screen turns while the deals load
        ActivityController<Travelpage> turned = Robolectric.buildActivity(Travelpage.class).setup();
        // The deals fragment is added to a plain screen before any load runs.
        turned.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OneFragment()).commitNow();
        // Recreating while the loads are held leaves a finished load from the first instance as
        // well as the new one's.
        turned.recreate();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        // After all loads are delivered, the recreated screen shows its three deals, each once and
        // not doubled.
        assertEquals(3, ((ViewGroup) turned.get().findViewById(R.id.category_layout)).getChildCount());

        // the user leaves while they load
        ActivityController<Travelpage> left = Robolectric.buildActivity(Travelpage.class).setup();
        left.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OneFragment()).commitNow();
        // The screen goes while the fragment's loads are held. Running and delivering them
        // afterwards must not throw.
        left.pause().stop().destroy();
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
