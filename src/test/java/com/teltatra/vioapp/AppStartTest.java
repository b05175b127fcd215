package com.teltatra.vioapp;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;

import com.teltatra.vioapp.Fragments.ShopNow;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: SplashActivity preloads the shop's feeds and opens LandingPage, which
 * fills its banners from the server. Also the README's start command: it prints the screen
 * reached and its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void server() {
        Shop.serve();
    }

    @Test
    public void splashReachesLandingPage() {
        SplashActivity.delivery_charges = 0;
        SplashActivity.delivery_maxorder = 0;
        ShopNow.dislay_image.clear();
        SearchActivity.displayProductName.clear();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = Shop.nextStarted();
        assertEquals(LandingPage.class.getName(), next.getComponent().getClassName());
        // what the preload left for the shop's screens: delivery charge, banners, deals, search index
        assertEquals(40.0, SplashActivity.delivery_charges, 0);
        assertEquals(500.0, SplashActivity.delivery_maxorder, 0);
        assertEquals(6, ShopNow.dislay_image.size());
        assertEquals(10, ShopNow.display_deals_of_the_day.size());
        assertEquals(63 + 129, SearchActivity.displayProductName.size()); // sub-categories, then the products asset

        final LandingPage landing = Robolectric.buildActivity(LandingPage.class, next).setup().get();
        final ViewPager banners = (ViewPager) landing.findViewById(R.id.main_view_pager);
        Shop.waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() > 0);

        System.out.println("Screen: " + landing.getClass().getSimpleName());
        for (String text : Shop.visibleTexts(landing)) {
            System.out.println("  " + text);
        }
    }

    /** A wifi-only tablet has no mobile network info: the start still reaches LandingPage. */
    @Test
    public void wifiOnlyDeviceReachesLandingPage() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LandingPage.class.getName(), Shop.nextStarted().getComponent().getClassName());
    }
}
