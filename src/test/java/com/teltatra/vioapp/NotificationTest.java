/*
 * Checks two routes into notifications. In the first, the menu opens NotificationActivity, whose
 * list fills from the server and whose rows open product lists. In the second, a launch intent
 * carrying title and message extras makes SplashActivity store one row in the notification table,
 * which the test reads back with plain SQL.
 */
package com.teltatra.vioapp;

import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teltatra.vioapp.DB.DatabaseNotification;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Notifications: the server's list, opened from the home screen's menu, and a push stored when the
 * app is launched from it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @BeforeClass
    public static void server() {
        Shop.serve();
    }

    @Test
    public void serverListOpensProducts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_notification);
        Intent next = Shop.nextStarted();
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());

        NotificationActivity list = Robolectric.buildActivity(NotificationActivity.class, next).setup().visible().get();
        final RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerView);
        // The list fills only after the server replies; 3 is the number of notifications served.
        Shop.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // Measuring and laying out give the RecyclerView real child rows. Without this,
        // findViewByPosition would find no view.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        assertTrue(Shop.visibleTexts(list).contains("Festive offers"));

        View row = rv.getLayoutManager().findViewByPosition(1);
        row.performClick();
        next = Shop.nextStarted();
        assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());
        // The second row carries sub-category 548. If the extra were missing, the default 0 would
        // fail the check.
        assertEquals(548L, next.getLongExtra("sub_category_id", 0));
    }

    @Test
    public void pushStoredAtStart() {
        Intent push = new Intent().putExtra("title", "Big sale").putExtra("message", "Today only");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        // Consumes the intent the splash started, so it does not linger in the queue.
        Shop.nextStarted();

        Cursor c = new DatabaseNotification(splash).getReadableDatabase()
                .rawQuery("SELECT title, message, date FROM tbl_notification", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("Big sale", c.getString(0));
        assertEquals("Today only", c.getString(1));
        // The stored date is today's date in dd-MMM-yyyy form, so the expected value is formatted
        // the same way when the test runs.
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date()), c.getString(2));
        c.close();
    }
}
