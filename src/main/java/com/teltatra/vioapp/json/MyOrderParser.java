/*
 * Flattens an order response into one Product per ordered item. It walks data.order_details, reads
 * each order's date and grand total, then walks that order's order_items. Every item Product
 * carries its order's date, and its order's total as its price, so items from the same order share
 * those two values. A null or empty response yields an empty list. A JSONException is logged and
 * ends parsing, keeping the items already added.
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

public class MyOrderParser {

    public static ArrayList<Product> parseOrder(JSONObject response) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        ArrayList<Product> feeds = new ArrayList<Product>();
        JSONArray data;
        if (response != null && response.length() > 0) {
            try {
                data = response.getJSONObject("data").getJSONArray("order_details");

                for (int i = 0; i < data.length(); i++) {
                    String date = "NA";
                    String price = "NA";

                    JSONObject subChild = data.getJSONObject(i);
                    if (Utils.contains(subChild, "odate"))
                        date = subChild.getString("odate");
                    if (Utils.contains(subChild, "gtotal"))
                        price = subChild.getString("gtotal");

                    // An order with no "order_items" key throws here, which ends parsing of it and
                    // of all later orders.
                    JSONArray array = subChild.getJSONArray("order_items");
                    for (int ii = 0; ii < array.length(); ii++) {

                        Long id = -1l;
                        String title = "NA";
                        String image = "NA";
                        String invoice = "NA";
                        JSONObject child = array.getJSONObject(ii);
                        if (Utils.contains(child, "id"))
                            id = child.getLong("id");
                        if (Utils.contains(child, "pname"))
                            title = child.getString("pname").replace("&amp;", "&").replace("&#039;", "'").replace("&quot;", "");
                        if (Utils.contains(child, "pimage")) {
                            JSONArray imageArray = child.getJSONArray("pimage");
                            // The loop overwrites image on each pass, so the last array element is
                            // kept; an empty array leaves "NA".
                            for (int iii = 0; iii < imageArray.length(); iii++) {
                                image = imageArray.getString(iii);
                            }
                        }
                        if (Utils.contains(child, "invoice_no"))
                            invoice = child.getString("invoice_no");

                        Product obj = new Product();
                        obj.setId(id);
                        obj.setTitle(title);
                        obj.setImage(image);
                        obj.setPrice(price);
                        obj.setInvoice(invoice);
                        obj.setDate(date);

                        feeds.add(obj);
                    }
                }
            } catch (JSONException e) {
                Log.e("ERRR   ERRR", "" + e.getLocalizedMessage());
            }
        }
        return feeds;

    }
}
