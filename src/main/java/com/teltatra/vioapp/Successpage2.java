/*
 * Shows a fixed layout, then after a 1500 ms countdown opens SplashActivity and finishes itself,
 * so the splash reloads its data.
 */
package com.teltatra.vioapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class Successpage2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_successpage2);
        TextView text_next = (TextView) findViewById(R.id.textView2);

        // onTick is empty, so the 1000 ms interval has no effect; only the end triggers
        // navigation.
        new CountDownTimer(1500, 1000) {

            public void onTick(long millisUntilFinished) {



            }

            public void onFinish() {
                Intent banner1 = new Intent(getBaseContext(), SplashActivity.class);
                startActivity(banner1);
                finish();
            }
        }.start();
    }
}
