/*
 * Opens the app's side screens under Robolectric and checks the little each one does. Plain
 * layouts must build without finishing, and timed screens must start their next activity once the
 * looper's clock moves past their delay. The banner splash and the report chart must show the
 * counts they receive, and a tap on the bus list must check its row. The empty-marks case swaps
 * the server's report_marks for an empty array by reflection and puts it back in finally, so later
 * tests see the original data.
 */
package com.teltatra.vioapp;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.teltatra.vioapp.Dialogs.BusListActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens outside the shop's jobs open without error and do what little they do.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @BeforeClass
    public static void server() {
        Shop.serve();
    }

    @Test
    public void layoutOnlyScreensOpen() {
        Class<?>[] screens = {Travelpage.class, LoginScreen.class, Cart.class, Newproduct.class, AddnewAddress.class};
        for (Class<?> screen : screens) {
            // The unchecked cast lets one loop build each listed activity class.
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.buildActivity((Class<Activity>) screen).setup().visible().get();
            assertFalse(a.isFinishing());
        }
    }

    private static void movesOn(Class<? extends Activity> screen, long millis, Class<?> next) {
        Activity a = Robolectric.buildActivity(screen).setup().get();
        // Advances the main looper's clock by the given delay, which runs the screen's delayed
        // move before the started activity is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        assertEquals(next.getName(), Shop.nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void timedScreensMoveOn() {
        movesOn(Movietest.class, 500, MainActivity.class);
        movesOn(Foodtest.class, 500, MainActivity.class);
        // This screen waits longer, so the clock is advanced by 1500 ms instead of 500.
        movesOn(Successpage2.class, 1500, SplashActivity.class);
    }

    @Test
    public void bannerSplashOpensTheShop() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.txt).getVisibility());
        assertEquals(MainActivity.class.getName(), Shop.nextStarted().getComponent().getClassName());
        assertEquals("6", ShadowToast.getTextOfLatestToast()); // the banners it loaded
        assertTrue(splash.isFinishing());
    }

    @Test
    public void reportChartGetsTheServersCount() {
        Testdelete report = Robolectric.buildActivity(Testdelete.class).setup().get();
        Shop.waitFor(() -> ShadowToast.showedToast("87"));
        // The chart's private data field is read by reflection; it is non-null once the count has
        // reached the chart.
        assertNotNull(ReflectionHelpers.getField((HorizontalBarChart) report.findViewById(R.id.chart), "data"));
    }

    /** No marks for the student: the server's sum is null, the chart stays empty and the screen stays up. */
    @Test
    public void reportChartWithoutMarks() throws Exception {
        // Keeps the original report_marks array so it can be restored, then replaces it in
        // ShopServer's static data with an empty one.
        JSONObject data = ReflectionHelpers.getStaticField(ShopServer.class, "data");
        JSONArray marks = data.getJSONArray("report_marks");
        data.put("report_marks", new JSONArray());
        try {
            Testdelete report = Robolectric.buildActivity(Testdelete.class).setup().get();
            Shop.waitFor(() -> ShadowToast.showedToast("null"));
            // Runs whatever is still queued after the toast, so any later chart update has
            // happened before the null check.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ReflectionHelpers.getField((HorizontalBarChart) report.findViewById(R.id.chart), "data"));
            assertFalse(report.isFinishing());
        } finally {
            data.put("report_marks", marks);
        }
    }

    @Test
    public void busListTapChecksTheRow() {
        BusListActivity buses = Robolectric.buildActivity(BusListActivity.class).setup().visible().get();
        ListView list = buses.getListView();
        // Builds the view of row 1 through the adapter and clicks it the way the list would. The
        // tap checks that row's radio button and toasts its name.
        View row = list.getAdapter().getView(1, null, list);
        list.performItemClick(row, 1, list.getItemIdAtPosition(1));
        assertTrue(((RadioButton) row.findViewById(R.id.radio_list)).isChecked());
        assertEquals("Anna Nagar", ShadowToast.getTextOfLatestToast());
    }
}
