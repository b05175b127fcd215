/*
 * Shows the activity_travelpage layout and nothing else; it sets no listeners and reads no extras.
 */
package com.teltatra.vioapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Travelpage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travelpage);


    }
}
