/*
 * Opens MainActivity and taps drawer group headers by index, checking which screen each one
 * starts. Groups 5 to 8 open the four info screens in the order of the screens array, and each
 * must show its title and text strings among its visible texts. Group 9 opens the bulk order form,
 * which is filled in and sent.
 */
package com.teltatra.vioapp;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The drawer's plain groups: Credits, Referral, Terms, AboutUs show their title and text;
 * ContactUs opens the bulk order enquiry, which the server takes.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    @BeforeClass
    public static void server() {
        Shop.serve();
    }

    /** Taps the drawer's group header and returns the screen it starts. */
    private static Intent tapGroup(MainActivity main, int group) {
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.navList);
        // The group index is turned into a flat list position, which also counts any expanded
        // children, before the click.
        int pos = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        // A click on the header view at that position is what the list treats as tapping the
        // group.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, list.getItemIdAtPosition(pos));
        return Shop.nextStarted();
    }

    @Test
    public void infoScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Class<?>[] screens = {CreditsActivity.class, RefferalActivity.class, PdfTerms.class, Aboutus.class};
        // Title and text string ids, one pair per entry of screens, in the same order.
        int[][] strings = {{R.string.credits_title, R.string.credits_text}, {R.string.referral_title, R.string.referral_text},
                {R.string.terms_title, R.string.terms_text}, {R.string.about_title, R.string.about_text}};
        for (int i = 0; i < screens.length; i++) {
            Intent next = tapGroup(main, 5 + i);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The cast lets each screen be built through one Class<Activity> call; every entry is
            // an Activity subclass.
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) screens[i], next).setup().get();
            List<String> texts = Shop.visibleTexts(screen);
            assertTrue(texts.contains(screen.getString(strings[i][0])));
            assertTrue(texts.contains(screen.getString(strings[i][1])));
        }
    }

    @Test
    public void bulkOrderEnquiry() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = tapGroup(main, 9);
        assertEquals(BulkOrderInfoActivity.class.getName(), next.getComponent().getClassName());

        BulkOrderInfoActivity form = Robolectric.buildActivity(BulkOrderInfoActivity.class, next).setup().get();
        ((EditText) form.findViewById(R.id.user_name)).setText("Ravi Traders");
        ((EditText) form.findViewById(R.id.user_email)).setText("ravi@traders.example");
        ((EditText) form.findViewById(R.id.user_mobile)).setText("9876501234");
        ((EditText) form.findViewById(R.id.user_det)).setText("200 cotton shirts");
        form.findViewById(R.id.submit).performClick();
        // Waits for the confirmation toast after the enquiry is sent; the form then finishes.
        Shop.waitFor(() -> "We will contact you shortly".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());
    }
}
