/*
 * Shows a short toast centred on screen and also writes the same message to the error log under
 * the tag "COMMON".
 */
package com.teltatra.vioapp.extra;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

public class T {

    public static void s(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        Log.e("COMMON", "" + message);
    }
}
