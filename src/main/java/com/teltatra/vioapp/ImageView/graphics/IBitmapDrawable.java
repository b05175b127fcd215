/*
 * Package-private contract for types that hand out an Android Bitmap.
 */
package com.teltatra.vioapp.ImageView.graphics;

import android.graphics.Bitmap;

interface IBitmapDrawable {

    public Bitmap getBitmap();

}
