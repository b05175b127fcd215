/*
 * Application subclass that sets up multidex and the app font, forces portrait on each activity,
 * and exposes itself through a static instance once onCreate ends. It lazily owns one Volley
 * request queue; callers add tagged requests to it and cancel them by tag. Most static helpers
 * read and write user, address and city values in the private file named by Shared_pref,
 * reassigning the static sharedpreferences field on each call. saveToPreferences and
 * readFromPreferences use the default preferences file instead. The remaining helpers handle comma
 * and tilde lists, query-string building, and HTML with CRLF line breaks.
 */
package com.teltatra.vioapp.Variables;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppData extends MultiDexApplication {
    /**
     * Constant reads this when building its END_POINT, so changing it after Constant is loaded
     * does not alter that string.
     */
    public static String KEY = "12345";

    /**
     * Each Shared_pref helper reassigns this to the Shared_pref file before using it, so it holds
     * only what the last call loaded.
     */
    public static SharedPreferences sharedpreferences;
    private static AppData sInstance;
    public static final String TAG = "AppData";

    /**
     * Keys inside the Shared_pref file. The user id and user count are stored as ints and the rest
     * as strings.
     */
    public static String Shard_user_Count ="USER_COUNT";
    public static String Shard_user_Id ="USER_ID";
    public static String Shard_city_data ="CITY_DATA";
    public static String Shard_address_name ="adress_NAME";
    public static String Shard_address_fuladdress ="adress_fuladdress";
    public static String Shard_address ="ADDRESS";
    public static String Shard_user_name ="USER_NAME";
    public static String Shard_user_email="USER_EMAIL";
    public static String Shard_user_mobile="USER_MOBILE";
    public static String Shard_address_mobile ="adress_mobile";
    public static String Shared_pref = "BOOKS_CHECKOUT";

    private RequestQueue mRequestQueue;

    /**
     * Created on first use with the application context, so the queue is not tied to any
     * activity's lifetime. Later calls return the same queue.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install must run here, before onCreate, so that classes in secondary dex files
        // can load during startup.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // An empty or null tag falls back to TAG, so such requests are cancelled together by
        // cancelPendingRequests(TAG).
        request.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(request);
    }

    public <T> void addToRequestQueue(Request<T> request) {
        request.setTag(TAG);
        getRequestQueue().add(request);
    }

    public void cancelPendingRequests(Object tag) {
        // If no request was ever queued, the queue does not exist and there is nothing to cancel.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    /**
     * Null until onCreate has finished; getAppContext would then throw a NullPointerException.
     */
    public static AppData getInstance() {
        return sInstance;
    }

    public static Context getAppContext() {
        return sInstance.getApplicationContext();
    }
    @Override
    public void onCreate() {

        // Runs before super.onCreate and before sInstance is set, so it cannot rely on
        // getInstance.
        TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "CaviarDreams.ttf");
        super.onCreate();
        // Lock every activity to portrait
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Applied to each activity created after registration. This covers every activity,
                // because the application's onCreate runs before any activity is created.
                activity.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // Set last, so getInstance returns null to anything that runs earlier in this method.
        sInstance = this;
    }

    public static void save_address_fuladress(Context applicationContext, String full_address) {

        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read made right after sees the new value.
        sharedpreferences = applicationContext.getSharedPreferences(Shared_pref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Shard_address_fuladdress, full_address);
        editor.apply();
    }
    public static void save_address_mobile(Context applicationContext, String address_mobile) {

        sharedpreferences = applicationContext.getSharedPreferences(Shared_pref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Shard_address_mobile, address_mobile);
        editor.apply();
    }
    public static void save_address_Name(Context applicationContext, String address_name) {

        sharedpreferences = applicationContext.getSharedPreferences(Shared_pref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Shard_address_name, address_name);
        editor.apply();
    }
    /**
     * Uses the default preferences file, not Shared_pref, so clear_data leaves these values in
     * place.
     */
    public static void saveToPreferences(Context context, String preferenceName, String preferenceValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(preferenceName, preferenceValue);
        editor.apply();
    }

    public static void saveToPreferences(Context context, String preferenceName, boolean preferenceValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(preferenceName, preferenceValue);
        editor.apply();
    }
    public static String readFromPreferences(Context context, String preferenceName, String defaultValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sharedPreferences.getString(preferenceName, defaultValue);
    }
    public static boolean readFromPreferences(Context context, String preferenceName, boolean defaultValue) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return sharedPreferences.getBoolean(preferenceName, defaultValue);
    }
    public static List<String> SplitStringVar(List<String> stringList, String img) {
        List<String> catNameList = new ArrayList<String>();
        // Splits on commas and trims each piece, so "a, b ,c" gives [a, b, c]. split drops
        // trailing empty pieces, so "a,b," gives [a, b], while "" gives a single empty string.
        String data_array[] = img.split(",");
        for ( int i=0; i < data_array.length; i++ ) {
            catNameList.add(data_array[i].trim());
        }
        return catNameList;
    }
    public static String JointStringVar( List<String> fetureslist) {
        // Joins with "~", the separator SplitVartilde splits on. A round trip loses the leading
        // and trailing spaces of each item, because SplitVartilde trims them.
        return TextUtils.join("~", fetureslist);
    }
    public static List<String> SplitVartilde(List<String> stringList, String img) {
        List<String> catNameList = new ArrayList<String>();
        String data_array[] = img.split("~");
        for ( int i=0; i < data_array.length; i++ ) {
            catNameList.add(data_array[i].trim());
        }
        return catNameList;
    }

    // Appends the params as a query string, removing each entry from the map as it is used
    public static String ConstructUrl(String url, HashMap<String, String> params) {
        try {

            // Keys are appended as given; only values are URL-encoded as UTF-8, so a space becomes
            // +. Pairs come in HashMap iteration order. With url u and {q: "a b"} the result is
            // u?q=a+b.
            StringBuilder urlBuilder = new StringBuilder(url);
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            int counter = 1;
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();

                // The first pair gets ? and every later pair gets &.
                if (counter == 1) {
                    urlBuilder.append("?").append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                } else {
                    urlBuilder.append("&").append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }

                // Removing through the iterator is the allowed way to change the map while
                // iterating over it; afterwards the caller's map is empty.
                iterator.remove();
                counter++;
            }
            return urlBuilder.toString();

        } catch (Exception e) {

            // Reached when encoding fails, for example on a null value, which makes
            // URLEncoder.encode throw. Entries already appended stay removed from the map.
            return null;
        }
    }

    public static void save_city_data(Context applicationContext, String city_data) {
        sharedpreferences = applicationContext.getSharedPreferences(Shared_pref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Shard_city_data, city_data);
        editor.apply();
    }

    public static void clear_data(Context applicationContext) {
        sharedpreferences = applicationContext.getSharedPreferences(Shared_pref, Context.MODE_PRIVATE);
        // Empties only the Shared_pref file, including the user id and count, which then read back
        // as 0.
        sharedpreferences.edit().clear().apply();
    }

    public static String getShard_city_data(Context context) {
        sharedpreferences = context.getSharedPreferences(Shared_pref, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Shard_city_data, null);
    }

    public static int getShard_User_Id(Context context) {
        sharedpreferences = context.getSharedPreferences(Shared_pref, Context.MODE_PRIVATE);
        // Returns 0 when no id has been stored.
        return sharedpreferences.getInt(Shard_user_Id, 0);
    }
    public static void save_user_Id(Context applicationContext, int userId) {

        sharedpreferences = applicationContext.getSharedPreferences(Shared_pref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(Shard_user_Id, userId);
        editor.apply();
    }

    public static void save_user_Name(Context applicationContext, String user_name) {

        sharedpreferences = applicationContext.getSharedPreferences(Shared_pref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Shard_user_name, user_name);
        editor.apply();
    }

    public static void save_address(Context applicationContext, String address) {

        sharedpreferences = applicationContext.getSharedPreferences(Shared_pref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Shard_address, address);
        editor.apply();
    }

    public static String getShard_address(Context context) {
        sharedpreferences = context.getSharedPreferences(Shared_pref, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Shard_address, null);
    }

    public static String getShard_user_Name(Context context) {
        sharedpreferences = context.getSharedPreferences(Shared_pref, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Shard_user_name, null);
    }


    public static void save_user_mobile(Context applicationContext, String user_mobile) {

        sharedpreferences = applicationContext.getSharedPreferences(Shared_pref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Shard_user_mobile, user_mobile);
        editor.apply();
    }

    public static String getShard_user_mobile(Context context) {
        sharedpreferences = context.getSharedPreferences(Shared_pref, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Shard_user_mobile, null);
    }

    public static void save_user_email(Context applicationContext, String user_email) {

        sharedpreferences = applicationContext.getSharedPreferences(Shared_pref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(Shard_user_email, user_email);
        editor.apply();
    }

    public static String getShard_user_email(Context context) {
        sharedpreferences = context.getSharedPreferences(Shared_pref, Context.MODE_PRIVATE);
        return sharedpreferences.getString(Shard_user_email, null);
    }

    public static void save_user_count(Context applicationContext, int user_Count) {

        sharedpreferences = applicationContext.getSharedPreferences(Shared_pref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt(Shard_user_Count, user_Count);
        editor.apply();
    }

    public static int getShard_User_Count(Context context) {
        sharedpreferences = context.getSharedPreferences(Shared_pref, Context.MODE_PRIVATE);
          // Returns 0 when unset. Reading a key that was stored with another type throws
          // ClassCastException.
          return sharedpreferences.getInt(Shard_user_Count, 0);
    }

    public static Spanned replaceHTML(String html){

        // Html.fromHtml treats raw line breaks as plain whitespace, so CRLF pairs are turned into
        // <br> first. A lone LF is not matched and still collapses.
        html = html.replaceAll("\r\n", "<br>");

        return Html.fromHtml(html);
    }
}
