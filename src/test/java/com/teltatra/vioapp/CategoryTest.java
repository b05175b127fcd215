/*
 * Walks the browse chain from the category list to its sub-categories to a product list. It checks
 * row counts, labels and the ids each tap passes on, plus the empty case for a category with no
 * sub-categories.
 */
package com.teltatra.vioapp;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Browsing: the category list (Category_activity) opens a category's sub-categories
 * (GridCategoryActivity), which open the product list of a sub-category.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @BeforeClass
    public static void server() {
        Shop.serve();
    }

    private static List<View> rows(final Activity screen) {
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // Waits until the list has rows or the no-data view is shown, so an empty category returns
        // with no rows. Since && binds before ||, visibility is only read once no_data is found.
        Shop.waitFor(() -> list.getAdapter().getItemCount() > 0 || screen.findViewById(R.id.no_data) != null
                && screen.findViewById(R.id.no_data).isShown());
        return Shop.rows(list);
    }

    @Test
    public void categoryOpensItsSubCategories() {
        List<View> categories = rows(Robolectric.buildActivity(Category_activity.class).setup().get());
        assertEquals(30, categories.size());
        TextView mobiles = (TextView) categories.get(9).findViewById(R.id.category_txt);
        assertEquals("Mobiles & Tablets", mobiles.getText().toString());
        categories.get(9).performClick();
        Intent next = Shop.nextStarted();
        assertEquals(GridCategoryActivity.class.getName(), next.getComponent().getClassName());
        // CATID comes from the tapped category's data, not its position: row 9 passes 82.
        assertEquals(82, next.getIntExtra("CATID", 0));
    }

    @Test
    public void subCategoryOpensItsProducts() {
        Intent topDeals = new Intent().putExtra("CATID", 30);
        List<View> subCategories = rows(Robolectric.buildActivity(GridCategoryActivity.class, topDeals).setup().get());
        assertEquals(2, subCategories.size());
        assertEquals("Deals of the Day", ((TextView) subCategories.get(0).findViewById(R.id.category_name)).getText().toString());
        assertEquals("Festive Offers", ((TextView) subCategories.get(1).findViewById(R.id.category_name)).getText().toString());
        subCategories.get(1).performClick();
        Intent next = Shop.nextStarted();
        assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());
        // The sub-category id travels as a long extra.
        assertEquals(538L, next.getLongExtra("sub_category_id", 0));

        // a category without sub-categories says so
        GridCategoryActivity empty = Robolectric.buildActivity(GridCategoryActivity.class, new Intent().putExtra("CATID", 999)).setup().get();
        assertEquals(0, rows(empty).size());
        // With no rows, the list itself is hidden.
        assertEquals(View.GONE, empty.findViewById(R.id.recyclerView).getVisibility());
    }
}
