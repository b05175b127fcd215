/*
 * Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads), which is not served
 * here. It carries nothing; the stand-in AdView never loads it.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
