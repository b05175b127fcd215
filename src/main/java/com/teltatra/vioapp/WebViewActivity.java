/*
 * onCreate reads fourteen string extras into a URL-encoded form body and starts PaymentTask. The
 * task's background step runs postOrder. Its main-thread step shows the reply, derives the status
 * with transStatus and hands it on. redirect_url and postData are set in onCreate before the task
 * starts and are only read afterwards. transStatus is static and depends only on the text, so
 * calling it twice gives the same result.
 */
package com.teltatra.vioapp;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.teltatra.vioapp.DB.DBHelper;
import com.teltatra.vioapp.Variables.Constant;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Card/Paytm payment page opened by Checkout2 and ConfirmCartPaymentActivity. It posts the order
 * that its extras carry to redirect_url, shows the page that comes back, reads the status from
 * that page's text and opens SuccessPageActivity with it as "transStatus". The cart is emptied
 * only when the payment succeeded.
 */
public class WebViewActivity extends AppCompatActivity {
    private WebView webview;
    private ProgressBar progressBar;
    private String redirect_url;
    private String postData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.payment_title);

        webview = (WebView) findViewById(R.id.payment_webview);
        progressBar = (ProgressBar) findViewById(R.id.payment_progress);

        Intent mainIntent = getIntent();
        // Both the address postOrder sends to and the base for the page shown; it is also sent as
        // a form field.
        redirect_url = mainIntent.getStringExtra("redirect_url");

        // The order fields go as a form body, in the order the callers put them.
        String[] keys = {"access_code", "merchant_id", "order_id", "currency", "amount",
                "billing_name", "billing_address", "billing_city", "billing_zip", "billing_tel",
                "billing_state", "billing_country", "redirect_url", "cancel_url"};
        StringBuilder params = new StringBuilder();
        try {
            for (String key : keys) {
                // A missing extra is sent empty, for example "amount=".
                String value = mainIntent.getStringExtra(key);
                if (params.length() > 0)
                    params.append("&");
                // URLEncoder turns spaces into '+' and escapes '&' and '=', so "A B" becomes
                // billing_name=A+B and a value cannot break the pairs.
                params.append(key).append("=").append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        postData = params.toString();

        new PaymentTask().execute();
    }

    /**
     * POSTs postData to redirect_url and returns the page text, or null when the call fails.
     */
    public String postOrder() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(redirect_url).openConnection();
            conn.setRequestMethod("POST");
            // 15 s for connecting and again for each read; a timeout is caught below and gives
            // null.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // Needed before getOutputStream so the request carries a body.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(postData.getBytes("UTF-8"));
            out.close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line ends, so one is put back after each line.
                sb.append(line).append('\n');
            }
            reader.close();
            return sb.toString();
        } catch (Exception e) {
            Log.e("WebViewActivity", "" + e.getMessage());
            return null;
        } finally {
            // Runs on success and failure alike.
            if (conn != null)
                conn.disconnect();
        }
    }

    /**
     * Reads the outcome from the text of the page redirect_url or cancel_url answered with.
     */
    public static String transStatus(String html) {
        // Checks run in this order and are case-sensitive. A page with both "Success" and
        // "Declined" counts as declined, and so does a null reply from a failed post.
        if (html == null || html.indexOf("Failure") != -1 || html.indexOf("Declined") != -1)
            return "Transaction Declined!";
        else if (html.indexOf("Success") != -1)
            return "Transaction Successful!";
        else if (html.indexOf("Aborted") != -1)
            return "Transaction Cancelled!";
        else
            return "Status Not Known!";
    }

    public class PaymentTask extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... params) {
            return postOrder();
        }

        @Override
        protected void onPostExecute(String html) {
            progressBar.setVisibility(View.GONE);
            // With no reply nothing is loaded, but the status screen still opens.
            if (html != null)
                webview.loadDataWithBaseURL(redirect_url, html, "text/html", "UTF-8", null);

            if (transStatus(html).equals("Transaction Successful!")) {
                // Only the exact success string clears the stored cart and resets the counter; any
                // other status keeps the cart.
                new DBHelper(getApplicationContext()).deleteAllData();
                Constant.counter = 0;
            }
            Intent intent = new Intent(getApplicationContext(), SuccessPageActivity.class);
            intent.putExtra("transStatus", transStatus(html));
            startActivity(intent);
            // Finishing takes the payment page off the back stack, so going back from the status
            // screen does not return to it.
            finish();
        }
    }
}
