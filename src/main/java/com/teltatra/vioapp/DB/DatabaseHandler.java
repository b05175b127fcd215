package com.teltatra.vioapp.DB;

import android.content.Context;

/**
 * Held by MainActivity and OneFragment; nothing is read from or written through it, so it keeps
 * only the context it is made with.
 */
public class DatabaseHandler {

    private Context context;

    public DatabaseHandler(Context context) {
        this.context = context;
    }
}
