package com.teltatra.vioapp;

/**
 * Drawer screen "Credits": a title and a text from the strings, with a back arrow.
 */
public class CreditsActivity extends Aboutus {

    public CreditsActivity() {
        super(R.string.credits_title, R.string.credits_text);
    }
}
