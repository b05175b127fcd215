/*
 * Turns each "data" element's "subcategories" object into a Product holding its id, cleaned name
 * and icon path. A null or empty response gives an empty list. A JSONException is logged, and the
 * entries already built are returned.
 */
package com.teltatra.vioapp.json;

import android.util.Log;

import com.teltatra.vioapp.Pojo.Product;
import com.teltatra.vioapp.extra.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubCategoryParser {
    public static ArrayList<Product> subCategory(JSONObject response) {
        ArrayList<Product> feeds = new ArrayList<Product>();
        if (response != null && response.length() > 0) {
            try {
                JSONArray arrayHeader = response.getJSONArray("data");
                for (int i = 0; i < arrayHeader.length(); i++) {
                    JSONObject array = arrayHeader.getJSONObject(i);
                    // An element without a "subcategories" object throws here, which ends the
                    // whole parse.
                    JSONObject subChild = array.getJSONObject("subcategories");

                    long id = -1;
                    String title = "NA";
                    String image = "NA";

                    if (Utils.contains(subChild, "id"))
                        id = subChild.getLong("id");
                    if (Utils.contains(subChild, "scname"))
                        title = subChild.getString("scname").replace("&amp;", "&").replace("â€™", "'");
                    if (Utils.contains(subChild, "icon"))
                        image = "/sub_category_icon/" + subChild.getString("icon");

                    Product object = new Product();
                    object.setId(id);
                    object.setTitle(title);
                    object.setImage(image);
                    feeds.add(object);
                }
            } catch (JSONException e) {
                Log.e("LOG", "" + e.getLocalizedMessage());
            }
        }
        return feeds;
    }
}
