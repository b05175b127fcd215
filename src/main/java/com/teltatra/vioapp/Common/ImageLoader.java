package com.teltatra.vioapp.Common;

import android.content.Context;
import android.widget.ImageView;

import com.teltatra.vioapp.R;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

/**
 * Loads a URL image into an ImageView through UrlImageViewHelper, with the loading drawable
 * shown until it arrives.
 */
public class ImageLoader {

    private Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void DisplayImage(String url, ImageView imageView) {
        UrlImageViewHelper.setUrlDrawable(imageView, url, R.drawable.loading);
    }
}
