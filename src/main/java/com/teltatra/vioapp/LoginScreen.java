/*
 * Shows the activity_login_screen layout and adds no behaviour or state of its own.
 */
package com.teltatra.vioapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class LoginScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_screen);
    }

}
