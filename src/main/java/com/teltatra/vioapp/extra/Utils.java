/*
 * Provides a grouped whole-number format and a check that a JSON key exists and holds a non-null
 * value.
 */
package com.teltatra.vioapp.extra;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class Utils {

    //IndianRupeeFormat
    public static DecimalFormat IndianRupeeFormat = new DecimalFormat("##,##,###");


    public static boolean contains(final JSONObject jsonObj, final String key) {
        return jsonObj != null && jsonObj.has(key) && !jsonObj.isNull(key);
    }
}
