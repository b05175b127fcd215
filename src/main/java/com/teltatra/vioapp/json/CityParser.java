package com.teltatra.vioapp.json;

import com.teltatra.vioapp.Pojo.Product;
import com.teltatra.vioapp.extra.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityParser {

    /**
     * Maps each entry's Products.CITYTITILE to a product list. A null or empty response yields an
     * empty map. A JSONException stops parsing and keeps the cities already put.
     */
    public static HashMap<String, List<Product>> parseProductParser(JSONObject response) {
        List<Product> feeds = new ArrayList<>();
        HashMap<String, List<Product>> hashFeeds = new HashMap<>();
        if (response != null && response.length() > 0) {
            try {
                JSONArray arrayHeader = response.getJSONArray("data");
                for (int i = 0; i < arrayHeader.length(); i++) {
                    JSONObject childHeader = arrayHeader.getJSONObject(i);
                    JSONObject child = childHeader.getJSONObject("Products");
                    String cityTitle = child.getString("CITYTITILE");
                    JSONArray data_array = childHeader.getJSONArray("ARRAY_NAME");

                    // These defaults sit outside the inner loop, so a value read in one pass stays
                    // for later passes.
                    long id = -1;
                    String image = "NA";
                    String title = "NA";
                    String price = "NA";
                    for (int ii = 0; ii < data_array.length(); ii++) {
                        if (Utils.contains(child, "Menu_ID"))
                            id = child.getLong("Menu_ID");
                        if (Utils.contains(child, "Menu_name"))
                            title = child.getString("Menu_name");
                        if (Utils.contains(child, "Menu_image"))
                            image = child.getString("Menu_image");
                        if (Utils.contains(child, "Price"))
                            price = child.getString("Price");

                        Product product = new Product();
                        product.setId(id);
                        product.setTitle(title);
                        product.setImage(image);
                        product.setPrice(price);

                        feeds.add(product);
                    }
                    // A repeated city title replaces the earlier entry in the map.
                    hashFeeds.put(cityTitle, feeds);
                }
            } catch (JSONException e) {
            }
        }
        return hashFeeds;
    }
}
