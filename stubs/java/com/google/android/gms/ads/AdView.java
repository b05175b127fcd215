/*
 * Stand-in for Google Mobile Ads' AdView (com.google.android.gms.ads), which is not served here.
 * It shows nothing, takes no space and asks no network; loadAd, pause, resume and destroy do
 * nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
