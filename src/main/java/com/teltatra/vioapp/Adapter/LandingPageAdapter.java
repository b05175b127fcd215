/*
 * Provides landing page banners to a pager built on RecyclingPagerAdapter, each page an ImageView
 * loaded from AdminCategoryBaseUrl plus an image path, with busybeebanner as the placeholder. When
 * a type list is given, a tap picks a screen by the banner's type string, ignoring case: Movies
 * opens Movietest, Shopping opens MainActivity, Food opens Foodtest and mainbanner shows a toast,
 * while any other value does nothing. The loop flag is set false by both constructors and only
 * read afterwards, so the count is the list size.
 */
package com.teltatra.vioapp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import cn.trinea.android.common.util.ListUtils;

import com.teltatra.vioapp.Common.ImageLoader;
import com.teltatra.vioapp.Foodtest;
import com.teltatra.vioapp.Fragments.ShopNow;
import com.teltatra.vioapp.MainActivity;
import com.teltatra.vioapp.Movietest;
import com.teltatra.vioapp.R;
import com.teltatra.vioapp.Variables.Constant;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;
import java.util.List;

public class LandingPageAdapter extends RecyclingPagerAdapter {

    private Context context;
    private ArrayList<String> imageIdList;
    private List<Integer> imageIdList2;
    private ImageLoader imageLoader;
    private List<String> pid;


    String id;


    private int size;
    private boolean isInfiniteLoop;
    /**
     * Matches imageIdList by position, one type string per banner.
     */
    ArrayList<String> type;
    String typeValue;


    public LandingPageAdapter(Context context, ArrayList<String> imageIdList, ArrayList<String> type) {
        this.context = context;
        this.type=type;
        this.imageIdList = imageIdList;
        this.imageLoader = new ImageLoader(context);
        // Captured once here; getPosition wraps by this count when looping.
        this.size = ListUtils.getSize(imageIdList);
        isInfiniteLoop = false;
    }

    public LandingPageAdapter(Context context, ArrayList<String> imageIdList) {
        this.context = context;
        this.imageIdList = imageIdList;
        this.imageLoader = new ImageLoader(context);
        this.size = ListUtils.getSize(imageIdList);
        isInfiniteLoop = false;
    }

    @Override
    public int getCount() {
        // The URL list is counted when the adapter was given one, the resource-id list otherwise.
        if (imageIdList != null) {
            // Infinite loop
            return isInfiniteLoop ? Integer.MAX_VALUE : ListUtils.getSize(imageIdList);
        } else {
            // Infinite loop
            return isInfiniteLoop ? Integer.MAX_VALUE : ListUtils.getSize(imageIdList2);
        }
    }

    // Maps an adapter position to a list index when looping
    private int getPosition(int position) {
        // With looping on and size 4, position 9 maps to index 1; with size 0 and looping on, the
        // modulo throws ArithmeticException.
        return isInfiniteLoop ? position % size : position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        ViewHolder holder;
        // A recycled page carries its holder in its tag, so only new pages create an ImageView.
        if (view == null) {
            holder = new ViewHolder();
            view = holder.imageView = new ImageView(context);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (!(imageIdList.size() >= 0)) {
            holder.imageView.setImageResource(imageIdList2.get(getPosition(position)));
        } else {
            if (ShopNow.display_banner1 != null) {
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }

            // Reads imageIdList with the raw adapter position, so every position must be below the
            // list's size.
            UrlImageViewHelper.setUrlDrawable(holder.imageView, Constant.AdminCategoryBaseUrl + imageIdList.get(position),R.drawable.busybeebanner);


            holder.imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The constructor without a type list gives the banners no target.
                    if (type == null) {
                        return;
                    }
                    // String.valueOf gives "null" for a null entry, which matches no branch below,
                    // so such a banner does nothing rather than throwing.
                    String typeValue = String.valueOf(type.get(position));


                    // The match ignores case, so "movies" and "MOVIES" also open Movietest.
                    if (typeValue
                            .equalsIgnoreCase("Movies")) {

                        Intent i = new Intent(context,
                                Movietest.class);
                        // Each launch adds FLAG_ACTIVITY_NEW_TASK, so context need not be an
                        // Activity.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                      context.startActivity(i);
                    } else if (typeValue
                            .equalsIgnoreCase("Shopping")) {

                        Intent i = new Intent(context,
                                MainActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        context.startActivity(i);
                    }
                    else if (typeValue
                            .equalsIgnoreCase("Food")) {

                        Intent i = new Intent(context,
                                Foodtest.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        context.startActivity(i);
                    }
                       else if (typeValue
                            .equalsIgnoreCase("mainbanner")) {

                        // The mainbanner type opens no screen; it only shows a long "Banner"
                        // toast.
                        Toast.makeText(context,"Banner",Toast.LENGTH_LONG).show();
                    }

                }
            });

            // With the static ShopNow.display_banner1 set, the image is also loaded through
            // ImageLoader into the same view.
            if (ShopNow.display_banner1 != null)
                imageLoader.DisplayImage(Constant.AdminCategoryBaseUrl + imageIdList.get(position), holder.imageView);
        }
        return view;
    }

    private static class ViewHolder {

        ImageView imageView;
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }
}
