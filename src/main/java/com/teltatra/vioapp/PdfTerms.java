package com.teltatra.vioapp;

/**
 * Drawer screen "Terms & Condition": a title and a text from the strings, with a back arrow.
 */
public class PdfTerms extends Aboutus {

    public PdfTerms() {
        super(R.string.terms_title, R.string.terms_text);
    }
}
