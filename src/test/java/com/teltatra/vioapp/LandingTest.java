/*
 * Drives the landing page under Robolectric against the shop data. One test waits until the main
 * and section pagers have adapters and checks their page counts and the shop's static banner
 * lists. It then clicks each entry button and the first banner of two sections, and reads which
 * activity each click started. The other test builds a bare LandingPageAdapter over one image and
 * checks that its page opens nothing. Activities that a page starts while setting itself up are
 * drained first, so the next intent read always belongs to the click just made.
 */
package com.teltatra.vioapp;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.teltatra.vioapp.Adapter.LandingPageAdapter;
import com.teltatra.vioapp.Fragments.ShopNow;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The landing hub: its main banner and the movie, shopping and food sections filled from the
 * server, and the buttons and banners that open the app's sections.
 */
@RunWith(RobolectricTestRunner.class)
public class LandingTest {

    @BeforeClass
    public static void server() {
        // Called once before any test of the class, because every test here builds pages that
        // request their contents.
        Shop.serve();
    }

    /**
     * Returns the page count of the pager with this id, or 0 while the page has not yet set an
     * adapter, so it can be polled while loading is still going on.
     */
    private static int pages(LandingPage landing, int id) {
        ViewPager pager = (ViewPager) landing.findViewById(id);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    /**
     * Clicks the view with this id and returns the class name of the activity it started. The
     * started-activity queue must hold nothing older, which is why the test drains it first.
     */
    private static String opens(LandingPage landing, int id) {
        landing.findViewById(id).performClick();
        return Shop.nextStarted().getComponent().getClassName();
    }

    @Test
    public void sectionsFilledAndButtonsOpenTheirScreens() {
        // ShopNow's banner lists are static fields, so they outlive this first page. The second
        // build below therefore sees whatever the first one left in them.
        Robolectric.buildActivity(LandingPage.class).setup();
        // a second visit (the shop's home button opens a new landing page) shows each banner once
        final LandingPage landing = Robolectric.buildActivity(LandingPage.class).setup().get();
        // Waits for both the main pager and the food pager to have pages, because the sections
        // fill after their server replies arrive. Counting before then would read 0.
        Shop.waitFor(() -> pages(landing, R.id.main_view_pager) > 0 && pages(landing, R.id.view_food) > 0);
        assertEquals(3, pages(landing, R.id.main_view_pager));
        assertEquals(2, pages(landing, R.id.view_movie));
        assertEquals(2, pages(landing, R.id.view_shopping));
        assertEquals(2, pages(landing, R.id.view_food));
        assertEquals(3, ShopNow.display_banner1.size()); // the shop's banners, once each
        assertEquals(3, ShopNow.display_bannerproduct.size());
        assertEquals(3, ShopNow.bannersubid.size());
        // Robolectric's getNextStartedActivity removes each intent it returns, so looping until it
        // gives null empties the queue.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the pages started on their own (e.g. the permission request)
        }

        assertEquals(MainActivity.class.getName(), opens(landing, R.id.shopnow_click));
        assertEquals(MainActivity.class.getName(), opens(landing, R.id.tit_shop));
        assertEquals(Movietest.class.getName(), opens(landing, R.id.booknow));
        assertEquals(Movietest.class.getName(), opens(landing, R.id.tit_mov));
        assertEquals(Foodtest.class.getName(), opens(landing, R.id.ordernow));
        assertEquals(Foodtest.class.getName(), opens(landing, R.id.tit_food));
        assertEquals(ProductListActivity.class.getName(), opens(landing, R.id.offerlanding));
        assertEquals(MainActivity.class.getName(), opens(landing, R.id.travel));
        assertEquals(MainActivity.class.getName(), opens(landing, R.id.tit_travel));

        // a section banner opens its section
        Shop.rows((ViewPager) landing.findViewById(R.id.view_movie)).get(0).performClick();
        assertEquals(Movietest.class.getName(), Shop.nextStarted().getComponent().getClassName());
        Shop.rows((ViewPager) landing.findViewById(R.id.view_shopping)).get(0).performClick();
        assertEquals(MainActivity.class.getName(), Shop.nextStarted().getComponent().getClassName());
    }

    @Test
    public void bannerWithoutSectionOpensNothing() {
        LandingPage landing = Robolectric.buildActivity(LandingPage.class).setup().get();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the page started on its own
        }
        // Built directly with only an image path and no section for the page to open.
        LandingPageAdapter plain = new LandingPageAdapter(landing, new ArrayList<>(Arrays.asList("banners/movies_1.png")));
        ((View) plain.instantiateItem(new ViewPager(landing), 0)).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
