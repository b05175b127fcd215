/*
 * Reads the category array under response.category and returns one Product per category, holding
 * its id and cleaned name. A null or empty response gives an empty list. A JSONException is
 * logged, and the entries already added are kept.
 */
package com.teltatra.vioapp.json;

import android.util.Log;

import com.teltatra.vioapp.Pojo.Product;
import com.teltatra.vioapp.extra.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationParser {
    public static ArrayList<Product> parseNotification(JSONObject response) {
        ArrayList<Product> feeds = new ArrayList<Product>();
        if (response != null && response.length() > 0) {
            try {
                JSONArray arrayHeader = response.getJSONObject("response").getJSONArray("category");
                for (int i = 0; i < arrayHeader.length(); i++) {
                    long id = -1;
                    String title = "NA";

                    JSONObject subChild = arrayHeader.getJSONObject(i);
                    if (Utils.contains(subChild, "id"))
                        id = Long.parseLong(subChild.getString("id"));
                    if (Utils.contains(subChild, "cname"))
                        title = subChild.getString("cname").replace("&amp;", "&").replace("\u00e2\u20ac\u2122", "'");

                    // The category titled exactly "Teltatra" is left out.
                    if (!title.equals("Teltatra")) {
                        Product product = new Product();
                        product.setId(id);
                        product.setTitle(title);
                        feeds.add(product);
                    }
                }
            } catch (JSONException e) {
                Log.e("LOG", "" + e.getLocalizedMessage());
            }
        }
        return feeds;
    }
}
