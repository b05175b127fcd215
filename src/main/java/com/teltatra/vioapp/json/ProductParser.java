/*
 * Reads each "data" element's nested "Products" object into a Product with its id, subcategory,
 * title, last image and price. It then derives the discount amount and the discounted price from
 * the price and the percent discount. Every product is marked as not shortlisted.
 */
package com.teltatra.vioapp.json;

import android.util.Log;

import com.teltatra.vioapp.Pojo.Product;
import com.teltatra.vioapp.extra.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductParser {

    /**
     * Builds one Product per data entry from its "Products" object, with the discount amount and
     * discounted price worked out. A JSONException, or a price or discount that is missing or not a
     * number, is logged and the products built so far are returned.
     */
    public static ArrayList<Product> parseProductParser(JSONObject response) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        ArrayList<Product> feeds = new ArrayList<Product>();
        JSONArray arrayHeader;
        feeds.clear();
        if (response != null && response.length() > 0) {
            try {
                arrayHeader = response.getJSONArray("data");
                for (int i = 0; i < arrayHeader.length(); i++) {
                    JSONObject array = arrayHeader.getJSONObject(i);
                    JSONObject subChild = array.getJSONObject("Products");
                    Double qtymrpprice = 0D;
                    long id = -1;
                    // subcatId defaults to 0, unlike id's -1, so a missing "subcat" is stored as
                    // 0.
                    long subcatId = 0;
                    String title = "NA";
                    String image = "NA";
                    String price = "NA";
                    String discount = "NA";

                    if (Utils.contains(subChild, "id"))
                        id = subChild.getLong("id");
                    if (Utils.contains(subChild, "subcat"))
                        subcatId = subChild.getLong("subcat");
                    if (Utils.contains(subChild, "pname"))
                        title = subChild.getString("pname").replace("&amp;", "&").replace("&#039;", "'").replace("&quot;", "");
                    if (Utils.contains(subChild, "pimage")) {
                        JSONArray imageArray = subChild.getJSONArray("pimage");
                        // Only the last image in "pimage" is kept; an empty array leaves "NA".
                        for (int ii = 0; ii < imageArray.length(); ii++) {
                            image = imageArray.getString(ii);
                        }
                    }
                    if (Utils.contains(subChild, "pprice"))
                        price = subChild.getString("pprice");
                    if (Utils.contains(subChild, "pdiscount"))
                        discount = String.valueOf(subChild.getLong("pdiscount"));

                    // The discount is a percent of the price: a price of 200 with a discount of 15
                    // gives 200 * 15 / 100 = 30.0.
                    Double discountAmt = (Double.parseDouble(price) * Double.parseDouble(discount)) / 100;
                    // Continuing the example, 200 - 30.0 = 170.0.
                    Double priceDisc = Double.parseDouble(price) - discountAmt;

                    // String.valueOf on a Double keeps the decimal, so the amount is stored as
                    // "30.0" rather than "30".
                    String amountDisc = String.valueOf(discountAmt);
                    Product object = new Product();
                    object.setId(id);
                    object.set_subId(subcatId);
                    object.setTitle(title);
                    object.setShortlist(false);
                    object.setImage(image);
                    object.setPrice(price);
                    object.setDiscount(discount);
                    object.setDiscountamt(amountDisc);
                    object.setPricewithDisc(priceDisc);
                    feeds.add(object);
                }
            } catch (JSONException | NumberFormatException e) {
                Log.e("ERRR   ERRR", "" + e.getLocalizedMessage());
            }
        }
        return feeds;
    }
}
