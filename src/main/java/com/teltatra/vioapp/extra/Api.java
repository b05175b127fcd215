/*
 * Holds the request and reply field names for the server API, and two checks on its JSON replies.
 * RESPONSEDATA reports success when RESCODE is "1" and ERRCODE is "0". RESPONSEMSGDATA reads the
 * server's message from a failure reply, where those two codes are reversed.
 */
package com.teltatra.vioapp.extra;

import org.json.JSONException;
import org.json.JSONObject;

public class Api {
    /**
     * Fixed texts for failed requests, separate from the server's own ERRMSG field read below.
     */
    public static String ERRMSG = "Try again later";
    public static String ERRMSGREG = "Already Registered!";
    public static String ACTION = "ACT";
    public static String BUYERID = "user_id";
    public static String VERIFYCODEAPI = "otp";
    public static String ADDRESSID = "daddress ";
    public static String PHONEVERIFY = "PHONEVERIFY";
    public static String LASTCOMMUNICATION = "LASTCOMM";
    public static String PURPOSE = "BUYERPURPOSE";
    public static String CONTACT = "mobile";
    public static String CITY = "BUYERCITY";
    public static String APPCATEGORY = "BUYERAPPCATEGORY";
    public static String PINCODE = "BUYERPINCODE";
    public static String NAME = "name";
    public static String EMAIL = "email";
    public static String PASSWORD = "password";

    public static String LOGINCONTACT = "mobile";
    public static String LOGINOTP = "otp";
    public static String LOGINUSERID = "user_id";

    public static String ORDERPRODUCT = "PRODUCT";
    public static String ORDERSIZE = "SIZE";
    public static String ORDERQUANTITY = "QUANTITY";
    public static String ORDERGRANDTOTAL = "GROSS";
    public static String ORDERDELIVERY = "DELIVERYCHARGES";
    public static String ORDERDISCOUNT = "DISCOUNT";

    /**
     * Compares the codes as strings, ignoring case. If RESCODE or ERRCODE is missing, getString
     * throws; the exception is caught and the result stays false. Example:
     * {"RESCODE":"1","ERRCODE":"0"} gives true, and {"RESCODE":"1","ERRCODE":"1"} gives false.
     */
    public static boolean RESPONSEDATA(JSONObject jsonObject) {
        boolean boolresponsedata = false;
        try {
            if (jsonObject.getString("RESCODE").equalsIgnoreCase("1") &&
                    jsonObject.getString("ERRCODE").equalsIgnoreCase("0")) {
                boolresponsedata = true;
            } else {
                boolresponsedata = false;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return boolresponsedata;
    }

    /**
     * Returns null in every case except RESCODE "0", ERRCODE "1" and a non-empty ERRMSG. That
     * includes a missing key, which throws and is caught. Callers that show the text must handle
     * null.
     */
    public static String RESPONSEMSGDATA(JSONObject jsonObject) {
        try {
            if (jsonObject.getString("RESCODE").equalsIgnoreCase("0") &&
                    jsonObject.getString("ERRCODE").equalsIgnoreCase("1")) {

                if (jsonObject.getString("ERRMSG") != null && !jsonObject.getString("ERRMSG").equalsIgnoreCase("")) {
                    return jsonObject.getString("ERRMSG");
                } else {
                    return null;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }

        return null;

    }


}
