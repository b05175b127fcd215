/*
 * Hosts the account screen, where three text views act as links: feedback opens the system share
 * chooser with a preset subject and message, offers opens ProductListActivity, and login opens
 * PhoneLog. No data is loaded or kept; each tap only starts another activity.
 */
package com.teltatra.vioapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class Account extends AppCompatActivity {
    TextView feedback, login, offer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);


        // The view ids must exist in activity_account; a missing id gives null here and the
        // setOnClickListener calls below would throw.
        offer = (TextView) findViewById(R.id.offers);
        feedback = (TextView) findViewById(R.id.feedback);
        login = (TextView) findViewById (R.id.login);

        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SEND with type text/plain matches any installed app that accepts plain
                // text, and the chooser lists them under the "Share via" title so the user picks
                // one each time.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "Vio";
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                String shareSub = "Share your feed backs on our social networks ";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareSub);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));

            }
        });


        offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The application context can start an activity here because this is called from a
                // running activity's click handler.
                startActivity(new Intent(getApplicationContext(), ProductListActivity.class));
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), PhoneLog.class));
            }
        });
    }


}
