/*
 * Static helpers: one asks ConnectivityManager whether the active network is connected, the other
 * shows a simple alert.
 */
package com.teltatra.vioapp.extra;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

public class ConnectionDetector {

    /**
     * True when the active network is connected.
     */
    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service gives false rather than an exception.
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // With no active network getActiveNetworkInfo returns null, which also counts as
            // offline.
            if (info != null && info.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows an alert with the given title and message and an OK button that closes it.
     */
    public static void dialogs(Context context, String title, String message) {
        // The builder is the AppCompat one, so the context needs an AppCompat theme to show the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
