/*
 * Screen that only inflates the activity_newproduct layout when created; it keeps no state and
 * registers no listeners.
 */
package com.teltatra.vioapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Newproduct extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newproduct);
    }
}
