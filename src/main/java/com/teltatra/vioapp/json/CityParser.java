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
     * Maps each entry's Products.CITYTITILE to the products of its own ARRAY_NAME entries. A null
     * or empty response yields an empty map. A JSONException stops parsing and keeps the cities
     * already put.
     */
    public static HashMap<String, List<Product>> parseProductParser(JSONObject response) {
        HashMap<String, List<Product>> hashFeeds = new HashMap<>();
        if (response != null && response.length() > 0) {
            try {
                JSONArray arrayHeader = response.getJSONArray("data");
                for (int i = 0; i < arrayHeader.length(); i++) {
                    JSONObject childHeader = arrayHeader.getJSONObject(i);
                    JSONObject child = childHeader.getJSONObject("Products");
                    String cityTitle = child.getString("CITYTITILE");
                    JSONArray data_array = childHeader.getJSONArray("ARRAY_NAME");
                    // Each city gets a list of its own entries.
                    List<Product> feeds = new ArrayList<>();

                    for (int ii = 0; ii < data_array.length(); ii++) {
                        // The defaults are set for each entry, so a value read from one entry does
                        // not carry over to the next.
                        long id = -1;
                        String image = "NA";
                        String title = "NA";
                        String price = "NA";
                        JSONObject item = data_array.getJSONObject(ii);
                        if (Utils.contains(item, "Menu_ID"))
                            id = item.getLong("Menu_ID");
                        if (Utils.contains(item, "Menu_name"))
                            title = item.getString("Menu_name");
                        if (Utils.contains(item, "Menu_image"))
                            image = item.getString("Menu_image");
                        if (Utils.contains(item, "Price"))
                            price = item.getString("Price");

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
