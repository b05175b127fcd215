package com.teltatra.vioapp;

/**
 * Drawer screen "Referral": a title and a text from the strings, with a back arrow.
 */
public class RefferalActivity extends Aboutus {

    public RefferalActivity() {
        super(R.string.referral_title, R.string.referral_text);
    }
}
