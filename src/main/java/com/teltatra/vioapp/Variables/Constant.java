/*
 * Holds the server base addresses, the endpoint strings derived from them, a few mutable pricing
 * and counter values shared as statics, and two helpers: a connectivity check and a stream copy.
 * Each derived endpoint is built by concatenation when the class is first loaded. Changing a base
 * string later therefore leaves the derived strings unchanged.
 */
package com.teltatra.vioapp.Variables;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

public class Constant {

    public static String DBPath = "/data/data/com.teltatra.vioapp/databases/";
    public static String BaseUrl = "http://devhost.example/android/storeapp/api/";
    public static String AdminPageURL = "http://devhost.example/android/storeapp/";
    public static String NewBaseUrl = "http://shophost.example/admin/api-new/v1/";
    public static String NewBaseUrl2 = "http://shophost.example/index1/api/";
    public static String AdminNewBaseUrl = "http://shophost.example/admin/uploads/products/big/";
    public static String AdminSmallNewBaseUrl = "http://shophost.example/admin/uploads/products/original/";
    public static String AdminCategoryBaseUrl = "http://shophost.example/admin/uploads/";
    /**
     * Takes the value AdminNewBaseUrl has at class load; after that the two are separate fields.
     */
    public static String AdminOfferBaseUrl = AdminNewBaseUrl;


    public static String CategoryAPI = NewBaseUrl.concat("all_category");
    public static String ProductListAPI = NewBaseUrl.concat("products_by_sub_cat?subcid=");
    public static String KeyWordListAPI = NewBaseUrl.concat("get-menu-data-by-keyword.php");
    public static String OfferListAPI = NewBaseUrl.concat("offer_products");
    public static String SubCategoryAPI = NewBaseUrl.concat("get-all-subcategory-data.php");
    public static String NotificationAPI = NewBaseUrl.concat("get-notification.php");
    public static String TaxCurrencyAPI = BaseUrl.concat("get-tax-and-currency.php");
    public static String ProductDetailAPI = NewBaseUrl.concat("products_by_pid?pid=");
    public static String OfferDetailAPI = NewBaseUrl.concat("offer_products");
    public static String SendDataAPI = BaseUrl.concat("add-reservation.php");
    public static String BannerAPI = NewBaseUrl.concat("get-all-banner-data.php");
    public static String ServiceBannerAPI = BaseUrl.concat("get-all-banner-data.php");
    public static String RegisterAPI = NewBaseUrl.concat("add_user");

    public static String BulkOrderAPI = NewBaseUrl.concat("registration2.php");

    public static String LoginAPI = NewBaseUrl.concat("login");
    public static String AddressListAPI = NewBaseUrl.concat("add_address");
    public static String MyOrderAPI = NewBaseUrl.concat("my_orders");
    public static String OrderAPI =    NewBaseUrl.concat("add_order");
    public static String AccessKey =   "12345";
    /**
     * Built from AppData.KEY, not AccessKey, when the class loads.
     */
    public static String END_POINT =   "?accesskey=".concat(AppData.KEY);

    /**
     * Until assigned, Currency is null and Tax and minval_rate are 0.0.
     */
    public static String Currency;
    public static double Tax;
    public static double delivery_rate= 40.0;
    public static double minval_rate;
    public static int counter=0;
    /**
     * The pattern # prints whole numbers with no grouping and rounds half to even: 12.5 gives 12
     * and 13.5 gives 14.
     */
    public static DecimalFormat formatData = new DecimalFormat("#");

    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated as offline.
        if (connectivityManager==null){
            return false;
        }
        NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
        if (allNetworkInfo!=null) {
            // Returns true as soon as any reported network is CONNECTED; an empty or null array
            // gives false.
            for (NetworkInfo networkInfo : allNetworkInfo) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies in chunks of up to 1024 bytes until read returns -1. Neither stream is closed here,
     * so the caller owns both. Any exception is caught and ends the copy, and the method returns
     * normally.
     */
    public static void CopyStream(InputStream is, OutputStream os) {
        final int buffer_size=1024;
        try
        {
            byte[] bytes=new byte[buffer_size];
            while (true)
            {
                int count = is.read(bytes, 0, buffer_size);
                if(count==-1)
                    break;
                os.write(bytes, 0, count);
            }
        }
        catch(Exception ex){}
    }



}
