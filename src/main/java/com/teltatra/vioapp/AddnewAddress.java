/*
 * Shows the add-new-address layout in a window without a title bar and has no other behavior.
 */
package com.teltatra.vioapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class AddnewAddress extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addnew_address);
    }

}
