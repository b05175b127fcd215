/*
 * A short timed step that shows activity_movietest, then after 500 ms opens MainActivity and
 * finishes itself, so Back will not return here.
 */
package com.teltatra.vioapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;

public class Movietest extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movietest);


        // The interval equals the total time, so onTick does nothing and only onFinish has an
        // effect.
        new CountDownTimer(500, 500) {

            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Intent i = new Intent(getBaseContext(), MainActivity.class);
                startActivity(i);
                Movietest.this.finish();


            }

        }.start();
    }

}
