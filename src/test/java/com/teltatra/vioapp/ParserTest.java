/*
 * Feeds the parsers small hand-written JSON and checks what they keep, skip and default. It then
 * checks that the size chart looks up categories regardless of case, and which deals the preload
 * puts in each of its three lists. The json helper lets the JSON be written with single quotes,
 * swapping every one for a double quote before parsing. As a result, an apostrophe inside text has
 * to be written as the &#039; entity.
 */
package com.teltatra.vioapp;

import com.teltatra.vioapp.Fragments.ShopNow;
import com.teltatra.vioapp.Pojo.Product;
import com.teltatra.vioapp.extra.Constants;
import com.teltatra.vioapp.extra.SizeChart;
import com.teltatra.vioapp.json.CityParser;
import com.teltatra.vioapp.json.NotificationParser;
import com.teltatra.vioapp.json.ProductParser;
import com.teltatra.vioapp.json.SubCategoryParser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * The rules the browsing jobs rest on: the JSON parsers of the product lists, sub-categories,
 * categories and city lists, the size chart, and the deals preload's fixed index blocks.
 */
@RunWith(RobolectricTestRunner.class)
public class ParserTest {

    private static JSONObject json(String text) throws Exception {
        return new JSONObject(text.replace('\'', '"'));
    }

    @Test
    public void productParserWorksOutPricesAndKeepsWhatCameBeforeABadEntry() throws Exception {
        // Four entries: two good ones, one without Products, then another good one. Only the first
        // two come back, so parsing stops at the bad entry instead of skipping it.
        List<Product> products = ProductParser.parseProductParser(json("{'data':["
                + "{'Products':{'id':7,'subcat':455,'pname':'Tom &amp; Jerry&#039;s &quot;Tee&quot;','pprice':'250',"
                + "'pdiscount':20,'pimage':['a.png','b.png']}},"
                + "{'Products':{'id':'8','pprice':99.5,'pdiscount':'0'}},"
                + "{'Item':{}},{'Products':{'id':9,'pprice':'1','pdiscount':0}}]}"));
        assertEquals(2, products.size());
        Product tee = products.get(0);
        assertEquals(7, tee.getId());
        assertEquals(455, tee.get_subId());
        // HTML entities are decoded, and the escaped quotes around Tee are dropped from the title.
        assertEquals("Tom & Jerry's Tee", tee.getTitle());
        assertEquals("b.png", tee.getImage()); // the last image is the thumbnail
        assertEquals("250", tee.getPrice());
        assertEquals("20", tee.getDiscount());
        // 250 less 20 % = 200.
        assertEquals(200.0, tee.getPricewithDisc(), 0);
        Product plain = products.get(1);
        assertEquals(8, plain.getId());
        // A missing name or image defaults to NA. With a discount of 0, the price stays 99.5.
        assertEquals("NA", plain.getTitle());
        assertEquals("NA", plain.getImage());
        assertEquals(99.5, plain.getPricewithDisc(), 0);

        // an entry without a price or a discount is a bad entry too
        assertEquals(1, ProductParser.parseProductParser(json("{'data':[{'Products':{'id':7,'pprice':'250','pdiscount':20}},"
                + "{'Products':{'id':8,'pprice':'99'}}]}")).size());
        // A lone entry without a price gives an empty list.
        assertEquals(0, ProductParser.parseProductParser(json("{'data':[{'Products':{'id':8,'pdiscount':5}}]}")).size());
    }

    private static List<String> titles(List<Product> products) {
        List<String> titles = new ArrayList<>();
        for (Product product : products) {
            // Joins id, title, price and image so that each product compares as one string.
            titles.add(product.getId() + " " + product.getTitle() + " " + product.getPrice() + " " + product.getImage());
        }
        return titles;
    }

    @Test
    public void cityParserAndSizeChart() throws Exception {
        Map<String, List<Product>> cities = CityParser.parseProductParser(json("{'data':["
                + "{'Products':{'CITYTITILE':'Chennai'},'ARRAY_NAME':[{'Menu_ID':1,'Menu_name':'Idli','Menu_image':'1.png','Price':'40'},"
                + "{'Menu_ID':2,'Menu_name':'Dosa','Price':'60'}]},"
                + "{'Products':{'CITYTITILE':'Madurai'},'ARRAY_NAME':[{'Menu_ID':3,'Menu_name':'Parotta','Menu_image':'3.png','Price':'30'}]}]}"));
        // The map is keyed by each city's CITYTITILE, and a menu item without an image gets NA.
        assertEquals(Arrays.asList("1 Idli 40 1.png", "2 Dosa 60 NA"), titles(cities.get("Chennai")));
        assertEquals(Arrays.asList("3 Parotta 30 3.png"), titles(cities.get("Madurai")));

        // The category matches regardless of case, and a null second argument still returns the
        // men's T-shirt chart.
        assertArrayEquals(Constants.mens_Tshirt, SizeChart.size_content("Clothing", null));
        assertArrayEquals(Constants.mens_Tshirt, SizeChart.size_content("CLOTHING", null));
    }

    @Test
    public void subCategoryAndCategoryParsers() throws Exception {
        List<Product> subs = SubCategoryParser.subCategory(json("{'data':["
                + "{'subcategories':{'id':486,'scname':'Tops &amp; Tees','icon':'486.png'}},"
                + "{'subcategories':{'id':'487'}},{'other':{}},{'subcategories':{'id':488}}]}"));
        // Sub-category parsing also stops at the entry without subcategories, so 488, which comes
        // after it, is not returned.
        assertEquals(2, subs.size());
        assertEquals(486, subs.get(0).getId());
        assertEquals("Tops & Tees", subs.get(0).getTitle());
        // The icon name is prefixed with the sub_category_icon path.
        assertEquals("/sub_category_icon/486.png", subs.get(0).getImage());
        assertEquals("NA", subs.get(1).getTitle());
        assertEquals("NA", subs.get(1).getImage());

        List<Product> categories = NotificationParser.parseNotification(json("{'response':{'category':["
                + "{'id':'82','cname':'Mobiles &amp; Tablets'},{'id':1,'cname':'Teltatra'},{'cname':'Offers'}]}}"));
        assertEquals(2, categories.size()); // "Teltatra" is left out
        assertEquals(82, categories.get(0).getId());
        assertEquals("Mobiles & Tablets", categories.get(0).getTitle());
        // A category without an id gets -1.
        assertEquals(-1, categories.get(1).getId());
        // JSON with no response object gives an empty list rather than an error.
        assertEquals(0, NotificationParser.parseNotification(json("{}")).size());
    }

    private static List<Long> ids(ArrayList<Album> deals) {
        List<Long> ids = new ArrayList<>();
        for (Album deal : deals) {
            ids.add(deal.getId());
        }
        return ids;
    }

    private static List<Long> range(long from, long to) {
        List<Long> ids = new ArrayList<>();
        // Inclusive at both ends, so range(301, 310) holds 10 ids.
        for (long id = from; id <= to; id++) {
            ids.add(id);
        }
        return ids;
    }

    @Test
    public void dealsPreloadTakesItsThreeIndexBlocks() {
        Shop.serve();
        Shop.preload();
        // the 40 deals of sub-category 548 are 301..340: indexes 0-9, 11-19 and 30-39
        assertEquals(range(301, 310), ids(ShopNow.display_deals_of_the_day));
        // Index 10 (id 311) falls in no block, so this list starts at 312 and holds 9 ids.
        assertEquals(range(312, 320), ids(ShopNow.display_deals_of_the_day1));
        assertEquals(range(331, 340), ids(ShopNow.display_deals_of_the_day2));
        Album first = ShopNow.display_deals_of_the_day.get(0);
        assertEquals("Steel Water Bottle 1L", first.getName());
        assertEquals(199.0, first.getPrice(), 0);
        // 199 less 10 % = 179.1.
        assertEquals(179.1, first.getdiscountPrice(), 0.001);
        assertEquals(10, first.getdis());
        assertEquals("301_2.png", first.getThumbnail());
    }
}
