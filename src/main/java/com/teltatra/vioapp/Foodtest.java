/*
 * Splash-style screen: it shows the activity_foodtest layout, then a single 500 ms CountDownTimer
 * opens MainActivity and finishes this activity, so Back from MainActivity does not return here.
 */
package com.teltatra.vioapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;

public class Foodtest extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foodtest);

        new CountDownTimer(500, 500) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {

                Intent i = new Intent(getBaseContext(), MainActivity.class);
                startActivity(i);
                finish();
            }

        }.start();
    }
}
