/*
 * Turns the "data" array of a JSON response into a list of Contact objects, one per entry, filling
 * each field from its key or leaving a placeholder. A JSONException ends parsing quietly, and the
 * contacts built before it are still returned.
 */
package com.teltatra.vioapp.json;

import com.teltatra.vioapp.Pojo.Contact;
import com.teltatra.vioapp.extra.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressParser {

    public static ArrayList<Contact> parseAddressParser(JSONObject response) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        ArrayList<Contact> feeds = new ArrayList<Contact>();
        JSONArray data;
        try {
            data = response.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                // Defaults are set anew for every entry, so a missing key gives -1 or "NA" rather
                // than the previous entry's value.
                Long uid = -1l;
                String contid = "";
                String name = "NA";
                String phone = "NA";
                String add = "NA";
                String city = "NA";
                String zip = "NA";
                JSONObject subChild = data.getJSONObject(i);
                if (Utils.contains(subChild, "id"))
                    uid = subChild.getLong("id");
                if (Utils.contains(subChild, "uid"))
                    contid = subChild.getString("uid");
                if (Utils.contains(subChild, "name"))
                    name = subChild.getString("name");
                if (Utils.contains(subChild, "mobile"))
                    phone = subChild.getString("mobile");
                if (Utils.contains(subChild, "address"))
                    add = subChild.getString("address");
                if (Utils.contains(subChild, "city"))
                    city = subChild.getString("city");
                if (Utils.contains(subChild, "zip"))
                    zip = subChild.getString("zip");

                // The Contact is built only after every read has succeeded, so an entry whose
                // value fails to read is never added.
                Contact obj = new Contact();
                obj.setID(uid);
                obj.setPhoneNumber(phone);
                obj.setaddress(add);
                obj.setName(name);
                obj.set_city(city);
                obj.set_zip(zip);

                feeds.add(obj);
            }

        } catch (JSONException e) {

        }
        // When "data" is absent, the list comes back empty.
        return feeds;

    }
}
